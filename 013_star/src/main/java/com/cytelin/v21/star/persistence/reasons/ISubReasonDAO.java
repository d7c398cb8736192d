/*
 * Declares the sub-reason lookups, each scoped by a reason's PrimaryKey, taking an
 * ITransactionContext and throwing PersistenceException. fetchByCode returns one SubReasonDTO, and
 * the other three methods return a RecordBlock.
 */
package com.cytelin.v21.star.persistence.reasons;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

public interface ISubReasonDAO extends IDbDAO
{
    public SubReasonDTO fetchByCode(ITransactionContext uic, PrimaryKey reasonId, String subReasonCode)
            throws PersistenceException;

    public RecordBlock searchByCode(ITransactionContext uic, PrimaryKey reasonId, String subReasonCode, int firstRecord, int pageSize, int orderBy)
                throws PersistenceException;

    /**
     * This method takes languageId and orderBy but no firstRecord or pageSize, unlike searchByCode
     * and searchByDescription, which take all three paging integers.
     */
    public RecordBlock fetchByReason(ITransactionContext uic, PrimaryKey reasonId, int languageId, int orderBy)
                throws PersistenceException;

    public RecordBlock searchByDescription(ITransactionContext uic, PrimaryKey reasonId, String subReasonDesc, int firstRecord, int pageSize, int orderBy)
                throws PersistenceException;
}
