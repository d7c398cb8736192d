/*
 * Runs four stock report controllers end to end against a live database and the application's
 * Spring context, with the servlet request, session and response replaced by map-backed dynamic
 * proxies. Each report test inserts its own rows over JDBC and lets the display controller fill
 * the view's defaults. It then narrows the view to one product or delivery note, runs the report
 * controller, and checks both the forward path and the newest report XML written to the JVM temp
 * directory. The class-level setup must run before any test, because it builds the Spring context
 * and roots the report runner at a fresh temp directory that the PDF check reads. Validation
 * checks load the web app's Struts validator files and render their messages through the report
 * message bundle.
 */
package com.cytelin.v21.star.maintenance.application.reportsstock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.apache.commons.beanutils.PropertyUtils;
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
import org.apache.struts.action.ActionMessages;
import org.apache.struts.config.impl.ModuleConfigImpl;
import org.apache.struts.util.MessageResources;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import com.cytelin.v21.star.domain.organisationalunit.IPrivateOrganisationalUnitBE;
import com.cytelin.v21.star.domain.reports.GoodsReceivedHome;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.framework.application.user.BaseUserContainer;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.logon.LogonDTOHome;
import com.cytelin.v21.star.persistence.reports.GoodsReceivedDTO;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

/**
 * Stock reports as the /reports module runs them in store 0001 with the web app's Spring
 * context and the report runner of jack-config.xml: the stock adjustments report of a period lists
 * the store's adjustment of the tea 480003 (department TEA of reports-schema.sql) into a PDF, and the
 * report page's validation refuses a date range that ends before it starts; the stock value report
 * lists the tea's stock in its department; the wastage report lists a wastage movement of the tea and the goods
 * received report a delivery note's line, which the list of all goods received lines holds as well. Movements 2990001-2, stock row and delivery note 2990001 are removed afterwards.
 */
public class StockReportsTest {

    /**
     * Shared by all tests: set once in startContext and read by the PDF check, which resolves the
     * path taken from the forward under this root's reports folder.
     */
    private static File contextRoot;
    private HttpServletRequest request;

    @BeforeClass
    public static void startContext() throws Exception {
        // The context object is not kept; the tests rely only on what building it sets up, so it
        // has to happen before any service or home call.
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
        contextRoot = Files.createTempDirectory("reports").toFile();
        // The root is passed with a trailing separator together with the /maintenance context
        // path, which is also the prefix the stock adjustments forward is checked against.
        ReportRunnerFactory.getInstance(contextRoot.getPath() + File.separator, "/maintenance");
    }

    @Before
    public void logOnToStore() throws Exception {
        // Clearing the fixed-ID rows before each test as well as after means a run that stopped
        // before @After still starts without leftover rows.
        removeTestRows();
        // The session proxy is given a null session of its own; only the request proxy hands a
        // session out through getSession.
        HttpSession session = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpSession.class}, new MapHandler(new HashMap(), null));
        request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpServletRequest.class}, new MapHandler(new HashMap(), session));
        // Struts keeps message resources and the module config as request attributes under these
        // keys; the report bundle set here is also the one validate uses to render errors.
        request.setAttribute(Globals.MESSAGES_KEY, MessageResources.getMessageResources("report"));
        request.setAttribute(Globals.MODULE_KEY, new ModuleConfigImpl("/reports"));
        // Store 1 is loaded through the organisational unit service, and its company's DTO is used
        // for both the company and the system client unit of the user below.
        IPrivateOrganisationalUnitBE store = (IPrivateOrganisationalUnitBE)
            OrganisationalUnitServiceHome.create().fetchOrgUnitBE(new SimplePrimaryKey("1"));
        LogonDTO logon = LogonDTOHome.create();
        logon.setLogonName("MANAGER");
        logon.setInitials("M");
        logon.setSurname("Manager");
        logon.setCurrentOrgUnit(new SimplePrimaryKey("1"));
        BaseUserContainer user = new BaseUserContainer();
        user.setLogonDetails(logon);
        user.setOrgUnit(store.getDto());
        user.setCompanyOrgUnit(((IPrivateOrganisationalUnitBE) store.getCompany()).getDto());
        user.setSystemClientOrgUnit(((IPrivateOrganisationalUnitBE) store.getCompany()).getDto());
        // The user is stored only after it is fully filled in; everything it reaches lives in maps
        // that exist for this one test.
        SessionObject.store("USER_CONTAINER", "LOGON", user, request);
    }

    @Test
    public void stockAdjustmentsOfThePeriodArePrintedByProductGroup() throws Throwable {
        // Movement 2990001 puts 4 units into unit 1 (ORGU_ID_TO) with document H29T1, dated inside
        // the 01/12 to 02/12/2026 range the view is given below.
        update("INSERT INTO STOCK_MOVEMENT (SMOV_ID, PROD_ID, SMOV_MVMT_QTY, RESN_ID, SMOV_DATE_TIME, SMOV_DOCUMENT_REF,"
            + " ORGU_ID_TO, LCOUNT) VALUES (2990001, 4803, 4, 2601, '2026120110000000+0000', 'H29T1', 1, 1)");
        StockAdjustmentsView view = new StockAdjustmentsView();
        // The display controller runs with a null response to fill the view's defaults, which the
        // next assertion pins down before they are overridden.
        assertEquals("/Success", new StockAdjustmentsDisplayCtrl().process(mapping(), view, request, null).getPath());
        assertEquals("SA1 SA3 WA1 2231", view.getReasonFrom() + " " + view.getReasonTo() + " " + view.getWastageReasonFrom() + " " + view.getGroupTypeCode());
        view.setDateFrom("01/12/2026");
        view.setDateTo("02/12/2026");
        view.setProductFrom("480003");
        view.setProductTo("480003");
        // Replaces the default group type 2231 checked above.
        view.setGroupTypeCode("2233");
        view.setIncludeType("1");
        // Taken just before the run so that newestReportXml ignores report files left in the temp
        // directory by earlier runs.
        long start = System.currentTimeMillis();

        ActionForward forward = new StockAdjustmentsCtrl().process(mapping(), view, request, response());

        // The forward carries the PDF location URL-encoded, so it is decoded before the prefix
        // check.
        String path = URLDecoder.decode(forward.getPath(), "UTF-8");
        assertTrue(path, path.startsWith("/maintenance/reportFrame.do?pdf=/maintenance/reports/temp/stockAdjustments_"));
        // Cuts from /temp/ through .pdf: for .../maintenance/reports/temp/stockAdjustments_X.pdf
        // this gives /temp/stockAdjustments_X.pdf, which is then looked up as
        // contextRoot/reports/temp/stockAdjustments_X.pdf.
        String pdf = path.substring(path.indexOf("/reports/temp/") + "/reports".length(), path.indexOf(".pdf") + 4);
        assertTrue(new File(contextRoot, "reports" + pdf).length() > 0);
        // The report XML is found by file name prefix in the temp directory, not through the
        // forward.
        String xml = newestReportXml("stockAdjustments_xml", start);
        assertTrue(xml, xml.contains("<Product>480003</Product>"));
        assertTrue(xml, xml.contains("<Reason>SA1 Found in store</Reason>"));
        assertTrue(xml, xml.contains("<Document>H29T1</Document>"));
    }

    @Test
    public void stockValueListsTheStoresStockOfTheChosenGroupLevel() throws Throwable {
        // Stock row 2990001 holds 7 units of product 4803 at location 1.
        update("INSERT INTO STOCK (STCK_ID, PROD_ID, ORGU_ID_LOCATION, STCK_QTY, VALC_ID_STK_COND, VALC_ID_STK_CAT, LCOUNT)"
            + " VALUES (2990001, 4803, 1, 7, 2801, 2603, 1)");
        StockValueView view = new StockValueView();
        new StockValueDisplayCtrl().process(mapping(), view, request, null);
        assertEquals("2231", view.getProductGroupType());
        view.setProductFrom("480003");
        view.setProductTo("480003");
        // Every filter the test does not use is set to an empty string instead of being left as
        // the display controller filled it; the product range and group type 2233 are the only
        // values given.
        view.setProductGroupFrom("");
        view.setProductGroupTo("");
        view.setSupplierFrom("");
        view.setSupplierTo("");
        view.setProductGroupType("2233");
        view.setStockCategory("");
        view.setStockCondition("");
        view.setLocation("");
        view.setValuedAt(13);
        long start = System.currentTimeMillis();

        ActionForward forward = new StockValueCtrl().process(mapping(), view, request, response());

        // For this report only the file stem in the raw forward path is checked; the path is
        // neither decoded nor opened.
        assertTrue(forward.getPath(), forward.getPath().contains("stockvaluetotals_"));
        String xml = newestReportXml("stockvaluetotals_xml", start);
        assertTrue(xml, xml.contains("<Group>SPECTEA</Group>"));
        assertTrue(xml, xml.contains("<Sku>480003</Sku>"));
        assertTrue(xml, xml.contains("<Size>50 each</Size>"));
    }

    @Test
    public void wastageOfThePeriodIsPrintedWithItsReasonAndUser() throws Throwable {
        // Movement 2990002 takes 3 units out of unit 1 (ORGU_ID_FROM) at cost price 1.2 with
        // document H29T2, dated on 02/12/2026, the single day the view selects.
        update("INSERT INTO STOCK_MOVEMENT (SMOV_ID, PROD_ID, STMT_ID, SMOV_MVMT_QTY, SMOV_DOC_QTY, RESN_ID, SMOV_DATE_TIME,"
            + " SMOV_DOCUMENT_REF, AUSR_ID, SMOV_COST_PRICE, ORGU_ID_FROM, LCOUNT) VALUES (2990002, 4803, 2602, 3, 3, 2603,"
            + " '2026120210000000+0000', 'H29T2', 2, 1.2, 1, 1)");
        WastageReportView view = new WastageReportView();
        // Run only to fill the view's defaults; its forward is not checked.
        new WastageReportDisplayCtrl().process(mapping(), view, request, null);
        view.setDateFrom("02/12/2026");
        view.setDateTo("02/12/2026");
        view.setProductFrom("480003");
        view.setProductTo("480003");
        view.setGroupTypeCode("2233");
        long start = System.currentTimeMillis();

        ActionForward forward = new WastageReportCtrl().process(mapping(), view, request, response());

        assertTrue(forward.getPath(), URLDecoder.decode(forward.getPath(), "UTF-8").contains("/reports/temp/wastageReport_"));
        String xml = newestReportXml("wastageReport_xml", start);
        assertTrue(xml, xml.contains("<Product>480003</Product>"));
        assertTrue(xml, xml.contains("<Reason>Out of date</Reason>"));
        assertTrue(xml, xml.contains("<Document>H29T2</Document>"));
        assertTrue(xml, xml.contains("<User>9</User>"));
        // Reuses the filled view to show that the wastage form's rules refuse a from date one day
        // after the to date; validate overwrites the view's dates first.
        assertEquals("Date from must not be after Date to.", validate(view, "/processWastageReport", "03/12/2026", "02/12/2026"));
    }

    @Test
    public void goodsReceivedOfADeliveryNoteArePrintedWithTheirCost() throws Throwable {
        // Delivery note H29T3 for unit 1 gets one line, below, of 5 received units at cost price
        // 14.4.
        update("INSERT INTO DELIVERY_NOTE (DELN_ID, DELN_NUMBER, SUPP_ID, ORGU_ID, DELN_DELIVERY_DATE, LCOUNT)"
            + " VALUES (2990001, 'H29T3', 4601, 1, '2026-12-03 09:00:00', 1)");
        update("INSERT INTO DELIVERY_NOTE_LINE (DENL_ID, DELN_ID, PROD_ID, UNOM_ID, DENL_REC_UNITS, DENL_COST_PRICE, LCOUNT)"
            + " VALUES (2990001, 2990001, 4803, 2251, 5, 14.4, 1)");
        GoodsReceivedView view = new GoodsReceivedView();
        new GoodsReceivedDisplayCtrl().process(mapping(), view, request, null);
        view.setDeliveryNoteFrom("H29T3");
        view.setDeliveryNoteTo("H29T3");
        long start = System.currentTimeMillis();

        ActionForward forward = new GoodsReceivedCtrl().process(mapping(), view, request, response());

        assertTrue(forward.getPath(), URLDecoder.decode(forward.getPath(), "UTF-8").contains("/reports/temp/goodsreceived_"));
        String xml = newestReportXml("goodsreceived_xml", start);
        assertTrue(xml, xml.contains("<AdviceNote>H29T3</AdviceNote>"));
        assertTrue(xml, xml.contains("<Sku>480003</Sku>"));
        assertTrue(xml, xml.contains("<Delivered>5</Delivered>"));
        // 72.00 is the 5 received units times the line's cost price 14.4.
        assertTrue(xml, xml.contains("<ExtendedCost>72.00</ExtendedCost>"));
        assertEquals("Date from must not be after Date to.", validate(view, "/processGoodsReceivedReport", "03/12/2026", "02/12/2026"));
        boolean listed = false;
        // findAll(1, -1) is read through getRecords; the |= in the loop keeps the flag true once
        // any record carries the note's number.
        for (Object line : GoodsReceivedHome.create().findAll(1, -1).getRecords()) {
            listed |= "H29T3".equals(((GoodsReceivedDTO) line).getDeliveryNoteNumber());
        }
        assertTrue("all goods received lines list the note", listed);
    }

    @Test
    public void dateRangeEndingBeforeItStartsIsRefused() throws Exception {
        // Three cases on the stock adjustments form: 02/12 to 01/12 breaks the order rule, 02/12
        // to 31/12 gives no text at all, and month 13 yields only the date format message.
        StockAdjustmentsView view = new StockAdjustmentsView();
        view.setDateFrom("02/12/2026");
        view.setDateTo("01/12/2026");
        assertEquals("Date from must not be after Date to.", validate(view));
        view.setDateTo("31/12/2026");
        assertEquals("", validate(view));
        view.setDateTo("31/13/2026");
        assertEquals("Date to is not a valid date (dd/MM/yyyy).", validate(view));
    }

    /** The page's validation (validator-rules.xml and validation.xml of the web app) as Struts runs it. */
    private String validate(Object view, String form, String from, String to) throws Exception {
        // Bean property access lets any view with dateFrom and dateTo properties be checked,
        // whatever its type.
        PropertyUtils.setProperty(view, "dateFrom", from);
        PropertyUtils.setProperty(view, "dateTo", to);
        return validate(view, form);
    }

    private String validate(Object view) throws Exception {
        return validate(view, "/processStockAdjustmentsReport");
    }

    private String validate(Object view, String form) throws Exception {
        // The path is relative to the working directory, so these checks only find the files when
        // the tests run from the directory that holds 015_maintenance.
        String webInf = "015_maintenance/src/main/webapp/WEB-INF/";
        InputStream[] in = {new FileInputStream(webInf + "validator-rules.xml"), new FileInputStream(webInf + "validation.xml")};
        ValidatorResources resources = new ValidatorResources(in);
        ActionMessages errors = new ActionMessages();
        // The form name is the action path whose rules are run, for example
        // /processStockAdjustmentsReport.
        Validator checked = new Validator(resources, form);
        checked.setParameter(Validator.BEAN_PARAM, view);
        // Commons Validator hands these values to the rule methods by parameter class name; the
        // servlet context is null because no container is running.
        checked.setParameter("org.apache.struts.action.ActionMessages", errors);
        checked.setParameter("javax.servlet.http.HttpServletRequest", request);
        checked.setParameter("javax.servlet.ServletContext", null);
        checked.setParameter(Validator.LOCALE_PARAM, Locale.UK);
        checked.validate();
        MessageResources messages = MessageResources.getMessageResources("report");
        StringBuilder text = new StringBuilder();
        // Each message is rendered in the UK locale with its arguments and appended without a
        // separator, so no errors give an empty string.
        for (java.util.Iterator it = errors.get(); it.hasNext();) {
            org.apache.struts.action.ActionMessage m = (org.apache.struts.action.ActionMessage) it.next();
            text.append(messages.getMessage(Locale.UK, m.getKey(), m.getValues()));
        }
        return text.toString();
    }

    /**
     * Picks the most recently modified file in java.io.tmpdir whose name starts with prefix,
     * accepting files up to one second older than since so that timestamps rounded to whole
     * seconds still count. When no file matches, the result is an empty string, and the contains
     * assertions then fail and show it.
     */
    private static String newestReportXml(String prefix, long since) throws Exception {
        File newest = null;
        for (File f : new File(System.getProperty("java.io.tmpdir")).listFiles()) {
            if (f.getName().startsWith(prefix) && f.lastModified() >= since - 1000
                && (newest == null || f.lastModified() > newest.lastModified())) {
                newest = f;
            }
        }
        return newest == null ? "" : new String(Files.readAllBytes(newest.toPath()), "UTF-8");
    }

    /**
     * All report tests share this mapping in the /reports module, whose single Success forward has
     * the path /Success that the display controller's result is compared with.
     */
    private static ActionMapping mapping() {
        ActionMapping mapping = new ActionMapping();
        mapping.setModuleConfig(new ModuleConfigImpl("/reports"));
        mapping.setInput("/jsp/reportsstock/stockAdjustments.jsp");
        mapping.addForwardConfig(new ActionForward("Success", "/Success", false));
        return mapping;
    }

    /**
     * The response shares MapHandler, so it answers the listed methods from its own map and
     * returns null for every other call.
     */
    private static HttpServletResponse response() {
        return (HttpServletResponse) Proxy.newProxyInstance(StockReportsTest.class.getClassLoader(),
            new Class[] {HttpServletResponse.class}, new MapHandler(new HashMap(), null));
    }

    /**
     * Opens a connection for this one statement and closes it even when the statement throws.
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
        // The delivery note line is deleted before its note, since the line refers to the note
        // through DELN_ID.
        update("DELETE FROM STOCK_MOVEMENT WHERE SMOV_ID IN (2990001, 2990002)");
        update("DELETE FROM STOCK WHERE STCK_ID = 2990001");
        update("DELETE FROM DELIVERY_NOTE_LINE WHERE DENL_ID = 2990001");
        update("DELETE FROM DELIVERY_NOTE WHERE DELN_ID = 2990001");
    }

    /** Attributes of a request or session kept in a map; a request hands out the session and "/maintenance". */
    private static class MapHandler implements InvocationHandler {
        /**
         * Each proxy is given its own new map, so request, session and response never share
         * attributes.
         */
        private final Map attributes;
        private final HttpSession session;

        MapHandler(Map attributes, HttpSession session) {
            this.attributes = attributes;
            this.session = session;
        }

        /**
         * Dispatches on the method name alone, so every overload of a name gets the same answer.
         * getParameterMap gives a fresh empty map on each call, and any method not listed returns
         * null.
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
                // Identity-based hashCode and equals let a proxy work as a map key or in
                // comparisons without further calls into this handler.
                return System.identityHashCode(proxy);
            } else if (name.equals("equals")) {
                return proxy == args[0];
            }
            return null;
        }
    }
}
