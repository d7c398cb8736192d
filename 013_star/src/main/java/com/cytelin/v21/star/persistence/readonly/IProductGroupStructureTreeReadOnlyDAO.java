package com.cytelin.v21.star.persistence.readonly;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * Read-only queries over the product group structure tree. The list queries return RecordBlocks
 * paged by start and blockSize, and the three keys of fetchByProductGroupStructure are all
 * PrimaryKey, so passing them in the wrong order still compiles.
 */
public interface IProductGroupStructureTreeReadOnlyDAO extends IDbDAO{
  	
  	/**
  	 * Fetches product group structure tree entries that match the given primary keys
  	 *  
  	 * @param transactionContext
  	 * @param productGroupStructurePrimaryKey Primary key of the ProductGroupStructure to fetch
  	 * @param productGroupPrimaryKey Primary key of the ProductGroup to fetch
  	 * @param orgUnitPrimaryKey Primary key of the OrganisationalUnit to fetch
  	 * @param start
  	 * @param blockSize
  	 * @return A RecordBlock of matching product group structure tree entries
  	 * @throws PersistenceException
  	 */
  	public RecordBlock fetchByProductGroupStructure(ITransactionContext transactionContext,
  	                  PrimaryKey productGroupStructurePrimaryKey, PrimaryKey productGroupPrimaryKey,
  	                  PrimaryKey orgUnitPrimaryKey, 
  	                  int start, int blockSize) throws PersistenceException;

  	/**
  	 * Fetches the product group(s) assigned to the organisational unit
  	 *  
  	 * @param transactionContext
  	 * @param orgUnitPrimaryKey Primary key of the OrganisationalUnit to fetch
  	 * @param start
  	 * @param blockSize
  	 * @return A RecordBlock of the product group structure tree entries for the organisational unit
  	 * @throws PersistenceException
  	 */
  	public RecordBlock fetchByOrgUnit(ITransactionContext transactionContext,
  	                  PrimaryKey orgUnitPrimaryKey, 
  	                  int start, int blockSize) throws PersistenceException;

  	
  	/**
  	 * Takes no key and returns a single ProductGroupStructureTreeReadOnlyDTO rather than a
  	 * RecordBlock.
  	 */
  	public ProductGroupStructureTreeReadOnlyDTO fetchRootNode(ITransactionContext transactionContext) throws PersistenceException;
}
