/*
 * Declares the read queries for stock count forms, each returning a RecordBlock and taking a
 * transaction context plus the site or record key to search within. Queries differ by filter: form
 * number alone, a number with a second search string, status, number and status together, or a
 * general search bounded by dates. Matcher, status and sort arguments are plain int codes whose
 * meaning is set by the implementation, not here.
 */
package com.cytelin.v21.star.persistence.stockcount;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.util.Date;

public interface IStockCountFormBaseDAO extends IDbDAO
{
    public RecordBlock fetchByNumber(ITransactionContext tc,
                                     PrimaryKey primaryKey,
                                     String stockFormNumber,
                                     int sortOrder,
                                     int limit) throws PersistenceException;

    /**
     * Each of the two strings has its own int matcher code, so the form number and the search
     * number can be matched independently.
     */
    public RecordBlock searchByNumber(ITransactionContext transactionContext,
                                          PrimaryKey siteKey,
                                          String stockFormNumber,
                                          int numberMatcher,
                                          String searchNumber,
                                          int searchMatcher,
                                          int sortOrder,
                                          int limit) throws PersistenceException;

     /**
      * Filters by status alone, with the same sort order code and result limit as the other
      * fetches.
      */
     public RecordBlock fetchByStatus(ITransactionContext transactionContext,
                                          PrimaryKey siteKey,
                                          int status,
                                          int sortOrder,
                                          int limit) throws PersistenceException;

     public RecordBlock searchByNumberStatus(ITransactionContext transactionContext,
                                             PrimaryKey siteKey,
                                             String stockFormNumber,
                                             int numberMatcher,
                                             String searchNumber,
                                             int searchMatcher,
                                             int status,
                                             int sortOrder,
                                             int limit) throws PersistenceException;
     
     /**
      * Unlike the limit-only queries, this one pages with a start row and row count, and bounds
      * the search by a from and to date.
      */
     public RecordBlock searchStockForms(ITransactionContext transactionContext,
                                         PrimaryKey siteKey,
                                         String stockFormNumber,
                                         int status,
                                         Date fromDate,
                                         Date toDate,
                                         int sortOrder,
                                         int startRow,
                                         int numRows) throws PersistenceException;
}
