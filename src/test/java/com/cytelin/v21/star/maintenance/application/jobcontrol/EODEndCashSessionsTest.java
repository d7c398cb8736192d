package com.cytelin.v21.star.maintenance.application.jobcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import com.cytelin.v21.star.domain.jobs.EODEndCashSessions;
import com.cytelin.v21.star.framework.common.scheduler.IScheduler;
import com.cytelin.v21.star.framework.common.scheduler.JobDetailFactory;
import com.cytelin.v21.star.framework.common.scheduler.SchedulerHome;
import com.cytelin.v21.star.framework.common.scheduler.TriggerFactory;

/**
 * The end of day's cash sessions: the schedule file's job endOfDay.EODEndCashSessions, fired through
 * the STAR scheduler, ends the store's open cash sessions whose expected end has come (status and
 * close method 3, ended today) through the STAR cash session DAO; a session without an expected end
 * stays open. The sessions are written as the cash office writes them (CASH_SESSION's CSES columns)
 * and read back there. The till's totaller and z-read have no listener, which the job logs and passes.
 */
public class EODEndCashSessionsTest {

    @Before
    public void addSessions() throws Exception {
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
        removeSessions();
        sql("INSERT INTO CASH_SESSION (CSES_COMPANY_CODE, CSES_ORGU_CODE, CSES_SESSION_NUMBER, CSES_TILL_SHORT_DESC,"
            + " CSES_OPERATOR_CODE, CSES_STATUS, CSES_START_DATE, CSES_TRADING_DATE, CSES_EXPECTED_END_DATE) VALUES"
            + " ('C01', '0001', 928901, 'T01', '9', 1, '2026-01-01 08:00:00', '2026-01-01', '2026-01-01 22:00:00'),"
            + " ('C01', '0001', 928902, 'T01', '9', 1, '2026-01-01 08:00:00', '2026-01-01', NULL)");
    }

    @After
    public void removeSessions() throws Exception {
        sql("DELETE FROM CASH_SESSION WHERE CSES_SESSION_NUMBER IN (928901, 928902)");
    }

    @Test
    public void endOfDayEndsTheDueCashSessions() throws Exception {
        IScheduler scheduler = SchedulerHome.createScheduler();
        scheduler.start();
        scheduler.triggerJob("EODEndCashSessions", "endOfDay");
        for (int i = 0; i < 150 && ((Number) session(928901)[0]).intValue() == 1; i++) {
            Thread.sleep(100);
        }
        Object[] ended = session(928901);
        assertEquals(3, ((Number) ended[0]).intValue());
        assertEquals(3, ((Number) ended[1]).intValue());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), String.valueOf(ended[2]).substring(0, 10));

        Object[] open = session(928902);
        assertEquals(1, ((Number) open[0]).intValue());
        assertNull(open[2]);
    }

    /**
     * Run by hand from job control (a job detail without the schedule file's totallerTimeout), the job
     * stops before any session is touched.
     */
    @Test
    public void withoutTheTotallerTimeoutNoSessionIsEnded() throws Exception {
        IScheduler scheduler = SchedulerHome.createScheduler();
        scheduler.start();
        scheduler.scheduleJob(JobDetailFactory.createJobDetail("ManualJob", EODEndCashSessions.class),
            TriggerFactory.createInstantTrigger("EODEndCashSessionsTestTrigger" + System.nanoTime()));
        Thread.sleep(3000);
        assertEquals(1, ((Number) session(928901)[0]).intValue());
        assertNull(session(928901)[2]);
    }

    private static Connection connect() throws Exception {
        return DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
    }

    private static Object[] session(int number) throws Exception {
        Connection c = connect();
        try {
            PreparedStatement ps = c.prepareStatement("SELECT CSES_STATUS, CSES_METHOD_CLOSED, CSES_ACTUAL_END_DATE"
                + " FROM CASH_SESSION WHERE CSES_SESSION_NUMBER = ?");
            ps.setInt(1, number);
            ResultSet rs = ps.executeQuery();
            rs.next();
            return new Object[] {rs.getObject(1), rs.getObject(2), rs.getObject(3)};
        } finally {
            c.close();
        }
    }

    private static void sql(String statement) throws Exception {
        Connection c = connect();
        try {
            c.createStatement().executeUpdate(statement);
        } finally {
            c.close();
        }
    }
}
