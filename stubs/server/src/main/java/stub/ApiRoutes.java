/*
 * Stand-in for the app's backend API: the endpoints under /2.0.0/, answering in the shapes the
 * app reads (see Api for the state they keep).
 */
package stub;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class ApiRoutes {

	@SuppressWarnings("unchecked")
	static Object route(Api a, String name, String[] s, Map<String, String> p) throws Exception {
		Api.User u;
		String msg;
		switch (name) {
		case "baidu/android_version_change":
			if (a.update.equals("none")) {
				return Api.map("status", 1, "msg", "已是最新版本", "data", "");
			}
			Map<String, Object> version = a.data("version.json");
			version.put("force", a.update.equals("forced") ? 1 : 0);
			return Api.ok(version);
		case "image/advertisement":
			return Api.ok(((Map<String, Object>) a.data("ads.json")).get("slots"));
		case "image/focus_thumb":
			Map<String, Object> photos = (Map<String, Object>) ((Map<String, Object>) a.data("ads.json")).get("photos");
			return Api.ok(photos.getOrDefault(s[4], new ArrayList<>()));
		case "image/get_house_thumb":
			return ApiHouses.thumb(a, s[4]);
		case "housephoto/photolist":
			return ApiHouses.photolist(a, Integer.parseInt(s[5]), Integer.parseInt(s[6]));
		case "ershoufang/ershoufang_detail":
			return ApiHouses.detail(a, 1, s[4], s[5]);
		case "renthouse/detail":
			return ApiHouses.detail(a, 3, s[4], s[5]);
		case "calculator/get_rates":
			List<Object> rates = a.data("rates.json");
			if (a.rates.equals("partial")) {
				rates.set(1, null);
			}
			return Api.map("status", "1", "msg", "成功", "data", rates);

		case "mobile/sendmessage":
			if ("1".equals(p.get("send_type")) && a.byMobile(p.get("mobile")) != null) {
				return Api.fail("该手机号已注册");
			}
			a.sendCode(p.get("mobile"));
			return Api.map("status", 1, "msg", "验证码已发送");
		case "user/register":
			if (a.byMobile(p.get("mobile")) != null) {
				return Api.fail("该手机号已注册");
			}
			if ((msg = a.checkCode(p.get("mobile"), p.get("mobilevcode"))) != null) {
				return Api.fail(msg);
			}
			u = a.create(p.get("mobile"));
			u.password = p.get("password");
			Map<String, Object> registered = Api.ok(a.login(u, false, p));
			registered.put("msg", "注册成功");
			return registered;
		case "user/login":
			u = a.byMobile(p.get("mobile"));
			if (u == null) {
				return Api.fail("该手机号未注册");
			}
			if (u.password.isEmpty() || !u.password.equals(p.get("password"))) {
				return Api.fail("密码错误");
			}
			return Api.ok(a.login(u, false, p));
		case "user/sms_login":
			if ((msg = a.checkCode(p.get("mobile"), p.get("code"))) != null) {
				return Api.fail(msg);
			}
			u = a.byMobile(p.get("mobile"));
			return Api.ok(a.login(u != null ? u : a.create(p.get("mobile")), true, p));
		case "find/changepasswd":
			u = a.byMobile(p.get("mobile"));
			if (u == null) {
				return Api.fail("该手机号未注册");
			}
			if ((msg = a.checkCode(p.get("mobile"), p.get("mobilevcode"))) != null) {
				return Api.fail(msg);
			}
			u.password = p.get("password");
			return Api.map("status", 1, "msg", "密码已重置");
		case "user/read":
			u = a.users.get(p.get("userid"));
			return u == null ? Api.fail("用户不存在") : Api.ok(a.info(u));
		case "user/valid_email":
			return p.getOrDefault("email", "").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") ? Api.map("status", 1, "msg", "邮箱可用")
					: Api.fail("邮箱格式不正确");
		case "user/feedback":
			a.feedbacks.computeIfAbsent(p.get("devicecode"), k -> new ArrayList<>()).add(0,
					Api.map("feedback", p.get("content"), "reply_content", "已收到，我们会尽快处理", "createtime", Api.now()));
			return Api.map("status", 1, "msg", "感谢您的反馈");
		case "user/feedback_read":
			return Api.ok(page(a.feedbacks.getOrDefault(s[4], new ArrayList<>()), Integer.parseInt(s[5]), Integer.parseInt(s[6]) - Integer.parseInt(s[5]) + 1));
		case "report/add":
			String report = ("0".equals(p.get("userid")) ? "d:" + p.get("device_code") : p.get("userid")) + "/" + p.get("house_type") + "/" + p.get("code") + "/" + p.get("type");
			if (!a.reports.add(report)) {
				return Api.fail("您已举报过该房源，请勿重复提交");
			}
			return Api.map("status", 1, "msg", "举报成功，感谢您的反馈");
		case "baidutiming/forbidSend":
			a.pushForbid.put(s[4], s[6]);
			return Api.map("status", 0, "msg", "设置成功");

		case "favorite/device_add":
		case "favorite/device_cancel":
		case "favorite/device_verify_favorite":
			return favorite(a, "d:" + p.get("device_id"), name.substring(16), p);
		case "favorite/add":
		case "favorite/cancel":
		case "favorite/verify_favorite":
			if ((u = a.user(p.get("userid"), p.get("apikey"))) == null) {
				return Api.offline();
			}
			return favorite(a, u.id, name.substring(9), p);
		case "favorite/device_my":
			return myFavorites(a, "d:" + s[4], s[5], s[6], s[7]);
		case "favorite/my":
			if ((u = a.user(s[4], s[7])) == null) {
				return Api.offline();
			}
			return myFavorites(a, u.id, s[5], s[6], s[8]);
		case "entrust/my":
			if ((u = a.user(s[4], s[7])) == null) {
				return Api.offline();
			}
			List<Map<String, Object>> mine = new ArrayList<>();
			for (Map<String, Object> e : a.entrusts) {
				if (u.id.equals(e.get("uid"))) {
					mine.add(0, e);
				}
			}
			return Api.ok(page(mine, Integer.parseInt(s[5]), Integer.parseInt(s[6])));
		case "entrust/add":
			if ("0".equals(p.get("uid"))) {
				if ((msg = a.checkCode(p.get("mobile"), p.get("code"))) != null) {
					return Api.fail(msg);
				}
				u = a.byMobile(p.get("mobile"));
				if (u == null) {
					u = a.create(p.get("mobile"));
					u.name = p.get("user_name");
				}
				a.login(u, true, p);
			} else if ((u = a.user(p.get("uid"), p.get("apikey"))) == null) {
				return Api.offline();
			}
			a.entrusts.add(Api.map("entrust_id", String.valueOf(++a.nextId), "uid", u.id, "user_name", p.get("user_name"),
					"community_name", p.get("community_name"), "community_id", p.get("community_id"),
					"bbd_name", areaName(a, "bbdId", "bbdName", p.get("bbd_id")), "bbd_id", p.get("bbd_id"),
					"bd_name", areaName(a, "bdId", "bdName", p.get("bd_id")), "bd_id", p.get("bd_id"),
					"house_area", p.get("house_area"), "house_price", p.get("house_price"), "mobile", p.get("mobile"),
					"assign_status", "0", "assign_status_name", "待分配", "create_date", Api.now(),
					"house_room", Integer.parseInt(p.get("house_room")), "house_hall", Integer.parseInt(p.get("house_hall")),
					"house_bathroom", Integer.parseInt(p.get("house_bathroom"))));
			Map<String, Object> entrusted = Api.ok(a.info(u));
			entrusted.put("msg", "委托成功");
			return entrusted;
		}

		// the rest need the logged-in user
		if (!KNOWN.contains(name)) {
			return Api.fail("接口不存在");
		}
		if (name.equals("voucher/getvoucher") && "0".equals(p.get("uid"))) {
			return Api.ok(new ArrayList<>());
		}
		u = name.equals("bespeak/my_bespeak") ? a.user(s[4], s[7]) : a.user(p.containsKey("uid") ? p.get("uid") : p.get("userid"), p.get("apikey"));
		if (u == null) {
			return Api.offline();
		}
		switch (name) {
		case "favorite/verify_more":
			return Api.ok(a.favs(u.id, p.get("type")));
		case "user/logout":
			u.apikey = null;
			return Api.map("status", 1, "msg", "退出成功");
		case "user/changepasswd":
			if (!u.password.equals(p.get("pwd"))) {
				return Api.fail("原密码错误");
			}
			u.password = p.get("password");
			return Api.map("status", 1, "msg", "密码修改成功");
		case "user/set_newpwd":
			if ((msg = a.checkCode(p.get("mobile"), p.get("code"))) != null) {
				return Api.fail(msg);
			}
			u.password = p.get("password");
			Map<String, Object> set = Api.ok(a.info(u));
			set.put("msg", "设置成功");
			return set;
		case "user/changedisplayname":
			u.name = p.get("displayname");
			u.email = p.get("email");
			u.gender = p.get("gender");
			u.birth = p.get("birthdata");
			return Api.map("status", 1, "msg", "保存成功");
		case "bespeak/add":
			int type = Integer.parseInt(p.get("house_type"));
			Map<String, Object> house = a.house(type, p.get("house_id"));
			if (house == null) {
				return Api.fail("此房源已下架");
			}
			String id = String.valueOf(++a.nextId);
			a.bespeaks.add(Api.map("id", id, "user_id", u.id, "agent_id", p.get("agent_id"), "agent_name", p.get("agent_name"),
					"agent_mobile", p.get("agent_mobile"), "sex", p.get("sex"), "house_id", p.get("house_id"), "bespeak_id", id,
					"house_type", type, "status", 0, "houseTitle", house.get("houseTitle"), "houseStatus", (int) Api.num(house.get("houseStatus")), "datetype", Integer.parseInt(p.get("datetype")),
					"community_id", p.get("community_id"), "community_name", house.get("communityName"), "title", house.get("houseTitle"),
					"score", 0, "evaluate", "", "user_name", p.get("user_name"), "mobile", p.get("mobile"), "create_date", Api.now(), "add_date", Api.now()));
			return Api.map("status", 1, "msg", "预约成功");
		case "bespeak/my_bespeak":
			List<Map<String, Object>> list = new ArrayList<>();
			for (Map<String, Object> b : a.bespeaks) {
				if (u.id.equals(b.get("user_id")) && ("0".equals(s[8]) || s[8].equals(b.get("house_type").toString()))) {
					Map<String, Object> h = a.house((Integer) b.get("house_type"), (String) b.get("house_id"));
					b.put("houseStatus", h == null ? -1 : (int) Api.num(h.get("houseStatus")));
					if (h != null) {
						b.put("houseTitle", h.get("houseTitle"));
					}
					list.add(0, b);
				}
			}
			return Api.ok(page(list, Integer.parseInt(s[5]), Integer.parseInt(s[6])));
		case "bespeak/verify_bespeak":
			for (Map<String, Object> b : a.bespeaks) {
				if (u.id.equals(b.get("user_id")) && b.get("house_id").equals(p.get("house_id")) && b.get("house_type").toString().equals(p.get("house_type"))) {
					return Api.ok(Api.map("status", 1));
				}
			}
			return Api.map("status", 1, "msg", "未预约");
		case "bespeak/evaluate":
			for (Map<String, Object> b : a.bespeaks) {
				if (u.id.equals(b.get("user_id")) && b.get("bespeak_id").equals(p.get("bespeak_id"))) {
					b.put("score", Integer.parseInt(p.get("score")));
					b.put("evaluate", p.get("evaluate"));
					return Api.map("status", 1, "msg", "评价成功");
				}
			}
			return Api.fail("预约不存在");
		case "voucher/getvoucher":
			List<Map<String, Object>> coupons = a.data("coupons.json");
			for (Map<String, Object> c : coupons) {
				c.put("uid", u.id);
				c.put("mobile", u.mobile);
			}
			return Api.ok(coupons);
		case "telephone/add":
			a.calls.add(Api.map("userid", u.id, "house_id", p.get("house_id"), "house_tile", p.get("house_tile"), "type", p.get("type"),
					"price", p.get("price"), "agent_name", p.get("agent_name"), "agent_mobile", p.get("agent_mobile"), "createtime", Api.now()));
			return Api.map("status", 1, "msg", "成功");
		case "browse/add":
			a.browses.add(Api.map("userid", u.id, "code", p.get("code"), "type", p.get("type"), "createtime", Api.now()));
			return Api.map("status", 1, "msg", "成功");
		}
		return Api.fail("接口不存在");
	}

	static final List<String> KNOWN = List.of("favorite/verify_more", "user/logout", "user/changepasswd", "user/set_newpwd",
			"user/changedisplayname", "bespeak/add", "bespeak/my_bespeak", "bespeak/verify_bespeak", "bespeak/evaluate",
			"voucher/getvoucher", "telephone/add", "browse/add");

	/** add / cancel / verify_favorite for one user (or device) key. */
	static Object favorite(Api a, String key, String op, Map<String, String> p) {
		List<String> ids = a.favs(key, p.get("type"));
		String id = p.get("code");
		switch (op) {
		case "add":
			if (ids.contains(id)) {
				return Api.fail("已经收藏!");
			}
			ids.add(id);
			return Api.map("status", 1, "msg", "收藏成功");
		case "cancel":
			ids.remove(id);
			return Api.map("status", 1, "msg", "已取消收藏");
		default:
			return ids.contains(id) ? Api.map("status", 1, "msg", "已收藏") : Api.fail("未收藏");
		}
	}

	/** The favourite houses of one type, newest first, from row start (1-based). */
	static Object myFavorites(Api a, String key, String start, String count, String type) {
		List<Map<String, Object>> rows = new ArrayList<>();
		for (String id : a.favs(key, type)) {
			Map<String, Object> h = a.house("1".equals(type) ? 1 : 3, id);
			if (h != null) {
				h.put("favorite_id", id);
				rows.add(0, h);
			}
		}
		Map<String, Object> m = Api.ok(page(rows, Integer.parseInt(start), Integer.parseInt(count)));
		m.put("count", rows.size());
		return m;
	}

	static <T> List<T> page(List<T> list, int start, int count) {
		int from = Math.min(Math.max(start - 1, 0), list.size());
		return new ArrayList<>(list.subList(from, (int) Math.min((long) from + count, list.size())));
	}

	/** The name of a district (bdId) or business area (bbdId) as the houses in Solr carry it. */
	static String areaName(Api a, String idField, String nameField, String id) {
		if (id == null || id.isEmpty()) {
			return "";
		}
		List<Map<String, Object>> docs = a.houses("jxHouse", idField + ":" + id, 1);
		return docs.isEmpty() ? "" : String.valueOf(docs.get(0).get(nameField));
	}
}
