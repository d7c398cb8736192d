/*
 * Resolves a transaction type number to its primary key in the dimension database, copying the
 * type from the core database (CDB) the first time it is seen. getTransactionTypePrimaryKey checks
 * the dimension DAO first. On a miss it loads the domain object through the core DAO, maps it with
 * buildDimensionDTO and inserts it, so both DAOs must be set beforehand.
 */
package com.cytelin.v21.etl.service.dimension.transactiontype;

import com.cytelin.v21.etl.framework.EtlDimensionSourceDataMissingException;
import com.cytelin.v21.etl.persistence.dimension.transactiontype.ITransactionTypeDimensionDTO;
import com.cytelin.v21.etl.persistence.dimension.transactiontype.ITransactionTypeDimensionDao;
import com.cytelin.v21.etl.persistence.dimension.transactiontype.TransactionTypeDimensionDTO;
import com.cytelin.v21.star2.domain.transactiontype.ITransactionType;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.persistence.transactiontype.ITransactionTypeDAO;

import java.math.BigInteger;

import org.apache.log4j.Logger;

public class TransactionTypeDimensionService implements ITransactionTypeDimensionService
{
	/** The log. */
	protected Logger log = Logger.getLogger(getClass());

	//DAOs
	private	ITransactionTypeDimensionDao transactionTypeDimensionDao;
	private ITransactionTypeDAO transactionTypeDAO;
	
	public void setTransactionTypeDimensionDao(
			ITransactionTypeDimensionDao transactionTypeDimensionDao)
	{
		this.transactionTypeDimensionDao = transactionTypeDimensionDao;
	}

	public void setTransactionTypeDAO(
			ITransactionTypeDAO transactionTypeDAO)
	{
		this.transactionTypeDAO = transactionTypeDAO;
	}

	public PrimaryKey getTransactionTypePrimaryKey(BigInteger transType)
	{
		// The dimension lookup uses the decimal text of transType, while the core lookup below
		// takes it as an int.
		String transTypeString = "" + transType;
		// Is the transaction  type already present in the dimension database?
		PrimaryKey pk = transactionTypeDimensionDao.getTransactionTypePrimaryKey(transTypeString);
		if (pk == null)
		{
			// The transaction type is not present - pull it from CDB
			ITransactionType transactionType = transactionTypeDAO.getByType(transType.intValue());
			
			if (transactionType == null)
			{
				throw new EtlDimensionSourceDataMissingException("Failed to fetch transaction type "+transTypeString+" from CDB"); 
			}

			// Convert it to dimension format
			ITransactionTypeDimensionDTO transactionTypeDimension = buildDimensionDTO(transactionType);
			
			// ... and insert it into the dimension database
			pk = transactionTypeDimensionDao.insertTransactionType(transactionTypeDimension);			
		}
		
		return pk;
	}

	private ITransactionTypeDimensionDTO buildDimensionDTO(
			ITransactionType transactionType)
	{
		ITransactionTypeDimensionDTO transactionTypeDimensionDTO = new TransactionTypeDimensionDTO();
		
		// The core type's id and description become the dimension row's type and description.
		transactionTypeDimensionDTO.setTransType(transactionType.getId());
		transactionTypeDimensionDTO.setTransTypeDesc(transactionType.getDescription());
		
		
		return transactionTypeDimensionDTO;
	}

	public ITransactionTypeDimensionDTO getTransactionType(PrimaryKey primaryKey)
	{
		return transactionTypeDimensionDao.getTransactionType(primaryKey);
	}
}
