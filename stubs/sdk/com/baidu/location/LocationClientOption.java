// Stand-in for the Baidu location SDK (no registry serves it): the options are kept and not used.
package com.baidu.location;

public class LocationClientOption {
	private boolean mOpenGps;
	private int mScanSpan;
	private String mCoorType;

	public void setOpenGps(boolean openGps) {
		mOpenGps = openGps;
	}

	public void setScanSpan(int scanSpan) {
		mScanSpan = scanSpan;
	}

	public void setCoorType(String coorType) {
		mCoorType = coorType;
	}
}
