/*
 * Queries the link rows that place product groups within a product group structure, keyed by
 * combinations of structure, group, parent and child keys. Some variants look for a missing parent
 * or a missing child. The search variants also filter by group name and code, each with a match
 * level. Most methods return a RecordBlock paged by startRow and rowCount.
 * fetchByStructureGroupAndChildNull and findByStructureAndChild return one
 * ProductGroupStructureLinkDTO instead.
 */
package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

public interface IProductGroupStructureLinkDAO extends IDbDAO {

    /**
     * The single-key searches take only that key and the paging pair, with no name or code
     * filters.
     */
    public RecordBlock searchByProductGroup( ITransactionContext transactionContext, PrimaryKey productGroupKey, int startRow, int rowCount )
            throws PersistenceException;

	public RecordBlock searchByProductGroupStructure( ITransactionContext transactionContext, PrimaryKey prodGroupStructurePK, int startRow, int rowCount )
	        throws PersistenceException;

	public RecordBlock searchByParent( ITransactionContext transactionContext, PrimaryKey parentKey, int startRow, int rowCount )
	        throws PersistenceException;

    public RecordBlock searchByChild( ITransactionContext transactionContext, PrimaryKey childKey, int startRow, int rowCount )
            throws PersistenceException;

	public RecordBlock searchByProductGroupType( ITransactionContext transactionContext, PrimaryKey productGroupTypePK, int startRow, int rowCount )
	        throws PersistenceException;

	/**
	 * Name and code each carry their own match-level int, so a caller can match the group name one
	 * way and the code another.
	 */
	public RecordBlock searchByStructureParentNull( ITransactionContext transactionContext, PrimaryKey structureKey, String groupName, int groupNameMatch, String groupCode, int groupCodeMatch, int startRow, int rowCount ) throws PersistenceException;

	public RecordBlock searchByStructureAndParent( ITransactionContext transactionContext, PrimaryKey prodGrupStructPK, PrimaryKey parentOrChildPK, String groupName, int groupNameMatch, String groupCode, int groupCodeMatch, int startRow, int rowCount ) throws PersistenceException;

	/**
	 * The fetch variants take only keys and paging. Their search counterparts add name and code
	 * filters.
	 */
	public RecordBlock fetchByStructureParentNull( ITransactionContext transactionContext,	PrimaryKey structureKey, int startRow, int rowCount) throws PersistenceException;

    public RecordBlock fetchByStructureParentNullAndChild( ITransactionContext transactionContext,	PrimaryKey structureKey, PrimaryKey childKey, int startRow, int rowCount) throws PersistenceException;

	public RecordBlock fetchByStructureAndParent( ITransactionContext transactionContext,	PrimaryKey prodGrupStructPK, PrimaryKey parentKey, int startRow, int rowCount ) throws PersistenceException;

	public RecordBlock fetchByStructureGroupAndParent( ITransactionContext transactionContext,	PrimaryKey prodGrupStructPK, PrimaryKey groupPK, PrimaryKey parentKey, int startRow, int rowCount ) throws PersistenceException;

	public RecordBlock fetchByStructureGroupAndChild( ITransactionContext transactionContext,	PrimaryKey prodGrupStructPK, PrimaryKey groupPK, PrimaryKey childKey, int startRow, int rowCount ) throws PersistenceException;

    /**
     * This returns one DTO rather than a RecordBlock, so it takes no startRow or rowCount.
     */
    public ProductGroupStructureLinkDTO fetchByStructureGroupAndChildNull( ITransactionContext transactionContext,	PrimaryKey prodGrupStructPK, PrimaryKey groupPK) throws PersistenceException;

    public RecordBlock fetchByStructureGroupParentAndChild( ITransactionContext transactionContext, PrimaryKey prodGrupStructPK,
            PrimaryKey prodGroupPK, PrimaryKey parent, PrimaryKey child, int startRow, int rowCount ) throws PersistenceException;

    public RecordBlock fetchByStructureAndGroup(ITransactionContext transactionContext,
            PrimaryKey prodGrupStructPK, PrimaryKey productGroupPK, int startRow, int rowCount) throws PersistenceException;

    /**
     * Like fetchByStructureGroupAndChildNull, this returns a single DTO without paging, though it
     * is named find where the rest use fetch or search.
     */
    public ProductGroupStructureLinkDTO findByStructureAndChild(ITransactionContext transactionContext, PrimaryKey prodGrupStructPK, PrimaryKey childPK)
            throws PersistenceException;

    public RecordBlock searchByStructureAndProductGroupType(ITransactionContext transactionContext,
            PrimaryKey prodGrupStruLinkKey, PrimaryKey prodGroupTypeKey,
            String prodGroupName, int prodGroupNameMatch, String prodGroupCode, int prodGroupCodeMatch, int startRow, int rowCount)
    throws PersistenceException;

    /**
     * This is the only lookup here keyed by a product code String rather than PrimaryKeys. It has
     * no explicit public modifier, which changes nothing because interface members are public
     * anyway.
     */
    RecordBlock fetchOrderGroupStructure(ITransactionContext context, String productCode, int startRow, int rowCount) throws PersistenceException;
}
