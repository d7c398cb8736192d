/*
 * Base for jobs that Quartz runs directly but that are written against the framework IJob
 * interface. Quartz calls the Quartz execute method, which wraps the context and calls the
 * framework execute overload that subclasses supply.
 */
package com.cytelin.v21.star.framework.common.scheduler.impl.quartz;

import com.cytelin.v21.star.framework.common.scheduler.IJob;

import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

public abstract class QuartzJob implements IJob, Job {

    /**
     * @see org.quartz.Job#execute(org.quartz.JobExecutionContext)
     */
    public void execute(JobExecutionContext context) throws JobExecutionException {
        try {
            // Resolves to the IJob overload because the argument is the framework context type.
            execute(new QuartzJobExecutionContext(context));
        }
        catch (Throwable e) {
            // Every Throwable, Errors included, reaches Quartz as its own exception type, with the
            // original as cause.
            JobExecutionException ex = new JobExecutionException();
            ex.initCause(e);
            throw ex;
        }
    }
}
