/*
 * Declares the read queries for stock take lists, each returning a RecordBlock inside a
 * transaction context: fetch by list name, search by name with matcher codes, or search by due
 * date within a site.
 */
package com.cytelin.v21.star.persistence.stockcount;

import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

public interface IStockTakeListBaseDAO extends IDbDAO
{
    /**
     * The name is passed in a parameter called stockFormNumber, mirroring the stock count form
     * fetch signature.
     */
    public RecordBlock fetchByListName(ITransactionContext tc,
                                       PrimaryKey primaryKey,
                                       String stockFormNumber,
                                       int sortOrder,
                                       int limit) throws PersistenceException;

    public RecordBlock searchByListName(ITransactionContext transactionContext,
                                          PrimaryKey siteKey,
                                          String stockFormNumber,
                                          int numberMatcher,
                                          String searchNumber,
                                          int searchMatcher,
                                          int sortOrder,
                                          int limit) throws PersistenceException;

     /**
      * The due date is a DateOnly, and results are capped by limit with an int sort order code.
      */
     public RecordBlock searchByDate(ITransactionContext transactionContext,
                                          PrimaryKey siteKey,
                                          DateOnly dueDate,
                                          int sortOrder,
                                          int limit) throws PersistenceException;

}
