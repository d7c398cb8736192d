/*
 * Before each test, MANAGER is logged onto store 1 through map-backed proxies, and two T01
 * transactions are inserted, started an hour ago: 2893 in state 1 and 2894 in state 6. reportXml
 * runs a report Ctrl and then takes the newest SuspendedTransaction XML file written to
 * java.io.tmpdir since the call began, so the report tests read what the Ctrl just produced. The
 * check test reads the Ctrl's forward, then moves every suspended transaction of the store to
 * state 9001 and restores them in a finally block. Both inserted rows are deleted at the start of
 * setup and after each test.
 */
package com.cytelin.v21.star.maintenance.application.suspendedtransactioncleardown;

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
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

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

import com.cytelin.v21.star.maintenance.application.jobcontrol.CheckSuspendedTransactionsCtrl;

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
 * The cleardown screen's Print (SuspendedTransactionReportCtrl) and the voided report after a void with "Print the
 * report" (VoidedTransactionReportCtrl) in store 0001, with the report runner of jack-config.xml: report
 * SuspendedTransaction lists the store's suspended transactions in the Ctrl's state started up to the requested
 * date/time; the voided one then marks the printed selection as printed (state 2). A script's check
 * (/checkSuspendedTransactions.do) goes on with the script only when the store has no suspended transaction. Own rows T01 2893 (state 1) and
 * 2894 (state 6), removed afterwards.
 */
public class SuspendedTransactionReportTest {

    /**
     * Rebuilt before every test with empty attribute maps.
     */
    private HttpServletRequest request;

    @BeforeClass
    public static void startContext() throws Exception {
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
        // Gives the report runner a new temporary directory and the same context path the request
        // proxy returns.
        ReportRunnerFactory.getInstance(Files.createTempDirectory("reports").toFile().getPath() + File.separator, "/maintenance");
    }

    @Before
    public void logOnAndSuspend() throws Exception {
        // The session's handler holds no session; only the request's handler hands one out.
        HttpSession session = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpSession.class}, new MapHandler(null));
        request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpServletRequest.class}, new MapHandler(session));
        request.setAttribute(Globals.MESSAGES_KEY, MessageResources.getMessageResources("application"));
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
        SessionObject.store("USER_CONTAINER", "LOGON", user, request);
        // Clears rows left by an earlier run before the fixed numbers are inserted again.
        removeTestRows();
        SimpleDateFormat star = new SimpleDateFormat("yyyyMMddHHmmss");
        star.setTimeZone(TimeZone.getTimeZone("UTC"));
        String started = star.format(new Date(System.currentTimeMillis() - 3600000L)) + "00+0000";
        // Two passes: n = 2893 is written with state 1, n = 2894 with state 6.
        for (int n = 2893; n <= 2894; n++) {
            update("INSERT INTO TXN_HEADER (ORGU_CODE, ORGU_CODE_CMPY, TILL_SHORT_DESC, TXHD_TXN_NR, TXHD_TXN_TYPE,"
                + " TXHD_STATE, TXHD_VALUE_DUE, TXHD_START_DATE, TXHD_FINISH_DATE, TXHD_OPERATOR_CODE, TXHD_VOIDED, LCOUNT)"
                + " VALUES ('0001', 'C01', 'T01', " + n + ", 3, " + (n == 2893 ? 1 : 6) + ", 7.25, '" + started
                + "', '" + started + "', '9', 0, 1)");
        }
    }

    @Test
    public void printListsTheSuspendedAndTheVoidedPrintMarksThemPrinted() throws Throwable {
        SuspendedTransactionVoidView view = new SuspendedTransactionVoidView();
        // The requested date and time are now, later than the rows' start an hour earlier, so 2893
        // qualifies.
        view.setDate(new SimpleDateFormat("dd/MM/yyyy").format(new Date()));
        view.setTime(new SimpleDateFormat("HH:mm:ss").format(new Date()));
        String xml = reportXml(new SuspendedTransactionReportCtrl(), view);
        assertTrue(xml, xml.contains("<Type>SUSPENDED</Type>"));
        assertTrue(xml, xml.contains("<Number>2893</Number>"));
        assertTrue(xml, xml.indexOf("<Number>2894</Number>") < 0);
        // Printing the suspended report does not change 2894, which stays at 6.
        assertEquals(6, state(2894));

        // The selection's parts match the inserted columns in the order company, store, till,
        // number.
        view.setTransactions(Collections.singletonList("C01,0001,T01,2894"));
        xml = reportXml(new VoidedTransactionReportCtrl(), view);
        assertTrue(xml, xml.contains("<Type>CLEARED</Type>"));
        assertTrue(xml, xml.contains("<Number>2894</Number>"));
        assertTrue(xml, xml.indexOf("<Number>2893</Number>") < 0);
        // Only the selected transaction changes; 2893 keeps state 1.
        assertEquals(2, state(2894));
        assertEquals(1, state(2893));

        // suspended after the requested time: not listed
        view.setDate("01/12/2026");
        view.setTime("00:00:00");
        xml = reportXml(new SuspendedTransactionReportCtrl(), view);
        assertTrue(xml, xml.indexOf("<Number>2893</Number>") < 0);
    }

    @Test
    public void checkSendsToTheCleardownWhileSuspendedTransactionsRemain() throws Throwable {
        ActionMapping mapping = new ActionMapping();
        // Both forwards redirect, so the returned path alone shows which outcome the Ctrl chose.
        mapping.addForwardConfig(new ActionForward("Success", "/interactiveScript.do", true));
        mapping.addForwardConfig(new ActionForward("Failure", "/viewSuspendedTransactionCleardown.do", true));
        // Called with no form and no response, so the Ctrl works only from the request.
        assertEquals("/viewSuspendedTransactionCleardown.do",
            new CheckSuspendedTransactionsCtrl().process(mapping, null, request, null).getPath());
        // the store's suspended transactions put aside (2893 too) until put back
        update("UPDATE TXN_HEADER SET TXHD_STATE = 9001 WHERE ORGU_CODE = '0001' AND TXHD_STATE = 1 AND TXHD_TXN_TYPE = 3");
        try {
            assertEquals("/interactiveScript.do",
                new CheckSuspendedTransactionsCtrl().process(mapping, null, request, null).getPath());
        } finally {
            // Runs even when the assertion fails, so the store's suspended transactions are always
            // put back.
            update("UPDATE TXN_HEADER SET TXHD_STATE = 1 WHERE ORGU_CODE = '0001' AND TXHD_STATE = 9001");
        }
    }

    /**
     * Both report Ctrls are passed as their common base type and share one procedure: run the
     * Ctrl, check its temp path, then read the XML file it wrote.
     */
    private String reportXml(BaseSuspendedTransactionReportCtrl ctrl, SuspendedTransactionVoidView view) throws Throwable {
        long start = System.currentTimeMillis();
        ActionMapping mapping = new ActionMapping();
        mapping.setModuleConfig(new ModuleConfigImpl(""));
        mapping.setInput("/jsp/suspendedtransactioncleardown/suspendedTransactionFind.jsp");
        HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpServletResponse.class}, new MapHandler(null));
        ActionForward forward = ctrl.process(mapping, view, request, response);
        assertTrue(forward.getPath(), URLDecoder.decode(forward.getPath(), "UTF-8").contains("/temp/SuspendedTransaction_"));
        File newest = null;
        for (File f : new File(System.getProperty("java.io.tmpdir")).listFiles()) {
            // Accepts files stamped up to one second before the call began, and takes the newest
            // of them.
            if (f.getName().startsWith("SuspendedTransaction_xml") && f.lastModified() >= start - 1000
                && (newest == null || f.lastModified() > newest.lastModified())) {
                newest = f;
            }
        }
        // Returns "" when no file qualifies, so the assertions that follow fail with an empty
        // document.
        return newest == null ? "" : new String(Files.readAllBytes(newest.toPath()), "UTF-8");
    }

    /**
     * Reads the state of a T01 transaction in store 0001; if that row is missing, getInt throws
     * SQLException.
     */
    private static int state(int number) throws Exception {
        Connection c = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
        try {
            ResultSet rs = c.createStatement().executeQuery("SELECT TXHD_STATE FROM TXN_HEADER WHERE ORGU_CODE = '0001'"
                + " AND TILL_SHORT_DESC = 'T01' AND TXHD_TXN_NR = " + number);
            rs.next();
            return rs.getInt(1);
        } finally {
            c.close();
        }
    }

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
        // Only header rows are inserted by this test, so only headers are deleted.
        update("DELETE FROM TXN_HEADER WHERE ORGU_CODE = '0001' AND TILL_SHORT_DESC = 'T01' AND TXHD_TXN_NR IN (2893, 2894)");
    }

    /** Attributes of a request or session kept in a map; a request hands out the session and "/maintenance". */
    private static class MapHandler implements InvocationHandler {
        /**
         * Each handler creates its own map, so the session and the request keep separate
         * attributes.
         */
        private final Map attributes = new HashMap();
        private final HttpSession session;

        MapHandler(HttpSession session) {
            this.session = session;
        }

        /**
         * encodeURL and encodeRedirectURL return their argument unchanged; any other unhandled
         * method returns false if it returns a boolean, 0 if it returns an int, and null
         * otherwise, so unhandled calls that return these primitives never unbox null;
         * getParameter is not handled and returns null.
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
            } else if (name.equals("encodeRedirectURL") || name.equals("encodeURL")) {
                return args[0];
            } else if (method.getReturnType() == boolean.class) {
                return Boolean.FALSE;
            } else if (method.getReturnType() == int.class) {
                return Integer.valueOf(0);
            }
            return null;
        }
    }
}
