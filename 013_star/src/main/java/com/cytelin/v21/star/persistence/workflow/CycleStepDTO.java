package com.cytelin.v21.star.persistence.workflow;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.common.util.TimeOnly;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

/**
 * Data Transfer Object of type CycleStepDTO
 */
public class CycleStepDTO extends PersistenceEntityImpl
{
	/* Attributes holding the domain object type data */
	protected SimplePrimaryKey primaryKey,old_primaryKey;
	/**
	 * Every attribute has a current value and an old_ twin. Setters change only the current value
	 * and pass the change through setModified. Old values change only through the setOld methods.
	 * Until those are called, old references are null, old ints 0 and old booleans false.
	 */
	protected SimplePrimaryKey scriptKey,old_scriptKey;
	/**
	 * sequence, stepType and stepStatus are plain ints, so an unset value reads as 0 and cannot be
	 * told apart from a stored 0.
	 */
	protected int sequence,old_sequence;
	protected String description,old_description;
	protected SimplePrimaryKey frequencyDateBand,old_frequencyDateBand;
	protected TimeOnly earliestTime,old_earliestTime;
	protected TimeOnly latestTime,old_latestTime;
	protected int stepType,old_stepType;
	protected SimplePrimaryKey runScriptKey,old_runScriptKey;
	protected SimplePrimaryKey runTaskKey,old_runTaskKey;
	protected SimplePrimaryKey repeatTaskKey,old_repeatTaskKey;
	protected SimplePrimaryKey failTask,old_failTask;
	protected boolean spawn,old_spawn;
	protected SimplePrimaryKey dependentStep,old_dependentStep;
	protected boolean exclusive,old_exclusive;
	protected String parameters,old_parameters;
	protected int stepStatus,old_stepStatus;
	protected BigDecimal lCount,old_lCount;


	/**
	 * Constructor hiding constructor from direct instantiation
	 */
	CycleStepDTO() throws BOException {

	}

	/**
	 * Getter for attribute 'primaryKey'
	 * @return The primaryKey value
	 */
	public PrimaryKey getPrimaryKey(){
		return primaryKey;
	}

	/**
	 * Setter for attribute 'primaryKey'
	 * @param primaryKey The new primaryKey value
	 */
	public void setPrimaryKey(PrimaryKey primaryKey){
		// setModified receives the value being replaced and the new one, so it must run before the
		// field is overwritten; swapping these two lines would hand it the new value twice.
		setModified(this.primaryKey,primaryKey);
		// A PrimaryKey that is not a SimplePrimaryKey throws ClassCastException here, after
		// setModified has already been called with it. Null passes the cast and is stored.
		this.primaryKey = (SimplePrimaryKey)primaryKey;
	}

	/**
	 * Getter for unmodified attribute 'primaryKey'
	 * @return The primaryKey value
	 */
	public PrimaryKey getOldPrimaryKey(){
		// Returns whatever was last passed to setOldPrimaryKey, never the value from
		// setPrimaryKey, and null if nothing was passed.
		return old_primaryKey;
	}

	/**
	 * Setter for attribute 'primaryKey'
	 * It sets the old_primaryKey value to the new PrimaryKey passed
	 * When Call to this procedure it must be done with the old value
	 * @param primaryKey The new primaryKey value
	 */
	public void setOldPrimaryKey(PrimaryKey primaryKey){
		// Stores the value without calling setModified, so recording an old value does not go
		// through change tracking. The same cast applies as in setPrimaryKey: a
		// non-SimplePrimaryKey throws ClassCastException, and null is stored as is.
		old_primaryKey = (SimplePrimaryKey)primaryKey;
	}
	/**
	 * Getter for attribute 'scriptKey'
	 * @return The scriptKey value
	 */
	public PrimaryKey getScriptKey(){
		return scriptKey;
	}

	/**
	 * Setter for attribute 'scriptKey'
	 * @param scriptKey The new scriptKey value
	 */
	public void setScriptKey(PrimaryKey scriptKey){
		setModified(this.scriptKey,scriptKey);
		// Same cast rule as setPrimaryKey, and the same applies to every PrimaryKey setter below.
		this.scriptKey = (SimplePrimaryKey)scriptKey;
	}

	/**
	 * Getter for unmodified attribute 'scriptKey'
	 * @return The scriptKey value
	 */
	public PrimaryKey getOldScriptKey(){
		return old_scriptKey;
	}

	/**
	 * Setter for attribute 'scriptKey'
	 * It sets the old_scriptKey value to the new PrimaryKey passed
	 * When Call to this procedure it must be done with the old value
	 * @param scriptKey The new scriptKey value
	 */
	public void setOldScriptKey(PrimaryKey scriptKey){
		old_scriptKey = (SimplePrimaryKey)scriptKey;
	}
	/**
	 * Getter for attribute 'sequence'
	 * @return The sequence value
	 */
	public int getSequence(){
		return sequence;
	}

	/**
	 * Setter for attribute 'sequence'
	 * @param sequence The new sequence value
	 */
	public void setSequence(int sequence){
		// Same order as the key setters: setModified sees the previous int before it is
		// overwritten.
		setModified(this.sequence,sequence);
		this.sequence = sequence;
	}

	/**
	 * Getter for unmodified attribute 'sequence'
	 * @return The sequence value
	 */
	public int getOldSequence(){
		return old_sequence;
	}

	/**
	 * Setter for attribute 'sequence'
	 * It sets the old_sequence value to the new int passed
	 * When Call to this procedure it must be done with the old value
	 * @param sequence The new sequence value
	 */
	public void setOldSequence(int sequence){
		old_sequence = sequence;
	}
	/**
	 * Getter for attribute 'description'
	 * @return The description value
	 */
	public String getDescription(){
		return description;
	}

	/**
	 * Setter for attribute 'description'
	 * @param description The new description value
	 */
	public void setDescription(String description){
		setModified(this.description,description);
		this.description = description;
	}

	/**
	 * Getter for unmodified attribute 'description'
	 * @return The description value
	 */
	public String getOldDescription(){
		return old_description;
	}

	/**
	 * Setter for attribute 'description'
	 * It sets the old_description value to the new String passed
	 * When Call to this procedure it must be done with the old value
	 * @param description The new description value
	 */
	public void setOldDescription(String description){
		old_description = description;
	}
	/**
	 * Getter for attribute 'frequencyDateBand'
	 * @return The frequencyDateBand value
	 */
	public PrimaryKey getFrequencyDateBand(){
		return frequencyDateBand;
	}

	/**
	 * Setter for attribute 'frequencyDateBand'
	 * @param frequencyDateBand The new frequencyDateBand value
	 */
	public void setFrequencyDateBand(PrimaryKey frequencyDateBand){
		setModified(this.frequencyDateBand,frequencyDateBand);
		this.frequencyDateBand = (SimplePrimaryKey)frequencyDateBand;
	}

	/**
	 * Getter for unmodified attribute 'frequencyDateBand'
	 * @return The frequencyDateBand value
	 */
	public PrimaryKey getOldFrequencyDateBand(){
		return old_frequencyDateBand;
	}

	/**
	 * Setter for attribute 'frequencyDateBand'
	 * It sets the old_frequencyDateBand value to the new PrimaryKey passed
	 * When Call to this procedure it must be done with the old value
	 * @param frequencyDateBand The new frequencyDateBand value
	 */
	public void setOldFrequencyDateBand(PrimaryKey frequencyDateBand){
		old_frequencyDateBand = (SimplePrimaryKey)frequencyDateBand;
	}
	/**
	 * Getter for attribute 'earliestTime'
	 * @return The earliestTime value
	 */
	public TimeOnly getEarliestTime(){
		return earliestTime;
	}

	/**
	 * Setter for attribute 'earliestTime'
	 * @param earliestTime The new earliestTime value
	 */
	public void setEarliestTime(TimeOnly earliestTime){
		setModified(this.earliestTime,earliestTime);
		this.earliestTime = earliestTime;
	}

	/**
	 * Getter for unmodified attribute 'earliestTime'
	 * @return The earliestTime value
	 */
	public TimeOnly getOldEarliestTime(){
		return old_earliestTime;
	}

	/**
	 * Setter for attribute 'earliestTime'
	 * It sets the old_earliestTime value to the new TimeOnly passed
	 * When Call to this procedure it must be done with the old value
	 * @param earliestTime The new earliestTime value
	 */
	public void setOldEarliestTime(TimeOnly earliestTime){
		old_earliestTime = earliestTime;
	}
	/**
	 * Getter for attribute 'latestTime'
	 * @return The latestTime value
	 */
	public TimeOnly getLatestTime(){
		return latestTime;
	}

	/**
	 * Setter for attribute 'latestTime'
	 * @param latestTime The new latestTime value
	 */
	public void setLatestTime(TimeOnly latestTime){
		setModified(this.latestTime,latestTime);
		this.latestTime = latestTime;
	}

	/**
	 * Getter for unmodified attribute 'latestTime'
	 * @return The latestTime value
	 */
	public TimeOnly getOldLatestTime(){
		return old_latestTime;
	}

	/**
	 * Setter for attribute 'latestTime'
	 * It sets the old_latestTime value to the new TimeOnly passed
	 * When Call to this procedure it must be done with the old value
	 * @param latestTime The new latestTime value
	 */
	public void setOldLatestTime(TimeOnly latestTime){
		old_latestTime = latestTime;
	}
	/**
	 * Getter for attribute 'stepType'
	 * @return The stepType value
	 */
	public int getStepType(){
		return stepType;
	}

	/**
	 * Setter for attribute 'stepType'
	 * @param stepType The new stepType value
	 */
	public void setStepType(int stepType){
		setModified(this.stepType,stepType);
		this.stepType = stepType;
	}

	/**
	 * Getter for unmodified attribute 'stepType'
	 * @return The stepType value
	 */
	public int getOldStepType(){
		return old_stepType;
	}

	/**
	 * Setter for attribute 'stepType'
	 * It sets the old_stepType value to the new int passed
	 * When Call to this procedure it must be done with the old value
	 * @param stepType The new stepType value
	 */
	public void setOldStepType(int stepType){
		old_stepType = stepType;
	}
	/**
	 * Getter for attribute 'runScriptKey'
	 * @return The runScriptKey value
	 */
	public PrimaryKey getRunScriptKey(){
		return runScriptKey;
	}

	/**
	 * Setter for attribute 'runScriptKey'
	 * @param runScriptKey The new runScriptKey value
	 */
	public void setRunScriptKey(PrimaryKey runScriptKey){
		setModified(this.runScriptKey,runScriptKey);
		this.runScriptKey = (SimplePrimaryKey)runScriptKey;
	}

	/**
	 * Getter for unmodified attribute 'runScriptKey'
	 * @return The runScriptKey value
	 */
	public PrimaryKey getOldRunScriptKey(){
		return old_runScriptKey;
	}

	/**
	 * Setter for attribute 'runScriptKey'
	 * It sets the old_runScriptKey value to the new PrimaryKey passed
	 * When Call to this procedure it must be done with the old value
	 * @param runScriptKey The new runScriptKey value
	 */
	public void setOldRunScriptKey(PrimaryKey runScriptKey){
		old_runScriptKey = (SimplePrimaryKey)runScriptKey;
	}
	/**
	 * Getter for attribute 'runTaskKey'
	 * @return The runTaskKey value
	 */
	public PrimaryKey getRunTaskKey(){
		return runTaskKey;
	}

	/**
	 * Setter for attribute 'runTaskKey'
	 * @param runTaskKey The new runTaskKey value
	 */
	public void setRunTaskKey(PrimaryKey runTaskKey){
		setModified(this.runTaskKey,runTaskKey);
		this.runTaskKey = (SimplePrimaryKey)runTaskKey;
	}

	/**
	 * Getter for unmodified attribute 'runTaskKey'
	 * @return The runTaskKey value
	 */
	public PrimaryKey getOldRunTaskKey(){
		return old_runTaskKey;
	}

	/**
	 * Setter for attribute 'runTaskKey'
	 * It sets the old_runTaskKey value to the new PrimaryKey passed
	 * When Call to this procedure it must be done with the old value
	 * @param runTaskKey The new runTaskKey value
	 */
	public void setOldRunTaskKey(PrimaryKey runTaskKey){
		old_runTaskKey = (SimplePrimaryKey)runTaskKey;
	}
	/**
	 * Getter for attribute 'repeatTaskKey'
	 * @return The repeatTaskKey value
	 */
	public PrimaryKey getRepeatTaskKey(){
		return repeatTaskKey;
	}

	/**
	 * Setter for attribute 'repeatTaskKey'
	 * @param repeatTaskKey The new repeatTaskKey value
	 */
	public void setRepeatTaskKey(PrimaryKey repeatTaskKey){
		setModified(this.repeatTaskKey,repeatTaskKey);
		this.repeatTaskKey = (SimplePrimaryKey)repeatTaskKey;
	}

	/**
	 * Getter for unmodified attribute 'repeatTaskKey'
	 * @return The repeatTaskKey value
	 */
	public PrimaryKey getOldRepeatTaskKey(){
		return old_repeatTaskKey;
	}

	/**
	 * Setter for attribute 'repeatTaskKey'
	 * It sets the old_repeatTaskKey value to the new PrimaryKey passed
	 * When Call to this procedure it must be done with the old value
	 * @param repeatTaskKey The new repeatTaskKey value
	 */
	public void setOldRepeatTaskKey(PrimaryKey repeatTaskKey){
		old_repeatTaskKey = (SimplePrimaryKey)repeatTaskKey;
	}
	/**
	 * Getter for attribute 'failTask'
	 * @return The failTask value
	 */
	public PrimaryKey getFailTask(){
		return failTask;
	}

	/**
	 * Setter for attribute 'failTask'
	 * @param failTask The new failTask value
	 */
	public void setFailTask(PrimaryKey failTask){
		setModified(this.failTask,failTask);
		this.failTask = (SimplePrimaryKey)failTask;
	}

	/**
	 * Getter for unmodified attribute 'failTask'
	 * @return The failTask value
	 */
	public PrimaryKey getOldFailTask(){
		return old_failTask;
	}

	/**
	 * Setter for attribute 'failTask'
	 * It sets the old_failTask value to the new PrimaryKey passed
	 * When Call to this procedure it must be done with the old value
	 * @param failTask The new failTask value
	 */
	public void setOldFailTask(PrimaryKey failTask){
		old_failTask = (SimplePrimaryKey)failTask;
	}
	/**
	 * Getter for attribute 'spawn'
	 * @return The spawn value
	 */
	public boolean getSpawn(){
		return spawn;
	}

	/**
	 * Setter for attribute 'spawn'
	 * @param spawn The new spawn value
	 */
	public void setSpawn(boolean spawn){
		setModified(this.spawn,spawn);
		this.spawn = spawn;
	}

	/**
	 * Getter for unmodified attribute 'spawn'
	 * @return The spawn value
	 */
	public boolean getOldSpawn(){
		return old_spawn;
	}

	/**
	 * Setter for attribute 'spawn'
	 * It sets the old_spawn value to the new boolean passed
	 * When Call to this procedure it must be done with the old value
	 * @param spawn The new spawn value
	 */
	public void setOldSpawn(boolean spawn){
		old_spawn = spawn;
	}
	/**
	 * Getter for attribute 'dependentStep'
	 * @return The dependentStep value
	 */
	public PrimaryKey getDependentStep(){
		return dependentStep;
	}

	/**
	 * Setter for attribute 'dependentStep'
	 * @param dependentStep The new dependentStep value
	 */
	public void setDependentStep(PrimaryKey dependentStep){
		setModified(this.dependentStep,dependentStep);
		this.dependentStep = (SimplePrimaryKey)dependentStep;
	}

	/**
	 * Getter for unmodified attribute 'dependentStep'
	 * @return The dependentStep value
	 */
	public PrimaryKey getOldDependentStep(){
		return old_dependentStep;
	}

	/**
	 * Setter for attribute 'dependentStep'
	 * It sets the old_dependentStep value to the new PrimaryKey passed
	 * When Call to this procedure it must be done with the old value
	 * @param dependentStep The new dependentStep value
	 */
	public void setOldDependentStep(PrimaryKey dependentStep){
		old_dependentStep = (SimplePrimaryKey)dependentStep;
	}
	/**
	 * Getter for attribute 'exclusive'
	 * @return The exclusive value
	 */
	public boolean getExclusive(){
		return exclusive;
	}

	/**
	 * Setter for attribute 'exclusive'
	 * @param exclusive The new exclusive value
	 */
	public void setExclusive(boolean exclusive){
		setModified(this.exclusive,exclusive);
		this.exclusive = exclusive;
	}

	/**
	 * Getter for unmodified attribute 'exclusive'
	 * @return The exclusive value
	 */
	public boolean getOldExclusive(){
		return old_exclusive;
	}

	/**
	 * Setter for attribute 'exclusive'
	 * It sets the old_exclusive value to the new boolean passed
	 * When Call to this procedure it must be done with the old value
	 * @param exclusive The new exclusive value
	 */
	public void setOldExclusive(boolean exclusive){
		old_exclusive = exclusive;
	}
	/**
	 * Getter for attribute 'parameters'
	 * @return The parameters value
	 */
	public String getParameters(){
		return parameters;
	}

	/**
	 * Setter for attribute 'parameters'
	 * @param parameters The new parameters value
	 */
	public void setParameters(String parameters){
		setModified(this.parameters,parameters);
		this.parameters = parameters;
	}

	/**
	 * Getter for unmodified attribute 'parameters'
	 * @return The parameters value
	 */
	public String getOldParameters(){
		return old_parameters;
	}

	/**
	 * Setter for attribute 'parameters'
	 * It sets the old_parameters value to the new String passed
	 * When Call to this procedure it must be done with the old value
	 * @param parameters The new parameters value
	 */
	public void setOldParameters(String parameters){
		old_parameters = parameters;
	}
	/**
	 * Getter for attribute 'stepStatus'
	 * @return The stepStatus value
	 */
	public int getStepStatus(){
		return stepStatus;
	}

	/**
	 * Setter for attribute 'stepStatus'
	 * @param stepStatus The new stepStatus value
	 */
	public void setStepStatus(int stepStatus){
		setModified(this.stepStatus,stepStatus);
		this.stepStatus = stepStatus;
	}

	/**
	 * Getter for unmodified attribute 'stepStatus'
	 * @return The stepStatus value
	 */
	public int getOldStepStatus(){
		return old_stepStatus;
	}

	/**
	 * Setter for attribute 'stepStatus'
	 * It sets the old_stepStatus value to the new int passed
	 * When Call to this procedure it must be done with the old value
	 * @param stepStatus The new stepStatus value
	 */
	public void setOldStepStatus(int stepStatus){
		old_stepStatus = stepStatus;
	}
	/**
	 * Getter for attribute 'lCount'
	 * @return The lCount value
	 */
	public BigDecimal getLCount(){
		return lCount;
	}

	/**
	 * Setter for attribute 'lCount'
	 * @param lCount The new lCount value
	 */
	public void setLCount(BigDecimal lCount){
		setModified(this.lCount,lCount);
		this.lCount = lCount;
	}

	/**
	 * Getter for unmodified attribute 'lCount'
	 * @return The lCount value
	 */
	public BigDecimal getOldLCount(){
		return old_lCount;
	}

	/**
	 * Setter for attribute 'lCount'
	 * It sets the old_lCount value to the new BigDecimal passed
	 * When Call to this procedure it must be done with the old value
	 * @param lCount The new lCount value
	 */
	public void setOldLCount(BigDecimal lCount){
		old_lCount = lCount;
	}


	public String toString() {
		// Each attribute prints as "name=current (old)". For example, a current sequence of 3 and
		// an old one of 2 give " sequence=3 (2)", and nulls print as "null". The trailing action,
		// modified and persisted values come from the inherited getAction, isModified and
		// isPersisted.
		StringBuffer s = new StringBuffer("CycleStepDTO");
		s.append(" primaryKey=");
		// toString goes through the getters, while equals and hashCode read the fields directly,
		// so a subclass that overrides a getter changes only what is printed.
		s.append(getPrimaryKey());
		s.append(" (");
		s.append(getOldPrimaryKey());
		s.append(")");
		s.append(" scriptKey=");
		s.append(getScriptKey());
		s.append(" (");
		s.append(getOldScriptKey());
		s.append(")");
		s.append(" sequence=");
		s.append(getSequence());
		s.append(" (");
		s.append(getOldSequence());
		s.append(")");
		s.append(" description=");
		s.append(getDescription());
		s.append(" (");
		s.append(getOldDescription());
		s.append(")");
		s.append(" frequencyDateBand=");
		s.append(getFrequencyDateBand());
		s.append(" (");
		s.append(getOldFrequencyDateBand());
		s.append(")");
		s.append(" earliestTime=");
		s.append(getEarliestTime());
		s.append(" (");
		s.append(getOldEarliestTime());
		s.append(")");
		s.append(" latestTime=");
		s.append(getLatestTime());
		s.append(" (");
		s.append(getOldLatestTime());
		s.append(")");
		s.append(" stepType=");
		s.append(getStepType());
		s.append(" (");
		s.append(getOldStepType());
		s.append(")");
		s.append(" runScriptKey=");
		s.append(getRunScriptKey());
		s.append(" (");
		s.append(getOldRunScriptKey());
		s.append(")");
		s.append(" runTaskKey=");
		s.append(getRunTaskKey());
		s.append(" (");
		s.append(getOldRunTaskKey());
		s.append(")");
		s.append(" repeatTaskKey=");
		s.append(getRepeatTaskKey());
		s.append(" (");
		s.append(getOldRepeatTaskKey());
		s.append(")");
		s.append(" failTask=");
		s.append(getFailTask());
		s.append(" (");
		s.append(getOldFailTask());
		s.append(")");
		s.append(" spawn=");
		s.append(getSpawn());
		s.append(" (");
		s.append(getOldSpawn());
		s.append(")");
		s.append(" dependentStep=");
		s.append(getDependentStep());
		s.append(" (");
		s.append(getOldDependentStep());
		s.append(")");
		s.append(" exclusive=");
		s.append(getExclusive());
		s.append(" (");
		s.append(getOldExclusive());
		s.append(")");
		s.append(" parameters=");
		s.append(getParameters());
		s.append(" (");
		s.append(getOldParameters());
		s.append(")");
		s.append(" stepStatus=");
		s.append(getStepStatus());
		s.append(" (");
		s.append(getOldStepStatus());
		s.append(")");
		s.append(" lCount=");
		s.append(getLCount());
		s.append(" (");
		s.append(getOldLCount());
		s.append(")");
		s.append(" dtoAction=");
		s.append(getAction());
		s.append(" dtoModified=");
		s.append(isModified());
		s.append(" dtoPersisted=");
		s.append(isPersisted());
		return s.toString();
	}

	/**
	 * Hashes the same eighteen current fields that equals compares, seeded with 1 and multiplied
	 * by 29 per field. Nulls and false count as 0, true as 1, and int overflow wraps. With every
	 * field null, 0 or false the result is 29 multiplied into itself eighteen times, wrapped to 32
	 * bits. Any setter changes the hash, so a DTO should not be changed while it is held in a
	 * hash-based collection.
	 */
	public int hashCode() {
		int result = 1;
		result = 29 * result + (primaryKey != null ? primaryKey.hashCode() : 0);
		result = 29 * result + (scriptKey != null ? scriptKey.hashCode() : 0);
		result = 29 * result + sequence;
		result = 29 * result + (description != null ? description.hashCode() : 0);
		result = 29 * result + (frequencyDateBand != null ? frequencyDateBand.hashCode() : 0);
		result = 29 * result + (earliestTime != null ? earliestTime.hashCode() : 0);
		result = 29 * result + (latestTime != null ? latestTime.hashCode() : 0);
		result = 29 * result + stepType;
		result = 29 * result + (runScriptKey != null ? runScriptKey.hashCode() : 0);
		result = 29 * result + (runTaskKey != null ? runTaskKey.hashCode() : 0);
		result = 29 * result + (repeatTaskKey != null ? repeatTaskKey.hashCode() : 0);
		result = 29 * result + (failTask != null ? failTask.hashCode() : 0);
		result = 29 * result + (spawn ? 1 : 0);
		result = 29 * result + (dependentStep != null ? dependentStep.hashCode() : 0);
		result = 29 * result + (exclusive ? 1 : 0);
		result = 29 * result + (parameters != null ? parameters.hashCode() : 0);
		result = 29 * result + stepStatus;
		result = 29 * result + (lCount != null ? lCount.hashCode() : 0);
		return result;
	}

	public boolean equals(Object o) {
		if (this == o) return true;
		// instanceof lets a subclass instance equal a plain CycleStepDTO when these fields match.
		if (!(o instanceof CycleStepDTO)) return false;

		final CycleStepDTO cycleStepDTO = (CycleStepDTO) o;

		// Every reference field is compared this way: both null counts as equal, and exactly one
		// null as different.
		if (primaryKey != null ? !primaryKey.equals(cycleStepDTO.primaryKey) : cycleStepDTO.primaryKey != null) return false;
		if (scriptKey != null ? !scriptKey.equals(cycleStepDTO.scriptKey) : cycleStepDTO.scriptKey != null) return false;
		if (sequence != cycleStepDTO.sequence) return false;
		if (description != null ? !description.equals(cycleStepDTO.description) : cycleStepDTO.description != null) return false;
		if (frequencyDateBand != null ? !frequencyDateBand.equals(cycleStepDTO.frequencyDateBand) : cycleStepDTO.frequencyDateBand != null) return false;
		if (earliestTime != null ? !earliestTime.equals(cycleStepDTO.earliestTime) : cycleStepDTO.earliestTime != null) return false;
		if (latestTime != null ? !latestTime.equals(cycleStepDTO.latestTime) : cycleStepDTO.latestTime != null) return false;
		if (stepType != cycleStepDTO.stepType) return false;
		if (runScriptKey != null ? !runScriptKey.equals(cycleStepDTO.runScriptKey) : cycleStepDTO.runScriptKey != null) return false;
		if (runTaskKey != null ? !runTaskKey.equals(cycleStepDTO.runTaskKey) : cycleStepDTO.runTaskKey != null) return false;
		if (repeatTaskKey != null ? !repeatTaskKey.equals(cycleStepDTO.repeatTaskKey) : cycleStepDTO.repeatTaskKey != null) return false;
		if (failTask != null ? !failTask.equals(cycleStepDTO.failTask) : cycleStepDTO.failTask != null) return false;
		if (spawn != cycleStepDTO.spawn) return false;
		if (dependentStep != null ? !dependentStep.equals(cycleStepDTO.dependentStep) : cycleStepDTO.dependentStep != null) return false;
		if (exclusive != cycleStepDTO.exclusive) return false;
		if (parameters != null ? !parameters.equals(cycleStepDTO.parameters) : cycleStepDTO.parameters != null) return false;
		if (stepStatus != cycleStepDTO.stepStatus) return false;
		// BigDecimal.equals compares scale as well as value, so an lCount of 1.0 and one of 1.00
		// make two otherwise identical DTOs unequal, and their hash codes usually differ as well.
		if (lCount != null ? !lCount.equals(cycleStepDTO.lCount) : cycleStepDTO.lCount != null) return false;

		// Only current values take part. Old values and the action, modified and persisted state
		// are ignored, so two DTOs with the same current values are equal even when those differ.
		return true;
	}

}
