/*
 * Contract for reading organisational units singly by key or code, as blocks by type constant or
 * as the children of a given unit, and for saving one within a transaction context.
 */
package com.cytelin.v21.star.persistence.organisationalunit;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

public interface IOrganisationalUnitBEDAO {
    public SingleRecordBlock findByPrimaryKey(PrimaryKey primaryKey) throws PersistenceException;

    public SingleRecordBlock findByCode(String code) throws PersistenceException;

    public RecordBlock fetchByType(int typeConstant) throws PersistenceException;

    /**
     * Unlike the single finders, both fetch methods return a RecordBlock rather than a
     * SingleRecordBlock, so callers get a set of rows.
     */
    public RecordBlock fetchChildrenByType(IPersistenceOrgUnit orgUnit, int typeConstant) throws PersistenceException;

    public void save(ITransactionContext transactionContext, IOrganisationalUnitBEDTO dto) throws PersistenceException;
}
