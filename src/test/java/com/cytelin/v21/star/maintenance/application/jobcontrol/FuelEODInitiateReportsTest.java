/*
 * Seeds two fuel-till sales and runs the report job once with the store placed in its job data. It
 * then waits for the printed file to appear in /tmp and checks its XML text. The start time taken
 * at the top of the test is what printed() uses to tell this run's file from earlier ones.
 * addSales clears the two transactions first, so leftover rows cannot change the totals.
 */
package com.cytelin.v21.star.maintenance.application.jobcontrol;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import com.cytelin.v21.star.domain.jobs.FuelEODInitiateReports;
import com.cytelin.v21.star.domain.organisationalunit.IPrivateOrganisationalUnitBE;
import com.cytelin.v21.star.framework.common.scheduler.IJobDetail;
import com.cytelin.v21.star.framework.common.scheduler.IScheduler;
import com.cytelin.v21.star.framework.common.scheduler.JobDetailFactory;
import com.cytelin.v21.star.framework.common.scheduler.SchedulerHome;
import com.cytelin.v21.star.framework.common.scheduler.TriggerFactory;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

/**
 * The fuel end of day's report (step 2 of script FUELEOD_0001): FuelEODInitiateReports, run from the STAR
 * scheduler with the store a cycle step hands it, prints the daily sales report of today (reports/dailySales.xml)
 * with the print command of reportPrintDefaults, which copies the report to the printer folder /tmp/: today's
 * sale of 45.10 paid by itemised cheque on till F1 is in it; a voided one is left out.
 */
public class FuelEODInitiateReportsTest {

    @Before
    public void addSales() throws Exception {
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
        removeRows();
        // Two sales with the same till, value and media. TXHD_VOIDED is nr − 928961, so 928961
        // gets 0 and 928962 gets 1, the voided one.
        for (int nr = 928961; nr <= 928962; nr++) {
            sql("INSERT INTO TXN_HEADER (ORGU_CODE, ORGU_CODE_CMPY, TILL_SHORT_DESC, TXHD_TILL_STATUS, TXHD_TXN_NR, TXHD_TXN_TYPE,"
                + " TXHD_STATE, TXHD_VALUE_DUE, TXHD_START_DATE, TXHD_OPERATOR_CODE, TXHD_TRADING_DATE, TXHD_VOIDED, LCOUNT) VALUES"
                + " ('0001', 'C01', 'F1', 1, " + nr + ", 1, 0, 45.10, DATE_FORMAT(NOW(), '%Y%m%d%H%i%s00+0000'), '9',"
                + " DATE_FORMAT(CURDATE(), '%Y%m%d'), " + (nr - 928961) + ", 1)");
            // Media 3211 for 45.10 on each sale; only the unvoided sale may reach the report,
            // giving a count of 1 rather than 2.
            sql("INSERT INTO TXN_MEDIA (ORGU_CODE, ORGU_CODE_CMPY, TILL_SHORT_DESC, TXHD_TXN_NR, TXMD_DETAIL_NR, MEDT_ID,"
                + " TXMD_AMOUNT_LOCAL, LCOUNT) VALUES ('0001', 'C01', 'F1', " + nr + ", 1, 3211, 45.10, 1)");
        }
    }

    @After
    public void removeRows() throws Exception {
        sql("DELETE FROM TXN_MEDIA WHERE TILL_SHORT_DESC = 'F1' AND TXHD_TXN_NR IN (928961, 928962)");
        sql("DELETE FROM TXN_HEADER WHERE TILL_SHORT_DESC = 'F1' AND TXHD_TXN_NR IN (928961, 928962)");
    }

    @Test
    public void theDailySalesReportIsPrinted() throws Exception {
        // Taken before the scheduler starts, so any file the job writes is stamped after it.
        long start = System.currentTimeMillis();
        IScheduler scheduler = SchedulerHome.createScheduler();
        scheduler.start();
        IJobDetail job = JobDetailFactory.createJobDetail("FuelEODInitiateReportsTest", FuelEODInitiateReports.class);
        // The job reads its store from the key User.OrgUnit; here the test places the DTO of org
        // unit 1 there.
        job.getIJobDataMap().put("User.OrgUnit", ((IPrivateOrganisationalUnitBE) OrganisationalUnitServiceHome.create()
            .fetchOrgUnitBE(new SimplePrimaryKey("1"))).getDto());
        scheduler.scheduleJob(job, TriggerFactory.createInstantTrigger("FuelEODInitiateReportsTestTrigger"));
        File printed = null;
        // Polls every 100 ms for about 15 seconds until printed() finds a file.
        for (int i = 0; i < 150 && printed == null; i++) {
            Thread.sleep(100);
            printed = printed(start);
        }
        // With no file the report is empty, so each assertion fails with an empty message rather
        // than throwing.
        String report = printed == null ? "" : new String(Files.readAllBytes(printed.toPath()), "UTF-8");
        assertTrue(report, report.contains("<Report Name=\"Daily Sales\">"));
        assertTrue(report, report.contains("<Store>0001</Store>"));
        // Whitespace is stripped first so indentation and line breaks in the output don't matter,
        // which is why the media name reads Itemisedcheque.
        assertTrue(report, report.replaceAll("\\s", "").contains("<Line><Media>Itemisedcheque</Media><Count>1</Count><Total>45.10</Total></Line>"));
    }

    /** The report copied to the printer folder since the start. */
    private static File printed(long start) {
        // Returns the first dailySales_*.txt file modified no earlier than one second before
        // start, or null if there is none.
        for (File f : new File("/tmp").listFiles()) {
            if (f.getName().startsWith("dailySales_") && f.getName().endsWith(".txt") && f.lastModified() >= start - 1000) {
                return f;
            }
        }
        return null;
    }

    private static void sql(String statement) throws Exception {
        // Opens a connection per statement; in JDBC's default auto-commit mode each insert or
        // delete is committed when it returns.
        Connection c = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
        try {
            c.createStatement().executeUpdate(statement);
        } finally {
            c.close();
        }
    }
}
