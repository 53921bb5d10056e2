/*
 * Settings screen with toggles for push notifications and Wi-Fi downloading, a cache-clear row, a
 * back button and a logout row that shows only when signed in. Both toggles are restored from
 * local shared settings and written back on every change. Changing the push toggle also calls
 * pushSwitchOpen, which sends the device id, login state and a forbid flag to the server.
 * PushSwitchResponseListener then starts or stops the push service only when the server answers
 * status 0. The pushSwitchOpen field carries the toggle state from the change handler to the
 * request and on to the response listener.
 */
package com.jx.zhagen.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.android.pushservice.PushManager;
import com.jx.zhagen.R;
import com.jx.zhagen.http.BaseStringHttpResponseListener;
import com.jx.zhagen.http.JxHttpUtil;
import com.jx.zhagen.utils.FileUtils;
import com.jx.zhagen.utils.JxDeviceUtil;
import com.jx.zhagen.utils.JxJsonUtils;
import com.jx.zhagen.utils.JxLocalSharedFileUtils;
import com.jx.zhagen.utils.JxLogUtil;
import com.jx.zhagen.utils.JxUserInfoUtil;
import com.jx.zhagen.utils.PushUtil;
import com.jx.zhagen.utils.ToastUntil;

public class JxSettingAcivity extends BaseActivity implements View.OnTouchListener, CompoundButton.OnCheckedChangeListener, View.OnClickListener {
	private RelativeLayout llLogout;
	
	//返回按钮
	ImageView backImageView;
	//清除缓存
	RelativeLayout cleanCatchLayout;
	//推送开关
	ToggleButton pushSwitchBtn;
	//wifi下载
	ToggleButton wifiBtn;
	
	/**
	 * Last push toggle state; pushSwitchOpen reads it to build the forbid flag, and the response
	 * listener reads it to decide whether to start or stop the service.
	 */
	boolean pushSwitchOpen = true;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		initViews();
		setListener();
		initData();
	}

	/**
	 * 初始化View 
	 */
	private void initViews() {
		backImageView = (ImageView) findViewById(R.id.btn_title_left);
		pushSwitchBtn = (ToggleButton) findViewById(R.id.push_switch_btn);
		wifiBtn = (ToggleButton) findViewById(R.id.wifi_switch_btn);
		cleanCatchLayout = (RelativeLayout) findViewById(R.id.clean_catch_layout);
		
		// 初始化各个按钮
		pushSwitchBtn.setChecked(JxLocalSharedFileUtils.getAboutSettingPushSwitch(this));
		// Both toggles are set before setListener attaches the change listener, so restoring them
		// here triggers no save and no server request.
		wifiBtn.setChecked(JxLocalSharedFileUtils.getSettingWifiSwitch(this));
		
		llLogout = (RelativeLayout) getView(R.id.ll_logout);
	}

	/**
	 * 设置监听
	 */
	private void setListener() {		
		pushSwitchBtn.setOnCheckedChangeListener(this);
		llLogout.setOnClickListener(this);
		wifiBtn.setOnCheckedChangeListener(this);
		cleanCatchLayout.setOnTouchListener(this);
		backImageView.setOnTouchListener(this);
	}

	private void initData() {
		// Runs after setListener, so setChecked here fires onCheckedChanged only when the value
		// differs; initViews already set the same stored value, so normally nothing fires.
		if(JxLocalSharedFileUtils.getAboutSettingPushSwitch(this)){
			pushSwitchOpen = true;
			pushSwitchBtn.setChecked(true);
		}else{
			pushSwitchOpen = false;
			pushSwitchBtn.setChecked(false);
		}
		llLogout.setVisibility(JxUserInfoUtil.isLogin(mContext) ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_title_left:
			finish();
			break;
		case R.id.ll_logout:
			// Logout is handed entirely to JxUserInfoUtil; this screen does nothing more.
			JxUserInfoUtil.logout(mContext);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(buttonView == pushSwitchBtn){
			pushSwitchOpen = isChecked;
			// The new state is saved locally before the request is sent, so the stored setting
			// changes whatever the server replies.
			JxLocalSharedFileUtils.setAboutSettingPushSwitch(this, pushSwitchOpen);
			pushSwitchOpen();
		}else if(buttonView == wifiBtn ){
			JxLocalSharedFileUtils.setSettingWifiSwitch(this, isChecked);
		
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Acts on ACTION_DOWN and returns false, so the cache is cleared as soon as the row is
		// touched and the view still gets the event.
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			if(v == cleanCatchLayout){
				// 清除缓存
				FileUtils.cleanCatch(this);
			}else if(v == backImageView){
				finish();
			}
		}
		return false;
	}
	
	
	/** 
	 * 打开或者关闭推送开关
	 */
	private void pushSwitchOpen() {
		String deveice_id = JxDeviceUtil.getDeviceId(this);
		String is_login = "0";
		// forbid stays "1" unless the toggle is on, then it becomes "0"; is_login is "1" only for
		// a signed-in user.
		String forbid ="1";
		if (JxUserInfoUtil.isLogin(getApplicationContext())) {
			is_login = "1";
		}
		if(pushSwitchOpen){
			forbid = "0";
		}
		// The values go into the path as device id, then login flag, then forbid flag; for example
		// toggle on and signed in gives .../1/0.
		String forbidSend_url = "http://api.service.example/2.0.0/baidutiming/forbidSend/"+ deveice_id + "/" + is_login+"/"+forbid;
		JxHttpUtil mAbHttpUtil = JxHttpUtil.getInstance(this);
		mAbHttpUtil.get(forbidSend_url, new PushSwitchResponseListener(this));
	}

	
	
	
	
	
	class PushSwitchResponseListener extends BaseStringHttpResponseListener{

		public PushSwitchResponseListener(BaseActivity context) {
			super(context);
		}

		@Override
		public void onSuccess(int statusCode, String content) {
			JxJsonUtils jsonUtils = new JxJsonUtils();
			jsonUtils.JsonException(content);
			JSONObject jsonObject = JSON.parseObject(content);
			JxLogUtil.v("jack.log", "Setting push switch http result:"+ content);
			// This endpoint reports success with status 0, not the status 1 checked elsewhere;
			// only then is the push service started or stopped.
			if(jsonObject.containsKey("status") && jsonObject.getIntValue("status") == 0){
				if (pushSwitchOpen) {
					// Starting needs the value that PushUtil.getMetaValue reads under the key
					// api_key.
					PushManager.startWork(getApplicationContext(), 0, PushUtil.getMetaValue(
							JxSettingAcivity.this, "api_key"));
				} else {
					PushManager.stopWork(JxSettingAcivity.this);
				}
				
				String str = pushSwitchOpen ? "打开成功" : "关闭成功";
				ToastUntil.showShortToast(getApplicationContext(), str);
			} else {
				// Any other status, or a missing one, shows the server's msg.
				ToastUntil.showShortToast(getApplicationContext(), jsonObject.getString("msg"));
			}
		}
		
	}

	public class AsyncResponseListener extends BaseStringHttpResponseListener {
		
		public AsyncResponseListener() {
			super(mContext);
		}

		@Override
		public void onSuccess(int statusCode, String content) {
			JSONObject data = JSON.parseObject(content);
			JxLogUtil.i("gmx", data.toJSONString());
			// A missing status counts as failure; only a failure that carries a msg produces a
			// toast.
			boolean status = !data.containsKey("status") ? false
					: data.getIntValue("status") == 1;
			if (!status && data.containsKey("msg")) {
				ToastUntil.showShortToast(mContext,
						data.getString("msg"));
			}
		}
	}
}
