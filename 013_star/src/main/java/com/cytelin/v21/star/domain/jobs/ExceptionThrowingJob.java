/*
 * Scheduler job that fails on every run. After an info log, execute throws a JobExecutionException
 * whose message carries the job's full name from the context, so each execution reaches the
 * scheduler as a failure.
 */
package com.cytelin.v21.star.domain.jobs;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.scheduler.IJob;
import com.cytelin.v21.star.framework.common.scheduler.IJobExecutionContext;
import com.cytelin.v21.star.framework.common.scheduler.exceptions.JobExecutionException;

/**
 * This is purely a dummy job that is used for testing various aspects of the scheduling functionality
 */
public class ExceptionThrowingJob implements IJob
{
  protected ILog log = LogFactory.getLog(this.getClass());

  public ExceptionThrowingJob()
  {
  }

  public void execute(IJobExecutionContext context) throws JobExecutionException
  {
    if (log.isInfoEnabled()) { log.info("Throwing a JobExecutionException: ");}
    throw new JobExecutionException("Exception thrown on purpose by ExceptionThrowingJob name: " + context.getIJobDetail().getFullName());
  }

}
