/*
 * Runs a two-step phone registration inside the login/register activity. Step one checks the phone
 * number and password and requests an SMS code; step two sends the code to register. A ViewFlipper
 * holds both steps, and mCurrentStepIndex tracks the one on screen. Server replies come back
 * through AsyncResponseListener, whose type selects the code request (0) or the registration (1).
 * A Handler counts down the resend button, and an SMS content observer is registered in initData
 * and removed in onDestroyView.
 */
package com.jx.zhagen.fragment;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jx.zhagen.R;
import com.jx.zhagen.activity.JxLoginAndRegActivity;
import com.jx.zhagen.http.BaseStringHttpResponseListener;
import com.jx.zhagen.http.HttpApi;
import com.jx.zhagen.model.UserInfo;
import com.jx.zhagen.utils.JxLogUtil;
import com.jx.zhagen.utils.JxUserInfoUtil;
import com.jx.zhagen.utils.SmsContent;
import com.jx.zhagen.utils.ToastUntil;
import com.jx.zhagen.views.EditTextWithDel;

public class JxRegisterFragment extends Fragment implements View.OnClickListener{

	private JxLoginAndRegActivity mContext;
	private ImageView titleLeft;
	private TextView titleRight;
	private ViewFlipper vf;
	/**
	 * Stays between STEP_ONE and STEP_TWO because the callers shown move forward only from step
	 * one and back only from step two.
	 */
	private int mCurrentStepIndex = 0;//当前步骤数
	private final int STEP_ONE =0;
	private final int STEP_TWO =1;
	
	private EditTextWithDel	etPhoneNumber,etPassword,etVerifyCode;
	private Button btnStep1,btnResend,btnStep2;
	private TextView tvPhoneNumber;
				
	/**
	 * Seconds left before a resend is allowed. The value 60 means no countdown is running, and
	 * step one also reads it that way.
	 */
	private int mReSendTime = 60;
	private SmsContent smsContent;
	/**
	 * Each message takes one second off and posts the next after 1000 ms. From 60 the label runs
	 * from 59 down to 1; the message that finds 1 resets to 60 and unlocks the button and phone
	 * field. Locking the phone field keeps the number fixed while a code is pending.
	 */
	Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (mReSendTime > 1) {
				mReSendTime--;
				btnResend.setEnabled(false);
				btnResend.setText("重新获取(" + mReSendTime + ")");
				etPhoneNumber.setEnabled(false);
				handler.sendEmptyMessageDelayed(0, 1000);
			} else {
				mReSendTime = 60;
				btnResend.setEnabled(true);
				etPhoneNumber.setEnabled(true);
				btnResend.setText("重新获取");
			}
		}
	};
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast throws ClassCastException if the fragment is attached to any other activity
		// type.
		mContext = (JxLoginAndRegActivity) activity;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_register, container, false);
		// Order matters: setListener and initData use the fields that initViews fills.
		initViews(view);
		setListener();
		initData();
		return view;
	}
	private void initViews(View v) {
		titleLeft = (ImageView) v.findViewById(R.id.btn_title_left);
		titleRight = (TextView) v.findViewById(R.id.btn_title_right);
		vf = (ViewFlipper) v.findViewById(R.id.reg_vf_viewflipper);
		
		// Child 0 must be the step-one layout and child 1 the step-two layout, in the same order
		// as STEP_ONE and STEP_TWO.
		View stepOneView = vf.getChildAt(0);
		etPhoneNumber = (EditTextWithDel) stepOneView.findViewById(R.id.reg_et_phoneNumber);
		etPassword = (EditTextWithDel) stepOneView.findViewById(R.id.reg_et_password);
		btnStep1 = (Button) stepOneView.findViewById(R.id.reg_btn_setp1);
		
		View stepSecondView = vf.getChildAt(1);
		etVerifyCode = (EditTextWithDel) stepSecondView.findViewById(R.id.reg_et_verifyCode);
		tvPhoneNumber = (TextView) stepSecondView.findViewById(R.id.reg_tv_phoneNumber);
		btnResend = (Button) stepSecondView.findViewById(R.id.reg_btn_resend);
		btnStep2 = (Button) stepSecondView.findViewById(R.id.reg_btn_setp2);
	}
	private void setListener() {
		titleLeft.setOnClickListener(this);
		titleRight.setOnClickListener(this);
		btnStep1.setOnClickListener(this);
		btnStep2.setOnClickListener(this);
		btnResend.setOnClickListener(this);
	}
	
	
	private void initData() {
		smsContent = new SmsContent(mContext, etVerifyCode,handler);
		mContext.getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true,
				smsContent);
	}
	@Override
	public void onDestroyView() {
		// Setting the field to null afterwards stops a repeated call from unregistering the
		// observer twice.
		if (smsContent != null) {
			mContext.getContentResolver().unregisterContentObserver(smsContent);
			smsContent = null;
		}
		super.onDestroyView();
	}
	public void doNext() {
		mCurrentStepIndex++;
		vf.setInAnimation(mContext, R.anim.push_left_in);
		vf.setOutAnimation(mContext, R.anim.push_left_out);
		vf.showNext();
	}
	private void doPrevious() {
		mCurrentStepIndex--;
		vf.setInAnimation(mContext, R.anim.push_right_in);
		vf.setOutAnimation(mContext, R.anim.push_right_out);
		vf.showPrevious();
	}
	/**获取验证码方法
	 * 
	 */
	private void getverifyCode() {
		String phonenumber = etPhoneNumber.getText().toString().trim();
		// The reply is handled by listener type 0, which starts the countdown and moves to step
		// two.
		HttpApi.getInstance(mContext).doGetCode(phonenumber, 1,new AsyncResponseListener(0));
	}
	private boolean verify(String phoneNumber ,String password){
		boolean result = false;
		// The phone number must be 11 digits: a leading 1, then 3-9, then nine digits. The password
		// must be 6 to 16 letters or digits, checked after trimming.
		if(!phoneNumber.matches("^1[3-9][0-9]{9}$")){
			ToastUntil.showShortToast(mContext, "请输入正确的手机号");
		}else if(!password.matches("^[a-zA-Z0-9]{6,16}$")){
			ToastUntil.showShortToast(mContext, "请输入6-16位数字、字母及组合的密码");
		}else{
			result = true;
		}
		return result;
	}
	@Override
	public void onClick(View v) {
		String phoneNumber = etPhoneNumber.getText().toString().trim();
		String password = etPassword.getText().toString().trim();
		switch (v.getId()) {
		case R.id.btn_title_left:
			if(mCurrentStepIndex==STEP_ONE){
				mContext.finish();
			}else{
				doPrevious();
			}
			break;
		case R.id.btn_title_right:
			mContext.applyRotation(false,new JxLoginFragment(), 0, -90);
			break;
			//第一步注册 
		case R.id.reg_btn_setp1:
			//手机号与已获取验证码的号码相同时，不再请求验证码，直接进到第二步
			if(!verify(phoneNumber,password)){
				break;
			}
			// If a code was already sent to this same number and its countdown is still running,
			// the flow goes straight to step two instead of requesting another code.
			if(phoneNumber.equals(tvPhoneNumber.getText().toString())&&mReSendTime<60){
				doNext();
			}else{
				getverifyCode();
			}
			break;
		case R.id.reg_btn_resend:
			getverifyCode();
			break;
			
		case R.id.reg_btn_setp2:
			//提交验证码完成注册
			String verifyCode = etVerifyCode.getText().toString().trim();
			if(TextUtils.isEmpty(verifyCode)){
				ToastUntil.showShortToast(mContext, "验证码不能为空");
				return;
			}
			// Phone and password are still read from the step-one fields, which the flipper keeps
			// alive.
			HttpApi.getInstance(mContext).doRegisterPost(mContext, phoneNumber, password, verifyCode, new AsyncResponseListener(1));
			break;
		}
	}
	public class AsyncResponseListener extends BaseStringHttpResponseListener {
		private int	type;

		public AsyncResponseListener(int type) {
			super(mContext);
			this.type = type;
		}
		@Override
		public void onSuccess(int statusCode, String response) {
			super.onSuccess(statusCode, response);
			JSONObject result = JSON.parseObject(response);
			JxLogUtil.i("gmx", result.toJSONString());
			// Only status 1 counts as success. Any other reply shows the server's msg when one is
			// present, and otherwise fails silently.
			if(result.containsKey("status")&&result.getIntValue("status")==1){
				switch (type) {
				case 0:
					// The message is queued, so the reset to 60 below runs first, and the first
					// tick shows 59.
					handler.sendEmptyMessage(0);
					// Records which number the code was sent to, for the step-one comparison
					// above.
					tvPhoneNumber.setText(etPhoneNumber.getText().toString().trim());
					mReSendTime = 60;
					if(mCurrentStepIndex==STEP_ONE){
						doNext();
					}
					break;
				case 1:
					// A success without data leaves the user unsaved and the activity open.
					if(result.containsKey("data")){
						UserInfo userinfo = result.getObject("data", UserInfo.class);
						JxUserInfoUtil.setUserInfo(mContext, userinfo);
						ToastUntil.showShortToast(mContext, "注册成功");
						// Same results as a login: the caller goes on with its booking or favourite.
						String from = mContext.getIntent().getStringExtra("from");
						if ("houseDetail_yuyue".equals(from)) {
							// Callers are told apart by the "from" extra; any other value finishes
							// without setting a result.
							mContext.setResult(100);
						} else if ("houseDetail_guanzhu".equals(from) || "map".equals(from)) {
							mContext.setResult(108);
						}
						mContext.finish();
					}
					break;
				}
				
			}else if(result.containsKey("msg")){
				ToastUntil.showShortToast(mContext, result.getString("msg"));
			}
		}
		@Override
		public void onFailure(int statusCode, String response, Throwable throwable) {
			// Adds nothing beyond the base listener's failure handling.
			super.onFailure(statusCode, response, throwable);
		}
	}
	
	
}
