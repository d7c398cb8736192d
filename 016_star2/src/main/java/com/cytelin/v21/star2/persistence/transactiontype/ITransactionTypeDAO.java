/*
 * Declares read-only lookups for transaction types: all of them, one by its integer code, and
 * those in use.
 */
package com.cytelin.v21.star2.persistence.transactiontype;

import com.cytelin.v21.star2.domain.transactiontype.ITransactionType;

import java.util.Collection;

public interface ITransactionTypeDAO
{
    public Collection getAllTransactionTypes();
    public ITransactionType getByType(Integer typeCode);

    public Collection getUsedTransactionTypes();
}
