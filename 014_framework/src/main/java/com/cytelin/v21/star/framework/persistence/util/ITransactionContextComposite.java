/*
 * Extends a transaction context with preCommit and preRollback hooks, each of which may throw
 * PersistenceException.
 */
package com.cytelin.v21.star.framework.persistence.util;

import com.cytelin.v21.star.framework.persistence.PersistenceException;

public interface ITransactionContextComposite extends ITransactionContext
{
    public void preCommit() throws PersistenceException;

    public void preRollback() throws PersistenceException;
}
