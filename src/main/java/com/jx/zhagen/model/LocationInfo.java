/*
 * Mutable pair of doubles; the constructor takes latitude before longitude.
 */
package com.jx.zhagen.model;

/**
 * 经纬度
 */
public class LocationInfo {

	public double latitude;
	public double longitude;

	public LocationInfo(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}
}
