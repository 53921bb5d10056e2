/*
 * The pager holds at most one adapter page, tracked by mCurItem and the object instantiateItem
 * returned for it. Each page change destroys that object inside a startUpdate/finishUpdate pair
 * before showCurrent instantiates the next one and marks it primary. onInterceptTouchEvent claims
 * a horizontal drag, and onTouchEvent turns the finger's travel on release into setCurrentItem one
 * page up or down. Children are sized and placed to fill the area inside the padding.
 */
package com.jx.zhagen.views;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Pager that keeps only the current page of its PagerAdapter attached: no neighbour is
 * instantiated ahead. Changing the page, by setCurrentItem or by a horizontal swipe, destroys the
 * old page, instantiates the new one and calls onPageSelected.
 */
public class LazyViewPager extends ViewGroup {
	private PagerAdapter mAdapter;
	private int mCurItem;
	/**
	 * Object instantiateItem returned for mCurItem; null while no page is shown, which tells the
	 * code that a page must still be created.
	 */
	private Object mCurObject;
	private OnPageChangeListener mOnPageChangeListener;

	private int mTouchSlop;
	private float mDownX;
	private float mDownY;
	private boolean mIsBeingDragged;

	public interface OnPageChangeListener {
		void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

		void onPageSelected(int position);

		void onPageScrollStateChanged(int state);
	}

	public LazyViewPager(Context context) {
		super(context);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public LazyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setAdapter(PagerAdapter adapter) {
		// The old page is destroyed through the adapter that made it, before the field is
		// replaced.
		if (mAdapter != null && mCurObject != null) {
			mAdapter.startUpdate(this);
			mAdapter.destroyItem(this, mCurItem, mCurObject);
			mAdapter.finishUpdate(this);
			mCurObject = null;
		}
		mAdapter = adapter;
		if (mAdapter != null && mAdapter.getCount() > 0) {
			// An index kept from before is clamped to the new range: 5 with a three-item adapter
			// becomes 2, and a negative one becomes 0. onPageSelected is not called here.
			mCurItem = Math.max(0, Math.min(mCurItem, mAdapter.getCount() - 1));
			showCurrent();
		}
	}

	public void setOnPageChangeListener(OnPageChangeListener listener) {
		mOnPageChangeListener = listener;
	}

	public int getCurrentItem() {
		return mCurItem;
	}

	public void setCurrentItem(int item) {
		setCurrentItem(item, true);
	}

	/**
	 * Without an adapter the index is only kept for setAdapter. smoothScroll has no effect: the
	 * page changes at once.
	 */
	public void setCurrentItem(int item, boolean smoothScroll) {
		if (mAdapter == null || mAdapter.getCount() == 0) {
			mCurItem = item;
			return;
		}
		item = Math.max(0, Math.min(item, mAdapter.getCount() - 1));
		// A live page at the same index is a no-op, but if the adapter was empty when set, the
		// same index still gets instantiated.
		if (item == mCurItem && mCurObject != null) {
			return;
		}
		if (mCurObject != null) {
			mAdapter.startUpdate(this);
			mAdapter.destroyItem(this, mCurItem, mCurObject);
			mAdapter.finishUpdate(this);
			mCurObject = null;
		}
		mCurItem = item;
		showCurrent();
		if (mOnPageChangeListener != null) {
			mOnPageChangeListener.onPageSelected(item);
		}
	}

	private void showCurrent() {
		mAdapter.startUpdate(this);
		mCurObject = mAdapter.instantiateItem(this, mCurItem);
		mAdapter.setPrimaryItem(this, mCurItem, mCurObject);
		mAdapter.finishUpdate(this);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(0, widthMeasureSpec);
		int height = getDefaultSize(0, heightMeasureSpec);
		setMeasuredDimension(width, height);
		int childWidth = MeasureSpec.makeMeasureSpec(
				width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
		int childHeight = MeasureSpec.makeMeasureSpec(
				height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(childWidth, childHeight);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(getPaddingLeft(), getPaddingTop(),
					getPaddingLeft() + child.getMeasuredWidth(),
					getPaddingTop() + child.getMeasuredHeight());
		}
	}

	/**
	 * A horizontal drag is taken over unless a view under the finger can still scroll that way.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = ev.getX();
			mDownY = ev.getY();
			mIsBeingDragged = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = ev.getX() - mDownX;
			// The drag is claimed only once it passes the touch slop, runs more sideways than
			// vertical, and no child under the finger can scroll that way.
			if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)
					&& !canScroll(this, (int) dx, (int) ev.getX(), (int) ev.getY())) {
				mIsBeingDragged = true;
			}
			break;
		}
		return mIsBeingDragged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// If a child took the down and the drag was intercepted later, mDownX still holds the
			// value set in onInterceptTouchEvent, so dx counts from where the finger first landed.
			mDownX = ev.getX();
			mDownY = ev.getY();
			return true;
		case MotionEvent.ACTION_UP:
			float dx = ev.getX() - mDownX;
			mIsBeingDragged = false;
			// A quarter of the width decides: at 1080 px wide, a release 300 px left of the down
			// point goes to the next page, one 200 px away stays. At either end setCurrentItem
			// clamps and changes nothing.
			if (dx < -getWidth() / 4f) {
				setCurrentItem(mCurItem + 1);
			} else if (dx > getWidth() / 4f) {
				setCurrentItem(mCurItem - 1);
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			mIsBeingDragged = false;
			break;
		}
		return true;
	}

	private boolean canScroll(View v, int dx, int x, int y) {
		if (v instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) v;
			for (int i = group.getChildCount() - 1; i >= 0; i--) {
				View child = group.getChildAt(i);
				// Coordinates move into the child's space, counting the parent's scroll; children
				// are tried from the last drawn, the topmost.
				int cx = x + v.getScrollX() - child.getLeft();
				int cy = y + v.getScrollY() - child.getTop();
				if (cx >= 0 && cx < child.getWidth() && cy >= 0 && cy < child.getHeight()
						&& (child.canScrollHorizontally(-dx) || canScroll(child, dx, cx, cy))) {
					return true;
				}
			}
		}
		return false;
	}
}
