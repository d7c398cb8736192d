package com.cytelin.v21.star.domain.systemstatus;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

/**
 * Business object interface for system status.
 * 
 */
public interface ISystemStatus extends IDataBusinessObject {

	/**
	 * Search for all Tills by the Till Name and Store.
	 * 
	 * @param tillName
	 *            Name to Search by
	 * @param matchType
	 *            Match type e.g. EXACT, STARTS_WITH etc
	 * @param storeKey
	 *            Store Primary Key
	 * @param startRecord
	 *            start record
	 * @param blockSize
	 *            block size
	 * @return RecordBlock
	 * @throws BOException
	 *             problem in the framework
	 * @throws RemoteException
	 *             communications exception
	 */
	public RecordBlock findTillDetailsByTillName(String tillName,
			int matchType, PrimaryKey storeKey, int startRecord, int blockSize)
			throws BOException, RemoteException;

	/**
	 * Search for all configured Tills By Store and Check Till data is being
	 * received by the store during business hours.
	 * 
	 * @param storeKey storeKey of search criteria
	 * @return Till Details
	 * @throws BOException
	 *             exception generated while attempting to manipulate the
	 *             business objects current or related state
	 * @throws RemoteException
	 *             remote transport problem
	 */
	public RecordBlock findAll(PrimaryKey storeKey, int start, int blockSize)
			throws BOException, RemoteException;
	
	/**
	 * Search for scales by store.
	 * 
	 * @param storeKey
	 *            Store Primary Key
	 * @return RecordBlock
	 * @throws BOException
	 *             problem in the framework
	 * @throws RemoteException
	 *             communications exception
	 */
	public RecordBlock fetchAllScales(PrimaryKey storeKey, int start, int blockSize)
			throws BOException, RemoteException;
	

	/**
	 * Gets the latest scale update status for the store.
	 * 
	 * @param storeKey
	 *            Store Primary Key
	 * @return Integer - status key
	 * @throws BOException
	 *             problem in the framework
	 * @throws RemoteException
	 *             communications exception
	 */
	
	public Integer getScaleUpdateStatus(PrimaryKey storeKey)
	throws BOException, RemoteException;

	/**
	 * Search for Scale data being received by the store during business hours.
	 * 
	 * 
	 * @param scaleName : The Scale name
	 * @param matchType
	 *            Match type e.g. EXACT, STARTS_WITH etc.
	 * @param storeKey : The store key
	 * @return Scale Details
	 * @throws BOException
	 *             exception generated while attempting to manipulate the
	 *             business objects current or related state
	 * @throws RemoteException
	 *             remote transport problem
	 */
	public RecordBlock findScalesByName(String scaleName,
			int matchType, PrimaryKey storeKey, int startRecord, int blockSize)
			throws BOException, RemoteException;
	
}
