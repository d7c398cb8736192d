/*
 * Drives the hand-held's label printing through an in-process HTTP server and checks the rows it
 * leaves in a local MariaDB. Each test clears the hand-held batches, logs on, fetches printer info
 * to choose a label type, then asks for labels for one barcode. handle runs the Ctrl of each
 * request's path with a form bean filled from its parameters and answers with XML, or for a label
 * request with the report file that the Ctrl's forward names under a temporary context root. A
 * static session map spans all requests, so the logon's state reaches the later Ctrls.
 */
package com.cytelin.v21.star.maintenance.application.pdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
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
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.w3c.dom.Element;

import com.cytelin.v21.hht.HHTProperties;
import com.cytelin.v21.hht.util.VHUtils;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.hhtclient.service.logon.LogonServiceFactory;
import com.cytelin.v21.star.hhtclient.service.printer.PrinterInfo;
import com.cytelin.v21.star.hhtclient.service.printer.PrinterServiceFactory;
import com.cytelin.v21.star.hhtclient.service.printer.SelMediaDTO;
import com.cytelin.v21.star.hhtclient.service.selrequest.SELCreateResponse;
import com.cytelin.v21.star.hhtclient.service.selrequest.SELCreateServiceFactory;
import com.cytelin.v21.star.maintenance.application.logon.PDTLogonCtrl;
import com.cytelin.v21.star.maintenance.application.logon.PDTLogonView;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * The hand-held's shelf-edge labels (printerInfo and selCreateRequest services) against PrinterInfoCtrl
 * and PDTShelfEdgeLabelsCreateCtrl with the web app's Spring context: a small JDK HTTP server hands each
 * request to the Ctrl of its Struts path (struts-config-pdt-sel.xml) and answers as the path's JSP does,
 * or with the label report the create Ctrl forwards to. Product 500001 (barcode 5000000500016) of
 * pdt-sel-schema.sql.
 */
public class ShelfEdgeLabelsHandHeldTest {

    /**
     * Bound to a port the system picks; the client services reach it through the rewritten
     * serverBaseUrl.
     */
    private static HttpServer server;
    /**
     * The label report is read back from below this directory, at the path the create Ctrl
     * forwards to.
     */
    private static File contextRoot;
    /**
     * Backs every session proxy, so attributes set by the logon persist for the requests after it,
     * across both tests.
     */
    private static final Map session = new HashMap();

    @BeforeClass
    public static void startServer() throws Exception {
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
        // A fresh temporary directory per run, with a "temp" subdirectory made inside it before
        // the report runner is set up on it.
        contextRoot = Files.createTempDirectory("sel").toFile();
        new File(contextRoot, "temp").mkdir();
        // The root goes in with a trailing separator and "/maintenance" as the context path, the
        // same path the base URL below carries.
        ReportRunnerFactory.getInstance(contextRoot.getPath() + File.separator, "/maintenance");
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", ShelfEdgeLabelsHandHeldTest::handle);
        server.start();
        ((Element) HHTProperties.getPropertyNode("serverBaseUrl")).setAttribute("value",
            "http://localhost:" + server.getAddress().getPort() + "/maintenance/");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop(0);
    }

    /**
     * Also removes the parameter rows the batch-number test inserts; list rows go before their
     * batches, since they are found through the batch ids.
     */
    @After
    public void removeBatches() throws Exception {
        // batches of the hand-held source (VALIDATION_CODE 5001) are the ones these requests make
        update("DELETE FROM SEL_PRINT_LIST WHERE SELB_ID IN (SELECT SELB_ID FROM SEL_PRINT_BATCH WHERE VALC_ID_SOURCE = 5001)");
        update("DELETE FROM SEL_PRINT_BATCH WHERE VALC_ID_SOURCE = 5001");
        update("DELETE FROM APP_SUBSYS_PARMVAL WHERE ASPV_ID = 2990491");
        update("DELETE FROM APP_SUBSYS_PARAM WHERE ASSP_ID = 2990491");
    }

    @Test
    public void labelTypesAreListedAndAScannedProductsLabelsArePrintedFromANewBatch() throws Exception {
        // Called first as well, so rows left by an aborted run add no second batch to the check
        // below.
        removeBatches();
        assertEquals(0, LogonServiceFactory.createLogonService().logon("9", "9999").getStatus());

        PrinterInfo info = PrinterServiceFactory.createPrinterService().fetchPrinterInfo();
        assertEquals(0, info.getStatusCode());
        // The first media of the list is expected to be STANDARD and printable; it becomes the
        // label type below.
        SelMediaDTO standard = (SelMediaDTO) info.getMediaList().get(0);
        assertEquals("STANDARD", standard.getName());
        assertTrue(standard.isCanPrint());

        // Printer and label type are held on the client side and sent along with the label
        // request; 3 is the number of labels asked for.
        VHUtils.setPrinter("QL320");
        VHUtils.setLabelType(standard);
        SELCreateResponse response = SELCreateServiceFactory.createSELCreateService().requestLabel("5000000500016", 3);
        assertEquals(0, response.getStatusCode());
        String label = response.getPrintData();
        // The label text doubles as the failure message, showing the whole report when a tag is
        // missing.
        assertTrue(label, label.contains("<Barcode>5000000500016</Barcode>"));
        assertTrue(label, label.contains("<Description>Tomato soup 400g</Description>"));
        assertTrue(label, label.contains("<Price>0.95</Price>"));
        assertTrue(label, label.contains("<Labels>3</Labels>"));

        // one batch of the store, media STANDARD, printed, with the product's line of 3 labels
        assertEquals("1|2391|3.0000|1|5000000500016|3|1", string("SELECT CONCAT_WS('|', b.ORGU_ID, b.SELM_ID, b.SELB_LABEL_QTY,"
            + " b.SELB_LAST_PRINTED IS NOT NULL, l.SELP_SELC_CODE, l.SELP_NO_TO_PRINT, l.SELP_LAST_PRINTED IS NOT NULL)"
            + " FROM SEL_PRINT_BATCH b JOIN SEL_PRINT_LIST l ON l.SELB_ID = b.SELB_ID WHERE b.VALC_ID_SOURCE = 5001"));
    }

    @Test
    public void aStoresBatchNumberWithNoValueYetStartsAtOne() throws Exception {
        removeBatches();
        // The batch-number parameter is created for store 1 with a NULL value, so no number is
        // kept yet; removeBatches deletes both rows by id 2990491.
        update("INSERT INTO APP_SUBSYS_PARAM (ASSP_ID, APSS_ID, ASSP_NAME) VALUES (2990491, 3502, 'NEXT_SHELF_EDGE_LABEL_BATCH_NUMBER')");
        update("INSERT INTO APP_SUBSYS_PARMVAL (ASPV_ID, ASSP_ID, ORGU_ID, ASPV_VALUE) VALUES (2990491, 2990491, 1, NULL)");
        assertEquals(0, LogonServiceFactory.createLogonService().logon("9", "9999").getStatus());
        PrinterInfo info = PrinterServiceFactory.createPrinterService().fetchPrinterInfo();
        VHUtils.setPrinter("QL320");
        VHUtils.setLabelType((SelMediaDTO) info.getMediaList().get(0));
        assertEquals(0, SELCreateServiceFactory.createSELCreateService().requestLabel("5000000500016", 1).getStatusCode());

        // store 0001's first batch, and the number kept for the next one
        assertEquals("0001-1", string("SELECT SELB_BATCH_REF FROM SEL_PRINT_BATCH WHERE VALC_ID_SOURCE = 5001"));
        assertEquals("1", string("SELECT ASPV_VALUE FROM APP_SUBSYS_PARMVAL WHERE ASPV_ID = 2990491"));
    }

    // ---- the test's HTTP server: Struts path -> form bean and Ctrl -> the reply of the path's JSP

    private static void handle(HttpExchange exchange) {
        try {
            // The raw query keeps its escapes until parameters decodes it.
            Map params = parameters(exchange.getRequestURI().getRawQuery());
            String path = exchange.getRequestURI().getPath();
            HttpServletRequest request = request(params);
            // Every branch assigns this, null meaning an error answer.
            String reply;
            if (path.endsWith("/pdtLogon.do")) {
                if ("POST".equals(exchange.getRequestMethod())) {
                    // Body pairs override query pairs with the same name.
                    params.putAll(parameters(new String(exchange.getRequestBody().readAllBytes(), "UTF-8")));
                }
                PDTLogonView view = new PDTLogonView();
                BeanUtils.populate(view, params);
                ActionForward forward = new PDTLogonCtrl().execute(mapping("Success", "Failure"), view, request, null);
                // Each reply here carries its own XML declaration.
                reply = forward.getPath().equals("/input") ? null
                    : "<?xml version=\"1.0\" encoding=\"UTF-8\"?><authenticationResponse><status>" + view.getStatus()
                        + "</status><username>" + view.getUsername() + "</username><orguCode>" + view.getOrguCode()
                        + "</orguCode></authenticationResponse>";
            } else if (path.endsWith("/pdtPrinterInfo.do")) {
                PrinterInfoView view = new PrinterInfoView();
                // The request carries no fields, so the form bean is used unpopulated.
                ActionForward forward = new PrinterInfoCtrl().execute(mapping("Success"), view, request, null);
                StringBuffer media = new StringBuffer();
                // Media rows are read as plain beans, each property by name through BeanUtils,
                // with primaryKey.stringRepresentation reaching into the key; the list is built
                // before the forward is checked.
                for (Iterator it = view.getMediaList().iterator(); it.hasNext();) {
                    Object row = it.next();
                    media.append("<selMedia><primaryKey>").append(BeanUtils.getProperty(row, "primaryKey.stringRepresentation"))
                        .append("</primaryKey><name>").append(BeanUtils.getProperty(row, "name")).append("</name><canPrint>")
                        .append(BeanUtils.getProperty(row, "canPrint")).append("</canPrint><valcConstant>")
                        .append(BeanUtils.getProperty(row, "valcConstant")).append("</valcConstant></selMedia>");
                }
                reply = forward.getPath().equals("/input") ? null
                    : "<?xml version=\"1.0\" encoding=\"UTF-8\"?><printerInfoResponse><status>" + view.getStatus()
                        + "</status><description></description>" + media + "</printerInfoResponse>";
            } else if (path.endsWith("/pdtShelfEdgeLabelsCreate.do")) {
                PDTShelfEdgeLabelsCreateView view = new PDTShelfEdgeLabelsCreateView();
                BeanUtils.populate(view, params);
                // An empty mapping: the Ctrl's forward carries the report path itself rather than
                // a named forward.
                ActionForward forward = new PDTShelfEdgeLabelsCreateCtrl().execute(mapping(), view, request, null);
                // the forward names the report file below the context root, which the container serves
                reply = forward.getPath().equals("/input") ? null
                    : new String(Files.readAllBytes(new File(contextRoot, forward.getPath()).toPath()), "UTF-8");
            } else {
                // A path outside these three is answered with 500.
                reply = null;
            }
            // Replies already hold their declaration, so their bytes are sent as they stand.
            byte[] body = reply == null ? new byte[0] : reply.getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", "text/xml;charset=UTF-8");
            // an error goes to the mapping's input, the error page answering 500
            exchange.sendResponseHeaders(reply == null ? 500 : 200, body.length == 0 ? -1 : body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Splits on '&', skips empty pairs and URL-decodes both sides: "a=1&&b=x+y" gives {a=1, b=x
     * y}, and an empty query, which splits into one empty string, gives an empty map. A null query
     * also gives an empty map; every non-empty pair must contain '='.
     */
    private static Map parameters(String query) throws Exception {
        Map params = new HashMap();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    /**
     * The session proxy reads the static session map and the request proxy a fresh map, so request
     * attributes last one request; both answer parameters from the same map.
     */
    private static HttpServletRequest request(final Map params) {
        final HttpSession httpSession = (HttpSession) Proxy.newProxyInstance(ShelfEdgeLabelsHandHeldTest.class.getClassLoader(),
            new Class[] {HttpSession.class}, new MapHandler(session, null, params));
        HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(ShelfEdgeLabelsHandHeldTest.class.getClassLoader(),
            new Class[] {HttpServletRequest.class}, new MapHandler(new HashMap(), httpSession, params));
        // Puts the "application" bundle under the Struts message-resources key, so Ctrls find
        // their messages through the request.
        request.setAttribute(Globals.MESSAGES_KEY, MessageResources.getMessageResources("application"));
        return request;
    }

    /**
     * Each name becomes a non-redirect forward to "/" plus the name; "/input" is the input a
     * Ctrl's error forward leads to.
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
     * Opens a connection per query and closes it in finally; returns the first column of the first
     * row, or null when there is none.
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
     * Each statement runs on its own connection in JDBC's default auto-commit mode, so its effect
     * is visible to the application's own connections at once.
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
         * A fresh map for a request proxy, the static session map for a session proxy.
         */
        private final Map attributes;
        /**
         * Returned by getSession: the session proxy for a request, null for the session itself.
         */
        private final HttpSession session;
        private final Map params;

        MapHandler(Map attributes, HttpSession session, Map params) {
            this.attributes = attributes;
            this.session = session;
            this.params = params;
        }

        /**
         * Matches on the method name only; methods not listed return null, which a proxy allows
         * only where the return type is an object, and setAttribute and removeAttribute return
         * null after changing the map.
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
                // Identity hash and identity equality let the proxies work as keys in hash-based
                // collections.
                return System.identityHashCode(proxy);
            } else if (name.equals("equals")) {
                return proxy == args[0];
            }
            return null;
        }
    }
}
