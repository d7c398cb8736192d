/*
 * Drives the hand-held stock count services end to end against the real Struts Ctrls, Spring
 * context and MariaDB. startServer parses the stock count Struts config and starts a local HTTP
 * server, then points the hand-held's base URL at it. Each service call becomes a request whose
 * path picks an action mapping. handle builds the mapping and form bean, runs the Ctrl with
 * proxied request and session objects, and turns the forward's JSP name into the XML the device
 * parses. The static session map carries Ctrl state between calls within a test. Each test records
 * the highest form id first, so the rows it made can be asserted and then deleted by id.
 */
package com.cytelin.v21.star.maintenance.application.pdtstockcount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.struts.Globals;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.config.impl.ModuleConfigImpl;
import org.apache.struts.util.MessageResources;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.cytelin.v21.hht.HHTProperties;
import com.cytelin.v21.star.hhtclient.service.stockcount.StockCountFormSelectionServiceFactory;
import com.cytelin.v21.star.hhtclient.service.stockcount.StockCountLocationDTO;
import com.cytelin.v21.star.hhtclient.service.stockcount.StockCountLocationSelectionServiceFactory;
import com.cytelin.v21.star.hhtclient.service.stockcount.StockCountProductDetailDTO;
import com.cytelin.v21.star.hhtclient.service.stockcount.StockCountProductDetailServiceFactory;
import com.cytelin.v21.star.hhtclient.service.stockcount.StockCountReviewDTO;
import com.cytelin.v21.star.hhtclient.service.stockcount.StockCountReviewServiceFactory;
import com.cytelin.v21.star.hhtclient.service.stockcount.StockCountSectionDTO;
import com.cytelin.v21.star.hhtclient.service.stockcount.StockCountSectionSelectionServiceFactory;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Hand-held stock count, online: the device's stock count services reach the
 * pdtStockCount* Ctrls as struts-config-pdt-stockcount.xml maps them (Ctrl, form bean, forwards),
 * inside the web app's Spring context, whose stock count service is STAR2's. A new form for store
 * 0001, location Shop floor, section Aisle 1, products SC3501 (7) and SC3502 (4) counted, reviewed
 * and confirmed: the lines stand in STOCK_TAKE_LINE and the session is counted; a cancelled count
 * keeps no open line. A small HTTP server of the test runs the mapped Ctrl and answers with the
 * elements the mapping's reply JSP writes. Needs MariaDB with db/setup.sh loaded; the forms made
 * are removed.
 */
public class StockCountHandHeldTest {

    /** Lines of the sessions on this test's hand-held (PDT4701), of forms newer than a key. */
    private static final String OURS = " STTS_ID IN (SELECT STTS_ID FROM STOCK_TAKE_SESS WHERE DEVC_ID = 4701) AND STTA_ID > ";

    /**
     * Shared by every test; one instance serves all requests of the class.
     */
    private static HttpServer server;
    /**
     * Backs the proxied HttpSession for every request, so form and session state set by one Ctrl
     * call is seen by the next; static because handle is static, and cleared before each test.
     */
    private static final Map session = new HashMap();
    /**
     * Parsed once and searched on every request by action and formType.
     */
    private static Document strutsConfig;
    /**
     * Highest STTA_ID before the test; rows with a larger id belong to this test's run.
     */
    private int lastForm;

    @BeforeClass
    public static void startServer() throws Exception {
        // The context is built for its effect on the services the Ctrls use; the reference is not
        // kept.
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Xerces feature that stops the parser fetching the DOCTYPE's external DTD, so the config
        // parses without it.
        factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        strutsConfig = factory.newDocumentBuilder().parse(new File("015_maintenance/src/main/webapp/WEB-INF/struts-config-pdt-stockcount.xml"));
        // Port 0 lets the system pick a free port; backlog 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", StockCountHandHeldTest::handle);
        // Once started, the real port is known; the following statement sets serverBaseUrl to it,
        // so each service call in the tests reaches handle under /maintenance/.
        server.start();
        ((Element) HHTProperties.getPropertyNode("serverBaseUrl")).setAttribute("value",
            "http://localhost:" + server.getAddress().getPort() + "/maintenance/");
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    /**
     * Runs before each test: marks the form id boundary and drops session state left by the
     * previous test.
     */
    @Before
    public void rememberForms() throws Exception {
        // COALESCE gives 0 on an empty STOCK_TAKE, so every later id is still greater.
        lastForm = Integer.parseInt(string("SELECT COALESCE(MAX(STTA_ID), 0) FROM STOCK_TAKE"));
        session.clear();
    }

    @After
    public void removeForms() throws Exception {
        // only the forms counted on this test's hand-held (PDT4701)
        String forms = string("SELECT COALESCE(GROUP_CONCAT(STTA_ID), 0) FROM STOCK_TAKE_SESS WHERE DEVC_ID = 4701"
            + " AND STTA_ID > " + lastForm);
        // forms is a comma list such as "12,13", or "0" when none matched, which keeps the IN
        // clause valid; lines and sessions go before the forms they hold the STTA_ID of.
        update("DELETE FROM STOCK_TAKE_LINE WHERE STTA_ID IN (" + forms + ")");
        update("DELETE FROM STOCK_TAKE_SESS WHERE STTA_ID IN (" + forms + ")");
        update("DELETE FROM STOCK_TAKE WHERE STTA_ID IN (" + forms + ")");
    }

    /**
     * Every service call below goes through the test server to a mapped Ctrl, in the order the
     * device uses: form, location, section, session, two products, review, confirm.
     */
    @Test
    public void countedOnTheDeviceReviewedAndConfirmed() throws Exception {
        startCount();
        count("SC3501", "7");
        count("SC3502", "4");

        // Review lines come back in the order the reply lists them; the first is expected to be
        // SC3501.
        Collection lines = StockCountReviewServiceFactory.createStockCountReviewService().fetchStockLine().getRecords();
        assertEquals(2, lines.size());
        StockCountReviewDTO first = (StockCountReviewDTO) lines.iterator().next();
        // The regex trims trailing zeros after the point only when nothing else follows, so
        // "7.000" becomes "7" while "7.50" would stay.
        assertEquals("SC3501|Tinned tomatoes|Shop floor|Unit|Saleable|Good|7", first.getProductCode() + "|"
            + first.getDescription() + "|" + first.getLocation() + "|" + first.getUnit() + "|" + first.getCategory()
            + "|" + first.getCondition() + "|" + first.getQty().replaceAll("\\.0+$", ""));

        // Status 0 means the reply's errorCode was 0, which reply writes when the form's error is
        // null or empty.
        assertEquals(0, StockCountProductDetailServiceFactory.createStockCountProductDetailService().confirmStockCount()
            .getStatusCode());
        // an ad hoc form of store 0001 at Aisle 1, counted on hand-held PDT4701 by user 9, lines open
        assertEquals("Ad Hoc Count|1|3503|4701|2|84401", string("SELECT CONCAT_WS('|', f.STTA_DESCRIPTION, f.ORGU_ID,"
            + " f.LOCN_ID, s.DEVC_ID, s.AUSR_ID_COUNT, s.VALC_ID_STATUS) FROM STOCK_TAKE f JOIN STOCK_TAKE_SESS s"
            + " ON s.STTA_ID = f.STTA_ID WHERE s.DEVC_ID = 4701 AND f.STTA_ID > " + lastForm));
        // One entry per line as PROD_ID:quantity:status, ordered by line id, so the order of
        // counting is checked too.
        assertEquals("3501:7.000:71801,3502:4.000:71801", string("SELECT GROUP_CONCAT(CONCAT_WS(':', PROD_ID,"
            + " STTL_QTY_COUNTED, VALC_ID_STATUS) ORDER BY STTL_ID) FROM STOCK_TAKE_LINE WHERE" + OURS + lastForm));
    }

    @Test
    public void cancelledCountKeepsNoOpenLine() throws Exception {
        startCount();
        count("SC3501", "3");

        assertEquals(0, StockCountProductDetailServiceFactory.createStockCountProductDetailService().cancelStockCount()
            .getStatusCode());
        // string reads the first row only, so this assumes one session of this device newer than
        // lastForm.
        assertEquals("84404", string("SELECT VALC_ID_STATUS FROM STOCK_TAKE_SESS WHERE DEVC_ID = 4701 AND STTA_ID > "
            + lastForm));
        // GROUP_CONCAT of one line gives a single value; a second line would add a comma and fail
        // the match.
        assertEquals("71803", string("SELECT GROUP_CONCAT(VALC_ID_STATUS) FROM STOCK_TAKE_LINE WHERE" + OURS + lastForm));
    }

    /** New form of store 0001, location Shop floor and its section Aisle 1 picked: the session starts. */
    private static void startCount() {
        // Creates the form for store 0001 on device PDT4701 as user 9; status 0 is the status.jsp
        // reply with no error.
        assertEquals(0, StockCountFormSelectionServiceFactory.createStockCountFormSelectionService()
            .createStockForm("0001", "PDT4701", "9").getStatusCode());
        // The first location returned for the store is the one used.
        StockCountLocationDTO location = (StockCountLocationDTO) StockCountLocationSelectionServiceFactory
            .createStockCountLocationSelectionService().searchLocations("0001").getRecords().get(0);
        assertEquals("3501|Shop floor", location.getPrimaryKey() + "|" + location.getName());
        StockCountSectionDTO section = (StockCountSectionDTO) StockCountSectionSelectionServiceFactory
            .createStockCountSectionSelectionService().searchSections("3501").getRecords().get(0);
        assertEquals("3503|Aisle 1", section.getPrimaryKey() + "|" + section.getName());
        // Starts the counting session on the chosen location and section; the third argument is
        // passed empty.
        assertEquals(0, StockCountSectionSelectionServiceFactory.createStockCountSectionSelectionService()
            .createSession("PDT4701", "9", "", "3501", "3503").getStatusCode());
    }

    /** A product scanned, then its quantity in its first unit, category Saleable (2603), condition Good (2801). */
    private static void count(String code, String qty) {
        // Scan lookup for the product in store 0001; the first record is the product.
        StockCountProductDetailDTO product = (StockCountProductDetailDTO) StockCountProductDetailServiceFactory
            .createStockCountProductDetailService().getStockCountProduct(code, "0001").getRecords().get(0);
        assertEquals(code, product.getProductCode());
        // A product must be known and not yet counted on this form before its quantity is entered.
        assertTrue(!product.isProductUnknown() && !product.isProductCounted());
        // The quantity is checked and kept for the first unit's key; the last argument is passed
        // as false.
        StockCountProductDetailDTO line = (StockCountProductDetailDTO) StockCountProductDetailServiceFactory
            .createStockCountProductDetailService().isQtyValidForProduct(code, "0001", qty,
                key(product.getUnits().get(0)), "2603", "2801", false).getRecords().get(0);
        assertTrue(line.isProductQuantityValid());
    }

    /**
     * Reads primaryKey as a String through BeanUtils, wrapping its checked exceptions so the
     * helper can be used inline.
     */
    private static String key(Object dto) {
        try {
            return BeanUtils.getProperty(dto, "primaryKey");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    // ---- the test's HTTP server: Struts path -> its mapping -> the elements of the forward's reply

    private static void handle(HttpExchange exchange) {
        // Runs on the server's thread for every request; any failure is rethrown unchecked since
        // this method declares no checked exceptions.
        try {
            Map params = parameters(exchange.getRequestURI().getRawQuery());
            String path = exchange.getRequestURI().getPath();
            // Drops the trailing ".do" and keeps the leading slash: "/maintenance/xyz.do" becomes
            // "/xyz", the form of an action path in the config.
            Element action = action(path.substring(path.lastIndexOf('/'), path.length() - 3));
            ActionMapping mapping = new ActionMapping();
            // An empty module config lets findForward fall back to global forwards without a null
            // module; there are none, so only the local forwards below resolve.
            mapping.setModuleConfig(new ModuleConfigImpl(""));
            // A Ctrl that returns its input forward gets "/input", which reply does not recognise,
            // so the device sees a 500.
            mapping.setInput("/input");
            NodeList forwards = action.getElementsByTagName("forward");
            for (int i = 0; i < forwards.getLength(); i++) {
                Element forward = (Element) forwards.item(i);
                // Local forwards from the action's forward elements, none of them redirects.
                mapping.addForwardConfig(new ActionForward(forward.getAttribute("name"), forward.getAttribute("path"), false));
            }
            // The form bean class is the type of the form-bean whose name the action's name
            // attribute gives.
            ActionForm view = (ActionForm) Class.forName(formType(action.getAttribute("name"))).newInstance();
            // Query parameters are copied onto form properties of the same name before the Ctrl
            // runs.
            BeanUtils.populate(view, params);
            Action ctrl = (Action) Class.forName(action.getAttribute("type")).newInstance();
            // The response argument is null; the forward's path selects what reply writes from the
            // form after execute.
            String reply = reply(ctrl.execute(mapping, view, request(params), null).getPath(), view);
            // reply is null only for an unrecognised JSP, which gets an empty body.
            byte[] body = reply == null ? new byte[0] : ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><reply>" + reply
                + "</reply>").getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", "text/xml;charset=UTF-8");
            // Length -1 tells HttpServer that no body follows, as for the 500 case.
            exchange.sendResponseHeaders(reply == null ? 500 : 200, body.length == 0 ? -1 : body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** What the forward's JSP writes (jsp/pdt/stockcount). */
    private static String reply(String jsp, Object view) throws Exception {
        StringBuilder xml = new StringBuilder();
        if (jsp.contains("/status.jsp")) {
            Object error = PropertyUtils.getProperty(view, "error");
            // A null or empty error becomes "0", the success code the tests assert.
            xml.append("<errors><errorCode>").append(error == null || error.equals("") ? "0" : error).append("</errorCode></errors>");
        } else if (jsp.endsWith("/locationSelection.jsp")) {
            rows(xml, view, "stockCountLocations", "stockCountLocation", "id", "primaryKey", "description", "name");
        } else if (jsp.endsWith("/sectionSelection.jsp")) {
            // A null error is appended as the text "null" by StringBuilder.
            xml.append("<error>").append(PropertyUtils.getProperty(view, "error")).append("</error>");
            rows(xml, view, "stockCountSections", "stockCountSection", "id", "primaryKey", "description", "name");
        } else if (jsp.endsWith("/productDetail.jsp")) {
            xml.append("<stockCountProductDetail>");
            // Each property present on the form is written under its own name; null values are
            // left out.
            for (String flag : new String[] {"productCode", "quantity", "productUnknown", "productCounted",
                "productNotOnTemplate", "productWeightConfigured", "productQuantityValid"}) {
                Object value = PropertyUtils.getProperty(view, flag);
                if (value != null) {
                    xml.append('<').append(flag).append('>').append(value).append("</").append(flag).append('>');
                }
            }
            rows(xml, view, "unitOfMeasures", "productDetailUnit", "id", "primaryKey", "description", "name");
            rows(xml, view, "categories", "productDetailCategory", "id", "primaryKey", "description", "name");
            rows(xml, view, "conditions", "productDetailCondition", "id", "primaryKey", "description", "name");
            xml.append("</stockCountProductDetail>");
        } else if (jsp.endsWith("/review.jsp")) {
            // Pairs of form row property and element name; dotted paths read nested beans, so
            // stockLocation.description is written as location.
            rows(xml, view, "stockCountLines", "stockCountReview", "id", "primaryKey", "stockLocation.description",
                "location", "productCode", "productCode", "productName", "description", "unitContainer.description",
                "unit", "stockCategory.description", "category", "stockCondition.description", "condition",
                "quantityCounted", "qty");
        } else {
            return null;
        }
        return xml.toString();
    }

    /**
     * properties come in pairs of bean property and element name. A null list writes nothing, a
     * null value an empty element. For example, a location row with id 3501 and description Shop
     * floor writes <stockCountLocation><primaryKey>3501</primaryKey><name>Shop
     * floor</name></stockCountLocation>.
     */
    private static void rows(StringBuilder xml, Object view, String list, String element, String... properties)
        throws Exception {
        Collection rows = (Collection) PropertyUtils.getProperty(view, list);
        for (Object row : rows == null ? new java.util.ArrayList() : rows) {
            xml.append('<').append(element).append('>');
            for (int i = 0; i < properties.length; i += 2) {
                Object value = PropertyUtils.getProperty(row, properties[i]);
                xml.append('<').append(properties[i + 1]).append('>').append(value == null ? "" : value)
                    .append("</").append(properties[i + 1]).append('>');
            }
            xml.append("</").append(element).append('>');
        }
    }

    /**
     * Returns the first action whose path matches exactly; an unmapped path throws, which fails
     * the request.
     */
    private static Element action(String path) {
        NodeList actions = strutsConfig.getElementsByTagName("action");
        for (int i = 0; i < actions.getLength(); i++) {
            if (((Element) actions.item(i)).getAttribute("path").equals(path)) {
                return (Element) actions.item(i);
            }
        }
        throw new IllegalArgumentException("not mapped: " + path);
    }

    /**
     * Looks up a form-bean by name the same way; a missing bean throws.
     */
    private static String formType(String name) {
        NodeList beans = strutsConfig.getElementsByTagName("form-bean");
        for (int i = 0; i < beans.getLength(); i++) {
            if (((Element) beans.item(i)).getAttribute("name").equals(name)) {
                return ((Element) beans.item(i)).getAttribute("type");
            }
        }
        throw new IllegalArgumentException("no form bean " + name);
    }

    /**
     * Splits the raw query on & and URL-decodes each side of the first "="; a later value for the
     * same name replaces an earlier one, and a pair with no "=" makes substring throw.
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
     * The session proxy is backed by the shared static map; the request proxy gets a fresh
     * attribute map per request and hands out that session.
     */
    private static HttpServletRequest request(Map params) {
        HttpSession httpSession = (HttpSession) Proxy.newProxyInstance(StockCountHandHeldTest.class.getClassLoader(),
            new Class[] {HttpSession.class}, new MapHandler(session, null, params));
        HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(StockCountHandHeldTest.class.getClassLoader(),
            new Class[] {HttpServletRequest.class}, new MapHandler(new HashMap(), httpSession, params));
        // The "application" message resources go in under Struts' messages key, so Ctrls that read
        // messages from the request find them.
        request.setAttribute(Globals.MESSAGES_KEY, MessageResources.getMessageResources("application"));
        return request;
    }

    private static Connection connection() throws Exception {
        // Opens a new connection to the local v21 database for each query.
        return DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
    }

    /**
     * Returns the first column of the first row as text, or null when no row comes back.
     */
    private static String string(String sql) throws Exception {
        Connection c = connection();
        try {
            ResultSet rs = c.createStatement().executeQuery(sql);
            return rs.next() ? rs.getString(1) : null;
        } finally {
            c.close();
        }
    }

    private static void update(String sql) throws Exception {
        Connection c = connection();
        try {
            c.createStatement().executeUpdate(sql);
        } finally {
            c.close();
        }
    }

    /** Request and session: attributes in a map, parameters of the query. */
    private static class MapHandler implements InvocationHandler {
        /**
         * The request's or session's attributes; writes go straight into this map.
         */
        private final Map attributes;
        /**
         * What getSession returns; null for the session proxy itself.
         */
        private final HttpSession session;
        private final Map params;

        MapHandler(Map attributes, HttpSession session, Map params) {
            this.attributes = attributes;
            this.session = session;
            this.params = params;
        }

        /**
         * Dispatches on the method name only, so getSession() and getSession(boolean) both return
         * the session. Any other method returns null, which would throw on unboxing for a
         * primitive return type; hashCode and equals use identity, so proxies work as map keys.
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
            } else if (name.equals("getLocale")) {
                return Locale.UK;
            } else if (name.equals("hashCode")) {
                return System.identityHashCode(proxy);
            } else if (name.equals("equals")) {
                return proxy == args[0];
            }
            return null;
        }
    }
}
