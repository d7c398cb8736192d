/*
 * Drives the end-session actions against a live Spring context and database to end a till session
 * of store 0001. The test logs on, opens T01 from the first safe only when it is openable, and
 * reads the session number of T01's status-2 session from CASH_SESSION. Three actions then share
 * one `SessionStore` in the ENDSESSION scope: the list loads sessions and records the tick,
 * validate checks the selection, and process ends it. The run ends by checking that the session
 * moved to status 3.
 */
package com.cytelin.v21.star2.application.cashoffice.action;

import static org.junit.Assert.assertEquals;

import com.cytelin.v21.star2.application.cashoffice.action.endsession.ProcessSessionsToEndAction;
import com.cytelin.v21.star2.application.cashoffice.action.endsession.RetrieveSessionsToEndAction;
import com.cytelin.v21.star2.application.cashoffice.action.endsession.ValidateSessionsToEndAction;
import com.cytelin.v21.star2.application.common.action.display.MonetarySessionDisplayer;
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

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * End sessions as the web app joins them: the sessions list, a tick (JSON-RPC), validate and
 * process end store 0001's closed till session T01. Needs MariaDB with db/setup.sh loaded.
 */
public class EndSessionActionsTest {

    /**
     * Built once for the class; only the dataSource and the services fetched through
     * `ObjectFactory` are used.
     */
    private static ClassPathXmlApplicationContext context;

    @BeforeClass
    public static void startContext() {
        context = new ClassPathXmlApplicationContext(new String[] {
                "conf/applicationContext.xml", "conf/applicationContext-configuration.xml",
                "conf/dataAccessContext-local.xml", "conf/spring/applicationContext-dao.xml",
                "conf/spring/applicationContext-domain.xml", "conf/spring/applicationContext-manager.xml",
                "conf/spring/applicationContext-service.xml" });
    }

    @AfterClass
    public static void stopContext() {
        context.close();
    }

    @Test
    public void aClosedTillSessionIsEnded() {
        // A plain `JdbcTemplate` over the context's dataSource, used to find the session and check
        // its status.
        JdbcTemplate db = new JdbcTemplate((javax.sql.DataSource) context.getBean("dataSource"));
        IUser user = ((ILogonService) ObjectFactory.getInstance().getInstance(ILogonService.class)).logonUser("MANAGER", "manager");
        user.setLoggedOnOrgainsation(user.getOrganisation("0001").getOrganisation());
        IOrganisationalUnit store = user.getLoggedOnOrganisation();
        IMonetaryRepositoryService repositories = (IMonetaryRepositoryService) ObjectFactory.getInstance().getInstance(IMonetaryRepositoryService.class);
        IMonetarySessionService sessions = (IMonetarySessionService) ObjectFactory.getInstance().getInstance(IMonetarySessionService.class);
        List<ISafeMonetaryRepository> safes = repositories.fetchAllSafes(store);

        // T01 gets a session from the safe unless it has one (a new session is closed until the till logs on)
        Collection<?> openable = repositories.getAllOpenableRepositories(store, null, 1);
        // When T01 already has a session nothing is opened; the query below needs exactly one T01
        // session in status 2, since `queryForObject` fails on zero or several rows.
        if (!openable.isEmpty()) {
            IMonetaryRepository till = (IMonetaryRepository) openable.iterator().next();
            till.setSessionPrepared(false);
            List<IMonetaryRepository> toOpen = new ArrayList<IMonetaryRepository>();
            toOpen.add(till);
            List<IPaymentMedia> floats = new ArrayList<IPaymentMedia>();
            floats.add(((IPaymentMediaService) ObjectFactory.getInstance().getInstance(IPaymentMediaService.class))
                    .createPaymentMedia(store, new BigDecimal("50.00"), 1));
            // The returned sessions are not used; the session number is read from the database
            // below.
            sessions.activateMonetarySession(store, safes.get(0), user, toOpen, floats);
        }
        BigDecimal number = (BigDecimal) db.queryForObject("SELECT CSES_SESSION_NUMBER FROM CASH_SESSION WHERE CSES_ORGU_CODE = '0001'"
                + " AND CSES_TILL_SHORT_DESC = 'T01' AND CSES_STATUS = 2", BigDecimal.class);

        // The list, validate and process actions share this one store, so the selection made on
        // the list reaches the later steps.
        SessionStore store1 = new SessionStore();
        RetrieveSessionsToEndAction list = new RetrieveSessionsToEndAction(sessions);
        list.setSessionStore(store1);
        list.setUser(user);
        list.setScope("ENDSESSION");
        assertEquals("success", list.execute());
        MonetarySessionDisplayer row = null;
        for (MonetarySessionDisplayer d : list.getTillSessions()) {
            // `compareTo` ignores scale where `BigDecimal.equals` does not, so a number held as 12
            // still matches 12.0; if no row matches, `row` stays null and the next line fails.
            if (d.getSessionId().compareTo(number) == 0) {
                row = d;
            }
        }
        assertEquals("Closed", row.getSessionStatus());
        // Marks the row selected, keyed by the session number as a plain string.
        list.updateRowValueForField(number.toPlainString(), "true", "selected");

        ValidateSessionsToEndAction validate = new ValidateSessionsToEndAction();
        validate.setSessionStore(store1);
        validate.setUser(user);
        validate.setScope("ENDSESSION");
        // The safe list is stored only now because validate is the step here that reads it.
        store1.store(IMultiSafeAware.SAFE_LIST_KEY, IMultiSafeAware.SAFE_LIST_SCOPE, safes);
        assertEquals("success", validate.execute());
        // The one ticked till session is the one put up for confirmation.
        assertEquals(1, validate.getConfirmEndingOfTillSession().size());

        ProcessSessionsToEndAction process = new ProcessSessionsToEndAction(sessions);
        process.setSessionStore(store1);
        process.setUser(user);
        process.setScope("ENDSESSION");
        assertEquals("success", process.execute());
        // Exactly one till session is ended, and its status in CASH_SESSION becomes 3.
        assertEquals(1, process.getEndedTillSessions().size());
        assertEquals(3, db.queryForInt("SELECT CSES_STATUS FROM CASH_SESSION WHERE CSES_ORGU_CODE = '0001' AND CSES_SESSION_NUMBER = ?",
                new Object[] { number }));
    }
}
