// Stand-in for the app's backend servers: one HTTP server on 127.0.0.1 answering every host the app calls
// (stubs/hosts maps them here). Paths: /solr/ embedded Solr, /2.0.0/ and /stub/ the app's API, /mapsearch/ map
// search for the Baidu search stand-in, *.apk a small file, *.html a small page, anything else a small PNG.
package stub;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class Main {

	/** The folder stubs/server: solr/ and data/ lie in it. */
	public static Path home;

	private static byte[] sPng;

	public static void main(String[] args) throws Exception {
		System.setProperty("java.awt.headless", "true");
		// Solr's own log4j logging stays at its default (errors only); this quiets the JDK logging of its libraries.
		Logger.getLogger("").setLevel(Level.SEVERE);
		int port = Integer.getInteger("stub.port", 80);
		home = Path.of(Main.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getParent().getParent();
		Solr solr = new Solr(home);
		MapSearch map = new MapSearch(home.resolve("data/mapsearch.json"));
		Api api = new Api(solr);
		BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 64; x++) {
			for (int y = 0; y < 48; y++) {
				image.setRGB(x, y, new Color(0xC8D6E5).getRGB());
			}
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		sPng = png.toByteArray();

		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/solr/", logged(solr::handle));
		server.createContext("/2.0.0/", logged(api));
		server.createContext("/stub/", logged(api));
		server.createContext("/mapsearch/", logged(map::handle));
		server.createContext("/", logged(Main::file));
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
		System.out.println("stub server ready on port " + port);
	}

	/** Prints what a handler throws before the exchange is dropped. */
	private static HttpHandler logged(HttpHandler handler) {
		return ex -> {
			try {
				handler.handle(ex);
			} catch (IOException | RuntimeException e) {
				e.printStackTrace();
				throw e;
			}
		};
	}

	private static void file(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		if (path.endsWith(".apk")) {
			send(ex, 200, "application/vnd.android.package-archive", "stand-in update package".getBytes(StandardCharsets.UTF_8));
		} else if (path.endsWith(".html")) {
			send(ex, 200, "text/html; charset=utf-8", "<html><body><p>Stand-in page</p></body></html>".getBytes(StandardCharsets.UTF_8));
		} else {
			send(ex, 200, "image/png", sPng);
		}
	}

	public static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getRequestBody().readAllBytes();
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length);
		ex.getResponseBody().write(body);
		ex.close();
	}
}
