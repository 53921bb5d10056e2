/*
 * Shows the signed-in user's coupons in a ViewFlipper that switches between loading, no-network,
 * no-data and list pages. initData requests the coupons only when the user is logged in. The
 * listener picks the page from the connection state and the reply. mCurrentStepIndex mirrors the
 * page on show, so a tap on the flipper retries the request only from the no-network page.
 */
package com.jx.zhagen.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jx.zhagen.R;
import com.jx.zhagen.adapter.MyCouponAdapter;
import com.jx.zhagen.http.BaseStringHttpResponseListener;
import com.jx.zhagen.http.HttpApi;
import com.jx.zhagen.model.CouponInfo;
import com.jx.zhagen.utils.JxLogUtil;
import com.jx.zhagen.utils.JxNetUtils;
import com.jx.zhagen.utils.JxUserInfoUtil;
import com.jx.zhagen.utils.ToastUntil;

import java.util.ArrayList;
import java.util.List;

public class JxMyCouponActivity extends BaseActivity implements View.OnClickListener {

    private ImageView titleLeft;
    private ViewFlipper viewFlipper;
    /**
     * These values are used directly as child indexes of the ViewFlipper, so the order of its
     * children in activity_my_coupon must match.
     */
    private final int LOADING = 0;
    private final int NOT_WORKNET = 1;
    private final int NOT_DATA = 2;
    private final int LISTVIEW = 3;
    private int mCurrentStepIndex = LOADING;
    private ListView mListView;
    private TextView tvNoData;
    private List<CouponInfo> mList;
    private MyCouponAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coupon);
        initViews();
        setListener();
        initData();
    }

    private void initViews(){
        titleLeft = (ImageView) getView(R.id.btn_title_left);
        viewFlipper = (ViewFlipper) getView(R.id.vf_viewflipper);
        // The list and the empty-state text sit inside flipper children 3 and 2, so they are
        // looked up through those children.
        mListView = (ListView) viewFlipper.getChildAt(LISTVIEW).findViewById(R.id.listView);
        tvNoData = (TextView) viewFlipper.getChildAt(NOT_DATA).findViewById(R.id.tv_no_data);
        tvNoData.setText("暂时还没有得到任何优惠券，\n请您随时关注我们举办的活动哦~");
    }

    private void setListener(){
        viewFlipper.setOnClickListener(this);
        titleLeft.setOnClickListener(this);
    }

    private void initData(){

        // A fresh list for each request stops a retried single-object reply from being appended to
        // an earlier one.
        mList = new ArrayList<>();
        // When nobody is logged in, no request is made and the flipper stays on its initial page.
        if (JxUserInfoUtil.isLogin(mContext)){
            HttpApi.getInstance(mContext).getMyCoupon(new AsyncResponseListener());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.vf_viewflipper:
                // Only the no-network page retries; taps on any other page are ignored.
                if (mCurrentStepIndex == NOT_WORKNET){
                    initData();
                }
                break;
        }
    }


    public class AsyncResponseListener extends BaseStringHttpResponseListener{
        public AsyncResponseListener() {
            super(mContext);
        }

        @Override
        public void onStart() {
            // Chooses the page when the request starts: the no-network page without a connection,
            // otherwise the loading page.
            if (!JxNetUtils.isConnected(mContext)) { //是否连接网络
                mCurrentStepIndex = NOT_WORKNET;
                viewFlipper.setDisplayedChild(NOT_WORKNET);
            } else { // 网络连接正常
                mCurrentStepIndex = LOADING;
                viewFlipper.setDisplayedChild(LOADING);
            }
        }

        @Override
        public void onSuccess(int statusCode, String content) {
            super.onSuccess(statusCode, content);

            JSONObject object = JSON.parseObject(content);

            JxLogUtil.i("gmx coupon",object.toJSONString());
            if (object.containsKey("status") && object.getIntValue("status") == 1){
                // data may hold a JSON array or a single object; a single object becomes a
                // one-element list.
                String data = object.getString("data");
                JxLogUtil.i("gmx coupon data = "+data);
                if (!TextUtils.isEmpty(data)){

                    if (data.contains("[")){
                        mList = JSON.parseArray(data,CouponInfo.class);
                    }else{
                        CouponInfo info = JSON.parseObject(data,CouponInfo.class);
                        mList.add(info);
                    }

                    adapter = new MyCouponAdapter(mContext,mList);
                    mListView.setAdapter(adapter);

                    // An empty array still leads to the no-data page, even though the adapter has
                    // been set.
                    if(mList != null && mList.size() > 0){
                        mCurrentStepIndex = LISTVIEW;
                        viewFlipper.setDisplayedChild(LISTVIEW);
                    }else{
                        mCurrentStepIndex = NOT_DATA;
                        viewFlipper.setDisplayedChild(NOT_DATA);
                    }


                }else {
                    mCurrentStepIndex = NOT_DATA;
                    viewFlipper.setDisplayedChild(NOT_DATA);
                }

            }else if (object.containsKey("msg")){
                ToastUntil.showShortToast(mContext,object.getString("msg"));
                mCurrentStepIndex = NOT_WORKNET;
                viewFlipper.setDisplayedChild(NOT_WORKNET);
            }
        }

        @Override
        public void onFailure(int statusCode, String content, Throwable error) {
            // Transport failures also land on the retry page.
            mCurrentStepIndex = NOT_WORKNET;
            viewFlipper.setDisplayedChild(NOT_WORKNET);
        }
    }
}
