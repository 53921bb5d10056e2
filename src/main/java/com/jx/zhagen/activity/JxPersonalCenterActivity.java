/*
 * Personal center screen. Each time it starts, it switches between a logged-out header with a
 * login button and a logged-in header showing a masked phone number and the display name. Row taps
 * open the matching activity. The service-phone row opens a reusable dialog that hands a number to
 * the dialer. The back key toggles an exit dialog instead of leaving. Because initData runs in
 * onStart, coming back from login or profile screens refreshes the header without recreating the
 * activity.
 */
package com.jx.zhagen.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jx.zhagen.R;
import com.jx.zhagen.model.UserInfo;
import com.jx.zhagen.utils.JxLogUtil;
import com.jx.zhagen.utils.JxUserInfoUtil;
import com.jx.zhagen.utils.UMengStatistics;
import com.jx.zhagen.views.OutScrollView;

/**
 * 个人中心
 *
 */
public class JxPersonalCenterActivity extends BaseActivity implements
        View.OnClickListener {
    private RelativeLayout rlMyFavorites;
    private RelativeLayout rlMessage;
    private RelativeLayout rlFeedback;
    private RelativeLayout rlservicePhone;
    private RelativeLayout rlAbout;
    private RelativeLayout rlSetting;
    private TextView tvPhoneNumber;
    private TextView tvName;
    private LinearLayout llProfile;
    private RelativeLayout rlUnLogin;
    private RelativeLayout rlLogin;
    private Button btnLoginAndReg;
    private TextView tvLoginPrompt;
    /**
     * Shown only to logged-in users; initData toggles it together with the login header.
     */
    private RelativeLayout rlMyCoupon;//我的点券
    /**
     * Declared but not looked up in initViews, so these stay null.
     */
    private OutScrollView scrollView;
    private RelativeLayout mHeader;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_center);
        initViews();
        setListener();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        btnLoginAndReg = (Button) getView(R.id.btn_loginAndReg);
        rlUnLogin = (RelativeLayout) getView(R.id.rl_unlogin);
        rlLogin = (RelativeLayout) getView(R.id.rl_login);
        rlMyFavorites = (RelativeLayout) getView(R.id.rl_my_favorites);
        rlMessage = (RelativeLayout) getView(R.id.rl_message_notification);
        rlFeedback = (RelativeLayout) getView(R.id.rl_feedback);
        rlservicePhone = (RelativeLayout) getView(R.id.rl_customerService_phone);
        rlAbout = (RelativeLayout) getView(R.id.rl_about_zhagen);
        rlSetting = (RelativeLayout) getView(R.id.rl_setting);
        tvPhoneNumber = (TextView) getView(R.id.center_tv_phoneNumber);
        tvName = (TextView) getView(R.id.center_tv_name);
        llProfile = (LinearLayout) getView(R.id.ll_profile);
        tvLoginPrompt = (TextView) getView(R.id.center_tv_login_prompt);
        rlMyCoupon = (RelativeLayout) getView(R.id.rl_my_coupon);
    }

    /**
     * 设置监听器
     */
    private void setListener() {
        btnLoginAndReg.setOnClickListener(this);
        rlMyFavorites.setOnClickListener(this);
        rlMessage.setOnClickListener(this);
        rlFeedback.setOnClickListener(this);
        rlservicePhone.setOnClickListener(this);
        rlAbout.setOnClickListener(this);
        rlSetting.setOnClickListener(this);
        rlMyCoupon.setOnClickListener(this);
        llProfile.setOnClickListener(this);
    }

    private void initData(){
        // Read on every onStart so the header tracks logins and logouts made in other screens.
        boolean isLogin = JxUserInfoUtil.isLogin(mContext);
        if(isLogin){
            UserInfo userInfo = JxUserInfoUtil.getUserInfo(mContext);
            // 隐藏手机号中间四位
            tvPhoneNumber.setText(userInfo.MOBILE.substring(0, 3) + "****" + userInfo.MOBILE.substring(7));
            tvName.setText(userInfo.DISPLAY_NAME);
            // The prompt appears only for a login that isJxUserInfoUtil.isNormalLogin rejects, and
            // it is always hidden when logged out.
            tvLoginPrompt.setVisibility(JxUserInfoUtil.isNormalLogin(mContext) ? View.GONE : View.VISIBLE);
        }else{
            tvLoginPrompt.setVisibility(View.GONE);
        }
        rlUnLogin.setVisibility(isLogin ? View.GONE : View.VISIBLE);
        rlLogin.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        rlMyCoupon.setVisibility(isLogin ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_loginAndReg:
                UMengStatistics.clickEvent(mContext,mContext.getResources().getString(R.string.jx_login_click));
                startActivity(new Intent(mContext, JxLoginAndRegActivity.class));
                break;
            case R.id.ll_profile:
                startActivity(new Intent(mContext, JxProfileAcivity.class));
                break;
            case R.id.rl_my_favorites:
                startActivity(new Intent(mContext, JxMyFavoritesAcivity.class));
                break;
            case R.id.rl_my_coupon:
                startActivity(new Intent(mContext, JxMyCouponActivity.class));
                break;
            case R.id.rl_message_notification:
                // No fromType extra is added, so the panoramic list opens on its guide page.
                startActivity(new Intent(mContext, JxPanoramicListAcivity.class));
                break;
            case R.id.rl_feedback:
                startActivity(new Intent(mContext, JxFeedBackActivity.class));
                break;
            case R.id.rl_customerService_phone:
                showDialog();
                break;
            case R.id.rl_about_zhagen:
                startActivity(new Intent(mContext, JxAboutAcivity.class));
                break;
            case R.id.rl_setting:
                startActivity(new Intent(mContext, JxSettingAcivity.class));
                break;
            default:
                break;
        }
    }
    /**
     * Built on the first showDialog call and reused afterwards, so the listeners are attached only
     * once.
     */
    Dialog mDialog;
    private void showDialog() {
        if(mDialog ==null){
            mDialog = new Dialog(this, R.style.weituo_dialog);
            LinearLayout dialogView = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.kuaisuweituo_view,null);
            ((TextView)dialogView.findViewById(R.id.weituo_title)).setText(getResources().getString(R.string.home_kuaisuweituo_phone));
            // The shared dialog layout also holds message and phone views, which are hidden here
            // so only the title and the two buttons remain.
            dialogView.findViewById(R.id.weituo_message).setVisibility(View.GONE);
            dialogView.findViewById(R.id.weituo_phone).setVisibility(View.GONE);
            mDialog.setContentView(dialogView);
            TextView cancleTV = (TextView)dialogView.findViewById(R.id.home_weituo_cancle_btn);
            TextView callTV = (TextView)dialogView.findViewById(R.id.home_weituo_call_btn);
            cancleTV.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });

            callTV.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();

                    // ACTION_DIAL only fills the dialer with the number; the user still places the
                    // call, so no call permission is needed.
                    intent.setAction(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel: 4000123456"));
                    startActivity(intent);
                    mDialog.dismiss();
                }
            });
        }

        mDialog.show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Doing this in onStart rather than onCreate refreshes the header every time the screen
        // becomes visible again.
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean eventFlag = false;
        // Back presses open the exit dialog, or close it if it is already showing, and return true
        // so the default back handling does not finish the activity. Other keys return false.
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && keyCode == KeyEvent.KEYCODE_BACK) {
            JxLogUtil.d("app.log", "person....onkey back....");
            if (!ExitDialog(JxPersonalCenterActivity.this).isShowing()) {
                ExitDialog(JxPersonalCenterActivity.this).show();
            } else {
                ExitDialog(JxPersonalCenterActivity.this).dismiss();
            }
            eventFlag = true;
        }
        return eventFlag;
    }
}
