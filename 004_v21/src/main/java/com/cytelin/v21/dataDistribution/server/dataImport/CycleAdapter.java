/*
 * Applies cycle import records to the database as tasks, scripts and the steps that belong to
 * scripts, all scoped to an organisation unit. processLogicalRecord checks each org unit in a
 * CycleData document, stores its code and id in fields, and passes it to the superclass. The
 * insert, update, delete and post methods then read those fields instead of taking them as
 * arguments. Tasks are handled before scripts, and a script is written before its steps, because
 * steps refer to tasks, scripts and earlier steps by database id. Deletions first clear each step
 * reference that points at the row being removed, then delete it, and every change is passed to
 * saveData.
 */
package com.cytelin.v21.dataDistribution.server.dataImport;

import com.cytelin.v21.dataDistribution.server.common.UpdateFailedException;
import com.cytelin.v21.dataDistribution.server.dataImport.data.CycleData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ICDBData;
import com.cytelin.v21.iface.IDCycleScript;
import com.cytelin.v21.iface.IDCycleScriptLookup;
import com.cytelin.v21.iface.IDCycleStep;
import com.cytelin.v21.iface.IDCycleStepLookup;
import com.cytelin.v21.iface.IDCycleTask;
import com.cytelin.v21.iface.IDCycleTaskLookup;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Date;

import org.w3c.dom.Document;

import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.system.query.QQuery;
import uk.co.calvanex.util.LocalTimestamp;

/**
 * Implements the Cycle Adapter for updating Cycles onto the CDB database.
 *
 */
public class CycleAdapter extends CDBAdapter {
  
  /**
   * Lookups for the three cycle tables, fetched by name in initializeAdapter; every query, insert,
   * update and delete in this class goes through them.
   */
  protected IDCycleTaskLookup cycleTaskLookup;
  protected IDCycleScriptLookup cycleScriptLookup;
  protected IDCycleStepLookup cycleStepLookup;
 
  /**
   * Id of the org unit being processed, resolved from orguCode through the org unit cache. Each
   * task and script lookup is filtered by it and new tasks and scripts are stamped with it, so it
   * must be set before any of those calls.
   */
  protected BigDecimal orguId = null;
  /**
   * Code of the current org unit; besides resolving orguId it is only quoted in error messages.
   */
  protected String  orguCode;
  /**
   * Code of the script last passed to insertScript, quoted in the error raised when a step
   * sequence already exists.
   */
  protected String scriptCode;
  /**
   * Raised only for the duration of post, around its call to update.
   */
  protected boolean post = false;

  // Constants
  private static final String SCRIPT_TABLE = "IDCycleScript";
  /**
   * Table and field names handed to QField; the step, script and task queries below filter on
   * these names.
   */
  private static final String STEP_TABLE = "IDCycleStep";
  private static final String TASK_TABLE = "IDCycleTask";
  private static final String SCRIPT_ORGU_FIELD = "orgUnit";
  private static final String SCRIPT_CODE_FIELD = "scriptCode";
  private static final String STEP_TASK_FIELD = "runTask";
  private static final String STEP_SCRIPT_FIELD = "runScript";
  private static final String STEP_REPEAT_FIELD = "repeatTask";
  private static final String STEP_FAIL_FIELD = "failTask";
  private static final String STEP_SEQUENCE_FIELD = "stepSequenceRun";
  private static final String STEP_SCRIPT_ID_FIELD = "scriptId";
  private static final String TASK_ORGU_FIELD = "orgUnit";
  private static final String STEP_DEPENDENT_FIELD = "dependentStep";
  private static final String TASK_CODE_FIELD = "taskCode";
  /**
   * Passed as the first argument of fetchValidationCode when a script's status text is turned into
   * a validation code id.
   */
  private static final int CYCLE_STATUS = 730;

  public String getName() {
  	return "CYCLE";
  }

  /**
   * Sets up the superclass first, then fetches the task, script and step lookups by name. When
   * initialized is already true the method returns at once, so the lookups are not fetched again.
   */
  public void initializeAdapter(IInstanceComponent instance) throws VException {
  
    if (super.initialized)
      return;
      
  	super.initializeAdapter(instance);
  
    // Cycle lookups
    this.cycleTaskLookup = (IDCycleTaskLookup)super.getLookup("DCycleTaskLookup");
    this.cycleScriptLookup = (IDCycleScriptLookup)super.getLookup("DCycleScriptLookup");
    this.cycleStepLookup = (IDCycleStepLookup)super.getLookup("DCycleStepLookup");
  }
  
  /**
   * Wraps the incoming DOM document in a CycleData so processLogicalRecord can read its org units,
   * tasks, scripts and steps.
   */
  public ICDBData createData(Document doc) {
  
    CycleData data = new CycleData();
    data.setData(doc);
    
    return data;
  }


  /**
   * Walks every org unit in the record. For each one it resolves the id, checks that a unit that
   * is not a company names a company that is its ancestor in the org unit cache, and then hands
   * the unit on. A failed check throws UpdateFailedException and stops the remaining org units;
   * units already handed on are not undone here.
   */
  public void processLogicalRecord (ICDBData theData) throws UpdateFailedException {
  
    CycleData                       data = (CycleData)               theData;
    CycleData.CycleOrgUnitData []   cycleOrgUnits = data.getOrgUnit();
    int x;

    for (x = 0; x < cycleOrgUnits.length; x++) {
	
	  // Both fields are set before the checks and before super.processLogicalRecord, because the
	  // insert, update and delete methods here read them rather than receive them.
	  orguCode = cycleOrgUnits[x].getOrgUnitCode();
	  orguId   = super.orgUnitCache.getOrguId(orguCode);
	  
	  // Type 1 is a Company; any other type must name its Company
	  if (cycleOrgUnits[x].getType() != 1) {
	  		
	    // getCompany is read first and isElementPresent is tested afterwards, the same
	    // read-then-test order used for every optional element in this class.
	    String parentCode = cycleOrgUnits[x].getCompany();

	    if ( ! cycleOrgUnits[x].isElementPresent())
          throw new UpdateFailedException(this.getAdapterName() + " failed - (Type is not a Company - Company MUST be supplied for Org Unit: " + orguCode + ")");
         
      else {
        BigDecimal parentId=super.orgUnitCache.getOrguId(parentCode);
        // Example: a department whose company element names a unit that the cache does not report
        // as its ancestor is rejected here, before any cycle row is written for it.
        if ( ! super.orgUnitCache.isAncestor(orguId,parentId))
          throw new UpdateFailedException(this.getAdapterName() + " failed - (Company: " + parentCode + " is not parent of Org Unit: " + orguCode + ")");
      }
    
	  }
    
    // Called once per org unit inside the loop, with that org unit's data rather than the whole
    // document.
    super.processLogicalRecord(cycleOrgUnits[x]);
 
    }
  }

  /**
   * Tasks are inserted before scripts so that steps inside the scripts can resolve their run,
   * repeat and fail tasks by code through fetchCycleTask, including tasks created from this same
   * record. Any failure throws and leaves the later tasks and scripts unwritten.
   */
  protected void insert(ICDBData theData) throws UpdateFailedException {
  
    CycleData.CycleOrgUnitData  data = (CycleData.CycleOrgUnitData)theData;
    
    // Call insertTask for each CycleTask
    CycleData.CycleTaskData []  taskData = data.getCycleTask();
    int x;
    
    for (x = 0; x < taskData.length; x++) {
      insertTask(taskData[x]);
    }
    
    // Call insertScript for each CycleScript
    CycleData.CycleScriptData [] scriptData = data.getCycleScript();

    for (x = 0; x < scriptData.length; x++) {
      insertScript(scriptData[x]);
    }
  }
  
  /**
   * Creates one task for the current org unit under a new CYCLE_TASK id. A task code already
   * present in this org unit is refused, while the same code in another org unit is allowed,
   * because fetchCycleTask filters by orguId.
   */
  protected void insertTask(ICDBData theData) throws UpdateFailedException {
  
  	CycleData.CycleTaskData      data = (CycleData.CycleTaskData)theData;
    IDCycleTask                  task;
    BigDecimal                   taskId;
    
    task = fetchCycleTask(data.getTaskCode());
    
    // Throw exception if task is found
    
    if (task != null) {
      throw new UpdateFailedException(this.getAdapterName() +  " cannot insert CYCLE_TASK: " + data.getTaskCode() 
      	+ " for Org Unit: " + orguCode + " (already exists)");
    }
  
    // fetchEmpty supplies a blank record that is filled field by field before it is inserted.
    task = (IDCycleTask)cycleTaskLookup.fetchEmpty();
    taskId = this.newId("CYCLE_TASK");
    task.setId(taskId);
    task.setTaskCode(data.getTaskCode());
    task.setTaskDescription(data.getTaskDesc());
    task.setTaskFunction(data.getTaskFunction());
    task.setOrgUnit(orguId);

    // The external flag is applied only when its element is present; otherwise a new task is
    // stored as not external.
    boolean external = data.getExternal();
    if (data.isElementPresent())
	    task.setTaskExternal(external);
    else
      task.setTaskExternal(false);

    try {
      cycleTaskLookup.insert(task);
    }
    	catch (VException ve) {
      // Database errors are turned into UpdateFailedException through createErrorMessage, so
      // callers handle a single exception type.
      throw new UpdateFailedException(this.createErrorMessage(this.getAdapterName() + " (cannot insert CYCLE_TASK)",ve));
    }
    
    // Inserted rows are passed to saveData with 3, updated rows with 2 and deleted rows with 1
    // throughout this class.
    this.saveData(task,3);
  }

  /**
   * Records scriptCode for step error messages, refuses a code already used in the current org
   * unit, inserts the script, and only then inserts its steps, since each step is written with the
   * new script's id.
   */
  protected void insertScript(ICDBData theData) throws UpdateFailedException {
  
    CycleData.CycleScriptData   data = (CycleData.CycleScriptData)theData;

    scriptCode = data.getScriptCode();
    
    IDCycleScript script = fetchCycleScript(data.getScriptCode());
    
    // Throw exception if script is found
    
    if (script != null) {
      throw new UpdateFailedException(this.getAdapterName() + " cannot insert CYCLE_SCRIPT: " + data.getScriptCode() 
      	+ " for Org Unit: " + orguCode + " (already exists)");
    }
    
    script = (IDCycleScript)cycleScriptLookup.fetchEmpty();
    BigDecimal scriptId = this.newId("CYCLE_SCRIPT");
    script.setId(scriptId);
    script.setScriptCode(data.getScriptCode());
    script.setScriptDescription(data.getScriptDesc());
    // The status text is resolved to a validation code id for the current org unit; updateScript
    // repeats the same lookup.
    script.setValcIdOpStatus(fetchValidationCode(CYCLE_STATUS,data.getScriptStatus(),orguId));
    script.setOrgUnit(orguId);

    // Set NextRunDate field
    String tempDate = data.getNextRunDate();
    // Without a next run date element the field stays as fetchEmpty left it.
    if (data.isElementPresent())
  	  script.setNextRunDate(this.convertToLocalDate("NEXT_RUN_DATEE",tempDate));

    try {
      cycleScriptLookup.insert(script);
    }
    	catch (VException ve) {
      throw new UpdateFailedException(this.createErrorMessage(this.getAdapterName() + " (cannot insert CYCLE_SCRIPT)",ve));
    }
    
    this.saveData(script,3);

    // Call insertStep for each CycleStep
   
    CycleData.CycleStepData [] stepData = data.getCycleStep();

    int x;
    for (x = 0; x < stepData.length; x++) {
      // Steps are inserted in document order, so a step's dependent step must be listed earlier in
      // the same script, because insertStep looks it up in the database.
      insertStep(stepData[x],scriptId);
    }
  }
  
  /**
   * Inserts one step under scriptId after checking that its sequence number is not yet used in
   * that script. Each optional reference is resolved from its code to a database id; a code that
   * matches no row throws before anything is inserted for this step.
   */
  protected void insertStep(ICDBData theData, BigDecimal scriptId) throws UpdateFailedException {
  
    CycleData.CycleStepData   data = (CycleData.CycleStepData)theData;
    
    IDCycleStep step = fetchCycleStep(data.getStepSequence(),scriptId);
    
    // Throw exception if step is found
    
    if (step != null) {
      throw new UpdateFailedException(this.getAdapterName() +" cannot insert CYCLE_STEP: " + data.getStepSequence()
       	+ " for Script Code: " + scriptCode + " (already exists)");
    }
    
    step = (IDCycleStep)cycleStepLookup.fetchEmpty();
    BigDecimal stepId = this.newId("CYCLE_STEP");
    step.setId(stepId);
    step.setScriptId(scriptId);
    step.setStepDescription(data.getStepDesc());
    // The sequence is stored as a short, so a value above 32767 wraps: for example 40000 is stored
    // as -25536.
    Integer seq = new Integer(data.getStepSequence());
    step.setStepSequenceRun(seq.shortValue());
    
    // Set EarliestTime and LatestTime fields
    String tempDate = data.getEarliestTime();
    // Earliest and latest times are converted with convertToLocalTime and set only when their own
    // elements are present.
    if (data.isElementPresent())
  	  step.setEarliestTime(this.convertToLocalTime("EARLIEST_TIME",tempDate));
    tempDate = data.getLatestTime();
    if (data.isElementPresent())
  	  step.setLatestTime(this.convertToLocalTime("LATEST_TIME",tempDate));

    int stepType = data.getStepType();
    if (data.isElementPresent())
  	  step.setStepType(stepType);
    
    // Get RunTask
    String runTask = data.getRunTask();
    // A reference is set only when its element is present and non-empty; an empty element leaves
    // the field unset on the new step.
    if (data.isElementPresent() && runTask.length() > 0) {
  	  IDCycleTask task = fetchCycleTask(runTask);
  	  if (task == null) {
        throw new UpdateFailedException(this.getAdapterName() + " (cannot insert CYCLE_STEP for Run Task: " + runTask + ")");
  	  }
  	  step.setRunTask(task.getId());
    }
  
    // Get RunScript
    String runScript = data.getRunScript();
    if (data.isElementPresent() && runScript.length() > 0) {
      // fetchCycleScript searches the current org unit only, so the script to run must belong to
      // the same unit and must already exist, either from before or from an earlier script in this
      // record.
      IDCycleScript runCycleScript = fetchCycleScript(runScript);
      if (runCycleScript == null) {
        throw new UpdateFailedException(this.getAdapterName() + " (cannot insert CYCLE_STEP for Run Script: " + runScript + ")");
      }
      step.setRunScript(runCycleScript.getId());
    }
    
    // Get RepeatTask
    String repeatTask = data.getRepeatTask();
    if (data.isElementPresent() && repeatTask.length() > 0) {
      IDCycleTask repTask = fetchCycleTask(repeatTask);
      if (repTask == null) {
        throw new UpdateFailedException(this.getAdapterName() + " (cannot insert CYCLE_STEP for Repeat Task: " + repeatTask + ")");
      }
      step.setRepeatTask(repTask.getId());
    }
    
    // Get FailureTask
    String failureTask = data.getFailureTask();
    if (data.isElementPresent() && failureTask.length() > 0) {
      IDCycleTask failTask = fetchCycleTask(failureTask);
      if (failTask == null) {
        throw new UpdateFailedException(this.getAdapterName() +" (cannot insert CYCLE_STEP for Failure Task: " + failureTask + ")");
      }
      step.setFailTask(failTask.getId());
    }
    
    // Get DependentOnStep
    int dependOn = data.getDependentOnStep();
    // Integer.MIN_VALUE marks a dependent step with no value; any other number must be the
    // sequence of a step already stored in this script.
    if (data.isElementPresent() && dependOn != Integer.MIN_VALUE) {
      IDCycleStep dependentStep = fetchCycleStep(dependOn,scriptId);
      if (dependentStep == null) {
        throw new UpdateFailedException(this.getAdapterName() + " (cannot insert CYCLE_STEP for Dependent Step: " + dependOn + ")");
      }
      step.setDependentStep(dependentStep.getId());
    }
  
    // Parameters are copied as given when their element is present.
    String params = data.getParameters();
    if (data.isElementPresent())
	    step.setParameters(params);

    try {
      cycleStepLookup.insert(step);
    } 
    catch (VException ve) {
      throw new UpdateFailedException(this.createErrorMessage(this.getAdapterName() + " (cannot insert CYCLE_STEP)",ve));
    }
    
    this.saveData(step,3);
  }

  /**
   * Mirrors insert: tasks are processed before scripts so steps can refer to tasks that this
   * record creates, changes or keeps.
   */
  protected void update(ICDBData theData) throws UpdateFailedException {
	
    CycleData.CycleOrgUnitData  data = (CycleData.CycleOrgUnitData)theData;

    // Call updateTask for each CycleTask
    CycleData.CycleTaskData []  taskData = data.getCycleTask();
    int x;
    
    for (x = 0; x < taskData.length; x++) {
      updateTask(taskData[x]);
    }
    
    // Call updateScript for each CycleScript
    CycleData.CycleScriptData []  scriptData = data.getCycleScript();

    for (x = 0; x < scriptData.length; x++) {
      updateScript(scriptData[x]);
    }
  }
  
  /**
   * Applies the crud code to one task. When no task exists, C or P inserts it and D or U throws;
   * when one exists, C throws, D deletes it, and any other code updates it. Example: an existing
   * task with crud P is updated in place, while a missing one is inserted.
   */
  protected void updateTask(ICDBData theData) throws UpdateFailedException {
  
    CycleData.CycleTaskData      data = (CycleData.CycleTaskData)theData;
    IDCycleTask                  task;
	
    task = null;
    task = fetchCycleTask(data.getTaskCode());
    
    if (task == null) {
      if (data.getCrud().equals("C") || data.getCrud().equals("P")) {
        // insertTask repeats the existence check, which passes here because the task was just
        // found missing.
        insertTask(data);
        return;
      }
      if (data.getCrud().equals("D") || data.getCrud().equals("U"))
        throw new UpdateFailedException(this.getAdapterName() + " cannot update/delete CYCLE_TASK: " + data.getTaskCode() 
 	        + " for Org Unit: " + orguCode + " (does not exists)");
    }
    else if (data.getCrud().equals("C"))
      throw new UpdateFailedException(this.getAdapterName() + " cannot update/delete CYCLE_TASK: " + data.getTaskCode() 
 	      + " for Org Unit: " + orguCode + " (already exists)");
    
    // If DELETE, do not update existing IDCycleTask - delete existing IDCycleTask
    if (data.getCrud().equals("D")) {
      this.deleteTask(task);
      return;
    }

    // A clone of the stored task is taken before any change so the write and the saveData call
    // happen only when a field actually differs.
    IDCycleTask origTask = (IDCycleTask)task.clone();
    task.setTaskDescription(data.getTaskDesc());
    task.setTaskFunction(data.getTaskFunction());
    // orgUnit is set to the current org unit; since the task was found by orguId this leaves it as
    // it was.
    task.setOrgUnit(orguId);

    boolean external = data.getExternal();
    
    // Unlike insertTask, an absent external element keeps the stored value instead of resetting it
    // to false.
    if (data.isElementPresent())
	    task.setTaskExternal(external);

    if ( ! origTask.equals(task)) {
      try {
        cycleTaskLookup.update(task);
      }
      catch (VException ve) {
  	    throw new UpdateFailedException(this.createErrorMessage(this.getAdapterName() + " (cannot update CYCLE_TASK: " + data.getTaskCode() + ")",ve));
      }
  	  this.saveData(task,2);
    }
  }
  
  /**
   * Detaches the task from every step that names it as run, repeat or fail task, then deletes the
   * task. Each of the three fields is compared separately, so a step that refers to the task in
   * one field keeps its other references.
   */
  protected void deleteTask (IDCycleTask task) throws UpdateFailedException {

    IDCycleStep [] cycleSteps = null;
    
    try {
      QQuery stepQuery = new QQuery();
      QCondition condition1 = new QCondition(new QField(STEP_TABLE, STEP_TASK_FIELD),0,task.getId());
      QCondition condition2 = new QCondition(new QField(STEP_TABLE, STEP_REPEAT_FIELD),0,task.getId());
      // condition3 and condition5 join the three field tests with operator 9 so that one query
      // returns the candidate steps.
      QCondition condition3 = new QCondition(condition1,9, condition2);
      QCondition condition4 = new QCondition(new QField(STEP_TABLE, STEP_FAIL_FIELD),0,task.getId());    
      QCondition condition5 = new QCondition(condition3,9,condition4);
      stepQuery.setCondition(condition5);
      cycleSteps = cycleStepLookup.fetchQuery(stepQuery);

      int y;
      for (y = 0; y < cycleSteps.length; y++) {
        // Each field is null-checked before equals, since a step matched through one field may
        // have nothing in the others.
        if ((cycleSteps[y].getRunTask()!=null) && cycleSteps[y].getRunTask().equals(task.getId()))
          cycleSteps[y].setRunTask(null);
        if ((cycleSteps[y].getFailTask()!=null) && cycleSteps[y].getFailTask().equals(task.getId()))
          cycleSteps[y].setFailTask(null);
        if ((cycleSteps[y].getRepeatTask()!=null) && cycleSteps[y].getRepeatTask().equals(task.getId()))
      	  cycleSteps[y].setRepeatTask(null);
        cycleStepLookup.update(cycleSteps[y]);
        this.saveData(cycleSteps[y],2);

      }
      // The task is deleted only after all referring steps are updated; a failed step update
      // throws before the task is removed.
      cycleTaskLookup.delete(task);
      this.saveData(task,1);
    }
    catch (VException ve) {
      // Every VException in the block, including update and delete failures, is reported with this
      // fetching message.
      throw new UpdateFailedException(this.createErrorMessage(this.getAdapterName() + " (problem fetching CYCLE_STEPs when deleting CYCLE_TASK: " + task.getTaskCode() + ")",ve));
    }
  }

  /**
   * Same crud handling as updateTask, applied to a script, after which the script's steps go
   * through updateStep whether or not the script itself changed.
   */
  protected void updateScript(ICDBData theData) throws UpdateFailedException {
  
    CycleData.CycleScriptData   data = (CycleData.CycleScriptData)theData;
    IDCycleScript				script;
	
    script = null;
	script = fetchCycleScript(data.getScriptCode());
    
	if (script == null) {
      if (data.getCrud().equals("C") || data.getCrud().equals("P")) {
        insertScript(data);
        return;
      }
      if (data.getCrud().equals("D") || data.getCrud().equals("U"))
        throw new UpdateFailedException(this.getAdapterName() + " cannot update/delete CYCLE_SCRIPT" 
      		  + ": " + data.getScriptCode() + " for Org Unit: " + orguCode + " (does not exists)");
    }
    else if (data.getCrud().equals("C"))
      throw new UpdateFailedException(this.getAdapterName() + " cannot update/delete CYCLE_SCRIPT" 
   		  + ": " + data.getScriptCode() + " for Org Unit: " + orguCode + " (already exists)");
	
    // If DELETE, do not update existing IDCycleScript - delete existing IDCycleScript
    if (data.getCrud().equals("D")) {
      // Deleting a script removes all of its stored steps, not only the steps listed in this
      // record.
      this.deleteScript(script);
      return;
    }

    // The clone is taken before any change, so an unchanged script is neither written nor saved.
    IDCycleScript origScript = (IDCycleScript)script.clone();
    script.setScriptDescription(data.getScriptDesc());
    script.setValcIdOpStatus(fetchValidationCode(CYCLE_STATUS,data.getScriptStatus(),orguId));

    // Set NextRunDate field
    String tempDate = data.getNextRunDate();
    if (data.isElementPresent())
	    script.setNextRunDate(this.convertToLocalDate("NEXT_RUN_DATEE",tempDate));

    // Only update if existing IDCycleScript is different to modified IDCycleScript
    if ( ! origScript.equals(script)) {
      // The last modified time is set after the comparison, so the new timestamp itself never
      // makes an unchanged script look modified.
      script.setLastModifiedDate(new LocalTimestamp(new Timestamp((new Date()).getTime())));
  	  try {
    	cycleScriptLookup.update(script);
  	  }
  	  catch (VException ve) {
    	throw new UpdateFailedException(this.createErrorMessage(this.getAdapterName() + " (cannot update CYCLE_SCRIPT: " + script.getScriptCode() + ")",ve));
  	  }
      this.saveData(script,2);
    }

    // Update Steps
    CycleData.CycleStepData [] stepData = data.getCycleStep();

    int x;
    for (x = 0; x < stepData.length; x++) {
      // The script object is passed rather than its id so step errors can quote its code.
      updateStep(stepData[x],script);
    }
  }

  /**
   * Applies a step's crud code with the same rules as updateTask, finding the step by sequence
   * within the given script. For each reference, an absent element keeps the stored value, an
   * empty one clears it, and a code is resolved to an id or throws.
   */
  protected void updateStep(CycleData.CycleStepData data, IDCycleScript script) throws UpdateFailedException {
  
    IDCycleStep   step;
  
    step = null;
    step = fetchCycleStep(data.getStepSequence(),script.getId());
    
    if (step == null) {
      if (data.getCrud().equals("C") || data.getCrud().equals("P")) {
        insertStep(data,script.getId());
        return;
      }
      if (data.getCrud().equals("D") || data.getCrud().equals("U"))
        throw new UpdateFailedException(this.getAdapterName() + " cannot update/delete CYCLE_STEP" 
    		  + " (Seq No): " + data.getStepSequence() + " for CYCLE_SCRIPT" 
    		  + ": " + script.getScriptCode() + " (does not exists)");
    }
    else if (data.getCrud().equals("C"))
      throw new UpdateFailedException(this.getAdapterName() + " cannot create CYCLE_STEP (Seq No): " + data.getStepSequence() 
	   	 + " for CYCLE_SCRIPT: " + script.getScriptCode() + " (already exists)");
      
    // If DELETE, do not update existing IDCycleStep - delete existing IDCycleStep
    if (data.getCrud().equals("D")) {
      this.deleteStep(step,script);
      return;
    }
    
    IDCycleStep origStep = (IDCycleStep)step.clone();
    step.setStepDescription(data.getStepDesc());
    
    // Set EarliestTime and LatestTime fields
    String tempDate = data.getEarliestTime();
   	if (data.isElementPresent())
    	step.setEarliestTime(this.convertToLocalTime("EARLIEST_TIME",tempDate));
    tempDate = data.getLatestTime();
    if (data.isElementPresent())
      step.setLatestTime(this.convertToLocalTime("LATEST_TIME",tempDate));
    
    int stepType = data.getStepType();
  	if (data.isElementPresent())
  		step.setStepType(stepType);
    
    // Get RunTask - If element is not present, do not alter 
    String runTask = data.getRunTask();
    
    // Example: a run task element that is present but empty sets runTask to null, while leaving
    // the element out keeps the current task.
    if (data.isElementPresent()) {
      if (runTask.length() > 0) {
      	IDCycleTask task = fetchCycleTask(runTask);
      	if (task == null) {
      	  throw new UpdateFailedException(this.getAdapterName() + " (cannot insert CYCLE_STEP for Run Task: " + runTask + ")");
        }
      	step.setRunTask(task.getId());
      }
      else
     	  step.setRunTask(null);
    } 
    
    // Get RunScript - If element is not present, do not alter 
    String runScript = data.getRunScript();
    if (data.isElementPresent()) {
      if (runScript.length() > 0) {
      	IDCycleScript runCycleScript = fetchCycleScript(runScript);
      	if (runCycleScript == null) {
      	  throw new UpdateFailedException(this.getAdapterName() + " (cannot insert CYCLE_STEP for Run Script: " + runScript + ")");
      	}
      	step.setRunScript(runCycleScript.getId());
      }
      else
     	  step.setRunScript(null);
    }
    
    // Get RepeatTask - If element is not present, do not alter 
    String repeatTask = data.getRepeatTask();
    if (data.isElementPresent()) {
      if (repeatTask.length() > 0) {
      	IDCycleTask repTask = fetchCycleTask(repeatTask);
      	if (repTask == null) {
      	  throw new UpdateFailedException(this.getAdapterName() + " (cannot insert CYCLE_STEP for Repeat Task: " + repeatTask + ")");
      	}
      	step.setRepeatTask(repTask.getId());
      }
      else
     	  step.setRepeatTask(null);
    }
    
    // Get FailureTask - If element is not present, do not alter 
    String failureTask = data.getFailureTask();
    if (data.isElementPresent()) {
      if (failureTask.length() > 0) {
      	IDCycleTask failTask = fetchCycleTask(failureTask);
      	if (failTask == null) {
    	  throw new UpdateFailedException(this.getAdapterName() + " (cannot insert CYCLE_STEP for Failure Task: " + failureTask + ")");
    	}
      	step.setFailTask(failTask.getId());
      }
      else
     	  step.setFailTask(null);
    }
    
    // Get DependentOnStep - If element is not present, do not alter 
    int dependOn = data.getDependentOnStep();
    if (data.isElementPresent()) {
      // Here Integer.MIN_VALUE with the element present clears the dependency, whereas insertStep
      // simply leaves it unset.
      if (dependOn == Integer.MIN_VALUE)
    	step.setDependentStep(null);	
      else {
    	// The dependent step is looked up by sequence in the same script and must already exist.
    	IDCycleStep dependentStep = fetchCycleStep(dependOn,script.getId());
    	if (dependentStep == null) {
    	  throw new UpdateFailedException(this.getAdapterName() + " (cannot insert CYCLE_STEP for Dependent Step: " + dependOn + ")");
    	}
        step.setDependentStep(dependentStep.getId());
      }
    }
    
    String params = data.getParameters();
    if (data.isElementPresent())
      step.setParameters(params);

    // Only update if existing IDCycleStep is different to modified IDCycleStep
    if ( ! origStep.equals(step)) {
      try {
    	cycleStepLookup.update(step);
      }
      catch (VException ve) {
    	throw new UpdateFailedException(this.createErrorMessage(this.getAdapterName() + " (cannot update CYCLE_STEP)",ve));
      }
      this.saveData(step,2);
    }
  }
  
  /**
   * Clears dependentStep on every step that depends on this one, then deletes the step, so no
   * remaining step points at a deleted row. The dependent query filters on the step id alone, not
   * on the script, which is used only in the error message.
   */
  protected void deleteStep(IDCycleStep step, IDCycleScript script) throws UpdateFailedException {

    IDCycleStep[] cycleSteps = null;
    int y = 0;
    try {
      QQuery stepQuery = new QQuery();
	  QCondition condition1 = new QCondition(new QField(STEP_TABLE, STEP_DEPENDENT_FIELD),0,step.getId());
	  stepQuery.setCondition(condition1);
	  cycleSteps = cycleStepLookup.fetchQuery(stepQuery);

	  for (y = 0; y < cycleSteps.length; y++) {
	    cycleSteps[y].setDependentStep(null);
	    cycleStepLookup.update(cycleSteps[y]);
	    this.saveData(cycleSteps[y],2);
	  }

	  cycleStepLookup.delete(step);
      this.saveData(step,1);
    }
    catch (VException ve) {
      throw new UpdateFailedException(this.createErrorMessage(this.getAdapterName() + " (failed to delete CYCLE_STEP (seq No): " + step.getStepSequenceRun() + " - CYCLE_SCRIPT: " + script.getScriptCode() + ")",ve));
    }
    }

  /**
   * Deletes a script in four stages: clear dependencies among its own steps, delete those steps,
   * detach other steps that run the script, then delete the script.
   */
  protected void deleteScript(IDCycleScript script) throws UpdateFailedException {

    IDCycleStep[] cycleSteps = null;

    int y = 0;
    try {
      QQuery stepQuery = new QQuery();
      QCondition condition1 = new QCondition(new QField(STEP_TABLE, STEP_SCRIPT_ID_FIELD),0,script.getId());
      stepQuery.setCondition(condition1);
      cycleSteps = cycleStepLookup.fetchQuery(stepQuery);

      for (y = 0; y < cycleSteps.length; y++) {
		// All dependencies are cleared before any step is deleted, so the steps can then be
		// removed in any order without one pointing at another already gone.
		if (cycleSteps[y].getDependentStep() != null) {
			cycleSteps[y].setDependentStep(null);
			cycleStepLookup.update(cycleSteps[y]);
	      	this.saveData(cycleSteps[y],2);
	    }
	  }

      for (y = 0; y < cycleSteps.length; y++) {
	    cycleStepLookup.delete(cycleSteps[y]);
        this.saveData(cycleSteps[y],1);
	  }

      // The second query runs after the script's own steps are gone, so it returns only steps of
      // other scripts that run this one.
      cycleSteps = null;

      // Clear references to this script from steps that run it
      QQuery stepQuery2 = new QQuery();
      QCondition condition2 = new QCondition(new QField(STEP_TABLE, STEP_SCRIPT_FIELD),0,script.getId());
      stepQuery2.setCondition(condition2);
      cycleSteps = cycleStepLookup.fetchQuery(stepQuery2);

	  for (y = 0; y < cycleSteps.length; y++) {
		if (cycleSteps[y].getRunScript() != null) {
			cycleSteps[y].setRunScript(null);
			cycleStepLookup.update(cycleSteps[y]);
	      	this.saveData(cycleSteps[y],2);
	    }
	  }
	  
	  // The script row is deleted last, once no remaining step names it as run script.
	  cycleScriptLookup.delete(script);
      this.saveData(script,1);
    }
    catch (VException ve) {
      throw new UpdateFailedException(this.createErrorMessage(this.getAdapterName() + " (problem fetching CYCLE_STEPs when deleting CYCLE_SCRIPT: " + script.getScriptCode() + ")",ve));
    }
  }


  /**
   * Removes every script of the current org unit together with its steps, then every task of that
   * unit, finding both by querying on orguId.
   */
  protected void delete(ICDBData theData) throws UpdateFailedException {
  
    CycleData.CycleOrgUnitData  data = (CycleData.CycleOrgUnitData)theData;
    IDCycleScript []            cycleScripts = null;
    int                         x = 0;
    int							y;

    // Fetch all scripts for the orgunit
    try {
      QQuery scriptQuery = new QQuery();
      QCondition condition1 = new QCondition(new QField(SCRIPT_TABLE, SCRIPT_ORGU_FIELD),0,orguId);
      scriptQuery.setCondition(condition1);
      cycleScripts = cycleScriptLookup.fetchQuery(scriptQuery);
    }
  catch (VException ve) {
    throw new UpdateFailedException(this.createErrorMessage(this.getAdapterName() + " (cannot delete CYCLE_SCRIPT: " + scriptCode + ")",ve));
  }

    // Delete each script together with its steps
    try {
      // For each script, dependencies are cleared, then its steps are deleted, then steps that run
      // it are detached, then the script itself, as in deleteScript. The org unit's tasks are
      // removed only after all of its scripts and their steps are gone.
      for (x = 0; x < cycleScripts.length; x++) {
      IDCycleStep [] cycleSteps = null;

      QQuery stepQuery = new QQuery();
      QCondition condition2 = new QCondition(new QField(STEP_TABLE, STEP_SCRIPT_ID_FIELD),0,cycleScripts[x].getId());
      stepQuery.setCondition(condition2);
      cycleSteps = cycleStepLookup.fetchQuery(stepQuery);
      
      for (y = 0; y < cycleSteps.length; y++) {
		if (cycleSteps[y].getDependentStep() != null) {
			cycleSteps[y].setDependentStep(null);
  		    cycleStepLookup.update(cycleSteps[y]);
  		    this.saveData(cycleSteps[y],2);
          }
	  }

      for (y = 0; y < cycleSteps.length; y++) {
	    cycleStepLookup.delete(cycleSteps[y]);
        this.saveData(cycleSteps[y],1);
	  }

      QQuery stepQuery2 = new QQuery();
      QCondition condition3 = new QCondition(new QField(STEP_TABLE, STEP_SCRIPT_FIELD),0,cycleScripts[x].getId());
      stepQuery2.setCondition(condition3);
      cycleSteps = cycleStepLookup.fetchQuery(stepQuery2);

      for (y = 0; y < cycleSteps.length; y++) {
        if (cycleSteps[y].getRunScript() != null) {
          cycleSteps[y].setRunScript(null);
          cycleStepLookup.update(cycleSteps[y]);
          this.saveData(cycleSteps[y],2);
        }
      }

      cycleScriptLookup.delete(cycleScripts[x]);
      this.saveData(cycleScripts[x],1);

    }
    }
  catch (VException ve) {
    // x still indexes the script being processed when the exception is thrown, so the message
    // names that script.
    throw new UpdateFailedException(this.createErrorMessage(this.getAdapterName() + " (cannot delete CYCLE_SCRIPT: " + cycleScripts[x].getScriptCode() + ")",ve));
  }

    IDCycleTask []            cycleTasks = null;
    // Delete all cycle tasks for the orgunit
    try {
      QQuery taskQuery = new QQuery();
      QCondition condition1 = new QCondition(new QField(TASK_TABLE, TASK_ORGU_FIELD),0,orguId);
      taskQuery.setCondition(condition1);
      // Tasks are deleted after the scripts, so this unit's steps that referred to them are
      // already gone.
      cycleTasks = cycleTaskLookup.fetchQuery(taskQuery);
      
      for (x = 0; x < cycleTasks.length; x++) {
        cycleTaskLookup.delete(cycleTasks[x]);
        this.saveData(cycleTasks[x],1);
      }
    }
    catch (VException ve) {
      throw new UpdateFailedException(this.createErrorMessage(this.getAdapterName() + " (delete of CYCLE_TASKs failed ) ",ve));
    }
  }

  /**
   * Runs update with the post flag raised; with crud P, update inserts missing tasks, scripts and
   * steps and updates existing ones.
   */
  protected void post(ICDBData theData) throws UpdateFailedException {
  
    post = true;
    update(theData);
    post = false;
  }
  
  /**
   * Returns null for any keys; this adapter offers no keyed fetch.
   */
  public Object fetchEqual(Object[] keys) throws UpdateFailedException  {
    // Do nothing
    return null;
  }
  
  /**
   * Returns null for any keys, like fetchEqual.
   */
  public Object fetchXML1(Object [] keys) throws UpdateFailedException {
    // Do nothing
    return null;
  }
  
  /**
   * Finds a script by code within the current org unit by joining an orguId condition and a code
   * condition with operator 8. Returns the first row, or null when none match, and wraps a query
   * failure in UpdateFailedException.
   */
  private IDCycleScript fetchCycleScript(String scriptCode) throws UpdateFailedException {
  
	IDCycleScript []                  cycleScripts = null;
      
	try {
      QQuery scriptQuery = new QQuery();
      QCondition condition1 = new QCondition(new QField(SCRIPT_TABLE, SCRIPT_ORGU_FIELD),0,orguId);
      QCondition condition2 = new QCondition(new QField(SCRIPT_TABLE, SCRIPT_CODE_FIELD),0,scriptCode);
      scriptQuery.setCondition(new QCondition(condition1,8,condition2));
      cycleScripts = cycleScriptLookup.fetchQuery(scriptQuery);
      if (cycleScripts.length == 0)
	  return null;			    
	}
	catch (VException ve) {
   		throw new UpdateFailedException(this.createErrorMessage(this.getAdapterName() + " (cannot find CYCLE_SCRIPT: " + scriptCode + ")",ve));
	}
	return cycleScripts[0];
  }
  
  /**
   * Same lookup for tasks: filtered by orguId and task code, returning the first match or null.
   */
  private IDCycleTask fetchCycleTask(String taskCode) throws UpdateFailedException {

  	IDCycleTask  [] cycleTasks = null;

    try {
      QQuery taskQuery = new QQuery();
      QCondition condition1 = new QCondition(new QField(TASK_TABLE, TASK_ORGU_FIELD),0,orguId);
      QCondition condition2 = new QCondition(new QField(TASK_TABLE, TASK_CODE_FIELD),0,taskCode);
      taskQuery.setCondition(new QCondition(condition1,8,condition2));
      cycleTasks = cycleTaskLookup.fetchQuery(taskQuery);
      if (cycleTasks.length == 0)
      	return null;
    }
    catch (VException ve) {
      throw new UpdateFailedException(this.createErrorMessage(this.getAdapterName() + " (cannot find CYCLE_TASK: " + taskCode + ")",ve));
    }
    return cycleTasks[0];
  }
  
  /**
   * Finds a step by sequence within one script, boxing the sequence as an Integer for the
   * condition. No org unit filter is added because scriptId already names a single script.
   */
  private IDCycleStep fetchCycleStep(int seq, BigDecimal scriptId) throws UpdateFailedException {

    IDCycleStep  [] cycleSteps = null;
	    
    try {
      QQuery stepQuery = new QQuery();
      QCondition condition1 = new QCondition(new QField(STEP_TABLE, STEP_SCRIPT_ID_FIELD),0,scriptId);
      QCondition condition2 = new QCondition(new QField(STEP_TABLE, STEP_SEQUENCE_FIELD),0,new Integer(seq));
      stepQuery.setCondition(new QCondition(condition1,8,condition2));
      cycleSteps = cycleStepLookup.fetchQuery(stepQuery);
      if (cycleSteps.length == 0)
        return null;			    
    }
    catch (VException ve) {
      throw new UpdateFailedException(this.createErrorMessage(this.getAdapterName() + " (cannot find CYCLE_STEP: " + seq + ")",ve));
    }
    return cycleSteps[0];
  }
  
}
