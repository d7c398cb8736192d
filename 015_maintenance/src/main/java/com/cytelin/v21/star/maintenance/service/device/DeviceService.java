package com.cytelin.v21.star.maintenance.service.device;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.device.DeviceHome;
import com.cytelin.v21.star.domain.device.DevicePersonalityHome;
import com.cytelin.v21.star.domain.device.DevpDevcLinkHome;
import com.cytelin.v21.star.domain.device.IDevice;
import com.cytelin.v21.star.domain.device.IDevpDevcLink;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.panels.PanelGroupServiceHome;
import com.cytelin.v21.star.maintenance.service.panels.PanelItemServiceHome;
import com.cytelin.v21.star.maintenance.service.panels.PanelServiceHome;
import com.cytelin.v21.star.persistence.device.DeviceDTO;
import com.cytelin.v21.star.persistence.device.DevicePersonalityDTO;
import com.cytelin.v21.star.persistence.device.DevpDevcLinkDTO;
import com.cytelin.v21.star.persistence.device.DevpDevcLinkDTOHome;
import com.cytelin.v21.star.persistence.panels.PanelDTO;
import com.cytelin.v21.star.persistence.panels.PanelGroupDTO;
import com.cytelin.v21.star.persistence.panels.PanelItemDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * <p>
 * Title: Service class for devices
 * </p>
 * 
 */

public class DeviceService extends BusinessObject implements IDeviceService {
	protected DeviceService() throws BOException, RemoteException {
	}

	/**
	 * Save a DeviceDTO object
	 * 
	 * @param dto
	 *            The DeviceDTO object to be saved
	 * @throws BOException
	 * @throws RemoteException
	 */
	public void save(DeviceDTO dto) throws BOException, RemoteException {
		// Failures are logged and rethrown unchanged. The search and find methods below differ:
		// they wrap a BOException in a new one that carries a message.
		try {
			IDevice device = DeviceHome.create();
			device.save(dto);
		} catch (BOException boe) {
			log.error("Error saving Device", boe);
			throw boe;
		} catch (RemoteException re) {
			log.error("Error saving Device", re);
			throw re;
		}
	}

	/**
	 * Delete a DeviceDTO object
	 * 
	 * @param dto
	 *            The DeviceDTO object to be deleted
	 * @throws BOException
	 * @throws RemoteException
	 */
	public void delete(DeviceDTO dto) throws BOException, RemoteException {
		if (log.isDebugEnabled()) {
			log.debug("Deleting dto: " + dto);
		}
		// Order matters here. The device's hot key panel items, panel and panel group are removed
		// first, then the device itself, then its personality links. Any exception stops the
		// sequence at that step and is logged and rethrown unchanged.
		try {
			IDevice device = DeviceHome.create();
			// Does nothing when the device has no hot key panel group.
			deleteHotKeys(dto);
			device.delete(dto);
			// Only the links returned by deletePersonalityLink's search window are removed; see
			// that method.
			deletePersonalityLink(dto);
		} catch (BOException boe) {
			log.error("Error saving Device", boe);
			throw boe;
		} catch (RemoteException re) {
			log.error("Error saving Device", re);
			throw re;
		}
	}

	/**
	 * Performs a generic search using any of the column/value/search type specified.
	 * 
	 * @param type
	 *            Device type this search is restricted to.
	 * @param typeSearchType
	 *            Type of search for device type name
	 * @param code
	 *            Device code
	 * @param codeSearchType
	 *            Type of search for device code
	 * @param name
	 *            Device name
	 * @param nameSearchType
	 *            Type of search for device name
	 * @param hardwareId
	 *            Hardware id of device
	 * @param hardwareIdSearchType
	 *            Type of search for device hardware id
	 * @param orgUnitCode
	 *            Device organisational unit code
	 * @param orgUnitCodeSearchType
	 *            Type of search for device organisational unit code
	 * @param orgUnitName
	 *            Device organisational unit name
	 * @param orgUnitNameSearchType
	 *            Type of search for device organisational unit name
	 * @param startRecord
	 *            The first record to return from iteration.
	 * @param blockSize
	 *            The number of records after start to return
	 * @return a recordBlock containing any DeviceDTO objects found by the search
	 * @throws BOException
	 * @throws RemoteException
	 */
	public RecordBlock searchByTypeCodeHardwareIdOrgUnit(String type, int typeSearchType, String code, int codeSearchType, String name, int nameSearchType, String hardwareId, int hardwareIdSearchType,
		String orgUnitCode, int orgUnitCodeSearchType, String orgUnitName, int orgUnitNameSearchType, int startRecord, int blockSize)
		throws BOException, RemoteException {

		// The search and find methods below share one pattern. Each call gets a fresh IDevice from
		// DeviceHome. A BOException is rewrapped with a message and the original as cause, and a
		// RemoteException is rethrown as-is. A failure in DeviceHome.create() is reported the same
		// way as a failed query.
		RecordBlock records = null;
		try {
			IDevice device = DeviceHome.create();
			records = device.searchByTypeCodeHardwareIdOrgUnit(type, typeSearchType, code, codeSearchType, name, nameSearchType, hardwareId, hardwareIdSearchType, orgUnitCode, orgUnitCodeSearchType, orgUnitName, orgUnitNameSearchType, startRecord, blockSize);
		} catch (BOException boe) {
			log.error("Error searching Device", boe);
			throw new BOException("Error searching Device", boe);
		} catch (RemoteException re) {
			log.error("Error searching Device", re);
			throw re;
		}
		return records;
	}

	/**
	 * Search for Tills with the given type code hardware organisation unit.
	 * 
	 * @param type
	 *            Device type this search is restricted to.
	 * @param typeSearchType
	 *            Type of search for device type name
	 * @param code
	 *            Device code
	 * @param codeSearchType
	 *            Type of search for device code
	 * @param name
	 *            Device name
	 * @param nameSearchType
	 *            Type of search for device name
	 * @param hardwareId
	 *            Hardware id of device
	 * @param hardwareIdSearchType
	 *            Type of search for device hardware id
	 * @param orgUnitCode
	 *            Device organisational unit code
	 * @param orgUnitCodeSearchType
	 *            Type of search for device organisational unit code
	 * @param orgUnitName
	 *            Device organisational unit name
	 * @param orgUnitNameSearchType
	 *            Type of search for device organisational unit name
	 * @param organisation
	 *            The user's organisation
	 * @param startRecord
	 *            The first record to return from iteration.
	 * @param blockSize
	 *            The number of records after start to return
	 * @return a recordBlock containing any DeviceDTO objects found by the search
	 * @throws BOException
	 * @throws RemoteException
	 */
	public RecordBlock searchTillsByTypeCodeHardwareIdOrgUnit(String type, int typeSearchType, String code, int codeSearchType, String name, int nameSearchType, String hardwareId,
		int hardwareIdSearchType, String orgUnitCode, int orgUnitCodeSearchType, String orgUnitName, int orgUnitNameSearchType,
		PrimaryKey organisation, int startRecord, int blockSize) throws BOException, RemoteException {

		RecordBlock records = null;
		try {
			IDevice device = DeviceHome.create();
			// Takes the same filters as searchByTypeCodeHardwareIdOrgUnit plus the organisation
			// key. Restricting the result to tills is left to IDevice.
			records = device.searchTillsByTypeCodeHardwareIdOrgUnit(type, typeSearchType, code, codeSearchType, name, nameSearchType, hardwareId, hardwareIdSearchType, orgUnitCode, orgUnitCodeSearchType, orgUnitName, orgUnitNameSearchType, organisation, startRecord, blockSize);
		} catch (BOException boe) {
			log.error("Error searching Device", boe);
			throw new BOException("Error searching Device", boe);
		} catch (RemoteException re) {
			log.error("Error searching Device", re);
			throw re;
		}
		return records;
	}

	/**
	 * Search for scales with the given type code hardware organisation unit.
	 * 
	 * @param type
	 *            Device type this search is restricted to.
	 * @param typeSearchType
	 *            Type of search for device type name
	 * @param code
	 *            Device code
	 * @param codeSearchType
	 *            Type of search for device code
	 * @param name
	 *            Device name
	 * @param nameSearchType
	 *            Type of search for device name
	 * @param hardwareId
	 *            Hardware id of device
	 * @param hardwareIdSearchType
	 *            Type of search for device hardware id
	 * @param orgUnitCode
	 *            Device organisational unit code
	 * @param orgUnitCodeSearchType
	 *            Type of search for device organisational unit code
	 * @param orgUnitName
	 *            Device organisational unit name
	 * @param orgUnitNameSearchType
	 *            Type of search for device organisational unit name
	 * @param organisation
	 *            The user's organisation
	 * @param startRecord
	 *            The first record to return from iteration.
	 * @param blockSize
	 *            The number of records after start to return
	 * @return a recordBlock containing any DeviceDTO objects found by the search
	 * @throws BOException
	 * @throws RemoteException
	 */
	public RecordBlock searchScalesByTypeCodeHardwareIdOrgUnit(String type, int typeSearchType, String code, int codeSearchType, String name, int nameSearchType, String hardwareId,
		int hardwareIdSearchType, String orgUnitCode, int orgUnitCodeSearchType, String orgUnitName, int orgUnitNameSearchType,
		PrimaryKey organisation, int startRecord, int blockSize) throws BOException, RemoteException {

		RecordBlock records = null;
		try {
			IDevice device = DeviceHome.create();
			// Takes the same filters as the till search; restricting the result to scales is left
			// to IDevice.
			records = device.searchScalesByTypeCodeHardwareIdOrgUnit(type, typeSearchType, code, codeSearchType, name, nameSearchType, hardwareId, hardwareIdSearchType, orgUnitCode, orgUnitCodeSearchType, orgUnitName, orgUnitNameSearchType, organisation, startRecord, blockSize);
		} catch (BOException boe) {
			log.error("Error searching Device", boe);
			throw new BOException("Error searching Device", boe);
		} catch (RemoteException re) {
			log.error("Error searching Device", re);
			throw re;
		}
		return records;
	}

	/**
	 * Search for devices with a given type, code and name.
	 * 
	 * @param deviceTypeId
	 *            Primary key of the device type we are interested in
	 * @param code
	 *            Device code
	 * @param codeSearchType
	 *            Type of search for device code
	 * @param name
	 *            Device name
	 * @param nameSearchType
	 *            Type of search for device name
	 * @param startRecord
	 *            The first record to return from iteration.
	 * @param blockSize
	 *            The number of records after start to return
	 * @return a recordBlock containing any DeviceDTO objects found by the search
	 * @throws BOException
	 * @throws RemoteException
	 */
	public RecordBlock searchDevicesByTypeCodeandName(PrimaryKey deviceTypeId, String code, int codeSearchType, String name, int nameSearchType, int startRecord, int blockSize)
		throws BOException, RemoteException {
		RecordBlock records = null;
		try {
			IDevice device = DeviceHome.create();
			records = device.searchDevicesByTypeCodeandName(deviceTypeId, code, codeSearchType, name, nameSearchType, startRecord, blockSize);
		} catch (BOException boe) {
			log.error("Error searching Device", boe);
			throw new BOException("Error searching Device", boe);
		} catch (RemoteException re) {
			log.error("Error searching Device", re);
			throw re;
		}
		return records;
	}

	/**
	 * Finds a Device by its orgUnitId and deviceType and short description
	 * 
	 * @param organisation
	 *            Primary key of device's organisational unit
	 * @param deviceType
	 *            Primary key of device type we are looking for
	 * @param shortDescription
	 *            Device's short description
	 * @return STAR device DTO
	 * @throws BOException
	 * @throws RemoteException
	 */
	public DeviceDTO findByOrgUnitDeviceTypeAndDescription(PrimaryKey organisation, PrimaryKey deviceType, String shortDescription) throws BOException,
		RemoteException {
		DeviceDTO deviceDTO = null;

		try {
			IDevice device = DeviceHome.create();
			deviceDTO = device.findByOrgUnitDeviceTypeAndDescription(organisation, deviceType, shortDescription);
		} catch (BOException boe) {
			log.error("Error finding Device", boe);
			throw new BOException("Error finding Device", boe);
		} catch (RemoteException re) {
			log.error("Error finding Device", re);
			throw re;
		}

		return deviceDTO;
	}

	/**
	 * Finds a Device by its orgUnitId and short description
	 * 
	 * @param organisation
	 *            Primary key of device's organisational unit
	 * @param shortDescription
	 *            Device's short description
	 * @return STAR device DTO
	 * @throws BOException
	 * @throws RemoteException
	 */
	public DeviceDTO findByOrgUnitAndDescription(PrimaryKey organisation, String shortDescription) throws BOException, RemoteException {
		DeviceDTO deviceDTO = null;

		try {
			IDevice device = DeviceHome.create();
			deviceDTO = device.findByOrgUnitAndDescription(organisation, shortDescription);
		} catch (BOException boe) {
			log.error("Error finding Device", boe);
			throw new BOException("Error finding Device", boe);
		} catch (RemoteException re) {
			log.error("Error finding Device", re);
			throw re;
		}

		return deviceDTO;
	}

	/**
	 * Fetches all devices with the given device type
	 * 
	 * @param deviceType
	 *            - Device Type PK we want to find devices with
	 * @param start
	 *            The first record to return from iteration.
	 * @param blockSize
	 *            The number of records after start to return
	 * @return RecordBlock containing any found DeviceDTO objects
	 * @throws BOException
	 * @throws RemoteException
	 */
	public RecordBlock fetchByType(PrimaryKey deviceType, int start, int blockSize) throws BOException, RemoteException {

		RecordBlock records = null;
		try {
			IDevice device = DeviceHome.create();
			records = device.fetchByType(deviceType, start, blockSize);
		} catch (BOException boe) {
			log.error("Error searching Device", boe);
			throw new BOException("Error searching Device", boe);
		} catch (RemoteException re) {
			log.error("Error searching Device", re);
			throw re;
		}
		return records;
	}

	/**
	 * Fetch a DeviceDTO by primary key
	 * 
	 * @param primaryKey
	 *            Primary key of the device we want to fetch.
	 * @return The DeviceDTO we are interested in
	 * @throws BOException
	 * @throws RemoteException
	 */
	public DeviceDTO fetchByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException {
		DeviceDTO deviceDTO = null;
		try {
			IDevice device = DeviceHome.create();
			// The result is cast to DeviceDTO. A ClassCastException is unchecked, so it would
			// escape both catch blocks without being logged.
			deviceDTO = (DeviceDTO) device.findByPrimaryKey(primaryKey);
		} catch (BOException boe) {
			log.error("Error finding Device", boe);
			throw new BOException("Error finding Device", boe);
		} catch (RemoteException re) {
			log.error("Error finding Device", re);
			throw re;
		}
		return deviceDTO;
	}

	/**
	 * Find a Till by hardware id
	 * 
	 * @param hardwareId
	 *            Hardware id to search for
	 * @return DeviceDTO object found during the search
	 * @throws BOException
	 * @throws RemoteException
	 */
	public DeviceDTO findTillByHardwareId(String hardwareId) throws BOException, RemoteException {
		try {
			// create() and the lookup share one try, so a failure obtaining the domain object is
			// reported as a failed till lookup.
			return DeviceHome.create().findTillByHardwareId(hardwareId);
		} catch (BOException boe) {
			log.error("Error finding till", boe);
			throw new BOException("Error finding till", boe);
		} catch (RemoteException re) {
			log.error("Error finding till", re);
			throw re;
		}
	}

	/**
	 * Find a Terminal by hardware Id
	 * 
	 * @param hardwareId
	 *            Id to search for
	 * @return DeviceDTO object found during the search
	 * @throws BOException
	 * @throws RemoteException
	 */
	public DeviceDTO findTerminalByHardwareId(String hardwareId) throws BOException, RemoteException {
		try {
			// As with tills, a failure in create() is reported as a failed terminal lookup.
			return DeviceHome.create().findTerminalByHardwareId(hardwareId);
		} catch (BOException boe) {
			log.error("Error finding terminal", boe);
			throw new BOException("Error finding terminal", boe);
		} catch (RemoteException re) {
			log.error("Error finding terminal", re);
			throw re;
		}
	}

	/**
	 * Fetches all devices with the given organisational unit.
	 * 
	 * @param orgUnitId
	 *            Primary Key of organisational unit of interest.
	 * @param start
	 *            The first record to return from iteration.
	 * @param blockSize
	 *            The number of records after start to return
	 * @return RecordBlock containing any found DeviceDTO objects
	 * @throws BOException
	 * @throws RemoteException
	 */
	public RecordBlock fetchByOrgUnitId(PrimaryKey orgUnitId, int start, int blockSize) throws BOException, RemoteException {

		RecordBlock records = null;
		try {
			IDevice device = DeviceHome.create();
			records = device.fetchByOrgUnitId(orgUnitId, start, blockSize);
		} catch (BOException boe) {
			log.error("Error searching Device", boe);
			throw new BOException("Error searching Device", boe);
		} catch (RemoteException re) {
			log.error("Error searching Device", re);
			throw re;
		}
		return records;
	}

	/**
	 * Method to retrieve the personalities that a device can be set to
	 * 
	 * @param deviceDTO
	 *            the device we want to find the possible personalities for
	 * @return List of possible DevicePersonalityDTO objects
	 */
	public List findDevicePersonalies(DeviceDTO deviceDTO) {
		// The Throwable catch below turns any failure into a null return. That includes a null
		// deviceDTO, a key that is not a SimplePrimaryKey, or a failed personality lookup. Callers
		// must read null as "lookup failed" and an empty list as "no links found".
		List list = new ArrayList();
		DevicePersonalityDTO devicePersonalityDTO;

		try {
			RecordBlock records = DevpDevcLinkHome.create().searchByDeviceKey((SimplePrimaryKey) deviceDTO.getPrimaryKey(), 1, -1);
			Iterator i = records.getRecords().iterator();

			while (i.hasNext()) {
				DevpDevcLinkDTO devpDevcLinkDTO = (DevpDevcLinkDTO) i.next();
				// One personality lookup is made per link, in the order the link search returns
				// them.
				devicePersonalityDTO = (DevicePersonalityDTO) DevicePersonalityHome.create().findByPrimaryKey(devpDevcLinkDTO.getPersonalityKey());
				list.add(devicePersonalityDTO);
			}
		} catch (Throwable t) {
			return null;
		}
		return list;
	}

	/**
	 * Find the a device personality that a device is set to
	 * 
	 * @param deviceDTO
	 *            the device we want to find the personality for
	 * @return personality that device is set to (null if device has no personality)
	 */
	public DevicePersonalityDTO findDevicePersonality(DeviceDTO deviceDTO) {
		DevicePersonalityDTO devicePersonalityDTO;

		try {
			// A block of two is requested so that a device with several links can be told apart
			// from one with exactly one. Only exactly one link yields a personality; zero or
			// several yield null.
			RecordBlock records = DevpDevcLinkHome.create().searchByDeviceKey((SimplePrimaryKey) deviceDTO.getPrimaryKey(), 1, 2);
			if (records.getSize() != 1)
				return null;

			Iterator i = records.getRecords().iterator();

			if (i.hasNext()) {
				DevpDevcLinkDTO devpDevcLinkDTO = (DevpDevcLinkDTO) i.next();
				devicePersonalityDTO = (DevicePersonalityDTO) DevicePersonalityHome.create().findByPrimaryKey(devpDevcLinkDTO.getPersonalityKey());
				return devicePersonalityDTO;
			} else {
				return null;
			}
		} catch (Throwable t) {
			// Every failure, including a null device, also becomes null here, so null does not
			// only mean "no personality".
			log.error("Error finding device personality", t);
			return null;
		}
	}

	/**
	 * Delete a device personality
	 * 
	 * @param deviceDto
	 *            Device whose personality we are deleting
	 * @throws BOException
	 * @throws RemoteException
	 */
	public void deletePersonalityLink(DeviceDTO deviceDto) throws BOException, RemoteException {
		// Exceptions are not caught here and reach the caller; delete() logs and rethrows them.
		IDevpDevcLink devpDevcLink = DevpDevcLinkHome.create();

		// Uses the same start 1 and block size 2 as findDevicePersonality, and deletes each link
		// that block returns.
		RecordBlock records = devpDevcLink.searchByDeviceKey((SimplePrimaryKey) deviceDto.getPrimaryKey(), 1, 2);

		if (records.getSize() != 0) {
			Iterator i = records.getRecords().iterator();

			while (i.hasNext()) {
				DevpDevcLinkDTO devpDevcLinkDTO = (DevpDevcLinkDTO) i.next();
				devpDevcLink.delete(devpDevcLinkDTO);
			}
		}
	}

	/**
	 * Replaces the device's links wholesale. Any existing links are deleted, and one new active
	 * link is created per entry in personalityList. An empty list leaves the device with no links.
	 * A null list throws NullPointerException when it is iterated.
	 */
	public void savePersonalityLinks(DeviceDTO deviceDto, List<DevicePersonalityDTO> personalityList) throws BOException, RemoteException {
		IDevpDevcLink devpDevcLink = DevpDevcLinkHome.create();

		RecordBlock records = devpDevcLink.searchByDeviceKey((SimplePrimaryKey) deviceDto.getPrimaryKey(), 1, -1);

		// Both branches end by creating the same links; the second only deletes the existing ones
		// first.
		if (records.getSize() == 0) {
			for (Iterator i = personalityList.iterator(); i.hasNext();) {
				DevicePersonalityDTO personality = (DevicePersonalityDTO) i.next();
				createPersonalityLink(deviceDto, personality.getPrimaryKey());
			}
		} else if (records.getSize() > 0) {
			Iterator i = records.getRecords().iterator();
			while (i.hasNext()) {
				DevpDevcLinkDTO devpDevcLinkDTO = (DevpDevcLinkDTO) i.next();
				devpDevcLink.delete(devpDevcLinkDTO);
			}

			// Recreate devpDevcLinks
			for (Iterator al = personalityList.iterator(); al.hasNext();) {
				DevicePersonalityDTO personality = (DevicePersonalityDTO) al.next();
				createPersonalityLink(deviceDto, personality.getPrimaryKey());
			}
		}
	}

	/**
	 * Leaves the device with one link to personalityId. With no link, one is created. With
	 * several, all are deleted and replaced by one. A single existing link is updated in place.
	 */
	public void savePersonalityLink(DeviceDTO deviceDto, PrimaryKey personalityId) throws BOException, RemoteException {
		IDevpDevcLink devpDevcLink = DevpDevcLinkHome.create();

		RecordBlock records = devpDevcLink.searchByDeviceKey((SimplePrimaryKey) deviceDto.getPrimaryKey(), 1, -1);

		if (records.getSize() == 0) {
			createPersonalityLink(deviceDto, personalityId);
		} else if (records.getSize() > 1) {
			Iterator i = records.getRecords().iterator();
			while (i.hasNext()) {
				DevpDevcLinkDTO devpDevcLinkDTO = (DevpDevcLinkDTO) i.next();
				devpDevcLink.delete(devpDevcLinkDTO);
			}

			// Recreate devpDevcLinks
			createPersonalityLink(deviceDto, personalityId);
		} else // Update the existing link
		{
			// Exactly one link exists on this path, so only the first record is examined.
			Iterator i = records.getRecords().iterator();

			if (i.hasNext()) {
				DevpDevcLinkDTO devpDevcLinkDTO = (DevpDevcLinkDTO) i.next();

				// Only save when the key object differs
				if (devpDevcLinkDTO.getPersonalityKey() != personalityId) {
					devpDevcLinkDTO.setPersonalityKey(personalityId);
					devpDevcLink.save(devpDevcLinkDTO);
				}
			}
		}
	}

	/**
	 * Each call builds a new DevpDevcLinkDTO, marks it active with 1, and saves it through a fresh
	 * IDevpDevcLink.
	 */
	private void createPersonalityLink(DeviceDTO deviceDto, PrimaryKey personalityId) throws BOException, RemoteException {
		IDevpDevcLink devpDevcLink = DevpDevcLinkHome.create();

		DevpDevcLinkDTO devpDevcLinkDTO;

		try {
			devpDevcLinkDTO = DevpDevcLinkDTOHome.create();
		} catch (PersistenceException pe) {
			throw new BOException();
		}

		devpDevcLinkDTO.setDeviceKey(deviceDto.getPrimaryKey());
		devpDevcLinkDTO.setPersonalityKey(personalityId);
		devpDevcLinkDTO.setActive(new BigDecimal(1));
		devpDevcLink.save(devpDevcLinkDTO);
	}

	/**
	 * Removes the device's hot key set in child-before-parent order: the panel items, then the
	 * panel, then the panel group.
	 */
	private void deleteHotKeys(DeviceDTO deviceDTO) throws BOException, RemoteException {
		if (deviceDTO.getHotKeyPanelGroup() != null) {
			PanelGroupDTO panelGroupDTO = PanelGroupServiceHome.create().findByPrimaryKey(deviceDTO.getHotKeyPanelGroup());
			PanelDTO panelDTO = null;

			// A hot key group key that finds no group leaves nothing to delete.
			if (panelGroupDTO != null) {
				// Only the first panel returned for the group is taken; its items are deleted and
				// then the panel itself.
				Collection records = PanelServiceHome.create().findByPanelGroup(panelGroupDTO.getPrimaryKey(), 1, -1).getRecords();
				Iterator iterator = records.iterator();
				if (iterator.hasNext()) {
					panelDTO = (PanelDTO) iterator.next();
				}
				if (panelDTO != null) {
					Collection panelItems = PanelItemServiceHome.create().findByPanel(panelDTO.getPrimaryKey(), 1, -1).getRecords();
					if (panelItems.size() != 0) {
						iterator = panelItems.iterator();
						while (iterator.hasNext()) {
							PanelItemDTO panelItemDTO = (PanelItemDTO) iterator.next();
							PanelItemServiceHome.create().delete(panelItemDTO);
						}
					}
					PanelServiceHome.create().delete(panelDTO);
				}
				// The group is deleted even when no panel was found for it.
				PanelGroupServiceHome.create().delete(panelGroupDTO);
			}
		}
	}

	/**
	 * Fetch a start record blockSize of tills for the given organisational unit
	 * 
	 * @param location
	 *            Primary key of the device of the device's location.
	 * @param orgUnitId
	 *            Primary key of organisational unit of interest.
	 * @param start
	 *            The first record to return from iteration.
	 * @param blockSize
	 *            The number of records after start to return
	 * @return RecordBlock containing DeviceDTO objects found
	 * @throws BOException
	 * @throws RemoteException
	 */
	public RecordBlock fetchTillsByLocation(PrimaryKey location, PrimaryKey orgUnitId, int start, int blockSize) throws BOException, RemoteException {
		RecordBlock records = null;
		try {
			IDevice device = DeviceHome.create();
			records = device.fetchTillsByLocation(location, orgUnitId, start, blockSize);
		} catch (BOException boe) {
			log.error("Error searching Device", boe);
			throw new BOException("Error searching Device", boe);
		} catch (RemoteException re) {
			log.error("Error searching Device", re);
			throw re;
		}
		return records;
	}

	/**
	 * Fetches a list of devices that are usable
	 * 
	 * @param orgUnitId
	 *            Primary key of the organisational unit of interest.
	 * @return RecordBlock containing any devices found by the search
	 * @throws BOException
	 * @throws RemoteException
	 */
	public RecordBlock fetchUsableTills(PrimaryKey orgUnitId) throws BOException, RemoteException {
		RecordBlock records = null;
		try {
			IDevice device = DeviceHome.create();
			// This lookup takes no paging arguments, so the whole result comes back in one
			// RecordBlock.
			records = device.fetchUsableTills(orgUnitId);
		} catch (BOException boe) {
			log.error("Error searching Device", boe);
			throw new BOException("Error searching Device", boe);
		} catch (RemoteException re) {
			log.error("Error searching Device", re);
			throw re;
		}
		return records;
	}

	/**
	 * Search devices with the given organisational unit ID, device type ID and device code
	 * 
	 * @param orgUnitId
	 *            Primary key of the organisational unit of interest.
	 * @param deviceTypeId
	 *            Primary key of the device type we are interested in
	 * @param deviceCode
	 *            Device code we are looking for
	 * @param codeSearchType
	 *            The search type against the device code
	 * @param startRecord
	 *            The first record to return from iteration.
	 * @param blockSize
	 *            The number of records after start to return
	 * @return RecordBlock contain the DeviceDTO objects found.
	 * @throws BOException
	 * @throws RemoteException
	 */
	public RecordBlock searchByOrguIdTypeIdCode(PrimaryKey orgUnitId, PrimaryKey deviceTypeId, String deviceCode, int codeSearchType, int startRecord, int blockSize)
		throws BOException, RemoteException {
		RecordBlock records = null;
		try {
			IDevice service = DeviceHome.create();
			records = service.searchByOrguIdTypeIdCode(orgUnitId, deviceTypeId, deviceCode, codeSearchType, startRecord, blockSize);
		} catch (BOException boe) {
			log.error("Error searching Device", boe);
			throw new BOException("Error searching Device", boe);
		} catch (RemoteException re) {
			log.error("Error searching Device", re);
			throw re;
		}
		return records;
	}

	/**
	 * Search for any tills with the given organisational unit
	 * 
	 * @param orgUnitId
	 *            Primary key of the organisational unit of interest.
	 * @return RecordBlock containing any found DeviceDTO objects
	 * @throws BOException
	 * @throws RemoteException
	 */
	public RecordBlock fetchTills(PrimaryKey orgUnitId) throws BOException, RemoteException {
		RecordBlock records = null;
		try {
			IDevice device = DeviceHome.create();
			// This lookup takes no paging arguments, so the whole result comes back in one
			// RecordBlock.
			records = device.fetchTills(orgUnitId);
		} catch (BOException boe) {
			log.error("Error searching Device", boe);
			throw new BOException("Error searching Device", boe);
		} catch (RemoteException re) {
			log.error("Error searching Device", re);
			throw re;
		}
		return records;
	}

}
