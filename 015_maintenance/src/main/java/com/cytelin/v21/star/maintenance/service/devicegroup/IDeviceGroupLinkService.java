package com.cytelin.v21.star.maintenance.service.devicegroup;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.devicegroup.DeviceGroupLinkDTO;

import java.rmi.RemoteException;

/**
 * The Interface IDeviceGroupLinkService.
 */
public interface IDeviceGroupLinkService {

	/**
	 * save dto
	 * 
	 * @param dto
	 *            DeviceGroupLink DTO object
	 * 
	 * @throws BOException
	 * @throws RemoteException
	 */
	public void save(DeviceGroupLinkDTO dto) throws BOException,
			RemoteException;

	/**
	 * delete dto
	 * 
	 * @param dto
	 *            DeviceGroupLink DTO object
	 * 
	 * @throws BOException
	 * @throws RemoteException
	 */
	public void delete(DeviceGroupLinkDTO dto) throws BOException,
			RemoteException;

	/**
	 * find by primary key
	 * 
	 * @param primaryKey
	 * @return the device group link dto
	 * 
	 * @throws BOException
	 * @throws RemoteException
	 */
	public DeviceGroupLinkDTO findByPrimaryKey(PrimaryKey primaryKey)
			throws BOException, RemoteException;

	/**
	 * fetch by group and device
	 * 
	 * @param deviceGroupKey
	 *            PrimaryKey
	 * @param deviceKey
	 *            PrimaryKey
	 * @param startRecord
	 * @param blockSize
	 * @return RecordBlock
	 * 
	 * @throws BOException
	 * @throws RemoteException
	 */
	public RecordBlock fetchByGroupAndDevice(PrimaryKey deviceGroupKey,
			PrimaryKey deviceKey, int startRecord, int blockSize)
			throws BOException, RemoteException;

	/**
	 * search by device group
	 * 
	 * @param deviceGroupKey
	 *            PrimaryKey
	 * @param code
	 *            String
	 * @param codeSearchType
	 *            int
	 * @param description
	 *            String
	 * @param descriptionSearchType
	 *            int
	 * @param startRecord
	 * @param blockSize
	 * @return RecordBlock
	 * 
	 * @throws BOException
	 * @throws RemoteException
	 */
	public RecordBlock searchByDeviceGroup(PrimaryKey deviceGroupKey,
			String code, int codeSearchType, String description,
			int descriptionSearchType, int startRecord, int blockSize)
			throws BOException, RemoteException;

	/**
	 * search by device
	 * 
	 * @param deviceKey
	 *            PrimaryKey
	 * @param code
	 *            String
	 * @param codeSearchType
	 *            int
	 * @param description
	 *            String
	 * @param descriptionSearchType
	 *            int
	 * @param startRecord
	 * @param blockSize
	 * @return RecordBlock
	 * 
	 * @throws BOException
	 * @throws RemoteException
	 */
	public RecordBlock searchByDevice(PrimaryKey deviceKey, String code,
			int codeSearchType, String description, int descriptionSearchType,
			int startRecord, int blockSize) throws BOException, RemoteException;

}
