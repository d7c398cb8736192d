/*
 * Business object for reason type records, searchable by type text and by type plus description.
 * Each public method creates a transaction context bound to this object, begins it under the
 * runtime class name, obtains a new IReasonTypeDAO from ReasonTypeDAOHome, runs one query,
 * commits, and returns the result from inside the try. Configuration and persistence failures are
 * logged and wrapped in BOException. The finally block calls rollback whenever a context exists,
 * after commit as well as after an error, and any rollback failure is only logged.
 */
package com.cytelin.v21.star.domain.reasons;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.reasons.IReasonTypeDAO;
import com.cytelin.v21.star.persistence.reasons.ReasonTypeDAOHome;
import com.cytelin.v21.star.persistence.reasons.ReasonTypeDTO;

import java.rmi.RemoteException;

public class ReasonType
    extends DataBusinessObject
    implements IReasonType
{

    /**
     * Protected; instances come from ReasonTypeHome.create.
     */
    protected ReasonType()
        throws BOException, RemoteException
    {
        super();
    }

    /**
     * Supplies a reason type DAO to the base class; the finder methods do not use it and create
     * their own DAO on each call.
     */
    @Override
    protected IDbDAO getDAO()
        throws PersistenceConfigException
    {
        return ReasonTypeDAOHome.create();
    }

    /**
     * The type string and paging values go to the DAO as given; the DAO interprets searchType,
     * such as exact or prefix matching.
     */
    public RecordBlock searchByType(String type, int searchType, int start, int blockSize)
        throws BOException, RemoteException
    {
        // The null initialisation lets the finally block skip rollback when context creation
        // itself failed.
        ITransactionContext transactionContext = null;
        RecordBlock block = null;

        try
        {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());
            IReasonTypeDAO dao = ReasonTypeDAOHome.create();
            block = dao.searchByType(transactionContext, type, searchType, start, blockSize);
            transactionContext.commit();
            // Returning from inside the try still runs the finally block, including its rollback
            // call, before the caller receives the block.
            return block;
        }
        catch (PersistenceConfigException ce)
        {
            log.error("Could not get an instance of IReasonTypeDAO", ce);
            throw new BOException("Could not get an instance of IReasonTypeDAO", ce);
        }
        catch (PersistenceException de)
        {
            // Wraps the persistence failure with its cause so callers only need to handle
            // BOException.
            log.error("Could not search by ReasonType type due to an error in the persistence layer", de);
            throw new BOException("Could not search by ReasonType type due to an error in the persistence layer", de);
        }
        finally
        {
            // A failing rollback is logged and swallowed, so it cannot mask the exception in
            // flight or replace the value already being returned.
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
     * Looks up a single reason type by its type string; the DAO's DTO, or null if the DAO yields
     * null, is returned unchanged.
     */
    public ReasonTypeDTO findByType(String reasonType) throws BOException, RemoteException {
        ITransactionContext transactionContext = null;
        ReasonTypeDTO dto = null;

        try
        {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());
            IReasonTypeDAO dao = ReasonTypeDAOHome.create();
            dto = dao.fetchByType(transactionContext, reasonType);
            transactionContext.commit();
            return dto;
        }
        catch (PersistenceConfigException ce)
        {
            if (log.isErrorEnabled()) log.error("Could not get an instance of IReasonTypeDAO", ce);
            throw new BOException("Could not get an instance of IReasonTypeDAO", ce);
        }
        catch (PersistenceException de)
        {
            if (log.isErrorEnabled()) log.error("Could not find by ReasonType type due to an error in the persistence layer", de);
            throw new BOException("Could not find by ReasonType type due to an error in the persistence layer", de);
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
     * Type and description each carry their own search mode, so one criterion can be exact while
     * the other is a prefix match; how the two combine is decided by the DAO.
     */
    public RecordBlock searchByTypeDescription(String type, int typeSearchType, String description, int descriptionSearchType, int start, int blockSize) throws BOException, RemoteException {
        ITransactionContext transactionContext = null;
        RecordBlock block = null;

        try
        {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());
            IReasonTypeDAO dao = ReasonTypeDAOHome.create();
            // All six arguments pass straight through with the open transaction context; no
            // checking is done for null text or negative paging values.
            block = dao.searchByTypeDescription(transactionContext, type, typeSearchType, description, descriptionSearchType, start, blockSize);
            transactionContext.commit();
            return block;
        }
        catch (PersistenceConfigException ce)
        {
            log.error("Could not get an instance of IReasonTypeDAO", ce);
            throw new BOException("Could not get an instance of IReasonTypeDAO", ce);
        }
        catch (PersistenceException de)
        {
            log.error("Could not search by ReasonType description due to an error in the persistence layer", de);
            throw new BOException("Could not search by ReasonType description due to an error in the persistence layer", de);
        }
        finally
        {
            // Same cleanup as the other methods: rollback is attempted after commit too, with any
            // rollback error only logged.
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
}
