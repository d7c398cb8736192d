/*
 * Persistent name and description of a calendar group; each setter gives the inherited setModified
 * the old and then the new value before overwriting the field.
 */
package com.cytelin.v21.star2.persistence.calendar;

import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;

/**
 * DTO of CalendarGroup, as its interfaces describe it.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class CalendarGroupDTO extends PersistenceEntity implements ICalendarGroupPI
{
    private String description;
    private String name;

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        // The old value is still in the field here; after the next line it is gone.
        setModified(this.description, description);
        this.description = description;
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

    public String getTableName()
    {
        return "CALENDAR_GROUP";
    }


}
