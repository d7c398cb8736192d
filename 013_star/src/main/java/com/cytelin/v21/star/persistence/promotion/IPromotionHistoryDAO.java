package com.cytelin.v21.star.persistence.promotion;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * Interface for all of the DB methods for operating on a PromotionHistory
 */
public interface IPromotionHistoryDAO
    extends IDbDAO
{

  /**
   * Search for PromotionHistory
   * @param transactionContext
   * @param code
   * @param searchOption
   * @param maxRecords
   * @param recordBlock
   * @return
   * @throws PersistenceException
   */
  RecordBlock searchByPromotionCode(
      ITransactionContext transactionContext,
      String code,
      int searchOption,
      int maxRecords, int recordBlock )
    throws PersistenceException;

}
