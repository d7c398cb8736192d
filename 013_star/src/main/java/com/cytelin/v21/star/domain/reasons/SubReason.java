/*
 * Business object for sub-reason records, each looked up within a parent reason given by its
 * primary key. Every public method follows one fixed sequence: create a transaction context bound
 * to this object, begin it under the runtime class name, create a new ISubReasonDAO through
 * SubReasonDAOHome, run the query and commit. Configuration and persistence errors are logged and
 * rethrown as BOException with their cause. The finally block calls rollback whenever a context
 * was created, after commit as well, and only logs rollback failures. No fields are kept between
 * calls.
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
import com.cytelin.v21.star.persistence.reasons.ISubReasonDAO;
import com.cytelin.v21.star.persistence.reasons.SubReasonDAOHome;
import com.cytelin.v21.star.persistence.reasons.SubReasonDTO;

import java.rmi.RemoteException;

public class SubReason
    extends DataBusinessObject
    implements ISubReason
{

    /**
     * Protected; instances are obtained through SubReasonHome.create.
     */
    protected SubReason()
        throws BOException, RemoteException
    {
        super();
    }

    /**
     * Gives the base class a sub-reason DAO; the methods below ignore it and create a fresh DAO on
     * every call.
     */
    @Override
    protected IDbDAO getDAO()
        throws PersistenceConfigException
    {
        return SubReasonDAOHome.create();
    }

    /**
     * The reason key restricts results to one parent reason; matching mode and paging are handled
     * by the DAO from searchType, start and blockSize.
     */
    public RecordBlock searchByCode(PrimaryKey reason, String code, int searchType, int start, int blockSize)
        throws BOException, RemoteException
    {
        ITransactionContext transactionContext = null;
        RecordBlock block = null;

        try
        {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());
            ISubReasonDAO dao = SubReasonDAOHome.create();
            // Passes the open context so the DAO query runs inside the transaction that is
            // committed on the next line.
            block = dao.searchByCode(transactionContext, reason, code, searchType, start, blockSize);
            transactionContext.commit();
        }
        catch (PersistenceConfigException ce)
        {
            log.error("Could not get an instance of ISubReasonDAO", ce);
            throw new BOException("Could not get an instance of ISubReasonDAO", ce);
        }
        catch (PersistenceException de)
        {
            log.error("Could not search by SubReason code due to an error in the persistence layer", de);
            throw new BOException("Could not search by SubReason code due to an error in the persistence layer", de);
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
        // Reached only after a successful commit and finally block, so block is the DAO's result
        // as returned.
        return block;
    }

    /**
     * Single lookup of one sub-reason by parent reason key and code; whatever DTO the DAO returns,
     * including null, is handed back unchanged.
     */
    public SubReasonDTO findByCode(PrimaryKey reason, String code) throws BOException, RemoteException {
        ITransactionContext transactionContext = null;
        SubReasonDTO dto = null;

        try
        {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());
            ISubReasonDAO dao = SubReasonDAOHome.create();
            // Uses the DAO's fetchByCode for the single-row lookup, while the searches use the
            // paged search methods.
            dto = dao.fetchByCode(transactionContext, reason, code);
            transactionContext.commit();
        }
        catch (PersistenceConfigException ce)
        {
            if (log.isErrorEnabled()) log.error("Could not get an instance of ISubReasonDAO", ce);
            throw new BOException("Could not get an instance of ISubReasonDAO", ce);
        }
        catch (PersistenceException de)
        {
            if (log.isErrorEnabled()) log.error("Could not find by SubReason code due to an error in the persistence layer", de);
            throw new BOException("Could not find by SubReason code due to an error in the persistence layer", de);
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

    /**
     * Like searchByCode but matching on description; the parent reason key still limits the
     * candidates.
     */
    public RecordBlock searchByDescription(PrimaryKey reason, String description, int searchType, int start, int blockSize) throws BOException, RemoteException {
        ITransactionContext transactionContext = null;
        RecordBlock block = null;

        try
        {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());
            ISubReasonDAO dao = SubReasonDAOHome.create();
            block = dao.searchByDescription(transactionContext, reason, description, searchType, start, blockSize);
            transactionContext.commit();
        }
        catch (PersistenceConfigException ce)
        {
            log.error("Could not get an instance of ISubReasonDAO", ce);
            throw new BOException("Could not get an instance of ISubReasonDAO", ce);
        }
        catch (PersistenceException de)
        {
            log.error("Could not search by SubReason description due to an error in the persistence layer", de);
            throw new BOException("Could not search by SubReason description due to an error in the persistence layer", de);
        }
        finally
        {
            // Rollback is attempted on every path once a context exists, so the commit above must
            // come first for results to be kept.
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
        // The value is returned only after the finally block has run, so a rollback error cannot
        // prevent it from reaching the caller.
        return block;
    }
}
