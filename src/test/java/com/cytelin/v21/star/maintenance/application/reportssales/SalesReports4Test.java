/*
 * Runs the sales performance, price and margin, and fuel sales controllers end to end against a
 * live MariaDB schema, reading each report's XML back from the temporary directory. A Spring
 * context and the report runner are built once per class. Before each test a logon named MANAGER
 * on org unit key 1 is put into a proxied session, and test rows are cleared before and after
 * every test. Product sales rows come from insertSales, which two tests share, while price,
 * metric, property and till rows are inserted by the test that needs them. Each test fills a view
 * prepared by its Display controller, runs the report controller, searches the XML for tags and
 * checks reversed dates through the web app's validation rules.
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
 * Sales performance ("Branch_Performance") as it runs in store 0001, logged on as LogonCtrl does, with the web app's
 * Spring context and the report runner of jack-config.xml, over own data warehouse product sales of 480001 and 480002
 * on 03-04/03/2025 (removed afterwards): the best sellers by value limited to one product give the product with the
 * higher sales value, by quantity the other one, the worst sellers put the lowest first; a product outside the dates
 * is not counted; the retail price is the product's price of the store's price band (own PRICE row); a date range ending
 * before it starts is refused by the page's validation. Price and margin of the same
 * rows: all items by margin, KVI items only the product marked KVI (own PROD_PROPERTY row); reversed dates refused. Fuel
 * sales (own till lines of the fuel product 230002 on pump 7, 05/03/2025): the lines of one price summed, a voided line,
 * a pump test's line (no quantity sold) and a day outside the dates left out; reversed dates refused.
 */
public class SalesReports4Test {
    /**
     * Rebuilt for each test with empty attribute maps for the request and its session.
     */
    private HttpServletRequest request;

    /**
     * Once per class: the Spring context from the classpath, and the report runner factory given a
     * new temporary directory, with a trailing separator, plus the context path that MapHandler
     * also answers.
     */
    @BeforeClass
    public static void startContext() throws Exception {
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
        File contextRoot = Files.createTempDirectory("reports").toFile();
        ReportRunnerFactory.getInstance(contextRoot.getPath() + File.separator, "/maintenance");
    }

    /**
     * Builds the proxies, puts the report bundle and a /reports module config under the Struts
     * global keys, and stores the user container under USER_CONTAINER/LOGON before any controller
     * runs.
     */
    @Before
    public void logOnToStore() throws Exception {
        HttpSession session = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpSession.class}, new MapHandler(new HashMap(), null));
        request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpServletRequest.class}, new MapHandler(new HashMap(), session));
        request.setAttribute(Globals.MESSAGES_KEY, MessageResources.getMessageResources("report"));
        request.setAttribute(Globals.MODULE_KEY, new ModuleConfigImpl("/reports"));
        PrimaryKey storeKey = new SimplePrimaryKey("1");
        IOrganisationalUnitService orgUnits = OrganisationalUnitServiceHome.create();
        LogonDTO logon = LogonDTOHome.create();
        logon.setLogonName("MANAGER");
        logon.setInitials("M");
        logon.setSurname("Manager");
        logon.setCurrentOrgUnit(storeKey);
        BaseUserContainer user = new BaseUserContainer();
        user.setLogonDetails(logon);
        // Org unit, company and system client all come from the one key, so they follow the
        // schema's links for it.
        user.setOrgUnit(orgUnits.findByPrimaryKey(storeKey).getOrgUnit());
        user.setCompanyOrgUnit(orgUnits.findCompany(storeKey));
        user.setSystemClientOrgUnit(orgUnits.findSystemClient(storeKey));
        SessionObject.store("USER_CONTAINER", "LOGON", user, request);
        // Removes rows an interrupted run may have left, since the tests count lines and compare
        // ranks.
        removeTestRows();
    }

    /**
     * Within 03–04/03, 480001 sold 12 less 2 refunded for 24.00 less 4.00 = 20.00 nett, and 480002
     * sold 3 for 30.00; the 50 sold on 10/03 fall outside. So by value the single best seller is
     * 480002 (30 over 20), by quantity it is 480001 (10 over 3), and the worst sellers by quantity
     * put 480002 first.
     */
    @Test
    public void bestAndWorstSellersAreRankedByTheChosenMeasure() throws Throwable {
        insertSales();
        // a retail price of the store's price band, as the product and pricing screens write it
        update("INSERT INTO PRICE (PRCE_ID, PROD_ID, PUOS_ID, PRCC_ID, ORGU_ID, PRCE_PRICE, PRCE_FROM_DATE, PRCE_TO_DATE, PRIB_ID, LCOUNT)"
            + " VALUES (2990702, 4802, 4802, 3, NULL, 1.25, '2026010100000000+0000', '9999123023595900+0000', 2301, 1)");
        SalesPerformanceView view = new SalesPerformanceView();
        assertEquals("/Success", new SalesPerformanceDisplayCtrl().process(mapping(), view, request, null).getPath());
        view.setDateFrom("03/03/2025");
        view.setDateTo("04/03/2025");
        view.setProductFrom("480001");
        view.setProductTo("480002");
        view.setGroupTypeCode("2233");
        // Limits the report to one product. Later it is set to an empty string so that both
        // products are listed.
        view.setCriteriaProductsNumber("1");
        // These criteria must pass validation with no message at all before the report runs.
        assertEquals("", validate(view, "/processSalesPerformanceReport"));

        String xml = reportXml(view);
        assertTrue(xml, xml.contains("<Sku>480002</Sku>"));
        // RetailValue is 480002's nett sales of 30.00, and MarginValue is that less its cost of
        // 12.00, both printed to four decimals.
        assertTrue(xml, xml.contains("<RetailValue>30.0000</RetailValue>"));
        assertTrue(xml, xml.contains("<MarginValue>18.0000</MarginValue>"));
        assertTrue(xml, xml.contains("<RetailPrice>1.2500</RetailPrice>"));
        // A single line, because the number of products is limited to 1.
        assertEquals(xml, 1, xml.split("</Line>", -1).length - 1);

        view.setRadioReportType("1");
        xml = reportXml(view);
        assertTrue(xml, xml.contains("<Sku>480001</Sku>"));
        // 12 sold less 2 refunded on the 3rd; the 50 of the 10th lie outside the dates
        assertTrue(xml, xml.contains("<SalesQuantity>10</SalesQuantity>"));

        view.setRadioSellerType("1");
        // An empty number lifts the limit, so both products appear and their order can be
        // compared. radioReportType stays 1, so quantity still ranks them and 3 comes before 10.
        view.setCriteriaProductsNumber("");
        xml = reportXml(view);
        // The first condition rules out a missing 480002, whose indexOf of -1 would otherwise come
        // before any position.
        assertTrue(xml, xml.indexOf("<Sku>480002</Sku>") >= 0 && xml.indexOf("<Sku>480002</Sku>") < xml.indexOf("<Sku>480001</Sku>"));

        // Only dateFrom moves, to 05/03, after dateTo of 04/03.
        view.setDateFrom("05/03/2025");
        assertEquals("Date from must not be after Date to.", validate(view, "/processSalesPerformanceReport"));
    }

    @Test
    public void priceAndMarginListsTheChosenItemsByMargin() throws Throwable {
        insertSales();
        // A property value of '1' on one product. The KVI run below lists only 480001 from the two
        // products sharing the same sales data.
        update("INSERT INTO PROD_PROPERTY (PRPR_ID, PROD_ID, PRVC_ID, PRPR_VALUE, LCOUNT) VALUES (2990701, 4801, 29412, '1', 1)");
        PriceMarginView view = new PriceMarginView();
        assertEquals("/Success", new PriceMarginDisplayCtrl().process(mapping(), view, request, null).getPath());
        view.setDateFrom("03/03/2025");
        view.setDateTo("04/03/2025");
        view.setProductFrom("480001");
        view.setProductTo("480002");
        view.setGroupTypeCode("2233");
        long start = System.currentTimeMillis();
        // Both products, ranked by margin: 480002's 30.00 − 12.00 comes before 480001's (24.00 −
        // 4.00) − (10.00 − 2.00).
        String xml = reportXml("priceAndMarginReport", start, new PriceMarginCtrl().process(mapping(), view, request, response()));
        // margin 30 - 12 = 18 before 20 - 8 = 12
        assertTrue(xml, xml.indexOf("<MarginValue>18.0000</MarginValue>") >= 0
            && xml.indexOf("<MarginValue>18.0000</MarginValue>") < xml.indexOf("<MarginValue>12.0000</MarginValue>"));

        view.setRadioReportType("1");
        start = System.currentTimeMillis();
        xml = reportXml("priceAndMarginReport", start, new PriceMarginCtrl().process(mapping(), view, request, response()));
        assertTrue(xml, xml.contains("<Sku>480001</Sku>"));
        // Exactly one line: the KVI run leaves 480002 out.
        assertEquals(xml, 1, xml.split("</Line>", -1).length - 1);

        // dateTo 02/03 now falls before dateFrom 03/03.
        view.setDateTo("02/03/2025");
        assertEquals("Date from must not be after Date to.", validate(view, "/processPriceMarginReport"));
    }

    /**
     * A product whose pack is part of a unit. Both reports must print the volume with its
     * fraction, 0.5, followed by the unit's text.
     */
    @Test
    public void aPackOfPartOfAUnitIsPrintedWithItsFraction() throws Throwable {
        // semi-skimmed milk in bottles of 0.5 ltr
        update("INSERT INTO PRODUCT_METRIC (PRDM_ID, PROD_ID, PRDM_VOLUME, UNOM_ID_VOLUME, LCOUNT) VALUES (2990703, 3101, 0.5, 2252, 1)");
        // A single sales row for S2MILK. SELC_CODE K29M puts it among the rows removeTestRows
        // deletes.
        update("INSERT INTO DW_PRODUCT_SALES (COMPANY_CODE, ORGU_CODE, SELC_CODE, PROD_SKU, PROD_NAME, PRGP_DEPT_CODE,"
            + " SUPP_CODE, SALES_TAX_RATE, CAL_DATE, QUANTITY_SOLD, QUANTITY_REFUNDED, TOT_NETT_SALES, TOT_NETT_REFUND,"
            + " TOT_NETT_SCOS, TOT_NETT_RCOS) VALUES"
            + " ('C01', '0001', 'K29M', 'S2MILK', 'Semi-skimmed milk', 'DAIRY', 'FRESH1', 0, '20250303', 4, 0, 2.00, 0, 1.00, 0)");
        SalesPerformanceView view = new SalesPerformanceView();
        assertEquals("/Success", new SalesPerformanceDisplayCtrl().process(mapping(), view, request, null).getPath());
        view.setDateFrom("03/03/2025");
        view.setDateTo("04/03/2025");
        view.setProductFrom("S2MILK");
        view.setProductTo("S2MILK");
        view.setGroupTypeCode("2233");
        String xml = reportXml(view);
        assertTrue(xml, xml.contains("<Pack>0.5 ltr</Pack>"));

        // The price and margin report uses its own view type, prepared by its own Display
        // controller and given the same criteria.
        PriceMarginView marginView = new PriceMarginView();
        assertEquals("/Success", new PriceMarginDisplayCtrl().process(mapping(), marginView, request, null).getPath());
        marginView.setDateFrom("03/03/2025");
        marginView.setDateTo("04/03/2025");
        marginView.setProductFrom("S2MILK");
        marginView.setProductTo("S2MILK");
        marginView.setGroupTypeCode("2233");
        long start = System.currentTimeMillis();
        xml = reportXml("priceAndMarginReport", start, new PriceMarginCtrl().process(mapping(), marginView, request, response()));
        assertTrue(xml, xml.contains("<Pack>0.5 ltr</Pack>"));
    }

    @Test
    public void fuelSalesAreSummedPerPumpProductAndPrice() throws Throwable {
        // Header and detail rows share till K29T and transaction 2990802, the keys removeTestRows
        // deletes by.
        update("INSERT INTO TXN_HEADER (ORGU_CODE, ORGU_CODE_CMPY, TILL_SHORT_DESC, TXHD_TXN_NR, TXHD_TXN_TYPE, TXHD_VOIDED, LCOUNT)"
            + " VALUES ('0001', 'C01', 'K29T', 2990802, 1, 0, 1)");
        update("INSERT INTO TXN_DETAIL (ORGU_CODE, ORGU_CODE_CMPY, TILL_SHORT_DESC, TXHD_TXN_NR, TXDE_DETAIL_NR, TXDE_SKU_CODE,"
            + " TXDE_QUANTITY_SOLD, TXDE_PRICE_SOLD, TXDE_VALUE_LINE, TXDE_SALE_DATE, TXDE_PUMP_NR, TXDE_ITEM_VOID, LCOUNT) VALUES"
            + " ('0001', 'C01', 'K29T', 2990802, 1, '230002', 10, 2.00, 20.00, '2025030510000000+0000', 7, 0, 1),"
            + " ('0001', 'C01', 'K29T', 2990802, 2, '230002', 5, 2.00, 10.00, '2025030511000000+0000', 7, 0, 1),"
            + " ('0001', 'C01', 'K29T', 2990802, 3, '230002', 40, 2.00, 80.00, '2025030512000000+0000', 7, 1, 1),"
            + " ('0001', 'C01', 'K29T', 2990802, 4, '230002', 99, 2.00, 198.00, '2025030612000000+0000', 7, 0, 1)");
        // a pump test's line: its litres in TXDE_MEASURE, no quantity sold
        update("INSERT INTO TXN_DETAIL (ORGU_CODE, ORGU_CODE_CMPY, TILL_SHORT_DESC, TXHD_TXN_NR, TXDE_DETAIL_NR, TXDE_SKU_CODE,"
            + " TXDE_MEASURE, TXDE_VALUE_LINE, TXDE_SALE_DATE, TXDE_PUMP_NR, LCOUNT) VALUES"
            + " ('0001', 'C01', 'K29T', 2990802, 5, '230002', 5, 7.35, '2025030513000000+0000', 7, 1)");
        FuelSalesView view = new FuelSalesView();
        assertEquals("/Success", new FuelSalesDisplayCtrl().process(mapping(), view, request, null).getPath());
        view.setDateFrom("05/03/2025");
        view.setDateTo("05/03/2025");
        // The dates cover only 05/03, so the line sold on 06/03 falls outside.
        view.setRadioReportType("1");
        long start = System.currentTimeMillis();
        String xml = reportXml("fuelSales", start, new FuelSalesCtrl().process(mapping(), view, request, response()));
        assertTrue(xml, xml.contains("<Pump>7</Pump>"));
        assertTrue(xml, xml.contains("<ProductCode>230002</ProductCode>"));
        // 10 + 5 = 15.00 in quantity and 20.00 + 10.00 = 30.0000 in value. The voided 40, the 99
        // on the 6th and the pump test's 7.35 are not included.
        assertTrue(xml, xml.contains("<Quantity>15.00</Quantity>"));
        assertTrue(xml, xml.contains("<SalesValue>30.0000</SalesValue>"));
        // Both counted lines share pump, product and price, so they merge into one line.
        assertEquals(xml, 1, xml.split("</Line>", -1).length - 1);

        // dateFrom 06/03 now falls after dateTo 05/03.
        view.setDateFrom("06/03/2025");
        assertEquals("Date from must not be after Date to.", validate(view, "/processFuelSalesReport"));
    }

    /**
     * Shared by the best-seller and margin tests. The third row, dated 10/03, lies outside every
     * date range used, so any count that included it would show in the checked totals.
     */
    private static void insertSales() throws Exception {
        update("INSERT INTO DW_PRODUCT_SALES (COMPANY_CODE, ORGU_CODE, SELC_CODE, PROD_SKU, PROD_NAME, PRGP_DEPT_CODE,"
            + " SUPP_CODE, SALES_TAX_RATE, CAL_DATE, QUANTITY_SOLD, QUANTITY_REFUNDED, TOT_NETT_SALES, TOT_NETT_REFUND,"
            + " TOT_NETT_SCOS, TOT_NETT_RCOS) VALUES"
            + " ('C01', '0001', 'K29M', '480001', 'Tea bags 80', 'TEA', 'FRESH1', 0, '20250303', 12, 2, 24.00, 4.00, 10.00, 2.00),"
            + " ('C01', '0001', 'K29M', '480002', 'Tea bags 40', 'TEA', 'FRESH1', 0, '20250304', 3, 0, 30.00, 0, 12.00, 0),"
            + " ('C01', '0001', 'K29M', '480001', 'Tea bags 80', 'TEA', 'FRESH1', 0, '20250310', 50, 0, 100.00, 0, 40.00, 0)");
    }

    /**
     * Runs the sales performance controller, whose files are named Branch_Performance, reading
     * start first so its own file counts.
     */
    private String reportXml(SalesPerformanceView view) throws Throwable {
        long start = System.currentTimeMillis();
        return reportXml("Branch_Performance", start, new SalesPerformanceCtrl().process(mapping(), view, request, response()));
    }

    /** The report XML the engine wrote last for a report name since start, after the forward to the viewer. */
    private static String reportXml(String report, long start, ActionForward forward) throws Throwable {
        // The decoded forward path must lead to /reports/temp/ and a name starting with the report
        // name and an underscore.
        assertTrue(forward.getPath(), URLDecoder.decode(forward.getPath(), "UTF-8").contains("/reports/temp/" + report + "_"));
        File newest = null;
        for (File f : new File(System.getProperty("java.io.tmpdir")).listFiles()) {
            // The name must start with report plus _xml, and the file must have been modified
            // within the second before start or later, to allow for file times kept in whole
            // seconds. The latest match wins, and on a tie the first one found stays.
            if (f.getName().startsWith(report + "_xml") && f.lastModified() >= start - 1000
                && (newest == null || f.lastModified() > newest.lastModified())) {
                newest = f;
            }
        }
        // No match gives an empty string, which every contains check rejects.
        return newest == null ? "" : new String(Files.readAllBytes(newest.toPath()), "UTF-8");
    }

    /** The page's validation (validator-rules.xml and validation.xml of the web app) as Struts runs it. */
    private String validate(org.apache.struts.action.ActionForm view, String path) throws Exception {
        // Resolved against the working directory, which must hold the 015_maintenance folder.
        String webInf = "015_maintenance/src/main/webapp/WEB-INF/";
        InputStream[] in = {new FileInputStream(webInf + "validator-rules.xml"), new FileInputStream(webInf + "validation.xml")};
        ActionMessages errors = new ActionMessages();
        // The rule definitions come before the form definitions, and path names the form entry
        // whose rules run on the view.
        Validator checked = new Validator(new ValidatorResources(in), path);
        checked.setParameter(Validator.BEAN_PARAM, view);
        checked.setParameter("org.apache.struts.action.ActionMessages", errors);
        checked.setParameter("javax.servlet.http.HttpServletRequest", request);
        checked.setParameter("javax.servlet.ServletContext", null);
        checked.setParameter(Validator.LOCALE_PARAM, Locale.UK);
        checked.validate();
        // Messages are joined without separators, so an empty result is what a passing form
        // returns.
        StringBuilder text = new StringBuilder();
        for (java.util.Iterator it = errors.get(); it.hasNext();) {
            ActionMessage m = (ActionMessage) it.next();
            text.append(MessageResources.getMessageResources("report").getMessage(Locale.UK, m.getKey(), m.getValues()));
        }
        return text.toString();
    }

    /**
     * /input is the path refused criteria return, and /Success is the forward returned by the
     * Display controllers.
     */
    private static ActionMapping mapping() {
        ActionMapping mapping = new ActionMapping();
        mapping.setModuleConfig(new ModuleConfigImpl("/reports"));
        mapping.setInput("/input");
        mapping.addForwardConfig(new ActionForward("Success", "/Success", false));
        return mapping;
    }

    /**
     * A response proxy without a session, served by the same map-based handler.
     */
    private static HttpServletResponse response() {
        return (HttpServletResponse) Proxy.newProxyInstance(SalesReports4Test.class.getClassLoader(),
            new Class[] {HttpServletResponse.class}, new MapHandler(new HashMap(), null));
    }

    /**
     * One connection per statement, closed even on failure. JDBC's default auto-commit makes each
     * statement visible to the report queries at once.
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
     * Also run from logOnToStore, so cleanup happens before and after each test.
     */
    @After
    public void removeTestRows() throws Exception {
        // The SELC_CODE and store code cover all three insertSales rows and the milk row.
        update("DELETE FROM DW_PRODUCT_SALES WHERE SELC_CODE = 'K29M' AND ORGU_CODE = '0001'");
        update("DELETE FROM PRICE WHERE PRCE_ID = 2990702");
        update("DELETE FROM PRODUCT_METRIC WHERE PRDM_ID = 2990703");
        update("DELETE FROM PROD_PROPERTY WHERE PRPR_ID = 2990701");
        // Detail lines go before their header, the reverse of insertion, so no detail is left
        // pointing at a deleted header.
        update("DELETE FROM TXN_DETAIL WHERE TILL_SHORT_DESC = 'K29T' AND TXHD_TXN_NR = 2990802");
        update("DELETE FROM TXN_HEADER WHERE TILL_SHORT_DESC = 'K29T' AND TXHD_TXN_NR = 2990802");
    }

    /** Attributes of a request or session kept in a map; a request hands out the session and "/maintenance". */
    private static class MapHandler implements InvocationHandler {
        /**
         * One map per proxy, keeping the request's attributes apart from the session's.
         */
        private final Map attributes;
        /**
         * Null in the handlers of the session and the response.
         */
        private final HttpSession session;

        MapHandler(Map attributes, HttpSession session) {
            this.attributes = attributes;
            this.session = session;
        }

        /**
         * Chooses the answer by method name alone, ignoring the parameter types.
         */
        public Object invoke(Object proxy, Method method, Object[] args) {
            String name = method.getName();
            if (name.equals("getSession")) {
                return session;
            } else if (name.equals("getContextPath")) {
                return "/maintenance";
            } else if (name.equals("getParameterMap")) {
                // A new empty map for each call; nothing put into it is kept.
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
                // Identity-based hashCode and equals let a proxy serve as a key in maps and sets.
                return System.identityHashCode(proxy);
            } else if (name.equals("equals")) {
                return proxy == args[0];
            }
            // All other methods answer null, which the proxy turns into a NullPointerException
            // where the return type is primitive.
            return null;
        }
    }
}
