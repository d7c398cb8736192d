package com.cytelin.v21.star.maintenance.service.address;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.address.AddressSubTypeDTO;

import java.rmi.RemoteException;

/**
 * AddressSubType Service Interface
 * 
 * 
 */
public interface IAddressSubTypeService {

	/**
	 * save the AddressSubType
	 * 
	 * @param aValueObject
	 * @throws BOException
	 * @throws RemoteException
	 */
	public void save(final AddressSubTypeDTO aValueObject) throws BOException, RemoteException;

	/**
	 * delete the AddressSubType
	 * 
	 * @param aValueObject
	 * @throws BOException
	 * @throws RemoteException
	 */
	public void delete(final AddressSubTypeDTO aValueObject) throws BOException, RemoteException;

	/**
	 * Search for collection of AddressSubTypeDTO
	 * 
	 * @param name
	 * @param searchType
	 * @param startRecord
	 * @param blockSize
	 * @return
	 * @throws BOException
	 * @throws RemoteException
	 */
	public RecordBlock search(final String name, final int searchType, final int startRecord, final int blockSize) throws BOException, RemoteException;

	/**
	 * find the AddressSubType by given name
	 * 
	 * @param name
	 * @return
	 * @throws BOException
	 * @throws RemoteException
	 */
	public AddressSubTypeDTO find(final String name) throws BOException, RemoteException;

	/**
	 * find the AddressSubType by primary key
	 * 
	 * @param primaryKey
	 * @return
	 * @throws BOException
	 * @throws RemoteException
	 */
	public AddressSubTypeDTO findByPrimaryKey(final PrimaryKey primaryKey) throws BOException, RemoteException;

	
	/**
     * @param startRecord
     * @param blockSize
     * @return
     */
    public RecordBlock fetchAll(int startRecord, int blockSize) throws BOException,
            RemoteException;
}
