// Stand-in for the Baidu map SDK (no registry serves it): an image pinned to a box on the map.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLngBounds;

public final class GroundOverlayOptions extends OverlayOptions {
	private float mAnchorX, mAnchorY;
	private BitmapDescriptor mImage;
	private LatLngBounds mBounds;

	public GroundOverlayOptions anchor(float x, float y) {
		mAnchorX = x;
		mAnchorY = y;
		return this;
	}

	public GroundOverlayOptions image(BitmapDescriptor image) {
		mImage = image;
		return this;
	}

	public GroundOverlayOptions positionFromBounds(LatLngBounds bounds) {
		mBounds = bounds;
		return this;
	}

	@Override
	Overlay newOverlay() {
		return new Overlay();
	}
}
