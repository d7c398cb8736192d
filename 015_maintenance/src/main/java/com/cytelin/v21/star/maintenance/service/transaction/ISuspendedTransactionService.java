package com.cytelin.v21.star.maintenance.service.transaction;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.transaction.TransactionRecallData;
import com.cytelin.v21.star.framework.domain.IBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;

/**
 * Every finder pages its results into a RecordBlock, using startRecord and blockSize.
 */
public interface ISuspendedTransactionService extends IBusinessObject {
    /**
     * This method returns a RecordBlock containing SuspendedTransactionLineDTO's
     * for all suspended transactions before the given date/time
     * @param maxSuspendDate
     * @param startRecord
     * @param blockSize
     * @return RecordBlock
     * @throws BOException
     * @throws RemoteException
     */
    public RecordBlock findSuspendedTransactions( Date maxSuspendDate, int startRecord, int blockSize) 
            throws BOException, RemoteException;
    
    /**
     * Recalls the given transactions, setting them to the new status.
     * @param newStatus
     * @param transactionsToRecall
     * @throws BOException
     * @throws RemoteException
     */
    public TransactionRecallData recallTransactions(int newStatus, Collection transactionsToRecall)
            throws BOException, RemoteException;
    
    /**
     * This is the general form of findSuspendedTransactions, with a store filter and with state
     * and type given by the caller. findSuspendedTransactions fixes state 1 and type 3 and has no
     * store filter.
     */
    public RecordBlock findByDateStateTypeAndStore(String companyCode,
    									           String storeCode,
		                                           Date maxQuarantineDate, 
            		                               int suspensionState,
		                                           int transactionType,
		                                           int startRecord, 
		                                           int blockSize)
		throws BOException, RemoteException;
}
