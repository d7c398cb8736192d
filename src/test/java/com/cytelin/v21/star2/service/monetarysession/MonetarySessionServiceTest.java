/*
 * Opens and ends a cash session for till T01 of store 0001 through IMonetaryRepositoryService and
 * IMonetarySessionService. Each step is checked through the services and also in CASH_SESSION,
 * SESSION_MEDIA and SESSION_EVENT, via a JdbcTemplate on the dataSource bean. A second test writes
 * a finished session 3301 with two cash takings straight into the tables and checks that the
 * service reads them back as one media line of 50.00. Both tests first remove the session rows
 * they depend on: the first removes all of store 0001's, the second only those of session 3301.
 */
package com.cytelin.v21.star2.service.monetarysession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.cytelin.v21.star2.domain.monetarysession.IMonetarySession;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMedia;
import com.cytelin.v21.star2.domain.repository.IMonetaryRepository;
import com.cytelin.v21.star2.domain.repository.ISafeMonetaryRepository;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.service.logon.ILogonService;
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
 * Cash office sessions through the STAR2 Spring context and the database (MariaDB with
 * db/star2-schema.sql and db/star2-seed.sql loaded): store 0001's till T01 is opened from its safe
 * and ended, as the open-session and end-session screens do.
 */
public class MonetarySessionServiceTest {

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
    public void openATillSessionAndEndIt() {
        // Removes every session row of store 0001, child tables before CASH_SESSION, so T01 is
        // openable again and the exact counts below see only this test's rows.
        JdbcTemplate db = new JdbcTemplate((javax.sql.DataSource) context.getBean("dataSource"));
        db.update("DELETE FROM SESSION_MEDIA WHERE SMED_ORGU_CODE = '0001'");
        db.update("DELETE FROM SESSION_DETAIL WHERE SDET_ORGU_CODE = '0001'");
        db.update("DELETE FROM SESSION_EVENT WHERE SEVT_ORGU_CODE = '0001'");
        db.update("DELETE FROM CASH_SESSION WHERE CSES_ORGU_CODE = '0001'");

        IUser user = ((ILogonService) ObjectFactory.getInstance().getInstance(ILogonService.class)).logonUser("MANAGER", "manager");
        user.setLoggedOnOrgainsation(user.getOrganisation("0001").getOrganisation());
        IOrganisationalUnit store = user.getLoggedOnOrganisation();

        IMonetaryRepositoryService repositories = (IMonetaryRepositoryService) ObjectFactory.getInstance().getInstance(IMonetaryRepositoryService.class);
        IMonetarySessionService sessions = (IMonetarySessionService) ObjectFactory.getInstance().getInstance(IMonetarySessionService.class);

        // With no sessions left, T01 must be the only repository the service offers to open.
        Collection<IMonetaryRepository> inactive = repositories.getAllOpenableRepositories(store, null, 1);
        assertEquals(1, inactive.size());
        IMonetaryRepository till = inactive.iterator().next();
        assertEquals("T01", till.getRepositoryName());
        List<ISafeMonetaryRepository> safes = repositories.fetchAllSafes(store);
        assertEquals(1, safes.size());

        // a new session (not prepared) with a float of 100.00 cash from the safe, as SaveOpenSessionAction opens it
        till.setSessionPrepared(false);
        List<IMonetaryRepository> toOpen = new ArrayList<IMonetaryRepository>();
        toOpen.add(till);
        IPaymentMediaService media = (IPaymentMediaService) ObjectFactory.getInstance().getInstance(IPaymentMediaService.class);
        List<IPaymentMedia> floats = new ArrayList<IPaymentMedia>();
        // One payment media of 100.00 for the store is the float; activateMonetarySession takes it
        // from the safe passed as its second argument.
        floats.add(media.createPaymentMedia(store, new BigDecimal("100.00"), 1));
        List<IMonetarySession> opened = sessions.activateMonetarySession(store, safes.get(0), user, toOpen, floats);
        assertEquals(1, opened.size());
        IMonetarySession session = opened.get(0);
        assertNotNull(session.getSessionNumber());
        // The till's session row has status 2 once opened; ending it below moves it to 3.
        assertEquals(2, db.queryForInt("SELECT CSES_STATUS FROM CASH_SESSION WHERE CSES_ORGU_CODE = '0001' AND CSES_TILL_SHORT_DESC = 'T01'"));
        // Opening also writes one SAFE session row with status 1, and after the deletes above no
        // older SAFE row of this store can be counted.
        assertEquals(1, db.queryForInt("SELECT COUNT(*) FROM CASH_SESSION WHERE CSES_ORGU_CODE = '0001' AND CSES_TILL_SHORT_DESC = 'SAFE' AND CSES_STATUS = 1"));
        // An open till is no longer offered for opening.
        assertEquals(0, repositories.getAllOpenableRepositories(store, null, 1).size());
        // the float leaves the safe and enters the till
        assertEquals(new BigDecimal("-100.00"), db.queryForObject("SELECT CSES_VALUE FROM CASH_SESSION WHERE CSES_ORGU_CODE = '0001' AND CSES_TILL_SHORT_DESC = 'SAFE'", BigDecimal.class));
        // queryForObject needs exactly one media row for this session number, and
        // BigDecimal.equals also compares scale, so the value must come back as 100.00 with two
        // decimals.
        assertEquals(new BigDecimal("100.00"), db.queryForObject("SELECT SMED_MEDIA_VALUE FROM SESSION_MEDIA WHERE SMED_ORGU_CODE = '0001' AND SMED_SESSION_NUMBER = ?", new Object[] { session.getSessionNumber() }, BigDecimal.class));

        // the session to end is read back as the end-session screen reads it
        IMonetarySession active = sessions.getActiveSession(till);
        assertEquals(session.getSessionNumber(), active.getSessionNumber());
        List<IMonetarySession> toEnd = new ArrayList<IMonetarySession>();
        toEnd.add(active);
        // endSessions returns the sessions it ended, one here.
        List<IMonetarySession> ended = sessions.endSessions(store, user, toEnd);
        assertEquals(1, ended.size());
        assertEquals(3, db.queryForInt("SELECT CSES_STATUS FROM CASH_SESSION WHERE CSES_ORGU_CODE = '0001' AND CSES_TILL_SHORT_DESC = 'T01'"));
        // Ending fills CSES_ACTUAL_END_DATE on the till's row.
        assertEquals(1, db.queryForInt("SELECT COUNT(*) FROM CASH_SESSION WHERE CSES_ORGU_CODE = '0001' AND CSES_TILL_SHORT_DESC = 'T01' AND CSES_ACTUAL_END_DATE IS NOT NULL"));
        // One end event of type E names MANAGER as operator; queryForObject fails if there is no
        // such row or more than one.
        assertEquals("MANAGER", db.queryForObject("SELECT SEVT_OP_CODE FROM SESSION_EVENT WHERE SEVT_ORGU_CODE = '0001' AND SEVT_EVENT_TYPE = 'E'", String.class));
        // Once ended, the till has no active session.
        assertNull(sessions.getActiveSession(till));
    }

    @Test
    public void twoTakingsOfCashAreCountedOnceInTheExpectedValue() {
        JdbcTemplate db = new JdbcTemplate((javax.sql.DataSource) context.getBean("dataSource"));
        // Removes any session 3301 a failed earlier run left, so the inserts below do not meet
        // rows that already exist.
        removeSession3301(db);
        // The session row is inserted with status 3, the status the first test sees after ending a
        // session.
        db.update("INSERT INTO CASH_SESSION (CSES_COMPANY_CODE, CSES_ORGU_CODE, CSES_SESSION_NUMBER, CSES_TILL_SHORT_DESC, CSES_STATUS,"
                + " CSES_START_DATE, CSES_TRADING_DATE) VALUES ('C01', '0001', 3301, 'T01', 3, '2001-03-04 09:00:00', '2001-03-04')");
        // two takings (T) of cash: 40.00 and 10.00
        for (int seq = 1; seq <= 2; seq++) {
            // Each pass writes one taking event and one media row with the same sequence number.
            // The two media rows have the same PAYM_ID, MEDT_ID and currency and differ only in
            // sequence and value.
            db.update("INSERT INTO SESSION_EVENT (SEVT_COMPANY_CODE, SEVT_ORGU_CODE, SEVT_SESSION_NUMBER, SEVT_SEQ_NUMBER, SEVT_EVENT_TYPE,"
                    + " SEVT_EVENT_DATE, SEVT_LCOUNT) VALUES ('C01', '0001', 3301, ?, 'T', '2001-03-04 12:00:00', 1)", new Object[] { seq });
            db.update("INSERT INTO SESSION_MEDIA (SMED_COMPANY_CODE, SMED_ORGU_CODE, SMED_SESSION_NUMBER, SMED_SEQ_NUMBER, PAYM_ID, MEDT_ID,"
                    + " SMED_PAYM_CONST, SMED_MEDT_CONST, SMED_MEDIA_NUMBER, SMED_MEDIA_COUNT, SMED_MEDIA_VALUE, SMED_LEGT_CODE, SMED_LCOUNT)"
                    + " VALUES ('C01', '0001', 3301, ?, 1, 1, 1, 1, 1, 0, ?, 'GBP', 1)", new Object[] { seq, seq == 1 ? "40.00" : "10.00" });
        }
        try {
            IUser user = ((ILogonService) ObjectFactory.getInstance().getInstance(ILogonService.class)).logonUser("MANAGER", "manager");
            IOrganisationalUnit store = user.getOrganisation("0001").getOrganisation();
            IMonetarySessionService sessions = (IMonetarySessionService) ObjectFactory.getInstance().getInstance(IMonetarySessionService.class);
            IMonetarySession session = sessions.getSession(store, new BigDecimal(3301));
            List<IPaymentMedia> media = session.getSessionMedia();
            // The two media rows come back as one entry: 40.00 + 10.00 = 50.00.
            assertEquals(1, media.size());
            assertEquals("50.00", media.get(0).getValue().toPlainString());
            // The expected value is also 50.00, not 100.00, so the takings are counted once;
            // toPlainString also checks that two decimals are kept.
            assertEquals("50.00", session.getExpectedValue().toPlainString());
        } finally {
            // Cleans up even when an assertion fails.
            removeSession3301(db);
        }
    }

    /**
     * Deletes session 3301 of store 0001: media and event rows first, then the CASH_SESSION row.
     */
    private static void removeSession3301(JdbcTemplate db) {
        db.update("DELETE FROM SESSION_MEDIA WHERE SMED_ORGU_CODE = '0001' AND SMED_SESSION_NUMBER = 3301");
        db.update("DELETE FROM SESSION_EVENT WHERE SEVT_ORGU_CODE = '0001' AND SEVT_SESSION_NUMBER = 3301");
        db.update("DELETE FROM CASH_SESSION WHERE CSES_ORGU_CODE = '0001' AND CSES_SESSION_NUMBER = 3301");
    }
}
