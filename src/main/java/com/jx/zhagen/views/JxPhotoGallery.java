/*
 * A Gallery that moves at most one item per fling and reports taps and swipe direction to an
 * optional listener. A fling with the finger moving right calls cancelLogic and then steps back
 * through the left d-pad key. A fling moving left calls handleLogic and then steps forward through
 * the right d-pad key. A single tap calls handleAnim before the normal tap handling.
 */
package com.jx.zhagen.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

public class JxPhotoGallery extends Gallery {
	public interface IPhotoGalleryListener {
		public void handleLogic();
		public void cancelLogic();
		public void handleAnim();
	}
	
	private IPhotoGalleryListener mListener;
	public void setPhotoGalleryListener(IPhotoGalleryListener listener){
		mListener = listener;
	}

	public JxPhotoGallery(Context context) {
		super(context);
	}

	public JxPhotoGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public JxPhotoGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public boolean onSingleTapUp(MotionEvent e) {

		if (null != mListener)
			mListener.handleAnim();

		return super.onSingleTapUp(e);
	}

	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// Only flings with more than 5px horizontal movement move a single item
		if (!(Math.abs(e2.getX() - e1.getX()) > 5)) {
			// Returning true consumes the fling, so a flick of 5px or less scrolls nothing and
			// calls no listener.
			return true;
		}
		boolean d = false;
		if (e2.getX() > e1.getX()) {
			if (null != mListener)
				mListener.cancelLogic();
			d = super.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
		} else if (e2.getX() < e1.getX()) {
			if (null != mListener)
				mListener.handleLogic();
			d = super.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);

		}
		return d;
	}

}
