package com.cytelin.v21.star.maintenance.service.panels;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.panels.IPanel;
import com.cytelin.v21.star.domain.panels.PanelHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.panels.PanelDTO;

import java.rmi.RemoteException;
import java.util.Iterator;

/**
 * Every method obtains a fresh IPanel from PanelHome and keeps nothing in fields, so calls share
 * no domain state.
 */
public class PanelService extends BusinessObject implements IPanelService {

//  Constructor
	public PanelService() throws BOException, RemoteException { 
		super();
	}
	
	/**
	 * Saves the given panel
	 * @param panelDTO DTO to save
	 * @throws BOException
	 * @throws RemoteException
	 */
	public void save(final PanelDTO panelDTO) throws BOException, RemoteException {
		// Both exception types are logged and rethrown as the same instances, so callers see the
		// original type and stack.
		try {
			IPanel panel = PanelHome.create();
			panel.save(panelDTO);
		} catch(BOException boe)  {
			if (log.isErrorEnabled())
				log.error("Error saving Panel", boe);
			throw boe;
		} catch(RemoteException re)  {
			if (log.isErrorEnabled())
				log.error("Error saving Panel", re);
			throw re;
		}
	}

	/**
	 * Deletes the given panel
	 * @param panelDTO DTO to delete
	 * @throws BOException
	 * @throws RemoteException
	 */
	public void delete(final PanelDTO panelDTO) throws BOException, RemoteException {
		if(log.isDebugEnabled())
			log.debug("dto=" + panelDTO);
		// As in save, both exception types are rethrown unchanged after logging.
		try {
			IPanel panel = PanelHome.create();
			panel.delete(panelDTO);
		} catch (BOException boe) {
			if (log.isErrorEnabled())
				log.error("Error saving Panel" , boe);
			throw boe;
		} catch (RemoteException re) {
			if (log.isErrorEnabled())
				log.error("Error saving Panel" , re);
			throw re;
		}
	}


	/**
	 * Searches Panels for a match on name.  The search type determines
	 * how the name is matched.   
	 * @param panelName String to search on.
	 * @param nameSearchType Type of name search
	 * @param startRecord Starting record (used for paging)
	 * @param blockSize Number of records to return
	 * @return RecordBlock 
	 * @throws BOException
	 * @throws RemoteException
	 */
	public RecordBlock search(final String panelName,final int nameSearchType,int startRecord,int blockSize) throws BOException, RemoteException {
		RecordBlock collection = null;
		try {
			IPanel Panel = PanelHome.create();
			collection = Panel.searchByName(panelName,nameSearchType,
	                                         startRecord,blockSize);
			// The records are walked only when debug logging is on, so normal searches skip this
			// loop.
			if(log.isDebugEnabled()) {
				log.debug("name: " + panelName + " searchType: " + nameSearchType + " collection: " + collection.getSize() );
				for (Iterator i = collection.getRecords().iterator(); i.hasNext();) {
					PanelDTO dto = (PanelDTO) i.next();
	                log.debug("dto: " + dto);
				}
			}
			
		} catch (BOException boe) {
			if (log.isErrorEnabled())
				log.error("Error searching Panel" , boe);
			// Unlike save and delete, a BOException here is wrapped in a new one, so callers find
			// the original as its cause. RemoteException still passes through unchanged.
			throw new BOException("Error searching Panel", boe);
		} catch (RemoteException re) {
			if (log.isErrorEnabled())
				log.error("Error searching Panel" , re);
			throw re;		
		}
		
		return collection;
	}	
	
	/**
	 * Finds a single panel DTO based on the name.
	 * @param name Name to search for
	 * @return Panel DTO
	 * @throws BOException
	 * @throws RemoteException
	 */
    public PanelDTO find(final String name) throws BOException, RemoteException {
        // This null is never returned. Either the lookup result replaces it or an exception leaves
        // the method.
        PanelDTO panelDTO = null;
        try {
            IPanel panel = PanelHome.create();
            panelDTO = panel.findByName(name);
        } catch(BOException boe) {
            if (log.isErrorEnabled())
                log.error("Error finding Panel" , boe);
            throw new BOException("Error finding Panel", boe);
        } catch(RemoteException re) {
            if (log.isErrorEnabled())
                log.error("Error finding Panel" , re);

            throw re;
        }

        return panelDTO;
    }	
	
	/**
	 * Returns the Panel DTO based on a PK
	 * @param primaryKey PK to retrieve the panel by
	 * @return Panel DTO
	 * @throws BOException
	 * @throws RemoteException
	 */
	public PanelDTO findByPrimaryKey(final PrimaryKey primaryKey) throws BOException, RemoteException {
		PanelDTO PanelDTO = null;
		try {
			IPanel panel = PanelHome.create();
			// The cast throws ClassCastException if the record is not a PanelDTO, and neither
			// catch block handles that.
			PanelDTO = (PanelDTO) panel.findByPrimaryKey(primaryKey);
		} catch (BOException boe) {
			if (log.isErrorEnabled())
				log.error("Error finding Panel" , boe);
			throw new BOException("Error finding Panel", boe);
		} catch (RemoteException re) {
			if (log.isErrorEnabled())
				log.error("Error finding Panel" , re);
			throw re;		
		}
		
		return PanelDTO;	
	}
	
    /**
     * Paging values go straight to the domain object. This layer checks no range and gives no
     * default for a zero or negative block size.
     */
    public RecordBlock findByPanelGroup(final PrimaryKey group, 
                                        final int startRecord,
                                        final int blockSize) throws BOException, RemoteException {
        RecordBlock collection = null;
        try {
            IPanel Panel = PanelHome.create();
            collection = Panel.findByPanelGroup(group,
                                                startRecord,blockSize);
            if(log.isDebugEnabled()) {
                log.debug("group: " + group + " collection: " + collection.getSize() );
                for (Iterator i = collection.getRecords().iterator(); i.hasNext();) {
                    PanelDTO dto = (PanelDTO) i.next();
                    log.debug("dto: " + dto);
                }
            }
            
        } catch (BOException boe) {
            if (log.isErrorEnabled())
                log.error("Error searching Panel" , boe);
            // As in search, a BOException is wrapped and RemoteException is rethrown as is.
            throw new BOException("Error searching Panel", boe);
        } catch (RemoteException re) {
            if (log.isErrorEnabled())
                log.error("Error searching Panel" , re);
            throw re;       
        }
        
        return collection;
    }   
	
	/**
	 * Find a panel for the panelgroup and name
	 * @param group PK of the panel group
	 * @param name Name of the panel
	 * @return Panel DTO
	 * @throws BOException
	 * @throws RemoteException
	 */
    public PanelDTO findByPanelGroupAndName(final PrimaryKey group,final String name) throws BOException, RemoteException {
        
        PanelDTO PanelDTO = null;
        try {
            IPanel panel = PanelHome.create();
            PanelDTO = panel.findByPanelGroupAndName(group,name);
        } catch (BOException boe) {
            if (log.isErrorEnabled())
                log.error("Error finding Panel" , boe);
            throw new BOException("Error finding Panel", boe);
        } catch (RemoteException re) {
            if (log.isErrorEnabled())
                log.error("Error finding Panel" , re);
            throw re;		
        }
        
        return PanelDTO;	
    }
	
	
}
