/*
 * Drives the cash office audit action from start to finish against a live database. The class
 * setup logs MANAGER on to store 0001 and gives XWork a UK-locale session and resource bundle. It
 * then inserts one cash session with two events and their media. Each call to run reruns the
 * action with new criteria on a fresh SessionStore and reads back what the action left in it.
 * cleanUp runs before the inserts, so rows left by an aborted run cannot collide with them, and
 * runs again after all tests.
 */
package com.cytelin.v21.star2.application.cashoffice.action.report.audit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cytelin.v21.star2.application.common.util.SessionStore;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.service.logon.ILogonService;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Cash office audit as the web app joins it (Spring bean viewCashOfficeAuditAction with its report executor,
 * Cash_Office_Audit_Report): the events of store 0001 in the dates (own session 3398 of 03/03/2001 with a pay-in
 * of 17.25 and a pay-out of 4.00, removed after), narrowed by event type and value. Needs MariaDB with db/setup.sh
 * loaded.
 */
public class CashOfficeAuditReportTest {

    /**
     * Built once in startContext and closed in stopContext; run asks it for a new action bean on
     * every call.
     */
    private static ClassPathXmlApplicationContext context;
    private static JdbcTemplate db;
    private static IUser user;

    @BeforeClass
    public static void startContext() {
        context = new ClassPathXmlApplicationContext(new String[] {
                "conf/applicationContext.xml", "conf/applicationContext-configuration.xml",
                "conf/dataAccessContext-local.xml", "conf/spring/applicationContext-dao.xml",
                "conf/spring/applicationContext-domain.xml", "conf/spring/applicationContext-manager.xml",
                "conf/spring/applicationContext-service.xml", "conf/spring/applicationContext-reporting.xml",
                "conf/spring/applicationContext-banking.xml" });
        db = new JdbcTemplate((javax.sql.DataSource) context.getBean("dataSource"));
        user = ((ILogonService) ObjectFactory.getInstance().getInstance(ILogonService.class)).logonUser("MANAGER", "manager");
        // Sets store 0001 as the logged-on organisation; run then asserts that the action's model
        // shows branch 0001.
        user.setLoggedOnOrgainsation(user.getOrganisation("0001").getOrganisation());
        Map<String, Object> session = new HashMap<String, Object>();
        session.put("WW_TRANS_I18N_LOCALE", Locale.UK);
        // XWork actions find the locale and localized texts through the thread's ActionContext, so
        // the session map and bundle are set before any action runs.
        com.opensymphony.xwork2.ActionContext.getContext().setSession(session);
        com.opensymphony.xwork2.util.LocalizedTextUtil.addDefaultResourceBundle("ApplicationResources");
        cleanUp();
        // The parent session row must exist with company C01, store 0001 and number 3398 before
        // the events and media that carry the same keys.
        db.update("INSERT INTO CASH_SESSION (CSES_COMPANY_CODE, CSES_ORGU_CODE, CSES_SESSION_NUMBER, CSES_TILL_SHORT_DESC, CSES_STATUS,"
                + " CSES_START_DATE, CSES_TRADING_DATE, CSES_METHOD_OPENED, CSES_FREQUENCY, CSES_VALUE, CSES_LCOUNT)"
                + " VALUES ('C01', '0001', 3398, 'SAFE', 1, '2001-03-03', '2001-03-03', 1, 51001, 0, 1)");
        // The pay-out is stored as -4.00, so with the value filter of 5.00 in the test only the
        // 17.25 pay-in is expected to remain.
        event(1, "I", "AUDIT3398IN", "PI1", "17.25");
        event(2, "U", "AUDIT3398OUT", "PO1", "-4.00");
    }

    /**
     * Writes one SESSION_EVENT row and one SESSION_MEDIA row with the same session and sequence
     * number, so each event has its media value; the value goes in as a string bound to the
     * statement.
     */
    private static void event(int seq, String type, String reference, String reason, String value) {
        db.update("INSERT INTO SESSION_EVENT (SEVT_COMPANY_CODE, SEVT_ORGU_CODE, SEVT_SESSION_NUMBER, SEVT_SEQ_NUMBER, SEVT_EVENT_TYPE,"
                + " SEVT_EVENT_DATE, SEVT_OP_CODE, SEVT_REFERENCE, SEVT_RESN_CODE, SEVT_LCOUNT)"
                + " VALUES ('C01', '0001', 3398, ?, ?, '2001-03-03 10:00:00', 'MANAGER', ?, ?, 1)", new Object[] { seq, type, reference, reason });
        db.update("INSERT INTO SESSION_MEDIA (SMED_COMPANY_CODE, SMED_ORGU_CODE, SMED_SESSION_NUMBER, SMED_SEQ_NUMBER, PAYM_ID, MEDT_ID,"
                + " SMED_PAYM_CONST, SMED_MEDT_CONST, SMED_MEDIA_NUMBER, SMED_MEDIA_COUNT, SMED_MEDIA_VALUE, SMED_LEGT_CODE, SMED_LCOUNT)"
                + " VALUES ('C01', '0001', 3398, ?, 1, 1, 1, 1, 1, 0, ?, 'GBP', 1)", new Object[] { seq, value });
    }

    /**
     * Deletes children first (media, then events, then the session) and keys only on store and
     * session number, so every row of session 3398 in store 0001 goes whatever its company.
     */
    private static void cleanUp() {
        db.update("DELETE FROM SESSION_MEDIA WHERE SMED_ORGU_CODE = '0001' AND SMED_SESSION_NUMBER = 3398");
        db.update("DELETE FROM SESSION_EVENT WHERE SEVT_ORGU_CODE = '0001' AND SEVT_SESSION_NUMBER = 3398");
        db.update("DELETE FROM CASH_SESSION WHERE CSES_ORGU_CODE = '0001' AND CSES_SESSION_NUMBER = 3398");
    }

    @AfterClass
    public static void stopContext() {
        cleanUp();
        context.close();
    }

    /**
     * Sets the dates 03/03/2001 to 03/03/2001 plus the given type and value, and returns the value
     * stored under reportFilename in scope CASHOFFICEREPORT; the tests pass "dummy" and a blank
     * value for the unfiltered case.
     */
    private static String run(String eventType, String valueFrom) {
        ViewCashOfficeAudit action = (ViewCashOfficeAudit) context.getBean("viewCashOfficeAuditAction");
        SessionStore store = new SessionStore();
        action.setSessionStore(store);
        action.setUser(user);
        action.setScope("CASHOFFICEREPORT");
        // executeFirstTime must succeed before the model fields are set, because the branch id
        // checked next is read from the model after it.
        assertEquals("success", action.executeFirstTime());
        assertEquals("0001", action.getModel().getBranchId());
        action.getModel().setDateFrom("03/03/2001");
        action.getModel().setDateTo("03/03/2001");
        action.getModel().setSelectedSessionEventType(eventType);
        action.getModel().setValueFrom(valueFrom);
        assertEquals("htmlreport", action.executeProcess());
        // The tests search this value for event references, so it holds the report's content as
        // well as its key's name suggests a file.
        return (String) store.retrieve("reportFilename", "CASHOFFICEREPORT");
    }

    @Test
    public void eventsOfTheDatesAreListedAndNarrowedByTheCriteria() {
        // Unfiltered: both inserted events must show, and also "Float top-up", which neither
        // inserted event carries, so other events of those dates are listed too.
        String all = run("dummy", "");
        assertTrue(all, all.contains("AUDIT3398IN") && all.contains("AUDIT3398OUT") && all.contains("Float top-up"));

        // Type "I" keeps the pay-in, inserted with type I, and drops the pay-out of type U.
        String payIns = run("I", "");
        assertTrue(payIns.contains("AUDIT3398IN"));
        assertFalse(payIns.contains("AUDIT3398OUT"));

        // A from value of 5.00 keeps 17.25 and drops -4.00.
        String large = run("dummy", "5.00");
        assertTrue(large.contains("AUDIT3398IN"));
        assertFalse(large.contains("AUDIT3398OUT"));
    }
}
