/*
 * Drives the pickup actions against a live Spring context and database, moving cash or cheques
 * from an open till session into the safe. `openTill` opens T01 with a 50.00 float and selects it
 * on the pickup list. It stores the safe list, the selected safe and the chosen row in the shared
 * `SessionStore`, then loads the media page. The tests edit rows through `count`, and may take the
 * cheque pages, before `perform` runs summary, confirm and pickup in that order. The checks then
 * read SESSION_EVENT, SESSION_MEDIA and SESSION_DETAIL through `picked` and direct queries. Every
 * action goes through `join`, so all of them see one store, one user and the PICKUP scope.
 */
package com.cytelin.v21.star2.application.cashoffice.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.cytelin.v21.star2.application.cashoffice.action.pickup.ConfirmPickupAction;
import com.cytelin.v21.star2.application.cashoffice.action.pickup.PerformPickupAction;
import com.cytelin.v21.star2.application.cashoffice.action.pickup.RetrieveSessionsForPickup;
import com.cytelin.v21.star2.application.cashoffice.action.pickup.SummaryPickupAction;
import com.cytelin.v21.star2.application.common.action.BaseSessionAction;
import com.cytelin.v21.star2.application.common.action.display.MonetarySessionDisplayer;
import com.cytelin.v21.star2.application.common.action.display.PickupSessionDisplayer;
import com.cytelin.v21.star2.application.common.action.multisafe.IMultiSafeAware;
import com.cytelin.v21.star2.application.common.action.multisafe.MultiSafeAction;
import com.cytelin.v21.star2.application.common.action.paymentmedias.ProcessChequeAction;
import com.cytelin.v21.star2.application.common.action.paymentmedias.ProcessSelectedMediaTypeAction;
import com.cytelin.v21.star2.application.common.action.paymentmedias.RetrievePaymentMediaForSessionAction;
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
 * Pickup as the web app joins the actions (scope PICKUP, pmType Pickup): 20.00 cash, or a cheque typed on the
 * Cheques page, is taken from store 0001's open till session T01 (opened with 50.00) into the safe. Needs MariaDB with db/setup.sh loaded.
 */
public class PickupActionsTest {

    /**
     * Built once for the class, together with the thread-local `ActionContext` that all tests then
     * share.
     */
    private static ClassPathXmlApplicationContext context;
    private static JdbcTemplate db;
    private IUser user;
    /**
     * Created per test instance, so each test starts with an empty store.
     */
    private SessionStore store = new SessionStore();

    @BeforeClass
    public static void startContext() {
        context = new ClassPathXmlApplicationContext(new String[] {
                "conf/applicationContext.xml", "conf/applicationContext-configuration.xml",
                "conf/dataAccessContext-local.xml", "conf/spring/applicationContext-dao.xml",
                "conf/spring/applicationContext-domain.xml", "conf/spring/applicationContext-manager.xml",
                "conf/spring/applicationContext-service.xml" });
        db = new JdbcTemplate((javax.sql.DataSource) context.getBean("dataSource"));
        // The action context is set up once here: a session map with the UK locale, a value stack
        // and the ApplicationResources bundle for the actions' text lookups.
        ActionContext action = new ActionContext(new HashMap<String, Object>());
        HashMap<String, Object> session = new HashMap<String, Object>();
        session.put("WW_TRANS_I18N_LOCALE", Locale.UK);
        action.setSession(session);
        action.setValueStack(ValueStackFactory.getFactory().createValueStack());
        ActionContext.setContext(action);
        LocalizedTextUtil.addDefaultResourceBundle("ApplicationResources");
    }

    @AfterClass
    public static void stopContext() {
        context.close();
    }

    /**
     * The scope must be PICKUP because `openTill` stores the selected row under that scope;
     * multi-safe actions also get the Pickup pmType.
     */
    private <A extends BaseSessionAction> A join(A action) {
        action.setSessionStore(store);
        action.setUser(user);
        action.setScope("PICKUP");
        if (action instanceof MultiSafeAction) {
            ((MultiSafeAction) action).setPmType("Pickup");
        }
        return action;
    }

    /**
     * Sums the media values of all events of type P on the given session; SQL SUM over no rows
     * yields null, not zero.
     */
    private BigDecimal picked(BigDecimal session) {
        return (BigDecimal) db.queryForObject("SELECT SUM(M.SMED_MEDIA_VALUE) FROM SESSION_EVENT E JOIN SESSION_MEDIA M"
                + " ON M.SMED_ORGU_CODE = E.SEVT_ORGU_CODE AND M.SMED_SESSION_NUMBER = E.SEVT_SESSION_NUMBER"
                + " AND M.SMED_SEQ_NUMBER = E.SEVT_SEQ_NUMBER WHERE E.SEVT_ORGU_CODE = '0001' AND E.SEVT_SESSION_NUMBER = ?"
                + " AND E.SEVT_EVENT_TYPE = 'P'", new Object[] { session }, BigDecimal.class);
    }

    /**
     * Set by `openTill`; `join`, `count` and the checks read them, so `openTill` must run first in
     * each test.
     */
    private IMonetarySessionService sessions;
    private IPaymentMediaService media;
    private BigDecimal number;
    /**
     * The safe's current session number, used to check the receiving side of a pickup.
     */
    private BigDecimal safeSession;

    /** T01 opened with 50.00 from the safe, picked on the pickup list, its media page shown. */
    private PickupSessionDisplayer openTill() {
        user = ((ILogonService) ObjectFactory.getInstance().getInstance(ILogonService.class)).logonUser("MANAGER", "manager");
        user.setLoggedOnOrgainsation(user.getOrganisation("0001").getOrganisation());
        IOrganisationalUnit org = user.getLoggedOnOrganisation();
        IMonetaryRepositoryService repositories = (IMonetaryRepositoryService) ObjectFactory.getInstance().getInstance(IMonetaryRepositoryService.class);
        sessions = (IMonetarySessionService) ObjectFactory.getInstance().getInstance(IMonetarySessionService.class);
        media = (IPaymentMediaService) ObjectFactory.getInstance().getInstance(IPaymentMediaService.class);
        List<ISafeMonetaryRepository> safes = repositories.fetchAllSafes(org);
        // Both the safe list and the selected safe are stored because the multi-safe actions read
        // them from the store.
        store.store(IMultiSafeAware.SAFE_LIST_KEY, IMultiSafeAware.SAFE_LIST_SCOPE, safes);
        // the store's only safe is the selected one (MultiSafeInterceptor)
        store.store("SELECTED_SAFE", IMultiSafeAware.SAFE_LIST_SCOPE, safes.get(0));
        // Retires earlier T01 sessions so that T01 can be opened again with a known 50.00 float.
        db.update("UPDATE CASH_SESSION SET CSES_STATUS = 4 WHERE CSES_ORGU_CODE = '0001' AND CSES_TILL_SHORT_DESC = 'T01' AND CSES_STATUS IN (1, 2, 3)");
        IMonetaryRepository till = (IMonetaryRepository) repositories.getAllOpenableRepositories(org, null, 1).iterator().next();
        till.setSessionPrepared(false);
        List<IMonetaryRepository> toOpen = new ArrayList<IMonetaryRepository>();
        toOpen.add(till);
        List<IPaymentMedia> floats = new ArrayList<IPaymentMedia>();
        floats.add(media.createPaymentMedia(org, new BigDecimal("50.00"), 1));
        // Takes the number of the first session opened; only one repository is in the list.
        number = sessions.activateMonetarySession(org, safes.get(0), user, toOpen, floats).get(0).getSessionNumber();
        safeSession = sessions.getSafeSession(org, safes.get(0)).getSessionNumber();

        RetrieveSessionsForPickup list = join(new RetrieveSessionsForPickup(sessions));
        assertEquals("success", list.execute());
        PickupSessionDisplayer row = null;
        // Matches by `compareTo` so a difference in scale does not miss the row; `assertNotNull`
        // below fails if the new session is not listed.
        for (PickupSessionDisplayer d : list.getTillSessionDisplayers()) {
            if (d.getSessionId().compareTo(number) == 0) {
                row = d;
            }
        }
        assertNotNull(row);
        // Later actions find the chosen session under this key in the PICKUP scope.
        store.store("PM_SELECTED_SESSION", "PICKUP", row);
        assertEquals("success", count(row).execute());
        return row;
    }

    /**
     * A new action on each call, so a row edit made through one instance relies on the rows being
     * held in the shared store.
     */
    private RetrievePaymentMediaForSessionAction count(PickupSessionDisplayer row) {
        RetrievePaymentMediaForSessionAction count = join(new RetrievePaymentMediaForSessionAction(media, sessions,
                (ISessionMediaService) ObjectFactory.getInstance().getInstance(ISessionMediaService.class)));
        count.setCashSessionDisplayer((MonetarySessionDisplayer) row);
        return count;
    }

    /** The summary, Confirm and the pickup itself; the summary's total. */
    private BigDecimal perform(PickupSessionDisplayer row) {
        SummaryPickupAction summary = join(new SummaryPickupAction());
        summary.setCashSessionDisplayer(row);
        assertEquals("success", summary.execute());
        ConfirmPickupAction confirm = join(new ConfirmPickupAction());
        confirm.setCashSessionDisplayer(row);
        assertEquals("success", confirm.execute());
        PerformPickupAction perform = join(new PerformPickupAction(sessions));
        assertEquals("next", perform.execute());
        return summary.getTotalFloatValue();
    }

    @Test
    public void cashIsPickedUpFromATillIntoTheSafe() {
        PickupSessionDisplayer row = openTill();
        // Enters 20.00 in the value field of row "1" of the media page loaded by `openTill`.
        count(row).updateRowValueForField("1", "20.00", "value");
        assertEquals(new BigDecimal("20.00"), perform(row));

        // the till's pickup event gives 20.00 up, the safe's latest event (a transfer in) takes it
        assertEquals(new BigDecimal("-20.00"), picked(number));
        // Newest safe event by sequence number, joined to its media; `values()` relies on the row
        // map keeping column order, which gives type then value.
        assertEquals("[T, 20.00]", ((java.util.Map<?, ?>) db.queryForList("SELECT E.SEVT_EVENT_TYPE, M.SMED_MEDIA_VALUE FROM SESSION_EVENT E JOIN SESSION_MEDIA M"
                + " ON M.SMED_ORGU_CODE = E.SEVT_ORGU_CODE AND M.SMED_SESSION_NUMBER = E.SEVT_SESSION_NUMBER"
                + " AND M.SMED_SEQ_NUMBER = E.SEVT_SEQ_NUMBER WHERE E.SEVT_ORGU_CODE = '0001' AND E.SEVT_SESSION_NUMBER = ?"
                + " ORDER BY E.SEVT_SEQ_NUMBER DESC LIMIT 1", new Object[] { safeSession }).get(0)).values().toString());
    }

    /** Cheques typed as a total on the tenders page only: no cheques itemised, so none of the tender's notes and coins either. */
    @Test
    public void aChequeTotalAloneItemisesNothing() {
        PickupSessionDisplayer row = openTill();
        // Quantity and value are set on the tender row itself, without opening the cheque page.
        count(row).updateRowValueForField("3211", "1", "quantity");
        count(row).updateRowValueForField("3211", "12.50", "value");
        assertEquals(new BigDecimal("12.50"), perform(row));
        assertEquals(new BigDecimal("-12.50"), picked(number));
        // A total alone writes no SESSION_DETAIL rows for the till session.
        assertEquals(0, db.queryForInt("SELECT COUNT(*) FROM SESSION_DETAIL WHERE SDET_ORGU_CODE = '0001' AND SDET_SESSION_NUMBER = ?",
                new Object[] { number }));
    }

    /** The Cheques link's page: one cheque of 12.50 typed; the till gives it up and the safe takes it, as that cheque. */
    @Test
    public void aChequeIsPickedUpAsTheChequesTyped() {
        PickupSessionDisplayer row = openTill();
        ProcessSelectedMediaTypeAction cheques = join(new ProcessSelectedMediaTypeAction());
        cheques.setPaymentID("3211");
        // This payment id leads to the cheque page, whose first line takes the 12.50.
        assertEquals("cheques", cheques.execute());
        ProcessChequeAction page = join(new ProcessChequeAction());
        assertEquals("success", page.execute());
        page.updateRowValueForField("" + page.getChequeDisplayers().iterator().next().getLineNumber(), "12.50", "value");
        ProcessChequeAction next = join(new ProcessChequeAction());
        // The Next button returns "next"; re-executing the media page afterwards folds the typed
        // cheque into the tenders.
        next.setNextButton("Next");
        assertEquals("next", next.execute());
        assertEquals("success", count(row).execute());
        assertEquals(new BigDecimal("12.50"), perform(row));

        // For each of the two sessions, takes the detail row of this payment id at that session's
        // own latest event; ordered by value, the till's -12.50 comes before the safe's 12.50.
        assertEquals("[-12.50, 12.50]", db.queryForList("SELECT SDET_DETAIL_VALUE FROM SESSION_DETAIL WHERE SDET_ORGU_CODE = '0001'"
                + " AND SDET_SESSION_NUMBER IN (?, ?) AND PAYM_ID = 3211 AND SDET_SEQ_NUMBER = (SELECT MAX(SEVT_SEQ_NUMBER)"
                + " FROM SESSION_EVENT WHERE SEVT_ORGU_CODE = '0001' AND SEVT_SESSION_NUMBER = SDET_SESSION_NUMBER)"
                + " ORDER BY SDET_DETAIL_VALUE", new Object[] { number, safeSession }, BigDecimal.class).toString());
    }
}
