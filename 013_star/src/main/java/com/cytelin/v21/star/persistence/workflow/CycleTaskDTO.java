/*
 * Holds one cycle task record as pairs of fields: the current value of each property and its old
 * value. Current-value setters hand the replaced and the new value to the inherited setModified
 * before storing. Old-value setters store without that call, so the old side can be filled apart
 * from change tracking. toString prints both sides plus the inherited action, modified and
 * persisted state. equals and hashCode look only at the current values.
 */
package com.cytelin.v21.star.persistence.workflow;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

/**
 * Persistence entity for a cycle task, keeping the current and the old value of each property.
 */
public class CycleTaskDTO extends PersistenceEntityImpl
{
  /**
   * Each property has a current field and an old_ twin; only the current fields take part in
   * equals and hashCode.
   */
  protected SimplePrimaryKey primaryKey;
  protected SimplePrimaryKey old_primaryKey;
  protected String code;
  protected String old_code;
  protected SimplePrimaryKey orgUnitKey;
  protected SimplePrimaryKey old_orgUnitKey;
  protected String description;
  protected String old_description;
  protected String taskFunction;
  protected String old_taskFunction;
  protected boolean external;
  protected boolean old_external;
  protected BigDecimal lCount;
  protected BigDecimal old_lCount;


  /**
   * Package-private, so code outside this package does not build instances with new;
   * CycleTaskDTOHome.create builds them reflectively.
   */
  CycleTaskDTO() throws BOException
  {
  }

  public PrimaryKey getPrimaryKey()
  {
    return primaryKey;
  }

  public void setPrimaryKey(PrimaryKey primaryKey)
  {
    // setModified receives the value being replaced because the call comes before the assignment;
    // swapping the two lines would hand it the new value twice. The cast throws ClassCastException
    // for a key that is not a SimplePrimaryKey.
    setModified(this.primaryKey, primaryKey);
    this.primaryKey = (SimplePrimaryKey) primaryKey;
  }

  public PrimaryKey getOldPrimaryKey()
  {
    return old_primaryKey;
  }

  public void setOldPrimaryKey(PrimaryKey primaryKey)
  {
    // Old-value setters skip setModified, so recording the stored state is kept apart from change
    // tracking.
    old_primaryKey = (SimplePrimaryKey) primaryKey;
  }

  public String getCode()
  {
    return code;
  }

  public void setCode(String code)
  {
    setModified(this.code, code);
    this.code = code;
  }

  public String getOldCode()
  {
    return old_code;
  }

  public void setOldCode(String code)
  {
    old_code = code;
  }

  public PrimaryKey getOrgUnitKey()
  {
    return orgUnitKey;
  }

  public void setOrgUnitKey(PrimaryKey orgUnitKey)
  {
    setModified(this.orgUnitKey, orgUnitKey);
    this.orgUnitKey = (SimplePrimaryKey) orgUnitKey;
  }

  public PrimaryKey getOldOrgUnitKey()
  {
    return old_orgUnitKey;
  }

  public void setOldOrgUnitKey(PrimaryKey orgUnitKey)
  {
    old_orgUnitKey = (SimplePrimaryKey) orgUnitKey;
  }

  public String getDescription()
  {
    return description;
  }

  public void setDescription(String description)
  {
    setModified(this.description, description);
    this.description = description;
  }

  public String getOldDescription()
  {
    return old_description;
  }

  public void setOldDescription(String description)
  {
    old_description = description;
  }

  public String getTaskFunction()
  {
    return taskFunction;
  }

  public void setTaskFunction(String taskFunction)
  {
    setModified(this.taskFunction, taskFunction);
    this.taskFunction = taskFunction;
  }

  public String getOldTaskFunction()
  {
    return old_taskFunction;
  }

  public void setOldTaskFunction(String taskFunction)
  {
    old_taskFunction = taskFunction;
  }

  public boolean getExternal()
  {
    return external;
  }

  public void setExternal(boolean external)
  {
    setModified(this.external, external);
    this.external = external;
  }

  public boolean getOldExternal()
  {
    return old_external;
  }

  public void setOldExternal(boolean external)
  {
    old_external = external;
  }

  public BigDecimal getLCount()
  {
    return lCount;
  }

  public void setLCount(BigDecimal lCount)
  {
    setModified(this.lCount, lCount);
    this.lCount = lCount;
  }

  public BigDecimal getOldLCount()
  {
    return old_lCount;
  }

  public void setOldLCount(BigDecimal lCount)
  {
    old_lCount = lCount;
  }

  public String toString()
  {
    StringBuffer s = new StringBuffer("CycleTaskDTO");
    // Each property prints as name=current (old), for example code=A1 (A0) after the code changed
    // from A0 to A1; a null value prints as null.
    s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
    s.append(" code=").append(getCode()).append(" (").append(getOldCode()).append(")");
    s.append(" orgUnitKey=").append(getOrgUnitKey()).append(" (").append(getOldOrgUnitKey()).append(")");
    s.append(" description=").append(getDescription()).append(" (").append(getOldDescription()).append(")");
    s.append(" taskFunction=").append(getTaskFunction()).append(" (").append(getOldTaskFunction()).append(")");
    s.append(" external=").append(getExternal()).append(" (").append(getOldExternal()).append(")");
    s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
    // These last three entries come from inherited state rather than from fields of this class.
    s.append(" dtoAction=").append(getAction());
    s.append(" dtoModified=").append(isModified());
    s.append(" dtoPersisted=").append(isPersisted());
    return s.toString();
  }

  public int hashCode()
  {
    // The multiplier 29 folds in the current values in declaration order, with null counting as 0
    // and external as 1 or 0. With every field null and external false the steps give 29, 841 and
    // so on up to 29^7, which wraps in int arithmetic to 70007125.
    int result = 1;
    result = 29 * result + (primaryKey != null ? primaryKey.hashCode() : 0);
    result = 29 * result + (code != null ? code.hashCode() : 0);
    result = 29 * result + (orgUnitKey != null ? orgUnitKey.hashCode() : 0);
    result = 29 * result + (description != null ? description.hashCode() : 0);
    result = 29 * result + (taskFunction != null ? taskFunction.hashCode() : 0);
    result = 29 * result + (external ? 1 : 0);
    result = 29 * result + (lCount != null ? lCount.hashCode() : 0);
    return result;
  }

  public boolean equals(Object o)
  {
    if (this == o)
    {
      return true;
    }
    // instanceof rather than a class comparison lets an extension subclass built by
    // CycleTaskDTOHome compare equal to a plain CycleTaskDTO with the same values.
    if (!(o instanceof CycleTaskDTO))
    {
      return false;
    }

    final CycleTaskDTO cycleTaskDTO = (CycleTaskDTO) o;

    // Each check treats two nulls as equal and null against non-null as unequal; old values and
    // the inherited state are ignored, matching hashCode.
    if (primaryKey != null ? !primaryKey.equals(cycleTaskDTO.primaryKey) : cycleTaskDTO.primaryKey != null)
    {
      return false;
    }
    if (code != null ? !code.equals(cycleTaskDTO.code) : cycleTaskDTO.code != null)
    {
      return false;
    }
    if (orgUnitKey != null ? !orgUnitKey.equals(cycleTaskDTO.orgUnitKey) : cycleTaskDTO.orgUnitKey != null)
    {
      return false;
    }
    if (description != null ? !description.equals(cycleTaskDTO.description) : cycleTaskDTO.description != null)
    {
      return false;
    }
    if (taskFunction != null ? !taskFunction.equals(cycleTaskDTO.taskFunction) : cycleTaskDTO.taskFunction != null)
    {
      return false;
    }
    if (external != cycleTaskDTO.external)
    {
      return false;
    }
    // BigDecimal.equals also compares scale, so 1.0 and 1.00 differ here; hashCode agrees, since
    // BigDecimal.hashCode depends on scale as well.
    if (lCount != null ? !lCount.equals(cycleTaskDTO.lCount) : cycleTaskDTO.lCount != null)
    {
      return false;
    }

    return true;
  }
}
