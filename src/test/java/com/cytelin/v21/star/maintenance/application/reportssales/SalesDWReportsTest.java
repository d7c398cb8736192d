/*
 * Drives the trend analysis and sales comparison reports end to end against a local MariaDB
 * database, then reads the XML each run leaves in the system temporary directory. Setup loads one
 * Spring context and report runner for the class. Each test gets fresh request and session proxies
 * with a manager logged on to store key 1, and K29E1 rows are cleared before and after it. Each
 * test inserts its own daily rows, opens the page through the display controller, fills the view
 * and calls the report controller; salesCompXml and reportXml check the forward and pass the file
 * name prefix to newest. Refused ranges are checked through the controllers themselves, which
 * forward to the mapping's input and leave their errors on the request.
 */
package com.cytelin.v21.star.maintenance.application.reportssales;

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
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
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
 * Sales reports over the data warehouse product sales as the /reports module runs them in store 0001, logged on as
 * LogonCtrl does, with the web app's Spring context and the report runner of jack-config.xml (own rows of product K29E1
 * in department TEA on 03/11/2026 and 05/11/2026, removed afterwards): the trend analysis report puts each day's
 * quantity and nett sales in the column of that day, sums the days of a calendar week (DW_CALENDAR) in its week, and
 * the page refuses a date range that ends before it starts; the sales comparison report sums a group's sales (or
 * quantities) in each of its periods (dates, a week, a month), and refuses a period that ends before it starts.
 */
public class SalesDWReportsTest {

    /**
     * Temporary directory given to the report runner factory as its root; it is set once for the
     * class.
     */
    private static File contextRoot;
    private HttpServletRequest request;
    /**
     * Company code of the logged-on user; every inserted row uses it, so the rows sit in the same
     * company as the user.
     */
    private String companyCode;

    @BeforeClass
    public static void startContext() throws Exception {
        // Runs once per class; the context object is not kept in a field.
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
        contextRoot = Files.createTempDirectory("reports").toFile();
        // The context path "/maintenance" is the same one MapHandler returns from getContextPath.
        ReportRunnerFactory.getInstance(contextRoot.getPath() + File.separator, "/maintenance");
    }

    @Before
    public void logOnToStore() throws Exception {
        // The request proxy wraps this session, so every getSession on the request during a test
        // returns the same object.
        HttpSession session = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpSession.class}, new MapHandler(new HashMap(), null));
        request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpServletRequest.class}, new MapHandler(new HashMap(), session));
        // These stand in for what Struts sets before an action; without them the proxy's
        // getAttribute returns null.
        request.setAttribute(Globals.MESSAGES_KEY, MessageResources.getMessageResources("report"));
        request.setAttribute(Globals.MODULE_KEY, new ModuleConfigImpl("/reports"));
        // Store key "1" fills the user container's store, company and system client units through
        // the organisational unit service.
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
        SessionObject.store("USER_CONTAINER", "LOGON", user, request);
        companyCode = user.getCompanyOrgUnit().getCode();
        // Removes K29E1 rows left by an earlier run that stopped before its @After.
        removeTestRows();
    }

    @Test
    public void trendAnalysisPutsEachPeriodsSalesInItsColumn() throws Throwable {
        for (String day : new String[] {"20261103", "20261105"}) {
            // 20261103 ends in 3 and gets 3 units; 20261105 gets 2. Gross is 12 and nett 10 per
            // unit, so the 3rd has 36 gross and 30 nett, and the 5th has 24 and 20.
            int qty = day.endsWith("3") ? 3 : 2;
            update("INSERT INTO DW_PRODUCT_SALES (COMPANY_CODE, ORGU_CODE, SELC_CODE, PROD_SKU, PROD_NAME, PRGP_DEPT_CODE,"
                + " SUPP_CODE, CAL_DATE, QUANTITY_SOLD, TOT_GROSS_SALES, TOT_NETT_SALES) VALUES ('" + companyCode
                + "', '0001', 'K29E1', 'K29E1', 'Kettle', 'TEA', 'FRESH1', '" + day + "', " + qty + ", " + (qty * 12)
                + ", " + (qty * 10) + ")");
        }
        SalesTrendView view = new SalesTrendView();
        // The page is opened first; the display controller must forward to "/Success".
        assertEquals("/Success", new SalesTrendDisplayCtrl().process(mapping(), view, request, null).getPath());
        view.setProductFrom("K29E1");
        view.setProductTo("K29E1");
        view.setDateFrom("01/11/2026");
        view.setDateTo("13/11/2026");
        String xml = reportXml(view);
        assertTrue(xml, xml.contains("<Product>K29E1</Product>"));
        // Cuts the XML down to the line of 20261103, from its Period to the first following
        // </Line>, so the column checks see only that day.
        String day3 = xml.substring(xml.indexOf("<Period>20261103</Period>"));
        day3 = day3.substring(0, day3.indexOf("</Line>"));
        // Counting from 01/11, 03/11 is the third day, so it lands in column 3: heading
        // 03/11/2026, 3 units, and nett 3 * 10 = 30.00.
        assertTrue(xml, day3.contains("<Heading3>03/11/2026</Heading3>"));
        assertTrue(xml, day3.contains("<Quantity3>3.0000</Quantity3>"));
        assertTrue(xml, day3.contains("<Sales3>30.00</Sales3>"));
        // Column 5 is 05/11: it is 0 on the line of the 3rd, but the 2 units of the 5th appear
        // elsewhere in the report.
        assertTrue(xml, day3.contains("<Quantity5>0</Quantity5>"));
        assertTrue(xml, xml.contains("<Quantity5>2.0000</Quantity5>"));

        // dates over a month end: 03/11 is the fifth day from 30/10
        view.setDateFrom("30/10/2026");
        // Column 5 here, rather than 3, shows that columns are counted from the start date and not
        // by the day of the month.
        view.setDateTo("05/11/2026");
        xml = reportXml(view);
        day3 = xml.substring(xml.indexOf("<Period>20261103</Period>"));
        day3 = day3.substring(0, day3.indexOf("</Line>"));
        assertTrue(xml, day3.contains("<Heading5>03/11/2026</Heading5>"));
        assertTrue(xml, day3.contains("<Quantity5>3.0000</Quantity5>"));

        // week 45 of 2026 is 02/11..08/11: both days in one line
        view.setRadioPeriod(1);
        view.setYearFrom("2026");
        view.setWeekFrom("45");
        view.setYearTo("2026");
        view.setWeekTo("46");
        xml = reportXml(view);
        assertTrue(xml, xml.contains("<Week>202645</Week>"));
        // Week 202645 sums both days in column 1: 3 + 2 = 5 units and 30 + 20 = 50.00 nett.
        assertTrue(xml, xml.contains("<Quantity1>5.0000</Quantity1>"));
        assertTrue(xml, xml.contains("<Sales1>50.00</Sales1>"));
        // No line for week 202646 appears, since neither inserted day falls in it.
        assertTrue(xml, xml.indexOf("<Week>202646</Week>") < 0);

        // Back to a date range, now with from 05/11 after to 01/11.
        view.setRadioPeriod(0);
        view.setDateFrom("05/11/2026");
        view.setDateTo("01/11/2026");
        // The refused range sends the controller to the mapping's input, "/input".
        assertEquals("/input",
            new SalesTrendCtrl().process(mapping(), view, request, response()).getPath());
        ActionMessages errors = (ActionMessages) request.getAttribute(Globals.ERROR_KEY);
        // The error is keyed on the dateFrom field; resolving it in the "report" bundle for UK
        // English must give this message.
        org.apache.struts.action.ActionMessage refused = (org.apache.struts.action.ActionMessage) errors.get("dateFrom").next();
        assertEquals("Date from must not be after Date to.", MessageResources.getMessageResources("report")
            .getMessage(Locale.UK, refused.getKey(), refused.getValues()));
    }

    @Test
    public void salesComparisonSumsEachPeriodPerGroup() throws Throwable {
        for (String day : new String[] {"20261103", "20261110"}) {
            // 20261103 gets 3 units, week 202645, 30 nett and 6 tax. 20261110 ends in 0 and gets 2
            // units, week 202646, 20 nett and 4 tax. Both rows are in month 202611 and product
            // group K29ED.
            int qty = day.endsWith("3") ? 3 : 2;
            update("INSERT INTO DW_PRODUCT_SALES (COMPANY_CODE, ORGU_CODE, SELC_CODE, PROD_SKU, PROD_NAME, PRGP_DEPT_CODE,"
                + " PRGP_DEPTGRP_NAME, CAL_DATE, CAL_WEEK, CAL_MONTH, QUANTITY_SOLD, TOT_NETT_SALES, TOT_SALES_TAX) VALUES ('"
                + companyCode + "', '0001', 'K29E1', 'K29E1', 'Kettle', 'K29ED', 'Kettles', '" + day + "', '"
                + (qty == 3 ? "202645" : "202646") + "', '202611', " + qty + ", " + (qty * 10) + ", " + (qty * 2) + ")");
        }
        SalesCompView view = new SalesCompView();
        assertEquals("/Success", new SalesCompDisplayCtrl().process(mapping(), view, request, null).getPath());
        // the page posts every row's dates, blank where not filled in
        for (int i = 1; i <= 13; i++) {
            // Setters are found by name for rows 1 to 13 and given "", so every row's dates are
            // blank rather than null before rows 1 to 3 are filled.
            SalesCompView.class.getMethod("setDateFrom" + i, String.class).invoke(view, "");
            SalesCompView.class.getMethod("setDateTo" + i, String.class).invoke(view, "");
        }
        view.setGroupTypeCode("2233");
        view.setProductGroupFrom("K29ED");
        view.setProductGroupTo("K29ED");
        // Row 1 is a date range, 01/11 to 07/11, which holds only the 3rd.
        view.setDateFrom1("01/11/2026");
        view.setDateTo1("07/11/2026");
        // Row 2 uses radio period 1, week 46 of 2026, which holds only the 10th.
        view.setRadioPeriod2(1);
        view.setYearFrom2("2026");
        view.setWeekFrom2("46");
        view.setYearTo2("2026");
        view.setWeekTo2("46");
        // Row 3 uses radio period 2, month 11 of 2026, which holds both rows.
        view.setRadioPeriod3(2);
        view.setYearFrom3("2026");
        view.setMonthFrom3("11");
        view.setYearTo3("2026");
        view.setMonthTo3("11");
        String xml = salesCompXml(view);
        // gross sales less refunds: 30 + 6 on 03/11 (week 45), 20 + 4 on 10/11 (week 46)
        assertTrue(xml, xml.contains("<Group>K29ED</Group>"));
        assertTrue(xml, xml.contains("<Period1>36.0000</Period1>"));
        assertTrue(xml, xml.contains("<Period2>24.0000</Period2>"));
        // The month in row 3 takes both days, 36 + 24 = 60, and each day's figure is its inserted
        // nett plus tax.
        assertTrue(xml, xml.contains("<Period3>60.0000</Period3>"));

        // Radio period 1 on the whole view switches the figures to quantities: the month then
        // holds 3 + 2 = 5 units.
        view.setRadioPeriod(1);
        assertTrue(salesCompXml(view).contains("<Period3>5.0000</Period3>"));

        // Row 1 now runs from 07/11 back to 01/11 and must be refused.
        view.setDateFrom1("07/11/2026");
        view.setDateTo1("01/11/2026");
        assertEquals("/input",
            new SalesCompCtrl().process(mapping(), view, request, response()).getPath());
        ActionMessages errors = (ActionMessages) request.getAttribute(Globals.ERROR_KEY);
        // This time the error sits under dateFrom1, the field of the row in error.
        org.apache.struts.action.ActionMessage refused = (org.apache.struts.action.ActionMessage) errors.get("dateFrom1").next();
        assertEquals("Date from must not be after Date to.", MessageResources.getMessageResources("report")
            .getMessage(Locale.UK, refused.getKey(), refused.getValues()));
    }

    /**
     * Runs the comparison report and returns its newest XML, or "" when none was written since
     * start.
     */
    private String salesCompXml(SalesCompView view) throws Throwable {
        long start = System.currentTimeMillis();
        ActionForward forward = new SalesCompCtrl().process(mapping(), view, request, response());
        assertTrue(forward.getPath(), URLDecoder.decode(forward.getPath(), "UTF-8").contains("/reports/temp/salescomp_"));
        return newest("salescomp_xml", start);
    }

    /**
     * Same steps for the trend analysis report, whose files start with trendAnalysisReport_xml.
     */
    private String reportXml(SalesTrendView view) throws Throwable {
        long start = System.currentTimeMillis();
        ActionForward forward = new SalesTrendCtrl().process(mapping(), view, request, response());
        assertTrue(forward.getPath(), URLDecoder.decode(forward.getPath(), "UTF-8").contains("/reports/temp/trendAnalysisReport_"));
        return newest("trendAnalysisReport_xml", start);
    }

    /** The report XML the engine wrote last for a report name since start. */
    private static String newest(String prefix, long start) throws Exception {
        File newest = null;
        // Scans the whole temp directory. A file counts if its name starts with prefix and it was
        // modified no more than one second before start. The latest such file wins, so files from
        // earlier runs are passed over.
        for (File f : new File(System.getProperty("java.io.tmpdir")).listFiles()) {
            if (f.getName().startsWith(prefix) && f.lastModified() >= start - 1000
                && (newest == null || f.lastModified() > newest.lastModified())) {
                newest = f;
            }
        }
        // Returns an empty string when nothing matched, so a later contains check fails and shows
        // the empty text.
        return newest == null ? "" : new String(Files.readAllBytes(newest.toPath()), "UTF-8");
    }

    private static ActionMapping mapping() {
        ActionMapping mapping = new ActionMapping();
        mapping.setModuleConfig(new ModuleConfigImpl("/reports"));
        // "/input" is the path the refused-range checks expect back as the forward.
        mapping.setInput("/input");
        mapping.addForwardConfig(new ActionForward("Success", "/Success", false));
        return mapping;
    }

    private static HttpServletResponse response() {
        return (HttpServletResponse) Proxy.newProxyInstance(SalesDWReportsTest.class.getClassLoader(),
            new Class[] {HttpServletResponse.class}, new MapHandler(new HashMap(), null));
    }

    /**
     * Opens one connection for each statement and closes it in finally, even if the statement
     * fails; the change is kept through the driver's default auto-commit.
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
     * Also called at the start of each test; it deletes only the rows tagged with selection code
     * K29E1.
     */
    @After
    public void removeTestRows() throws Exception {
        update("DELETE FROM DW_PRODUCT_SALES WHERE SELC_CODE = 'K29E1'");
    }

    /** Attributes of a request or session kept in a map; a request hands out the session and "/maintenance". */
    private static class MapHandler implements InvocationHandler {
        /**
         * Backing store for getAttribute, setAttribute and removeAttribute.
         */
        private final Map attributes;
        /**
         * Returned from getSession; null when the proxy is the session itself.
         */
        private final HttpSession session;

        MapHandler(Map attributes, HttpSession session) {
            this.attributes = attributes;
            this.session = session;
        }

        /**
         * Matches on the method name only, so overloads share one answer; any method not listed
         * returns null.
         */
        public Object invoke(Object proxy, Method method, Object[] args) {
            String name = method.getName();
            if (name.equals("getSession")) {
                return session;
            } else if (name.equals("getContextPath")) {
                return "/maintenance";
            } else if (name.equals("getParameterMap")) {
                // Always a fresh empty map, so no request parameters reach the controllers.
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
                // Identity hashCode and equals keep proxies usable as map keys without going
                // through the attribute map.
                return System.identityHashCode(proxy);
            } else if (name.equals("equals")) {
                return proxy == args[0];
            }
            return null;
        }
    }
}
