package com.cytelin.v21.etl.service.dimension.transactiondetailtype;

import com.cytelin.v21.etl.persistence.dimension.transactiondetailtype.ITransactionDetailTypeDimensionDTO;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.math.BigInteger;

/**
 * This is the inteface for the Transaction detail type dimension service.
 * The service works against both the dimension and core databases.
 */
public interface ITransactionDetailTypeDimensionService
{
	/**
	 * Gets the primary key of the Transaction detail type if it already exists, or creates it.
	 * 
	 * @pre none
	 * @post (the supplied transaction detail type is present in the dimension database)
	 * 
	 * @param transDetailType The transaction detail type to look up
	 * @return The transaction detail type primary key
	 * @throws EtlDimensionSourceDataMissingException if the transaction detail type is missing from CDB
	 */
	PrimaryKey getTransactionDetailTypePrimaryKey(BigInteger transDetailType);
	
	/**
	 * Gets the transaction detail type based on the Id.
	 *
	 * @pre none
	 * @post (the result is null or a transaction detail type object with transaction-dimensional data populated)
	 * 
	 * @param primaryKey The primary key to look up
	 * @return the transaction detail type object, or null if not found
	 */
	ITransactionDetailTypeDimensionDTO getTransactionDetailType(PrimaryKey primaryKey);
}
