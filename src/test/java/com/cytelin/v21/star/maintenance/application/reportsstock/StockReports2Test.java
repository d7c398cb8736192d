/*
 * Runs the over stock, under stock and stock adjustments report controllers against the database
 * and checks the XML each run writes. startContext builds the application context and report
 * runner once for the class. Before each test the test rows are removed and a MANAGER of store 1
 * is stored in the session behind a proxy request. Each test inserts its own rows with fixed ids
 * through plain JDBC, calls the display controller and then the print controller on one view, and
 * reads the newest report XML. removeTestRows runs both before and after each test, so rows left
 * by a failed run do not reach the next one.
 */
package com.cytelin.v21.star.maintenance.application.reportsstock;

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
import org.apache.struts.action.ActionMessages;
import org.apache.struts.config.impl.ModuleConfigImpl;
import org.apache.struts.util.MessageResources;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import com.cytelin.v21.star.domain.reports.ReportProductHome;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.framework.application.user.BaseUserContainer;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.logon.LogonDTOHome;
import com.cytelin.v21.star.persistence.reports.ReportProductDTO;
import com.cytelin.v21.star.service.organisationalunit.IOrganisationalUnitService;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

/**
 * Over and under stock reports as the /reports module runs them in store 0001, logged on as LogonCtrl does: the
 * over stock report lists the store's tea 480003 while it holds stock (own STOCK row 2990101) and no sales, when its
 * department TEA is asked for and not for another group, and the list of all report products holds it; the under stock report lists it below the minimum shelf stock
 * of the store's stock profile (own profile 2990101) and not once the minimum is not positive; the stock adjustments
 * re-print prints an adjustment document (own movement 2990102, K29BT1) by its number and by its date, not for later
 * dates, and its page refuses a date range that ends before it starts.
 */
public class StockReports2Test {

    /**
     * A temporary directory created once per class and given to the report runner as its context
     * root.
     */
    private static File contextRoot;
    /**
     * Rebuilt before each test, so attributes and the session never carry over between tests.
     */
    private HttpServletRequest request;

    @BeforeClass
    public static void startContext() throws Exception {
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
        contextRoot = Files.createTempDirectory("reports").toFile();
        ReportRunnerFactory.getInstance(contextRoot.getPath() + File.separator, "/maintenance");
    }

    @Before
    public void logOnToStore() throws Exception {
        // Clearing first removes rows a crashed earlier run may have left under the same fixed
        // ids.
        removeTestRows();
        // The session's handler has no session of its own. The request's handler hands this
        // session out, so both share one logon.
        HttpSession session = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpSession.class}, new MapHandler(new HashMap(), null));
        request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpServletRequest.class}, new MapHandler(new HashMap(), session));
        request.setAttribute(Globals.MESSAGES_KEY, MessageResources.getMessageResources("report"));
        // Marks /reports as the current module, matching the module on every mapping built by
        // mapping.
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
        user.setOrgUnit(orgUnits.findByPrimaryKey(storeKey).getOrgUnit());
        // The company and system client are derived from the same store key, completing the user
        // as the reports read it.
        user.setCompanyOrgUnit(orgUnits.findCompany(storeKey));
        user.setSystemClientOrgUnit(orgUnits.findSystemClient(storeKey));
        SessionObject.store("USER_CONTAINER", "LOGON", user, request);
    }

    @Test
    public void productsHoldingMoreThanTheirWeeksOfSalesArePrintedForTheGroupAsked() throws Throwable {
        // A stock of 7 for the product at location 1, with no sales rows added.
        update("INSERT INTO STOCK (STCK_ID, PROD_ID, ORGU_ID_LOCATION, STCK_QTY, VALC_ID_STK_COND, VALC_ID_STK_CAT, LCOUNT)"
            + " VALUES (2990101, 4803, 1, 7, 2801, 2603, 1)");
        OverStockView view = new OverStockView();
        // The display controller runs first on an empty view and must forward to /Success before
        // the criteria are filled in.
        assertEquals("/Success", new OverStockDisplayCtrl().process(mapping(), view, request, null).getPath());
        view.setNumberOfWeeks("2");
        // Group type 2233 with the range SPECTEA to SPECTEA selects the tea's group, and the empty
        // supplier type adds no supplier limit.
        view.setGroupTypeCode("2233");
        view.setProductGroupFrom("SPECTEA");
        view.setProductGroupTo("SPECTEA");
        view.setSupplierTypeCode("");
        String xml = reportXml(new OverStockCtrl().process(mapping(), view, request, response()), "overstock");
        assertTrue(xml, xml.contains("<Sku>480003</Sku>"));
        // With stock 7 and no sales, weeks of stock is reported as 999.
        assertTrue(xml, xml.contains("<WeeksStock>999</WeeksStock>"));

        view.setProductGroupFrom("ZZZ");
        view.setProductGroupTo("ZZZ");
        // The same view with the group range ZZZ to ZZZ must leave the tea out.
        assertTrue(reportXml(new OverStockCtrl().process(mapping(), view, request, response()), "overstock").indexOf("<Sku>480003</Sku>") < 0);
        boolean listed = false;
        // Scans every record of the report product list and sets listed once any SKU is 480003.
        for (Object product : ReportProductHome.create().findAll(1, -1).getRecords()) {
            listed |= "480003".equals(((ReportProductDTO) product).getProductSku());
        }
        assertTrue("all report products list the tea", listed);
    }

    @Test
    public void productsBelowTheMinimumShelfStockOfTheirProfileArePrintedAsUnderStock() throws Throwable {
        // A live stock profile for organisational unit 1, with an end date far in the future.
        update("INSERT INTO STOCK_PROFILE (SPRF_ID, ORGU_ID, SPRF_CODE, SPRF_NAME, SPRF_START_DATE, SPRF_END_DATE, SPRF_LIVE, LCOUNT)"
            + " VALUES (2990101, 1, 'K29B', 'Store tea shelf', '2026-12-01', '9999-12-30', 1, 1)");
        // Links the product to the profile with a minimum shelf stock of 100000 and a maximum of
        // 120000, so a stock of at most a few units lies below the minimum.
        update("INSERT INTO SPRB_PROD_LINK (SPPL_ID, PROD_ID, SPRF_ID, SPPL_MIN_SHELF_STK, SPPL_MAX_SHELF_STK, LCOUNT, ORGU_ID)"
            + " VALUES (2990101, 4803, 2990101, 100000, 120000, 1, 1)");
        UnderStockView view = new UnderStockView();
        assertEquals("/Success", new UnderStockDisplayCtrl().process(mapping(), view, request, null).getPath());
        // lessStock "0" picks the below-minimum mode, and the product range narrows the run to
        // 480003.
        view.setLessStock("0");
        view.setGroupTypeCode("2233");
        view.setProductFrom("480003");
        view.setProductTo("480003");
        view.setSupplierTypeCode("");
        String xml = reportXml(new UnderStockCtrl().process(mapping(), view, request, response()), "understock");
        assertTrue(xml, xml.contains("<Sku>480003</Sku>"));
        assertTrue(xml, xml.contains("<MinShelf>100000</MinShelf>"));

        // A minimum of -1 is not positive, so the same run must no longer list the tea.
        update("UPDATE SPRB_PROD_LINK SET SPPL_MIN_SHELF_STK = -1 WHERE SPPL_ID = 2990101");
        assertTrue(reportXml(new UnderStockCtrl().process(mapping(), view, request, response()), "understock").indexOf("<Sku>480003</Sku>") < 0);

        // less than 2 weeks of average sales, every product of the store (each one's stock type is read)
        view.setLessStock("1");
        view.setNumberOfWeeks("2");
        view.setProductFrom("");
        view.setProductTo("");
        xml = reportXml(new UnderStockCtrl().process(mapping(), view, request, response()), "understock");
        // 480001 has no profile row from this test, so it comes from the weeks-of-sales mode over
        // all products.
        assertTrue(xml, xml.contains("<Sku>480001</Sku>"));
    }

    @Test
    public void anAdjustmentDocumentIsReprintedByItsNumberOrItsDate() throws Throwable {
        // An adjustment movement of 3 under document K29BT1 for the product, sent to location 1.
        update("INSERT INTO STOCK_MOVEMENT (SMOV_ID, PROD_ID, STMT_ID, SMOV_MVMT_QTY, SMOV_DOC_QTY, SMOV_DOC_CONTENTS, UNOM_ID_DOC,"
            + " RESN_ID, SMOV_DATE_TIME, SMOV_DOCUMENT_REF, SMOV_DOC_LINE_NUM, ORGU_ID_TO, AUSR_ID, LCOUNT)"
            + " VALUES (2990102, 4803, 2601, 3, 3, 1, 2250, 2601, '2026121410000000+0000', 'K29BT1', 1, 1, 1, 1)");
        StockAdjustmentsFormView view = new StockAdjustmentsFormView();
        assertEquals("/Success", new StockAdjustmentsFormDisplayCtrl().process(mapping(), view, request, null).getPath());
        view.setRadioReportType("1");
        // The lower-case start still matches K29BT1, so the document range comparison ignores
        // case.
        view.setDocumentFrom("k29bt1");
        view.setDocumentTo("K29BT1");
        String xml = reportXml(new StockAdjustmentsFormCtrl().process(mapping(), view, request, response()), "stockAdjustmentsPrint");
        assertTrue(xml, xml.contains("<Document>K29BT1</Document>"));
        assertTrue(xml, xml.contains("<Product>480003</Product>"));
        assertTrue(xml, xml.contains("<Quantity>3</Quantity>"));

        // Type "0" selects by date, and a range of the movement's own day includes it.
        view.setRadioReportType("0");
        view.setDateFrom("14/12/2026");
        view.setDateTo("14/12/2026");
        xml = reportXml(new StockAdjustmentsFormCtrl().process(mapping(), view, request, response()), "stockAdjustmentsPrint");
        assertTrue(xml, xml.contains("<Document>K29BT1</Document>"));
        // A range that starts the day after the movement must leave the document out.
        view.setDateFrom("15/12/2026");
        view.setDateTo("31/12/2026");
        xml = reportXml(new StockAdjustmentsFormCtrl().process(mapping(), view, request, response()), "stockAdjustmentsPrint");
        assertTrue(xml, xml.indexOf("K29BT1") < 0);
        // Dates given in reverse order give exactly one message, resolved in the "report" bundle.
        assertEquals("Date from must not be after Date to.", validate(view, "31/12/2026", "01/12/2026"));
    }

    /** The page's validation (validator-rules.xml and validation.xml of the web app) as Struts runs it. */
    private String validate(StockAdjustmentsFormView view, String from, String to) throws Exception {
        view.setDateFrom(from);
        view.setDateTo(to);
        // The path is relative, so it resolves against the working directory, which must hold the
        // 015_maintenance module.
        String webInf = "015_maintenance/src/main/webapp/WEB-INF/";
        InputStream[] in = {new FileInputStream(webInf + "validator-rules.xml"), new FileInputStream(webInf + "validation.xml")};
        ActionMessages errors = new ActionMessages();
        // Rules are taken from the form named /processStockAdjustmentsFormReport in
        // validation.xml.
        Validator checked = new Validator(new ValidatorResources(in), "/processStockAdjustmentsFormReport");
        // These keys are the resources the Struts field checks read: the bean, where to add
        // errors, the request and the locale.
        checked.setParameter(Validator.BEAN_PARAM, view);
        checked.setParameter("org.apache.struts.action.ActionMessages", errors);
        checked.setParameter("javax.servlet.http.HttpServletRequest", request);
        checked.setParameter("javax.servlet.ServletContext", null);
        checked.setParameter(Validator.LOCALE_PARAM, Locale.UK);
        checked.validate();
        StringBuilder text = new StringBuilder();
        // Each error is turned into its text in the UK locale and appended, so no errors gives "".
        for (java.util.Iterator it = errors.get(); it.hasNext();) {
            org.apache.struts.action.ActionMessage m = (org.apache.struts.action.ActionMessage) it.next();
            text.append(MessageResources.getMessageResources("report").getMessage(Locale.UK, m.getKey(), m.getValues()));
        }
        return text.toString();
    }

    /** The report XML the run that answered the forward wrote (the newest of its name). */
    private static String reportXml(ActionForward forward, String report) throws Exception {
        // The forward must point at this report's file under /reports/temp, once URL-decoded.
        assertTrue(forward.getPath(), URLDecoder.decode(forward.getPath(), "UTF-8").contains("/reports/temp/" + report + "_"));
        File newest = null;
        // The XML is searched in java.io.tmpdir, not in contextRoot, and the newest file named
        // report + "_xml..." is taken. If there is none, "" is returned.
        for (File f : new File(System.getProperty("java.io.tmpdir")).listFiles()) {
            if (f.getName().startsWith(report + "_xml") && (newest == null || f.lastModified() > newest.lastModified())) {
                newest = f;
            }
        }
        return newest == null ? "" : new String(Files.readAllBytes(newest.toPath()), "UTF-8");
    }

    /**
     * Every controller gets the /reports module, the over stock page as its input, and a Success
     * forward to /Success, which the display assertions compare against.
     */
    private static ActionMapping mapping() {
        ActionMapping mapping = new ActionMapping();
        mapping.setModuleConfig(new ModuleConfigImpl("/reports"));
        mapping.setInput("/jsp/reportsstock/overStock.jsp");
        mapping.addForwardConfig(new ActionForward("Success", "/Success", false));
        return mapping;
    }

    /**
     * A response whose methods return null except getSession and the attribute and identity calls,
     * which behave as in MapHandler.
     */
    private static HttpServletResponse response() {
        return (HttpServletResponse) Proxy.newProxyInstance(StockReports2Test.class.getClassLoader(),
            new Class[] {HttpServletResponse.class}, new MapHandler(new HashMap(), null));
    }

    private static void update(String sql) throws Exception {
        // Opens a new connection for each statement and closes it in the finally block, so each
        // update stands alone.
        Connection c = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
        try {
            c.createStatement().executeUpdate(sql);
        } finally {
            c.close();
        }
    }

    @After
    public void removeTestRows() throws Exception {
        update("DELETE FROM STOCK WHERE STCK_ID = 2990101");
        update("DELETE FROM STOCK_MOVEMENT WHERE SMOV_ID = 2990102");
        // The link row names the profile by SPRF_ID, so it is deleted before the profile itself.
        update("DELETE FROM SPRB_PROD_LINK WHERE SPPL_ID = 2990101");
        update("DELETE FROM STOCK_PROFILE WHERE SPRF_ID = 2990101");
    }

    /** Attributes of a request or session kept in a map; a request hands out the session and "/maintenance". */
    private static class MapHandler implements InvocationHandler {
        private final Map attributes;
        private final HttpSession session;

        MapHandler(Map attributes, HttpSession session) {
            this.attributes = attributes;
            this.session = session;
        }

        /**
         * Dispatches on the method name only. setAttribute stores and returns null, every
         * getParameterMap call gets a new empty map, and hashCode and equals go by identity so a
         * proxy can serve as a map key. Any other method returns null.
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
