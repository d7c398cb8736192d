/*
 * Serves queries for suspended transactions and recalls of them by getting an
 * ISuspendedTransaction from SuspendedTransactionHome on each call and delegating to it. Each
 * method logs a BOException or RemoteException through the log field, which is not declared in
 * this class, and then rethrows that same object, so callers still see the original type and stack
 * trace. Unchecked exceptions pass through unlogged. findSuspendedTransactions fixes the state and
 * type itself, while findByDateStateTypeAndStore takes both from the caller and adds company and
 * store codes.
 */
package com.cytelin.v21.star.maintenance.service.transaction;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.transaction.ISuspendedTransaction;
import com.cytelin.v21.star.domain.transaction.SuspendedTransactionHome;
import com.cytelin.v21.star.domain.transaction.TransactionRecallData;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;

/**     
 * This <code>SuspendedTransactionService</code> is the service for dealing with
 * suspended transactions.
 */
public class SuspendedTransactionService extends BusinessObject implements ISuspendedTransactionService {

	 /**
     * Constructor
     */
    public SuspendedTransactionService() throws BOException, RemoteException {
        //Nothing to do.  Initialisation done in super-class
    }
    /**
     * @see com.cytelin.v21.star.maintenance.service.transaction.ISuspendedTransactionService#findSuspendedTransactions(java.util.Date, int, int)
     */
    public RecordBlock findSuspendedTransactions( Date suspendedBeforeDate, int startRecord, int blockSize) 
        throws BOException, RemoteException
    {
        // rb is returned only when the home call completes, because both catch blocks rethrow, so
        // a null result can come only from the home itself.
        RecordBlock rb = null;
        
        // Creating the home inside the try means a failure to obtain it is logged the same way as
        // a failure of the query.
        try
        {
			ISuspendedTransaction home = SuspendedTransactionHome.create();
			
			// state 1 and type 3 select the suspended transactions
			rb = home.findByDateStateAndType(suspendedBeforeDate, 
            								 1, 
					                         3, 
					                         startRecord, 
            								 blockSize);
        }
        catch(BOException be)
        {
            log.error("Error finding suspended transactions", be);
            // Rethrowing keeps the exception visible to the caller; without it the method would
            // carry on and return null.
            throw be;
        }
        catch(RemoteException re)
        {
            log.error("Error finding suspended transactions", re);
            throw re;
        }
        
        return rb;
    }
    /**
     * @see com.cytelin.v21.star.maintenance.service.transaction.ISuspendedTransactionService#recallTransactions(int, java.util.Collection)
     */
    public TransactionRecallData recallTransactions(int newStatus, Collection transactionsToRecall)
		throws BOException, RemoteException
	{
		TransactionRecallData recallData = null;
		
	    try
	    {
			ISuspendedTransaction home = SuspendedTransactionHome.create();
			// newStatus and the collection go to the home unchanged, so how an empty or null
			// collection is treated is decided there.
			recallData = home.recallTransactions(newStatus, transactionsToRecall);
		}
		catch (BOException be)
		{
			log.error("Error recalling suspended transactions", be);
			throw be;
		}
	    catch (RemoteException re)
		{
			log.error("Error recalling suspended transactions", re);
			throw re;
		}
		// This is the object the home returned, never one built here.
		return recallData;
	}
    /**
     * @see com.cytelin.v21.star.maintenance.service.transaction.ISuspendedTransactionService#findByDateStateTypeAndStore(java.lang.String, java.lang.String, java.util.Date, int, int, int, int)
     */
    public RecordBlock findByDateStateTypeAndStore(String companyCode, String storeCode, Date suspendedBeforeDate, int status, int transactionType, int startRecord, int blockSize)
        throws BOException, RemoteException
    {
        RecordBlock rb = null;
        
        try
        {
			ISuspendedTransaction home = SuspendedTransactionHome.create();
			
			// The arguments must follow the home's order: company, store, date, status, type,
			// start and block size. status and transactionType are both int, so swapping them
			// would still compile.
			rb = home.findByDateStateTypeAndStore(companyCode, storeCode, suspendedBeforeDate, 
							                          status, 
							                          transactionType, 
							                          startRecord, 
												      blockSize);
        }
        catch(BOException be)
        {
            // The message text is the same as in findSuspendedTransactions, so the logged stack
            // trace is what shows which method failed.
            log.error("Error finding suspended transactions", be);
            throw be;
        }
        catch(RemoteException re)
        {
            log.error("Error finding suspended transactions", re);
            throw re;
        }
        
        return rb;
    }
}
