/*
 * Lets the user pick one of four report reasons for a listing and send that report to the server.
 * Touching a reason row stores a reason code ("3" to "6") and its localized text in type and
 * comment, and setCurrentChooseImg moves the highlight and sets ifChoose. Touching submit calls
 * toReport, which refuses when nothing is chosen or when the chosen code equals currentType, the
 * code of the last report the server accepted. ReportResponseListener shows a progress dialog when
 * the request starts. On status "1" it records currentType and has mHandler remove the dialog and
 * finish the activity about two seconds later.
 */
package com.jx.zhagen.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jx.zhagen.R;
import com.jx.zhagen.http.BaseStringHttpResponseListener;
import com.jx.zhagen.http.HttpApi;
import com.jx.zhagen.utils.JxLogUtil;
import com.jx.zhagen.utils.ToastUntil;

public class JxReportActivity extends BaseActivity implements View.OnTouchListener{
	
	// 房源不存在布局
	private RelativeLayout mHourseNotExistLaout;
	// 价格不真实布局
	private RelativeLayout mPriceNotTrueLayout;
	// 图片不真实布局
	private RelativeLayout mPictureNotTureLayout;
	// 其他布局
	private RelativeLayout mOtherLayout;
	
	// 房源不存在选中的图标
	private ImageView houseNotExistImg;
	// 房源不存在的文字
	private TextView houseNotExistTv;
	// 价格不真实选中的图标
	private ImageView priceNotTureImg;
	// 价格不真实的文字
	private TextView priceNotTureTv;
	// 图片不真实选中的图标
	private ImageView pictureNotTureImg;
	// 图片不真实的文字
	private TextView pictureNotTureTv;
	// 其他选中的图标
	private ImageView reportOtherImg;
	// 其他的文字
	private TextView reportOtherTv;
	
	// 取消按钮
	private TextView mCancleTv;
	// 提交按钮
	private TextView mSubmitTv;
	
	
	// 被举报的的房间id
	public static final String REPORT_HOUSE_ID = "house_id";
	// 被举报的的房间type
	public static final String REPORT_HOUSE_TYPE = "house_type";
	
	// 当前选中的图标
	private ImageView currentChooseImg;
	// 当前选中的文字
	private TextView currentChooseTv;
	
	/**
	 * Holds this same activity typed as BaseActivity, so the handler and the inner listener can
	 * call showProgressDialog and removeProgressDialog and pass it to the listener's base
	 * constructor.
	 */
	private BaseActivity mActivity;

	
	// 是否要选中按钮
	boolean ifChoose;
	
	/**
	 * Reason code of the current selection, sent as the report type; only onTouch sets it.
	 */
	private String type;
	/**
	 * Localized text of the selected reason, sent with the report as its comment.
	 */
	private String comment;
	
	
	/**
	 * Reason code of the last report the server accepted; it stays null until the first success,
	 * and toReport blocks resubmitting this same code.
	 */
	private String currentType;
	
	/**
	 * Code of the delayed message posted after a success; handleMessage does not check msg.what,
	 * so any message it receives closes the screen.
	 */
	private static final int HANDLE_TAG = 1;
	
	/**
	 * Created during construction on the main thread, so its messages run on the UI thread even
	 * when they are posted from the worker thread in onSuccess.
	 */
	private Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			mActivity.removeProgressDialog();
			JxReportActivity.this.finish();
		};
	};
	
	/**
	 * Listing id from the launching intent; toReport replaces it with "0" when it is absent.
	 */
	private String code;
	/**
	 * Listing type from the intent, defaulted to "0" in the same way.
	 */
	private String house_type;
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report);
		this.mActivity = this;
		this.house_type = getIntent().getStringExtra(REPORT_HOUSE_TYPE);
		this.code = getIntent().getStringExtra(REPORT_HOUSE_ID);
		
		// initView must run first, because initListener dereferences the views that initView
		// finds.
		initView();
		initListener();
	}

	private void initView() {
		mCancleTv = (TextView) findViewById(R.id.report_cancle_tv);
		mSubmitTv = (TextView) findViewById(R.id.report_submit_tv);
		
		mHourseNotExistLaout = (RelativeLayout) findViewById(R.id.hourse_not_exist_layout);
		mPriceNotTrueLayout = (RelativeLayout) findViewById(R.id.price_not_true_layout);
		mPictureNotTureLayout = (RelativeLayout) findViewById(R.id.picture_not_true_layout);
		mOtherLayout = (RelativeLayout) findViewById(R.id.report_other_layout);
		
		houseNotExistImg = (ImageView) findViewById(R.id.house_not_exist_img);
		priceNotTureImg = (ImageView) findViewById(R.id.price_not_true_img);
		pictureNotTureImg = (ImageView) findViewById(R.id.picture_not_true_img);
		reportOtherImg = (ImageView) findViewById(R.id.report_other_choose_img);
		
		houseNotExistTv = (TextView) findViewById(R.id.house_not_exist_tv);
		priceNotTureTv = (TextView) findViewById(R.id.price_not_true_tv);
		pictureNotTureTv = (TextView) findViewById(R.id.picture_not_true_tv);
		reportOtherTv = (TextView) findViewById(R.id.report_other_choose_tv);
	}
	
	private void initListener() {
		mHourseNotExistLaout.setOnTouchListener(this);
		mPriceNotTrueLayout.setOnTouchListener(this);
		mPictureNotTureLayout.setOnTouchListener(this);
		mOtherLayout.setOnTouchListener(this);
		
		mCancleTv.setOnTouchListener(this);
		mSubmitTv.setOnTouchListener(this);
	}
	
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Acts only on ACTION_DOWN, so a selection or a submit happens as soon as the finger
		// touches the view, not on release.
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			if(v == mHourseNotExistLaout){
				// 选中的房间不存在
				type = "3";
				// Each reason branch sets the code and the text together, so type and comment
				// always describe the same choice.
				comment = getResources().getString(R.string.hourse_not_exist_str);
				setCurrentChooseImg(houseNotExistImg, houseNotExistTv);
			}else if( v == mPriceNotTrueLayout){
				// 标注价格不真实
				type = "4";
				comment = getResources().getString(R.string.price_not_true_str);
				setCurrentChooseImg(priceNotTureImg, priceNotTureTv);
			}else if(v == mPictureNotTureLayout){
				// 图片不真实
				type = "5";
				comment = getResources().getString(R.string.picture_not_true_str);
				setCurrentChooseImg(pictureNotTureImg, pictureNotTureTv);
			}else if(v == mOtherLayout){
				// 其他
				type = "6";
				comment = getResources().getString(R.string.report_other_str);
				setCurrentChooseImg(reportOtherImg, reportOtherTv);
				
				
			}else if(v == mSubmitTv){
				// 提交按钮
				toReport();
			}else if(v == mCancleTv){
				
				// Cancel closes the screen without sending anything.
				this.finish();
			}
		}
		
		// Returning false lets the view's own touch handling run as well.
		return false;
		
	}



	/** 
	 * 设置当前选中的图片
	 * @param img
	 */
	private void setCurrentChooseImg(ImageView img , TextView tv){
		// The first selection has no previous pair to clear; each later one hides the old check
		// icon and greys the old text before highlighting the new pair.
		if(currentChooseImg!=null){
			currentChooseImg.setVisibility(View.INVISIBLE);
			currentChooseTv.setTextColor(getResources().getColor(R.color.home_gray_color));
		}
		
		this.currentChooseImg = img;
		currentChooseImg.setVisibility(View.VISIBLE);
		
		this.currentChooseTv = tv;
		currentChooseTv.setTextColor(getResources().getColor(R.color.common_green));
		
		// 当选中其中一个图标后，表示可以点击提交按钮
		this.ifChoose = true;
		// 设置提交文字的按钮
		mSubmitTv.setTextColor(getResources().getColor(R.color.common_green));
	}
	
	
	
	/** 
	 * 提交举报
	 */
	private void toReport() {
		// ifChoose is only ever set to true, so once any reason has been touched this check always
		// passes.
		if(ifChoose){
			// 如果有选中的举报内容
			
			if(currentType!=null&&currentType.equals(type)){
				// 如果以前已经点击过某个举报信息，就不让他重复点击，如果第一次点或者改变选中的内容就让他点
				ToastUntil.showShortToast(this, getResources().getString(R.string.report_not_repeat));
				// Example: after the server accepts a "4" report, choosing price again and
				// submitting shows this toast; switching to "5" allows a new request.
				return;
			}
			// The defaults are stored back into the fields, so later submissions reuse them.
			if(house_type == null){
				this.house_type = "0";
			}
			if(code == null){
				this.code = "0";
			}
			// The listener is built with mActivity, so its onStart can show the progress dialog
			// before the request runs.
			HttpApi.getInstance(this).getReportResult(house_type, code, type, comment,new ReportResponseListener(mActivity));
		}else{
			ToastUntil.showShortToast(this, getResources().getString(R.string.report_no_content));
		}
		
	}
	
	
	/** 
	 * 举报的回调监听
	 */
	private class ReportResponseListener extends BaseStringHttpResponseListener{

		public ReportResponseListener(BaseActivity activity) {
			super(activity);
		}

		@Override
		public void onSuccess(int statusCode, String content) {
			super.onSuccess(statusCode, content);
			JxLogUtil.d("jack.log", "report result is："+content);
			JSONObject jsonObject = JSONObject.parseObject(content);
			// A reply without status skips the success path but can still show its msg below.
			if(jsonObject.containsKey("status")){
				String status = jsonObject.getString("status");
				
				// Only status "1" counts as success; any other value leaves currentType unchanged,
				// so the same reason can be sent again.
				if(status.equals("1")){
					// 成功后就把当前的举报内容赋值给成功时的举报内容，以免重复提交
					currentType = type;
					// 延时关闭对话框并退出
					new Thread(new Runnable() {
						
						@Override
						public void run() {
							// The worker thread only posts a delayed message; the two-second wait,
							// the dialog removal and the finish all happen on mHandler's thread.
							mHandler.sendEmptyMessageDelayed(HANDLE_TAG, 2 * 1000);
						}
					}).start();
					
				}
				
			}
			// The server's msg is shown after both success and failure whenever it is present.
			if(jsonObject.containsKey("msg")){
				ToastUntil.showShortToast(JxReportActivity.this, jsonObject.get("msg").toString());
			}
			
		}

		@Override
		public void onStart() {
			// Shows the dialog before the base start handling; in this class it is removed only in
			// mHandler, after a success.
			mActivity.showProgressDialog();
			super.onStart();
		}

		@Override
		public void onFailure(int statusCode, String content, Throwable error) {
			super.onFailure(statusCode, content, error);
		}

		@Override
		public void onFinish() {
			super.onFinish();
		}
	}
	
}
