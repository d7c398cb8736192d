package com.cytelin.v21.star.persistence.geog;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * DAO interface for the GEOG_REGION table.
 *
 */
public interface IGeogRegionDAO extends IDbDAO
{
	/**
	 * Fetch the entity with the supplied code.
	 * 
	 * @param transactionContext
	 * 
	 * @param code
	 * code of the GEOG_REGION table
	 * 
	 * @return Java object.
	 * @throws PersistenceException
	 */
	public GeogRegionDTO fetchByCode( ITransactionContext transactionContext, String code ) throws PersistenceException;

	/**
	 * Returns a record block based on the search critera and filter details supplied, with some parameters
	 * being given default values by this implementation.
	 * 
	 * @param transactionContext
	 * 
	 * @param code
	 * code to search for.
	 * @param codeSearchType
	 * search type to use
	 * @param start
	 * starting record in the result set.
	 * blocksize is the number of records to return.
	 *
	 * @return com.cytelin.v21.star.framework.persistence.RecordBlock with numberInSet = blockSize
	 */
	public RecordBlock searchByCode( ITransactionContext transactionContext, String code
		, int codeSearchType, int start, int blockSize ) throws PersistenceException;

	/**
	 * Fetch the entity with the supplied name.
	 * 
	 * @param transactionContext
	 * 
	 * @param name
	 * name of the GEOG_REGION table
	 * 
	 * @return Java object.
	 * @throws PersistenceException
	 */
	public GeogRegionDTO fetchByName( ITransactionContext transactionContext, String name ) throws PersistenceException;

	/**
	 * Returns a record block based on the search critera and filter details supplied, with some parameters
	 * being given default values by this implementation.
	 * 
	 * @param transactionContext
	 * 
	 * @param name
	 * name to search for.
	 * @param nameSearchType
	 * search type to use
	 * @param start
	 * starting record in the result set.
	 * blocksize is the number of records to return.
	 *
	 * @return com.cytelin.v21.star.framework.persistence.RecordBlock with numberInSet = blockSize
	 */
	public RecordBlock searchByName( ITransactionContext transactionContext, String name
		, int nameSearchType, int start, int blockSize ) throws PersistenceException;

	/**
	 * Searches the regions of the given region type by code and name.
	 * 
	 * @param transactionContext
	 * 
	 * @param start
	 * starting record in the result set.
	 * blocksize is the number of records to return.
	 *
	 * @return com.cytelin.v21.star.framework.persistence.RecordBlock with numberInSet = blockSize
	 */
	public RecordBlock searchByCodeAndNameWithinGeogRegionType( ITransactionContext transactionContext, com.cytelin.v21.star.framework.persistence.PrimaryKey geogRegionTypeId, String code,int codeSearchType, String name, int nameSearchType
		, int start, int blockSize ) throws PersistenceException;

}
