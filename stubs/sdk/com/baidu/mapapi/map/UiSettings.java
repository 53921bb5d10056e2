// Stand-in for the Baidu map SDK (no registry serves it): gestures and compass, nothing to set here.
package com.baidu.mapapi.map;

import android.graphics.Point;

public final class UiSettings {

	public void setOverlookingGesturesEnabled(boolean enabled) {
	}

	public void setCompassEnabled(boolean enabled) {
	}

	public void setRotateGesturesEnabled(boolean enabled) {
	}

	public void setCompassPosition(Point point) {
	}
}
