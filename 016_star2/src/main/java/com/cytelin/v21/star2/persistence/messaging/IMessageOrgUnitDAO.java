/*
 * Loads the org unit links of one message and saves a single link against its message. Both calls
 * declare PersistenceException, so callers must handle or propagate it.
 */
package com.cytelin.v21.star2.persistence.messaging;

import com.cytelin.v21.star2.inf.dao.exception.PersistenceException;

import java.util.List;

public interface IMessageOrgUnitDAO {

    //************************************************
    // Additional methods
    //************************************************

    List<IMessageOrgUnitPI> getOrgUnitsForMessage(IMessagePI messagePI)
        throws PersistenceException;

    void save(IMessagePI pi, IMessageOrgUnitPI orgUnitPI) throws PersistenceException;
}
