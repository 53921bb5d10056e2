/*
 * Lets a logged-in user change the password by entering the old password and the new one twice.
 * onClick routes the commit button to changePassword, which checks the three inputs in order. When
 * all checks pass, it sends them with the stored user id and API key through HttpApi, and
 * AsyncResponseListener reports the server's answer. The SMS entry opens JxSetPasswordAcivity and
 * closes this screen; the title image just closes it.
 */
package com.jx.zhagen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jx.zhagen.R;
import com.jx.zhagen.http.BaseStringHttpResponseListener;
import com.jx.zhagen.http.HttpApi;
import com.jx.zhagen.utils.JxLogUtil;
import com.jx.zhagen.utils.JxUserInfoUtil;
import com.jx.zhagen.utils.ToastUntil;
import com.jx.zhagen.views.EditTextWithDel;

/**
 * 通过原密码来修改密码
 * 
 * 
 */
public class JxChangePasswordAcivity extends BaseActivity implements
		View.OnClickListener {

	private ImageView titleLeft;
	private EditTextWithDel etOldPassword;
	private EditTextWithDel etNewPassword;
	private EditTextWithDel etRepNewPassword;
	private Button btnCommit;
	private LinearLayout llSms;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_password);
		initViews();
		setListener();
		initData();
	}

	private void initViews() {
		titleLeft = (ImageView) getView(R.id.btn_title_left);
		etOldPassword = (EditTextWithDel) getView(R.id.et_oldPassword);
		etNewPassword = (EditTextWithDel) getView(R.id.et_newPassword);
		etRepNewPassword = (EditTextWithDel) getView(R.id.et_repNewPassword);
		btnCommit = (Button) getView(R.id.btn_commit);
		llSms = (LinearLayout) getView(R.id.ll_sms_login);
	}

	private void setListener() {
		btnCommit.setOnClickListener(this);
		llSms.setOnClickListener(this);
		titleLeft.setOnClickListener(this);
	}

	private void initData() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_title_left:
			finish();
			break;
		case R.id.btn_commit:
			changePassword();
			break;
		case R.id.ll_sms_login:
			// Calling finish() removes this screen, so going back from JxSetPasswordAcivity does
			// not return here.
			startActivity(new Intent(mContext, JxSetPasswordAcivity.class));
			finish();
			break;

		}

	}

	/**
	 * 修改密码
	 */
	private void changePassword() {
		// The inputs are trimmed first, so leading or trailing spaces are neither validated nor
		// sent.
		String oldPassword = etOldPassword.getText().toString().trim();
		String newPassword = etNewPassword.getText().toString().trim();
		String repNewPassword = etRepNewPassword.getText().toString().trim();
		// Checks stop at the first failure, and the old password is only checked for being
		// non-empty. Each new-password field must be 6 to 16 ASCII letters or digits: "abc12" or
		// "abc 123" fails and clears both fields, while "abc123" passes. A mismatch between two
		// valid entries clears only the repeat field.
		if (TextUtils.isEmpty(oldPassword)) {
			ToastUntil.showShortToast(mContext, "原密码不能为空");
		} else if (!newPassword.matches("^[a-zA-Z0-9]{6,16}$")
				|| !repNewPassword.matches("^[a-zA-Z0-9]{6,16}$")) {
			ToastUntil.showShortToast(mContext, "请输入6-16位数字、字母及组合的密码");
			etNewPassword.setText("");
			etRepNewPassword.setText("");
			etNewPassword.setFocusableInTouchMode(true);
		} else if (!newPassword.equals(repNewPassword)) {
			ToastUntil.showShortToast(mContext, "两次输入密码不一致");
			etRepNewPassword.setText("");
			etRepNewPassword.setFocusableInTouchMode(true);
		} else {
			// userId and APIKEY come from JxUserInfoUtil, and the repeated password is sent along
			// with the new one.
			String userId = JxUserInfoUtil.getUserId(mContext);
			String APIKEY = JxUserInfoUtil.getAPIKEY(mContext);
			HttpApi.getInstance(mContext).changePassWord(oldPassword,
					newPassword, repNewPassword, userId, APIKEY,
					new AsyncResponseListener());
		}
	}

	/**
	 * 返回结果
	 */
	public class AsyncResponseListener extends BaseStringHttpResponseListener {

		public AsyncResponseListener() {
			super(mContext);
		}

		/**
		 * A status of 1 means success: a toast is shown and mContext is finished. Any other reply
		 * shows the server's msg if there is one; a reply with neither key gives no feedback.
		 */
		@Override
		public void onSuccess(int statusCode, String content) {
			super.onSuccess(statusCode, content);
			JSONObject jsonObject = JSON.parseObject(content);
			JxLogUtil.i("gmx", jsonObject.toJSONString());
			if (jsonObject.containsKey("status")
					&& jsonObject.getIntValue("status") == 1) {
				ToastUntil.showShortToast(mContext, "修改成功");
				mContext.finish();
			} else if (jsonObject.containsKey("msg")) {
				ToastUntil.showShortToast(mContext,
						jsonObject.getString("msg"));
			}
		}

	}
}
