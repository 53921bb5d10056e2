// Stand-in for the Baidu map SDK's overlay helpers (no registry serves it): a marker for each place
// of a PoiResult; without data it adds nothing.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiResult;

import java.util.ArrayList;
import java.util.List;

public class PoiOverlay extends OverlayManager {
	private PoiResult mPoiResult;

	public PoiOverlay(BaiduMap baiduMap) {
		super(baiduMap);
	}

	public void setData(PoiResult poiResult) {
		mPoiResult = poiResult;
	}

	public PoiResult getPoiResult() {
		return mPoiResult;
	}

	@Override
	public List<OverlayOptions> getOverlayOptions() {
		List<OverlayOptions> options = new ArrayList<OverlayOptions>();
		if (mPoiResult != null && mPoiResult.getAllPoi() != null) {
			for (PoiInfo poi : mPoiResult.getAllPoi()) {
				options.add(new MarkerOptions().position(poi.location).title(poi.name));
			}
		}
		return options;
	}

	public boolean onPoiClick(int index) {
		return false;
	}
}
