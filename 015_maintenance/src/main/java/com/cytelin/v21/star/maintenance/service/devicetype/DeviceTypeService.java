/*
 * Maintains device types by delegating each operation to an IDeviceType obtained from
 * DeviceTypeHome on every call; the class declares no fields. findAll, save and delete rethrow the
 * domain BOException unchanged, while search, searchByNameClass and the three find methods wrap it
 * in a new BOException that carries the original as its cause. RemoteExceptions are logged and
 * rethrown as they are, and the error logging is guarded by isErrorEnabled.
 */
package com.cytelin.v21.star.maintenance.service.devicetype;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.devicetype.DeviceTypeHome;
import com.cytelin.v21.star.domain.devicetype.IDeviceType;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.devicetype.DeviceTypeDTO;

import java.rmi.RemoteException;
import java.util.Iterator;

/**
 * The log used by every method comes from BusinessObject, as this class declares none.
 */
public class DeviceTypeService extends BusinessObject implements
		IDeviceTypeService {

	/**
	 * 
	 * Constructor
	 */
	protected DeviceTypeService() throws BOException, RemoteException {

	}

	/**
	 * Returns one block of device types for the given paging window, passed through unchecked; a
	 * BOException reaches the caller unwrapped.
	 */
	public RecordBlock findAll(int start, int blockSize) throws BOException,
			RemoteException {

		try {
			IDeviceType deviceType = DeviceTypeHome.create();
			return deviceType.findAll(start, blockSize);

		} catch (BOException boe) {
			// The guard only skips the log call; the exception is rethrown whether or not error
			// logging is on.
			if (log.isErrorEnabled()) {
				log.error("Error in findAll", boe);
			}
			throw boe;
		} catch (RemoteException re) {
			if (log.isErrorEnabled()) {
				log.error("Error in findAll", re);
			}
			throw re;
		}

	}

	/**
	 * @param dto
	 *            The DeviceType DTO object
	 * @throws BOException
	 * @throws RemoteException
	 */
	public void save(DeviceTypeDTO dto) throws BOException, RemoteException {

		try {
			IDeviceType deviceType = DeviceTypeHome.create();
			deviceType.save(dto);
		} catch (BOException boe) {
			if (log.isErrorEnabled()) {
				log.error("Error saving DeviceType", boe);
			}
			throw boe;
		} catch (RemoteException re) {
			if (log.isErrorEnabled()) {
				log.error("Error saving DeviceType", re);
			}
			throw re;
		}
	}

	/**
	 * @param dto
	 *            The DeviceType DTO object
	 * @throws BOException
	 * @throws RemoteException
	 */
	public void delete(DeviceTypeDTO dto) throws BOException, RemoteException {
		// Guarded so the DTO's string form is only built when debug logging is on.
		if (log.isDebugEnabled()) {
			log.debug("DeviceTypeService.delete dto=" + dto);
		}

		try {
			IDeviceType deviceType = DeviceTypeHome.create();
			deviceType.delete(dto);
		} catch (BOException boe) {
			if (log.isErrorEnabled()) {
				log.error("Error saving DeviceType", boe);
			}
			throw boe;
		} catch (RemoteException re) {
			if (log.isErrorEnabled()) {
				log.error("Error saving DeviceType", re);
			}
			throw re;
		}
	}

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
			int blockSize) throws BOException, RemoteException {

		RecordBlock collection = null;
		try {
			IDeviceType deviceType = DeviceTypeHome.create();
			// searchType is forwarded as one of the search type codes, and the paging values go
			// through as given.
			collection = deviceType.searchByName(name, searchType, startRecord,
					blockSize);

			// At debug level the block's size and each record are logged, with every record cast
			// to DeviceTypeDTO.
			if (log.isDebugEnabled()) {
				log.debug("name=" + name + " searchType=" + searchType
						+ " collection=" + collection.getSize());
				for (Iterator i = collection.getRecords().iterator(); i
						.hasNext();) {
					DeviceTypeDTO dto = (DeviceTypeDTO) i.next();
					log.debug("dto=" + dto);
				}
			}

			return collection;
		} catch (BOException boe) {
			if (log.isErrorEnabled()) {
				log.error("Error searching DeviceType", boe);
			}
			// The caught BOException becomes the cause of the new one, so callers can still reach
			// the domain error.
			throw new BOException("Error searching DeviceType", boe);
		} catch (RemoteException re) {
			if (log.isErrorEnabled()) {
				log.error("Error searching DeviceType", re);
			}
			throw re;
		}
	}

	/**
	 * Returns the deviceType with the given primary key
	 * 
	 * @param primaryKey
	 *            pk
	 * @return DeviceTypeDTO
	 * @throws BOException
	 * @throws RemoteException
	 */
	public DeviceTypeDTO findByPrimaryKey(PrimaryKey primaryKey)
			throws BOException, RemoteException {
		try {
			IDeviceType deviceType = DeviceTypeHome.create();
			// The domain result is cast to DeviceTypeDTO and returned without further checks.
			DeviceTypeDTO deviceTypeDTO = (DeviceTypeDTO) deviceType
					.findByPrimaryKey(primaryKey);

			return deviceTypeDTO;
		} catch (BOException boe) {
			if (log.isErrorEnabled()) {
				log.error("Error finding Device Type", boe);
			}
			throw new BOException("Error finding Device Type", boe);
		} catch (RemoteException re) {
			if (log.isErrorEnabled()) {
				log.error("Error finding Device type", re);
			}
			throw re;
		}

	}

	/**
	 * Looks up a single device type by name and returns whatever the domain object gives back.
	 */
	public DeviceTypeDTO findByName(String name) throws BOException,
			RemoteException {
		try {
			IDeviceType deviceType = DeviceTypeHome.create();
			DeviceTypeDTO deviceTypeDTO = deviceType.findByName(name);

			return deviceTypeDTO;
		} catch (BOException boe) {
			if (log.isErrorEnabled()) {
				log.error("Error finding Device Type", boe);
			}
			throw new BOException("Error finding Device Type", boe);
		} catch (RemoteException re) {
			if (log.isErrorEnabled()) {
				log.error("Error finding Device Type", re);
			}
			throw re;
		}
	}

	/**
	 * Looks up a device type by an int validation code constant, forwarded to the domain object
	 * unchecked.
	 */
	public DeviceTypeDTO findByConstant(int validationCodeConstant)
			throws BOException, RemoteException {
		try {
			IDeviceType deviceType = DeviceTypeHome.create();
			DeviceTypeDTO deviceTypeDTO = deviceType
					.findByConstant(validationCodeConstant);

			return deviceTypeDTO;
		} catch (BOException boe) {
			if (log.isErrorEnabled()) {
				log.error("Error finding Device Type", boe);
			}
			throw new BOException("Error finding Device Type", boe);
		} catch (RemoteException re) {
			if (log.isErrorEnabled()) {
				log.error("Error finding Device Type", re);
			}
			throw re;
		}
	}

	/**
	 * Works like search but also passes tillClass to the domain query; the debug line logs name,
	 * search type and size but not tillClass.
	 */
	public RecordBlock searchByNameClass(String name, int searchType,
			int tillClass, int startRecord, int blockSize) throws BOException,
			RemoteException {
		RecordBlock collection = null;
		try {
			IDeviceType deviceType = DeviceTypeHome.create();
			collection = deviceType.searchByNameClass(name, searchType,
					tillClass, startRecord, blockSize);

			if (log.isDebugEnabled()) {
				log.debug("name=" + name + " searchType=" + searchType
						+ " collection=" + collection.getSize());
				for (Iterator i = collection.getRecords().iterator(); i
						.hasNext();) {
					DeviceTypeDTO dto = (DeviceTypeDTO) i.next();
					log.debug("dto=" + dto);
				}
			}

			return collection;
		} catch (BOException boe) {
			if (log.isErrorEnabled()) {
				log.error("Error searching DeviceType", boe);
			}
			throw new BOException("Error searching DeviceType", boe);
		} catch (RemoteException re) {
			if (log.isErrorEnabled()) {
				log.error("Error searching DeviceType", re);
			}
			throw re;
		}
	}

}
