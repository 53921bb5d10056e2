// Stand-in for the Baidu map search SDK (no registry serves it): line lookups answered by the stub
// server's /mapsearch/busline path, delivered to the listener on the main thread.
package com.baidu.mapapi.search.busline;

import com.baidu.mapapi.search.core.MapSearchClient;
import com.baidu.mapapi.search.core.SearchResult;

import org.json.JSONArray;
import org.json.JSONObject;

public class BusLineSearch {
	private OnGetBusLineSearchResultListener mListener;

	public static BusLineSearch newInstance() {
		return new BusLineSearch();
	}

	public void setOnGetBusLineSearchResultListener(OnGetBusLineSearchResultListener listener) {
		mListener = listener;
	}

	public boolean searchBusLine(BusLineSearchOption option) {
		MapSearchClient.get("/mapsearch/busline?city=" + MapSearchClient.encode(option.city) + "&uid="
				+ MapSearchClient.encode(option.uid), new MapSearchClient.Callback() {
			@Override
			public void onAnswer(JSONObject answer) {
				BusLineResult result = new BusLineResult();
				JSONObject line = answer == null ? null : answer.optJSONObject("result");
				if (line != null) {
					result.error = SearchResult.ERRORNO.NO_ERROR;
					JSONArray stations = line.optJSONArray("stations");
					for (int i = 0; stations != null && i < stations.length(); i++) {
						JSONObject station = stations.optJSONObject(i);
						result.stations.add(new BusLineResult.BusStation(station.optString("name"), MapSearchClient.latLng(station)));
					}
				}
				if (mListener != null) {
					mListener.onGetBusLineResult(result);
				}
			}
		});
		return true;
	}

	/** Results after destroy are dropped. */
	public void destroy() {
		mListener = null;
	}
}
