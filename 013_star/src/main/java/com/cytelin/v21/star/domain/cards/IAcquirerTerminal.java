package com.cytelin.v21.star.domain.cards;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.cards.AcquirerTerminalDTO;

/**
 * 
 * IAcquirerTerminal is the business interface for AcquirerTerminal DTO objects. 
 * 
 */
public interface IAcquirerTerminal extends IDataBusinessObject {
	/**
	 * Find by acquirer, within the given transaction context.
	 * 
	 * @param transactionContext
	 * @param acquirerKey
	 * @return
	 * @throws BOException
	 */
	public RecordBlock findByAcquirer(
		ITransactionContext transactionContext, PrimaryKey acquirerKey) 
	throws BOException, java.rmi.RemoteException;
	
	/**
	 * Find by acquirer.  
	 * 
	 * @param acquirerKey
	 * @return
	 * @throws BOException
	 */
	public RecordBlock findByAcquirer(
		PrimaryKey acquirerKey) 
	throws BOException, java.rmi.RemoteException;
	
    /**
     * Find by acquirer AND device, within the given transaction context.
     *
     * @param acquirerKey     Acquirer to search by
     * @param deviceKey       Device to search by
     * @return
     */
    public AcquirerTerminalDTO findByAcquirerAndDevice(
	ITransactionContext transactionContext, 
	PrimaryKey acquirerKey, PrimaryKey deviceKey) 
	throws BOException, java.rmi.RemoteException;

    /**
     * Find by acquirer AND device.
     *
     * @param acquirerKey     Acquirer to search by
     * @param deviceKey       Device to search by
     * @return
     */
    public AcquirerTerminalDTO findByAcquirerAndDevice(
	PrimaryKey acquirerKey, PrimaryKey deviceKey) 
	throws BOException, java.rmi.RemoteException;
}
