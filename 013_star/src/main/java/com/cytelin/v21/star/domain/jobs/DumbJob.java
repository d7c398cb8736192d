package com.cytelin.v21.star.domain.jobs;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.scheduler.IJob;
import com.cytelin.v21.star.framework.common.scheduler.IJobExecutionContext;
import com.cytelin.v21.star.framework.common.scheduler.exceptions.JobExecutionException;

/**
 * This is purely a dummy job that is used for testing various aspects of the scheduling functionality
 */
public class DumbJob implements IJob 
{
  protected ILog log = LogFactory.getLog(this.getClass());  
  
  public DumbJob()
  {
  }

  public void execute(IJobExecutionContext context) throws JobExecutionException
  {
    // Only logs the job's full name and the current time, so it shows when the scheduler fires a
    // job without side effects.
    if (log.isInfoEnabled()) { log.info("Job: " + context.getIJobDetail().getFullName() + " executing." + "[" + new java.util.Date() + "]");} 
  }

}
