// Stand-in for the weigh scales' server (a host outside this project) that HTTPWeighScaleManager posts
// to: one POST per product, body "type=2&sku=<sku>" (the product's price changed), or "type=2" alone
// (manual/automatic refresh: the scales load all their products again). It writes each request it
// takes to its journal file ("ALL" or the SKU) and answers 202; any other body is refused with 400,
// another method with 405.
package scales;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Usage: WeighScalesServer port path journalFile, e.g. 18121 /scales/refresh target/scales.txt
 */
public class WeighScalesServer implements HttpHandler {

	private final String journal;

	public WeighScalesServer(String journal) {
		this.journal = journal;
	}

	public static HttpServer start(int port, String path, String journal) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext(path, new WeighScalesServer(journal));
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]), args[1], args[2]);
		System.out.println("Weigh scales listening on localhost:" + args[0] + args[1] + ", journal " + args[2]);
	}

	public void handle(HttpExchange exchange) throws IOException {
		int status;
		if (!"POST".equals(exchange.getRequestMethod())) {
			status = 405;
		} else {
			Map params = parse(read(exchange.getRequestBody()));
			if (!"2".equals(params.get("type"))) {
				status = 400;
			} else {
				String sku = (String) params.get("sku");
				synchronized (this) {
					PrintWriter out = new PrintWriter(new FileWriter(journal, true));
					out.println(System.currentTimeMillis() + " " + (sku == null || sku.length() == 0 ? "ALL" : sku));
					out.close();
				}
				status = 202;
			}
		}
		exchange.sendResponseHeaders(status, -1);
		exchange.close();
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;) {
			body.write(buf, 0, n);
		}
		return body.toString("UTF-8");
	}

	private static Map parse(String body) throws IOException {
		Map params = new HashMap();
		String[] pairs = body.split("&");
		for (int i = 0; i < pairs.length; i++) {
			int eq = pairs[i].indexOf('=');
			if (eq > 0) {
				params.put(pairs[i].substring(0, eq), URLDecoder.decode(pairs[i].substring(eq + 1), "UTF-8"));
			}
		}
		return params;
	}
}
