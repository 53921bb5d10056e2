/*
 * Runs phone-number registration as two pages of a ViewFlipper. Page one takes a phone number and
 * password and asks the server for an SMS code; page two takes the code and posts the
 * registration. mCurrentStepIndex tracks the page on screen and changes together with every
 * showNext and showPrevious. A successful code request starts a Handler countdown that ticks once
 * a second and keeps the resend button disabled, and a successful registration stores the returned
 * UserInfo and closes the screen. A SmsContent observer on the SMS provider is registered in
 * initData and unregistered in onDestroy.
 */
package com.jx.zhagen.activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jx.zhagen.R;
import com.jx.zhagen.http.BaseStringHttpResponseListener;
import com.jx.zhagen.http.HttpApi;
import com.jx.zhagen.model.UserInfo;
import com.jx.zhagen.utils.JxLogUtil;
import com.jx.zhagen.utils.JxUserInfoUtil;
import com.jx.zhagen.utils.SmsContent;
import com.jx.zhagen.utils.ToastUntil;
import com.jx.zhagen.views.EditTextWithDel;
import com.jx.zhagen.views.RotationHelper;

/**
 * 用户注册功能界面
 */
public class JxRegisterActivity extends BaseActivity implements View.OnClickListener{

	private EditTextWithDel etPhoneNumber;
	private EditTextWithDel etPassword;
	private Button btnStep1;

	private EditTextWithDel etVerifyCode;
	private TextView tvPhoneNumber;
	private Button btnResend;
	private Button btnStep2;

	/**
	 * Index of the visible ViewFlipper child: STEP_ONE (0) or STEP_TWO (1).
	 */
	private int mCurrentStepIndex = 0;
	private final int STEP_ONE = 0;
	private final int STEP_TWO = 1;
	private ImageView titleLeft;
	private TextView titleRight;
	private ViewFlipper vf;
	private SmsContent smsContent;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		initViews();
		setListener();
		initData();
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registration in initData so the observer is removed when the activity is
		// destroyed.
		getContentResolver().unregisterContentObserver(smsContent);
		super.onDestroy();
	}
	/**
	 * When the launching intent carries a "tag" extra equal to this class's simple name, plays the
	 * rotation on container from 90 back to 0 degrees, using a RotationHelper given the login
	 * activity class.
	 */
	public void showView(){
	 Bundle bundle = getIntent().getExtras();
		 if(bundle!=null) {
			 tag = bundle.getString("tag");
			 System.out.println("tag ="+tag);
			 if(tag.equals(JxRegisterActivity.class.getSimpleName())) {
				 rotationHelper = new RotationHelper(this, JxLoginActivity.class);
				 rotationHelper.applyLastRotation(container,90, 0);
			 }
		 }
	}
	private void initViews(){

		titleLeft = (ImageView) getView(R.id.btn_title_left);
		titleRight = (TextView) getView(R.id.btn_title_right);
		container = (ViewGroup)getView(R.id.reg);
		vf= (ViewFlipper) getView(R.id.reg_vf_viewflipper);
		//step0
		View stepOneView =  vf.getChildAt(0);
		// Flipper child 0 holds the phone and password fields, and child 1 holds the code field,
		// the phone label and the resend button.
		etPhoneNumber = (EditTextWithDel) stepOneView.findViewById(R.id.reg_et_phoneNumber);
		etPassword = (EditTextWithDel) stepOneView.findViewById(R.id.reg_et_password);
		btnStep1 = (Button)stepOneView.findViewById(R.id.reg_btn_setp1);

		//step1
		View stepTwoView =  vf.getChildAt(1);
		etVerifyCode = (EditTextWithDel) stepTwoView.findViewById(R.id.reg_et_verifyCode);
		tvPhoneNumber = (TextView) stepTwoView.findViewById(R.id.reg_tv_phoneNumber);
		btnResend = (Button) stepTwoView.findViewById(R.id.reg_btn_resend);
		btnStep2 = (Button) stepTwoView.findViewById(R.id.reg_btn_setp2);
	}

	private void setListener(){
		titleLeft.setOnClickListener(this);
		titleRight.setOnClickListener(this);
		btnStep1.setOnClickListener(this);
		btnStep2.setOnClickListener(this);
		btnResend.setOnClickListener(this);
	}

	private void initData(){
		smsContent = new SmsContent(mContext,etVerifyCode,handler);
		getContentResolver().registerContentObserver(Uri.parse( "content://sms/" ), true,
				smsContent);
	}

	public void doNext() {
		// The index is incremented along with the flip so that mCurrentStepIndex keeps matching
		// the displayed child.
		mCurrentStepIndex++;
		vf.setInAnimation(mContext, R.anim.push_left_in);
		vf.setOutAnimation(mContext, R.anim.push_left_out);
		vf.showNext();
	}

	private void doPrevious(){
		mCurrentStepIndex--;
		vf.setInAnimation(mContext, R.anim.push_right_in);
		vf.setOutAnimation(mContext, R.anim.push_right_out);
		vf.showPrevious();
	}

	private int mReSendTime = 60;
	// Resend countdown: ticks once per second until it resets to 60
	Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Starting from 60, the first tick shows "重新获取(59)" and the last disabled label is
			// "重新获取(1)"; the next tick sees 1, resets to 60 and enables the button again.
			if(mReSendTime>1){
				mReSendTime--;

				btnResend.setEnabled(false);
				btnResend.setText("重新获取("+mReSendTime+")");
				handler.sendEmptyMessageDelayed(0, 1000);
			}else {
				mReSendTime = 60;
				btnResend.setEnabled(true);
				btnResend.setText("重新获取");
			}
		};
	};
	private void getverifyCode(){
		String phoneNumber = etPhoneNumber.getText().toString().trim();
		// The phone number and the value 1 go to doGetCode, and the reply comes back to a listener
		// of type 0.
		HttpApi.getInstance(mContext).doGetCode(phoneNumber, 1, new AsyncResponseListener(0));
	}
	
	public class AsyncResponseListener extends BaseStringHttpResponseListener {
		
		/**
		 * 0 marks a verification-code reply, 1 a registration reply.
		 */
		private int type;
		
		public AsyncResponseListener(int type) {
			super(mContext);
			this.type = type;
		}

		@Override
		public void onSuccess(int statusCode, String content) {
			super.onSuccess(statusCode, content);
			JSONObject object = JSON.parseObject(content);
			JxLogUtil.i("gmx",object.toJSONString());
			if(object.containsKey("status") && object.getIntValue("status") == 1){
				switch (type) {
				case 0:
					// Clearing queued ticks first keeps a single countdown chain, since a second
					// chain would make the number drop twice a second. sendEmptyMessage only
					// queues the tick, so on the main thread the reset to 60 below happens first
					// and the count restarts at 59.
					handler.removeMessages(0);
					handler.sendEmptyMessage(0);
					tvPhoneNumber.setText(etPhoneNumber.getText().toString().trim());
					mReSendTime = 60;
					// A resend from step two stays on step two; only a first request moves
					// forward.
					if (mCurrentStepIndex == STEP_ONE)
						doNext();
					break;
				case 1:
					if(object.containsKey("data")){
						// The data object is mapped onto UserInfo and stored as the current user
						// before the screen closes.
						UserInfo userInfo = object.getObject("data", UserInfo.class);
						JxUserInfoUtil.setUserInfo(mContext, userInfo);
						ToastUntil.showShortToast(mContext, "注册成功");
						mContext.finish();
					}
					break;
				default:
					break;
				}
			}else{
				if(object.containsKey("msg"))
					ToastUntil.showShortToast(mContext, object.getString("msg"));
			}
		}

		@Override
		public void onFailure(int statusCode, String content, Throwable error) {
			super.onFailure(statusCode, content, error);
		}
	}

	/**
	 * Checks the phone number first, then the password, and shows a toast only for the first
	 * failure; returns true only when both pass. The password must be 6 to 16 ASCII letters or
	 * digits, so "abc123" passes while "abc12" and "abc_123" fail.
	 */
	private boolean verify(String phoneNumber, String password){
		// Needs 11 digits: a leading 1, then 3-9, then nine digits.
		if (!phoneNumber.matches("^1[3-9][0-9]{9}$")) {
			ToastUntil.showShortToast(mContext, "请输入正确的手机号");
			return false;
		} else if (!password.matches("^[a-zA-Z0-9]{6,16}$")) {
			ToastUntil.showShortToast(mContext, "请输入6-16位数字、字母及组合的密码");
			return false;
		} else{
			return true;
		}
	}
	@Override
	public void onClick(View v) {
		// Both fields are read on every click, and step two's registration posts these step-one
		// values together with the code.
		String phoneNumber = etPhoneNumber.getText().toString().trim();
		String password = etPassword.getText().toString().trim();
		switch (v.getId()) {
		case R.id.btn_title_left:
			// On step one the back arrow leaves the screen; on step two it returns to step one.
			if(mCurrentStepIndex==STEP_ONE)
				finish();
			else
				doPrevious();
			break;
		case R.id.btn_title_right://转到登录界面
			// Starts the 0 to -90 degree rotation on container, with a RotationHelper given the
			// login activity class.
			rotationHelper = new RotationHelper(this,JxLoginActivity.class);
			rotationHelper.applyRotation(container,0, -90);
			break;
		case R.id.reg_btn_setp1:
			if(!verify(phoneNumber, password)){
				break;
			}
			// If the number matches the one already shown on step two and the countdown is still
			// running (below 60), the earlier code is reused and no new request is made.
			if(phoneNumber.equals(tvPhoneNumber.getText().toString()) && mReSendTime < 60){
				doNext();
			}else{
				if(verify(phoneNumber, password)){
					getverifyCode();
				}
			}
			break;
		case R.id.reg_btn_resend:
			getverifyCode();
			break;
		case R.id.reg_btn_setp2:
			String verifyCode = etVerifyCode.getText().toString().trim();
			// An empty code is rejected here on the device; any other check of the code is left to
			// the server.
			if (TextUtils.isEmpty(verifyCode)) {
				ToastUntil.showShortToast(mContext, "验证码不能为空");
				break;
			}
			HttpApi.getInstance(mContext).doRegisterPost(mContext,phoneNumber, password, verifyCode,new AsyncResponseListener(1));
			break;
		default:
			break;
		}
	}
}
