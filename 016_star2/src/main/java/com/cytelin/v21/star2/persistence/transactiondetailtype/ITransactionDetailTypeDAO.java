/*
 * Lookup contract that returns a transaction detail type DTO for a type string.
 */
package com.cytelin.v21.star2.persistence.transactiondetailtype;

public interface ITransactionDetailTypeDAO {
    
    public ITransactionDetailTypeDTO getByType(String type);
}
