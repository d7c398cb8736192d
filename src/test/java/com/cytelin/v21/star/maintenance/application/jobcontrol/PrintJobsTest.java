/*
 * Each test inserts one CYCLE_STEP row whose print parameters point at a new temporary folder,
 * then fires a job through a started scheduler. It polls that folder for a non-empty file whose
 * name starts with userDetailsReport, and checks both the file's text and whether the step row
 * still exists. start takes a copy of every step row of script 2881 before each test. putBack
 * deletes the test step ids and writes the copy back. Each database helper opens its own
 * connection to the local MariaDB and closes it in a finally block.
 */
package com.cytelin.v21.star.maintenance.application.jobcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import com.cytelin.v21.star.domain.jobs.ExecuteScript;
import com.cytelin.v21.star.framework.common.scheduler.IJobDetail;
import com.cytelin.v21.star.framework.common.scheduler.IScheduler;
import com.cytelin.v21.star.framework.common.scheduler.JobDetailFactory;
import com.cytelin.v21.star.framework.common.scheduler.SchedulerConstants;
import com.cytelin.v21.star.framework.common.scheduler.SchedulerHome;
import com.cytelin.v21.star.framework.common.scheduler.TriggerFactory;

/**
 * The print jobs (printjobs-schema.sql, quartz_jobs.xml) through the STAR scheduler: the schedule file's
 * printJobs.PrintJobLoader loads the print requests of script PRINT, PrintJob prints each (the user details report,
 * copied by the print command into the request's printer folder) and deletes its step; script PRINTREPORTS, run as
 * job control runs a script, hands REPORTS to ReportJobLoader, whose ReportPrinter prints the report at the step's
 * time with the store of the server's DEVICE row and keeps the step. The seed print request is put back.
 */
public class PrintJobsTest {

    /**
     * Created again before each test. It is both the print destination named in the step
     * parameters and the scheduler's context root.
     */
    private File printer;
    /**
     * Holds one Object[] per seed step row, with values in result-set column order. The reinsert
     * in putBack gives no column list, so it relies on that order matching the table's.
     */
    private List seedSteps = new ArrayList();

    @Before
    public void start() throws Exception {
        // The context is loaded before any service or scheduler call, and its reference is not
        // kept.
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
        printer = Files.createTempDirectory("printer").toFile();
        Connection c = connect();
        try {
            // The copy is taken before the test runs, so a seed request that the print job deletes
            // can be restored afterwards.
            ResultSet rs = c.createStatement().executeQuery("SELECT * FROM CYCLE_STEP WHERE CYSC_SCRIPT_ID = 2881");
            while (rs.next()) {
                // Values are copied with getObject so that setObject can write them back in
                // putBack without per-column type handling.
                Object[] row = new Object[rs.getMetaData().getColumnCount()];
                for (int i = 0; i < row.length; i++) {
                    row[i] = rs.getObject(i + 1);
                }
                seedSteps.add(row);
            }
        } finally {
            c.close();
        }
    }

    @After
    public void putBack() throws Exception {
        // Runs before the reinsert. Step 2886 is normally already gone by then, while 2887 is kept
        // by the report job.
        sql("DELETE FROM CYCLE_STEP WHERE CYST_STEP_ID IN (2886, 2887)");
        Connection c = connect();
        try {
            for (int r = 0; r < seedSteps.size(); r++) {
                Object[] row = (Object[]) seedSteps.get(r);
                // Builds one placeholder per column. For example, a 4-column row gives "?,?,?,?".
                StringBuffer marks = new StringBuffer("?");
                for (int i = 1; i < row.length; i++) {
                    marks.append(",?");
                }
                // With INSERT IGNORE, a seed row whose key is still present is skipped, so only
                // the deleted rows come back.
                PreparedStatement ps = c.prepareStatement("INSERT IGNORE INTO CYCLE_STEP VALUES (" + marks + ")");
                for (int i = 0; i < row.length; i++) {
                    ps.setObject(i + 1, row[i]);
                }
                ps.executeUpdate();
            }
        } finally {
            c.close();
        }
    }

    @Test
    public void printRequestIsPrintedAndDeleted() throws Exception {
        // The parameters are semicolon-separated key=value pairs. Both the context root and
        // printer_ref are the temporary folder with a trailing slash.
        addStep(2886, 2881, "000000", "PrintJobReportName=userDetailsReport;PrintJobContextRoot=" + printer.getPath()
            + "/;PrintJobContextPath=/maintenance;report_type_08=USER;report_option_06=ALL_EMPLOYEES;store_id=1;printer_ref="
            + printer.getPath() + "/");
        IScheduler scheduler = scheduler();
        // Fires the loader job by name and group at once, instead of waiting for its schedule.
        scheduler.triggerJob("PrintJobLoader", "printJobs");

        String printed = waitForPrint();
        // The message is the printed text, or "nothing printed" on timeout, so a failed assertion
        // shows what was read.
        assertTrue(printed, printed.indexOf("<LogonName>MANAGER</LogonName>") != -1);
        // The step may be deleted after the file appears, so this waits up to 50 × 100 ms, about 5
        // seconds.
        for (int i = 0; i < 50 && steps(2886) > 0; i++) {
            Thread.sleep(100);
        }
        assertEquals(0, steps(2886));
    }

    @Test
    public void dailyReportIsPrintedWithTheServersStore() throws Exception {
        // Sets the earliest time to now plus 3 seconds in HHmmss. For example, 10:15:58 gives
        // "101601".
        String soon = new SimpleDateFormat("HHmmss").format(new Date(System.currentTimeMillis() + 3000));
        // Unlike the first test's step, this one has no store_id or context parameters, and it
        // belongs to script 2882.
        addStep(2887, 2882, soon, "PrintJobReportName=userDetailsReport;report_type_08=USER;report_option_06=ALL_EMPLOYEES"
            + ";printer_ref=" + printer.getPath() + "/");
        IScheduler scheduler = scheduler();
        IJobDetail job = JobDetailFactory.createJobDetail("Execute Script", ExecuteScript.class);
        job.getIJobDataMap().put("scriptCode", "PRINTREPORTS");
        // The trigger name gets System.nanoTime appended so each run uses a new name.
        scheduler.scheduleJob(job, TriggerFactory.createInstantTrigger("PrintReportsTrigger" + System.nanoTime()));

        String printed = waitForPrint();
        assertTrue(printed, printed.indexOf("<LogonName>MANAGER</LogonName>") != -1);
        assertTrue(printed, printed.indexOf("<Operator>Auto</Operator>") != -1);
        // The report step must still exist after printing; putBack removes it.
        assertEquals(1, steps(2887));
    }

    /**
     * Starts a new scheduler, then adds the folder (with a trailing separator) and "/" as the
     * global context root and path.
     */
    private IScheduler scheduler() throws Exception {
        IScheduler scheduler = SchedulerHome.createScheduler();
        scheduler.start();
        scheduler.addGlobalProperty(SchedulerConstants.CONTEXT_ROOT, printer.getPath() + File.separator);
        scheduler.addGlobalProperty(SchedulerConstants.CONTEXT_PATH, "/");
        return scheduler;
    }

    /**
     * Polls up to 300 times at 100 ms, about 30 seconds. It returns the first matching non-empty
     * file, after waiting 200 ms more so the writer can finish.
     */
    private String waitForPrint() throws Exception {
        for (int i = 0; i < 300; i++) {
            File[] files = printer.listFiles();
            for (int f = 0; files != null && f < files.length; f++) {
                if (files[f].getName().startsWith("userDetailsReport") && files[f].length() > 0) {
                    Thread.sleep(200);
                    return new String(Files.readAllBytes(files[f].toPath()), "UTF-8");
                }
            }
            Thread.sleep(100);
        }
        return "nothing printed";
    }

    /**
     * Inserts with fixed sequence 9, type 2, status 0 and LCOUNT 1. A plain INSERT, so an id that
     * already exists makes it throw.
     */
    private static void addStep(int id, int script, String time, String params) throws Exception {
        Connection c = connect();
        try {
            PreparedStatement ps = c.prepareStatement("INSERT INTO CYCLE_STEP (CYST_STEP_ID, CYSC_SCRIPT_ID, CYST_STEP_SEQ_RUN,"
                + " CYST_STEP_DESC, CYST_EARLIEST_TIME, CYST_STEP_TYPE, CYST_STEP_PARAMS, CYST_STEP_STATUS, LCOUNT)"
                + " VALUES (?, ?, 9, 'Print test', ?, 2, ?, 0, 1)");
            ps.setInt(1, id);
            ps.setInt(2, script);
            ps.setString(3, time);
            ps.setString(4, params);
            ps.executeUpdate();
        } finally {
            c.close();
        }
    }

    /**
     * Counts rows with the given step id. The int id is concatenated into the query.
     */
    private static int steps(int id) throws Exception {
        Connection c = connect();
        try {
            ResultSet rs = c.createStatement().executeQuery("SELECT COUNT(*) FROM CYCLE_STEP WHERE CYST_STEP_ID = " + id);
            rs.next();
            return rs.getInt(1);
        } finally {
            c.close();
        }
    }

    /**
     * Each call opens a new connection with fixed local credentials, and the caller must close it.
     */
    private static Connection connect() throws Exception {
        return DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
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
