/*
 * Builds a scheduler from QuartzSchedulerFactory, starts it and schedules CountingJob with an
 * instant trigger. It then waits for the job to count down a shared latch, and shuts the scheduler
 * down in any case.
 */
package com.cytelin.v21.star.framework.common.scheduler.impl.quartz;

import static org.junit.Assert.assertTrue;

import com.cytelin.v21.star.framework.common.scheduler.IJob;
import com.cytelin.v21.star.framework.common.scheduler.IJobExecutionContext;
import com.cytelin.v21.star.framework.common.scheduler.IScheduler;
import com.cytelin.v21.star.framework.common.scheduler.JobDetailFactory;
import com.cytelin.v21.star.framework.common.scheduler.TriggerFactory;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * A framework job scheduled to run now is run by the Quartz scheduler the factory builds.
 */
public class QuartzSchedulerFactoryTest {

    /**
     * Static because the job is handed to the scheduler as a class, so the test can see a run only
     * through shared state; one count-down is enough.
     */
    static final CountDownLatch ran = new CountDownLatch(1);

    public static class CountingJob implements IJob {
        public void execute(IJobExecutionContext context) {
            ran.countDown();
        }
    }

    @Test
    public void runsScheduledJob() throws Exception {
        IScheduler scheduler = new QuartzSchedulerFactory().createScheduler();
        scheduler.start();
        try {
            scheduler.scheduleJob(JobDetailFactory.createJobDetail("countingJob", CountingJob.class),
                    TriggerFactory.createInstantTrigger("countingTrigger"));
            // Waits at most 20 seconds; await returns false if the job has not run by then, which
            // fails the test.
            assertTrue(ran.await(20, TimeUnit.SECONDS));
        } finally {
            // Shut down in finally so the scheduler's threads stop even when the wait fails.
            scheduler.shutdown();
        }
    }
}
