// Stand-in for the Baidu map search SDK (no registry serves it): place searches answered by the
// stub server's /mapsearch/poi/ paths, delivered to the listener on the main thread.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.MapSearchClient;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
	private OnGetPoiSearchResultListener mListener;

	public static PoiSearch newInstance() {
		return new PoiSearch();
	}

	public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
		mListener = listener;
	}

	/**
	 * Always returns true here, whereas the Baidu SDK's return value tells whether the search
	 * could be sent.
	 */
	public boolean searchNearby(PoiNearbySearchOption option) {
		searchPoi("/mapsearch/poi/nearby?lat=" + option.location.latitude + "&lng=" + option.location.longitude
				+ "&radius=" + option.radius + "&keyword=" + MapSearchClient.encode(option.keyword)
				+ "&pageNum=" + option.pageNum + "&pageCapacity=" + option.pageCapacity);
		return true;
	}

	/**
	 * Paging is fixed at page 0 of ten places, since this stub's PoiCitySearchOption takes no page
	 * settings, unlike the Baidu SDK's.
	 */
	public boolean searchInCity(PoiCitySearchOption option) {
		searchPoi("/mapsearch/poi/city?city=" + MapSearchClient.encode(option.city) + "&keyword="
				+ MapSearchClient.encode(option.keyword) + "&pageNum=0&pageCapacity=10");
		return true;
	}

	public boolean searchPoiDetail(PoiDetailSearchOption option) {
		MapSearchClient.get("/mapsearch/poi/detail?uid=" + MapSearchClient.encode(option.uid), new MapSearchClient.Callback() {
			@Override
			public void onAnswer(JSONObject answer) {
				PoiDetailResult result = new PoiDetailResult();
				JSONObject poi = answer == null ? null : answer.optJSONObject("result");
				if (poi != null) {
					result.error = SearchResult.ERRORNO.NO_ERROR;
					result.name = poi.optString("name");
					result.address = poi.optString("address");
				}
				if (mListener != null) {
					mListener.onGetPoiDetailResult(result);
				}
			}
		});
		return true;
	}

	/** Results after destroy are dropped. */
	public void destroy() {
		mListener = null;
	}

	private void searchPoi(String pathAndQuery) {
		MapSearchClient.get(pathAndQuery, new MapSearchClient.Callback() {
			@Override
			public void onAnswer(JSONObject answer) {
				PoiResult result = new PoiResult();
				JSONArray results = answer == null ? null : answer.optJSONArray("results");
				if (results != null && results.length() > 0) {
					List<PoiInfo> pois = new ArrayList<PoiInfo>();
					for (int i = 0; i < results.length(); i++) {
						pois.add(MapSearchClient.poiInfo(results.optJSONObject(i)));
					}
					result.allPoi = pois;
					result.error = SearchResult.ERRORNO.NO_ERROR;
				}
				if (mListener != null) {
					mListener.onGetPoiResult(result);
				}
			}
		});
	}
}
