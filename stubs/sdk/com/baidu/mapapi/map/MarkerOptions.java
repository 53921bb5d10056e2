// Stand-in for the Baidu map SDK (no registry serves it).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Perspective and draggable are kept but never passed to the Marker, unlike in the Baidu SDK.
 */
public final class MarkerOptions extends OverlayOptions {
	private LatLng mPosition;
	private BitmapDescriptor mIcon;
	private String mTitle;
	private boolean mPerspective;
	private boolean mDraggable;

	public MarkerOptions position(LatLng position) {
		mPosition = position;
		return this;
	}

	public MarkerOptions icon(BitmapDescriptor icon) {
		mIcon = icon;
		return this;
	}

	public MarkerOptions title(String title) {
		mTitle = title;
		return this;
	}

	public MarkerOptions perspective(boolean perspective) {
		mPerspective = perspective;
		return this;
	}

	public MarkerOptions draggable(boolean draggable) {
		mDraggable = draggable;
		return this;
	}

	@Override
	Overlay newOverlay() {
		return new Marker(mPosition, mTitle, mIcon);
	}
}
