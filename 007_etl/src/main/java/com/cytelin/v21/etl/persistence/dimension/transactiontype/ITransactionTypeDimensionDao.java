/*
 * Data access contract for the transaction-type dimension: key lookup by type code, an insert that
 * returns the key, and a load by key.
 */
package com.cytelin.v21.etl.persistence.dimension.transactiontype;

import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

public interface ITransactionTypeDimensionDao {

	public PrimaryKey getTransactionTypePrimaryKey(String transactionType);

	public PrimaryKey insertTransactionType(ITransactionTypeDimensionDTO transactionTypeDimensionDTO);

    ITransactionTypeDimensionDTO getTransactionType(PrimaryKey primaryKey);
}
