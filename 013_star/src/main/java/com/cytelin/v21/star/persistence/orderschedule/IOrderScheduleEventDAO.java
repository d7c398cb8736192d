package com.cytelin.v21.star.persistence.orderschedule;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * OrderScheduleDAO calls the schedule-level save and delete only when the schedule's event line
 * collection is non-null. It passes the same transaction context it uses for the schedule row, so
 * both writes share that transaction.
 */
public interface IOrderScheduleEventDAO 
{
	/**
	 * Fetch the IOrderScheduleEventDTO record for this primary key.
	 * 
	 * @param key                   the primary key to search on
	 * @return                      the order schedule event record
	 * @throws PersistenceException
	 */
	public SingleRecordBlock findByPrimaryKey (PrimaryKey key) throws PersistenceException;
	
	/**
	 * saves the orderScheduleEvent record passed 
	 * 
	 * @param pContext the transaction context
	 * @param pInterface an instance of IOrderScheduleEventDTO
	 * @throws PersistenceException
	 */
    public void save(ITransactionContext pContext, IOrderScheduleEventDTO pInterface) throws PersistenceException;
    
	/**
	 * saves all orderScheduleEvent records from the order schedule record passed 
	 * 
	 * @param pContext the transaction context
	 * @param pInterface an instance of IOrderScheduleDTO
	 * @throws PersistenceException
	 */
    public void save(ITransactionContext pContext, IOrderScheduleDTO pInterface) throws PersistenceException;
	
	/**
	 * deletes the orderScheduleEvent records of the order schedule
	 * @param pTransactionContext the transaction context
	 * @param pInterface an instance of IOrderScheduleDTO
	 * @throws PersistenceException
	 */
	public void delete(ITransactionContext pTransactionContext, IOrderScheduleDTO pInterface) throws PersistenceException;
}
