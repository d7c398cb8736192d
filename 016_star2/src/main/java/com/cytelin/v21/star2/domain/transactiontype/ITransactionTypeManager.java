package com.cytelin.v21.star2.domain.transactiontype;

import java.util.Collection;

/**
 * Interface for TransactionTypeManager
 */
public interface ITransactionTypeManager
{
   /**
    * Get list of all used POSActivities, used as master data for PosActivityAudit
    * @return {@link Collection} with POSActivities
    */
   public Collection getPosActivitiesForAudit();

   /**
    * Get POSActivity by Type
    * @param type Key
    * @return {@link ITransactionType}
    */
   public ITransactionType getPosActivityForAudit(Integer type);
}
