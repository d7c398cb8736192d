/*
 * Drives the product maintenance Ctrls directly against a local MariaDB database and an embedded
 * ActiveMQ broker, without a servlet container. Each test builds a new fake request and session
 * from dynamic proxies that keep attributes in maps. It logs on by storing a store and a user
 * container in that session. It then opens a product through the General details Ctrl, runs tab
 * Ctrls on the same view and asserts the forward path each one returns. Results are checked with
 * JDBC queries and with change XML read from dds.changeRequest through one consumer shared by the
 * whole class.
 */
package com.cytelin.v21.star.maintenance.application.prod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.QueueConnection;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.broker.BrokerService;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.struts.Globals;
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
import com.cytelin.v21.star.domain.organisationalunit.IPrivateOrganisationalUnitBE;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.BaseUserContainer;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.logon.LogonDTOHome;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;
import uk.co.calvanex.system.engine.server.Server;

/**
 * Product tabs of store 0001 as their Ctrls run with the web app's Spring context (MANAGER): a product opened and
 * saved from its Selling tab keeps its VAT link and publishes no delete of it (the change XML read from
 * dds.changeRequest as ProductSaveChangeRequestTest reads it); a seed tea's General tab Save is accepted (its
 * merchandising group is known); the Barcodes tab of a product without a metric (as the import leaves one) lists its
 * selling code and its description, and OK on its edit page then Save store the new description; the edit page of the seed
 * tea 480001 (with suppliers) opens straight from the product. Own product 31870 (H7T001, a copy of a seed tea) is
 * removed afterwards.
 */
public class ProductTabsSaveTest {

    /**
     * Embedded broker named dds, started once for the class and non-persistent, so it keeps no
     * messages between runs.
     */
    private static BrokerService broker;
    private static QueueConnection connection;
    /**
     * One consumer serves the whole class, so change messages one test leaves unread are read by
     * the next changesUpTo call and become part of its result.
     */
    private static MessageConsumer changeRequests;
    /**
     * Rebuilt before each test, so no attributes carry over from one test to the next.
     */
    private HttpServletRequest request;

    @BeforeClass
    public static void startBrokerAndContext() throws Exception {
        broker = new BrokerService();
        broker.setBrokerName("dds");
        broker.setPersistent(false);
        broker.setUseJmx(false);
        String consumerUrl = "tcp://localhost:61634";
        // If port 61634 is free, the broker listens there itself and the test consumes in-VM; if
        // the port is already taken, the test connects to it over TCP instead.
        if (portFree(61634)) {
            broker.addConnector("tcp://localhost:61634");
            consumerUrl = "vm://dds";
        }
        broker.start();
        // Built after the broker has started; only constructing it matters, so no reference is
        // kept and it is never closed.
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
        connection = new ActiveMQConnectionFactory(consumerUrl).createQueueConnection();
        connection.start();
        QueueSession session = connection.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
        changeRequests = session.createConsumer(session.createQueue("dds.changeRequest"));
    }

    @AfterClass
    public static void stopBroker() throws Exception {
        // Closing the JMS connection also closes the session and consumer made from it, so only
        // the connection and the broker are shut down here.
        connection.close();
        broker.stop();
    }

    @Before
    public void logOnAsManager() throws Exception {
        // Cleanup runs first as well, so rows left by an aborted run cannot clash with the fixed
        // keys that makeProduct inserts.
        removeProduct();
        // The session proxy is given no session of its own (null); only the request proxy hands
        // one out.
        HttpSession session = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpSession.class}, new MapHandler(new HashMap(), null));
        request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpServletRequest.class}, new MapHandler(new HashMap(), session));
        request.setAttribute(Globals.MESSAGES_KEY, MessageResources.getMessageResources("application"));
        IPrivateOrganisationalUnitBE store = (IPrivateOrganisationalUnitBE)
            OrganisationalUnitServiceHome.create().fetchOrgUnitBE(new SimplePrimaryKey("1"));
        // The store is fetched by key 1 and stored under LOGON, and the user container is then
        // built from the store's DTO and its company's DTO.
        SessionObject.store("USER_STORE_ORG_UNIT_BE", "LOGON", store, request);
        LogonDTO logon = LogonDTOHome.create();
        logon.setLogonName("MANAGER");
        logon.setCurrentOrgUnit(new SimplePrimaryKey("1"));
        BaseUserContainer user = new BaseUserContainer();
        user.setLogonDetails(logon);
        user.setOrgUnit(store.getDto());
        user.setCompanyOrgUnit(((IPrivateOrganisationalUnitBE) store.getCompany()).getDto());
        SessionObject.store("USER_CONTAINER", "LOGON", user, request);
    }

    @After
    public void removeProduct() throws Exception {
        // Rows that refer to product 31870 are deleted before the PRODUCT row. A missing row
        // simply deletes nothing, so cleanup works whether or not the test made the product.
        for (String table : new String[] {"PRICE", "PRODUCT_METRIC", "SELLING_CODE", "PROD_UNIT_OF_SALE", "PROD_ORGU_LINK", "PRODUCT"}) {
            update("DELETE FROM " + table + " WHERE PROD_ID = 31870");
        }
        // The tax group link is matched by PROU_ID, which makeProduct sets to the same value
        // 31870.
        update("DELETE FROM PROU_TXGP_LINK WHERE PROU_ID = 31870");
    }

    @Test
    public void sellingTabSaveKeepsTheVatLink() throws Throwable {
        makeProduct();

        ProductView view = open("31870");
        // The Selling tab is loaded before its process Ctrl runs. Each mapping offers only the
        // forward names passed in, and a path such as "/Save" is "/" plus the chosen name.
        new ProductSellingCtrl().process(mapping("/jsp/prod/productSelling.jsp", "Success"), view, request, null);
        view.setSaveButton("Save");
        assertEquals("/Save", new ProductSellingProcessCtrl().process(mapping("/jsp/prod/productSelling.jsp", "Save"),
            view, request, null).getPath());
        assertEquals("/Success", new ProductSaveCtrl().process(mapping("/jsp/prod/productSelling.jsp", "Success", "Selling"),
            view, request, null).getPath());

        // COUNT(*) always yields one row, so this is "1" only when exactly one link to tax group
        // 2220 remains after the save.
        assertEquals("1", string("SELECT COUNT(*) FROM PROU_TXGP_LINK WHERE PROU_ID = 31870 AND TXGP_ID = 2220"));
        // Reads messages until the batch that holds product 31870 ends; the next assertion proves
        // that batch was found before the timeout.
        String changes = changesUpTo("<PROD_ID>31870</PROD_ID>");
        assertTrue("no change XML of product 31870 on dds.changeRequest", changes.contains("<table name='PRODUCT' action='2'>"));
        // (?s) lets .* span line breaks in the joined XML, and \s* allows whitespace between the
        // table element and its PROU_ID; on failure, the whole change string is the message.
        assertFalse(changes, changes.matches("(?s).*<table name='PROU_TXGP_LINK' action='1'>\\s*<PROU_ID>31870<.*"));
    }

    @Test
    public void seedTeaGeneralTabSaveIsAccepted() throws Throwable {
        // The group is checked before Save, so opening the wrong product fails here rather than in
        // the process Ctrl.
        ProductView view = open("4805");
        assertEquals("SPECTEA", view.getGroup());
        view.setSaveButton("Save");
        assertEquals("/Save", new ProductGeneralDetailsProcessCtrl().process(mapping("/jsp/prod/productGeneral.jsp", "Save"),
            view, request, null).getPath());
    }

    /** Product 31870 as the data distribution's import leaves one: no PRODUCT_METRIC row. */
    private static void makeProduct() throws Exception {
        // Every row reuses key 31870 (the prices use 31870 to 31872) and carries PROD_ID or
        // PROU_ID 31870, so removeProduct's deletes find each one.
        update("INSERT INTO PRODUCT (PROD_ID, PROD_SKU, PROD_NAME, PROD_DESC, PROD_RECEIPT_DESC, ORGU_ID_OWNING, VALC_ID_STOCK_TYPE,"
            + " VALC_ID_STATUS, UNOM_ID_STK_RECORD, UNOM_ID_STK_REPORT, LCOUNT)"
            + " VALUES (31870, 'H7T001', 'H7T mint tea', 'H7T mint tea bags', 'H7T MINT', 100, 70102, 2201, 2250, 2250, 1)");
        update("INSERT INTO PROD_ORGU_LINK (PROU_ID, PROD_ID, ORGU_ID, PROU_PROD_HANDLING, PROU_PRICE_CONST, PROU_PRICE_CONTROL,"
            + " VALC_ID_STATUS, UNOM_ID_STK_RECORD, UNOM_ID_STK_REPORT, LCOUNT) VALUES (31870, 31870, 1, 0, 1, 99000, 2201, 2250, 2250, 1)");
        update("INSERT INTO PROU_TXGP_LINK (PROU_ID, TXGP_ID) VALUES (31870, 2220)");
        update("INSERT INTO PROD_UNIT_OF_SALE (PUOS_ID, PROD_ID, PROU_ID, UNOM_ID, PUOS_QTY, PUOS_TYPE, LCOUNT)"
            + " VALUES (31870, 31870, 31870, 2250, 1, 3, 1)");
        // The three price rows differ only in PRCC_ID and price; only the PRCC_ID 3 row has a
        // non-zero price, 1.80.
        update("INSERT INTO PRICE (PRCE_ID, PROD_ID, PUOS_ID, PRCC_ID, ORGU_ID, PRIB_ID, PRCE_PRICE, PRCE_FROM_DATE, PRCE_TO_DATE,"
            + " PRCE_TAX_INCLUDED, LCOUNT) VALUES (31870, 31870, 31870, 3, 100, 2301, 1.80, '2000010100000000+0000',"
            + " '9999123123595900+0000', 1, 1), (31871, 31870, 31870, 2260, 100, 2301, 0, '2000010100000000+0000',"
            + " '9999123123595900+0000', 1, 1), (31872, 31870, 31870, 2261, 100, 2301, 0, '2000010100000000+0000',"
            + " '9999123123595900+0000', 1, 1)");
    }

    @Test
    public void barcodesTabOfAProductWithoutMetricListsItsCode() throws Throwable {
        makeProduct();
        // the code's description where the import writes it (SELC_DESC, as STAR's own save does)
        update("INSERT INTO SELLING_CODE (SELC_ID, PROD_ID, SELC_CODE, SELC_DESC, PUOS_ID, VALC_ID_STATUS, LCOUNT)"
            + " VALUES (31870, 31870, '5000000318704', 'H7T mint EAN', 31870, 2201, 1)");
        // The product is opened before the Barcodes Ctrl runs, and its view is kept for the Save
        // at the end.
        ProductView product = open("31870");
        BarcodeFindView barcodes = new BarcodeFindView();
        new ProductBarcodesFindCtrl().process(mapping("/jsp/prod/productBarcodesFind.jsp", "Success"), barcodes, request, null);
        assertEquals(1, barcodes.getList().size());
        Object row = barcodes.getList().iterator().next();
        // each column of the page's row, looked up as its bean:write tags look it up
        String page = new String(Files.readAllBytes(Paths.get("015_maintenance/src/main/webapp/jsp/prod/productBarcodesFind.jsp")));
        // getProperty throws for a property the row bean lacks, so any column the page reads that
        // the row does not offer fails the test here.
        for (Matcher m = Pattern.compile("name=\"row\" property=\"([^\"]+)\"").matcher(page); m.find();) {
            PropertyUtils.getProperty(row, m.group(1));
        }
        assertEquals("5000000318704", PropertyUtils.getProperty(row, "code"));
        assertEquals("H7T mint EAN", PropertyUtils.getProperty(row, "description"));

        // Through MapHandler, getParameter("barcode") now returns this code.
        request.setAttribute("parameter.barcode", "5000000318704");
        BarcodeView edit = new BarcodeView();
        // This mapping also offers Previous; if the Ctrl chose it, the path would be "/Previous"
        // and the assertion would fail.
        assertEquals("/Success", new ProductBarcodeEditCtrl().process(mapping("/jsp/prod/productBarcode.jsp", "Success", "Previous"),
            edit, request, null).getPath());
        assertEquals("5000000318704", edit.getBarcode());

        // OK posts the page's fields: each list of the page starts with an empty option and none offers the unit (4) the
        // view defaults to without a metric, so the browser posts the empty option
        String form = new String(Files.readAllBytes(Paths.get("015_maintenance/src/main/webapp/jsp/prod/productBarcode.jsp")));
        // Only selects whose first option has an empty value match, and each such property is set
        // to the empty string the browser posts for that option.
        for (Matcher m = Pattern.compile("star:select property=\"([^\"]+)\"><html:option value=\"\">").matcher(form); m.find();) {
            PropertyUtils.setProperty(edit, m.group(1), "");
        }
        edit.setBarcodeDesc("H7T mint tea EAN");
        assertEquals("/Success", new ProductBarcodeEditProcessCtrl().process(mapping("/jsp/prod/productBarcode.jsp", "Success"),
            edit, request, null).getPath());
        // The barcode edit is saved through the product view opened earlier, and SELC_DESC is
        // checked only after this Save.
        assertEquals("/Success", new ProductSaveCtrl().process(mapping("/jsp/prod/productSelling.jsp", "Success", "Selling"),
            product, request, null).getPath());
        assertEquals("H7T mint tea EAN", string("SELECT SELC_DESC FROM SELLING_CODE WHERE SELC_ID = 31870"));
        // and the change published holds it in the column the data distribution reads a selling code's description from
        String changes = changesUpTo("<PROD_ID>31870</PROD_ID>");
        // The element name is looked up with Server.columnName rather than written here.
        assertTrue(changes, changes.contains("<" + Server.columnName(".DSellingCode", "description") + ">H7T mint tea EAN<"));
    }

    /** The seed tea 480001 has suppliers: its barcode edit page opens from the product without the Selling tab first. */
    @Test
    public void barcodeEditOfAProductWithSuppliersOpens() throws Throwable {
        // Unlike the Selling tab test, no Selling tab Ctrl runs before the barcode Ctrls.
        open("4801");
        // The find view is never read afterwards; only the find step runs before the edit.
        new ProductBarcodesFindCtrl().process(mapping("/jsp/prod/productBarcodesFind.jsp", "Success"), new BarcodeFindView(), request, null);
        request.setAttribute("parameter.barcode", "5000000480014");
        BarcodeView edit = new BarcodeView();
        // Only Success is offered and the forward is not asserted; the test checks the barcode
        // loaded into the view.
        new ProductBarcodeEditCtrl().process(mapping("/jsp/prod/productBarcode.jsp", "Success"), edit, request, null);
        assertEquals("5000000480014", edit.getBarcode());
    }

    private ProductView open(String productKey) throws Throwable {
        // The Ctrl reads this back as getParameter("primaryKey") through MapHandler.
        request.setAttribute("parameter.primaryKey", productKey);
        ProductView view = new ProductView();
        // FuelProduct is offered besides Success, and the returned forward is not checked.
        new ProductGeneralDetailsCtrl().process(mapping("/jsp/prod/productGeneral.jsp", "Success", "FuelProduct"), view, request, null);
        // Removed so that later Ctrls in the same test see no product key among the request
        // parameters.
        request.removeAttribute("parameter.primaryKey");
        return view;
    }

    /** Every change message up to the end of batch that follows the one holding the text. */
    private static String changesUpTo(String text) throws Exception {
        StringBuilder changes = new StringBuilder();
        boolean found = false;
        Message message;
        // Waits up to five seconds for each message; if the queue stays quiet that long, the loop
        // ends and returns what it has read, whether or not the text was found.
        while ((message = changeRequests.receive(5000)) != null) {
            // Casts every message to TextMessage, so any other message type throws
            // ClassCastException.
            String xml = ((TextMessage) message).getText();
            changes.append(xml);
            // found stays true once set, so the loop stops at the first end-of-batch message at or
            // after the one holding the text; messages read before that one are kept too.
            found |= xml.contains(text);
            if (found && xml.contains("endofbatch='true'")) {
                break;
            }
        }
        return changes.toString();
    }

    private static ActionMapping mapping(String input, String... forwards) {
        ActionMapping mapping = new ActionMapping();
        // An empty module prefix, so forward paths stay exactly as built below.
        mapping.setModuleConfig(new ModuleConfigImpl(""));
        mapping.setInput(input);
        for (String name : forwards) {
            // Each forward's path is "/" plus its name and is not a redirect, which is what the
            // tests' getPath assertions compare against.
            mapping.addForwardConfig(new ActionForward(name, "/" + name, false));
        }
        return mapping;
    }

    private static boolean portFree(int port) {
        try {
            // Binding and closing a socket probes the port; any failure to bind counts as the port
            // being taken.
            new ServerSocket(port).close();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static Connection connection() throws Exception {
        // Opens a new connection on each call, using the fixed database, user and password of the
        // local MariaDB.
        return DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
    }

    private static void update(String sql) throws Exception {
        Connection c = connection();
        try {
            // Each statement gets its own connection, which finally closes even when the SQL
            // fails.
            c.createStatement().executeUpdate(sql);
        } finally {
            c.close();
        }
    }

    private static String string(String sql) throws Exception {
        Connection c = connection();
        try {
            ResultSet rs = c.createStatement().executeQuery(sql);
            // Returns the first column of the first row as a string, or null when the query
            // returns no rows.
            return rs.next() ? rs.getString(1) : null;
        } finally {
            c.close();
        }
    }

    /** Attributes of a request or session kept in a map; a request hands out the session. */
    private static class MapHandler implements InvocationHandler {
        /**
         * Holds the attributes, with request parameters kept under a "parameter." prefix.
         */
        private final Map attributes;
        private final HttpSession session;

        MapHandler(Map attributes, HttpSession session) {
            this.attributes = attributes;
            this.session = session;
        }

        /**
         * Dispatches on the method name alone, so overloads share a branch, and any method not
         * listed returns null.
         */
        public Object invoke(Object proxy, Method method, Object[] args) {
            String name = method.getName();
            if (name.equals("getSession")) {
                return session;
            } else if (name.equals("getAttribute")) {
                return attributes.get(args[0]);
            } else if (name.equals("getParameter")) {
                // For example, getParameter("barcode") reads the attribute "parameter.barcode".
                return attributes.get("parameter." + args[0]);
            } else if (name.equals("setAttribute")) {
                attributes.put(args[0], args[1]);
            } else if (name.equals("removeAttribute")) {
                attributes.remove(args[0]);
            } else if (name.equals("getLocale")) {
                return Locale.UK;
            } else if (name.equals("hashCode")) {
                // Identity hash and identity equality keep the proxy consistent when it is used as
                // a map key or compared.
                return System.identityHashCode(proxy);
            } else if (name.equals("equals")) {
                return proxy == args[0];
            }
            return null;
        }
    }
}
