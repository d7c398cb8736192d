package com.cytelin.v21.star.domain.workflow;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.workflow.CycleStepDTO;

import java.rmi.RemoteException;

/**
 * This class is the interactive version of a 'cycle step'.  It is a 'proxy'
 * for a CycleStepDTO or CycleScriptDTO.
 *
 * A single step may actually have associated multiple tasks, especially if the step
 * is a script.
 */
public class InteractiveStep
{
  // The CycleStepDTO proxied by this object
  private CycleStepDTO             dto = null;
  // An InteractiveScript if this step is a script wrapper
  private InteractiveScript         runScript = null;
  // The 'run' task for this step
  private InteractiveTask          runTask = null;
  // If this step has to be repeated until the condition returns success this is
  // the condition task to be run
  private InteractiveTask          repeatConditionTask = null;
  // The task to execute if this step fails
  private InteractiveTask          failTask = null;
  // The script this step belongs to
  private InteractiveScript         parentScript = null;
  // Used to know if the runTask of this step has already been returned by this step
  // (not needed for a script)
  private boolean                  runTaskReturned = false;
  // Used to know if the repeat condition task of this step has already been returned
  // by this step
  private boolean					repeatTaskReturned = false;
  // Used to know if the failTask for this step has already been returned by this step
  private boolean					failTaskReturned = false;
  private int						stepStatus = -1;
  private static final String NL = System.getProperty("line.separator","\n");

  /**
   * Construct using a cycle step key
   */
  public InteractiveStep(InteractiveScript parentScript, PrimaryKey cycleStepKey) throws BOException, RemoteException
  {
    // findByPrimaryKey may return null. initStep turns that into a BOException rather than
    // building an empty proxy.
    ICycleStep                       cycleStep = CycleStepHome.create();
    CycleStepDTO                     cycleStepDTO = (CycleStepDTO) cycleStep.findByPrimaryKey(cycleStepKey);
    initStep(parentScript, cycleStepDTO);
  }

  public InteractiveStep(InteractiveScript parentScript, CycleStepDTO cycleStepDTO) throws BOException, RemoteException
  {
    initStep(parentScript,  cycleStepDTO);
  }

  // Construct a step proxy
  private void initStep(InteractiveScript parentScript, CycleStepDTO cycleStepDTO) throws BOException, RemoteException
  {
    // Only script-type steps dereference parentScript below, to check for recursion and to inherit
    // the user and org units.
    this.parentScript = parentScript;
    dto = cycleStepDTO;
    if (dto != null)
    {
      CycleTaskHome.create();
      // Make sure the step type is one we know about
      if (isTypeScript() || isTypeTask())
      {
        // Make sure right fields are present, depending on the step type
        if (isTypeScript())
        {
          // A script step must name the script to run. Its run task key is not consulted.
          if (dto.getRunScriptKey() == null)
          {
            throw new BOException("Step key="+dto.getPrimaryKey()+" run script key is null");
          }
          // Check for possible recursion
          parentScript.checkScriptForRecursion(dto.getRunScriptKey());
          // It's type is script - create a proxy for it
          runScript = new InteractiveScript(dto.getRunScriptKey(), parentScript.getUser(), parentScript.getOrgUnit(), parentScript.getCompanyOrgUnit());
        }
        else
        {
          // A task step must name its run task. No run script is built for it.
          if (dto.getRunTaskKey() == null)
          {
            throw new BOException("CycleStep key="+dto.getPrimaryKey()+" run task key is null");
          }
          // Create a proxy for the 'run' task
          runTask = new InteractiveTask(dto.getRunTaskKey(), dto);
        }

        // If a fail task has been specified, proxy that
        if (dto.getFailTask() != null)
        {
          // Fail and repeat tasks are optional for both step types. They are built with this
          // step's DTO, so they take this step's parameters.
          failTask = new InteractiveTask(dto.getFailTask(), dto);
        }

        // If a repeat condition task has been specified, proxy that
        if (dto.getRepeatTaskKey() != null)
        {
          repeatConditionTask = new InteractiveTask(dto.getRepeatTaskKey(), dto);
        }
      }
      else
      {
        // Any step type other than 1 (script) or 2 (task) is rejected here.
        throw new BOException("Step key="+dto.getPrimaryKey()+" unknown step type="+dto.getStepType());
      }
    }
    else
    {
      throw new BOException("Null CycleStepDTO passed in the constructor");
    }
  }

  // Reset everything, ready for processing due to a failure etc
  protected void reset()
  {
    // A script step has no returned flag of its own. The nested script's reset restores its
    // progress.
    if (runScript!=null)
    {
      runScript.reset();
    }
    if (failTask!=null)
    {
      // Clearing the flags lets getTask hand out each task again, including the fail task.
      failTaskReturned = false;
      failTask.reset();
    }
    if (runTask!=null)
    {
      runTaskReturned = false;
      runTask.reset();
    }
    if (repeatConditionTask!=null)
    {
      repeatTaskReturned = false;
      repeatConditionTask.reset();
    }
  }

  // The type of this 'step': 1 is a script, 2 is a task
  public boolean isTypeScript()
  {
    // dto is non-null for every constructed step, because initStep throws otherwise.
    return dto.getStepType()==1;
  }

  public boolean isTypeTask()
  {
    return dto.getStepType()==2;
  }

  // For debug purposes only
  protected String getStepStructure(String indent)
  {
    if (dto==null)
    {
      return indent+"**** This step is null ****";
    }
    StringBuffer stepBuffer = new StringBuffer();
    stepBuffer.append(indent);
    stepBuffer.append("Step id=");
    stepBuffer.append(dto.getPrimaryKey());
    stepBuffer.append(" Sequence=");
    stepBuffer.append(dto.getSequence());
    stepBuffer.append(" Description=");
    stepBuffer.append(dto.getDescription());
    stepBuffer.append(NL);
    // Show the Step type and run task
    stepBuffer.append(indent);
    stepBuffer.append("Type=");
    if (isTypeScript())
    {
      stepBuffer.append("SCRIPT"+NL);
      // runScript is always set for script steps and runTask for task steps, because initStep
      // enforces both.
      stepBuffer.append(runScript.getScriptStructure(indent+"    "));
    }
    if (isTypeTask())
    {
      stepBuffer.append("TASK"+NL);
      stepBuffer.append(runTask.getTaskStructure(indent+"    "));
    }
    if (repeatConditionTask!=null)
    {
      stepBuffer.append(indent);
      stepBuffer.append("Repeat Condition Task"+NL);
      stepBuffer.append(repeatConditionTask.getTaskStructure(indent+"    "));
    }
    if (failTask!=null)
    {
      stepBuffer.append(indent);
      stepBuffer.append("Fail Task"+NL);
      stepBuffer.append(failTask.getTaskStructure(indent+"    "));
    }
    return stepBuffer.toString();
  }

  // This method is used to get the step task depending on wether the step was actually
  // a script or not
  protected InteractiveTask getTask(int lastTaskResult)
  {
    // If we have ALREADY returned the fail task for this step, there is no more processing needed
    if (failTaskReturned)
    {
      // Once the fail task has been handed out, the step is finished until reset() is called.
      return null;
    }

    InteractiveTask task = null;
    if (isTypeScript())
    {
      // A script step keeps supplying its script's tasks until the script returns null. Only then
      // do the repeat and fail rules apply, using the last task's result.
      task = runScript.getNextTaskObject(lastTaskResult);
      // If something is returned then return that orelse fail below
      if (task!=null)
      {
        return task;
      }
    }
    else if (!runTaskReturned)
    {
      // If we still haven't done the 'run' task, dish it out now
      runTaskReturned = true;
      return runTask;
    }

    // Result 1 is failure. Example with run R, condition C and fail F: getTask → R; getTask(1) →
    // F; next call → null. If instead getTask(0) → C; getTask(0) → R again; getTask(0) → C;
    // getTask(1) → null.
    if (repeatTaskReturned || lastTaskResult != 1)
    {
      // With no repeat task, a non-failure result falls through and ends the step with null.
      if (repeatConditionTask!=null)
      {
        // We are in a repeat iteration phase
        if (!repeatTaskReturned)
        {
          repeatTaskReturned = true;
          // get the repeat condition task
          return repeatConditionTask;
        }
        else
        {
          // Check the answer to the repeat condition task
          if (lastTaskResult==0)
          {
            // Have another go at this repeat block (reset ready for more processing)
            reset();
            // After reset the run task or script is available again, so this call returns the
            // first task of the next iteration.
            return getTask(lastTaskResult);
          }
          else
          {
            // that is it, no more processing to be done in this repeat block
            return null;
          }
        }
      }
    }
    // If we have a fail task for this step, let's return that, reporting that we are now up to
    // the fail task (for a script this corresponds to the last task generated by the script)
    else if (failTask!=null)
    {
      // Set before returning, so the next call ends the step at the top of this method.
      failTaskReturned = true;
      return failTask;
    }
    // If we have NOT returned anything now return null
    return null;

  }
  
  // For debug purpose
  public String toString()
  {
	  return getStepStructure("");
  }
}
