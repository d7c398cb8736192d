/*
 * Declares the lookups for reason records as an extension of IDbDAO. Each method takes an
 * ITransactionContext first, returns either one ReasonDTO or a RecordBlock, and reports failure as
 * PersistenceException. Every method except checkForDependencies takes an orguIdCompany key. The
 * three search methods take firstRecord, pageSize and orderBy integers, and fetchByReasonType and
 * searchByReasonTypeCodeDesc also take a languageId.
 */
package com.cytelin.v21.star.persistence.reasons;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

public interface IReasonDAO extends IDbDAO
{
    public ReasonDTO fetchByReasonCode(ITransactionContext uic, PrimaryKey orguIdCompany, String reasonCode)
            throws PersistenceException;

    public RecordBlock searchByReasonCode(ITransactionContext uic, PrimaryKey orguIdCompany,
                String reasonCode, int firstRecord, int pageSize, int orderBy)
                throws PersistenceException;

    public RecordBlock searchByReasonDescription(ITransactionContext uic, PrimaryKey orguIdCompany,
                String reasonDescription, int firstRecord, int pageSize, int orderBy)
                throws PersistenceException;

    public RecordBlock fetchByReasonType(ITransactionContext uic, PrimaryKey orguIdCompany,
                int reasonTypeId, int languageId)
                throws PersistenceException;

    public RecordBlock searchByReasonTypeCodeDesc(ITransactionContext uic, PrimaryKey orguIdCompany,
                String reasonTypeCode, int languageId, String reasonDescription,
                int firstRecord, int pageSize, int orderBy)
                throws PersistenceException;

    /**
     * Unlike the other methods, this one is keyed by a reason's own PrimaryKey instead of a
     * company key, and it returns a ReasonDTO instead of a RecordBlock.
     */
    public ReasonDTO checkForDependencies(ITransactionContext uic, PrimaryKey reasonId)
                throws PersistenceException;
}
