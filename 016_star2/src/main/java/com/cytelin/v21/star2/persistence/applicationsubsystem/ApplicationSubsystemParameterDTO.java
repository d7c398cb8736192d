/*
 * Persistent name, value and description of an application subsystem parameter; every setter
 * reports the old and new value to the inherited setModified and then stores the new one.
 */
package com.cytelin.v21.star2.persistence.applicationsubsystem;

import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;

/**
 * DTO of ApplicationSubsystemParameter, as its interfaces describe it.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class ApplicationSubsystemParameterDTO extends PersistenceEntity implements IApplicationSubsystemParameterPI
{
    private String value;
    private String name;
    private String description;

    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        // Must run before the assignment, while the field still holds the old value.
        setModified(this.value, value);
        this.value = value;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        setModified(this.name, name);
        this.name = name;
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

    public String getTableName()
    {
        // Same literal for every instance, independent of any field.
        return "APP_SUBSYS_PARMVAL";
    }


}
