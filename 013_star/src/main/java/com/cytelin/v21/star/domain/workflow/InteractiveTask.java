/*
 * Wraps one cycle task record together with the cycle step that schedules it, so the object
 * InteractiveStep hands out from getTask can give the function to run, the task key and the step's
 * parameters. The key constructor first loads the task through CycleTaskHome, and both
 * constructors go through initTask, which rejects a null record before either field is set.
 * getTaskStructure and toString render the task for debug output, indented to nest under a step's
 * structure.
 */
package com.cytelin.v21.star.domain.workflow;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.workflow.CycleStepDTO;
import com.cytelin.v21.star.persistence.workflow.CycleTaskDTO;

import java.rmi.RemoteException;

public class InteractiveTask
{
  private CycleTaskDTO cycleTaskDTO = null;
  private CycleStepDTO cycleStepDTO = null;
  private static final String NL = System.getProperty("line.separator","\n");

/**
 * Construct using a cycleTask key
 */
  public InteractiveTask(PrimaryKey cycleTaskKey, CycleStepDTO stepDTO) throws BOException, RemoteException
  {
    // The task is fetched by key here; if the lookup yields null, initTask throws a BOException
    // naming the step rather than failing later on a getter.
    ICycleTask cycleTask = CycleTaskHome.create();
    CycleTaskDTO cycleTaskDTO = (CycleTaskDTO) cycleTask.findByPrimaryKey(cycleTaskKey);
    initTask(cycleTaskDTO, stepDTO);
  }

  public InteractiveTask(CycleTaskDTO cycleTaskDTO, CycleStepDTO stepDTO) throws BOException
  {
    initTask(cycleTaskDTO, stepDTO);
  }

  private void initTask(CycleTaskDTO taskDTO, CycleStepDTO stepDTO) throws BOException
  {
    // The step is checked first, which is what lets the task-null message call stepDTO.toString()
    // without risk of a null dereference.
    if (stepDTO==null){
      throw new BOException("The cycle step is null");
    }
    if (taskDTO==null){
      throw new BOException("The cycle task is null. Step="+stepDTO.toString());
    }
    cycleTaskDTO = taskDTO;
    cycleStepDTO = stepDTO;
  }

  protected void reset()
  {

  }

  protected String getTask()
  {
    // This is the task's function string, not the wrapper object itself.
    return cycleTaskDTO.getTaskFunction();
  }

  protected String getParameters()
  {
    // Parameters come from the step, not the task, so one task referenced by two steps can run
    // with different parameters.
    return cycleStepDTO.getParameters();
  }

  protected PrimaryKey getTaskKey()
  {
    return cycleTaskDTO.getPrimaryKey();
  }

  protected CycleStepDTO getStep()
  {
    return cycleStepDTO;
  }

  protected CycleTaskDTO getDTO()
  {
	return cycleTaskDTO;
  }

  // for debug only
  protected String getTaskStructure(String indent)
  {
    if (cycleTaskDTO==null)
    {
      return indent+"**** The task is null ****";
    }

    StringBuffer stepBuffer = new StringBuffer();
    stepBuffer.append(indent);
    stepBuffer.append("Task key=");
    stepBuffer.append(cycleTaskDTO.getPrimaryKey());
    stepBuffer.append(" Description=");
    stepBuffer.append(cycleTaskDTO.getDescription());
    stepBuffer.append(NL);
    stepBuffer.append(indent+"    ");
    stepBuffer.append("Function=");
    stepBuffer.append(cycleTaskDTO.getTaskFunction());
    stepBuffer.append(NL);
    stepBuffer.append(indent+"    ");
    stepBuffer.append("External=");
    stepBuffer.append(cycleTaskDTO.getExternal());
    stepBuffer.append(" OrgUnit key=");
    stepBuffer.append(cycleTaskDTO.getOrgUnitKey());
    stepBuffer.append(NL);
    return stepBuffer.toString();
  }
  
  // For debug purpose
  public String toString()
  {
	  return getTaskStructure("");
  }
  
}
