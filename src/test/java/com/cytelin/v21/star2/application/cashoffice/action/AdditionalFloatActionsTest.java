/*
 * Runs the additional float flow through its XWork actions against a live Spring context. The test
 * logs on, closes any open T01 session, and opens a fresh till session with a 50.00 float. It then
 * runs the view, validate, confirm and process actions in that order. All of them share one
 * SessionStore under the same scope, so each step reads what the one before it left. The outlet's
 * float entry setting is changed only for the test and set back in finally.
 */
package com.cytelin.v21.star2.application.cashoffice.action;

import static org.junit.Assert.assertEquals;

import com.cytelin.v21.star2.application.cashoffice.action.additionalfloat.ConfirmAdditionalFloatAction;
import com.cytelin.v21.star2.application.cashoffice.action.additionalfloat.ProcessSelectedAdditionaFloatsAction;
import com.cytelin.v21.star2.application.cashoffice.action.additionalfloat.ValidateAdditionalFloatAction;
import com.cytelin.v21.star2.application.cashoffice.action.additionalfloat.ViewAdditionalFloatAction;
import com.cytelin.v21.star2.application.common.action.BaseSessionAction;
import com.cytelin.v21.star2.application.common.action.multisafe.IMultiSafeAware;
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
 * Additional float as the web app joins the actions (scope ADDITIONALFLOAT): 20.00 more float from the safe
 * into store 0001's open till session T01, entered as a total (float entry 49001, set for the test).
 */
public class AdditionalFloatActionsTest {

    /**
     * Built once per class and closed in stopContext.
     */
    private static ClassPathXmlApplicationContext context;
    private static JdbcTemplate db;
    private IUser user;
    /**
     * JUnit makes a new instance for each test, so each test starts with an empty store. Within a
     * test, the store carries data from one action to the next.
     */
    private SessionStore store = new SessionStore();

    @BeforeClass
    public static void startContext() {
        context = new ClassPathXmlApplicationContext(new String[] {
                "conf/applicationContext.xml", "conf/applicationContext-configuration.xml",
                "conf/dataAccessContext-local.xml", "conf/spring/applicationContext-dao.xml",
                "conf/spring/applicationContext-domain.xml", "conf/spring/applicationContext-manager.xml",
                "conf/spring/applicationContext-service.xml" });
        // The SQL set-up and checks run on the context's dataSource bean.
        db = new JdbcTemplate((javax.sql.DataSource) context.getBean("dataSource"));
        ActionContext action = new ActionContext(new HashMap<String, Object>());
        HashMap<String, Object> session = new HashMap<String, Object>();
        // Stored under the session key XWork's i18n uses for the locale, so the actions' text
        // lookups resolve in UK English.
        session.put("WW_TRANS_I18N_LOCALE", Locale.UK);
        action.setSession(session);
        action.setValueStack(ValueStackFactory.getFactory().createValueStack());
        // ActionContext is thread-local. Setting it once in @BeforeClass assumes the tests run on
        // the same thread.
        ActionContext.setContext(action);
        LocalizedTextUtil.addDefaultResourceBundle("ApplicationResources");
    }

    @AfterClass
    public static void stopContext() {
        context.close();
    }

    /**
     * Reads the user field when it is called, so it must be used only after the test has logged
     * on.
     */
    private <A extends BaseSessionAction> A join(A action) {
        action.setSessionStore(store);
        action.setUser(user);
        action.setScope("ADDITIONALFLOAT");
        return action;
    }

    @Test
    public void anAdditionalFloatGoesFromTheSafeIntoTheTillSession() {
        // The setting is changed before the try. finally writes 0, whatever the value was before
        // the test.
        db.update("UPDATE OUTLET SET OUTL_FLOAT_ENTRY_CONST = 49001 WHERE OUTL_ID = 1");
        try {
            user = ((ILogonService) ObjectFactory.getInstance().getInstance(ILogonService.class)).logonUser("MANAGER", "manager");
            // Store 0001 becomes the logged-on organisation, which every later service and action
            // call uses.
            user.setLoggedOnOrgainsation(user.getOrganisation("0001").getOrganisation());
            IOrganisationalUnit org = user.getLoggedOnOrganisation();
            IMonetaryRepositoryService repositories = (IMonetaryRepositoryService) ObjectFactory.getInstance().getInstance(IMonetaryRepositoryService.class);
            IMonetarySessionService sessions = (IMonetarySessionService) ObjectFactory.getInstance().getInstance(IMonetarySessionService.class);
            IPaymentMediaService media = (IPaymentMediaService) ObjectFactory.getInstance().getInstance(IPaymentMediaService.class);
            List<ISafeMonetaryRepository> safes = repositories.fetchAllSafes(org);
            // The safe list and the selected first safe are stored under the multi-safe scope,
            // where the actions look for them.
            store.store(IMultiSafeAware.SAFE_LIST_KEY, IMultiSafeAware.SAFE_LIST_SCOPE, safes);
            store.store("SELECTED_SAFE", IMultiSafeAware.SAFE_LIST_SCOPE, safes.get(0));
            // Moves any T01 session in status 1, 2 or 3 to status 4, so that a fresh session can
            // be activated on the till below.
            db.update("UPDATE CASH_SESSION SET CSES_STATUS = 4 WHERE CSES_ORGU_CODE = '0001' AND CSES_TILL_SHORT_DESC = 'T01' AND CSES_STATUS IN (1, 2, 3)");
            // Takes the first openable repository returned for the organisation.
            IMonetaryRepository till = (IMonetaryRepository) repositories.getAllOpenableRepositories(org, null, 1).iterator().next();
            till.setSessionPrepared(false);
            List<IMonetaryRepository> toOpen = new ArrayList<IMonetaryRepository>();
            toOpen.add(till);
            List<IPaymentMedia> floats = new ArrayList<IPaymentMedia>();
            // This 50.00 is the opening float of payment media number 1. It is sequence 1 of the
            // session's events, so the additional float lands on sequence 2.
            floats.add(media.createPaymentMedia(org, new BigDecimal("50.00"), 1));
            // The session number of the single activated session keys the row that is updated
            // next.
            BigDecimal number = sessions.activateMonetarySession(org, safes.get(0), user, toOpen, floats).get(0).getSessionNumber();

            ViewAdditionalFloatAction list = join(new ViewAdditionalFloatAction(sessions));
            assertEquals("success", list.execute());
            // toPlainString gives the row key without exponent notation, matching the key the view
            // action listed. The 20.00 goes into that row's overrideFloatValue.
            list.updateRowValueForField(number.toPlainString(), "20.00", "overrideFloatValue");
            assertEquals("success", join(new ValidateAdditionalFloatAction()).execute());
            ConfirmAdditionalFloatAction confirm = join(new ConfirmAdditionalFloatAction());
            assertEquals("success", confirm.execute());
            ProcessSelectedAdditionaFloatsAction process = join(new ProcessSelectedAdditionaFloatsAction(sessions, media));
            assertEquals("success", process.execute());
            // BigDecimal.equals is scale-sensitive, so the total must come back as 20.00 with two
            // decimals, not 20.
            assertEquals(new BigDecimal("20.00"), process.getTotalFloatValue());
            // the till session's second float event holds the 20.00 (kept out of the reconciliation, as the opening float)
            assertEquals(new BigDecimal("20.00"), db.queryForObject("SELECT M.SMED_MEDIA_VALUE FROM SESSION_EVENT E JOIN SESSION_MEDIA M"
                    + " ON M.SMED_ORGU_CODE = E.SEVT_ORGU_CODE AND M.SMED_SESSION_NUMBER = E.SEVT_SESSION_NUMBER AND M.SMED_SEQ_NUMBER = E.SEVT_SEQ_NUMBER"
                    + " WHERE E.SEVT_ORGU_CODE = '0001' AND E.SEVT_SESSION_NUMBER = ? AND E.SEVT_SEQ_NUMBER = 2 AND E.SEVT_EVENT_TYPE = 'X'",
                    new Object[] { number }, BigDecimal.class));
        } finally {
            // Runs even when an assertion fails, so later tests see the float entry setting as 0.
            db.update("UPDATE OUTLET SET OUTL_FLOAT_ENTRY_CONST = 0 WHERE OUTL_ID = 1");
        }
    }
}
