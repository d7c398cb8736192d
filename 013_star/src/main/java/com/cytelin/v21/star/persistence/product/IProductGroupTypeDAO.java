/*
 * Reads product group types by name, parent key, key with level, structure with no parent, or
 * structure. Most lookups return a single ProductGroupTypeDTO. fetchAllByName and fetchByStructure
 * return RecordBlocks paged by startRow and rowCount.
 */
package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

public interface IProductGroupTypeDAO extends IDbDAO {

    /**
     * fetchByName yields one DTO, while fetchAllByName returns every match for the same name as a
     * paged block.
     */
    public ProductGroupTypeDTO fetchByName( ITransactionContext transactionContext, String name ) throws PersistenceException;

    public RecordBlock fetchAllByName( ITransactionContext transactionContext, String name, int startRow, int rowCount )
            throws PersistenceException;

	public ProductGroupTypeDTO fetchByParent( ITransactionContext transactionContext, PrimaryKey parentPK ) throws PersistenceException;

	/**
	 * Pairs the key with an int level to narrow the lookup to a single DTO.
	 */
	public ProductGroupTypeDTO fetchByStructureAndLevel( ITransactionContext transactionContext, PrimaryKey parentPK, 	int level) throws PersistenceException;

	public ProductGroupTypeDTO fetchByStructureAndParentNull( ITransactionContext transactionContext, PrimaryKey structurePK ) throws PersistenceException;

	public RecordBlock fetchByStructure( ITransactionContext transactionContext, PrimaryKey structurePK, int startRow, int rowCount ) throws PersistenceException;

}
