/*
 * Maintains device personalities, their link records to device types and, on deletion, the hot key
 * panel group attached to a personality. Each public method creates a fresh domain object through
 * DevicePersonalityHome or DevTypePersLinkHome, forwards its arguments and returns the result. Any
 * BOException or RemoteException is logged at error level before it is rethrown. The save and
 * delete methods rethrow the caught BOException itself, while the search and find methods wrap it
 * in a new BOException with a message and the original as cause. A RemoteException is always
 * rethrown as caught. Deletion reaches the panel group, panel and panel item services through
 * their own home factories.
 */
package com.cytelin.v21.star.maintenance.service.device;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.device.DevTypePersLinkHome;
import com.cytelin.v21.star.domain.device.DevicePersonalityHome;
import com.cytelin.v21.star.domain.device.IDevTypePersLink;
import com.cytelin.v21.star.domain.device.IDevicePersonality;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.panels.PanelGroupServiceHome;
import com.cytelin.v21.star.maintenance.service.panels.PanelItemServiceHome;
import com.cytelin.v21.star.maintenance.service.panels.PanelServiceHome;
import com.cytelin.v21.star.persistence.device.DevTypePersLinkDTO;
import com.cytelin.v21.star.persistence.device.DevicePersonalityDTO;
import com.cytelin.v21.star.persistence.panels.PanelDTO;
import com.cytelin.v21.star.persistence.panels.PanelGroupDTO;
import com.cytelin.v21.star.persistence.panels.PanelItemDTO;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Iterator;

public class DevicePersonalityService extends BusinessObject implements IDevicePersonalityService {
	protected DevicePersonalityService() throws BOException, RemoteException {
	}

	public void save(DevicePersonalityDTO dto) throws BOException, RemoteException {
		try {
			IDevicePersonality DevicePersonality = DevicePersonalityHome.create();
		
			DevicePersonality.save(dto);
			
		} catch (BOException boe) {
			if(log.isErrorEnabled()) {
				log.error("Error saving DevicePersonality", boe);
			}
			throw boe;
			
		} catch (RemoteException re) {
			if(log.isErrorEnabled()) {
				log.error("Error saving DevicePersonality", re);
			}
			throw re;
		}
	}

	/**
	 * Deletes in a fixed order: the device type link first, then the hot key panels, then the
	 * personality itself. Nothing is rolled back in this method, so if a later step throws, the
	 * steps already run are not reversed here. The error is logged and rethrown.
	 */
	public void delete(DevicePersonalityDTO dto, DevTypePersLinkDTO devTypePersLinkDTO) throws BOException, RemoteException {
		if(log.isDebugEnabled()) {
			log.debug("DevicePersonalityService.delete dto="+ dto);
		}
		
		try {
			IDevTypePersLink devTypePersLink = DevTypePersLinkHome.create();
			
			// The link DTO itself must not be null, because it is dereferenced here. A link DTO
			// whose primary key is null is skipped, and deletion goes on with the hot keys and the
			// personality.
			if (devTypePersLinkDTO.getPrimaryKey() != null) {
				devTypePersLink.delete(devTypePersLinkDTO);
			}

			// If the device personality has hot key panels, delete them as well.
			deleteHotKeys(dto);
		
			IDevicePersonality DevicePersonality = DevicePersonalityHome.create();
		
			DevicePersonality.delete(dto);
			
		} catch (BOException boe) {
			if(log.isErrorEnabled()) {
				log.error("Error deleting DevicePersonality", boe);
			}
			throw boe;
			
		} catch (RemoteException re) {
			if(log.isErrorEnabled()) {
				log.error("Error deleting DevicePersonality", re);
			}
			throw re;
		}
	}

	public RecordBlock searchByCode(String code, int codeSearchType, int startRecord, int blockSize) throws BOException, RemoteException {
		 RecordBlock collection = null;
		 
		 try {
			 IDevicePersonality devicePersonality = DevicePersonalityHome.create();
			 collection = devicePersonality.searchByCode(code, codeSearchType, startRecord, blockSize);
			 
			 if(log.isDebugEnabled()) {
			 	log.debug("code="+ code 
		 			+ " codeSearchType="+ codeSearchType 
		 			+ " collection="+ collection.getSize()
		 			);
		 	
			 	Iterator i = collection.getRecords().iterator();
			 	while(i.hasNext()) {
			 		// Debug-only listing. Each record is cast to DevicePersonalityDTO, so the
			 		// block must hold only that type when debug logging is on.
			 		DevicePersonalityDTO dto = (DevicePersonalityDTO) i.next();
			 	
				 	log.debug("dto="+ dto);
			 	}
			 }
		 	
			 return collection;
			 
		} catch (BOException boe) {
			if(log.isErrorEnabled()) {
				log.error("Error searching DevicePersonality", boe);
			}
			 // Unlike save and delete, a BOException from a search is wrapped, so callers get this
			 // message with the domain error as its cause.
			 throw new BOException("Error searching DevicePersonality", boe);
			
		} catch (RemoteException re) {
			if(log.isErrorEnabled()) {
				log.error("Error searching DevicePersonality", re);
			}
			throw re;
		}
	}
	
	public DevicePersonalityDTO findByCode(String code) throws BOException, RemoteException {
		try {
			IDevicePersonality devicePersonality = DevicePersonalityHome.create();
			DevicePersonalityDTO devicePersonalityDTO = devicePersonality.findByCode(code);
				
			return devicePersonalityDTO;
			
		} catch (BOException boe) {
			if(log.isErrorEnabled()) {
				log.error("Error finding DevicePersonality", boe);
			}
			 throw new BOException("Error finding DevicePersonality", boe);
			
		} catch (RemoteException re) {
			if(log.isErrorEnabled()) {
				log.error("Error finding DevicePersonality", re);
			}
			throw re;
		}
	}

	/**
	 * Same flow and error handling as searchByCode, but the name and its search type go to
	 * searchByCodeNameTypeVersion on the domain object.
	 */
	public RecordBlock searchByCodeNameTypeVersion(String name, int nameSearchType, int startRecord, int blockSize) throws BOException, RemoteException {
		 RecordBlock collection = null;
		 
		 try {
			 IDevicePersonality devicePersonality = DevicePersonalityHome.create();
			 collection = devicePersonality.searchByCodeNameTypeVersion(name, nameSearchType, startRecord, blockSize);
			 
			 if(log.isDebugEnabled()) {
			 	log.debug("name="+ name 
		 			+ " nameSearchType="+ nameSearchType 
		 			+ " collection="+ collection.getSize()
		 			);
		 	
			 	Iterator i = collection.getRecords().iterator();
			 	while(i.hasNext()) {
			 		DevicePersonalityDTO dto = (DevicePersonalityDTO) i.next();
			 	
				 	log.debug("dto="+ dto);
			 	}
			 }
		 	
			 return collection;
			 
		} catch (BOException boe) {
			if(log.isErrorEnabled()) {
				log.error("Error searching DevicePersonality", boe);
			}
			 throw new BOException("Error searching DevicePersonality", boe);
			
		} catch (RemoteException re) {
			if(log.isErrorEnabled()) {
				log.error("Error searching DevicePersonality", re);
			}
			throw re;
		}
	}
	
	public DevicePersonalityDTO findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException {
		 
		 try {
			 IDevicePersonality DevicePersonality = DevicePersonalityHome.create();
			 // The domain finder's result is cast to DevicePersonalityDTO before it is returned.
			 DevicePersonalityDTO devicePersonalityDTO = (DevicePersonalityDTO) DevicePersonality.findByPrimaryKey(primaryKey);
		 
			 return devicePersonalityDTO;
			 
		} catch (BOException boe) {
			if(log.isErrorEnabled()) {
				log.error("Error finding DevicePersonality", boe);
			}
			 throw new BOException("Error finding DevicePersonality", boe);
			
		} catch (RemoteException re) {
			if(log.isErrorEnabled()) {
				log.error("Error finding DevicePersonality", re);
			}
			throw re;
		}
	}

	/**
	 * Returns the first link record found for the given personality key, or null when the block is
	 * empty. For example, with three matching links, only the one the iterator yields first is
	 * returned and the other two are ignored.
	 */
	public DevTypePersLinkDTO fetchDeviceType(SimplePrimaryKey devicePersonalityPrimaryKey) throws BOException, RemoteException {
		try {
			IDevTypePersLink devTypePersLink = DevTypePersLinkHome.create();

			RecordBlock devTypes = devTypePersLink.searchByDevicePersonalityKey(devicePersonalityPrimaryKey, 1, 10);

			if (devTypes.getSize() == 0) {
				return null;
			} else {
				Iterator iterator = devTypes.getRecords().iterator();
				if (iterator.hasNext()) {
					DevTypePersLinkDTO devTypePersLinkDTO = (DevTypePersLinkDTO) iterator.next();

					return devTypePersLinkDTO;
				}
				else {
					// Reached only if the block reports a nonzero size but its record collection
					// yields nothing.
					return null;
				}
			}
		} catch (BOException boe) {
			if (log.isErrorEnabled()) {
				log.error("Error finding DevTypePersLink", boe);
			}
			throw new BOException("Error finding DevTypePersLink", boe);

		} catch (RemoteException re) {
			if (log.isErrorEnabled()) {
				log.error("Error finding DevTypePersLink", re);
			}
			throw re;
		}
	}

	/**
	 * Saves a single device type link. Like save, it logs and rethrows the original exception
	 * rather than wrapping it.
	 */
	public void saveDeviceType(DevTypePersLinkDTO dto) throws BOException, RemoteException {
		try {
			IDevTypePersLink DevTypePersLink = DevTypePersLinkHome.create();
		
			DevTypePersLink.save(dto);
			
		} catch (BOException boe) {
			if(log.isErrorEnabled()) {
				log.error("Error saving DevTypePersLink", boe);
			}
			throw boe;
			
		} catch (RemoteException re) {
			if(log.isErrorEnabled()) {
				log.error("Error saving DevTypePersLink", re);
			}
			throw re;
		}
	}

	/**
	 * Removes the hot key panel tree bottom-up: every item of the group's first panel, then that
	 * panel, then the group. It does nothing when the personality has no hot key group key or when
	 * no group is found for that key. Panels after the first in the group are not visited.
	 */
	private void deleteHotKeys(final DevicePersonalityDTO devicePersonalityDTO)
			throws BOException, RemoteException {
		
		if (devicePersonalityDTO.getHotKeyPanelGroup() != null) {
			PanelGroupDTO panelGroupDTO = PanelGroupServiceHome.create().findByPrimaryKey(devicePersonalityDTO.getHotKeyPanelGroup());

			PanelDTO panelDTO = null;
			if (panelGroupDTO != null) {
				RecordBlock panels = PanelServiceHome.create().findByPanelGroup(panelGroupDTO.getPrimaryKey(), 1, -1);
				Collection panelCollection = panels.getRecords();
				Iterator iterator = panelCollection.iterator();
				// Only the first panel the iterator yields is taken. panelDTO stays null when the
				// group has no panels.
				if (iterator.hasNext()) {
					panelDTO = (PanelDTO) iterator.next();
				}

				if (panelDTO != null) {
					RecordBlock panelItems = PanelItemServiceHome.create().findByPanel(panelDTO.getPrimaryKey(), 1, -1);

					Collection panelItemCollection = panelItems.getRecords();
					if (panelItemCollection.size() != 0) {
						iterator = panelItemCollection.iterator();
						while (iterator.hasNext()) {
							PanelItemDTO panelItemDTO = (PanelItemDTO) iterator.next();
							PanelItemServiceHome.create().delete(panelItemDTO);
						}
					}

					PanelServiceHome.create().delete(panelDTO);
				}

				// The group is deleted even when it held no panel.
				PanelGroupServiceHome.create().delete(panelGroupDTO);
			}
		}
	}

	/**
	 * Looks up the link by personality code and device type name. A BOException is wrapped as in
	 * the other finders.
	 */
	public DevTypePersLinkDTO findByCodeDeviceType(String code, String deviceTypeName) throws BOException, RemoteException {
		try {
			IDevTypePersLink devTypePersLink = DevTypePersLinkHome.create();
			DevTypePersLinkDTO devDevTypePersLinkDTO = devTypePersLink.findByCodeDeviceType(code, deviceTypeName);

			return devDevTypePersLinkDTO;

		} catch (BOException boe) {
			if (log.isErrorEnabled()) {
				log.error("Error finding DevTypePersLink", boe);
			}
			throw new BOException("Error finding DevTypePersLink", boe);

		} catch (RemoteException re) {
			if (log.isErrorEnabled()) {
				log.error("Error finding DevTypePersLink", re);
			}
			throw re;
		}
	}
}
