/*
 * The header row is a TextView whose height follows the pull, starting at 0 so it is hidden;
 * during a refresh it is held at mRefreshHeight until stopRefresh collapses it. The footer row
 * shows only when loading is enabled, and mPullLoading blocks new loads until stopLoadMore. Both
 * rows are added in the constructor, so getCount counts two rows more than the adapter has.
 */
package com.jx.zhagen.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with a pull-to-refresh header and a load-more footer, both built here. The header is
 * always the first row, so item positions start at 1. onLoadMore fires when the user taps the
 * footer or scrolls to the end; the footer shows "loading" until stopLoadMore. onRefresh fires
 * when the list is pulled down past the header height at its top.
 */
public class PullListView extends ListView implements AbsListView.OnScrollListener {
	private OnListViewListener mListViewListener;
	private TextView mHeaderText;
	private TextView mFooterText;
	private boolean mEnablePullRefresh = true;
	private boolean mEnablePullLoad;
	private boolean mPullRefreshing;
	private boolean mPullLoading;
	private int mRefreshHeight;
	private float mLastY = -1;
	private int mScrollState = SCROLL_STATE_IDLE;

	public interface OnListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	public PullListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
				context.getResources().getDisplayMetrics());
		// Five times 12 dp: at a density of 2, pad is 24 px and a pull must pass 120 px to
		// refresh.
		mRefreshHeight = pad * 5;

		LinearLayout header = new LinearLayout(context);
		mHeaderText = new TextView(context);
		mHeaderText.setGravity(Gravity.CENTER);
		header.addView(mHeaderText, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 0));
		addHeaderView(header, null, false);

		LinearLayout footer = new LinearLayout(context);
		mFooterText = new TextView(context);
		mFooterText.setGravity(Gravity.CENTER);
		mFooterText.setPadding(pad, pad, pad, pad);
		mFooterText.setText("查看更多");
		mFooterText.setVisibility(View.GONE);
		mFooterText.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		footer.addView(mFooterText, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		addFooterView(footer, null, false);

		// The list listens to itself; a list keeps one scroll listener, so a later
		// setOnScrollListener call replaces this one and loading on scroll ends.
		super.setOnScrollListener(this);
	}

	public void setOnListViewListener(OnListViewListener l) {
		mListViewListener = l;
	}

	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
		if (!enable) {
			setHeaderHeight(0);
		}
	}

	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		mFooterText.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	public void stopRefresh() {
		mPullRefreshing = false;
		setHeaderHeight(0);
	}

	public void stopLoadMore() {
		mPullLoading = false;
		mFooterText.setText("查看更多");
	}

	private void startLoadMore() {
		// Taps and scroll ends during a running load are ignored, so onLoadMore fires once per
		// load.
		if (!mEnablePullLoad || mPullLoading) {
			return;
		}
		mPullLoading = true;
		mFooterText.setText("正在加载...");
		if (mListViewListener != null) {
			mListViewListener.onLoadMore();
		}
	}

	private void setHeaderHeight(int height) {
		ViewGroup.LayoutParams lp = mHeaderText.getLayoutParams();
		lp.height = height;
		mHeaderText.setLayoutParams(lp);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// While a refresh runs, pulls are not tracked and the header stays at its refresh height.
		if (mEnablePullRefresh && !mPullRefreshing) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mLastY = ev.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				if (mLastY == -1) {
					mLastY = ev.getRawY();
				}
				// Half the finger's travel becomes the header height: with 120 px to refresh, a
				// 300 px drag gives 150 px and the release text.
				int pull = (int) ((ev.getRawY() - mLastY) / 2);
				if (getFirstVisiblePosition() == 0 && pull > 0) {
					setHeaderHeight(pull);
					mHeaderText.setText(pull > mRefreshHeight ? "松开刷新" : "下拉刷新");
				}
				break;
			// Any action other than down and move, including up and cancel, ends the pull: a
			// header taller than mRefreshHeight starts the refresh, a shorter one collapses.
			default:
				mLastY = -1;
				if (mHeaderText.getLayoutParams().height > mRefreshHeight) {
					mPullRefreshing = true;
					setHeaderHeight(mRefreshHeight);
					mHeaderText.setText("正在刷新...");
					if (mListViewListener != null) {
						mListViewListener.onRefresh();
					}
				} else {
					setHeaderHeight(0);
				}
				break;
			}
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Only a scroll the user made loads more, so a short list does not load on its own.
		if (scrollState == SCROLL_STATE_IDLE && mScrollState != SCROLL_STATE_IDLE
				&& !mPullLoading && getLastVisiblePosition() >= getCount() - 1) {
			// getCount includes header and footer, so getCount() - 1 is the footer row and loading
			// starts once it is visible.
			startLoadMore();
		}
		// Saved after the check, so the next call can tell a scroll that has just stopped.
		mScrollState = scrollState;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
	}
}
