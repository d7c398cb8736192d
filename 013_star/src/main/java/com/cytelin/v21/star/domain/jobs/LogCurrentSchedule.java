/*
 * Writes a snapshot of the scheduler to the log: the jobs executing right now, every job by group
 * and name, and every trigger with its state and next fire time. execute takes the scheduler from
 * the job context and calls three helpers in that order, but only when info logging is enabled.
 * Any exception is printed to standard error and not rethrown, so the job itself never fails.
 */
package com.cytelin.v21.star.domain.jobs;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.scheduler.IJob;
import com.cytelin.v21.star.framework.common.scheduler.IJobExecutionContext;
import com.cytelin.v21.star.framework.common.scheduler.IScheduler;
import com.cytelin.v21.star.framework.common.scheduler.ITrigger;
import com.cytelin.v21.star.framework.common.scheduler.exceptions.JobExecutionException;
import com.cytelin.v21.star.framework.common.scheduler.impl.quartz.QuartzJobExecutionContext;

import java.util.Iterator;
import java.util.List;

import org.quartz.JobExecutionContext;

/**
 * This job will log the current state of the scheduler.
 * 
 */
public class LogCurrentSchedule implements IJob
{
    protected ILog log = LogFactory.getLog(this.getClass());
    
    public LogCurrentSchedule()
    {
        super();
    }
    
    /**
     * Log current status details
     * 
     * @see IJob#execute(IJobExecutionContext)
     */
    public void execute(IJobExecutionContext context) throws JobExecutionException
    {
        try
        {
            // The scheduler running this job is the one inspected.
            IScheduler sched = context.getScheduler();

            // The helpers log without checking the level themselves, so this one check covers all
            // three.
            if (log.isInfoEnabled()) {
                logCurrentlyExecuting(sched);
                logAllJobs(sched);
                logAllTriggers(sched);
            }
        }
        catch (Exception e)
        {
            // printStackTrace writes to standard error rather than the log; an exception in one
            // helper skips the helpers after it.
            e.printStackTrace();
        }
    }
    
    /**
     * Protected, unlike the other two helpers, so a subclass can override it.
     */
    protected void logCurrentlyExecuting(IScheduler sched) throws Exception
    {
        List currentJobs = sched.getCurrentlyExecutingJobs();
        if(currentJobs.size() > 0)
        {
            log.info("Currently executing jobs: ");
            Iterator listIt = currentJobs.iterator();
            while (listIt.hasNext())
            {
            	Object o=null;
				Object obj = listIt.next(); 
            	// Entries may be raw Quartz contexts, which are wrapped to expose
            	// IJobExecutionContext; anything else is cast directly, and a ClassCastException
            	// would end up in execute's catch.
            	if (obj instanceof JobExecutionContext) 
					o = new QuartzJobExecutionContext((JobExecutionContext)obj);
				else
					o = (IJobExecutionContext)obj;
                log.info("	Executing job: " + ((IJobExecutionContext)o).getIJobDetail().getFullName());
            }
        }
        else
        {
            log.info("No jobs are currently executing");
        }
    }

    private void logAllJobs(IScheduler sched) throws Exception
    {
        log.info("All known jobs: ");
        // For each group, every job name in it is logged as group.name, so a group "DEFAULT"
        // holding jobs A and B produces "DEFAULT.A" and "DEFAULT.B".
        String[] jobGroupNames = sched.getJobGroupNames();
        for (int i = 0; i < jobGroupNames.length; i++)
        {
            String jobGroupName = jobGroupNames[i];
            String[] jobNames = sched.getJobNames(jobGroupName);
            for (int j = 0; j < jobNames.length; j++)
            {
                String jobName = jobNames[j];
                log.info("	Job: " + jobGroupName + "." + jobName);
            }
        }
    }

    private void logAllTriggers(IScheduler sched) throws Exception
    {
        log.info("All job triggers: ");
        String[] triggerGroupNames = sched.getTriggerGroupNames();
        for (int i = 0; i < triggerGroupNames.length; i++)
        {
            String triggerGroupName = triggerGroupNames[i];
            String[] triggerNames = sched.getTriggerNames(triggerGroupName);
            for (int j = 0; j < triggerNames.length; j++)
            {
                String triggerName = triggerNames[j];
                // The trigger is looked up by name and group only to read its next fire time; its
                // state comes from a separate scheduler call.
                ITrigger trigger = sched.getITrigger(triggerName, triggerGroupName);
                log.info("	Trigger name: " + triggerGroupName + "." + triggerName);
                log.info("	Trigger state: " + sched.getTriggerState(triggerName, triggerGroupName));
                log.info("		Next fire-time: " + trigger.getNextFireTime());
            }
        }
    }
}
