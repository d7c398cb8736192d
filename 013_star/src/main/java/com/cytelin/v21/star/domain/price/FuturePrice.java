/*
 * Business object for future prices that creates, updates, deletes and looks up FuturePriceDTO
 * records through IFuturePriceDAO. Create, update and delete each come in two forms. The
 * one-argument form opens a context from TransactionContextHome, calls the DAO, commits, and then
 * rolls back in finally. The form taking a context only calls the DAO and leaves begin, commit and
 * rollback to the caller. The one-argument create delegates to the transactional create, while
 * update and delete repeat the DAO call themselves. In the public methods, persistence and
 * configuration failures are logged with the inherited log and surface as BOException.
 */
package com.cytelin.v21.star.domain.price;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.price.FuturePriceDAOHome;
import com.cytelin.v21.star.persistence.price.FuturePriceDTO;
import com.cytelin.v21.star.persistence.price.IFuturePriceDAO;

import java.rmi.RemoteException;

/**
 * Implementation of FuturePrice.
 */
public final class FuturePrice extends DataBusinessObject implements IFuturePrice
{
    /**
     * Constructor.
     */
    protected FuturePrice() throws BOException, RemoteException
    {
    }

    /**
     * The methods below call FuturePriceDAOHome.create() themselves rather than going through this
     * method, so both paths get their DAO from the same home.
     */
    protected IDbDAO getDAO() throws PersistenceConfigException
    {
        return FuturePriceDAOHome.create();
    }

    public FuturePriceDTO create(FuturePriceDTO futurePriceDTO) throws BOException
    {
        log.debug("In create(futurePriceDTO)");
        ITransactionContext tx = null;
        // Returned only when no exception escaped, so null comes back only if the transactional
        // create itself returned null.
        FuturePriceDTO dto = null;
        try
        {
            tx = TransactionContextHome.create(this);
            tx.begin(this.getClass().getName());
            // Delegates to the transactional overload with the context just begun, so the DAO
            // insert joins this transaction and is committed on the next line.
            dto = this.create(tx, futurePriceDTO);
            tx.commit();
        }
        catch (BOException boe)
        {
            // The inner create already converts its DAO and configuration failures, so they arrive
            // here as BOException and are logged a second time before being rethrown unchanged.
            log.error("Error persisting FuturePriceDTO", boe);
            throw boe;
        }
        catch (PersistenceConfigException ce)
        {
            // Reached only for a configuration failure raised outside the inner create, which
            // converts its own.
            log.error("Could not get an instance of IFuturePriceDAO");
            throw new BOException("Could not get an instance of IFuturePriceDAO", ce);
        }
        catch (PersistenceException de)
        {
            log.error("PersistenceException", de);
            throw new BOException("Could not create future price due to an error in the persistence layer", de);
        }
        finally
        {
            try
            {
                // Runs whenever a context was created, whether or not commit succeeded. A
                // PersistenceException from the rollback is only logged, so it neither hides an
                // exception already in flight nor replaces the return value.
                if (tx != null)
                {
                    tx.rollback();
                }
            }
            catch (PersistenceException pe2)
            {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
        return dto;
    }

    /***
     * Used as part of a larger transaction.
     */
    public FuturePriceDTO create(ITransactionContext tx, FuturePriceDTO futurePriceDTO) throws BOException
    {
        log.debug("In create(tx, futurePriceDTO)");
        FuturePriceDTO dto = null;
        try
        {
            // Uses the caller's context without begin or commit; if the DAO fails, the BOException
            // thrown here leaves rolling back to whoever owns tx.
            IFuturePriceDAO dao = FuturePriceDAOHome.create();
            // The returned DTO is the DAO's result cast to FuturePriceDTO, not necessarily the
            // argument passed in. A result of another type fails with ClassCastException, which is
            // not converted to BOException.
            dto = (FuturePriceDTO) dao.create(tx, futurePriceDTO);
            return dto;
        }
        catch (PersistenceConfigException ce)
        {
            log.error("Could not get an instance of IFuturePriceDAO");
            throw new BOException("Could not get an instance of IFuturePriceDAO", ce);
        }
        catch (PersistenceException de)
        {
            log.error("PersistenceException", de);
            throw new BOException("Could not create future price due to an error in the persistence layer", de);
        }
    }

    /**
     * Return a block of Price records for a given Price Control ID.
     */
    public RecordBlock findByPriceControlID(ITransactionContext tx, PrimaryKey priceControlID) throws BOException
    {
        RecordBlock recordBlock = null;
        // One message serves both failure kinds, so the log and exception text do not say whether
        // configuration or the query failed; only the wrapped cause tells them apart.
        String message = "Error getting Prices for a given Price Control ID";
        try
        {
            IFuturePriceDAO dao = FuturePriceDAOHome.create();
            // The bounds 1 and -1 are fixed here, so callers of this method cannot pick their own
            // index range.
            recordBlock = dao.findByPriceControlID(tx, priceControlID, 1, -1);
            return recordBlock;
        }
        catch (PersistenceConfigException pce)
        {
            log.error(message, pce);
            throw new BOException(message, pce);
        }
        catch (PersistenceException pe)
        {
            log.error(message, pe);
            throw new BOException(message, pe);
        }
    }

    /**
     * Return the future price DTO for a given primary key.
     */
    public FuturePriceDTO findByPrimaryKey(ITransactionContext tx, PrimaryKey primaryKey) throws BOException
    {
        FuturePriceDTO futurePriceDTO = null;
        String message = "Error getting Prices for a given Price ID";
        try
        {
            IFuturePriceDAO dao = FuturePriceDAOHome.create();
            // Runs within the caller's context and returns the DAO's result directly; this method
            // does not check it for null.
            futurePriceDTO = dao.findByPrimaryKey(tx, primaryKey);
            return futurePriceDTO;

        }
        catch (PersistenceConfigException pce)
        {
            log.error(message, pce);
            throw new BOException(message, pce);
        }
        catch (PersistenceException pe)
        {
            log.error(message, pe);
            throw new BOException(message, pe);
        }

    }

    /**
     * Delete future price
     *
     * @param futurePriceDTO
     * @throws BOException
     */
    public void delete(FuturePriceDTO futurePriceDTO) throws BOException
    {
        ITransactionContext tx = null;
        try
        {
            tx = TransactionContextHome.create(this);
            tx.begin(this.getClass().getName());

            // The DAO is fetched after begin, so a configuration failure here leaves an open
            // context that the finally block rolls back.
            IFuturePriceDAO dao = FuturePriceDAOHome.create();
            dao.delete(tx, futurePriceDTO);
            tx.commit();
        }
        catch (PersistenceConfigException ce)
        {
            log.error("Could not get an instance of IFuturePriceDAO", ce);
            throw new BOException("Could not get an instance of IFuturePriceDAO", ce);
        }
        catch (PersistenceException de)
        {
            log.error("PersistenceException", de);
            throw new BOException("Could not delete future price due to an error in the persistence layer", de);
        }
        finally
        {
            try
            {
                // As in create, rollback runs after a successful commit too, and its failures are
                // logged and swallowed.
                if (tx != null)
                {
                    tx.rollback();
                }
            }
            catch (PersistenceException pe2)
            {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
    }

    /***
     * Used as part of a larger transaction.
     */
    public void delete(ITransactionContext tc, FuturePriceDTO futurePriceDTO) throws BOException
    {
        try
        {
            IFuturePriceDAO dao = FuturePriceDAOHome.create();
            // No transaction handling here: tc belongs to the caller, who must commit it or roll
            // it back after this returns or throws.
            dao.delete(tc, futurePriceDTO);
        }
        catch (PersistenceConfigException ce)
        {
            log.error("Could not get an instance of IFuturePriceDAO", ce);
            throw new BOException("Could not get an instance of IFuturePriceDAO", ce);
        }
        catch (PersistenceException de)
        {
            log.error("PersistenceException", de);
            throw new BOException("Could not delete future price due to an error in the persistence layer", de);
        }
    }

    /**
     * Update future price
     *
     * @param futurePriceDTO
     * @throws BOException
     */
    public void update(FuturePriceDTO futurePriceDTO) throws BOException
    {
        ITransactionContext tx = null;
        try
        {
            tx = TransactionContextHome.create(this);
            tx.begin(this.getClass().getName());

            // Same shape as delete(futurePriceDTO): begin, fetch the DAO, update, commit, with
            // rollback in finally whenever a context exists.
            IFuturePriceDAO dao = FuturePriceDAOHome.create();
            dao.update(tx, futurePriceDTO);
            tx.commit();
        }
        catch (PersistenceConfigException ce)
        {
            log.error("Could not get an instance of IFuturePriceDAO", ce);
            throw new BOException("Could not get an instance of IFuturePriceDAO", ce);
        }
        catch (PersistenceException de)
        {
            log.error("PersistenceException", de);
            throw new BOException("Could not update future price due to an error in the persistence layer", de);
        }
        finally
        {
            try
            {
                if (tx != null)
                {
                    tx.rollback();
                }
            }
            catch (PersistenceException pe2)
            {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
    }

    /***
     * Used as part of a larger transaction.
     */
    public void update(ITransactionContext tc, FuturePriceDTO futurePriceDTO) throws BOException
    {
        try
        {
            IFuturePriceDAO dao = FuturePriceDAOHome.create();
            // Joins the caller's context tc; nothing is committed until its owner commits.
            dao.update(tc, futurePriceDTO);
        }
        catch (PersistenceConfigException ce)
        {
            log.error("Could not get an instance of IFuturePriceDAO", ce);
            throw new BOException("Could not get an instance of IFuturePriceDAO", ce);
        }
        catch (PersistenceException de)
        {
            log.error("PersistenceException", de);
            throw new BOException("Could not update future price due to an error in the persistence layer", de);
        }
    }
}
