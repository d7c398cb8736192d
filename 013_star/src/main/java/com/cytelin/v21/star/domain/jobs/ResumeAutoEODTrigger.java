package com.cytelin.v21.star.domain.jobs;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.scheduler.IJob;
import com.cytelin.v21.star.framework.common.scheduler.IJobExecutionContext;
import com.cytelin.v21.star.framework.common.scheduler.IScheduler;
import com.cytelin.v21.star.framework.common.scheduler.ITrigger;
import com.cytelin.v21.star.framework.common.scheduler.exceptions.JobExecutionException;

/**
 * Job run during Auto EOD that resumes the Auto EOD trigger and looks up
 * its next fire time.
 */
public class ResumeAutoEODTrigger implements IJob {

    protected ILog log = LogFactory.getLog(this.getClass());

    /* (non-Javadoc)
     * @see com.cytelin.v21.star.framework.common.scheduler.IJob#execute(com.cytelin.v21.star.framework.common.scheduler.IJobExecutionContext)
     */
    public void execute(IJobExecutionContext context) throws JobExecutionException {
        // Any scheduler error is logged and swallowed, so this job never fails.
        try {
            IScheduler sched = context.getScheduler();
            // Name and group must match those under which the Auto EOD trigger is registered,
            // otherwise the resume and the lookup find nothing.
            sched.resumeTrigger("AutoEndOfDayTrigger", "autoEndOfDay");

            ITrigger trigger = sched.getITrigger("AutoEndOfDayTrigger", "autoEndOfDay");

            if (trigger != null) {
                trigger.getNextFireTime();
            }
            if (log.isInfoEnabled()) {
            }
        } catch (Exception e) {
            log.error("Caught Exception", e);
        }
    }
}
