/*
 * Declares calendar type lookups on top of the IDbDAO contract. The fetch methods return a single
 * CalendarTypeDTO for a code or a description, while the search methods return a RecordBlock of
 * matches sized by recordsPerBlock.
 */
package com.cytelin.v21.star.persistence.calendar;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

public interface ICalendarTypeDAO extends IDbDAO
{
    CalendarTypeDTO fetchByCode(ITransactionContext transactionContext,
        String code) throws PersistenceException;

    RecordBlock searchByCode(ITransactionContext transactionContext,
        String code, int matchType, int recordsPerBlock, int pageNumber) throws PersistenceException;

    /**
     * Takes a separate match setting for the code and for the name plus an overall matchType, and,
     * unlike the other searches, has no pageNumber parameter.
     */
    RecordBlock searchByCodeOrDescription(ITransactionContext transactionContext,
        String codeStart, int codeMatch, String nameStart, int nameMatch,
        int matchType, int recordsPerBlock) throws PersistenceException;

    CalendarTypeDTO fetchByDescription(ITransactionContext transactionContext,
        String description) throws PersistenceException;

    RecordBlock searchByDescription(ITransactionContext transactionContext,
        String description, int matchType, int recordsPerBlock, int pageNumber) throws PersistenceException;
}
