package com.cytelin.v21.star.framework.common.scheduler.impl.quartz.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import com.itellium.jack.services.config.ConfigManager;
import com.itellium.jack.services.config.Configuration;
import com.cytelin.v21.star.framework.common.scheduler.IJobDetail;
import com.cytelin.v21.star.framework.common.scheduler.IScheduler;
import com.cytelin.v21.star.framework.common.scheduler.ITrigger;
import com.cytelin.v21.star.framework.common.scheduler.SchedulerHome;
import com.cytelin.v21.star.framework.common.scheduler.impl.quartz.QuartzCronTrigger;

/**
 * The STAR scheduler as SchedulerPlugin starts it: quartz.properties' XMLScheduleProcessor plug-in
 * registers the jobs of the schedule file: the weigh scales refresh under the names the settings
 * give, the end-of-day jobs with their param values in the job data map and their cron triggers.
 */
public class XMLScheduleProcessorTest {

    @Test
    public void scheduleFileJobsAreRegisteredAtStart() throws Exception {
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
        Configuration config = ConfigManager.getInstance().getConfiguration();
        IScheduler scheduler = SchedulerHome.createScheduler();
        scheduler.start();
        try {
            assertNotNull(scheduler.getIJobDetail(config.getString("weighScales.jobName"),
                    config.getString("weighScales.jobGroup")));

            IJobDetail cashSessions = scheduler.getIJobDetail("EODEndCashSessions", "endOfDay");
            assertEquals("60000", cashSessions.getIJobDataMap().getString("totallerTimeout"));
            IJobDetail autoEndOfDay = scheduler.getIJobDetail("AutoEndOfDay", "autoEndOfDay");
            assertEquals("EOD", autoEndOfDay.getIJobDataMap().getString("scriptCode"));

            ITrigger trigger = scheduler.getITrigger("AutoEndOfDayTrigger", "autoEndOfDay");
            assertTrue(trigger instanceof QuartzCronTrigger);
            assertEquals("AutoEndOfDay", trigger.getJobName());
            assertNotNull(trigger.getNextFireTime());
        } finally {
            scheduler.shutdown();
        }
    }
}
