/*
 * Edits one field of the signed-in user's profile: nickname, mobile, email, gender or birthday,
 * chosen by the integer "type" extra. onStart reloads the stored UserInfo and sets up either the
 * single text field or the two gender rows for that type. The right title button checks the input,
 * writes it into that UserInfo and sends the whole object to HttpApi.updateUserInfo. Email takes
 * an extra round trip: validEmail checks the address first, and only a success reply passes it
 * through the handler, which then starts the same update. A successful update saves the UserInfo
 * locally and closes the screen.
 */
package com.jx.zhagen.activity;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.jx.zhagen.views.EditTextWithDel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class JxModifyProfileAcivity extends BaseActivity implements View.OnClickListener {

    private ImageView titleLeft;
    private TextView titleRight;
    private EditTextWithDel mEditText;
    private TextView tvMan,tvWoman,tvTitle;
    private ImageView ivMan,ivWoman;
    private RelativeLayout rlMan,rlWoman;
    private RelativeLayout rlContent;
    private LinearLayout llSex;

    /**
     * Values of the "type" extra. An unknown value matches no case here or in updateUserInfo, so
     * saving posts the reloaded profile unchanged.
     */
    private final int NICKNAME = 1;
    private final int PHONE = 2;
    private final int EMAIL = 3;
    private final int SEX = 4;
    private final int BIRTHDAY = 5;
    private int type = NICKNAME;

    /**
     * Request kinds given to AsyncResponseListener, so one listener class can tell an email-check
     * reply from a profile-update reply.
     */
    private final int VAILD_EMAIL = 11;
    private final int UPDATE_USERINFO = 12;
    /**
     * Reloaded in every onStart. setSex and updateUserInfo write edits into this object before it
     * is sent, and on success it is stored as the current profile.
     */
    private UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_profile);
        initViews();
        setListener();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every start, not once. Returning to the screen therefore reloads the saved
        // profile and the field text, and an unsaved edit or gender choice is discarded.
        initData();
    }

    private void initViews(){
        tvTitle = (TextView) getView(R.id.tv_title_content);
        titleRight = (TextView) getView(R.id.btn_title_right);

        tvMan = (TextView) getView(R.id.tv_sex_man);
        tvWoman = (TextView) getView(R.id.tv_sex_woman);
        titleLeft = (ImageView) getView(R.id.btn_title_left);

        ivMan = (ImageView) getView(R.id.iv_sex_man);
        ivWoman = (ImageView) getView(R.id.iv_sex_woman);

        rlMan = (RelativeLayout) getView(R.id.rl_sex_man);
        rlWoman = (RelativeLayout) getView(R.id.rl_sex_woman);

        rlContent = (RelativeLayout) getView(R.id.rl_content);

        mEditText = (EditTextWithDel) getView(R.id.editText);
        llSex = (LinearLayout) getView(R.id.ll_sex);
    }


    private void setListener(){
        titleRight.setOnClickListener(this);
        titleLeft.setOnClickListener(this);
        rlMan.setOnClickListener(this);
        rlWoman.setOnClickListener(this);
        mEditText.setOnClickListener(this);
    }

    private void initData(){

        userInfo = JxUserInfoUtil.getUserInfo(mContext);

        type = getIntent().getIntExtra("type",NICKNAME);

        // The gender type shows only the two selectable rows; every other type shows only the text
        // field.
        rlContent.setVisibility(type ==SEX?View.GONE:View.VISIBLE);
        llSex.setVisibility(type ==SEX?View.VISIBLE:View.GONE);

        switch (type){
            case NICKNAME:
                tvTitle.setText("修改昵称");
                mEditText.setText(userInfo.DISPLAY_NAME);
                break;
            case PHONE:
                tvTitle.setText("修改手机");
                mEditText.setText(userInfo.MOBILE);
                // The phone keypad and the 11-character cap match the exact length that the save
                // check accepts.
                mEditText.setInputType(InputType.TYPE_CLASS_PHONE);
                mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                break;
            case EMAIL:
                tvTitle.setText("修改邮箱");
                mEditText.setText(userInfo.EMAIL);
                break;
            case SEX:
                tvTitle.setText("修改性别");
                // Any stored GENDER other than "m", including null, selects the woman row. setSex
                // then writes that choice back into userInfo at once.
                setSex("m".equals(userInfo.GENDER));
                break;
            case BIRTHDAY:
                // The field is not focusable, so a tap reaches onClick and opens the date picker
                // instead of the keyboard; the text changes only through the picker.
                mEditText.setFocusableInTouchMode(false);
                mEditText.setFocusable(false);
                tvTitle.setText("修改生日");
                mEditText.setText(userInfo.BIRTHDATE);
                // Ten characters is the length of the yyyy-MM-dd text the picker writes, for
                // example 1990-05-20.
                mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                break;
        }
    }

    /**
     * Recolors both rows, moves the check icon to the chosen row and stores "m" or "f" in
     * userInfo.GENDER. Nothing is sent until the title button is pressed.
     */
    private void setSex(boolean isMan){
        if (isMan){
            tvMan.setTextColor(getResources().getColor(R.color.green));
            tvWoman.setTextColor(getResources().getColor(R.color.black_title));
            ivMan.setImageResource(R.drawable.zg_icon_ok);
            ivWoman.setImageBitmap(null);
            userInfo.GENDER = "m";
        }else {
            tvWoman.setTextColor(getResources().getColor(R.color.green));
            tvMan.setTextColor(getResources().getColor(R.color.black_title));
            ivWoman.setImageResource(R.drawable.zg_icon_ok);
            ivMan.setImageBitmap(null);
            userInfo.GENDER = "f";
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.btn_title_right:
                updateUserInfo();
                break;
            case R.id.editText:
                // Only the birthday field, which initData made non-focusable, turns a tap into the
                // date picker.
                if (type == BIRTHDAY){
                    updateDate();
                }

                break;
            case R.id.rl_sex_man:
                setSex(true);
                break;
            case R.id.rl_sex_woman:
                setSex(false);
                break;
        }

    }

    /**
     * Checks the trimmed text for the current type and copies it into userInfo before sending the
     * whole profile. Gender has no case here because setSex already stored it, so it goes straight
     * to the request. Email returns early and finishes through validEmail and the handler.
     */
    private void updateUserInfo(){
        String content = mEditText.getText().toString().trim();
        switch (type){
            case NICKNAME:
                if (TextUtils.isEmpty(content)){
                    ToastUntil.showShortToast(mContext,"昵称不能为空");
                    return;
                }else {
                    userInfo.DISPLAY_NAME = content;
                }
                break;
            case PHONE:
                // The value must be 11 digits: a leading 1, then 3-9, then nine digits.
                if (!content.matches("^1[3-9][0-9]{9}$")) {
                    ToastUntil.showShortToast(mContext,"请输入正确的手机号");
                    return;
                }else {
                    userInfo.MOBILE = content;
                }
                break;
            case EMAIL:
                if (!content.matches("^[a-z]([a-z0-9]*[-_]?[a-z0-9]+)*@([a-z0-9]*[-_]?[a-z0-9]+)+[\\.][a-z]{2,3}([\\.][a-z]{2})?$")) {
                    ToastUntil.showShortToast(mContext,"请输入正确的邮箱");
                    return;
                }else {
                    // The address is not stored yet; userInfo.EMAIL is set only after the server
                    // accepts it.
                    validEmail(content);
                    return;
                }
            case BIRTHDAY:
                if (TextUtils.isEmpty(content)){
                    ToastUntil.showShortToast(mContext,"生日不能为空");
                    return;
                }else {
                    userInfo.BIRTHDATE = content;
                }
                break;
        }

        // Sends the full UserInfo, so every field other than the edited one goes out with the
        // value loaded in onStart.
        HttpApi.getInstance(mContext).updateUserInfo(userInfo,new AsyncResponseListener(UPDATE_USERINFO));
    }

    /**
     * Asks the server to check the address for this user's ID. The listener keeps the address so
     * the success reply can pass it on.
     */
    private void validEmail(String email){
        AsyncResponseListener listener = new AsyncResponseListener(VAILD_EMAIL);
        listener.email = email;
        HttpApi.getInstance(mContext).validEmail(userInfo.ID,email,listener);
    }

    /**
     * Opens a date picker set to the saved birthday, or to today when none is saved, and writes
     * the chosen date into the field as yyyy-MM-dd.
     */
    private void updateDate() {

        Calendar cal = Calendar.getInstance(Locale.CHINA);

        if (!TextUtils.isEmpty(userInfo.BIRTHDATE)){
            Date date = DateUtils.parse(userInfo.BIRTHDATE,"yyyy-MM-dd");
            cal.setTime(date);
        }

        int year = cal.get(Calendar.YEAR);
        // Calendar months and DatePickerDialog months are both zero-based, so they pass through
        // unchanged: a saved 1990-05-20 opens at year 1990, month 4, day 20.
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                cal.set(Calendar.YEAR, year);
                cal.set(Calendar.MONTH, monthOfYear);
                cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                // Picking 3 June 2001 gives monthOfYear 5 and the text 2001-06-03; saving it still
                // needs the title button.
                mEditText.setText(new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime()));
            }
        },year,month,day);

        // A tap outside the dialog does not close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

            }
        });
        dialog.show();
    }


    /**
     * Receives the validated address from the email-check reply, stores it in userInfo and starts
     * the profile update, whose success reply closes the screen.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            userInfo.EMAIL = (String) msg.obj;
            HttpApi.getInstance(mContext).updateUserInfo(userInfo,new AsyncResponseListener(UPDATE_USERINFO));
        }
    };


    /**
     * One listener class serves both requests; style decides what a success reply does.
     */
    public class AsyncResponseListener extends BaseStringHttpResponseListener {
        private int style; //11 是验证邮箱，12是更新信息
        /**
         * Set only for the email check, by validEmail.
         */
        private String email;
        public AsyncResponseListener(int style) {
            super(mContext);
            this.style = style;
        }

        @Override
        public void onSuccess(int statusCode, String content) {
            super.onSuccess(statusCode, content);

            JSONObject object = JSON.parseObject(content);
            JxLogUtil.i("gmx",object.toJSONString());
            // A reply counts as success only when its status equals 1. Otherwise the server's msg,
            // if present, is shown and the screen stays open; a reply with neither key changes
            // nothing visible.
            if (object.containsKey("status") && object.getIntValue("status") == 1){

                switch (style){
                    case VAILD_EMAIL:
                        Message msg = handler.obtainMessage();
                        // Uses the address that was sent for validation, not the current field
                        // text.
                        msg.obj = email;
                        handler.sendMessage(msg);
                        break;
                    case UPDATE_USERINFO:
                        // Saves the sent profile locally before closing the screen.
                        JxUserInfoUtil.setUserInfo(mContext,userInfo);
                        mContext.finish();
                        break;
                }

            }else if (object.containsKey("msg")){
                ToastUntil.showShortToast(mContext,object.getString("msg"));
            }
        }

        @Override
        public void onFailure(int statusCode, String content, Throwable error) {
            super.onFailure(statusCode, content, error);
        }
    }
}
