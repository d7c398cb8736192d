/*
 * Drives the interactive end-of-day and start-of-day scripts for the store directly, stepping each
 * with getNextTask. It watches the OUTLET row over JDBC for the effect of the background part.
 * saveOutlet records the open flag and trade date, then forces the store open on an old trade date
 * so end of day is allowed; restoreOutlet writes the recorded pair back. The single test depends
 * on its order: the first end of day must finish before the refused repeat and the reopening start
 * of day.
 */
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

import com.cytelin.v21.star.domain.organisationalunit.OrganisationalUnitHome;
import com.cytelin.v21.star.domain.workflow.InteractiveScript;
import com.cytelin.v21.star.framework.common.scheduler.IScheduler;
import com.cytelin.v21.star.framework.common.scheduler.SchedulerHome;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitData;

/**
 * End of day (script 4 of tradingday-schema.sql) for store 0001 as /endOfDay.do runs it: the store
 * is checked open, the confirmation page comes, the store closes and the background script EOD
 * runs through the STAR scheduler (StoreTradingDateUpdate moves the trading date to today); asked
 * again the same day it is refused (the fail page). Start of day (script 6) opens the store again.
 * The outlet row is put back afterwards.
 */
public class EndOfDayTest {

    /**
     * Open flag and trade date as outlet() read them before the test changed them.
     */
    private Object[] saved;

    @Before
    public void saveOutlet() throws Exception {
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
        saved = outlet();
        // Open, with a trade date long past, so end of day passes its checks and the later change
        // to today's date can be seen.
        update(1, "20000101");
    }

    @After
    public void restoreOutlet() throws Exception {
        update(((Number) saved[0]).intValue(), (String) saved[1]);
    }

    @Test
    public void endOfDayRunsOnceThroughTheScheduler() throws Exception {
        IScheduler scheduler = SchedulerHome.createScheduler();
        scheduler.start();
        // Fetched once and handed to every script below.
        OrganisationalUnitDTO store = ((OrganisationalUnitData) OrganisationalUnitHome.create()
                .findByPrimaryKey(new SimplePrimaryKey("1"))).getOrgUnit();

        InteractiveScript endOfDay = new InteractiveScript(new SimplePrimaryKey("4"), null, store, null);
        // Each getNextTask call advances the script: the confirmation page, then the trading-date
        // task, then null when no step is left.
        assertEquals("confirmEndOfDay.do", endOfDay.getNextTask(0));
        assertEquals("setTradingDate.do", endOfDay.getNextTask(0));
        assertNull(endOfDay.getNextTask(0));
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        // The trading date changes only once the background script has run, so this polls up to
        // 100 times at 100 ms, about 10 seconds.
        for (int i = 0; i < 100 && !today.equals(outlet()[1]); i++) {
            Thread.sleep(100);
        }
        // Open flag 0 shows the store was closed by the same run.
        assertEquals(0, ((Number) outlet()[0]).intValue());
        assertEquals(today, outlet()[1]);

        InteractiveScript again = new InteractiveScript(new SimplePrimaryKey("4"), null, store, null);
        // A fresh script for the now closed store, whose trade date is already today, must return
        // the fail page as its first task.
        assertEquals("endOfDayFail.do", again.getNextTask(0));

        InteractiveScript startOfDay = new InteractiveScript(new SimplePrimaryKey("6"), null, store, null);
        assertEquals("startOfDayMessage.do", startOfDay.getNextTask(0));
        // The first step of start of day has already set the flag back to 1.
        assertEquals(1, ((Number) outlet()[0]).intValue());
    }

    private static Connection connect() throws Exception {
        return DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
    }

    private static Object[] outlet() throws Exception {
        Connection c = connect();
        try {
            ResultSet rs = c.createStatement().executeQuery(
                    "SELECT OUTL_IS_OPEN, OUTL_TRADE_DATE FROM OUTLET WHERE OUTL_ID = 1");
            rs.next();
            // The open flag comes back as a BigDecimal, which callers read through
            // Number.intValue.
            return new Object[] { rs.getBigDecimal(1), rs.getString(2) };
        } finally {
            c.close();
        }
    }

    /**
     * Sets both columns together; used to force the starting state and to restore the saved one.
     */
    private static void update(int open, String tradeDate) throws Exception {
        Connection c = connect();
        try {
            PreparedStatement ps = c.prepareStatement(
                    "UPDATE OUTLET SET OUTL_IS_OPEN = ?, OUTL_TRADE_DATE = ? WHERE OUTL_ID = 1");
            ps.setInt(1, open);
            ps.setString(2, tradeDate);
            ps.executeUpdate();
        } finally {
            c.close();
        }
    }
}
