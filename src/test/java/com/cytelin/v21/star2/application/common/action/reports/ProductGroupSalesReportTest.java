/*
 * Checks report criteria and the product group sales report end to end against the real services
 * and database. Before each test, logOnAndSell clears and inserts one sales fact with its store,
 * day and group rows under key 31901. It also sets up an XWork ActionContext with a UK locale,
 * logs MANAGER on and chooses store 0001; removeSale deletes the same rows after each test. Report
 * tests take the report action from the Spring context and call executeFirstTime to build its
 * model. They then set criteria on the calendar and productGroup web components, validate, and
 * call executeProcess. That leaves the report XML in the session under reportFilename in scope
 * REPORT, where HtmlReportServerSideGeneratorAction turns it into HTML. The request and response
 * helpers give that page action a web root and an output stream through JDK proxies.
 */
package com.cytelin.v21.star2.application.common.action.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cytelin.v21.reporting.common.V21HTMLReportRunner;
import com.cytelin.v21.star2.application.common.action.HtmlReportServerSideGeneratorAction;
import com.cytelin.v21.star2.application.common.action.logon.LogonAction;
import com.cytelin.v21.star2.application.common.action.logon.StoreSelectionAction;
import com.cytelin.v21.star2.application.common.model.component.CalendarWebComponent;
import com.cytelin.v21.star2.application.common.model.component.ProductGroupWebComponent;
import com.cytelin.v21.star2.application.common.util.SessionStore;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.service.logon.ILogonService;
import com.cytelin.v21.star2.service.reporting.CalendarDataItemVO;
import com.cytelin.v21.star2.service.reporting.IReportCalendarPeriodService;
import com.cytelin.v21.star2.service.reporting.IReportComponentProductGroupService;
import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.util.LocalizedTextUtil;
import com.opensymphony.xwork2.util.ValueStackFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

import javax.servlet.ServletContext;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.sql.DataSource;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Report criteria and HTML reports, as the web app and the command line join them: the criteria
 * components of store 0001 (trading calendar periods, product group levels), the product group sales
 * report run into the session and transformed server side by its XSL, and V21HTMLReportRunner writing
 * the same report's XML to a file. Needs MariaDB with db/setup.sh loaded; the sales row it reads is
 * its own (keys 31901) and is removed afterwards.
 */
public class ProductGroupSalesReportTest {

    /**
     * Built once with the reporting configuration and closed after the last test; the data source
     * and the report action are taken from it.
     */
    private static ClassPathXmlApplicationContext context;
    /**
     * Created for each test from the context's dataSource bean, and used only to insert and delete
     * this class's own rows.
     */
    private JdbcTemplate jdbc;
    /**
     * A new store for each test; the logon and the report results are kept in it.
     */
    private SessionStore store;
    /**
     * Logged on again for each test, with store 0001 chosen.
     */
    private IUser user;

    @BeforeClass
    public static void startContext() {
        // Registers the ApplicationResources bundle before the context starts, so that text
        // lookups through LocalizedTextUtil can find the application's messages.
        LocalizedTextUtil.addDefaultResourceBundle("ApplicationResources");
        context = new ClassPathXmlApplicationContext(new String[] {
                "conf/applicationContext.xml", "conf/applicationContext-configuration.xml",
                "conf/dataAccessContext-local.xml", "conf/spring/applicationContext-dao.xml",
                "conf/spring/applicationContext-domain.xml", "conf/spring/applicationContext-manager.xml",
                "conf/spring/applicationContext-service.xml", "conf/spring/applicationContext-reporting.xml" });
    }

    @AfterClass
    public static void stopContext() {
        context.close();
    }

    @Before
    public void logOnAndSell() {
        jdbc = new JdbcTemplate((DataSource) context.getBean("dataSource"));
        // Clears the same keys first, so rows left by a run that stopped before its After method
        // neither clash with these inserts nor double the sale.
        removeSale();
        // The fact row refers to the store, day and group rows by ORGU_KEY, DATE_KEY and
        // PROD_GROUP_KEY, all 31901. Its figures 4, 10.5 and 1.25 are what the HTML assertion
        // later finds as 4, 10.50 and 1.25.
        jdbc.update("INSERT INTO DW_STORE (ORGU_KEY, STORE_CODE, COMPANY_CODE) VALUES (31901, '0001', 'C01')");
        // A day in trading year 2026, week 10, which is the period the weekly reports below
        // select.
        jdbc.update("INSERT INTO DW_DAY (DATE_KEY, TRAD_YEAR, TRAD_WEEK, DAY_DATE, COMPANY_CODE) VALUES (31901, '2026', '10', '2026-03-04', 'T31')");
        jdbc.update("INSERT INTO SD_PROD_GRP_L3 (PROD_GROUP_KEY, PROD_GROUP_L3_CODE, COMPANY_CODE) VALUES (31901, 'DAIRY', 'T31')");
        jdbc.update("INSERT INTO SA_PROD_GRP_L3_FACT (FACT_KEY, ORGU_KEY, DATE_KEY, PROD_GROUP_KEY, QTY_SOLD, VALUE_SOLD, VALUE_REFUNDED) VALUES (31901, 31901, 31901, 31901, 4, 10.5, 1.25)");

        // A fresh ActionContext holds a session with the UK locale under WW_TRANS_I18N_LOCALE and
        // a value stack. It is set as the current thread's context so the report actions can read
        // the locale and session.
        ActionContext action = new ActionContext(new HashMap());
        HashMap session = new HashMap();
        session.put("WW_TRANS_I18N_LOCALE", Locale.UK);
        action.setSession(session);
        action.setLocale(Locale.UK);
        action.setValueStack(ValueStackFactory.getFactory().createValueStack());
        ActionContext.setContext(action);
        store = new SessionStore();
        LogonAction logon = new LogonAction((ILogonService) ObjectFactory.getInstance().getInstance(ILogonService.class));
        logon.setSessionStore(store);
        logon.setSession(new HashMap());
        logon.setScope("LOGON");
        logon.setUsername("MANAGER");
        logon.setPassword("manager");
        logon.execute();
        user = (IUser) store.retrieve("USER", "LOGON");
        StoreSelectionAction choice = new StoreSelectionAction();
        choice.setUser(user);
        choice.setCode("0001");
        choice.execute();
    }

    @After
    public void removeSale() {
        // Deletes in the reverse order of the inserts, starting with the fact row that points at
        // the other three.
        jdbc.update("DELETE FROM SA_PROD_GRP_L3_FACT WHERE FACT_KEY = 31901");
        jdbc.update("DELETE FROM SD_PROD_GRP_L3 WHERE PROD_GROUP_KEY = 31901");
        jdbc.update("DELETE FROM DW_DAY WHERE DATE_KEY = 31901");
        jdbc.update("DELETE FROM DW_STORE WHERE ORGU_KEY = 31901");
    }

    @Test
    public void criteriaOfferTheTradingPeriodsAndProductGroupLevels() {
        // The calendar criteria are built from the period service for the logged-on user's store.
        ReportCalendarPeriodAction calendar = new ReportCalendarPeriodAction(
                (IReportCalendarPeriodService) ObjectFactory.getInstance().getInstance(IReportCalendarPeriodService.class));
        calendar.setUser(user);
        calendar.setSelectedYear("2026");
        // Year 2026 is expected to have 52 weeks, so get(9) is week 10 because the list starts at
        // week 1.
        assertEquals(52, calendar.getCalendarPeriods().getWeeks().size());
        CalendarDataItemVO week10 = calendar.getCalendarPeriods().getWeeks().get(9);
        assertEquals("10", week10.getId());
        assertEquals("Week 10", week10.getDescription());
        assertEquals(12, calendar.getCalendarPeriods().getMonths().size());
        assertEquals(4, calendar.getCalendarPeriods().getQuarters().size());
        // Changing the year returns WEEKS as the first entry, the kind of rows to redraw, and also
        // changes the selected year to 2027.
        String[] year2027 = calendar.dynamicUpdateRowValue("year", "2027");
        assertEquals("WEEKS", year2027[0]);
        assertEquals("2027", calendar.getSelectedYear());

        ReportComponentProductGroupAction levels = new ReportComponentProductGroupAction(
                (IReportComponentProductGroupService) ObjectFactory.getInstance().getInstance(IReportComponentProductGroupService.class));
        levels.setUser(user);
        // Three levels are offered, and the one at index 2 is Department.
        assertEquals(3, levels.getLevelOptions().size());
        assertEquals("Department", levels.getLevelOptions().get(2).getName());
    }

    @Test
    public void reportRunsIntoTheSessionAndIsTransformedServerSide() throws Exception {
        // Fetched by bean name; its model exists only after executeFirstTime, so the web
        // components are read after that call.
        GenericReportAction report = (GenericReportAction) context.getBean("productGroupSalesReportAction");
        report.setSessionStore(store);
        report.setScope("REPORT");
        report.setUser(user);
        assertEquals("success", report.executeFirstTime());
        // Components are found by key in the model's map: calendar for the period and productGroup
        // for the group range.
        CalendarWebComponent period = (CalendarWebComponent) report.getModel().getWebComponents().get("calendar");
        period.setSelectedYear("2026");
        period.setSelectedWeek("10");
        ProductGroupWebComponent groups = (ProductGroupWebComponent) report.getModel().getWebComponents().get("productGroup");
        // The range BAKERY to DAIRY includes DAIRY, the group of the inserted sale.
        groups.setProductGroupFrom("BAKERY");
        groups.setProductGroupTo("DAIRY");
        report.validate();
        // The error list doubles as the assertion message, so a failing check shows the refusals.
        assertTrue(report.getActionErrors().toString(), report.getActionErrors().isEmpty());
        assertEquals("htmlreport", report.executeProcess());
        assertTrue(report.getActionErrors().toString(), report.getActionErrors().isEmpty());
        // The value kept under reportFilename is the XML text itself, which shows the value 10.5
        // written with two decimals as 10.50.
        String xml = (String) store.retrieve("reportFilename", "REPORT");
        assertTrue(xml, xml.contains("<GroupCode>DAIRY</GroupCode>") && xml.contains("<ValueSold>10.50</ValueSold>"));
        assertTrue(xml, !xml.contains("NEWS"));

        HtmlReportServerSideGeneratorAction page = new HtmlReportServerSideGeneratorAction();
        page.setSessionStore(store);
        page.setScope("REPORT");
        ByteArrayOutputStream html = new ByteArrayOutputStream();
        // The web root is resolved against the working directory, so the test must run from the
        // directory that holds 005_v21; the proxies hand the root to the page action.
        page.setServletRequest(request(new File("005_v21/src/main/webapp").getAbsolutePath()));
        page.setServletResponse(response(html));
        page.execute();
        // Decoded as ISO-8859-1, the same charset used to read the runner's file.
        String text = html.toString("ISO-8859-1");
        assertTrue(text, text.contains("<td>DAIRY</td><td>Dairy</td><td>4</td><td>10.50</td><td>1.25</td>"));
        // After rendering, the page action leaves nothing under reportFilename in scope REPORT.
        assertEquals(null, store.retrieve("reportFilename", "REPORT"));
    }

    @Test
    public void aWeeklyReportWithoutAWeekIsRefused() {
        GenericReportAction report = (GenericReportAction) context.getBean("productGroupSalesReportAction");
        report.setSessionStore(store);
        report.setScope("REPORT");
        report.setUser(user);
        // No week is set after executeFirstTime, and validate must add exactly one error for that.
        report.executeFirstTime();
        report.validate();
        assertEquals(1, report.getActionErrors().size());
    }

    @Test
    public void aPeriodReportKeepsItsYear() throws Exception {
        GenericReportAction report = (GenericReportAction) context.getBean("productGroupSalesReportAction");
        report.setSessionStore(store);
        report.setScope("REPORT");
        report.setUser(user);
        report.executeFirstTime();
        CalendarWebComponent period = (CalendarWebComponent) report.getModel().getWebComponents().get("calendar");
        // Period type 1 with period 3 of 2027: the XML must carry year 2027 and must not hold the
        // 2026 week 10 sale.
        period.setReportingPeriodType("1");
        period.setSelectedPeriod("3");
        period.setSelectedYear("2027");
        report.validate();
        assertTrue(report.getActionErrors().toString(), report.getActionErrors().isEmpty());
        assertEquals("htmlreport", report.executeProcess());
        String xml = (String) store.retrieve("reportFilename", "REPORT");
        assertTrue(xml, xml.contains("<Year>2027</Year>") && !xml.contains("<ValueSold>10.50</ValueSold>"));
    }

    @Test
    public void aBlankYearOrAnUnreadableFromDateIsRefused() {
        // Each row gives period type, year, week, from date and to date, in the order of the
        // setters below, and each must give exactly one error. They are type 0 with an empty year,
        // type 4 with a blank year, type 5 with no from date, and type 5 with xx as the from date,
        // whether or not the to date is readable.
        String[][] criteria = { { "0", "", "10", "", "" }, { "4", " ", "", "", "" },
                { "5", "2026", "", "", "16/12/2026" }, { "5", "2026", "", "xx", "16/12/2026" }, { "5", "2026", "", "xx", "yy" } };
        for (String[] c : criteria) {
            // Each row runs the whole fetch, executeFirstTime, set and validate sequence on its
            // own.
            GenericReportAction report = (GenericReportAction) context.getBean("productGroupSalesReportAction");
            report.setSessionStore(store);
            report.setScope("REPORT");
            report.setUser(user);
            report.executeFirstTime();
            CalendarWebComponent period = (CalendarWebComponent) report.getModel().getWebComponents().get("calendar");
            period.setReportingPeriodType(c[0]);
            period.setSelectedYear(c[1]);
            period.setSelectedWeek(c[2]);
            period.setSearchFromDate(c[3]);
            period.setSearchToDate(c[4]);
            report.validate();
            // The row itself is the failure message, so a failing case names its criteria.
            assertEquals(Arrays.toString(c), 1, report.getActionErrors().size());
        }
    }

    @Test
    public void accentedGroupNamesReachThePageAndTheFile() throws Exception {
        // Adds a level 3 group whose name holds an accented e, written as a Unicode escape, under
        // id 31901; the finally block deletes it.
        jdbc.update("INSERT INTO PRODUCT_GROUP (PRGP_ID, PRGP_CODE, PRGP_NAME, PRGP_LEVEL, ORGU_ID) VALUES (31901, 'CREME', 'Cr\u00e8me', 3, 100)");
        // Temporary file for the command line runner's output, deleted in the finally block.
        File out = File.createTempFile("productgroupsales", ".xml");
        try {
            GenericReportAction report = (GenericReportAction) context.getBean("productGroupSalesReportAction");
            report.setSessionStore(store);
            report.setScope("REPORT");
            report.setUser(user);
            report.executeFirstTime();
            CalendarWebComponent period = (CalendarWebComponent) report.getModel().getWebComponents().get("calendar");
            // No group range is set here, so the inserted group must show up under the default
            // range.
            period.setSelectedYear("2026");
            period.setSelectedWeek("10");
            report.validate();
            assertEquals("htmlreport", report.executeProcess());
            HtmlReportServerSideGeneratorAction page = new HtmlReportServerSideGeneratorAction();
            page.setSessionStore(store);
            page.setScope("REPORT");
            ByteArrayOutputStream html = new ByteArrayOutputStream();
            page.setServletRequest(request(new File("005_v21/src/main/webapp").getAbsolutePath()));
            page.setServletResponse(response(html));
            page.execute();
            String text = html.toString("ISO-8859-1");
            // The page writes the accented e as the HTML entity &egrave;.
            assertTrue(text, text.contains("<td>CREME</td><td>Cr&egrave;me</td>"));

            // The runner reads its file, week and year from system properties; they are cleared in
            // finally so later tests do not inherit them.
            System.setProperty("reportRunner.fileName", out.getPath());
            System.setProperty("reportRunner.week", "10");
            System.setProperty("reportRunner.year", "2026");
            V21HTMLReportRunner.main(new String[0]);
            // The file keeps the raw accented character rather than the entity the page used; it
            // is read as ISO-8859-1 and compared as that one character.
            String xml = new String(Files.readAllBytes(out.toPath()), "ISO-8859-1");
            assertTrue(xml, xml.contains("<GroupName>Cr\u00e8me</GroupName>"));
        } finally {
            System.clearProperty("reportRunner.fileName");
            System.clearProperty("reportRunner.week");
            System.clearProperty("reportRunner.year");
            out.delete();
            jdbc.update("DELETE FROM PRODUCT_GROUP WHERE PRGP_ID = 31901");
        }
    }

    @Test
    public void commandLineRunnerWritesTheReportXml() throws Exception {
        // Output goes to a temporary file, which is read back and deleted below.
        File out = File.createTempFile("productgroupsales", ".xml");
        System.setProperty("reportRunner.fileName", out.getPath());
        System.setProperty("reportRunner.week", "10");
        System.setProperty("reportRunner.year", "2026");
        try {
            V21HTMLReportRunner.main(new String[0]);
        } finally {
            System.clearProperty("reportRunner.fileName");
            System.clearProperty("reportRunner.week");
            System.clearProperty("reportRunner.year");
        }
        String xml = new String(Files.readAllBytes(out.toPath()), "ISO-8859-1");
        // The file is deleted before the assertions, so a failing check leaves no file behind.
        out.delete();
        // The XML points at the productgroupsales stylesheet through a relative href, and its
        // store, week and quantity come from the inserted sale.
        assertTrue(xml, xml.contains("href=\"xsl/productgroupsales.xsl\""));
        assertTrue(xml, xml.contains("<StoreCode>0001</StoreCode>") && xml.contains("<Week>10</Week>"));
        assertTrue(xml, xml.contains("<QtySold>4</QtySold>"));
    }

    /**
     * Every ServletContext method returns webRoot, and every HttpSession method returns the
     * servlet context, so getSession().getServletContext() followed by any path lookup ends at the
     * web root. Request methods other than getSession return an empty string.
     */
    private static HttpServletRequest request(final String webRoot) {
        final ServletContext servletContext = (ServletContext) Proxy.newProxyInstance(ServletContext.class.getClassLoader(),
                new Class[] { ServletContext.class }, (proxy, method, args) -> webRoot);
        final HttpSession session = (HttpSession) Proxy.newProxyInstance(HttpSession.class.getClassLoader(),
                new Class[] { HttpSession.class }, (proxy, method, args) -> servletContext);
        return (HttpServletRequest) Proxy.newProxyInstance(HttpServletRequest.class.getClassLoader(),
                new Class[] { HttpServletRequest.class },
                (proxy, method, args) -> method.getName().equals("getSession") ? session : "");
    }

    /**
     * Every response method returns the same output stream, so whatever the page action writes is
     * collected in body.
     */
    private static HttpServletResponse response(final ByteArrayOutputStream body) {
        // Only write(int) is given; each byte goes straight to body.
        final ServletOutputStream out = new ServletOutputStream() {
            public void write(int b) { body.write(b); }
        };
        return (HttpServletResponse) Proxy.newProxyInstance(HttpServletResponse.class.getClassLoader(),
                new Class[] { HttpServletResponse.class }, (proxy, method, args) -> out);
    }
}
