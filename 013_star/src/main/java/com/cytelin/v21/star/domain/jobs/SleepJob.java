package com.cytelin.v21.star.domain.jobs;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.scheduler.IJob;
import com.cytelin.v21.star.framework.common.scheduler.IJobExecutionContext;
import com.cytelin.v21.star.framework.common.scheduler.exceptions.JobExecutionException;

/**
 * Sleep job sleeps for a period of time.
 * <p>
 * Notes:
 * </p>
 * <ul>
 * <li>The job parameter is the number of seconds to sleep for</li>
 * </ul>
 */
public class SleepJob implements IJob {

  /** Log object */
  protected ILog log = LogFactory.getLog(getClass());

  /** {@inheritDoc} */
  public void execute(IJobExecutionContext context) throws JobExecutionException {
    // Job.Params holds whole seconds as a decimal string. For example, "90" sleeps 90000 ms.
    String sleepString = context.getIJobDetail().getIJobDataMap().getString("Job.Params");

    try {
      // A null or non-numeric value throws NumberFormatException, which is logged. The job then
      // ends without sleeping.
      long sleepPeriod = Long.parseLong(sleepString) * 1000L;
      if (log.isInfoEnabled()) log.info("sleeping for " + (sleepPeriod/1000L) + " seconds");

      Thread.sleep(sleepPeriod);
      if (log.isInfoEnabled()) log.info("slept for " + (sleepPeriod/1000L) + " seconds");
    } catch (NumberFormatException nfe) {
      log.error("Unable to parse delay parameter string: " + sleepString, nfe);
    } catch (InterruptedException ie) {
      // An interrupt is only logged, so the job still completes normally.
      log.warn("Interrupted from sleep", ie);
    }

  }
}
