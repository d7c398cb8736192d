/*
 * Inserts one SELF_SCAN_HEADER row and one SELF_SCAN_DETAIL row for transaction 2892 of till T01.
 * It then runs script QCCLR once as an ExecuteScript job on an instant trigger, and waits for the
 * header table to become empty before checking both tables.
 */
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

/**
 * The quick check (self-scan) transaction cleardown: script QCCLR (tradingday-schema.sql), handed to the
 * STAR scheduler as job control's "Run now" hands it, empties SELF_SCAN_DETAIL and SELF_SCAN_HEADER.
 */
public class QuickCheckTransactionCleardownTest {

    @Test
    public void cleardownEmptiesTheSelfScanTables() throws Exception {
        // Loads the application context before any scheduler or database work.
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
        Connection c = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
        try {
            Statement s = c.createStatement();
            // The header and detail rows share store, company, till and transaction number, so the
            // cleardown has one matching pair to remove.
            s.executeUpdate("INSERT INTO SELF_SCAN_HEADER (ORGU_CODE, ORGU_CODE_CMPY, TILL_SHORT_DESC, TXHD_TXN_NR)"
                    + " VALUES ('0001', 'C01', 'T01', 2892)");
            s.executeUpdate("INSERT INTO SELF_SCAN_DETAIL (ORGU_CODE, ORGU_CODE_CMPY, TILL_SHORT_DESC, TXHD_TXN_NR,"
                    + " TXDE_DETAIL_NR, TXDE_SKU_CODE) VALUES ('0001', 'C01', 'T01', 2892, 1, '480003')");

            IScheduler scheduler = SchedulerHome.createScheduler();
            scheduler.start();
            IJobDetail job = JobDetailFactory.createJobDetail("Execute Script", ExecuteScript.class);
            job.getIJobDataMap().put("scriptCode", "QCCLR");
            scheduler.scheduleJob(job, TriggerFactory.createInstantTrigger("ManualListTrigger"));
            // Only the header count is polled, up to 100 × 100 ms, about 10 seconds. The detail
            // table is checked once afterwards.
            for (int i = 0; i < 100 && count(s, "SELF_SCAN_HEADER") > 0; i++) {
                Thread.sleep(100);
            }
            // The counts cover whole tables, so any other rows in them must also be gone for the
            // test to pass.
            assertEquals(0, count(s, "SELF_SCAN_HEADER"));
            assertEquals(0, count(s, "SELF_SCAN_DETAIL"));
        } finally {
            c.close();
        }
    }

    /**
     * Reuses the test's Statement, so running a new query closes that statement's previous result
     * set.
     */
    private static int count(Statement s, String table) throws Exception {
        ResultSet rs = s.executeQuery("SELECT COUNT(*) FROM " + table);
        rs.next();
        return rs.getInt(1);
    }
}
