/*
 * Scheduled job that suspends the automatic end-of-day trigger and arranges for it to be resumed.
 * It finds the trigger by name and group in the running scheduler. If the trigger has a next fire
 * time, it registers a one-shot ResumeAutoEODTrigger job for ten minutes after that time, and it
 * then pauses the trigger. When no such trigger exists, nothing is scheduled or paused.
 */
package com.cytelin.v21.star.domain.jobs;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.scheduler.IJob;
import com.cytelin.v21.star.framework.common.scheduler.IJobDetail;
import com.cytelin.v21.star.framework.common.scheduler.IJobExecutionContext;
import com.cytelin.v21.star.framework.common.scheduler.IScheduler;
import com.cytelin.v21.star.framework.common.scheduler.ITrigger;
import com.cytelin.v21.star.framework.common.scheduler.JobDetailFactory;
import com.cytelin.v21.star.framework.common.scheduler.TriggerFactory;
import com.cytelin.v21.star.framework.common.scheduler.exceptions.JobExecutionException;

import java.util.Calendar;
import java.util.Date;

public class PauseAutoEODTrigger
    implements IJob
{

    protected ILog log = LogFactory.getLog( this.getClass() );

    public PauseAutoEODTrigger (  )
    {
    }

    /**
     * <p>
     * Pauses the auto end of day trigger. If that trigger has a next fire time, a
     * resume job is scheduled to run ten minutes after it.
     * </p>
     * 
     * @param theContext
     *            The <code>{@link IJobExecutionContext}</code> object passed in.
     */
    public void execute(IJobExecutionContext theContext)
            throws JobExecutionException
    {
        try
        {
            IScheduler scheduler = theContext.getScheduler();
            ITrigger trigger = scheduler.getITrigger("AutoEndOfDayTrigger", "autoEndOfDay");
            if (trigger != null)
            {
                // The next fire time is read before pausing, and the resume time is derived from
                // it; if there is no next fire time, the trigger is still paused but no resume job
                // is created.
                Date nextFireDate = trigger.getNextFireTime();
                if (nextFireDate != null)
                {
                    Calendar calRun = Calendar.getInstance();
                    calRun.setTime(nextFireDate);
                    // Example: if the end-of-day trigger is due at 22:00, the resume job fires at
                    // 22:10.
                    calRun.add(Calendar.MINUTE, 10);
                    IJobDetail jobDetail = JobDetailFactory.createListJobDetail(
                            "AutoEndOfDayResume", "autoEndOfDay", ResumeAutoEODTrigger.class);
                    // The variable is reused for the new resume trigger, so the debug line below
                    // reports the resume time, not the end-of-day fire time.
                    trigger = TriggerFactory.createSimpleTrigger("AutoEndOfDayResumeTrigger",
                            "autoEndOfDay", calRun.getTime());
                    if (log.isDebugEnabled())
                        log.debug("Scheduling auto EOD resume job for: " + trigger.getNextFireTime());
                    scheduler.scheduleJob(jobDetail, trigger);
                }
                if (log.isDebugEnabled())
                    log.debug("pausing auto end of day trigger");

                scheduler.pauseTrigger("AutoEndOfDayTrigger", "autoEndOfDay");
            }
            

        } catch (Exception ex)
        {
            // Any exception from the lookup, scheduling or pausing is logged and swallowed, so the
            // scheduler does not see this job fail.
            log.error("Caught Exception", ex);
        }
    }

}
