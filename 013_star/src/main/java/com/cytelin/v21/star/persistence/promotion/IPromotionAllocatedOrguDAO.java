package com.cytelin.v21.star.persistence.promotion;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * Interface for all of the DB methods for operating on a PromotionAllocatedOrgu
 */
public interface IPromotionAllocatedOrguDAO
    extends IDbDAO
{

  /**
   * Gets a PromotionAllocatedOrgu for an particular PROM_ID
   * @param transactionContext
   * @param promId
   * @return
   * @throws PersistenceException
   */
  PromotionAllocatedOrguDTO searchByPromotionId( ITransactionContext transactionContext, PrimaryKey promId )
    throws PersistenceException;

    
}
