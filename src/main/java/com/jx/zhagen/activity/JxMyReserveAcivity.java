/*
 * Shows the logged-in user's reservations in a list, with a ViewFlipper that switches among
 * loading, login prompt, no network, empty, error and list pages by child index. Because onStart
 * calls initData, the list is requested again each time the screen becomes visible, and a guest
 * sees the login page instead. Each request gets an AsyncResponseListener whose type decides how
 * its reply is used: QUERY_ALL fills the list and picks a page, while any other value is a row's
 * house_type and opens that house's detail screen. mCurrentStepIndex mirrors the shown page so
 * that a tap on the flipper retries only from the no-network page.
 */
package com.jx.zhagen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jx.zhagen.R;
import com.jx.zhagen.adapter.MyReserveAdapter;
import com.jx.zhagen.http.BaseStringHttpResponseListener;
import com.jx.zhagen.http.HttpApi;
import com.jx.zhagen.model.JxHouseInfo;
import com.jx.zhagen.model.ReserveInfo;
import com.jx.zhagen.utils.JxLogUtil;
import com.jx.zhagen.utils.JxNetUtils;
import com.jx.zhagen.utils.JxUserInfoUtil;
import com.jx.zhagen.utils.ToastUntil;

import java.util.ArrayList;
import java.util.List;

public class JxMyReserveAcivity extends BaseActivity implements View.OnClickListener {
    
    // ViewFlipper 各子视图的索引
    private final int LOADING = 0;                  // 正在载入..
    private final int UNLOGIN = 1;                  // 未登录
    private final int NOT_WORKNET = 2;              // 没网络
    private final int NOT_DATA = 3;                 // 获取数据为空
    private final int FAILURE = 4;                  // 获取数据服务器返回码失败
    private final int LISTVIEW = 5;                 // 已填充
    
    private ImageView titleLeft;
    private ViewFlipper viewFlipper;
    private Button btnLogin;   
    private ListView mListView;
    private MyReserveAdapter adapter; 
    /**
     * Starts as UNLOGIN, and every switch of the shown page sets this field to the same index.
     */
    private int mCurrentStepIndex = UNLOGIN;        // 当前步骤的索引
    
    private List<ReserveInfo> mList;
    /**
     * Marks the listener for the list query. Every other type value falls to the house-lookup
     * branch in onSuccess, so a house_type of -1 would be handled as a list query.
     */
    private final int QUERY_ALL = -1;               // 获取预约
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_reserve);
        
        initViews();
        setListener();
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Loading here rather than in onCreate means the screen checks login again and refreshes
        // when the user comes back from the login screen.
        initData();
    }
    
    private void initViews() {
        titleLeft = (ImageView) getView(R.id.btn_title_left);
        viewFlipper = (ViewFlipper) getView(R.id.vf_viewflipper);
        // The login button and the list sit inside specific flipper children, so the layout's
        // child order must match the index constants.
        btnLogin = (Button) viewFlipper.getChildAt(UNLOGIN).findViewById(R.id.btn_login);
        mListView = (ListView) viewFlipper.getChildAt(LISTVIEW).findViewById(R.id.listView); 
    }
    
    private void setListener() {        
        viewFlipper.setOnClickListener(this);        
        btnLogin.setOnClickListener(this);
        titleLeft.setOnClickListener(this);
        
        // Starts empty. onSuccess replaces it with the parsed list and hands that same list to the
        // adapter, so row positions index straight into it.
        mList = new ArrayList<ReserveInfo>();
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // house_type is passed both to the request and as the listener type, so the reply
                // goes to the default branch of onSuccess.
                HttpApi.getInstance(mContext).doGetHouseInfo(mList.get(position).house_type, mList.get(position).house_id, 
                        JxUserInfoUtil.getUserId(mContext), new AsyncResponseListener(mList.get(position).house_type));
            }

        });
    }
    
    private void initData() {
        if (JxUserInfoUtil.isLogin(mContext)) {        
            // The listener's onStart picks the loading or no-network page before the reply
            // arrives.
            HttpApi.getInstance(mContext).getMyReserve("1", "1000", 0, new AsyncResponseListener(QUERY_ALL));
        } else {
            mCurrentStepIndex = UNLOGIN;
            viewFlipper.setDisplayedChild(UNLOGIN);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_title_left:
            finish();
            break;
        case R.id.btn_login:
            startActivity(new Intent(mContext,JxLoginAndRegActivity.class));
            break;
        case R.id.vf_viewflipper:
            // A tap retries only from the no-network page, which is also shown after a failed list
            // request or a list reply with a failing status and a msg.
            if(mCurrentStepIndex == NOT_WORKNET){
                initData();
            }
            break;
        default:
            break;
        }
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) { 
        if (event.getAction() == KeyEvent.ACTION_DOWN) { 
            if (keyCode == KeyEvent.KEYCODE_BACK) {  
                JxLogUtil.d("jack.log","yuyue....onkey back....");
                
                // The back key never finishes this screen directly; it toggles the exit dialog and
                // returns true so the event is consumed.
                if (!ExitDialog(this).isShowing()) {
                    ExitDialog(this).show();
                } else {
                    ExitDialog(this).dismiss();
                }
                return true;
            }              
        } 
        return false; 
    } 

    public class AsyncResponseListener extends BaseStringHttpResponseListener {
        /**
         * QUERY_ALL for the reservation list, otherwise the house type of the clicked row.
         */
        private int type;
        
        public AsyncResponseListener(int type) {
            super(mContext);
            this.type = type;
        }

        @Override
        public void onStart() {
            // Only the list query changes pages, so a house lookup leaves the list on screen.
            if (type == QUERY_ALL) {                
                if (!JxNetUtils.isConnected(mContext)) {
                    mCurrentStepIndex = NOT_WORKNET;
                    viewFlipper.setDisplayedChild(NOT_WORKNET);
                } else {
                    mCurrentStepIndex = LOADING;
                    viewFlipper.setDisplayedChild(LOADING);
                }
            }

        }

        @Override
        public void onSuccess(int statusCode, String content) {
            super.onSuccess(statusCode, content);
            JSONObject jobject = JSON.parseObject(content);
            JxLogUtil.i("gmx", jobject.toJSONString());
            // The reply is handled as a success only when status is 1; otherwise the else branch
            // below runs.
            if (jobject.containsKey("status")
                    && jobject.getIntValue("status") == 1) {
                switch (type) {
                case QUERY_ALL:
                    mList = JSONObject.parseArray(jobject.getString("data"), ReserveInfo.class);
                    // A reply without usable data gives an empty list, so the empty page is shown
                    // instead of a crash.
                    if (mList == null) {
                        mList = new ArrayList<ReserveInfo>();
                    }
                    adapter = new MyReserveAdapter(mContext, mList);
                    mListView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    if (mList.size() == 0) {
                        mCurrentStepIndex = NOT_DATA;
                        viewFlipper.setDisplayedChild(NOT_DATA);
                    } else {                        
                        mCurrentStepIndex = LISTVIEW;
                        viewFlipper.setDisplayedChild(LISTVIEW);
                    }
                    break;
                default:
                    // For a house lookup, data.info is parsed as the house. A houseStatus of "2"
                    // opens the detail screen, while "0" shows a toast that the listing was taken
                    // down.
                    jobject = JSON.parseObject(jobject.getString("data"));
                    JxHouseInfo mInfo = JSONObject.parseObject(jobject.getString("info"),
                            JxHouseInfo.class);
                    if(mInfo != null) {
                        if(Integer.parseInt(mInfo.houseStatus) > 0) {                            
                            ArrayList<JxHouseInfo> mList = new ArrayList<JxHouseInfo>();
                            mList.add(mInfo);
                            Intent intent= new Intent(mContext,JxHouseDetailActivity.class);
                            // esf is true only when the row's house type is 1.
                            intent.putExtra("esf",  type == 1? true : false);
                            intent.putExtra("listType",0);
                            intent.putExtra("index", 0);
                            // The detail screen receives a one-item list and opens it at index 0.
                            intent.putExtra("list", mList);
                            startActivity(intent);
                        } else {
                            ToastUntil.showShortToast(mContext, "此房源已下架");
                        }
                    }
                    break;
                }
            } else {
                if (jobject.containsKey("msg")) {
                    ToastUntil.showShortToast(mContext, jobject.getString("msg"));
                    // For the list query, the failing status moves to the retryable no-network
                    // page, but only when a msg is present.
                    if(type == QUERY_ALL) {
                        mCurrentStepIndex = NOT_WORKNET;
                        viewFlipper.setDisplayedChild(NOT_WORKNET);
                    }
                }
            }
        }
        
        @Override
        public void onFailure(int statusCode, String content, Throwable error) {
            // A failed list request shows the no-network page, so tapping the flipper retries
            // initData.
            if(type == QUERY_ALL) {
                mCurrentStepIndex = NOT_WORKNET;
                viewFlipper.setDisplayedChild(NOT_WORKNET);
            }
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
    }
}
