/*
 * Ends the open till session of store 0001 through the cash office Quartz scheduler, as configured
 * in the Spring context. The test first deletes all session data of the store. It then activates
 * the store's inactive repositories with its first safe, and checks that the till session has
 * status 2. Next it fires endSessionsJob at once and polls the database until an end event
 * appears. Finally it expects status 3 for the till, an end event by QUARTZ and status 1 for the
 * safe. None of the rows it creates are removed afterwards.
 */
package com.cytelin.v21.star2.application.cashoffice.jobs;

import static org.junit.Assert.assertEquals;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.repository.IMonetaryRepository;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.service.logon.ILogonService;
import com.cytelin.v21.star2.service.monetarysession.IMonetarySessionService;
import com.cytelin.v21.star2.service.repository.IMonetaryRepositoryService;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.quartz.Scheduler;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The scheduled end of sessions through the STAR2 Spring context and the database (MariaDB with
 * db/star2-schema.sql and db/star2-seed.sql loaded): the scheduler runs the job, which finds its
 * store through the server device SERVER0001 and ends the store's offline till session as user QUARTZ.
 */
public class EndSessionsQuartzJobTest {

    private static ClassPathXmlApplicationContext context;

    @BeforeClass
    public static void startContext() {
        context = new ClassPathXmlApplicationContext(new String[] {
                "conf/applicationContext.xml", "conf/applicationContext-configuration.xml",
                "conf/dataAccessContext-local.xml", "conf/spring/applicationContext-dao.xml",
                "conf/spring/applicationContext-domain.xml", "conf/spring/applicationContext-manager.xml",
                "conf/spring/applicationContext-service.xml", "conf/spring/applicationContext-cashoffice-jobs.xml" });
    }

    @AfterClass
    public static void stopContext() {
        context.close();
    }

    @Test
    public void endsTheOfflineSessionsOfTheServersStore() throws Exception {
        // Every session row of store 0001 goes first. That lets the single-row queries for T01 and
        // SAFE below find one row each, and lets the count of 'E' events start at zero.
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
        // A mutable copy of the inactive repositories is the list handed over for opening.
        List<IMonetaryRepository> toOpen = new ArrayList<IMonetaryRepository>(repositories.getInactiveMR(store));
        // The first safe the service lists is the one the session opens through.
        sessions.activateMonetarySession(store, repositories.fetchAllSafes(store).get(0), user, toOpen, null);
        // queryForInt throws unless the query yields exactly one row, so this also checks that one
        // T01 session exists.
        assertEquals(2, db.queryForInt("SELECT CSES_STATUS FROM CASH_SESSION WHERE CSES_ORGU_CODE = '0001' AND CSES_TILL_SHORT_DESC = 'T01'"));

        // run now, as the nightly trigger runs it
        Scheduler scheduler = (Scheduler) context.getBean("cashOfficeScheduler");
        // triggerJob only schedules the job on the scheduler's own threads, which is why the loop
        // below waits for its effect.
        scheduler.triggerJob("endSessionsJob", Scheduler.DEFAULT_GROUP);
        // The loop polls at most 100 times, 100 ms apart, about 10 seconds in all. It stops as
        // soon as an end event row exists; if none ever appears, the status check below fails.
        for (int i = 0; i < 100 && db.queryForInt("SELECT COUNT(*) FROM SESSION_EVENT WHERE SEVT_ORGU_CODE = '0001' AND SEVT_EVENT_TYPE = 'E'") == 0; i++) {
            Thread.sleep(100);
        }

        assertEquals(3, db.queryForInt("SELECT CSES_STATUS FROM CASH_SESSION WHERE CSES_ORGU_CODE = '0001' AND CSES_TILL_SHORT_DESC = 'T01'"));
        // queryForObject needs exactly one 'E' event row, so exactly one session of the store must
        // have been ended.
        assertEquals("QUARTZ", db.queryForObject("SELECT SEVT_OP_CODE FROM SESSION_EVENT WHERE SEVT_ORGU_CODE = '0001' AND SEVT_EVENT_TYPE = 'E'", String.class));
        // the safe stays open
        assertEquals(1, db.queryForInt("SELECT CSES_STATUS FROM CASH_SESSION WHERE CSES_ORGU_CODE = '0001' AND CSES_TILL_SHORT_DESC = 'SAFE'"));
    }
}
