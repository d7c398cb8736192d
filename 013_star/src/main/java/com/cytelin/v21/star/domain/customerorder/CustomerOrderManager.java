/*
 * Reads a customer order by its order number and saves an order, each call in its own transaction
 * context that is begun, committed and then rolled back in finally. Persistence failures, a failed
 * rollback included, surface as BOException, and a rollback failure replaces any exception already
 * on its way out.
 */
package com.cytelin.v21.star.domain.customerorder;

import com.itellium.jack.bo.ActivityImpl;
import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.customerorder.CustomerOrderDAOHome;

import java.rmi.RemoteException;

public class CustomerOrderManager extends ActivityImpl implements ICustomerOrderManager {
	
	private final static ILog log = LogFactory.getLog(CustomerOrderManager.class);
	/**
	 * Constructor for CustomerOrderManager.
	 */
	public CustomerOrderManager() throws BOException {}
 
	
    /* (non-Javadoc)
     * @see com.cytelin.v21.star.domain.customerorder.ICustomerOrderManager#getByOrderNumber(java.lang.String)
     */
    public ICustomerOrder getByOrderNumber(String orderNumebr) throws BOException, RemoteException {
        SingleRecordBlock block = null;
        ITransactionContext transactionContext = null;
		try {
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());
			// The order number goes to the DAO unchanged; the record is cast from the block only
			// after the finally block completes.
			block = CustomerOrderDAOHome.create().findByOrderNumber(orderNumebr);
			transactionContext.commit();
		} catch (PersistenceException pe) {
			throw new BOException("Persistence Exception while trying to getByPrimarykey CustomerOrder method ", pe);
		} finally {
			try {
			    if (transactionContext != null) {
			        transactionContext.rollback();
			    }
			} catch (PersistenceException te) {
			    throw new BOException("Transaction Exception while trying to rollback getByPrimarykey CustomerOrder  method ", te);
			}
		}
		return (ICustomerOrder)block.getRecord();
    }
    
    
    /* (non-Javadoc)
     * @see com.cytelin.v21.star.domain.customerorder.ICustomerOrderManager#save(com.cytelin.v21.star.domain.customerorder.ICustomerOrder)
     */
    public void save(ICustomerOrder customerOrder) throws BOException, RemoteException {
         // The order is marked modified before any transaction exists, so it stays marked even
         // when the save fails.
         customerOrder.setModified();
        ITransactionContext transactionContext = null;
		try {
		        
			transactionContext =TransactionContextHome.create(this);
		    transactionContext.begin(this.getClass().getName());
			// The DAO save receives the transaction context, so the write is part of the commit
			// that follows.
			CustomerOrderDAOHome.create().save(transactionContext,customerOrder);
			transactionContext.commit();
			
		} catch (PersistenceException pe) {
			throw new BOException("Persistence Exception while trying to save customerOrder method ", pe);
		} finally {
			try {
			    if (transactionContext != null) {
			        transactionContext.rollback();
			    }
			} catch (PersistenceException te) {
			    throw new BOException("Transaction Exception while trying to rollback savecustomerOrder method ", te);
			}
		}
		
    }
	


}
