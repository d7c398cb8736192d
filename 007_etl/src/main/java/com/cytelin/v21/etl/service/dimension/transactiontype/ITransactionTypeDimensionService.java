package com.cytelin.v21.etl.service.dimension.transactiontype;

import com.cytelin.v21.etl.persistence.dimension.transactiontype.ITransactionTypeDimensionDTO;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.math.BigInteger;

/**
 * This is the inteface for the Transaction type dimension service.
 * The service works against both the dimension and core databases.
 */
public interface ITransactionTypeDimensionService
{
	/**
	 * Gets the primary key of the Transaction type if it already exists, or creates it.
	 * 
	 * @pre none
	 * @post (the supplied transaction type is present in the dimension database)
	 * 
	 * @param transType The transaction type to look up
	 * @return The transaction type primary key
	 * @throws EtlDimensionSourceDataMissingException if the transaction type is missing from CDB
	 */
	PrimaryKey getTransactionTypePrimaryKey(BigInteger transType);
	
	/**
	 * Gets the transaction type based on the Id.
	 *
	 * @pre none
	 * @post (the result is null or a transaction type object with transaction-dimensional data populated)
	 * 
	 * @param primaryKey The primary key to look up
	 * @return the transaction type object, or null if not found
	 */
	ITransactionTypeDimensionDTO getTransactionType(PrimaryKey primaryKey);
}
