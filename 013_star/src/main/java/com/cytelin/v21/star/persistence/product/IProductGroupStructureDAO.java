/*
 * Reads product group structures in two ways. Single lookups return one ProductGroupStructureDTO
 * by key, name, name with constant, or constant. Searches return a paged RecordBlock filtered by
 * name, name with type, department name, description, unit key, location key or constant. Every
 * method takes the caller's transaction context and may throw PersistenceException.
 */
package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

public interface IProductGroupStructureDAO extends IDbDAO {

    public ProductGroupStructureDTO fetchByPK( ITransactionContext transactionContext, PrimaryKey pk ) throws PersistenceException;

    public ProductGroupStructureDTO fetchByName( ITransactionContext transactionContext, String structureName ) throws PersistenceException;

    public ProductGroupStructureDTO fetchByNameAndConstant(ITransactionContext transactionContext, String structureName, int constant) throws PersistenceException;

    /**
     * The int nameMatch chooses how name is compared, and orguPK narrows the search to one unit
     * key. startRow is the first row returned and rowCount the most rows returned. For example,
     * startRow 0 and rowCount 50 return the first page, and startRow 50 returns the next.
     */
    public RecordBlock searchByName( ITransactionContext transactionContext, String name, int nameMatch, PrimaryKey orguPK, int startRow, int rowCount ) throws PersistenceException;

    public RecordBlock searchByNameAndType( ITransactionContext transactionContext, String name, int nameMatch, PrimaryKey orguPK, int type, int startRow, int rowCount ) throws PersistenceException;

    public RecordBlock searchDeptByName( ITransactionContext transactionContext, String name, int nameMatch, PrimaryKey orguPK, int startRow, int rowCount ) throws PersistenceException;

    public RecordBlock searchByDescription( ITransactionContext transactionContext, String description, int descriptionMatch, int startRow, int rowCount ) throws PersistenceException;

    public RecordBlock searchByOrgUnit( ITransactionContext transactionContext, PrimaryKey orguPK, int startRow, int rowCount )
            throws PersistenceException;

    public RecordBlock searchByLocationId( ITransactionContext transactionContext, PrimaryKey orguPK, int startRow, int rowCount )
            throws PersistenceException;

    /**
     * This returns a single DTO for a constant, while searchByConstant returns a paged block for
     * the same constant.
     */
    public ProductGroupStructureDTO fetchByConstant( ITransactionContext transactionContext, int structureConstant ) throws PersistenceException;

    public RecordBlock searchByConstant( ITransactionContext transactionContext, int structureConstant, int startRow, int rowCount )
            throws PersistenceException;
}
