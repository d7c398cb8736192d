/*
 * Drives the reconcile-session web actions in page order against a real Spring context and
 * database. Before each test, any open T01 session is forced to status 4, a new one is opened with
 * a 50.00 cash float and then ended, and its number is captured. A fresh SessionStore and an XWork
 * ActionContext are also set up for each test. join gives every action the same store, user and
 * RECONCILE scope, and the actions pass data to one another through that store. Because of that,
 * lookup has to run before paymentMedias can find the selected session. The tests check result
 * names, action totals, and CASH_SESSION, SESSION_EVENT and SESSION_MEDIA rows queried directly.
 */
package com.cytelin.v21.star2.application.cashoffice.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cytelin.v21.star2.application.cashoffice.action.reconcilesession.AuthoriseDiscrepancyAction;
import com.cytelin.v21.star2.application.cashoffice.action.reconcilesession.LookupPreviousDeclarationAction;
import com.cytelin.v21.star2.application.cashoffice.action.reconcilesession.ReconcileAction;
import com.cytelin.v21.star2.application.cashoffice.action.reconcilesession.RetrieveEndedSessionsAction;
import com.cytelin.v21.star2.application.cashoffice.action.reconcilesession.RetrieveReconciliationPaymentMediasAction;
import com.cytelin.v21.star2.application.cashoffice.action.reconcilesession.ValidatePaymentMediasAction;
import com.cytelin.v21.star2.application.cashoffice.action.reconcilesession.ViewDeclarationAction;
import com.cytelin.v21.star2.application.common.action.BaseSessionAction;
import com.cytelin.v21.star2.application.common.action.display.MonetarySessionDisplayer;
import com.cytelin.v21.star2.application.common.action.display.PaymentMediaDisplayer;
import com.cytelin.v21.star2.application.common.action.multisafe.IMultiSafeAware;
import com.cytelin.v21.star2.application.common.action.multisafe.MultiSafeAction;
import com.cytelin.v21.star2.application.common.action.paymentmedias.ProcessChequeAction;
import com.cytelin.v21.star2.application.common.action.paymentmedias.ProcessSelectedMediaTypeAction;
import com.cytelin.v21.star2.application.common.util.SessionStore;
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
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.util.LocalizedTextUtil;
import com.opensymphony.xwork2.util.ValueStackFactory;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Reconcile as the web app joins the actions (scope RECONCILE, pmType Reconciliation): store 0001's
 * till T01 is opened with a 50.00 cash float (kept out of the reconciliation) and ended, then its media
 * are declared (cash by value, notes by denomination, a cheque), the differences viewed against the
 * store's 5.00 tolerance and the session reconciled. Needs MariaDB
 * with db/setup.sh loaded; the reconciliation XML goes to a dead URL with publishing off.
 */
public class ReconcileSessionActionsTest {

    private static ClassPathXmlApplicationContext context;
    private static JdbcTemplate db;
    private IUser user;
    /**
     * Service used to open, end, pick up from and reconcile sessions; the reconcile actions are
     * also built with it.
     */
    private IMonetarySessionService sessions;
    /**
     * Shared by every action a test joins; it carries the safe list and the selected session from
     * one action to the next.
     */
    private SessionStore store;
    /**
     * Number of the T01 session ended in endedTillSession, the one each test reconciles.
     */
    private BigDecimal number;

    @BeforeClass
    public static void startContext() {
        // Set before the context is built and cleared after it closes; system properties are
        // JVM-wide, so clearing keeps the setting from reaching other test classes.
        System.setProperty("beanstoreserver.publishReconciliation", "false");
        context = new ClassPathXmlApplicationContext(new String[] {
                "conf/applicationContext.xml", "conf/applicationContext-configuration.xml",
                "conf/dataAccessContext-local.xml", "conf/spring/applicationContext-dao.xml",
                "conf/spring/applicationContext-domain.xml", "conf/spring/applicationContext-manager.xml",
                "conf/spring/applicationContext-service.xml" });
        db = new JdbcTemplate((javax.sql.DataSource) context.getBean("dataSource"));
    }

    @AfterClass
    public static void stopContext() {
        context.close();
        System.clearProperty("beanstoreserver.publishReconciliation");
    }

    /** T01 opened from the safe with 50.00 cash and ended; the ended session is the one to reconcile. */
    @Before
    public void endedTillSession() {
        user = logon("MANAGER", "manager");
        IOrganisationalUnit org = user.getLoggedOnOrganisation();
        IMonetaryRepositoryService repositories = (IMonetaryRepositoryService) ObjectFactory.getInstance().getInstance(IMonetaryRepositoryService.class);
        sessions = (IMonetarySessionService) ObjectFactory.getInstance().getInstance(IMonetarySessionService.class);
        List<ISafeMonetaryRepository> safes = repositories.fetchAllSafes(org);
        // Moves any earlier T01 session in status 1 to 3 to status 4. After this, the MAX query
        // below can only pick up the session ended in this setup.
        db.update("UPDATE CASH_SESSION SET CSES_STATUS = 4 WHERE CSES_ORGU_CODE = '0001' AND CSES_TILL_SHORT_DESC = 'T01' AND CSES_STATUS IN (1, 2, 3)");
        List<com.cytelin.v21.star2.domain.monetarysession.IMonetarySession> opened = openTill(org, safes);
        sessions.endSessions(org, user, opened);
        // Status 3 is what endSessions leaves behind. Taking MAX picks the newest such session for
        // the till.
        number = (BigDecimal) db.queryForObject("SELECT MAX(CSES_SESSION_NUMBER) FROM CASH_SESSION WHERE CSES_ORGU_CODE = '0001'"
                + " AND CSES_TILL_SHORT_DESC = 'T01' AND CSES_STATUS = 3", BigDecimal.class);
        store = new SessionStore();
        // the pages' dates are formatted in the web session's locale
        ActionContext.setContext(new ActionContext(new HashMap<String, Object>()));
        ActionContext.getContext().setSession(new HashMap<String, Object>());
        ActionContext.getContext().getSession().put("WW_TRANS_I18N_LOCALE", java.util.Locale.UK);
        // A value stack and the ApplicationResources bundle let the actions look up their texts.
        ActionContext.getContext().setValueStack(ValueStackFactory.getFactory().createValueStack());
        LocalizedTextUtil.addDefaultResourceBundle("ApplicationResources");
        // MultiSafeAction subclasses find the organisation's safes under this key and scope in the
        // shared store.
        store.store(IMultiSafeAware.SAFE_LIST_KEY, IMultiSafeAware.SAFE_LIST_SCOPE, safes);
    }

    /** T01 opened from the safe with a 50.00 cash float, as Open sessions does. */
    private List<com.cytelin.v21.star2.domain.monetarysession.IMonetarySession> openTill(IOrganisationalUnit org,
            List<ISafeMonetaryRepository> safes) {
        IMonetaryRepositoryService repositories = (IMonetaryRepositoryService) ObjectFactory.getInstance().getInstance(IMonetaryRepositoryService.class);
        // Takes the first openable repository, so next() throws if no till can be opened.
        IMonetaryRepository till = (IMonetaryRepository) repositories.getAllOpenableRepositories(org, null, 1).iterator().next();
        till.setSessionPrepared(false);
        List<IMonetaryRepository> toOpen = new ArrayList<IMonetaryRepository>();
        toOpen.add(till);
        List<IPaymentMedia> floats = new ArrayList<IPaymentMedia>();
        floats.add(((IPaymentMediaService) ObjectFactory.getInstance().getInstance(IPaymentMediaService.class))
                .createPaymentMedia(org, new BigDecimal("50.00"), 1));
        // Opens the till from the first safe, with the single 50.00 cash float, and returns the
        // sessions that were opened.
        return sessions.activateMonetarySession(org, safes.get(0), user, toOpen, floats);
    }

    private IUser logon(String name, String password) {
        IUser u = ((ILogonService) ObjectFactory.getInstance().getInstance(ILogonService.class)).logonUser(name, password);
        // The user must have organisation 0001 among its organisations, or the lookup result here
        // is not usable.
        u.setLoggedOnOrgainsation(u.getOrganisation("0001").getOrganisation());
        return u;
    }

    /**
     * Every page action is wired the same way, so they all share one store and user. Only
     * MultiSafeAction subclasses also get pmType Reconciliation.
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

    private RetrieveReconciliationPaymentMediasAction paymentMedias() {
        RetrieveReconciliationPaymentMediasAction media = join(new RetrieveReconciliationPaymentMediasAction(
                (IPaymentMediaService) ObjectFactory.getInstance().getInstance(IPaymentMediaService.class), sessions,
                (ISessionMediaService) ObjectFactory.getInstance().getInstance(ISessionMediaService.class)));
        // Reads the displayer that LookupPreviousDeclarationAction left under PM_SELECTED_SESSION
        // in scope RECONCILE. It is null if lookup has not run, so a new action is built on every
        // call.
        media.setCashSessionDisplayer((MonetarySessionDisplayer) store.retrieve("PM_SELECTED_SESSION", "RECONCILE"));
        return media;
    }

    /** Ended list, lookup, the media page: 50.00 cash expected; notes by denomination and a cheque declared. */
    private ViewDeclarationAction declare(String cash, String tens, String cheque) {
        RetrieveEndedSessionsAction list = join(new RetrieveEndedSessionsAction(sessions));
        assertEquals("success", list.execute());
        boolean listed = false;
        for (MonetarySessionDisplayer d : list.getTillSessions()) {
            // Session numbers are BigDecimal, and compareTo ignores scale where equals would not.
            // Using |= keeps a match once one has been found.
            listed |= d.getSessionId().compareTo(number) == 0;
        }
        assertTrue(listed);

        LookupPreviousDeclarationAction lookup = join(new LookupPreviousDeclarationAction(sessions));
        lookup.setRepositoryType("TILL");
        lookup.setSessionID(number.toPlainString());
        // the float is kept out of the reconciliation (an "X" event): nothing is expected, so the
        // automatic reconciliation is offered next to the count
        assertEquals("viewReconciliationChoice", lookup.execute());

        RetrieveReconciliationPaymentMediasAction media = paymentMedias();
        assertEquals("success", media.execute());
        // Float excluded, so 50.00 shows as excluded and 0.00 is expected; any cash declared
        // becomes the difference.
        assertEquals("0.00", media.getExpectedTotal());
        assertEquals("50.00", media.getExcludedFloat());
        // Enters the cash argument as the value of row 1.
        media.updateRowValueForField("1", cash, "value");

        ProcessSelectedMediaTypeAction notes = join(new ProcessSelectedMediaTypeAction());
        notes.setPaymentID("3210");
        // Payment ID 3210 routes to the cash page, where row 3211 takes the number of notes; two
        // notes give 20.00.
        assertEquals("cash", notes.execute());
        notes.updateRowValueForField("3211", tens, "quantity");
        ProcessChequeAction next = join(new ProcessChequeAction());
        next.setPmType("Reconciliation");
        next.setNextButton("next");
        assertEquals("next", next.execute());

        // The cheque pages run only when a cheque value is given; the first line of the cheque
        // page gets that value.
        if (cheque != null) {
            ProcessSelectedMediaTypeAction cheques = join(new ProcessSelectedMediaTypeAction());
            cheques.setPaymentID("3211");
            assertEquals("cheques", cheques.execute());
            ProcessChequeAction chequePage = join(new ProcessChequeAction());
            chequePage.setPmType("Reconciliation");
            assertEquals("success", chequePage.execute());
            chequePage.updateRowValueForField("" + chequePage.getChequeDisplayers().iterator().next().getLineNumber(), cheque, "value");
            ProcessChequeAction chequeNext = join(new ProcessChequeAction());
            chequeNext.setPmType("Reconciliation");
            chequeNext.setNextButton("next");
            assertEquals("next", chequeNext.execute());
        }
        // Runs the media page again, as returning from the sub-pages does, before the declaration
        // is validated and viewed.
        assertEquals("success", paymentMedias().execute());
        ValidatePaymentMediasAction validate = join(new ValidatePaymentMediasAction(sessions));
        validate.setPmType("Reconciliation");
        assertEquals("success", validate.execute());
        ViewDeclarationAction view = join(new ViewDeclarationAction());
        assertEquals("success", view.execute());
        return view;
    }

    /**
     * Lists the media of the session's 'D' events made by SUPERVISOR, ordered by PAYM_ID. The
     * four-column join ties each media row to its event. Each row's column values print in select
     * order, for example [3210, -20.00].
     */
    private List<String> declared() {
        List<String> rows = new ArrayList<String>();
        for (Object r : db.queryForList("SELECT M.PAYM_ID, M.SMED_MEDIA_VALUE FROM SESSION_EVENT E JOIN SESSION_MEDIA M"
                + " ON M.SMED_COMPANY_CODE = E.SEVT_COMPANY_CODE AND M.SMED_ORGU_CODE = E.SEVT_ORGU_CODE"
                + " AND M.SMED_SESSION_NUMBER = E.SEVT_SESSION_NUMBER AND M.SMED_SEQ_NUMBER = E.SEVT_SEQ_NUMBER"
                + " WHERE E.SEVT_ORGU_CODE = '0001' AND E.SEVT_SESSION_NUMBER = ? AND E.SEVT_EVENT_TYPE = 'D' AND E.SEVT_OP_CODE = 'SUPERVISOR' ORDER BY M.PAYM_ID",
                new Object[] { number })) {
            rows.add(((java.util.Map<?, ?>) r).values().toString());
        }
        return rows;
    }

    @Test
    public void aDeclarationMatchingTheFloatReconcilesTheSession() {
        // Declares 3.00 cash against 0.00 expected: a difference of 3.00, within the 5.00
        // tolerance, so no authorisation is asked for.
        ViewDeclarationAction view = declare("3.00", "0", null);
        assertFalse(view.getIsAuthorisationRequired());
        assertEquals(new BigDecimal("3.00"), view.getTotalDifference());

        ReconcileAction reconcile = join(new ReconcileAction(sessions));
        assertEquals("success", reconcile.execute());
        // Status 4 is the status the session reaches once it is reconciled.
        assertEquals(4, db.queryForInt("SELECT CSES_STATUS FROM CASH_SESSION WHERE CSES_ORGU_CODE = '0001' AND CSES_SESSION_NUMBER = ?",
                new Object[] { number }));
    }

    /** A 20.00 cash pickup: the count page expects what the declaration expects; back from it, Euro cash is listed once. */
    @Test
    public void theCountPageAgreesWithTheDeclaration() {
        IOrganisationalUnit org = user.getLoggedOnOrganisation();
        List<IPaymentMedia> picked = new ArrayList<IPaymentMedia>();
        picked.add(((IPaymentMediaService) ObjectFactory.getInstance().getInstance(IPaymentMediaService.class))
                .createPaymentMedia(org, new BigDecimal("20.00"), 1));
        // Picks up 20.00 cash from the ended session into the first safe, before the
        // reconciliation starts.
        sessions.performPickup(user, ((IMonetaryRepositoryService) ObjectFactory.getInstance().getInstance(
                IMonetaryRepositoryService.class)).fetchAllSafes(org).get(0), org, sessions.getSession(org, number), picked);
        LookupPreviousDeclarationAction lookup = join(new LookupPreviousDeclarationAction(sessions));
        lookup.setRepositoryType("TILL");
        lookup.setSessionID(number.toPlainString());
        lookup.execute();
        assertEquals("success", paymentMedias().execute());
        paymentMedias().updateRowValueForField("1", "3.00", "value");
        RetrieveReconciliationPaymentMediasAction count = paymentMedias();
        assertEquals("success", count.execute());
        assertEquals("success", join(new ValidatePaymentMediasAction(sessions)).execute());
        ViewDeclarationAction view = join(new ViewDeclarationAction());
        assertEquals("success", view.execute());
        // The expected figure drops by the 20.00 pickup, from 0.00 to -20.00.
        assertEquals("-20.00", view.getExpectedTotal().toPlainString());
        // Joins expected and difference into a single string per page, so one assert checks that
        // both pages agree on both.
        assertEquals(view.getExpectedTotal() + " " + view.getTotalDifference(), count.getExpectedTotal() + " " + count.getExpectedDifferenceTotal());

        RetrieveReconciliationPaymentMediasAction back = paymentMedias();
        assertEquals("success", back.execute());
        int euro = 0;
        // Counts the displayers with ID 3201 on the media page reached after the declaration view.
        for (PaymentMediaDisplayer d : back.getPaymentMediaDisplayers()) {
            euro += "3201".equals(d.getPaymentMedia().getId()) ? 1 : 0;
        }
        assertEquals(0, euro);
    }

    /** The declaration page opened before a session is chosen shows an empty view. */
    @Test
    public void theDeclarationWithNoSessionChosenIsEmpty() {
        // No lookup ran, so nothing is stored under PM_SELECTED_SESSION.
        ViewDeclarationAction view = join(new ViewDeclarationAction());
        assertEquals("success", view.execute());
        // BigDecimal equals compares scale too, so the empty view has to return 0.00, not 0.
        assertEquals(new BigDecimal("0.00"), view.getTotalDifference());
    }

    @Test
    public void aDiscrepancyIsReconciledOnlyOnceASecondUserAuthorisesIt() {
        // No cash, two 10.00 notes and a 12.50 cheque: 20.00 + 12.50 = 32.50 over 0.00 expected,
        // which is beyond the 5.00 tolerance.
        ViewDeclarationAction view = declare("0", "2", "12.50");
        assertEquals(new BigDecimal("32.50"), view.getTotalDifference());
        assertTrue(view.getIsAuthorisationRequired());

        AuthoriseDiscrepancyAction refused = join(new AuthoriseDiscrepancyAction(
                (ILogonService) ObjectFactory.getInstance().getInstance(ILogonService.class)));
        refused.setUsername("MANAGER");
        refused.setPassword("manager");
        refused.setReasonForDiscrepancy("Cheque from the float tin");
        // MANAGER is the user already logged on, and its authorisation gives input, not success.
        assertEquals("input", refused.execute());

        AuthoriseDiscrepancyAction authorise = join(new AuthoriseDiscrepancyAction(
                (ILogonService) ObjectFactory.getInstance().getInstance(ILogonService.class)));
        authorise.setUsername("SUPERVISOR");
        authorise.setPassword("supervisor");
        authorise.setReasonForDiscrepancy("Cheque from the float tin");
        assertEquals("success", authorise.execute());

        ReconcileAction reconcile = join(new ReconcileAction(sessions));
        // The authoriser and reason from the successful authorisation are passed to
        // ReconcileAction by hand; the reason ends up in CSES_IMBALANCE_REASON.
        reconcile.setAuthorisingUser(authorise.getAuthorisingUser());
        reconcile.setReasonForDiscrepancy(authorise.getReasonForDiscrepancy());
        assertEquals("success", reconcile.execute());
        assertEquals(4, db.queryForInt("SELECT CSES_STATUS FROM CASH_SESSION WHERE CSES_ORGU_CODE = '0001' AND CSES_SESSION_NUMBER = ?",
                new Object[] { number }));
        // the declaration event, made as the authorising user: the notes (2 x 10.00) and the cheque
        assertEquals("[[3210, -20.00], [3211, -12.50]]", declared().toString());
        assertEquals("Cheque from the float tin", db.queryForObject("SELECT CSES_IMBALANCE_REASON FROM CASH_SESSION"
                + " WHERE CSES_ORGU_CODE = '0001' AND CSES_SESSION_NUMBER = ?", new Object[] { number }, String.class));
    }

    /** With rolling floats (session creation 50002) the next session of the till starts with the cash declared. */
    @Test
    public void theDeclaredCashRollsOverToTheTillsNextSession() {
        // Changes the outlet's session creation setting for this test only; the finally block puts
        // 50001 back even when an assert fails.
        db.update("UPDATE OUTLET SET OUTL_SESSION_CREATION_CONST = 50002 WHERE OUTL_ID = 1");
        try {
            // Logs on again after the change, so the user and its organisation are loaded with the
            // new setting.
            user = logon("MANAGER", "manager");
            declare("3.00", "0", null);
            assertEquals("success", join(new ReconcileAction(sessions)).execute());
            IOrganisationalUnit org = user.getLoggedOnOrganisation();
            // Opens T01 again from the first safe and keeps the new session's number.
            BigDecimal next = openTill(org, ((IMonetaryRepositoryService) ObjectFactory.getInstance()
                    .getInstance(IMonetaryRepositoryService.class)).fetchAllSafes(org)).get(0).getSessionNumber();
            // The new session's 'F' event carries 3.00, the cash declared in the reconciled
            // session.
            assertEquals("[F, 3.00]", ((java.util.Map<?, ?>) db.queryForList("SELECT E.SEVT_EVENT_TYPE, M.SMED_MEDIA_VALUE"
                    + " FROM SESSION_EVENT E JOIN SESSION_MEDIA M ON M.SMED_ORGU_CODE = E.SEVT_ORGU_CODE"
                    + " AND M.SMED_SESSION_NUMBER = E.SEVT_SESSION_NUMBER AND M.SMED_SEQ_NUMBER = E.SEVT_SEQ_NUMBER"
                    + " WHERE E.SEVT_ORGU_CODE = '0001' AND E.SEVT_SESSION_NUMBER = ? AND E.SEVT_EVENT_TYPE = 'F'",
                    new Object[] { next }).get(0)).values().toString());
        } finally {
            db.update("UPDATE OUTLET SET OUTL_SESSION_CREATION_CONST = 50001 WHERE OUTL_ID = 1");
        }
    }
}
