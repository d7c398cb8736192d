package com.cytelin.v21.star.domain.supplier;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.supplier.ISolPuopPriceDAO;
import com.cytelin.v21.star.persistence.supplier.SolPuopLinkDTO;
import com.cytelin.v21.star.persistence.supplier.SolPuopPriceDAOHome;
import com.cytelin.v21.star.persistence.supplier.SolPuopPriceDTO;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

/**
 * This class contains business logics for the SolPuopPrice
 *
 */
public class SolPuopPrice extends DataBusinessObject implements ISolPuopPrice
{
    /**
     * Holds no state of its own; each finder opens its own transaction and gets its own DAO.
     */
    public SolPuopPrice() throws BOException, RemoteException
    {
    }

    /**
     * A new DAO comes from the home on each call. The finders cast the result to ISolPuopPriceDAO,
     * so it must implement that interface.
     */
    protected IDbDAO getDAO() throws PersistenceConfigException
    {
        return SolPuopPriceDAOHome.create();
    }

    /**
     * Returns one block of prices for the given supplier, organisation unit, product and unit,
     * inside a transaction of its own. The finally block rolls back on every exit, and a rollback
     * failure is only logged.
     */
    public RecordBlock fetchBySupplierOrguProdAndUnom(PrimaryKey supplierId, PrimaryKey orguId, PrimaryKey prodId,
                                                      PrimaryKey unomId, int start, int blockSize)
        throws BOException, RemoteException
    {
        ITransactionContext transactionContext = null;
        RecordBlock recordBlock = null;

        try
        {
            // Start transaction context
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(getClass().getName());

            // Get an instance of the DAO
            ISolPuopPriceDAO dao = (ISolPuopPriceDAO) this.getDAO();

            recordBlock = dao.fetchBySupplierOrguProdAndUnom(transactionContext, supplierId,
                orguId, prodId, unomId, start, blockSize);

            transactionContext.commit();

            return recordBlock;

        }
        catch (PersistenceConfigException ce)
        {
            if (log.isErrorEnabled())
            {
                log.error("Could not get an instance of ISolPuopPriceDAO", ce);
            }
            throw new BOException("Could not get an instance of ISolPuopPriceDAO", ce);
        }
        catch (PersistenceException de)
        {
            if (log.isErrorEnabled())
            {
                log.error("Could not find SolPuopPrice data due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find SolPuopPrice data due to an error in the persistence layer", de);
        }
        finally
        {
            try
            {
                if (transactionContext != null)
                {
                    transactionContext.rollback();
                }
            }
            catch (PersistenceException pe2)
            {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
    }

    /**
     * Same shape as fetchBySupplierOrguProdAndUnom, keyed by organisation unit, company and
     * product. start and blockSize are passed straight to the DAO.
     */
    public RecordBlock fetchByOrguAndProd(PrimaryKey orguId, PrimaryKey companyId, PrimaryKey prodId,
                                          int start, int blockSize)
        throws BOException, RemoteException
    {
        ITransactionContext transactionContext = null;
        RecordBlock recordBlock = null;

        try
        {
            // Start transaction context
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(getClass().getName());

            // Get an instance of the DAO
            ISolPuopPriceDAO dao = (ISolPuopPriceDAO) this.getDAO();

            recordBlock = dao.fetchByOrguAndProd(transactionContext, orguId, companyId, prodId, start, blockSize);

            transactionContext.commit();

            return recordBlock;

        }
        catch (PersistenceConfigException ce)
        {
            if (log.isErrorEnabled())
            {
                log.error("Could not get an instance of ISolPuopPriceDAO", ce);
            }
            throw new BOException("Could not get an instance of ISolPuopPriceDAO", ce);
        }
        catch (PersistenceException de)
        {
            if (log.isErrorEnabled())
            {
                log.error("Could not find SolPuopPrice data due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find SolPuopPrice data due to an error in the persistence layer", de);
        }
        finally
        {
            try
            {
                if (transactionContext != null)
                {
                    transactionContext.rollback();
                }
            }
            catch (PersistenceException pe2)
            {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
    }

    /**
     * Returns a single price for the link at priceDate, or null when the DAO finds none.
     */
    public SolPuopPriceDTO fetchCurrentBySoplIdDate(PrimaryKey soplId, Date priceDate) throws BOException, RemoteException
    {
        ITransactionContext transactionContext = null;
        RecordBlock block = null;

        try
        {
            // Start transaction context
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(getClass().getName());

            // Get an instance of the DAO
            ISolPuopPriceDAO dao = SolPuopPriceDAOHome.create();
            // A start of 1 is the first record, because counting starts at 1 as in fetchBySoplId.
            block = dao.fetchCurrentBySoplIdDate(transactionContext, soplId, soplId, priceDate, 1, -1);

            // Commit transaction
            transactionContext.commit();
            SolPuopPriceDTO dto = null;
            // An empty block leaves the result null. Otherwise the first record in the
            // collection's iteration order is returned, so any ordering has to come from the DAO
            // query.
            if(block.getRecords().size() > 0)
                dto = (SolPuopPriceDTO) block.getRecords().toArray()[0];
            return dto;

        }
        catch (PersistenceConfigException ce)
        {
            if (log.isErrorEnabled())
            {
                log.error("Could not get an instance of ISolPuopPriceDAO", ce);
            }
            throw new BOException("Could not get an instance of ISolPuopPriceDAO", ce);
        }
        catch (PersistenceException de)
        {
            if (log.isErrorEnabled())
            {
                log.error("Could not find SolPuopPrice data due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find SolPuopPrice data due to an error in the persistence layer", de);
        }
        finally
        {
            try
            {
                if (transactionContext != null)
                {
                    transactionContext.rollback();
                }
            }
            catch (PersistenceException pe2)
            {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
    }

    /**
     * Fetches all records for the given SolPuopLink id
     * @param supplierUopLinkId The primary key of the SolPuopLink
     * @param start The record to start the recordblock from.  Start counting from 1
     * @param blockSize The amount of records that will be retrieved
     * @return RecordBlock containing the SolPuopPrice records for the given supplierUopLinkId
     * @throws BOException
     * @throws RemoteException
     */
    public RecordBlock fetchBySoplId(PrimaryKey supplierUopLinkId, int start, int blockSize)
        throws BOException, RemoteException
    {
        ITransactionContext transactionContext = null;
        RecordBlock recordBlock = null;

        try
        {
            // Start transaction context
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(getClass().getName());

            // Get an instance of the DAO
            ISolPuopPriceDAO dao = (ISolPuopPriceDAO) this.getDAO();

            recordBlock = dao.fetchBySoplId(transactionContext, supplierUopLinkId, start, blockSize);

            transactionContext.commit();

            return recordBlock;

        }
        catch (PersistenceConfigException ce)
        {
            if (log.isErrorEnabled())
            {
                log.error("Could not get an instance of ISolPuopPriceDAO", ce);
            }
            throw new BOException("Could not get an instance of ISolPuopPriceDAO", ce);
        }
        catch (PersistenceException de)
        {
            if (log.isErrorEnabled())
            {
                log.error("Could not find SolPuopPrice data due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find SolPuopPrice data due to an error in the persistence layer", de);
        }
        finally
        {
            try
            {
                if (transactionContext != null)
                {
                    transactionContext.rollback();
                }
            }
            catch (PersistenceException pe2)
            {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
    }

    /**
     * Gets the price of the SoplLink that is current now.
     *
     * @param solPuopLinkDTO the SolPuopLink whose prices are searched
     * @return the current price, or null if none is in range
     * @throws BOException
     * @throws RemoteException
     */
    public SolPuopPriceDTO getCurrentPrice(SolPuopLinkDTO solPuopLinkDTO) throws BOException, RemoteException
    {
        // Uses the current system time as the date the price must cover.
        return getCurrentPrice(solPuopLinkDTO, new Date());
    }

    /**
     * Gets the price of the SoplLink that is current at the given date.
     *
     * Of the prices in range, the one with the most recent effective date is returned.
     *
     * @param solPuopLinkDTO the SolPuopLink whose prices are searched
     * @param date the date at which the price should be current
     * @return SolPuopPriceDTO the price that is current according to the date value, or null if none is in range
     * @throws BOException
     * @throws RemoteException
     */
    public SolPuopPriceDTO getCurrentPrice(SolPuopLinkDTO solPuopLinkDTO, Date date) throws BOException, RemoteException
    {
        // solPuopLinkDTO must not be null, since its primary key is read unconditionally below.
        if (getLogger().isDebugEnabled())
        {
            getLogger().debug("Attempting to get price for SolPuopLinkPK = " + solPuopLinkDTO.getPrimaryKey());
        }
        
        // Get a Record block containing all of the prices for the SolPuopLink
        SolPuopPriceDTO currentSolPuopPriceDTO = null;
        // Loads every price for the link and filters them in memory; this is the same block
        // arguments as fetchBySoplId, starting at 1.
        RecordBlock rb = fetchBySoplId(solPuopLinkDTO.getPrimaryKey(), 1, -1);
        Collection c = rb.getRecords();

        if (getLogger().isDebugEnabled())
        {
            getLogger().debug("Number of price records in collection = " + c.size());
        }

        Iterator i = c.iterator();
        while (i.hasNext())
        {
            // The in-range check calls compareTo on both dateFrom and dateTo, so every price must
            // have both dates set.
            SolPuopPriceDTO solPuopPriceDTO = (SolPuopPriceDTO)i.next();

            if (getLogger().isDebugEnabled())
            {
                StringBuffer sb = new StringBuffer();
                sb.append("Found price:  ");
                sb.append("SolPuopPricePK=");
                sb.append(solPuopPriceDTO.getPrimaryKey());
                sb.append(", ");
                sb.append("Created=");
                sb.append(solPuopPriceDTO);
                sb.append(", ");
                sb.append("EffectiveFrom=");
                sb.append(solPuopPriceDTO.getDateFrom());
                sb.append(", ");
                sb.append("CostPrice=");
                sb.append(solPuopPriceDTO.getCostPrice());
                getLogger().debug(sb.toString());
            }
            // Check if the price is in range and that if there is already a price in range that we will get the more recent it
            if (solPuopPriceDTO.getDateFrom().compareTo(date) <= 0 &&
                solPuopPriceDTO.getDateTo().compareTo(date) >= 0)
            {
                // Both range bounds are inclusive. For example, with prices valid from day 1 to
                // day 100 and from day 40 to day 60, a date of day 50 matches both. The second
                // price wins because its dateFrom is later.
                if (currentSolPuopPriceDTO == null)
                {
                    getLogger().debug("Price is in range and the first one found");
                    currentSolPuopPriceDTO = solPuopPriceDTO;
                    continue;
                }

                // Check that this effective date is more recent than the last one found
                if (solPuopPriceDTO.getDateFrom().after(currentSolPuopPriceDTO.getDateFrom()))
                {
                    getLogger().debug("Price is in range and effective date is more recent than the previous one found");
                    currentSolPuopPriceDTO = solPuopPriceDTO;
                }
            }
        }


        // The result is null when no price covers the date, including when the link has no prices
        // at all.
        return currentSolPuopPriceDTO;
    }
}
