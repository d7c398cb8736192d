/*
 * Callback with a name, notified before a job runs and again afterwards; the second call is also
 * passed a JobExecutionException argument.
 */
package com.cytelin.v21.star.framework.common.scheduler;

import com.cytelin.v21.star.framework.common.scheduler.exceptions.JobExecutionException;

public interface IJobListener {
    public String getName();
    public void jobToBeExecuted(IJobExecutionContext context);
    public void jobWasExecuted(IJobExecutionContext context, JobExecutionException jobException);
}
