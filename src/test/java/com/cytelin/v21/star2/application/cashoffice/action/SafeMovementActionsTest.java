/*
 * Drives each safe movement through its form, validate and process actions in the order the web
 * flow calls them. Within a test all three actions share one SessionStore, so what the form and
 * validate steps leave there is what the process step writes. The Spring context, the JDBC
 * template and the logged-on manager are built once and shared by every test. Each result is read
 * back from SESSION_MEDIA with direct SQL, so the checks assume nothing else writes to store
 * 0001's safe sessions while they run.
 */
package com.cytelin.v21.star2.application.cashoffice.action;

import static org.junit.Assert.assertEquals;

import com.cytelin.v21.star2.application.cashoffice.action.exchange.ExchangeFormAction;
import com.cytelin.v21.star2.application.cashoffice.action.exchange.ProcessExchangeAction;
import com.cytelin.v21.star2.application.cashoffice.action.exchange.ValidateExchangeAction;
import com.cytelin.v21.star2.application.cashoffice.action.payin.PayInFormAction;
import com.cytelin.v21.star2.application.cashoffice.action.payin.ProcessPayInAction;
import com.cytelin.v21.star2.application.cashoffice.action.payin.ValidatePayInAction;
import com.cytelin.v21.star2.application.cashoffice.action.payout.PayOutFormAction;
import com.cytelin.v21.star2.application.cashoffice.action.payout.ProcessPayOutAction;
import com.cytelin.v21.star2.application.cashoffice.action.payout.ValidatePayOutAction;
import com.cytelin.v21.star2.application.cashoffice.action.tendertransfer.ProcessTenderTransferAction;
import com.cytelin.v21.star2.application.cashoffice.action.tendertransfer.TenderTransferFormAction;
import com.cytelin.v21.star2.application.cashoffice.action.tendertransfer.ValidateTenderTransferAction;
import com.cytelin.v21.star2.application.common.action.multisafe.IMultiSafeAware;
import com.cytelin.v21.star2.application.common.action.multisafe.MultiSafeAction;
import com.cytelin.v21.star2.application.common.util.SessionStore;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.service.logon.ILogonService;
import com.cytelin.v21.star2.service.monetarysession.IMonetarySessionService;
import com.cytelin.v21.star2.service.paymentmedia.IPaymentMediaService;
import com.cytelin.v21.star2.service.reason.IReasonService;
import com.cytelin.v21.star2.service.repository.IMonetaryRepositoryService;

import java.math.BigDecimal;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Pay-in, pay-out, currency exchange and tender transfer as the web app joins them (form, the reason's JSON-RPC call, validate,
 * process): each moves media in or out of store 0001's safe session. Needs MariaDB with
 * db/setup.sh loaded.
 */
public class SafeMovementActionsTest {

    /**
     * Opened once before all tests and closed after them.
     */
    private static ClassPathXmlApplicationContext context;
    /**
     * Used only for the read-back queries, on the same dataSource bean the services write through.
     */
    private static JdbcTemplate db;
    /**
     * Shared by all tests and by every action that prepare wires.
     */
    private static IUser user;

    @BeforeClass
    public static void startContext() {
        // The seven files cover configuration through to services, and every ObjectFactory lookup
        // in the tests happens only after this context has started.
        context = new ClassPathXmlApplicationContext(new String[] {
                "conf/applicationContext.xml", "conf/applicationContext-configuration.xml",
                "conf/dataAccessContext-local.xml", "conf/spring/applicationContext-dao.xml",
                "conf/spring/applicationContext-domain.xml", "conf/spring/applicationContext-manager.xml",
                "conf/spring/applicationContext-service.xml" });
        db = new JdbcTemplate((javax.sql.DataSource) context.getBean("dataSource"));
        user = ((ILogonService) ObjectFactory.getInstance().getInstance(ILogonService.class)).logonUser("MANAGER", "manager");
        // Makes 0001 the logged-on organisation, which is the one prepare fetches safes for and
        // the one the SQL checks filter on.
        user.setLoggedOnOrgainsation(user.getOrganisation("0001").getOrganisation());
    }

    @AfterClass
    public static void stopContext() {
        context.close();
    }

    /**
     * Generic in the action type so callers keep the concrete class and can use its setters
     * without a cast. Store, user and scope are set before the safe list is fetched with the
     * action's own session event. Every call stores the list again under the same key and scope,
     * so the form, validate and process actions of one test all read the same list.
     */
    private static <A extends MultiSafeAction> A prepare(A action, SessionStore store, String scope) {
        action.setSessionStore(store);
        action.setUser(user);
        action.setScope(scope);
        // as MultiSafeInterceptor does: the store's safes, the only one chosen
        IMonetaryRepositoryService repositories = (IMonetaryRepositoryService) ObjectFactory.getInstance().getInstance(IMonetaryRepositoryService.class);
        store.store(IMultiSafeAware.SAFE_LIST_KEY, IMultiSafeAware.SAFE_LIST_SCOPE,
                repositories.fetchAllSafes(user.getLoggedOnOrganisation(), action.getSessionEvent()));
        return action;
    }

    /** The value of the last media movement of the safe's session. */
    private static BigDecimal lastSafeMovement() {
        // Joins each media row to its cash session, keeps store 0001's SAFE sessions, and orders
        // newest session first, then newest sequence, so LIMIT 1 returns a single row of the
        // latest event. queryForObject throws if there is no row.
        return (BigDecimal) db.queryForObject("SELECT M.SMED_MEDIA_VALUE FROM SESSION_MEDIA M JOIN CASH_SESSION S"
                + " ON S.CSES_ORGU_CODE = M.SMED_ORGU_CODE AND S.CSES_SESSION_NUMBER = M.SMED_SESSION_NUMBER"
                + " WHERE S.CSES_ORGU_CODE = '0001' AND S.CSES_TILL_SHORT_DESC = 'SAFE'"
                + " ORDER BY M.SMED_SESSION_NUMBER DESC, M.SMED_SEQ_NUMBER DESC LIMIT 1", BigDecimal.class);
    }

    @Test
    public void payInAddsCashToTheSafe() {
        IPaymentMediaService media = (IPaymentMediaService) ObjectFactory.getInstance().getInstance(IPaymentMediaService.class);
        IReasonService reasons = (IReasonService) ObjectFactory.getInstance().getInstance(IReasonService.class);
        IMonetarySessionService sessions = (IMonetarySessionService) ObjectFactory.getInstance().getInstance(IMonetarySessionService.class);
        // A new store per test, so no values entered in one test carry over into another.
        SessionStore store = new SessionStore();

        PayInFormAction form = prepare(new PayInFormAction(media, reasons), store, "PAYIN");
        assertEquals("success", form.execute());
        // The first reason must have code PI1, which ties the test to the order of the loaded
        // reasons.
        assertEquals("PI1", form.getReasonList().get(0).getCode());
        // Stands in for the page's lookup when a reason is picked. The last test leaves this call
        // out and shows that validate then returns input.
        form.dynamicUpdateRowValue("reason", form.getReasonList().get(0).getId());

        ValidatePayInAction validate = prepare(new ValidatePayInAction(media), store, "PAYIN");
        validate.setReason(form.getReasonList().get(0).getId());
        validate.setPaymentMedia("1");
        // Ids are passed as strings, as the page submits them: payment media 1 and safe repository
        // 2.
        validate.setSelectedSafeRepository("2");
        // BigDecimal.equals compares scale as well as value, so the check below needs exactly
        // 12.34 back, and 12.340 would fail.
        validate.setValue(new BigDecimal("12.34"));
        assertEquals("success", validate.execute());

        // Has no setters of its own. Everything it needs comes from what validate left in the
        // shared store.
        assertEquals("success", prepare(new ProcessPayInAction(sessions), store, "PAYIN").execute());
        assertEquals(new BigDecimal("12.34"), lastSafeMovement());
    }

    @Test
    public void payOutTakesCashFromTheSafe() {
        IPaymentMediaService media = (IPaymentMediaService) ObjectFactory.getInstance().getInstance(IPaymentMediaService.class);
        IReasonService reasons = (IReasonService) ObjectFactory.getInstance().getInstance(IReasonService.class);
        IMonetarySessionService sessions = (IMonetarySessionService) ObjectFactory.getInstance().getInstance(IMonetarySessionService.class);
        SessionStore store = new SessionStore();

        PayOutFormAction form = prepare(new PayOutFormAction(media, reasons), store, "PAYOUT");
        assertEquals("success", form.execute());
        form.dynamicUpdateRowValue("reason", form.getReasonList().get(0).getId());
        ValidatePayOutAction validate = prepare(new ValidatePayOutAction(media, sessions), store, "PAYOUT");
        validate.setReason(form.getReasonList().get(0).getId());
        validate.setPaymentMedia("1");
        validate.setSelectedSafeRepository("2");
        validate.setValue(new BigDecimal("5.00"));
        assertEquals("success", validate.execute());

        assertEquals("success", prepare(new ProcessPayOutAction(sessions), store, "PAYOUT").execute());
        // A pay-out of 5.00 is stored as a negative movement, -5.00, with the same scale.
        assertEquals(new BigDecimal("-5.00"), lastSafeMovement());
    }

    /** The media values of the last event of the safe's session, by payment media id. */
    private static java.util.Map<Integer, BigDecimal> lastSafeEventMedia() {
        // For each safe session of 0001, keeps only the rows at that session's highest sequence
        // number. Sessions come in ascending order, so a later session's value overwrites an
        // earlier one for the same media id in the map.
        java.util.Map<Integer, BigDecimal> media = new java.util.HashMap<Integer, BigDecimal>();
        for (Object o : db.queryForList("SELECT M.PAYM_ID, M.SMED_MEDIA_VALUE FROM SESSION_MEDIA M"
                + " JOIN CASH_SESSION S ON S.CSES_ORGU_CODE = M.SMED_ORGU_CODE AND S.CSES_SESSION_NUMBER = M.SMED_SESSION_NUMBER"
                + " WHERE S.CSES_ORGU_CODE = '0001' AND S.CSES_TILL_SHORT_DESC = 'SAFE' AND M.SMED_SEQ_NUMBER ="
                + " (SELECT MAX(SMED_SEQ_NUMBER) FROM SESSION_MEDIA WHERE SMED_ORGU_CODE = M.SMED_ORGU_CODE"
                + " AND SMED_SESSION_NUMBER = M.SMED_SESSION_NUMBER) ORDER BY M.SMED_SESSION_NUMBER")) {
            java.util.Map<?, ?> row = (java.util.Map<?, ?>) o;
            // Read as Number and narrowed with intValue, so the map key does not depend on the
            // column's JDBC type.
            media.put(((Number) row.get("PAYM_ID")).intValue(), (BigDecimal) row.get("SMED_MEDIA_VALUE"));
        }
        return media;
    }

    @Test
    public void exchangeTakesInOneMediaAndPaysOutAnother() {
        IPaymentMediaService media = (IPaymentMediaService) ObjectFactory.getInstance().getInstance(IPaymentMediaService.class);
        IReasonService reasons = (IReasonService) ObjectFactory.getInstance().getInstance(IReasonService.class);
        IMonetarySessionService sessions = (IMonetarySessionService) ObjectFactory.getInstance().getInstance(IMonetarySessionService.class);
        SessionStore store = new SessionStore();

        ExchangeFormAction form = prepare(new ExchangeFormAction(media, reasons), store, "EXCHANGE");
        assertEquals("success", form.execute());
        form.dynamicUpdateRowValue("reason", form.getReasonList().get(0).getId());
        ValidateExchangeAction validate = prepare(new ValidateExchangeAction(media), store, "EXCHANGE");
        validate.setReason(form.getReasonList().get(0).getId());
        // Media 3201 is taken in and media 1 is paid out.
        validate.setExchangeIn("3201");
        validate.setExchangeOut("1");
        validate.setSelectedSafeRepository("2");
        validate.setValue(new BigDecimal("20.00"));
        assertEquals("success", validate.execute());

        assertEquals("success", prepare(new ProcessExchangeAction(sessions), store, "EXCHANGE").execute());
        java.util.Map<Integer, BigDecimal> moved = lastSafeEventMedia();
        // One event holds both rows: the incoming media as +20.00 and the outgoing as -20.00.
        assertEquals(new BigDecimal("20.00"), moved.get(3201));
        assertEquals(new BigDecimal("-20.00"), moved.get(1));
    }

    @Test
    public void aRepeatedExchangeConfirmMovesNothingMore() {
        IMonetarySessionService sessions = (IMonetarySessionService) ObjectFactory.getInstance().getInstance(IMonetarySessionService.class);
        String count = "SELECT COUNT(*) FROM SESSION_MEDIA WHERE SMED_ORGU_CODE = '0001'";
        // Counts every session media row of store 0001 before the call.
        int media = db.queryForInt(count);
        // the first confirm has already removed the exchange values from the session
        assertEquals("success", prepare(new ProcessExchangeAction(sessions), new SessionStore(), "EXCHANGE").execute());
        assertEquals(media, db.queryForInt(count));
    }

    @Test
    public void tenderTransferMovesTheTenderOutOfOneSafeIntoTheOther() {
        IPaymentMediaService media = (IPaymentMediaService) ObjectFactory.getInstance().getInstance(IPaymentMediaService.class);
        IReasonService reasons = (IReasonService) ObjectFactory.getInstance().getInstance(IReasonService.class);
        IMonetarySessionService sessions = (IMonetarySessionService) ObjectFactory.getInstance().getInstance(IMonetarySessionService.class);
        SessionStore store = new SessionStore();

        TenderTransferFormAction form = prepare(new TenderTransferFormAction(media, reasons), store, "TENDERTRANSFER");
        assertEquals("success", form.execute());
        form.dynamicUpdateRowValue("reason", form.getReasonList().get(0).getId());
        ValidateTenderTransferAction validate = prepare(new ValidateTenderTransferAction(media), store, "TENDERTRANSFER");
        validate.setReason(form.getReasonList().get(0).getId());
        validate.setTender("1");
        validate.setSelectedSafeRepository("2");
        // Both safes are id 2. The test expects the last row written to be the positive 7.00.
        validate.setSelectedSafeTo("2");
        validate.setValue(new BigDecimal("7.00"));
        assertEquals("success", validate.execute());

        assertEquals("success", prepare(new ProcessTenderTransferAction(sessions), store, "TENDERTRANSFER").execute());
        assertEquals(new BigDecimal("7.00"), lastSafeMovement());
    }

    @Test
    public void tenderTransferWithAReasonNotInTheListAsksForTheReason() {
        IPaymentMediaService media = (IPaymentMediaService) ObjectFactory.getInstance().getInstance(IPaymentMediaService.class);
        IReasonService reasons = (IReasonService) ObjectFactory.getInstance().getInstance(IReasonService.class);
        SessionStore store = new SessionStore();

        TenderTransferFormAction form = prepare(new TenderTransferFormAction(media, reasons), store, "TENDERTRANSFER");
        assertEquals("success", form.execute());
        // The reason is looked up first, so the failure below comes only from the id passed next.
        form.dynamicUpdateRowValue("reason", form.getReasonList().get(0).getId());
        ValidateTenderTransferAction validate = prepare(new ValidateTenderTransferAction(media), store, "TENDERTRANSFER");
        // An id that is not in the looked-up reason list.
        validate.setReason("99999");
        validate.setTender("1");
        validate.setSelectedSafeRepository("2");
        validate.setSelectedSafeTo("2");
        validate.setValue(new BigDecimal("7.00"));
        // Validation stops with input and exactly one action error.
        assertEquals("input", validate.execute());
        assertEquals(1, validate.getActionErrors().size());
    }

    @Test
    public void payOutSubmittedBeforeTheReasonWasLookedUpShowsTheFormAgain() {
        IPaymentMediaService media = (IPaymentMediaService) ObjectFactory.getInstance().getInstance(IPaymentMediaService.class);
        IReasonService reasons = (IReasonService) ObjectFactory.getInstance().getInstance(IReasonService.class);
        IMonetarySessionService sessions = (IMonetarySessionService) ObjectFactory.getInstance().getInstance(IMonetarySessionService.class);
        SessionStore store = new SessionStore();

        PayOutFormAction form = prepare(new PayOutFormAction(media, reasons), store, "PAYOUT");
        assertEquals("success", form.execute());
        // Validate runs without the dynamicUpdateRowValue call that the other tests make after the
        // form.
        ValidatePayOutAction validate = prepare(new ValidatePayOutAction(media, sessions), store, "PAYOUT");
        validate.setReason(form.getReasonList().get(0).getId());
        validate.setPaymentMedia("1");
        validate.setSelectedSafeRepository("2");
        validate.setValue(new BigDecimal("5.00"));
        assertEquals("input", validate.execute());
    }
}
