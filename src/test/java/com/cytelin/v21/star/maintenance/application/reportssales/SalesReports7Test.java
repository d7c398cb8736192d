/*
 * Runs three sales report controllers of the /reports module end to end against a local MariaDB
 * database and reads back the XML each run writes. Each test first calls logOnToStore, which
 * builds request and session proxies backed by maps, stores a manager user for the chosen store
 * and clears leftover rows. The test then inserts its own rows through update, runs the display
 * controller and then the report controller, and finds the newest matching XML file through
 * reportXml. validate replays the web app's Commons Validator rules against the view, and
 * removeTestRows deletes the inserted rows after every test.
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
 * Sales by time band and price override as they run in a store, logged on as LogonCtrl does, with the web app's Spring
 * context and the report runner of jack-config.xml. Branch performance by time and weekly branch performance by time
 * read own time bands (keys 2996191-2996192) and own band sales of store 0002 in March 2026 (calendar week 202610); price
 * override reads own till lines of store 0001 (till M29B). All removed afterwards.
 */
public class SalesReports7Test {
    /**
     * Built anew by logOnToStore for each test. The controllers read the stored user and the
     * message bundle from it, and the weekly controller leaves its errors in it.
     */
    private HttpServletRequest request;
    /**
     * Code of the store's company, read at log-on and written into every DW row, so logOnToStore
     * must run before insertBandSales.
     */
    private String companyCode;

    @BeforeClass
    public static void startContext() throws Exception {
        // The Spring context is created but not held in a variable.
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
        File contextRoot = Files.createTempDirectory("reports").toFile();
        // The report runner gets a fresh temporary directory, with a trailing separator, as its
        // context root. It also gets the same "/maintenance" path that MapHandler answers for
        // getContextPath.
        ReportRunnerFactory.getInstance(contextRoot.getPath() + File.separator, "/maintenance");
    }

    private void logOnToStore(String store) throws Exception {
        // The session proxy has no session of its own to hand out; the request proxy returns this
        // session for every getSession call.
        HttpSession session = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpSession.class}, new MapHandler(new HashMap(), null));
        request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpServletRequest.class}, new MapHandler(new HashMap(), session));
        // Message keys are resolved through the "report" bundle put here, and the module is
        // /reports, as in mapping().
        request.setAttribute(Globals.MESSAGES_KEY, MessageResources.getMessageResources("report"));
        request.setAttribute(Globals.MODULE_KEY, new ModuleConfigImpl("/reports"));
        PrimaryKey storeKey = new SimplePrimaryKey(store);
        IOrganisationalUnitService orgUnits = OrganisationalUnitServiceHome.create();
        LogonDTO logon = LogonDTOHome.create();
        logon.setLogonName("MANAGER");
        logon.setInitials("M");
        logon.setSurname("Manager");
        logon.setCurrentOrgUnit(storeKey);
        BaseUserContainer user = new BaseUserContainer();
        user.setLogonDetails(logon);
        // The store, its company and its system client are read from the database by the store
        // key, so that store must exist there.
        user.setOrgUnit(orgUnits.findByPrimaryKey(storeKey).getOrgUnit());
        user.setCompanyOrgUnit(orgUnits.findCompany(storeKey));
        user.setSystemClientOrgUnit(orgUnits.findSystemClient(storeKey));
        SessionObject.store("USER_CONTAINER", "LOGON", user, request);
        companyCode = user.getCompanyOrgUnit().getCode();
        removeTestRows();
    }

    /** Bands 00:00-11:59 and 12:00-23:59 of store 0002; sales on Monday 02/03 (09:00, 12:30) and Sunday 08/03/2026 (18:00). */
    private void insertBandSales() throws Exception {
        // Both keys fall inside the 2996191-2996199 range that removeTestRows deletes. A sale
        // belongs to the band whose START_TIME-END_TIME holds its START_TIME: 0900 lies in
        // 0000-1159, while 1230 and 1800 lie in 1200-2359.
        update("INSERT INTO DW_TIME_BAND (TIME_KEY, COMPANY_CODE, ORGU_CODE, START_TIME, END_TIME, REPORT_TEXT) VALUES"
            + " (2996191, '" + companyCode + "', '0002', '0000', '1159', 'M29B morning'),"
            + " (2996192, '" + companyCode + "', '0002', '1200', '2359', 'M29B afternoon')");
        // The reports show gross sales as nett plus tax: 10.00 + 2.00 = 12, 5.00 + 1.00 = 6 and
        // 20.00 + 4.00 = 24. The fourth row lies in week 202611, outside both the period and the
        // week, so neither report may count it.
        update("INSERT INTO DW_TIMEBAND_SALES (COMPANY_CODE, ORGU_CODE, CAL_DATE, START_TIME, CAL_WEEK, TXN_COUNT, ITEM_COUNT,"
            + " TOT_NETT_SALES, TOT_SALES_TAX) VALUES"
            + " ('" + companyCode + "', '0002', '20260302', '0900', '202610', 3, 7, 10.00, 2.00),"
            + " ('" + companyCode + "', '0002', '20260302', '1230', '202610', 1, 2, 5.00, 1.00),"
            + " ('" + companyCode + "', '0002', '20260308', '1800', '202610', 2, 4, 20.00, 4.00),"
            + " ('" + companyCode + "', '0002', '20260310', '0900', '202611', 9, 9, 90.00, 0)");
    }

    @Test
    public void branchPerformanceByTimeListsEachDaysSalesPerBand() throws Throwable {
        logOnToStore("2");
        insertBandSales();
        BranchSalesByTimeView view = new BranchSalesByTimeView();
        // The display controller gets no response, and it answers with the Success forward of
        // mapping().
        assertEquals("/Success", new BranchSalesByTimeDisplayCtrl().process(mapping(), view, request, null).getPath());
        view.setDateFrom("02/03/2026");
        view.setDateTo("08/03/2026");
        // An empty string means the validator found no error.
        assertEquals("", validate(view, "/processBranchSalesByTimeReport"));
        // Taken before the run so that reportXml accepts only files written from then on.
        long start = System.currentTimeMillis();
        String xml = reportXml("branchPerformanceByTimeReport", start,
            new BranchSalesByTimeCtrl().process(mapping(), view, request, response()));
        String first = "<Date>02/03/2026</Date><TimeBand>M29B morning</TimeBand><GrossSales>12.0000</GrossSales><Items>7.0000</Items><Transactions>3</Transactions>";
        String second = "<Date>02/03/2026</Date><TimeBand>M29B afternoon</TimeBand><GrossSales>6.0000</GrossSales>";
        String third = "<Date>08/03/2026</Date><TimeBand>M29B afternoon</TimeBand><GrossSales>24.0000</GrossSales>";
        // Whitespace between tags is dropped so that the substrings below match however the XML is
        // indented.
        String flat = xml.replaceAll(">\\s+<", "><");
        // The index comparisons require lines in date order and, within a date, morning before
        // afternoon. If first is missing, contains fails before any index is compared.
        assertTrue(xml, flat.contains(first) && flat.indexOf(first) < flat.indexOf(second) && flat.indexOf(second) < flat.indexOf(third));
        // the sale of 10/03 lies after the period
        assertEquals(xml, 3, xml.split("</Line>", -1).length - 1);

        // A start after the end is refused by the page's validation rules.
        view.setDateFrom("09/03/2026");
        assertEquals("Date from must not be after Date to.", validate(view, "/processBranchSalesByTimeReport"));
    }

    @Test
    public void weeklyBranchPerformanceByTimeSpreadsTheBandsOverTheWeeksDays() throws Throwable {
        logOnToStore("2");
        insertBandSales();
        WeeklyBranchPerformanceByTimeView view = new WeeklyBranchPerformanceByTimeView();
        assertEquals("/Success", new WeeklyBranchPerformanceByTimeDisplayCtrl().process(mapping(), view, request, null).getPath());
        // Week 10 to week 10 of one year selects a single week, so only the three sales of 202610
        // count.
        view.setYearFrom("2026");
        view.setWeekFrom("10");
        view.setYearTo("2026");
        view.setWeekTo("10");
        long start = System.currentTimeMillis();
        String xml = reportXml("weeklybranchperformancebytime", start,
            new WeeklyBranchPerformanceByTimeCtrl().process(mapping(), view, request, response()));
        String flat = xml.replaceAll(">\\s+<", "><");
        // week 10 of 2026 runs Monday 02/03 to Sunday 08/03; the week's sales are 12 + 6 + 24 = 42
        assertTrue(xml, flat.contains("<Week>10/2026</Week><StartTime>0000</StartTime><TimeBand>M29B morning</TimeBand><Day1>Mon</Day1><Sales1>12.00</Sales1>"));
        // PercentOfWeek is the band's total over the week's total: 12 / 42 = 28.57 % here and 30 /
        // 42 = 71.43 % below. Day 7 of the morning band had no sale, so it shows 0.00.
        assertTrue(xml, flat.contains("<Sales7>0.00</Sales7><Total>12.00</Total><PercentOfWeek>28.57</PercentOfWeek>"));
        assertTrue(xml, flat.contains("<TimeBand>M29B afternoon</TimeBand><Day1>Mon</Day1><Sales1>6.00</Sales1>"));
        assertTrue(xml, flat.contains("<Day7>Sun</Day7><Sales7>24.00</Sales7><Total>30.00</Total><PercentOfWeek>71.43</PercentOfWeek>"));

        // Here the order of the weeks is checked by the controller itself, not by validate.
        view.setWeekFrom("11");
        ActionForward back = new WeeklyBranchPerformanceByTimeCtrl().process(mapping(), view, request, response());
        // On that error the controller returns the mapping's input path "/input" and leaves its
        // ActionMessages under Globals.ERROR_KEY in the map-backed request.
        assertEquals("/input", back.getPath());
        ActionMessages errors = (ActionMessages) request.getAttribute(Globals.ERROR_KEY);
        // Only the first message is checked, and its text comes from the "report" bundle in the UK
        // locale.
        ActionMessage error = (ActionMessage) errors.get().next();
        assertEquals("Week from must not come after Week to.",
            MessageResources.getMessageResources("report").getMessage(Locale.UK, error.getKey(), error.getValues()));
    }

    @Test
    public void priceOverrideListsTheOverriddenLinesWithTheirLoss() throws Throwable {
        logOnToStore("1");
        // Transaction 2996191 on till M29B is what removeTestRows deletes by, and its trading date
        // lies in the one-day period below.
        update("INSERT INTO TXN_HEADER (ORGU_CODE, ORGU_CODE_CMPY, TILL_SHORT_DESC, TXHD_TXN_NR, TXHD_TXN_TYPE, TXHD_TRADING_DATE,"
            + " TXHD_VOIDED, LCOUNT) VALUES ('0001', 'C01', 'M29B', 2996191, 1, '20260305', 0, 1)");
        update("INSERT INTO TXN_DETAIL (ORGU_CODE, ORGU_CODE_CMPY, TILL_SHORT_DESC, TXHD_TXN_NR, TXDE_DETAIL_NR, TXDE_SKU_CODE, SELC_CODE,"
            + " TXDE_QUANTITY_SOLD, TXDE_PRICE_SOLD, TXDE_SYSTEM_PRICE, TXDE_PRICE_OVRIDEN, TXDE_RESN_CODE, TXDE_VALUE_LINE,"
            + " TXDE_VALUE_NO_TAX, TXDE_ITEM_VOID, LCOUNT) VALUES"
            + " ('0001', 'C01', 'M29B', 2996191, 1, '480003', '480003', 3, 1.00, 1.50, 1, '20', 3.00, 2.50, 0, 1),"
            + " ('0001', 'C01', 'M29B', 2996191, 2, '480003', '480003', 5, 1.50, 1.50, 0, NULL, 7.50, 6.25, 0, 1),"
            + " ('0001', 'C01', 'M29B', 2996191, 3, '480003', '480003', 4, 1.00, 1.50, 1, '20', 4.00, 3.33, 1, 1)");
        PriceOverrideView view = new PriceOverrideView();
        assertEquals("/Success", new PriceOverrideDisplayCtrl().process(mapping(), view, request, null).getPath());
        view.setDateFrom("05/03/2026");
        view.setDateTo("05/03/2026");
        long start = System.currentTimeMillis();
        String xml = reportXml("Price_Override", start, new PriceOverrideCtrl().process(mapping(), view, request, response()));
        String flat = xml.replaceAll(">\\s+<", "><");
        // only the overridden line that was not voided: 3 at 1.00 instead of 1.50, cost 3 x 14.40 / 12
        assertTrue(xml, flat.contains("<GroupCode>ALL</GroupCode><GroupName>All products</GroupName>"
            + "<Sku>480003</Sku><SellingCode>480003</SellingCode><Description>Earl grey tea 50</Description>"
            + "<Reason>20</Reason><ReasonDescription>Damaged packaging</ReasonDescription><Quantity>3</Quantity>"
            + "<ExpectedGrossSales>4.50</ExpectedGrossSales><GrossSales>3</GrossSales><NettSales>2.50</NettSales><Tax>0.50</Tax>"
            + "<Loss>1.50</Loss><CostOfSales>3.60</CostOfSales>"));
        // A split with limit -1 keeps trailing empty parts, so n closing tags give n + 1 parts. A
        // count of one shows that the plain line and the voided line were both left out.
        assertEquals(xml, 1, xml.split("</Line>", -1).length - 1);

        // Report type 1 runs the same view and period as the summary report, whose files are named
        // Price_Override_Summary.
        view.setRadioReportType(1);
        start = System.currentTimeMillis();
        xml = reportXml("Price_Override_Summary", start, new PriceOverrideCtrl().process(mapping(), view, request, response()));
        assertTrue(xml, xml.replaceAll(">\\s+<", "><").contains("<Quantity>3</Quantity><ExpectedGrossSales>4.50</ExpectedGrossSales>"));

        view.setDateFrom("06/03/2026");
        assertEquals("Date from must not be after Date to.", validate(view, "/processPriceOverrideReport"));
    }

    /** The report XML the engine wrote last for a report name since start, after the forward to the viewer. */
    private static String reportXml(String report, long start, ActionForward forward) throws Throwable {
        // The forward must point into the temp folder for this report, and the path is URL-decoded
        // before the check.
        assertTrue(forward.getPath(), URLDecoder.decode(forward.getPath(), "UTF-8").contains("/reports/temp/" + report + "_"));
        File newest = null;
        // The XML is searched in java.io.tmpdir, not in the context root. A file counts only if it
        // starts with report + "_xml" and was modified no earlier than one second before start,
        // which allows for coarse timestamps. Of those files, the one modified last is read.
        for (File f : new File(System.getProperty("java.io.tmpdir")).listFiles()) {
            if (f.getName().startsWith(report + "_xml") && f.lastModified() >= start - 1000
                && (newest == null || f.lastModified() > newest.lastModified())) {
                newest = f;
            }
        }
        // With no such file the result is "", so the callers' contains checks fail and print an
        // empty XML.
        return newest == null ? "" : new String(Files.readAllBytes(newest.toPath()), "UTF-8");
    }

    /** The page's validation (validator-rules.xml and validation.xml of the web app) as Struts runs it. */
    private String validate(org.apache.struts.action.ActionForm view, String path) throws Exception {
        // The path is relative to the working directory, so the tests must run from the directory
        // that holds the 015_maintenance module.
        String webInf = "015_maintenance/src/main/webapp/WEB-INF/";
        InputStream[] in = {new FileInputStream(webInf + "validator-rules.xml"), new FileInputStream(webInf + "validation.xml")};
        ActionMessages errors = new ActionMessages();
        // The path picks the form in validation.xml whose rules apply, for example
        // /processBranchSalesByTimeReport.
        Validator checked = new Validator(new ValidatorResources(in), path);
        checked.setParameter(Validator.BEAN_PARAM, view);
        checked.setParameter("org.apache.struts.action.ActionMessages", errors);
        checked.setParameter("javax.servlet.http.HttpServletRequest", request);
        // The validator rules receive these objects under their class names, and no servlet
        // context exists in this test.
        checked.setParameter("javax.servlet.ServletContext", null);
        checked.setParameter(Validator.LOCALE_PARAM, Locale.UK);
        checked.validate();
        // The messages are joined in order with no separator, so a single error gives exactly its
        // text.
        StringBuilder text = new StringBuilder();
        for (java.util.Iterator it = errors.get(); it.hasNext();) {
            ActionMessage m = (ActionMessage) it.next();
            text.append(MessageResources.getMessageResources("report").getMessage(Locale.UK, m.getKey(), m.getValues()));
        }
        return text.toString();
    }

    /**
     * A controller that rejects its input returns "/input". The display controllers answer with
     * the "Success" forward. A fresh mapping is built for each call.
     */
    private static ActionMapping mapping() {
        ActionMapping mapping = new ActionMapping();
        mapping.setModuleConfig(new ModuleConfigImpl("/reports"));
        mapping.setInput("/input");
        mapping.addForwardConfig(new ActionForward("Success", "/Success", false));
        return mapping;
    }

    /**
     * Backed by a MapHandler with no session, so attributes set on the response are kept only in a
     * map nobody reads.
     */
    private static HttpServletResponse response() {
        return (HttpServletResponse) Proxy.newProxyInstance(SalesReports7Test.class.getClassLoader(),
            new Class[] {HttpServletResponse.class}, new MapHandler(new HashMap(), null));
    }

    /**
     * Opens a new connection for each statement and closes it even when the statement fails. With
     * JDBC's default auto-commit, each statement is committed at once, so the controllers' own
     * connections see the rows.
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
     * Runs after every test and also at each log-on. It deletes every sales row of store 0002
     * whose CAL_DATE starts with 202603, not only the inserted ones, and every time band from
     * 2996191 to 2996199.
     */
    @After
    public void removeTestRows() throws Exception {
        update("DELETE FROM DW_TIMEBAND_SALES WHERE ORGU_CODE = '0002' AND CAL_DATE LIKE '202603%'");
        update("DELETE FROM DW_TIME_BAND WHERE TIME_KEY BETWEEN 2996191 AND 2996199");
        update("DELETE FROM TXN_DETAIL WHERE TILL_SHORT_DESC = 'M29B' AND TXHD_TXN_NR = 2996191");
        update("DELETE FROM TXN_HEADER WHERE TILL_SHORT_DESC = 'M29B' AND TXHD_TXN_NR = 2996191");
    }

    /** Attributes of a request or session kept in a map; a request hands out the session and "/maintenance". */
    private static class MapHandler implements InvocationHandler {
        /**
         * A HashMap backs getAttribute, setAttribute and removeAttribute.
         */
        private final Map attributes;
        /**
         * Returned by getSession. It is null for the session proxy itself.
         */
        private final HttpSession session;

        MapHandler(Map attributes, HttpSession session) {
            this.attributes = attributes;
            this.session = session;
        }

        /**
         * The handler dispatches on the method name alone, so getSession() and getSession(boolean)
         * get the same answer. hashCode and equals use identity, which lets a proxy work as a map
         * key. toString and every other method fall through to null.
         */
        public Object invoke(Object proxy, Method method, Object[] args) {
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
                return System.identityHashCode(proxy);
            } else if (name.equals("equals")) {
                return proxy == args[0];
            }
            // A null result for a method with a primitive return type makes the proxy throw a
            // NullPointerException, so any such method a controller calls must be listed above.
            return null;
        }
    }
}
