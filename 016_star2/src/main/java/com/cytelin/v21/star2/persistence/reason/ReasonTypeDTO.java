/*
 * Holds a reason type's Integer type, description and system flag for the REASON_TYPE table,
 * reporting each change to the inherited setModified before storing it.
 */
package com.cytelin.v21.star2.persistence.reason;

import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;

/**
 * DTO of ReasonType, as its interfaces describe it.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class ReasonTypeDTO extends PersistenceEntity implements IReasonTypePI
{
    // A boxed Integer, so unlike the boolean system field it can be null, and unboxing a null
    // return into an int throws NullPointerException.
    private Integer type;
    private String description;
    private boolean system;

    public Integer getType()
    {
        return type;
    }

    public void setType(Integer type)
    {
        setModified(this.type, type);
        this.type = type;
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

    public boolean isSystem()
    {
        return system;
    }

    public void setSystem(boolean system)
    {
        setModified(this.system, system);
        this.system = system;
    }

    public String getTableName()
    {
        return "REASON_TYPE";
    }


}
