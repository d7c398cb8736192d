/*
 * Declares the searches for supplier claims headers; each one takes a transaction context and
 * returns a RecordBlock. Every search matches on a submitted supplier code and a submitted
 * supplier name, each paired with an int search type, and pages its result through rowsToSkip and
 * maxRows. The variants add a DateOnly from/to range on either the created or the claimed date,
 * and two of them also take a status key.
 */
package com.cytelin.v21.star.persistence.supplierclaims;

import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * Data Access Object for supplier claims header records.
 */
public interface ISupplierClaimsHeaderDAO extends IDbDAO {

    /**
     * The base search with no date or status filter; the other four keep this parameter order and
     * insert their extra filters before rowsToSkip.
     */
    RecordBlock searchBySupplierCodeOrSupplierName(ITransactionContext transactionContext,
                                                   String submittedSupplierCode, int supplierCodeSearchType,
                                                   String submittedSupplierName, int supplierNameSearchType,
                                                   int rowsToSkip, int maxRows) throws PersistenceException;

    /**
     * Adds a DateOnly from and to pair, named for the header's created date.
     */
    RecordBlock searchBySupplierCodeOrSupplierNameBetweenCreatedDates(ITransactionContext transactionContext,
                                                                      String submittedSupplierCode,
                                                                      int supplierCodeSearchType,
                                                                      String submittedSupplierName,
                                                                      int supplierNameSearchType,
                                                                      DateOnly submittedFromDate,
                                                                      DateOnly submittedToDate,
                                                                      int rowsToSkip, int maxRows) throws
            PersistenceException;

    /**
     * Takes the same parameters as the created-date variant, with the range named for the claimed
     * date instead.
     */
    RecordBlock searchBySupplierCodeOrSupplierNameBetweenClaimedDates(ITransactionContext transactionContext,
                                                                      String submittedSupplierCode,
                                                                      int supplierCodeSearchType,
                                                                      String submittedSupplierName,
                                                                      int supplierNameSearchType,
                                                                      DateOnly submittedFromDate,
                                                                      DateOnly submittedToDate,
                                                                      int rowsToSkip, int maxRows) throws
            PersistenceException;

    /**
     * Adds a status primary key ahead of the date range; the status is passed as a key, the same
     * type the DTO's status field holds, not as text.
     */
    RecordBlock searchBySupplierCodeOrSupplierNameAndStatusBetweenCreatedDates
            (ITransactionContext transactionContext,
             String submittedSupplierCode, int supplierCodeSearchType,
             String submittedSupplierName, int supplierNameSearchType,
             PrimaryKey submittedStatus,
             DateOnly submittedFromDate, DateOnly submittedToDate, int rowsToSkip, int maxRows)
            throws PersistenceException;

    /**
     * Claimed-date counterpart of the status search, taking the same parameters in the same order.
     */
    RecordBlock searchBySupplierCodeOrSupplierNameAndStatusBetweenClaimedDates
            (ITransactionContext transactionContext,
             String submittedSupplierCode, int supplierCodeSearchType,
             String submittedSupplierName, int supplierNameSearchType,
             PrimaryKey submittedStatus,
             DateOnly submittedFromDate, DateOnly submittedToDate, int rowsToSkip, int maxRows)
            throws PersistenceException;
}
