/*
 * Persistence view of a session event type, holding a type code and a display name that can both
 * be read and set.
 */
package com.cytelin.v21.star2.persistence.monetarysession;

import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;

public interface ISessionEventTypeDTO extends IPersistenceEntity {
    
    public String getType();

    public void setType(String type);

    public String getName();

    public void setName(String name);
}
