/*
 * Shows a phone-and-password login form inside JxLoginAndRegActivity and, on a successful login,
 * stores the returned UserInfo and closes the host. The "from" extra on the host's intent decides
 * which result code is set before closing. onCreateView finds the views, attaches click handling
 * and reads that extra, in that order. The fragment also registers itself as the static login
 * listener of JxUserInfoUtil, so its onLogin handles the "map" case, and it clears that
 * registration in onDestroyView.
 */
package com.jx.zhagen.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jx.zhagen.R;
import com.jx.zhagen.activity.JxLoginAndRegActivity;
import com.jx.zhagen.activity.JxSmsLoginAcivity;
import com.jx.zhagen.http.BaseStringHttpResponseListener;
import com.jx.zhagen.http.HttpApi;
import com.jx.zhagen.model.UserInfo;
import com.jx.zhagen.utils.JxLogUtil;
import com.jx.zhagen.utils.JxUserInfoUtil;
import com.jx.zhagen.utils.ToastUntil;
import com.jx.zhagen.views.EditTextWithDel;

public class JxLoginFragment extends Fragment implements View.OnClickListener, JxUserInfoUtil.OnLoginListener{

	private ImageView titleLeft;
	private TextView titleRight;
	private EditTextWithDel phoneNumber,password;
	private Button btnLogin;
	private LinearLayout llSmsLogin;
	/**
	 * Set in onAttach by casting the attaching activity, so attaching this fragment to any other
	 * activity throws ClassCastException.
	 */
	private JxLoginAndRegActivity mContext;
	/**
	 * Overwritten by initData with the host intent's "from" extra, which is null when the extra is
	 * absent, so every comparison checks TextUtils.isEmpty first.
	 */
	private String mFrom = "";
	JxUserInfoUtil mJxUserInfoUtil;
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mContext = (JxLoginAndRegActivity) activity;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.activity_login, container,
				false);
		
		initViews(rootView);
		// setListener must run after initViews because it calls methods on the views that
		// initViews assigns.
		setListener();
		initData();
				
		return rootView;
	}

	private void initViews(View rootView) {
		titleLeft = (ImageView) rootView.findViewById(R.id.btn_title_left);
		titleRight = (TextView) rootView.findViewById(R.id.btn_title_right);
		phoneNumber = (EditTextWithDel) rootView.findViewById(R.id.login_phoneNumber);
		password = (EditTextWithDel) rootView.findViewById(R.id.login_password);
		btnLogin = (Button) rootView.findViewById(R.id.btn_login);
		llSmsLogin = (LinearLayout) rootView.findViewById(R.id.ll_sms_login);
	}

	private void setListener() {
		titleLeft.setOnClickListener(this);
		titleRight.setOnClickListener(this);
		btnLogin.setOnClickListener(this);
		llSmsLogin.setOnClickListener(this);
	}

	private void initData() {
		mFrom = mContext.getIntent().getStringExtra("from");
		mJxUserInfoUtil = new JxUserInfoUtil();
		// The registration is static and shared, so a later registration replaces this one;
		// onDestroyView sets it back to null.
		JxUserInfoUtil.setOnLoginListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_title_left:
			mContext.finish();
			break;
		case R.id.btn_title_right:
			// Asks the host to replace this page with a new JxRegisterFragment through its
			// rotation transition.
			mContext.applyRotation(true, new JxRegisterFragment(), 0, 90);
			break;
		case R.id.ll_sms_login:
			Intent intent = new Intent(mContext, JxSmsLoginAcivity.class);
			intent.putExtra("from", mFrom);
			// Because the activity's startActivityForResult is called, the result for request code
			// 121 is delivered to the host activity, not to this fragment.
			mContext.startActivityForResult(intent, 121);
			break;
		case R.id.btn_login:
			String phone = phoneNumber.getText().toString().trim();
			String psd = password.getText().toString().trim();
			// verify has already shown a toast for the bad field, so no request is sent.
			if (!verify(phone, psd))
				break;
			HttpApi.getInstance(mContext).doLoginPost(mContext, phone, psd,
					new AsyncResponseListener());
			
			break;

		default:
			break;
		}
	}
	/**
	 * 登录界面editView 输入内容的校验
	 */

	private boolean verify(String phone, String psd) {
		boolean flag = false;
		// Eleven digits: a leading 1, then 3-9, then nine digits, for example 13812345678. The
		// password only has to be non-empty after trimming.
		if (!phone.matches("^1[3-9][0-9]{9}$")) {
			ToastUntil.showShortToast(mContext, "请输入正确的手机号");
		} else if (TextUtils.isEmpty(psd)) {
			ToastUntil.showShortToast(mContext, "密码不能空");
		} else {
			flag = true;
		}
		return flag;
	}
	public class AsyncResponseListener extends BaseStringHttpResponseListener {

		public AsyncResponseListener() {
			super(mContext);
		}

		@Override
		public void onSuccess(int statusCode, String responseBody) {
			JSONObject jSONObject = JSON.parseObject(responseBody);
			super.onSuccess(statusCode, responseBody);
			JxLogUtil.i("gmx",jSONObject.toJSONString());
			// Only a "status" of 1 counts as success; a missing key or any other value goes to the
			// message branch.
			if (jSONObject.containsKey("status") && jSONObject.getIntValue("status") == 1) {
				UserInfo userInfo = jSONObject.getObject("data", UserInfo.class);
				JxUserInfoUtil.setUserInfo(mContext,userInfo);
				// Each caller tag maps to a result code: "houseDetail_yuyue" gets 100 and
				// "houseDetail_guanzhu" gets 108. "map" neither sets a result nor finishes here,
				// and any other or missing tag just finishes.
				if(!TextUtils.isEmpty(mFrom) && mFrom.equals("houseDetail_yuyue")) {
					mContext.setResult(100);
					mContext.finish();
				}
				else if(!TextUtils.isEmpty(mFrom) && mFrom.equals("houseDetail_guanzhu")) {
					mContext.setResult(108);
					mContext.finish();
				} else if(!TextUtils.isEmpty(mFrom) && mFrom.equals("map")){
					
				} 
				else {
					mContext.finish();
				}
			}
			else {
				// A failed response with no "msg" key gives no feedback at all.
				if(jSONObject.containsKey("msg")) {
					ToastUntil.showShortToast(mContext, jSONObject.getString("msg"));
				}
				
			}

		}

	}

	@Override
	public void onLogin(UserInfo userInfo) {
		// Only the "map" caller is closed from this callback, with result 108. Every other caller
		// is handled in AsyncResponseListener.onSuccess.
		if(!TextUtils.isEmpty(mFrom) && mFrom.equals("map")){
			JxLogUtil.e("map", "mContext.setResult(108);");
			mContext.setResult(108);
			mContext.finish();
		} 
	}
	@Override
	public void onLogout(UserInfo userInfo) {
		
	}

	@Override
	public void onDestroyView() {
		// Cleared before the view is torn down so the shared listener no longer points at this
		// fragment.
		JxUserInfoUtil.setOnLoginListener(null);
		super.onDestroyView();
	}
	
}
