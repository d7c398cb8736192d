package com.cytelin.v21.star2.application.maintenance.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cytelin.v21.star2.service.suggestedorder.SuggestedOrderProcessService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.quartz.Scheduler;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The scheduled suggested order through the STAR2 Spring context and the database (db/setup.sh loaded):
 * the scheduler runs the job, which finds store 0001 through the server device and makes the suggested order
 * of an order schedule event due in the last hour (supplier SO39, order group FRESH): a purchase order in
 * progress with a line of the group's product SO3901, and its audit.
 */
public class AutomatedSuggestedOrderJobTest {

    private static ClassPathXmlApplicationContext context;
    private static JdbcTemplate db;

    @BeforeClass
    public static void startContext() {
        context = new ClassPathXmlApplicationContext(new String[] {
                "conf/applicationContext.xml", "conf/applicationContext-configuration.xml",
                "conf/dataAccessContext-local.xml", "conf/spring/applicationContext-dao.xml",
                "conf/spring/applicationContext-domain.xml", "conf/spring/applicationContext-manager.xml",
                "conf/spring/applicationContext-service.xml", "conf/spring/applicationContext-suggestedorder-jobs.xml" });
        db = new JdbcTemplate((javax.sql.DataSource) context.getBean("dataSource"));
    }

    @AfterClass
    public static void stopContext() {
        cleanUp();
        context.close();
    }

    private static void cleanUp() {
        db.update("DELETE FROM PURCHASE_LINE WHERE PORD_ID IN (SELECT PORD_ID FROM SBO_PROCESS WHERE ORSE_ID = 3990)");
        db.update("DELETE FROM PURCHASE_HEADER WHERE PORD_ID IN (SELECT PORD_ID FROM SBO_PROCESS WHERE ORSE_ID = 3990)");
        db.update("DELETE FROM SBO_PROCESS_LINE WHERE SBOP_ID IN (SELECT SBOP_ID FROM SBO_PROCESS WHERE ORSE_ID = 3990)");
        db.update("DELETE FROM SBO_PROCESS WHERE ORSE_ID = 3990");
        db.update("DELETE FROM ORSH_EVENT WHERE ORSE_ID = 3990");
    }

    /** SO3901 in progress on other orders (a web order, the seeded 06:00 events of a running web app) counts as on order. */
    private static void noOtherOrderInProgress() {
        db.update("DELETE FROM PURCHASE_LINE WHERE PROD_ID = 3901 AND PORD_ID IN (SELECT PORD_ID FROM PURCHASE_HEADER WHERE VALC_ID_STATUS = 62108)");
    }

    @Test
    public void makesTheSuggestedOrderOfAnEventDueInTheLastHour() throws Exception {
        cleanUp();
        noOtherOrderInProgress();
        // an event of the seeded schedule (store 0001, SO39, FRESH) generated a minute ago, today
        // (just after midnight: at the start of the day)
        Date now = new Date();
        String aMinuteAgo = new SimpleDateFormat("HH:mm").format(new Date(now.getTime() - 60000));
        if (aMinuteAgo.compareTo(new SimpleDateFormat("HH:mm").format(now)) > 0) {
            aMinuteAgo = "00:00";
        }
        db.update("INSERT INTO ORSH_EVENT (ORSE_ID, ORSH_ID, ORSE_ORDER_DAY, ORSE_GEN_TIME, ORSE_CONF_TIME) VALUES (3990, 3901, ?, ?, '16:00')",
                new Object[] {SuggestedOrderProcessService.dayCodeFor(now), aMinuteAgo});

        Scheduler scheduler = (Scheduler) context.getBean("suggestedOrderScheduler");
        scheduler.triggerJob("automatedSuggestedOrderJob", Scheduler.DEFAULT_GROUP);
        for (int i = 0; i < 100 && db.queryForInt("SELECT COUNT(*) FROM SBO_PROCESS WHERE ORSE_ID = 3990") == 0; i++) {
            Thread.sleep(100);
        }

        Map audit = db.queryForMap("SELECT ORGU_ID, SUPP_ID, PSTR_ID, SBOP_AUTO, SBOP_ORDER_DAY, PORD_ID FROM SBO_PROCESS WHERE ORSE_ID = 3990");
        assertEquals(1, ((Number) audit.get("ORGU_ID")).intValue());
        assertEquals(3901, ((Number) audit.get("SUPP_ID")).intValue());
        assertEquals(3901, ((Number) audit.get("PSTR_ID")).intValue());
        assertEquals(1, ((Number) audit.get("SBOP_AUTO")).intValue());
        assertEquals(SuggestedOrderProcessService.dayCodeFor(now), ((Number) audit.get("SBOP_ORDER_DAY")).intValue());

        Map order = db.queryForMap("SELECT SUPP_ID, ORGU_ID_ORDERED_BY, VALC_ID_STATUS, VALC_ID_RAISED FROM PURCHASE_HEADER WHERE PORD_ID = ?",
                new Object[] {audit.get("PORD_ID")});
        assertEquals(3901, ((Number) order.get("SUPP_ID")).intValue());
        assertEquals(1, ((Number) order.get("ORGU_ID_ORDERED_BY")).intValue());
        assertEquals(62108, ((Number) order.get("VALC_ID_STATUS")).intValue());
        assertEquals(78903, ((Number) order.get("VALC_ID_RAISED")).intValue());
        // ten a day of cover (the constant algorithm), nothing in stock or on order
        int ordered = db.queryForInt("SELECT PORL_ORDER_QTY FROM PURCHASE_LINE WHERE PORD_ID = ? AND PROD_ID = 3901", new Object[] {audit.get("PORD_ID")});
        assertEquals(0, ordered % 10);
        assertTrue(ordered > 0);
    }
}
