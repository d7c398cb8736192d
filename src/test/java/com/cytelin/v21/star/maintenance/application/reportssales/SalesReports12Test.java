/*
 * Drives four sales report controllers and the product group popup against a live database,
 * checking the XML each report writes. Class setup starts the Spring context and the report runner
 * once. Each test gets a fresh proxied request and session holding a logged-on store user, and
 * removeTestRows clears the test's rows before and after it. Tests insert rows with update; week
 * turns a number of days before today into the store's calendar week, so reports that count back
 * from today find data on whatever day they run. Each report runs its display controller and then
 * its report controller, whose forward reportXml follows to the newest XML file in the temporary
 * directory; validate replays the page's commons-validator rules.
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
import com.cytelin.v21.star.maintenance.application.reportsbase.PopupLookupProductGroupData;
import com.cytelin.v21.star.maintenance.application.reportsbase.PopupLookupProductGroupDisplayCtrl;
import com.cytelin.v21.star.maintenance.application.reportsbase.PopupLookupProductGroupView;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.framework.application.user.BaseUserContainer;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.logon.LogonDTOHome;
import com.cytelin.v21.star.service.organisationalunit.IOrganisationalUnitService;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

/**
 * Sales by tank, average sales exception, forecasted sales and cash book as they run in store 0001, logged on as LogonCtrl
 * does, with the web app's Spring context and the report runner of jack-config.xml, over own rows (removed afterwards):
 * the tank's sales of the dates (not another location category, not a day outside; reversed dates refused by the page's
 * validation); the products whose average weekly sales of the last weeks are below the threshold; the forecast from the
 * latest average beside the actual sales of the weeks asked for, kept by the quantity difference; the cash book's takings
 * and cash office events of the chosen week, and a week after the current one refused.
 */
public class SalesReports12Test {
    /**
     * Rebuilt before every test; the controllers and validate share this proxied request, so error
     * messages a controller stores on it can be read back.
     */
    private HttpServletRequest request;

    @BeforeClass
    public static void startContext() throws Exception {
        // Built once per class and never stored; only its construction is used here.
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
        // The runner gets a fresh temporary root with a trailing separator, plus the same context
        // path the request proxy returns.
        File contextRoot = Files.createTempDirectory("reports").toFile();
        ReportRunnerFactory.getInstance(contextRoot.getPath() + File.separator, "/maintenance");
    }

    @Before
    public void logOnToStore() throws Exception {
        // The session's map has no nested session, so getSession on it returns null; the request
        // below has its own map and hands out this session.
        HttpSession session = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpSession.class}, new MapHandler(new HashMap(), null));
        request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpServletRequest.class}, new MapHandler(new HashMap(), session));
        // Struts lookups by these keys find the report bundle and the "/reports" module that
        // mapping() also uses.
        request.setAttribute(Globals.MESSAGES_KEY, MessageResources.getMessageResources("report"));
        request.setAttribute(Globals.MODULE_KEY, new ModuleConfigImpl("/reports"));
        // This key is the store's organisational unit; it fills the logon and the three lookups
        // below.
        PrimaryKey storeKey = new SimplePrimaryKey("1");
        IOrganisationalUnitService orgUnits = OrganisationalUnitServiceHome.create();
        LogonDTO logon = LogonDTOHome.create();
        logon.setLogonName("MANAGER");
        logon.setInitials("M");
        logon.setSurname("Manager");
        logon.setCurrentOrgUnit(storeKey);
        BaseUserContainer user = new BaseUserContainer();
        user.setLogonDetails(logon);
        // The store, its company and its system client are read from the database, so the store
        // must already exist there.
        user.setOrgUnit(orgUnits.findByPrimaryKey(storeKey).getOrgUnit());
        user.setCompanyOrgUnit(orgUnits.findCompany(storeKey));
        user.setSystemClientOrgUnit(orgUnits.findSystemClient(storeKey));
        // Must precede any controller call, since the controllers take the logged-on user from the
        // request.
        SessionObject.store("USER_CONTAINER", "LOGON", user, request);
        // Clears rows left by a run that stopped before its @After, so the inserts below neither
        // collide nor add to the totals.
        removeTestRows();
    }

    @Test
    public void salesReportsPrintTheRowsOfTheirCriteria() throws Throwable {
        // sales by tank
        update("INSERT INTO SUM_STOCK_LOCATION (ORGU_CODE_CMPY, ORGU_CODE, SUSL_DATE, VALC_CONST_LOC_CAT, LOCN_REFERENCE, PROD_SKU,"
            + " PROD_NAME, SUSL_QUANTITY_SOLD, SUSL_SALES_VALUE, SUSL_UNIT_PRICE) VALUES"
            + " ('C01', '0001', '20250305', 78701, 'M29CTANK', '230002', 'Unleaded petrol', 10, 15.00, 1.5),"
            + " ('C01', '0001', '20250305', 78702, 'M29CTANK', '230001', 'Not a tank', 3, 3.00, 1.0),"
            + " ('C01', '0001', '20250306', 78701, 'M29CTANK', '230002', 'Unleaded petrol', 99, 99.00, 1.0)");
        SalesByTankView tank = new SalesByTankView();
        // The display controller runs first, with no response, to prepare the view as the page
        // would.
        assertEquals("/Success", new SalesByTankDisplayCtrl().process(mapping(), tank, request, null).getPath());
        tank.setDateFrom("05/03/2025");
        tank.setDateTo("05/03/2025");
        // An empty string means the validator added no message.
        assertEquals("", validate(tank, "/processSalesByTankReport"));
        long start = System.currentTimeMillis();
        String xml = reportXml("salesByTank", start, new SalesByTankCtrl().process(mapping(), tank, request, response()));
        assertTrue(xml, xml.contains("<Tank>M29CTANK</Tank>"));
        assertTrue(xml, xml.contains("<SalesValue>15.00</SalesValue>"));
        // The unit price prints with three decimals, unlike the sales value.
        assertTrue(xml, xml.contains("<Price>1.500</Price>"));
        // split with limit -1 keeps trailing empty parts, so the part count less one is the number
        // of closing Line tags; one line means the other two rows were left out.
        assertEquals(xml, 1, xml.split("</Line>", -1).length - 1);
        // A start one day past the end reverses the range; the form is only validated, not run.
        tank.setDateFrom("06/03/2025");
        assertEquals("Date from must not be after Date to.", validate(tank, "/processSalesByTankReport"));

        // average sales exception: 30 and 10 in the last two whole weeks, average 20
        update("INSERT INTO DW_SBO_ACT_SALES (COMPANY_CODE, ORGU_CODE, WEEK_NO, PROD_SKU, TOT_WEEK_QTY) VALUES"
            + " ('M29C', '0001', '" + week("14") + "', '480002', 30), ('M29C', '0001', '" + week("7") + "', '480002', 10),"
            + " ('M29C', '0001', '" + week("21") + "', '480002', 500)");
        AverageSalesExceptionView average = new AverageSalesExceptionView();
        assertEquals("/Success", new AverageSalesExceptionDisplayCtrl().process(mapping(), average, request, null).getPath());
        average.setProductFrom("480002");
        average.setProductTo("480002");
        average.setNumberOfWeeks("2");
        // An average of 20 is below the threshold of 25, so the product is listed.
        average.setAverageSalesThreshold("25");
        assertEquals("", validate(average, "/processAverageSalesExceptionReport"));
        start = System.currentTimeMillis();
        xml = reportXml("averagesalesexception", start, new AverageSalesExceptionCtrl().process(mapping(), average, request, response()));
        assertTrue(xml, xml.contains("<Sku>480002</Sku>"));
        assertTrue(xml, xml.contains("<AverageSales>20.00</AverageSales>"));
        assertEquals(xml, 1, xml.split("</Line>", -1).length - 1);
        // At 15 the average of 20 is no longer below the threshold, so the report has no lines.
        average.setAverageSalesThreshold("15");
        start = System.currentTimeMillis();
        xml = reportXml("averagesalesexception", start, new AverageSalesExceptionCtrl().process(mapping(), average, request, response()));
        assertEquals(xml, 0, xml.split("</Line>", -1).length - 1);
        // Clearing the number of weeks brings up the required-field message and no other.
        average.setNumberOfWeeks("");
        assertEquals("Number of weeks is required.", validate(average, "/processAverageSalesExceptionReport"));

        // forecasted sales: average 10 of week 202609, weeks 202610-202611 sold 12 + 15
        update("DELETE FROM DW_SBO_ACT_SALES WHERE COMPANY_CODE = 'M29C'");
        // The 202612 average lies after the asked week, so the report must take 202609 instead.
        update("INSERT INTO DW_SBO_AVG_SALES (COMPANY_CODE, ORGU_CODE, WEEK_NO, PROD_SKU, AVG_WEEK_QTY) VALUES"
            + " ('M29C', '0001', '202609', '480002', 10), ('M29C', '0001', '202612', '480002', 90)");
        // 202612 lies outside the two weeks from 202610, so the actual is 12 + 15 = 27.
        update("INSERT INTO DW_SBO_ACT_SALES (COMPANY_CODE, ORGU_CODE, WEEK_NO, PROD_SKU, TOT_WEEK_QTY) VALUES"
            + " ('M29C', '0001', '202610', '480002', 12), ('M29C', '0001', '202611', '480002', 15),"
            + " ('M29C', '0001', '202612', '480002', 99)");
        ForecastedSalesView forecast = new ForecastedSalesView();
        assertEquals("/Success", new ForecastedSalesDisplayCtrl().process(mapping(), forecast, request, null).getPath());
        forecast.setProductFrom("480002");
        forecast.setWeekNumber("202610");
        forecast.setForecastWeeksRequired("2");
        forecast.setQuantityDifference("5");
        assertEquals("", validate(forecast, "/processForecastedSalesReport"));
        start = System.currentTimeMillis();
        xml = reportXml("forecastedsales", start, new ForecastedSalesCtrl().process(mapping(), forecast, request, response()));
        assertTrue(xml, xml.contains("<AverageWeek>202609</AverageWeek>"));
        assertTrue(xml, xml.contains("<Actual>27.0000</Actual>"));
        // 27 less two weeks at the average of 10 leaves 7; only the start of the value is matched,
        // so its decimals do not matter.
        assertTrue(xml, xml.contains("<Difference>7"));
        assertEquals(xml, 1, xml.split("</Line>", -1).length - 1);
        // A difference of 7 is below a required 8, so nothing is listed.
        forecast.setQuantityDifference("8");
        start = System.currentTimeMillis();
        xml = reportXml("forecastedsales", start, new ForecastedSalesCtrl().process(mapping(), forecast, request, response()));
        assertEquals(xml, 0, xml.split("</Line>", -1).length - 1);

        // cash book of week 2026/10 (02-08/03/2026)
        update("INSERT INTO TXN_HEADER (ORGU_CODE, ORGU_CODE_CMPY, TILL_SHORT_DESC, TXHD_TXN_NR, TXHD_TXN_TYPE, TXHD_TRADING_DATE,"
            + " TXHD_VOIDED, LCOUNT) VALUES ('0001', 'C01', 'M29C', 2990901, 1, '20260303', 0, 1),"
            + " ('0001', 'C01', 'M29C', 2990902, 1, '20260303', 1, 1), ('0001', 'C01', 'M29C', 2990903, 1, '20260309', 0, 1)");
        update("INSERT INTO TXN_MEDIA (ORGU_CODE, ORGU_CODE_CMPY, TILL_SHORT_DESC, TXHD_TXN_NR, TXMD_DETAIL_NR, MEDT_ID,"
            + " TXMD_AMOUNT_LOCAL, LCOUNT) VALUES ('0001', 'C01', 'M29C', 2990901, 1, 1, 11.25, 1),"
            + " ('0001', 'C01', 'M29C', 2990902, 1, 1, 50.00, 1), ('0001', 'C01', 'M29C', 2990903, 1, 1, 70.00, 1)");
        // A cash office event inside the week; its media value of -7.50 is expected under the pay
        // in/out event.
        update("INSERT INTO SESSION_EVENT (SEVT_COMPANY_CODE, SEVT_ORGU_CODE, SEVT_SESSION_NUMBER, SEVT_SEQ_NUMBER, SEVT_EVENT_TYPE,"
            + " SEVT_EVENT_DATE) VALUES ('C01', '0001', 2990901, 1, 'I', '2026-03-04 10:00:00')");
        update("INSERT INTO SESSION_MEDIA (SMED_COMPANY_CODE, SMED_ORGU_CODE, SMED_SESSION_NUMBER, SMED_SEQ_NUMBER, PAYM_ID,"
            + " SMED_MEDIA_VALUE) VALUES ('C01', '0001', 2990901, 1, 1, -7.50)");
        CashBookView cash = new CashBookView();
        assertEquals("/Success", new CashBookDisplayCtrl().process(mapping(), cash, request, null).getPath());
        // Report type 0 with a year and a week asks for that single week.
        cash.setRadioReportType(0);
        cash.setYearFrom("2026");
        cash.setWeekFrom("10");
        start = System.currentTimeMillis();
        xml = reportXml("cashBookReport", start, new CashBookCtrl().process(mapping(), cash, request, response()));
        // DateFrom is the first day of the asked week.
        assertTrue(xml, xml.contains("<DateFrom>20260302</DateFrom>"));
        assertTrue(xml, xml.contains("<Date>20260303</Date>") && xml.contains("<Total>11.25</Total>"));
        assertTrue(xml, xml.contains("<Event>Pay in/out</Event>") && xml.contains("<Total>-7.50</Total>"));
        assertTrue(xml, !xml.contains("50.00") && !xml.contains("70.00"));
        // One week past the view's current week; %02d keeps two digits, so a current week of 09
        // gives 10.
        cash.setYearFrom(cash.getThisYear());
        cash.setWeekFrom(String.format("%02d", Integer.parseInt(cash.getThisWeek()) + 1));
        assertEquals("/input", new CashBookCtrl().process(mapping(), cash, request, response()).getPath());
        // a week the store's DW calendar does not hold (it starts in 2026) is refused with a message
        cash.setYearFrom("2025");
        cash.setWeekFrom("10");
        assertEquals("/input", new CashBookCtrl().process(mapping(), cash, request, response()).getPath());
        // The message is stored under the weekFrom property, so it is read back by that key.
        ActionMessage refused = (ActionMessage) ((ActionMessages) request.getAttribute(Globals.ERROR_KEY)).get("weekFrom").next();
        assertEquals("The week is not a week of the calendar.", MessageResources.getMessageResources("report")
            .getMessage(Locale.UK, refused.getKey(), refused.getValues()));
    }

    @Test
    public void aGroupPickedThroughThePopupSelectsItsProducts() throws Throwable {
        // the popup's top level for the logon company (C01 of store 0001): its structures' top groups ALL and BISCUIT
        String code = "";
        // Each code is followed by a space, so the expected text ends with one.
        for (Object group : new PopupLookupProductGroupDisplayCtrl()
                .getRecordBlock(new PopupLookupProductGroupView(), request, 1, 20).getRecords()) {
            code += ((PopupLookupProductGroupData) group).getCode() + " ";
        }
        assertEquals("ALL BISCUIT ", code);
        // The code is used as if picked in the popup, for both ends of the group range.
        code = "BISCUIT";
        AverageSalesExceptionView average = new AverageSalesExceptionView();
        assertEquals("/Success", new AverageSalesExceptionDisplayCtrl().process(mapping(), average, request, null).getPath());
        average.setProductGroupFrom(code);
        average.setProductGroupTo(code);
        average.setNumberOfWeeks("2");
        // With a threshold of 1, only products averaging below one unit are listed; exactly one
        // line is expected from the seeded data of this group.
        average.setAverageSalesThreshold("1");
        long start = System.currentTimeMillis();
        String xml = reportXml("averagesalesexception", start, new AverageSalesExceptionCtrl().process(mapping(), average, request, response()));
        assertTrue(xml, xml.contains("<GroupCode>BISCUIT</GroupCode>") && xml.contains("<Sku>296501</Sku>"));
        assertEquals(xml, 1, xml.split("</Line>", -1).length - 1);
    }

    @Test
    public void weeksReachingPastTheCalendarStillCountTheSalesWithinIt() throws Throwable {
        // 400 weeks back (average sales exception) and on (forecasted sales) both leave the store's DW calendar
        String lastWeek = week("7");
        update("INSERT INTO DW_SBO_ACT_SALES (COMPANY_CODE, ORGU_CODE, WEEK_NO, PROD_SKU, TOT_WEEK_QTY) VALUES"
            + " ('M29C', '0001', '" + lastWeek + "', '480002', 40)");
        update("INSERT INTO DW_SBO_AVG_SALES (COMPANY_CODE, ORGU_CODE, WEEK_NO, PROD_SKU, AVG_WEEK_QTY) VALUES"
            + " ('M29C', '0001', '" + lastWeek + "', '480002', 10)");
        AverageSalesExceptionView average = new AverageSalesExceptionView();
        assertEquals("/Success", new AverageSalesExceptionDisplayCtrl().process(mapping(), average, request, null).getPath());
        average.setProductFrom("480002");
        average.setProductTo("480002");
        // The 400 weeks reach back past the calendar's start, but the one week inside it must
        // still total 40.
        average.setNumberOfWeeks("400");
        average.setAverageSalesThreshold("1");
        long start = System.currentTimeMillis();
        String xml = reportXml("averagesalesexception", start, new AverageSalesExceptionCtrl().process(mapping(), average, request, response()));
        assertTrue(xml, xml.contains("<TotalSales>40.0000</TotalSales>"));
        ForecastedSalesView forecast = new ForecastedSalesView();
        assertEquals("/Success", new ForecastedSalesDisplayCtrl().process(mapping(), forecast, request, null).getPath());
        forecast.setProductFrom("480002");
        forecast.setProductTo("480002");
        forecast.setWeekNumber(lastWeek);
        // The same check counting forward 400 weeks from that week: the actual must still be the
        // 40 sold in it.
        forecast.setForecastWeeksRequired("400");
        start = System.currentTimeMillis();
        xml = reportXml("forecastedsales", start, new ForecastedSalesCtrl().process(mapping(), forecast, request, response()));
        assertTrue(xml, xml.contains("<Actual>40.0000</Actual>"));
    }

    /** The report XML the engine wrote last for a report name since start, after the forward to the viewer. */
    private static String reportXml(String report, long start, ActionForward forward) throws Throwable {
        // The forward is URL-decoded and must name the viewer's temp file for this report; any
        // other forward fails here with the path as the message.
        assertTrue(forward.getPath(), URLDecoder.decode(forward.getPath(), "UTF-8").contains("/reports/temp/" + report + "_"));
        File newest = null;
        // The second of slack allows for file systems that keep modification times only to the
        // second; of the matching files, the newest one wins.
        for (File f : new File(System.getProperty("java.io.tmpdir")).listFiles()) {
            if (f.getName().startsWith(report + "_xml") && f.lastModified() >= start - 1000
                && (newest == null || f.lastModified() > newest.lastModified())) {
                newest = f;
            }
        }
        // With no file the result is empty, so contains checks fail and Line counts come out as
        // zero.
        return newest == null ? "" : new String(Files.readAllBytes(newest.toPath()), "UTF-8");
    }

    /** The page's validation (validator-rules.xml and validation.xml of the web app) as Struts runs it. */
    private String validate(org.apache.struts.action.ActionForm view, String path) throws Exception {
        // Resolved against the working directory, so the tests must run from the directory that
        // holds 015_maintenance.
        String webInf = "015_maintenance/src/main/webapp/WEB-INF/";
        InputStream[] in = {new FileInputStream(webInf + "validator-rules.xml"), new FileInputStream(webInf + "validation.xml")};
        ActionMessages errors = new ActionMessages();
        // The path also names the form in validation.xml; the parameters below are the names the
        // Struts rules look up.
        Validator checked = new Validator(new ValidatorResources(in), path);
        checked.setParameter(Validator.BEAN_PARAM, view);
        checked.setParameter("org.apache.struts.action.ActionMessages", errors);
        checked.setParameter("javax.servlet.http.HttpServletRequest", request);
        checked.setParameter("javax.servlet.ServletContext", null);
        checked.setParameter(Validator.LOCALE_PARAM, Locale.UK);
        checked.validate();
        // Messages are joined with no separator, so the exact-text checks hold only for zero or
        // one message.
        StringBuilder text = new StringBuilder();
        for (java.util.Iterator it = errors.get(); it.hasNext();) {
            ActionMessage m = (ActionMessage) it.next();
            text.append(MessageResources.getMessageResources("report").getMessage(Locale.UK, m.getKey(), m.getValues()));
        }
        return text.toString();
    }

    /**
     * Refusals return the input "/input", and display controllers return the "Success" forward.
     */
    private static ActionMapping mapping() {
        ActionMapping mapping = new ActionMapping();
        mapping.setModuleConfig(new ModuleConfigImpl("/reports"));
        mapping.setInput("/input");
        mapping.addForwardConfig(new ActionForward("Success", "/Success", false));
        return mapping;
    }

    /**
     * Methods MapHandler does not name return null on this response.
     */
    private static HttpServletResponse response() {
        return (HttpServletResponse) Proxy.newProxyInstance(SalesReports12Test.class.getClassLoader(),
            new Class[] {HttpServletResponse.class}, new MapHandler(new HashMap(), null));
    }

    /**
     * One connection per statement, closed in finally; with JDBC's default auto-commit each
     * statement is committed before a controller reads the data.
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
     * Returns the smallest week the store's calendar gives for the day daysBack days before the
     * database's current date, matched on its yyyymmdd form, or null when the calendar has no row
     * for that day.
     */
    private static String week(String daysBack) throws Exception {
        Connection c = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
        try {
            java.sql.ResultSet rs = c.createStatement().executeQuery("SELECT MIN(CAL_WEEK) FROM DW_CALENDAR WHERE ORGU_CODE = '0001'"
                + " AND CAL_DATE = DATE_FORMAT(CURRENT_DATE - INTERVAL " + daysBack + " DAY, '%Y%m%d')");
            rs.next();
            return rs.getString(1);
        } finally {
            c.close();
        }
    }

    /**
     * Runs before and after each test; every delete is keyed on the test's own codes, till or
     * session number, so seeded rows are kept.
     */
    @After
    public void removeTestRows() throws Exception {
        update("DELETE FROM SUM_STOCK_LOCATION WHERE ORGU_CODE = '0001' AND LOCN_REFERENCE = 'M29CTANK'");
        update("DELETE FROM DW_SBO_ACT_SALES WHERE COMPANY_CODE = 'M29C'");
        update("DELETE FROM DW_SBO_AVG_SALES WHERE COMPANY_CODE = 'M29C'");
        // Media rows go before their headers, and session media before session events, since each
        // child row names its parent.
        update("DELETE FROM TXN_MEDIA WHERE TILL_SHORT_DESC = 'M29C'");
        update("DELETE FROM TXN_HEADER WHERE TILL_SHORT_DESC = 'M29C'");
        update("DELETE FROM SESSION_MEDIA WHERE SMED_ORGU_CODE = '0001' AND SMED_SESSION_NUMBER = 2990901");
        update("DELETE FROM SESSION_EVENT WHERE SEVT_ORGU_CODE = '0001' AND SEVT_SESSION_NUMBER = 2990901");
    }

    /** Attributes of a request or session kept in a map; a request hands out the session and "/maintenance". */
    private static class MapHandler implements InvocationHandler {
        /**
         * Each proxy gets its own map from its creator; request and session never share one.
         */
        private final Map attributes;
        private final HttpSession session;

        MapHandler(Map attributes, HttpSession session) {
            this.attributes = attributes;
            this.session = session;
        }

        /**
         * Dispatches on the method name alone, so getSession overloads behave alike and unnamed
         * methods return null. Identity hashCode and equals let the proxies serve as map keys, and
         * getParameterMap always returns a new empty map.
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
            return null;
        }
    }
}
