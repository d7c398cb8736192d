/*
 * A unit of work a scheduler runs; it receives its execution context and reports failure by
 * throwing JobExecutionException.
 */
package com.cytelin.v21.star.framework.common.scheduler;

import com.cytelin.v21.star.framework.common.scheduler.exceptions.JobExecutionException;

public interface IJob {
    public void execute(IJobExecutionContext context) throws JobExecutionException;
}
