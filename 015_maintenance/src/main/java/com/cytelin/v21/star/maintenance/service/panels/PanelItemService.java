package com.cytelin.v21.star.maintenance.service.panels;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.panels.IPanelItem;
import com.cytelin.v21.star.domain.panels.PanelItemHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.panels.PanelItemDTO;

import java.rmi.RemoteException;
import java.util.Iterator;

/**
 * Each method creates a new IPanelItem through PanelItemHome and delegates to it. Errors are
 * logged without an isErrorEnabled check, so the call is always made and the logger's level
 * decides what is written.
 */
public class PanelItemService extends BusinessObject implements IPanelItemService
{
    /**
     * Default constructor
     *
     * @throws BOException
     * @throws RemoteException
     */
    public PanelItemService() throws BOException, RemoteException
    {
    }

    /**
     * Creates/updates a PanelItem
     *
     * @param dto The PanelItemDTO which contains the data for the PanelItem
     * @throws BOException
     * @throws RemoteException
     */
    public void save(PanelItemDTO dto) throws BOException, RemoteException
    {
        try
        {
            IPanelItem panelItem = PanelItemHome.create();
            panelItem.save(dto);
        }
        catch (BOException boe)
        {
            log.error("Error saving PanelItem", boe);
            // save and delete rethrow BOException unchanged. All find methods wrap it in a new
            // BOException with the original as its cause.
            throw boe;
        }
        catch (RemoteException re)
        {
            log.error("Error saving PanelItem", re);
            throw re;
        }
    }

    /**
     * Deletes a PanelItem
     *
     * @param dto - The PanelItemDTO which contains the data for the PanelItem to be deleted
     * @throws BOException
     * @throws RemoteException
     */
    public void delete(PanelItemDTO dto) throws BOException, RemoteException
    {
        if (log.isDebugEnabled())
		{
            // The dto's toString is only evaluated when debug logging is on.
            log.debug("dto=" + dto);
        }

        try
        {
            IPanelItem panelItem = PanelItemHome.create();
            panelItem.delete(dto);
        }
        catch (BOException boe)
        {
            log.error("Error saving PanelItem", boe);
            throw boe;
        }
        catch (RemoteException re)
        {
            log.error("Error saving PanelItem", re);
            throw re;
        }
    }

    /**
     * Finds PanelItem object with the primary key supplied
     *
     * @param primaryKey the primary key to find for
     * @return The found PanelItem
     * @throws BOException
     * @throws RemoteException
     */
    public PanelItemDTO findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException
    {
        try
        {
            IPanelItem panelItem = PanelItemHome.create();
            // The cast assumes the domain returns a PanelItemDTO. Any other type throws
            // ClassCastException, which neither catch block handles.
            PanelItemDTO panelItemDTO = (PanelItemDTO)panelItem.findByPrimaryKey(primaryKey);
            return panelItemDTO;
        }
        catch (BOException boe)
        {
            log.error("Error finding PanelItem", boe);
            throw new BOException("Error finding PanelItem", boe);
        }
        catch (RemoteException re)
        {
            log.error("Error finding PanelItem", re);
            throw re;
        }
    }

    /**
     * Finds PanelItems from the Panel supplied
     *
     * @param panel    The panel pk to find for
     * @param startRec The first record to return
     * @param numRecs  The number of records to return
     * @return A RecordBlock of PanelItems found
     * @throws BOException
     * @throws RemoteException
     */
    public RecordBlock findByPanel(PrimaryKey panel, int startRec, int numRecs) throws BOException, RemoteException
    {
        RecordBlock collection = null;

        try
        {
            IPanelItem panelItem = PanelItemHome.create();
            // panel, startRec and numRecs go to the domain unchanged. This method adds no range or
            // null checks.
            collection = panelItem.findByPanel(panel, startRec, numRecs);

            // Only with debug on, getSize is read and every record is cast to PanelItemDTO. This
            // path relies on the domain returning a non-null block of PanelItemDTOs.
            if (log.isDebugEnabled())
			{
                log.debug("panel: " + panel + " collection: " + collection.getSize());
                Iterator i = collection.getRecords().iterator();

                while (i.hasNext())
				{
                    PanelItemDTO dto = (PanelItemDTO)i.next();
                    log.debug("dto: " + dto);
                }
            }

            return collection;
        }
        catch (BOException boe)
        {
            log.error("Error searching PanelItem", boe);
            // Wrapping keeps the original BOException as its cause. RemoteException below is
            // passed on as is, so remoting failures stay distinguishable.
            throw new BOException("Error searching PanelItem", boe);
        }
        catch (RemoteException re)
        {
            log.error("Error searching PanelItem", re);
            throw re;
        }
    }

    /**
	 * Method searches for PanelItems by the specified event data.
     *
	 * @param eventData
	 *            The event data to find for
	 * @param startRecord The first record to return
	 * @param numRecs The number of records to return
	 * @return RecordBlock A RecordBlock containing the PanelItems
     * @throws RemoteException if an error occurs during remoting process.
     * @throws BOException if an error occurs during attempting to perform business operation(s).
     */
	public RecordBlock findByEventData(String eventData, int startRecord, int numRecs) throws BOException,
			RemoteException {
        RecordBlock collection = null;

        try
        {
			IPanelItem panelItem = PanelItemHome.create();
			// eventData is passed as given; the matching rules belong to the domain object.
			collection = panelItem.findByEventData(eventData, startRecord, numRecs);

            if (log.isDebugEnabled())
			{
				// Same debug walk as findByPanel, casting each record to PanelItemDTO.
				log.debug("panel eventData: " + eventData + " collection: " + collection.getSize());
                Iterator i = collection.getRecords().iterator();

                while (i.hasNext())
				{
                    PanelItemDTO dto = (PanelItemDTO)i.next();
                    log.debug("dto: " + dto);
                }
            }

            return collection;
        }
        catch (BOException boe)
        {
            log.error("Error searching PanelItem", boe);
            throw new BOException("Error searching PanelItem", boe);
        }
        catch (RemoteException re)
        {
            log.error("Error searching PanelItem", re);
            throw re;
        }
    }

    /**
     * Method searches for PanelItems nested in a given PanelGroup.
     *
     * @param group The PanelGroup primary key to find for
     * @param startRec The first record to return
     * @param numRecs The number of records to return
     * @return RecordBlock A RecordBlock containing the PanelItems
     * @throws RemoteException if an error occurs during remoting process.
     * @throws BOException if an error occurs during attempting to perform business operation(s).
     */
    public RecordBlock findByPanelGroup(PrimaryKey group, int startRec, int numRecs)
		throws BOException, RemoteException
	{
        RecordBlock collection = null;

        try
        {
            IPanelItem panelItem = PanelItemHome.create();
            // The group key goes to the domain's own findByPanelGroup, and startRec and numRecs
            // page its result.
            collection = panelItem.findByPanelGroup(group, startRec, numRecs);

            if (log.isDebugEnabled())
			{
                log.debug("group: " + group + " collection: " + collection.getSize());
                Iterator i = collection.getRecords().iterator();

                while (i.hasNext())
				{
                    PanelItemDTO dto = (PanelItemDTO)i.next();
                    log.debug("dto: " + dto);
                }
            }

            return collection;
        }
        catch (BOException boe)
        {
            log.error("Error searching PanelItem", boe);
            throw new BOException("Error searching PanelItem", boe);
        }
        catch (RemoteException re)
        {
            log.error("Error searching PanelItem", re);
            throw re;
        }
    }

    /**
     * Method performs search for an unique Panel Item in a Panel by specified coordinates.
     *
     * @param panel primary key of Panel to be used.
     * @param col column number of PanelItem to be retrieved.
     * @param row row number of PanelItem to be retrieved.
     * @return PanelItemDTO founded.
     * @throws BOException if an error occurs during BusinessObject operations.
     * @throws RemoteException if an error occurs during remoting process.
     */
    public PanelItemDTO findByPanelCoords(PrimaryKey panel, int col, int row)
		throws BOException, RemoteException
	{
        try
        {
            IPanelItem panelItem = PanelItemHome.create();
            // The interface describes the item at a column and row as unique within its panel, so
            // a single DTO is returned, not a block.
            PanelItemDTO panelItemDTO = panelItem.findByPanelCoords(panel, col, row);
            return panelItemDTO;
        }
        catch (BOException boe)
        {
            log.error("Error finding PanelItem", boe);
            // Same message as findByPrimaryKey; the stack trace tells the two apart.
            throw new BOException("Error finding PanelItem", boe);
        }
        catch (RemoteException re)
        {
            log.error("Error finding PanelItem", re);
            throw re;
        }
    }
}
