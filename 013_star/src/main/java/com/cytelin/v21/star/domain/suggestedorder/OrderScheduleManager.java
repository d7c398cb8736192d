/*
 * Runs order schedule searches, lookups, saves and deletes through the order schedule DAO inside
 * transactions, and hands out per-store schedule numbers. The searches, save and delete each wrap
 * one DAO call in an anonymous TransactionContextPatternBody and let TransactionPattern run it;
 * only save and delete pass the supplied context to the DAO. The two fetch methods handle a
 * context themselves: they begin it, read, then always roll back, so nothing is written.
 * getNextScheduleCode reads and increments a store counter among the application subsystem
 * parameters, retrying when the update fails, and commits before returning.
 */
package com.cytelin.v21.star.domain.suggestedorder;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.orderschedule.IOrderSchedule;
import com.cytelin.v21.star.framework.domain.patterns.ITransactionPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionContextPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionPattern;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.UpdateException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.applicationsubsystemparameter.ApplicationSubsystemParameterDAOHome;
import com.cytelin.v21.star.persistence.applicationsubsystemparameter.ApplicationSubsystemParameterDTO;
import com.cytelin.v21.star.persistence.applicationsubsystemparameter.IApplicationSubsystemParameterDAO;
import com.cytelin.v21.star.persistence.orderschedule.OrderScheduleDAOHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;

import java.rmi.RemoteException;

/**
 *
 * Implementation class of the Order Schedule Manager interface.
 */
public class OrderScheduleManager implements IOrderScheduleManager {

	/**
	 * The context given to invoke is not used by the search; the Object result from the pattern is
	 * cast to RecordBlock.
	 */
	public RecordBlock searchByCodeAndDescription(final String searchString, final int searchType)
	throws BOException, RemoteException 
	{
		ITransactionPatternBody txnBody = new TransactionContextPatternBody(this){
	            public Object invoke(ITransactionContext ctx) throws PersistenceException
	            {
	                return OrderScheduleDAOHome.create().searchByCodeAndDescription(searchString, searchType);
	            }
	     };
		RecordBlock block = (RecordBlock)TransactionPattern.invokeTransactionPattern(txnBody);
		return block;	
	}
    /**
     * The four arguments are forwarded to the DAO in the order they arrive.
     */
    public RecordBlock searchScheduleSupplierGroup(final String searchString, final String supplier, final String group, final int code)
        throws BOException, RemoteException 
        {
            ITransactionPatternBody txnBody = new TransactionContextPatternBody(this){
                    public Object invoke(ITransactionContext ctx) throws PersistenceException
                    {
                        return OrderScheduleDAOHome.create().searchScheduleSupplierGroup(searchString, supplier, group, code);
                    }
             };
            RecordBlock block = (RecordBlock)TransactionPattern.invokeTransactionPattern(txnBody);
            return block;   
        }
	/**
	 * Saves the order schedule
	 * 
	 * @see com.cytelin.v21.star.domain.suggestedorder.IOrderScheduleManager#save(com.cytelin.v21.star.domain.orderschedule.IOrderSchedule)
	 */
	public void save(final IOrderSchedule orderSchedule) 
	throws BOException, RemoteException 
	{
        // The pattern-supplied context goes to the DAO so the write joins that transaction; the
        // null return is never read.
        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this){
            public Object invoke(ITransactionContext ctx) throws BOException, RemoteException, PersistenceException
            {
                OrderScheduleDAOHome.create().save(ctx, orderSchedule);
                return null;
            }
     	};
    	TransactionPattern.invokeTransactionPattern(txnBody);
	}
	
	/**
	 * Deletes the order schedule
	 * 
	 * @see com.cytelin.v21.star.domain.suggestedorder.IOrderScheduleManager#delete(com.cytelin.v21.star.domain.orderschedule.IOrderSchedule)
	 */
	public void delete(final IOrderSchedule orderSchedule) 
	throws BOException, RemoteException 
	{
        // As in save, the delete runs in the context the pattern supplies.
        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this){
            public Object invoke(ITransactionContext ctx) throws BOException, RemoteException, PersistenceException
            {
                OrderScheduleDAOHome.create().delete(ctx, orderSchedule);
                return null;
            }
     	};
    	TransactionPattern.invokeTransactionPattern(txnBody);
	}

	/**
	 * Gets the order schedule
	 * 
	 * @see com.cytelin.v21.star.domain.suggestedorder.IOrderScheduleManager#fetchByPrimaryKey(com.cytelin.v21.star.framework.persistence.PrimaryKey)
	 */
	public IOrderSchedule fetchByPrimaryKey(PrimaryKey pk) throws BOException {
		SingleRecordBlock block = null;
		ITransactionContext transactionContext = null;

		try {
			/* Start the transaction */
			transactionContext = TransactionContextHome.create(this);
			// The transaction is named after the runtime class.
			transactionContext.begin(this.getClass().getName());

			block = OrderScheduleDAOHome.create().findByPrimaryKey(pk);

		} catch (PersistenceException pe) {
			throw new BOException("Persistence Exception", pe);
		} finally {
			try {
				// Rollback runs after success and failure alike; the null check covers
				// TransactionContextHome.create failing before assignment.
				if (transactionContext != null) {
					// causes the context to be purged
					transactionContext.rollback();
				}
			} catch (PersistenceException pe) {
				throw new BOException("Persistence Exception", pe);
			}
		}

		// Only reached when the DAO call returned without exception; the record inside the block
		// is cast to IOrderSchedule.
		return (IOrderSchedule)block.getRecord();
	}

	/**
	 * Gets the order schedule
	 * 
	 * @see com.cytelin.v21.star.domain.suggestedorder.IOrderScheduleManager#fetchByCode(java.lang.String)
	 */
	public IOrderSchedule fetchByCode(String orderScheduleCode) throws BOException, RemoteException {
		SingleRecordBlock block = null;
		ITransactionContext transactionContext = null;

		try {
			/* Start the transaction */
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());

			// Same read-then-roll-back sequence as fetchByPrimaryKey, keyed by schedule code.
			block = OrderScheduleDAOHome.create().fetchByCode(orderScheduleCode);

		} catch (PersistenceException pe) {
			throw new BOException("Persistence Exception", pe);
		} finally {
			try {
				if (transactionContext != null) {
					// causes the context to be purged
					transactionContext.rollback();
				}
			} catch (PersistenceException pe) {
				throw new BOException("Persistence Exception", pe);
			}
		}

		return (IOrderSchedule)block.getRecord();
	}

	/**
	 * Reads the store's NEXT_ORDER_SCHEDULE_NUMBER parameter in the INVENTORY section, stores the
	 * value plus one and returns the value read; for a stored "41" the parameter becomes "42" and
	 * "41" is returned.
	 */
	public String getNextScheduleCode(OrganisationalUnitDTO storeOrgUnit) throws BOException,
			RemoteException, PersistenceException {
		
		ITransactionContext txnContext = null;
		ApplicationSubsystemParameterDTO dto = null;
		
		String number = null;
		
		try
		{
			txnContext = TransactionContextHome.create(this);
			
			txnContext.begin(this.getClass().getName());
			
			IApplicationSubsystemParameterDAO dao = 
				ApplicationSubsystemParameterDAOHome.create();
			
			// In case two people get the same number, keep
			// getting until an update works.
			while (number == null)
			{
			
				// Fetched again on each pass so a retry sees the value a concurrent update left
				// behind.
				dto = dao.fetchByName(
					txnContext, 
					storeOrgUnit.getPrimaryKey(), 
					"INVENTORY",
					"NEXT_ORDER_SCHEDULE_NUMBER");
			
				if (dto != null)
				{
					number = dto.getValue();
				}
			
				// A missing parameter ends the call with a BOException naming the store code; the
				// finally block still rolls back.
				if (number == null)
				{
					throw new BOException("System parameters not set up for store " + storeOrgUnit.getCode());
				}
			
				// A non-numeric value makes parseInt throw NumberFormatException, which escapes
				// unchecked after rollback; a stored 2147483647 overflows to -2147483648.
				int nextNumber = Integer.parseInt(number) + 1;
				
				dto.setValue("" + nextNumber);
				
				try
				{
					// In this context, when another user tries to fetch or update,
					// they will be blocked until the transaction completes either
					// positively (commit - raising an update exception) or negatively 
					// (rollback, leaving the DTO available).
					dao.update(txnContext, dto);
				}
				catch (UpdateException pe)
				{
					// We can assume that someone has been too fast, and we
					// should try again.
					number = null;
				}
				
			}
			
			// Commit only happens once an update has gone through; the rollback in finally then
			// just purges the context.
			txnContext.commit();

		}
		catch (PersistenceConfigException ce)
		{
			throw new BOException("Could not get an instance of ApplicationSubsystemParameterDAO", ce);
		}
		finally
		{
			try
			{
				if (txnContext != null)
				{
					// whatever happens, this causes the context to 
					// be purged
					txnContext.rollback();
				}
			}
			catch (PersistenceException pe)
			{
				throw new BOException("Unable to generate next Schedule number: " + pe.getMessage());
			}				
		}
		
		// The result is the value as read before incrementing, with surrounding spaces removed.
		String num = number.trim();
		
		String prefix = new String();
		
		if(number != null && num.length() < 6){		
			switch(num.length()){
				case 1: prefix = "00000"; break;
				case 2: prefix = "0000"; break;
				case 3: prefix = "000"; break;
				case 4: prefix = "00"; break;
				default: prefix = "0"; break;
			}
		}

		StringBuffer sb = new StringBuffer("");
		sb.append(num);
		return sb.toString();
	}

}
