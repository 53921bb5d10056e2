// Stand-in for the Baidu map search SDK (no registry serves it): a bus or subway line's stations.
package com.baidu.mapapi.search.busline;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class BusLineResult extends SearchResult {
	final List<BusStation> stations = new ArrayList<BusStation>();

	public List<BusStation> getStations() {
		return stations;
	}

	public static class BusStation {
		private final String mTitle;
		private final LatLng mLocation;

		BusStation(String title, LatLng location) {
			mTitle = title;
			mLocation = location;
		}

		public String getTitle() {
			return mTitle;
		}

		public LatLng getLocation() {
			return mLocation;
		}
	}
}
