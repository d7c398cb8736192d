/*
 * Runs five hospitality till-transaction report controllers against a live database and checks the
 * XML each one writes. Class setup starts the Spring context and the report runner on a temporary
 * root. Before each test, leftover rows are cleared and map-backed proxies carry a logged-on
 * manager of org unit 1. Three transactions on till K29G are inserted with details and media,
 * along with two cash sessions and the events and media of session 2990801. Tests add their own
 * rows where needed. run finds the controller's process method by reflection, checks the forward
 * path and reads back the newest XML, and removeTestRows clears everything afterwards.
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
import org.apache.struts.action.ActionForm;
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
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.domain.organisationalunit.IPrivateOrganisationalUnitBE;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.framework.application.user.BaseUserContainer;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.logon.LogonDTOHome;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

/**
 * Hospitality group, the till transaction reports: daily sales ("DSR" / "WeeklyDSR"), store performance by time
 * ("BranchByTime_day" / "_range"), till overs and unders ("TillOverUnder") and the point of sale audit
 * ("AuditReportPos_summary"), each as its Ctrl runs it in the /reports module, on own till uploads of store 0001 on
 * till K29G in November 2026 (two sales, one voided, on 03/11, one on 04/11; cash session 2990801 with float,
 * pay out and declaration), removed afterwards.
 */
public class HospitalitySalesReportsTest {

    /**
     * Temporary root for the report runner, kept static for the whole class.
     */
    private static File contextRoot;
    private HttpServletRequest request;

    /**
     * Runs once: it builds the Spring context without keeping a reference, then sets up the report
     * runner with the /maintenance context path that run's forward check expects.
     */
    @BeforeClass
    public static void startContext() throws Exception {
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
        contextRoot = Files.createTempDirectory("reports").toFile();
        ReportRunnerFactory.getInstance(contextRoot.getPath() + File.separator, "/maintenance");
    }

    @Before
    public void logOnAndUploadTransactions() throws Exception {
        // Clears the K29G transactions and the numbered sessions first, so rows left from an
        // interrupted run do not change the asserted totals.
        removeTestRows();
        HttpSession session = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpSession.class}, new MapHandler(new HashMap(), null));
        // The request proxy holds the session proxy, so getSession on the request returns it.
        request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpServletRequest.class}, new MapHandler(new HashMap(), session));
        request.setAttribute(Globals.MESSAGES_KEY, MessageResources.getMessageResources("report"));
        request.setAttribute(Globals.MODULE_KEY, new ModuleConfigImpl("/reports"));
        // Org unit 1 supplies the user's unit, and its company supplies both the company and the
        // system client unit.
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
        // 2990801 sells 9.60 with a start in the ten o'clock hour. 2990802 (5.00) on the same
        // trading day is voided. 2990803 sells 3.20 on the next trading day and has transaction
        // type 3 instead of 1.
        update("INSERT INTO TXN_HEADER (ORGU_CODE, ORGU_CODE_CMPY, TILL_SHORT_DESC, TXHD_TXN_NR, TXHD_TXN_TYPE, TXHD_STATE,"
            + " TXHD_VALUE_DUE, TXHD_VALUE_TAX, TXHD_START_DATE, TXHD_OPERATOR_CODE, TXHD_TRADING_DATE, TXHD_VOIDED) VALUES"
            + " ('0001', 'C01', 'K29G', 2990801, 1, 2, 9.60, 1.60, '2026110310150000+0000', '9', '20261103', 0),"
            + " ('0001', 'C01', 'K29G', 2990802, 1, 2, 5.00, 0.83, '2026110310400000+0000', '9', '20261103', 1),"
            + " ('0001', 'C01', 'K29G', 2990803, 3, 2, 3.20, 0.53, '2026110411050000+0000', '9', '20261104', 0)");
        // One detail per transaction: 6, 3 and 2 units of 480003, with line values equal to each
        // header's value due.
        update("INSERT INTO TXN_DETAIL (ORGU_CODE, ORGU_CODE_CMPY, TILL_SHORT_DESC, TXHD_TXN_NR, TXDE_DETAIL_NR, TXDE_SKU_CODE,"
            + " TXDE_QUANTITY_SOLD, TXDE_PRICE_SOLD, TXDE_DETAIL_TYPE, TXDE_DESCRIPTION, TXDE_VALUE_LINE) VALUES"
            + " ('0001', 'C01', 'K29G', 2990801, 1, '480003', 6, 1.60, 1, 'Earl grey tea bags 50', 9.60),"
            + " ('0001', 'C01', 'K29G', 2990802, 1, '480003', 3, 1.60, 1, 'Earl grey tea bags 50', 5.00),"
            + " ('0001', 'C01', 'K29G', 2990803, 1, '480003', 2, 1.60, 1, 'Earl grey tea bags 50', 3.20)");
        // Media exist only for the two sales that are not voided, 9.60 and 3.20.
        update("INSERT INTO TXN_MEDIA (ORGU_CODE, ORGU_CODE_CMPY, TILL_SHORT_DESC, TXHD_TXN_NR, TXMD_DETAIL_NR, MEDT_ID,"
            + " TXMD_AMOUNT_LOCAL) VALUES ('0001', 'C01', 'K29G', 2990801, 2, 1, 9.60), ('0001', 'C01', 'K29G', 2990803, 2, 1, 3.20)");
        // Session 2990801 has operator MANAGER and 2990802 has none. The operator filter in the
        // store performance test relies on this to drop 2990802.
        update("INSERT INTO CASH_SESSION (CSES_COMPANY_CODE, CSES_ORGU_CODE, CSES_SESSION_NUMBER, CSES_TILL_SHORT_DESC,"
            + " CSES_OPERATOR_CODE, CSES_STATUS, CSES_START_DATE, CSES_END_DATE, CSES_TRADING_DATE) VALUES ('C01', '0001', 2990801,"
            + " 'K29G', 'MANAGER', 2, '2026-11-03 10:00:00', '2026-11-03 18:00:00', '2026-11-03'),"
            + " ('C01', '0001', 2990802, 'K29G', NULL, 2, '2026-11-03 18:05:00', '2026-11-03 20:00:00', '2026-11-03')");
        update("INSERT INTO SESSION_EVENT (SEVT_COMPANY_CODE, SEVT_ORGU_CODE, SEVT_SESSION_NUMBER, SEVT_SEQ_NUMBER,"
            + " SEVT_EVENT_TYPE, SEVT_EVENT_DATE, SEVT_OP_CODE) VALUES ('C01', '0001', 2990801, 1, 'F', '2026-11-03 10:00:00', 'MANAGER'),"
            + " ('C01', '0001', 2990801, 2, 'I', '2026-11-03 12:00:00', 'MANAGER'), ('C01', '0001', 2990801, 3, 'D', '2026-11-03 18:00:00', 'MANAGER')");
        update("INSERT INTO SESSION_MEDIA (SMED_COMPANY_CODE, SMED_ORGU_CODE, SMED_SESSION_NUMBER, SMED_SEQ_NUMBER, PAYM_ID,"
            + " MEDT_ID, SMED_MEDIA_COUNT, SMED_MEDIA_VALUE) VALUES ('C01', '0001', 2990801, 1, 1, 1, 0, 50.00),"
            + " ('C01', '0001', 2990801, 2, 1, 1, 0, -5.00), ('C01', '0001', 2990801, 3, 1, 1, 0, -53.00)");
    }

    /**
     * The day run counts only 2990801: 1 transaction, 9.60 gross and 6 units. The voided 2990802
     * and the pump-test line on 230002 stay out.
     */
    @Test
    public void dailySalesOfTheDayAndOfItsCalendarWeekLeaveTheVoidedSaleOut() throws Throwable {
        DailySalesHospitalityView view = new DailySalesHospitalityView();
        view.setDateFrom("03/11/2026");
        view.setReportingPeriod("4");
        // a pump test's line: its litres in TXDE_MEASURE, no quantity sold
        update("INSERT INTO TXN_DETAIL (ORGU_CODE, ORGU_CODE_CMPY, TILL_SHORT_DESC, TXHD_TXN_NR, TXDE_DETAIL_NR, TXDE_SKU_CODE,"
            + " TXDE_MEASURE, TXDE_VALUE_LINE) VALUES ('0001', 'C01', 'K29G', 2990801, 2, '230002', 5, 7.35)");
        String xml = run(new DailySalesHospitalityCtrl(), view, "DSR");
        assertFalse(xml, xml.contains("230002"));
        assertTrue(xml, xml.contains("<Transactions>1</Transactions>"));
        assertTrue(xml, xml.contains("<Gross>9.60</Gross>"));
        assertTrue(xml, xml.contains("<Quantity>6</Quantity>"));

        view.setDateFrom("03/11/2026");
        // Reporting period 3 on the same view runs the WeeklyDSR report instead of DSR.
        view.setReportingPeriod("3");
        xml = run(new DailySalesHospitalityCtrl(), view, "WeeklyDSR");
        assertTrue(xml, xml.contains("<WeekFrom>20261102</WeekFrom>"));
        assertTrue(xml, xml.contains("<Date>04/11/2026</Date>"));
        // 12.80 = 9.60 + 3.20, the two sales that are not voided. The voided 5.00 is left out.
        assertTrue(xml, xml.contains("<Total>12.80</Total>"));
    }

    @Test
    public void storePerformanceAndTillOversUndersOfTheDay() throws Throwable {
        StorePerformanceView view = new StorePerformanceView();
        view.setDateFrom("03/11/2026");
        view.setReportingPeriod("4");
        String xml = run(new StorePerformanceCtrl(), view, "BranchByTime_day");
        // 2990801 started in the ten o'clock hour, so its 9.60 falls in the 10:00 band.
        assertTrue(xml, xml.contains("<Hour>10:00</Hour>"));
        assertTrue(xml, xml.contains("<Value>9.60</Value>"));

        // With device range K29G..K29G and no operator bounds, both sessions of the day appear.
        TillOversUndersView till = new TillOversUndersView();
        till.setDateFrom("03/11/2026");
        till.setReportingPeriod("4");
        till.setDeviceFrom("K29G");
        till.setDeviceTo("K29G");
        xml = run(new TillOversUndersCtrl(), till, "TillOverUnder");
        assertTrue(xml, xml.contains("<Session>2990801</Session>"));
        assertTrue(xml, xml.contains("<Takings>9.60</Takings>"));
        // -1.60 is the worked figure given at the session media insert in setup.
        assertTrue(xml, xml.contains("<OverUnder>-1.60</OverUnder>"));
        assertTrue(xml, xml.contains("<Session>2990802</Session>"));
        // Operator range MANAGER..MANAGER drops 2990802, whose operator is NULL.
        till.setOperatorFrom("MANAGER");
        till.setOperatorTo("MANAGER");
        xml = run(new TillOversUndersCtrl(), till, "TillOverUnder");
        assertTrue(xml, xml.contains("<Session>2990801</Session>") && !xml.contains("<Session>2990802</Session>"));
    }

    @Test
    public void tillOversUndersReadsASessionAsTheCashOfficeReconcilesIt() throws Throwable {
        // excluded float (X), a saved declaration cancelled (C) and the reconcile's declaration (D), negated as STAR2 writes them
        update("INSERT INTO CASH_SESSION (CSES_COMPANY_CODE, CSES_ORGU_CODE, CSES_SESSION_NUMBER, CSES_TILL_SHORT_DESC,"
            + " CSES_OPERATOR_CODE, CSES_STATUS, CSES_START_DATE, CSES_END_DATE, CSES_TRADING_DATE) VALUES ('C01', '0001', 2990803,"
            + " 'K29G', NULL, 4, '2026-11-04 10:00:00', '2026-11-04 18:00:00', '2026-11-04')");
        update("INSERT INTO SESSION_EVENT (SEVT_COMPANY_CODE, SEVT_ORGU_CODE, SEVT_SESSION_NUMBER, SEVT_SEQ_NUMBER,"
            + " SEVT_EVENT_TYPE, SEVT_EVENT_DATE, SEVT_OP_CODE) VALUES ('C01', '0001', 2990803, 1, 'X', '2026-11-04 10:00:00', 'MANAGER'),"
            + " ('C01', '0001', 2990803, 2, 'C', '2026-11-04 18:00:00', 'MANAGER'), ('C01', '0001', 2990803, 3, 'D', '2026-11-04 18:10:00', 'MANAGER')");
        update("INSERT INTO SESSION_MEDIA (SMED_COMPANY_CODE, SMED_ORGU_CODE, SMED_SESSION_NUMBER, SMED_SEQ_NUMBER, PAYM_ID,"
            + " MEDT_ID, SMED_MEDIA_COUNT, SMED_MEDIA_VALUE) VALUES ('C01', '0001', 2990803, 1, 1, 1, 0, 100.00),"
            + " ('C01', '0001', 2990803, 2, 1, 1, 0, -5.00), ('C01', '0001', 2990803, 3, 1, 1, 0, -3.00)");
        // No device or operator bounds are set, so the date alone selects the session.
        TillOversUndersView till = new TillOversUndersView();
        till.setDateFrom("04/11/2026");
        till.setReportingPeriod("4");
        String xml = run(new TillOversUndersCtrl(), till, "TillOverUnder");
        assertTrue(xml, xml.contains("<Session>2990803</Session>"));
        // 3.00 is the D event's -3.00 with its sign turned. The cancelled C declaration's -5.00 is
        // not counted.
        assertTrue(xml, xml.contains("<Declared>3.00</Declared>"));
        // -0.20 = 3.00 declared − 3.20 takings of the day's sale. The excluded float of 100.00
        // plays no part.
        assertTrue(xml, xml.contains("<OverUnder>-0.20</OverUnder>"));
    }

    @Test
    public void tillOversUndersLeavesTheSafesSessionOut() throws Throwable {
        // the safe's session as the cash office opens it beside the till's (store 0001's repository SAFE, device type 1303)
        update("INSERT INTO CASH_SESSION (CSES_COMPANY_CODE, CSES_ORGU_CODE, CSES_SESSION_NUMBER, CSES_TILL_SHORT_DESC,"
            + " CSES_OPERATOR_CODE, CSES_STATUS, CSES_START_DATE, CSES_TRADING_DATE) VALUES ('C01', '0001', 2990804,"
            + " 'SAFE', NULL, 1, '2026-11-03 10:00:00', '2026-11-03')");
        TillOversUndersView till = new TillOversUndersView();
        till.setDateFrom("03/11/2026");
        till.setReportingPeriod("4");
        // No device bounds are set, so any exclusion of SAFE has to come from the controller and
        // not from the view's range.
        String xml = run(new TillOversUndersCtrl(), till, "TillOverUnder");
        assertTrue(xml, xml.contains("<Session>2990801</Session>"));
        assertFalse(xml, xml.contains("<Session>2990804</Session>"));
    }

    @Test
    public void posAuditListsTheTillsTransactionsInItsRangesAndRefusesAReversedDateRange() throws Throwable {
        AuditPosView view = new AuditPosView();
        view.setDateFrom("03/11/2026");
        view.setDateTo("04/11/2026");
        view.setDeviceFrom("K29G");
        view.setDeviceTo("K29G");
        // Across both days and till K29G, all three transactions are listed, and the voided
        // 2990802 is flagged Y.
        String xml = run(new AuditPosCtrl(), view, "AuditReportPos_summary");
        assertTrue(xml, xml.contains("<Number>2990801</Number>"));
        assertTrue(xml, xml.contains("<Number>2990802</Number>"));
        assertTrue(xml, xml.contains("<Voided>Y</Voided>"));
        assertTrue(xml, xml.contains("<Number>2990803</Number>"));

        // Only a lower bound on transaction number is set, so 2990801 and 2990802 fall below it
        // and drop out.
        view.setTxnNumberFrom("2990803");
        xml = run(new AuditPosCtrl(), view, "AuditReportPos_summary");
        assertTrue(xml, xml.indexOf("<Number>2990801</Number>") < 0);
        assertTrue(xml, xml.contains("<Number>2990803</Number>"));
        assertTrue(xml, xml.contains("<Type>Sale</Type>"));
        // validate overwrites both dates on the view, so it runs last. A from date after the to
        // date must yield exactly this message.
        assertEquals("Date from must not be after Date to.", validate(view, "05/11/2026", "04/11/2026"));
    }

    /**
     * ctrl must extend BaseCtrl somewhere up its chain. The loop climbs to the class directly
     * below BaseCtrl, and its declared process is called with access forced so that a non-public
     * method can be reached. The start time is taken first so newestXml ignores older files.
     */
    private String run(BaseCtrl ctrl, ActionForm view, String report) throws Throwable {
        long start = System.currentTimeMillis();
        Class type = ctrl.getClass();
        while (type.getSuperclass() != BaseCtrl.class) {
            type = type.getSuperclass();
        }
        Method process = type.getDeclaredMethod("process", ActionMapping.class, ActionForm.class,
            HttpServletRequest.class, HttpServletResponse.class);
        process.setAccessible(true);
        ActionForward forward;
        try {
            forward = (ActionForward) process.invoke(ctrl, mapping(), view, request, response());
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw e.getCause();
        }
        String path = URLDecoder.decode(forward.getPath(), "UTF-8");
        // The underscore after the report name keeps BranchByTime_day from matching a longer name.
        assertTrue(path, path.startsWith("/maintenance/reportFrame.do?pdf=/maintenance/reports/temp/" + report + "_"));
        return newestXml(report, start);
    }

    /** The page's validation (validator-rules.xml and validation.xml of the web app) as Struts runs it. */
    private String validate(AuditPosView view, String from, String to) throws Exception {
        view.setDateFrom(from);
        view.setDateTo(to);
        // This path is relative to the working directory, so the tests must run from the folder
        // that contains 015_maintenance.
        String webInf = "015_maintenance/src/main/webapp/WEB-INF/";
        InputStream[] in = {new FileInputStream(webInf + "validator-rules.xml"), new FileInputStream(webInf + "validation.xml")};
        ActionMessages errors = new ActionMessages();
        // The POS audit print action path is the form key, so that form's date rules apply.
        Validator checked = new Validator(new ValidatorResources(in), "/processAuditPosReportPrint");
        checked.setParameter(Validator.BEAN_PARAM, view);
        checked.setParameter("org.apache.struts.action.ActionMessages", errors);
        checked.setParameter("javax.servlet.http.HttpServletRequest", request);
        checked.setParameter("javax.servlet.ServletContext", null);
        checked.setParameter(Validator.LOCALE_PARAM, Locale.UK);
        checked.validate();
        // Messages are joined with no separator. An empty string means the form passed.
        StringBuilder text = new StringBuilder();
        for (java.util.Iterator it = errors.get(); it.hasNext();) {
            org.apache.struts.action.ActionMessage m = (org.apache.struts.action.ActionMessage) it.next();
            text.append(MessageResources.getMessageResources("report").getMessage(Locale.UK, m.getKey(), m.getValues()));
        }
        return text.toString();
    }

    /**
     * Searches the JVM temp directory for files starting with the report name plus "_xml". It
     * keeps the latest one modified no earlier than one second before start, and returns "" when
     * none match.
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
     * One connection per statement, closed in finally even when the statement throws. Each
     * statement commits on its own under JDBC's default auto-commit.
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
     * Children are deleted before parents. Session rows go by number, including 2990802 and
     * 2990804, which have no events or media. Transaction rows go by till K29G alone, which also
     * removes the pump-test detail and any other row on that till.
     */
    @After
    public void removeTestRows() throws Exception {
        update("DELETE FROM SESSION_MEDIA WHERE SMED_SESSION_NUMBER IN (2990801, 2990803)");
        update("DELETE FROM SESSION_EVENT WHERE SEVT_SESSION_NUMBER IN (2990801, 2990803)");
        update("DELETE FROM CASH_SESSION WHERE CSES_SESSION_NUMBER IN (2990801, 2990802, 2990803, 2990804)");
        update("DELETE FROM TXN_MEDIA WHERE TILL_SHORT_DESC = 'K29G'");
        update("DELETE FROM TXN_DETAIL WHERE TILL_SHORT_DESC = 'K29G'");
        update("DELETE FROM TXN_HEADER WHERE TILL_SHORT_DESC = 'K29G'");
    }

    /**
     * Mapping in the /reports module with a fixed input path under reportshospitality.
     */
    private static ActionMapping mapping() {
        ActionMapping mapping = new ActionMapping();
        mapping.setModuleConfig(new ModuleConfigImpl("/reports"));
        mapping.setInput("/jsp/reportshospitality/x.jsp");
        return mapping;
    }

    /**
     * Response proxy with its own empty map. Unhandled methods return null.
     */
    private static HttpServletResponse response() {
        return (HttpServletResponse) Proxy.newProxyInstance(HospitalitySalesReportsTest.class.getClassLoader(),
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
         * Dispatch is by method name only, so overloads such as getSession() and
         * getSession(boolean) share a branch. setAttribute, removeAttribute and every unlisted
         * method return null.
         */
        public Object invoke(Object proxy, Method method, Object[] args) {
            String name = method.getName();
            if (name.equals("getSession")) {
                return session;
            } else if (name.equals("getContextPath")) {
                return "/maintenance";
            } else if (name.equals("getParameterMap")) {
                // A new empty map each time, so the request carries no parameters.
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
                // Identity-based hashCode and equals let the proxy serve as a map key.
                return System.identityHashCode(proxy);
            } else if (name.equals("equals")) {
                return proxy == args[0];
            }
            return null;
        }
    }
}
