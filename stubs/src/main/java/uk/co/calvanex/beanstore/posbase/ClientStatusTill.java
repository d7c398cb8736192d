/*
 * A till's status bean over JMX-XML (the till application is outside this project): a plain
 * stand-in for the machines the SysMonitor polls. It answers GET /JMX-XML?bean=<name> for the bean
 * ClientStatusManager:instance=ClientStatus (setting beanstore.management.monitor.jmxBean) as the
 * framework's JMXServlet does (<mbean><attribute name="...">value</attribute>...), with this
 * process's own state: its memory, the operating system, the free disk space, its start time, and
 * the store and till of the settings beanstore.storeCode / beanstore.tillNumber. Another bean
 * answers 404. Start:
 *   java uk.co.calvanex.beanstore.posbase.ClientStatusTill [address [port]]
 * (default 127.0.0.1 and the setting beanstore.management.monitor.jmxXmlPort, 9876).
 */
package uk.co.calvanex.beanstore.posbase;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Date;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import uk.co.calvanex.system.engine.server.NetworkConfig;

public class ClientStatusTill implements HttpHandler {
    private final String bean = NetworkConfig.getString("beanstore.management.monitor.jmxBean",
            "ClientStatusManager:instance=ClientStatus");
    private final Date started = new Date();
    private HttpServer server;

    public static void main(String[] args) throws Exception {
        String address = args.length > 0 ? args[0] : "127.0.0.1";
        int port = args.length > 1 ? Integer.parseInt(args[1])
                : NetworkConfig.getInteger("beanstore.management.monitor.jmxXmlPort", 9876);
        new ClientStatusTill().start(address, port);
        System.out.println("Till status on http://" + address + ":" + port + "/JMX-XML");
    }

    public void start(String address, int port) throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName(address), port), 0);
        server.createContext(NetworkConfig.getString("beanstore.management.jmxXmlPath", "/JMX-XML"), this);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public void handle(HttpExchange exchange) throws java.io.IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String asked = query != null && query.startsWith("bean=") ? URLDecoder.decode(query.substring(5), "UTF-8") : null;
        byte[] body;
        if (bean.equals(asked)) {
            body = status().getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", "text/xml");
            exchange.sendResponseHeaders(200, body.length);
        } else {
            body = ("No bean " + asked).getBytes("UTF-8");
            exchange.sendResponseHeaders(404, body.length);
        }
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private String status() {
        Runtime rt = Runtime.getRuntime();
        File root = new File(File.separator);
        StringBuffer sb = new StringBuffer("<?xml version=\"1.0\"?>\n<mbean name=\"" + bean + "\">\n");
        attribute(sb, "ValidStatus", "true");
        attribute(sb, "App:StoreCode", NetworkConfig.getString("beanstore.storeCode", "0001"));
        attribute(sb, "App:TillNumber", NetworkConfig.getString("beanstore.tillNumber", "1"));
        attribute(sb, "App:StartTime", started.toString());
        attribute(sb, "Sys:TotalMemory", String.valueOf(rt.totalMemory() / 1024));
        attribute(sb, "Sys:FreeMemory", String.valueOf(rt.freeMemory() / 1024));
        attribute(sb, "Sys:OsVersion", System.getProperty("os.name") + " " + System.getProperty("os.version"));
        attribute(sb, "Sys:DiskSpace1", String.valueOf(root.getUsableSpace() / (1024 * 1024)));
        return sb.append("</mbean>\n").toString();
    }

    private static void attribute(StringBuffer sb, String name, String value) {
        sb.append("  <attribute name=\"").append(name).append("\">")
          .append(value.replace("&", "&amp;").replace("<", "&lt;")).append("</attribute>\n");
    }
}
