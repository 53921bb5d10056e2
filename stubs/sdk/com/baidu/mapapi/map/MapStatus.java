// Stand-in for the Baidu map SDK (no registry serves it): the map's centre and zoom level.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class MapStatus {
	public final LatLng target;
	public final float zoom;
	/** Where on the view the target sits; null means the view's centre. */
	public final Point targetScreen;

	MapStatus(LatLng target, float zoom, Point targetScreen) {
		this.target = target;
		this.zoom = zoom;
		this.targetScreen = targetScreen;
	}

	public static final class Builder {
		private LatLng mTarget;
		private float mZoom;
		private Point mTargetScreen;

		public Builder(MapStatus status) {
			mTarget = status.target;
			mZoom = status.zoom;
			mTargetScreen = status.targetScreen;
		}

		public Builder target(LatLng target) {
			mTarget = target;
			return this;
		}

		public Builder zoom(float zoom) {
			mZoom = zoom;
			return this;
		}

		public Builder targetScreen(Point targetScreen) {
			mTargetScreen = targetScreen;
			return this;
		}

		public MapStatus build() {
			return new MapStatus(mTarget, mZoom, mTargetScreen);
		}
	}
}
