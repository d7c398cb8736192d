/*
 * Runs four stock report actions end to end against a live database. Each test inserts its own
 * rows with fixed ids, runs the report's display action and expects /Success, fills the view, runs
 * the report action, and reads back the XML that run wrote to the temp directory. Requests,
 * sessions and responses are dynamic proxies over MapHandler. Before each test, logOnToStore puts
 * a user container for org unit 1 into the session, so every action sees the same logged-on store.
 * removeTestRows runs both before and after each test. Report XML is found by the newest file
 * name, so the tests rely on running one at a time.
 */
package com.cytelin.v21.star.maintenance.application.reportsstock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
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
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import org.apache.commons.validator.Validator;
import org.apache.commons.validator.ValidatorResources;
import org.apache.struts.Globals;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessages;
import org.apache.struts.config.impl.ModuleConfigImpl;
import org.apache.struts.util.MessageResources;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import com.cytelin.v21.star.domain.reports.DailyDemandHome;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.framework.application.user.BaseUserContainer;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.logon.LogonDTOHome;
import com.cytelin.v21.star.persistence.reports.DailyDemandDTO;
import com.cytelin.v21.star.service.organisationalunit.IOrganisationalUnitService;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

/**
 * Stock group reports as the /reports module runs them in store 0001, logged on as LogonCtrl does: the
 * stock query lists the store's tea 480003 with its stock (own STOCK row 2990201 added to the rows the stock screens
 * wrote), not for another condition or another group; the retail price change report prints a price change of the
 * store's product history (own row 2990201, as product maintenance writes it) of the period asked for, not of a later
 * period, and its page refuses a date range that ends before it starts; daily demand prints this week's sales of 480003
 * per weekday (own DW_SBO_ACT_SALES row of this week, quantity 293), not for another group, and its list of all products holds 480003; product activation prints a
 * product activated in the period (own PRODUCT_HISTORY row 2990202, status 10 to 11) for its department TEA, not for
 * another group, and the new line 480002 activated (own row 2990203) for HOTDRINK.
 */
public class StockReports3Test {

    /**
     * Temporary directory handed to ReportRunnerFactory as its root. It is created once per class
     * and is not deleted here.
     */
    private static File contextRoot;
    /**
     * Proxied request rebuilt for each test by logOnToStore. Its attribute map and session are new
     * each time, so nothing a report action stores carries over to the next test.
     */
    private HttpServletRequest request;

    @BeforeClass
    public static void startContext() throws Exception {
        // The context is built only for its side effects. The returned object is not kept, so this
        // class never closes it.
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
        contextRoot = Files.createTempDirectory("reports").toFile();
        // The root is passed with a trailing separator. "/maintenance" is the same context path
        // MapHandler returns from getContextPath.
        ReportRunnerFactory.getInstance(contextRoot.getPath() + File.separator, "/maintenance");
    }

    @Before
    public void logOnToStore() throws Exception {
        // Clears the rows with this class's fixed ids first, in case an earlier run stopped before
        // its @After, so the inserts below do not meet leftovers.
        removeTestRows();
        // The session proxy is given no session of its own, so getSession on it returns null. The
        // request proxy returns this session from any getSession call, with or without the create
        // flag.
        HttpSession session = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpSession.class}, new MapHandler(new HashMap(), null));
        request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpServletRequest.class}, new MapHandler(new HashMap(), session));
        // Struts actions find the message resources and the module config on the request under
        // these Globals keys. The "report" bundle is also the one validate uses to turn error keys
        // into text.
        request.setAttribute(Globals.MESSAGES_KEY, MessageResources.getMessageResources("report"));
        request.setAttribute(Globals.MODULE_KEY, new ModuleConfigImpl("/reports"));
        // Key "1" matches the ORGU_ID and ORGU_ID_LOCATION value 1 the inserted rows use, so the
        // test rows belong to the unit the user is logged on to.
        PrimaryKey storeKey = new SimplePrimaryKey("1");
        IOrganisationalUnitService orgUnits = OrganisationalUnitServiceHome.create();
        LogonDTO logon = LogonDTOHome.create();
        logon.setLogonName("MANAGER");
        logon.setInitials("M");
        logon.setSurname("Manager");
        logon.setCurrentOrgUnit(storeKey);
        BaseUserContainer user = new BaseUserContainer();
        user.setLogonDetails(logon);
        // The store, its company and its system client are all resolved from the same key.
        user.setOrgUnit(orgUnits.findByPrimaryKey(storeKey).getOrgUnit());
        user.setCompanyOrgUnit(orgUnits.findCompany(storeKey));
        user.setSystemClientOrgUnit(orgUnits.findSystemClient(storeKey));
        // Must come last, once the user container is complete. It is kept under "USER_CONTAINER"
        // and "LOGON" for the actions called in the test.
        SessionObject.store("USER_CONTAINER", "LOGON", user, request);
    }

    @Test
    public void theStoresStockIsPrintedPerProductCategoryAndConditionForTheGroupAsked() throws Throwable {
        // Quantity 293 for product id 4803 at location 1. The report total can include other rows
        // of the same product, which is why the expected value comes from stockOf4803 rather than
        // a literal.
        update("INSERT INTO STOCK (STCK_ID, PROD_ID, ORGU_ID_LOCATION, STCK_QTY, VALC_ID_STK_COND, VALC_ID_STK_CAT, LCOUNT)"
            + " VALUES (2990201, 4803, 1, 293, 2801, 2603, 1)");
        StockQueryView view = new StockQueryView();
        // The display action runs first and must return /Success before the view is filled. A null
        // response is passed to it.
        assertEquals("/Success", new StockQueryDisplayCtrl().process(mapping(), view, request, null).getPath());
        view.setGroupTypeCode("2233");
        view.setProductGroupFrom("TEA");
        view.setProductGroupTo("TEA");
        view.setProductFrom("480003");
        view.setProductTo("480003");
        // Group and product ranges are each narrowed to a single value, so a correct report lists
        // 480003 with group TEA.
        String xml = reportXml(new StockQueryCtrl().process(mapping(), view, request, response()), "stockquery");
        assertTrue(xml, xml.contains("<Sku>480003</Sku>"));
        assertTrue(xml, xml.contains("<GroupCode>TEA</GroupCode>"));
        assertTrue(xml, xml.contains("<Category>SALEABLE</Category>"));
        // Whitespace is stripped so line breaks inside the element do not stop the match. The
        // pattern lets other characters surround the expected whole number, such as a decimal
        // part.
        assertTrue(xml, xml.replaceAll("\\s", "").matches("(?s).*<Stock>[^<]*" + stockOf4803() + "[^<]*</Stock>.*"));

        // Each negative case changes one filter from the passing run, so a missing row is due to
        // that filter. The condition is reset to empty before the group range is changed.
        view.setStockCondition("DAMAGED");
        assertTrue(reportXml(new StockQueryCtrl().process(mapping(), view, request, response()), "stockquery").indexOf("<Sku>480003</Sku>") < 0);
        view.setStockCondition("");
        view.setProductGroupFrom("ZZZ");
        view.setProductGroupTo("ZZZ");
        assertTrue(reportXml(new StockQueryCtrl().process(mapping(), view, request, response()), "stockquery").indexOf("<Sku>480003</Sku>") < 0);
    }

    @Test
    public void retailPriceChangesOfThePeriodArePrintedWithTheirOldAndNewPrice() throws Throwable {
        // Prices are inserted as text '1.2' and '1.35'. The report formats them to two decimals,
        // so 1.2 is expected as 1.20.
        update("INSERT INTO PRODUCT_HISTORY (PRHS_ID, ORGU_ID, PRHS_ACTION_CONST, PRHS_PROD_SKU, PRHS_OLD_UNIT_PRCE, PRHS_NEW_UNIT_PRCE,"
            + " PRHS_DATE_TIME, AUSR_LOGON_NAME, LCOUNT) VALUES (2990201, 1, 3, '480003', '1.2', '1.35', '2026121410000000+0000', 'K29C', 1)");
        RetailPriceChangeView view = new RetailPriceChangeView();
        assertEquals("/Success", new RetailPriceChangeDisplayCtrl().process(mapping(), view, request, null).getPath());
        view.setGroupTypeCode("2233");
        view.setProductFrom("480003");
        // A one-day range that holds the row's timestamp, which is stored as text in the form the
        // insert above uses.
        view.setDateFrom("14/12/2026");
        view.setDateTo("14/12/2026");
        String xml = reportXml(new RetailPriceChangeCtrl().process(mapping(), view, request, response()), "retailPriceChange");
        assertTrue(xml, xml.contains("<User>K29C</User>"));
        assertTrue(xml, xml.contains("<OldPrice>1.20</OldPrice>"));
        assertTrue(xml, xml.contains("<NewPrice>1.35</NewPrice>"));
        assertTrue(xml, xml.contains("<CaseCost>14.40</CaseCost>"));

        // A range starting after the row's timestamp must leave the row, and so its user K29C, out
        // of the XML.
        view.setDateFrom("15/12/2026");
        view.setDateTo("31/12/2026");
        assertTrue(reportXml(new RetailPriceChangeCtrl().process(mapping(), view, request, response()), "retailPriceChange").indexOf("K29C") < 0);
        // From after to must be refused by the page's validation. The expected text is the message
        // from the report bundle that validate assembles.
        assertEquals("Date from must not be after Date to.", validate(view, "31/12/2026", "01/12/2026"));
    }

    @Test
    public void dailyDemandPrintsThisWeeksSalesPerWeekday() throws Throwable {
        // INSERT ... SELECT takes the week number from DW_CALENDAR for the store's row of today's
        // date, so the sales row lands in the current week. If the calendar has no row for today,
        // nothing is inserted and the assertions below fail. TOT_WEEK_QTY 293 is Monday 100 plus
        // Tuesday 193.
        update("INSERT INTO DW_SBO_ACT_SALES (COMPANY_CODE, ORGU_CODE, WEEK_NO, PROD_SKU, TOT_MON_QTY, TOT_TUE_QTY, TOT_WED_QTY,"
            + " TOT_THUR_QTY, TOT_FRI_QTY, TOT_SAT_QTY, TOT_SUN_QTY, TOT_WEEK_QTY, IS_NON_TYPICAL) SELECT 'C01', '0001', CAL_WEEK,"
            + " '480003', 100, 193, 0, 0, 0, 0, 0, 293, 0 FROM DW_CALENDAR WHERE ORGU_CODE = '0001'"
            + " AND CAL_DATE = DATE_FORMAT(CURRENT_DATE, '%Y%m%d')");
        DailyDemandView view = new DailyDemandView();
        assertEquals("/Success", new DailyDemandDisplayCtrl().process(mapping(), view, request, null).getPath());
        view.setGroupTypeCode("2233");
        view.setProductFrom("480003");
        view.setProductTo("480003");
        String xml = reportXml(new DailyDemandCtrl().process(mapping(), view, request, response()), "dailydemand");
        assertTrue(xml, xml.contains("<Sku>480003</Sku>"));
        // Only the start of the element is matched, so a printed decimal part after 193 still
        // passes.
        assertTrue(xml, xml.contains("<ThisWeekTue>193"));
        assertTrue(xml, xml.contains("<ThisWeek>293"));

        // The product range stays at 480003, so an empty result comes from the group range ZZZ
        // alone.
        view.setProductGroupFrom("ZZZ");
        view.setProductGroupTo("ZZZ");
        assertTrue(reportXml(new DailyDemandCtrl().process(mapping(), view, request, response()), "dailydemand").indexOf("<Sku>480003</Sku>") < 0);
    }

    @Test
    public void allDailyDemandProductsIncludeTheStoresTea() throws Throwable {
        // Uses |= rather than stopping early, so the whole list is walked and one matching record
        // is enough. No rows are inserted here, so the test depends on 480003 already being in the
        // data.
        boolean listed = false;
        for (Object product : DailyDemandHome.create().findAll(1, -1).getRecords()) {
            listed |= "480003".equals(((DailyDemandDTO) product).getProductSku());
        }
        assertTrue(listed);
    }

    @Test
    public void productsActivatedInThePeriodArePrintedForTheGroupAsked() throws Throwable {
        // Same timestamp as the price change row, so the one-day range below covers it.
        update("INSERT INTO PRODUCT_HISTORY (PRHS_ID, ORGU_ID, PRHS_ACTION_CONST, PRHS_PROD_SKU, PRHS_OLD_PROD_STAT, PRHS_NEW_PROD_STAT,"
            + " PRHS_DATE_TIME, AUSR_LOGON_NAME, PRHS_ACTIVATED, LCOUNT) VALUES (2990202, 1, 3, '480003', '10', '11',"
            + " '2026121410000000+0000', 'K29C', '1', 1)");
        ProductActivationView view = new ProductActivationView();
        assertEquals("/Success", new ProductActivationDisplayCtrl().process(mapping(), view, request, null).getPath());
        view.setGroupTypeCode("2233");
        view.setProductGroupFrom("SPECTEA");
        view.setProductGroupTo("SPECTEA");
        view.setDateFrom("14/12/2026");
        view.setDateTo("14/12/2026");
        String xml = reportXml(new ProductActivationCtrl().process(mapping(), view, request, response()), "productactivation");
        assertTrue(xml, xml.contains("<Product>480003</Product>"));
        assertTrue(xml, xml.contains("<User>K29C</User>"));
        assertTrue(xml, xml.contains("<VatRate>20.00</VatRate>")); // VAT group S

        // the new line 480002 activated as well (own row 2990203)
        update("INSERT INTO PRODUCT_HISTORY (PRHS_ID, ORGU_ID, PRHS_ACTION_CONST, PRHS_PROD_SKU, PRHS_OLD_PROD_STAT, PRHS_NEW_PROD_STAT,"
            + " PRHS_DATE_TIME, AUSR_LOGON_NAME, PRHS_ACTIVATED, LCOUNT) VALUES (2990203, 1, 3, '480002', '10', '11',"
            + " '2026121410000000+0000', 'K29C', '1', 1)");
        // Only the group range changes after adding 480002; the date range stays as before.
        view.setProductGroupFrom("TEABAGS");
        view.setProductGroupTo("TEABAGS");
        xml = reportXml(new ProductActivationCtrl().process(mapping(), view, request, response()), "productactivation");
        assertTrue(xml, xml.contains("<Product>480002</Product>"));
        assertTrue(xml, xml.contains("<ActualMargin>-9.09</ActualMargin>")); // retail 1.10 ex VAT against unit cost 1.00

        // The ZZZ range must drop both rows. Searching for the user name checks both products at
        // once.
        view.setProductGroupFrom("ZZZ");
        view.setProductGroupTo("ZZZ");
        assertTrue(reportXml(new ProductActivationCtrl().process(mapping(), view, request, response()), "productactivation").indexOf("K29C") < 0);
    }

    /** The store's saleable, pristine stock of 480003 (own row and the rows the stock screens wrote), as the report sums it. */
    private static String stockOf4803() throws Exception {
        // Opens its own connection for each call and closes it in finally.
        Connection c = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
        try {
            // Must run after the test's insert: with no matching row, SUM returns NULL,
            // getBigDecimal gives null and intValue fails.
            java.sql.ResultSet rs = c.createStatement().executeQuery("SELECT SUM(STCK_QTY) FROM STOCK WHERE PROD_ID = 4803"
                + " AND ORGU_ID_LOCATION = 1 AND VALC_ID_STK_CAT = 2603 AND VALC_ID_STK_COND = 2801");
            rs.next();
            // intValue drops any decimal part, for example 3286.5 becomes 3286. The caller's
            // pattern allows extra characters after the number for this reason.
            return String.valueOf(rs.getBigDecimal(1).intValue());
        } finally {
            c.close();
        }
    }

    /** The page's validation (validator-rules.xml and validation.xml of the web app) as Struts runs it. */
    private String validate(RetailPriceChangeView view, String from, String to) throws Exception {
        // The dates are set on the caller's view itself, so they remain on it after the call.
        view.setDateFrom(from);
        view.setDateTo(to);
        // This path is relative to the working directory, so the test must be started from the
        // folder that holds 015_maintenance.
        String webInf = "015_maintenance/src/main/webapp/WEB-INF/";
        InputStream[] in = {new FileInputStream(webInf + "validator-rules.xml"), new FileInputStream(webInf + "validation.xml")};
        ActionMessages errors = new ActionMessages();
        // The form name selects the rules defined for that action path in validation.xml.
        Validator checked = new Validator(new ValidatorResources(in), "/processRetailPriceChangeReport");
        checked.setParameter(Validator.BEAN_PARAM, view);
        // Parameters are keyed by class name, the keys the Struts validator rules look them up by.
        // The servlet context is passed as null.
        checked.setParameter("org.apache.struts.action.ActionMessages", errors);
        checked.setParameter("javax.servlet.http.HttpServletRequest", request);
        checked.setParameter("javax.servlet.ServletContext", null);
        checked.setParameter(Validator.LOCALE_PARAM, Locale.UK);
        checked.validate();
        StringBuilder text = new StringBuilder();
        // Messages are joined without a separator, so one error yields its text alone and no error
        // yields an empty string.
        for (java.util.Iterator it = errors.get(); it.hasNext();) {
            org.apache.struts.action.ActionMessage m = (org.apache.struts.action.ActionMessage) it.next();
            text.append(MessageResources.getMessageResources("report").getMessage(Locale.UK, m.getKey(), m.getValues()));
        }
        return text.toString();
    }

    /** The report XML the run that answered the forward wrote (the newest of its name). */
    private static String reportXml(ActionForward forward, String report) throws Exception {
        // Checks first that the forward points into the reports temp area for this report. The
        // path is URL-decoded before the check, so encoded characters do not hide the match.
        assertTrue(forward.getPath(), URLDecoder.decode(forward.getPath(), "UTF-8").contains("/reports/temp/" + report + "_"));
        File newest = null;
        // Takes the most recently modified file in the JVM temp directory whose name starts with
        // the report name plus "_xml". Earlier runs of the same report leave files with that
        // prefix, hence the newest one is chosen. With no match the result is the empty string.
        for (File f : new File(System.getProperty("java.io.tmpdir")).listFiles()) {
            if (f.getName().startsWith(report + "_xml") && (newest == null || f.lastModified() > newest.lastModified())) {
                newest = f;
            }
        }
        return newest == null ? "" : new String(Files.readAllBytes(newest.toPath()), "UTF-8");
    }

    private static ActionMapping mapping() {
        ActionMapping mapping = new ActionMapping();
        mapping.setModuleConfig(new ModuleConfigImpl("/reports"));
        // The input page is where an action sends the user when its checks refuse the request.
        // Every report in this class shares the stock query page here.
        mapping.setInput("/jsp/reportsstock/stockQuery.jsp");
        // Only a "Success" forward is registered, with redirect off. The display actions' results
        // are compared with its path.
        mapping.addForwardConfig(new ActionForward("Success", "/Success", false));
        return mapping;
    }

    private static HttpServletResponse response() {
        // Keeps attributes in its own map like the request but has no session. Response methods
        // MapHandler does not know return null.
        return (HttpServletResponse) Proxy.newProxyInstance(StockReports3Test.class.getClassLoader(),
            new Class[] {HttpServletResponse.class}, new MapHandler(new HashMap(), null));
    }

    private static void update(String sql) throws Exception {
        // Each call opens and closes its own connection. Under JDBC's default auto-commit, the
        // change is committed before the actions read it.
        Connection c = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
        try {
            c.createStatement().executeUpdate(sql);
        } finally {
            c.close();
        }
    }

    @After
    public void removeTestRows() throws Exception {
        // The STOCK and PRODUCT_HISTORY deletes use this class's fixed ids. The DW_SBO_ACT_SALES
        // row has no id, so it is found by SKU and the weekly total 293 the test inserts.
        update("DELETE FROM STOCK WHERE STCK_ID = 2990201");
        update("DELETE FROM PRODUCT_HISTORY WHERE PRHS_ID IN (2990201, 2990202, 2990203)");
        update("DELETE FROM DW_SBO_ACT_SALES WHERE PROD_SKU = '480003' AND TOT_WEEK_QTY = 293");
    }

    /** Attributes of a request or session kept in a map; a request hands out the session and "/maintenance". */
    private static class MapHandler implements InvocationHandler {
        /**
         * Backs getAttribute, setAttribute and removeAttribute. A new HashMap per proxy keeps
         * request and session attributes apart.
         */
        private final Map attributes;
        /**
         * Returned from getSession. It is null for the session proxy itself and for responses.
         */
        private final HttpSession session;

        MapHandler(Map attributes, HttpSession session) {
            this.attributes = attributes;
            this.session = session;
        }

        public Object invoke(Object proxy, Method method, Object[] args) {
            // Dispatch is by method name only, so overloads such as getSession() and
            // getSession(boolean) get the same answer.
            String name = method.getName();
            if (name.equals("getSession")) {
                return session;
            } else if (name.equals("getContextPath")) {
                return "/maintenance";
            } else if (name.equals("getParameterMap")) {
                return new HashMap();
            } else if (name.equals("getAttribute")) {
                return attributes.get(args[0]);
            } else if (name.equals("setAttribute")) {
                attributes.put(args[0], args[1]);
            } else if (name.equals("removeAttribute")) {
                attributes.remove(args[0]);
            } else if (name.equals("getLocale")) {
                return Locale.UK;
            } else if (name.equals("hashCode")) {
                // hashCode and equals use identity, so the proxy can serve as a map key or be
                // compared with itself.
                return System.identityHashCode(proxy);
            } else if (name.equals("equals")) {
                return proxy == args[0];
            }
            // Every other method returns null, including the void setters after they act.
            return null;
        }
    }
}
