/*
 * Draws a full ring in a track color and, over it, a clockwise arc from the top whose sweep is
 * 360·ratio·step/50. A Handler runnable reposts itself every 30 ms to raise the step. initdata
 * restarts from step 0; stop freezes the arc at its current step.
 */
package com.jx.zhagen.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

/**
 * Ring that fills from 0 up to the given ratio in small steps: the interest part of a loan
 * repayment. stop() cancels the steps that are still pending.
 */
public class CustomClipLoading extends FrameLayout {
	private static final int STEPS = 50;
	private static final int STEP_DELAY = 30;

	/**
	 * new Handler() binds to the looper of the thread that builds the view.
	 */
	private Handler mHandler = new Handler();
	private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private RectF mOval = new RectF();
	private double mRatio;
	private int mStep;

	private Runnable mStepper = new Runnable() {

		@Override
		public void run() {
			// After step 50 it stops reposting, leaving the arc at its final sweep.
			if (mStep < STEPS) {
				mStep++;
				invalidate();
				mHandler.postDelayed(this, STEP_DELAY);
			}
		}
	};

	public CustomClipLoading(Context context, AttributeSet attrs) {
		super(context, attrs);
		// FrameLayout skips onDraw by default; this flag makes it run.
		setWillNotDraw(false);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
				context.getResources().getDisplayMetrics()));
	}

	public void initdata(double ratio) {
		mRatio = ratio;
		mStep = 0;
		// Removing first keeps a single stepper chain, so calling initdata twice does not double
		// the speed.
		mHandler.removeCallbacks(mStepper);
		mHandler.post(mStepper);
	}

	public void stop() {
		mHandler.removeCallbacks(mStepper);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float half = mPaint.getStrokeWidth() / 2;
		// The square is inset by half the stroke so the thick line stays inside the view. For
		// example, a 200×150 view with a 12 px stroke gets a 138 px square, centred.
		float size = Math.min(getWidth(), getHeight()) - half * 2;
		mOval.set((getWidth() - size) / 2, (getHeight() - size) / 2,
				(getWidth() + size) / 2, (getHeight() + size) / 2);
		mPaint.setColor(Color.rgb(0xF5, 0xA6, 0x23));
		canvas.drawArc(mOval, 0, 360, false, mPaint);
		mPaint.setColor(Color.rgb(0x5A, 0xBE, 0x4B));
		// Example: ratio 0.25 at step 20 sweeps 360·0.25·20/50 = 36°; -90 starts at twelve
		// o'clock, and a positive sweep runs clockwise.
		canvas.drawArc(mOval, -90, (float) (360 * mRatio * mStep / STEPS), false, mPaint);
	}
}
