/*
 * Runs a stock adjustment through its controllers in the order the Struts configs chain them,
 * against the live database and the Spring context, with the HTTP request and session faked by
 * proxies whose state lives in plain maps. Before the test it records the highest movement and
 * stock ids and the quantity of stock row 4801, then puts the store and a manager user into the
 * session. The test puts a controller's parameters into the shared map before each call and clears
 * them after it, so no controller sees another's input. After the save it finds the movement by
 * its document reference, and after the print it finds the report XML in the temp directory by
 * name and time. Cleanup deletes only rows above the recorded ids and writes the recorded quantity
 * back.
 */
package com.cytelin.v21.star.maintenance.application.stockadjustment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import org.apache.struts.Globals;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import com.cytelin.v21.star.domain.organisationalunit.IPrivateOrganisationalUnitBE;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.framework.application.user.BaseUserContainer;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.StrutsMappings;
import com.cytelin.v21.star.maintenance.application.quickentry.QuickEntryView;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.logon.LogonDTOHome;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

/**
 * A stock adjustment as struts-config-quickproduct.xml joins its quick entry, unit change, category / condition change
 * and print in store 0001: 480003 x 2 entered through the quick-entry picker, its unit changed to the pack of 12, the
 * reason "Damaged for return" (SA3) whose category / condition page moves the stock from Saleable / Good to Return /
 * Damaged; Save writes one movement of 24 with those categories and conditions, and the print runs report
 * stockAdjustmentsPrint for the document. The test's movements are removed and the stock put back afterwards.
 */
public class StockAdjustmentQuickEntryTest {

    /**
     * A proxy whose getParameter reads the parameters map on each call, so whatever the test puts
     * in the map is what the next controller sees.
     */
    private HttpServletRequest request;
    /**
     * Shared with the request proxy; a key left here after a step would still be read by the next
     * controller, which is why the test clears it between steps.
     */
    private Map parameters;
    /**
     * The highest SMOV_ID before the test, or 0 on an empty table thanks to COALESCE; cleanup
     * deletes this product's movements above it, so existing rows are kept.
     */
    private String lastMovement;
    private String lastStock;
    /**
     * Read before the test touches anything, so cleanup can put row 4801 back to this exact value.
     */
    private String stockBefore;

    @BeforeClass
    public static void startContext() throws Exception {
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
        // Sets up the report runner once for the class with a new temp directory path ending in
        // the file separator, so the print step has a runner to use.
        ReportRunnerFactory.getInstance(Files.createTempDirectory("reports").toFile().getPath() + File.separator, "/maintenance");
    }

    @Before
    public void logOnToStore() throws Exception {
        // All three values are read before logging on, so they describe the database as it was
        // before this test.
        lastMovement = string("SELECT COALESCE(MAX(SMOV_ID), 0) FROM STOCK_MOVEMENT");
        lastStock = string("SELECT COALESCE(MAX(STCK_ID), 0) FROM STOCK");
        stockBefore = string("SELECT STCK_QTY FROM STOCK WHERE STCK_ID = 4801");
        parameters = new HashMap();
        // The session's handler gets no session and no parameters; only the request hands out the
        // session.
        HttpSession session = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpSession.class}, new MapHandler(new HashMap(), null, null));
        request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpServletRequest.class}, new MapHandler(new HashMap(), session, parameters));
        // The "application" message resources are put under Struts' messages key so controllers
        // that read messages from the request find them.
        request.setAttribute(Globals.MESSAGES_KEY, MessageResources.getMessageResources("application"));
        // Cast to the private interface because its DTO and company are needed for the user
        // container below.
        IPrivateOrganisationalUnitBE store = (IPrivateOrganisationalUnitBE)
            OrganisationalUnitServiceHome.create().fetchOrgUnitBE(new SimplePrimaryKey("1"));
        SessionObject.store("USER_STORE_ORG_UNIT_BE", "LOGON", store, request);
        LogonDTO logon = LogonDTOHome.create();
        logon.setLogonName("MANAGER");
        logon.setSurname("Manager");
        // The manager's real id is read from APPLICATION_USER so rows the save writes carry an
        // existing user.
        logon.setPrimaryKey(new SimplePrimaryKey(string("SELECT AUSR_ID FROM APPLICATION_USER WHERE AUSR_LOGIN_NAME = 'MANAGER'")));
        logon.setCurrentOrgUnit(new SimplePrimaryKey("1"));
        BaseUserContainer user = new BaseUserContainer();
        user.setLogonDetails(logon);
        user.setOrgUnit(store.getDto());
        user.setCompanyOrgUnit(((IPrivateOrganisationalUnitBE) store.getCompany()).getDto());
        SessionObject.store("USER_CONTAINER", "LOGON", user, request);
    }

    @Test
    public void quickEntryLineInPacksMovedToAnotherCategoryIsSavedAndPrinted() throws Throwable {
        // The view goes into the session under the form's name so any controller that looks the
        // form up there finds the same object the test passes in.
        StockAdjustmentView view = new StockAdjustmentView();
        request.getSession().setAttribute("stockAdjustmentForm", view);
        // Product code and quantity for the picker, in place before reset is handed the request.
        parameters.put("key1", "480003");
        parameters.put("value1", "2");
        QuickEntryView picker = new QuickEntryView();
        picker.reset(joined("quickproduct", "/stockAdjustmentQuickEntryAdd"), request);
        // Cleared before the add controller runs so it does not see the picker's keys.
        parameters.clear();
        // The forward to /stockAdjustmentAdd.do is the step the test follows next by calling the
        // add controller itself.
        assertEquals("/stockAdjustmentAdd.do", new StockAdjustmentQuickEntryAddCtrl().process(joined("quickproduct", "/stockAdjustmentQuickEntryAdd"),
            picker, request, null).getPath());
        new StockAdjustmentAddCtrl().process(joined("stock", "/stockAdjustmentAdd"), view, request, null);
        assertEquals(1, view.getDisplayers().size());

        parameters.put("lineNo", "0");
        // The pack of 12 makes the 2 entered into 24 units, the quantity the saved movement is
        // checked for below.
        parameters.put("caseSize", "pack,12,each");
        new StockAdjustmentUnitUpdateCtrl().process(joined("quickproduct", "/stockAdjustmentUnitUpdate"), view, request, null);
        parameters.clear();
        parameters.put("row", "0");
        parameters.put("sku", "480003");
        // Reason key 5470 is the RESN_ID the saved movement must carry.
        parameters.put("reasonPK", "5470");
        new StockAdjustmentChangeReasonDropdownCtrl().process(joined("stock", "/stockAdjustmentChangeReason"), view, request, null);
        parameters.clear();

        parameters.put("lineNo", "1");
        assertEquals("/jsp/stockadjustment/stockCategoryAdjustment.jsp", new StockCategoryAdjustmentCtrl().process(
            joined("quickproduct", "/stockCategoryAdjustment"), view, request, null).getPath());
        parameters.clear();
        // Category/condition choice for the line; 2804 reappears in the saved movement as its
        // condition-to value.
        parameters.put("boxSelected", "4");
        parameters.put("valcConst", "2804");
        new StockAdjustmentChangeCatOrCondDropdownCtrl().process(joined("quickproduct", "/stockAdjustmentChangeCatOrCond"), view, request, null);
        parameters.clear();
        // Validation forwards to /stockAdjustmentDisplay.do, so the process controller is called
        // next with that mapping.
        assertEquals("/stockAdjustmentDisplay.do", new StockCategoryAdjustmentValidateCtrl().process(
            joined("quickproduct", "/stockCategoryAdjustmentValidate"), view, request, null).getPath());
        new StockAdjustmentProcessCtrl().process(joined("stock", "/stockAdjustmentDisplay"), view, request, null);

        // The save forwards to the print and leaves the document reference in the request
        // attribute read next.
        assertEquals("/stockAdjustmentPrint.do", new StockAdjustmentSaveCtrl().process(joined("stock", "/stockAdjustmentSave"), view, request, null)
            .getPath());
        String documentRef = (String) request.getAttribute("documentRef");
        // The expected string is product id, quantity as an integer (2 × 12 = 24), category from
        // and to, condition from and to, then reason; only the first matching row is read.
        assertEquals("4803 24 2603 2607 2801 2804 5470", string("SELECT CONCAT(PROD_ID, ' ', CAST(SMOV_MVMT_QTY AS INT), ' ',"
            + " VALC_ID_STK_CAT_FR, ' ', VALC_ID_STK_CAT_TO, ' ', VALC_ID_STK_COND_F, ' ', VALC_ID_STK_COND_T, ' ', RESN_ID)"
            + " FROM STOCK_MOVEMENT WHERE SMOV_DOCUMENT_REF = '" + documentRef + "'"));

        // A second of slack keeps a report file dated just before this moment, for example by
        // whole-second file times, inside the search.
        long start = System.currentTimeMillis() - 1000;
        assertEquals("/jsp/stockadjustment/stockAdjustmentSaved.jsp", new StockAdjustmentPrintCtrl().process(
            joined("quickproduct", "/stockAdjustmentPrint"), view, request, null).getPath());
        String xml = reportXml(start);
        // The XML is the assertion message, so a failure shows what the report held.
        assertTrue(xml, xml.contains("<Document>" + documentRef + "</Document>"));
        assertTrue(xml, xml.contains("<Product>480003</Product>"));
        assertTrue(xml, xml.contains("<Reason>SA3</Reason>"));
    }

    /** The report XML of the newest "stockAdjustmentsPrint" run since start. */
    private static String reportXml(long start) throws Exception {
        File newest = null;
        // Only java.io.tmpdir is scanned, and only files named for this report and dated no
        // earlier than start count; on equal times the first one seen is kept.
        for (File f : new File(System.getProperty("java.io.tmpdir")).listFiles()) {
            if (f.getName().startsWith("stockAdjustmentsPrint_xml") && f.lastModified() >= start
                && (newest == null || f.lastModified() > newest.lastModified())) {
                newest = f;
            }
        }
        // An empty string when nothing matched, so the contains checks fail with an empty message
        // instead of throwing.
        return newest == null ? "" : new String(Files.readAllBytes(newest.toPath()), "UTF-8");
    }

    @After
    public void removeTestRows() throws Exception {
        Connection c = connection();
        try {
            Statement s = c.createStatement();
            // Only movements of this product newer than the recorded maximum go; earlier rows of
            // the same product are kept.
            s.executeUpdate("DELETE FROM STOCK_MOVEMENT WHERE PROD_ID = 4803 AND SMOV_ID > " + lastMovement);
            s.executeUpdate("DELETE FROM STOCK WHERE PROD_ID = 4803 AND STCK_ID > " + lastStock);
            // The quantity read before the test is written back to row 4801.
            s.executeUpdate("UPDATE STOCK SET STCK_QTY = " + stockBefore + " WHERE STCK_ID = 4801");
        } finally {
            c.close();
        }
    }

    /** The mapping of PATH in the Struts config file FILE ("quickproduct" or "stock"), as the web app joins it. */
    private static ActionMapping joined(String file, String path) throws Exception {
        // Turns a short name into the config file name, e.g. "quickproduct" into
        // struts-config-quickproduct.xml.
        return StrutsMappings.of("struts-config-" + file + ".xml", path);
    }

    private static Connection connection() throws Exception {
        return DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
    }

    private static String string(String sql) throws Exception {
        Connection c = connection();
        try {
            ResultSet rs = c.createStatement().executeQuery(sql);
            // The first column of the first row, or null when the query finds no row.
            return rs.next() ? rs.getString(1) : null;
        } finally {
            c.close();
        }
    }

    /** Attributes (and parameters) of a request or session kept in maps; a request hands out the session. */
    private static class MapHandler implements InvocationHandler {
        private final Map attributes;
        private final HttpSession session;
        /**
         * Null for the session proxy; only the request handler is given the parameters map.
         */
        private final Map parameters;

        MapHandler(Map attributes, HttpSession session, Map parameters) {
            this.attributes = attributes;
            this.session = session;
            this.parameters = parameters;
        }

        /**
         * Chooses by method name alone; any other method returns null, which for a method
         * returning a primitive makes the proxy throw NullPointerException.
         */
        public Object invoke(Object proxy, Method method, Object[] args) {
            String name = method.getName();
            if (name.equals("getSession")) {
                return session;
            } else if (name.equals("getParameter")) {
                return parameters.get(args[0]);
            } else if (name.equals("getAttributeNames")) {
                // The key set is copied first, so setting or removing attributes later does not
                // disturb an enumeration already handed out.
                return java.util.Collections.enumeration(new java.util.ArrayList(attributes.keySet()));
            } else if (name.equals("getAttribute")) {
                return attributes.get(args[0]);
            } else if (name.equals("setAttribute")) {
                attributes.put(args[0], args[1]);
            } else if (name.equals("removeAttribute")) {
                attributes.remove(args[0]);
            } else if (name.equals("getLocale")) {
                return Locale.UK;
            } else if (name.equals("hashCode")) {
                // Identity hash code and equality let the proxies serve as map keys; returning
                // null here would throw on unboxing.
                return System.identityHashCode(proxy);
            } else if (name.equals("equals")) {
                return proxy == args[0];
            }
            // Also the result of setAttribute and removeAttribute, which return nothing.
            return null;
        }
    }
}
