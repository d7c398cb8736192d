package com.cytelin.v21.star.persistence.promotion;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * Interface for all of the messaging methods for operating on a PromotionHistory
 */
public interface IPromotionHistoryMessagingDAO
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

    /**
     * Published change.
     * @param transactionContext    The transaction in which this must happen.
     * @param promotionHistory      The new promotionHistory data
     * @return                      The event sequence number
     */
    public int publishChange( ITransactionContext transactionContext, PromotionHistoryDTO promotionHistory )
        throws PersistenceException;
}
