package com.cytelin.v21.star.persistence.readonly;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * Read-only access to product groups. findByPrimaryKey, findByCode, fetchByStructureTypeCode and
 * fetchTopLevelByStructureCode each return one ProductGroupReadOnlyDTO. The methods that take
 * start and a block size return a RecordBlock; fetchDepartmentsByOrgu names its block size rows.
 * fetchByStructureTypeCode takes the structure both as an int type and as a primary key.
 * Implementations are obtained through ProductGroupReadOnlyDAOHome.create.
 */
public interface IProductGroupReadOnlyDAO extends IDbDAO{
	
  	/**
	 * Find a Product Group by using its primary key
	 * 
	 * @param transactionContext
	 * @param primaryKey
	 * @return a ProductGroupReadOnlyDTO
	 * @throws PersistenceException
	 */
	public ProductGroupReadOnlyDTO findByPrimaryKey(
			ITransactionContext transactionContext, PrimaryKey primaryKey)
			throws PersistenceException;

	/**
	 * Find a Product Group by using its code.
	 * 
	 * @param transactionContext
	 * @param code
	 * @return a ProductGroupReadOnlyDTO
	 * @throws PersistenceException
	 */
	public ProductGroupReadOnlyDTO findByCode(
			ITransactionContext transactionContext, String code)
			throws PersistenceException;
	
  	/**
  	 * Fetch Top Level Product Group by using the organisational unit primary key.  
  	 * Populate the product group structure, organisational unit and owning product group.
  	 * 
  	 * @param transactionContext
  	 * @param orgUnitPrimaryKey
  	 * @param code
  	 * @param name
  	 * @param structureCode
  	 * @param codeSearchType
  	 * @param start
  	 * @param blockSize
  	 * @return A RecordBlock containing one or more ProductGroupReadOnlyDTO's or
  	 *  an empty RecordBlock.
  	 * @throws PersistenceException
  	 */
  	public RecordBlock fetchTopLevelProductGroups(ITransactionContext transactionContext, PrimaryKey orgUnitPrimaryKey,
  			String code, String name, String structureCode, int codeSearchType, int start, int blockSize) throws PersistenceException;
  	
  	/**
  	 * Fetch a Bottom Level Group Product Group for a department.
  	 * Populates the product group strcuture, organisational unit and owning product group
  	 * 
  	 * @param transactionContext
  	 * @param orgUnitPrimaryKey
  	 * @param code
  	 * @param name
  	 * @param codeSearchType
  	 * @param start
  	 * @param blockSize
  	 * @return A RecordBlock of ProductGroupReadOnlyDTO's for a department
  	 * @throws PersistenceException
  	 */
  	public RecordBlock fetchBottomLevelProductGroup(ITransactionContext transactionContext, PrimaryKey orgUnitPrimaryKey,
  			String code, String name, int codeSearchType, int start, int blockSize) throws PersistenceException;

  	/**
  	 * Fetch a list of all children Product Groups of another Product Group.
  	 * 
  	 * @param transactionContext
  	 * @param parentPrimaryKey
  	 * @param code
  	 * @param codeSearchType
  	 * @param start
  	 * @param blockSize
  	 * @return A RecordBlock containing one or more ProductGroupReadOnlyDTO's or
  	 *  an empty RecordBlock.
  	 * @throws PersistenceException
  	 */
  	public RecordBlock fetchChildProductGroups(ITransactionContext transactionContext,
  			PrimaryKey parentPrimaryKey, String code, int codeSearchType, int start, int blockSize)throws PersistenceException;

	/**
  	 * Fetch a list of all Departments (bottom level product groups owned by the organisational unit).
  	 * 
  	 * @param transactionContext
  	 * @param organisationalUnitPrimaryKey
  	 * @param start
  	 * @param rows
  	 * @return A RecordBlock containing one or more ProductGroupReadOnlyDTO's or
  	 *  an empty RecordBlock.
  	 * @throws PersistenceException
  	 */
  	public RecordBlock fetchDepartmentsByOrgu(ITransactionContext transactionContext,
  			PrimaryKey organisationalUnitPrimaryKey, int start, int rows) throws PersistenceException;

  	/**
	 * Fetch a Product Group by using its Structure Typ and code.
	 * 
	 * @param transactionContext
	 * @param structureType
	 * @param structurePrimaryKey
	 * @param code
	 * @return a ProductGroupReadOnlyDTO
	 * @throws PersistenceException
	 */
  	public ProductGroupReadOnlyDTO fetchByStructureTypeCode(ITransactionContext transactionContext,
  			int structureType, PrimaryKey structurePrimaryKey, String code) throws PersistenceException;

	/**
	 * Fetch a ProductGroup along with its top level ProductGroup structure by
	 * using the Structure type and code.
	 * 
	 * @param transactionContext
	 * @param productGroupStructureType
	 * @param productGroupCode
	 * @return A ProductGroupReadOnlyDTO with its productGroupStructure
	 *         pre-loaded.
	 * 
	 * @throws PersistenceException
	 */
	public ProductGroupReadOnlyDTO fetchTopLevelByStructureCode(
			ITransactionContext transactionContext,
			int productGroupStructureType,
			String productGroupCode) throws PersistenceException;
}
