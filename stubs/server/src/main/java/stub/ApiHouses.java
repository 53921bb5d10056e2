/*
 * Stand-in for the app's backend API: house details, the 720° house-photo list and panorama
 * scenes, built from the same Solr documents the lists show plus data/detail.json and
 * data/panorama.json.
 */
package stub;

import java.nio.charset.StandardCharsets;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class ApiHouses {

	/** ershoufang_detail (type 1) and renthouse/detail (type 3): data.info. */
	@SuppressWarnings("unchecked")
	static Object detail(Api a, int type, String id, String userId) throws Exception {
		Map<String, Object> d = a.house(type, id);
		if (d == null) {
			return Api.fail("此房源已下架");
		}
		Map<String, Object> extra = a.data("detail.json");
		String core = type == 1 ? "jxHouse" : "jxRent";
		double area = Api.num(d.get("buildingArea"));
		double price = Api.num(d.get("houseTotalPrice"));
		d.put("houseUnitPrice", type == 1 && area > 0 ? String.valueOf(Math.round(price * 10000 / area)) : "");
		d.put("editTime", String.valueOf(d.getOrDefault("disUpdateTime", "")).replaceAll("T.*", ""));
		d.put("picSmallPath", d.get("fullViewPath"));
		d.put("sNeiTuData", Api.json(d.containsKey("picBigPath") ? d.get("picBigPath") : new ArrayList<>()));
		d.put("hXingTuData", Api.json(List.of("/huxing/" + id + ".jpg")));
		d.put("xQuTuData", Api.json(List.of("/xiaoqu/" + d.get("communityId") + ".jpg")));

		List<Map<String, Object>> community = a.houses("jxCommunity", "id:" + d.get("communityId"), 1);
		double avg = Api.num(community.isEmpty() ? d.get("avgPrice") : community.get(0).get("avgPrice"));
		d.put("com_avgPrice", String.valueOf(Math.round(avg)));
		d.putAll((Map<String, Object>) extra.get("community"));
		if (type == 1) {
			List<String> x = new ArrayList<>();
			List<Long> y = new ArrayList<>();
			List<Object> trend = (List<Object>) extra.get("trend");
			YearMonth month = YearMonth.now().minusMonths(trend.size());
			for (Object f : trend) {
				month = month.plusMonths(1);
				x.add(String.format("%d%02d", month.getYear(), month.getMonthValue()));
				y.add(Math.round(avg * Api.num(f)));
			}
			d.put("xdata", "[" + String.join(",", x) + "]");
			d.put("ydata", Api.json(y));
		}
		List<Object> agents = (List<Object>) extra.get("agents");
		d.putAll((Map<String, Object>) agents.get(Math.floorMod(id.hashCode(), agents.size())));
		if (Api.num(d.get("source")) == 4) {
			d.put("ownerMobile", ""); // an owner's own listing shows no number
		}
		d.put("houseText", d.get("communityName") + "，" + extra.get("houseText"));

		List<Map<String, Object>> recom = a.houses(core, "communityName:" + d.get("communityName") + " AND houseStatus:[1 TO *] AND -id:" + id
				+ (type == 1 ? "" : " AND -source:4"), 5);
		d.put("recom_house", Api.json(recom));
		d.put("recom_house_nember", String.valueOf(recom.size()));
		d.put("is_favorite", a.favs(userId, String.valueOf(type)).contains(id) ? "1" : "0");
		return Api.ok(Api.map("info", d));
	}

	/** housephoto/photolist: the sale houses that have panoramas, nearest first, from row start. */
	@SuppressWarnings("unchecked")
	static Object photolist(Api a, int start, int count) throws Exception {
		Map<String, Object> pano = a.data("panorama.json");
		List<Map<String, Object>> rows = a.houses("jxHouse", (String) pano.get("q"), ((Number) pano.get("rows")).intValue());
		String[] here = System.getProperty("zhagen.location", "39.915,116.404").split(",");
		for (Map<String, Object> h : rows) {
			h.put("score", km(Double.parseDouble(here[0]), Double.parseDouble(here[1]), Api.num(h.get("latitude")), Api.num(h.get("longitude"))));
		}
		rows.sort(Comparator.comparingDouble(h -> (Double) h.get("score")));
		Map<String, Object> m = Api.ok(ApiRoutes.page(rows, start, count));
		m.put("count", String.valueOf(rows.size()));
		return m;
	}

	/** image/get_house_thumb: the house's scenes, Base64 of {apartmentKey, senceAry}. */
	@SuppressWarnings("unchecked")
	static Object thumb(Api a, String id) throws Exception {
		Map<String, Object> pano = a.data("panorama.json");
		boolean has = false;
		for (Map<String, Object> h : a.houses("jxHouse", (String) pano.get("q"), ((Number) pano.get("rows")).intValue())) {
			has |= id.equals(String.valueOf(h.get("id")));
		}
		if (!has) {
			return Api.fail("该房源暂无全景图");
		}
		String scenes = Api.json(Api.map("apartmentKey", pano.get("apartmentKey"), "senceAry", pano.get("senceAry"))).replace("{id}", id);
		return Api.ok(Base64.getEncoder().encodeToString(scenes.getBytes(StandardCharsets.UTF_8)));
	}

	/** Great-circle distance in km. */
	static double km(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
		double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
		return Math.round(6371 * 2 * Math.asin(Math.sqrt(h)) * 1000) / 1000.0;
	}
}
