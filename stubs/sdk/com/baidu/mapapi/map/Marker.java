// Stand-in for the Baidu map SDK (no registry serves it): a point marker, kept but never drawn.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {
	private final LatLng mPosition;
	private final String mTitle;
	private BitmapDescriptor mIcon;
	int zIndex;

	Marker(LatLng position, String title, BitmapDescriptor icon) {
		mPosition = position;
		mTitle = title;
		mIcon = icon;
	}

	public String getTitle() {
		return mTitle;
	}

	public LatLng getPosition() {
		return mPosition;
	}

	public void setIcon(BitmapDescriptor icon) {
		mIcon = icon;
	}

	public void setZIndex(int zIndex) {
		this.zIndex = zIndex;
	}
}
