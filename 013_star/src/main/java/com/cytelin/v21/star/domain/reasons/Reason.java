/*
 * Business object for reason records, scoped by a reason type key. Each public method opens its
 * own transaction context bound to this object and named after the runtime class, creates a fresh
 * IReasonDAO through ReasonDAOHome, delegates the query, and commits. The methods share no state
 * beyond the inherited log, so they can be called in any order and each runs in a separate
 * transaction. Persistence configuration and persistence failures are logged and rethrown as
 * BOException with the cause attached, while RemoteException and unchecked exceptions pass
 * through. Every path that created a context ends by calling rollback in the finally block,
 * including the path after a successful commit.
 */
package com.cytelin.v21.star.domain.reasons;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.reasons.IReasonDAO;
import com.cytelin.v21.star.persistence.reasons.ReasonDAOHome;
import com.cytelin.v21.star.persistence.reasons.ReasonDTO;

import java.rmi.RemoteException;

public class Reason
    extends DataBusinessObject
    implements IReason
{

    /**
     * Protected, so callers obtain instances through ReasonHome.create rather than constructing
     * them directly.
     */
    protected Reason()
        throws BOException, RemoteException
    {
        super();
    }

    /**
     * Overrides the base-class hook so it returns a reason DAO; the finder methods below do not
     * call it and create their own DAO each time instead.
     */
    @Override
    protected IDbDAO getDAO()
        throws PersistenceConfigException
    {
        return ReasonDAOHome.create();
    }

    /**
     * All arguments reach the DAO unchanged; how searchType selects exact or prefix matching, and
     * how start and blockSize page the results, is decided there, with no validation here.
     */
    public RecordBlock searchByReasonCode(PrimaryKey reasonType, String reasonCode, int searchType, int start, int blockSize)
        throws BOException, RemoteException
    {
        // Starts as null so the finally block can tell whether TransactionContextHome.create
        // succeeded before it tries a rollback.
        ITransactionContext transactionContext = null;
        RecordBlock block = null;

        try
        {
            transactionContext = TransactionContextHome.create(this);
            // The context name is the runtime class name, for example
            // com.cytelin.v21.star.domain.reasons.Reason for a plain instance, so a subclass would
            // begin under its own name.
            transactionContext.begin(this.getClass().getName());
            IReasonDAO dao = ReasonDAOHome.create();
            block = dao.searchByReasonCode(transactionContext, reasonType, reasonCode, searchType, start, blockSize);
            // Commit must come before the finally block runs, because that block calls rollback
            // unconditionally once a context exists.
            transactionContext.commit();
        }
        catch (PersistenceConfigException ce)
        {
            // Whichever call in the try raises the configuration exception, the message names the
            // DAO; the original exception is kept as the cause.
            log.error("Could not get an instance of IReasonDAO", ce);
            throw new BOException("Could not get an instance of IReasonDAO", ce);
        }
        catch (PersistenceException de)
        {
            log.error("Could not search by Reason reasonCode due to an error in the persistence layer", de);
            throw new BOException("Could not search by Reason reasonCode due to an error in the persistence layer", de);
        }
        finally
        {
            // Runs on success and on failure alike; if the context was never created, there is
            // nothing to roll back.
            try
            {
                if (transactionContext != null)
                {
                    transactionContext.rollback();
                }
            }
            catch (PersistenceException pe2)
            {
                // A rollback failure is only logged, so it cannot replace the BOException already
                // being thrown or discard a result about to be returned.
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
        // Reached only when no exception escaped the try, so block holds exactly what the DAO
        // returned.
        return block;
    }

    /**
     * Same transaction pattern as the searches; the DTO is returned as the DAO produced it, so a
     * null from the DAO reaches the caller as null.
     */
    public ReasonDTO findByReasonCode(PrimaryKey reasonType, String reasonCode) throws BOException, RemoteException {
        ITransactionContext transactionContext = null;
        ReasonDTO dto = null;

        try
        {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());
            IReasonDAO dao = ReasonDAOHome.create();
            dto = dao.fetchByReasonCode(transactionContext, reasonType, reasonCode);
            transactionContext.commit();
        }
        catch (PersistenceConfigException ce)
        {
            if (log.isErrorEnabled()) log.error("Could not get an instance of IReasonDAO", ce);
            throw new BOException("Could not get an instance of IReasonDAO", ce);
        }
        catch (PersistenceException de)
        {
            if (log.isErrorEnabled()) log.error("Could not find by Reason reasonCode due to an error in the persistence layer", de);
            throw new BOException("Could not find by Reason reasonCode due to an error in the persistence layer", de);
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

        return dto;
    }

    public RecordBlock searchByReasonDescription(PrimaryKey reasonType, String reasonDescription, int searchType, int start, int blockSize) throws BOException, RemoteException {
        ITransactionContext transactionContext = null;
        RecordBlock block = null;

        try
        {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());
            IReasonDAO dao = ReasonDAOHome.create();
            block = dao.searchByReasonDescription(transactionContext, reasonType, reasonDescription, searchType, start, blockSize);
            transactionContext.commit();
        }
        catch (PersistenceConfigException ce)
        {
            log.error("Could not get an instance of IReasonDAO", ce);
            throw new BOException("Could not get an instance of IReasonDAO", ce);
        }
        catch (PersistenceException de)
        {
            log.error("Could not search by Reason reasonDescription due to an error in the persistence layer", de);
            throw new BOException("Could not search by Reason reasonDescription due to an error in the persistence layer", de);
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
        return block;
    }

    public RecordBlock fetchByReasonType(PrimaryKey reasonType, int startRecord, int blockSize) throws BOException, RemoteException {
        ITransactionContext transactionContext = null;
        RecordBlock block = null;

        try
        {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());
            IReasonDAO dao = ReasonDAOHome.create();
            block = dao.fetchByReasonType(transactionContext, reasonType, startRecord, blockSize);
            transactionContext.commit();
        }
        catch (PersistenceConfigException ce)
        {
            log.error("Could not get an instance of IReasonDAO", ce);
            throw new BOException("Could not get an instance of IReasonDAO", ce);
        }
        catch (PersistenceException de)
        {
            log.error("Could not search by Reason 'fetchByReasonType' due to an error in the persistence layer", de);
            throw new BOException("Could not search by Reason 'fetchByReasonType' due to an error in the persistence layer", de);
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
        return block;
    }

    /**
     * Reports only whether the DAO's dependency lookup found anything for this reason's key; no
     * dependency data is returned to the caller.
     */
    public boolean checkForDependencies(ReasonDTO reason) throws BOException, RemoteException {
        ITransactionContext transactionContext = null;
        ReasonDTO dto = null;

        try
        {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());
            IReasonDAO dao = ReasonDAOHome.create();
            // A null reason makes getPrimaryKey throw NullPointerException here; it is not caught,
            // but the finally block still rolls back the open context.
            dto = dao.checkForDependencies(transactionContext, reason.getPrimaryKey());
            transactionContext.commit();
        }
        catch (PersistenceConfigException ce)
        {
            log.error("Could not get an instance of IReasonDAO", ce);
            throw new BOException("Could not get an instance of IReasonDAO", ce);
        }
        catch (PersistenceException de)
        {
            log.error("Could not search by Reason reasonCode due to an error in the persistence layer", de);
            throw new BOException("Could not search by Reason reasonCode due to an error in the persistence layer", de);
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
        // True only when the DAO returned a non-null DTO; the DTO itself is discarded.
        return dto != null;

    }
}
