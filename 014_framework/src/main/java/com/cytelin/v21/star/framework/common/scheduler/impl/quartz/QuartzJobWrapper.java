package com.cytelin.v21.star.framework.common.scheduler.impl.quartz;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.scheduler.IJob;
import com.cytelin.v21.star.framework.common.scheduler.jobs.JobListJob;

import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

/**
 * Quartz job that creates and delegates to the wrapped IJob implementation.
 * 
 */
public class QuartzJobWrapper implements Job {
    protected ILog log = LogFactory.getLog(getClass());

    
    /**
     * @see org.quartz.Job#execute(org.quartz.JobExecutionContext)
     */
    public void execute(JobExecutionContext context) throws org.quartz.JobExecutionException {
        Class realJobClass;
        IJob realJob = null;
        
        
        // get the real job that we are wrapping/delegating to
        realJobClass = ((QuartzJobDetail)context.getJobDetail()).getWrappedJobClass();
        
        // if job detail for this job is instance of JobList job detail we need to wrap
        // the real job with a list wrapper
        try {
            // A ListJobDetail's job is run inside JobListJob, which receives the new real job
            // instance. Any other detail runs the real job directly.
            if (context.getJobDetail() instanceof ListJobDetail) {
                if (log.isDebugEnabled()) {
                    log.debug("jobDetail is instance of ListJobDetail, creating JobListJobWrapper");
                }
                // A new instance is created at every firing, so no job state carries over between
                // runs.
                realJob = new JobListJob((IJob)realJobClass.newInstance());
            }
            else {
                if (log.isDebugEnabled()) {
                    log.debug("jobDetail not instance of ListJobDetail, creating realJob instance: " + realJobClass);
                }
                realJob = (IJob)realJobClass.newInstance();
            }
        }
        catch (Exception e) {
            log.error("Caught Exception creating job instance: ", e);
            // Passing false for refire stops Quartz from immediately re-running a job that cannot
            // be instantiated.
            throw new JobExecutionException("Problem instantiating class '"
                + realJobClass.getName() + "'", e, false);
        }

        
        // execute real job instance as long as it was instantiated
        if (realJob != null) {
            try {
                realJob.execute(new QuartzJobExecutionContext(context));
            }
            catch (Exception e) {
                // Any Exception from the job is rethrown without refire. The message is taken from
                // the cause and may be null.
                throw new JobExecutionException(e.getMessage(), e, false);
            }
        }
    }
}
