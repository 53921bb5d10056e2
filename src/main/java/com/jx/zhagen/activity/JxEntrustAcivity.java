/*
 * Shows the user's entrustments as ViewPager pages with a row of indicator dots, or an apply
 * prompt when the user is logged out or the list is empty. initData runs from onStart, so each
 * return to the screen clears the old dots, re-registers the page listener and, when logged in,
 * requests the list again. AsyncResponseListener stores the parsed EntrustInfo list in mList, sets
 * a new EntrustAdapter and sends the list size to the handler, which builds one dot per entry.
 * mCurrentItem is shared by the handler and the page listener to track which dot is focused.
 */
package com.jx.zhagen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jx.zhagen.R;
import com.jx.zhagen.adapter.EntrustAdapter;
import com.jx.zhagen.http.BaseStringHttpResponseListener;
import com.jx.zhagen.http.HttpApi;
import com.jx.zhagen.model.EntrustInfo;
import com.jx.zhagen.utils.JxLogUtil;
import com.jx.zhagen.utils.JxUserInfoUtil;
import com.jx.zhagen.utils.ToastUntil;

import java.util.ArrayList;
import java.util.List;

/**
 * 委托管理
 * 
 * 
 */
public class JxEntrustAcivity extends BaseActivity implements View.OnClickListener {
	private ImageView titleLeft;
	private Button btnUnLoginApply;
	private Button btnLoginApply;
	private LinearLayout llUnlogin;
	private LinearLayout llLogin;

	private ViewPager mViewPager;
	private LinearLayout mCustomSpace;
	/**
	 * Replaced, not refilled, by each successful response; views mirrors the dot views added to
	 * mCustomSpace.
	 */
	private List<EntrustInfo> mList = new ArrayList<EntrustInfo>();
	private EntrustAdapter adapter;
	private List<View> views = new ArrayList<View>();
	/**
	 * A no-argument Handler binds to the Looper of the thread that creates it, which for this
	 * field initializer is the activity's main thread, so the dots are added on that thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// msg.what 为委托数量，为每页添加一个指示点
			for (int i = 0; i < msg.what; i++) {
				// Dot size and margins are in pixels: 15 by 15 with 5 on each side, so 3 entries
				// take 3 × 25 = 75 pixels of row width.
				View view = new View(mContext);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						15, 15);
				layoutParams.setMargins(5, 0, 5, 0);
				view.setLayoutParams(layoutParams);
				view.setBackgroundResource(R.drawable.dot_normal);
				mCustomSpace.addView(view);
				views.add(view);
			}
			// Only the first dot is focused, matching the pager's first page. mCurrentItem is
			// reset to 0 so the page listener unfocuses the right dot on the next swipe.
			if (mCustomSpace.getChildCount() > 0) {
				mCustomSpace.getChildAt(0).setBackgroundResource(
						R.drawable.dot_focused);
			}
			mCurrentItem = 0;
		};
	};
	private int mCurrentItem = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_entrust);
		initViews();
		setListener();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs in onStart rather than onCreate, so the list is refreshed each time the screen
		// becomes visible, for example after returning from the apply screen.
		initData();
	}

	private void initViews() {
		titleLeft = (ImageView) getView(R.id.btn_title_left);
		btnUnLoginApply = (Button) getView(R.id.btn_unlogin_apply);
		btnLoginApply = (Button) getView(R.id.btn_login_apply);
		mViewPager = (ViewPager) getView(R.id.vp_entrust);
		mCustomSpace = (LinearLayout) getView(R.id.custom_space);
		llUnlogin = (LinearLayout) getView(R.id.ll_unlogin);
		llLogin = (LinearLayout) getView(R.id.ll_login);
	}

	private void setListener() {
		btnUnLoginApply.setOnClickListener(this);
		btnLoginApply.setOnClickListener(this);
		titleLeft.setOnClickListener(this);
	}

	private void initData() {
		// Old dots are removed before a reload, so a second onStart does not append a second set.
		if (mCustomSpace.getChildCount() > 0) {
			mCustomSpace.removeAllViews();
			views.clear();
		}
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			// Unfocuses the dot at the previous index, focuses the new one and records the index.
			// For example, swiping from page 0 to page 1 sets dot 0 to normal and dot 1 to
			// focused.
			@Override
			public void onPageSelected(int position) {
				mCustomSpace.getChildAt(mCurrentItem).setBackgroundResource(
						R.drawable.dot_normal);
				mCustomSpace.getChildAt(position).setBackgroundResource(
						R.drawable.dot_focused);
				mCurrentItem = position;
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
		// This first layout choice reflects only the login state. After a response, the logged-in
		// layout stays visible only if mList has entries.
		boolean isLogin = JxUserInfoUtil.isLogin(mContext);
		llLogin.setVisibility(isLogin ? View.VISIBLE : View.GONE);
		llUnlogin.setVisibility(isLogin ? View.GONE : View.VISIBLE);
		if (isLogin) {
			// Only logged-in users trigger a request; logged-out users just see the unlogin layout
			// with its apply button.
			HttpApi.getInstance(mContext).doGetEntrustInfo(
					JxUserInfoUtil.getUserId(mContext),
					JxUserInfoUtil.getAPIKEY(mContext), 1, Integer.MAX_VALUE,
					new AsyncResponseListener(0));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_title_left:
			finish();
			break;
		case R.id.btn_unlogin_apply:
			startActivity(new Intent(mContext, JxApplyEntrustAcivity.class));
			break;
		case R.id.btn_login_apply:
			startActivity(new Intent(mContext, JxApplyEntrustAcivity.class));
			break;

		}
	}

	/**
	 * 返回结果
	 */
	public class AsyncResponseListener extends BaseStringHttpResponseListener {

		/**
		 * Stored from the constructor; initData passes 0.
		 */
		private int type = 0;

		public AsyncResponseListener(int type) {
			super(mContext);
			this.type = type;
		}

		@Override
		public void onSuccess(int statusCode, String content) {
			super.onSuccess(statusCode, content);
			JSONObject jsonObject = JSON.parseObject(content);
			JxLogUtil
					.i("gmx", jsonObject.toJSONString());

			if (jsonObject.containsKey("status")
					&& jsonObject.getIntValue("status") == 1) {
				if (mList != null && mList.size() > 0) {
					mList.clear();
				}
				// A null parse result becomes an empty list, so mList.size() below is safe; with 0
				// entries the handler adds no dots.
				mList = JSONObject.parseArray(jsonObject.getString("data"),
						EntrustInfo.class);
				if (mList == null) {
					mList = new ArrayList<EntrustInfo>();
				}

				adapter = new EntrustAdapter(mList, mContext);
				mViewPager.setAdapter(adapter);
				// The handler receives the entry count as msg.what and builds that many dots.
				handler.sendEmptyMessage(mList.size());

			} else if (jsonObject.containsKey("msg")) {
				ToastUntil.showShortToast(mContext,
						jsonObject.getString("msg"));
			}
			// These lines run on every success callback, including the msg branch, where mList
			// keeps its earlier contents, so the current list decides which layout shows. For
			// example, 0 entries hides ll_login and shows ll_unlogin.
			llLogin.setVisibility(mList != null && mList.size() > 0 ? View.VISIBLE
					: View.GONE);
			llUnlogin.setVisibility(mList != null && mList.size() > 0 ? View.GONE
					: View.VISIBLE);
		}

		/**
		 * Failure handling is left entirely to the base listener.
		 */
		@Override
		public void onFailure(int statusCode, String content, Throwable error) {
			super.onFailure(statusCode, content, error);
		}
	}
}
