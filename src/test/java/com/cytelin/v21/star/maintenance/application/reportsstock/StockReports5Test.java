/*
 * Drives the stock report controllers of the /reports module end to end against a live MariaDB
 * database and checks the XML each report run leaves in the system temp directory. Each test
 * inserts its own rows through update and logs a manager onto store 1 through request and session
 * proxies backed by maps. It then calls a Display controller to prepare the view, fills the view,
 * calls the report controller and reads the newest matching XML with reportXml. validate runs the
 * page's Commons Validator rules outside Struts and returns the resolved messages. removeTestRows
 * runs before and after every test, so the fixed row IDs do not meet rows left by a failed run.
 */
package com.cytelin.v21.star.maintenance.application.reportsstock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.io.FileInputStream;
import java.io.InputStream;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.validator.Validator;
import org.apache.commons.validator.ValidatorResources;
import org.apache.struts.action.ActionMessages;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import org.apache.struts.Globals;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.config.impl.ModuleConfigImpl;
import org.apache.struts.util.MessageResources;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.framework.application.user.BaseUserContainer;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.logon.LogonDTOHome;
import com.cytelin.v21.star.service.organisationalunit.IOrganisationalUnitService;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

/**
 * Fuel inventory report as the /reports module runs it in store 0001: the forecourt positions of the unleaded
 * petrol 2302 in tank 3141 that tank gauging closed (own STOCK_POSITION rows 2990501 of 10/11/2026 and 2990502 of
 * 11/11/2026, a delivery of 500 on the second): the detail of 11/11/2026 prints the second with the first as its opening
 * stock, the delivery, book and dipped stock and their difference; a date range that ends before it starts is refused by
 * the page's validation. Product delivery: an own delivery note K29L-DN1 of FRESH1 (DELIVERY_NOTE 2990501, one line of
 * 480003 without an order line) is found by supplier and dates and printed with its line; an unknown number is refused.
 */
public class StockReports5Test {

    /**
     * Only used to give ReportRunnerFactory its base path once per class.
     */
    private static File contextRoot;
    /**
     * Rebuilt before each test, so attributes one test sets, such as searchButton, never reach the
     * next.
     */
    private HttpServletRequest request;

    @BeforeClass
    public static void startContext() throws Exception {
        // Loaded once for the whole class, before any service home or controller is used; the
        // returned context is not kept in a field.
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
        contextRoot = Files.createTempDirectory("reports").toFile();
        // The base path ends in a file separator, and the context path is the same /maintenance
        // that MapHandler returns for getContextPath.
        ReportRunnerFactory.getInstance(contextRoot.getPath() + File.separator, "/maintenance");
    }

    @Before
    public void logOnToStore() throws Exception {
        // Clears rows an aborted earlier run may have left, since every insert below reuses fixed
        // IDs and could otherwise fail on duplicate keys.
        removeTestRows();
        // The session proxy gets no session of its own; only the request proxy hands one out
        // through getSession.
        HttpSession session = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpSession.class}, new MapHandler(new HashMap(), null));
        request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpServletRequest.class}, new MapHandler(new HashMap(), session));
        // Struts reads the message bundle and the module through these request keys; the report
        // bundle is also the one validate uses to resolve error keys.
        request.setAttribute(Globals.MESSAGES_KEY, MessageResources.getMessageResources("report"));
        request.setAttribute(Globals.MODULE_KEY, new ModuleConfigImpl("/reports"));
        // Store key 1 drives both the logon's current org unit and the three org-unit lookups
        // below, so the user belongs to the store, its company and its system client.
        PrimaryKey storeKey = new SimplePrimaryKey("1");
        IOrganisationalUnitService orgUnits = OrganisationalUnitServiceHome.create();
        LogonDTO logon = LogonDTOHome.create();
        logon.setLogonName("MANAGER");
        logon.setInitials("M");
        logon.setSurname("Manager");
        logon.setCurrentOrgUnit(storeKey);
        BaseUserContainer user = new BaseUserContainer();
        user.setLogonDetails(logon);
        user.setOrgUnit(orgUnits.findByPrimaryKey(storeKey).getOrgUnit());
        user.setCompanyOrgUnit(orgUnits.findCompany(storeKey));
        user.setSystemClientOrgUnit(orgUnits.findSystemClient(storeKey));
        // The finished container is handed over with the request, whose proxy passes on the
        // session built above.
        SessionObject.store("USER_CONTAINER", "LOGON", user, request);
    }

    @Test
    public void closedForecourtPositionsArePrintedWithTheirOpeningStockAndDifference() throws Throwable {
        // The earlier position only supplies the opening stock of 14000; its book and reported
        // quantities are equal, so it has no difference of its own.
        position(2990501, "2026111023000000+0000", 14000, 14000);
        // Book 14500 against reported 14450 gives the expected difference 14450 - 14500 = -50.
        position(2990502, "2026111123000000+0000", 14500, 14450);
        // The movement of 500 hangs on the second position (STPO_ID 2990502), so it counts as that
        // day's deliveries: 14000 opening + 500 = 14500 closing book stock.
        update("INSERT INTO STOCK_PSTN_MVMT (STPM_ID, STPO_ID, SMTY_ID, STPM_QTY, STPM_VALUE, LCOUNT) VALUES (2990501, 2990502, 2504, 500, 0, 1)");
        FuelInventoryView view = new FuelInventoryView();
        // Runs the display step before the form is filled; its answer is the mapping's Success
        // forward, here with a null response.
        assertEquals("/Success", new FuelInventoryDisplayCtrl().process(mapping(), view, request, null).getPath());
        view.setDateFrom("11/11/2026");
        view.setDateTo("11/11/2026");
        // Report type 1 yields the fuelinventorydetail report that is read back below.
        view.setRadioReportType("1");
        // All whitespace is stripped, so the tag sequences below match back to back however the
        // XML is indented.
        String xml = reportXml(new FuelInventoryCtrl().process(mapping(), view, request, response()), "fuelinventorydetail")
            .replaceAll("\\s", "");
        assertTrue(xml, xml.contains("<ReconciledDate>11/11/2026</ReconciledDate><LocationRef>TANK1</LocationRef>"));
        // Each number may carry a decimal point and zeros, so 500, 500.0 and 500.00 all match.
        assertTrue(xml, xml.matches("(?s).*<ReconciledDate>11/11/2026</ReconciledDate>.*<OpeningStock>14000[.0]*</OpeningStock>"
            + "<Deliveries>500[.0]*</Deliveries>.*<ClosingBookStock>14500[.0]*</ClosingBookStock>"
            + "<ClosingPhysicalStock>14450[.0]*</ClosingPhysicalStock><Difference>-50[.0]*</Difference>.*"));
        // The first position lies before the range, so it must not appear as a row of its own.
        assertTrue(xml, xml.indexOf("<ReconciledDate>10/11/2026</ReconciledDate>") < 0);


        // validate writes both dates into the view, so this reversed range replaces the dates the
        // report ran with.
        assertEquals("Date from must not be after Date to.", validate(view, "/processFuelInventoryReport", "12/11/2026", "11/11/2026"));
        // An ordered range yields no messages, so the joined text is empty.
        assertEquals("", validate(view, "/processFuelInventoryReport", "11/11/2026", "12/11/2026"));
    }

    @Test
    public void aBlankDateFromPrintsTheDetailFromTheFirstPosition() throws Throwable {
        // With only this one position and a blank start date, the report still has to begin at it
        // and print its row.
        position(2990501, "2026111123000000+0000", 14500, 14450);
        FuelInventoryView view = new FuelInventoryView();
        assertEquals("/Success", new FuelInventoryDisplayCtrl().process(mapping(), view, request, null).getPath());
        view.setDateFrom("");
        view.setDateTo("11/11/2026");
        view.setRadioReportType("1");
        String xml = reportXml(new FuelInventoryCtrl().process(mapping(), view, request, response()), "fuelinventorydetail")
            .replaceAll("\\s", "");
        assertTrue(xml, xml.contains("<ReconciledDate>11/11/2026</ReconciledDate><LocationRef>TANK1</LocationRef>"));
    }

    @Test
    public void aDeliveryNoteIsFoundAndPrintedWithItsLines() throws Throwable {
        // The note's supplier and delivery day are what the search below must match; org unit 1 is
        // the logged-on store.
        update("INSERT INTO DELIVERY_NOTE (DELN_ID, DELN_NUMBER, DELN_DELIVERY_DATE, SUPP_ID, ORGU_ID, DELN_GOODSIN_NO, LCOUNT)"
            + " VALUES (2990501, 'K29L-DN1', '2026-11-11 10:00:00', 4601, 1, 'GRN-K29L', 1)");
        // First line: 24 units at 1.25 with no order link, so the report prints --- for its order
        // cost and a delivery total of 24 × 1.25 = 30.0.
        update("INSERT INTO DELIVERY_NOTE_LINE (DENL_ID, DELN_ID, DENL_LINE_NO, PROD_ID, SUPP_ID, DENL_REC_UNITS, DENL_COST_PRICE,"
            + " DENL_CONTENTS, LCOUNT) VALUES (2990501, 2990501, 1, 4803, 4601, 24, 1.25, 12, 1)");
        // a line received against an order line as Orders > Add saves it: the price of its case, no unit cost
        update("INSERT INTO PURCHASE_HEADER (PORD_ID, PORD_PREFIX, PORD_NUMBER, LCOUNT) VALUES (2990502, 0, 2990502, 1)");
        // Order line of 3 cases at 14.40 each, valued 3 × 14.40 = 43.20, which the report shows
        // against the linked delivery line.
        update("INSERT INTO PURCHASE_LINE (PORL_ID, PORD_ID, PORL_LINE_NUMBER, PROD_ID, PORL_ORDER_QTY, UNOM_ID, PORL_CONTENTS_QTY,"
            + " PORL_PRICE_PER_UOM, PORL_LINE_VALUE, LCOUNT) VALUES (2990502, 2990502, 1, 4801, 3, 2251, 12, 14.40, 43.20, 1)");
        update("INSERT INTO DELIVERY_NOTE_LINE (DENL_ID, DELN_ID, DENL_LINE_NO, PROD_ID, SUPP_ID, DENL_REC_UNITS, DENL_COST_PRICE,"
            + " DENL_CONTENTS, LCOUNT) VALUES (2990502, 2990501, 2, 4801, 4601, 2, 14.40, 12, 1)");
        // This link is the only tie between the second delivery line and the order line, and the
        // OrderCaseCost 14.40 check depends on it.
        update("INSERT INTO DENL_POL_LINK (DNPL_ID, DENL_ID, PORL_ID, DNPL_QTY_RECEIVED, LCOUNT) VALUES (2990502, 2990502, 2990502, 2, 1)");
        ProductDeliveryView view = new ProductDeliveryView();
        // Given in lower case; the assertions below expect the search to find the note all the
        // same.
        view.setSupplierCode("fresh1");
        view.setDateFrom("11/11/2026");
        view.setDateTo("11/11/2026");
        // MapHandler serves getParameter from the attribute map, so this attribute also reads as
        // the request parameter searchButton.
        request.setAttribute("searchButton", "Search");
        // A search answers with the results forward and fills the view's delivery list.
        assertEquals("/results", new ProductDeliveryDisplayCtrl().process(mapping(), view, request, null).getPath());
        assertEquals(1, view.getDeliveries().size());
        assertEquals("K29L-DN1", view.getDeliveries().get(0).getNumber());
        // This call overwrites the view's dates with a reversed range, so they are put back before
        // the report run.
        assertEquals("Date from must not be after Date to.", validate(view, "/viewProductDeliveryReport", "12/11/2026", "11/11/2026"));
        view.setDateFrom("11/11/2026");
        view.setDateTo("11/11/2026");

        // The report is picked by note number; the supplier and dates set above stay on the view.
        view.setDeliveryNoteNumber("K29L-DN1");
        String xml = reportXml(new ProductDeliveryCtrl().process(mapping(), view, request, response()), "productDelivery")
            .replaceAll("\\s", "");
        // With all whitespace removed, the supplier name reads without its spaces.
        assertTrue(xml, xml.contains("<Supplier>FreshFoodsLtd</Supplier><GoodsReceivedNumber>GRN-K29L</GoodsReceivedNumber>"));
        assertTrue(xml, xml.contains("<Product>480003</Product>"));
        assertTrue(xml, xml.contains("<OrderCaseCost>---</OrderCaseCost>"));
        // 14\.40* accepts 14.4, 14.40 and so on, however many trailing zeros the report writes.
        assertTrue(xml, xml.matches("(?s).*<OrderCaseCost>14\\.40*</OrderCaseCost><OrderQuantity>3</OrderQuantity>"
            + "<OrderTotal>43\\.20*</OrderTotal>.*"));
        assertTrue(xml, xml.matches("(?s).*<DeliveryQuantity>24</DeliveryQuantity><DeliveryTotal>30\\.0*</DeliveryTotal>.*"));

        view.setDeliveryNoteNumber("K29L-NONE");
        // An unknown number gives back the mapping's input page instead of a report forward.
        assertEquals("/jsp/reportsstock/fuelInventory.jsp",
            new ProductDeliveryCtrl().process(mapping(), view, request, response()).getPath());
    }

    /**
     * Inserts a position for product 2302 in location 3141 of org unit 1; the date string serves
     * as position, created and amended time, and qty and reported become book and dipped stock.
     */
    private static void position(int id, String date, int qty, int reported) throws Exception {
        update("INSERT INTO STOCK_POSITION (STPO_ID, PROD_ID, ORGU_ID_LOCATION, LOCN_ID, UNOM_ID, VALC_ID_TYPE, VALC_ID_STATUS,"
            + " STPO_DATE, STPO_QTY, STPO_QTY_REPORTED, STPO_CREATED, STPO_AMENDED, LCOUNT, VALC_ID_STK_CAT, VALC_ID_STK_COND,"
            + " VALC_ID_ACNT_MTHD, STPO_OWN_KEY_TYPE, STPO_OWNER_KEY) VALUES (" + id + ", 2302, 1, 3141, 2252, 3131, 3137, '" + date
            + "', " + qty + ", " + reported + ", '" + date + "', '" + date + "', 1, 2603, 2801, 70401, 0, 1)");
    }

    /** The page's validation (validator-rules.xml and validation.xml of the web app) as Struts runs it. */
    private String validate(Object view, String form, String from, String to) throws Exception {
        // PropertyUtils works for any view with dateFrom and dateTo properties; the view keeps the
        // new values afterwards.
        PropertyUtils.setProperty(view, "dateFrom", from);
        PropertyUtils.setProperty(view, "dateTo", to);
        // Resolved against the working directory, so the test has to run from the directory that
        // contains 015_maintenance.
        String webInf = "015_maintenance/src/main/webapp/WEB-INF/";
        InputStream[] in = {new FileInputStream(webInf + "validator-rules.xml"), new FileInputStream(webInf + "validation.xml")};
        ActionMessages errors = new ActionMessages();
        // The form name picks the validation.xml form whose rules run, e.g.
        // /processFuelInventoryReport for the fuel page.
        Validator checked = new Validator(new ValidatorResources(in), form);
        checked.setParameter(Validator.BEAN_PARAM, view);
        // Commons Validator hands parameters to rule methods by the class names of their
        // arguments, so these keys must be the full class names the Struts rules declare.
        checked.setParameter("org.apache.struts.action.ActionMessages", errors);
        checked.setParameter("javax.servlet.http.HttpServletRequest", request);
        checked.setParameter("javax.servlet.ServletContext", null);
        checked.setParameter(Validator.LOCALE_PARAM, Locale.UK);
        checked.validate();
        MessageResources messages = MessageResources.getMessageResources("report");
        StringBuilder text = new StringBuilder();
        // Messages of all properties are joined with no separator; with one failing rule the text
        // is exactly that rule's message.
        for (java.util.Iterator it = errors.get(); it.hasNext();) {
            org.apache.struts.action.ActionMessage m = (org.apache.struts.action.ActionMessage) it.next();
            text.append(messages.getMessage(Locale.UK, m.getKey(), m.getValues()));
        }
        return text.toString();
    }

    /** The report XML the run that answered the forward wrote (the newest of its name). */
    private static String reportXml(ActionForward forward, String report) throws Exception {
        // The forward is URL-decoded and must point at this report's temp output before its XML is
        // looked for.
        assertTrue(forward.getPath(), URLDecoder.decode(forward.getPath(), "UTF-8").contains("/reports/temp/" + report + "_"));
        File newest = null;
        // Scans java.io.tmpdir, not contextRoot, and keeps the most recently modified file whose
        // name starts with the report name and _xml.
        for (File f : new File(System.getProperty("java.io.tmpdir")).listFiles()) {
            if (f.getName().startsWith(report + "_xml") && (newest == null || f.lastModified() > newest.lastModified())) {
                newest = f;
            }
        }
        // With no such file the result is empty, so the caller's assertions fail and show the
        // empty text.
        return newest == null ? "" : new String(Files.readAllBytes(newest.toPath()), "UTF-8");
    }

    /**
     * A fresh mapping per call: its input is the page path a refused report returns, and Success
     * and results are the forwards the display controllers answer with.
     */
    private static ActionMapping mapping() {
        ActionMapping mapping = new ActionMapping();
        mapping.setModuleConfig(new ModuleConfigImpl("/reports"));
        mapping.setInput("/jsp/reportsstock/fuelInventory.jsp");
        mapping.addForwardConfig(new ActionForward("Success", "/Success", false));
        mapping.addForwardConfig(new ActionForward("results", "/results", false));
        return mapping;
    }

    /**
     * A map-backed proxy with no session; calls it does not handle return null.
     */
    private static HttpServletResponse response() {
        return (HttpServletResponse) Proxy.newProxyInstance(StockReports5Test.class.getClassLoader(),
            new Class[] {HttpServletResponse.class}, new MapHandler(new HashMap(), null));
    }

    private static void update(String sql) throws Exception {
        // Each statement opens its own connection in JDBC's default auto-commit mode, so the
        // controllers' own connections see the rows at once.
        Connection c = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
        try {
            c.createStatement().executeUpdate(sql);
        } finally {
            c.close();
        }
    }

    @After
    public void removeTestRows() throws Exception {
        // Dependent rows go first: movement before position, link before order and delivery lines,
        // lines before their headers.
        update("DELETE FROM STOCK_PSTN_MVMT WHERE STPM_ID = 2990501");
        update("DELETE FROM DENL_POL_LINK WHERE DNPL_ID = 2990502");
        update("DELETE FROM PURCHASE_LINE WHERE PORL_ID = 2990502");
        update("DELETE FROM PURCHASE_HEADER WHERE PORD_ID = 2990502");
        update("DELETE FROM DELIVERY_NOTE_LINE WHERE DENL_ID IN (2990501, 2990502)");
        update("DELETE FROM DELIVERY_NOTE WHERE DELN_ID = 2990501");
        update("DELETE FROM STOCK_POSITION WHERE STPO_ID IN (2990501, 2990502)");
    }

    /** Attributes (and parameters) of a request or session kept in a map; a request hands out the session and "/maintenance". */
    private static class MapHandler implements InvocationHandler {
        /**
         * Shared by getAttribute, getParameter, setAttribute and removeAttribute.
         */
        private final Map attributes;
        private final HttpSession session;

        MapHandler(Map attributes, HttpSession session) {
            this.attributes = attributes;
            this.session = session;
        }

        /**
         * Dispatches on the method name alone, so every getSession overload returns the stored
         * session.
         */
        public Object invoke(Object proxy, Method method, Object[] args) {
            String name = method.getName();
            if (name.equals("getSession")) {
                return session;
            } else if (name.equals("getContextPath")) {
                return "/maintenance";
            } else if (name.equals("getParameterMap")) {
                return new HashMap();
            } else if (name.equals("getAttribute") || name.equals("getParameter")) {
                // args[0] is the name; an unknown name gives null.
                return attributes.get(args[0]);
            } else if (name.equals("setAttribute")) {
                attributes.put(args[0], args[1]);
            } else if (name.equals("removeAttribute")) {
                attributes.remove(args[0]);
            } else if (name.equals("getLocale")) {
                return Locale.UK;
            } else if (name.equals("hashCode")) {
                // Identity hashCode and equals let a proxy sit in hash-based collections without
                // reaching the attribute map.
                return System.identityHashCode(proxy);
            } else if (name.equals("equals")) {
                return proxy == args[0];
            }
            // setAttribute, removeAttribute and every unlisted method end up returning null.
            return null;
        }
    }
}
