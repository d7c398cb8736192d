/*
 * Runs two margin report controllers end to end against a live database and checks the XML each
 * report writes, not the rendered page. Class setup starts the Spring context and the report
 * runner once. Before each test a proxied request and session, each backed by a MapHandler map,
 * get a logged-on store user, and leftover rows are deleted. Each test inserts its rows through
 * update, runs the display controller to prime the view, sets criteria, runs the report controller
 * and passes its forward to reportXml, which reads the newest matching XML file from the temporary
 * directory. validate replays the web app's commons-validator rules on a view, and removeTestRows
 * runs again after each test.
 */
package com.cytelin.v21.star.maintenance.application.reportssales;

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
import java.sql.ResultSet;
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
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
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
 * Branch profit margin ("branchProfitMargin") and daily department margin ("salesDailyDeptMarginReport") as they run in
 * store 0001, logged on as LogonCtrl does, with the web app's Spring context (the daily department margin DAO on its
 * sql_mode=ORACLE connection) and the report runner of jack-config.xml, over own data warehouse rows (removed
 * afterwards). Branch profit margin: own product sales of 480002 (department TEA, level HOT of the "Department
 * Profitability" structure) on 06/02/2024, one more on 07/02/2024 outside the dates: gross sales less refunds, gross
 * profit, VAT and nett profit of the level; a date range ending before it starts is refused by the page's validation.
 * Daily department margin: own group sales of department M29D under SALES on Monday 02/03/2026 and Tuesday 03/03/2026
 * (week 2026/10) and one in the next week: each day in its weekday column, the week's total and nett profit; week from
 * after week to is refused.
 */
public class SalesMarginReportsTest {
    /**
     * Rebuilt before every test; validate and every controller read and write attributes through
     * this one proxied request, so messages a controller stores can be read back from it.
     */
    private HttpServletRequest request;

    @BeforeClass
    public static void startContext() throws Exception {
        // Built once per class and never stored in a field; only its construction is used here.
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
        // A fresh temporary directory stands in as the web app's root; the runner gets its path
        // with a trailing separator and the same context path that MapHandler reports for the
        // request.
        File contextRoot = Files.createTempDirectory("reports").toFile();
        ReportRunnerFactory.getInstance(contextRoot.getPath() + File.separator, "/maintenance");
    }

    @Before
    public void logOnToStore() throws Exception {
        // The session proxy has its own attribute map and no nested session, so calling getSession
        // on it returns null.
        HttpSession session = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpSession.class}, new MapHandler(new HashMap(), null));
        // The request proxy uses a separate map and hands out the session above, so request and
        // session attributes never mix.
        request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpServletRequest.class}, new MapHandler(new HashMap(), session));
        // Struts code that looks up the message resources or module config by these keys finds the
        // report bundle and the "/reports" module, the same module that mapping() uses.
        request.setAttribute(Globals.MESSAGES_KEY, MessageResources.getMessageResources("report"));
        request.setAttribute(Globals.MODULE_KEY, new ModuleConfigImpl("/reports"));
        // This key is the store's organisational unit; it fills the logon's current unit and all
        // three lookups below.
        PrimaryKey storeKey = new SimplePrimaryKey("1");
        IOrganisationalUnitService orgUnits = OrganisationalUnitServiceHome.create();
        LogonDTO logon = LogonDTOHome.create();
        logon.setLogonName("MANAGER");
        logon.setInitials("M");
        logon.setSurname("Manager");
        logon.setCurrentOrgUnit(storeKey);
        BaseUserContainer user = new BaseUserContainer();
        user.setLogonDetails(logon);
        // The store, its company and its system client all come from the organisational unit
        // service, so the store's row must already exist in the database.
        user.setOrgUnit(orgUnits.findByPrimaryKey(storeKey).getOrgUnit());
        user.setCompanyOrgUnit(orgUnits.findCompany(storeKey));
        user.setSystemClientOrgUnit(orgUnits.findSystemClient(storeKey));
        // The controllers find the logged-on user through the request, so this must happen before
        // any controller runs.
        SessionObject.store("USER_CONTAINER", "LOGON", user, request);
        // Clearing first means rows left behind by a run that stopped before its @After cannot
        // duplicate or add to this test's figures.
        removeTestRows();
    }

    @Test
    public void marginsArePrintedPerDepartmentForThePeriod() throws Throwable {
        // The second row falls one day after the asked day and must stay out of the report; only
        // the first row feeds the figures checked below.
        update("INSERT INTO DW_PRODUCT_SALES (COMPANY_CODE, ORGU_CODE, SELC_CODE, PROD_SKU, PROD_NAME, PRGP_DEPT_CODE, CAL_DATE,"
            + " TOT_GROSS_SALES, TOT_GROSS_REFUND, TOT_SALES_TAX, TOT_REFUND_TAX, TOT_NETT_SCOS, TOT_NETT_RCOS) VALUES"
            + " ('C01', '0001', 'M29A', '480002', 'Green tea 40', 'TEA', '20240206', 20.00, 2.00, 3.00, 0.30, 8.00, 1.00),"
            + " ('C01', '0001', 'M29A', '480002', 'Green tea 40', 'TEA', '20240207', 50.00, 0, 5.00, 0, 20.00, 0)");
        // The display controller runs first, with no response, to prepare the view the way the
        // page does before any criteria are entered.
        BranchProfitMarginView branch = new BranchProfitMarginView();
        assertEquals("/Success", new BranchProfitMarginDisplayCtrl().process(mapping(), branch, request, null).getPath());
        branch.setRadioReportType(1);
        branch.setDateFrom("06/02/2024");
        branch.setDateTo("06/02/2024");
        branch.setProductGroupFrom("HOT");
        branch.setProductGroupTo("HOT");
        // An empty string means the validator added no messages for these dates and this group
        // range.
        assertEquals("", validate(branch, "/processBranchProfitMarginReport"));
        // The time is taken just before the report runs, so reportXml skips XML files left by
        // earlier runs.
        long start = System.currentTimeMillis();
        String xml = reportXml("branchProfitMargin", start, new BranchProfitMarginCtrl().process(mapping(), branch, request, response()));
        // gross 20 - 2 = 18; gross profit 18 - 8 + 1 = 11; VAT 3 - 0.3 = 2.7; nett profit 11 - 2.7 = 8.3
        assertTrue(xml, xml.contains("<Dept>FOOD</Dept>\n      <DeptLevel>HOT</DeptLevel>\n      <Description>Hot drinks</Description>\n"
            + "      <GrossSales>18</GrossSales>\n      <GrossProfit>11</GrossProfit>\n      <VAT>2.7</VAT>\n      <NettProfit>8.3</NettProfit>"));
        // Counts closing Line tags. split with limit -1 keeps trailing empty parts, so
        // "a</Line>b</Line>" gives three parts and a count of two; an output with one part has no
        // lines.
        assertEquals(xml, 1, xml.split("</Line>", -1).length - 1);
        // Moving the start one day past the end reverses the range; the form is only validated
        // again, not run.
        branch.setDateFrom("07/02/2024");
        assertEquals("Date from must not be after Date to.", validate(branch, "/processBranchProfitMarginReport"));

        // A structure type 2 row places M29D under the SALES level, so the daily report can place
        // the group sales that follow.
        update("INSERT INTO DW_PRODUCT_GROUP (STRUCTURE_TYPE, STRUCTURE_NAME, LVL1_CODE, LVL3_CODE, LVL4_CODE, LVL5_CODE, LVL5_NAME)"
            + " VALUES (2, 'M29A margin', 'ALL', 'SALES', 'M29L', 'M29D', 'Test department')");
        // Two rows fall on the Monday and Tuesday of week 10; the third falls in week 11 and must
        // be left out of a week 10 run.
        update("INSERT INTO DW_GROUP_SALES (COMPANY_CODE, ORGU_CODE, CAL_DATE, PRGP_GROUP_CODE, PRGP_LEVEL, PRGP_GROUP_NAME,"
            + " TOT_GROSS_SALES, TOT_GROSS_REFUND, TOT_SALES_TAX, TOT_REFUND_TAX, TOT_NETT_SCOS, TOT_NETT_RCOS) VALUES"
            + " ('C01', '0001', '20260302', 'M29D', 1, 'Test department', 10.00, 1.00, 1.50, 0.15, 4.00, 0.40),"
            + " ('C01', '0001', '20260303', 'M29D', 1, 'Test department', 5.00, 0, 1.00, 0, 2.00, 0),"
            + " ('C01', '0001', '20260309', 'M29D', 1, 'Test department', 99.00, 0, 0, 0, 0, 0)");
        SalesDailyDeptMarginView margin = new SalesDailyDeptMarginView();
        assertEquals("/Success", new SalesDailyDeptMarginDisplayCtrl().process(mapping(), margin, request, null).getPath());
        // The same week at both ends, so only days of that week count.
        margin.setYearFrom("2026");
        margin.setWeekFrom("10");
        margin.setYearTo("2026");
        margin.setWeekTo("10");
        start = System.currentTimeMillis();
        xml = reportXml("salesDailyDeptMarginReport", start, new SalesDailyDeptMarginCtrl().process(mapping(), margin, request, response()));
        // the given SQL joins DW_CALENDAR on the date alone: each day counts once per store calendar holding that date
        int monday = calendarRows("20260302");
        int tuesday = calendarRows("20260303");
        // A Wednesday with no rows must print 0.00, which the end of the expected text checks.
        assertTrue(xml, xml.contains("<Department>M29D</Department>\n      <Name>Test department</Name>\n"
            + "      <Monday>" + new java.math.BigDecimal("9.00").multiply(new java.math.BigDecimal(monday)) + "</Monday>\n"
            + "      <Tuesday>" + new java.math.BigDecimal("5.00").multiply(new java.math.BigDecimal(tuesday)) + "</Tuesday>\n"
            + "      <Wednesday>0.00</Wednesday>"));
        // nett profit: Monday 9 - 4 + 0.4 - 1.5 + 0.15 = 4.05, Tuesday 5 - 2 - 1 = 2
        assertTrue(xml, xml.contains("<NettProfit>" + new java.math.BigDecimal("4.05").multiply(new java.math.BigDecimal(monday))
            .add(new java.math.BigDecimal("2.00").multiply(new java.math.BigDecimal(tuesday))) + "</NettProfit>"));
        // the store's expected margin of the department, kept with four decimals, prints with two
        update("INSERT INTO PRODUCT_GROUP (PRGP_ID, PRGP_CODE, PRGP_NAME, PRGP_LEVEL, ORGU_ID) VALUES (2990291, 'M29D', 'Test department', 1, 100)");
        // ORGU_ID 1 is the logon's store key, so the report can find this link for the store;
        // 32.5625 is expected to round to 32.56.
        update("INSERT INTO ORGU_PRGP_LINK (OPGL_ID, ORGU_ID, PRGP_ID, OPGL_EXPECT_MARGIN) VALUES (2990291, 1, 2990291, 32.5625)");
        start = System.currentTimeMillis();
        // Reruns the report with the link in place; the earlier output is not checked for this
        // tag.
        xml = reportXml("salesDailyDeptMarginReport", start, new SalesDailyDeptMarginCtrl().process(mapping(), margin, request, response()));
        assertTrue(xml, xml.contains("<ExpectedMargin>32.56</ExpectedMargin>"));
        // Week 11 after week 10 reverses the range; here the controller refuses it itself, without
        // going through validate.
        margin.setWeekFrom("11");
        ActionForward refused = new SalesDailyDeptMarginCtrl().process(mapping(), margin, request, response());
        // "/input" is the input path that mapping() sets, so the controller went back to its
        // input.
        assertEquals("/input", refused.getPath());
        // The controller put its messages on the request under the Struts error key; the first one
        // is resolved with the report bundle in the UK locale.
        ActionMessages errors = (ActionMessages) request.getAttribute(Globals.ERROR_KEY);
        ActionMessage error = (ActionMessage) errors.get().next();
        assertEquals("Week from must not come after Week to.",
            MessageResources.getMessageResources("report").getMessage(Locale.UK, error.getKey(), error.getValues()));
    }

    @Test
    public void theSeededDepartmentsPrintInTheDailyDepartmentMargin() throws Throwable {
        // the seed's "Sales margin" structure rows (reports-sales9-schema.sql), as db/setup.sh loads them
        for (String statement : new String(getClass().getClassLoader().getResourceAsStream("db/reports-sales9-schema.sql")
                .readAllBytes(), "UTF-8").split(";")) {
            // Splitting on semicolons gives each statement of the seed script. Only the product
            // group inserts run, each cut at INSERT so any text before it is dropped.
            if (statement.contains("INSERT INTO DW_PRODUCT_GROUP")) {
                update(statement.substring(statement.indexOf("INSERT")));
            }
        }
        // One DAIRY sale on the Wednesday of week 10 gives the seeded department something to
        // print.
        update("INSERT INTO DW_GROUP_SALES (COMPANY_CODE, ORGU_CODE, CAL_DATE, PRGP_GROUP_CODE, PRGP_LEVEL, PRGP_GROUP_NAME,"
            + " TOT_GROSS_SALES, TOT_GROSS_REFUND, TOT_SALES_TAX, TOT_REFUND_TAX, TOT_NETT_SCOS, TOT_NETT_RCOS) VALUES"
            + " ('C01', '0001', '20260304', 'DAIRY', 1, 'Dairy', 3.00, 0, 0.50, 0, 1.60, 0)");
        SalesDailyDeptMarginView margin = new SalesDailyDeptMarginView();
        assertEquals("/Success", new SalesDailyDeptMarginDisplayCtrl().process(mapping(), margin, request, null).getPath());
        margin.setYearFrom("2026");
        margin.setWeekFrom("10");
        margin.setYearTo("2026");
        margin.setWeekTo("10");
        long start = System.currentTimeMillis();
        String xml = reportXml("salesDailyDeptMarginReport", start, new SalesDailyDeptMarginCtrl().process(mapping(), margin, request, response()));
        // Only the department's presence is checked, since its placement depends on the seeded
        // structure rows.
        assertTrue(xml, xml.contains("<Department>DAIRY</Department>"));
    }

    /** The report XML the engine wrote last for a report name since start, after the forward to the viewer. */
    private static String reportXml(String report, long start, ActionForward forward) throws Throwable {
        // The forward path is URL-decoded before the check; a forward that goes anywhere else
        // fails here, with the path as the message.
        assertTrue(forward.getPath(), URLDecoder.decode(forward.getPath(), "UTF-8").contains("/reports/temp/" + report + "_"));
        File newest = null;
        // Scans the JVM's temporary directory, not the context root made in startContext. The
        // second of slack allows for file systems that keep modification times only to the second.
        for (File f : new File(System.getProperty("java.io.tmpdir")).listFiles()) {
            if (f.getName().startsWith(report + "_xml") && f.lastModified() >= start - 1000
                && (newest == null || f.lastModified() > newest.lastModified())) {
                newest = f;
            }
        }
        // With no matching file the result is empty, so contains checks fail and Line counts come
        // out as zero.
        return newest == null ? "" : new String(Files.readAllBytes(newest.toPath()), "UTF-8");
    }

    /** The page's validation (validator-rules.xml and validation.xml of the web app) as Struts runs it. */
    private String validate(org.apache.struts.action.ActionForm view, String path) throws Exception {
        // Resolved against the working directory, so the tests must run from the directory that
        // holds 015_maintenance.
        String webInf = "015_maintenance/src/main/webapp/WEB-INF/";
        InputStream[] in = {new FileInputStream(webInf + "validator-rules.xml"), new FileInputStream(webInf + "validation.xml")};
        ActionMessages errors = new ActionMessages();
        // The path also serves as the form name in validation.xml whose fields are checked.
        Validator checked = new Validator(new ValidatorResources(in), path);
        // The Struts validator rules find these objects by these parameter names; no servlet
        // context exists in this test.
        checked.setParameter(Validator.BEAN_PARAM, view);
        checked.setParameter("org.apache.struts.action.ActionMessages", errors);
        checked.setParameter("javax.servlet.http.HttpServletRequest", request);
        checked.setParameter("javax.servlet.ServletContext", null);
        checked.setParameter(Validator.LOCALE_PARAM, Locale.UK);
        checked.validate();
        // Messages are joined with no separator, so the callers' exact-text checks hold only for
        // zero or one message.
        StringBuilder text = new StringBuilder();
        for (java.util.Iterator it = errors.get(); it.hasNext();) {
            ActionMessage m = (ActionMessage) it.next();
            text.append(MessageResources.getMessageResources("report").getMessage(Locale.UK, m.getKey(), m.getValues()));
        }
        return text.toString();
    }

    /**
     * A new mapping per call: refusals go to its input "/input", and display controllers return
     * its "Success" forward.
     */
    private static ActionMapping mapping() {
        ActionMapping mapping = new ActionMapping();
        mapping.setModuleConfig(new ModuleConfigImpl("/reports"));
        mapping.setInput("/input");
        mapping.addForwardConfig(new ActionForward("Success", "/Success", false));
        return mapping;
    }

    /**
     * A response with an empty attribute map and no session; any method MapHandler does not name
     * returns null.
     */
    private static HttpServletResponse response() {
        return (HttpServletResponse) Proxy.newProxyInstance(SalesMarginReportsTest.class.getClassLoader(),
            new Class[] {HttpServletResponse.class}, new MapHandler(new HashMap(), null));
    }

    /**
     * Opens one connection per statement and closes it in finally; under JDBC's default
     * auto-commit each statement is committed before the controllers read the data.
     */
    private static void update(String sql) throws Exception {
        Connection c = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
        try {
            c.createStatement().executeUpdate(sql);
        } finally {
            c.close();
        }
    }

    /**
     * Runs from logOnToStore as well as after each test; every delete is keyed on the test's own
     * codes or IDs, so seeded rows are kept.
     */
    @After
    public void removeTestRows() throws Exception {
        update("DELETE FROM DW_PRODUCT_SALES WHERE SELC_CODE = 'M29A' AND ORGU_CODE = '0001'");
        update("DELETE FROM DW_GROUP_SALES WHERE PRGP_GROUP_CODE = 'M29D'");
        update("DELETE FROM DW_PRODUCT_GROUP WHERE LVL5_CODE = 'M29D'");
        // Limited to the one date, so seeded DAIRY sales on other days are kept.
        update("DELETE FROM DW_GROUP_SALES WHERE PRGP_GROUP_CODE = 'DAIRY' AND CAL_DATE = '20260304'");
        // The link row names the product group, so it is deleted before the group.
        update("DELETE FROM ORGU_PRGP_LINK WHERE OPGL_ID = 2990291");
        update("DELETE FROM PRODUCT_GROUP WHERE PRGP_ID = 2990291");
    }

    /**
     * Counts the date's rows across every organisational unit's calendar, since the query has no
     * store filter.
     */
    private static int calendarRows(String date) throws Exception {
        Connection c = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
        try {
            ResultSet rs = c.createStatement().executeQuery("SELECT COUNT(*) FROM DW_CALENDAR WHERE CAL_DATE = '" + date + "'");
            rs.next();
            return rs.getInt(1);
        } finally {
            c.close();
        }
    }

    /** Attributes of a request or session kept in a map; a request hands out the session and "/maintenance". */
    private static class MapHandler implements InvocationHandler {
        /**
         * Each proxy gets its own map from its creator; the request's and the session's are never
         * the same.
         */
        private final Map attributes;
        private final HttpSession session;

        MapHandler(Map attributes, HttpSession session) {
            this.attributes = attributes;
            this.session = session;
        }

        /**
         * Dispatches on the method name alone, so overloads such as getSession() and
         * getSession(boolean) behave alike, and any unnamed method returns null. hashCode and
         * equals use identity, so the proxies can serve as map keys.
         */
        public Object invoke(Object proxy, Method method, Object[] args) {
            String name = method.getName();
            if (name.equals("getSession")) {
                return session;
            } else if (name.equals("getContextPath")) {
                return "/maintenance";
            } else if (name.equals("getParameterMap")) {
                // A new empty map on every call, so the request never carries parameters.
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
                return System.identityHashCode(proxy);
            } else if (name.equals("equals")) {
                return proxy == args[0];
            }
            return null;
        }
    }
}
