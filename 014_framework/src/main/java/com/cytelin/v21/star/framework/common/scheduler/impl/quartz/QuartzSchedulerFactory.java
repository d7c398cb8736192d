package com.cytelin.v21.star.framework.common.scheduler.impl.quartz;

import com.cytelin.v21.star.framework.common.scheduler.IScheduler;
import com.cytelin.v21.star.framework.common.scheduler.ISchedulerFactory;
import com.cytelin.v21.star.framework.common.scheduler.exceptions.SchedulerException;

import org.quartz.Scheduler;
import org.quartz.core.QuartzScheduler;
import org.quartz.core.QuartzSchedulerResources;
import org.quartz.core.SchedulingContext;
import org.quartz.impl.StdSchedulerFactory;

/**
 * Builds the Quartz scheduler, set up by quartz.properties on the class path (Quartz's own
 * defaults without it), as a StarQuartzScheduler. Every call returns the same scheduler.
 * Configure it as scheduler.factory.
 */
public class QuartzSchedulerFactory implements ISchedulerFactory {

    private final StdSchedulerFactory factory = new StdSchedulerFactory() {
        protected Scheduler instantiate(QuartzSchedulerResources rsrcs, QuartzScheduler qs) {
            SchedulingContext schedCtxt = new SchedulingContext();
            schedCtxt.setInstanceId(rsrcs.getInstanceId());
            return new StarQuartzScheduler(qs, schedCtxt);
        }
    };

    public IScheduler createScheduler() throws SchedulerException {
        try {
            return (IScheduler) factory.getScheduler();
        } catch (org.quartz.SchedulerException e) {
            throw new SchedulerException("Cannot create the Quartz scheduler", e);
        }
    }
}
