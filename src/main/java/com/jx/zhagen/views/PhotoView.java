/*
 * Both detectors see every touch: the scale detector multiplies mScale and the image matrix by
 * each step's factor, and the gesture detector pans the matrix only while mScale is above 1. On
 * the first pinch the view switches from FIT_CENTER to MATRIX, starting from the fitted picture's
 * matrix so nothing jumps, and switches back once a pinch ends at or below 1.
 */
package com.jx.zhagen.views;

import android.content.Context;
import android.graphics.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Image page that zooms with two fingers and pans while zoomed. While zoomed it keeps the parent
 * pager from taking the touches; a single tap is reported to the PhotoViewListener.
 */
public class PhotoView extends ImageView {
	private PhotoViewListener mListener;
	private Matrix mMatrix = new Matrix();
	/**
	 * Product of all pinch factors since the last reset; steps of 1.5 then 0.8 leave 1.2, still
	 * zoomed.
	 */
	private float mScale = 1f;
	private GestureDetector mGestureDetector;
	private ScaleGestureDetector mScaleDetector;

	public interface PhotoViewListener {
		void onGalleryTouch();
	}

	public PhotoView(Context context) {
		super(context);
		setScaleType(ScaleType.FIT_CENTER);
		mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				if (mListener != null) {
					mListener.onGalleryTouch();
				}
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				if (mScale > 1f) {
					// dx and dy are the finger's travel since the last call, old minus new, so
					// they are negated to make the picture follow the finger.
					mMatrix.postTranslate(-dx, -dy);
					setImageMatrix(mMatrix);
				}
				return true;
			}
		});
		mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {

			@Override
			public boolean onScaleBegin(ScaleGestureDetector detector) {
				if (mScale == 1f && getDrawable() != null) {
					mMatrix.set(getImageMatrix());
					setScaleType(ScaleType.MATRIX);
					setImageMatrix(mMatrix);
				}
				return true;
			}

			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				float factor = detector.getScaleFactor();
				mScale *= factor;
				mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				setImageMatrix(mMatrix);
				return true;
			}

			@Override
			public void onScaleEnd(ScaleGestureDetector detector) {
				if (mScale <= 1f) {
					mScale = 1f;
					setScaleType(ScaleType.FIT_CENTER);
				}
			}
		});
	}

	public void setPhotoViewListener(PhotoViewListener listener) {
		this.mListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		mScaleDetector.onTouchEvent(event);
		mGestureDetector.onTouchEvent(event);
		if (getParent() != null) {
			// The parent may not intercept while zoomed or while two fingers are down, so a pager
			// swipe only happens at normal size.
			getParent().requestDisallowInterceptTouchEvent(
					mScale > 1f || event.getPointerCount() > 1);
		}
		return true;
	}
}
