package com.cytelin.v21.star.maintenance.service.devicegroup;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.devicegroup.DeviceGroupDTO;

import java.rmi.RemoteException;

/**
 * The Interface IDeviceGroupService.
 */
public interface IDeviceGroupService {

	/**
	 * save dto
	 * 
	 * @param data
	 *            DeviceGroup data with its tills
	 * 
	 * @throws BOException
	 * @throws RemoteException
	 */
	public void save(DeviceGroupData data) throws BOException, RemoteException;

	/**
	 * delete dto
	 * 
	 * @param data
	 *            DeviceGroup data with its tills
	 * 
	 * @throws BOException
	 * @throws RemoteException
	 */
	public void delete(DeviceGroupData data) throws BOException, RemoteException;

	/**
	 * search by code
	 * 
	 * 
	 * @param code
	 *            String
	 * @param codeSearchType
	 *            int
	 * @param startRecord
	 *            int
	 * @param blockSize
	 *            int
	 * @return RecordBlock
	 * 
	 * @throws BOException
	 * @throws RemoteException
	 */
	public RecordBlock searchByCode(String code, int codeSearchType,
			int startRecord, int blockSize) throws BOException, RemoteException;

	/**
	 * find by code and description
	 * 
	 * @param code
	 *            String
	 * @param codeSearchType
	 *            int
	 * @param description
	 *            String
	 * @param descriptionSearchType
	 *            int
	 * @param startRecord
	 *            int
	 * @param blockSize
	 *            int
	 * @return RecordBlock
	 * 
	 * @throws BOException
	 * @throws RemoteException
	 */
	public RecordBlock searchByCodeAndDescription(String code,
			int codeSearchType, String description, int descriptionSearchType,
			int startRecord, int blockSize) throws BOException, RemoteException;

	/**
	 * find by primary key
	 * 
	 * @param primaryKey
	 * @return the device group dto
	 * 
	 * @throws BOException
	 * @throws RemoteException
	 */
	public DeviceGroupDTO findByPrimaryKey(PrimaryKey primaryKey)
			throws BOException, RemoteException;

	/**
	 * fetch All DeviceGroups.
	 * 
	 * @param startRecord
	 * @param blockSize
	 * @return DeviceGroup Block.
	 * @throws BOException
	 * @throws RemoteException
	 */
	public RecordBlock fetchAll(int startRecord, int blockSize)
			throws BOException, RemoteException;

}
