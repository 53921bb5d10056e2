// Stand-in for the Baidu map search SDK (no registry serves it): asks the stub server's /mapsearch/
// paths on a background thread and hands the JSON answer (null on failure) to the main thread.
package com.baidu.mapapi.search.core;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public final class MapSearchClient {
	private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

	public interface Callback {
		void onAnswer(JSONObject answer);
	}

	/** GETs http://api.map.baidu.com + pathAndQuery. */
	public static void get(final String pathAndQuery, final Callback callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				JSONObject answer = null;
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL("http://api.map.baidu.com" + pathAndQuery).openConnection();
					try {
						InputStream in = connection.getInputStream();
						ByteArrayOutputStream out = new ByteArrayOutputStream();
						byte[] buffer = new byte[4096];
						for (int n; (n = in.read(buffer)) != -1;) {
							out.write(buffer, 0, n);
						}
						answer = new JSONObject(out.toString("UTF-8"));
					} finally {
						connection.disconnect();
					}
				} catch (Exception e) {
					answer = null;
				}
				final JSONObject result = answer;
				sMainHandler.post(new Runnable() {
					@Override
					public void run() {
						callback.onAnswer(result);
					}
				});
			}
		}).start();
	}

	public static String encode(String value) {
		try {
			return URLEncoder.encode(value == null ? "" : value, "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}

	public static LatLng latLng(JSONObject json) {
		return new LatLng(json.optDouble("lat"), json.optDouble("lng"));
	}

	public static PoiInfo poiInfo(JSONObject json) {
		PoiInfo poi = new PoiInfo();
		poi.uid = json.optString("uid");
		poi.name = json.optString("name");
		poi.address = json.optString("address");
		poi.location = latLng(json);
		try {
			poi.type = PoiInfo.POITYPE.valueOf(json.optString("type"));
		} catch (IllegalArgumentException e) {
			poi.type = PoiInfo.POITYPE.POINT;
		}
		return poi;
	}
}
