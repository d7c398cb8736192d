package com.cytelin.v21.star.maintenance.service.devicetype;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.devicetype.DeviceTypeDTO;

import java.rmi.RemoteException;

/**
 * Operations for maintaining device types. startRecord and blockSize page the RecordBlock results,
 * and searchType picks how name is matched. Every method declares BOException and RemoteException.
 * DeviceTypeService implements this interface, and DeviceTypeServiceHome.create() returns an
 * instance from DomainFactory.
 */
public interface IDeviceTypeService {

	/**
	 * @param dto
	 *            The DeviceType DTO object
	 * @throws BOException
	 * @throws RemoteException
	 */
	public void save(DeviceTypeDTO dto) throws BOException, RemoteException;

	/**
	 * @param dto
	 *            The DeviceType DTO object
	 * @throws BOException
	 * @throws RemoteException
	 */
	public void delete(DeviceTypeDTO dto) throws BOException, RemoteException;

	/**
	 * @param name
	 *            String
	 * @param searchType
	 *            int One of the Search Type codes
	 * @param startRecord
	 *            int
	 * @param blockSize
	 *            int
	 * @return RecordBlock
	 * @throws BOException
	 * @throws RemoteException
	 */
	public RecordBlock search(String name, int searchType, int startRecord,
			int blockSize) throws BOException, RemoteException;

	/**
	 * Returns the DeviceType object with the given primary key
	 * 
	 * @param primaryKey
	 * @return DeviceTypeDTO
	 * @throws BOException
	 * @throws RemoteException
	 */
	public DeviceTypeDTO findByPrimaryKey(PrimaryKey primaryKey)
			throws BOException, RemoteException;

	/**
	 * Returns the device type with the given name
	 * 
	 * @param name
	 * @return DeviceTypeDTO
	 * @throws BOException
	 * @throws RemoteException
	 */
	public DeviceTypeDTO findByName(String name) throws BOException,
			RemoteException;

	/**
	 * Returns the device type with the given validation code constant
	 * 
	 * @param validationCodeConstant
	 * @return DeviceTypeDTO
	 * @throws BOException
	 * @throws RemoteException
	 */
	public DeviceTypeDTO findByConstant(int validationCodeConstant)
			throws BOException, RemoteException;

	/**
	 * @param name
	 * @param searchType
	 * @param tillClass
	 * @param startRecord
	 * @param blockSize
	 * @return RecordBlock
	 * @throws BOException
	 * @throws RemoteException
	 */
	public RecordBlock searchByNameClass(String name, int searchType,
			int tillClass, int startRecord, int blockSize) throws BOException,
			RemoteException;

	/**
	 * @param startRecord
	 * @param blockSize
	 * @return RecordBlock
	 * @throws BOException
	 * @throws RemoteException
	 */
	public RecordBlock findAll(int startRecord, int blockSize)
			throws BOException, RemoteException;
}
