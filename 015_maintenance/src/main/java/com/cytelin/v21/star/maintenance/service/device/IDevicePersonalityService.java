package com.cytelin.v21.star.maintenance.service.device;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.persistence.device.DevTypePersLinkDTO;
import com.cytelin.v21.star.persistence.device.DevicePersonalityDTO;

import java.rmi.RemoteException;

/**
 * <p>
 * Title: The interface of a device personality service
 * </p>
 * 
 * <p>
 * Description: This interface contains all the methods a device personality service must possess
 * </p>
 * 
 */
public interface IDevicePersonalityService {
	/**
	 * Saves an object of type DevicePersonalityDTO
	 * 
	 * @param devicePersonality
	 *            DevicePersonalityDTO object to be saved
	 * @throws BOException
	 * @throws RemoteException
	 */
	public void save(DevicePersonalityDTO devicePersonality) throws BOException, RemoteException;

	/**
	 * Deletes an object of type DevicePersonalityDTO
	 * 
	 * @param devicePersonality
	 *            DevicePersonalityDTO object to be removed
	 * @param devTypePersLink
	 *            DevTypePersLinkDTO object to be removed
	 * @throws BOException
	 * @throws RemoteException
	 */
	public void delete(DevicePersonalityDTO devicePersonality, DevTypePersLinkDTO devTypePersLink) throws BOException, RemoteException;

	/**
	 * Fetch a DevicePersonalityDTO by primary key
	 * 
	 * @param primaryKey
	 *            Primary key of the DevicePersonalityDTO we want to fetch.
	 * @return the DevicePersonalityDTO found
	 * @throws BOException
	 * @throws RemoteException
	 */
	public DevicePersonalityDTO findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException;

	/**
	 * Performs a generic search using any of the column/value/search type specified.
	 * 
	 * @param personalityCode
	 *            A string representation of the personality code
	 * @param codeSearchType
	 *            Search type for DevicePersonality code
	 * @param startRecord
	 *            The first record to return from iteration.
	 * @param blockSize
	 *            The number of records after start to return
	 * @return a recordBlock containing any DevicePersonalityDTO objects found by the search
	 * @throws BOException
	 * @throws RemoteException
	 */
	public RecordBlock searchByCode(String personalityCode, int codeSearchType, int startRecord, int blockSize) throws BOException, RemoteException;

	/**
	 * Fetches a DevicePersonalityDTO by code
	 * 
	 * @param code
	 *            - code of the DevicePersonality to find
	 * @return DevicePersonalityDTO corresponding to the code
	 * @throws BOException
	 * @throws RemoteException
	 */
	public DevicePersonalityDTO findByCode(String code) throws BOException, RemoteException;

	/**
	 * Performs a generic search using any of the column/value/search type specified.
	 * 
	 * @param name
	 *            A string representation of the personality code
	 * @param nameSearchType
	 *            Search type for DevicePersonality name
	 * @param startRecord
	 *            The first record to return from iteration.
	 * @param blockSize
	 *            The number of records after start to return
	 * @return a recordBlock containing any DevicePersonalityDTO objects found by the search
	 * @throws BOException
	 * @throws RemoteException
	 */
	public RecordBlock searchByCodeNameTypeVersion(String name, int nameSearchType, int startRecord, int blockSize) throws BOException, RemoteException;

	/**
	 * Fetch a DevTypePersLinkDTO by device type primary key
	 * 
	 * @param deviceTypeKey
	 *            Device Type Id
	 * @return DevTypePersLinkDTO found matching the given type key
	 * @throws BOException
	 * @throws RemoteException
	 */
	public DevTypePersLinkDTO fetchDeviceType(SimplePrimaryKey deviceTypeKey) throws BOException, RemoteException;

	/**
	 * Save a given DevTypePersLinkDTO object
	 * 
	 * @param devTypePersLink
	 *            Dev/Pers Link to save
	 * @throws BOException
	 * @throws RemoteException
	 */
	public void saveDeviceType(DevTypePersLinkDTO devTypePersLink) throws BOException, RemoteException;

	/**
	 * Find a personality/device link for the given personality code and device type.
	 * 
	 * @param code
	 *            Personality code
	 * @param deviceTypeCode
	 *            Device Type code
	 * @return Personality/Device link found
	 * @throws BOException
	 * @throws RemoteException
	 */
	public DevTypePersLinkDTO findByCodeDeviceType(String code, String deviceTypeCode) throws BOException, RemoteException;
}
