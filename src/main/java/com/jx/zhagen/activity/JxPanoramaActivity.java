/*
 * Shows a house's panoramic scenes loaded from the network and lets the user move between them by
 * tapping hotspots in the panorama or markers on a floor-plan chart. Creation sends a request
 * whose AsyncResponseListener parses the Base64-wrapped JSON into mApartment and mSences, then
 * loadPanorama shows the entrance scene. Scene ids from panorama hotspots and chart taps are
 * resolved through getSenceById. The floor plan is composed by loadBitmap, and its stored width
 * and height are reused by onTouch to hit-test markers. An accelerometer listener drives a
 * rotate-the-phone prompt that the Handler hides before unregistering the listener.
 */
package com.jx.zhagen.activity;

import android.app.Service;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jx.zhagen.R;
import com.jx.zhagen.http.HttpApi;
import com.jx.zhagen.http.JxStringHttpResponseListener;
import com.jx.zhagen.model.Hotspot;
import com.jx.zhagen.model.Sence;
import com.jx.zhagen.utils.JxBase64;
import com.jx.zhagen.utils.JxJsonUtils;
import com.jx.zhagen.utils.JxLogUtil;
import com.jx.zhagen.utils.ToastUntil;
import com.jx.zhagen.views.AsynImageLoader;
import com.panoramagl.PLICamera;
import com.panoramagl.PLIPanorama;
import com.panoramagl.PLIView;
import com.panoramagl.PLImage;
import com.panoramagl.PLSpherical2Panorama;
import com.panoramagl.PLSphericalPanorama;
import com.panoramagl.PLView;
import com.panoramagl.PLViewListener;
import com.panoramagl.hotspots.PLHotspot;
import com.panoramagl.hotspots.PLIHotspot;
import com.panoramagl.ios.structs.CGPoint;
import com.panoramagl.structs.PLPosition;
import com.panoramagl.transitions.PLTransitionBlend;
import com.panoramagl.utils.PLUtils;

import java.util.List;

/**
 * Extends the PanoramaGL view activity, so camera, locking, reset and transitions are inherited;
 * it also handles clicks on the overlay controls and touches on the floor-plan images.
 */
public class JxPanoramaActivity extends PLView implements View.OnClickListener,View.OnTouchListener {
	/**
	 * Points at this activity itself; it is set in initData before the image loader and HTTP
	 * request that take it.
	 */
	private PLView mContext;
	/**
	 * JPanorama
	 */
	private PLIPanorama panorama = null;
	private PLIPanorama currentPanorama = null;
	/**
	 * JView
	 */
	private TextView tvHouseList,tvHouseTitle,tvTips,tvChangeHouse;
	private ProgressBar pana_progress;
	private ImageView hivSizeChart,vivSizeChart,ivZoomIn,ivZoomOut,ivCloseTool,ivOpenTool,ivPhoneIcon;
	private LinearLayout tools,lAnim,llMask;
	/**
	 * 横屏提示是否已结束
	 */
	private boolean isAcross=false;
	/**
	 * 全景
	 */
	private List<Sence> mSences;
	/**
	 * Set at the start of loadPanorama, before the image arrives, so the retry tap and the red
	 * marker on the floor plan refer to it even when loading fails.
	 */
	private Sence currentSence;
	/**
	 * Parsed from apartmentKey; its imageUrl is the floor plan and its hotspotAry gives each
	 * scene's id, title and fractional position on that plan.
	 */
	private Sence mApartment;
	private AsynImageLoader asynImageLoader;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initData();
		
	}

	/**
	 * Requests the house data for the "id" extra, registers the accelerometer listener at UI rate,
	 * and routes panorama hotspot clicks to loadPanorama using the hotspot identifier as the scene
	 * id.
	 */
	private void initData() {
		mContext=this;
		asynImageLoader=new AsynImageLoader(mContext);
		String id=getIntent().getStringExtra("id");
		HttpApi.getInstance(mContext).getHouseThumb(id, 1,new AsyncResponseListener());
		sensorManager = (SensorManager) getSystemService(Service.SENSOR_SERVICE);
		Sensor sensor_accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER); 
		sensorManager.registerListener(mySensorEventListener, sensor_accelerometer, SensorManager.SENSOR_DELAY_UI); 
		setListener(new PLViewListener() {
			@Override
			public void onDidClickHotspot(PLIView view,PLIHotspot hotspot, CGPoint screenPoint,	PLPosition scene3DPoint){
				if(panorama!=null){
					PLICamera camera=panorama.getCamera();
					for(int i=0;i<50000;i++){
						camera.addFov(0.005f);
						drawView();
					}
					
					JxLogUtil.i("gmx - getFov2"+camera.getFov());
				}
				// Identifiers are the ints parsed from senceId when hotspots are built in
				// loadPanorama, so the cast round-trips them.
				int id=(int) hotspot.getIdentifier();
				Sence sence=getSenceById(id);
				loadPanorama(sence);
			}
		});
	}

	/**
	 * A null id selects the entrance scene, meaning any scene with a non-empty isTheEntrance;
	 * otherwise it matches the numeric senceId. Scanning does not stop at a hit, so the last match
	 * wins. For ids 3, 5 and 5, asking for 5 returns the third. The result is null when mSences is
	 * null or nothing matches.
	 */
	private Sence getSenceById(Integer senceId) {
		Sence result=null;
		if(mSences!=null){
			for(Sence sence:mSences){
				if(senceId==null){
					if(!TextUtils.isEmpty(sence.isTheEntrance)){
						result=sence;
					}
				}else{
					// Throws NumberFormatException if a senceId is not numeric; the int comparison
					// unboxes senceId.
					if(Integer.parseInt(sence.senceId)==senceId){
						result=sence;
					}
				}
			}
		}
		return result;
	}

	/**
	 * Inflates the overlay layout around the panorama, wires the controls, starts the phone-icon
	 * and toolbar animations, and builds the sensor listener. The panorama contentView is inserted
	 * at index 0 so it is drawn beneath the overlay.
	 */
	@Override
	protected View onContentViewCreated(View contentView) {
		ViewGroup mainView = (ViewGroup) this.getLayoutInflater().inflate(R.layout.activity_panorama, null);
		tvHouseList=(TextView) mainView. findViewById(R.id.tv_pana_houselist);
		tvHouseTitle=(TextView) mainView. findViewById(R.id.tv_pana_houseTitle);
		tvTips=(TextView) mainView. findViewById(R.id.tv_pana_tips);
		tvChangeHouse=(TextView) mainView. findViewById(R.id.tv_pana_change_house);
		hivSizeChart=(ImageView) mainView.findViewById(R.id.iv_pana_hsv_sizechart);
		vivSizeChart=(ImageView) mainView.findViewById(R.id.iv_pana_vsv_sizechart);
		ivZoomIn=(ImageView) mainView.findViewById(R.id.iv_pana_zoomIn);
		ivZoomOut=(ImageView) mainView.findViewById(R.id.iv_pana_zoomOut);
		ivCloseTool=(ImageView) mainView.findViewById(R.id.iv_pana_closeTool);
		ivOpenTool=(ImageView) mainView.findViewById(R.id.iv_pana_openTool);
		ivPhoneIcon=(ImageView) mainView.findViewById(R.id.iv_pana_phoneIcon);
		tools=(LinearLayout) mainView.findViewById(R.id.ll_pana_tools);
		lAnim=(LinearLayout) mainView.findViewById(R.id.ll_pana_anim);
		llMask =(LinearLayout) mainView.findViewById(R.id.ll_pana_mask);
		pana_progress=(ProgressBar) mainView.findViewById(R.id.pana_progress);

		tvHouseList.setOnClickListener(this);
		tvTips.setOnClickListener(this);
		ivZoomIn.setOnClickListener(this);
		ivZoomOut.setOnClickListener(this);
		ivCloseTool.setOnClickListener(this);
		ivOpenTool.setOnClickListener(this);
		tvChangeHouse.setOnClickListener(this);
		llMask.setOnClickListener(this);
		hivSizeChart.setOnTouchListener(this);
		vivSizeChart.setOnTouchListener(this);
		
		
		Animation animation = AnimationUtils.loadAnimation(this,
				R.anim.jx_zhagen_pana_anim);
		ivPhoneIcon.startAnimation(animation); // 开始动画
		
		// The toolbar starts open, so the open button is hidden until the close button is pressed.
		ivOpenTool.setVisibility(View.GONE);
		tools.setVisibility(View.VISIBLE);
		animation = AnimationUtils.loadAnimation(this,R.anim.jx_zhagen_pana_tran_anim);
		tools.startAnimation(animation); // 开始动画
		
		mySensorEventListener=new SensorEventListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onSensorChanged(SensorEvent event) {
				Sensor sensor = event.sensor;
				if (sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
					// 下面三个分别为三个轴上的加速度
					float x = event.values[SensorManager.DATA_X];
					float y = event.values[SensorManager.DATA_Y];
					float z = event.values[SensorManager.DATA_Z];
					// With gravity near 9.8 along x and little along y, the phone is lying on its
					// side. For example, (9.6, 0.5, 1.0) counts as landscape: the prompt is reset
					// to 0 degrees and hidden at once. A reading like (0.2, 9.7, 0.8) keeps it
					// shown, rotated by -90.
					if(x >= 8 && y<=2){
						JxLogUtil.i("gmx1  :手机屏幕向左侧放(x轴朝天)的时候，(x，y，z)的值分别为(" + x + "，" + y + "，" + z + ");");
						showAnimation(lAnim,0,0);
						handler.sendEmptyMessageDelayed(0, 0);
					}else{
						if(!isAcross){
							lAnim.setVisibility(View.VISIBLE);
							showAnimation(lAnim,-90,-90);
						}
					}
					// Every reading also schedules a hide after 5000 ms, so the prompt goes away
					// within about five seconds of the first reading even if the phone stays
					// upright.
					handler.sendEmptyMessageDelayed(0, 5000);
				}
			}
			
			@Override
			public void onAccuracyChanged(Sensor sensor, int accuracy) {
				
			}
		};
	
		// Enables scrolling and inertia, with the inertia interval set to 1.5.
		setScrollingEnabled(true);
		setInertiaEnabled(true);
		setInertiaInterval(1.5f);
		
		mainView.addView(contentView,0);
		return super.onContentViewCreated(mainView);
	}
	

	private SensorEventListener mySensorEventListener;
	private SensorManager sensorManager;
	
	/**
	 * Hides the prompt, marks it finished and unregisters the accelerometer. The content of the
	 * message is ignored, so the immediate hide and the delayed hide do the same thing.
	 */
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			lAnim.clearAnimation();
			lAnim.setVisibility(View.GONE);
			isAcross=true;
			sensorManager.unregisterListener(mySensorEventListener);
		}
	};
	
	/**
	 * Rotates around the view's centre over 100 ms and keeps the end angle through fillAfter. The
	 * centre is 0,0 if the view has not been laid out yet.
	 */
	public void showAnimation(View mView,float fromDegrees,float toDegrees) {
	    float centerX = mView.getWidth() / 2.0f;
	    float centerY = mView.getHeight() / 2.0f;
	    RotateAnimation rotateAnimation = new RotateAnimation(fromDegrees,toDegrees , centerX, centerY);
	    rotateAnimation.setDuration(100);
	    rotateAnimation.setFillAfter(true);
	    rotateAnimation.setFillEnabled(true);
	    mView.startAnimation(rotateAnimation);
	}
	
	/**
	 * Sets the current scene, locks the view and clears panorama, then loads the scene image
	 * asynchronously. The callback builds the panorama, camera angle, title and hotspots, and
	 * blends it in.
	 */
	private void loadPanorama(Sence sence)
	{
		try 
		{
			currentSence=sence;
			setLocked(true);
			panorama=null;
				asynImageLoader.loadImageAsyn(sence.imageUrl, new AsynImageLoader.ImageCallback() {
					@Override
					public void loadImage(String path, android.graphics.Bitmap bitmap) {
						if(bitmap!=null){
							tvTips.setVisibility(View.GONE);
							JxLogUtil.i("gmx  Width="+bitmap.getWidth()+",.Height="+bitmap.getHeight());
							// Only images of 1024 or less on both sides use PLSphericalPanorama. A
							// 2048x1024 image uses PLSpherical2Panorama instead.
							if(bitmap.getWidth()<=1024&&bitmap.getHeight()<=1024){
								panorama=new PLSphericalPanorama();
								((PLSphericalPanorama) panorama).setImage(new PLImage(bitmap));
							}else{
								panorama=new PLSpherical2Panorama();
								((PLSpherical2Panorama)panorama).setImage(new PLImage(bitmap));
							}
							JxLogUtil.i("gmx  sence.firstPerspective="+sence.firstPerspective);
							// firstPerspective holds two comma-separated numbers. For "30,10",
							// lookAt gets 10 first and -30 second. A value without a comma keeps
							// the default view.
							if(!TextUtils.isEmpty(sence.firstPerspective)&&sence.firstPerspective.indexOf(",")!=-1){
								String[] rotation=sence.firstPerspective.split(",");
								panorama.getCamera().lookAt(Float.parseFloat(rotation[1]), -Float.parseFloat(rotation[0]));
							}
							if(TextUtils.isEmpty(sence.imageTitle)){
								// Skipped when mApartment is null. The title comes from the last
								// apartment hotspot pointing at this scene.
								if(mApartment!=null){
									for(Hotspot hotspot:mApartment.hotspotAry){
										if(sence.senceId.equals(hotspot.senceId)){
											tvHouseTitle.setText(hotspot.title);
										}
									}
								}
							}else{
								tvHouseTitle.setVisibility(View.VISIBLE);
								tvHouseTitle.setText(sence.imageTitle);
							}
							if(sence.hotspotAry!=null){
								for(int i=0;i<sence.hotspotAry.size();i++){
									Hotspot hotspotSence=sence.hotspotAry.get(i);
									// The scene id doubles as the hotspot identifier that the
									// click listener in initData maps back to a scene. The
									// hotspot's vertical and horizontal values are passed as its
									// position.
									int id=Integer.parseInt(hotspotSence.senceId);
									PLHotspot hotspot = new PLHotspot(id,new PLImage(PLUtils.getBitmap(mContext,R.drawable.zg2_pana_point), false), hotspotSence.vertical, hotspotSence.horizontal);
									panorama.addHotspot(hotspot);
								}
							}
							
							// Unlocks the camera and resets the view before blending in the new
							// panorama with a transition built from 2.0 and 5.0.
							panorama.getCamera().setLocked(false);
							reset();
							PLTransitionBlend transition = new PLTransitionBlend(2.0f, 5.0f);
							startTransition(transition, panorama);
						}else{
							// A null bitmap clears panorama and shows the tips view. Tapping the
							// tips view retries this scene.
							lAnim.setVisibility(View.GONE);
							panorama=null;
							tvTips.setVisibility(View.VISIBLE);
						}
					}
				});

			// Runs as soon as the image request is made, not when the callback finishes.
			mContext.setLocked(false);
		} catch (Exception e) {
			tvTips.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * A null content hides the tips view instead of showing empty text.
	 */
	private void setTips(String content){
		tvTips.setText(content);
		tvTips.setVisibility(content==null?View.GONE:View.VISIBLE);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_pana_mask:
			hivSizeChart.setVisibility(View.GONE);
			vivSizeChart.setVisibility(View.GONE);
			llMask.setVisibility(View.GONE);
			if(panorama!=null){
				panorama.getCamera().setLocked(false);
			}
			break;
		case R.id.iv_pana_zoomIn:{
			getCamera().zoomIn(true);
		}break;
		case R.id.iv_pana_zoomOut:{
			getCamera().zoomOut(true);
		}break;
		case R.id.tv_pana_change_house:{
			// The chart opens only after the apartment data has loaded and while neither chart
			// orientation is showing, so repeated taps don't stack charts.
			if(mApartment!=null&&
					hivSizeChart.getVisibility()==View.GONE&&
					vivSizeChart.getVisibility()==View.GONE){
				showSizeChart();
			}
		}break;
		case R.id.iv_pana_closeTool:{
			tools.setVisibility(View.GONE);
			ivOpenTool.setVisibility(View.VISIBLE);
		}break;
		case R.id.iv_pana_openTool:{
			tools.setVisibility(View.VISIBLE);
			ivOpenTool.setVisibility(View.GONE);
		}break;
		case R.id.tv_pana_tips:{
			// The tips view acts as a retry for the scene that last failed.
			if(currentSence!=null){
				loadPanorama(currentSence);
			}
		}break;
		case R.id.tv_pana_houselist:{
			// Back finishes the activity only when no chart is open; otherwise it closes the chart
			// and unlocks the camera.
			if(hivSizeChart.getVisibility()==View.GONE&&vivSizeChart.getVisibility()==View.GONE){
				finish();
			}else{
				hivSizeChart.setVisibility(View.GONE);
				vivSizeChart.setVisibility(View.GONE);
				if(panorama!=null){
					panorama.getCamera().setLocked(false);
				}
			}
		}break;
		default:
			break;
		}
	}
	
	/**
	 * Pixel size of the last composed floor plan, written by loadBitmap and read by onTouch to
	 * place hotspots. Both stay 0 until a chart has been drawn.
	 */
	int width=0;
	int height=0;
	/**
	 * Floor-plan bitmap taken from the loader's cache when the data arrives; while it is null,
	 * showSizeChart downloads the plan instead.
	 */
	Bitmap bit=null;
	/**
	 * Draws from the cached bitmap when it exists; otherwise it loads the apartment image and
	 * shows a toast if none comes back.
	 */
	private void showSizeChart() {
		
		
		if(bit!=null){
			loadBitmap(bit);
		}else{
			asynImageLoader.loadImageAsyn(mApartment.imageUrl, new AsynImageLoader.ImageCallback() {
				
				@Override
				public void loadImage(String path, android.graphics.Bitmap bitmap) {
					if(bitmap!=null){
						loadBitmap(bitmap);
					}else{
						ToastUntil.showShortToast(mContext, "此房源暂无户型图");
					}
				}
				
			});
			
		}
		
		
		
	}

	private void loadBitmap(Bitmap bitmap) {
		width=bitmap.getWidth();
		height=bitmap.getHeight();
		
		
		Rect frame = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		int statusBarHeight = frame.top;
		
		// The shorter side is scaled to the screen height minus the status bar, keeping the aspect
		// ratio with integer division. With 1860 px available, 1200x800 becomes 2790x1860, and
		// 800x1200 becomes 1860x2790.
		if(width>height){
			width=width*(getScreen().heightPixels-statusBarHeight)/height;
			height=getScreen().heightPixels-statusBarHeight;
		}else{
			height=height*(getScreen().heightPixels-statusBarHeight)/width;
			width=getScreen().heightPixels-statusBarHeight;
		}
		
		// 計算縮放比例
		float scaleWidth = (float) width / bitmap.getWidth();
		float scaleHeight = (float) height / bitmap.getHeight();
		// 取得想要縮放的matrix參數
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		// 得到新的圖片
		Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);
		
		Matrix matrix1 = new Matrix();
		// Both marker icons are enlarged 2.5 times before drawing.
		matrix1.postScale(2.5f,2.5f);
		
		Bitmap newBitmap = Bitmap.createBitmap(width, height, resizeBmp.getConfig());
		Bitmap redPoint=BitmapFactory.decodeResource(mContext.getResources(),R.drawable.zg2_pana_current_point,null);
		Bitmap greenPoint=BitmapFactory.decodeResource(mContext.getResources(),R.drawable.zg2_pana_point,null);
		
		redPoint=Bitmap.createBitmap(redPoint, 0, 0, redPoint.getWidth(), redPoint.getHeight(), matrix1, true);
		greenPoint=Bitmap.createBitmap(greenPoint, 0, 0, greenPoint.getWidth(), greenPoint.getHeight(), matrix1, true);
		
		Canvas canvas = new Canvas(newBitmap);
		canvas.drawBitmap(resizeBmp, new Matrix(), null);
		// Each hotspot's fractional position is multiplied by the chart size and the marker is
		// centred there. The current scene gets the red marker and every other scene the green
		// one.
		for(Hotspot hotspot:mApartment.hotspotAry){
			if(currentSence.senceId.equals(hotspot.senceId)){
				canvas.drawBitmap(redPoint, hotspot.horizontal * width-redPoint.getWidth()/2, hotspot.vertical*height-redPoint.getHeight()/2, null);
			}else{
				canvas.drawBitmap(greenPoint, hotspot.horizontal * width-greenPoint.getWidth()/2, hotspot.vertical*height-greenPoint.getHeight()/2, null);
			}
		}
		// Landscape plans go to the horizontal view and portrait plans to the vertical one. Only
		// that view becomes visible, together with the mask.
		if(width>height){
			hivSizeChart.setImageBitmap(newBitmap);
		}else{
			vivSizeChart.setImageBitmap(newBitmap);
		}
		hivSizeChart.setVisibility(width>height?View.VISIBLE:View.GONE);
		vivSizeChart.setVisibility(width>height?View.GONE:View.VISIBLE);
		llMask.setVisibility(View.VISIBLE);
		// The panorama camera stays locked while the chart covers it; the mask and the back
		// handlers unlock it.
		if(panorama!=null){
			panorama.getCamera().setLocked(true);
		}
	}
	
	/**
	 * Returns the default display's metrics; loadBitmap uses heightPixels.
	 */
	public DisplayMetrics getScreen() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		@SuppressWarnings("unused")
		int height = dm.heightPixels;
		return dm ;
	}
	

	@Override
	public boolean onTouch(View v, MotionEvent motionEvent) {

		// Only ACTION_UP on a chart view acts. Its touch coordinates are compared with hotspot
		// positions in the composed bitmap's pixels.
		switch (motionEvent.getAction()) {
		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_MOVE:
			break;
		case MotionEvent.ACTION_UP: {
			if (v.getId() == R.id.iv_pana_hsv_sizechart||v.getId() == R.id.iv_pana_vsv_sizechart) {
				JxLogUtil.i("gsx motionEvent :  x = " +motionEvent.getX()+"  y = "+motionEvent.getY());
				JxLogUtil.i("gsx motionEvent :  width = " +width+"  height = "+height);
				if(mApartment!=null){
					for(Hotspot hotspot:mApartment.hotspotAry){
						JxLogUtil.i("gmx hotspot "+hotspot.title+"  :  x = " +width*hotspot.horizontal+"  y = "+height*hotspot.vertical);
						// A marker is hit when the tap is within 50 px on both axes. Tapping the
						// current scene only closes the chart, without reloading it.
						if(Math.abs(motionEvent.getX()-width*hotspot.horizontal)<50&&Math.abs(motionEvent.getY()-height*hotspot.vertical)<50){
							if(!currentSence.senceId.equals(hotspot.senceId))
								loadPanorama(getSenceById(Integer.parseInt(hotspot.senceId)));
							hivSizeChart.setVisibility(View.GONE);
							vivSizeChart.setVisibility(View.GONE);
							llMask.setVisibility(View.GONE);
							if(panorama!=null){
								panorama.getCamera().setLocked(false);
							}
						}
					}
				}
			}
			break;
		}
		}
		// Returning true consumes every touch on the chart views.
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	protected void onPause() {
		// Stops sensor updates when the activity pauses; onResume does not register them again.
		sensorManager.unregisterListener(mySensorEventListener);
		super.onPause();
	}
	

	/**
	 * Drives the progress bar around the request and turns the response into scene data, or into
	 * the retry tip on failure.
	 */
	public class AsyncResponseListener extends JxStringHttpResponseListener{

		@Override
		public void onStart() {
			pana_progress.setVisibility(View.VISIBLE);
		}

		@Override
		public void onFinish() {
			super.onFinish();
			pana_progress.setVisibility(View.GONE);
		}

		@Override
		public void onSuccess(int statusCode, String content) {
			JxJsonUtils jsonUtils = new JxJsonUtils();
			jsonUtils.JsonException(content);
			try {
				JSONObject object = JSON.parseObject(content);
				JxLogUtil.i("gmx", object.toJSONString());
				// Only status 1 is a success, and its data field is Base64-encoded JSON holding
				// apartmentKey and senceAry. If status is not 1 and there is no msg key, nothing
				// on screen changes.
				if(object.containsKey("status")&&object.getIntValue("status")==1){
					JSONObject data  = JSON.parseObject(JxBase64.decodeBase64String(object.getString("data")));
					JxLogUtil.i("gmx  data=", data.toJSONString());
					mApartment = data.getObject("apartmentKey", Sence.class);
					mSences = JSONObject.parseArray(data.getString("senceAry"),Sence.class);
					if(mApartment!=null){
						// Fills the floor-plan cache early, so opening the chart can skip a
						// download.
						bit=asynImageLoader.getBitmapByUrl(mApartment.imageUrl);
					}
					// Starts with the entrance scene. If none is marked, the scene is null and
					// loadPanorama shows the tips view.
					loadPanorama(getSenceById(null));
				}else if(object.containsKey("msg")){
					setTips("网络连接失败,请检查网络或重试!");
					lAnim.setVisibility(View.GONE);
				}
			} catch (Exception e) {
				lAnim.setVisibility(View.GONE);
				setTips("网络连接失败,请检查网络或重试!");
			}
		}

		@Override
		public void onFailure(int statusCode, String content, Throwable error) {
			// Shows the network-error tip and hides the rotate prompt before passing the failure
			// to the base listener.
			setTips("网络连接失败,请检查网络或重试!");
			lAnim.setVisibility(View.GONE);
			super.onFailure(statusCode, content, error);
		}
		
		
	}


}
