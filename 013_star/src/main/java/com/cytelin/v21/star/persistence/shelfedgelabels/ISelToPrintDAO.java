package com.cytelin.v21.star.persistence.shelfedgelabels;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * DAO Interface for item ISelToPrintDAO
 */
public interface ISelToPrintDAO extends com.cytelin.v21.star.framework.persistence.IDbDAO {
  /**
   * Retrieves record set for ISelToPrintList for the indicated batch references.
   * @param con
   * @param batchRefList
   * @param pageNumber
   * @param pageSize
   * @return
   * @throws com.cytelin.v21.star.framework.persistence.PersistenceException
   */
  public RecordBlock findByBatchReferences(ITransactionContext con, String[] batchRefList, int pageNumber, int pageSize) throws PersistenceException;

}
