package com.cytelin.v21.star.persistence.endofdaystatus;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Represents an end of day status record.
 *
 * Each field keeps its current and its old value.
 *
 *<ul>
 *   <li>getPrimaryKey()          : SimplePrimaryKey</li>
 *   <li>getStepId()          : SimplePrimaryKey</li>
 *   <li>getStepDescription() : String</li>
 *   <li>getStartDate() : Date</li>
 *   <li>getEndDate() : Date</li>
 *   <li>getStepStatus() : int</li>
 *   <li>getScriptIdRun() : BigDecimal</li>
 *   <li>getTaskIdRun() : BigDecimal</li>
 *   <li>getTaskIdFail() : BigDecimal</li>
 *   <li>getLCount() : BigDecimal</li>
 *   <li>getStepStatusDescription() : String</li>
 *   <li>getScriptDescription() : String</li>
 *   <li>getTaskDescription() : String</li>
 *   <li>getTaskId() : BigDecimal</li>
 *</ul>
 *
 * @see com.cytelin.v21.star.persistence.endofdaystatus.EndOfDayStatusDTOHome
 * @see com.cytelin.v21.star.persistence.endofdaystatus.EndOfDayStatusDAOHome
 *
 */
public class EndOfDayStatusDTO extends PersistenceEntityImpl
{

    /**
     * The primary key.
     */
    protected SimplePrimaryKey primaryKey;

    /**
     * The old primary key.
     */
    protected SimplePrimaryKey old_primaryKey;

    /**
     * The field step_id.
     */
    protected SimplePrimaryKey stepId;

    /**
     * The old value argument.
     */
    protected SimplePrimaryKey old_stepId;

    /**
     * The field step_description.
     */
    protected String stepDescription;

    /**
     * The old value argument.
     */
    protected String old_stepDescription;

    /**
     * The field start_date.
     */
    protected Date startDate;

    /**
     * The old value argument.
     */
    protected Date old_startDate;

    /**
     * The field end_date.
     */
    protected Date endDate;

    /**
     * The old value argument.
     */
    protected Date old_endDate;

    /**
     * The field step_status.
     */
    protected int stepStatus;

    /**
     * The old value argument.
     */
    protected int old_stepStatus;

    /**
     * The field script_Id_Run.
     */
    protected BigDecimal scriptIdRun;

    /**
     * The old value argument.
     */
    protected BigDecimal old_scriptIdRun;

    /**
     * The field task_Id_Run.
     */
    protected BigDecimal taskIdRun;

    /**
     * The old value argument.
     */
    protected BigDecimal old_taskIdRun;

    /**
     * The field task_Id_Fail.
     */
    protected BigDecimal taskIdFail;

    /**
     * The old value argument.
     */
    protected BigDecimal old_taskIdFail;

    /**
     * The field l_count.
     */
    protected BigDecimal lCount;

    /**
     * The old value argument.
     */
    protected BigDecimal old_lCount;

    /**
     * The field step_status_description.
     */
    protected String stepStatusDescription;

    /**
     * The old value argument.
     */
    protected String old_stepStatusDescription;

    /**
     * The field script_description.
     */
    protected String scriptDescription;

    /**
     * The old value argument.
     */
    protected String old_scriptDescription;

    /**
     * The field task_description.
     */
    protected String taskDescription;

    /**
     * The old value argument.
     */
    protected String old_taskDescription;

    /**
     * The field task_id.
     */
    protected BigDecimal taskId;

    /**
     * The old value argument.
     */
    protected BigDecimal old_taskId;


    /**
     * Create an new instance of the EndOfDayStatusDTO.
     *
     * @throws BOException if the entity cannot be created
     */
    EndOfDayStatusDTO() throws BOException
    {
    }

    /**
     * Returns the primary key of the dto.
     *
     * @return The primary key
     */
    @Override
    public PrimaryKey getPrimaryKey()
    {
        // Declared to return PrimaryKey, but the field only ever holds a SimplePrimaryKey or null,
        // because setPrimaryKey casts on the way in.
        return primaryKey;
    }

    /**
     * Set the primary key of the dto.
     * @param primaryKey the primary key
     */
    public void setPrimaryKey(PrimaryKey primaryKey)
    {
        // setModified gets the current value before it is overwritten. Swapping these two lines
        // would hand it the new value twice.
        setModified(this.primaryKey, primaryKey);
        // A PrimaryKey that is not a SimplePrimaryKey throws ClassCastException here, after
        // setModified has already run, and the field keeps its previous value. Null passes the
        // cast.
        this.primaryKey = (SimplePrimaryKey)primaryKey;
    }

    /**
     * Returns the old primary key of the dto.
     *
     * @return The old primary key
     */
    public PrimaryKey getOldPrimaryKey()
    {
        // The old value is whatever the last setOldPrimaryKey call stored. Nothing in this class
        // copies the current key into it.
        return  old_primaryKey;
    }

    /**
     * Set the old primary key of the dto.
     * @param primaryKey the primary key
     */
    public void setOldPrimaryKey(PrimaryKey primaryKey)
    {
        // The old-value setters never call setModified. The same SimplePrimaryKey cast rule as
        // setPrimaryKey applies.
        old_primaryKey = (SimplePrimaryKey)primaryKey;
    }

    /**
     * Returns the value of the field <code>step_id</code>.
     *
     * @return The value
     */
    public PrimaryKey getStepId()
    {
        // stepId is held as a key object, not a scalar. Callers get the SimplePrimaryKey stored by
        // setStepId.
        return stepId;
    }

    /**
     * Set the value of the field <code>stepId</code>.
     * @param stepId The value
     */
    public void setStepId(PrimaryKey stepId)
    {
        // Same order as setPrimaryKey: hand over the previous value first, then cast and store.
        setModified(this.stepId, stepId);
        // Only a SimplePrimaryKey or null is accepted. Any other PrimaryKey type throws
        // ClassCastException.
        this.stepId = (SimplePrimaryKey)stepId;
    }

    /**
     * Returns the old value of the field <code>stepId</code>.
     * @return The value
     */
    public PrimaryKey getOldStepId()
    {
        return  old_stepId;
    }

    /**
     * Set the old value of the field <code>stepId</code>.
     * @param stepId The value
     */
    public void setOldStepId(PrimaryKey stepId)
    {
        old_stepId = (SimplePrimaryKey)stepId;
    }

    /**
     * Returns the value of the field <code>step_description</code>.
     *
     * @return The value
     */
    public String getStepDescription()
    {
        return stepDescription;
    }

    /**
     * Set the value of the field <code>stepDescription</code>.
     * @param stepDescription The value
     */
    public void setStepDescription(String stepDescription)
    {
        // The String setters follow the same record-then-assign order, and null is stored as
        // given.
        setModified(this.stepDescription, stepDescription);
        this.stepDescription = stepDescription;
    }

    /**
     * Returns the old value of the field <code>stepDescription</code>.
     * @return The value
     */
    public String getOldStepDescription()
    {
        return  old_stepDescription;
    }

    /**
     * Set the old value of the field <code>stepDescription</code>.
     * @param stepDescription The value
     */
    public void setOldStepDescription(String stepDescription)
    {
        old_stepDescription = stepDescription;
    }

    /**
     * Returns the value of the field <code>start_date</code>.
     *
     * @return The value
     */
    public Date getStartDate()
    {
        return startDate;
    }

    /**
     * Set the value of the field <code>startDate</code>.
     * @param startDate The value
     */
    public void setStartDate(Date startDate)
    {
        setModified(this.startDate, startDate);
        this.startDate = startDate;
    }

    /**
     * Returns the old value of the field <code>startDate</code>.
     * @return The value
     */
    public Date getOldStartDate()
    {
        return  old_startDate;
    }

    /**
     * Set the old value of the field <code>startDate</code>.
     * @param startDate The value
     */
    public void setOldStartDate(Date startDate)
    {
        old_startDate = startDate;
    }

    /**
     * Returns the value of the field <code>end_date</code>.
     *
     * @return The value
     */
    public Date getEndDate()
    {
        return endDate;
    }

    /**
     * Set the value of the field <code>endDate</code>.
     * @param endDate The value
     */
    public void setEndDate(Date endDate)
    {
        setModified(this.endDate, endDate);
        this.endDate = endDate;
    }

    /**
     * Returns the old value of the field <code>endDate</code>.
     * @return The value
     */
    public Date getOldEndDate()
    {
        return  old_endDate;
    }

    /**
     * Set the old value of the field <code>endDate</code>.
     * @param endDate The value
     */
    public void setOldEndDate(Date endDate)
    {
        old_endDate = endDate;
    }

    /**
     * Returns the value of the field <code>step_status</code>.
     *
     * @return The value
     */
    public int getStepStatus()
    {
        // This field is a primitive int, so a new DTO reads 0 here until it is set, and the field
        // has no null state.
        return stepStatus;
    }

    /**
     * Set the value of the field <code>stepStatus</code>.
     * @param stepStatus The value
     */
    public void setStepStatus(int stepStatus)
    {
        // The previous int is passed before assignment, in the same order as the reference-typed
        // setters.
        setModified(this.stepStatus, stepStatus);
        this.stepStatus = stepStatus;
    }

    /**
     * Returns the old value of the field <code>stepStatus</code>.
     * @return The value
     */
    public int getOldStepStatus()
    {
        return  old_stepStatus;
    }

    /**
     * Set the old value of the field <code>stepStatus</code>.
     * @param stepStatus The value
     */
    public void setOldStepStatus(int stepStatus)
    {
        old_stepStatus = stepStatus;
    }

    /**
     * Returns the value of the field <code>script_Id_Run</code>.
     *
     * @return The value
     */
    public BigDecimal getScriptIdRun()
    {
        return scriptIdRun;
    }

    /**
     * Set the value of the field <code>scriptIdRun</code>.
     * @param scriptIdRun The value
     */
    public void setScriptIdRun(BigDecimal scriptIdRun)
    {
        setModified(this.scriptIdRun, scriptIdRun);
        this.scriptIdRun = scriptIdRun;
    }

    /**
     * Returns the old value of the field <code>scriptIdRun</code>.
     * @return The value
     */
    public BigDecimal getOldScriptIdRun()
    {
        return  old_scriptIdRun;
    }

    /**
     * Set the old value of the field <code>scriptIdRun</code>.
     * @param scriptIdRun The value
     */
    public void setOldScriptIdRun(BigDecimal scriptIdRun)
    {
        old_scriptIdRun = scriptIdRun;
    }

    /**
     * Returns the value of the field <code>task_Id_Run</code>.
     *
     * @return The value
     */
    public BigDecimal getTaskIdRun()
    {
        return taskIdRun;
    }

    /**
     * Set the value of the field <code>taskIdRun</code>.
     * @param taskIdRun The value
     */
    public void setTaskIdRun(BigDecimal taskIdRun)
    {
        setModified(this.taskIdRun, taskIdRun);
        this.taskIdRun = taskIdRun;
    }

    /**
     * Returns the old value of the field <code>taskIdRun</code>.
     * @return The value
     */
    public BigDecimal getOldTaskIdRun()
    {
        return  old_taskIdRun;
    }

    /**
     * Set the old value of the field <code>taskIdRun</code>.
     * @param taskIdRun The value
     */
    public void setOldTaskIdRun(BigDecimal taskIdRun)
    {
        old_taskIdRun = taskIdRun;
    }

    /**
     * Returns the value of the field <code>task_Id_Fail</code>.
     *
     * @return The value
     */
    public BigDecimal getTaskIdFail()
    {
        return taskIdFail;
    }

    /**
     * Set the value of the field <code>taskIdFail</code>.
     * @param taskIdFail The value
     */
    public void setTaskIdFail(BigDecimal taskIdFail)
    {
        setModified(this.taskIdFail, taskIdFail);
        this.taskIdFail = taskIdFail;
    }

    /**
     * Returns the old value of the field <code>taskIdFail</code>.
     * @return The value
     */
    public BigDecimal getOldTaskIdFail()
    {
        return  old_taskIdFail;
    }

    /**
     * Set the old value of the field <code>taskIdFail</code>.
     * @param taskIdFail The value
     */
    public void setOldTaskIdFail(BigDecimal taskIdFail)
    {
        old_taskIdFail = taskIdFail;
    }

    /**
     * Returns the value of the field <code>l_count</code>.
     *
     * @return The value
     */
    public BigDecimal getLCount()
    {
        return lCount;
    }

    /**
     * Set the value of the field <code>lCount</code>.
     * @param lCount The value
     */
    @Override
    public void setLCount(BigDecimal lCount)
    {
        // @Override means a supertype declares setLCount(BigDecimal), so calls through that type
        // land here. Changing the name or parameter type here stops compilation.
        setModified(this.lCount, lCount);
        this.lCount = lCount;
    }

    /**
     * Returns the old value of the field <code>lCount</code>.
     * @return The value
     */
    public BigDecimal getOldLCount()
    {
        return  old_lCount;
    }

    /**
     * Set the old value of the field <code>lCount</code>.
     * @param lCount The value
     */
    public void setOldLCount(BigDecimal lCount)
    {
        old_lCount = lCount;
    }

    /**
     * Returns the value of the field <code>step_status_description</code>.
     *
     * @return The value
     */
    public String getStepStatusDescription()
    {
        return stepStatusDescription;
    }

    /**
     * Set the value of the field <code>stepStatusDescription</code>.
     * @param stepStatusDescription The value
     */
    public void setStepStatusDescription(String stepStatusDescription)
    {
        setModified(this.stepStatusDescription, stepStatusDescription);
        this.stepStatusDescription = stepStatusDescription;
    }

    /**
     * Returns the old value of the field <code>stepStatusDescription</code>.
     * @return The value
     */
    public String getOldStepStatusDescription()
    {
        return  old_stepStatusDescription;
    }

    /**
     * Set the old value of the field <code>stepStatusDescription</code>.
     * @param stepStatusDescription The value
     */
    public void setOldStepStatusDescription(String stepStatusDescription)
    {
        old_stepStatusDescription = stepStatusDescription;
    }

    /**
     * Returns the value of the field <code>script_description</code>.
     *
     * @return The value
     */
    public String getScriptDescription()
    {
        return scriptDescription;
    }

    /**
     * Set the value of the field <code>scriptDescription</code>.
     * @param scriptDescription The value
     */
    public void setScriptDescription(String scriptDescription)
    {
        setModified(this.scriptDescription, scriptDescription);
        this.scriptDescription = scriptDescription;
    }

    /**
     * Returns the old value of the field <code>scriptDescription</code>.
     * @return The value
     */
    public String getOldScriptDescription()
    {
        return  old_scriptDescription;
    }

    /**
     * Set the old value of the field <code>scriptDescription</code>.
     * @param scriptDescription The value
     */
    public void setOldScriptDescription(String scriptDescription)
    {
        old_scriptDescription = scriptDescription;
    }

    /**
     * Returns the value of the field <code>task_description</code>.
     *
     * @return The value
     */
    public String getTaskDescription()
    {
        return taskDescription;
    }

    /**
     * Set the value of the field <code>taskDescription</code>.
     * @param taskDescription The value
     */
    public void setTaskDescription(String taskDescription)
    {
        setModified(this.taskDescription, taskDescription);
        this.taskDescription = taskDescription;
    }

    /**
     * Returns the old value of the field <code>taskDescription</code>.
     * @return The value
     */
    public String getOldTaskDescription()
    {
        return  old_taskDescription;
    }

    /**
     * Set the old value of the field <code>taskDescription</code>.
     * @param taskDescription The value
     */
    public void setOldTaskDescription(String taskDescription)
    {
        old_taskDescription = taskDescription;
    }

    /**
     * Returns the value of the field <code>task_id</code>.
     *
     * @return The value
     */
    public BigDecimal getTaskId()
    {
        return taskId;
    }

    /**
     * Set the value of the field <code>taskId</code>.
     * @param taskId The value
     */
    public void setTaskId(BigDecimal taskId)
    {
        setModified(this.taskId, taskId);
        this.taskId = taskId;
    }

    /**
     * Returns the old value of the field <code>taskId</code>.
     * @return The value
     */
    public BigDecimal getOldTaskId()
    {
        return  old_taskId;
    }

    /**
     * Set the old value of the field <code>taskId</code>.
     * @param taskId The value
     */
    public void setOldTaskId(BigDecimal taskId)
    {
        old_taskId = taskId;
    }


    /**
     * Return a string representation of this object.
     *
     * @return The string representation
     */
    @Override
    public String toString()
    {
        // Each field prints as name=current (old), and a null prints as "null". For example,
        // stepStatus 2 with old value 1 gives " stepStatus=2 (1)".
        StringBuffer s = new StringBuffer("EndOfDayStatusDTO");

        // Goes through the getters, so an extension that overrides a getter also changes this
        // output.
        s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
        s.append(" stepId=").append(getStepId()).append(" (").append(getOldStepId()).append(")");
        s.append(" stepDescription=").append(getStepDescription()).append(" (").append(getOldStepDescription()).append(")");
        // Dates print through Date.toString, which uses the JVM default time zone.
        s.append(" startDate=").append(getStartDate()).append(" (").append(getOldStartDate()).append(")");
        s.append(" endDate=").append(getEndDate()).append(" (").append(getOldEndDate()).append(")");
        s.append(" stepStatus=").append(getStepStatus()).append(" (").append(getOldStepStatus()).append(")");
        s.append(" scriptIdRun=").append(getScriptIdRun()).append(" (").append(getOldScriptIdRun()).append(")");
        s.append(" taskIdRun=").append(getTaskIdRun()).append(" (").append(getOldTaskIdRun()).append(")");
        s.append(" taskIdFail=").append(getTaskIdFail()).append(" (").append(getOldTaskIdFail()).append(")");
        s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
        s.append(" stepStatusDescription=").append(getStepStatusDescription()).append(" (").append(getOldStepStatusDescription()).append(")");
        s.append(" scriptDescription=").append(getScriptDescription()).append(" (").append(getOldScriptDescription()).append(")");
        s.append(" taskDescription=").append(getTaskDescription()).append(" (").append(getOldTaskDescription()).append(")");
        s.append(" taskId=").append(getTaskId()).append(" (").append(getOldTaskId()).append(")");

        // State inherited from the superclass is appended after all the fields.
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());

        return s.toString();
    }

    /**
     * Create an hash code for this object.
     * @return the hash code
     */
    @Override
    public int hashCode()
    {
        // Built from the current values only. The old values and the inherited action, modified
        // and persisted state are left out, matching equals. Overflow wraps silently in int
        // arithmetic.
        int result = 1;
        // Each step computes 29 * result + field hash, with null counting as 0. With a primaryKey
        // hash h1 and a stepId hash h2, the value after two steps is 29 * (29 + h1) + h2.
        result = 29 * result + (primaryKey != null ? primaryKey.hashCode() : 0);
        // Every setter changes this hash, so a DTO must not be changed while it is a key in a
        // hash-based collection.
        result = 29 * result + (stepId != null ? stepId.hashCode() : 0);
        result = 29 * result + (stepDescription != null ? stepDescription.hashCode() : 0);
        result = 29 * result + (startDate != null ? startDate.hashCode() : 0);
        result = 29 * result + (endDate != null ? endDate.hashCode() : 0);
        // stepStatus adds its int value directly, so 0 and an unset status hash the same.
        result = 29 * result + stepStatus;
        result = 29 * result + (scriptIdRun != null ? scriptIdRun.hashCode() : 0);
        result = 29 * result + (taskIdRun != null ? taskIdRun.hashCode() : 0);
        result = 29 * result + (taskIdFail != null ? taskIdFail.hashCode() : 0);
        result = 29 * result + (lCount != null ? lCount.hashCode() : 0);
        result = 29 * result + (stepStatusDescription != null ? stepStatusDescription.hashCode() : 0);
        result = 29 * result + (scriptDescription != null ? scriptDescription.hashCode() : 0);
        result = 29 * result + (taskDescription != null ? taskDescription.hashCode() : 0);
        result = 29 * result + (taskId != null ? taskId.hashCode() : 0);
        return result;
    }

    /**
     * Compares two objects.
     * @param o the second object
     * @return the comparison
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        // instanceof rather than getClass(), so a subclass compares equal on these fields alone. A
        // null argument also returns false here.
        if (! (o instanceof EndOfDayStatusDTO)) return false;

        final EndOfDayStatusDTO endOfDayStatusDTO = (EndOfDayStatusDTO) o;

        // A reference field matches when both sides are null or equals() holds. The field list
        // mirrors hashCode and must stay in step with it.
        if (primaryKey != null ? ! primaryKey.equals(endOfDayStatusDTO.primaryKey) : endOfDayStatusDTO.primaryKey != null) return false;
        if (stepId != null ? ! stepId.equals(endOfDayStatusDTO.stepId) : endOfDayStatusDTO.stepId != null) return false;
        if (stepDescription != null ? ! stepDescription.equals(endOfDayStatusDTO.stepDescription) : endOfDayStatusDTO.stepDescription != null) return false;
        // Date.equals compares the millisecond value, so two times on the same day are unequal.
        if (startDate != null ? ! startDate.equals(endOfDayStatusDTO.startDate) : endOfDayStatusDTO.startDate != null) return false;
        if (endDate != null ? ! endDate.equals(endOfDayStatusDTO.endDate) : endOfDayStatusDTO.endDate != null) return false;
        // Compared as plain ints, matching the direct use of stepStatus in hashCode.
        if (stepStatus != endOfDayStatusDTO.stepStatus) return false;
        // BigDecimal.equals also compares scale: 5 and 5.00 are unequal here, though compareTo
        // treats them as equal. BigDecimal.hashCode agrees with this, so both methods stay
        // consistent.
        if (scriptIdRun != null ? ! scriptIdRun.equals(endOfDayStatusDTO.scriptIdRun) : endOfDayStatusDTO.scriptIdRun != null) return false;
        if (taskIdRun != null ? ! taskIdRun.equals(endOfDayStatusDTO.taskIdRun) : endOfDayStatusDTO.taskIdRun != null) return false;
        if (taskIdFail != null ? ! taskIdFail.equals(endOfDayStatusDTO.taskIdFail) : endOfDayStatusDTO.taskIdFail != null) return false;
        if (lCount != null ? ! lCount.equals(endOfDayStatusDTO.lCount) : endOfDayStatusDTO.lCount != null) return false;
        if (stepStatusDescription != null ? ! stepStatusDescription.equals(endOfDayStatusDTO.stepStatusDescription) : endOfDayStatusDTO.stepStatusDescription != null) return false;
        if (scriptDescription != null ? ! scriptDescription.equals(endOfDayStatusDTO.scriptDescription) : endOfDayStatusDTO.scriptDescription != null) return false;
        if (taskDescription != null ? ! taskDescription.equals(endOfDayStatusDTO.taskDescription) : endOfDayStatusDTO.taskDescription != null) return false;
        if (taskId != null ? ! taskId.equals(endOfDayStatusDTO.taskId) : endOfDayStatusDTO.taskId != null) return false;

        // Old values and persistence state are not compared, so a DTO edited and then restored
        // equals an untouched one.
        return true;
    }

}
