/*
 * Runs the fuel inventory summary and the stock value reports of the /reports module end to end
 * against a live MariaDB database. Rows are inserted with fixed IDs through update, and a manager
 * is logged onto store 1 through map-backed request and session proxies. A Display controller
 * prepares each view before the report controller runs it. Each test notes the time just before
 * the run, and newestReportXml reads back only XML of that report written since then, which keeps
 * output of earlier runs out of the checks. removeTestRows runs before and after each test.
 */
package com.cytelin.v21.star.maintenance.application.reportsstock;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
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
 * Fuel inventory summary and stock value as the /reports module runs them in store 0001. Summary: own closed forecourt
 * positions of the unleaded petrol 2302 in tank 3141 on 10/11 (delivery 300), 11/11 (delivery 500) and 12/11/2026; the
 * summary of 11/11/2026 holds the 11/11 position only, reconciled at its date and time. Stock value: own stock of the
 * orange juice 230001 is valued at replacement and at average cost.
 */
public class StockReports6Test {

    /**
     * Gives ReportRunnerFactory its base directory; nothing else reads it.
     */
    private static File contextRoot;
    private HttpServletRequest request;

    @BeforeClass
    public static void startContext() throws Exception {
        // Loaded once for the class, before any service home or controller runs; the reference is
        // not kept.
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
        contextRoot = Files.createTempDirectory("reports").toFile();
        // Same /maintenance context path that MapHandler returns from getContextPath.
        ReportRunnerFactory.getInstance(contextRoot.getPath() + File.separator, "/maintenance");
    }

    @Before
    public void logOnToStore() throws Exception {
        // Deletes leftover rows of an aborted run first, since every insert below reuses fixed
        // IDs.
        removeTestRows();
        HttpSession session = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpSession.class}, new MapHandler(new HashMap(), null));
        request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpServletRequest.class}, new MapHandler(new HashMap(), session));
        // Message bundle and module go under the Struts request keys; module /reports matches the
        // mapping's module config.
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
        // All three org-unit lookups use store key 1, so the user is placed in the store, its
        // company and its system client.
        user.setOrgUnit(orgUnits.findByPrimaryKey(storeKey).getOrgUnit());
        user.setCompanyOrgUnit(orgUnits.findCompany(storeKey));
        user.setSystemClientOrgUnit(orgUnits.findSystemClient(storeKey));
        // The container is passed with the request, whose proxy hands out the session built above.
        SessionObject.store("USER_CONTAINER", "LOGON", user, request);
    }

    @Test
    public void fuelInventorySummaryTotalsTheClosedPositionsOfThePeriod() throws Throwable {
        // Three consecutive days: only the middle one falls in the range set below, the first
        // feeds its opening stock and the last lies after it.
        position(2992901, "2026111023000000+0000", 14000, 14000);
        position(2992902, "2026111123000000+0000", 14500, 14450);
        position(2992903, "2026111223000000+0000", 15000, 15000);
        // Movements of 300 on the first position and 500 on the second; only the 500 counts, since
        // the second is the only position in the period: 14000 + 500 = 14500 book stock.
        update("INSERT INTO STOCK_PSTN_MVMT (STPM_ID, STPO_ID, SMTY_ID, STPM_QTY, STPM_VALUE, LCOUNT) VALUES"
            + " (2992901, 2992901, 2504, 300, 0, 1), (2992902, 2992902, 2504, 500, 0, 1)");
        FuelInventoryView view = new FuelInventoryView();
        new FuelInventoryDisplayCtrl().process(mapping(), view, request, null);
        view.setDateFrom("11/11/2026");
        view.setDateTo("11/11/2026");
        // Type 0 yields the fuelinventorysummary report instead of the detail.
        view.setRadioReportType("0");
        // Taken before the run, so newestReportXml ignores XML written by earlier runs.
        long start = System.currentTimeMillis();

        ActionForward forward = new FuelInventoryCtrl().process(mapping(), view, request, response());

        assertTrue(forward.getPath(), forward.getPath().contains("fuelinventorysummary_"));
        // Whitespace is removed only between tags, which keeps the space between date and time
        // inside ReconciledDate.
        String xml = newestReportXml("fuelinventorysummary_xml", start).replaceAll(">\\s+<", "><");
        // The summary shows the reconciled date together with its time, 23:00 from the position's
        // date string.
        assertTrue(xml, xml.contains("<ReconciledDate>11/11/2026 23:00</ReconciledDate><Product>2302</Product>"));
        // Difference is physical minus book: 14450 - 14500 = -50.
        assertTrue(xml, xml.matches("(?s).*<OpeningStock>14000[.0]*</OpeningStock><Deliveries>500[.0]*</Deliveries>.*"
            + "<ClosingBookStock>14500[.0]*</ClosingBookStock><ClosingPhysicalStock>14450[.0]*</ClosingPhysicalStock>"
            + "<Difference>-50[.0]*</Difference>.*"));
    }

    @Test
    public void fuelInventorySummaryAddsTheAdjustmentsOfEveryPositionOfThePeriod() throws Throwable {
        position(2992901, "2026111023000000+0000", 14000, 14000);
        position(2992902, "2026111123000000+0000", 14500, 14450);
        // Two movements of the same type, -20 and -30, one on each position.
        update("INSERT INTO STOCK_PSTN_MVMT (STPM_ID, STPO_ID, SMTY_ID, STPM_QTY, STPM_VALUE, LCOUNT) VALUES"
            + " (2992901, 2992901, 2601, -20, 0, 1), (2992902, 2992902, 2601, -30, 0, 1)");
        FuelInventoryView view = new FuelInventoryView();
        new FuelInventoryDisplayCtrl().process(mapping(), view, request, null);
        // The range now covers both positions, so their adjustments add up: -20 + -30 = -50.
        view.setDateFrom("10/11/2026");
        view.setDateTo("11/11/2026");
        view.setRadioReportType("0");
        long start = System.currentTimeMillis();

        new FuelInventoryCtrl().process(mapping(), view, request, response());

        String xml = newestReportXml("fuelinventorysummary_xml", start).replaceAll(">\\s+<", "><");
        // Only the summed adjustments after product 2302 are checked here.
        assertTrue(xml, xml.matches("(?s).*<Product>2302</Product>.*<Adjustments>-50[.0]*</Adjustments>.*"));
    }

    @Test
    public void stockValueOfTheOrangeJuiceRunsAtEveryValuation() throws Throwable {
        // Six units of product ID 2301 in org unit 1, with no unit column, unlike the
        // product-screen test below.
        update("INSERT INTO STOCK (STCK_ID, PROD_ID, ORGU_ID_LOCATION, STCK_QTY, VALC_ID_STK_COND, VALC_ID_STK_CAT, LCOUNT)"
            + " VALUES (2992901, 2301, 1, 6, 2801, 2603, 1)");
        // Each of the two valuation codes runs the same report with a fresh view, so nothing
        // carries from one run to the next.
        for (int valuedAt : new int[] {2, 13}) {
            StockValueView view = new StockValueView();
            new StockValueDisplayCtrl().process(mapping(), view, request, null);
            view.setProductFrom("230001");
            view.setProductTo("230001");
            // Every unused filter is set to an empty string, not left null.
            view.setProductGroupFrom("");
            view.setProductGroupTo("");
            view.setSupplierFrom("");
            view.setSupplierTo("");
            view.setProductGroupType("2233");
            view.setStockCategory("");
            view.setStockCondition("");
            view.setLocation("");
            view.setValuedAt(valuedAt);
            long start = System.currentTimeMillis();

            ActionForward forward = new StockValueCtrl().process(mapping(), view, request, response());

            assertTrue(forward.getPath(), forward.getPath().contains("stockvaluetotals_"));
            String xml = newestReportXml("stockvaluetotals_xml", start);
            // The valuation code leads the failure message, so a failure shows which of the two
            // runs missed the product.
            assertTrue(valuedAt + xml, xml.contains("<Sku>230001</Sku>"));
        }
    }

    /**
     * A product as Products > Add saves it: its stock recording and reporting units stand on its store link
     * (PROD_ORGU_LINK), not on PRODUCT. Its stock is valued in that unit.
     */
    @Test
    public void stockValueOfAProductAddedThroughTheProductScreen() throws Throwable {
        // Every row of this product uses ID 2992950, which lets removeTestRows delete each of them
        // by that single ID.
        update("INSERT INTO PRODUCT (PROD_ID, PROD_SKU, PROD_NAME, PROD_DESC, ORGU_ID_OWNING, VALC_ID_STOCK_TYPE, VALC_ID_STATUS, LCOUNT)"
            + " VALUES (2992950, '299295', 'Link unit tea', 'Link unit tea', 1, 70101, 2201, 1)");
        update("INSERT INTO PROD_ORGU_LINK (PROU_ID, PROD_ID, ORGU_ID, VALC_ID_STATUS, UNOM_ID_STK_RECORD, UNOM_ID_STK_REPORT, LCOUNT)"
            + " VALUES (2992950, 2992950, 1, 2201, 2250, 2250, 1)");
        update("INSERT INTO PROD_PGRP_LINK (PPGL_ID, PROD_ID, PRGP_ID, LCOUNT) VALUES (2992950, 2992950, 3107, 1)");
        // Metric quantity 20 in unit 2250 is what the Size column is expected to show, as 20 each
        // below.
        update("INSERT INTO PRODUCT_METRIC (PRDM_ID, PROD_ID, PRDM_QUANTITY, UNOM_ID_UNIT, LCOUNT) VALUES (2992950, 2992950, 20, 2250, 1)");
        update("INSERT INTO PROD_UNIT_OF_SALE (PUOS_ID, PROD_ID, UNOM_ID, PUOS_QTY, PUOS_TYPE, PROU_ID, LCOUNT)"
            + " VALUES (2992950, 2992950, 2250, 1, 3, 2992950, 1)");
        // Stock of 9 recorded in the same unit 2250 as the link's recording and reporting units.
        update("INSERT INTO STOCK (STCK_ID, PROD_ID, ORGU_ID_LOCATION, UNOM_ID, STCK_QTY, VALC_ID_STK_COND, VALC_ID_STK_CAT, LCOUNT)"
            + " VALUES (2992950, 2992950, 1, 2250, 9, 2801, 2603, 1)");
        StockValueView view = new StockValueView();
        new StockValueDisplayCtrl().process(mapping(), view, request, null);
        view.setProductFrom("299295");
        view.setProductTo("299295");
        view.setProductGroupFrom("");
        view.setProductGroupTo("");
        view.setSupplierFrom("");
        view.setSupplierTo("");
        view.setProductGroupType("2233");
        view.setStockCategory("");
        view.setStockCondition("");
        view.setLocation("");
        // Only valuation code 13 is run for this product.
        view.setValuedAt(13);
        long start = System.currentTimeMillis();

        ActionForward forward = new StockValueCtrl().process(mapping(), view, request, response());

        assertTrue(forward.getPath(), forward.getPath().contains("stockvaluetotals_"));
        String xml = newestReportXml("stockvaluetotals_xml", start).replaceAll(">\\s+<", "><");
        // Description keeps its spaces because only whitespace between tags is removed; \s* lets
        // the stock figure carry trailing spaces.
        assertTrue(xml, xml.matches("(?s).*<Sku>299295</Sku><Description>Link unit tea</Description><Size>20 each</Size>"
            + "<Stock>9\\s*</Stock>.*"));
    }

    /**
     * Inserts a position for product 2302 in location 3141 of org unit 1; the date string serves
     * as position, created and amended time.
     */
    private static void position(int id, String date, int qty, int reported) throws Exception {
        update("INSERT INTO STOCK_POSITION (STPO_ID, PROD_ID, ORGU_ID_LOCATION, LOCN_ID, UNOM_ID, VALC_ID_TYPE, VALC_ID_STATUS,"
            + " STPO_DATE, STPO_QTY, STPO_QTY_REPORTED, STPO_CREATED, STPO_AMENDED, LCOUNT, VALC_ID_STK_CAT, VALC_ID_STK_COND,"
            + " VALC_ID_ACNT_MTHD, STPO_OWN_KEY_TYPE, STPO_OWNER_KEY) VALUES (" + id + ", 2302, 1, 3141, 2252, 3131, 3137, '" + date
            + "', " + qty + ", " + reported + ", '" + date + "', '" + date + "', 1, 2603, 2801, 70401, 0, 1)");
    }

    /**
     * Keeps the most recently modified file in java.io.tmpdir whose name starts with prefix and
     * that was modified no earlier than one second before since; that second covers file systems
     * that store modification times in whole seconds.
     */
    private static String newestReportXml(String prefix, long since) throws Exception {
        File newest = null;
        for (File f : new File(System.getProperty("java.io.tmpdir")).listFiles()) {
            if (f.getName().startsWith(prefix) && f.lastModified() >= since - 1000
                && (newest == null || f.lastModified() > newest.lastModified())) {
                newest = f;
            }
        }
        // With no match the text is empty, so the caller's assertion fails and shows the empty
        // XML.
        return newest == null ? "" : new String(Files.readAllBytes(newest.toPath()), "UTF-8");
    }

    /**
     * Input page and a Success forward only; the report controllers here are checked by their
     * forward path.
     */
    private static ActionMapping mapping() {
        ActionMapping mapping = new ActionMapping();
        mapping.setModuleConfig(new ModuleConfigImpl("/reports"));
        mapping.setInput("/jsp/reportsstock/fuelInventory.jsp");
        mapping.addForwardConfig(new ActionForward("Success", "/Success", false));
        return mapping;
    }

    private static HttpServletResponse response() {
        return (HttpServletResponse) Proxy.newProxyInstance(StockReports6Test.class.getClassLoader(),
            new Class[] {HttpServletResponse.class}, new MapHandler(new HashMap(), null));
    }

    private static void update(String sql) throws Exception {
        // A new auto-commit connection per statement, so the controllers see each row as soon as
        // update returns.
        Connection c = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
        try {
            c.createStatement().executeUpdate(sql);
        } finally {
            c.close();
        }
    }

    @After
    public void removeTestRows() throws Exception {
        // Deletes dependent rows first: movements before positions, and the product's links,
        // metric, unit of sale and stock before the product.
        update("DELETE FROM STOCK_PSTN_MVMT WHERE STPM_ID IN (2992901, 2992902)");
        update("DELETE FROM STOCK_POSITION WHERE STPO_ID IN (2992901, 2992902, 2992903)");
        update("DELETE FROM STOCK WHERE STCK_ID IN (2992901, 2992950)");
        update("DELETE FROM PROD_UNIT_OF_SALE WHERE PUOS_ID = 2992950");
        update("DELETE FROM PRODUCT_METRIC WHERE PRDM_ID = 2992950");
        update("DELETE FROM PROD_PGRP_LINK WHERE PPGL_ID = 2992950");
        update("DELETE FROM PROD_ORGU_LINK WHERE PROU_ID = 2992950");
        update("DELETE FROM PRODUCT WHERE PROD_ID = 2992950");
    }

    /** Attributes (and parameters) of a request or session kept in a map; a request hands out the session and "/maintenance". */
    private static class MapHandler implements InvocationHandler {
        /**
         * One map serves attributes and parameters alike.
         */
        private final Map attributes;
        private final HttpSession session;

        MapHandler(Map attributes, HttpSession session) {
            this.attributes = attributes;
            this.session = session;
        }

        /**
         * Dispatches by method name only, so every getSession overload returns the stored session.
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
                return attributes.get(args[0]);
            } else if (name.equals("setAttribute")) {
                attributes.put(args[0], args[1]);
            } else if (name.equals("removeAttribute")) {
                attributes.remove(args[0]);
            } else if (name.equals("getLocale")) {
                return Locale.UK;
            } else if (name.equals("hashCode")) {
                // Identity hashCode and equals let the proxy be used as a key without reaching the
                // attribute map.
                return System.identityHashCode(proxy);
            } else if (name.equals("equals")) {
                return proxy == args[0];
            }
            // setAttribute, removeAttribute and all unlisted methods return null.
            return null;
        }
    }
}
