/*
 * Holds an event type's type and name strings for the SESSION_EVENT_TYPE table. Each setter passes
 * the old and new value to the inherited setModified before storing the new one.
 */
package com.cytelin.v21.star2.persistence.monetarysession.event;

import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;
import com.cytelin.v21.star2.persistence.monetarysession.*;
import com.cytelin.v21.star2.persistence.monetarysession.ISessionEventTypeDTO;

/**
 * DTO of SessionEventType, as its interfaces describe it.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class SessionEventTypeDTO extends PersistenceEntity implements ISessionEventTypePI
{
    private String type;
    private String name;

    public String getType()
    {
        return type;
    }

    public void setType(String type)
    {
        // Order matters here: this.type must still hold the previous value when setModified reads
        // it.
        setModified(this.type, type);
        this.type = type;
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
        return "SESSION_EVENT_TYPE";
    }


}
