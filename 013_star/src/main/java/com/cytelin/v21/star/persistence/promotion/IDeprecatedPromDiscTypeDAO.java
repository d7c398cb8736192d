package com.cytelin.v21.star.persistence.promotion;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * Interface for all of the DB methods for operating on a DeprecatedPromDiscType
 */
public interface IDeprecatedPromDiscTypeDAO
    extends IDbDAO
{
  /**
   * Search for DTO by constant
   * @param transactionContext
   * @param constant
   * @param maxRecords
   * @param recordBlock
   * @return
   * @throws PersistenceException
   */
  public RecordBlock searchByConstant( ITransactionContext transactionContext, int constant, int maxRecords, int recordBlock )
    throws PersistenceException;

}
