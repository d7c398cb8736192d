/*
 * Runs the pickup report action for one seeded till session, against a real Spring context and
 * database. Class setup builds the context and installs an XWork ActionContext whose request, HTTP
 * session and servlet context are dynamic proxies. It then deletes and re-inserts session 3291
 * with one pickup event and two media rows, and class teardown deletes them again. The test wires
 * a PickUpReport to a fresh SessionStore and checks both the result name and the report XML left
 * in that store. The static context and JdbcTemplate are shared by setup, test and teardown, so
 * setup has to run before anything else.
 */
package com.cytelin.v21.star2.application.cashoffice.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cytelin.v21.star2.application.cashoffice.action.pickup.PickUpReport;
import com.cytelin.v21.star2.application.common.util.SessionStore;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.service.logon.ILogonService;
import com.opensymphony.xwork2.ActionContext;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Pickup report as the web app runs it after a pickup (pickUpReport.action?selected=session): store 0001's
 * till session 3291 of its own had 20.00 cash and one cheque of 12.50 picked up; the report XML (kept for
 * htmlReportServerSideGenerator in scope REPORT) lists them under PickUp_Report.xsl. Needs MariaDB with
 * db/setup.sh loaded; the session is removed after.
 */
public class PickupReportTest {

    /**
     * Built once per class in startContext and closed in stopContext; the static ObjectFactory
     * lookups in the test depend on it being up.
     */
    private static ClassPathXmlApplicationContext context;
    private static JdbcTemplate db;

    @BeforeClass
    public static void startContext() {
        context = new ClassPathXmlApplicationContext(new String[] {
                "conf/applicationContext.xml", "conf/applicationContext-configuration.xml",
                "conf/dataAccessContext-local.xml", "conf/spring/applicationContext-dao.xml",
                "conf/spring/applicationContext-domain.xml", "conf/spring/applicationContext-manager.xml",
                "conf/spring/applicationContext-service.xml", "conf/spring/applicationContext-banking.xml" });
        // Reads and writes go straight to the context's dataSource, so the seeded rows are the
        // ones the report's services read.
        db = new JdbcTemplate((javax.sql.DataSource) context.getBean("dataSource"));
        ActionContext action = new ActionContext(new HashMap<String, Object>());
        Map<String, Object> session = new HashMap<String, Object>();
        session.put("WW_TRANS_I18N_LOCALE", Locale.UK);
        action.setSession(session);
        // Every method on this proxy returns the temp-dir string, so only calls whose return type
        // is String get a usable answer.
        final ServletContext servletContext = (ServletContext) Proxy.newProxyInstance(ServletContext.class.getClassLoader(),
                new Class[] { ServletContext.class }, (proxy, method, args) -> System.getProperty("java.io.tmpdir"));
        // Every call on the HTTP session, getServletContext included, hands back the proxied
        // servlet context above.
        final HttpSession httpSession = (HttpSession) Proxy.newProxyInstance(HttpSession.class.getClassLoader(),
                new Class[] { HttpSession.class }, (proxy, method, args) -> servletContext);
        // The request proxy answers getSession with the proxied HTTP session and every other call
        // with an empty string; it is stored under the key XWork uses for the current request.
        action.put("com.opensymphony.xwork2.dispatcher.HttpServletRequest", Proxy.newProxyInstance(
                HttpServletRequest.class.getClassLoader(), new Class[] { HttpServletRequest.class },
                (proxy, method, args) -> method.getName().equals("getSession") ? httpSession : ""));
        ActionContext.setContext(action);

        // Deleting first means the inserts start from no rows for session 3291, even when an
        // earlier run stopped before its teardown.
        cleanUp();
        db.update("INSERT INTO CASH_SESSION (CSES_COMPANY_CODE, CSES_ORGU_CODE, CSES_SESSION_NUMBER, CSES_TILL_SHORT_DESC, CSES_STATUS,"
                + " CSES_START_DATE, CSES_TRADING_DATE, CSES_METHOD_OPENED, CSES_FREQUENCY, CSES_VALUE, CSES_LCOUNT)"
                + " VALUES ('C01', '0001', 3291, 'T01', 1, '2001-03-04 08:00:00', '2001-03-04', 1, 51001, 0, 1)");
        db.update("INSERT INTO SESSION_EVENT (SEVT_COMPANY_CODE, SEVT_ORGU_CODE, SEVT_SESSION_NUMBER, SEVT_SEQ_NUMBER, SEVT_EVENT_TYPE,"
                + " SEVT_EVENT_DATE, SEVT_OP_CODE, SEVT_REFERENCE, SEVT_LCOUNT) VALUES ('C01', '0001', 3291, 1, 'P', '2001-03-04 12:00:00', 'MANAGER', '', 1)");
        // Cash: payment and media type 1, count 0, value -20.00.
        media(1, 1, "0", "-20.00");
        // Cheque: one item worth -12.50, so the report's total should come to -20.00 + -12.50 =
        // -32.50.
        media(3211, 3211, "1", "-12.50");
    }

    /**
     * Adds one SESSION_MEDIA row with sequence 1, matching the sequence of the 'P' event inserted
     * above. Count and value arrive as strings and are bound as statement parameters.
     */
    private static void media(int paym, int medt, String count, String value) {
        db.update("INSERT INTO SESSION_MEDIA (SMED_COMPANY_CODE, SMED_ORGU_CODE, SMED_SESSION_NUMBER, SMED_SEQ_NUMBER, PAYM_ID, MEDT_ID,"
                + " SMED_PAYM_CONST, SMED_MEDT_CONST, SMED_MEDIA_NUMBER, SMED_MEDIA_COUNT, SMED_MEDIA_VALUE, SMED_LEGT_CODE, SMED_LCOUNT)"
                + " VALUES ('C01', '0001', 3291, 1, ?, ?, 1, 1, 1, ?, ?, 'GBP', 1)", new Object[] { paym, medt, count, value });
    }

    /**
     * Child rows in SESSION_MEDIA and SESSION_EVENT are deleted before the CASH_SESSION row that
     * shares their keys.
     */
    private static void cleanUp() {
        db.update("DELETE FROM SESSION_MEDIA WHERE SMED_ORGU_CODE = '0001' AND SMED_SESSION_NUMBER = 3291");
        db.update("DELETE FROM SESSION_EVENT WHERE SEVT_ORGU_CODE = '0001' AND SEVT_SESSION_NUMBER = 3291");
        db.update("DELETE FROM CASH_SESSION WHERE CSES_ORGU_CODE = '0001' AND CSES_SESSION_NUMBER = 3291");
    }

    @AfterClass
    public static void stopContext() {
        cleanUp();
        context.close();
    }

    @Test
    public void pickupReportListsThePickupsOfTheSession() {
        IUser user = ((ILogonService) ObjectFactory.getInstance().getInstance(ILogonService.class)).logonUser("MANAGER", "manager");
        // The report reads its data for the logged-on organisation, so 0001 is chosen to match the
        // seeded rows.
        user.setLoggedOnOrgainsation(user.getOrganisation("0001").getOrganisation());
        SessionStore store = new SessionStore();
        PickUpReport report = new PickUpReport();
        report.setSessionStore(store);
        report.setUser(user);
        report.setScope("PICKUP");
        report.setSelected("3291");
        // Only the result name is returned; the report itself is left in the SessionStore.
        assertEquals("htmlreportnoback", report.execute());
        // The value kept under reportFilename in scope REPORT is the report XML itself, checked
        // below by its content.
        String xml = (String) store.retrieve("reportFilename", "REPORT");
        // String.valueOf makes the failure message read null instead of failing on a null message.
        assertTrue(String.valueOf(xml), xml != null && xml.contains("href=\"xsl/PickUp_Report.xsl\""));
        assertTrue(xml, xml.contains("<Session>3291</Session>") && xml.contains("<Tender>Cash</Tender>")
                && xml.contains("<Value>-20.00</Value>") && xml.contains("<Tender>Cheques</Tender>"));
        assertTrue(xml, xml.contains("<Value>-32.50</Value>"));
    }
}
