// Stand-in for the PanoramaGL library (no registry serves it): the camera's state, a field of view in degrees
// (30 to 180) and a direction; a locked camera does not move.
package com.panoramagl;

class PLCamera implements PLICamera {
	private float mFov = 90f;
	private float mPitch;
	private float mYaw;
	private boolean mLocked;

	@Override
	public boolean addFov(float distance) {
		if (mLocked) {
			return false;
		}
		mFov = Math.max(30f, Math.min(180f, mFov + distance));
		return true;
	}

	@Override
	public float getFov() {
		return mFov;
	}

	@Override
	public boolean lookAt(float pitch, float yaw) {
		if (mLocked) {
			return false;
		}
		mPitch = pitch;
		mYaw = yaw;
		return true;
	}

	@Override
	public void setLocked(boolean isLocked) {
		mLocked = isLocked;
	}

	@Override
	public boolean zoomIn(boolean animated) {
		return addFov(-10f);
	}

	@Override
	public boolean zoomOut(boolean animated) {
		return addFov(10f);
	}
}
