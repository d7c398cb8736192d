/*
 * Checks end to end that the hand-held wastage client lists reasons and posts a wastage, with a
 * JDK HTTP server in place of the web container. startServer loads the Spring context, starts the
 * server on a free port and points the client's serverBaseUrl at it, so every client call lands in
 * handle. handle parses parameters, builds proxy request and session objects through request and
 * MapHandler, runs the Ctrl for the path, and writes an XML reply or a bodiless 500. The test logs
 * on first, and the static session map backs every request's session, so what the logon Ctrl
 * stores there is visible to the wastage requests. Database state is read and put back directly
 * over JDBC.
 */
package com.cytelin.v21.star.maintenance.application.pdt;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.struts.Globals;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.config.impl.ModuleConfigImpl;
import org.apache.struts.util.MessageResources;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.w3c.dom.Element;

import com.cytelin.v21.hht.HHTProperties;
import com.cytelin.v21.star.hhtclient.service.logon.LogonServiceFactory;
import com.cytelin.v21.star.hhtclient.service.wastage.WastageDTO;
import com.cytelin.v21.star.hhtclient.service.wastage.WastageReasonDTO;
import com.cytelin.v21.star.hhtclient.service.wastage.WastageService;
import com.cytelin.v21.star.hhtclient.service.wastage.WastagesResultDTO;
import com.cytelin.v21.star.maintenance.application.logon.PDTLogonCtrl;
import com.cytelin.v21.star.maintenance.application.logon.PDTLogonView;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * The hand-held's wastage service (GET reasons, POST wastages) against PDTWastageCtrl of
 * struts-config-pdt-wastage.xml with the web app's Spring context: a small JDK HTTP server hands
 * each request to the Ctrl of its path and answers as the path's JSP does. Product 5052 of
 * pdt-wastage-schema.sql, wastage reason 2603 of stock-schema.sql.
 */
public class WastageHandHeldTest {

    /**
     * Started once for the class; port 0 in startServer lets the system choose a free port, which
     * is read back to build the base URL.
     */
    private static HttpServer server;
    /**
     * Backs the session proxy of every request for the class's lifetime, so attributes set by one
     * request's Ctrl are seen by the next.
     */
    private static final Map session = new HashMap();

    @BeforeClass
    public static void startServer() throws Exception {
        // Loaded before the server starts and before any Ctrl runs; the context itself is not kept
        // in a field.
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
        // Port 0 gives an ephemeral port, and a backlog of 0 leaves the queue length to the system
        // default.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        // The root context matches every path, and handle tells the paths apart by how they end.
        server.createContext("/", WastageHandHeldTest::handle);
        server.start();
        ((Element) HHTProperties.getPropertyNode("serverBaseUrl")).setAttribute("value",
            "http://localhost:" + server.getAddress().getPort() + "/maintenance/");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        // Delay 0 stops the server at once, without waiting for open exchanges to finish.
        server.stop(0);
    }

    @Test
    public void reasonsAreListedAndAPostedWastageWritesAMovementAndTakesStock() throws Throwable {
        // The logon goes through handle like the later requests, and its status must be 0 before
        // the wastage calls are made.
        assertEquals(0, LogonServiceFactory.createLogonService().logon("9", "9999").getStatus());
        WastageService service = new WastageService();

        // Fetches the reasons over HTTP; handle turns the Ctrl's Reasons forward into the reasons
        // XML that the client parses.
        Vector reasons = service.retrieveReasonCodes().getReasons();
        String outOfDate = null;
        // A linear scan keeps the key of the last reason described exactly as Out of date; if none
        // matches, outOfDate stays null and the assertion below fails.
        for (Iterator it = reasons.iterator(); it.hasNext();) {
            WastageReasonDTO reason = (WastageReasonDTO) it.next();
            if (reason.getDescription().equals("Out of date")) {
                outOfDate = reason.getPrimaryKey();
            }
        }
        assertEquals("2603", outOfDate);

        // The highest movement id before posting marks a boundary: rows with a larger id are the
        // ones this test writes. COALESCE gives 0 on an empty table.
        String maxMovement = string("SELECT COALESCE(MAX(SMOV_ID), 0) FROM STOCK_MOVEMENT");
        // Kept as text because the sum may carry decimals, and written back unchanged in the
        // finally block.
        String stockBefore = stock();
        Vector wastages = new Vector();
        // Quantity 2, unit Each, for product 5052 with the reason key found above.
        wastages.add(new WastageDTO("5052", outOfDate, "Each", "2"));
        try {
            // Posts the wastage; handle leaves a wastage POST body unread, so it reaches the Ctrl
            // through the request's input stream.
            service.sendWastages(new WastagesResultDTO(wastages));
            // one wastage movement (type constant 14) of 2, reason Out of date, and 2 fewer in stock
            assertEquals("5052|2|2603|14", string("SELECT CONCAT_WS('|', m.PROD_ID, ROUND(m.SMOV_MVMT_QTY), m.RESN_ID,"
                + " t.SMTY_CONST) FROM STOCK_MOVEMENT m JOIN STOCK_MOVEMENT_TYPE t ON t.SMTY_ID = m.STMT_ID"
                + " WHERE m.SMOV_ID > " + maxMovement));
            // BigDecimal copes with a decimal sum: a sum of 10.000 before gives 10 minus 2 = 8,
            // which is compared by int value with the sum after posting.
            assertEquals(new java.math.BigDecimal(stockBefore).subtract(new java.math.BigDecimal(2)).intValue(),
                new java.math.BigDecimal(stock()).intValue());
        } finally {
            // Runs even when an assertion fails: the movements past the boundary are removed and
            // the stock quantity is put back.
            update("DELETE FROM STOCK_MOVEMENT WHERE PROD_ID = 5052 AND SMOV_ID > " + maxMovement);
            update("UPDATE STOCK SET STCK_QTY = " + stockBefore + " WHERE PROD_ID = 5052 AND ORGU_ID_LOCATION = 1 AND STCK_QTY IS NOT NULL");
        }
    }

    private static String stock() throws Exception {
        // Sums every stock row of the product at location 1, giving 0 when there is none.
        return string("SELECT COALESCE(SUM(STCK_QTY), 0) FROM STOCK WHERE PROD_ID = 5052 AND ORGU_ID_LOCATION = 1");
    }

    // ---- the test's HTTP server: Struts path -> form bean and Ctrl -> the reply of the path's JSP

    private static void handle(HttpExchange exchange) {
        // The whole exchange is wrapped so that checked exceptions can leave a method used as an
        // HttpHandler, whose handle allows only IOException; no reply is written in that case.
        try {
            Map params = new HashMap();
            // The raw query keeps its percent escapes, so each name and each value is decoded
            // separately below.
            String query = exchange.getRequestURI().getRawQuery();
            // Only a logon POST has its form body parsed as parameters; that body is read here,
            // which leaves nothing for request to copy.
            if (exchange.getRequestURI().getPath().endsWith("/pdtLogon.do") && "POST".equals(exchange.getRequestMethod())) {
                query = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
            }
            if (query != null) {
                for (String pair : query.split("&")) {
                    int eq = pair.indexOf('=');
                    // A pair with no '=' or with an empty name is skipped, and for a repeated name
                    // the last value wins.
                    if (eq > 0) {
                        params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    }
                }
            }
            String path = exchange.getRequestURI().getPath();
            // Built before the Ctrl runs; for a wastage POST it carries the still unread body.
            HttpServletRequest request = request(params, exchange.getRequestMethod(), exchange.getRequestBody());
            String reply = null;
            if (path.endsWith("/pdtLogon.do")) {
                PDTLogonView view = new PDTLogonView();
                BeanUtils.populate(view, params);
                ActionForward forward = new PDTLogonCtrl().execute(mapping("Success", "Failure"), view, request, null);
                // A forward to the mapping's input path is the error outcome, so it leaves the
                // reply null and the client gets a 500.
                reply = forward.getPath().equals("/input") ? null
                    : "<?xml version=\"1.0\" encoding=\"UTF-8\"?><authenticationResponse><status>" + view.getStatus()
                        + "</status><username>" + view.getUsername() + "</username><orguCode>" + view.getOrguCode()
                        + "</orguCode></authenticationResponse>";
            } else if (path.endsWith("/pdtWastage.do")) {
                PDTWastageView view = new PDTWastageView();
                // The mapping offers the Reasons and Success forwards; any other outcome leaves
                // reply null.
                ActionForward forward = new PDTWastageCtrl().execute(mapping("Reasons", "Success"), view, request, null);
                if (forward.getPath().equals("/Reasons")) {
                    // Each reason row is read by property name, so the row only has to expose
                    // primaryKey and description.
                    StringBuffer xml = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?><reasons>");
                    for (Iterator it = view.getReasons().iterator(); it.hasNext();) {
                        Object row = it.next();
                        xml.append("<reason><primaryKey>").append(BeanUtils.getProperty(row, "primaryKey"))
                            .append("</primaryKey><description>").append(BeanUtils.getProperty(row, "description"))
                            .append("</description></reason>");
                    }
                    reply = xml.append("</reasons>").toString();
                } else if (forward.getPath().equals("/Success")) {
                    reply = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><wastagesResponse><status>" + view.getStatus()
                        + "</status></wastagesResponse>";
                }
            }
            // An empty array in the error case goes with the length -1 below.
            byte[] body = reply == null ? new byte[0] : reply.getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", "text/xml;charset=UTF-8");
            // an error goes to the mapping's input, the error page answering 500
            exchange.sendResponseHeaders(reply == null ? 500 : 200, body.length == 0 ? -1 : body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            // Closing the body stream completes the exchange.
            out.close();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static HttpServletRequest request(Map params, String method, InputStream body) throws Exception {
        // Reads the rest of the exchange body into memory; the ServletInputStream below serves
        // this copy one byte at a time.
        final InputStream in = new ByteArrayInputStream(body.readAllBytes());
        ServletInputStream servletIn = new ServletInputStream() {
            public int read() throws java.io.IOException {
                return in.read();
            }
        };
        // The session proxy shares the static map and has no session of its own, so getSession on
        // it returns null.
        HttpSession httpSession = (HttpSession) Proxy.newProxyInstance(WastageHandHeldTest.class.getClassLoader(),
            new Class[] {HttpSession.class}, new MapHandler(session, null, params, method, servletIn));
        // Each request gets a fresh attribute map but shares its parameters, method and body with
        // its session proxy.
        HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(WastageHandHeldTest.class.getClassLoader(),
            new Class[] {HttpServletRequest.class}, new MapHandler(new HashMap(), httpSession, params, method, servletIn));
        // Ctrls that resolve messages find the application bundle under this request attribute.
        request.setAttribute(Globals.MESSAGES_KEY, MessageResources.getMessageResources("application"));
        return request;
    }

    private static ActionMapping mapping(String... forwards) {
        // Each name N becomes a forward with path /N, so mapping("Reasons", "Success") yields
        // /Reasons and /Success; the input /input is what handle treats as failure.
        ActionMapping mapping = new ActionMapping();
        // An empty-prefix module config gives the mapping a module in which to resolve its
        // forwards.
        mapping.setModuleConfig(new ModuleConfigImpl(""));
        mapping.setInput("/input");
        for (String name : forwards) {
            mapping.addForwardConfig(new ActionForward(name, "/" + name, false));
        }
        return mapping;
    }

    private static String string(String sql) throws Exception {
        Connection c = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
        try {
            ResultSet rs = c.createStatement().executeQuery(sql);
            // Returns only the first column of the first row, or null when there is no row; the
            // connection is closed either way.
            return rs.next() ? rs.getString(1) : null;
        } finally {
            c.close();
        }
    }

    private static void update(String sql) throws Exception {
        Connection c = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
        try {
            // Runs on a fresh connection in JDBC's default auto-commit mode, so the change is
            // committed before close.
            c.createStatement().executeUpdate(sql);
        } finally {
            c.close();
        }
    }

    /** Request and session: attributes in a map, parameters of the query, the method and body. */
    private static class MapHandler implements InvocationHandler {
        private final Map attributes;
        private final HttpSession session;
        private final Map params;
        private final String method;
        private final ServletInputStream body;

        MapHandler(Map attributes, HttpSession session, Map params, String method, ServletInputStream body) {
            this.attributes = attributes;
            this.session = session;
            this.params = params;
            this.method = method;
            this.body = body;
        }

        /**
         * Dispatches on the method name alone, so overloads such as getSession(boolean) get the
         * same answer. Any method not listed returns null, which makes the proxy throw
         * NullPointerException when the return type is primitive.
         */
        public Object invoke(Object proxy, Method m, Object[] args) {
            String name = m.getName();
            if (name.equals("getSession")) {
                return session;
            } else if (name.equals("getAttribute")) {
                return attributes.get(args[0]);
            } else if (name.equals("setAttribute")) {
                attributes.put(args[0], args[1]);
            } else if (name.equals("removeAttribute")) {
                attributes.remove(args[0]);
            } else if (name.equals("getParameter")) {
                return params.get(args[0]);
            } else if (name.equals("getParameterMap")) {
                return params;
            } else if (name.equals("getMethod")) {
                return method;
            } else if (name.equals("getInputStream")) {
                return body;
            } else if (name.equals("getRemoteHost")) {
                return "localhost";
            } else if (name.equals("getLocale")) {
                return Locale.UK;
            } else if (name.equals("hashCode")) {
                // Identity hash and identity equality let the proxies be used as map keys and be
                // compared.
                return System.identityHashCode(proxy);
            } else if (name.equals("equals")) {
                return proxy == args[0];
            }
            return null;
        }
    }
}
