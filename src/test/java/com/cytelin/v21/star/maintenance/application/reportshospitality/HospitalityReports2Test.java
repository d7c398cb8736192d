/*
 * Runs three hospitality report controllers against a live database and checks the XML each one
 * writes. Class setup starts the Spring context and points the report runner at a temporary root.
 * Before each test, leftover rows are deleted and map-backed request and session proxies are
 * built, with a logged-on manager of org unit 1 in them. Four till transactions are then inserted,
 * with their details and one discount. Each test fills a view and calls run, which invokes the
 * controller, checks the forward path and returns the newest matching XML from the temp directory.
 * After each test the rows are deleted again.
 */
package com.cytelin.v21.star.maintenance.application.reportshospitality;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.domain.organisationalunit.IPrivateOrganisationalUnitBE;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.framework.application.user.BaseUserContainer;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.logon.LogonDTOHome;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

/**
 * Hospitality group: item mix, promotion sales analysis and refunds / voids detail as the /reports module
 * runs them, on till transactions of 01/12/2026 of store 0001 (own numbers 2990951-2990954, removed afterwards): their
 * Ctrls widen the date to its calendar period (CalendarPeriod.xml, DATE_BAND) and run the definitions' SQL.
 */
public class HospitalityReports2Test {

    /**
     * Temporary directory handed to the report runner factory as its root, with a trailing
     * separator appended. It is static so it lasts for the whole class.
     */
    private static File contextRoot;
    private HttpServletRequest request;

    /**
     * Runs once before any test. The Spring context is built and not kept in any reference. The
     * report runner factory is set up with the /maintenance context path, which matches what
     * MapHandler returns for getContextPath and the prefix that run expects in forward paths.
     */
    @BeforeClass
    public static void startContext() throws Exception {
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
        contextRoot = Files.createTempDirectory("reports").toFile();
        ReportRunnerFactory.getInstance(contextRoot.getPath() + File.separator, "/maintenance");
    }

    @Before
    public void logOnAndUploadTransactions() throws Exception {
        // Clears rows first, so rows left by an interrupted earlier run do not add to the sums the
        // tests assert.
        removeTestRows();
        // The session proxy has no nested session. The request proxy is given this session, so
        // getSession on the request returns it.
        HttpSession session = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpSession.class}, new MapHandler(new HashMap(), null));
        request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpServletRequest.class}, new MapHandler(new HashMap(), session));
        // The message resources and module config go in as request attributes under Struts' global
        // keys. The same report bundle is used later by validate to turn message keys into text.
        request.setAttribute(Globals.MESSAGES_KEY, MessageResources.getMessageResources("report"));
        request.setAttribute(Globals.MODULE_KEY, new ModuleConfigImpl("/reports"));
        // Org unit 1 is fetched; its DTO becomes the user's unit, and its company's DTO serves as
        // both the company unit and the system client unit.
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
        SessionObject.store("USER_CONTAINER", "LOGON", user, request);
        // till transactions of 01/12/2026 as the till upload writes them: a sale with a promotion discount on 230001,
        // a refund, a voided transaction and a sale with an item void
        update("INSERT INTO TXN_HEADER (ORGU_CODE, ORGU_CODE_CMPY, TILL_SHORT_DESC, TXHD_TXN_NR, TXHD_TXN_TYPE,"
            + " TXHD_OPERATOR_CODE, TXHD_TRADING_DATE, TXHD_VOIDED, LCOUNT) VALUES ('0001', 'C01', 'T01', 2990951, 1, '9',"
            + " '20261201', 0, 1), ('0001', 'C01', 'T01', 2990952, 1, '9', '20261201', 0, 1),"
            + " ('0001', 'C01', 'T01', 2990953, 1, 'MANAGER', '20261201', 1, 1), ('0001', 'C01', 'T01', 2990954, 1, '9', '20261201', 0, 1)");
        // Worked figures: 230001 has lines of 2 (2.70), 1 (1.35, item void) and 5 (6.75). 480003
        // has the refund line of -1 (-1.60, reason RF1) and a line of 3 (4.80) inside the voided
        // transaction 2990953.
        update("INSERT INTO TXN_DETAIL (ORGU_CODE, ORGU_CODE_CMPY, TILL_SHORT_DESC, TXHD_TXN_NR, TXDE_DETAIL_NR, TXDE_SKU_CODE,"
            + " TXDE_QUANTITY_SOLD, TXDE_VALUE_LINE, TXDE_DESCRIPTION, TXDE_LINE_REFUND, TXDE_ITEM_VOID, TXDE_RESN_CODE, LCOUNT) VALUES"
            + " ('0001', 'C01', 'T01', 2990951, 1, '230001', 2, 2.70, 'Orange juice 1l', 0, 0, NULL, 1),"
            + " ('0001', 'C01', 'T01', 2990952, 1, '480003', -1, -1.60, 'Earl grey tea bags 50', 1, 0, 'RF1', 1),"
            + " ('0001', 'C01', 'T01', 2990953, 1, '480003', 3, 4.80, 'Earl grey tea bags 50', 0, 0, NULL, 1),"
            + " ('0001', 'C01', 'T01', 2990954, 1, '230001', 1, 1.35, 'Orange juice 1l', 0, 1, NULL, 1),"
            + " ('0001', 'C01', 'T01', 2990954, 2, '230001', 5, 6.75, 'Orange juice 1l', 0, 0, NULL, 1)");
        // One discount of 0.36 with promotion id 2401, on detail 1 of transaction 2990951, which
        // is the 2.70 line. The promotion test expects it to appear as EXP2401.
        update("INSERT INTO TXN_DETAIL_DISCNT (ORGU_CODE, ORGU_CODE_CMPY, TILL_SHORT_DESC, TXHD_TXN_NR, TXDE_DETAIL_NR,"
            + " TXDD_DISCOUNT_NR, PROM_ID, TXDD_AMOUNT, TXDD_QTY, TXDD_VOIDED, LCOUNT) VALUES ('0001', 'C01', 'T01', 2990951, 1, 1,"
            + " 2401, 0.36, 2, 0, 1)");
    }

    /**
     * Besides the sums, the extra 230002 line added here has a measure but no quantity sold, and
     * it must be missing from the output.
     */
    @Test
    public void itemMixSumsTheItemsSoldLeavingVoidsOut() throws Throwable {
        ItemMixView view = new ItemMixView();
        view.setDateFrom("01/12/2026");
        view.setReportingPeriod("4");
        view.setSortValue("3");
        // a pump test's line: its litres in TXDE_MEASURE, no quantity sold
        update("INSERT INTO TXN_DETAIL (ORGU_CODE, ORGU_CODE_CMPY, TILL_SHORT_DESC, TXHD_TXN_NR, TXDE_DETAIL_NR, TXDE_SKU_CODE,"
            + " TXDE_MEASURE, TXDE_VALUE_LINE) VALUES ('0001', 'C01', 'T01', 2990951, 9, '230002', 5, 7.35)");
        // run asserts the forward to the ItemMix temp PDF and returns the newest ItemMix XML
        // written since the call began.
        String xml = run(new ItemMixCtrl(), view, "ItemMix");
        assertFalse(xml, xml.contains("230002"));
        // 2 + 5 sold; the item void (1) and the voided transaction's 3 × 480003 are not
        assertTrue(xml, xml.contains("<Product>230001</Product>"));
        assertTrue(xml, xml.contains("<Quantity>7</Quantity>"));
        // 9.45 is 2.70 + 6.75. If the item void's 1.35 were counted, the value would be 10.80.
        assertTrue(xml, xml.contains("<Value>9.45</Value>"));
        assertTrue(xml, xml.contains("<Quantity>-1</Quantity>"));
        // Ordering check: the first mention of 230001 must come before the 480003 product element,
        // under the sort value set above.
        assertTrue(xml, xml.indexOf("230001") < xml.indexOf("<Product>480003</Product>"));
        // Applies the /processItemMixPrintDoc form rules. A real date yields an empty string,
        // while an impossible day yields the date-format message. validate overwrites the view's
        // date from, so it runs after the report.
        assertEquals("", validate(view, "/processItemMixPrintDoc", "01/12/2026"));
        assertEquals("Date from is not a valid date (dd/MM/yyyy).", validate(view, "/processItemMixPrintDoc", "32/12/2026"));
    }

    @Test
    public void promotionSalesOfTheWeekAreSummedForItsPromotion() throws Throwable {
        PromotionSalesAnalysisView view = new PromotionSalesAnalysisView();
        view.setDateFrom("03/12/2026");
        view.setPeriod("3");
        view.setReportType("1");
        // the week of 03/12/2026 (30/11 .. 06/12 in the calendar) holds the discount of 01/12
        String xml = run(new PromotionSalesAnalysisCtrl(), view, "PromoSalesSumm_week");
        assertTrue(xml, xml.contains("<Promotion>EXP2401</Promotion>"));
        assertTrue(xml, xml.contains("<Discount>0.36</Discount>"));
        assertTrue(xml, xml.contains("<Sales>2.70</Sales>"));
        // The same view is reused. Only the fields set here change, so report type 1 still holds
        // for the day run.
        view.setDateFrom("03/12/2026");
        view.setPeriod("4");
        // Period 4 gives the day report for the date, and the discount was given on another day,
        // so EXP2401 must be absent.
        xml = run(new PromotionSalesAnalysisCtrl(), view, "PromoSalesSumm_day");
        assertTrue(xml, xml.indexOf("EXP2401") < 0);
        // Report type 0 with the campaign range ZZZ..ZZZ gives the daily report. EXP2401 falls
        // outside that range, so it is absent even on the discount's own date.
        view.setDateFrom("01/12/2026");
        view.setReportType("0");
        view.setCampaignFrom("ZZZ");
        view.setCampaignTo("ZZZ");
        xml = run(new PromotionSalesAnalysisCtrl(), view, "PromoSalesDaily");
        assertTrue(xml, xml.indexOf("EXP2401") < 0);
    }

    @Test
    public void refundsAndVoidsOfTheDayAreListedLineByLine() throws Throwable {
        RefundsVoidsHospitalityView view = new RefundsVoidsHospitalityView();
        view.setDateFrom("01/12/2026");
        view.setReportingPeriod("4");
        String xml = run(new RefundsVoidsHospitalityCtrl(), view, "RefundsVoids_detail");
        assertTrue(xml, xml.contains("<Transaction>2990952</Transaction>"));
        assertTrue(xml, xml.contains("<Type>Refund</Type>"));
        assertTrue(xml, xml.contains("<Reason>RF1</Reason>"));
        assertTrue(xml, xml.contains("<Type>Void</Type>"));
        assertTrue(xml, xml.contains("<Type>Item void</Type>"));
        assertTrue(xml, xml.indexOf("<Transaction>2990951</Transaction>") < 0);
    }

    /**
     * The start time is taken before the call so that newestXml only considers files written from
     * then on. The forward path is URL-decoded before the prefix check, so a wrong report fails
     * here instead of later on an empty XML string.
     */
    private String run(BaseReportCtrl ctrl, org.apache.struts.action.ActionForm view, String report) throws Throwable {
        long start = System.currentTimeMillis();
        ActionForward forward = ctrl.process(
            mapping("/jsp/reportshospitality/x.jsp"), view, request, response());
        String path = URLDecoder.decode(forward.getPath(), "UTF-8");
        // The trailing underscore after the report name keeps a longer name, such as
        // ItemMixSummary, from matching ItemMix.
        assertTrue(path, path.startsWith("/maintenance/reportFrame.do?pdf=/maintenance/reports/temp/" + report + "_"));
        return newestXml(report, start);
    }

    /** The page's validation (validator-rules.xml and validation.xml of the web app) as Struts runs it. */
    private String validate(Object view, String action, String from) throws Exception {
        ((com.cytelin.v21.star.maintenance.application.reportsbase.BaseReportView) view).setDateFrom(from);
        // This path is relative to the working directory, so the tests must run from the folder
        // that contains 015_maintenance.
        String webInf = "015_maintenance/src/main/webapp/WEB-INF/";
        InputStream[] in = {new FileInputStream(webInf + "validator-rules.xml"), new FileInputStream(webInf + "validation.xml")};
        ActionMessages errors = new ActionMessages();
        // The action path is the form key, so the field rules of that action's form are the ones
        // applied.
        Validator checked = new Validator(new ValidatorResources(in), action);
        // Parameters are keyed by the class names the Struts field checks look up. The locale is
        // fixed to UK so messages resolve as they do for the test's request.
        checked.setParameter(Validator.BEAN_PARAM, view);
        checked.setParameter("org.apache.struts.action.ActionMessages", errors);
        checked.setParameter("javax.servlet.http.HttpServletRequest", request);
        checked.setParameter("javax.servlet.ServletContext", null);
        checked.setParameter(Validator.LOCALE_PARAM, Locale.UK);
        checked.validate();
        // Messages are joined with no separator. An empty result means the form passed.
        StringBuilder text = new StringBuilder();
        for (java.util.Iterator it = errors.get(); it.hasNext();) {
            org.apache.struts.action.ActionMessage m = (org.apache.struts.action.ActionMessage) it.next();
            text.append(MessageResources.getMessageResources("report").getMessage(Locale.UK, m.getKey(), m.getValues()));
        }
        return text.toString();
    }

    /**
     * Scans the JVM temp directory, not contextRoot, for files starting with the report name plus
     * "_xml". It keeps the latest file modified no earlier than one second before start; the slack
     * admits timestamps that are rounded down. It returns "" when nothing matches.
     */
    private static String newestXml(String report, long start) throws Exception {
        File newest = null;
        for (File f : new File(System.getProperty("java.io.tmpdir")).listFiles()) {
            if (f.getName().startsWith(report + "_xml") && f.lastModified() >= start - 1000
                && (newest == null || f.lastModified() > newest.lastModified())) {
                newest = f;
            }
        }
        return newest == null ? "" : new String(Files.readAllBytes(newest.toPath()), "UTF-8");
    }

    /**
     * Opens a new connection for each statement and closes it in finally, even when the statement
     * throws. With JDBC's default auto-commit, each call commits on its own.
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
     * Deletes children before parents: discounts, then details, then headers. The number range
     * 2990951..2990959 is wider than the four inserted transactions and also catches the extra
     * detail the item mix test adds to 2990951.
     */
    @After
    public void removeTestRows() throws Exception {
        update("DELETE FROM TXN_DETAIL_DISCNT WHERE TXHD_TXN_NR BETWEEN 2990951 AND 2990959");
        update("DELETE FROM TXN_DETAIL WHERE TXHD_TXN_NR BETWEEN 2990951 AND 2990959");
        update("DELETE FROM TXN_HEADER WHERE TXHD_TXN_NR BETWEEN 2990951 AND 2990959");
    }

    /**
     * Mapping in the /reports module, with a fixed input path under reportshospitality.
     */
    private static ActionMapping mapping(String input) {
        ActionMapping mapping = new ActionMapping();
        mapping.setModuleConfig(new ModuleConfigImpl("/reports"));
        mapping.setInput(input);
        return mapping;
    }

    /**
     * Response proxy backed by its own empty map. Any method that MapHandler does not handle
     * returns null.
     */
    private static HttpServletResponse response() {
        return (HttpServletResponse) Proxy.newProxyInstance(HospitalityReports2Test.class.getClassLoader(),
            new Class[] {HttpServletResponse.class}, new MapHandler(new HashMap(), null));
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
         * Dispatch is by method name only, so overloads share a branch; for example, getSession()
         * and getSession(boolean) both return the session field. setAttribute and removeAttribute
         * fall through to the final return null. Any other method, getParameter included, returns
         * null.
         */
        public Object invoke(Object proxy, Method method, Object[] args) {
            String name = method.getName();
            if (name.equals("getSession")) {
                return session;
            } else if (name.equals("getContextPath")) {
                return "/maintenance";
            } else if (name.equals("getParameterMap")) {
                // A new empty map on each call, so the request never carries parameters.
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
                // Identity-based hashCode and equals let the proxy be used as a map key and
                // compared to itself without reaching the other branches.
                return System.identityHashCode(proxy);
            } else if (name.equals("equals")) {
                return proxy == args[0];
            }
            return null;
        }
    }
}
