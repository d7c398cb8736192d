package com.cytelin.v21.star.domain.jobs;

import com.cytelin.v21.star.framework.common.scheduler.IJobDetail;
import com.cytelin.v21.star.framework.common.scheduler.TriggerFactory;
import com.cytelin.v21.star.persistence.workflow.CycleScriptDTO;
import com.cytelin.v21.star.persistence.workflow.CycleStepDTO;
import com.cytelin.v21.star.persistence.workflow.CycleTaskDTO;

/**
 * Script loader that fires the first job of the script immediately.
 */
public class ExecuteScript extends ScriptLoader 
{

  
  public ExecuteScript()
  {
  }

  /**
   * This defines what to do with the scheduling of the first job in the definition file
   */
  protected void scheduleFirstJobTrigger(IJobDetail jobDetail, CycleStepDTO stepDto, CycleTaskDTO taskDto, CycleScriptDTO scriptDto)
  {
      try
      {
        if (log.isInfoEnabled()) { log.info("triggering list now");}
        // The first job fires at once rather than on a schedule. A scheduling failure is logged and
        // rethrown, so execute records the run as failed. The durable job of an earlier run is replaced.
        sched.deleteJob(jobDetail.getName(), jobDetail.getGroup());
        sched.scheduleJob(jobDetail, TriggerFactory.createInstantTrigger("listTrigger"));
      }
      catch (Exception e)
      {
        log.error("Could not schedule job", e);
        throw new RuntimeException(e);
      }
  }
}
