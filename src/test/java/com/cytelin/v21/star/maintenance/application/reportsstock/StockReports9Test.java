/*
 * Drives the PDT file screens and the stock report controllers against a MariaDB database on
 * localhost and checks the XML they write. Each test gets a request and session built from
 * map-backed dynamic proxies, with a MANAGER logon for org unit key "1" stored through the
 * request. Rows and the price check file the tests create are removed before and after each test,
 * and parameter 2893 is restored to the value read at setup. The PDT test writes its input into
 * the configured PDT directory and reads the printed copy from the directory configured as the
 * default printer reference.
 */
package com.cytelin.v21.star.maintenance.application.reportsstock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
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
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.organisationalunit.OrganisationalUnitManagerHome;
import com.cytelin.v21.star.domain.stockhistory.StockHistoryManagerHome;
import com.cytelin.v21.star.maintenance.application.order.PdtFindView;
import com.itellium.jack.services.config.ConfigManager;

/**
 * PDT price check report: a price check file as the hand-held sends it (terminal line, PCH, its PRICE_VALIDATION rows,
 * PCT) picked on the PDT file screen and printed (PdtSelectCtrl, PdtCtrl); the printed copy lists each checked label with
 * the product's description and pack. Stock audit's "Stock Adjustment" option keeps the stock adjustment screen's
 * movements (constant 13). Stock card's reversed week range names its two fields.
 */
public class StockReports9Test {

    /**
     * Name of the price check file written into the PDT directory; removeTestRows deletes it by
     * this name.
     */
    private static final String PRC = "PRCM29MTEST261215140811.DAT";
    private static File contextRoot;
    private HttpServletRequest request;
    /**
     * The request proxy's map, the same one getAttribute and getParameter read.
     */
    private Map attributes;
    private String lastUpdated;

    @BeforeClass
    public static void startContext() throws Exception {
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
        contextRoot = Files.createTempDirectory("reports").toFile();
        ReportRunnerFactory.getInstance(contextRoot.getPath() + File.separator, "/maintenance");
    }

    @Before
    public void logOnToStore() throws Exception {
        removeTestRows();
        // Read after removeTestRows so the restore at the end writes back the database's own
        // value; lastUpdated is null during that first clear, as JUnit makes a new instance for
        // each test.
        lastUpdated = text("SELECT ASPV_VALUE FROM APP_SUBSYS_PARMVAL WHERE ASPV_ID = 2893");
        HttpSession session = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpSession.class}, new MapHandler(new HashMap(), null));
        attributes = new HashMap();
        // The request gets the session proxy, which MapHandler returns for every getSession call.
        request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpServletRequest.class}, new MapHandler(attributes, session));
        // The message bundle is set for every test, but the /reports module key only in the stock
        // adjustment test.
        request.setAttribute(Globals.MESSAGES_KEY, MessageResources.getMessageResources("report"));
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
        // Stored last, once the container holds the logon and all three org units.
        SessionObject.store("USER_CONTAINER", "LOGON", user, request);
    }

    @Test
    public void thePriceCheckFileOfTheHandHeldIsPrintedLabelByLabel() throws Throwable {
        // The input file goes where the configuration's pdtFile.filePath points.
        String pdtDir = ConfigManager.getInstance().getConfiguration().getString("pdtFile.filePath");
        FileWriter out = new FileWriter(new File(pdtDir, PRC));
        // Two check rows sit between PCH and PCT; the terminal line's 151226 and 140811 are
        // expected back as a date sent of 15/12/2026 14:08:00.
        out.write("Z,PDTM29M,000000,151226,140811,V21,9,0001\nPCH\n480001,5000000480014,0\n480003,480003,1\nPCT,2\n");
        out.close();
        ActionMapping mapping = new ActionMapping();
        // Input and Success both point at /pdtRead.do, so either answer gives the same path.
        mapping.setInput("/pdtRead.do");
        mapping.addForwardConfig(new ActionForward("Success", "/pdtRead.do", false));
        PdtView view = new PdtView();
        view.setRadioReportType(2);
        // Set as an attribute, the file name is also what the proxy returns to
        // getParameter("fileName").
        request.setAttribute("fileName", PRC);
        // Selection runs first with its own empty view; PdtCtrl then fills the PdtView, whose file
        // name must be PRC afterwards.
        new PdtSelectCtrl().process(mapping, new PdtFindView(), request, null);
        new PdtCtrl().process(mapping, view, request, null);
        assertEquals(PRC, view.getFilename());
        view.setNextButton("Print");
        // Taken before printing so newest() can pass over printed files left from earlier runs.
        long before = System.currentTimeMillis();
        assertEquals("/pdtRead.do", new PdtCtrl().process(mapping, view, request, null).getPath());
        assertTrue(view.isConfirm());
        // The printer reference from configuration is read as a directory holding the printed
        // copies.
        File printed = newest(new File(ConfigManager.getInstance().getConfiguration().getString("reportPrintDefaults.defaultPrinterRef")),
            "F-STORE_PDT_Price_Check_Report_", before);
        String xml = new String(Files.readAllBytes(printed.toPath()), "UTF-8").replaceAll("\\s", "");
        // Removed once read so later runs cannot pick it up.
        printed.delete();
        assertTrue(xml, xml.contains("<PdtSerial>PDTM29M</PdtSerial><PdtUser>9</PdtUser><DateSent>15/12/202614:08:00</DateSent>"));
        assertTrue(xml, xml.contains("<Product>480001</Product><Description>Breakfastteabags80</Description><Pack>80each</Pack>"
            + "<SellingCode>5000000480014</SellingCode><Correct>0</Correct>"));
        assertTrue(xml, xml.contains("<Product>480003</Product>"));
    }

    @Test
    public void theStockAdjustmentOptionKeepsTheAdjustmentScreensMovements() throws Throwable {
        // Mark at now minus 170 seconds; both movements at now minus 150 come after it, so both
        // get copied.
        update("UPDATE APP_SUBSYS_PARMVAL SET ASPV_VALUE = DATE_FORMAT(NOW() - INTERVAL 170 SECOND, '%Y%m%d%H%i%s00+0000') WHERE ASPV_ID = 2893");
        movement(2990901, 2601, "5", 150, "NULL", "1", "'M29M-A'", 2601);
        movement(2990902, 2602, "3", 150, "1", "NULL", "'M29M-W'", 2603);
        IOrganisationalUnitBE store = OrganisationalUnitManagerHome.create().fetchOrgUnitBE(new SimplePrimaryKey("1"));
        StockHistoryManagerHome.create().updateDwStockMovements(store);
        // Set only here, since only this test runs the stock audit report through the /reports
        // module.
        request.setAttribute(Globals.MODULE_KEY, new ModuleConfigImpl("/reports"));
        StockAuditView view = new StockAuditView();
        // The forward is not checked; the display controller only has to run on the fresh view
        // before it is filled.
        new StockAuditDisplayCtrl().process(mapping(), view, request, null);
        String today = text("SELECT DATE_FORMAT(NOW(), '%d/%m/%Y')");
        view.setDateFrom(today);
        view.setDateTo(today);
        view.setProduct("480003");
        view.setStockValuedAt("3");
        // With option "5" the adjustment of type 2601 must stay and the wastage of type 2602 must
        // be left out.
        view.setStockMovementType("5");
        String xml = reportXml(new StockAuditCtrl().process(mapping(), view, request, response()), "stockaudit");
        assertTrue(xml, xml.contains("M29M-A") && xml.indexOf("M29M-W") < 0);
    }

    @Test
    public void aReversedWeekRangeNamesItsFields() throws Throwable {
        StockCardView view = new StockCardView();
        new StockCardDisplayCtrl().process(mapping(), view, request, null);
        view.setYearFrom("2026");
        view.setWeekFrom("42");
        view.setYearTo("2026");
        view.setWeekTo("40");
        // Week 42 before week 40 of the same year sends the controller back to the mapping's input
        // page.
        assertEquals("/jsp/reportsstock/stockAudit.jsp", new StockCardCtrl().process(mapping(), view, request, response()).getPath());
        // The first message under ERROR_KEY is resolved against the "report" bundle to check its
        // wording.
        ActionMessage error = (ActionMessage) ((ActionMessages) request.getAttribute(Globals.ERROR_KEY)).get().next();
        assertEquals("Year / week from must not come after Year / week to.",
            MessageResources.getMessageResources("report").getMessage(Locale.UK, error.getKey(), error.getValues()));
    }

    /**
     * Picks the most recently modified file with the prefix, stamped no earlier than one second
     * before after; with after at 10000 a file at 9000 or later counts. Fails the test when none
     * is found.
     */
    private static File newest(File dir, String prefix, long after) {
        File newest = null;
        for (File f : dir.listFiles()) {
            if (f.getName().startsWith(prefix) && f.lastModified() >= after - 1000 && (newest == null || f.lastModified() > newest.lastModified())) {
                newest = f;
            }
        }
        assertTrue("no printed " + prefix, newest != null);
        return newest;
    }

    /** A stock movement of 480003 into (ORGU_ID_TO) or out of (ORGU_ID_FROM) the store's shop, secondsAgo before now. */
    private static void movement(int id, int type, String qty, int secondsAgo, String from, String to, String document,
        int reason) throws Exception {
        // Built as SQL text from from, to and document; the store's side gets location 3501, a
        // movement out gets SMOV_FROM_QTY_NEW 0, and one in gets SMOV_TO_QTY_NEW equal to qty.
        update("INSERT INTO STOCK_MOVEMENT (SMOV_ID, PROD_ID, STMT_ID, SMOV_MVMT_QTY, SMOV_MVMT_VALUE, SMOV_DATE_TIME, ORGU_ID_FROM,"
            + " ORGU_ID_TO, LOCN_ID_FROM, LOCN_ID_TO, UNOM_ID_TO, VALC_ID_STK_CAT_TO, VALC_ID_STK_COND_T, VALC_ID_ACNT_MTHD,"
            + " SMOV_DOCUMENT_REF, RESN_ID, AUSR_ID, SMOV_FROM_QTY_NEW, SMOV_TO_QTY_NEW) VALUES (" + id + ", 4803, " + type + ", " + qty + ", 0, DATE_FORMAT(NOW() - INTERVAL "
            + secondsAgo + " SECOND, '%Y%m%d%H%i%s00+0000'), " + from + ", " + to + ", " + ("1".equals(from) ? "3501" : "NULL")
            + ", " + ("1".equals(to) ? "3501" : "NULL") + ", 2250, 2603, 2801, 70401, " + document + ", " + reason + ", 1, " + ("1".equals(from) ? "0" : "NULL") + ", "
            + ("1".equals(to) ? qty : "NULL") + ")");
    }

    /**
     * First column of the first row, on a connection opened and closed for this call.
     */
    private static String text(String query) throws Exception {
        Connection c = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
        try {
            java.sql.ResultSet rs = c.createStatement().executeQuery(query);
            rs.next();
            return rs.getString(1);
        } finally {
            c.close();
        }
    }

    /** The report XML the run that answered the forward wrote (the newest of its name). */
    private static String reportXml(ActionForward forward, String report) throws Exception {
        // The forward must point at the /reports/temp copy; the XML is then the newest file in
        // java.io.tmpdir named after the report plus "_xml", or "" when there is none.
        assertTrue(forward.getPath(), URLDecoder.decode(forward.getPath(), "UTF-8").contains("/reports/temp/" + report + "_"));
        File newest = null;
        for (File f : new File(System.getProperty("java.io.tmpdir")).listFiles()) {
            if (f.getName().startsWith(report + "_xml") && (newest == null || f.lastModified() > newest.lastModified())) {
                newest = f;
            }
        }
        return newest == null ? "" : new String(Files.readAllBytes(newest.toPath()), "UTF-8");
    }

    /**
     * Only a Success forward; the input is the stock audit page, where a reversed week range
     * returns.
     */
    private static ActionMapping mapping() {
        ActionMapping mapping = new ActionMapping();
        mapping.setModuleConfig(new ModuleConfigImpl("/reports"));
        mapping.setInput("/jsp/reportsstock/stockAudit.jsp");
        mapping.addForwardConfig(new ActionForward("Success", "/Success", false));
        return mapping;
    }

    /**
     * Every response method outside MapHandler's handled names returns null.
     */
    private static HttpServletResponse response() {
        return (HttpServletResponse) Proxy.newProxyInstance(StockReports9Test.class.getClassLoader(),
            new Class[] {HttpServletResponse.class}, new MapHandler(new HashMap(), null));
    }

    /**
     * One connection per statement in JDBC's default auto-commit mode, so the code under test sees
     * the change at once.
     */
    private static void update(String sql) throws Exception {
        Connection c = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
        try {
            c.createStatement().executeUpdate(sql);
        } finally {
            c.close();
        }
    }

    @After
    public void removeTestRows() throws Exception {
        // Each delete is keyed on the ids and document references these tests use; the file delete
        // below just returns false when the file is absent.
        update("DELETE FROM DW_STOCK_MOVEMENTS WHERE PROD_SKU = '480003' AND SMOV_DOCUMENT_REF IN ('M29M-A', 'M29M-W')");
        update("DELETE FROM STOCK_MOVEMENT WHERE SMOV_ID IN (2990901, 2990902)");
        if (lastUpdated != null) {
            update("UPDATE APP_SUBSYS_PARMVAL SET ASPV_VALUE = '" + lastUpdated + "' WHERE ASPV_ID = 2893");
        }
        new File(ConfigManager.getInstance().getConfiguration().getString("pdtFile.filePath"), PRC).delete();
    }

    /** Attributes (and parameters) of a request or session kept in a map; a request hands out the session and "/maintenance". */
    private static class MapHandler implements InvocationHandler {
        /**
         * Backs attribute and parameter calls alike; invoke dispatches on the method name only.
         */
        private final Map attributes;
        private final HttpSession session;

        MapHandler(Map attributes, HttpSession session) {
            this.attributes = attributes;
            this.session = session;
        }

        public Object invoke(Object proxy, Method method, Object[] args) {
            String name = method.getName();
            if (name.equals("getSession")) {
                return session;
            } else if (name.equals("getContextPath")) {
                return "/maintenance";
            } else if (name.equals("getParameterMap")) {
                return new HashMap();
            } else if (name.equals("getAttribute") || name.equals("getParameter")) {
                // One shared map, so the fileName attribute set in the PDT test also answers
                // getParameter.
                return attributes.get(args[0]);
            } else if (name.equals("setAttribute")) {
                attributes.put(args[0], args[1]);
            } else if (name.equals("removeAttribute")) {
                attributes.remove(args[0]);
            } else if (name.equals("getLocale")) {
                return Locale.UK;
            } else if (name.equals("hashCode")) {
                // Identity hashCode and equals keep each proxy usable as a map key; names not
                // listed fall through to null.
                return System.identityHashCode(proxy);
            } else if (name.equals("equals")) {
                return proxy == args[0];
            }
            return null;
        }
    }
}
