/*
 * Runs a safe spot check for store 0001 through the retrieve, validate and confirm actions, then
 * through the perform, cancel or affirm action that follows. The checks read the resulting event
 * types back with SQL. count() logs on, seeds the safe list and the selected safe into the store,
 * opens a safe session if none is open, and enters a count for every plain media row. A static
 * setup puts a Struts ActionContext with a UK-locale session and a value stack on the thread, so
 * the actions can resolve messages. JUnit 4 creates a new instance for each test, so the instance
 * store starts empty every time.
 */
package com.cytelin.v21.star2.application.cashoffice.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cytelin.v21.star2.application.cashoffice.action.spotcheck.ConfirmSafeSpotCheckAction;
import com.cytelin.v21.star2.application.cashoffice.action.spotcheck.PerformCancelSpotCheck;
import com.cytelin.v21.star2.application.cashoffice.action.spotcheck.PerformSpotCheck;
import com.cytelin.v21.star2.application.cashoffice.action.spotcheck.SpotCheckMediaDisplayer;
import com.cytelin.v21.star2.application.cashoffice.action.spotcheck.SpotCheckSessionDisplayer;
import com.cytelin.v21.star2.application.cashoffice.action.spotcheck.RetrieveSpotCheckPaymentMediasAction;
import com.cytelin.v21.star2.application.cashoffice.action.spotcheck.SpotCheckAffirmationAction;
import com.cytelin.v21.star2.application.cashoffice.action.spotcheck.ValidateSpotCheckPaymentMediasAction;
import com.cytelin.v21.star2.application.common.action.BaseSessionAction;
import com.cytelin.v21.star2.application.common.action.display.DenominationsDisplayer;
import com.cytelin.v21.star2.application.common.action.multisafe.IMultiSafeAware;
import com.cytelin.v21.star2.application.common.action.multisafe.MultiSafeAction;
import com.cytelin.v21.star2.application.common.util.SessionStore;
import com.cytelin.v21.star2.domain.monetarysession.ISafeMonetarySession;
import com.cytelin.v21.star2.domain.monetarysession.event.ISessionEvent;
import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMedia;
import com.cytelin.v21.star2.domain.repository.IMonetaryRepository;
import com.cytelin.v21.star2.domain.repository.ISafeMonetaryRepository;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.service.banking.IBankingService;
import com.cytelin.v21.star2.service.logon.ILogonService;
import com.cytelin.v21.star2.service.monetarysession.IMonetarySessionService;
import com.cytelin.v21.star2.service.paymentmedia.IPaymentMediaService;
import com.cytelin.v21.star2.service.repository.IMonetaryRepositoryService;
import com.cytelin.v21.star2.service.sessionmedia.ISessionMediaService;
import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.util.LocalizedTextUtil;
import com.opensymphony.xwork2.util.ValueStackFactory;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Safe spot check as the web app joins the actions (scope SPOTCHECK, pmType SafeReconciliation): store 0001's
 * safe is counted as expected but for its cash; a count 1.00 off (within the safe tolerance) is performed, one
 * 50.00 off is cancelled. Needs MariaDB with db/setup.sh loaded.
 */
public class SpotCheckActionsTest {

    private static ClassPathXmlApplicationContext context;
    private static JdbcTemplate db;
    /**
     * Set by count, so join must not be called before count or it wires a null user.
     */
    private IUser user;
    private SessionStore store = new SessionStore();

    @BeforeClass
    public static void startContext() {
        context = new ClassPathXmlApplicationContext(new String[] {
                "conf/applicationContext.xml", "conf/applicationContext-configuration.xml",
                "conf/dataAccessContext-local.xml", "conf/spring/applicationContext-dao.xml",
                "conf/spring/applicationContext-domain.xml", "conf/spring/applicationContext-manager.xml",
                "conf/spring/applicationContext-service.xml" });
        db = new JdbcTemplate((javax.sql.DataSource) context.getBean("dataSource"));
        // ActionContext is thread-local, so the actions see it only on the thread that ran this
        // setup.
        ActionContext action = new ActionContext(new HashMap<String, Object>());
        HashMap<String, Object> session = new HashMap<String, Object>();
        // The session key under which the user's locale is read, fixed here to UK.
        session.put("WW_TRANS_I18N_LOCALE", Locale.UK);
        action.setSession(session);
        action.setValueStack(ValueStackFactory.getFactory().createValueStack());
        ActionContext.setContext(action);
        // Lets the actions' getText and validation messages resolve from ApplicationResources.
        LocalizedTextUtil.addDefaultResourceBundle("ApplicationResources");
    }

    @AfterClass
    public static void stopContext() {
        context.close();
    }

    /**
     * Wires the shared store, the user and the SPOTCHECK scope. pmType is set only on
     * MultiSafeAction subclasses, because SafeReconciliation applies only to multi-safe actions.
     */
    private <A extends BaseSessionAction> A join(A action) {
        action.setSessionStore(store);
        action.setUser(user);
        action.setScope("SPOTCHECK");
        if (action instanceof MultiSafeAction) {
            ((MultiSafeAction) action).setPmType("SafeReconciliation");
        }
        return action;
    }

    /** The safe's media counted as expected, the cash off by {@code cashOff}; the confirm page's check. */
    private ConfirmSafeSpotCheckAction count(IMonetarySessionService sessions, String cashOff) {
        // Logs on again on each call, so user is set before the first join.
        user = ((ILogonService) ObjectFactory.getInstance().getInstance(ILogonService.class)).logonUser("MANAGER", "manager");
        user.setLoggedOnOrgainsation(user.getOrganisation("0001").getOrganisation());
        List<ISafeMonetaryRepository> safes = ((IMonetaryRepositoryService) ObjectFactory.getInstance()
                .getInstance(IMonetaryRepositoryService.class)).fetchAllSafes(user.getLoggedOnOrganisation());
        store.store(IMultiSafeAware.SAFE_LIST_KEY, IMultiSafeAware.SAFE_LIST_SCOPE, safes);
        // The first safe becomes the selected safe that theSafesBalanceLeavesTheSpotCheckOut reads
        // back.
        store.store("SELECTED_SAFE", IMultiSafeAware.SAFE_LIST_SCOPE, safes.get(0));
        // Status 1 marks an open safe session. The open-session steps run only when none exists.
        if (db.queryForInt("SELECT COUNT(*) FROM CASH_SESSION WHERE CSES_ORGU_CODE = '0001' AND CSES_TILL_SHORT_DESC = 'SAFE'"
                + " AND CSES_STATUS = 1") == 0) {
            // the safe's session starts with the first till session opened from it
            IMonetaryRepositoryService repositories = (IMonetaryRepositoryService) ObjectFactory.getInstance().getInstance(IMonetaryRepositoryService.class);
            // Takes the first openable repository, clears its prepared flag, and opens it with a
            // zero float on media 1 so the safe session gets activated.
            IMonetaryRepository till = (IMonetaryRepository) repositories.getAllOpenableRepositories(user.getLoggedOnOrganisation(), null, 1).iterator().next();
            till.setSessionPrepared(false);
            List<IMonetaryRepository> toOpen = new ArrayList<IMonetaryRepository>();
            toOpen.add(till);
            List<IPaymentMedia> floats = new ArrayList<IPaymentMedia>();
            floats.add(((IPaymentMediaService) ObjectFactory.getInstance().getInstance(IPaymentMediaService.class))
                    .createPaymentMedia(user.getLoggedOnOrganisation(), BigDecimal.ZERO, 1));
            sessions.activateMonetarySession(user.getLoggedOnOrganisation(), safes.get(0), user, toOpen, floats);
        }

        RetrieveSpotCheckPaymentMediasAction count = join(new RetrieveSpotCheckPaymentMediasAction(
                (IPaymentMediaService) ObjectFactory.getInstance().getInstance(IPaymentMediaService.class), sessions,
                (ISessionMediaService) ObjectFactory.getInstance().getInstance(ISessionMediaService.class)));
        assertEquals("success", count.execute());
        SpotCheckSessionDisplayer safe = count.getSessionDisplayers().get(0);
        // Walks a copy, so any change to the displayer's own list while values are entered does
        // not disturb the loop.
        for (SpotCheckMediaDisplayer row : new ArrayList<SpotCheckMediaDisplayer>(safe.getLocalMediaDisplayers())) {
            // Denomination and loans rows are skipped. Only plain media rows get a value.
            if (!row.isDenominationDisplayer() && !row.isLoansType()) {
                BigDecimal value = new BigDecimal(row.getExpectedValue());
                // Only the row with business media number 1 is shifted. For example, an expected
                // 100.00 with cashOff "1.00" is entered as 101.00.
                if (row.getPaymentMedia().getBsMediaNumber() == 1) {
                    value = value.add(new BigDecimal(cashOff));
                }
                // The value string has the form sessionId,mediaId,-1,value,Local, for example
                // "5,1,-1,101.00,Local". toPlainString keeps exponent notation out of it.
                count.dynamicUpdateRowValue("value", safe.getSessionId().intValue() + "," + row.getPaymentMedia().getId()
                        + ",-1," + value.toPlainString() + ",Local");
            }
        }
        assertEquals("success", join(new ValidateSpotCheckPaymentMediasAction(sessions)).execute());
        ConfirmSafeSpotCheckAction confirm = join(new ConfirmSafeSpotCheckAction(
                (IBankingService) ObjectFactory.getInstance().getInstance(IBankingService.class)));
        assertEquals("success", confirm.execute());
        return confirm;
    }

    /** The safe's last two events (the count: M performed / N cancelled, then O the differences) and the cash difference. */
    private String lastSafeEvents() {
        // Joins each event of the open safe session to its media 1 row, newest sequence first, and
        // keeps the two latest.
        List<?> rows = db.queryForList("SELECT E.SEVT_EVENT_TYPE, M.SMED_MEDIA_VALUE FROM SESSION_EVENT E"
                + " JOIN CASH_SESSION S ON S.CSES_ORGU_CODE = E.SEVT_ORGU_CODE AND S.CSES_SESSION_NUMBER = E.SEVT_SESSION_NUMBER"
                + " JOIN SESSION_MEDIA M ON M.SMED_ORGU_CODE = E.SEVT_ORGU_CODE AND M.SMED_SESSION_NUMBER = E.SEVT_SESSION_NUMBER"
                + " AND M.SMED_SEQ_NUMBER = E.SEVT_SEQ_NUMBER AND M.PAYM_ID = 1"
                + " WHERE E.SEVT_ORGU_CODE = '0001' AND S.CSES_TILL_SHORT_DESC = 'SAFE' AND S.CSES_STATUS = 1"
                + " ORDER BY E.SEVT_SEQ_NUMBER DESC LIMIT 2");
        // Row 1 is the older event and gives the count's type. Row 0 is the newest and its values
        // print in column order. For example, a performed count returns "M [O, 1.00]".
        return ((java.util.Map<?, ?>) rows.get(1)).get("SEVT_EVENT_TYPE") + " " + ((java.util.Map<?, ?>) rows.get(0)).values();
    }

    @Test
    public void aCountWithinTheToleranceIsPerformed() {
        IMonetarySessionService sessions = (IMonetarySessionService) ObjectFactory.getInstance().getInstance(IMonetarySessionService.class);
        count(sessions, "1.00");
        assertEquals("success", join(new PerformSpotCheck(sessions)).execute());
        // The affirmation is not a MultiSafeAction, so join sets no pmType on it.
        assertEquals("success", join(new SpotCheckAffirmationAction()).execute());
        assertEquals("M [O, 1.00]", lastSafeEvents());
    }

    /** The safe's balance (Prepare banking's "In safe") is its movements, never a spot check's count or differences. */
    @Test
    public void theSafesBalanceLeavesTheSpotCheckOut() {
        IMonetarySessionService sessions = (IMonetarySessionService) ObjectFactory.getInstance().getInstance(IMonetarySessionService.class);
        count(sessions, "1.00");
        assertEquals("success", join(new PerformSpotCheck(sessions)).execute());
        ISafeMonetarySession safe = sessions.getSafeSession(user.getLoggedOnOrganisation(),
                (ISafeMonetaryRepository) store.retrieve("SELECTED_SAFE", IMultiSafeAware.SAFE_LIST_SCOPE));
        for (Object event : safe.getSafeBalanceEvents()) {
            // Each event type is checked as a substring of FTIWB, so a spot check's M or O fails
            // and the failing type is the assertion message.
            assertTrue(((ISessionEvent) event).getEventType(), "FTIWB".contains(((ISessionEvent) event).getEventType()));
        }
    }

    @Test
    public void aCountOutsideTheToleranceIsCancelled() {
        IMonetarySessionService sessions = (IMonetarySessionService) ObjectFactory.getInstance().getInstance(IMonetarySessionService.class);
        // A count 50.00 over, which this test expects to be cancelled rather than performed.
        count(sessions, "50.00");
        assertEquals("success", join(new PerformCancelSpotCheck(sessions)).execute());
        assertEquals("N [O, 50.00]", lastSafeEvents());
    }

    /** Notes and coin counted by denomination: 10.01 in five pound notes is no whole number of notes and is refused. */
    @Test
    public void aDenominationAmountThatIsNoWholeNumberOfNotesIsRefused() {
        IMonetarySessionService sessions = (IMonetarySessionService) ObjectFactory.getInstance().getInstance(IMonetarySessionService.class);
        count(sessions, "1.00");
        // The displayers the retrieve action left in the store. Editing them in place changes what
        // the next validate reads.
        SpotCheckSessionDisplayer safe = ((List<SpotCheckSessionDisplayer>) store.retrieve("PM_SPOT_CHECK_DISPLAYERS", "SPOTCHECK")).get(0);
        for (SpotCheckMediaDisplayer row : safe.getLocalMediaDisplayers()) {
            if (row.getDenominationsDisplayer() != null) {
                for (DenominationsDisplayer denomination : row.getDenominationsDisplayer()) {
                    // compareTo ignores scale, so a denomination of 5 or 5.00 both match.
                    if (denomination.getDenomination().getValue().compareTo(new BigDecimal("5.00")) == 0) {
                        // 10.01 divided by 5.00 is 2.002, which is not a whole number of notes.
                        denomination.setValue("10.01");
                    }
                }
            }
        }
        assertEquals("input", join(new ValidateSpotCheckPaymentMediasAction(sessions)).execute());
    }
}
