package com.cytelin.v21.star.maintenance.service.panels;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.panels.PanelDTO;

import java.rmi.RemoteException;

/**
 * Remote maintenance contract for panels. Panels sit in panel groups: findByPanelGroup pages the
 * panels of one group, findByPanelGroupAndName looks a name up within one group, and find looks a
 * name up with no group given. search matches its term in the way searchType selects. The values
 * of searchType are not defined here. Paged methods take the first record to return and how many
 * records to return.
 */
public interface IPanelService
{
    /**
     * Creates/updates a Panel
     *
     * @param dto The PanelDTO which contains the data for the Panel
     * @throws BOException
     * @throws RemoteException
     */
    void save(PanelDTO dto) throws BOException, RemoteException;

    /**
     * Deletes a Panel
     *
     * @param dto - The PanelDTO which contains the data for the Panel to be deleted
     * @throws BOException
     * @throws RemoteException
     */
    void delete(PanelDTO dto) throws BOException, RemoteException;

    /**
     * Searches for a list of Panels from the given search criteria is contained inside/begins with etc. specified by searchType
     *
     * @param name       The search term
     * @param searchType How the search term matches the result
     * @param startRec   The start record for first result to get (used in mass record paging)
     * @param numRecs    The number of records to get
     * @return A collection of Panels found by the search
     * @throws BOException
     * @throws RemoteException
     */
    RecordBlock search(String name, int searchType, int startRec, int numRecs) throws BOException, RemoteException;

    /**
     * Finds Panel object with specific name
     *
     * @param name The name of the Panel do find for
     * @return The found Panel
     * @throws BOException
     * @throws RemoteException
     */
    PanelDTO find(String name) throws BOException, RemoteException;

    /**
     * Finds Panel object with the primary key supplied
     *
     * @param primaryKey the primary key to find for
     * @return The found Panel
     * @throws BOException
     * @throws RemoteException
     */
    PanelDTO findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException;

    /**
     * Finds Panels in a given group
     * @param group The panel group pk to find for
     * @param startRec The first record to return
     * @param numRecs The number of records to return
     * @return A RecordBlock containing the Panels found
     * @throws BOException
     * @throws RemoteException
     */
    RecordBlock findByPanelGroup(PrimaryKey group, int startRec, int numRecs) throws BOException, RemoteException;
	
    /**
     * Finds Panel object with the group pk and name supplied
     * @param group The group to find for
     * @param name The name to find for
     * @return The found Panel
     * @throws BOException
     * @throws RemoteException
     */
    PanelDTO findByPanelGroupAndName(PrimaryKey group, String name)
	throws BOException, RemoteException;
}
