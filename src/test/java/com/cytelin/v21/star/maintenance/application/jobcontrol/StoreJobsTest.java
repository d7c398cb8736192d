package com.cytelin.v21.star.maintenance.application.jobcontrol;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import com.cytelin.v21.star.domain.jobs.ExecuteScript;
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
 * (type 62) of the back office's till BO to the store's transaction server, which stores it.
 */
public class StoreJobsTest {

    @Test
    public void storeJobsPublishTheStoreClosedTransaction() throws Exception {
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
        HttpServer server = TransactionServer.start(18127, "/star/xmlTransaction");
        Connection c = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
        try {
            Statement s = c.createStatement();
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
        } finally {
            server.stop(0);
            c.createStatement().executeUpdate("DELETE FROM TXN_HEADER WHERE TILL_SHORT_DESC = 'BO' AND TXHD_TXN_TYPE = 62");
            c.close();
        }
    }

    /** Store closed transactions of till BO beyond the first {@code skip}. */
    private static int closedTransactions(Statement s, int skip) throws Exception {
        ResultSet rs = s.executeQuery("SELECT COUNT(*) FROM TXN_HEADER WHERE ORGU_CODE = '0001'"
                + " AND TILL_SHORT_DESC = 'BO' AND TXHD_TXN_TYPE = 62");
        rs.next();
        return rs.getInt(1) - skip;
    }
}
