/*
 * Resolves a transaction detail type number to its primary key in the dimension database, creating
 * the dimension row from the core database (CDB) record when none exists yet.
 * getTransactionDetailTypePrimaryKey looks in the dimension DAO first. On a miss it fetches
 * through the core DAO, maps the result with buildDimensionDTO and inserts it, so both DAOs must
 * be injected through the setters first. getTransactionDetailType reads only the dimension DAO.
 */
package com.cytelin.v21.etl.service.dimension.transactiondetailtype;

import com.cytelin.v21.etl.framework.EtlDimensionSourceDataMissingException;
import com.cytelin.v21.etl.persistence.dimension.transactiondetailtype.ITransactionDetailTypeDimensionDTO;
import com.cytelin.v21.etl.persistence.dimension.transactiondetailtype.ITransactionDetailTypeDimensionDao;
import com.cytelin.v21.etl.persistence.dimension.transactiondetailtype.TransactionDetailTypeDimensionDTO;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.persistence.transactiondetailtype.ITransactionDetailTypeDAO;
import com.cytelin.v21.star2.persistence.transactiondetailtype.ITransactionDetailTypeDTO;

import java.math.BigInteger;

import org.apache.log4j.Logger;

public class TransactionDetailTypeDimensionService implements ITransactionDetailTypeDimensionService
{
	/** The log. */
	protected Logger log = Logger.getLogger(getClass());

	//DAOs
	private	ITransactionDetailTypeDimensionDao transactionDetailTypeDimensionDao;
	private ITransactionDetailTypeDAO transactionDetailTypeDAO;
	
	public void setTransactionDetailTypeDimensionDao(
			ITransactionDetailTypeDimensionDao transactionDetailTypeDimensionDao)
	{
		this.transactionDetailTypeDimensionDao = transactionDetailTypeDimensionDao;
	}

	public void setTransactionDetailTypeDAO(
			ITransactionDetailTypeDAO transactionDetailTypeDAO)
	{
		this.transactionDetailTypeDAO = transactionDetailTypeDAO;
	}

	public PrimaryKey getTransactionDetailTypePrimaryKey(BigInteger transDetailType)
	{
		// Both DAOs are queried with the decimal text of the number, so 42 becomes "42". A null
		// argument becomes the text "null" rather than throwing here.
		String transDetailTypeString = "" + transDetailType;
		// Is the transaction detail type already present in the dimension database?
		PrimaryKey pk = transactionDetailTypeDimensionDao.getTransactionDetailTypePrimaryKey(transDetailTypeString);
		if (pk == null)
		{
			// The transaction detail type is not present - pull it from CDB
			ITransactionDetailTypeDTO transactionDetailType = transactionDetailTypeDAO.getByType(transDetailTypeString);
			
			// A type absent from both databases ends the call with this exception instead of
			// returning a null key.
			if (transactionDetailType == null)
			{
				throw new EtlDimensionSourceDataMissingException("Failed to fetch transaction detail type "+transDetailTypeString+" from CDB"); 
			}

			// Convert it to dimension format
			ITransactionDetailTypeDimensionDTO transactionDetailTypeDimension = buildDimensionDTO(transactionDetailType);
			
			// ... and insert it into the dimension database
			pk = transactionDetailTypeDimensionDao.insertTransactionDetailType(transactionDetailTypeDimension);			
		}
		
		return pk;
	}

	private ITransactionDetailTypeDimensionDTO buildDimensionDTO(
			ITransactionDetailTypeDTO transactionDetailType)
	{
		ITransactionDetailTypeDimensionDTO transactionDetailTypeDimensionDTO = new TransactionDetailTypeDimensionDTO();
		
		// The dimension row is filled with just two values from the core record: its id and its
		// description.
		transactionDetailTypeDimensionDTO.setTransDetailType(transactionDetailType.getId());
		transactionDetailTypeDimensionDTO.setTransDetailTypeDesc(transactionDetailType.getDescription());
		
		
		return transactionDetailTypeDimensionDTO;
	}

	/**
	 * Reads only the dimension database; unlike getTransactionDetailTypePrimaryKey it never
	 * consults CDB or inserts anything.
	 */
	public ITransactionDetailTypeDimensionDTO getTransactionDetailType(PrimaryKey primaryKey)
	{
		return transactionDetailTypeDimensionDao.getTransactionDetailType(primaryKey);
	}
}
