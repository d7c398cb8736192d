/*
 * Adapts a framework IJobListener so Quartz can register and call it as a JobListener. Each Quartz
 * event wraps the Quartz context in a new QuartzJobExecutionContext before passing it on. On
 * completion a Quartz exception is turned into the framework JobExecutionException, or null when
 * the job succeeded.
 */
package com.cytelin.v21.star.framework.common.scheduler.impl.quartz;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.scheduler.IJobListener;

import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.quartz.JobListener;

public class JobListenerWrapper implements JobListener {
    protected ILog log = LogFactory.getLog(getClass());

    /**
     * The setter can swap this after registration, which also changes the name Quartz sees from
     * getName.
     */
    private IJobListener realListener;
    
    public JobListenerWrapper(IJobListener realListener) {
        this.realListener = realListener;
    }
    
    
    public IJobListener getRealListener() {
        return realListener;
    }

    public void setRealListener(IJobListener realListener) {
        this.realListener = realListener;
    }

    
    /**
     * @see org.quartz.JobListener#getName()
     */
    public String getName() {
        // Quartz identifies the listener by this name, so it comes from the wrapped listener.
        return realListener.getName();
    }

    /**
     * @see org.quartz.JobListener#jobToBeExecuted(org.quartz.JobExecutionContext)
     */
    public void jobToBeExecuted(JobExecutionContext context) {
        realListener.jobToBeExecuted(new QuartzJobExecutionContext(context));
    }

    /**
     * @see org.quartz.JobListener#jobWasExecuted(org.quartz.JobExecutionContext, org.quartz.JobExecutionException)
     */
    public void jobWasExecuted(JobExecutionContext context, JobExecutionException jobException) {
        if (jobException != null) {
            // When the job threw the framework exception, that original exception is passed on
            // unchanged.
            if (jobException.getUnderlyingException() instanceof com.cytelin.v21.star.framework.common.scheduler.exceptions.JobExecutionException) {
                realListener.jobWasExecuted(new QuartzJobExecutionContext(context), (com.cytelin.v21.star.framework.common.scheduler.exceptions.JobExecutionException)jobException.getUnderlyingException());
            }
            else {
                // Any other failure is wrapped, so the listener always receives the framework
                // exception type.
                realListener.jobWasExecuted(new QuartzJobExecutionContext(context), new com.cytelin.v21.star.framework.common.scheduler.exceptions.JobExecutionException(jobException));
            }
        }
        else {
            // A null exception tells the listener that the job succeeded.
            realListener.jobWasExecuted(new QuartzJobExecutionContext(context), null);
        }
    }

    /**
     * IJobListener has no veto event, so a vetoed job is not passed on.
     *
     * @see org.quartz.JobListener#jobExecutionVetoed(org.quartz.JobExecutionContext)
     */
    public void jobExecutionVetoed(JobExecutionContext context) {
    }

}
