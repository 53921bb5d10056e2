// Stand-in for the PanoramaGL library (no registry serves it): the blend is not drawn, so the new panorama shows at once.
package com.panoramagl.transitions;

public class PLTransitionBlend implements PLITransition {
	private final float mInterval;
	private final float mZoomFactor;

	public PLTransitionBlend(float interval, float zoomFactor) {
		mInterval = interval;
		mZoomFactor = zoomFactor;
	}
}
