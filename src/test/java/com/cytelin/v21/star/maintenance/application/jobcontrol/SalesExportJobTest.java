/*
 * Seeds one DW_PRODUCT_SALES row for yesterday with selling code 928981, then runs SalesExportJob
 * twice. First it runs as a job with an empty data map, and after 3 seconds no export file may
 * exist. Then it fires the scheduled job salesExport.SalesExport and waits for the .rdy file. Only
 * after that file appears is the data file read and checked.
 */
package com.cytelin.v21.star.maintenance.application.jobcontrol;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import com.cytelin.v21.star.domain.jobs.SalesExportJob;
import com.cytelin.v21.star.framework.common.scheduler.IJobDetail;
import com.cytelin.v21.star.framework.common.scheduler.IScheduler;
import com.cytelin.v21.star.framework.common.scheduler.JobDetailFactory;
import com.cytelin.v21.star.framework.common.scheduler.SchedulerHome;
import com.cytelin.v21.star.framework.common.scheduler.TriggerFactory;

/**
 * The sales export: the schedule file's job salesExport.SalesExport (SalesExportJob, param mode "day") fired through
 * the STAR scheduler writes yesterday's product sales of the server's store (DW_PRODUCT_SALES) as the sales data file
 * SAL&lt;yyyyMMdd&gt; in productSalesFile.filePath (with its ready file): the line of selling code 928981 is in it.
 * Run without a mode (job control's Run now of the class) it exports nothing.
 */
public class SalesExportJobTest {

    private File file;

    @Before
    public void addSales() throws Exception {
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
        // Yesterday is taken as now minus 24 hours in local time, formatted yyyyMMdd, so the path
        // is /tmp/star-sales/SAL followed by eight digits.
        file = new File("/tmp/star-sales/SAL" + new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() - 24L * 60 * 60 * 1000)));
        // Called after file is set, because removeRows deletes that file. It clears any rows or
        // files left from an earlier run.
        removeRows();
        // CAL_DATE is yesterday as a yyyymmdd string from DATE_FORMAT. The row has 4 sold, 0
        // voided, 1 refunded and gross sales of 10.
        sql("INSERT INTO DW_PRODUCT_SALES (COMPANY_CODE, ORGU_CODE, SELC_CODE, PROD_SKU, PROD_NAME, UOM_VALUE, UOM_CODE, PRGP_DEPT_CODE,"
            + " SALES_TAX_CODE, CAL_DATE, QUANTITY_SOLD, QUANTITY_VOIDED, QUANTITY_REFUNDED, TOT_GROSS_SALES) VALUES ('C01', '0001',"
            + " '928981', '480003', 'Earl grey tea 50', 1, 'each', 'TEA', 'S', DATE_FORMAT(CURDATE() - INTERVAL 1 DAY, '%Y%m%d'), 4, 0, 1, 10)");
    }

    @After
    public void removeRows() throws Exception {
        sql("DELETE FROM DW_PRODUCT_SALES WHERE SELC_CODE = '928981'");
        // File.delete returns false without throwing when the file is absent, so cleanup works
        // even if nothing was exported.
        file.delete();
        new File(file.getPath() + ".rdy").delete();
    }

    @Test
    public void yesterdaysSalesAreExported() throws Exception {
        IScheduler scheduler = SchedulerHome.createScheduler();
        scheduler.start();
        // No scriptCode or mode is put in this job's data map.
        IJobDetail job = JobDetailFactory.createJobDetail("SalesExportJobTest", SalesExportJob.class);
        scheduler.scheduleJob(job, TriggerFactory.createInstantTrigger("SalesExportJobTestTrigger"));
        // A fixed wait. The first run must not have written the file within these 3 seconds.
        Thread.sleep(3000);
        assertFalse(file.exists());

        scheduler.triggerJob("SalesExport", "salesExport");
        // Waits up to 150 × 100 ms, about 15 seconds, for the ready file. If it never appears, the
        // read below throws instead of asserting.
        for (int i = 0; i < 150 && !new File(file.getPath() + ".rdy").exists(); i++) {
            Thread.sleep(100);
        }
        String export = new String(Files.readAllBytes(file.toPath()), "UTF-8");
        assertTrue(export, export.startsWith("SAL"));
        assertTrue(export, export.contains("928981") && export.contains("Earl grey tea 50"));
    }

    private static void sql(String statement) throws Exception {
        Connection c = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
        try {
            c.createStatement().executeUpdate(statement);
        } finally {
            c.close();
        }
    }
}
