/*
 * Contract for a transaction context that also is a Transaction. begin takes an application name,
 * commit and rollback end the transaction, and XML change fragments can be added and read back.
 */
package com.cytelin.v21.star.framework.persistence.util;

import com.itellium.jack.services.technic.persistence.state.Transaction;
import com.cytelin.v21.star.framework.persistence.PersistenceException;

public interface ITransactionContext extends Transaction
{
    public void begin(String application) throws PersistenceException;

    public void commit() throws PersistenceException;

    public void rollback() throws PersistenceException;

    public ITransactionContext getTransactionContext(Class type) throws PersistenceException;

    public void addChangeXML(String xmlFragment);

    public String getXMLChanges();

}
