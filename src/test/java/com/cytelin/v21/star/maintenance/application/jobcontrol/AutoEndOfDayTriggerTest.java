package com.cytelin.v21.star.maintenance.application.jobcontrol;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import com.cytelin.v21.star.domain.jobs.PauseAutoEODTrigger;
import com.cytelin.v21.star.domain.jobs.ResumeAutoEODTrigger;
import com.cytelin.v21.star.framework.common.scheduler.IScheduler;
import com.cytelin.v21.star.framework.common.scheduler.JobDetailFactory;
import com.cytelin.v21.star.framework.common.scheduler.SchedulerHome;
import com.cytelin.v21.star.framework.common.scheduler.TriggerFactory;

/**
 * Job control's "Run now" (a ManualJob with an instant trigger, as JobExecuteCtrl schedules it) of PauseAutoEODTrigger
 * pauses the schedule file's AutoEndOfDayTrigger; ResumeAutoEODTrigger run the same way makes it run again.
 */
public class AutoEndOfDayTriggerTest {

    private static final int NORMAL = 0;
    private static final int PAUSED = 1;

    @Test
    public void pauseThenResumeFromJobControl() throws Exception {
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
        IScheduler scheduler = SchedulerHome.createScheduler();
        scheduler.start();
        try {
            assertEquals(NORMAL, scheduler.getTriggerState("AutoEndOfDayTrigger", "autoEndOfDay"));
            runNow(scheduler, PauseAutoEODTrigger.class);
            assertEquals(PAUSED, waitForState(scheduler, PAUSED));
            runNow(scheduler, ResumeAutoEODTrigger.class);
            assertEquals(NORMAL, waitForState(scheduler, NORMAL));
        } finally {
            scheduler.shutdown();
        }
    }

    private static void runNow(IScheduler scheduler, Class job) throws Exception {
        while (scheduler.getIJobDetail("ManualJob", "DEFAULT") != null) {
            Thread.sleep(100);
        }
        scheduler.scheduleJob(JobDetailFactory.createJobDetail("ManualJob", job),
            TriggerFactory.createInstantTrigger("ManualJobTrigger"));
    }

    private static int waitForState(IScheduler scheduler, int state) throws Exception {
        int now = scheduler.getTriggerState("AutoEndOfDayTrigger", "autoEndOfDay");
        for (int i = 0; i < 100 && now != state; i++) {
            Thread.sleep(100);
            now = scheduler.getTriggerState("AutoEndOfDayTrigger", "autoEndOfDay");
        }
        return now;
    }
}
