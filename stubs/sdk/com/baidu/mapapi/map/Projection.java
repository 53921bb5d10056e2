// Stand-in for the Baidu map SDK (no registry serves it): maps coordinates to view pixels linearly
// around the current status's target, at 2^(18 - zoom) metres a pixel.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class Projection {
	private final BaiduMap mMap;

	Projection(BaiduMap map) {
		mMap = map;
	}

	public Point toScreenLocation(LatLng point) {
		MapStatus status = mMap.getMapStatus();
		Point origin = origin(status);
		double lngPerPixel = lngPerPixel(status);
		double latPerPixel = lngPerPixel * Math.cos(Math.toRadians(status.target.latitude));
		return new Point(origin.x + (int) Math.round((point.longitude - status.target.longitude) / lngPerPixel),
				origin.y - (int) Math.round((point.latitude - status.target.latitude) / latPerPixel));
	}

	public LatLng fromScreenLocation(Point point) {
		MapStatus status = mMap.getMapStatus();
		Point origin = origin(status);
		double lngPerPixel = lngPerPixel(status);
		double latPerPixel = lngPerPixel * Math.cos(Math.toRadians(status.target.latitude));
		return new LatLng(status.target.latitude - (point.y - origin.y) * latPerPixel,
				status.target.longitude + (point.x - origin.x) * lngPerPixel);
	}

	/** The pixel where the target sits: targetScreen if set, else the view's centre. */
	private Point origin(MapStatus status) {
		if (status.targetScreen != null) {
			return status.targetScreen;
		}
		return new Point(mMap.view.getWidth() / 2, mMap.view.getHeight() / 2);
	}

	private static double lngPerPixel(MapStatus status) {
		return Math.pow(2, 18 - status.zoom) / 111320.0;
	}
}
