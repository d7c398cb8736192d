package com.cytelin.v21.star.persistence.order;

import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.math.BigDecimal;

/**
 * A "fix key" OrderLineDAO implementation.
 *
 * Uses a hardcoded constant primary key instead of a generated one.
 */
public class FixKeyOrderLineDbDAO extends OrderLineDbDAO
{
    /**
     * Ignores executed statement number and always returns fixed primary key.
     */
    @Override
    protected PrimaryKey getPrimaryKey(ITransactionContext tc, PersistenceEntity dto, int statementNo) throws PersistenceException
    {
        // Every order line saved through this DAO gets key 1, whatever the statement number.
        return simplePrimaryKey(new BigDecimal("1"));
    }
}
