// Stand-in for the outside "jack" library: a unit of work of the persistence layer.
package com.itellium.jack.services.technic.persistence.state;

import com.itellium.jack.services.technic.persistence.PersistenceException;

public interface Transaction
{
    void begin() throws PersistenceException;

    void commit() throws PersistenceException;

    void rollback() throws PersistenceException;
}
