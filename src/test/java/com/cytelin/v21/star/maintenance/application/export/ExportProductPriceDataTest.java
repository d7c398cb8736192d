/*
 * Drives the hand-held client's services end to end against the maintenance Ctrls without a
 * servlet container. startServer starts a JDK HttpServer on a free port and points the client's
 * serverBaseUrl at it, so each service call becomes a request to handle. handle picks a form bean
 * and Ctrl by how the path ends, fills the bean with BeanUtils and runs the Ctrl on map-backed
 * request and session proxies. It writes XML from the bean, or an empty 500 when the Ctrl returns
 * the mapping's input. One static session map and two static form beans serve all requests and
 * tests.
 */
package com.cytelin.v21.star.maintenance.application.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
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
import com.cytelin.v21.star.hhtclient.persistence.priceaudit.PriceAuditDTO;
import com.cytelin.v21.star.hhtclient.service.logon.LogonServiceFactory;
import com.cytelin.v21.star.hhtclient.service.priceaudit.PriceAuditServiceFactory;
import com.cytelin.v21.star.hhtclient.service.pricecalculation.CalculatedPriceDTO;
import com.cytelin.v21.star.hhtclient.service.pricecalculation.PriceCalculationServiceFactory;
import com.cytelin.v21.star.hhtclient.service.productactivation.ProductActivationServiceFactory;
import com.cytelin.v21.star.hhtclient.service.productgroup.ProductGroupDTO;
import com.cytelin.v21.star.hhtclient.service.productgroup.ProductGroupServiceFactory;
import com.cytelin.v21.star.hhtclient.service.productsearch.ProductSearchDTO;
import com.cytelin.v21.star.hhtclient.service.productsearch.ProductSearchResults;
import com.cytelin.v21.star.hhtclient.service.productsearch.ProductSearchServiceFactory;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.pdt.PDTProductFindCtrl;
import com.cytelin.v21.star.maintenance.application.pdt.PDTProductFindView;
import com.cytelin.v21.star.maintenance.application.pdt.PDTProductGroupSearchView;
import com.cytelin.v21.star.maintenance.application.pdt.PDTSearchProductGroupCtrl;
import com.cytelin.v21.star.maintenance.application.pdt.PriceCalculationCtrl;
import com.cytelin.v21.star.maintenance.application.pdt.PriceCalculationView;
import com.cytelin.v21.star.maintenance.application.pdt.ProductActivationCtrl;
import com.cytelin.v21.star.maintenance.application.pdt.ProductActivationView;
import com.cytelin.v21.star.maintenance.application.logon.PDTLogonCtrl;
import com.cytelin.v21.star.maintenance.application.logon.PDTLogonView;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * The hand-held's price check (priceAudit service) against ExportProductPriceDataCtrl with the web
 * app's Spring context: a small JDK HTTP server hands each request to the Ctrl of its Struts path and
 * answers as the path's JSP does. Products 480001 (barcode 5000000480014, live) and 480002 (barcode
 * 5000000480021, a new line) and the teas 480003-480016 of pdt-price-schema.sql.
 */
public class ExportProductPriceDataTest {

    /**
     * Set once in startServer and stopped in stopServer; shared by all tests in the class.
     */
    private static HttpServer server;
    /**
     * Backs the session proxy of every request, so whatever a Ctrl stores in the session stays for
     * later requests and across tests; nothing clears it.
     */
    private static final Map session = new HashMap();
    /** the session-scoped form of /pdtProductFind */
    private static final PDTProductFindView productFindForm = new PDTProductFindView();
    /** the session-scoped form of /pdtSearchProductGroup */
    private static final PDTProductGroupSearchView productGroupForm = new PDTProductGroupSearchView();

    /**
     * Runs once before the tests: the Spring context is built before any request reaches a Ctrl,
     * and the base URL is set only after start so the chosen port is known.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
        // Port 0 lets the system pick a free port and backlog 0 leaves the queue length to the
        // system default; the real port is read back through getAddress.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        // Every path goes to handle, which dispatches on how the path ends, so the /maintenance/
        // prefix of the base URL is never checked.
        server.createContext("/", ExportProductPriceDataTest::handle);
        // No executor is set, so the default one handles requests one at a time on the thread
        // start creates.
        server.start();
        ((Element) HHTProperties.getPropertyNode("serverBaseUrl")).setAttribute("value",
            "http://localhost:" + server.getAddress().getPort() + "/maintenance/");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        // Delay 0 stops at once without waiting for exchanges in progress.
        server.stop(0);
    }

    /**
     * Runs after each test and at the start of the activation test, returning product 4802 to the
     * state that test expects to begin from.
     */
    @After
    public void newLineAgain() throws Exception {
        // Puts the store link and selling code of 4802 back to status 2200, undoing the 2201 the
        // activation test asserts.
        update("UPDATE PROD_ORGU_LINK SET VALC_ID_STATUS = 2200 WHERE PROU_ID = 4802");
        update("UPDATE SELLING_CODE SET VALC_ID_STATUS = 2200 WHERE SELC_ID = 4802");
        // Deletes only the class 3 price rows of 4802 that activation adds; the row with PRCE_ID
        // 4802 is kept.
        update("DELETE FROM PRICE WHERE PROD_ID = 4802 AND PRCE_ID <> 4802 AND PRCC_ID = 3");
        // Removes the history row for SKU 480002, so the history query in the activation test
        // finds only the row its own run wrote.
        update("DELETE FROM PRODUCT_HISTORY WHERE PRHS_PROD_SKU = '480002'");
    }

    @Test
    public void scannedBarcodeGivesTheProductAndItsStorePriceAndAnUnknownOneNothing() throws Exception {
        // Every test logs on as user 9 and asserts status 0 before any other service call.
        assertEquals(0, LogonServiceFactory.createLogonService().logon("9", "9999").getStatus());

        // The plu is the scanned barcode; the client builds this DTO from the XML that handle
        // writes for /exportProductPriceData.do.
        PriceAuditDTO dto = PriceAuditServiceFactory.createPriceAuditService().fetchByPlu("5000000480014");
        assertEquals("480001", dto.getSku());
        assertEquals("4801", dto.getProductId());
        assertEquals("Breakfast tea bags 80", dto.getDescription());
        assertEquals("2.40", dto.getPrice());
        // One entry per available unit's extendedDescription, in the order the Ctrl lists them;
        // here two, the pack of 12 first.
        assertEquals("[Pack 12*Each, Each]", dto.getUnits().toString());

        // Keying the SKU instead of the barcode reaches the same product and price.
        assertEquals("2.40", PriceAuditServiceFactory.createPriceAuditService().fetchByPlu("480001").getPrice());
        // A barcode that no product carries gives null, not a DTO.
        assertNull(PriceAuditServiceFactory.createPriceAuditService().fetchByPlu("5000000999990"));
    }

    @Test
    public void productsOfOtherSeedsArePriceChecked() throws Exception {
        assertEquals(0, LogonServiceFactory.createLogonService().logon("9", "9999").getStatus());

        // the stock count's product, of supplier SO39, whose store terms hold transmission times
        assertEquals("Tinned tomatoes 400g", PriceAuditServiceFactory.createPriceAuditService().fetchByPlu("SC3501").getDescription());
        // the stock recording tea, its margin taken from its store price
        assertEquals("2.10", PriceAuditServiceFactory.createPriceAuditService().fetchByPlu("480003").getPrice());
    }

    @Test
    public void newPriceOfANewLineGetsTheServersMarginAndIsSavedWhenTheProductIsActivated() throws Exception {
        // Reset first as well as after, so the activation below starts from the new-line state
        // whatever an earlier run left.
        newLineAgain();
        assertEquals(0, LogonServiceFactory.createLogonService().logon("9", "9999").getStatus());

        // packs of 20 at 12.00 from the main supplier, sold at 1.35 tax included
        CalculatedPriceDTO calculated = PriceCalculationServiceFactory.createPriceCalculationService()
            .calculatePrices(new SimplePrimaryKey("4802"), new SimplePrimaryKey("4802"), "1.35", "");
        // The price comes back as the 1.35 sent in. The margin is worked out by the server for the
        // two keys 4802, and that margin string is what activation receives below.
        assertEquals("1.35", calculated.getPrice());
        assertEquals("46.67", calculated.getMargin());

        // Activation takes SKU, barcode, price and the server's margin; status code 0 is asserted
        // before the rows are read.
        assertEquals(0, ProductActivationServiceFactory.createProductActivationService()
            .activateProduct("480002", "5000000480021", "1.35", calculated.getMargin()).getStatusCode());
        // live in store 0001 (2201), its barcode live, the new retail price and the history row
        assertEquals("2201|2201", string("SELECT CONCAT_WS('|', l.VALC_ID_STATUS, s.VALC_ID_STATUS) FROM PROD_ORGU_LINK l,"
            + " SELLING_CODE s WHERE l.PROU_ID = 4802 AND s.SELC_ID = 4802"));
        // CONCAT_WS joins the columns with '|' so one string compares several columns. The seed
        // row 4802 and class 2262 rows are left out, leaving the class 3 price that activation
        // added.
        assertEquals("1.35|3|2301", string("SELECT CONCAT_WS('|', PRCE_PRICE, PRCC_ID, PRIB_ID) FROM PRICE"
            + " WHERE PROD_ID = 4802 AND PRCE_ID <> 4802 AND PRCC_ID <> 2262"));
        // Old and new status 10 and 11 and logon name 9, the user logged on above, tie the history
        // row to this activation.
        assertEquals("10|11|9|4881", string("SELECT CONCAT_WS('|', PRHS_OLD_PROD_STAT, PRHS_NEW_PROD_STAT,"
            + " AUSR_LOGON_NAME, VALC_ID_ACTIVATE) FROM PRODUCT_HISTORY WHERE PRHS_PROD_SKU = '480002'"));
        // The new barcode now prices at 1.35 through the same audit path as the live product.
        assertEquals("1.35", PriceAuditServiceFactory.createPriceAuditService().fetchByPlu("5000000480021").getPrice());
    }

    @Test
    public void productsFoundByTextComeAPageOf15AtATime() throws Exception {
        assertEquals(0, LogonServiceFactory.createLogonService().logon("9", "9999").getStatus());

        // 1 = starts with, 3 = contains (the device's radio buttons)
        ProductSearchResults starts = ProductSearchServiceFactory.createProductSearchService().searchProducts("tea", 1, -1, 15);
        // Tea bags 80 and the ten Tea samplers
        assertEquals(11, starts.getTotalRecords());
        // The test depends on 480001 coming first in the starts-with results.
        assertEquals("480001", ((ProductSearchDTO) starts.getRecords().get(0)).getCode());

        // Mode 3 finds 16 teas in all, but only 15 records come back: the page size passed last.
        ProductSearchResults first = ProductSearchServiceFactory.createProductSearchService().searchProducts("tea", 3, -1, 15);
        assertEquals(16, first.getTotalRecords());
        assertEquals(15, first.getRecords().size());
        assertEquals("Green tea bags 40", ((ProductSearchDTO) first.getRecords().get(1)).getName());
        // Start 15 asks for the page after the first fifteen, where -1 got the first page; it
        // holds the one remaining record. Both pages go through the one static productFindForm in
        // handle.
        ProductSearchResults next = ProductSearchServiceFactory.createProductSearchService().searchProducts("tea", 3, 15, 15);
        assertEquals(1, next.getRecords().size());
        assertEquals("480016", ((ProductSearchDTO) next.getRecords().get(0)).getCode());
    }

    @Test
    public void departmentTreeLeadsToTheProductsOfADepartment() throws Exception {
        assertEquals(0, LogonServiceFactory.createLogonService().logon("9", "9999").getStatus());

        // With null as the second argument the top groups come back; the later calls pass a
        // group's code there to get what lies under it.
        ProductSearchResults top = ProductGroupServiceFactory.createProductGroupServiceService()
            .searchProductGroups(null, null, null, null, 1, -1, 15);
        // the top of C01's structure is ALL (below the system root), FOOD one of its groups
        String tops = "";
        // Each code is followed by a space, so contains("ALL ") matches a whole code ending in
        // ALL, not merely one that starts with it.
        for (Object group : top.getRecords()) {
            tops += ((ProductGroupDTO) group).getCode() + " ";
        }
        // The joined codes are the failure message, showing what came back.
        assertTrue(tops, tops.contains("ALL "));
        String all = "";
        for (Object group : ProductGroupServiceFactory.createProductGroupServiceService()
            .searchProductGroups(null, "ALL", null, null, 1, -1, 15).getRecords()) {
            all += ((ProductGroupDTO) group).getCode() + " ";
        }
        assertTrue(all, all.contains("FOOD "));
        ProductSearchResults food = ProductGroupServiceFactory.createProductGroupServiceService()
            .searchProductGroups(null, "FOOD", null, null, 1, -1, 15);
        boolean hotDrinks = false;
        for (Object group : food.getRecords()) {
            // The |= keeps the flag true once any group matches.
            hotDrinks |= ((ProductGroupDTO) group).getCode().equals("HOTDRINK");
        }
        assertEquals(true, hotDrinks);
        ProductSearchResults hotTea = ProductGroupServiceFactory.createProductGroupServiceService()
            .searchProductGroups(null, "HOTDRINK", null, null, 1, -1, 15);
        assertEquals("HOTTEA", ((ProductGroupDTO) hotTea.getRecords().get(0)).getCode());
        // Its result is not checked; the walk goes on to TEABAGS.
        ProductGroupServiceFactory.createProductGroupServiceService().searchProductGroups(null, "HOTTEA", null, null, 1, -1, 15);
        ProductSearchResults teas = ProductGroupServiceFactory.createProductGroupServiceService()
            .searchProductGroups(null, "TEABAGS", null, null, 1, -1, 15);
        // Below TEABAGS the answer is products, not groups: handle sends product rows for any
        // named forward other than displayGroups, and the records are ProductSearchDTOs. 480002 is
        // the second of the two.
        assertEquals(2, teas.getTotalRecords());
        assertEquals("480002", ((ProductSearchDTO) teas.getRecords().get(1)).getCode());
    }

    // ---- the test's HTTP server: Struts path -> form bean and Ctrl -> the reply of the path's JSP

    private static void handle(HttpExchange exchange) {
        try {
            // Query parameters are decoded for every path; only the logon also reads a POST body.
            Map params = parameters(exchange.getRequestURI().getRawQuery());
            String path = exchange.getRequestURI().getPath();
            // A new request proxy per exchange, with a fresh attribute map but the shared session
            // map.
            HttpServletRequest request = request(params);
            String reply;
            if (path.endsWith("/pdtLogon.do")) {
                if ("POST".equals(exchange.getRequestMethod())) {
                    // Body parameters are merged over the query ones, so a name in both takes the
                    // body's value.
                    params.putAll(parameters(new String(exchange.getRequestBody().readAllBytes(), "UTF-8")));
                }
                PDTLogonView view = new PDTLogonView();
                // BeanUtils copies each map entry onto the bean property of the same name,
                // converting the string to the property's type.
                BeanUtils.populate(view, params);
                ActionForward forward = new PDTLogonCtrl().execute(mapping("Success", "Failure"), view, request, null);
                // mapping sets the input to /input, so a forward with that path becomes a 500 with
                // no body. Success and Failure both yield the XML carrying the view's status.
                reply = forward.getPath().equals("/input") ? null
                    : "<authenticationResponse><status>" + view.getStatus() + "</status><username>"
                        + view.getUsername() + "</username><orguCode>" + view.getOrguCode()
                        + "</orguCode></authenticationResponse>";
            } else if (path.endsWith("/exportProductPriceData.do")) {
                ProductAuditDataView view = new ProductAuditDataView();
                BeanUtils.populate(view, params);
                ActionForward forward = new ExportProductPriceDataCtrl().execute(mapping("Success"), view, request, null);
                if (forward.getPath().equals("/input")) {
                    reply = null;
                } else if (view.getSku() == null) {
                    reply = "<priceAuditResponse></priceAuditResponse>";
                } else {
                    // The unit elements are placed after productAuditData, inside
                    // priceAuditResponse.
                    StringBuffer units = new StringBuffer();
                    for (Object unit : view.getAvailableUnits()) {
                        units.append("<unit>").append(BeanUtils.getProperty(unit, "extendedDescription")).append("</unit>");
                    }
                    reply = "<priceAuditResponse><productAuditData><plu>" + view.getPlu() + "</plu><sku>" + view.getSku()
                        + "</sku><productId>" + view.getProductId() + "</productId><description>" + view.getDescription()
                        + "</description><price>" + view.getPrice() + "</price></productAuditData>" + units
                        + "</priceAuditResponse>";
                }
            } else if (path.endsWith("/pdtPriceCalculation.do")) {
                PriceCalculationView view = new PriceCalculationView();
                BeanUtils.populate(view, params);
                // This Ctrl's success forward is SendResponse; the reply's status is fixed at 0,
                // and only price and margin come from the view.
                ActionForward forward = new PriceCalculationCtrl().execute(mapping("SendResponse"), view, request, null);
                reply = forward.getPath().equals("/input") ? null
                    : "<requestResponse><status>0</status><price>" + view.getPrice() + "</price><margin>"
                        + view.getMargin() + "</margin></requestResponse>";
            } else if (path.endsWith("/pdtProductActivation.do")) {
                ProductActivationView view = new ProductActivationView();
                BeanUtils.populate(view, params);
                ActionForward forward = new ProductActivationCtrl().execute(mapping("SendResponse"), view, request, null);
                reply = forward.getPath().equals("/input") ? null
                    : "<requestResponse><status>" + view.getStatus() + "</status></requestResponse>";
            } else if (path.endsWith("/pdtProductFind.do")) {
                // The find form is static, so populate overwrites only the properties this request
                // sends. The others keep the values of earlier requests, as a session-scoped form
                // would.
                BeanUtils.populate(productFindForm, params);
                ActionForward forward = new PDTProductFindCtrl().execute(mapping("Success"), productFindForm, request, null);
                StringBuffer rows = new StringBuffer();
                // The rows are built from the list before the /input check decides whether they
                // are sent.
                for (Object row : productFindForm.getList()) {
                    rows.append("<product><code>").append(BeanUtils.getProperty(row, "code")).append("</code><name>")
                        .append(BeanUtils.getProperty(row, "description")).append("</name></product>");
                }
                // blockStart and blockSize give the form's start and size as they stand after the
                // Ctrl ran.
                reply = forward.getPath().equals("/input") ? null
                    : "<productSearchResponse><totalRecords>" + productFindForm.getTotalRecords() + "</totalRecords><blockStart>"
                        + productFindForm.getStart() + "</blockStart><blockSize>" + productFindForm.getSize()
                        + "</blockSize><recordsTruncated>" + productFindForm.getRecordsTruncated() + "</recordsTruncated>"
                        + rows + "</productSearchResponse>";
            } else if (path.endsWith("/pdtSearchProductGroup.do")) {
                BeanUtils.populate(productGroupForm, params);
                // Three forwards: displayGroups lists groups, displayProducts and addProducts both
                // list products.
                ActionForward forward = new PDTSearchProductGroupCtrl().execute(
                    mapping("displayGroups", "displayProducts", "addProducts"), productGroupForm, request, null);
                StringBuffer rows = new StringBuffer();
                // A forward without a name gets no rows at all; the null check comes before
                // equals.
                if (forward.getName() != null && forward.getName().equals("displayGroups")) {
                    for (Object row : productGroupForm.getPagedLevelData()) {
                        rows.append("<productGroup><code>").append(BeanUtils.getProperty(row, "productGroupDTO.code"))
                            .append("</code></productGroup>");
                    }
                } else if (forward.getName() != null) {
                    // Product rows take their code from each row's sku property.
                    for (Object row : productGroupForm.getPagedProductData()) {
                        rows.append("<product><code>").append(BeanUtils.getProperty(row, "sku")).append("</code></product>");
                    }
                }
                // The count is the form's totalRecords whether groups or products were listed.
                reply = forward.getPath().equals("/input") ? null
                    : "<productGroupSearchResponse><totalRecords>" + productGroupForm.getTotalRecords()
                        + "</totalRecords>" + rows + "</productGroupSearchResponse>";
            } else {
                // Any other path answers 500 with no body.
                reply = null;
            }
            // An XML declaration is prefixed and the whole reply encoded as UTF-8, matching the
            // Content-Type header.
            byte[] body = reply == null ? new byte[0]
                : ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + reply).getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", "text/xml;charset=UTF-8");
            // an error goes to the mapping's input, the error page answering 500
            exchange.sendResponseHeaders(reply == null ? 500 : 200, body.length == 0 ? -1 : body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            // Closing the body stream completes the exchange.
            out.close();
        } catch (Exception e) {
            // Checked exceptions from populate, the Ctrls or the stream are wrapped unchecked,
            // since handle declares none.
            throw new RuntimeException(e);
        }
    }

    /**
     * Splits a raw query or form body on & and each pair at its first '=', URL-decoding name and
     * value as UTF-8: "sku=480001&text=tea%20bags" gives sku=480001 and text=tea bags. Null yields
     * an empty map and a later duplicate name replaces an earlier one. A pair without '=',
     * including an empty string, makes substring(0, -1) throw. Values stay single strings, not
     * arrays.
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
     * Both proxies answer parameters from the same params map, and the request's getSession
     * returns the session proxy.
     */
    private static HttpServletRequest request(final Map params) {
        final HttpSession httpSession = (HttpSession) Proxy.newProxyInstance(ExportProductPriceDataTest.class.getClassLoader(),
            new Class[] {HttpSession.class}, new MapHandler(session, null, params));
        HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(ExportProductPriceDataTest.class.getClassLoader(),
            new Class[] {HttpServletRequest.class}, new MapHandler(new HashMap(), httpSession, params));
        // A lookup of Struts' messages key on the request finds the 'application' bundle.
        request.setAttribute(Globals.MESSAGES_KEY, MessageResources.getMessageResources("application"));
        return request;
    }

    /**
     * Each name becomes a non-redirect forward to "/" plus the name, and the input is always
     * "/input"; handle tells the input apart from every forward by that path.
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

    /**
     * Opens a connection per query and returns the first column of the first row, or null with no
     * rows; finally closes it even when the query fails.
     */
    private static String string(String sql) throws Exception {
        Connection c = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
        try {
            ResultSet rs = c.createStatement().executeQuery(sql);
            return rs.next() ? rs.getString(1) : null;
        } finally {
            c.close();
        }
    }

    /**
     * Runs one statement on its own connection, closed in finally; a new JDBC connection is in
     * auto-commit, so the change is committed at once.
     */
    private static void update(String sql) throws Exception {
        Connection c = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
        try {
            c.createStatement().executeUpdate(sql);
        } finally {
            c.close();
        }
    }

    /** Request and session: attributes in a map, parameters of the query. */
    private static class MapHandler implements InvocationHandler {
        /**
         * The request's own map, or the shared static session map for the session proxy.
         */
        private final Map attributes;
        /**
         * Returned by getSession; null for the session proxy.
         */
        private final HttpSession session;
        /**
         * Decoded parameters: getParameter returns a String value and getParameterMap the map
         * itself.
         */
        private final Map params;

        MapHandler(Map attributes, HttpSession session, Map params) {
            this.attributes = attributes;
            this.session = session;
            this.params = params;
        }

        /**
         * Dispatches on the method name alone, so overloads share a branch: getSession() and
         * getSession(boolean) both return the session field. Any method not listed returns null,
         * which for a primitive return type throws NullPointerException.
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
                // The same Locale.UK is returned for every request.
                return Locale.UK;
            } else if (name.equals("hashCode")) {
                // Identity hash and equality make the proxy usable as a map key; null here would
                // throw for these primitive returns.
                return System.identityHashCode(proxy);
            } else if (name.equals("equals")) {
                return proxy == args[0];
            }
            return null;
        }
    }
}
