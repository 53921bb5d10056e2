/*
 * Runs login by phone number and SMS code. A valid number requests a code, and a successful
 * request starts a once-per-second countdown on the resend button; the login button posts the
 * number and the typed code. Both server replies go through AsyncResponseListener, whose type
 * picks the branch. On login success the returned user data is stored via JxUserInfoUtil, and
 * onLogin, registered with JxUserInfoUtil as the login listener, sets result 101 and closes the
 * screen. An SMS content observer, given the code field and the countdown handler, is registered
 * in initData and released in onDestroy.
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
import com.jx.zhagen.model.UserInfo;
import com.jx.zhagen.utils.JxJsonUtils;
import com.jx.zhagen.utils.JxLogUtil;
import com.jx.zhagen.utils.JxUserInfoUtil;
import com.jx.zhagen.utils.SmsContent;
import com.jx.zhagen.utils.ToastUntil;
import com.jx.zhagen.views.EditTextWithDel;

public class JxSmsLoginAcivity extends BaseActivity implements View.OnClickListener,JxUserInfoUtil.OnLoginListener {
    private ImageView titleLeft;
    private EditTextWithDel etPhoneNumber;
    private EditTextWithDel etVerifyCode;
    private Button btnResend;
    private Button btnSmsLogin;

    private final  int GETVERIFY=0;
    private final int SMSLOGIN = 1;

    JxUserInfoUtil mJxUserInfoUtil;
    private String mFrom="";
    private SmsContent mSmsContent;
    /**
     * Seconds left before a new code may be requested; the handler counts it down and resets it to
     * 60 when the countdown ends.
     */
    private int mReSendTime = 60;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_login);

        // Views must be looked up first, because setListener and initData use them.
        initViews();
        setListener();
        initData();
    }

    private void initViews(){
        titleLeft = getView(R.id.btn_title_left);
        etPhoneNumber = getView(R.id.smslogin_et_phoneNumber);
        etVerifyCode  = getView(R.id.smsLogin_et_verifyCode);
        btnResend     = getView(R.id.smsLogin_btn_resend);
        btnSmsLogin   = getView(R.id.btn_smslogin);
    }
    private void setListener(){
        titleLeft.setOnClickListener(this);
        btnResend.setOnClickListener(this);
        btnSmsLogin.setOnClickListener(this);
        mJxUserInfoUtil = new JxUserInfoUtil();
        // Registers this activity for the onLogin and onLogout callbacks through a static method
        // of JxUserInfoUtil.
        JxUserInfoUtil.setOnLoginListener(this);
    }
    private void initData(){
        mFrom = mContext.getIntent().getStringExtra("from");

        //短信验证码监听
        mSmsContent = new SmsContent(mContext,etVerifyCode,handler);
        // Observes the SMS provider and its descendants (notifyForDescendants is true); onDestroy
        // must unregister it, or it stays registered after the activity is gone.
        getContentResolver().registerContentObserver(
                Uri.parse("content://sms/"), true,
                mSmsContent);

    }
    @Override
    public void onClick(View v) {
        String phoneNumber = etPhoneNumber.getText().toString().trim();
        switch (v.getId()){
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.smsLogin_btn_resend://重新获取
                // Accepts exactly 11 digits, starting with 1 and then 3 to 9: 13812345678 passes,
                // while 12812345678 and 1381234567 fail.
                if(phoneNumber.matches("^1[3-9][0-9]{9}$")) {
                    //发送短信
                    HttpApi.getInstance(mContext).doGetCode(phoneNumber, -1, new AsyncResponseListener(GETVERIFY));
                }else{
                    ToastUntil.showShortToast(this, "请输入正确的手机号");
                }
                break;
            case R.id.btn_smslogin://登陆
                String verifycode = etVerifyCode.getText().toString().trim();
                if(TextUtils.isEmpty(verifycode)){
                    ToastUntil.showShortToast(this,"验证码不能为空");
                    return;
                }
                HttpApi.getInstance(this).doSmsLoginPost(this,phoneNumber,verifycode,new AsyncResponseListener(SMSLOGIN));
                break;
        }
    }

    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Counts down from 60. Each message lowers the count and reposts itself one second
            // later, so the button shows 59 down to 1. The message that arrives with the count at
            // 1 resets it to 60 and re-enables the button and the phone field.
            if(mReSendTime>1){
                mReSendTime--;
                btnResend.setEnabled(false);
                btnResend.setText("重新获取("+mReSendTime+")");
                handler.sendEmptyMessageDelayed(0,1000);
                etPhoneNumber.setEnabled(false);
            }else{
                mReSendTime = 60;
                btnResend.setEnabled(true);
                etPhoneNumber.setEnabled(true);
                btnResend.setText("重新获取");
            }
        }
    };


    @Override
    protected void onDestroy() {
        if(mSmsContent != null){
            getContentResolver().unregisterContentObserver(mSmsContent);
        }
        super.onDestroy();
    }

    //回调方法
    @Override
    public void onLogin(UserInfo userInfo){
            JxLogUtil.e("gmx   mContext.setResult(108) smsLogin;");
            // Returns result code 101 to the calling screen and closes the login screen.
            mContext.setResult(101);
            mContext.finish();
    }


    @Override
    public void onLogout(UserInfo userInfo) {

    }

    /**
     * Handles both server replies; type is GETVERIFY or SMSLOGIN and decides what a status-1 reply
     * triggers.
     */
    public class AsyncResponseListener extends BaseStringHttpResponseListener {
        private int type;//0：获取验证码；1：短信登录
        public AsyncResponseListener(int type) {
            super(JxSmsLoginAcivity.this.mContext);
            this.type = type;
        }
        @Override
        public void onSuccess(int statusCode, String content) {
            JxJsonUtils mUtils = new JxJsonUtils();
            mUtils.JsonException(content);
            JSONObject json = JSON.parseObject(content);
            JxLogUtil.i("gmx: " + json.toJSONString());

            // Only status 1 counts as success; any other status, or a missing one, falls to the
            // else branch, which shows the server's msg if one is present.
            if(json.containsKey("status")&&json.getIntValue("status")==1) {
                switch (type) {
                    case GETVERIFY://发送短信成功
                        // Starts the resend countdown only after the code request has succeeded.
                        handler.sendEmptyMessage(0);
                        break;
                    case SMSLOGIN://登陆成功
                        if(json.containsKey("data")) {
                            UserInfo mUserInfo  = json.getObject("data",UserInfo.class);
                            // Saves the parsed user; the result code and closing happen in
                            // onLogin, not here.
                            JxUserInfoUtil.setUserInfo(JxSmsLoginAcivity.this.mContext,mUserInfo);
                        }
                        break;

                }
            }else{
                if(json.containsKey("msg")){
                    ToastUntil.showShortToast(JxSmsLoginAcivity.this.mContext, json.getString("msg"));
                }
            }
        }
    }
}
