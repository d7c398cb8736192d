/*
 * Maintains device groups and their till links by delegating to domain objects taken fresh from
 * DeviceGroupHome and DeviceGroupLinkHome on each call. save writes the group first and then the
 * till changes through persistTillChanges, while delete applies the till changes first and removes
 * the group last. The search, find and fetch methods pass their paging values straight through
 * and, at debug level, log each returned DTO. Query failures are wrapped in a new BOException,
 * save and delete rethrow the original, and RemoteExceptions are rethrown unchanged.
 */
package com.cytelin.v21.star.maintenance.service.devicegroup;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.devicegroup.DeviceGroupHome;
import com.cytelin.v21.star.domain.devicegroup.DeviceGroupLinkHome;
import com.cytelin.v21.star.domain.devicegroup.IDeviceGroup;
import com.cytelin.v21.star.domain.devicegroup.IDeviceGroupLink;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.devicegroup.DeviceGroupDTO;
import com.cytelin.v21.star.persistence.devicegroup.DeviceGroupLinkDTO;

import java.rmi.RemoteException;
import java.util.Iterator;

/**
 * Service for maintaining device groups and their till links.
 */
public class DeviceGroupService extends BusinessObject implements
		IDeviceGroupService {

	/**
	 * The constructor is empty and protected; DeviceGroupServiceHome hands the service out through
	 * DomainFactory instead.
	 */
	protected DeviceGroupService() throws BOException, RemoteException {

	}

	/**
	 * save dto
	 * 
	 */
	public void save(DeviceGroupData data) throws BOException, RemoteException {
		try {
			IDeviceGroup deviceGroup = DeviceGroupHome.create();
			deviceGroup.save(data.getDeviceGroup());

			persistTillChanges(data);
		} catch (BOException boe) {
			log.error("Error saving DeviceGroup", boe);
			// The original exception is rethrown, so callers see the domain error itself rather
			// than the wrapper the search methods build.
			throw boe;
		} catch (RemoteException re) {
			log.error("Error saving DeviceGroup", re);
			throw re;
		}
	}

	/**
	 * Stamps every link in getTills with data's primary key as its device group id and saves it,
	 * then deletes the links in getRemovedTills that have a primary key. One IDeviceGroupLink
	 * serves both loops, and an empty list just skips its loop. An exception on any link
	 * propagates at once and the remaining links are not processed.
	 */
	private void persistTillChanges(DeviceGroupData data) throws BOException,
			RemoteException {

		IDeviceGroupLink deviceGroupLink = DeviceGroupLinkHome.create();

		/* process changes to the tills */
		for (Iterator iterator = data.getTills().iterator(); iterator.hasNext();) {
			DeviceGroupLinkDTO link = (DeviceGroupLinkDTO) iterator.next();

			// Any group id the link already carries is overwritten.
			link.setDeviceGroupId(data.getPrimaryKey());
			deviceGroupLink.save(link);
		}

		/* process removed tills */
		for (Iterator iterator = data.getRemovedTills().iterator(); iterator
				.hasNext();) {
			DeviceGroupLinkDTO link = (DeviceGroupLinkDTO) iterator.next();
			// A removed link without a primary key is skipped without error.
			if (link.getPrimaryKey() != null) {
				deviceGroupLink.delete(link);
			}
		}
	}

	/**
	 * delete dto
	 * 
	 */
	public void delete(DeviceGroupData data) throws BOException,
			RemoteException {
		if (log.isDebugEnabled()) {
			log.debug("Deleting dto: " + data);
		}

		try {
			// Tills go first here, so current links are saved and removed links deleted before the
			// group itself is deleted.
			persistTillChanges(data);

			IDeviceGroup deviceGroup = DeviceGroupHome.create();
			deviceGroup.delete(data.getDeviceGroup());
		} catch (BOException boe) {
			log.error("Error saving DeviceGroup", boe);
			throw boe;
		} catch (RemoteException re) {
			log.error("Error saving DeviceGroup", re);
			throw re;
		}
	}

	/**
	 * search by code
	 * 
	 */
	public RecordBlock searchByCode(String code, int codeSearchType,
			int startRecord, int blockSize) throws BOException, RemoteException {
		RecordBlock records = null;
		try {
			IDeviceGroup deviceGroup = DeviceGroupHome.create();
			records = deviceGroup.searchByCode(code, codeSearchType,
					startRecord, blockSize);

			// Each record is cast to DeviceGroupDTO at debug level, so the block must hold only
			// that type when debug logging is on.
			if (log.isDebugEnabled()) {
				log.debug("code: " + code + " codeSearchType: "
						+ codeSearchType + " records: " + records.getSize());
				for (Iterator i = records.getRecords().iterator(); i.hasNext();) {
					DeviceGroupDTO dto = (DeviceGroupDTO) i.next();
					log.debug("dto: " + dto);
				}
			}

			return records;
		} catch (BOException boe) {
			log.error("Error searching DeviceGroup", boe);
			// The caught BOException becomes the cause of the new one.
			throw new BOException("Error searching DeviceGroup", boe);
		} catch (RemoteException re) {
			log.error("Error searching DeviceGroup", re);
			throw re;
		}
	}

	/**
	 * search by code and description
	 * 
	 */
	public RecordBlock searchByCodeAndDescription(String code,
			int codeSearchType, String description, int descriptionSearchType,
			int startRecord, int blockSize) throws BOException, RemoteException {

		RecordBlock records = null;
		try {
			IDeviceGroup deviceGroup = DeviceGroupHome.create();
			records = deviceGroup.searchByCodeAndDescription(code,
					codeSearchType, description, descriptionSearchType,
					startRecord, blockSize);

			if (log.isDebugEnabled()) {
				log.debug("code: " + code + " codeSearchType: "
						+ codeSearchType + " description: " + description
						+ " descriptionSearchType: " + descriptionSearchType
						+ " records: " + records.getSize());
				for (Iterator i = records.getRecords().iterator(); i.hasNext();) {
					DeviceGroupDTO dto = (DeviceGroupDTO) i.next();
					log.debug("dto: " + dto);
				}
			}

			return records;
		} catch (BOException boe) {
			log.error("Error searching DeviceGroup", boe);
			throw new BOException("Error searching DeviceGroup", boe);
		} catch (RemoteException re) {
			log.error("Error searching DeviceGroup", re);
			throw re;
		}
	}

	/**
	 * find by primary key
	 * 
	 */
	public DeviceGroupDTO findByPrimaryKey(PrimaryKey primaryKey)
			throws BOException, RemoteException {
		try {
			IDeviceGroup deviceGroup = DeviceGroupHome.create();
			// The domain result is cast and returned as is; nothing here checks for an unknown
			// key.
			DeviceGroupDTO deviceGroupDTO = (DeviceGroupDTO) deviceGroup
					.findByPrimaryKey(primaryKey);

			return deviceGroupDTO;
		} catch (BOException boe) {
			log.error("Error finding DeviceGroup", boe);
			throw new BOException("Error finding DeviceGroup", boe);
		} catch (RemoteException re) {
			log.error("Error finding DeviceGroup", re);
			throw re;
		}
	}

	/**
	 * fetch all device groups
	 * 
	 */
	public RecordBlock fetchAll(int startRecord, int blockSize)
			throws BOException, RemoteException {

		RecordBlock records = null;
		try {
			IDeviceGroup deviceGroup = DeviceGroupHome.create();
			records = deviceGroup.findAll(startRecord, blockSize);

			if (log.isDebugEnabled()) {
				for (Iterator i = records.getRecords().iterator(); i.hasNext();) {
					DeviceGroupDTO dto = (DeviceGroupDTO) i.next();
					log.debug("dto: " + dto);
				}
			}

			return records;
		} catch (BOException boe) {
			log.error("Error doing fetchAll for DeviceGroups", boe);
			throw new BOException("Error fetching all DeviceGroups", boe);
		} catch (RemoteException re) {
			log.error("Error fetching all DeviceGroups", re);
			throw re;
		}

	}

}
