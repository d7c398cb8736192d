package com.cytelin.v21.star.domain.activity;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.rmi.RemoteException;

/**
 * Business Logic for use by outside objects
 * 
 */

public interface IActivityManager
{
	/**
	 * Retrieve the transactions that are in an un-confirmed void status for the specific time period
	 */
    public RecordBlock findETopUpUnconfirmedVoid( String start, String end, Integer activityStatus) throws BOException, RemoteException;
    
    /**
     * save the given Activity
     * @param activity  - The activity to save
     * @throws BOException - The BO Exception
     * 
     */
    public void saveActivity(IActivity activity) throws BOException, RemoteException;
    
    /**
     * save the given Activity
     * @param activity  - The activity to save
     * @throws BOException - The BO Exception
     */
    public void saveActivity(ITransactionContext context, IActivity activity) throws BOException, RemoteException;

    /**
     * Get the next activity number
     * @param store  - The store
     * @throws BOException - The BO Exception
     */
    public int getNextActivityNumber(IOrganisationalUnitBE store) throws BOException, RemoteException;
    /**
     * Get the next activity number
     * @param store  - The store
     * @throws BOException - The BO Exception
     */
    public int getNextActivityNumber(ITransactionContext transactionContext,IOrganisationalUnitBE store) throws BOException, RemoteException;
}
