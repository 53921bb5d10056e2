// Stand-in for the Baidu map search servers: answers the Baidu search stand-in's /mapsearch/ requests from
// data/mapsearch.json (POIs and subway lines of Beijing) by keyword substring and great-circle distance.
package stub;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.solr.common.util.Utils;

import com.sun.net.httpserver.HttpExchange;

/**
 * Answers from a fixed in-memory list read once from the JSON file, so results cover only the one
 * city it holds and never change while the server runs, unlike the live map service. City, nearby
 * and suggestion searches match a plain substring of the name or address, or an exact tag, and
 * return matches in file order, or sorted by distance for nearby searches, with no relevance
 * ranking. Any other path, and any detail or busline request whose uid is unknown, still gets
 * status 200 with an empty JSON object.
 */
public class MapSearch {

	private final String mCity;
	private final String mCityCode;
	private final List<Map<String, Object>> mPois = new ArrayList<>();
	private final Map<String, Map<String, Object>> mLines = new HashMap<>();

	/** Reads the POIs, and adds each line as a SUBWAY_LINE POI and each station once as a SUBWAY_STATION POI. */
	@SuppressWarnings("unchecked")
	public MapSearch(Path file) throws IOException {
		Map<String, Object> data = (Map<String, Object>) Utils.fromJSON(Files.readAllBytes(file));
		mCity = (String) data.get("city");
		mCityCode = (String) data.get("cityCode");
		Map<String, Object> stations = new LinkedHashMap<>();
		for (Object o : (List<?>) data.get("lines")) {
			Map<String, Object> line = (Map<String, Object>) o;
			mLines.put((String) line.get("uid"), line);
			List<Map<String, Object>> list = (List<Map<String, Object>>) line.get("stations");
			mPois.add(poi(line.get("uid"), line.get("name"), list.get(0), "SUBWAY_LINE"));
			for (Map<String, Object> s : list) {
				stations.putIfAbsent((String) s.get("name"), poi("s" + (stations.size() + 1), s.get("name") + "地铁站", s, "SUBWAY_STATION"));
			}
		}
		for (Object o : (List<?>) data.get("pois")) {
			Map<String, Object> p = (Map<String, Object>) o;
			p.put("city", mCity);
			mPois.add(p);
		}
		for (Object p : stations.values()) {
			mPois.add((Map<String, Object>) p);
		}
	}

	private Map<String, Object> poi(Object uid, Object name, Map<String, Object> at, String type) {
		Map<String, Object> p = new LinkedHashMap<>();
		p.put("uid", uid);
		p.put("name", name);
		p.put("address", name);
		p.put("city", mCity);
		p.put("lat", at.get("lat"));
		p.put("lng", at.get("lng"));
		p.put("type", type);
		p.put("phone", "");
		return p;
	}

	public void handle(HttpExchange ex) throws IOException {
		Map<String, String> q = new HashMap<>();
		String raw = ex.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int i = pair.indexOf('=');
			if (i > 0) {
				q.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
			}
		}
		String path = ex.getRequestURI().getPath();
		String keyword = q.getOrDefault("keyword", "");
		Map<String, Object> out = new LinkedHashMap<>();
		if (path.endsWith("/poi/city") || path.endsWith("/poi/nearby") || path.endsWith("/suggestion")) {
			boolean nearby = path.endsWith("/nearby");
			List<Map<String, Object>> found = new ArrayList<>();
			for (Map<String, Object> p : mPois) {
				// A city the file does not hold matches no POI, so such a search returns empty
				// results where the live service would search that city.
				boolean city = nearby || inCity(q.getOrDefault("city", ""));
				boolean near = !nearby || distance(p, q) <= Double.parseDouble(q.get("radius"));
				if (city && near && (((String) p.get("name")).contains(keyword) || ((String) p.get("address")).contains(keyword)
						|| keyword.equals(p.get("tag")))) {
					found.add(p);
				}
			}
			if (nearby) {
				found.sort(Comparator.comparingDouble(p -> distance(p, q)));
			}
			List<Map<String, Object>> results = new ArrayList<>();
			if (path.endsWith("/suggestion")) {
				for (Map<String, Object> p : found) {
					String address = (String) p.get("address");
					Map<String, Object> s = new LinkedHashMap<>();
					s.put("key", p.get("name"));
					s.put("city", mCity);
					s.put("district", address.contains("区") ? address.substring(0, address.indexOf('区') + 1) : "");
					s.put("uid", p.get("uid"));
					s.put("lat", p.get("lat"));
					s.put("lng", p.get("lng"));
					results.add(s);
				}
			} else {
				int size = Integer.parseInt(q.getOrDefault("pageCapacity", "10"));
				int from = Integer.parseInt(q.getOrDefault("pageNum", "0")) * size;
				for (int i = from; i < found.size() && i < from + size; i++) {
					Map<String, Object> p = new LinkedHashMap<>(found.get(i));
					p.remove("tag");
					results.add(p);
				}
				out.put("total", found.size());
			}
			out.put("results", results);
		} else if (path.endsWith("/poi/detail")) {
			for (Map<String, Object> p : mPois) {
				if (p.get("uid").equals(q.get("uid"))) {
					Map<String, Object> r = new LinkedHashMap<>(p);
					r.remove("tag");
					out.put("result", r);
				}
			}
		} else if (path.endsWith("/busline") && mLines.containsKey(q.get("uid"))) {
			out.put("result", mLines.get(q.get("uid")));
		}
		Main.send(ex, 200, "application/json; charset=utf-8", Utils.toJSONString(out).getBytes(StandardCharsets.UTF_8));
	}

	/** A city name with or without 市, or the city code. */
	private boolean inCity(String city) {
		return city.isEmpty() || city.equals(mCityCode) || mCity.startsWith(city.replace("市", ""));
	}

	/** Great-circle distance in metres from the query's lat,lng to a POI. */
	private static double distance(Map<String, Object> p, Map<String, String> q) {
		double lat1 = Math.toRadians(Double.parseDouble(q.get("lat")));
		double lat2 = Math.toRadians(((Number) p.get("lat")).doubleValue());
		double dLng = Math.toRadians(((Number) p.get("lng")).doubleValue() - Double.parseDouble(q.get("lng")));
		double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(a));
	}
}
