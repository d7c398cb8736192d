/*
 * Declares paged searches over reprint ticket records; each takes the caller's transaction context
 * and returns one RecordBlock sized by startRow and numRecords, and may throw
 * PersistenceException. Callers get an implementation through ReprintTicketsDAOHome.create rather
 * than constructing one.
 */
package com.cytelin.v21.star.persistence.reprinttickets;

import com.cytelin.v21.star.framework.persistence.IDbDAO;

public interface IReprintTicketsDAO extends IDbDAO
{
    /**
     * Filters by one date, user group, media key and both transaction-type keys.
     */
    public com.cytelin.v21.star.framework.persistence.RecordBlock searchByDateRequestMediaReasonSubReason(com.cytelin.v21.star.framework.persistence.util.ITransactionContext context, java.util.Date fdate, java.math.BigDecimal userGroup, com.cytelin.v21.star.framework.persistence.PrimaryKey mediaPK, java.math.BigDecimal transactionTypePK, java.math.BigDecimal subtransactionTypePK, int startRow, int numRecords) throws com.cytelin.v21.star.framework.persistence.PersistenceException;
    /**
     * Same filters as the method above, plus a status value key.
     */
    public com.cytelin.v21.star.framework.persistence.RecordBlock searchByDateRequestStatusMediaReasonSubReason(com.cytelin.v21.star.framework.persistence.util.ITransactionContext context, java.util.Date fdate, java.math.BigDecimal userGroup, java.math.BigDecimal statusValueFk, com.cytelin.v21.star.framework.persistence.PrimaryKey mediaPK, java.math.BigDecimal transactionTypePK, java.math.BigDecimal subtransactionTypePK, int startRow, int numRecords) throws com.cytelin.v21.star.framework.persistence.PersistenceException;
    /**
     * Uses a from/to date range, and takes the media type as a BigDecimal rather than a
     * PrimaryKey.
     */
    public com.cytelin.v21.star.framework.persistence.RecordBlock searchByDateRangeRequestRangeHeaders(com.cytelin.v21.star.framework.persistence.util.ITransactionContext context, java.util.Date fromDate, java.util.Date toDate, java.math.BigDecimal userGroup, java.math.BigDecimal mediaType, int startRow, int numRecords) throws com.cytelin.v21.star.framework.persistence.PersistenceException;
}
