package com.cytelin.v21.star.maintenance.service.panels;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.panels.PanelGroupDTO;

import java.rmi.RemoteException;

/**
 * Remote maintenance contract for panel groups. save covers both create and update. The paged
 * methods take a start record and a record count and return a RecordBlock, and PanelGroupService
 * passes both straight to the domain object. find matches on name alone, findByPrimaryKey on the
 * key, and findByLocation pages the groups belonging to one location key.
 */
public interface IPanelGroupService
{
    /**
     * Creates/updates a PanelGroup
     *
     * @param dto The PanelGroupDTO which contains the data for the PanelGroup
     * @throws BOException
     * @throws RemoteException
     */
    void save(PanelGroupDTO dto) throws BOException, RemoteException;

    /**
     * Deletes a PanelGroup
     *
     * @param dto - The PanelGroupDTO which contains the data for the PanelGroup to be deleted
     * @throws BOException
     * @throws RemoteException
     */
    void delete(PanelGroupDTO dto) throws BOException, RemoteException;

    /**
     * Searches for a list of PanelGroups from the given search criteria is contained inside/begins with etc. specified by searchType
     *
     * @param name       The search term
     * @param searchType How the search term matches the result
     * @param startRec   The start record for first result to get (used in mass record paging)
     * @param numRecs    The number of records to get
     * @return A collection of PanelGroups found by the search
     * @throws BOException
     * @throws RemoteException
     */
    RecordBlock search(String name, int searchType, int startRec, int numRecs)
	throws BOException, RemoteException;
	
    /**
     * Finds PanelGroup object with specific name
     *
     * @param name The name of the PanelGroup do find for
     * @return The found PanelGroup
     * @throws BOException
     * @throws RemoteException
     */
    PanelGroupDTO find(String name)
	throws BOException, RemoteException;
	
    /**
     * Finds PanelGroup object with the primary key supplied
     *
     * @param primaryKey the primary key to find for
     * @return The found PanelGroup
     * @throws BOException
     * @throws RemoteException
     */
    PanelGroupDTO findByPrimaryKey(PrimaryKey primaryKey)
	throws BOException, RemoteException;
	
    /**
     * Finds PanelGroups at the supplied location
     * @param location The location object to find for
     * @param startRec the start record for paging
     * @param numRecs the number of records to retreive
     * @return A RecordBlock containing the PanelGroups found at the location specified
     * @throws BOException
     * @throws RemoteException
     */
    RecordBlock findByLocation(PrimaryKey location, int startRec, int numRecs)
	throws BOException, RemoteException;
}
