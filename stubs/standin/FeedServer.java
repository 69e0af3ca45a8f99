/*
 * Stand-in for the Goalserve and Guardian feed servers, which can't be had here: a small HTTP
 * server on 127.0.0.1 that answers from files. Starting it points the JVM's http.proxyHost and
 * http.proxyPort at it, so the app's fixed feed URLs reach this machine unchanged. A request for
 * http://HOST/PATH is answered with FOLDER/HOST/PATH (the query ignored; for www.goalserve.com the
 * /getfeed/<key> part dropped), or 404 where there is no such file.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;

public class FeedServer {

	public static HttpServer start(final File folder) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				URI uri = exchange.getRequestURI();
				String host = uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host");
				String path = uri.getPath();
				if (host.equals("www.goalserve.com")) {
					path = path.replaceFirst("^/getfeed/[^/]*", "");
				}
				File file = new File(new File(folder, host), path);
				if (file.isFile()) {
					byte[] body = Files.readAllBytes(file.toPath());
					exchange.sendResponseHeaders(200, body.length);
					exchange.getResponseBody().write(body);
				} else {
					exchange.sendResponseHeaders(404, -1);
				}
				exchange.close();
			}
		});
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		return server;
	}
}
