/*
 * The central server that takes the heartbeats (outside this project): a plain stand-in at the
 * setting servletURL. It takes the Java-serialized Vector of records that ClientHTTPServer posts,
 * appends each record as one line (time received, then the record) to a file, and answers 200
 * with no body. Start:
 *   java -DservletURL=http://localhost:<port>/data/server uk.co.calvanex.beanstore.heartbeat.HeartbeatServer [file]
 * (it listens on the port of servletURL, on any path; default file heartbeats.log), and give the
 * posting side the same servletURL.
 */
package uk.co.calvanex.beanstore.heartbeat;

import java.io.FileWriter;
import java.io.ObjectInputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.Date;
import java.util.Vector;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import uk.co.calvanex.system.engine.server.NetworkConfig;

public class HeartbeatServer implements HttpHandler {
    private final String file;
    private HttpServer server;

    public HeartbeatServer(String file) {
        this.file = file;
    }

    public static void main(String[] args) throws Exception {
        URL url = new URL(NetworkConfig.getString("servletURL", "http://localhost:8080/data/server"));
        HeartbeatServer hs = new HeartbeatServer(args.length > 0 ? args[0] : "heartbeats.log");
        hs.start(url.getPort());
        System.out.println("Heartbeats on " + url + " into " + hs.file);
    }

    public void start(int port) throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public void handle(HttpExchange exchange) throws java.io.IOException {
        try {
            Vector records = (Vector) new ObjectInputStream(exchange.getRequestBody()).readObject();
            synchronized (this) {
                PrintWriter out = new PrintWriter(new FileWriter(file, true));
                for (int i = 0; i < records.size(); i++) {
                    out.println(new Date() + " " + records.elementAt(i));
                }
                out.close();
            }
            exchange.sendResponseHeaders(200, -1);
        } catch (Exception e) {
            exchange.sendResponseHeaders(400, -1);
        }
        exchange.close();
    }
}
