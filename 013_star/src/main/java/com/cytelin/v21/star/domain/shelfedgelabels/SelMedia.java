/*
 * Business object giving read access to sel media records through ISelMediaDAO: lookup by name,
 * the default entry for a product and store identifier pair, and paged lists of all entries,
 * entries of a given type, and all labels. Every public method follows the same transaction shape:
 * create a context bound to this object, begin it under the class name, make exactly one DAO call,
 * commit, then in finally roll back whenever a context was created. Configuration and persistence
 * failures are logged and rethrown as BOException, while a failed rollback is only logged. The
 * paged methods pass the starting record and maximum count straight to the DAO.
 */
package com.cytelin.v21.star.domain.shelfedgelabels;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.shelfedgelabels.ISelMediaDAO;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelMediaDAOHome;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelMediaDTO;

import java.rmi.RemoteException;

/**
 * sel Media Business Object implementation
 */
public class SelMedia extends DataBusinessObject implements ISelMedia {

    /**
     * Constructor for SelMedia bo
     *
     * @throws BOException on application exception
     * @throws RemoteException on remote execution
     */
    protected SelMedia() throws BOException, RemoteException {
        // DataBusinessObject sets up all state; the constructor is protected, so instances come
        // from within the package or from subclasses.
        super();
    }

    /**
     * Method to get SelMedia DAO
     *
     * @return object selMedia DAO
     * @throws PersistenceConfigException on config exception
     */
    protected IDbDAO getDAO() throws PersistenceConfigException {
        // Supplied for the DataBusinessObject contract; the public methods here call
        // SelMediaDAOHome.create directly to get the ISelMediaDAO type without a cast.
        return SelMediaDAOHome.create();
    }

    /**
     * fetch selmedia DTO by name
     * @param selmedia name String
     * @return SelMediaDTO
     * @throws BOException
     * @throws RemoteException
     */
    public SelMediaDTO findByName(String selmedia) throws BOException, RemoteException {
        ITransactionContext transactionContext = null;
        // Stays null until the DAO answers; exceptions are rethrown, so the method returns only
        // the DAO's result.
        SelMediaDTO selMediaDTO = null;
        
        try {
            // Each call gets its own context tied to this object; if creation throws, the context
            // stays null and the finally block skips rollback.
            transactionContext = TransactionContextHome.create(this);
            // Begin must come before the DAO call so the lookup runs inside this transaction,
            // labelled with the class name.
            transactionContext.begin(getClass().getName());

            ISelMediaDAO dao = SelMediaDAOHome.create();
            // The name is passed as given; case or trimming rules, and what a missing name yields,
            // belong to the DAO.
            selMediaDTO = dao.fetchByName(transactionContext, selmedia);
            
            // Commit runs only when the lookup succeeded; on a caught exception control jumps to
            // the catch blocks without committing.
            transactionContext.commit();
        } catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of ISelMediaDAO", ce);
            }
            // Configuration failures become BOException with the original cause attached, matching
            // the declared throws clause of BOException and RemoteException.
            throw new BOException("Could not get an instance of ISelMediaDAO", ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find by SelMedia name due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find by SelMedia name due to an error in the persistence layer", de);
        } finally {
            try {
                if (transactionContext != null) {
                    // Runs on every exit once a context exists, including after a successful
                    // commit, so a failure before commit is followed by a rollback.
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe2) {
                // Logged without rethrowing, so an exception already leaving the try or catch
                // blocks reaches the caller unchanged.
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }

        return selMediaDTO;
    }

    /**
     * List SelMedia DTO from database.
     * @param startingRecord int
     * @param maxResults int
     * @return RecordBlock
     * @throws BOException
     * @throws RemoteException
     */
    public RecordBlock findAll(final int startingRecord, final int maxResults)
            throws BOException, RemoteException {
        ITransactionContext transactionContext = null;
        // The EMPTY_BLOCK start value is replaced by the DAO result before the return; any failure
        // throws instead, so this value itself is never returned.
        RecordBlock rb = RecordBlock.EMPTY_BLOCK;

        try {
            transactionContext = TransactionContextHome.create(this);

            transactionContext.begin(getClass().getName());
            ISelMediaDAO dao = SelMediaDAOHome.create();
            // Paging values are handed to the DAO unchanged, so whether records count from zero or
            // one, and what a negative or zero count does, is decided there.
            rb = dao.fetchAll(transactionContext, startingRecord, maxResults);

            transactionContext.commit();
        } catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of ISelMediaDAO", ce);
            }
            throw new BOException("Could not get an instance of ISelMediaDAO", ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find by SelMedia name due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find by SelMedia name due to an error in the persistence layer", de);
        } finally {
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
        return rb;
    }

    /**
     * Fetch SelMedia by type.
     * @param type String
     * @param startingRecord int
     * @param maxResults int
     * @return RecordBlock
     * @throws BOException
     * @throws RemoteException
     */
    public RecordBlock fetchByType(String type, final int startingRecord, final int maxResults)
       throws BOException, RemoteException {
    ITransactionContext transactionContext = null;
    // As in findAll, the EMPTY_BLOCK start value is either overwritten by the DAO result or
    // bypassed by an exception, so callers get the DAO's block or a BOException.
    RecordBlock rb = RecordBlock.EMPTY_BLOCK;

    try {
        transactionContext = TransactionContextHome.create(this);

        transactionContext.begin(getClass().getName());
        ISelMediaDAO dao = SelMediaDAOHome.create();
        // The type string and paging values go to the DAO unchanged; a null or unknown type is
        // handled there, not here.
        rb = dao.fetchByType(transactionContext, type, startingRecord, maxResults);

        // If fetchByType throws, this commit is skipped and only the rollback in finally runs on
        // the context.
        transactionContext.commit();
        } catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of ISelMediaDAO", ce);
            }
            throw new BOException("Could not get an instance of ISelMediaDAO", ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find by SelMedia name due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find by SelMedia name due to an error in the persistence layer", de);
        } finally {
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
    return rb;
    }

    /**
     * Fetch default SelMedia by prod IID and store IID.
     * @param productIID
     * @param locationStoreIdenID
     * @return SelMediaDTO
     * @throws BOException
     * @throws RemoteException
     */
    public SelMediaDTO fetchDefaultName(final String productIID, final String locationStoreIdenID) throws BOException, RemoteException {
        ITransactionContext transactionContext = null;
        // Null until the DAO answers; a null from the DAO is returned as is, so callers must
        // handle a missing default.
        SelMediaDTO selMediaDTO = null;
        
        try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(getClass().getName());

            ISelMediaDAO dao = SelMediaDAOHome.create();
            // Both identifiers are Strings passed straight through; the DAO decides which sel
            // media counts as the default for this product and store pair.
            selMediaDTO = dao.fetchDefaultName(transactionContext, productIID, locationStoreIdenID);
            
            transactionContext.commit();
        } catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of ISelMediaDAO", ce);
            }
            throw new BOException("Could not get an instance of ISelMediaDAO", ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find by SelMedia name due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find by SelMedia name due to an error in the persistence layer", de);
        } finally {
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }

        // Returned after the finally block has rolled back the context, so the DTO is handed out
        // once the transaction that read it has ended.
        return selMediaDTO;
    }


    /**
     * Returns a record block containing all labels
     * @param startingRecord int
     * @param maxResults int
     * @return RecordBlock
     * @throws BOException
     * @throws RemoteException
     */
    public RecordBlock findAllLabels(final int startingRecord, final int maxResults)
       throws BOException, RemoteException {
        ITransactionContext transactionContext = null;
        // Starts as EMPTY_BLOCK like the other list methods and is replaced by the DAO result
        // before being returned.
        RecordBlock rb = RecordBlock.EMPTY_BLOCK;

        try {
            transactionContext = TransactionContextHome.create(this);

            transactionContext.begin(getClass().getName());
            ISelMediaDAO dao = SelMediaDAOHome.create();
            // Reads through fetchAllLabels rather than fetchAll, so it pages over a separate DAO
            // query from findAll.
            rb = dao.fetchAllLabels(transactionContext, startingRecord, maxResults);

            transactionContext.commit();
        } catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of ISelMediaDAO", ce);
            }
            throw new BOException("Could not get an instance of ISelMediaDAO", ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find by SelMedia name due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find by SelMedia name due to an error in the persistence layer", de);
        } finally {
            try {
                if (transactionContext != null) {
                    // As in the other methods, an exception in begin, DAO creation or the query is
                    // still followed by a rollback here.
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
        // The block is returned after the finally block, carrying whatever the DAO produced for
        // this page.
        return rb;
    }
}
