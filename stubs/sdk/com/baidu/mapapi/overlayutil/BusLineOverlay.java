// Stand-in for the Baidu map SDK's overlay helpers (no registry serves it): a marker for each
// station of a BusLineResult; without stations it adds nothing.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.search.busline.BusLineResult;

import java.util.ArrayList;
import java.util.List;

public class BusLineOverlay extends OverlayManager {
	private BusLineResult mBusLineResult;

	public BusLineOverlay(BaiduMap baiduMap) {
		super(baiduMap);
	}

	public void setData(BusLineResult result) {
		mBusLineResult = result;
	}

	@Override
	public List<OverlayOptions> getOverlayOptions() {
		List<OverlayOptions> options = new ArrayList<OverlayOptions>();
		if (mBusLineResult != null) {
			for (BusLineResult.BusStation station : mBusLineResult.getStations()) {
				options.add(new MarkerOptions().position(station.getLocation()).title(station.getTitle()));
			}
		}
		return options;
	}
}
