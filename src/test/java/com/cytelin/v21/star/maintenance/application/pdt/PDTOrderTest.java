/*
 * Drives the device-side ordering services end to end through an in-process HTTP server, with the
 * order tables read and written in a local MariaDB. The handle method turns each request into a
 * form bean filled from its parameters, runs the matching Ctrl against a mapping whose input
 * "/input" marks failure, and writes back the XML the device reads. One static session map
 * outlives every request, so what the logon stores there reaches the Ctrls called after it. The
 * write tests copy seed order 4901 to 4991 over JDBC and delete the copy before and after.
 */
package com.cytelin.v21.star.maintenance.application.pdt;

import static org.junit.Assert.assertEquals;

import java.io.OutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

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
import com.cytelin.v21.star.domain.purchaseorder.IPurchaseOrderLine;
import com.cytelin.v21.star.hhtclient.service.logon.LogonServiceFactory;
import com.cytelin.v21.star.hhtclient.service.ordering.OrderHeaderDTO;
import com.cytelin.v21.star.hhtclient.service.ordering.OrderLineDTO;
import com.cytelin.v21.star.hhtclient.service.ordering.OrderLineServiceFactory;
import com.cytelin.v21.star.hhtclient.service.ordering.OrderLineSearchServiceFactory;
import com.cytelin.v21.star.hhtclient.service.ordering.OrderLines;
import com.cytelin.v21.star.hhtclient.service.ordering.OrderSearchServiceFactory;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.logon.PDTLogonCtrl;
import com.cytelin.v21.star.maintenance.application.logon.PDTLogonView;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Hand-held ordering: the device's ordering services (fetchOrderHeader, fetchOrderLines, after the
 * device logon 9/9999 in store 0001) reach FetchOrderHeaderCtrl and FetchOrderLinesCtrl, which read order 49001
 * of supplier ORD49 (pdt-order-schema.sql) with its lines. The web app's Spring context runs in the test; a small
 * HTTP server of the test hands each request to the Ctrl of its Struts path and answers as the path's JSP does.
 */
public class PDTOrderTest {

    /**
     * Bound to a port the system picks in startServer; the device services reach it through the
     * rewritten serverBaseUrl.
     */
    private static HttpServer server;
    /**
     * Backs every session proxy, so session attributes persist across requests and across the
     * tests of this class; each test's logon refills what the later Ctrls read.
     */
    private static final Map session = new HashMap();
    /** Parameters of the last pdtUpdateOrderHeader request. */
    private static final Map updateParams = new HashMap();

    @BeforeClass
    public static void startServer() throws Exception {
        // Constructing the context refreshes it and wires the application's beans; no reference is
        // kept, as nothing here looks beans up directly.
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
        // Port 0 lets the system choose a free port, read back below through getAddress; backlog 0
        // takes the system default.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        // The single context at "/" sends every path to handle, which dispatches on how the path
        // ends.
        server.createContext("/", PDTOrderTest::handle);
        server.start();
        ((Element) HHTProperties.getPropertyNode("serverBaseUrl")).setAttribute("value",
            "http://localhost:" + server.getAddress().getPort() + "/maintenance/");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        server.stop(0);
    }

    @Test
    public void orderAndItsLinesAreReadForTheDevice() throws Exception {
        // The logon comes first because it fills the shared session that the fetch requests then
        // run with.
        assertEquals(0, LogonServiceFactory.createLogonService().logon("9", "9999").getStatus());

        // The header is looked up by order number 49001, while its primary key is the row id 4901,
        // the same PORD_ID the copy statements in the other tests select.
        OrderHeaderDTO header = OrderSearchServiceFactory.createOrderSearchService().fetchOrderHeader("49001");
        assertEquals("4901", header.getPrimaryKey());
        assertEquals("ORD49", header.getSupplier().getCode());
        assertEquals("Tea Traders Ltd", header.getSupplier().getName());
        // Dates come back as day/month/year text.
        assertEquals("17/12/2026", header.getDeliveryDate());
        assertEquals("16/12/2026", header.getTransmissionDate());

        OrderLines lines = OrderLineSearchServiceFactory.createOrderLineSearchService().fetchOrderLines("49001");
        assertEquals(2, lines.getRecords().size());
        OrderLineDTO first = (OrderLineDTO) lines.getRecords().get(0);
        // Joining the fields with '|' checks all four in one assertion and shows them together on
        // failure; quantities carry four decimals, so 12 reads "12.0000".
        assertEquals("480001|Breakfast tea bags 80|12.0000|6", first.getProductCode() + "|"
            + first.getProductDescription() + "|" + first.getQuantity() + "|" + first.getSelectedCaseSize());
        OrderLineDTO second = (OrderLineDTO) lines.getRecords().get(1);
        assertEquals("480002|6.0000", second.getProductCode() + "|" + second.getQuantity());
    }

    /**
     * A line already on the order is amended (UpdateOrderLineCtrl reads the line's tax rate) and the order confirmed
     * (ConfirmOrderCtrl; the save updates each line product's on-order statistics of the store). Order 49991 is a copy
     * of seed order 49001 without its 480002 line, made and removed by the test; 480002 is then added as a new line (in
     * the currency of the supplier's default order tender).
     */
    @Test
    public void lineAmendedAndOrderConfirmed() throws Exception {
        // Each write test opens its own connection, so the temporary tables it creates vanish when
        // the connection closes in finally and the next test can reuse their names.
        Connection c = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
        Statement st = c.createStatement();
        try {
            // Clearing first keeps a copy left by an aborted run from clashing with the inserts
            // below.
            removeOrder(st);
            // the copies carry values of generated columns, which a non-strict session ignores
            st.execute("SET SESSION sql_mode = ''");
            // The row passes through a temporary table so it can be renumbered there and inserted
            // back with every other column unchanged; 49991 is the number the device uses below.
            st.execute("CREATE TEMPORARY TABLE order_copy AS SELECT * FROM PURCHASE_HEADER WHERE PORD_ID = 4901");
            st.execute("UPDATE order_copy SET PORD_ID = 4991, PORD_NUMBER = 49991");
            st.execute("INSERT INTO PURCHASE_HEADER SELECT * FROM order_copy");
            // Only the seed line with PORL_ID 4901 is copied; adding 90 gives 4991, and moving it
            // to order 4991 leaves the seed line untouched.
            st.execute("CREATE TEMPORARY TABLE l49 AS SELECT * FROM PURCHASE_LINE WHERE PORL_ID = 4901");
            st.execute("UPDATE l49 SET PORL_ID = PORL_ID + 90, PORD_ID = 4991");
            st.execute("INSERT INTO PURCHASE_LINE SELECT * FROM l49");

            assertEquals(0, LogonServiceFactory.createLogonService().logon("9", "9999").getStatus());
            OrderLineServiceFactory.create().updateOrderLine("49991", "4991", "4801", "480001", "3", "ORD49", "Pack 12*Each");
            assertEquals("3.0000", value(st, "SELECT PORL_ORDER_QTY FROM PURCHASE_LINE WHERE PORL_ID = 4991"));
            // Product 480002 has no line on the copy, so the check finds its row by order and
            // product rather than by line key.
            OrderLineServiceFactory.create().updateOrderLine("49991", "4991", "4802", "480002", "2", "ORD49", "Pack 6*Each");
            assertEquals("2.0000", value(st, "SELECT PORL_ORDER_QTY FROM PURCHASE_LINE WHERE PORD_ID = 4991 AND PROD_ID = 4802"));

            // Confirmation is checked only through the header's status column, read straight from
            // the table.
            OrderSearchServiceFactory.createOrderSearchService().confirmOrder("49991");
            assertEquals("62102", value(st, "SELECT VALC_ID_STATUS FROM PURCHASE_HEADER WHERE PORD_ID = 4991"));
        } finally {
            // Runs even when an assertion fails, so the copy never outlives the test.
            removeOrder(st);
            c.close();
        }
    }

    /**
     * The device saves a fetched header as OrderEntry does once the supplier, type and dates are chosen
     * (UpdateOrderHeaderCtrl): the request carries the header's own lead time and leaves out the raised date it
     * does not hold, and the order is saved. Order 49991 is a copy of seed order 49001, made and removed by the test.
     */
    @Test
    public void headerSavedWithItsOwnLeadTime() throws Exception {
        Connection c = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
        Statement st = c.createStatement();
        try {
            removeOrder(st);
            // Non-strict mode again, for the same generated columns as in the test above.
            st.execute("SET SESSION sql_mode = ''");
            st.execute("CREATE TEMPORARY TABLE order_copy AS SELECT * FROM PURCHASE_HEADER WHERE PORD_ID = 4901");
            st.execute("UPDATE order_copy SET PORD_ID = 4991, PORD_NUMBER = 49991");
            st.execute("INSERT INTO PURCHASE_HEADER SELECT * FROM order_copy");

            assertEquals(0, LogonServiceFactory.createLogonService().logon("9", "9999").getStatus());
            // The fetch goes through FetchOrderHeaderCtrl, so the DTO holds just what that reply
            // carried, its lead time included.
            OrderHeaderDTO header = OrderSearchServiceFactory.createOrderSearchService().fetchOrderHeader("49991");
            // The order type is set on the fetched DTO before saving, as the device does once the
            // user picks it.
            header.setOrderType("Stock");
            OrderHeaderDTO saved = OrderSearchServiceFactory.createOrderSearchService().updateOrderHeader(header);

            // updateParams holds the update request's parameters as handle received them; an
            // absent one reads as null, which concatenation prints as "null", so this also checks
            // that no raisedDate was sent.
            assertEquals("Tea Traders Ltd|1 day|null", updateParams.get("supplierName") + "|"
                + updateParams.get("leadTime") + "|" + updateParams.get("raisedDate"));
            // The saved reply gives the order number zero-padded to "049991", while the device
            // addressed the order as 49991.
            assertEquals("049991|17/12/2026", saved.getOrderNumber() + "|" + saved.getDeliveryDate());
        } finally {
            removeOrder(st);
            c.close();
        }
    }

    /**
     * Lines go before the header they point to through PORD_ID; deleting no rows is not an error,
     * so the method serves both setup and cleanup.
     */
    private static void removeOrder(Statement st) throws Exception {
        st.execute("DELETE FROM PURCHASE_LINE WHERE PORD_ID = 4991");
        st.execute("DELETE FROM PURCHASE_HEADER WHERE PORD_ID = 4991");
    }

    /**
     * Returns the first column of the first row as text, or null when the query finds no row.
     */
    private static String value(Statement st, String sql) throws Exception {
        ResultSet rs = st.executeQuery(sql);
        return rs.next() ? rs.getString(1) : null;
    }

    // ---- the test's HTTP server: Struts path -> form bean and Ctrl -> the reply of the path's JSP

    private static void handle(HttpExchange exchange) {
        // handle declares no checked exceptions, so any failure, from parsing to a Ctrl, is
        // wrapped and rethrown unchecked below, and no reply is written for that exchange here.
        try {
            // The raw query keeps its percent escapes until parameters decodes each name and
            // value.
            Map params = parameters(exchange.getRequestURI().getRawQuery());
            String path = exchange.getRequestURI().getPath();
            HttpServletRequest request = request(params);
            // Stays null for a path matched by no branch below, which is then answered as an
            // error.
            String reply = null;
            if (path.endsWith("/pdtLogon.do")) {
                if ("POST".equals(exchange.getRequestMethod())) {
                    // Body pairs are merged over the query's, so a name sent in both takes the
                    // body's value.
                    params.putAll(parameters(new String(exchange.getRequestBody().readAllBytes(), "UTF-8")));
                }
                PDTLogonView view = new PDTLogonView();
                // populate copies each parameter onto the form-bean property of the same name,
                // converting the text to the property's type.
                BeanUtils.populate(view, params);
                // Both named forwards lead to the same XML; only a forward to the mapping's input
                // counts as failure.
                ActionForward forward = new PDTLogonCtrl().execute(mapping("Success", "Failure"), view, request, null);
                reply = forward.getPath().equals("/input") ? null
                    : "<authenticationResponse><status>" + view.getStatus() + "</status><username>"
                        + view.getUsername() + "</username><orguCode>" + view.getOrguCode()
                        + "</orguCode></authenticationResponse>";
            } else if (path.endsWith("/pdtFetchOrderHeader.do") || path.endsWith("/pdtUpdateOrderHeader.do")) {
                PDTOrderView view = new PDTOrderView();
                BeanUtils.populate(view, params);
                // Fetch and update share one form bean class and one reply layout; only the Ctrl
                // differs.
                BaseCtrl ctrl = path.endsWith("/pdtUpdateOrderHeader.do") ? (BaseCtrl) new UpdateOrderHeaderCtrl() : new FetchOrderHeaderCtrl();
                if (ctrl instanceof UpdateOrderHeaderCtrl) {
                    // Cleared first so the map shows the parameters of the latest update request
                    // only.
                    updateParams.clear();
                    updateParams.putAll(params);
                }
                ActionForward forward = ctrl.execute(mapping("Success"), view, request, null);
                reply = forward.getPath().equals("/input") ? null
                    : "<orderHeaderResponse><orderHeader><primaryKey>" + view.getOrderHeaderPrimaryKey()
                        + "</primaryKey><orderNumber>" + view.getOrderNumber() + "</orderNumber><supplierCode>"
                        + view.getSupplierCode() + "</supplierCode><supplierName>" + view.getSupplierName()
                        + "</supplierName><leadTime>" + view.getLeadTimeText() + "</leadTime><deliveryDate>"
                        + view.getDeliveryDate() + "</deliveryDate><transmissionDate>" + view.getTransmissionDate()
                        + "</transmissionDate><transmissionTime>" + view.getTransmissionTime()
                        + "</transmissionTime></orderHeader></orderHeaderResponse>";
            } else if (path.endsWith("/pdtFetchOrderLines.do")) {
                PDTOrderView view = new PDTOrderView();
                BeanUtils.populate(view, params);
                ActionForward forward = new FetchOrderLinesCtrl().execute(mapping("Success"), view, request, null);
                if (!forward.getPath().equals("/input")) {
                    StringBuilder xml = new StringBuilder("<orderLinesResponse>");
                    // Each list entry is a domain purchase-order line; its contents quantity goes
                    // out as the device's selectedCaseSize, which is where the first line's 6 in
                    // the test comes from.
                    for (Iterator i = view.getList().iterator(); i.hasNext();) {
                        IPurchaseOrderLine line = (IPurchaseOrderLine) i.next();
                        xml.append("<orderLine><primaryKey>").append(line.getPrimaryKey().getStringRepresentation())
                            .append("</primaryKey><productCode>").append(line.getProductSku())
                            .append("</productCode><productDescription>").append(line.getProductDescription())
                            .append("</productDescription><quantity>").append(line.getOrderQuantity())
                            .append("</quantity><selectedCaseSize>").append(line.getContentsQuantity())
                            .append("</selectedCaseSize></orderLine>");
                    }
                    reply = xml.append("</orderLinesResponse>").toString();
                }
            } else if (path.endsWith("/pdtUpdateOrderLine.do") || path.endsWith("/pdtConfirmOrder.do")) {
                PDTOrderView view = new PDTOrderView();
                BeanUtils.populate(view, params);
                // The confirm reply carries only the order number, the line reply only the line
                // key.
                BaseCtrl ctrl = path.endsWith("/pdtConfirmOrder.do") ? (BaseCtrl) new ConfirmOrderCtrl() : new UpdateOrderLineCtrl();
                ActionForward forward = ctrl.execute(mapping("Success"), view, request, null);
                reply = forward.getPath().equals("/input") ? null
                    : path.endsWith("/pdtConfirmOrder.do")
                        ? "<orderHeaderResponse><orderHeader><orderNumber>" + view.getOrderNumber() + "</orderNumber></orderHeader></orderHeaderResponse>"
                        : "<orderLineResponse><orderLine><primaryKey>" + view.getOrderLinePrimaryKey() + "</primaryKey></orderLine></orderLineResponse>";
            }
            // The XML declaration is added here, once, in front of every successful reply.
            byte[] body = reply == null ? new byte[0]
                : ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + reply).getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", "text/xml;charset=UTF-8");
            // an error goes to the mapping's input, the error page answering 500
            exchange.sendResponseHeaders(reply == null ? 500 : 200, body.length == 0 ? -1 : body.length);
            // Closing the body stream completes the exchange.
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Splits on '&' and URL-decodes both sides of each pair, turning '+' into a space:
     * "orderNumber=49001&x=a+b" gives {orderNumber=49001, x=a b}. A null query gives an empty map;
     * every pair must contain '='.
     */
    private static Map parameters(String query) throws Exception {
        Map params = new HashMap();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    /**
     * The session proxy reads the static session map and the request proxy a fresh map of its own,
     * so request attributes last one request and session attributes all of them; both answer
     * parameters from the same map.
     */
    private static HttpServletRequest request(final Map params) {
        final HttpSession httpSession = (HttpSession) Proxy.newProxyInstance(PDTOrderTest.class.getClassLoader(),
            new Class[] {HttpSession.class}, new MapHandler(session, null, params));
        HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(PDTOrderTest.class.getClassLoader(),
            new Class[] {HttpServletRequest.class}, new MapHandler(new HashMap(), httpSession, params));
        // Stores the "application" message bundle under the key Struts uses for a request's
        // message resources, so Ctrls that fetch messages through the request find them.
        request.setAttribute(Globals.MESSAGES_KEY, MessageResources.getMessageResources("application"));
        return request;
    }

    /**
     * Each name becomes a non-redirect forward to "/" plus the name, e.g. "Success" to "/Success";
     * the input "/input" is where a Ctrl's error forward leads.
     */
    private static ActionMapping mapping(String... forwards) {
        ActionMapping mapping = new ActionMapping();
        mapping.setModuleConfig(new ModuleConfigImpl(""));
        mapping.setInput("/input");
        for (String name : forwards) {
            mapping.addForwardConfig(new ActionForward(name, "/" + name, false));
        }
        return mapping;
    }

    /** Request and session: attributes in a map, parameters of the query. */
    private static class MapHandler implements InvocationHandler {
        /**
         * A fresh map for a request proxy, the static session map for a session proxy.
         */
        private final Map attributes;
        /**
         * What getSession returns: the session proxy for a request, null for the session itself.
         */
        private final HttpSession session;
        private final Map params;

        MapHandler(Map attributes, HttpSession session, Map params) {
            this.attributes = attributes;
            this.session = session;
            this.params = params;
        }

        /**
         * Dispatches on the method name alone, so every overload of a name gets the same answer;
         * any other method returns null, which a proxy may return only for a method with an object
         * return type.
         */
        public Object invoke(Object proxy, Method method, Object[] args) {
            String name = method.getName();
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
            } else if (name.equals("getRemoteHost")) {
                return "localhost";
            } else if (name.equals("getLocale")) {
                return Locale.UK;
            } else if (name.equals("hashCode")) {
                // Identity hash and identity equality let the proxies serve as keys in hash-based
                // collections.
                return System.identityHashCode(proxy);
            } else if (name.equals("equals")) {
                return proxy == args[0];
            }
            return null;
        }
    }
}
