/*
 * Persistence contract for a transaction type entity, adding only a readable and writable
 * description.
 */
package com.cytelin.v21.star2.persistence.transactiontype;

import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;

public interface ITransactionTypeDTO extends IPersistenceEntity 
{
    String getDescription();
    void setDescription(String description);
}
