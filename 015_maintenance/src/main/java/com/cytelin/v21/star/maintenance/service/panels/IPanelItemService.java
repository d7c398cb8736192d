package com.cytelin.v21.star.maintenance.service.panels;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.panels.PanelItemDTO;

import java.rmi.RemoteException;

/**
 * Remote maintenance contract for panel items. An item can be reached five ways: by its own key,
 * by the panel holding it, by the panel group above that panel, by its column and row within a
 * panel, or by its event data. Only the key and coordinate lookups return a single PanelItemDTO;
 * the rest return a page chosen by a start record and a record count. PanelItemService wraps
 * BOExceptions from the finds but rethrows those from save and delete unchanged.
 */
public interface IPanelItemService
{
    /**
     * Creates/updates a PanelItem
     *
     * @param dto The PanelItemDTO which contains the data for the PanelItem
     * @throws BOException
     * @throws RemoteException
     */
    void save(PanelItemDTO dto) throws BOException, RemoteException;

    /**
     * Deletes a PanelItem
     *
     * @param dto - The PanelItemDTO which contains the data for the PanelItem to be deleted
     * @throws BOException
     * @throws RemoteException
     */
    void delete(PanelItemDTO dto) throws BOException, RemoteException;

    /**
     * Finds PanelItem object with the primary key supplied
     *
     * @param primaryKey the primary key to find for
     * @return The found PanelItem
     * @throws BOException
     * @throws RemoteException
     */
    PanelItemDTO findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException;

    /**
     * Finds PanelItems in a given Panel
     * @param panel The Panel pk to find for
     * @param startRec The first record to return
     * @param numRecs The number of records to return
     * @return A RecordBlock containing the PanelItems
     * @throws BOException
     * @throws RemoteException
     */
    RecordBlock findByPanel(PrimaryKey panel, int startRec, int numRecs) throws BOException, RemoteException;

    /**
     * Method searches for PanelItems nested in a given PanelGroup
     * @param group The PanelGroup primary key to find for
     * @param startRec The first record to return
     * @param numRecs The number of records to return
     * @return A RecordBlock containing the PanelItems
     * @throws BOException
     * @throws RemoteException
     */
    RecordBlock findByPanelGroup(PrimaryKey group, int startRec, int numRecs) throws BOException, RemoteException;

    /**
     * Method performs search for an unique Panel Item in a Panel by specified coordinates.
     * @param panel primary key of Panel to be used.
     * @param col column number of PanelItem to be retrieved.
     * @param row row number of PanelItem to be retrieved.
     * @return PanelItemDTO founded.
     * @throws BOException if an error occurs during BusinessObject operations.
     * @throws RemoteException if an error occurs during remoting process.
     */
    PanelItemDTO findByPanelCoords(PrimaryKey panel, int col, int row) throws BOException, RemoteException;

    /**
     * Method performs search for Panel Items in a Panel by specified event data.
     * @param eventData String to be used as search cretaria
     * @param startRecord first record of the complite collection to be retrieved.
     * @param numRecs number of records this collection should contain.
     * @return RecordBlock collection of founded PanelItems.
     * @throws BOException if an error occurs during BusinessObject operations.
     * @throws RemoteException if an error occurs during remoting process.
     */
    RecordBlock findByEventData(String eventData, int startRecord, int numRecs) throws BOException, RemoteException;
}
