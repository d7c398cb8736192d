/*
 * Presents a Quartz JobExecutionContext through the framework IJobExecutionContext interface. Each
 * method reads from the wrapped context; nothing is cached or copied here. Values are cast to
 * framework types, so those objects must implement the framework interfaces or the calls throw
 * ClassCastException.
 */
package com.cytelin.v21.star.framework.common.scheduler.impl.quartz;

import com.cytelin.v21.star.framework.common.scheduler.ICalendar;
import com.cytelin.v21.star.framework.common.scheduler.IJob;
import com.cytelin.v21.star.framework.common.scheduler.IJobDetail;
import com.cytelin.v21.star.framework.common.scheduler.IJobExecutionContext;
import com.cytelin.v21.star.framework.common.scheduler.IScheduler;
import com.cytelin.v21.star.framework.common.scheduler.ITrigger;

import java.util.Date;

import org.quartz.JobExecutionContext;

public class QuartzJobExecutionContext implements IJobExecutionContext {

    private JobExecutionContext realContext;
    
    public QuartzJobExecutionContext(JobExecutionContext realContext) {
        this.realContext = realContext;
    }
    
    
    
    /**
     * @see com.cytelin.v21.star.framework.common.scheduler.IJobExecutionContext#getScheduler()
     */
    public IScheduler getScheduler() {
        // Holds only when the running scheduler implements IScheduler, as StarQuartzScheduler
        // does.
        return (IScheduler)realContext.getScheduler();
    }

    
    /**
     * @see com.cytelin.v21.star.framework.common.scheduler.IJobExecutionContext#getTrigger()
     */
    public ITrigger getTrigger() {
        // Works for triggers that implement ITrigger, such as those built by TriggerFactory.
        return (ITrigger)realContext.getTrigger();
    }

    
    /**
     * @see com.cytelin.v21.star.framework.common.scheduler.IJobExecutionContext#getCalendar()
     */
    public ICalendar getCalendar() {
        // The calendar can be null when the trigger has none, and the cast then returns null.
        return (ICalendar)realContext.getCalendar();
    }

    
    /**
     * @see com.cytelin.v21.star.framework.common.scheduler.IJobExecutionContext#isRecovering()
     */
    public boolean isRecovering() {
        return realContext.isRecovering();
    }

    
    /**
     * @see com.cytelin.v21.star.framework.common.scheduler.IJobExecutionContext#incrementRefireCount()
     */
    public void incrementRefireCount() {
        // Changes the count on the wrapped Quartz context, so getRefireCount reflects it.
        realContext.incrementRefireCount();
    }

    
    /**
     * @see com.cytelin.v21.star.framework.common.scheduler.IJobExecutionContext#getRefireCount()
     */
    public int getRefireCount() {
        return realContext.getRefireCount();
    }

    
    /**
     * @see com.cytelin.v21.star.framework.common.scheduler.IJobExecutionContext#getIJobDetail()
     */
    public IJobDetail getIJobDetail() {
        // Holds for job details built as QuartzJobDetail or its subclass ListJobDetail.
        return (IJobDetail)realContext.getJobDetail();
    }
    
    public IJob getJobInstance() {
        // Succeeds only when the job class that Quartz created implements IJob.
        return (IJob)realContext.getJobInstance();
    }

    
    public Date getFireTime() {
        return realContext.getFireTime();
    }

    
    /**
     * @see com.cytelin.v21.star.framework.common.scheduler.IJobExecutionContext#getScheduledFireTime()
     */
    public Date getScheduledFireTime() {
        return realContext.getScheduledFireTime();
    }

    
    /**
     * @see com.cytelin.v21.star.framework.common.scheduler.IJobExecutionContext#getPreviousFireTime()
     */
    public Date getPreviousFireTime() {
        return realContext.getPreviousFireTime();
    }

    
    /**
     * @see com.cytelin.v21.star.framework.common.scheduler.IJobExecutionContext#getNextFireTime()
     */
    public Date getNextFireTime() {
        return realContext.getNextFireTime();
    }
}
