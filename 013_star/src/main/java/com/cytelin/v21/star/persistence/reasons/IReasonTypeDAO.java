/*
 * Declares the reason-type lookups as an IDbDAO extension, each taking an ITransactionContext and
 * no company key. fetchByType returns one ReasonTypeDTO. Both search methods return a RecordBlock
 * and take firstRecord, pageSize and orderBy, and searchByTypeDescription also takes a languageId
 * and a description.
 */
package com.cytelin.v21.star.persistence.reasons;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

public interface IReasonTypeDAO extends IDbDAO
{
    public ReasonTypeDTO fetchByType(ITransactionContext uic, String type)
                throws PersistenceException;

    public RecordBlock searchByType(ITransactionContext uic, String reasonTypeCode, int firstRecord, int pageSize, int orderBy)
                throws PersistenceException;

    public RecordBlock searchByTypeDescription(ITransactionContext uic, String reasonTypeCode, int languageId, String reasonTypeDesc, int firstRecord, int pageSize, int orderBy)
                throws PersistenceException;
}
