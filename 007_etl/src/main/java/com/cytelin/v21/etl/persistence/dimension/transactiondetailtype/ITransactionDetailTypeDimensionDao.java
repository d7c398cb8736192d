/*
 * Data access contract for the transaction-detail-type dimension: find a key from a type code,
 * insert a row and get its key, or load a row by key.
 */
package com.cytelin.v21.etl.persistence.dimension.transactiondetailtype;

import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

public interface ITransactionDetailTypeDimensionDao {

	public PrimaryKey getTransactionDetailTypePrimaryKey(String transactionDetailType);

	public PrimaryKey insertTransactionDetailType(ITransactionDetailTypeDimensionDTO transactionDetailTypeDimensionDTO);

    ITransactionDetailTypeDimensionDTO getTransactionDetailType(PrimaryKey primaryKey);
}
