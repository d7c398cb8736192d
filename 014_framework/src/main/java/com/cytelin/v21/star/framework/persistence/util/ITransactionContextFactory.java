/*
 * A transaction context that can also produce fresh contexts through create.
 */
package com.cytelin.v21.star.framework.persistence.util;

import com.cytelin.v21.star.framework.persistence.PersistenceException;

public interface ITransactionContextFactory extends ITransactionContext
{
    public ITransactionContext create() throws PersistenceException;
}
