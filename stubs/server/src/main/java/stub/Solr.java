// Stand-in for the app's Solr servers: an embedded Apache Solr with the cores jxHouse (sale), jxRent (rent) and
// jxCommunity, filled at start with made-up houses derived from solr/seed.json.
package stub;

import java.io.IOException;
import java.io.StringWriter;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.stream.Stream;

import org.apache.solr.client.solrj.SolrQuery;
import org.apache.solr.client.solrj.embedded.EmbeddedSolrServer;
import org.apache.solr.common.SolrException;
import org.apache.solr.common.SolrInputDocument;
import org.apache.solr.common.params.ModifiableSolrParams;
import org.apache.solr.common.util.Utils;
import org.apache.solr.core.CoreContainer;
import org.apache.solr.core.SolrCore;
import org.apache.solr.request.LocalSolrQueryRequest;
import org.apache.solr.request.SolrQueryRequest;
import org.apache.solr.response.JSONResponseWriter;
import org.apache.solr.response.SolrQueryResponse;

import com.sun.net.httpserver.HttpExchange;

/**
 * Runs a real embedded Solr, so query parsing and the response JSON come from Solr itself. The
 * differences from a standalone Solr server lie on the HTTP side. The index is rebuilt from
 * seed.json in a fresh copy of the Solr home on every start. Only the select handler is ever run.
 * Empty entries in the fl list are removed before Solr sees it.
 */
public class Solr {

	private static final String[] TAGS = {"满五唯一", "近地铁", "学区房", "满二年", "南北通透"};
	private static final String[] SUPPORTS = {"床", "空调", "洗衣机", "冰箱", "热水器", "宽带", "电视"};
	private static final String[] ORIENTATIONS = {"南北", "南", "东南", "西南", "东西"};
	private static final String[] DECORATIONS = {"精装修", "简装修", "毛坯"};
	private static final int[] FLOORS = {6, 12, 18, 24, 28};

	private final CoreContainer mContainer;
	private final EmbeddedSolrServer mServer;

	/**
	 * Copies the Solr home (server/solr) to server/target/solr-home, loads its cores and indexes the seed.
	 */
	public Solr(Path serverDir) throws Exception {
		Path src = serverDir.resolve("solr");
		Path home = serverDir.resolve("target/solr-home");
		// The previous copy is deleted first, so nothing indexed during a run survives a restart,
		// unlike a standalone Solr, which keeps its data directory.
		if (Files.exists(home)) {
			try (Stream<Path> s = Files.walk(home)) {
				s.sorted((a, b) -> b.compareTo(a)).forEach(p -> p.toFile().delete());
			}
		}
		try (Stream<Path> s = Files.walk(src)) {
			for (Path p : (Iterable<Path>) s::iterator) {
				Path to = home.resolve(src.relativize(p).toString());
				if (Files.isDirectory(p)) {
					Files.createDirectories(to);
				} else {
					Files.copy(p, to);
				}
			}
		}
		mContainer = CoreContainer.createAndLoad(home);
		mServer = new EmbeddedSolrServer(mContainer, "jxHouse");
		seed((Map<?, ?>) Utils.fromJSON(Files.readAllBytes(src.resolve("seed.json"))));
	}

	/**
	 * Derives 4 sale and 4 rent houses from each community row (none for the last community, no rent for the
	 * 14th), then the community documents with their counts.
	 */
	private void seed(Map<?, ?> seed) throws Exception {
		List<?> districts = (List<?>) seed.get("districts");
		List<?> areas = (List<?>) seed.get("areas");
		List<?> communities = (List<?>) seed.get("communities");
		List<SolrInputDocument> sale = new ArrayList<>();
		List<SolrInputDocument> rent = new ArrayList<>();
		List<SolrInputDocument> comms = new ArrayList<>();
		Instant base = Instant.parse("2024-06-01T10:00:00Z");
		for (int c = 0; c < communities.size(); c++) {
			List<?> row = (List<?>) communities.get(c);
			String name = (String) row.get(1);
			List<?> area = find(areas, row.get(4));
			List<?> district = find(districts, area.get(2));
			double avg = ((Number) row.get(7)).doubleValue();
			Random r = new Random(c);
			int hs = 0;
			int hr = 0;
			int houses = c == communities.size() - 1 ? 0 : 4;
			for (int k = 0; k < houses * 2; k++) {
				boolean isRent = k >= houses;
				int n = k % 4;
				if (isRent && c == 13) {
					continue;
				}
				SolrInputDocument d = new SolrInputDocument();
				int bed = 1 + (c + n) % 4;
				int hall = bed >= 3 ? 2 : 1;
				double size = 20 + bed * 25 + r.nextInt(25);
				int total = FLOORS[c % 5];
				int status = n == 1 && c % 2 == 0 ? 2 : (c == 5 && n == 3 ? 0 : 1);
				int source = n == 2 ? -1 : (isRent && c % 7 == 3 && n == 3 ? 4 : 1);
				String id = (isRent ? 200001 + rent.size() : 100001 + sale.size()) + "";
				Instant time = base.minus(c * 4 + n, ChronoUnit.DAYS);
				d.addField("id", id);
				d.addField("houseStatus", status);
				d.addField("source", source);
				d.addField("isNewTag", (c + n) % 3 == 0 ? "11" : "0");
				d.addField("finalScore", 1.0);
				d.addField("updateTime", Date.from(time));
				d.addField("disUpdateTime", Date.from(time));
				d.addField("disCreateTime", Date.from(time.minus(30, ChronoUnit.DAYS)));
				d.addField("buildingArea", size);
				d.addField("bedroomNums", bed);
				d.addField("hallNums", hall);
				d.addField("bathroomNums", bed >= 3 ? 2 : 1);
				d.addField("floorNo", 1 + r.nextInt(total));
				d.addField("totalFloors", total);
				d.addField("hoName", ORIENTATIONS[(c + n) % 5]);
				d.addField("hdType", DECORATIONS[(c * 3 + n) % DECORATIONS.length]);
				d.addField("hdName", DECORATIONS[(c * 3 + n) % DECORATIONS.length]);
				d.addField("tabName", Arrays.asList(TAGS[(c + n) % TAGS.length], TAGS[(c + n + 3) % TAGS.length]));
				List<String> supports = new ArrayList<>();
				for (int i = 0; i < 4; i++) {
					supports.add(SUPPORTS[(c + n + i) % SUPPORTS.length]);
				}
				d.addField("supportName", supports);
				d.addField("fullViewPath", "/house/" + id + ".jpg");
				d.addField("picBigPath", Arrays.asList("/house/" + id + "_1.jpg", "/house/" + id + "_2.jpg"));
				d.addField("finishedYear", 1990 + c * 3 % 28);
				d.addField("avgPrice", avg);
				d.addField("appSubwayLine", row.get(8));
				d.addField("appSubwayStation", row.get(9));
				if (isRent) {
					int type = n == 3 ? 41002 : 41001;
					d.addField("rentType", type);
					d.addField("rental", type == 41002 ? 1500 + 500 * (c % 4) : Math.round(size * (avg / 1500 + r.nextInt(20))) / 100 * 100);
					d.addField("houseTotalPrice", 0);
					d.addField("charge", 0.01);
					d.addField("houseTitle", name + (type == 41002 ? "合租主卧" : bed + "室" + hall + "厅整租"));
					if (status >= 1 && source != 4) {
						hr++;
					}
				} else {
					d.addField("houseTotalPrice", (double) Math.round(size * avg / 10000));
					d.addField("charge", 0.02);
					d.addField("houseTitle", name + bed + "室" + hall + "厅" + TAGS[(c + n) % TAGS.length]);
					if (status >= 1) {
						hs++;
					}
				}
				place(d, row, area, district);
				(isRent ? rent : sale).add(d);
			}
			SolrInputDocument d = new SolrInputDocument();
			d.addField("id", row.get(0));
			d.addField("temp1", row.get(2));
			d.addField("hsCnt", hs);
			d.addField("hrCnt", hr);
			d.addField("avgPrice", avg);
			place(d, row, area, district);
			comms.add(d);
		}
		mServer.add("jxHouse", sale);
		mServer.add("jxRent", rent);
		mServer.add("jxCommunity", comms);
		for (String core : new String[] {"jxHouse", "jxRent", "jxCommunity"}) {
			mServer.commit(core);
		}
	}

	private static List<?> find(List<?> rows, Object id) {
		for (Object row : rows) {
			if (((List<?>) row).get(0).equals(id)) {
				return (List<?>) row;
			}
		}
		return null;
	}

	/** The community, business area and district fields of a house or community document. */
	private static void place(SolrInputDocument d, List<?> row, List<?> area, List<?> district) {
		d.addField("communityId", row.get(0));
		d.addField("communityName", row.get(1));
		d.addField("addr", row.get(3));
		d.addField("latitude", row.get(5));
		d.addField("longitude", row.get(6));
		d.addField("google", row.get(5) + "," + row.get(6));
		d.addField("bdId", district.get(0));
		d.addField("bdName", district.get(1));
		d.addField("bdLatitude", district.get(2));
		d.addField("bdLongitude", district.get(3));
		d.addField("bbdId", area.get(0));
		d.addField("bbdName", area.get(1));
		d.addField("bbdLatitude", area.get(3));
		d.addField("bbdLongitude", area.get(4));
	}

	/**
	 * Stored fields of the documents of a core matching q (Solr syntax); multi-valued fields come as lists,
	 * dates as java.util.Date.
	 */
	public List<Map<String, Object>> query(String core, String q, int rows) {
		try {
			return new ArrayList<>(mServer.query(core, new SolrQuery(q).setRows(rows)).getResults());
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Answers /solr/{core}/select with Solr's JSON, parameters from the URL and a form body alike. */
	public void handle(HttpExchange ex) throws IOException {
		ModifiableSolrParams params = new ModifiableSolrParams();
		addParams(params, ex.getRequestURI().getRawQuery());
		addParams(params, new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		// Only the core name is read from the path: /solr/{core}/update or any other handler path
		// still runs /select, whereas a standalone Solr routes each path to its own handler.
		String name = ex.getRequestURI().getPath().split("/")[2];
		String body;
		int code = 200;
		try (SolrCore core = mContainer.getCore(name)) {
			if (core == null) {
				Main.send(ex, 404, "text/plain", ("no core " + name).getBytes(StandardCharsets.UTF_8));
				return;
			}
			SolrQueryRequest req = new LocalSolrQueryRequest(core, params);
			SolrQueryResponse rsp = new SolrQueryResponse();
			try {
				core.execute(core.getRequestHandler("/select"), req, rsp);
				if (rsp.getException() != null) {
					code = rsp.getException() instanceof SolrException ? ((SolrException) rsp.getException()).code() : 500;
					rsp.add("error", Map.of("msg", String.valueOf(rsp.getException().getMessage()), "code", code));
				}
				StringWriter w = new StringWriter();
				new JSONResponseWriter().write(w, req, rsp);
				body = w.toString();
			} finally {
				req.close();
			}
		}
		Main.send(ex, code, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
	}

	private static void addParams(ModifiableSolrParams params, String query) {
		if (query == null || query.isEmpty()) {
			return;
		}
		for (String pair : query.split("&")) {
			int i = pair.indexOf('=');
			if (i > 0) {
				String key = URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8);
				String value = URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8);
				// The app's field lists hold empty entries (",,"), which this Solr refuses.
				params.add(key, key.equals("fl") ? value.replaceAll("[,\\s]*,[,\\s]*", ",") : value);
			}
		}
	}
}
