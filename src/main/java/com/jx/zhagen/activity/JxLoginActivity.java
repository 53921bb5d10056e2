/*
 * Handles password login: it checks the phone number and password, posts them through HttpApi, and
 * on a status of 1 saves the returned UserInfo and closes with a result code chosen by the "from"
 * extra. The title buttons close the screen or start a rotation toward the register screen, and
 * the SMS login entry opens JxSmsLoginAcivity for a result. A result of 101 from there closes this
 * screen as well. This activity is also registered as the static login listener and closes when a
 * login arrives while "from" is "map".
 */
package com.jx.zhagen.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jx.zhagen.R;
import com.jx.zhagen.http.BaseStringHttpResponseListener;
import com.jx.zhagen.http.HttpApi;
import com.jx.zhagen.model.UserInfo;
import com.jx.zhagen.utils.JxLogUtil;
import com.jx.zhagen.utils.JxUserInfoUtil;
import com.jx.zhagen.utils.ToastUntil;
import com.jx.zhagen.views.EditTextWithDel;
import com.jx.zhagen.views.RotationHelper;

/**
 * 登录界面
 *
 */

public class JxLoginActivity extends BaseActivity implements View.OnClickListener,JxUserInfoUtil.OnLoginListener {
    private EditTextWithDel phoneNumber;
    private EditTextWithDel password;
    private Button btnLogin;
    private LinearLayout llSmsLogin;
    private ImageView titleLeft;
    private TextView titleRight;
    /**
     * Caller key from the "from" extra. It chooses the result code set before finishing.
     */
    private String mFrom = "";
    JxUserInfoUtil mJxUserInfoUtil;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initView();
        setListener();
        initData();
    }
    private void initView() {
        titleLeft = (ImageView) getView(R.id.btn_title_left);
        titleRight = (TextView) getView(R.id.btn_title_right);
        phoneNumber = (EditTextWithDel) getView(R.id.login_phoneNumber);
        password = (EditTextWithDel) getView(R.id.login_password);
        btnLogin = (Button) getView(R.id.btn_login);
        llSmsLogin = (LinearLayout) getView(R.id.ll_sms_login);
        container = (ViewGroup) getView(R.id.login);
    }
    private void setListener() {
        titleLeft.setOnClickListener(this);
        titleRight.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        llSmsLogin.setOnClickListener(this);
    }

    /**
     * Reads the "tag" extra. When it equals this class's simple name, the container finishes a
     * rotation from -90 to 0 degrees.
     */
    public void showView() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            tag = bundle.getString("tag");
            System.out.println("tag =" + tag);

            if (JxLoginActivity.class.getSimpleName().equals(tag)) {
                rotationHelper = new RotationHelper(this, JxRegisterActivity.class);
                rotationHelper.applyLastRotation(container, -90, 0);
            }
        }

    }

    private void initData() {
        mFrom = getIntent().getStringExtra("from");
        mJxUserInfoUtil = new JxUserInfoUtil();
        // The listener is set statically on JxUserInfoUtil, so onLogin is reached through that
        // class rather than through the mJxUserInfoUtil instance.
        JxUserInfoUtil.setOnLoginListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.btn_title_right:
                rotationHelper = new RotationHelper(this, JxRegisterActivity.class);
                rotationHelper.applyRotation(container, 0, 90);
                break;
            case R.id.ll_sms_login:
                // Opened with request code 0. onActivityResult finishes this screen when it
                // returns result 101.
                startActivityForResult(new Intent(mContext,JxSmsLoginAcivity.class),0);
                break;
            case R.id.btn_login:
                String number = phoneNumber.getText().toString().trim();
                String pass = password.getText().toString().trim();
                // The request is only posted when verify passes. The reply is handled in
                // AsyncResponseListener.onSuccess.
                if (verify(number, pass)) {
                    HttpApi.getInstance(mContext).doLoginPost(mContext,number, pass, new AsyncResponseListener());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Checks the number first, so the empty-password message only shows once the number is valid.
     * The number needs 11 digits, start with 1 and have 3-9 second: "13812345678" passes and
     * "12812345678" fails.
     */
    private boolean verify(String number, String pass) {
        boolean flag = false;
        if (!number.matches("^1[3-9][0-9]{9}$")) {
        	ToastUntil.showShortToast(mContext, "请输入正确的手机号");
        } else if (TextUtils.isEmpty(pass)) {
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
        public void onSuccess(int i, String s) {
            // The body is parsed before super.onSuccess runs.
            JSONObject jsonObject = JSON.parseObject(s);
            super.onSuccess(i, s);
            JxLogUtil.i("gmx", jsonObject.toJSONString());
            // Only a "status" of 1 counts as success. The "data" object is mapped to UserInfo and
            // stored.
            if (jsonObject.containsKey("status")&&jsonObject.getIntValue("status") == 1) {
            	UserInfo info = jsonObject.getObject("data", UserInfo.class);
                JxUserInfoUtil.setUserInfo(mContext,info);

                // "map" gives RESULT_OK, "houseDetail_yuyue" gives 100 and "houseDetail_guanzhu"
                // gives 108. Any other value, or none, finishes without setting a result.
                if (!TextUtils.isEmpty(mFrom)&&mFrom.equals("map")) {
                	mContext.setResult(Activity.RESULT_OK);
                	mContext.finish();
                } else {
                	if (!TextUtils.isEmpty(mFrom)&&mFrom.equals("houseDetail_yuyue")) {
                		mContext.setResult(100);
                		mContext.finish();
                	} else if (!TextUtils.isEmpty(mFrom)&&mFrom.equals("houseDetail_guanzhu")) {
                		mContext.setResult(108);
                		mContext.finish();
                	}else{
                		mContext.finish();
                	}
				}
       
           } else if(jsonObject.containsKey("msg")){
        	   ToastUntil.showShortToast(mContext, jsonObject.getString("msg"));
        	}
        }
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the result code is checked, so 101 from any started activity closes this screen.
		if (resultCode == 101) {
			finish();
		}
	}

	@Override
	public void onLogin(UserInfo loginInfo) {
		// Only a "map" caller is answered here, with RESULT_OK.
		if (!TextUtils.isEmpty(mFrom)&&mFrom.equals("map")) {
			mContext.setResult(Activity.RESULT_OK);
			mContext.finish();
		}
	} 
	@Override
	public void onLogout(UserInfo loginInfo) {
		
	}
}
