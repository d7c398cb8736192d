/*
 * Runs the stock movement and negative stock report actions end to end against the database.
 * Fixed-id STOCK_MOVEMENT and STOCK rows are inserted, and the display action must answer /Success
 * before the view is filled. The report action's XML is then read back from the temp directory.
 * Proxied requests and sessions come from MapHandler, and logOnToStore rebuilds them and the
 * logged-on store user before every test. removeTestRows clears ids 2990401 to 2990406 both before
 * and after each test, so a test that stops early does not break the next run.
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
 * Stock movement report as the /reports module runs it in store 0001, logged on as LogonCtrl does: own
 * movements of 480003 (STOCK_MOVEMENT 2990401..2990404, as the stock screens write them: in to the store through
 * ORGU_ID_TO, out through ORGU_ID_FROM) give week 46 of 2026 an opening stock of the week before's goods received and the
 * week's adjustment, wastage and till sale, closing stock balanced; another group lists nothing; a week after the current
 * one is refused. Negative stock lists the store's 480003 below zero (own STOCK row 2990401 of -500), not for another
 * product range or status.
 */
public class StockReports4Test {

    /**
     * Root directory for report output, created once for the class.
     */
    private static File contextRoot;
    /**
     * Request proxy rebuilt for each test, so attributes from one test never reach the next.
     */
    private HttpServletRequest request;

    @BeforeClass
    public static void startContext() throws Exception {
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
        contextRoot = Files.createTempDirectory("reports").toFile();
        // Root in a new temp directory with a trailing separator. The context path "/maintenance"
        // is the one MapHandler reports.
        ReportRunnerFactory.getInstance(contextRoot.getPath() + File.separator, "/maintenance");
    }

    @Before
    public void logOnToStore() throws Exception {
        // Runs the @After cleanup as well, so a run that stopped early leaves no rows with these
        // ids behind.
        removeTestRows();
        HttpSession session = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpSession.class}, new MapHandler(new HashMap(), null));
        // The request proxy hands out the session proxy. Each keeps its attributes in its own map.
        request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpServletRequest.class}, new MapHandler(new HashMap(), session));
        // The actions read the message bundle and the /reports module config from the request
        // under these keys.
        request.setAttribute(Globals.MESSAGES_KEY, MessageResources.getMessageResources("report"));
        request.setAttribute(Globals.MODULE_KEY, new ModuleConfigImpl("/reports"));
        PrimaryKey storeKey = new SimplePrimaryKey("1");
        IOrganisationalUnitService orgUnits = OrganisationalUnitServiceHome.create();
        LogonDTO logon = LogonDTOHome.create();
        logon.setLogonName("MANAGER");
        logon.setInitials("M");
        logon.setSurname("Manager");
        // Current org unit 1, the same id the movements use in ORGU_ID_FROM and ORGU_ID_TO.
        logon.setCurrentOrgUnit(storeKey);
        BaseUserContainer user = new BaseUserContainer();
        user.setLogonDetails(logon);
        user.setOrgUnit(orgUnits.findByPrimaryKey(storeKey).getOrgUnit());
        user.setCompanyOrgUnit(orgUnits.findCompany(storeKey));
        user.setSystemClientOrgUnit(orgUnits.findSystemClient(storeKey));
        // The last step, once the container holds the logon, store, company and system client.
        SessionObject.store("USER_CONTAINER", "LOGON", user, request);
    }

    @Test
    public void theWeeksMovementsArePrintedBetweenOpeningAndClosingStock() throws Throwable {
        // Arguments are id, movement type, from unit, to unit, quantity and timestamp. Worked
        // through: 10 in before the week gives opening stock 10. Within the week 3 come in, and 2
        // and 1 go out, so closing is 10 + 3 - 2 - 1 = 10 and the week balances.
        movement(2990401, 2504, null, "1", 10, "2026110410000000+0000");
        movement(2990402, 2601, null, "1", 3, "2026111009000000+0000");
        movement(2990403, 2602, "1", null, 2, "2026111110000000+0000");
        movement(2990404, 2941, "1", null, 1, "2026111512000000+0000");
        StockMovementView view = new StockMovementView();
        assertEquals("/Success", new StockMovementDisplayCtrl().process(mapping(), view, request, null).getPath());
        view.setYear("2026");
        view.setPeriod("46");
        view.setGroupTypeCode("2233");
        view.setProductFrom("480003");
        view.setProductTo("480003");
        // Whitespace is stripped once, so the element checks below can use contains and simple
        // patterns.
        String xml = reportXml(new StockMovementCtrl().process(mapping(), view, request, response()), "stockmovement")
            .replaceAll("\\s", "");
        assertTrue(xml, xml.contains("<Sku>480003</Sku>"));
        // Each pattern allows a decimal part after the whole number, for example 10.000.
        assertTrue(xml, xml.matches("(?s).*<OpeningStock>10[^<]*</OpeningStock>.*"));
        assertTrue(xml, xml.matches("(?s).*<StockAdjustments>-3[^<]*</StockAdjustments>.*"));
        assertTrue(xml, xml.matches("(?s).*<StockWastage>2[^<]*</StockWastage>.*"));
        assertTrue(xml, xml.matches("(?s).*<TillSales>1[^<]*</TillSales>.*"));
        assertTrue(xml, xml.matches("(?s).*<ClosingStock>10[^<]*</ClosingStock>.*"));
        assertTrue(xml, xml.contains("<Balanced>1</Balanced>"));
        // The movement dated before the week counts toward opening stock, not toward this week's
        // goods received.
        assertTrue(xml, xml.indexOf("<GoodsReceived>1") < 0);

        // The product range is unchanged, so only the group range ZZZ removes the row.
        view.setProductGroupFrom("ZZZ");
        view.setProductGroupTo("ZZZ");
        assertTrue(reportXml(new StockMovementCtrl().process(mapping(), view, request, response()), "stockmovement")
            .indexOf("<Sku>480003</Sku>") < 0);

        // Asks for one past the current period value in the current year. The action refuses this
        // and answers with the mapping's input page instead of a report.
        view.setYear(view.getCurrentYear());
        view.setPeriod(String.valueOf(Integer.parseInt(view.getCurrentMonth()) + 1));
        assertEquals("/jsp/reportsstock/stockMovement.jsp",
            new StockMovementCtrl().process(mapping(), view, request, response()).getPath());
    }

    /** A movement as STAR2's stock count writes it (SMTY_ID, SMOV_QUANTITY, SMOV_DATE) counts as an adjustment. */
    @Test
    public void aStar2StockCountMovementIsPrinted() throws Throwable {
        // Quantity 4 goes into unit 1 through ORGU_ID_TO. The expected adjustment -4 and closing 4
        // are this one row's quantity.
        update("INSERT INTO STOCK_MOVEMENT (SMOV_ID, SMTY_ID, PROD_ID, SMOV_QUANTITY, SMOV_DATE, SMOV_DOC_REFERENCE, ORGU_ID_TO,"
            + " LCOUNT) VALUES (2990405, 3503, 4803, 4, '2026-11-12 10:00:00', 'S9', 1, 1)");
        StockMovementView view = new StockMovementView();
        assertEquals("/Success", new StockMovementDisplayCtrl().process(mapping(), view, request, null).getPath());
        view.setYear("2026");
        view.setPeriod("46");
        view.setGroupTypeCode("2233");
        view.setProductFrom("480003");
        view.setProductTo("480003");
        String xml = reportXml(new StockMovementCtrl().process(mapping(), view, request, response()), "stockmovement")
            .replaceAll("\\s", "");
        assertTrue(xml, xml.matches("(?s).*<StockAdjustments>-4[^<]*</StockAdjustments>.*"));
        assertTrue(xml, xml.matches("(?s).*<ClosingStock>4[^<]*</ClosingStock>.*"));
        assertTrue(xml, xml.contains("<Balanced>1</Balanced>"));
    }

    /** The hand-held's wastage product (pdt-wastage-schema.sql) prints with its pack size (it stopped without one). */
    @Test
    public void aHandHeldWastageProductIsPrinted() throws Throwable {
        // Goes out of unit 1 through ORGU_ID_FROM with quantity 1. The report is then run for the
        // range 505001 only.
        update("INSERT INTO STOCK_MOVEMENT (SMOV_ID, STMT_ID, PROD_ID, SMOV_MVMT_QTY, SMOV_DATE_TIME, SMOV_DOCUMENT_REF,"
            + " ORGU_ID_FROM, LCOUNT) VALUES (2990406, 2602, 5051, 1, '2026111110000000+0000', 'S8W', 1, 1)");
        StockMovementView view = new StockMovementView();
        assertEquals("/Success", new StockMovementDisplayCtrl().process(mapping(), view, request, null).getPath());
        view.setYear("2026");
        view.setPeriod("46");
        view.setGroupTypeCode("2233");
        view.setProductFrom("505001");
        view.setProductTo("505001");
        String xml = reportXml(new StockMovementCtrl().process(mapping(), view, request, response()), "stockmovement")
            .replaceAll("\\s", "");
        // Whitespace has been stripped, so the description is matched without spaces, and Size
        // must follow Description directly.
        assertTrue(xml, xml.contains("<Sku>505001</Sku><Description>Whitebread800g</Description><Size>each</Size>"));
        assertTrue(xml, xml.matches("(?s).*<StockWastage>1[^<]*</StockWastage>.*"));
    }

    @Test
    public void productsBelowZeroStockAreListed() throws Throwable {
        // The -500 is added to whatever STOCK rows the store already holds for product 4803.
        update("INSERT INTO STOCK (STCK_ID, PROD_ID, ORGU_ID_LOCATION, STCK_QTY, VALC_ID_STK_COND, VALC_ID_STK_CAT, LCOUNT)"
            + " VALUES (2990401, 4803, 1, -500, 2801, 2603, 1)");
        NegativeStockView view = new NegativeStockView();
        assertEquals("/Success", new NegativeStockDisplayCtrl().process(mapping(), view, request, null).getPath());
        view.setProductGroupFrom("SPECTEA");
        view.setProductGroupTo("SPECTEA");
        String xml = reportXml(new NegativeStockCtrl().process(mapping(), view, request, response()), "negativestock");
        assertTrue(xml, xml.contains("<Sku>480003</Sku>"));
        assertTrue(xml, xml.contains("<Status>L</Status>"));
        // the product's stock in the store: the row of -500 and whatever the store held before
        assertTrue(xml, xml.replaceAll("\\s", "").matches("(?s).*<Stock>-[1-5][0-9][0-9]\\.[0-9]*</Stock>.*"));

        // The status filter NEW must leave the product out. The status is cleared again before the
        // product range is changed, so each negative case tests one filter.
        view.setProdStatus("NEW");
        assertTrue(reportXml(new NegativeStockCtrl().process(mapping(), view, request, response()), "negativestock")
            .indexOf("<Sku>480003</Sku>") < 0);
        view.setProdStatus("");
        // A range holding only 480001 must not list 480003.
        view.setProductFrom("480001");
        view.setProductTo("480001");
        assertTrue(reportXml(new NegativeStockCtrl().process(mapping(), view, request, response()), "negativestock")
            .indexOf("<Sku>480003</Sku>") < 0);
    }

    private static void movement(int id, int type, String from, String to, int qty, String date) throws Exception {
        // SQL is built by concatenation: a null from or to becomes the text null, which SQL reads
        // as NULL, so only one side of the movement is set. Product id 4803 and reference K29I are
        // fixed for every call.
        update("INSERT INTO STOCK_MOVEMENT (SMOV_ID, STMT_ID, PROD_ID, SMOV_MVMT_QTY, SMOV_DATE_TIME, SMOV_DOCUMENT_REF,"
            + " ORGU_ID_FROM, ORGU_ID_TO, LCOUNT) VALUES (" + id + ", " + type + ", 4803, " + qty + ", '" + date + "', 'K29I', "
            + from + ", " + to + ", 1)");
    }

    /** The report XML the run that answered the forward wrote (the newest of its name). */
    private static String reportXml(ActionForward forward, String report) throws Exception {
        // The forward must point into the reports temp area under this report's name. The path is
        // URL-decoded before the check.
        assertTrue(forward.getPath(), URLDecoder.decode(forward.getPath(), "UTF-8").contains("/reports/temp/" + report + "_"));
        File newest = null;
        // Takes the newest file in the JVM temp directory starting with the report name plus
        // "_xml", since earlier runs leave files with the same prefix. With no match the result is
        // an empty string.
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
        // Refused requests come back with this input page path, which the period check above
        // compares against.
        mapping.setInput("/jsp/reportsstock/stockMovement.jsp");
        // The only forward registered; display actions are expected to return its path.
        mapping.addForwardConfig(new ActionForward("Success", "/Success", false));
        return mapping;
    }

    private static HttpServletResponse response() {
        // Response proxy with its own attribute map and no session.
        return (HttpServletResponse) Proxy.newProxyInstance(StockReports4Test.class.getClassLoader(),
            new Class[] {HttpServletResponse.class}, new MapHandler(new HashMap(), null));
    }

    private static void update(String sql) throws Exception {
        // A new connection per statement, closed in finally. JDBC's default auto-commit makes the
        // change visible to the actions' reads.
        Connection c = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
        try {
            c.createStatement().executeUpdate(sql);
        } finally {
            c.close();
        }
    }

    @After
    public void removeTestRows() throws Exception {
        // Covers every STOCK_MOVEMENT id these tests use, from 2990401 to 2990406.
        update("DELETE FROM STOCK_MOVEMENT WHERE SMOV_ID BETWEEN 2990401 AND 2990406");
        update("DELETE FROM STOCK WHERE STCK_ID = 2990401");
    }

    /** Attributes of a request or session kept in a map; a request hands out the session and "/maintenance". */
    private static class MapHandler implements InvocationHandler {
        /**
         * Attribute storage for one proxy, used by getAttribute, setAttribute and removeAttribute.
         */
        private final Map attributes;
        /**
         * Returned from getSession. It is null for the session and response proxies.
         */
        private final HttpSession session;

        MapHandler(Map attributes, HttpSession session) {
            this.attributes = attributes;
            this.session = session;
        }

        public Object invoke(Object proxy, Method method, Object[] args) {
            // Matching is by method name alone, so overloads share one answer.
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
                // Identity hashCode and equals keep the proxy usable as a map key.
                return System.identityHashCode(proxy);
            } else if (name.equals("equals")) {
                return proxy == args[0];
            }
            // Any other method, the setters included, returns null.
            return null;
        }
    }
}
