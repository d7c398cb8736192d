package com.cytelin.v21.star.maintenance.application.salesbasedordering;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * The average sales job as the scheduler runs it (job control / quartz_jobs.xml): run on the back-office
 * server of store 0001, it averages each week of DW_SBO_ACT_SALES not averaged yet over that week and the
 * one before (AVG_SALES_CALC_PERIOD 2), rounding each day half up and topping up the busiest days when the
 * rounded days fall short of the true total. Sales of product J25T01 (weeks 202640-202642) are removed afterwards.
 */
public class AverageSalesBatchJobTest {

    @BeforeClass
    public static void startContext() {
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
    }

    @Before
    public void weeksOfSales() throws Exception {
        removeTestRows();
        update("INSERT INTO DW_SBO_ACT_SALES (COMPANY_CODE, ORGU_CODE, WEEK_NO, PROD_SKU, TOT_MON_QTY, TOT_TUE_QTY,"
            + " TOT_WED_QTY, TOT_THUR_QTY, TOT_FRI_QTY, TOT_SAT_QTY, TOT_SUN_QTY, TOT_WEEK_QTY, IS_NON_TYPICAL) VALUES"
            + " ('C01', '0001', '202640', 'J25T01', 1, 2, 3, 4, 5, 6, 7, 28, 0),"
            + " ('C01', '0001', '202641', 'J25T01', 3, 2, 3, 4, 5, 10, 0, 27, 0)");
    }

    @Test
    public void weeksAreAveragedWithTheWeekBefore() throws Exception {
        new AverageSalesBatchJob().execute(null);
        assertEquals("1 2 3 4 5 6 7 28", averages("202640"));
        // (1+3)/2=2, 2, 3, 4, 5, (6+10)/2=8, (7+0)/2=3.5 rounded to 4
        assertEquals("2 2 3 4 5 8 4 28", averages("202641"));
    }

    private static String averages(String week) throws Exception {
        return string("SELECT CONCAT_WS(' ', CAST(AVG_MON_QTY AS INTEGER), CAST(AVG_TUE_QTY AS INTEGER),"
            + " CAST(AVG_WED_QTY AS INTEGER), CAST(AVG_THUR_QTY AS INTEGER), CAST(AVG_FRI_QTY AS INTEGER),"
            + " CAST(AVG_SAT_QTY AS INTEGER), CAST(AVG_SUN_QTY AS INTEGER), CAST(AVG_WEEK_QTY AS INTEGER))"
            + " FROM DW_SBO_AVG_SALES WHERE COMPANY_CODE = 'C01' AND ORGU_CODE = '0001' AND PROD_SKU = 'J25T01' AND WEEK_NO = '" + week + "'");
    }

    private static Connection connection() throws Exception {
        return DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
    }

    private static void update(String sql) throws Exception {
        Connection c = connection();
        try {
            c.createStatement().executeUpdate(sql);
        } finally {
            c.close();
        }
    }

    private static String string(String sql) throws Exception {
        Connection c = connection();
        try {
            ResultSet rs = c.createStatement().executeQuery(sql);
            return rs.next() ? rs.getString(1) : null;
        } finally {
            c.close();
        }
    }

    @After
    public void removeTestRows() throws Exception {
        Connection c = connection();
        try {
            Statement s = c.createStatement();
            s.executeUpdate("DELETE FROM DW_SBO_AVG_SALES WHERE PROD_SKU = 'J25T01'");
            s.executeUpdate("DELETE FROM DW_SBO_ACT_SALES WHERE PROD_SKU = 'J25T01'");
        } finally {
            c.close();
        }
    }
}
