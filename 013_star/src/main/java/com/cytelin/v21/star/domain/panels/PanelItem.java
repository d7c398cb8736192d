/*
 * Domain object for panel items. It saves through the inherited business-object path and answers
 * paged or single lookups by calling the panel item DAO. getDAO supplies the DAO for this entity.
 * Each of the five find methods builds its own transaction context, begins it under this class's
 * name, calls one DAO fetch method and commits. In all five, configuration and persistence
 * failures are logged and rethrown as BOException. Their finally block attempts a rollback on any
 * context that was created, and logs a rollback failure instead of rethrowing it.
 */
package com.cytelin.v21.star.domain.panels;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.panels.IPanelItemDAO;
import com.cytelin.v21.star.persistence.panels.PanelItemDAOHome;
import com.cytelin.v21.star.persistence.panels.PanelItemDTO;

import java.rmi.RemoteException;

/**
 * Implementation Class
 * 
 * Panel Item manages creating / finding / maintaining panel items
 */
public class PanelItem extends DataBusinessObject implements IPanelItem
{
    /**
     * Logs the call and delegates to the default save implementation
     */
    public PersistenceEntity save(PersistenceEntity dto) throws BOException, RemoteException
    {
        // The guard skips the log call when debug output is off; the save below runs either way.
        if (log.isDebugEnabled())
        {
            log.debug("save called");
        }

        // The actual persistence work is chosen by the inherited save; the entity it returns is
        // handed back to the caller in place of the argument.
        PersistenceEntity entity = super.save(dto);
        return entity;
    }

    /**
     * Empty constructor that just calls super class
     * @throws BOException
     * @throws RemoteException
     */
    public PanelItem() throws BOException,RemoteException
    {
        // Any BOException or RemoteException from the superclass constructor propagates out of
        // PanelItemHome.create.
        super();
    }
    
    /** 
     * Return the DAO for this Persistence Entity
     */
    protected IDbDAO getDAO() throws PersistenceConfigException {
        // The DAO home is asked on every call, and a PersistenceConfigException from it propagates
        // to the caller.
        return PanelItemDAOHome.create();
    }
    
    
    /**
     * @see com.cytelin.v21.star.domain.panels.IPanelItem#findByPanel(com.cytelin.v21.star.framework.persistence.PrimaryKey, int, int)
     */
    public RecordBlock findByPanel(PrimaryKey panel, int start, int blockSize) throws BOException, RemoteException
    {
        // Declared outside the try so the finally block can tell whether a context was ever
        // created. If TransactionContextHome.create throws, it stays null and no rollback is
        // attempted.
        ITransactionContext transactionContext = null;
        RecordBlock block = null;

        try
        {
            transactionContext = TransactionContextHome.create(this);

            // The context is begun before the DAO is looked up, so a failed lookup still leaves a
            // begun context for the finally block to roll back.
            transactionContext.begin(this.getClass().getName());
            IPanelItemDAO dao = PanelItemDAOHome.create();
            
            // start and blockSize are passed through unchanged, so the DAO decides paging details
            // such as whether start counts from zero or one.
            block = dao.fetchByPanel(transactionContext, panel, start, blockSize);
            
            // After this commit the finally block still calls rollback on the same context; no
            // path through the method skips that call once a context exists.
            transactionContext.commit();
        }
        catch(PersistenceConfigException ce)
        {
            log.error("Could not get an instance of IPanelItemDAO", ce);
            // The original exception is kept as the cause, so callers handle a BOException instead
            // of persistence-layer types.
            throw new BOException("Could not get an instance of IPanelItemDAO", ce);
        }
        catch(PersistenceException de)
        {
            log.error("Could not search by panel item panel due to an error in the persistence layer", de);
            throw new BOException("Could not search by panel item panel due to an error in the persistence layer", de);
        }
        finally
        {
            // Runs on success and on failure alike. A RuntimeException from the DAO is not caught
            // above, but it still passes through here before propagating.
            try
            {
                if (transactionContext != null)
                {
                    transactionContext.rollback();
                }
            }
            catch(PersistenceException pe2)
            {
                // The rollback failure is swallowed so that a BOException already in flight, or
                // the block fetched on success, is not replaced by it.
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
        
        // Reached only after a successful commit, because each catch above rethrows.
        return block;
    }

    /**
     * @see com.cytelin.v21.star.domain.panels.IPanelItem#findByPanelGroup(com.cytelin.v21.star.framework.persistence.PrimaryKey, int, int)
     */
    public RecordBlock findByPanelGroup(PrimaryKey group, int start, int blockSize) throws BOException, RemoteException
    {
        // Same transaction pattern as findByPanel; only the DAO fetch and the log text differ.
        ITransactionContext transactionContext = null;
        RecordBlock block = null;

        try
        {
            transactionContext = TransactionContextHome.create(this);

            transactionContext.begin(this.getClass().getName());
            IPanelItemDAO dao = PanelItemDAOHome.create();

            // Looks up by the group key instead of a panel key. The DAO pages the result from
            // start and blockSize.
            block = dao.fetchByPanelGroup(transactionContext, group, start, blockSize);
            
            transactionContext.commit();
        }
        catch(PersistenceConfigException ce)
        {
            log.error("Could not get an instance of IPanelItemDAO", ce);
            throw new BOException("Could not get an instance of IPanelItemDAO", ce);
        }
        catch(PersistenceException de)
        {
            log.error("Could not search by panel item group due to an error in the persistence layer", de);
            throw new BOException("Could not search by panel item group due to an error in the persistence layer", de);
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
            catch(PersistenceException pe2)
            {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }

        // Returned only on the success path; on failure an exception has already left the method.
        return block;
    }
    
    
    /**
     * @see com.cytelin.v21.star.domain.panels.IPanelItem#findByProductGroup(com.cytelin.v21.star.framework.persistence.PrimaryKey, int, int)
     */
    public RecordBlock findByProductGroup(PrimaryKey productGroupId, int start, int blockSize) throws BOException, RemoteException
    {
        // Same begin, commit and rollback-in-finally pattern as the other finders.
        ITransactionContext transactionContext = null;
        RecordBlock block = null;

        try
        {
            transactionContext = TransactionContextHome.create(this);

            transactionContext.begin(this.getClass().getName());
            IPanelItemDAO dao = PanelItemDAOHome.create();

            // productGroupId is not checked for null here and reaches the DAO as given.
            block = dao.fetchByProductGroup(transactionContext, productGroupId, start, blockSize);
            
            transactionContext.commit();
        }
        catch(PersistenceConfigException ce)
        {
            log.error("Could not get an instance of IPanelItemDAO", ce);
            throw new BOException("Could not get an instance of IPanelItemDAO", ce);
        }
        catch(PersistenceException de)
        {
            log.error("Could not search by panel item group due to an error in the persistence layer", de);
            throw new BOException("Could not search by panel item group due to an error in the persistence layer", de);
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
            catch(PersistenceException pe2)
            {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }

        return block;
    }
    
    /**
     * @see com.cytelin.v21.star.domain.panels.IPanelItem#findByPanelCoords(com.cytelin.v21.star.framework.persistence.PrimaryKey, int, int)
     */
    public PanelItemDTO findByPanelCoords(PrimaryKey panel, int col, int row) throws BOException, RemoteException
    {
        // Returns a single DTO instead of a block, but uses the same begin, commit and
        // rollback-in-finally pattern.
        ITransactionContext transactionContext = null;
        PanelItemDTO dto = null;

        try
        {
            transactionContext = TransactionContextHome.create(this);

            transactionContext.begin(this.getClass().getName());
            IPanelItemDAO dao = PanelItemDAOHome.create();
            
            // col comes before row both in this signature and in the DAO call, so swapping the
            // arguments at a call site queries a different cell without any error.
            dto = dao.fetchByPanelCoords(transactionContext, panel, col, row);
            
            transactionContext.commit();
        }
        catch(PersistenceConfigException ce)
        {
            log.error("Could not get an instance of IPanelItemDAO", ce);
            throw new BOException("Could not get an instance of IPanelItemDAO", ce);
        }
        catch(PersistenceException de)
        {
            log.error("Could not find by panel coords due to an error in the persistence layer", de);
            throw new BOException("Could not find by panel coords due to an error in the persistence layer", de);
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
            catch(PersistenceException pe2)
            {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }

        // The DAO result is returned as is, with no null check here.
        return dto;
    }

    /* (non-Javadoc)
     * @see com.cytelin.v21.star.domain.panels.IPanelItem#findByEventData(java.lang.String, int, int)
     */
    public RecordBlock findByEventData(String eventData, int startRecord, int blockSize) throws BOException, RemoteException
    {
        // Unlike PaymentGroup.searchByCode, which replaces a null code with an empty string, this
        // method does not check or alter eventData.
        ITransactionContext transactionContext = null;
        RecordBlock block = null;

        try
        {
            transactionContext = TransactionContextHome.create(this);

            transactionContext.begin(this.getClass().getName());
            IPanelItemDAO dao = PanelItemDAOHome.create();

            // startRecord and blockSize go to the DAO unchanged.
            block = dao.fetchByEventData(transactionContext, eventData, startRecord, blockSize);
            
            transactionContext.commit();
        }
        catch(PersistenceConfigException ce)
        {
            log.error("Could not get an instance of IPanelItemDAO", ce);
            throw new BOException("Could not get an instance of IPanelItemDAO", ce);
        }
        catch(PersistenceException de)
        {
            log.error("Could not search by panel item group due to an error in the persistence layer", de);
            throw new BOException("Could not search by panel item group due to an error in the persistence layer", de);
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
            catch(PersistenceException pe2)
            {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }

        return block;
    }
}
