/*
 * Lists the logged-in user's favorite houses of one type and lets the user open a listing or
 * remove a favorite. A ViewFlipper switches between loading, empty, network-error, failure and
 * list screens. initData resets the list and requests the first page. Both page loads and
 * deletions report back through AsyncResponseListener, which updates mList, count and the visible
 * screen. Scrolling to the bottom requests more items while fewer than count are held. A long
 * press asks for confirmation and then deletes.
 */
package com.jx.zhagen.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jx.zhagen.R;
import com.jx.zhagen.activity.BaseActivity;
import com.jx.zhagen.activity.JxHouseDetailActivity;
import com.jx.zhagen.adapter.MyFavoritesAdapter;
import com.jx.zhagen.http.BaseStringHttpResponseListener;
import com.jx.zhagen.http.HttpApi;
import com.jx.zhagen.model.JxHouseInfo;
import com.jx.zhagen.utils.JxLogUtil;
import com.jx.zhagen.utils.JxNetUtils;
import com.jx.zhagen.utils.JxUserInfoUtil;
import com.jx.zhagen.utils.ToastUntil;
import com.jx.zhagen.views.JxTipDialog;
import com.jx.zhagen.views.PullListView;

import java.util.ArrayList;
import java.util.List;

public class JxMyFavoritesFragment extends Fragment implements View.OnClickListener,
		PullListView.OnListViewListener {

	private BaseActivity mContext;
	private ViewFlipper viewFlipper;
	/* 动画提示 */
	private final int LOADING = 0;
	private final int NOT_DATA = 1;
	private final int NOT_WORKNET = 2;
	private final int FAILURE = 3;
	private final int LISTVIEW = 4;
	private PullListView mListView;
	private int type = 1;
	private MyFavoritesAdapter adapter;
	private ArrayList<JxHouseInfo> mList;
	private int mCurrentStepIndex = LOADING;// 当前动画界面
	private int currentPage = 1;
	private int pageSize = 10;
	/**
	 * The total reported by the server on each page load. Each successful delete lowers it by one,
	 * and onLoadMore compares mList.size() against it.
	 */
	private int count = 0;

	/**
	 * Negative so that it can never equal a list position, which is the other kind of value a
	 * listener's type holds.
	 */
	private final int QUERY_ALL = -1; // 加载全部数据
	private final int DELETE_ONE = 2;// 删除某一条
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mContext = (BaseActivity) activity;

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_my_favorites,
				container, false);

		initViews(rootView);
		setListener();
		initData();

		return rootView;
	}

	private void initViews(View rootView) {
		viewFlipper = (ViewFlipper) rootView.findViewById(R.id.vf_viewflipper);
		((TextView) viewFlipper.getChildAt(1)
				.findViewById(R.id.tv_no_data))
				.setText(mContext.getResources().getString(
						R.string.favorites_no_data_text));
		// Child 4, the LISTVIEW screen, holds the pull list.
		mListView = (PullListView) viewFlipper.getChildAt(4)
				.findViewById(R.id.listView);

	}

	private void setListener() {

		viewFlipper.setOnClickListener(this);
		mListView.setPullLoadEnable(true);
		mListView.setPullRefreshEnable(false); // 设置是否加载旧数据
		mListView.setOnListViewListener(this);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// List positions are one ahead of mList indexes, as every lookup here subtracts 1.
				// A houseStatus of zero or below blocks the detail screen and shows a toast
				// instead.
				if (Integer.parseInt(mList.get(position - 1).houseStatus) <= 0) {
					ToastUntil.showShortToast(mContext, "此房源已下架");
					return;
				}
				Intent intent = new Intent(mContext,
						JxHouseDetailActivity.class);
				// The page's type tells sale (1) from rent (3).
				intent.putExtra("esf", type == 1);
				intent.putExtra("listType", 0);
				intent.putExtra("index", position - 1);
				intent.putExtra("list", mList);

				startActivity(intent);
			}
		});
		
		mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {

				showDialog(position);

				// Returning true consumes the long press, so no item click follows it.
				return true;
			}
		});

	}

	/**
	 * id is the list position, not a house id. It becomes the listener's type, so a successful
	 * delete removes mList entry id - 1.
	 */
	private void showDialog(final int id) {
		final JxTipDialog dialog = new JxTipDialog(mContext);
		dialog.setMessage("确定要取消该收藏？");
		dialog.setNegativeButton(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setPositiveButton(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				HttpApi.getInstance(mContext).deleteOneFavorites(JxUserInfoUtil.getAPIKEY(mContext), 
						mList.get(id - 1).id,JxUserInfoUtil.getUserId(mContext), 
						type, new AsyncResponseListener(id));
				dialog.dismiss();
			}

		});
		dialog.show();
	}
	private void initData() {
		// getArguments() must be non-null here or this throws; a missing "type" defaults to 1.
		type = getArguments().getInt("type", 1);
		mList = new ArrayList<JxHouseInfo>();
		adapter = new MyFavoritesAdapter(mContext, mList);
		mListView.setAdapter(adapter);
		mCurrentStepIndex = LOADING;
		viewFlipper.setDisplayedChild(LOADING);
		loadData();
	}

	private void loadData() {
		// When the user is not logged in, no request is sent and the flipper stays on the loading
		// screen.
		if (JxUserInfoUtil.isLogin(mContext)) {
			currentPage = mList.size()+1;
			HttpApi.getInstance(mContext).getUserFavorites(
					currentPage + "", pageSize + "",JxUserInfoUtil.getUserId(mContext),
					JxUserInfoUtil.getAPIKEY(mContext),type,
					new AsyncResponseListener(QUERY_ALL));

		}
	}

	public class AsyncResponseListener extends BaseStringHttpResponseListener {
		/**
		 * Shadows the fragment's type field. It holds either QUERY_ALL or the list position of the
		 * item being deleted.
		 */
		private int type;

		public AsyncResponseListener(int type) {
			super(mContext);
			this.type = type;
		}

		@Override
		public void onStart() {
			// When offline, this shows the network-error screen before any response arrives.
			if (!JxNetUtils.isConnected(mContext)) {
				mCurrentStepIndex = NOT_WORKNET;
				viewFlipper.setDisplayedChild(NOT_WORKNET);
			}

		}

		@Override
		public void onSuccess(int statusCode, String responseBody) {
			super.onSuccess(statusCode, responseBody);
			JSONObject jSONObject = JSON.parseObject(responseBody);
			JxLogUtil.i("gmx", jSONObject.toJSONString());
			if (jSONObject.containsKey("status")&& jSONObject.getIntValue("status") == 1) {
					switch (type) {
					case QUERY_ALL:
						count = jSONObject.getInteger("count");
						List<JxHouseInfo> listFouse = (List<JxHouseInfo>)JSONObject.parseArray(jSONObject.getString("data"), JxHouseInfo.class);
						if(listFouse != null && listFouse.size() > 0) {
							// New items are appended to the end, so mList grows page by page in
							// the order it was loaded.
							mList.addAll(listFouse);
						}
						
						adapter.notifyDataSetChanged(); // 刷新
						mListView.stopLoadMore(); // 停止加载更多
						break;

					default:
						// For example, with pageSize 10 and count 15, deleting one of 10 loaded
						// items leaves 9 items and a count of 14. Since 9 < 10 and 9 < 14,
						// loadData fetches more to refill the page.
						mList.remove(type - 1);
						count--;
						adapter.notifyDataSetChanged(); // 刷新
						if (mList.size() < pageSize  && mList.size() < count) // 如果不足一页数据，就自动加载
							loadData();
						break;
					}

				// An empty "data" field in a query response shows the empty screen even when mList
				// still has entries.
				if (mList.size() == 0 || (type == QUERY_ALL && TextUtils.isEmpty(jSONObject.getString("data")))) // 界面跳转
				{
					mCurrentStepIndex = NOT_DATA;
					viewFlipper.setDisplayedChild(NOT_DATA);

				} else {
					// The flipper is switched only when another screen is showing, so later pages
					// do not redisplay the list screen.
					if (mCurrentStepIndex != LISTVIEW) // 默认为加载界面
					{
						mCurrentStepIndex = LISTVIEW;
						viewFlipper.setDisplayedChild(LISTVIEW);
					}
				}

			}  else {
				// A failed response with no "msg" key leaves the current screen unchanged.
				if(jSONObject.containsKey("msg")) {
					ToastUntil.showShortToast(mContext, jSONObject.getString("msg"));
					mCurrentStepIndex = NOT_WORKNET;
					viewFlipper.setDisplayedChild(NOT_WORKNET);
				}
			}

		}

		@Override
		public void onFailure(int statusCode, String responseBody,
				Throwable error) {
			mCurrentStepIndex = NOT_WORKNET;
			viewFlipper.setDisplayedChild(NOT_WORKNET);

		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.vf_viewflipper:
			// A retry happens only from the network-error screen. initData builds a new mList and
			// adapter and reloads from the start.
			if (mCurrentStepIndex == NOT_WORKNET) // 正在加载界面时没反应
			{
				initData();
			}
			break;
		}
	}

	@Override
	public void onRefresh() {
		
	}

	@Override
	public void onLoadMore() {
		// For example, with count 23 and 20 items held, another page is requested. At 23 items,
		// stopLoadMore just ends the footer's loading state.
		if (mList.size() < count)
			loadData();
		else
			mListView.stopLoadMore();
	}
}
