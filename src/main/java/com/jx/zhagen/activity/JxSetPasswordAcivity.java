/*
 * Lets a signed-in user set a new password after confirming an SMS verification code. Resend asks
 * the server for a code, and on status 1 the handler starts a 60-second countdown on the resend
 * button, re-posting itself once a second. An SmsContent observer, registered on the SMS content
 * URI in initData, gets the code field and the same handler, and onDestroy unregisters it. Commit
 * checks the code and both password fields locally, then sends them with the stored phone, user id
 * and API key. A successful reply sets the normal-login flag and closes the screen.
 */
package com.jx.zhagen.activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jx.zhagen.R;
import com.jx.zhagen.http.BaseStringHttpResponseListener;
import com.jx.zhagen.http.HttpApi;
import com.jx.zhagen.utils.JxLogUtil;
import com.jx.zhagen.utils.JxUserInfoUtil;
import com.jx.zhagen.utils.SmsContent;
import com.jx.zhagen.utils.ToastUntil;
import com.jx.zhagen.views.EditTextWithDel;

public class JxSetPasswordAcivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Request tags passed to AsyncResponseListener, so one listener class can tell the code
	 * request from the password request in onSuccess.
	 */
	private final int GET_VERIFYCODE = 1;
	private final int SET_PASSWORD = 2;// 设置密码
	private ImageView titleLeft;
	private EditTextWithDel etNewPassword;
	private EditTextWithDel etRepNewPassword;
	private EditTextWithDel etVerifyCode;

	private Button btnResend;
	private Button btnCommit;
	private SmsContent smsContent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_password);
		initViews();
		setListener();
		// initData needs etVerifyCode, so it must run after initViews.
		initData();
	}

	private void initViews() {
		etNewPassword = (EditTextWithDel) getView(R.id.et_newPassword);
		etRepNewPassword = (EditTextWithDel) getView(R.id.et_repNewPassword);
		etVerifyCode = (EditTextWithDel) getView(R.id.et_verifyCode);
		btnResend = (Button) getView(R.id.btn_resend);
		btnCommit = (Button) getView(R.id.btn_commit);
		titleLeft = (ImageView)getView(R.id.btn_title_left);
	}

	private void setListener() {
		btnResend.setOnClickListener(this);
		btnCommit.setOnClickListener(this);
		titleLeft.setOnClickListener(this);
	}

	private void initData() {
		// 注册短信变化监听
		smsContent = new SmsContent(mContext, etVerifyCode, handler);
		// The true argument also reports changes under descendant URIs of the SMS tree.
		this.getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true,
				smsContent);
	}

	@Override
	protected void onDestroy() {
		if (smsContent != null) {
			// Unregistering here keeps the observer from staying registered after the activity is
			// gone; nulling it makes a repeated call do nothing.
			this.getContentResolver().unregisterContentObserver(smsContent);
			smsContent = null;
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_title_left:
			finish();
			break;
		case R.id.btn_commit:
			// 设置密码
			setPassword();
			break;
		case R.id.btn_resend:
			// 重新获取验证码
			getVerifyCode();
			break;
		default:
			break;
		}
	}

	/**
	 * 获取验证码
	 */
	private void getVerifyCode() {
		String phone = JxUserInfoUtil.getMobile(mContext);
		// Uses the mobile number stored for the signed-in user, not anything typed on this screen.
		HttpApi.getInstance(mContext).doGetCode(phone, 0, new AsyncResponseListener(GET_VERIFYCODE));
	}

	/**
	 * 设置密码
	 */
	private void setPassword() {
		// 设置密码请求参数
		String verifyCode = etVerifyCode.getText().toString().trim();
		String newPassword = etNewPassword.getText().toString().trim();
		String repNewPassword = etRepNewPassword.getText().toString().trim();

		// The checks run in order and stop at the first failure: empty code, then password format,
		// then mismatch.
		if (TextUtils.isEmpty(verifyCode)) {
			ToastUntil.showShortToast(mContext, "验证码不能为空");
		} else if (!newPassword.matches("^[a-zA-Z0-9]{6,16}$")
				|| !repNewPassword.matches("^[a-zA-Z0-9]{6,16}$")) {
			// The pattern accepts 6 to 16 ASCII letters or digits after trimming; for example
			// "abc12" (5 chars) or "abc_123" fails, and both fields are cleared.
			ToastUntil.showShortToast(mContext, "请输入6-16位数字、字母及组合的密码");
			etNewPassword.setText("");
			etRepNewPassword.setText("");
			etNewPassword.setFocusableInTouchMode(true);
		} else if (!newPassword.equals(repNewPassword)) {
			ToastUntil.showShortToast(mContext, "两次输入密码不一致");
			// Only the repeat field is cleared, because both entries already passed the format
			// check.
			etRepNewPassword.setText("");
			etRepNewPassword.setFocusableInTouchMode(true);
		}else{

		String phone = JxUserInfoUtil.getMobile(mContext);
		String userId = JxUserInfoUtil.getUserId(mContext);
		String apikey = JxUserInfoUtil.getAPIKEY(mContext);
		// The tag routes the reply to the SET_PASSWORD branch of the listener.
		HttpApi.getInstance(mContext).setPassWord(newPassword, verifyCode, phone, userId, apikey, new AsyncResponseListener(SET_PASSWORD));
		}
	}
	
	/**
	 * Seconds left before resend is allowed again; it is reset to 60 when the countdown ends and
	 * when a new code request succeeds.
	 */
	private int mReSendTime = 60;

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			// Each message decrements the value and schedules the next one a second later until it
			// reaches 1. From 60, 59 messages show (59) down to (1), and the 60th restores the
			// button.
			if (mReSendTime > 1) {
				mReSendTime--;
				btnResend.setEnabled(false);
				btnResend.setText("重新获取(" + mReSendTime + ")");
				handler.sendEmptyMessageDelayed(0, 1000);
			} else {
				mReSendTime = 60;
				btnResend.setEnabled(true);
				btnResend.setText("重新获取");
			}
		};
	};
	
	public class AsyncResponseListener extends BaseStringHttpResponseListener {
		
		private int type;
		
		public AsyncResponseListener(int type) {
			super(mContext);
			this.type = type;
		}

		@Override
		public void onSuccess(int statusCode, String content) {
			super.onSuccess(statusCode, content);
			JSONObject data = JSON.parseObject(content);
			JxLogUtil.i("gmx", data.toJSONString());
			// A missing status counts as failure, and the status must equal 1 exactly.
			boolean status = !data.containsKey("status") ? false
					: data.getIntValue("status") == 1;
			if (status) {
				switch (type) {
					case GET_VERIFYCODE:
						// The message is queued, not run here, so setting mReSendTime afterwards
						// still makes the countdown start from 60.
						handler.sendEmptyMessage(0);
						mReSendTime =60;
						break;
					case SET_PASSWORD:
						// Success also needs a data key; without one nothing is shown and the
						// screen stays open.
						if(data.containsKey("data")){
							ToastUntil.showShortToast(mContext, "设置成功");
							JxUserInfoUtil.setNormalLogin(mContext, true);
							mContext.finish();
						}
						break;
			
					default:
						break;
				}
			} else {
				// A failure shows the server's msg only when one is present.
				if (data.containsKey("msg")) {
					ToastUntil.showShortToast(mContext, data.getString("msg"));
				}
			}
		}

		@Override
		public void onFailure(int statusCode, String content, Throwable error) {
			super.onFailure(statusCode, content, error);
		}
	}
}
