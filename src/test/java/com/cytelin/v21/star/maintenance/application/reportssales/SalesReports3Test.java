/*
 * Runs the sales report controllers of this package end to end against a live MariaDB schema, then
 * reads back the XML each run leaves in the temporary directory. A Spring context and the report
 * runner are set up once per class. Before each test a logon named MANAGER on org unit key 1 is
 * stored in a proxied session, and leftover test rows are deleted. Each test inserts its own rows
 * with update, lets a Display controller prepare the view, fills in the criteria and runs the
 * matching report controller. It then checks the forward path and searches the newest matching XML
 * file for tags. Refusals are read from the request's error messages or from the web app's Commons
 * Validator rules, and the rows are deleted again after the test.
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
 * Sales reports of the /reports module as they run in store 0001, logged on as LogonCtrl does, with the web app's
 * Spring context and the report runner of jack-config.xml. The order book (own supplier K29FS delivering 480003 in cases of 12 at 24.00 with a
 * stock policy of 7 days, own weekly sales of 480003 in weeks 43 and 44 of 2026; removed afterwards): the product is
 * listed for its supplier with its case, cost price, the retail price of the store's price band set a minute before
 * (own PRICE row) and the average of the chosen weeks and the cases that cover it;
 * another supplier does not list it; weeks ending before they start are refused. Department sales (own day rows of
 * department K29FD in DW_GROUP_SALES): gross or nett sales of the department per day with its share of scanned items,
 * a day outside the dates not listed; a date range ending before it starts refused by the page's validation. Daily
 * department sales of the same rows: each day of a calendar week in its own column; a week after the current one refused.
 * Promotion sales (own rows of campaign K29FC in DW_PROM_SUMMARY): the reward of a day within the dates listed, one after
 * them not; reversed dates refused.
 */
public class SalesReports3Test {

    /**
     * The proxied request is rebuilt for each test, and its attribute map and its session's map
     * start empty, so nothing one test sets can reach the next.
     */
    private HttpServletRequest request;

    /**
     * Runs once for the class. It builds the Spring context from the classpath and gives the
     * report runner factory a new temporary directory, passed with a trailing separator, along
     * with the same context path that MapHandler answers for getContextPath.
     */
    @BeforeClass
    public static void startContext() throws Exception {
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
        File contextRoot = Files.createTempDirectory("reports").toFile();
        ReportRunnerFactory.getInstance(contextRoot.getPath() + File.separator, "/maintenance");
    }

    @Before
    public void logOnToStore() throws Exception {
        // The session's handler gets no session of its own; only the request's handler hands one
        // out through getSession.
        HttpSession session = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpSession.class}, new MapHandler(new HashMap(), null));
        request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpServletRequest.class}, new MapHandler(new HashMap(), session));
        // The report message bundle under Globals.MESSAGES_KEY lets controllers resolve their
        // keys. The tests read the same bundle with Locale.UK to turn error messages into the
        // texts they compare.
        request.setAttribute(Globals.MESSAGES_KEY, MessageResources.getMessageResources("report"));
        request.setAttribute(Globals.MODULE_KEY, new ModuleConfigImpl("/reports"));
        // Company and system client are looked up from this same key, so they follow whatever the
        // schema links to that org unit.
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
        // Stored in the session before any controller runs, because every report controller here
        // is called with this request.
        SessionObject.store("USER_CONTAINER", "LOGON", user, request);
        // Clears rows that a run stopped before @After may have left, so checks such as exactly
        // one </Line> cannot pick up stale rows.
        removeTestRows();
    }

    /**
     * Rows go in as supplier, supplier link, product link with a case of 12, cost price 24.00,
     * weekly sales, then a price. Each row's ids point at a row inserted before it. The report
     * then runs three times: for K29FS, for another supplier, and with the weeks reversed.
     */
    @Test
    public void supplierProductsAreListedWithTheirAverageAndCover() throws Throwable {
        update("INSERT INTO SUPPLIER (SUPP_ID, SUPP_CODE, SUPP_NAME, LCOUNT) VALUES (2990601, 'K29FS', 'K29F Teas', 1)");
        update("INSERT INTO SUPP_ORGU_LINK (SOL_ID, SUPP_ID, ORGU_ID, VALC_ID_SOL_STATUS, SOL_POLICY_STK, LCOUNT)"
            + " VALUES (2990601, 2990601, 1, 62001, 7, 1)");
        update("INSERT INTO SOL_PROD_LINK (SOPL_ID, SOL_ID, PROD_ID, SOPL_CONTENTS, SOPL_PROD_CODE, SOPL_PREFER_BUY, LCOUNT)"
            + " VALUES (2990601, 2990601, 4803, 12, 'K29F-TEA50', '1', 1)");
        update("INSERT INTO SOL_PROD_PRICE (SOPP_ID, SOPL_ID, SOPP_PRICE, SOPP_TAX_INCLUDED, SOPP_EFF_FROM_DATE, LCOUNT)"
            + " VALUES (2990601, 2990601, 24.00, 0, '2000010100000000+0000', 1)");
        // Week numbers are year and week in six characters, so 202643 and 202644 match weeks 43 to
        // 44 of 2026 set on the view below. COMPANY_CODE K29F is what removeTestRows deletes by.
        update("INSERT INTO DW_SBO_ACT_SALES (COMPANY_CODE, ORGU_CODE, WEEK_NO, PROD_SKU, TOT_WEEK_QTY) VALUES"
            + " ('K29F', '0001', '202643', '480003', 10), ('K29F', '0001', '202644', '480003', 20)");
        // a retail price of the store's price band from a minute ago, as Pricing > Future prices "Commit now" writes it
        update("INSERT INTO PRICE (PRCE_ID, PROD_ID, PUOS_ID, PRCC_ID, ORGU_ID, PRCE_PRICE, PRCE_FROM_DATE, PRCE_TO_DATE, PRIB_ID, LCOUNT)"
            + " VALUES (2990601, 4803, 4803, 3, NULL, 4.00, '" + new java.text.SimpleDateFormat("yyyyMMddHHmmss")
            .format(new java.util.Date(System.currentTimeMillis() - 60000)) + "00+0000', '9999123023595900+0000', 2301, 1)");
        // The Display controller prepares the view as opening the page would, before any criteria
        // are set; it is given no response.
        OrderBookView view = new OrderBookView();
        assertEquals("/Success", new OrderBookDisplayCtrl().process(mapping(), view, request, null).getPath());
        view.setSupplierFrom("K29FS");
        view.setYearFrom("2026");
        view.setWeekFrom("43");
        view.setYearTo("2026");
        view.setWeekTo("44");
        // Runs OrderBookCtrl and returns the newest orderBook XML written since just before the
        // call.
        String xml = reportXml(view);
        assertTrue(xml, xml.contains("<Sku>480003</Sku>"));
        assertTrue(xml, xml.contains("<OrderCode>K29F-TEA50</OrderCode>"));
        assertTrue(xml, xml.contains("<Supplier>(P)</Supplier>"));
        // Prices are printed to four decimals: the link's 24.00 as 24.0000 and the PRICE row's
        // 4.00 as 4.0000.
        assertTrue(xml, xml.contains("<CostPrice>24.0000</CostPrice>"));
        assertTrue(xml, xml.contains("<RetailPrice>4.0000</RetailPrice>"));
        // 10 + 20 over two weeks; 7 days' policy = 2 weeks of cover: 15 x 2 / 12 cases
        assertTrue(xml, xml.contains("<AverageWeek>15.00</AverageWeek>"));
        assertTrue(xml, xml.contains("<CoverCases>2.50</CoverCases>"));
        // Counts </Line> occurrences. The -1 limit keeps trailing empty strings, so
        // "a</Line>b</Line>" splits into three parts and gives 2. Without it the last empty part
        // is dropped and the count would come out as 1.
        assertEquals(xml, 1, xml.split("</Line>", -1).length - 1);

        // Every other criterion stays as set, so only the supplier decides whether 480003 appears.
        view.setSupplierFrom("SO39N");
        assertTrue(reportXml(view).indexOf("<Sku>480003</Sku>") < 0);

        view.setSupplierFrom("K29FS");
        view.setWeekFrom("44");
        view.setWeekTo("43");
        // Week 44 to week 43 of the same year is refused by the controller itself. It returns the
        // mapping's input path and leaves the messages in the request under Globals.ERROR_KEY,
        // keyed by the weekFrom property.
        assertEquals("/input", new OrderBookCtrl().process(mapping(), view, request, response()).getPath());
        ActionMessages errors = (ActionMessages) request.getAttribute(Globals.ERROR_KEY);
        ActionMessage refused = (ActionMessage) errors.get("weekFrom").next();
        assertEquals("Week from must not come after Week to.", MessageResources.getMessageResources("report")
            .getMessage(Locale.UK, refused.getKey(), refused.getValues()));
    }

    /**
     * 03/11 and 04/11 lie within 01–07/11 and 10/11 does not. The first run shows gross sales less
     * gross refund; radioCriteria 1 switches the same rows to nett.
     */
    @Test
    public void departmentSalesArePrintedPerDayWithTheirShares() throws Throwable {
        update("INSERT INTO DW_GROUP_SALES (COMPANY_CODE, ORGU_CODE, CAL_DATE, PRGP_GROUP_CODE, PRGP_LEVEL, PRGP_GROUP_NAME,"
            + " QUANTITY_SOLD, TOT_GROSS_SALES, TOT_NETT_SALES, TOT_GROSS_REFUND, TOT_NETT_REFUND, TOTAL_SCANNED, TOTAL_KEYED,"
            + " TOTAL_ITEMS, TOT_DEPT) VALUES ('C01', '0001', '20261103', 'K29FD', 1, 'Kettles', 4, 12.00, 10.00, 2.00, 1.00,"
            + " 3, 1, 4, 0), ('C01', '0001', '20261104', 'K29FD', 1, 'Kettles', 2, 6.00, 5.00, 0, 0, 1, 1, 2, 0),"
            + " ('C01', '0001', '20261110', 'K29FD', 1, 'Kettles', 1, 5.00, 4.00, 0, 0, 1, 0, 1, 0)");
        SalesDepartmentView view = new SalesDepartmentView();
        assertEquals("/Success", new SalesDepartmentDisplayCtrl().process(mapping(), view, request, null).getPath());
        view.setDateFrom("01/11/2026");
        view.setDateTo("07/11/2026");
        view.setProductGroupFrom("K29FD");
        view.setProductGroupTo("K29FD");
        String xml = reportXml(view);
        // one line for each of the department's days (03/11: gross 12 less refund 2, 3 of 4 items scanned; 04/11: 1 of 2),
        // each followed by its day total, then the grand total
        assertEquals(xml, 2, xml.split("<Department>K29FD</Department>", -1).length - 1);
        assertTrue(xml, xml.contains("<SalesValue>10</SalesValue>"));
        // Scanned is the share of scanned items as a percentage to four decimals: 3 of 4 items
        // gives 75.0000.
        assertTrue(xml, xml.contains("<Scanned>75.0000</Scanned>"));
        // Cuts the text from the 04/11 line to that line's first </Line>, so 50.0000 must be found
        // on that day's line and not on another one.
        String day2 = xml.substring(xml.indexOf("<Date>2026-11-04"));
        assertTrue(xml, day2.substring(0, day2.indexOf("</Line>")).contains("<Scanned>50.0000</Scanned>"));
        assertTrue(xml, xml.contains("<Department>Grand Total</Department>"));
        // Dates in this report's XML are written yyyy-MM-dd, while the criteria are entered
        // dd/MM/yyyy.
        assertTrue(xml, xml.indexOf("2026-11-10") < 0);

        view.setRadioCriteria("1");
        // Nett sales less nett refund on 03/11: 10.00 − 1.00 = 9.
        assertTrue(reportXml(view).contains("<SalesValue>9</SalesValue>"));

        view.setDateFrom("07/11/2026");
        view.setDateTo("01/11/2026");
        // Reversed dates are caught by the page's validation rules, not by the controller, so they
        // are checked through validate without running the report.
        assertEquals("Date from must not be after Date to.", validate(view, "/processDepartmentSalesReport"));
    }

    /**
     * Two departments on one day whose amounts cancel out, 5.00 sold in one and 5.00 refunded in
     * the other. Both lines and the grand total must still be printed even though the day nets to
     * zero.
     */
    @Test
    public void departmentSalesOfADayWhoseSalesNetToNothingArePrinted() throws Throwable {
        // a sale of 5.00 in one department and a refund of 5.00 in another on the same day
        update("INSERT INTO DW_GROUP_SALES (COMPANY_CODE, ORGU_CODE, CAL_DATE, PRGP_GROUP_CODE, PRGP_LEVEL, PRGP_GROUP_NAME,"
            + " QUANTITY_SOLD, TOT_GROSS_SALES, TOT_NETT_SALES, TOT_GROSS_REFUND, TOT_NETT_REFUND, TOTAL_SCANNED, TOTAL_KEYED,"
            + " TOTAL_ITEMS, TOT_DEPT) VALUES ('C01', '0001', '20261103', 'K29FD', 1, 'Kettles', 1, 5.00, 4.00, 0, 0, 1, 0, 1, 0),"
            + " ('C01', '0001', '20261103', 'K29FE', 1, 'Toasters', 0, 0, 0, 5.00, 4.00, 0, 0, 0, 0)");
        SalesDepartmentView view = new SalesDepartmentView();
        assertEquals("/Success", new SalesDepartmentDisplayCtrl().process(mapping(), view, request, null).getPath());
        view.setDateFrom("01/11/2026");
        view.setDateTo("07/11/2026");
        view.setProductGroupFrom("K29FD");
        // The department range runs from K29FD to K29FE so both rows are selected.
        view.setProductGroupTo("K29FE");
        String xml = reportXml(view);
        assertTrue(xml, xml.contains("<Department>K29FD</Department>") && xml.contains("<Department>K29FE</Department>"));
        assertTrue(xml, xml.contains("<Department>Grand Total</Department>"));
    }

    @Test
    public void dailyDepartmentSalesPutEachDayInItsColumn() throws Throwable {
        update("INSERT INTO DW_GROUP_SALES (COMPANY_CODE, ORGU_CODE, CAL_DATE, PRGP_GROUP_CODE, PRGP_LEVEL, PRGP_GROUP_NAME,"
            + " TOT_GROSS_SALES, TOT_NETT_SALES, TOT_GROSS_REFUND, TOT_NETT_REFUND) VALUES"
            + " ('C01', '0001', '20261103', 'K29FD', 1, 'Kettles', 12.00, 10.00, 2.00, 1.00),"
            + " ('C01', '0001', '20261105', 'K29FD', 1, 'Kettles', 6.00, 5.00, 0, 0)");
        SalesDailyDepartmentView view = new SalesDailyDepartmentView();
        assertEquals("/Success", new SalesDailyDepartmentDisplayCtrl().process(mapping(), view, request, null).getPath());
        view.setYear("2026");
        view.setPeriod("45");
        view.setProductGroupFrom("K29FD");
        view.setProductGroupTo("K29FD");
        // start is read before the controller runs, so only a file written by this run, or within
        // the second before it, can be found.
        long start = System.currentTimeMillis();
        String xml = reportXml("salesDailyDepartmentReport", start,
            new SalesDailyDepartmentCtrl().process(mapping(), view, request, response()));
        // week 45 of 2026 runs from Monday 02/11: gross 12 less refund 2 on Tuesday, 6 on Thursday
        assertTrue(xml, xml.contains("<Department>K29FD</Department>"));
        // Tuesday shows gross less gross refund, 12.00 − 2.00, and TuesdayRefunds shows the refund
        // itself. Total 16.00 is Tuesday's 10.00 plus Thursday's 6.00.
        assertTrue(xml, xml.contains("<Tuesday>10.00</Tuesday>"));
        assertTrue(xml, xml.contains("<TuesdayRefunds>2.00</TuesdayRefunds>"));
        assertTrue(xml, xml.contains("<Thursday>6.00</Thursday>"));
        assertTrue(xml, xml.contains("<Total>16.00</Total>"));

        // Only the week changes. The controller refuses it and files the message under the period
        // property.
        view.setPeriod("53");
        assertEquals("/input", new SalesDailyDepartmentCtrl().process(mapping(), view, request, response()).getPath());
        ActionMessages errors = (ActionMessages) request.getAttribute(Globals.ERROR_KEY);
        ActionMessage refused = (ActionMessage) errors.get("period").next();
        assertEquals("The week must not be after the current week.", MessageResources.getMessageResources("report")
            .getMessage(Locale.UK, refused.getKey(), refused.getValues()));
    }

    /**
     * Only the 03/11 row lies within 01–10/11, and 20/11 must appear nowhere in the XML. This
     * report prints dates as dd/MM/yyyy and the reward to four decimals.
     */
    @Test
    public void promotionSalesListTheRewardsOfTheDates() throws Throwable {
        update("INSERT INTO DW_PROM_SUMMARY (COMPANY_CODE, ORGU_CODE, CAMPAIGN_CODE, PROM_CODE, CAL_DATE, PROM_NAME,"
            + " TOT_REWARD_VALUE) VALUES ('C01', '0001', 'K29FC', 'K29FP', '20261103', 'Kettle offer', 2.50),"
            + " ('C01', '0001', 'K29FC', 'K29FP', '20261120', 'Kettle offer', 4.00)");
        SalesPromotionView view = new SalesPromotionView();
        assertEquals("/Success", new SalesPromotionDisplayCtrl().process(mapping(), view, request, null).getPath());
        view.setDateFrom("01/11/2026");
        view.setDateTo("10/11/2026");
        view.setCampaignFrom("K29FC");
        view.setCampaignTo("K29FC");
        long start = System.currentTimeMillis();
        String xml = reportXml("promotionSalesReport", start,
            new SalesPromotionCtrl().process(mapping(), view, request, response()));
        assertTrue(xml, xml.contains("<Promotion>K29FP</Promotion>"));
        assertTrue(xml, xml.contains("<Date>03/11/2026</Date>"));
        assertTrue(xml, xml.contains("<Reward>2.5000</Reward>"));
        assertTrue(xml, xml.indexOf("20/11/2026") < 0);

        // The same dates swapped, so Date from now comes after Date to.
        view.setDateFrom("10/11/2026");
        view.setDateTo("01/11/2026");
        assertEquals("Date from must not be after Date to.", validate(view, "/processSalesPromotionReport"));
    }

    /**
     * Runs the order book controller with a new mapping and response. start is read before the
     * call so that the file the call writes counts as new enough.
     */
    private String reportXml(OrderBookView view) throws Throwable {
        long start = System.currentTimeMillis();
        return reportXml("orderBook", start, new OrderBookCtrl().process(mapping(), view, request, response()));
    }

    /**
     * The same as the order book overload, for the department sales controller and its
     * departmentSalesReport files.
     */
    private String reportXml(SalesDepartmentView view) throws Throwable {
        long start = System.currentTimeMillis();
        return reportXml("departmentSalesReport", start, new SalesDepartmentCtrl().process(mapping(), view, request, response()));
    }

    /** The report XML the engine wrote last for a report name since start, after the forward to the viewer. */
    private static String reportXml(String report, long start, ActionForward forward) throws Throwable {
        // The forward path is URL-decoded first so that escaped characters are compared as plain
        // text. It must point under /reports/temp/ at a name that starts with the report name and
        // an underscore.
        assertTrue(forward.getPath(), URLDecoder.decode(forward.getPath(), "UTF-8").contains("/reports/temp/" + report + "_"));
        File newest = null;
        // Scans the JVM's temporary directory, not the directory handed to the report runner.
        for (File f : new File(System.getProperty("java.io.tmpdir")).listFiles()) {
            // A file counts if its name starts with the report name plus _xml and it was modified
            // no earlier than a second before start, which allows for file times kept in whole
            // seconds. For example, with start at 10:00:00.600 a file stamped 10:00:00.000 still
            // counts. Among matches the latest wins, and a tie keeps the one found first.
            if (f.getName().startsWith(report + "_xml") && f.lastModified() >= start - 1000
                && (newest == null || f.lastModified() > newest.lastModified())) {
                newest = f;
            }
        }
        // With no match this answers an empty string, so the contains checks that follow fail and
        // print that empty text as their message.
        return newest == null ? "" : new String(Files.readAllBytes(newest.toPath()), "UTF-8");
    }

    /** The page's validation (validator-rules.xml and validation.xml of the web app) as Struts runs it. */
    private String validate(org.apache.struts.action.ActionForm view, String path) throws Exception {
        // A relative path, resolved against the working directory, so the tests must run from the
        // directory that holds the 015_maintenance folder.
        String webInf = "015_maintenance/src/main/webapp/WEB-INF/";
        InputStream[] in = {new FileInputStream(webInf + "validator-rules.xml"), new FileInputStream(webInf + "validation.xml")};
        ActionMessages errors = new ActionMessages();
        // The rule definitions are read before the form definitions, and path picks the form entry
        // in validation.xml whose rules run on the bean.
        Validator checked = new Validator(new ValidatorResources(in), path);
        checked.setParameter(Validator.BEAN_PARAM, view);
        checked.setParameter("org.apache.struts.action.ActionMessages", errors);
        checked.setParameter("javax.servlet.http.HttpServletRequest", request);
        // No servlet context is given; the rules used here get the request and the locale instead.
        checked.setParameter("javax.servlet.ServletContext", null);
        checked.setParameter(Validator.LOCALE_PARAM, Locale.UK);
        checked.validate();
        // Messages are joined with nothing between them. An empty string means the form passed,
        // and with one message the text is that message exactly.
        StringBuilder text = new StringBuilder();
        for (java.util.Iterator it = errors.get(); it.hasNext();) {
            ActionMessage m = (ActionMessage) it.next();
            text.append(MessageResources.getMessageResources("report").getMessage(Locale.UK, m.getKey(), m.getValues()));
        }
        return text.toString();
    }

    /**
     * Each call builds a new mapping for the /reports module. /input is the path the controllers
     * return when they refuse the criteria, and the Success forward carries the /Success path that
     * the Display controllers return.
     */
    private static ActionMapping mapping() {
        ActionMapping mapping = new ActionMapping();
        mapping.setModuleConfig(new ModuleConfigImpl("/reports"));
        mapping.setInput("/input");
        mapping.addForwardConfig(new ActionForward("Success", "/Success", false));
        return mapping;
    }

    /**
     * A response proxy with no session. Apart from the attribute, locale, context path and
     * identity methods MapHandler serves, every call answers null.
     */
    private static HttpServletResponse response() {
        return (HttpServletResponse) Proxy.newProxyInstance(SalesReports3Test.class.getClassLoader(),
            new Class[] {HttpServletResponse.class}, new MapHandler(new HashMap(), null));
    }

    /**
     * Opens a new connection for each statement and closes it in finally, even when the statement
     * fails. With JDBC's default auto-commit each statement is committed at once, so the
     * controllers' own connections see the rows.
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
     * Also called from logOnToStore, so rows are removed both before and after each test.
     */
    @After
    public void removeTestRows() throws Exception {
        // Rows are picked only by the tests' own codes and ids, so other rows in these tables are
        // left alone.
        update("DELETE FROM DW_GROUP_SALES WHERE PRGP_GROUP_CODE IN ('K29FD', 'K29FE')");
        update("DELETE FROM DW_PROM_SUMMARY WHERE CAMPAIGN_CODE = 'K29FC'");
        update("DELETE FROM DW_SBO_ACT_SALES WHERE COMPANY_CODE = 'K29F'");
        // Deletes run from the price back to the supplier, the reverse of insertion, so no row is
        // removed while an inserted row still refers to its id.
        update("DELETE FROM PRICE WHERE PRCE_ID = 2990601");
        update("DELETE FROM SOL_PROD_PRICE WHERE SOPP_ID = 2990601");
        update("DELETE FROM SOL_PROD_LINK WHERE SOPL_ID = 2990601");
        update("DELETE FROM SUPP_ORGU_LINK WHERE SOL_ID = 2990601");
        update("DELETE FROM SUPPLIER WHERE SUPP_ID = 2990601");
    }

    /** Attributes of a request or session kept in a map; a request hands out the session and "/maintenance". */
    private static class MapHandler implements InvocationHandler {
        /**
         * Attributes set through this proxy. One map per proxy, so the request and its session
         * keep separate attributes.
         */
        private final Map attributes;
        /**
         * The session handed out by getSession. It is null for a session's own handler and for a
         * response's.
         */
        private final HttpSession session;

        MapHandler(Map attributes, HttpSession session) {
            this.attributes = attributes;
            this.session = session;
        }

        /**
         * Dispatches on the method name alone, so overloads with the same name get the same answer
         * whatever their arguments.
         */
        public Object invoke(Object proxy, Method method, Object[] args) {
            String name = method.getName();
            if (name.equals("getSession")) {
                return session;
            } else if (name.equals("getContextPath")) {
                return "/maintenance";
            } else if (name.equals("getParameterMap")) {
                // A new empty map on each call, so nothing a controller puts into it is kept.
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
                // hashCode and equals work by identity, so a proxy can serve as a key in maps and
                // sets.
                return System.identityHashCode(proxy);
            } else if (name.equals("equals")) {
                return proxy == args[0];
            }
            // Every other method answers null. For a method with a primitive return type, the
            // proxy turns that null into a NullPointerException.
            return null;
        }
    }
}
