package com.cytelin.v21.star.maintenance.service.panels;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.panels.IPanelGroup;
import com.cytelin.v21.star.domain.panels.PanelGroupHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.panels.PanelGroupDTO;

import java.rmi.RemoteException;
import java.util.Iterator;

/**
 * Each method creates a new IPanelGroup through PanelGroupHome and delegates to it. This class
 * holds no fields of its own. Failures are logged at error level, then passed on.
 */
public class PanelGroupService extends BusinessObject implements IPanelGroupService
{
    /**
     * Default constructor
     *
     * @throws BOException
     * @throws RemoteException
     */
    public PanelGroupService() throws BOException, RemoteException
    {
    }

    /**
     * Creates/updates a PanelGroup
     *
     * @param dto The PanelGroupDTO which contains the data for the PanelGroup
     * @throws BOException
     * @throws RemoteException
     */
    public void save(PanelGroupDTO dto) throws BOException, RemoteException
    {
        try
        {
            IPanelGroup panelGroup = PanelGroupHome.create();
            panelGroup.save(dto);
        }
        catch (BOException boe)
        {
            if (log.isErrorEnabled())
			{
                log.error("Error saving PanelGroup", boe);
            }

            // save rethrows BOException unchanged; the search and find methods wrap theirs
            // instead.
            throw boe;
        }
        catch (RemoteException re)
        {
            if (log.isErrorEnabled())
			{
                log.error("Error saving PanelGroup", re);
            }

            throw re;
        }
    }

    /**
     * Deletes a PanelGroup
     *
     * @param dto - The PanelGroupDTO which contains the data for the PanelGroup to be deleted
     * @throws BOException
     * @throws RemoteException
     */
    public void delete(PanelGroupDTO dto) throws BOException, RemoteException
    {
        // Guarded so the dto's toString is only built when debug logging is on.
        if (log.isDebugEnabled())
		{
            log.debug("dto=" + dto);
        }

        try
        {
            IPanelGroup panelGroup = PanelGroupHome.create();
            panelGroup.delete(dto);
        }
        catch (BOException boe)
        {
            if (log.isErrorEnabled())
			{
                log.error("Error saving PanelGroup", boe);
            }

            throw boe;
        }
        catch (RemoteException re)
        {
            if (log.isErrorEnabled())
			{
                log.error("Error saving PanelGroup", re);
            }

            throw re;
        }
    }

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
    public RecordBlock search(String name, int searchType, int startRec, int numRecs) throws BOException, RemoteException
    {
        RecordBlock collection = null;

        try
        {
            IPanelGroup panelGroup = PanelGroupHome.create();
            // An empty name is not turned into a list-all call here. name and searchType go to
            // searchByName as given, and a null name is not rejected in this method.
            collection = panelGroup.searchByName(name, searchType, startRec, numRecs);

            // The records are walked only under debug, so the normal path does not iterate them.
            // Each record is cast to PanelGroupDTO, so a record of any other type would throw
            // ClassCastException here, and neither catch block handles that.
            if (log.isDebugEnabled())
			{
                log.debug("name: " + name + " searchType: " + searchType + " collection: " + collection.getSize());
                Iterator i = collection.getRecords().iterator();

                while (i.hasNext())
				{
                    PanelGroupDTO dto = (PanelGroupDTO)i.next();
                    log.debug("dto: " + dto);
                }
            }

            return collection;
        }
        catch (BOException boe)
        {
            if (log.isErrorEnabled())
			{
                log.error("Error searching PanelGroup", boe);
            }

            // The new BOException keeps the original as its cause. Callers catching it see this
            // message first.
            throw new BOException("Error searching PanelGroup", boe);
        }
        catch (RemoteException re)
        {
            if (log.isErrorEnabled())
			{
                log.error("Error searching PanelGroup", re);
            }

            // RemoteException is never wrapped, so callers can still tell remoting failures from
            // business ones.
            throw re;
        }
    }

    /**
     * Finds PanelGroup object with specific name
     *
     * @param name The name of the PanelGroup do find for
     * @return The found PanelGroup
     * @throws BOException
     * @throws RemoteException
     */
    public PanelGroupDTO find(String name) throws BOException, RemoteException
    {
        try
        {
            IPanelGroup panelGroup = PanelGroupHome.create();
            // Delegates to findByName. What comes back for an unknown name is decided by the
            // domain object.
            PanelGroupDTO panelGroupDTO = panelGroup.findByName(name);
            return panelGroupDTO;
        }
        catch (BOException boe)
        {
            if (log.isErrorEnabled())
			{
                log.error("Error finding PanelGroup", boe);
            }

            throw new BOException("Error finding PanelGroup", boe);
        }
        catch (RemoteException re)
        {
            if (log.isErrorEnabled())
			{
                log.error("Error finding PanelGroup", re);
            }

            throw re;
        }
    }

    /**
     * Finds PanelGroup object with the primary key supplied
     *
     * @param primaryKey the primary key to find for
     * @return The found PanelGroup
     * @throws BOException
     * @throws RemoteException
     */
    public PanelGroupDTO findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException
    {
        try
        {
            IPanelGroup panelGroup = PanelGroupHome.create();
            // The lookup result is cast. A result that is not a PanelGroupDTO throws
            // ClassCastException, which is not caught here.
            PanelGroupDTO panelGroupDTO = (PanelGroupDTO)panelGroup.findByPrimaryKey(primaryKey);
            return panelGroupDTO;
        }
        catch (BOException boe)
        {
            if (log.isErrorEnabled())
			{
                log.error("Error finding PanelGroup", boe);
            }

            throw new BOException("Error finding PanelGroup", boe);
        }
        catch (RemoteException re)
        {
            if (log.isErrorEnabled())
			{
                log.error("Error finding PanelGroup", re);
            }

            throw re;
        }
    }

    /**
     * Finds PanelGroups by location
     *
     * @param location The location pk to find for
     * @param startRec the first record to return from collection
     * @param numRecs  the number of records to return from collection
     * @return A RecordBlock containing the PanelGroups found
     * @throws BOException
     * @throws RemoteException
     */
    public RecordBlock findByLocation(PrimaryKey location, int startRec, int numRecs) throws BOException,
                                                                                       RemoteException
    {
        RecordBlock collection = null;

        try
        {
            IPanelGroup panelGroup = PanelGroupHome.create();
            // location, startRec and numRecs pass through unchecked. Any range rules belong to the
            // domain object.
            collection = panelGroup.findByLocation(location, startRec, numRecs);

            if (log.isDebugEnabled())
			{
                log.debug("location: " + location + " collection: " + collection.getSize());
                Iterator i = collection.getRecords().iterator();

                while (i.hasNext())
				{
                    PanelGroupDTO dto = (PanelGroupDTO)i.next();
                    log.debug("dto: " + dto);
                }
            }

            return collection;
        }
        catch (BOException boe)
        {
            if (log.isErrorEnabled())
			{
                log.error("Error searching PanelGroup", boe);
            }

            // Uses the same message as search; the stack trace shows which method failed.
            throw new BOException("Error searching PanelGroup", boe);
        }
        catch (RemoteException re)
        {
            if (log.isErrorEnabled())
			{
                log.error("Error searching PanelGroup", re);
            }

            throw re;
        }
    }
}
