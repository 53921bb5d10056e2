/*
 * Shows a paged list of houses with 720-degree photos, fetched page by page from a remote
 * photolist endpoint. onCreate reads the isMain flag, initView finds the views and adds a header,
 * and initData reads the intent extras, binds an adapter over mHouseList and requests page 1
 * through GetData. Scrolling to the bottom raises mPage and requests the next page. Every request
 * reports to the one DataResultListner, which appends rows, updates the count header and switches
 * between the list and the no-data layout. The mPage and mLoading fields are shared between the
 * requests and that listener.
 */
package com.jx.zhagen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jx.zhagen.R;
import com.jx.zhagen.adapter.JxQuanjingHouseListAdapter;
import com.jx.zhagen.app.JxApplication;
import com.jx.zhagen.http.JxHttpUtil;
import com.jx.zhagen.http.JxStringHttpResponseListener;
import com.jx.zhagen.model.JxHouseInfo;
import com.jx.zhagen.utils.JxJsonUtils;
import com.jx.zhagen.utils.JxLogUtil;
import com.jx.zhagen.utils.JxShareUtils;
import com.jx.zhagen.utils.JxStringUtils;
import com.jx.zhagen.utils.ToastUntil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class JxHouseListQuanjingActivity extends BaseActivity {
	private ArrayList<JxHouseInfo> mHouseList;// 房子list
	// 适配器
	private Adapter mHouseListViewAdapter;
	// 分页
	private int mPage = 1;
	/**
	 * Page n asks for rows starting at (n - 1) * mPageSize + 1, so page 2 starts at row 11;
	 * onSuccess also treats fewer than 10 new rows as the last page.
	 */
	private int mPageSize = 10;
	// 是否正在加载下一页
	private boolean mLoading = false;
	// 响用户看到的搜索结果
	protected Integer mSeachNumber;
	// 界面view
	private  ListView mListViewHouseList;
	private  TextView mTextViewTitle;
	private  LinearLayout mLinearLayoutToMain;
	private  View mHeaderView;
	private  TextView mTextViewSeachResult, mTextViewSeachResultCBD;
	// 显示空信息的layout
	private LinearLayout mLinearLayoutNoData;
	// 显示空信息的textview
	private  TextView mTextViewNodata;
	// 工具life
	private  JxHttpUtil mJxHttpUtil;
	private  JxApplication mApp;
	private  JxShareUtils mShare;
	// listview 顶部显示的字符串
	private  SpannableString word;
	// 搜索小区
	private  String mCommunityName, mBbdName;
	/**
	 * The value 750 drops the leading text from the count header and shows the community or bbd
	 * name beside it.
	 */
	private int mFromType;// 进入的途径：主页?推荐？750的小区
	private boolean isMain;
	private String mComeFromHouseCommunityId;// 判断是否由小区通缉点击进入

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.apps_houselist);
		// Read before initView, which hides the back bar when this is set.
		isMain = getIntent().getBooleanExtra("isMain", false);
		// initView must run first, because initData binds the adapter to mListViewHouseList and
		// starts the first request.
		initView();
		initData();
		// 注册监听器
		registerListener();
	}

	// TODO 需要给按钮设置点击事件都加入到这里。
	private void registerListener() {
		mListViewHouseList.setOnItemClickListener(mItemCliker);
		mListViewHouseList.setOnScrollListener(mScroller);
		mLinearLayoutToMain.setOnClickListener(mCliker);
		mLinearLayoutNoData.setOnClickListener(mCliker);
	};

	/**
	 * Passes the whole list plus the clicked position to the detail screen; ListView counts the
	 * header view added in initView as position 0.
	 */
	AdapterView.OnItemClickListener mItemCliker = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
		    int position, long id) {
			Intent intent = new Intent();
			intent.putExtra("esf", true);
			intent.setClass(mContext, JxHouseDetailActivity.class);
			intent.putExtra("listType", 1);
			intent.putExtra("index", position);
			intent.putExtra("list", mHouseList);
			startActivity(intent);
		}
	};

	// 面向对象分离处理点击事件
	View.OnClickListener mCliker = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.mLinearLayoutToMain:
				finish();
				break;
			case R.id.mLinearLayoutNoData:
				// 再次加载数据
				GetData();
				break;
			default:
				break;
			}
		}
	};
	AbsListView.OnScrollListener mScroller = new AbsListView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			switch (scrollState) {
			// 是当屏幕停止滚动时
			case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
				break;
			// 滚动时
			case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
				break;
			// 是当用户由于之前划动屏幕并抬起手指，屏幕产生惯性滑动时
			case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
				break;
			}
		}

		/**
		 * 当滑到底部刷新数据
		 */
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
		    int visibleItemCount, int totalItemCount) {
			// Loads more only when the last row is visible, no request is pending and fewer items
			// are shown than mSeachNumber. totalItemCount includes the header view, so once
			// onSuccess sets mSeachNumber to the list size, this check stays false and no further
			// pages are requested.
			if (totalItemCount > 1
			    && totalItemCount < Integer.valueOf(mSeachNumber).intValue()
			    && (visibleItemCount + firstVisibleItem == totalItemCount)
			    && !mLoading) {
				JxLogUtil.e("log", "滑到底部");
				// 加载更多功能的代码
				mPage++;
				// Set before the request so further scroll events cannot start a second load;
				// onFinish clears it.
				mLoading = true;
				JxLogUtil.e("beijing", "2222");
				// 制定数据接口
				JxLogUtil.e("haoba",
				    "http://api.house-app.example/2.0.0/"
				        + "housephoto/photolist/" + JxStringUtils.getMD5Str("APP_KEY") + "/"
				        + ((mPage - 1) * mPageSize + 1) + "/" + mPageSize + "/"
				        + 1);
				// The third path segment is the page size here, while GetData sends mPage *
				// mPageSize; both are 10 for page 1.
				mJxHttpUtil
				    .get("http://api.house-app.example/2.0.0/"
				        + "housephoto/photolist/" + JxStringUtils.getMD5Str("APP_KEY") + "/"
				        + ((mPage - 1) * (mPageSize) + 1) + "/" + mPageSize + "/"
				        + 1, DataResultListner);
			}
		}
	};

	/**
	 * 从服务器获取数据
	 */
	JxStringHttpResponseListener DataResultListner = new JxStringHttpResponseListener() {

		@Override
		public void onSuccess(int statusCode, String content) {
			super.onSuccess(statusCode, content);
			JxJsonUtils jsonUtils = new JxJsonUtils();
			jsonUtils.JsonException(content);
			try {
				// 重新刷新的时候
				if (mPage == 1) {
					mHouseList.clear();
				}
				// 解析的返回值
				List<String> listso = new ArrayList<String>();
				// --以上为公用代码 数据解析
				ArrayList<JxHouseInfo> newList = JxJsonUtils.getBeanList(content,
				    null, "data", JxHouseInfo.class);
				// TODO 先获取首页数据
				List<String> listData = new ArrayList<String>();
				listData.add("count");
				HashMap<String, Object> mNumberData = JxJsonUtils
				    .getJSONParserResult(content, listso, null, listData);
				// The server's "count" field becomes the total that gates paging; the header text
				// is built from it before any override below.
				mSeachNumber = Integer.parseInt((String) mNumberData
				    .get("count"));
				// TODO 设置misplay
				setSeachResultNumber();
				if (newList != null && newList.size() > 0) {
					mHouseList.addAll(newList);
				}
				// A short or missing page means nothing remains, so the total is capped at the
				// rows held. Example: 3 rows on page 1 give mSeachNumber 3, against a
				// totalItemCount of 4 with the header.
				if (newList == null || newList.size() < 10) {
					mSeachNumber = mHouseList.size();
				}
				// 通知改变
				((BaseAdapter) mHouseListViewAdapter).notifyDataSetChanged();
				newList.clear();
				// 暂无数据处理
				if (mHouseList.size() == 0) {
					mTextViewNodata.setText(getResources().getString(
					    R.string.nodata));
					mListViewHouseList.setVisibility(View.GONE);
					mTextViewSeachResult.setVisibility(View.GONE);
					mLinearLayoutNoData.setVisibility(View.VISIBLE);
					// The "no data" message is not a retry target, so tapping it does nothing.
					mLinearLayoutNoData.setEnabled(false);
				}
				if (mPage == 1) {
					// 定位在第一个房源之前
					mListViewHouseList.setSelection(0);
				}
			} catch (Exception e) {
				// A parse or view error on page 1 shows the no-network message and enables
				// tap-to-retry; on later pages the rows already loaded stay and only a toast
				// appears.
				if (mPage == 1) {
					mTextViewNodata.setText(getResources().getString(
					    R.string.nonet));
					mListViewHouseList.setVisibility(View.GONE);
					mTextViewSeachResult.setVisibility(View.GONE);
					mLinearLayoutNoData.setVisibility(View.VISIBLE);
					mHouseList.clear();
					mLinearLayoutNoData.setEnabled(true);
				} else {
					ToastUntil.showShortToast(mContext, getResources()
					    .getString(R.string.nonet));
				}
				e.printStackTrace();
			}
		}

		@Override
		public void onStart() {
			JxLogUtil.e("beijing", "this is  http");
			// Only the first page swaps the list for a loading message; later pages load while the
			// list stays visible.
			if (mPage == 1) {
				// 建议disable
				mTextViewNodata.setText(getResources().getString(
				    R.string.loading));
				mListViewHouseList.setVisibility(View.GONE);
				mTextViewSeachResult.setVisibility(View.GONE);
				mLinearLayoutNoData.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onFailure(int statusCode, String content, Throwable error) {
			if (mPage == 1) {
				mTextViewNodata.setText(getResources().getString(
				    R.string.nonet));
				mListViewHouseList.setVisibility(View.GONE);
				mTextViewSeachResult.setVisibility(View.GONE);
				mLinearLayoutNoData.setVisibility(View.VISIBLE);
				mHouseList.clear();
				mLinearLayoutNoData.setEnabled(true);
			} else {
				ToastUntil.showShortToast(mContext, getResources()
				    .getString(R.string.nonet));
				// Rolls back the increment from onScroll, so the next scroll to the bottom asks
				// for the same page again.
				mPage--;
			}
		}

		@Override
		public void onFinish() {
			// Lets onScroll request the next page again, whether the load succeeded or failed.
			mLoading = false;
			// Shows the list again once it holds rows, undoing the layouts set in onStart or the
			// error branches.
			if (mHouseList.size() != 0) {
				mLinearLayoutNoData.setVisibility(View.GONE);
				mListViewHouseList.setVisibility(View.VISIBLE);
			}
		}
	};

	private void initData() {
		mFromType = this.getIntent().getIntExtra("fromType", 0);
		mCommunityName = getIntent().getStringExtra("CommunityName");
		mBbdName = getIntent().getStringExtra("bbdName");
		mComeFromHouseCommunityId = getIntent().getStringExtra("id");
		mShare = new JxShareUtils(mContext);
		mContext = this;
		mApp = (JxApplication) getApplication();
		// TODO 获取网络访问类的实例
		mJxHttpUtil = JxHttpUtil.getInstance(mApp);
		// TODO 实例化house数据
		mHouseList = new ArrayList<JxHouseInfo>();
		// The adapter holds the same mHouseList instance, so the later clear and addAll calls
		// followed by notifyDataSetChanged redraw the rows. The key and view-id arrays pair up by
		// index.
		mHouseListViewAdapter = new JxQuanjingHouseListAdapter(mContext,
		    (ArrayList<JxHouseInfo>) mHouseList,
		    R.layout.jx_zhagen_fragment_qunjing_houselist_item, new String[] {
		        "itemsIcon", "itemsTitle", "itemsTextFloor", "itemsTextRoom",
		        "itemsTextPrice", "itemsTextZjfei", "mTextViewTs1",
		        "mTextViewTs2", "mTextViewTs3", "itemRoot",
		        "mImageViewLocation", "mTextViewCharge",
		        "mLinearLayoutQuanjinEnter" }, new int[] {
		        R.id.itemsIcon, R.id.itemsTitle, R.id.itemsTextFloor,
		        R.id.itemsTextRoom, R.id.itemsTextPrice, R.id.itemsTextZjfei,
		        R.id.mTextViewTs1, R.id.mTextViewTs2, R.id.mTextViewTs3,
		        R.id.itemRoot, R.id.mImageViewLocation, R.id.mTextViewCharge,
		        R.id.mLinearLayoutQuanjinEnter });
		// 将adapter于listview绑定
		mListViewHouseList.setAdapter((ListAdapter) mHouseListViewAdapter);
		GetData();

	}

	/**
	 * 获取数据
	 */
	private void GetData() {
		mTextViewTitle.setText("720度看房");
		JxLogUtil.e("haoba",
		    "http://api.house-app.example/2.0.0/"
		        + "housephoto/photolist/" + JxStringUtils.getMD5Str("APP_KEY") + "/"
		        + ((mPage - 1) * mPageSize + 1) + "/" + (mPage * mPageSize)
		        + "/" + 1);
		// Requests the rows for the current mPage; the result arrives in DataResultListner.
		mJxHttpUtil
		    .get("http://api.house-app.example/2.0.0/"
		        + "housephoto/photolist/" + JxStringUtils.getMD5Str("APP_KEY") + "/"
		        + ((mPage - 1) * mPageSize + 1) + "/" + (mPage * mPageSize)
		        + "/" + 1, DataResultListner);
	}

	/**
	 * 初始化视图
	 */
	private void initView() {
		// 搜索结果布局
		mLinearLayoutNoData = (LinearLayout) findViewById(R.id.mLinearLayoutNoData);
		mLinearLayoutToMain = (LinearLayout) findViewById(R.id.mLinearLayoutToMain);
		mTextViewNodata = (TextView) findViewById(R.id.mTextViewNodata);
		mHeaderView = getLayoutInflater().inflate(
		    R.layout.apps_houselist_header, null);
		// The count texts live in the header view, which is inflated here and never attached to
		// the main layout.
		mTextViewSeachResult = (TextView) mHeaderView
		    .findViewById(R.id.mTextViewSeachResult);
		mTextViewSeachResultCBD = (TextView) mHeaderView
		    .findViewById(R.id.mTextViewSeachResultCBD);
		// 搜索结果列表
		mTextViewTitle = (TextView) this.findViewById(R.id.mTextViewTitle);
		mListViewHouseList = (ListView) findViewById(R.id.mListViewHouseList);
		if (isMain) {
			mLinearLayoutToMain.setVisibility(View.GONE);
		}
		// The header becomes list position 0, which shifts both the item click positions and
		// totalItemCount in onScroll.
		mListViewHouseList.addHeaderView(mHeaderView);
	}

	@Override
	public void onResume() {
		// Redraws the rows with the current list contents each time the screen comes back.
		super.onResume();
		((BaseAdapter) mHouseListViewAdapter).notifyDataSetChanged();
	}

	private void setSeachResultNumber() {
		String mTextIndex = "";
		if (mFromType == 750) {// 看房按钮
			mTextIndex = "";
		} else {
			mTextIndex = getResources().getString(R.string.now_has);
		}
		String mTextDate = mSeachNumber
		    + getResources().getString(R.string.search_for_you_numer);
		String mText = mTextIndex + mTextDate
		    + getResources().getString(R.string.search_for_you_house);
		// Styles the span from the end of mTextIndex to the end of the count part in bright green.
		// With mFromType 750, mTextIndex is empty, so the span starts at index 0.
		word = JxStringUtils.getMoreStyle(null, mText, 1.0, mTextIndex.length(),
		    (mTextIndex + mTextDate).length(),
		    getResources().getColor(R.color.brightgreen), 0);
		mTextViewSeachResult.setText(word);
		if (mFromType == 750) {
			// An empty community name falls back to mBbdName.
			if (JxStringUtils.isNullOrEmpty(mCommunityName)) {// 是从小区通缉
				                                                  // 进入
				mTextViewSeachResultCBD.setText(mBbdName);
			} else {
				mTextViewSeachResultCBD.setText(mCommunityName);
			}
			mTextViewSeachResult.setVisibility(View.VISIBLE);
			mTextViewSeachResultCBD.setTextColor(getResources().getColor(
			    R.color.deepgreen));
		} else {
			// Outside the 750 case, the styled text moves to the CBD view and mTextViewSeachResult
			// is hidden.
			mTextViewSeachResult.setVisibility(View.GONE);
			mTextViewSeachResultCBD.setText(word);
			mTextViewSeachResultCBD.setTextColor(getResources().getColor(
			    R.color.select));
		}
	}

	// TODO back处理 按住按键之后不放手的处理方法。
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean keyDown = false;
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				// On the main screen, Back toggles the exit dialog instead of closing the
				// activity; elsewhere Back just finishes.
				if (isMain) {
					if (!ExitDialog(this).isShowing()) {
						ExitDialog(this).show();
						return true;
					} else {
						ExitDialog(this).dismiss();
					}
				} else {
					finish();
				}
				return true;
			}
		}
		// Keys other than Back return false without calling super.onKeyDown.
		return keyDown;
	}
}
