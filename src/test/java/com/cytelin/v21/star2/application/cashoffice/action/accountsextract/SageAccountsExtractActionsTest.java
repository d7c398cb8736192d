/*
 * Runs the Sage accounts extract through the invoke action and then the output or confirm action,
 * with the same SessionStore passed from one to the next. Before each test a fresh safe session
 * 3300 for store 0001 is inserted with its events and media, and after each test it is deleted.
 * invoke() fills the form for that one calendar date and returns the action's result, which
 * decides the path. The export check finds the written CSV by name and modification time, reads
 * it, and deletes it.
 */
package com.cytelin.v21.star2.application.cashoffice.action.accountsextract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cytelin.v21.star2.application.cashoffice.action.accountsextract.sage.ConfirmAccountsExtractWithErrors;
import com.cytelin.v21.star2.application.cashoffice.action.accountsextract.sage.InvokeAccountsExtractAction;
import com.cytelin.v21.star2.application.cashoffice.action.accountsextract.sage.OutputSageAccountsExtractToCSVAction;
import com.cytelin.v21.star2.application.common.util.SessionStore;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.service.accountsextract.sage.ISageAccountsExtractService;
import com.cytelin.v21.star2.service.applicationsubsystem.IApplicationSubsystemParameterService;
import com.cytelin.v21.star2.service.logon.ILogonService;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Sage accounts extract as the web app joins it (invoke → confirm → output): store 0001's safe session of
 * 03/03/2001 (session 3300, own rows) is extracted to a CSV in the unit's export directory; a session that is
 * not reconciled asks to confirm. Needs MariaDB with db/setup.sh loaded.
 */
public class SageAccountsExtractActionsTest {

    private static ClassPathXmlApplicationContext context;
    private static JdbcTemplate db;
    /**
     * Shared by every test. Set once before all of them.
     */
    private static IUser user;

    @BeforeClass
    public static void startContext() {
        context = new ClassPathXmlApplicationContext(new String[] {
                "conf/applicationContext.xml", "conf/applicationContext-configuration.xml",
                "conf/dataAccessContext-local.xml", "conf/spring/applicationContext-dao.xml",
                "conf/spring/applicationContext-domain.xml", "conf/spring/applicationContext-manager.xml",
                "conf/spring/applicationContext-service.xml" });
        db = new JdbcTemplate((javax.sql.DataSource) context.getBean("dataSource"));
        user = ((ILogonService) ObjectFactory.getInstance().getInstance(ILogonService.class)).logonUser("MANAGER", "manager");
        user.setLoggedOnOrgainsation(user.getOrganisation("0001").getOrganisation());
    }

    @AfterClass
    public static void stopContext() {
        context.close();
    }

    @Before
    public void addSession() {
        // the request's HTTP session, where the pages' dates find the user's locale
        java.util.Map<String, Object> session = new java.util.HashMap<String, Object>();
        session.put("WW_TRANS_I18N_LOCALE", java.util.Locale.UK);
        // Needs an ActionContext already on the current thread.
        com.opensymphony.xwork2.ActionContext.getContext().setSession(session);
        com.opensymphony.xwork2.util.LocalizedTextUtil.addDefaultResourceBundle("ApplicationResources");
        // Clears any rows a previous failed run left behind, so the inserts below do not collide
        // on session 3300.
        removeSession();
        // Status 4 is the state the export test runs with. The confirm test lowers it to 2.
        db.update("INSERT INTO CASH_SESSION (CSES_COMPANY_CODE, CSES_ORGU_CODE, CSES_SESSION_NUMBER, CSES_TILL_SHORT_DESC, CSES_STATUS,"
                + " CSES_START_DATE, CSES_TRADING_DATE) VALUES ('C01', '0001', 3300, 'SAFE', 4, '2001-03-03 09:00:00', '2001-03-03')");
        // 40.00 taken in (T), then a spot check's count of it (M), which the safe does not hold twice
        for (int seq = 1; seq <= 2; seq++) {
            // Sequence 1 is a T event and sequence 2 an M event, each with 40.00 on media 1. The
            // export's single 40 shows the M amount is not added on top.
            db.update("INSERT INTO SESSION_EVENT (SEVT_COMPANY_CODE, SEVT_ORGU_CODE, SEVT_SESSION_NUMBER, SEVT_SEQ_NUMBER, SEVT_EVENT_TYPE,"
                    + " SEVT_EVENT_DATE, SEVT_LCOUNT) VALUES ('C01', '0001', 3300, ?, ?, '2001-03-03 12:00:00', 1)", new Object[] { seq, seq == 1 ? "T" : "M" });
            db.update("INSERT INTO SESSION_MEDIA (SMED_COMPANY_CODE, SMED_ORGU_CODE, SMED_SESSION_NUMBER, SMED_SEQ_NUMBER, PAYM_ID,"
                    + " SMED_MEDIA_VALUE) VALUES ('C01', '0001', 3300, ?, 1, 40.00)", new Object[] { seq });
        }
    }

    @After
    public void removeSession() {
        // Child rows are deleted before their session.
        db.update("DELETE FROM SESSION_MEDIA WHERE SMED_ORGU_CODE = '0001' AND SMED_SESSION_NUMBER = 3300");
        db.update("DELETE FROM SESSION_EVENT WHERE SEVT_ORGU_CODE = '0001' AND SEVT_SESSION_NUMBER = 3300");
        db.update("DELETE FROM CASH_SESSION WHERE CSES_ORGU_CODE = '0001' AND CSES_SESSION_NUMBER = 3300");
    }

    /**
     * Sets only the store and the scope. invoke and the output step set the user themselves, while
     * the confirm action gets none.
     */
    private static <A extends com.cytelin.v21.star2.application.common.action.BaseSessionAction> A prepare(A action, SessionStore store) {
        action.setSessionStore(store);
        action.setScope("ACCOUNTSEXTRACT");
        return action;
    }

    private static String invoke(SessionStore store) {
        InvokeAccountsExtractAction invoke = prepare(new InvokeAccountsExtractAction(), store);
        invoke.setUser(user);
        invoke.setAccountsExtractService((ISageAccountsExtractService) ObjectFactory.getInstance().getInstance(ISageAccountsExtractService.class));
        invoke.setAppSubSysParamService((IApplicationSubsystemParameterService) ObjectFactory.getInstance().getInstance(IApplicationSubsystemParameterService.class));
        invoke.setDateFrom("03/03/2001");
        invoke.setDateTo("03/03/2001");
        // The date type is the resolved label text, so the ApplicationResources bundle registered
        // in addSession must be loaded for it to match.
        invoke.setDateTypeUsedForQueries(invoke.getText("accountsExtract.sage.form.calendarDate"));
        invoke.setNextButton("Next");
        return invoke.execute();
    }

    @Test
    public void reconciledSessionIsExportedAsCsv() throws Exception {
        SessionStore store = new SessionStore();
        assertEquals("success", invoke(store));

        OutputSageAccountsExtractToCSVAction output = prepare(new OutputSageAccountsExtractToCSVAction(), store);
        output.setUser(user);
        output.setAccountsExtractService((ISageAccountsExtractService) ObjectFactory.getInstance().getInstance(ISageAccountsExtractService.class));
        // Two seconds earlier, so a file stamped just before the call still counts as new.
        long before = System.currentTimeMillis() - 2000;
        assertEquals("success", output.execute());

        // The export directory configured for organisation unit id 1.
        String dir = (String) db.queryForObject("SELECT SAGE_EXPORT_DIR FROM SAGE_ORGU_CODES WHERE ORGU_ID = 1", String.class);
        File csv = null;
        for (File f : new File(dir).listFiles()) {
            // Dates in the file name have no leading zeros. If several files match, the last one
            // listed is used.
            if (f.getName().endsWith("FOR3-3-2001TO3-3-2001_CD.csv") && f.lastModified() >= before) {
                csv = f;
            }
        }
        // If no file matched, csv is still null here and this line throws.
        List<String> lines = Files.readAllLines(csv.toPath());
        csv.delete();
        // The amount appears once, as 40, not 80.
        assertEquals("SA,CASH,1100,CC0001,030301,,ST0001 STORE RECEIPTS,40,T1,0", lines.get(0));
        assertEquals(3, lines.size());
    }

    @Test
    public void unreconciledSessionAsksToConfirm() {
        // Status 2 is the unreconciled case that invoke answers with confirm.
        db.update("UPDATE CASH_SESSION SET CSES_STATUS = 2 WHERE CSES_ORGU_CODE = '0001' AND CSES_SESSION_NUMBER = 3300");
        SessionStore store = new SessionStore();
        assertEquals("confirm", invoke(store));

        ConfirmAccountsExtractWithErrors confirm = prepare(new ConfirmAccountsExtractWithErrors(), store);
        // With the session unreconciled, the confirm action returns input with that error among
        // its unique errors.
        assertEquals("input", confirm.execute());
        assertTrue(confirm.getUniqueErrors().contains("Sessions must be reconciled before they are extracted."));
    }
}
