package com.jx.zhagen.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.jx.zhagen.R;

/**
 * ScrollView with a stretching header. The header view is named by the header attribute; pulling
 * down at the top moves the content down with damping, so up to headerHeight minus
 * headerVisibleHeight more of the header shows, and on release both move back.
 */
public class OutScrollView extends ScrollView {
	private int mHeaderId;
	private View mHeader;
	private int mMaxStretch;
	private float mDownY = -1;

	public OutScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.OutScrollView);
		mHeaderId = a.getResourceId(R.styleable.OutScrollView_header, View.NO_ID);
		int headerHeight = a.getDimensionPixelSize(R.styleable.OutScrollView_headerHeight, 0);
		int visibleHeight = a.getDimensionPixelSize(R.styleable.OutScrollView_headerVisibleHeight, 0);
		mMaxStretch = Math.max(0, headerHeight - visibleHeight);
		a.recycle();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (mHeader == null && mHeaderId != View.NO_ID) {
			mHeader = getRootView().findViewById(mHeaderId);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		View content = getChildAt(0);
		if (content != null) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mDownY = ev.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				if (mDownY == -1) {
					mDownY = ev.getY();
				}
				float pull = (ev.getY() - mDownY) / 2;
				if (getScrollY() == 0 && pull > 0) {
					move(content, Math.min(pull, mMaxStretch));
					return true;
				}
				break;
			default:
				mDownY = -1;
				if (content.getTranslationY() != 0) {
					content.animate().translationY(0);
					if (mHeader != null) {
						mHeader.animate().translationY(0);
					}
				}
				break;
			}
		}
		return super.onTouchEvent(ev);
	}

	private void move(View content, float offset) {
		content.setTranslationY(offset);
		if (mHeader != null) {
			mHeader.setTranslationY(offset / 2);
		}
	}
}
