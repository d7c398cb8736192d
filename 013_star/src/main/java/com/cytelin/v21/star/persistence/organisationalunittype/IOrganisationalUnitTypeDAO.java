/*
 * Declares the data-access contract for organisational unit type records on top of IDbDAO: every
 * operation takes a caller-supplied transaction context and reports failures as
 * PersistenceException.
 */
package com.cytelin.v21.star.persistence.organisationalunittype;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

public interface IOrganisationalUnitTypeDAO extends IDbDAO {
    public OrganisationalUnitTypeDTO fetchByName(ITransactionContext transactionContext, String name)
            throws PersistenceException;

    public OrganisationalUnitTypeDTO fetchByConstant(ITransactionContext transactionContext, int constant)
            throws PersistenceException;

    /**
     * Unlike the two fetch methods, returns a RecordBlock instead of a single DTO, with start
     * index, bulk size and sort order passed as plain ints.
     */
    public RecordBlock searchByName(ITransactionContext transactionContext, String name, int startIndex, int bulkSize,
            int sortOrder) throws PersistenceException;
}
