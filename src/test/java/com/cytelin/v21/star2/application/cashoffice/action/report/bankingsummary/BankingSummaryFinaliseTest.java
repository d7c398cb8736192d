/*
 * Takes a banking summary from draft to final against a real database, using a session and week
 * the test builds for itself. The setup works like the draft test, with session 3391. Before
 * inserting that session, it also sums the week's other cash movements, so the expected carried
 * forward figure can be worked out. The test runs the draft steps on one SessionStore and then
 * hands that store to BankingSummaryMarkAsFinalisedAction. It checks the statement's status id and
 * carried forward value, and that the final report folder gained one file. stopContext removes the
 * rows and the report files, and then any folders left empty.
 */
package com.cytelin.v21.star2.application.cashoffice.action.report.bankingsummary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Banking summary finalised as the web app joins it: after the draft (session 3391 of its own, a pay-in of 15.00
 * and a pay-out of 5.00 in the week), bankingSummaryMarkAsFinalised with finalReport=true prints the final report
 * through cmd.exe (stubs/bin/cmd.exe on the tests' PATH spools it) and marks the week's branch statement FINAL with
 * its carried forward figure. Needs MariaDB with db/setup.sh loaded; its rows and files are removed after.
 */
public class BankingSummaryFinaliseTest {

    /**
     * Kept for the whole class so stopContext can close it after the fixture rows and report files
     * are removed.
     */
    private static ClassPathXmlApplicationContext context;
    private static JdbcTemplate db;
    private static IUser user;
    private static String toDate;
    /** What the week held already: on a Saturday the week ends today, so today's other pay-ins count too. */
    private static java.math.BigDecimal otherSales;
    /** The week's other receipts (pickups, pay-ins) less its other payments (banking, pay-outs), as the final report sums them. */
    private static java.math.BigDecimal otherCash;
    private static File webRoot;

    @BeforeClass
    public static void startContext() throws Exception {
        context = new ClassPathXmlApplicationContext(new String[] {
                "conf/applicationContext.xml", "conf/applicationContext-configuration.xml",
                "conf/dataAccessContext-local.xml", "conf/spring/applicationContext-dao.xml",
                "conf/spring/applicationContext-domain.xml", "conf/spring/applicationContext-manager.xml",
                "conf/spring/applicationContext-service.xml", "conf/spring/applicationContext-banking.xml" });
        db = new JdbcTemplate((javax.sql.DataSource) context.getBean("dataSource"));
        user = ((ILogonService) ObjectFactory.getInstance().getInstance(ILogonService.class)).logonUser("MANAGER", "manager");
        // The actions read this user's logged-on organisation, so store 0001 must be set before
        // any action is built.
        user.setLoggedOnOrgainsation(user.getOrganisation("0001").getOrganisation());
        Map<String, Object> session = new HashMap<String, Object>();
        session.put("WW_TRANS_I18N_LOCALE", Locale.UK);
        com.opensymphony.xwork2.ActionContext.getContext().setSession(session);
        com.opensymphony.xwork2.util.LocalizedTextUtil.addDefaultResourceBundle("ApplicationResources");
        // The report draft is written under this folder, because the proxied ServletContext
        // answers every call with its path.
        webRoot = Files.createTempDirectory("bankingsummary").toFile();
        com.opensymphony.xwork2.ActionContext.getContext().put("com.opensymphony.xwork2.dispatcher.HttpServletRequest", request(webRoot.getPath()));

        // The week comes from a bare action's end date, so the fixture falls in the week the
        // actions will summarise.
        Date to = action().getDateTo();
        toDate = new SimpleDateFormat("yyyyMMdd").format(to);
        String day = new SimpleDateFormat("yyyy-MM-dd").format(to);
        // Needs toDate already set for its BRNCH_STMNT delete; it also clears what an earlier run
        // that stopped early left behind.
        cleanUp();
        java.util.Calendar from = java.util.Calendar.getInstance();
        from.setTime(to);
        // Six days back gives a seven-day window that counts both ends, the same range the BETWEEN
        // below uses.
        from.add(java.util.Calendar.DATE, -6);
        // Read before session 3391 exists, so it holds only what other sessions paid in; a null
        // becomes ZERO so the add calls work.
        otherSales = ((IBranchStatementService) ObjectFactory.getInstance().getInstance(IBranchStatementService.class))
                .getSpecialSalesByBranchDates(toDate, new SimpleDateFormat("yyyyMMdd").format(from.getTime()), "0001");
        otherSales = otherSales == null ? java.math.BigDecimal.ZERO : otherSales;
        otherCash = (java.math.BigDecimal) db.queryForObject("SELECT COALESCE(SUM(CASE WHEN E.SEVT_EVENT_TYPE IN ('P', 'I')"
                + " THEN ABS(M.SMED_MEDIA_VALUE) ELSE -ABS(M.SMED_MEDIA_VALUE) END), 0) FROM SESSION_EVENT E JOIN SESSION_MEDIA M"
                + " ON M.SMED_ORGU_CODE = E.SEVT_ORGU_CODE AND M.SMED_SESSION_NUMBER = E.SEVT_SESSION_NUMBER AND M.SMED_SEQ_NUMBER = E.SEVT_SEQ_NUMBER"
                + " WHERE E.SEVT_ORGU_CODE = '0001' AND E.SEVT_EVENT_TYPE IN ('P', 'I', 'W', 'H', 'U')"
                + " AND DATE_FORMAT(E.SEVT_EVENT_DATE, '%Y%m%d') BETWEEN ? AND ?",
                new Object[] { new SimpleDateFormat("yyyyMMdd").format(from.getTime()), toDate }, java.math.BigDecimal.class);
        // Starts and trades six days before the end date and ends at 18:00 on it, so the session
        // sits inside the summarised week.
        db.update("INSERT INTO CASH_SESSION (CSES_COMPANY_CODE, CSES_ORGU_CODE, CSES_SESSION_NUMBER, CSES_TILL_SHORT_DESC, CSES_STATUS,"
                + " CSES_START_DATE, CSES_END_DATE, CSES_TRADING_DATE, CSES_METHOD_OPENED, CSES_FREQUENCY, CSES_VALUE, CSES_LCOUNT)"
                + " VALUES ('C01', '0001', 3391, 'SAFE', 4, DATE_SUB(?, INTERVAL 6 DAY), ?, DATE_SUB(?, INTERVAL 6 DAY), 1, 51001, 0, 1)",
                new Object[] { day, day + " 18:00:00", day });
        // A 15.00 pay-in, a 5.00 pay-out stored as -5.00, and a D event with no media; these are
        // the 15.00 and 5.00 that the carried forward check expects.
        event(1, "I", day + " 09:00:00", "15.00");
        event(2, "U", day + " 10:00:00", "-5.00");
        event(3, "D", day + " 18:00:00", null);
    }

    /**
     * Adds one event for session 3391 and, only when value is not null, a GBP media row with the
     * same seq number so the two join.
     */
    private static void event(int seq, String type, String date, String value) {
        db.update("INSERT INTO SESSION_EVENT (SEVT_COMPANY_CODE, SEVT_ORGU_CODE, SEVT_SESSION_NUMBER, SEVT_SEQ_NUMBER, SEVT_EVENT_TYPE,"
                + " SEVT_EVENT_DATE, SEVT_OP_CODE, SEVT_REFERENCE, SEVT_LCOUNT) VALUES ('C01', '0001', 3391, ?, ?, ?, 'MANAGER', '', 1)",
                new Object[] { seq, type, date });
        if (value != null) {
            db.update("INSERT INTO SESSION_MEDIA (SMED_COMPANY_CODE, SMED_ORGU_CODE, SMED_SESSION_NUMBER, SMED_SEQ_NUMBER, PAYM_ID, MEDT_ID,"
                    + " SMED_PAYM_CONST, SMED_MEDT_CONST, SMED_MEDIA_NUMBER, SMED_MEDIA_COUNT, SMED_MEDIA_VALUE, SMED_LEGT_CODE, SMED_LCOUNT)"
                    + " VALUES ('C01', '0001', 3391, ?, 1, 1, 1, 1, 1, 0, ?, 'GBP', 1)", new Object[] { seq, value });
        }
    }

    /**
     * Child media and event rows go before their session row; the week's statement row is keyed on
     * toDate.
     */
    private static void cleanUp() {
        db.update("DELETE FROM SESSION_MEDIA WHERE SMED_ORGU_CODE = '0001' AND SMED_SESSION_NUMBER = 3391");
        db.update("DELETE FROM SESSION_EVENT WHERE SEVT_ORGU_CODE = '0001' AND SEVT_SESSION_NUMBER = 3391");
        db.update("DELETE FROM CASH_SESSION WHERE CSES_ORGU_CODE = '0001' AND CSES_SESSION_NUMBER = 3391");
        db.update("DELETE FROM BRNCH_STMNT WHERE ORGU_CODE = '0001' AND BRST_TO_DATE = ?", new Object[] { toDate });
    }

    @AfterClass
    public static void stopContext() {
        // Rows are removed first; after that, the files and folders on disk are removed.
        cleanUp();
        // the final report folder (a relative "c:/banksummary" off Windows) with the reporter's tmp copies
        File dir = new File(com.cytelin.v21.star2.application.common.reports.IReportConstants.BANKING_SUMMARY_LOCATION);
        // Removes every Banking_Summary_Report file in the folder, including any that were there
        // before this test ran.
        for (File f : finalFiles()) {
            f.delete();
        }
        File[] tmp = new File(dir, "tmp").listFiles();
        for (int i = 0; tmp != null && i < tmp.length; i++) {
            if (tmp[i].getName().startsWith("Banking_Summary_Report")) {
                tmp[i].delete();
            }
        }
        // File.delete leaves a folder that still holds other files and just returns false, so
        // these three deletes only remove folders that are now empty.
        new File(dir, "tmp").delete();
        dir.delete();
        dir.getAbsoluteFile().getParentFile().delete();
        context.close();
    }

    /**
     * The request gives a session for getSession and "" for other calls, the session gives the
     * servlet context for every call, and the servlet context gives root for every call.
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
     * Builds an action on the shared store, so the grid and statement left by one step carry over
     * to the next; next=true acts as if Next was pressed.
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

    /**
     * Lists the Banking_Summary_Report files in the final report folder; listFiles returns null
     * when the folder does not exist, which gives an empty list.
     */
    private static List<File> finalFiles() {
        List<File> files = new ArrayList<File>();
        File[] all = new File(com.cytelin.v21.star2.application.common.reports.IReportConstants.BANKING_SUMMARY_LOCATION).listFiles();
        for (int i = 0; all != null && i < all.length; i++) {
            if (all[i].getName().startsWith("Banking_Summary_Report")) {
                files.add(all[i]);
            }
        }
        return files;
    }

    @Test
    public void finalisingPrintsTheReportAndMarksTheStatementFinal() throws Exception {
        SessionStore store = new SessionStore();
        // A first pass on the store, followed by another pass whose grid the typed value goes
        // into.
        action(store, false).execute();
        BankingSummaryReportAction first = action(store, false);
        first.execute();
        // Row 1 gets otherSales + 15.00, which matches the week's pay-ins, so the Next below
        // returns report.
        first.updateRowValueForField("1", otherSales.add(new java.math.BigDecimal("15.00")).toPlainString(), "value");
        assertEquals("report", action(store, true).execute());
        // Counted before finalising, so the check at the end sees the one file this run adds,
        // whatever earlier runs left behind.
        int before = finalFiles().size();

        BankingSummaryMarkAsFinalisedAction finalise = new BankingSummaryMarkAsFinalisedAction(
                (IMonetarySessionService) ObjectFactory.getInstance().getInstance(IMonetarySessionService.class),
                (IBranchStatementService) ObjectFactory.getInstance().getInstance(IBranchStatementService.class),
                (IValidationCodeService) ObjectFactory.getInstance().getInstance(IValidationCodeService.class));
        // Gets the same store, so it finalises the statement and grid that the draft steps left
        // there.
        finalise.setSessionStore(store);
        finalise.setUser(user);
        finalise.setScope("BANKINGSUMMARY");
        // Passed as the string "true"; this is the flag under which, as the class comment says,
        // the final report is printed.
        finalise.setFinalReport("true");
        assertEquals("success", finalise.execute());
        assertFalse(finalise.hasActionErrors());
        assertEquals(3302, db.queryForInt("SELECT VALC_ID_STATUS FROM BRNCH_STMNT WHERE ORGU_CODE = '0001' AND BRST_TO_DATE = ?",
                new Object[] { toDate }));
        // brought forward 0 + receipts 15.00 - payments 5.00, with the week's other cash
        assertEquals(0, new java.math.BigDecimal("10.00").add(otherCash).compareTo((java.math.BigDecimal) db.queryForObject(
                "SELECT BRST_CARRIED_FWD FROM BRNCH_STMNT WHERE ORGU_CODE = '0001' AND BRST_TO_DATE = ?",
                new Object[] { toDate }, java.math.BigDecimal.class)));
        assertEquals(before + 1, finalFiles().size());
    }
}
