package com.jx.zhagen.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports its vertical offset in px to an onScroll listener, and the raw change to
 * an OnScrollChangedListener, on every scroll.
 */
public class JxScrollView extends ScrollView {
	private onScroll mScroll;
	private OnScrollChangedListener mOnScrollChangedListener;

	public JxScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public interface onScroll {
		void scrollY(float y);
	}

	public interface OnScrollChangedListener {
		void onScrollChanged(int x, int y, int oldX, int oldY);
	}

	public void setScroll(onScroll scroll) {
		this.mScroll = scroll;
	}

	public void setOnScrollChangedListener(OnScrollChangedListener listener) {
		this.mOnScrollChangedListener = listener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (mScroll != null) {
			mScroll.scrollY(t);
		}
		if (mOnScrollChangedListener != null) {
			mOnScrollChangedListener.onScrollChanged(l, t, oldl, oldt);
		}
	}
}
