/*
 * Maintenance service for device–product group links that hands save, delete, single lookups and
 * paged searches to a domain object from DeviceProductGroupLinkHome.create(). Every method obtains
 * a new domain object per call, and the class declares no fields, so no state carries between
 * calls and no call order is required. save and delete log the failure and rethrow the same
 * exception. The four lookup methods wrap a BOException in a new BOException carrying their own
 * message. In every method a RemoteException is logged and passes through unchanged.
 */
package com.cytelin.v21.star.maintenance.service.device;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.device.DeviceProductGroupLinkHome;
import com.cytelin.v21.star.domain.device.IDeviceProductGroupLink;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.device.DeviceProductGroupLinkDTO;

import java.rmi.RemoteException;
import java.util.Iterator;

public class DeviceProductGroupLinkService extends BusinessObject implements IDeviceProductGroupLinkService
{
	/**
	 * The constructor is protected and empty, so outside callers get the service as
	 * IDeviceProductGroupLinkService from DeviceProductGroupLinkServiceHome.create().
	 */
	protected DeviceProductGroupLinkService() throws BOException, RemoteException
	{
	}
	
	/**
	 * Saves the parameter DeviceProductGroupLinkDTO
	 * @param dto
	 * @throws BOException
	 * @throws RemoteException
	 */
	public void save(DeviceProductGroupLinkDTO dto) throws BOException, RemoteException
	{
		try
		{
			// A new domain object is created for each call, and the DTO is passed on as given,
			// with no null check in this method.
			IDeviceProductGroupLink DeviceProductGroupLink = DeviceProductGroupLinkHome.create();
			DeviceProductGroupLink.save(dto);
		}
		catch (BOException boe)
		{
			 if ( log.isErrorEnabled() ) log.error("Error saving DeviceProductGroupLink", boe);
			 // The same BOException is rethrown, so the caller sees the domain layer's own message
			 // and type.
			 throw boe;
		}
		catch (RemoteException re)
		{
			 if ( log.isErrorEnabled() ) log.error("Error saving DeviceProductGroupLink", re);
			 throw re;
		}
	}
	
	/**
	 * Delete the DeviceProductGroupLink parameter
	 * @param dto
	 * @throws BOException
	 * @throws RemoteException
	 */
	public void delete(DeviceProductGroupLinkDTO dto) throws BOException, RemoteException
	{
		// The guard means the DTO's string form is built only when debug logging is on.
		if ( log.isDebugEnabled() )
			log.debug("DeviceProductGroupLinkService.delete dto=" + dto);
		
		try
		{
			IDeviceProductGroupLink DeviceProductGroupLink = DeviceProductGroupLinkHome.create();
			DeviceProductGroupLink.delete(dto);
		}
		catch (BOException boe)
		{
			 if ( log.isErrorEnabled() ) log.error("Error deleting DeviceProductGroupLink", boe);
			 throw boe;
		}
		catch (RemoteException re)
		{
			 if ( log.isErrorEnabled() ) log.error("Error deleting DeviceProductGroupLink", re);
			 throw re;
		}
	}
	
	/**
	 * Fetch DeviceProductGroupLinks for a given productGroupId and deviceId
	 * 
	 * @param productGroupId
	 * @param deviceId
	 * @param start
	 * @param blockSize
	 * @throws BOException
	 * @throws RemoteException
	 */
	public RecordBlock fetchByGroupAndDevice(PrimaryKey productGroupId, PrimaryKey deviceId, int start, int blockSize) throws BOException, RemoteException
	{
		// It is declared outside the try block, but it is only returned from inside it; every
		// failure path throws instead of returning null.
		RecordBlock records = null;
		try
		{
			IDeviceProductGroupLink DeviceProductGroupLink = DeviceProductGroupLinkHome.create();
			records = DeviceProductGroupLink.fetchByGroupAndDevice(productGroupId, deviceId, start, blockSize);
			
			// This runs only under debug. It logs the record count and then each record, casting
			// every element to DeviceProductGroupLinkDTO, so the block is expected to hold only
			// that type.
			if (log.isDebugEnabled())
			{
				log.debug("productGroupId: " + productGroupId + " deviceId: " + deviceId + " records: " + records.getSize());
				Iterator iterator = records.getRecords().iterator();
				while(iterator.hasNext())
				{
					DeviceProductGroupLinkDTO dto = (DeviceProductGroupLinkDTO)iterator.next();
					log.debug("dto: " + dto);
				}
			}
			
			return records;
		}
		catch (BOException boe)
		{
			 if ( log.isErrorEnabled() ) log.error("Error finding DeviceProductGroupLinks", boe);
			 // Unlike save and delete, this wraps the exception: the caller's BOException carries
			 // this message, with the domain exception as its cause.
			 throw new BOException("Error finding DeviceProductGroupLinks", boe);
		}
		catch (RemoteException re)
		{
			 if ( log.isErrorEnabled() ) log.error("Error finding DeviceProductGroupLinks", re);
			 // The RemoteException is not wrapped, so callers can still tell a remote failure from
			 // a business failure.
			 throw re;
		}
	}

	/**
	 * @param productGroupId
	 * @param deviceCode
	 * @param deviceCodeSearchType
	 * @param deviceName
	 * @param deviceNameSearchType
	 * @param start
	 * @param blockSize
	 * @throws BOException
	 * @throws RemoteException
	 */
	public RecordBlock searchByProductGroup(PrimaryKey productGroupId, String deviceCode, int deviceCodeSearchType, String deviceName, int deviceNameSearchType, int start, int blockSize) throws BOException, RemoteException
	{
		RecordBlock records = null;
		
		try
		{
			IDeviceProductGroupLink DeviceProductGroupLink = DeviceProductGroupLinkHome.create();
			// All filters, including the two search-type ints, go to the domain layer untouched,
			// and that layer alone decides how they are applied. start and blockSize select the
			// page that is returned.
			records = DeviceProductGroupLink.searchByProductGroup(productGroupId, deviceCode, deviceCodeSearchType, deviceName, deviceNameSearchType, start, blockSize);
			
			if (log.isDebugEnabled())
			{
				log.debug("code: " + deviceCode + " searchType: " + deviceCodeSearchType + " records: " + records.getSize());
				Iterator iterator = records.getRecords().iterator();
				while(iterator.hasNext())
				{
					DeviceProductGroupLinkDTO dto = (DeviceProductGroupLinkDTO)iterator.next();
					log.debug("dto: " + dto);
				}
			}
			return records;
		}
		catch (BOException boe)
		{
			 if ( log.isErrorEnabled() ) log.error("Error finding DeviceProductGroupLink", boe);
			 // The same wrapping rule as fetchByGroupAndDevice applies, so callers get a new
			 // BOException with the original as its cause.
			 throw new BOException("Error finding DeviceProductGroupLink", boe);
		}
		catch (RemoteException re)
		{
			 if ( log.isErrorEnabled() ) log.error("Error finding DeviceProductGroupLink", re);
			 throw re;
		}
	}

	/**
	 * @param deviceId
	 * @param productGroupCode
	 * @param productGroupCodeSearchType
	 * @param productGroupDescription
	 * @param productGroupDescriptionSearchType
	 * @param start
	 * @param blockSize
	 * @throws BOException
	 * @throws RemoteException
	 */
	public RecordBlock searchByDevice(PrimaryKey deviceId, String productGroupCode, int productGroupCodeSearchType, String productGroupDescription, int productGroupDescriptionSearchType, int start, int blockSize) throws BOException, RemoteException
	{
		RecordBlock records = null;
		
		try
		{
			IDeviceProductGroupLink DeviceProductGroupLink = DeviceProductGroupLinkHome.create();
			// This mirrors searchByProductGroup, but the device is fixed and the product group
			// code and description act as the filters.
			records = DeviceProductGroupLink.searchByDevice(deviceId, productGroupCode, productGroupCodeSearchType, productGroupDescription, productGroupDescriptionSearchType, start, blockSize);
			
			if (log.isDebugEnabled())
			{
				// Only the code filter and its search type appear in the summary line; the
				// description filter is not logged.
				log.debug("name: " + productGroupCode + " searchType: " + productGroupCodeSearchType + " records: " + records.getSize());
				Iterator iterator = records.getRecords().iterator();
				while(iterator.hasNext())
				{
					DeviceProductGroupLinkDTO dto = (DeviceProductGroupLinkDTO)iterator.next();
					log.debug("dto: " + dto);
				}
			}
			return records;
		}
		catch (BOException boe)
		{
			 if ( log.isErrorEnabled() ) log.error("Error finding DeviceProductGroupLink", boe);
			 throw new BOException("Error finding DeviceProductGroupLink", boe);
		}
		catch (RemoteException re)
		{
			 if ( log.isErrorEnabled() ) log.error("Error finding DeviceProductGroupLink", re);
			 throw re;
		}
	}
	
	/**
	 * This is a single-record lookup with no paging, and it follows the same wrap-or-pass-through
	 * exception rule as the searches.
	 */
	public DeviceProductGroupLinkDTO findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException
	{
		try
		{
			IDeviceProductGroupLink DeviceProductGroupLink = DeviceProductGroupLinkHome.create();
			// The cast expects the domain lookup to return a DeviceProductGroupLinkDTO, and the
			// result is returned as it is.
			DeviceProductGroupLinkDTO dto = (DeviceProductGroupLinkDTO)DeviceProductGroupLink.findByPrimaryKey(primaryKey);
			return dto;
		}
		catch (BOException boe)
		{
			 if ( log.isErrorEnabled() ) log.error("Error finding DeviceProductGroupLink", boe);
			 // The BOException is wrapped with this method's message, while the original stays
			 // available as the cause.
			 throw new BOException("Error finding DeviceProductGroupLink", boe);
		}
		catch (RemoteException re)
		{
			 if ( log.isErrorEnabled() ) log.error("Error finding DeviceProductGroupLink", re);
			 throw re;
		}
	}
}
