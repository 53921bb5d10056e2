/*
 * Stand-in for the app's backend API (paths under /2.0.0/ on the api hosts) and the test hooks
 * under /stub/. Users, apikeys, SMS codes, favourites, bookings, entrusts, feedback, reports and
 * the rest are kept in memory for the run; content (ads, version, rates, coupons, panoramas,
 * agents) comes from the JSON files in stubs/server/data; houses come from the embedded Solr.
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.noggit.JSONUtil;
import org.noggit.ObjectBuilder;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class Api implements HttpHandler {

	/** An SMS code is good for ten minutes. */
	private static final long CODE_LIFE = 10 * 60 * 1000L;

	static class User {
		String id, apikey, mobile, password = "", name, email = "", gender = "", birth = "";
	}

	final Solr solr;
	final File dataDir;
	/** none, optional or forced: the update the version check offers. */
	String update = System.getProperty("stub.update", "none");
	/** full, or partial: calculator/get_rates then answers without the provident-fund list. */
	String rates = "full";

	final Map<String, User> users = new HashMap<>();
	final Map<String, String> codes = new HashMap<>();
	final Map<String, Long> codeTimes = new HashMap<>();
	/** "user/type" (or "d:device/type") -> house ids, oldest first. */
	final Map<String, List<String>> favorites = new HashMap<>();
	final List<Map<String, Object>> bespeaks = new ArrayList<>();
	final List<Map<String, Object>> entrusts = new ArrayList<>();
	final Map<String, List<Map<String, Object>>> feedbacks = new HashMap<>();
	final Set<String> reports = new HashSet<>();
	final Map<String, String> pushForbid = new HashMap<>();
	final List<Map<String, Object>> calls = new ArrayList<>();
	final List<Map<String, Object>> browses = new ArrayList<>();
	final Random random = new Random();
	int nextId = 1000;

	public Api(Solr solr) {
		this.solr = solr;
		dataDir = Main.home.resolve("data").toFile();
	}

	@Override
	public synchronized void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getRawPath();
		Map<String, String> p = new HashMap<>();
		form(ex.getRequestURI().getRawQuery(), p, false);
		form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p, true);
		String[] seg = path.split("/");
		for (int i = 0; i < seg.length; i++) {
			seg[i] = URLDecoder.decode(seg[i], StandardCharsets.UTF_8);
		}
		String type = "application/json; charset=utf-8";
		String out;
		if (path.startsWith("/stub/sms/")) {
			type = "text/plain; charset=utf-8";
			out = codes.getOrDefault(seg[3], "");
		} else if (path.startsWith("/stub/rates")) {
			type = "text/plain; charset=utf-8";
			rates = p.get("mode");
			out = rates;
		} else if (path.startsWith("/stub/update")) {
			type = "text/plain; charset=utf-8";
			update = p.get("mode");
			out = update;
		} else if (path.startsWith("/stub/viewed/")) {
			// the agent records that this mobile's bookings were viewed (status 4), so they can be rated
			type = "text/plain; charset=utf-8";
			User viewer = byMobile(seg[3]);
			int n = 0;
			for (Map<String, Object> b : bespeaks) {
				if (viewer != null && viewer.id.equals(b.get("user_id"))) {
					b.put("status", 4);
					n++;
				}
			}
			out = String.valueOf(n);
		} else {
			Object answer;
			try {
				answer = ApiRoutes.route(this, seg.length > 3 ? seg[2] + "/" + seg[3] : "", seg, p);
			} catch (Exception e) {
				e.printStackTrace();
				answer = fail("服务器错误");
			}
			out = answer instanceof String ? (String) answer : JSONUtil.toJSON(answer, -1);
		}
		byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(200, bytes.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(bytes);
		}
	}

	/** Parses a form or query string; values of a form body are Base64 (the app's protocol). */
	private static void form(String s, Map<String, String> p, boolean base64) {
		if (s == null || s.isEmpty()) {
			return;
		}
		for (String kv : s.split("&")) {
			int i = kv.indexOf('=');
			if (i < 0) {
				continue;
			}
			String v = URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8);
			if (base64) {
				v = new String(Base64.getMimeDecoder().decode(v), StandardCharsets.UTF_8);
			}
			p.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), v);
		}
	}

	// ---- answers

	static Map<String, Object> map(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) {
			m.put((String) kv[i], kv[i + 1]);
		}
		return m;
	}

	static Map<String, Object> ok(Object data) {
		return map("status", 1, "msg", "成功", "data", data);
	}

	static Map<String, Object> fail(String msg) {
		return map("status", 0, "msg", msg);
	}

	/** The answer to a stale apikey: the app shows its forced-offline dialog on data.flag 1. */
	static Map<String, Object> offline() {
		return map("status", 0, "msg", "您的帐号已在其它终端登录", "data", map("flag", 1));
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	static String json(Object o) {
		return JSONUtil.toJSON(o, -1);
	}

	@SuppressWarnings("unchecked")
	<T> T data(String name) throws IOException {
		return (T) ObjectBuilder.fromJSON(Files.readString(new File(dataDir, name).toPath()));
	}

	// ---- users

	/** The user whose current apikey this is, or null (unknown user, replaced or cleared key). */
	User user(String id, String apikey) {
		User u = id == null ? null : users.get(id);
		return u != null && u.apikey != null && u.apikey.equals(apikey) ? u : null;
	}

	User byMobile(String mobile) {
		for (User u : users.values()) {
			if (u.mobile.equals(mobile)) {
				return u;
			}
		}
		return null;
	}

	User create(String mobile) {
		User u = new User();
		u.id = String.valueOf(++nextId);
		u.mobile = mobile;
		u.name = mobile;
		users.put(u.id, u);
		return u;
	}

	/** Logs the user in: a new apikey replaces the old one, which is refused from now on. */
	Map<String, Object> login(User u, boolean sms, Map<String, String> p) {
		u.apikey = Long.toHexString(random.nextLong()) + Long.toHexString(System.nanoTime());
		Map<String, Object> m = info(u);
		m.put("BAIDU_USER_ID", p.getOrDefault("baiduuserid", ""));
		m.put("BAIDU_CHANNEL_ID", p.getOrDefault("baiduchannelid", ""));
		m.put("is_sms", sms ? "1" : "0");
		return m;
	}

	Map<String, Object> info(User u) {
		return map("ID", u.id, "APIKEY", u.apikey, "LOGIN_NAME", u.mobile, "DISPLAY_NAME", u.name,
				"MOBILE", u.mobile, "EMAIL", u.email, "BIRTHDATE", u.birth, "GENDER", u.gender,
				"BAIDU_USER_ID", "", "BAIDU_CHANNEL_ID", "", "DEVICETYPE", "1", "is_sms", "0",
				"IS_PWD", u.password.isEmpty() ? "0" : "1", "synchro", "0");
	}

	/** Sends a new 6-digit code: printed, and kept for /stub/sms/<mobile>. */
	void sendCode(String mobile) {
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(mobile, code);
		codeTimes.put(mobile, System.currentTimeMillis());
		System.out.println("SMS to " + mobile + ": 您的验证码是 " + code);
	}

	/** Null when the code is the last one sent to mobile and still good (then it is used up). */
	String checkCode(String mobile, String code) {
		if (code == null || !code.equals(codes.get(mobile))) {
			return "验证码错误";
		}
		if (System.currentTimeMillis() - codeTimes.get(mobile) > CODE_LIFE) {
			return "验证码已过期";
		}
		codes.remove(mobile);
		return null;
	}

	// ---- houses

	/** The stored fields of house id (type 1 sale, else rent) as the lists show it, or null. */
	Map<String, Object> house(int type, String id) {
		List<Map<String, Object>> docs = houses(type == 1 ? "jxHouse" : "jxRent", "id:" + id, 1);
		return docs.isEmpty() ? null : docs.get(0);
	}

	List<Map<String, Object>> houses(String core, String q, int rows) {
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> doc : solr.query(core, q, rows)) {
			Map<String, Object> m = new LinkedHashMap<>();
			for (Map.Entry<String, Object> e : doc.entrySet()) {
				Object v = e.getValue();
				m.put(e.getKey(), v instanceof Date ? ((Date) v).toInstant().toString() : v);
			}
			if (core.equals("jxRent") && !m.containsKey("houseTotalPrice")) {
				m.put("houseTotalPrice", 0);
			}
			out.add(m);
		}
		return out;
	}

	static double num(Object o) {
		return o == null || o.toString().isEmpty() ? 0 : Double.parseDouble(o.toString());
	}

	List<String> favs(String key, String type) {
		return favorites.computeIfAbsent(key + "/" + type, k -> new ArrayList<>());
	}
}
