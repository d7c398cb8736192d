/*
 * Drives the hand-held logon, goods-in and order-search clients end to end against the real Ctrls,
 * and checks the stored rows and one back-office screen over JDBC. startServer clears rows of
 * delivery note H46T1, saves the store's goods-in counter and points serverBaseUrl at a JDK HTTP
 * server on a free port. Each client call reaches handle, which turns the query, plus the form
 * body of a logon POST, into parameters and runs the path's Ctrl with proxy request and session
 * objects. It then writes an XML reply or a bodiless 500. After each test the note's rows are
 * deleted and the counter is written back.
 */
package com.cytelin.v21.star.maintenance.application.pdt.goodsin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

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
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.w3c.dom.Element;

import com.cytelin.v21.hht.HHTProperties;
import com.cytelin.v21.star.hhtclient.framework.exception.ServerException;
import com.cytelin.v21.star.domain.purchaseorder.PurchaseOrder;
import com.cytelin.v21.star.hhtclient.service.ordering.OrderHeaderDTO;
import com.cytelin.v21.star.hhtclient.service.ordering.OrderSearchResults;
import com.cytelin.v21.star.hhtclient.service.ordering.OrderSearchServiceFactory;
import com.cytelin.v21.star.maintenance.application.pdt.PDTOrderFindCtrl;
import com.cytelin.v21.star.maintenance.application.pdt.PDTOrderFindView;
import com.cytelin.v21.star.hhtclient.service.goodsin.GoodsInHeaderDTO;
import com.cytelin.v21.star.hhtclient.service.goodsin.GoodsInLineDTO;
import com.cytelin.v21.star.hhtclient.service.goodsin.GoodsInServiceFactory;
import com.cytelin.v21.star.hhtclient.service.logon.LogonServiceFactory;
import com.cytelin.v21.star.maintenance.application.goodsreceived.GoodsReceivedFindDeliveryNotesCtrl;
import com.cytelin.v21.star.maintenance.application.goodsreceived.GoodsReceivedFindView;
import com.cytelin.v21.star.maintenance.application.goodsreceived.GoodsReceivedHeaderDisplayer;
import com.cytelin.v21.star.maintenance.application.logon.PDTLogonCtrl;
import com.cytelin.v21.star.maintenance.application.logon.PDTLogonView;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Hand-held goods in, online: the device's goods-in service (createGoodsInHeader, after the
 * device logon 9/9999 in store 0001) reaches PDTGoodsInHeaderCtrl, which stores a delivery note and
 * a goods-in header under the store's next goods-in number; the device gets both keys back. A
 * product scanned with its quantity (createGoodsInLine, PDTGoodsInLineCtrl) becomes a line of both, and a
 * corrected quantity (updateGoodsInLine, PDTGoodsInLineUpdateCtrl) is stored on both. The order pick
 * (searchOrders, PDTOrderFindCtrl) lists the supplier's orders of the store; the back office's goods received
 * delivery-note list (GoodsReceivedFindDeliveryNotesCtrl) shows the note. The
 * web app's Spring context runs in the test; a small HTTP server of the test hands each request to
 * the Ctrl of its Struts path and answers with the reply the path's JSP gives. Rows of delivery
 * note H46T1 are removed afterwards and the store's goods-in number is put back.
 */
public class PDTGoodsInHeaderTest {

    /**
     * Bound to port 0 at start-up; the port the system chooses goes into the client's base URL.
     */
    private static HttpServer server;
    /**
     * Shared by every request's session proxy for the class's lifetime, so what the logon Ctrl
     * stores there is seen by the goods-in and order calls that follow.
     */
    private static final Map session = new HashMap();
    /**
     * Read once before any test and written back after each one; the expected GRN number in
     * headerAndScannedLineMadeFromTheDeviceAreStored is formatted from it.
     */
    private static String goodsInNumberBefore;
    /**
     * Raw query string of the latest logon request, null when it had none; handle sets it and
     * theLogonPasswordIsNotSentInTheAddress reads it.
     */
    private static String logonQuery;

    @BeforeClass
    public static void startServer() throws Exception {
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
        // Removes any H46T1 rows left by an earlier run before the counter is read, so the tests
        // start without that note.
        removeTestRows();
        goodsInNumberBefore = string("SELECT ASPV_VALUE FROM APP_SUBSYS_PARMVAL WHERE ASPV_ID = 4601");
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        // The root context receives every path, and handle tells the paths apart by how they end.
        server.createContext("/", PDTGoodsInHeaderTest::handle);
        server.start();
        ((Element) HHTProperties.getPropertyNode("serverBaseUrl")).setAttribute("value",
            "http://localhost:" + server.getAddress().getPort() + "/maintenance/");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        // Delay 0 closes the server without waiting on open exchanges.
        server.stop(0);
    }

    @After
    public void removeRows() throws Exception {
        // Runs after every test, whether it passed or failed. Header creation advances the counter
        // by one, so writing the saved value back lets each test expect the same GRN number.
        removeTestRows();
        update("UPDATE APP_SUBSYS_PARMVAL SET ASPV_VALUE = '" + goodsInNumberBefore + "' WHERE ASPV_ID = 4601");
    }

    @Test
    public void ordersOfTheSupplierArePickedFromTheDevice() throws Exception {
        assertEquals(0, LogonServiceFactory.createLogonService().logon("9", "9999").getStatus());
        // ORD49's orders of store 0001 (pdt-order-schema.sql: order 49001 of 18)
        OrderSearchResults results = OrderSearchServiceFactory.createOrderSearchService().searchOrders("ORD49", 0, 15);
        // The expected total counts the supplier's orders placed by store 1 straight from the
        // table, so it follows whatever data is loaded.
        assertEquals(Integer.parseInt(string("SELECT COUNT(*) FROM PURCHASE_HEADER h JOIN SUPPLIER s ON s.SUPP_ID = h.SUPP_ID"
            + " WHERE s.SUPP_CODE = 'ORD49' AND h.ORGU_ID_ORDERED_BY = 1")), results.getTotalRecords());
        // Collects only order 49001's quantity and status; every other order adds an empty string,
        // so a second 49001 row would double the text and fail the check.
        String seen = "";
        for (Object o : results.getRecords()) {
            OrderHeaderDTO order = (OrderHeaderDTO) o;
            seen += order.getOrderNumber().equals("49001") ? order.getTotalQuantity() + " " + order.getStatusDesc() : "";
        }
        assertEquals("18 In progress", seen);
    }

    @Test
    public void headerAndScannedLineMadeFromTheDeviceAreStored() throws Exception {
        assertEquals(0, LogonServiceFactory.createLogonService().logon("9", "9999").getStatus());

        // Supplier, delivery note number and delivery date are passed, with no order number.
        GoodsInHeaderDTO header = GoodsInServiceFactory.create()
            .createGoodsInHeader("FRESH1", "H46T1", "15/12/2026", null);

        // The expected number is the counter before creation, padded to six digits: a saved value
        // of 17 gives GRN-000017.
        String grn = "GRN-" + String.format("%06d", Integer.parseInt(goodsInNumberBefore));
        // The returned key must be the id of the header stored under that number.
        assertEquals(string("SELECT GINH_ID FROM GOODS_IN_HEADER WHERE GINH_NUMBER = '" + grn + "'"),
            header.getPrimaryKey());
        assertEquals(string("SELECT DELN_ID FROM DELIVERY_NOTE WHERE DELN_NUMBER = 'H46T1'"),
            header.getDeliveryNotePrimaryKey());
        assertEquals("FRESH1", header.getSupplierCode());
        assertEquals("15/12/2026", header.getDeliveryDate());
        // the note: supplier FRESH1, store 0001, taken as stock take (70903), raised on the hand-held
        assertEquals("4601|1|70903|70801|" + grn, string("SELECT CONCAT_WS('|', SUPP_ID, ORGU_ID, VALC_ID_STATUS,"
            + " VALC_ID_RAISED, DELN_GOODSIN_NO) FROM DELIVERY_NOTE WHERE DELN_NUMBER = 'H46T1'"));
        // the header: stock take status 77503 of the note taken as stock take
        assertEquals("4601|1|Fresh Foods Ltd|77503", string("SELECT CONCAT_WS('|', SUPP_ID, ORGU_ID,"
            + " GINH_SUPPLIER_NAME, VALC_ID_STATUS) FROM GOODS_IN_HEADER WHERE GINH_NUMBER = '" + grn + "'"));
        // Creating the header must advance the store's counter by exactly one.
        assertEquals(String.valueOf(Integer.parseInt(goodsInNumberBefore) + 1),
            string("SELECT ASPV_VALUE FROM APP_SUBSYS_PARMVAL WHERE ASPV_ID = 4601"));

        // The header and note keys from the reply say where the line goes: 12 of unit Each for
        // product 460001.
        GoodsInLineDTO line = GoodsInServiceFactory.create().createGoodsInLine(header.getPrimaryKey(),
            header.getDeliveryNotePrimaryKey(), "460001", "12", "Each");
        assertNotNull(line);
        // The second line uses unit Pack 12*Each, so each of the 3 packs holds 12, as checked
        // below.
        GoodsInLineDTO packs = GoodsInServiceFactory.create().createGoodsInLine(header.getPrimaryKey(),
            header.getDeliveryNotePrimaryKey(), "480001", "3", "Pack 12*Each");
        assertNotNull(packs);
        // product 460001 of company C01, received 12, line 1 of the note and of the header
        assertEquals("1|4601|12.000|71004", string("SELECT CONCAT_WS('|', DENL_LINE_NO, PROD_ID, DENL_REC_UNITS,"
            + " VALC_ID_STATUS) FROM DELIVERY_NOTE_LINE WHERE DELN_ID = " + header.getDeliveryNotePrimaryKey()));
        // The goods-in line is joined to its note line through DENL_ID and filtered to line number
        // 1.
        assertEquals("1|460001|Apples 1kg|12.000|77602", string("SELECT CONCAT_WS('|', l.GINL_LINE_NO,"
            + " l.GINL_PRODUCT_SKU, l.GINL_PRODUCT_NAME, l.GINL_OUTERS_RECEIVED, l.VALC_ID_STATUS) FROM GOODS_IN_LINE l"
            + " JOIN DELIVERY_NOTE_LINE d ON d.DENL_ID = l.DENL_ID WHERE l.GINH_ID = " + header.getPrimaryKey()
            + " AND l.GINL_LINE_NO = 1"));
        // the case size the device picked: 3 packs of 12
        assertEquals("480001|3.000|12.000|3.000", string("SELECT CONCAT_WS('|', l.GINL_PRODUCT_SKU, l.GINL_OUTERS_RECEIVED,"
            + " l.GINL_INNER_QTY, d.DENL_REC_UNITS) FROM GOODS_IN_LINE l JOIN DELIVERY_NOTE_LINE d ON d.DENL_ID = l.DENL_ID"
            + " WHERE l.GINH_ID = " + header.getPrimaryKey() + " AND l.GINL_LINE_NO = 2"));

        // corrected on GI Line Search: the unit combo there is empty, so no unit is sent
        assertNotNull(GoodsInServiceFactory.create().updateGoodsInLine(header.getPrimaryKey(),
            header.getDeliveryNotePrimaryKey(), "480001", "2", null));
        // After the update, the goods-in line's outers and the note line's received units must
        // both read 2.
        assertEquals("2.000|2.000", string("SELECT CONCAT_WS('|', l.GINL_OUTERS_RECEIVED, d.DENL_REC_UNITS) FROM GOODS_IN_LINE l"
            + " JOIN DELIVERY_NOTE_LINE d ON d.DENL_ID = l.DENL_ID WHERE l.GINH_ID = " + header.getPrimaryKey()
            + " AND l.GINL_PRODUCT_SKU = '480001'"));

        // the back office's goods received screen, delivery notes by number
        GoodsReceivedFindView find = new GoodsReceivedFindView();
        find.setSearchString("H46T1");
        // Called directly rather than over HTTP, with a request proxy that has no parameters; the
        // search string on the view picks the note.
        new GoodsReceivedFindDeliveryNotesCtrl().execute(mapping("Success"), find, request(new HashMap()), null);
        // Exactly one delivery note must match H46T1.
        assertEquals(1, find.getList().size());
        GoodsReceivedHeaderDisplayer shown = (GoodsReceivedHeaderDisplayer) find.getList().iterator().next();
        // The expected status text is the validation code's description, taken from the second
        // column when the first is null.
        assertEquals("H46T1 FRESH1 Fresh Foods Ltd " + string("SELECT COALESCE(VALC_DESCRIPTION, VALC_DESC) FROM"
            + " VALIDATION_CODE WHERE VALC_ID = 70903"), shown.getAdviceNoteNumber() + " " + shown.getSupplier() + " "
            + shown.getSupplierDescription() + " " + shown.getStatus());
    }

    @Test
    public void theLogonPasswordIsNotSentInTheAddress() throws Exception {
        assertEquals(0, LogonServiceFactory.createLogonService().logon("9", "9999").getStatus());
        // The logon request arrived with no query string at all, so the parameters could not have
        // been read from the address.
        assertNull(logonQuery);
    }

    @Test
    public void aLineOfAnotherStoresGoodsInIsNotUpdatedOrAdded() throws Exception {
        assertEquals(0, LogonServiceFactory.createLogonService().logon("9", "9999").getStatus());
        // A header and one line of 3 packs are made while the note still belongs to the logged-on
        // store.
        GoodsInHeaderDTO header = GoodsInServiceFactory.create()
            .createGoodsInHeader("FRESH1", "H46T1", "15/12/2026", null);
        GoodsInServiceFactory.create().createGoodsInLine(header.getPrimaryKey(),
            header.getDeliveryNotePrimaryKey(), "480001", "3", "Pack 12*Each");
        // the note and its goods in belong to store 0002; the device is logged on in 0001
        update("UPDATE DELIVERY_NOTE SET ORGU_ID = 2 WHERE DELN_ID = " + header.getDeliveryNotePrimaryKey());
        update("UPDATE GOODS_IN_HEADER SET ORGU_ID = 2 WHERE GINH_ID = " + header.getPrimaryKey());

        // A Ctrl that forwards to the input makes handle answer 500, and the test expects the
        // client to raise ServerException for it; both the update and the create must now be
        // refused.
        assertThrows(ServerException.class, () -> GoodsInServiceFactory.create().updateGoodsInLine(
            header.getPrimaryKey(), header.getDeliveryNotePrimaryKey(), "480001", "2", null));
        assertThrows(ServerException.class, () -> GoodsInServiceFactory.create().createGoodsInLine(header.getPrimaryKey(),
            header.getDeliveryNotePrimaryKey(), "480001", "3", "Pack 12*Each"));
        // The line made before the move must still read 3 on both tables; string reads only the
        // first joined row.
        assertEquals("3.000|3.000", string("SELECT CONCAT_WS('|', l.GINL_OUTERS_RECEIVED, d.DENL_REC_UNITS) FROM GOODS_IN_LINE l"
            + " JOIN DELIVERY_NOTE_LINE d ON d.DENL_ID = l.DENL_ID WHERE l.GINH_ID = " + header.getPrimaryKey()));
    }

    // ---- the test's HTTP server: Struts path -> form bean and Ctrl -> the reply of the path's JSP

    private static void handle(HttpExchange exchange) {
        // Wraps checked exceptions so that the method fits HttpHandler, whose handle allows only
        // IOException; no reply is written in that case.
        try {
            // Query parameters are parsed for every path, including those answered with 500.
            Map params = parameters(exchange.getRequestURI().getRawQuery());
            String path = exchange.getRequestURI().getPath();
            // The request proxy holds this same map, so body parameters added below for a logon
            // POST are still seen by getParameter.
            HttpServletRequest request = request(params);
            String reply;
            if (path.endsWith("/pdtLogon.do")) {
                // Recorded before the body is read, and null when the logon URL has no query.
                logonQuery = exchange.getRequestURI().getRawQuery();
                if ("POST".equals(exchange.getRequestMethod())) {
                    // For a form POST the body's pairs are merged over the query's, so a body
                    // value replaces a query value of the same name.
                    params.putAll(parameters(new String(exchange.getRequestBody().readAllBytes(), "UTF-8")));
                }
                PDTLogonView view = new PDTLogonView();
                // BeanUtils copies each parameter onto the view property of the same name and
                // ignores parameters that match no property.
                BeanUtils.populate(view, params);
                ActionForward forward = new PDTLogonCtrl().execute(mapping("Success", "Failure"), view, request, null);
                // A forward to /input is the error outcome and leaves reply null; otherwise the
                // reply carries what the view holds after execute.
                reply = forward.getPath().equals("/input") ? null
                    : "<authenticationResponse><status>" + view.getStatus() + "</status><username>"
                        + view.getUsername() + "</username><orguCode>" + view.getOrguCode()
                        + "</orguCode></authenticationResponse>";
            } else if (path.endsWith("/pdtGoodsInHeader.do")) {
                PDTGoodsInView view = new PDTGoodsInView();
                BeanUtils.populate(view, params);
                ActionForward forward = new PDTGoodsInHeaderCtrl().execute(mapping("Success"), view, request, null);
                // Returns both keys the Ctrl set on the view; the client passes them back on every
                // line call.
                reply = forward.getPath().equals("/input") ? null
                    : "<goodsInHeaderResponse><goodsInHeader><primaryKey>" + view.getGoodsInHeaderPrimaryKey()
                        + "</primaryKey><deliveryNotePrimaryKey>" + view.getDeliveryPrimaryKey()
                        + "</deliveryNotePrimaryKey><supplierCode>" + view.getSupplierCode()
                        + "</supplierCode><deliveryNoteNumber>" + view.getDeliveryNoteNumber()
                        + "</deliveryNoteNumber><deliveryDate>" + view.getDeliveryDate()
                        + "</deliveryDate><orderNumber>" + view.getOrderNumber()
                        + "</orderNumber></goodsInHeader></goodsInHeaderResponse>";
            } else if (path.endsWith("/pdtGoodsInLine.do")) {
                PDTGoodsInLineView view = new PDTGoodsInLineView();
                BeanUtils.populate(view, params);
                ActionForward forward = new PDTGoodsInLineCtrl().execute(mapping("Success"), view, request, null);
                // The primaryKey of the line reply carries the header's key from the view.
                reply = forward.getPath().equals("/input") ? null
                    : "<goodsInLineResponse><goodsInLine><primaryKey>" + view.getGoodsInHeaderPrimaryKey()
                        + "</primaryKey></goodsInLine></goodsInLineResponse>";
            } else if (path.endsWith("/pdtGoodsInLineUpdate.do")) {
                PDTGoodsInLineView view = new PDTGoodsInLineView();
                BeanUtils.populate(view, params);
                ActionForward forward = new PDTGoodsInLineUpdateCtrl().execute(mapping("Success"), view, request, null);
                // The update reply also echoes the received quantity from the view.
                reply = forward.getPath().equals("/input") ? null
                    : "<goodsInLineResponse><goodsInLine><primaryKey>" + view.getGoodsInHeaderPrimaryKey()
                        + "</primaryKey><qtyReceived>" + view.getQtyReceived() + "</qtyReceived></goodsInLine></goodsInLineResponse>";
            } else if (path.endsWith("/pdtOrderFind.do")) {
                PDTOrderFindView view = new PDTOrderFindView();
                BeanUtils.populate(view, params);
                ActionForward forward = new PDTOrderFindCtrl().execute(mapping("Success"), view, request, null);
                // Orders are read off the view before the forward is checked; each total is sent
                // as an integer, so 18.000 becomes 18.
                StringBuffer orders = new StringBuffer();
                for (Object o : view.getList()) {
                    PurchaseOrder order = (PurchaseOrder) o;
                    orders.append("<order><primaryKey>").append(order.getPrimaryKey()).append("</primaryKey><orderNumber>")
                        .append(order.getNumber()).append("</orderNumber><statusDesc>").append(order.getOrderStatus().getDescription())
                        .append("</statusDesc><totalQuantity>").append(order.getTotalQty().intValue()).append("</totalQuantity></order>");
                }
                // The total, block start and block size all come from the view after the search.
                reply = forward.getPath().equals("/input") ? null
                    : "<orderSearchResponse><totalRecords>" + view.getTotalRecords() + "</totalRecords><blockStart>"
                        + view.getStart() + "</blockStart><blockSize>" + view.getSize() + "</blockSize>" + orders
                        + "</orderSearchResponse>";
            } else {
                // Any other path is answered with 500.
                reply = null;
            }
            // The XML declaration is put in front of a real reply only; the error case has an
            // empty body.
            byte[] body = reply == null ? new byte[0]
                : ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + reply).getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", "text/xml;charset=UTF-8");
            // an error goes to the mapping's input, the error page answering 500
            exchange.sendResponseHeaders(reply == null ? 500 : 200, body.length == 0 ? -1 : body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            // Closing the stream completes the exchange.
            out.close();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Splits on '&' and on the first '=' of each pair, decoding both sides; a repeated name keeps
     * its last value, and a null query gives an empty map.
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

    private static HttpServletRequest request(final Map params) {
        // The session proxy answers getAttribute and setAttribute from the static session map, and
        // its own getSession returns null.
        final HttpSession httpSession = (HttpSession) Proxy.newProxyInstance(PDTGoodsInHeaderTest.class.getClassLoader(),
            new Class[] {HttpSession.class}, new MapHandler(session, null, params));
        // Each request has its own attribute map, and its getSession returns the shared session
        // proxy.
        HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(PDTGoodsInHeaderTest.class.getClassLoader(),
            new Class[] {HttpServletRequest.class}, new MapHandler(new HashMap(), httpSession, params));
        // Ctrls that resolve messages find the application bundle under this request attribute.
        request.setAttribute(Globals.MESSAGES_KEY, MessageResources.getMessageResources("application"));
        return request;
    }

    private static ActionMapping mapping(String... forwards) {
        // Each name N adds a forward with path /N, so mapping("Success") gives /Success; the input
        // /input is what handle treats as failure.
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

    private static void removeTestRows() throws Exception {
        // Deletes children before parents and finds headers through the note's goods-in number, so
        // the notes must go last; deleting them first would leave the lines and headers out of
        // reach of these subqueries.
        update("DELETE FROM GOODS_IN_LINE WHERE GINH_ID IN (SELECT GINH_ID FROM GOODS_IN_HEADER WHERE GINH_NUMBER IN"
            + " (SELECT DELN_GOODSIN_NO FROM DELIVERY_NOTE WHERE DELN_NUMBER = 'H46T1'))");
        update("DELETE FROM DELIVERY_NOTE_LINE WHERE DELN_ID IN (SELECT DELN_ID FROM DELIVERY_NOTE WHERE DELN_NUMBER = 'H46T1')");
        update("DELETE FROM GOODS_IN_HEADER WHERE GINH_NUMBER IN (SELECT DELN_GOODSIN_NO FROM DELIVERY_NOTE WHERE DELN_NUMBER = 'H46T1')");
        update("DELETE FROM DELIVERY_NOTE WHERE DELN_NUMBER = 'H46T1'");
    }

    private static Connection connection() throws Exception {
        // Each helper call opens its own connection in JDBC's default auto-commit mode, so every
        // statement is committed as it runs.
        return DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
    }

    private static String string(String sql) throws Exception {
        Connection c = connection();
        try {
            ResultSet rs = c.createStatement().executeQuery(sql);
            // Returns the first column of the first row, or null when there is no row; the
            // connection closes either way.
            return rs.next() ? rs.getString(1) : null;
        } finally {
            c.close();
        }
    }

    private static void update(String sql) throws Exception {
        Connection c = connection();
        try {
            // The count of affected rows is discarded, and the connection closes even when the
            // statement fails.
            c.createStatement().executeUpdate(sql);
        } finally {
            c.close();
        }
    }

    /** Request and session: attributes in a map, parameters of the query. */
    private static class MapHandler implements InvocationHandler {
        private final Map attributes;
        private final HttpSession session;
        private final Map params;

        MapHandler(Map attributes, HttpSession session, Map params) {
            this.attributes = attributes;
            this.session = session;
            this.params = params;
        }

        /**
         * Only the method name is matched, so getSession() and getSession(boolean) give the same
         * answer. Unlisted methods return null, which makes the proxy throw NullPointerException
         * when the return type is primitive.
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
                // Identity hash and identity equality let the proxies serve as map keys and be
                // compared.
                return System.identityHashCode(proxy);
            } else if (name.equals("equals")) {
                return proxy == args[0];
            }
            return null;
        }
    }
}
