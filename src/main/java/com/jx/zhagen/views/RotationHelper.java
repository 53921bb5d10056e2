package com.jx.zhagen.views;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.jx.zhagen.activity.BaseActivity;

/**
 * Flips a screen's container to move to another activity. applyRotation plays the first half and
 * lets DisplayNextView open clazz; applyLastRotation plays the second half on a new screen.
 */
public class RotationHelper {
	private BaseActivity activity;
	private Class clazz;

	public RotationHelper(BaseActivity activity, Class clazz) {
		this.activity = activity;
		this.clazz = clazz;
	}

	public void applyRotation(View container, float start, float end) {
		final float centerX = container.getWidth() / 2.0f;
		final float centerY = container.getHeight() / 2.0f;
		Rotate3dAnimation rotation = new Rotate3dAnimation(start, end, centerX, centerY, 310.0f, true);
		rotation.setDuration(500);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new DisplayNextView(activity, clazz));
		container.startAnimation(rotation);
	}

	/**
	 * The centre needs the container's size, so the animation starts once it is laid out.
	 */
	public void applyLastRotation(final View container, final float start, final float end) {
		container.post(new Runnable() {

			@Override
			public void run() {
				final float centerX = container.getWidth() / 2.0f;
				final float centerY = container.getHeight() / 2.0f;
				Rotate3dAnimation rotation = new Rotate3dAnimation(start, end, centerX, centerY, 310.0f, false);
				rotation.setDuration(500);
				rotation.setFillAfter(true);
				rotation.setInterpolator(new DecelerateInterpolator());
				container.startAnimation(rotation);
			}
		});
	}
}
