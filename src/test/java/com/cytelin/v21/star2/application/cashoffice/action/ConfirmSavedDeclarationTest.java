/*
 * Drives the cash-office reconcile actions against a live Spring context and database, showing how
 * a saved declaration of an ended till session is offered again, dropped or used.
 * `endedTillSession` opens and ends a fresh T01 session and builds a new `SessionStore` and XWork
 * `ActionContext`. Each action then goes through `join` so that all of them share that store, the
 * logged-on user and the RECONCILE scope. Results flow between actions only through that store and
 * the database, so the calls must run in page order. `lookup`, `countPage` and the action results
 * are checked against what the config would route to, and the tables are read directly to confirm
 * the outcome.
 */
package com.cytelin.v21.star2.application.cashoffice.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cytelin.v21.star2.application.cashoffice.action.reconcilesession.CancelDeclarationAction;
import com.cytelin.v21.star2.application.cashoffice.action.reconcilesession.ConfirmUseSavedDeclarationAction;
import com.cytelin.v21.star2.application.cashoffice.action.reconcilesession.LookupPreviousDeclarationAction;
import com.cytelin.v21.star2.application.cashoffice.action.reconcilesession.ReconcileAction;
import com.cytelin.v21.star2.application.cashoffice.action.reconcilesession.RetrieveReconciliationPaymentMediasAction;
import com.cytelin.v21.star2.application.cashoffice.action.reconcilesession.SaveDeclarationAction;
import com.cytelin.v21.star2.application.cashoffice.action.reconcilesession.ValidatePaymentMediasAction;
import com.cytelin.v21.star2.application.cashoffice.action.reconcilesession.ViewDeclarationAction;
import com.cytelin.v21.star2.application.common.action.BaseSessionAction;
import com.cytelin.v21.star2.application.common.action.display.MonetarySessionDisplayer;
import com.cytelin.v21.star2.application.common.action.multisafe.IMultiSafeAware;
import com.cytelin.v21.star2.application.common.action.multisafe.MultiSafeAction;
import com.cytelin.v21.star2.application.common.action.paymentmedias.ProcessChequeAction;
import com.cytelin.v21.star2.application.common.action.paymentmedias.ProcessSelectedMediaTypeAction;
import com.cytelin.v21.star2.application.common.util.SessionStore;
import com.cytelin.v21.star2.domain.monetarysession.IMonetarySession;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMedia;
import com.cytelin.v21.star2.domain.repository.IMonetaryRepository;
import com.cytelin.v21.star2.domain.repository.ISafeMonetaryRepository;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.service.logon.ILogonService;
import com.cytelin.v21.star2.service.monetarysession.IMonetarySessionService;
import com.cytelin.v21.star2.service.paymentmedia.IPaymentMediaService;
import com.cytelin.v21.star2.service.repository.IMonetaryRepositoryService;
import com.cytelin.v21.star2.service.sessionmedia.ISessionMediaService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.util.LocalizedTextUtil;
import com.opensymphony.xwork2.util.ValueStackFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The reconcile confirmation (ConfirmationHandlerAction) as struts-cashoffice.xml joins it: a till session of
 * store 0001 whose declaration was saved leads from lookupPreviousDeclaration to confirmUseSavedDeclaration,
 * whose message names when and by whom; "No" (cancel) drops the saved declaration, so the next lookup goes
 * straight to the count. Needs MariaDB with db/setup.sh loaded.
 */
public class ConfirmSavedDeclarationTest {

    /**
     * Built once for the class and shared by both tests; closed in `stopContext`.
     */
    private static ClassPathXmlApplicationContext context;
    /**
     * Runs the setup and cleanup updates and the assertions on CASH_SESSION, SESSION_EVENT,
     * SESSION_MEDIA and SESSION_DETAIL.
     */
    private static JdbcTemplate db;
    /**
     * Set by `endedTillSession` on each test's own instance, since JUnit 4 creates a new instance
     * per test method; `join`, `lookup` and `countPage` read these fields and must run after it.
     */
    private IUser user;
    private IMonetarySessionService sessions;
    private SessionStore store;
    /**
     * The ended session's number as read back from CASH_SESSION; `lookup` passes it as the session
     * id.
     */
    private BigDecimal number;

    @BeforeClass
    public static void startContext() {
        // Set before the context starts and cleared in `stopContext`, so it does not stay set for
        // later test classes in the same JVM.
        System.setProperty("beanstoreserver.publishReconciliation", "false");
        context = new ClassPathXmlApplicationContext(new String[] {
                "conf/applicationContext.xml", "conf/applicationContext-configuration.xml",
                "conf/dataAccessContext-local.xml", "conf/spring/applicationContext-dao.xml",
                "conf/spring/applicationContext-domain.xml", "conf/spring/applicationContext-manager.xml",
                "conf/spring/applicationContext-service.xml" });
        // Uses the context's own dataSource bean, so the checks see the same database the services
        // write to.
        db = new JdbcTemplate((javax.sql.DataSource) context.getBean("dataSource"));
    }

    @AfterClass
    public static void stopContext() {
        // The same update `endedTillSession` runs before opening: any T01 session of store 0001
        // still in status 1, 2 or 3 is moved to 4 once the class is done.
        db.update("UPDATE CASH_SESSION SET CSES_STATUS = 4 WHERE CSES_ORGU_CODE = '0001' AND CSES_TILL_SHORT_DESC = 'T01' AND CSES_STATUS IN (1, 2, 3)");
        context.close();
        System.clearProperty("beanstoreserver.publishReconciliation");
    }

    @Test
    public void savedDeclarationIsConfirmedOrDropped() {
        // Each test starts from its own freshly ended session, store and action context.
        endedTillSession();
        // With nothing saved yet, the lookup goes straight to the reconciliation choice.
        assertEquals("viewReconciliationChoice", lookup().execute());
        RetrieveReconciliationPaymentMediasAction media = join(new RetrieveReconciliationPaymentMediasAction(
                (IPaymentMediaService) ObjectFactory.getInstance().getInstance(IPaymentMediaService.class), sessions,
                (ISessionMediaService) ObjectFactory.getInstance().getInstance(ISessionMediaService.class)));
        // The store was new in `endedTillSession`, so this displayer is the one the lookup just
        // put there under PM_SELECTED_SESSION in the RECONCILE scope.
        media.setCashSessionDisplayer((MonetarySessionDisplayer) store.retrieve("PM_SELECTED_SESSION", "RECONCILE"));
        assertEquals("success", media.execute());
        // The row edit only makes sense after `execute` has loaded the rows; 12.50 goes into the
        // value field of row "1".
        media.updateRowValueForField("1", "12.50", "value");
        // Saves the typed count as the session's declaration, which changes the next lookup's
        // result.
        assertEquals("success", join(new SaveDeclarationAction(sessions)).execute());

        // the session now has a saved declaration: the lookup asks first
        assertEquals("confirmUseSavedDeclaration", lookup().execute());
        // Key and type are set by hand, as the action mapping would supply them; the message text
        // comes from the ApplicationResources bundle added in `endedTillSession`.
        ConfirmUseSavedDeclarationAction confirm = join(new ConfirmUseSavedDeclarationAction(sessions));
        confirm.setKey("message.confirm.useSavedDeclaration");
        confirm.setType("Next");
        assertEquals("success", confirm.execute());
        // The date must appear as two digits, two digits and four digits with a time, then the
        // user's display name; the text after the first sentence is left free with ".*".
        assertTrue(confirm.getDisplayMessage(), confirm.getDisplayMessage().matches(
                "A declaration of this session was saved on \\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d:\\d\\d by SM Manager\\. .*"));

        // "No": the saved declaration is dropped and the next lookup goes to the count
        confirm = join(new ConfirmUseSavedDeclarationAction(sessions));
        confirm.setKey("message.confirm.useSavedDeclaration");
        confirm.setType("Next");
        // With the cancel button set, `execute` returns "cancel" instead of "success"; the test
        // then calls the cancel step itself.
        confirm.setCancelButton("No");
        assertEquals("cancel", confirm.execute());
        // `cancelSavedDeclaration` is called directly rather than through `execute`, since that is
        // the method whose result is checked.
        assertEquals("success", join(new CancelDeclarationAction(sessions)).cancelSavedDeclaration());
        // The saved declaration is gone, so the lookup no longer asks.
        assertEquals("viewReconciliationChoice", lookup().execute());
    }

    /** Save 2.00 cash and a 1.50 cheque; Yes counts from them; Submit reconciles and replaces the saved declaration. */
    @Test
    public void aSessionIsReconciledFromItsSavedDeclaration() {
        endedTillSession();
        assertEquals("viewReconciliationChoice", lookup().execute());
        // Loads the count rows; the edit on the next line goes through a new instance, so it
        // relies on the rows being held in the shared store.
        assertEquals("success", countPage().execute());
        countPage().updateRowValueForField("1", "2.00", "value");
        ProcessSelectedMediaTypeAction cheques = join(new ProcessSelectedMediaTypeAction());
        // This payment id makes the media-type action return "cheques", which leads to the cheque
        // page.
        cheques.setPaymentID("3211");
        assertEquals("cheques", cheques.execute());
        ProcessChequeAction chequePage = join(new ProcessChequeAction());
        assertEquals("success", chequePage.execute());
        // The cheque row is keyed by its line number, so the first displayer's number is read
        // rather than assumed.
        chequePage.updateRowValueForField("" + chequePage.getChequeDisplayers().iterator().next().getLineNumber(), "1.50", "value");
        ProcessChequeAction chequeNext = join(new ProcessChequeAction());
        // The next button returns to the count page; re-executing it folds the 1.50 cheque into
        // the tenders before saving.
        chequeNext.setNextButton("next");
        assertEquals("next", chequeNext.execute());
        assertEquals("success", countPage().execute());
        assertEquals("success", join(new SaveDeclarationAction(sessions)).execute());

        assertEquals("confirmUseSavedDeclaration", lookup().execute());
        ConfirmUseSavedDeclarationAction yes = join(new ConfirmUseSavedDeclarationAction(sessions));
        // "Yes" returns "next", and the following count page is loaded from the saved declaration.
        yes.setNextButton("Yes");
        assertEquals("next", yes.execute());
        RetrieveReconciliationPaymentMediasAction count = countPage();
        assertEquals("success", count.execute());
        // 2.00 cash plus the 1.50 cheque gives 3.50; this shows both saved media came back.
        assertEquals("3.50", count.getTotal());
        // Validate, view and reconcile run in the order of the reconcile pages; each reads what
        // the previous left in the store.
        assertEquals("success", join(new ValidatePaymentMediasAction(sessions)).execute());
        assertEquals("success", join(new ViewDeclarationAction()).execute());
        assertEquals("success", join(new ReconcileAction(sessions)).execute());
        // After reconciling, the session is in status 4.
        assertEquals(4, db.queryForInt("SELECT CSES_STATUS FROM CASH_SESSION WHERE CSES_ORGU_CODE = '0001' AND CSES_SESSION_NUMBER = ?",
                new Object[] { number }));
        // Of event types Y and D, the session keeps exactly one D and no Y, so the saved
        // declaration's event did not survive the reconcile.
        assertEquals("[D]", db.queryForList("SELECT SEVT_EVENT_TYPE FROM SESSION_EVENT WHERE SEVT_ORGU_CODE = '0001'"
                + " AND SEVT_SESSION_NUMBER = ? AND SEVT_EVENT_TYPE IN ('Y', 'D')", new Object[] { number }, String.class).toString());
        // the saved declaration's media and cheque went with it
        assertEquals(0, db.queryForInt("SELECT (SELECT COUNT(*) FROM SESSION_MEDIA M WHERE M.SMED_ORGU_CODE = '0001' AND M.SMED_SESSION_NUMBER = ?"
                + " AND NOT EXISTS (SELECT 1 FROM SESSION_EVENT E WHERE E.SEVT_ORGU_CODE = '0001' AND E.SEVT_SESSION_NUMBER = M.SMED_SESSION_NUMBER"
                + " AND E.SEVT_SEQ_NUMBER = M.SMED_SEQ_NUMBER)) + (SELECT COUNT(*) FROM SESSION_DETAIL D WHERE D.SDET_ORGU_CODE = '0001'"
                + " AND D.SDET_SESSION_NUMBER = ? AND NOT EXISTS (SELECT 1 FROM SESSION_EVENT E WHERE E.SEVT_ORGU_CODE = '0001'"
                + " AND E.SEVT_SESSION_NUMBER = D.SDET_SESSION_NUMBER AND E.SEVT_SEQ_NUMBER = D.SDET_SEQ_NUMBER))", new Object[] { number, number }));
    }

    /**
     * A new action on each call, wired to the displayer the lookup stored; callers run `execute`
     * themselves when the page must load.
     */
    private RetrieveReconciliationPaymentMediasAction countPage() {
        RetrieveReconciliationPaymentMediasAction media = join(new RetrieveReconciliationPaymentMediasAction(
                (IPaymentMediaService) ObjectFactory.getInstance().getInstance(IPaymentMediaService.class), sessions,
                (ISessionMediaService) ObjectFactory.getInstance().getInstance(ISessionMediaService.class)));
        media.setCashSessionDisplayer((MonetarySessionDisplayer) store.retrieve("PM_SELECTED_SESSION", "RECONCILE"));
        return media;
    }

    private LookupPreviousDeclarationAction lookup() {
        // Built anew on each call, so each lookup decides from the current database state only.
        LookupPreviousDeclarationAction lookup = join(new LookupPreviousDeclarationAction(sessions));
        lookup.setRepositoryType("TILL");
        // `toPlainString` keeps the number free of exponent notation, matching the string form of
        // the session id.
        lookup.setSessionID(number.toPlainString());
        return lookup;
    }

    /** T01 opened from the safe with a 50.00 cash float and ended, as Open and End sessions do. */
    private void endedTillSession() {
        // Logs on as MANAGER and switches the user to store 0001, whose organisation unit every
        // service call below takes.
        user = ((ILogonService) ObjectFactory.getInstance().getInstance(ILogonService.class)).logonUser("MANAGER", "manager");
        user.setLoggedOnOrgainsation(user.getOrganisation("0001").getOrganisation());
        IOrganisationalUnit org = user.getLoggedOnOrganisation();
        IMonetaryRepositoryService repositories = (IMonetaryRepositoryService) ObjectFactory.getInstance().getInstance(IMonetaryRepositoryService.class);
        sessions = (IMonetarySessionService) ObjectFactory.getInstance().getInstance(IMonetarySessionService.class);
        List<ISafeMonetaryRepository> safes = repositories.fetchAllSafes(org);
        // Retires any earlier T01 session so that T01 can be opened again.
        db.update("UPDATE CASH_SESSION SET CSES_STATUS = 4 WHERE CSES_ORGU_CODE = '0001' AND CSES_TILL_SHORT_DESC = 'T01' AND CSES_STATUS IN (1, 2, 3)");
        // The first openable repository is opened; the session number is then read back by T01 and
        // status 3 rather than taken from the returned list.
        IMonetaryRepository till = (IMonetaryRepository) repositories.getAllOpenableRepositories(org, null, 1).iterator().next();
        till.setSessionPrepared(false);
        List<IMonetaryRepository> toOpen = new ArrayList<IMonetaryRepository>();
        toOpen.add(till);
        List<IPaymentMedia> floats = new ArrayList<IPaymentMedia>();
        floats.add(((IPaymentMediaService) ObjectFactory.getInstance().getInstance(IPaymentMediaService.class))
                .createPaymentMedia(org, new BigDecimal("50.00"), 1));
        List<IMonetarySession> opened = sessions.activateMonetarySession(org, safes.get(0), user, toOpen, floats);
        // Ends the session just opened, which puts it in the status the reconcile lookup works
        // from.
        sessions.endSessions(org, user, opened);
        // MAX keeps the query to one row, which `queryForObject` requires.
        number = (BigDecimal) db.queryForObject("SELECT MAX(CSES_SESSION_NUMBER) FROM CASH_SESSION WHERE CSES_ORGU_CODE = '0001'"
                + " AND CSES_TILL_SHORT_DESC = 'T01' AND CSES_STATUS = 3", BigDecimal.class);
        store = new SessionStore();
        // `ActionContext` is thread-local; a new one with its own session map, UK locale, value
        // stack and bundle lets the actions' text lookups and message formatting run outside a web
        // request.
        ActionContext.setContext(new ActionContext(new HashMap<String, Object>()));
        ActionContext.getContext().setSession(new HashMap<String, Object>());
        ActionContext.getContext().getSession().put("WW_TRANS_I18N_LOCALE", java.util.Locale.UK);
        ActionContext.getContext().setValueStack(ValueStackFactory.getFactory().createValueStack());
        LocalizedTextUtil.addDefaultResourceBundle("ApplicationResources");
        // The multi-safe actions read the safe list from this key and scope.
        store.store(IMultiSafeAware.SAFE_LIST_KEY, IMultiSafeAware.SAFE_LIST_SCOPE, safes);
    }

    /**
     * Every action must share this one store and the RECONCILE scope, or it would not find what
     * earlier actions stored; multi-safe actions also get the Reconciliation pmType.
     */
    private <A extends BaseSessionAction> A join(A action) {
        action.setSessionStore(store);
        action.setUser(user);
        action.setScope("RECONCILE");
        if (action instanceof MultiSafeAction) {
            ((MultiSafeAction) action).setPmType("Reconciliation");
        }
        return action;
    }
}
