package com.cytelin.v21.star2.domain.transactiontype;

import com.cytelin.v21.star2.persistence.transactiontype.ITransactionTypeDAO;

import java.util.Collection;

/**
 * Manager for TransactionType objects
 */
public class TransactionTypeManager implements ITransactionTypeManager
{
   // Data Access Objects
   private ITransactionTypeDAO transactionTypeDAO;

   /**
    * Get list of all used POSActivities, used as master data for PosActivityAudit
    * @return {@link Collection} with POSActivities
    */
   public Collection getPosActivitiesForAudit()
   {
      // Delegates to the DAO, which must be injected through setTransactionTypeDAO first or this
      // throws a NullPointerException.
      return getTransactionTypeDAO().getUsedTransactionTypes();
   }

   /**
    * Get POSActivity by Type
    * @param type Key
    * @return {@link ITransactionType}
    */
   public ITransactionType getPosActivityForAudit(Integer type)
   {
      return getTransactionTypeDAO().getByType(type);
   }

   /**
    * Accessor used by both lookups, so a replacement DAO set later takes effect on the next call.
    */
   public ITransactionTypeDAO getTransactionTypeDAO()
   {
      return transactionTypeDAO;
   }

   public void setTransactionTypeDAO(ITransactionTypeDAO transactionTypeDAO)
   {
      this.transactionTypeDAO = transactionTypeDAO;
   }
}
