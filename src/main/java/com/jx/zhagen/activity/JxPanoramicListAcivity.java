/*
 * Shows a guided list of panoramic house listings inside a ViewFlipper whose children are picked
 * by the five index constants. onCreate binds the views, hooks up the listeners, then reads the
 * intent extras. With fromType 1 the guide is skipped; otherwise the Next button leads to the
 * loading page. getData fetches the first page and loadData appends later pages. Both share one
 * AsyncResponseListener that switches the flipper to loading, no-network, no-data or list.
 * mCurrentStepIndex mirrors the displayed child so the back button and flipper taps know which
 * page is showing.
 */
package com.jx.zhagen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jx.zhagen.R;
import com.jx.zhagen.adapter.JxQuanjingHouseListAdapter;
import com.jx.zhagen.http.BaseStringHttpResponseListener;
import com.jx.zhagen.http.JxHttpUtil;
import com.jx.zhagen.model.JxHouseInfo;
import com.jx.zhagen.utils.JxLogUtil;
import com.jx.zhagen.utils.JxNetUtils;
import com.jx.zhagen.utils.JxStringUtils;
import com.jx.zhagen.utils.ToastUntil;
import com.jx.zhagen.views.PullListView;

import java.util.ArrayList;

public class JxPanoramicListAcivity extends BaseActivity implements
        View.OnClickListener, PullListView.OnListViewListener {

    private ViewFlipper viewFlipper;
    /**
     * Each value is the index of a ViewFlipper child, so the layout's children must stay in this
     * order; initViews relies on it when it reads child 0 and child 4.
     */
    private final int GUIDE = 0, LOADING = 1, NOT_WORKNET = 2, NOT_DATA = 3,
            LISTVIEW = 4;

    private Button btnNext;
    private ImageView titleLeft;
    private TextView mTextViewSeachResultCBD;
    // 当前步骤索引
    private int mCurrentStepIndex = GUIDE;
    private ArrayList<JxHouseInfo> mList;
    private PullListView mListView;
    /**
     * Only compared in mScroller.onScroll, and no value is assigned to it in this class.
     */
    private int mSeachNumber;
    private String mCommunityName;
    private String mBbdName;
    private String mComeFromHouseCommunityId;
    private int mFromType;
    private JxQuanjingHouseListAdapter adapter;
    /**
     * Total item count reported by the server in the last successful response; onLoadMore compares
     * the list size against it.
     */
    private int count;
    /**
     * Reset to 1 by getData and recomputed from the list size by loadData before each request.
     */
    private int mPage = 1;
    private int mPageSize = 10;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_panoramic_list);
        initViews();
        setListener();
        initData();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        titleLeft = (ImageView) getView(R.id.btn_title_left);
        viewFlipper = (ViewFlipper) getView(R.id.vf_viewflipper);
        // The guide page (child 0) holds the Next button and the list page (child 4) holds the
        // list, so each is looked up inside its own child.
        btnNext = (Button) viewFlipper.getChildAt(0).findViewById(
                R.id.btn_next);
        mListView = (PullListView) viewFlipper.getChildAt(4).findViewById(R.id.listView);
        mListView.setDividerHeight(0);
    }

    /**
     * 事件监听
     */
    private void setListener() {
        viewFlipper.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        titleLeft.setOnClickListener(this);
    }

    private void initData() {
        // A missing extra gives 0, which keeps the guide page as the first screen.
        mFromType = getIntent().getIntExtra("fromType", 0);
        mCommunityName = getIntent().getStringExtra("CommunityName");
        mBbdName = getIntent().getStringExtra("bbdName");
        mComeFromHouseCommunityId = getIntent().getStringExtra("id");
        mList = new ArrayList<JxHouseInfo>();
        adapter = new JxQuanjingHouseListAdapter(mContext, mList,
                R.layout.jx_zhagen_fragment_qunjing_houselist_item, new String[]{
                "itemsIcon",
                "itemsTitle",
                "itemsTextFloor",
                "itemsTextRoom",
                "itemsTextPrice",
                "itemsTextZjfei",
                "mTextViewTs1",
                "mTextViewTs2",
                "mTextViewTs3",
                "itemRoot",
                "mImageViewLocation",
                "mTextViewCharge",
                "mLinearLayoutQuanjinEnter"

        }, new int[]{R.id.itemsIcon, R.id.itemsTitle, R.id.itemsTextFloor,
                R.id.itemsTextRoom, R.id.itemsTextPrice, R.id.itemsTextZjfei,
                R.id.mTextViewTs1, R.id.mTextViewTs2, R.id.mTextViewTs3,
                R.id.itemRoot, R.id.mImageViewLocation, R.id.mTextViewCharge,
                R.id.mLinearLayoutQuanjinEnter});


        mListView.setAdapter(adapter);
        // Only load-more at the bottom is enabled, so onRefresh is never needed and stays empty.
        mListView.setPullLoadEnable(true);
        mListView.setPullRefreshEnable(false);
        mListView.setOnListViewListener(this);

        mListView.setOnItemClickListener(mItemCliker);

        // 跳过引导页，直接加载数据
        if (mFromType == 1) {
            mCurrentStepIndex = this.LOADING;
            viewFlipper.setDisplayedChild(mCurrentStepIndex);
            getData();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
                // When entered through the guide, back from the list returns to the guide instead
                // of closing; from any other page, or when the guide was skipped, the activity
                // finishes.
                if (mFromType == 0 && mCurrentStepIndex == LISTVIEW) {
                    viewFlipper.setInAnimation(mContext,
                            R.anim.push_right_in);
                    viewFlipper.setOutAnimation(mContext,
                            R.anim.push_right_out);
                    mCurrentStepIndex = GUIDE;
                    viewFlipper.setDisplayedChild(mCurrentStepIndex);
                } else {
                    this.finish();
                }
                break;
            case R.id.vf_viewflipper:
                // Tapping the flipper retries only while the no-network page is showing; taps on
                // other pages do nothing.
                if (mCurrentStepIndex == NOT_WORKNET) {
                    getData();
                }
                break;
            case R.id.btn_next:
                // doNext moves from guide to loading, and getData then pins the index to LOADING
                // anyway, so the result is the same if the index had drifted.
                doNext();
                getData();
                break;
            default:
                break;
        }
    }

    /**
     * 下一步
     */
    public void doNext() {
        // Index and displayed child must advance together; showNext alone would leave
        // mCurrentStepIndex stale for onClick.
        mCurrentStepIndex++;
        viewFlipper.setInAnimation(mContext, R.anim.push_left_in);
        viewFlipper.setOutAnimation(mContext, R.anim.push_left_out);
        viewFlipper.showNext();
    }

    private void doPrevious() {
        mCurrentStepIndex--;
        viewFlipper.setInAnimation(mContext, R.anim.push_right_in);
        viewFlipper.setOutAnimation(mContext, R.anim.push_right_out);
        viewFlipper.showPrevious();
    }

    /**
     * 获取数据
     */
    private void getData() {
        // Every call restarts from page 1 and empties the list, so a retry never appends to stale
        // rows.
        mCurrentStepIndex = LOADING;
        viewFlipper.setDisplayedChild(mCurrentStepIndex);
        mPage = 1;
        mList.clear();
        adapter.notifyDataSetChanged();
        JxLogUtil.e("haoba", "http://api.housing.example/2.0.0/housephoto/photolist/" + JxStringUtils.getMD5Str("YOUR_API_KEY") + "/" + ((mPage-1)*mPageSize+1) + "/" + mPage*mPageSize + "/1");
        // The two numeric segments are the first and last item of the page: with mPage 1 and
        // mPageSize 10 they are 1 and 10.
        JxHttpUtil.getInstance(mContext).get("http://api.housing.example/2.0.0/housephoto/photolist/" + JxStringUtils.getMD5Str("YOUR_API_KEY") + "/" + ((mPage-1)*mPageSize+1) + "/" + mPage*mPageSize + "/1",
                new AsyncResponseListener(0));
    }


    /**
     * Both getData and loadData use this listener, so a successful response always appends to
     * mList, and the page shown is decided from the whole list.
     */
    public class AsyncResponseListener extends BaseStringHttpResponseListener {
        private int type;

        public AsyncResponseListener(int type) {
            super(mContext);
            this.type = type;
        }

        @Override
        public void onStart() {
            // Only checks connectivity before the request; the request itself is still sent, and
            // onFailure also lands on the no-network page.
            if (!JxNetUtils.isConnected(mContext)) {
                mCurrentStepIndex = NOT_WORKNET;
                viewFlipper.setDisplayedChild(mCurrentStepIndex);
            }
        }

        @Override
        public void onSuccess(int statusCode, String content) {
            super.onSuccess(statusCode, content);
            JSONObject object = JSON.parseObject(content);
            JxLogUtil.i("gmx   papa",object.toJSONString());
            // A status of 1 means success; any other status leaves the list unchanged.
            if (object.containsKey("status")&&(object.getIntValue("status"))==1) {
                count = object.getInteger("count");
                ArrayList<JxHouseInfo> newList = (ArrayList<JxHouseInfo>) JSONObject.parseArray(object.getString("data"), JxHouseInfo.class);
                if (newList != null && newList.size() > 0) {
                    mList.addAll(newList);
                }
                adapter.notifyDataSetChanged();
                mListView.stopLoadMore();
                // An empty combined list, or an empty data string, shows the no-data page even if
                // earlier pages were loaded.
                if (mList.size() == 0 || TextUtils.isEmpty(object.getString("data"))) {
                    mCurrentStepIndex = NOT_DATA;
                    viewFlipper.setDisplayedChild(NOT_DATA);

                } else {
                    // Skips re-displaying the list when it is already shown, so appending a page
                    // does not reset the flipper.
                    if(mCurrentStepIndex != LISTVIEW) {
                        mCurrentStepIndex = LISTVIEW;
                        viewFlipper.setDisplayedChild(LISTVIEW);
                    }
                }
            }else{
               // Without a msg key the screen stays on whatever page it was on, usually loading.
               if (object.containsKey("msg")) {
                    ToastUntil.showShortToast(mContext, object.getString("msg"));
                    mCurrentStepIndex = NOT_WORKNET;
                    viewFlipper.setDisplayedChild(NOT_WORKNET);
                }

            }

        }

        @Override
        public void onFailure(int statusCode, String content, Throwable error) {
            mCurrentStepIndex = NOT_WORKNET;
            viewFlipper.setDisplayedChild(NOT_WORKNET);
        }
    }
    AdapterView.OnItemClickListener mItemCliker = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            Intent intent = new Intent();
            intent.putExtra("esf", true);
            intent.setClass(mContext, JxHouseDetailActivity.class);
            intent.putExtra("listType", 1);
            // The adapter-view position is shifted down by one before it is sent, so position 1
            // becomes index 0. The whole list is passed so the detail screen can page through it.
            intent.putExtra("index", position - 1);
            intent.putExtra("list", mList);
            startActivity(intent);
        }
    };

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Loads more only while fewer rows than the server total are held: with count 25 and 20
        // rows it fetches, and at 25 it just hides the footer.
        if (mList.size() < count) {
            loadData();
        } else {
            mListView.stopLoadMore();
        }

    }

    private void loadData() {
        JxLogUtil.e("log","滑到底部");
        // The next page number is derived from the rows already held: 10 rows gives mPage 11. The
        // request then sends mPage and mPageSize as its two segments, here 11 and 10.
        mPage = mList.size() + 1;
        JxLogUtil.e("beijing", "2222");
        JxLogUtil.e("haoba", "http://api.housing.example/2.0.0/housephoto/photolist/" + JxStringUtils.getMD5Str("YOUR_API_KEY") + "/" + ((mPage -1) * mPageSize + 1) + "/" + mPageSize + "/1");
        JxHttpUtil.getInstance(mContext).get("http://api.housing.example/2.0.0/housephoto/photolist/" + JxStringUtils.getMD5Str("YOUR_API_KEY") + "/" + mPage + "/" + mPageSize + "/1",
                new AsyncResponseListener(0));

    }
    AbsListView.OnScrollListener mScroller = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            switch (scrollState) {

                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:

                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_FLING:

                    break;

                default:
                    break;
            }

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
            if (totalItemCount > 1 && totalItemCount < mSeachNumber) {

            }

        }
    };
}
