// Stand-in for the Baidu map search SDK (no registry serves it): the places a search found.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class PoiResult extends SearchResult {
	List<PoiInfo> allPoi;
	private final List<CityInfo> mSuggestCityList = new ArrayList<CityInfo>();

	/** Null when nothing was found. */
	public List<PoiInfo> getAllPoi() {
		return allPoi;
	}

	public List<CityInfo> getSuggestCityList() {
		return mSuggestCityList;
	}
}
