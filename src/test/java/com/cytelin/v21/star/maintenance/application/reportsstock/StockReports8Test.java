/*
 * Drives the stock report controllers of the /reports module end to end against a MariaDB database
 * on localhost, then reads the XML each report run leaves in java.io.tmpdir and checks it with
 * contains and regular expressions. Before each test the rows the tests insert are deleted, and a
 * request and session are built from map-backed dynamic proxies with a MANAGER logon for org unit
 * key "1" stored through the request. After each test the same rows are deleted again and
 * parameter 2893 gets back the value read at setup. Struts and validator files are read from a
 * WEB-INF path relative to the working directory.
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
import java.io.FileInputStream;
import java.io.InputStream;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.validator.Validator;
import org.apache.commons.validator.ValidatorResources;
import org.apache.struts.action.ActionMessages;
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
import com.cytelin.v21.star.persistence.reports.StockCardDAOHome;
import com.cytelin.v21.star.persistence.reports.StockCardDTO;
import com.cytelin.v21.star.persistence.reports.StockCardDTOHome;
import com.cytelin.v21.star.service.organisationalunit.IOrganisationalUnitService;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.organisationalunit.OrganisationalUnitManagerHome;
import com.cytelin.v21.star.domain.stockhistory.StockHistoryManagerHome;

/**
 * Stock audit report as the /reports module runs it in store 0001: own stock movements of 480003 (an adjustment of 5
 * found in store and a wastage of 3 out of date, both 150 seconds ago, and one of 9 before the last copy) are copied
 * into DW_STOCK_MOVEMENTS by the stock history manager the DwStockMovementsUpdate job calls; the report of today prints the
 * two copied ones with their type, document and reason (the wastage with its sign turned), not the one before the copy;
 * movement type "Goods In" leaves them out; a date range that ends before it starts is refused. Stock card, whose change
 * record keeps the contact's address apart from the supplier's; product delivery's links.
 */
public class StockReports8Test {

    /**
     * Temporary directory created once for the class; its path plus a trailing separator is the
     * base handed to ReportRunnerFactory together with the "/maintenance" context path.
     */
    private static File contextRoot;
    private HttpServletRequest request;
    /**
     * Value of APP_SUBSYS_PARMVAL row 2893 as it was before the test, written back by
     * removeTestRows. JUnit makes a new instance for every test, so this is null when logOnToStore
     * first calls removeTestRows, and the restore is skipped there.
     */
    private String lastUpdated;

    @BeforeClass
    public static void startContext() throws Exception {
        // Built once before any test and not kept, so nothing here closes it; the Home factories
        // used below run after it has loaded.
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
        contextRoot = Files.createTempDirectory("reports").toFile();
        // The "/maintenance" context path is the same one MapHandler answers to getContextPath.
        ReportRunnerFactory.getInstance(contextRoot.getPath() + File.separator, "/maintenance");
    }

    @Before
    public void logOnToStore() throws Exception {
        // Clearing first removes rows an earlier failed or interrupted run may have left; it must
        // come before the read below, while lastUpdated is still null.
        removeTestRows();
        // Saved before any test moves the mark, so the restore in removeTestRows puts back the
        // database's own value.
        lastUpdated = text("SELECT ASPV_VALUE FROM APP_SUBSYS_PARMVAL WHERE ASPV_ID = 2893");
        // The session proxy has no session of its own; the request proxy below is given it, so
        // getSession on the request returns this object whatever arguments are passed.
        HttpSession session = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpSession.class}, new MapHandler(new HashMap(), null));
        request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpServletRequest.class}, new MapHandler(new HashMap(), session));
        // Controllers resolve messages through the "report" bundle under MESSAGES_KEY, and
        // MODULE_KEY makes the request look as if it came through the /reports module.
        request.setAttribute(Globals.MESSAGES_KEY, MessageResources.getMessageResources("report"));
        request.setAttribute(Globals.MODULE_KEY, new ModuleConfigImpl("/reports"));
        // One key drives the logon's current org unit and the org unit, company and system client
        // looked up for the user container.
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
    public void copiedMovementsOfThePeriodArePrintedWithTypeDocumentAndReason() throws Throwable {
        // The mark is set 170 seconds back in the same yyyyMMddHHmmss plus "00+0000" layout the
        // movements use. With now at T the mark is T-170; the two movements at T-150 come after it
        // and the one at T-600 before it, which is how only the first two get copied.
        update("UPDATE APP_SUBSYS_PARMVAL SET ASPV_VALUE = DATE_FORMAT(NOW() - INTERVAL 170 SECOND, '%Y%m%d%H%i%s00+0000') WHERE ASPV_ID = 2893");
        // Into the store: from is the SQL literal NULL and to is "1", and the document is passed
        // already quoted as an SQL string.
        movement(2990801, 2601, "5", 150, "NULL", "1", "'M29D-A'", 2601);
        // Out of the store (from "1"), stored with a positive quantity of 3; the report is
        // expected to print it as -3.
        movement(2990802, 2602, "3", 150, "1", "NULL", "'M29D-W'", 2603);
        movement(2990803, 2601, "9", 600, "NULL", "1", "'M29D-OLD'", 2601);
        IOrganisationalUnitBE store = OrganisationalUnitManagerHome.create().fetchOrgUnitBE(new SimplePrimaryKey("1"));
        // Runs the copy for store "1" after all three rows exist, against the mark set above.
        StockHistoryManagerHome.create().updateDwStockMovements(store);

        StockAuditView view = new StockAuditView();
        // The display controller runs first on the fresh view and must answer the Success forward
        // before the view is filled in and the report run.
        assertEquals("/Success", new StockAuditDisplayCtrl().process(mapping(), view, request, null).getPath());
        // Today's date comes from the database clock in dd/MM/yyyy, the same clock that stamped
        // the movements, so the range and the rows agree even if the JVM's clock differs.
        String today = text("SELECT DATE_FORMAT(NOW(), '%d/%m/%Y')");
        view.setDateFrom(today);
        view.setDateTo(today);
        view.setProduct("480003");
        view.setStockValuedAt("3");
        // All whitespace is stripped so adjacent tags can be matched as one string; that is why
        // expected values read "Earlgreytea50" and "Reason:Foundinstore".
        String xml = reportXml(new StockAuditCtrl().process(mapping(), view, request, response()), "stockaudit")
            .replaceAll("\\s", "");
        assertTrue(xml, xml.contains("<ProductDescription>Earlgreytea50</ProductDescription>"));
        // (?s) lets .* run across any remaining line breaks; the pattern fixes the order Type,
        // User, Document, Quantity with nothing between them.
        assertTrue(xml, xml.matches("(?s).*<Type>Stockadjustment</Type><User>MANAGER</User><Document>M29D-A</Document>"
            + "<Quantity>5</Quantity>.*<Reason>Reason:Foundinstore</Reason>.*"));
        assertTrue(xml, xml.matches("(?s).*<Type>Wastage</Type><User>MANAGER</User><Document>M29D-W</Document>"
            + "<Quantity>-3</Quantity>.*<Reason>Reason:Outofdate</Reason><ExtendedReason>To:SALEABLE/PRISTINE</ExtendedReason>.*"));
        // The movement 600 seconds old lay before the 170-second mark, so its document must be
        // absent.
        assertTrue(xml, xml.indexOf("M29D-OLD") < 0);

        view.setStockMovementType("1");
        // Unstripped XML is enough here since only the absence of the two document references is
        // checked.
        xml = reportXml(new StockAuditCtrl().process(mapping(), view, request, response()), "stockaudit");
        assertTrue(xml, xml.indexOf("M29D-A") < 0 && xml.indexOf("M29D-W") < 0);

        // validate overwrites the view's dates, so it comes after the report runs; a from date one
        // day after the to date gives the bundle's message, and a valid range returns the empty
        // string.
        assertEquals("Date from must not be after Date to.", validate(view, "16/12/2026", "15/12/2026"));
        assertEquals("", validate(view, "15/12/2026", "16/12/2026"));
    }

    /** A STAR2 stock count line of SC3501 (stockcount-schema.sql) as the job copies it prints with its product. */
    @Test
    public void aStar2StockCountProductIsPrinted() throws Throwable {
        // Written straight into the copy table rather than through the job; the time stamp uses
        // the same layout as the mark, and its first eight digits give the 12/11/2026 used as the
        // range below.
        update("INSERT INTO DW_STOCK_MOVEMENTS (COMPANY_CODE, ORGU_CODE, STMT_CONST, PROD_SKU, SMOV_MVMT_QTY, SMOV_DATE_TIME,"
            + " SMOV_DOCUMENT_REF, ORGU_CODE_TO, SMOV_TO_QTY_NEW, SMOV_COST_PRICE, AUSR_LOGON_NAME) VALUES ('C01', '0001', 3,"
            + " 'SC3501', 3, '2026111210000000+0000', 'S9-SC', '0001', 13, 0.60, 'MANAGER')");
        StockAuditView view = new StockAuditView();
        // Run before the view is filled, as in the audit test.
        assertEquals("/Success", new StockAuditDisplayCtrl().process(mapping(), view, request, null).getPath());
        view.setDateFrom("12/11/2026");
        view.setDateTo("12/11/2026");
        view.setProduct("SC3501");
        view.setStockValuedAt("1");
        String xml = reportXml(new StockAuditCtrl().process(mapping(), view, request, response()), "stockaudit")
            .replaceAll("\\s", "");
        assertTrue(xml, xml.contains("<ProductDescription>Tinnedtomatoes</ProductDescription>"));
        assertTrue(xml, xml.contains("<Type>Stocktake</Type>"));
    }

    /**
     * Stock card of FRESH1's products for weeks 40..41 of 2026: Earl grey tea 50 (480003) with its preferred link, case of 12
     * at 14.40 (1.20 a unit) and the quantity sold of its own DW_SBO_ACT_SALES rows of those weeks (7 + 4; week 42 left out);
     * the new line 480002 only with "include new lines"; a to-week before the from-week goes back to the page. The supplier
     * section prints the address the Suppliers screen saves (type 4, sub type 3).
     */
    @Test
    public void theSuppliersProductsArePrintedWithCaseCostAndWeeksSales() throws Throwable {
        // Sales of 7 and 4 in weeks 202640 and 202641 fall in the range and add up to 11; the 50
        // in week 202642 lies outside it, so a total of 61 would show the week filter failed.
        update("INSERT INTO DW_SBO_ACT_SALES (COMPANY_CODE, ORGU_CODE, WEEK_NO, PROD_SKU, TOT_WEEK_QTY) VALUES"
            + " ('C01', '0001', '202640', '480003', 7), ('C01', '0001', '202641', '480003', 4), ('C01', '0001', '202642', '480003', 50)");
        // Row 2990804 is the one removeTestRows deletes; its line and postcode are what the
        // supplier section is expected to print.
        update("INSERT INTO ADDRESS (ADDR_ID, ADDR_OWNER_ID, ADDR_PREFERRED, ADDS_ID, ADDT_ID, ADDR_LINE_1, ADDR_POSTAL_REF)"
            + " VALUES (2990804, 4601, 1, 1870, 2509, '12 Mill Lane', 'NT1 2AB')");
        StockCardView view = new StockCardView();
        assertEquals("/Success", new StockCardDisplayCtrl().process(mapping(), view, request, null).getPath());
        view.setYearFrom("2026");
        view.setWeekFrom("40");
        view.setYearTo("2026");
        view.setWeekTo("41");
        view.setSupplierFrom("FRESH1");
        String xml = reportXml(new StockCardCtrl().process(mapping(), view, request, response()), "stockcard")
            .replaceAll("\\s", "");
        // Regex metacharacters are escaped: \\( and \\) for the link marker and \\. in 1.20 and
        // 11.0*, which accepts 11. followed by any number of zeros but needs the dot.
        assertTrue(xml, xml.matches("(?s).*<SupplierCode>FF-TEA50</SupplierCode><Product>Earlgreytea50</Product><Size>50each</Size>"
            + "<Link>\\(P\\)</Link><CaseSize>12</CaseSize><CostPrice>1\\.20</CostPrice><QtySold>11\\.0*</QtySold>.*"));
        assertTrue(xml, xml.indexOf("Greentea40") < 0);
        // Address2 is expected empty because the inserted row has no second line.
        assertTrue(xml, xml.contains("<Name>FreshFoodsLtd</Name><Address1>12MillLane</Address1><Address2></Address2><Postcode>NT12AB"));

        view.setCbxIncludeNewLines(true);
        xml = reportXml(new StockCardCtrl().process(mapping(), view, request, response()), "stockcard").replaceAll("\\s", "");
        // Same view with only the checkbox changed, so the same range and supplier apply.
        assertTrue(xml, xml.contains("<Product>Greentea40</Product>"));

        // Week 42 comes after week 41 of the same year; the controller answers with the mapping's
        // input path, which mapping() sets to the stock audit page for every controller.
        view.setWeekFrom("42");
        assertEquals("/jsp/reportsstock/stockAudit.jsp", new StockCardCtrl().process(mapping(), view, request, response()).getPath());
    }

    /** A stock card with a supplier and a contact address: its change record keeps the contact's lines under their own tags. */
    @Test
    public void aStockCardChangeKeepsTheContactAddressApartFromTheSuppliers() throws Exception {
        // Built in memory; no database row is touched by this test.
        StockCardDTO card = StockCardDTOHome.create();
        card.setSuppAddrLine1("12 Mill Lane");
        card.setContactAddrLine1("3 Dock Road");
        // getChangeXML must keep the two line-1 values under separate tags.
        String xml = StockCardDAOHome.create().getChangeXML(card);
        assertTrue(xml, xml.contains("<ADDR_LINE_1>12 Mill Lane</ADDR_LINE_1>") && xml.contains("<CONTACT_ADDR_LINE_1>3 Dock Road</CONTACT_ADDR_LINE_1>"));
    }

    /**
     * Product delivery's found notes link (ProductDeliveryWrapper) to the default module's /viewReportProductDelivery.do
     * with the note's number: that path hands on to the /reports mapping whose Ctrl runs the report of the number.
     */
    @Test
    public void theDeliveryNoteLinkRunsTheProductDeliveryReport() throws Exception {
        // Relative to the working directory, so the test only finds the files when run from the
        // directory holding 015_maintenance.
        String webInf = "015_maintenance/src/main/webapp/WEB-INF/";
        String modules = new String(Files.readAllBytes(new File(webInf + "web.xml").toPath()), "UTF-8");
        String link = action(webInf + "struts-config-reports-stock9.xml", "/viewReportProductDelivery");
        // With whitespace removed, the pattern needs a config init parameter whose value lists
        // stock9's file somewhere after its start.
        assertTrue(modules.replaceAll("\\s", "").matches("(?s).*<param-name>config</param-name><param-value>[^<]*"
            + "/WEB-INF/struts-config-reports-stock9.xml.*"));
        assertEquals("org.apache.struts.actions.ForwardAction|/toModule.do?prefix=/reports&page=/processProductDeliveryReport.do", link);
        // Worked through: the link ends "page=/processProductDeliveryReport.do"; the substring
        // starts five characters after the start of "page=" and drops the last three, ".do",
        // giving "/processProductDeliveryReport".
        String page = link.substring(link.indexOf("page=") + 5, link.length() - 3);
        // DOM's getAttribute gives "" for a missing attribute, so a mapping with no parameter
        // reads as the class name followed by "|".
        assertEquals(ProductDeliveryCtrl.class.getName() + "|", action(webInf + "struts-config-reports-stock5.xml", page));
        assertTrue(modules.contains("/WEB-INF/struts-config-reports-stock5.xml"));
    }

    /** type|parameter of the mapping of the path in a Struts config file. */
    private static String action(String file, String path) throws Exception {
        // Turning off the Xerces load-external-dtd feature lets the config files parse without
        // fetching the DTD named in their DOCTYPE.
        javax.xml.parsers.DocumentBuilderFactory factory = javax.xml.parsers.DocumentBuilderFactory.newInstance();
        factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        org.w3c.dom.NodeList actions = factory.newDocumentBuilder().parse(new File(file)).getElementsByTagName("action");
        // The first action with an equal path wins; null when none matches, and a missing type or
        // parameter shows as an empty string.
        for (int i = 0; i < actions.getLength(); i++) {
            org.w3c.dom.Element action = (org.w3c.dom.Element) actions.item(i);
            if (action.getAttribute("path").equals(path)) {
                return action.getAttribute("type") + "|" + action.getAttribute("parameter");
            }
        }
        return null;
    }

    /** A stock movement of 480003 into (ORGU_ID_TO) or out of (ORGU_ID_FROM) the store's shop, secondsAgo before now. */
    private static void movement(int id, int type, String qty, int secondsAgo, String from, String to, String document,
        int reason) throws Exception {
        // Built by string concatenation, so from, to and document go in as SQL text. Location 3501
        // is set only on the store's side; a movement out gets SMOV_FROM_QTY_NEW 0 and
        // SMOV_TO_QTY_NEW NULL, while "5" into the store gives LOCN_ID_TO 3501 and SMOV_TO_QTY_NEW
        // 5.
        update("INSERT INTO STOCK_MOVEMENT (SMOV_ID, PROD_ID, STMT_ID, SMOV_MVMT_QTY, SMOV_MVMT_VALUE, SMOV_DATE_TIME, ORGU_ID_FROM,"
            + " ORGU_ID_TO, LOCN_ID_FROM, LOCN_ID_TO, UNOM_ID_TO, VALC_ID_STK_CAT_TO, VALC_ID_STK_COND_T, VALC_ID_ACNT_MTHD,"
            + " SMOV_DOCUMENT_REF, RESN_ID, AUSR_ID, SMOV_FROM_QTY_NEW, SMOV_TO_QTY_NEW) VALUES (" + id + ", 4803, " + type + ", " + qty + ", 0, DATE_FORMAT(NOW() - INTERVAL "
            + secondsAgo + " SECOND, '%Y%m%d%H%i%s00+0000'), " + from + ", " + to + ", " + ("1".equals(from) ? "3501" : "NULL")
            + ", " + ("1".equals(to) ? "3501" : "NULL") + ", 2250, 2603, 2801, 70401, " + document + ", " + reason + ", 1, " + ("1".equals(from) ? "0" : "NULL") + ", "
            + ("1".equals(to) ? qty : "NULL") + ")");
    }

    /**
     * Returns the first column of the first row; each call opens its own connection, and closing
     * it in finally also closes the statement and result set.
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

    /** The page's validation (validator-rules.xml and validation.xml of the web app) as Struts runs it. */
    private String validate(Object view, String from, String to) throws Exception {
        // Sets the dates through the view's setters, replacing what the test had put there.
        PropertyUtils.setProperty(view, "dateFrom", from);
        PropertyUtils.setProperty(view, "dateTo", to);
        String webInf = "015_maintenance/src/main/webapp/WEB-INF/";
        InputStream[] in = {new FileInputStream(webInf + "validator-rules.xml"), new FileInputStream(webInf + "validation.xml")};
        ActionMessages errors = new ActionMessages();
        // The form key "/processStockAuditReport" picks the rules in validation.xml; the streams
        // are passed rules first, then the form definitions.
        Validator checked = new Validator(new ValidatorResources(in), "/processStockAuditReport");
        checked.setParameter(Validator.BEAN_PARAM, view);
        checked.setParameter("org.apache.struts.action.ActionMessages", errors);
        checked.setParameter("javax.servlet.http.HttpServletRequest", request);
        // No servlet context is available, so null is passed under its name.
        checked.setParameter("javax.servlet.ServletContext", null);
        checked.setParameter(Validator.LOCALE_PARAM, Locale.UK);
        checked.validate();
        MessageResources messages = MessageResources.getMessageResources("report");
        StringBuilder text = new StringBuilder();
        // Messages are joined with no separator, so no errors give "" and two errors read as one
        // unbroken string.
        for (java.util.Iterator it = errors.get(); it.hasNext();) {
            org.apache.struts.action.ActionMessage m = (org.apache.struts.action.ActionMessage) it.next();
            text.append(messages.getMessage(Locale.UK, m.getKey(), m.getValues()));
        }
        return text.toString();
    }

    /** The report XML the run that answered the forward wrote (the newest of its name). */
    private static String reportXml(ActionForward forward, String report) throws Exception {
        // The forward must point at the /reports/temp copy of this report; the file itself is
        // found separately as the newest in java.io.tmpdir whose name starts with the report name
        // and "_xml", and "" comes back when there is none.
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
     * One mapping serves every controller here: the /reports module, the stock audit page as input
     * (the back-to-page target), and Success and results forwards.
     */
    private static ActionMapping mapping() {
        ActionMapping mapping = new ActionMapping();
        mapping.setModuleConfig(new ModuleConfigImpl("/reports"));
        mapping.setInput("/jsp/reportsstock/stockAudit.jsp");
        mapping.addForwardConfig(new ActionForward("Success", "/Success", false));
        mapping.addForwardConfig(new ActionForward("results", "/results", false));
        return mapping;
    }

    /**
     * Every response method outside MapHandler's handled names returns null.
     */
    private static HttpServletResponse response() {
        return (HttpServletResponse) Proxy.newProxyInstance(StockReports8Test.class.getClassLoader(),
            new Class[] {HttpServletResponse.class}, new MapHandler(new HashMap(), null));
    }

    /**
     * Each statement runs on its own connection in JDBC's default auto-commit mode, so changes are
     * visible to the code under test at once.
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
        // Each delete is keyed on the ids or document references the tests use, so other rows for
        // 480003 or SC3501 stay.
        update("DELETE FROM DW_STOCK_MOVEMENTS WHERE PROD_SKU = '480003' AND SMOV_DOCUMENT_REF IN ('M29D-A', 'M29D-W', 'M29D-OLD')");
        update("DELETE FROM STOCK_MOVEMENT WHERE SMOV_ID IN (2990801, 2990802, 2990803)");
        update("DELETE FROM DW_STOCK_MOVEMENTS WHERE PROD_SKU = 'SC3501' AND SMOV_DOCUMENT_REF = 'S9-SC'");
        update("DELETE FROM DW_SBO_ACT_SALES WHERE PROD_SKU = '480003' AND WEEK_NO IN ('202640', '202641', '202642')");
        update("DELETE FROM ADDRESS WHERE ADDR_ID = 2990804");
        // Null when called from logOnToStore, because the read comes after that call.
        if (lastUpdated != null) {
            update("UPDATE APP_SUBSYS_PARMVAL SET ASPV_VALUE = '" + lastUpdated + "' WHERE ASPV_ID = 2893");
        }
    }

    /** Attributes (and parameters) of a request or session kept in a map; a request hands out the session and "/maintenance". */
    private static class MapHandler implements InvocationHandler {
        /**
         * Backs getAttribute, getParameter, setAttribute and removeAttribute; invoke dispatches on
         * the method name only, ignoring parameter types, and request and session proxies each get
         * their own handler and map.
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
                // Parameters and attributes share one map, so a value stored with setAttribute is
                // also returned by getParameter, while getParameterMap always gives a new empty
                // map.
                return attributes.get(args[0]);
            } else if (name.equals("setAttribute")) {
                attributes.put(args[0], args[1]);
            } else if (name.equals("removeAttribute")) {
                attributes.remove(args[0]);
            } else if (name.equals("getLocale")) {
                return Locale.UK;
            } else if (name.equals("hashCode")) {
                // Identity hashCode and equals keep each proxy usable as a map key; every name not
                // listed falls through to null.
                return System.identityHashCode(proxy);
            } else if (name.equals("equals")) {
                return proxy == args[0];
            }
            return null;
        }
    }
}
