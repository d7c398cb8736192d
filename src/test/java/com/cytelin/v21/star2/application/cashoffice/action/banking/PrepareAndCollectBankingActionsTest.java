/*
 * Drives one cash deposit through the banking actions in the order the web app calls them. Every
 * preparing action shares one SessionStore, so what one step stores (media displayers, the typed
 * value, bag reference, reason) is read by the next. After the confirm step, SESSION_EVENT and
 * SESSION_MEDIA are checked directly through JDBC. The summary and pay-in slip are then built from
 * the same store. Finally the bag is collected through a fresh store, and the waiting count for
 * the bag must fall from one to zero.
 */
package com.cytelin.v21.star2.application.cashoffice.action.banking;

import static org.junit.Assert.assertEquals;

import com.cytelin.v21.star2.application.cashoffice.action.banking.action.CollectBankableMediaAction;
import com.cytelin.v21.star2.application.cashoffice.action.banking.action.RetrieveBankableMediasAction;
import com.cytelin.v21.star2.application.cashoffice.action.banking.prepare.BankingDifferencesReasonCaptureAction;
import com.cytelin.v21.star2.application.cashoffice.action.banking.prepare.ConfirmPreparedBankingAction;
import com.cytelin.v21.star2.application.cashoffice.action.banking.prepare.PrepareBankableTendersAction;
import com.cytelin.v21.star2.application.cashoffice.action.banking.prepare.PrepareBankingPrintAction;
import com.cytelin.v21.star2.application.cashoffice.action.banking.prepare.RetrieveBankingPaymentMediasAction;
import com.cytelin.v21.star2.application.cashoffice.action.banking.prepare.SummaryPreparedBankingAction;
import com.cytelin.v21.star2.application.common.action.multisafe.IMultiSafeAware;
import com.cytelin.v21.star2.application.common.action.multisafe.MultiSafeAction;
import com.cytelin.v21.star2.application.common.util.SessionStore;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.service.applicationsubsystem.IApplicationSubsystemParameterService;
import com.cytelin.v21.star2.service.banking.IBankingService;
import com.cytelin.v21.star2.service.logon.ILogonService;
import com.cytelin.v21.star2.service.monetarysession.IMonetarySessionService;
import com.cytelin.v21.star2.service.paymentmedia.IPaymentMediaService;
import com.cytelin.v21.star2.service.reason.IReasonService;
import com.cytelin.v21.star2.service.repository.IMonetaryRepositoryService;
import com.cytelin.v21.star2.service.sessionmedia.ISessionMediaService;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Banking as the web app joins it: a deposit of cash is prepared from store 0001's safe (retrieve the
 * bankable media, type a value, bag reference, the reason for the difference, confirm) and then collected. Needs MariaDB with db/setup.sh
 * loaded and the safe session open (as the cash office session tests leave it).
 */
public class PrepareAndCollectBankingActionsTest {

    private static ClassPathXmlApplicationContext context;
    /**
     * Plain JDBC over the application's own dataSource bean, used to check the rows the actions
     * wrote without going through the services.
     */
    private static JdbcTemplate db;
    /**
     * The logged-on MANAGER with 0001 as the logged-on organisation; each action is handed this
     * user, and the SQL checks filter on 0001 to match.
     */
    private static IUser user;

    @BeforeClass
    public static void startContext() {
        // Loads the application's Spring configuration files, including the local data access
        // context whose dataSource bean feeds the JdbcTemplate below.
        context = new ClassPathXmlApplicationContext(new String[] {
                "conf/applicationContext.xml", "conf/applicationContext-configuration.xml",
                "conf/dataAccessContext-local.xml", "conf/spring/applicationContext-dao.xml",
                "conf/spring/applicationContext-domain.xml", "conf/spring/applicationContext-manager.xml",
                "conf/spring/applicationContext-service.xml" });
        db = new JdbcTemplate((javax.sql.DataSource) context.getBean("dataSource"));
        // Logs on with the MANAGER credentials, then picks organisation 0001 from the user's own
        // organisations as the logged-on one, which prepare uses when it fetches the safes.
        user = ((ILogonService) ObjectFactory.getInstance().getInstance(ILogonService.class)).logonUser("MANAGER", "manager");
        user.setLoggedOnOrgainsation(user.getOrganisation("0001").getOrganisation());
        // The actions look up their locale and texts through the XWork ActionContext, so a session
        // map holding the UK locale under the framework's i18n key is installed and the
        // ApplicationResources bundle is registered.
        Map<String, Object> session = new HashMap<String, Object>();
        session.put("WW_TRANS_I18N_LOCALE", Locale.UK);
        com.opensymphony.xwork2.ActionContext.getContext().setSession(session);
        com.opensymphony.xwork2.util.LocalizedTextUtil.addDefaultResourceBundle("ApplicationResources");
    }

    @AfterClass
    public static void stopContext() {
        // Runs once after the only test; no database rows are removed here, so the collected
        // deposit stays in SESSION_EVENT.
        context.close();
    }

    /**
     * Looks a service up through the application's ObjectFactory; the caller casts the result to
     * the interface it asked for.
     */
    private static Object bean(Class<?> type) {
        return ObjectFactory.getInstance().getInstance(type);
    }

    /**
     * Wires a multi-safe action the way the web app does before execute: shared store, user, the
     * PREPAREBANKING scope under which the steps store and read their state, and safe repository 2
     * as the selected safe. The safe list is fetched with the action's own session event and
     * stored under the multi-safe key each time, so every action finds it in the store.
     */
    private static <A extends MultiSafeAction> A prepare(A action, SessionStore store) {
        action.setSessionStore(store);
        action.setUser(user);
        action.setScope("PREPAREBANKING");
        action.setSelectedSafeRepository("2");
        store.store(IMultiSafeAware.SAFE_LIST_KEY, IMultiSafeAware.SAFE_LIST_SCOPE,
                ((IMonetaryRepositoryService) bean(IMonetaryRepositoryService.class)).fetchAllSafes(user.getLoggedOnOrganisation(), action.getSessionEvent()));
        return action;
    }

    /** The number of deposits of the bag waiting for collection. */
    private static int waiting(String bag) {
        // Counts store 0001's type 'W' events whose reference is the bag. The test expects 1 after
        // confirm and 0 after collect, so the bag reference must be unique to the run.
        return db.queryForInt("SELECT COUNT(*) FROM SESSION_EVENT WHERE SEVT_ORGU_CODE = '0001' AND SEVT_EVENT_TYPE = 'W'"
                + " AND SEVT_REFERENCE = ?", new Object[] { bag });
    }

    @Test
    public void cashDepositIsPreparedAndCollected() {
        // A bag reference unique to this run: T followed by the current milliseconds modulo
        // 100000000, with leading zeros dropped; e.g. 1700000123456 gives T123456.
        String bag = "T" + System.currentTimeMillis() % 100000000;
        SessionStore store = new SessionStore();

        // First step: lists the safe's bankable payment media into the store, and Cash must be the
        // first displayer.
        RetrieveBankingPaymentMediasAction medias = prepare(new RetrieveBankingPaymentMediasAction(
                (IPaymentMediaService) bean(IPaymentMediaService.class), (IMonetarySessionService) bean(IMonetarySessionService.class),
                (ISessionMediaService) bean(ISessionMediaService.class)), store);
        assertEquals("success", medias.execute());
        assertEquals("Cash", medias.getPaymentMediaDisplayers().iterator().next().getPaymentMedia().getName());
        // Types 7.50 into the value field of the row keyed 1; the saved media row is later looked
        // up as PAYM_ID 1.
        medias.updateRowValueForField("1", "7.50", "value");

        // Reads the typed values from the shared store; Next with the bag reference set is what
        // moves the deposit on.
        PrepareBankableTendersAction tenders = prepare(new PrepareBankableTendersAction(
                (IApplicationSubsystemParameterService) bean(IApplicationSubsystemParameterService.class)), store);
        tenders.setBagReference(bag);
        tenders.setNextButton("Next");
        // 7.50 of what the safe holds: a difference, and store 0001 asks for its reason
        assertEquals("bankingDifferences", tenders.execute());

        // Only needed because the tenders step answered bankingDifferences; reason 3301 is kept in
        // the store for the confirm step, which writes it onto the event.
        BankingDifferencesReasonCaptureAction reason = prepare(new BankingDifferencesReasonCaptureAction(
                (IReasonService) bean(IReasonService.class)), store);
        reason.setReasonCode("3301");
        reason.setNextButton("Next");
        assertEquals("success", reason.execute());

        // Confirm saves the deposit: one waiting event with the bag as reference, reason 3301, and
        // a media value of -7.50, the negative of the typed 7.50.
        ConfirmPreparedBankingAction confirm = prepare(new ConfirmPreparedBankingAction(
                (IReasonService) bean(IReasonService.class), (IBankingService) bean(IBankingService.class)), store);
        confirm.setSaveButton("Confirm");
        assertEquals("next", confirm.execute());
        assertEquals(1, waiting(bag));
        assertEquals("3301", db.queryForObject("SELECT SEVT_RESN_CODE FROM SESSION_EVENT WHERE SEVT_REFERENCE = ?", new Object[] { bag }, String.class));
        assertEquals(new BigDecimal("-7.50"), db.queryForObject("SELECT M.SMED_MEDIA_VALUE FROM SESSION_MEDIA M JOIN SESSION_EVENT E"
                + " ON E.SEVT_ORGU_CODE = M.SMED_ORGU_CODE AND E.SEVT_SESSION_NUMBER = M.SMED_SESSION_NUMBER AND E.SEVT_SEQ_NUMBER = M.SMED_SEQ_NUMBER"
                + " WHERE E.SEVT_REFERENCE = ? AND M.PAYM_ID = 1", new Object[] { bag }, BigDecimal.class));

        // the summary and its pay-in slip page
        SummaryPreparedBankingAction summary = prepare(new SummaryPreparedBankingAction((IReasonService) bean(IReasonService.class)), store);
        assertEquals("success", summary.execute());
        // Wired by hand with only store, user and scope, and no safe selection. It reads the
        // prepared deposit from the shared store, so its bag, totals and first media must match
        // what the summary shows.
        PrepareBankingPrintAction slip = new PrepareBankingPrintAction();
        slip.setSessionStore(store);
        slip.setUser(user);
        slip.setScope("PREPAREBANKING");
        assertEquals("success", slip.execute());
        assertEquals(bag, slip.getBagReference());
        assertEquals(summary.getTotalsMedia(), slip.getTotals());
        assertEquals("Cash", slip.getPaymentMediaDisplayers().iterator().next().getPaymentMedia().getName());

        // Collection uses a new, empty store with no scope or safe set, so what it lists comes
        // through the banking service rather than from the preparing steps' store.
        SessionStore collectStore = new SessionStore();
        RetrieveBankableMediasAction bankable = new RetrieveBankableMediasAction((IBankingService) bean(IBankingService.class));
        bankable.setSessionStore(collectStore);
        bankable.setUser(user);
        assertEquals("success", bankable.execute());

        CollectBankableMediaAction collect = new CollectBankableMediaAction((IBankingService) bean(IBankingService.class));
        collect.setSessionStore(collectStore);
        collect.setUser(user);
        collect.setSaveButton("Collect");
        // Collect answers summary and takes the deposit off the waiting list; the zero count
        // relies on the bag being unique to this run.
        assertEquals("summary", collect.execute());
        assertEquals(0, waiting(bag));
    }
}
