/*
 * Gives a running job access to its scheduler, trigger, calendar, job detail and job instance. It
 * also exposes a refire counter that can be incremented, and the actual, scheduled, previous and
 * next fire times.
 */
package com.cytelin.v21.star.framework.common.scheduler;

import java.util.Date;

public interface IJobExecutionContext {
    public IScheduler getScheduler();
    public ITrigger getTrigger();
    public ICalendar getCalendar();
    public boolean isRecovering();
    public void incrementRefireCount();
    public int getRefireCount();
    public IJobDetail getIJobDetail();
    public IJob getJobInstance();
    public Date getFireTime();
    public Date getScheduledFireTime();
    public Date getPreviousFireTime();
    public Date getNextFireTime();    
}
