// Stand-in for the Baidu location SDK (no registry serves it): one fix, always in Beijing's city
// and district.
package com.baidu.location;

public class BDLocation {
	private final double mLatitude;
	private final double mLongitude;

	BDLocation(double latitude, double longitude) {
		mLatitude = latitude;
		mLongitude = longitude;
	}

	public double getLatitude() {
		return mLatitude;
	}

	public double getLongitude() {
		return mLongitude;
	}

	public String getCity() {
		return "\u5317\u4eac\u5e02";
	}

	public String getCityCode() {
		return "131";
	}

	public String getDistrict() {
		return "\u4e1c\u57ce\u533a";
	}

	public String getAddrStr() {
		return "\u5317\u4eac\u5e02\u4e1c\u57ce\u533a";
	}
}
