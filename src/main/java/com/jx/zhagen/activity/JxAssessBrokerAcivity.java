/*
 * Lets the user rate a broker and leave a comment for the booking id passed in as "bespeak_id".
 * The radio group maps the three choices to score "1", "2" or "3", and score stays "0" if nothing
 * is picked. The right title button rejects empty text, then sends the id, score and text through
 * HttpApi.doAssessBroker. The response listener closes the screen when the status is 1, and
 * otherwise shows the server's msg.
 */
package com.jx.zhagen.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jx.zhagen.R;
import com.jx.zhagen.http.BaseStringHttpResponseListener;
import com.jx.zhagen.http.HttpApi;
import com.jx.zhagen.utils.JxJsonUtils;
import com.jx.zhagen.utils.JxLogUtil;
import com.jx.zhagen.utils.ToastUntil;

public class JxAssessBrokerAcivity extends BaseActivity implements View.OnClickListener {

    private ImageView titleLeft;
    private TextView titleRight;
    private EditText etAssessContent;
    private String bespeak_id;
    /**
     * Holds the rating as a string: "0" until a radio button is checked. An unrecognised checked
     * id leaves the previous value unchanged.
     */
    private String score;
    private String evaluate;
    private RadioGroup radioGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assess_broker);
        initViews();
        setListener();
        // initData sets score to "0" after the listener is attached. The listener fires only on
        // later checked-state changes, so this default is not overwritten at start.
        initData();
    }

    private void initViews() {
        titleLeft = (ImageView) getView(R.id.btn_title_left);
        titleRight = (TextView) getView(R.id.btn_title_right);
        radioGroup = (RadioGroup) getView(R.id.radioGroup);
        etAssessContent = (EditText) getView(R.id.et_assess_content);
    }

    private void setListener() {
        titleLeft.setOnClickListener(this);
        titleRight.setOnClickListener(this);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_positive:
                        score = "1";
                        break;

                    case R.id.rb_moderate:
                        score = "2";
                        break;

                    case R.id.rb_negative:
                        score = "3";
                        break;

                    default:
                        break;
                }
            }
        });
    }

    private void initData() {
        bespeak_id = getIntent().getStringExtra("bespeak_id");
        score = "0";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
                finish();
                break;

            case R.id.btn_title_right:
                // The text is trimmed, so whitespace-only input counts as empty. Empty input shows
                // a toast and sends no request.
                evaluate = etAssessContent.getText().toString().trim();
                if (TextUtils.isEmpty(evaluate)) {
                    ToastUntil.showShortToast(mContext, "\u8bc4\u4ef7\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a");
                }
                else {
                    // The type 0 is stored in the listener, but onSuccess does not branch on it.
                    HttpApi.getInstance(mContext).doAssessBroker(bespeak_id, score, evaluate, new AsyncResponseListener(0));
                }
                break;

            default:
                break;
        }
    }

    public class AsyncResponseListener extends BaseStringHttpResponseListener {

        private int type;

        public AsyncResponseListener(int type) {
            super(mContext);
            this.type = type;
        }


        @Override
        public void onSuccess(int statusCode, String content) {
            // The content is passed to JxJsonUtils and to the base onSuccess before fastjson
            // parses it here.
            new JxJsonUtils().JsonException(content);
            super.onSuccess(statusCode, content);
            JSONObject jsonResult = JSON.parseObject(content);
            JxLogUtil.i("gmx: " + jsonResult.toJSONString());
            // The screen is closed only when "status" exists and equals 1. With no such status, a
            // "msg" is shown if present; with neither key, nothing happens and the user stays on
            // the form.
            if (jsonResult.containsKey("status") && jsonResult.getIntValue("status") == 1) {
                mContext.finish();
            }
            else if (jsonResult.containsKey("msg")) {
                ToastUntil.showShortToast(mContext, jsonResult.getString("msg"));
            }

        }

    }
}
