/*
 * Runs the banking summary actions against a real database for a safe session and week the test
 * builds itself. The setup logs on as MANAGER for store 0001 and puts a locale session and a
 * proxied servlet request into the xwork ActionContext. It reads the week's end date from a fresh
 * action and notes the special sales the week already holds. It then inserts session 3390 with its
 * events and media. The test drives three actions that share one SessionStore: a first pass that
 * builds the grid, a Next with too little typed, and a Next with the full amount that writes the
 * PDF.
 */
package com.cytelin.v21.star2.application.cashoffice.action.report.bankingsummary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cytelin.v21.star2.application.common.util.SessionStore;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.service.branchstatement.IBranchStatementService;
import com.cytelin.v21.star2.service.logon.ILogonService;
import com.cytelin.v21.star2.service.monetarysession.IMonetarySessionService;
import com.cytelin.v21.star2.service.validationcode.IValidationCodeService;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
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
 * Banking summary as the web app joins it: store 0001's week up to its last reconciled safe session (session
 * 3390 of its own, with a pay-in of 15.00 and a pay-out of 5.00 in the week) gets its branch statement; the special
 * sales typed must add up to the pay-ins before the draft report (Banking_Summary_Report, PDF) is written. Needs
 * MariaDB with db/setup.sh loaded; the session, its events and the week's statement are removed after.
 */
public class BankingSummaryActionsTest {

    /**
     * Kept for the whole class so stopContext can close it once both the fixture and the test are
     * done.
     */
    private static ClassPathXmlApplicationContext context;
    private static JdbcTemplate db;
    private static IUser user;
    private static String toDate;
    /** What the week held already: on a Saturday the week ends today, so today's other pay-ins count too. */
    private static java.math.BigDecimal otherSales;
    private static File webRoot;

    @BeforeClass
    public static void startContext() throws Exception {
        context = new ClassPathXmlApplicationContext(new String[] {
                "conf/applicationContext.xml", "conf/applicationContext-configuration.xml",
                "conf/dataAccessContext-local.xml", "conf/spring/applicationContext-dao.xml",
                "conf/spring/applicationContext-domain.xml", "conf/spring/applicationContext-manager.xml",
                "conf/spring/applicationContext-service.xml", "conf/spring/applicationContext-banking.xml" });
        db = new JdbcTemplate((javax.sql.DataSource) context.getBean("dataSource"));
        // The actions read this user's logged-on organisation, so store 0001 must be set before
        // any action is built.
        user = ((ILogonService) ObjectFactory.getInstance().getInstance(ILogonService.class)).logonUser("MANAGER", "manager");
        user.setLoggedOnOrgainsation(user.getOrganisation("0001").getOrganisation());
        // The xwork session map carries the locale key, so texts from ApplicationResources resolve
        // in UK form inside the actions.
        Map<String, Object> session = new HashMap<String, Object>();
        session.put("WW_TRANS_I18N_LOCALE", Locale.UK);
        com.opensymphony.xwork2.ActionContext.getContext().setSession(session);
        com.opensymphony.xwork2.util.LocalizedTextUtil.addDefaultResourceBundle("ApplicationResources");
        webRoot = Files.createTempDirectory("bankingsummary").toFile();
        com.opensymphony.xwork2.ActionContext.getContext().put("com.opensymphony.xwork2.dispatcher.HttpServletRequest", request(webRoot.getPath()));

        // The end date comes from a bare action, so the fixture rows fall in the same week that
        // the action will report on.
        Date to = action().getDateTo();
        toDate = new SimpleDateFormat("yyyyMMdd").format(to);
        String day = new SimpleDateFormat("yyyy-MM-dd").format(to);
        // Runs only after toDate is set, because its BRNCH_STMNT delete binds toDate; it clears
        // rows left behind by an earlier run that stopped before stopContext.
        cleanUp();
        java.util.Calendar from = java.util.Calendar.getInstance();
        from.setTime(to);
        // Going back six days gives a seven-day window that counts both ends, from the first day
        // of the week through toDate.
        from.add(java.util.Calendar.DATE, -6);
        // Read before session 3390 is inserted, so the sum leaves out this test's own 15.00
        // pay-in; a null result becomes ZERO so the later add calls work.
        otherSales = ((IBranchStatementService) ObjectFactory.getInstance().getInstance(IBranchStatementService.class))
                .getSpecialSalesByBranchDates(toDate, new SimpleDateFormat("yyyyMMdd").format(from.getTime()), "0001");
        otherSales = otherSales == null ? java.math.BigDecimal.ZERO : otherSales;
        // The session starts and trades six days before the end date and ends at 18:00 on it, so
        // the whole session lies inside the reported week.
        db.update("INSERT INTO CASH_SESSION (CSES_COMPANY_CODE, CSES_ORGU_CODE, CSES_SESSION_NUMBER, CSES_TILL_SHORT_DESC, CSES_STATUS,"
                + " CSES_START_DATE, CSES_END_DATE, CSES_TRADING_DATE, CSES_METHOD_OPENED, CSES_FREQUENCY, CSES_VALUE, CSES_LCOUNT)"
                + " VALUES ('C01', '0001', 3390, 'SAFE', 4, DATE_SUB(?, INTERVAL 6 DAY), ?, DATE_SUB(?, INTERVAL 6 DAY), 1, 51001, 0, 1)",
                new Object[] { day, day + " 18:00:00", day });
        // Seq 1 pays in 15.00, seq 2 pays out 5.00 (stored as -5.00), and seq 3 is a D event with
        // no media, which event() allows by skipping the media row.
        event(1, "I", day + " 09:00:00", "15.00");
        event(2, "U", day + " 10:00:00", "-5.00");
        event(3, "D", day + " 18:00:00", null);
    }

    /**
     * Adds one event for session 3390 and, only when value is not null, one GBP media row under
     * the same seq number so the two rows join on it.
     */
    private static void event(int seq, String type, String date, String value) {
        db.update("INSERT INTO SESSION_EVENT (SEVT_COMPANY_CODE, SEVT_ORGU_CODE, SEVT_SESSION_NUMBER, SEVT_SEQ_NUMBER, SEVT_EVENT_TYPE,"
                + " SEVT_EVENT_DATE, SEVT_OP_CODE, SEVT_REFERENCE, SEVT_LCOUNT) VALUES ('C01', '0001', 3390, ?, ?, ?, 'MANAGER', '', 1)",
                new Object[] { seq, type, date });
        if (value != null) {
            db.update("INSERT INTO SESSION_MEDIA (SMED_COMPANY_CODE, SMED_ORGU_CODE, SMED_SESSION_NUMBER, SMED_SEQ_NUMBER, PAYM_ID, MEDT_ID,"
                    + " SMED_PAYM_CONST, SMED_MEDT_CONST, SMED_MEDIA_NUMBER, SMED_MEDIA_COUNT, SMED_MEDIA_VALUE, SMED_LEGT_CODE, SMED_LCOUNT)"
                    + " VALUES ('C01', '0001', 3390, ?, 1, 1, 1, 1, 1, 0, ?, 'GBP', 1)", new Object[] { seq, value });
        }
    }

    /**
     * Deletes media and event rows before the session row they belong to, and the statement row
     * for the reported week last.
     */
    private static void cleanUp() {
        db.update("DELETE FROM SESSION_MEDIA WHERE SMED_ORGU_CODE = '0001' AND SMED_SESSION_NUMBER = 3390");
        db.update("DELETE FROM SESSION_EVENT WHERE SEVT_ORGU_CODE = '0001' AND SEVT_SESSION_NUMBER = 3390");
        db.update("DELETE FROM CASH_SESSION WHERE CSES_ORGU_CODE = '0001' AND CSES_SESSION_NUMBER = 3390");
        db.update("DELETE FROM BRNCH_STMNT WHERE ORGU_CODE = '0001' AND BRST_TO_DATE = ?", new Object[] { toDate });
    }

    @AfterClass
    public static void stopContext() {
        cleanUp();
        context.close();
    }

    /**
     * Nests three proxies: the request gives the session for getSession and "" for anything else,
     * the session gives the servlet context for every call, and the servlet context gives root for
     * every call.
     */
    private static HttpServletRequest request(final String root) {
        final ServletContext servletContext = (ServletContext) Proxy.newProxyInstance(ServletContext.class.getClassLoader(),
                new Class[] { ServletContext.class }, (proxy, method, args) -> root);
        final HttpSession session = (HttpSession) Proxy.newProxyInstance(HttpSession.class.getClassLoader(),
                new Class[] { HttpSession.class }, (proxy, method, args) -> servletContext);
        return (HttpServletRequest) Proxy.newProxyInstance(HttpServletRequest.class.getClassLoader(),
                new Class[] { HttpServletRequest.class },
                (proxy, method, args) -> method.getName().equals("getSession") ? session : "");
    }

    private static BankingSummaryReportAction action() {
        ObjectFactory factory = ObjectFactory.getInstance();
        return new BankingSummaryReportAction((IMonetarySessionService) factory.getInstance(IMonetarySessionService.class),
                (IBranchStatementService) factory.getInstance(IBranchStatementService.class),
                (IValidationCodeService) factory.getInstance(IValidationCodeService.class));
    }

    /**
     * Each call builds a new action on the shared store, so the grid and the statement one action
     * leaves there carry over to the next; next=true makes it act as if Next was pressed.
     */
    private static BankingSummaryReportAction action(SessionStore store, boolean next) {
        BankingSummaryReportAction action = action();
        action.setSessionStore(store);
        action.setUser(user);
        action.setScope("BANKINGSUMMARY");
        if (next) {
            action.setNextButton("Next");
        }
        return action;
    }

    @Test
    public void weekStatementIsPreviewedWhenTheSpecialSalesAgree() throws Exception {
        SessionStore store = new SessionStore();
        BankingSummaryReportAction first = action(store, false);
        // The first pass has no Next, so it returns success, with neither the reconciled-session
        // nor the already-finalised message set.
        assertEquals("success", first.execute());
        assertNull(first.getReconciledSafeSessionMsg());
        assertNull(first.getAlreadyFinalisedMsg());
        assertTrue(first.getMandatoryCategories().size() > 0);
        // queryForInt throws if no statement row exists for toDate, so this line also shows that
        // the first pass created the week's statement.
        assertEquals(3301, db.queryForInt("SELECT VALC_ID_STATUS FROM BRNCH_STMNT WHERE ORGU_CODE = '0001' AND BRST_TO_DATE = ?",
                new Object[] { toDate }));

        // Gift Voucher Sales (row 1): 10.00 of the session's 15.00 paid in, with the week's other pay-ins
        first.updateRowValueForField("1", otherSales.add(new java.math.BigDecimal("10.00")).toPlainString(), "value");
        // With otherSales + 10.00 typed against pay-ins of otherSales + 15.00, the action still
        // returns success and reports the 5.00 gap in its message.
        BankingSummaryReportAction shortage = action(store, true);
        assertEquals("success", shortage.execute());
        assertTrue(shortage.getSpecialsalesdescrepMsg(), shortage.getSpecialsalesdescrepMsg().contains("5.00"));

        // Writes into the same stored grid row; otherSales + 15.00 matches the pay-ins, so the
        // following Next goes on to the report.
        first.updateRowValueForField("1", otherSales.add(new java.math.BigDecimal("15.00")).toPlainString(), "value");
        BankingSummaryReportAction preview = action(store, true);
        assertEquals("report", preview.execute());
        // The report action stores the PDF's path relative to the web root, under the key
        // reportFilename in the BANKINGSUMMARY scope.
        String file = (String) store.retrieve("reportFilename", "BANKINGSUMMARY");
        assertTrue(file, file.startsWith("/temp/Banking_Summary_Report") && file.endsWith(".pdf"));
        assertTrue(new File(webRoot, file).length() > 0);
    }
}
