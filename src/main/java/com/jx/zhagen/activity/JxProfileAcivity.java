/*
 * Shows the signed-in user's profile fields and lets the user change them. onCreate binds views
 * and click listeners once, while onStart reloads the stored UserInfo each time the screen comes
 * to the front, so edits saved by the screens it launches show up on return. The password,
 * nickname, email and gender rows open other activities. Birthday is edited in place through a
 * date dialog that sends the whole UserInfo to HttpApi.updateUserInfo and, on a status of 1,
 * stores it through JxUserInfoUtil. A result code of 110 from a launched screen closes this one
 * too.
 */
package com.jx.zhagen.activity;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jx.zhagen.R;
import com.jx.zhagen.http.BaseStringHttpResponseListener;
import com.jx.zhagen.http.HttpApi;
import com.jx.zhagen.model.UserInfo;
import com.jx.zhagen.utils.DateUtils;
import com.jx.zhagen.utils.JxLogUtil;
import com.jx.zhagen.utils.JxUserInfoUtil;
import com.jx.zhagen.utils.ToastUntil;
import com.jx.zhagen.views.JxDatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class JxProfileAcivity extends BaseActivity implements View.OnClickListener {

	private ImageView titleLeft;
	private RelativeLayout rlChangePassword, rlChangeNickName, rlChangePhone,rlChangeEmail,rlChangeSex,rlChangeBirthday;
	/**
	 * Type codes passed as the "type" extra to JxModifyProfileAcivity, which tell it which field
	 * to edit.
	 */
	private final int  NICKNAME = 1,PHONE = 2,EMAIL = 3,SEX = 4,BIRTHDAY = 5;
	private TextView tvChangeNickName,tvChangePhone,tvChangeEmail,tvChangeSex,tvChangeBirthday;
	/**
	 * Snapshot from JxUserInfoUtil, replaced on each onStart; the birthday dialog edits this
	 * object in place before sending it.
	 */
	private UserInfo userInfo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_profile);
		initViews();
		setListener();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Reloading here rather than in onCreate refreshes the labels after a child activity saves
		// a change and returns.
		initData();
	}
	
	private void initViews(){
		titleLeft = (ImageView) getView(R.id.btn_title_left);
		rlChangePassword = (RelativeLayout) getView(R.id.rl_change_password);
		rlChangeNickName = (RelativeLayout) getView(R.id.rl_change_nickname);
		rlChangePhone = (RelativeLayout) getView(R.id.rl_change_phone);
		rlChangeEmail = (RelativeLayout) getView(R.id.rl_change_email);
		rlChangeSex = (RelativeLayout) getView(R.id.rl_change_sex);
		rlChangeBirthday = (RelativeLayout) getView(R.id.rl_change_birthday);
		
		tvChangeNickName = (TextView) getView(R.id.tv_change_nickname);
		tvChangePhone = (TextView) getView(R.id.tv_change_phone);
		tvChangeEmail = (TextView) getView(R.id.tv_change_email);
		tvChangeSex = (TextView) getView(R.id.tv_change_sex);
		tvChangeBirthday = (TextView) getView(R.id.tv_change_birthday);
	}
	
	private void setListener(){
		rlChangePassword.setOnClickListener(this);
		rlChangeNickName.setOnClickListener(this);
		rlChangeEmail.setOnClickListener(this);
		rlChangeSex.setOnClickListener(this);
		rlChangePhone.setOnClickListener(this);
		rlChangeBirthday.setOnClickListener(this);
		titleLeft.setOnClickListener(this);
	}
	
	private void initData(){
		userInfo = JxUserInfoUtil.getUserInfo(mContext);
		// Each empty field shows "未设置" instead of a blank label.
		tvChangeNickName.setText(TextUtils.isEmpty(userInfo.DISPLAY_NAME)?"未设置":userInfo.DISPLAY_NAME);
		tvChangeEmail.setText(TextUtils.isEmpty(userInfo.EMAIL)?"未设置":userInfo.EMAIL);
		tvChangePhone.setText(TextUtils.isEmpty(userInfo.MOBILE)?"未设置":userInfo.MOBILE);
		// Gender "m" shows 男; any other non-empty value shows 女.
		tvChangeSex.setText(TextUtils.isEmpty(userInfo.GENDER)?"未设置":("m".equals(userInfo.GENDER)?"男":"女"));
		tvChangeBirthday.setText(TextUtils.isEmpty(userInfo.BIRTHDATE)?"未设置":userInfo.BIRTHDATE);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_title_left:
			finish();
			break;
		case R.id.rl_change_password:
			// Accounts that pass isNormalLogin get the change-password screen with request 1;
			// others get the set-password screen with request 2.
			if (JxUserInfoUtil.isNormalLogin(mContext))
				startActivityForResult(new Intent(mContext,JxChangePasswordAcivity.class), 1);
			else
				startActivityForResult(new Intent(mContext,JxSetPasswordAcivity.class), 2);
			break;
		case R.id.rl_change_nickname:
			// Nickname, email and gender share one editor screen and request code 3, and only the
			// "type" extra tells them apart.
			startActivityForResult(new Intent(mContext,JxModifyProfileAcivity.class)
								.putExtra("type", NICKNAME), 3);
			break;
		case R.id.rl_change_email:
			startActivityForResult(new Intent(mContext,JxModifyProfileAcivity.class)
								.putExtra("type", EMAIL), 3);
			break;
		case R.id.rl_change_sex:
			startActivityForResult(new Intent(mContext,JxModifyProfileAcivity.class)
							.putExtra("type", SEX), 3);
			break;
		case R.id.rl_change_birthday:
			updateBrithday();
			break;
		}
	}
	
	private void updateBrithday(){
		// Starts from today when no birthday is stored, otherwise from the stored yyyy-MM-dd date;
		// e.g. "1990-05-17" gives year 1990, month 4 (Calendar months are zero-based) and day 17,
		// which is the same zero-based month the date picker takes.
		final Calendar cal = Calendar.getInstance(Locale.CHINA);
		if(!TextUtils.isEmpty(userInfo.BIRTHDATE))
			cal.setTime(DateUtils.parse(userInfo.BIRTHDATE, "yyyy-MM-dd"));
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
		
        final JxDatePickerDialog dialog = new JxDatePickerDialog(mContext,
                new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                    	cal.set(Calendar.YEAR, year);
						cal.set(Calendar.MONTH, monthOfYear);
						cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
						// Only the in-memory userInfo changes here, with nothing sent from this
						// callback; the request is made by the "设置" button handler. With month 4
						// and day 17 this writes back "1990-05-17".
						userInfo.BIRTHDATE = new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
                    }
                }, year, month, day);
        // Touches outside the dialog do not close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setButton("设置", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Sends the whole userInfo, not just the birthday; AsyncResponseListener handles
				// the reply.
				HttpApi.getInstance(mContext).updateUserInfo(userInfo, new AsyncResponseListener(0));
			}
		});
        dialog.setButton2("取消", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
        dialog.show();
	}
	
	/**
	 * Handles the reply to the birthday update request.
	 */
	public class AsyncResponseListener extends BaseStringHttpResponseListener {
		private int style;
		public AsyncResponseListener(int style) {
			super(mContext);
			this.style = style;
		}

		@Override
		public void onSuccess(int statusCode, String content) {
			super.onSuccess(statusCode, content);
			JSONObject object = JSON.parseObject(content);
			JxLogUtil.i("gmx", object.toJSONString());
			// Only status 1 counts as success, and the label and the stored profile are updated
			// together so the saved copy matches what is shown.
			if (object.containsKey("status") && object.getIntValue("status") == 1) {
				tvChangeBirthday.setText(userInfo.BIRTHDATE);
				JxUserInfoUtil.setUserInfo(mContext, userInfo);
			} else {
				// On any other status the server's msg, if present, is shown and the stored
				// profile is left as it was.
				if (object.containsKey("msg"))
					ToastUntil.showShortToast(mContext, object.getString("msg"));
			}
		}

		@Override
		public void onFailure(int statusCode, String content, Throwable error) {
			super.onFailure(statusCode, content, error);
		}
	}

	@Override
	public void onActivityResult(int requestCode,int resultCode,Intent data){
		JxLogUtil.i("gmx  110  requestCode = "+requestCode+" resultCode="+resultCode);
		// When a launched screen returns result code 110, this screen finishes too; the request
		// code is not checked.
		if (resultCode == 110) {
			finish();
		}
	}
}
