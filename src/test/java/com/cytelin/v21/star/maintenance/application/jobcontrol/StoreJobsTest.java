package com.cytelin.v21.star.maintenance.application.jobcontrol;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import com.cytelin.v21.star.domain.jobs.ExecuteScript;
import com.cytelin.v21.star.domain.workflow.ITaskParameters;
import com.cytelin.v21.star.domain.workflow.PublishStoreTransaction;
import com.cytelin.v21.star.domain.workflow.TaskParameters;
import com.cytelin.v21.star.framework.common.scheduler.IJobDetail;
import com.cytelin.v21.star.framework.common.scheduler.IScheduler;
import com.cytelin.v21.star.framework.common.scheduler.JobDetailFactory;
import com.cytelin.v21.star.framework.common.scheduler.SchedulerHome;
import com.cytelin.v21.star.framework.common.scheduler.TriggerFactory;
import com.sun.net.httpserver.HttpServer;

import till.TransactionServer;

/**
 * The store jobs script STOREJOBS (eodstock-schema.sql), handed to the STAR scheduler as job control's
 * "Run now" hands it: the steps before it run (totaller, interval sales, till cache and log-off, none of
 * which reach a listener here) and PublishStoreTransaction ("closed") posts a store closed transaction
 * (type 62) of the back office's till BO to the store's transaction server, which stores it; the fuel
 * end of day closes the open cash session of the fuel till F1 (personality FUEL) and leaves till T01's open.
 */
public class StoreJobsTest {

    @Test
    public void storeJobsPublishTheStoreClosedTransaction() throws Exception {
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
        HttpServer server = TransactionServer.start(18127, "/star/xmlTransaction");
        Connection c = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
        try {
            Statement s = c.createStatement();
            s.executeUpdate("DELETE FROM CASH_SESSION WHERE CSES_SESSION_NUMBER IN (928803, 928804)");
            s.executeUpdate("INSERT INTO CASH_SESSION (CSES_COMPANY_CODE, CSES_ORGU_CODE, CSES_SESSION_NUMBER,"
                    + " CSES_TILL_SHORT_DESC, CSES_OPERATOR_CODE, CSES_STATUS, CSES_START_DATE, CSES_TRADING_DATE) VALUES"
                    + " ('C01', '0001', 928803, 'F1', '9', 1, '2026-01-01 08:00:00', '2026-01-01'),"
                    + " ('C01', '0001', 928804, 'T01', '9', 1, '2026-01-01 08:00:00', '2026-01-01')");
            int before = closedTransactions(s, 0);
            IScheduler scheduler = SchedulerHome.createScheduler();
            scheduler.start();
            IJobDetail job = JobDetailFactory.createJobDetail("Execute Script", ExecuteScript.class);
            job.getIJobDataMap().put("scriptCode", "STOREJOBS");
            scheduler.scheduleJob(job, TriggerFactory.createInstantTrigger("ManualListTrigger"));
            for (int i = 0; i < 150 && closedTransactions(s, before) == 0; i++) {
                Thread.sleep(100);
            }
            assertEquals(1, closedTransactions(s, before));
            for (int i = 0; i < 100 && status(s, 928803) == 1; i++) {
                Thread.sleep(100);
            }
            assertEquals(3, status(s, 928803));
            assertEquals(1, status(s, 928804));
        } finally {
            server.stop(0);
            c.createStatement().executeUpdate("DELETE FROM CASH_SESSION WHERE CSES_SESSION_NUMBER IN (928803, 928804)");
            c.createStatement().executeUpdate("DELETE FROM TXN_HEADER WHERE TILL_SHORT_DESC = 'BO' AND TXHD_TXN_TYPE = 62");
            c.close();
        }
    }

    /** A task configured in STAR format, with the single named parameter open=false, posts store closed. */
    @Test
    public void publishStoreTransactionTakesTheNamedOpenParameter() throws Exception {
        ITaskParameters parameters = new TaskParameters(null, null, null, new String[] {"open=false"}, null, null, null);
        assertEquals(62, new PublishStoreTransaction() {
            int type(ITaskParameters p) {
                return getTransactionType(p);
            }
        }.type(parameters));
    }

    private static int status(Statement s, int session) throws Exception {
        ResultSet rs = s.executeQuery("SELECT CSES_STATUS FROM CASH_SESSION WHERE CSES_SESSION_NUMBER = " + session);
        rs.next();
        return rs.getInt(1);
    }

    /** Store closed transactions of till BO beyond the first {@code skip}. */
    private static int closedTransactions(Statement s, int skip) throws Exception {
        ResultSet rs = s.executeQuery("SELECT COUNT(*) FROM TXN_HEADER WHERE ORGU_CODE = '0001'"
                + " AND TILL_SHORT_DESC = 'BO' AND TXHD_TXN_TYPE = 62");
        rs.next();
        return rs.getInt(1) - skip;
    }
}
