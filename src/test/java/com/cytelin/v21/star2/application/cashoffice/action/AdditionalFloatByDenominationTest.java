/*
 * Runs the additional float flow with the cash counted by denomination. For the test, the media
 * type's declaration setting is switched so that the new session row is not entered by total. The
 * row's cash media is opened, quantity 2 is entered on denomination row 3211, and Next returns to
 * the float list. There the row's override value now reads 20.00, and validate, confirm and
 * process follow. The checks cover the till's float event and the detail row on the safe's latest
 * event. The setting is set back in finally.
 */
package com.cytelin.v21.star2.application.cashoffice.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.cytelin.v21.star2.application.cashoffice.action.additionalfloat.AFMonetarySessionDisplayer;
import com.cytelin.v21.star2.application.cashoffice.action.additionalfloat.AFProcessSelectedMediaTypeAction;
import com.cytelin.v21.star2.application.cashoffice.action.additionalfloat.ConfirmAdditionalFloatAction;
import com.cytelin.v21.star2.application.cashoffice.action.additionalfloat.ProcessSelectedAdditionaFloatsAction;
import com.cytelin.v21.star2.application.cashoffice.action.additionalfloat.RetrievePaymentMediaForAFAction;
import com.cytelin.v21.star2.application.cashoffice.action.additionalfloat.ValidateAdditionalFloatAction;
import com.cytelin.v21.star2.application.cashoffice.action.additionalfloat.ViewAdditionalFloatAction;
import com.cytelin.v21.star2.application.common.action.BaseSessionAction;
import com.cytelin.v21.star2.application.common.action.multisafe.IMultiSafeAware;
import com.cytelin.v21.star2.application.common.action.paymentmedias.ProcessChequeAction;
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
 * Additional float counted by denomination, as store 0001 is seeded (float entry other than 49001): the till
 * session's cash (media number 1) is counted on its media and denomination pages (2 x 10 pounds) and the 20.00
 * goes from the safe into the session with its denomination detail. Cash is declared by denomination for the
 * test (the seed declares it by value; set back after). Needs MariaDB with db/setup.sh loaded.
 */
public class AdditionalFloatByDenominationTest {

    /**
     * Built once per class and closed after the class.
     */
    private static ClassPathXmlApplicationContext context;
    private static JdbcTemplate db;
    private IUser user;
    /**
     * Makes one store per test instance. It carries the displayer row, the chosen media and the
     * counts from one action to the next.
     */
    private SessionStore store = new SessionStore();

    @BeforeClass
    public static void startContext() {
        // Uses the same configuration files as the by-total test, so both work against the same
        // beans and database.
        context = new ClassPathXmlApplicationContext(new String[] {
                "conf/applicationContext.xml", "conf/applicationContext-configuration.xml",
                "conf/dataAccessContext-local.xml", "conf/spring/applicationContext-dao.xml",
                "conf/spring/applicationContext-domain.xml", "conf/spring/applicationContext-manager.xml",
                "conf/spring/applicationContext-service.xml" });
        db = new JdbcTemplate((javax.sql.DataSource) context.getBean("dataSource"));
        ActionContext action = new ActionContext(new HashMap<String, Object>());
        HashMap<String, Object> session = new HashMap<String, Object>();
        session.put("WW_TRANS_I18N_LOCALE", Locale.UK);
        action.setSession(session);
        action.setValueStack(ValueStackFactory.getFactory().createValueStack());
        // Sets a thread-local context with a UK locale and a value stack that the actions need
        // when they run outside a web request.
        ActionContext.setContext(action);
        LocalizedTextUtil.addDefaultResourceBundle("ApplicationResources");
    }

    @AfterClass
    public static void stopContext() {
        context.close();
    }

    /**
     * Gives every action the same store, user and scope. It must be called only after user is set.
     */
    private <A extends BaseSessionAction> A join(A action) {
        action.setSessionStore(store);
        action.setUser(user);
        action.setScope("ADDITIONALFLOAT");
        return action;
    }

    @Test
    public void anAdditionalFloatCountedByDenominationGoesIntoTheTillSession() {
        // Switches the cash media type's declaration setting before the try. finally writes 52001,
        // whatever the value was before the test.
        db.update("UPDATE MEDIA_TYPE SET MEDT_DECLARATION_VALC_ID = 52003 WHERE MEDT_ID = 1");
        try {
            user = ((ILogonService) ObjectFactory.getInstance().getInstance(ILogonService.class)).logonUser("MANAGER", "manager");
            user.setLoggedOnOrgainsation(user.getOrganisation("0001").getOrganisation());
            IOrganisationalUnit org = user.getLoggedOnOrganisation();
            IMonetaryRepositoryService repositories = (IMonetaryRepositoryService) ObjectFactory.getInstance().getInstance(IMonetaryRepositoryService.class);
            IMonetarySessionService sessions = (IMonetarySessionService) ObjectFactory.getInstance().getInstance(IMonetarySessionService.class);
            IPaymentMediaService media = (IPaymentMediaService) ObjectFactory.getInstance().getInstance(IPaymentMediaService.class);
            List<ISafeMonetaryRepository> safes = repositories.fetchAllSafes(org);
            store.store(IMultiSafeAware.SAFE_LIST_KEY, IMultiSafeAware.SAFE_LIST_SCOPE, safes);
            store.store("SELECTED_SAFE", IMultiSafeAware.SAFE_LIST_SCOPE, safes.get(0));
            // Moves any open T01 session in store 0001 to status 4, so that a new session can be
            // activated on the till.
            db.update("UPDATE CASH_SESSION SET CSES_STATUS = 4 WHERE CSES_ORGU_CODE = '0001' AND CSES_TILL_SHORT_DESC = 'T01' AND CSES_STATUS IN (1, 2, 3)");
            IMonetaryRepository till = (IMonetaryRepository) repositories.getAllOpenableRepositories(org, null, 1).iterator().next();
            till.setSessionPrepared(false);
            List<IMonetaryRepository> toOpen = new ArrayList<IMonetaryRepository>();
            toOpen.add(till);
            List<IPaymentMedia> floats = new ArrayList<IPaymentMedia>();
            floats.add(media.createPaymentMedia(org, new BigDecimal("50.00"), 1));
            // Opens the session with a 50.00 float on media number 1. Its number picks the
            // displayer row below.
            BigDecimal number = sessions.activateMonetarySession(org, safes.get(0), user, toOpen, floats).get(0).getSessionNumber();

            ViewAdditionalFloatAction list = join(new ViewAdditionalFloatAction(sessions));
            assertEquals("success", list.execute());
            AFMonetarySessionDisplayer row = null;
            // compareTo ignores scale, so 5 and 5.0 would match where equals would not. If there
            // were several matches, the loop would keep the last one.
            for (AFMonetarySessionDisplayer d : list.getTillSessionsDisplayers()) {
                if (d.getSessionId().compareTo(number) == 0) {
                    row = d;
                }
            }
            assertNotNull(row);
            // The row is not entered by total, because of the declaration setting changed at the
            // start. That is why it offers the count pages.
            assertEquals(false, row.isEntryByTotalValue());

            // the row's Count link (CashSessionInterceptor hands the session of sessionID to the action)
            RetrievePaymentMediaForAFAction medias = join(new RetrievePaymentMediaForAFAction(media, sessions,
                    (ISessionMediaService) ObjectFactory.getInstance().getInstance(ISessionMediaService.class)));
            // The row found above is handed straight to the action, as the interceptor would do
            // for the row's Count link.
            medias.setCashSessionDisplayer(row);
            assertEquals("success", medias.execute());
            // Takes the id of the first payment media displayed, which the test treats as the cash
            // media.
            String cash = medias.getPaymentMediaDisplayers().iterator().next().getPaymentMedia().getId();
            AFProcessSelectedMediaTypeAction count = join(new AFProcessSelectedMediaTypeAction());
            count.setPaymentID(cash);
            // The "cash" result is the one that leads to the denomination page.
            assertEquals("cash", count.execute());
            count.updateRowValueForField("3211", "2", "quantity");
            ProcessChequeAction next = join(new ProcessChequeAction());
            // With the Next button set, the action returns "next", which leads back to the float
            // list.
            next.setNextButton("Next");
            assertEquals("next", next.execute());

            ViewAdditionalFloatAction back = join(new ViewAdditionalFloatAction(sessions));
            assertEquals("success", back.execute());
            // Reads the displayer obtained before counting, so the counted total reaches that same
            // object through the store. compareTo makes the check independent of scale.
            assertEquals(0, new BigDecimal("20.00").compareTo(row.getOverrideFloatValue()));
            assertEquals("success", join(new ValidateAdditionalFloatAction()).execute());
            assertEquals("success", join(new ConfirmAdditionalFloatAction()).execute());
            ProcessSelectedAdditionaFloatsAction process = join(new ProcessSelectedAdditionaFloatsAction(sessions, media));
            assertEquals("success", process.execute());
            // equals here requires scale 2 in the total.
            assertEquals(new BigDecimal("20.00"), process.getTotalFloatValue());
            // the till session's float event after the opening one holds the 20.00 cash; the safe's transfer out carries the
            // 10 pounds count as its detail
            assertEquals(new BigDecimal("20.00"), db.queryForObject("SELECT M.SMED_MEDIA_VALUE FROM SESSION_EVENT E JOIN SESSION_MEDIA M"
                    + " ON M.SMED_ORGU_CODE = E.SEVT_ORGU_CODE AND M.SMED_SESSION_NUMBER = E.SEVT_SESSION_NUMBER AND M.SMED_SEQ_NUMBER = E.SEVT_SEQ_NUMBER"
                    + " WHERE E.SEVT_ORGU_CODE = '0001' AND E.SEVT_SESSION_NUMBER = ? AND E.SEVT_SEQ_NUMBER = 2 AND E.SEVT_EVENT_TYPE = 'X'",
                    new Object[] { number }, BigDecimal.class));
            // The safe's current session number. The check below reads the latest event in that
            // session.
            BigDecimal safeSession = sessions.getSafeSession(org, safes.get(0)).getSessionNumber();
            // Takes the safe session's highest-sequence event, with its media row and the detail
            // row numbered 3211. The row map's values follow the select order. Expected are event
            // type T, media value -20.00 leaving the safe, and detail value 20.00 carrying the
            // count.
            assertEquals("[T, -20.00, 20.00]", ((java.util.Map<?, ?>) db.queryForList("SELECT E.SEVT_EVENT_TYPE, M.SMED_MEDIA_VALUE, D.SDET_DETAIL_VALUE"
                    + " FROM SESSION_EVENT E JOIN SESSION_MEDIA M ON M.SMED_ORGU_CODE = E.SEVT_ORGU_CODE AND M.SMED_SESSION_NUMBER = E.SEVT_SESSION_NUMBER"
                    + " AND M.SMED_SEQ_NUMBER = E.SEVT_SEQ_NUMBER JOIN SESSION_DETAIL D ON D.SDET_ORGU_CODE = M.SMED_ORGU_CODE"
                    + " AND D.SDET_SESSION_NUMBER = M.SMED_SESSION_NUMBER AND D.SDET_SEQ_NUMBER = M.SMED_SEQ_NUMBER AND D.PAYM_ID = M.PAYM_ID"
                    + " AND D.SDET_DETAIL_NUMBER = 3211 WHERE E.SEVT_ORGU_CODE = '0001' AND E.SEVT_SESSION_NUMBER = ?"
                    + " ORDER BY E.SEVT_SEQ_NUMBER DESC LIMIT 1", new Object[] { safeSession }).get(0)).values().toString());
        } finally {
            // Runs even when an assertion fails, so later tests see the seeded declaration setting
            // again.
            db.update("UPDATE MEDIA_TYPE SET MEDT_DECLARATION_VALC_ID = 52001 WHERE MEDT_ID = 1");
        }
    }
}
