/*
 * Declares two paged searches over print batches, one filtering by created date and one by
 * effective date, each bounded by fromDate and toDate and run in the caller's ITransactionContext.
 */
package com.cytelin.v21.star.persistence.shelfedgelabels;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.util.Date;

/**
 * DAO Interface for item ISelPrintBatchDAO
 */
public interface ISelPrintBatchDAO extends com.cytelin.v21.star.framework.persistence.IDbDAO {

  public RecordBlock searchByCreatedDateRange(ITransactionContext con, Date fromDate, Date toDate, int pageNumber, int pageSize) throws PersistenceException;

  /**
   * Takes the same paging parameters as the created-date search.
   */
  public RecordBlock searchByEffectiveDateRange(ITransactionContext con, Date fromDate, Date toDate, int pageNumber, int pageSize) throws PersistenceException;

}
