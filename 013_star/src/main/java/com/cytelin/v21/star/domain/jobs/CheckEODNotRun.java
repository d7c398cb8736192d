/*
 * A scheduler job whose execute ignores its context, writes one fixed warning when warn logging is
 * enabled and returns normally, so each run reaches the scheduler as a success.
 */
package com.cytelin.v21.star.domain.jobs;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.scheduler.IJob;
import com.cytelin.v21.star.framework.common.scheduler.IJobExecutionContext;
import com.cytelin.v21.star.framework.common.scheduler.exceptions.JobExecutionException;

public class CheckEODNotRun implements IJob {
  protected ILog log = LogFactory.getLog(this.getClass());

  /**
   * Not implemented yet; only logs a warning.
   */
  public void execute(IJobExecutionContext context) throws JobExecutionException {
    if (log.isWarnEnabled()) {
      log.warn("TODO: Implement this function");
    }
  }
}
