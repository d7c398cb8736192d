/*
 * Declares SelMediaDTO lookups that run inside a caller-supplied ITransactionContext: two return a
 * single DTO and two return a RecordBlock window of rows.
 */
package com.cytelin.v21.star.persistence.shelfedgelabels;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * DAO Interface for item ISelMediaDAO
 */
public interface ISelMediaDAO extends com.cytelin.v21.star.framework.persistence.IDbDAO {

  public SelMediaDTO fetchByName(ITransactionContext con, String string) throws PersistenceException;

  /**
   * Takes two format strings instead of a name, unlike fetchByName.
   */
  public SelMediaDTO fetchDefaultName(ITransactionContext con, String dateFormat, String format) throws PersistenceException;

    /**
     * Paged by startRow and numberOfRecords rather than by page number and page size.
     */
    public RecordBlock fetchByType(ITransactionContext con, String type, int startRow, int numberOfRecords) throws PersistenceException;

    public RecordBlock fetchAllLabels(ITransactionContext con, int startRow, int numberOfRecords) throws PersistenceException;
}
