package com.cytelin.v21.star.persistence.orderschedule;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * DAO interface to provide access to the database.
 *
 */
public interface IOrderScheduleDAO 
{
	/**
	 * Fetch the order schedule record for this primary key.
	 * 
	 * @param key                   the primary key to search on
	 * @return                      the order schedule record
	 * @throws PersistenceException
	 */
	public SingleRecordBlock findByPrimaryKey (PrimaryKey key) throws PersistenceException;

	/**
	 * Fetches the order schedule with given code.
	 * 
	 * @param code                  code of the order schedule to be fetched
	 * @return                      the order schedule record
	 * @throws PersistenceException
	 */
	public SingleRecordBlock fetchByCode(String code) throws PersistenceException;
	
	/**
	 * Search list of order schedules by code and description.
	 * 
	 * @param searchString                 text to search on
	 * @param searchStringType             search type (0 exact, 1 begins with, 2 ends with, 3 contains)
	 * @return                      list of all order schedules matching the criteria
	 * @throws PersistenceException
	 */
	public RecordBlock searchByCodeAndDescription(String searchString, int searchStringType) throws PersistenceException;
	
	/**
	 * Search list of schedule/supplier/group records that fulfil the search criteria.
	 * 
	 * @param pOSearchString               text to search the schedule on
	 * @param supplierSearchString         text to search the supplier on
	 * @param groupSearchString            text to search the group on
	 * @param pOSearchStringType           search type (0 exact, 1 begins with, 2 ends with, 3 contains)
	 * @return                      list of all records matching the criteria
	 * @throws PersistenceException
	 */
	public RecordBlock searchScheduleSupplierGroup(String pOSearchString, String supplierSearchString, 
			String groupSearchString, int pOSearchStringType) throws PersistenceException;
	
	/**
	 * Saves an Order Schedule structure
	 * 
	 * @param pContext the transaction context 
     * @param pInterface an instance of IOrderScheduleDTO
	 * @throws PersistenceException
	 */
    public void save(ITransactionContext pContext, IOrderScheduleDTO pInterface) throws PersistenceException;

	/**
	 * Delete an Order Schedule and their event line structure
	 * 
	 * @param pTransactionContext the transaction context 
     * @param pInterface an instance of IOrderScheduleDTO
	 * @throws PersistenceException
	 */
	public void delete(ITransactionContext pTransactionContext, IOrderScheduleDTO pInterface) throws PersistenceException;
}
