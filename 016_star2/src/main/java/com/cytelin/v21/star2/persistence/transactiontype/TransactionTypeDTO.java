/*
 * Holds a transaction type's description and reports TRANSACTION_TYPE as its table.
 */
package com.cytelin.v21.star2.persistence.transactiontype;

import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;

public class TransactionTypeDTO extends PersistenceEntity implements ITransactionTypePI
{
    private String description;
    /**
     * Constant for every instance, so getTableName never varies.
     */
    private static final String TABLE_NAME = "TRANSACTION_TYPE";

    public String getTableName()
    {
        return TABLE_NAME;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }
}
