/*
 * A business object that answers queries about product group structure links (by group, structure,
 * parent, child, group type, code or name) by passing each query to a DAO inside a transaction.
 * Most public methods follow the same steps: create a transaction context tied to this object,
 * begin it under the class name, get a DAO from its home, run one query, commit, and roll back in
 * a finally block. Persistence failures are logged and rethrown as BOException with the cause
 * attached. The last four methods instead wrap the DAO call in a TransactionContextPatternBody and
 * let TransactionPattern run it. One searchByChild overload takes the caller's transaction and
 * manages none itself.
 */
package com.cytelin.v21.star.domain.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.domain.patterns.ITransactionPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionContextPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionPattern;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.product.IProductGroupStructureLinkDAO;
import com.cytelin.v21.star.persistence.product.ProductGroupStructureLinkDAOHome;
import com.cytelin.v21.star.persistence.product.ProductGroupStructureLinkDTO;
import com.cytelin.v21.star.persistence.readonly.IProductGroupStructureTreeReadOnlyDAO;
import com.cytelin.v21.star.persistence.readonly.ProductGroupStructureTreeReadOnlyDAOHome;
import com.cytelin.v21.star.persistence.readonly.ProductGroupStructureTreeReadOnlyDTO;

import java.rmi.RemoteException;

/**
 *  This class implements the ProductGroupStructureLink BO using a DAO pattern.
 */
public class ProductGroupStructureLink extends DataBusinessObject implements IProductGroupStructureLink {

    /**
     * Adds no setup of its own; any BOException or RemoteException from the base constructor
     * propagates unchanged to whoever creates the object.
     */
    protected ProductGroupStructureLink() throws BOException, RemoteException {
        super();
    }

	/**
	 * Returns the link DAO from its home. The query methods below call
	 * ProductGroupStructureLinkDAOHome.create directly rather than going through this method.
	 */
	protected IDbDAO getDAO() throws PersistenceConfigException {
		return ProductGroupStructureLinkDAOHome.create();
	}

    /**
     * Returns one block of links for a product group. The start and blockSize values pass
     * unchanged to the DAO, which decides how they page the result. Every transactional search
     * below repeats these steps: create the context, begin, query, commit, then roll back in
     * finally.
     */
    public RecordBlock searchByProductGroup(PrimaryKey productGroup, int start, int blockSize) throws BOException, RemoteException {

        // Starts as null so that finally can tell whether a context was ever created; if
        // TransactionContextHome.create throws, no rollback is tried.
        ITransactionContext txn = null;
        // Stays null unless the DAO call returns, so a null block can mean either that the DAO
        // returned null or that nothing was assigned before an exception left the method.
        RecordBlock block = null;
        try {

            // The context is created with this business object, and begin labels it with the
            // runtime class name, which is a subclass's name if this class is extended.
            txn = TransactionContextHome.create(this);
            txn.begin(getClass().getName());

            // The DAO is created inside the try block so that a configuration failure reaches the
            // first catch instead of escaping unwrapped.
            IProductGroupStructureLinkDAO dao = ProductGroupStructureLinkDAOHome.create();
            block = dao.searchByProductGroup(txn, productGroup, start, blockSize);
            // Commit is reached only when the DAO call returned without throwing, so a failed
            // query is never committed.
            txn.commit();
        
        } catch (PersistenceConfigException ce) {
            // A PersistenceConfigException, which the message attributes to DAO creation, is
            // logged and rethrown as BOException with the original exception as cause.
            log.error("Could not get an instance of IProductGroupStructureLinkDAO", ce);
            throw new BOException("Could not get an instance of IProductGroupStructureLinkDAO", ce);
        } catch (PersistenceException de) {
            // Any other PersistenceException from begin, the query or commit is logged and
            // converted, so callers only ever see BOException or RemoteException from this layer.
            log.error("Could not search by ProductGroupStructureLink productGroup due to an error in the persistence layer", de);
            throw new BOException("Could not search by ProductGroupStructureLink productGroup due to an error in the persistence layer", de);
        } finally {
            // Runs on every exit path, including success, an exception converted above, and
            // unchecked exceptions that no catch handles.
            try {
                if (txn != null) {
                    // Rollback is called even after a successful commit; what it does at that
                    // point is decided by the transaction context.
                    txn.rollback();
                }
            } catch (PersistenceException pe2) {
                // A rollback failure is only logged. Catching it here keeps it from replacing the
                // BOException thrown in a catch block or cancelling the normal return.
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }

        // Reached only when no exception was thrown; returns whatever block the DAO produced.
        return block;
    }

    /**
     * Same transaction steps as searchByProductGroup, but selects links belonging to one product
     * group structure.
     */
    public RecordBlock searchByProductGroupStructure(PrimaryKey productGroupStructure, int start, int blockSize) throws BOException, RemoteException {

        ITransactionContext txn = null;
        RecordBlock block = null;
        try {

            txn = TransactionContextHome.create(this);

            txn.begin(getClass().getName());

            // A new DAO is obtained per call, so this method holds no DAO between calls.
            IProductGroupStructureLinkDAO dao = ProductGroupStructureLinkDAOHome.create();
            block = dao.searchByProductGroupStructure(txn, productGroupStructure, start, blockSize);
            txn.commit();

        } catch (PersistenceConfigException ce) {
            log.error("Could not get an instance of IProductGroupStructureLinkDAO", ce);
            throw new BOException("Could not get an instance of IProductGroupStructureLinkDAO", ce);
        } catch (PersistenceException de) {
            log.error("Could not search by ProductGroupStructureLink productGroupStructure due to an error in the persistence layer", de);
            throw new BOException("Could not search by ProductGroupStructureLink productGroupStructure due to an error in the persistence layer", de);
        } finally {
            try {
                if (txn != null) {
                    txn.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }

        return block;
    }
    
    /**
     * Same transaction steps, but selects links by their parent key, with paging passed through to
     * the DAO.
     */
    public RecordBlock searchByParent(PrimaryKey parent, int start, int blockSize) throws BOException, RemoteException {

        ITransactionContext txn = null;
        RecordBlock block = null;
        try {

            txn = TransactionContextHome.create(this);

            txn.begin(getClass().getName());

            IProductGroupStructureLinkDAO dao = ProductGroupStructureLinkDAOHome.create();
            block = dao.searchByParent(txn, parent, start, blockSize);
            txn.commit();

        } catch (PersistenceConfigException ce) {
            log.error("Could not get an instance of IProductGroupStructureLinkDAO", ce);
            throw new BOException("Could not get an instance of IProductGroupStructureLinkDAO", ce);
        } catch (PersistenceException de) {
            log.error("Could not search by ProductGroupStructureLink parent due to an error in the persistence layer", de);
            throw new BOException("Could not search by ProductGroupStructureLink parent due to an error in the persistence layer", de);
        } finally {
            try {
                if (txn != null) {
                    txn.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }

        return block;
    }
    
    /**
     * Opens its own transaction and hands the work to the overload that takes a transaction
     * context, so both entry points run the same DAO query.
     */
    public RecordBlock searchByChild(PrimaryKey child, int start, int blockSize) throws BOException, RemoteException {

        ITransactionContext txn = null;
        RecordBlock block = null;
        try {

            txn = TransactionContextHome.create(this);

            txn.begin(getClass().getName());

            // The overload already converts persistence exceptions from the query into
            // BOException. Those exceptions pass straight through the catches below without being
            // logged here, although finally still rolls back.
            block = searchByChild(txn, child, start, blockSize);
            
            // Commit happens only after the overload returns normally.
            txn.commit();

        } catch (PersistenceConfigException ce) {
            // For failures raised by the overload, these catches are not reached, because the
            // overload has already converted them. They handle failures from this method's own
            // context creation, begin and commit.
            log.error("Could not get an instance of IProductGroupStructureLinkDAO", ce);
            throw new BOException("Could not get an instance of IProductGroupStructureLinkDAO", ce);
        } catch (PersistenceException de) {
            log.error("Could not search by ProductGroupStructureLink child due to an error in the persistence layer", de);
            throw new BOException("Could not search by ProductGroupStructureLink child due to an error in the persistence layer", de);
        } finally {
            try {
                if (txn != null) {
                    txn.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }

        return block;
    }
    
    /**
     * Searches by child within the caller's transaction.
     */
    public RecordBlock searchByChild(ITransactionContext transactionContext, PrimaryKey child, int start, int blockSize) throws BOException, RemoteException {
        
        // Runs inside the caller's transaction and never begins, commits or rolls back. The caller
        // owns the context and must finish it.
        try {
            
            IProductGroupStructureLinkDAO dao = ProductGroupStructureLinkDAOHome.create();
            // The result is returned directly, with no local variable, because there is no cleanup
            // to run afterwards.
            return dao.searchByChild(transactionContext, child, start, blockSize);
            
        } catch (PersistenceException e) {
            // Wraps the failure without logging, unlike the other methods, so the caller's
            // handling decides whether it is recorded.
            throw new BOException("Could not search by ProductGroupStructureLink child due to an error in the persistence layer", e);
        }
    }

    /**
     * Same transaction steps, but selects links by product group type.
     */
    public RecordBlock searchByProductGroupType(PrimaryKey productGroupType, int start, int blockSize) throws BOException, RemoteException {

        ITransactionContext txn = null;
        RecordBlock block = null;
        try {

            txn = TransactionContextHome.create(this);

            txn.begin(getClass().getName());

            IProductGroupStructureLinkDAO dao = ProductGroupStructureLinkDAOHome.create();
            block = dao.searchByProductGroupType(txn, productGroupType, start, blockSize);
            txn.commit();

        } catch (PersistenceConfigException ce) {
            log.error("Could not get an instance of IProductGroupStructureLinkDAO", ce);
            throw new BOException("Could not get an instance of IProductGroupStructureLinkDAO", ce);
        } catch (PersistenceException de) {
            log.error("Could not search by ProductGroupStructureLink productGroupType due to an error in the persistence layer", de);
            throw new BOException("Could not search by ProductGroupStructureLink productGroupType due to an error in the persistence layer", de);
        } finally {
            try {
                if (txn != null) {
                    txn.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }

        return block;
    }

    /**
     * Selects links in one structure with no parent, filtered by group code and name. Each filter
     * comes with its own search type integer. The strings and types pass unchanged to the DAO,
     * which alone interprets them.
     */
    public RecordBlock searchByStructureParentNull(PrimaryKey productGroupStructure, String productGroupCode, int codeSearchType, String productGroupName, int nameSearchType, int start, int blockSize) throws BOException, RemoteException {

        ITransactionContext txn = null;
        RecordBlock block = null;
        try {

            txn = TransactionContextHome.create(this);

            txn.begin(getClass().getName());

            IProductGroupStructureLinkDAO dao = ProductGroupStructureLinkDAOHome.create();
            // All eight arguments are forwarded in signature order after the context. Reordering
            // the code and name pairs would silently swap the filters, because both pairs are
            // String and int.
            block = dao.searchByStructureParentNull(txn, productGroupStructure, productGroupCode, codeSearchType, productGroupName, nameSearchType, start, blockSize);
            txn.commit();

        } catch (PersistenceConfigException ce) {
            log.error("Could not get an instance of IProductGroupStructureLinkDAO", ce);
            throw new BOException("Could not get an instance of IProductGroupStructureLinkDAO", ce);
        } catch (PersistenceException de) {
            log.error("Could not search by ProductGroupStructureLink productGroupStructure due to an error in the persistence layer", de);
            throw new BOException("Could not search by ProductGroupStructureLink productGroupStructure due to an error in the persistence layer", de);
        } finally {
            try {
                if (txn != null) {
                    txn.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }

        return block;
    }
    
    /**
     * Like searchByStructureParentNull, but restricted to one given parent, with the same code and
     * name filter pairs.
     */
    public RecordBlock searchByStructureAndParent(PrimaryKey productGroupStructure, PrimaryKey parent, String productGroupCode, int codeSearchType, String productGroupName, int nameSearchType, int start, int blockSize) throws BOException, RemoteException {

        ITransactionContext txn = null;
        RecordBlock block = null;
        try {

            txn = TransactionContextHome.create(this);

            txn.begin(getClass().getName());

            IProductGroupStructureLinkDAO dao = ProductGroupStructureLinkDAOHome.create();
            // The parent key sits between the structure key and the code filter. The DAO call must
            // keep that order.
            block = dao.searchByStructureAndParent(txn, productGroupStructure, parent, productGroupCode, codeSearchType, productGroupName, nameSearchType, start, blockSize);
            txn.commit();

        } catch (PersistenceConfigException ce) {
            log.error("Could not get an instance of IProductGroupStructureLinkDAO", ce);
            throw new BOException("Could not get an instance of IProductGroupStructureLinkDAO", ce);
        } catch (PersistenceException de) {
            log.error("Could not search by ProductGroupStructureLink productGroupStructure due to an error in the persistence layer", de);
            throw new BOException("Could not search by ProductGroupStructureLink productGroupStructure due to an error in the persistence layer", de);
        } finally {
            try {
                if (txn != null) {
                    txn.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }

        return block;
    }

    /**
     * Fetches links matching a structure, a product group and a parent together. The three keys go
     * to the DAO unchanged, along with paging.
     */
    public RecordBlock fetchByStructureGroupAndParent(PrimaryKey productGroupStructure, PrimaryKey productGroup, PrimaryKey parent, int start, int blockSize) throws BOException, RemoteException {

        ITransactionContext txn = null;
        RecordBlock block = null;
        try {

            txn = TransactionContextHome.create(this);

            txn.begin(getClass().getName());

            IProductGroupStructureLinkDAO dao = ProductGroupStructureLinkDAOHome.create();
            // Argument order matches the method signature: structure, group, parent, then paging.
            block = dao.fetchByStructureGroupAndParent(txn, productGroupStructure, productGroup, parent, start, blockSize);
            txn.commit();

        } catch (PersistenceConfigException ce) {
            log.error("Could not get an instance of IProductGroupStructureLinkDAO", ce);
            throw new BOException("Could not get an instance of IProductGroupStructureLinkDAO", ce);
        } catch (PersistenceException de) {
            log.error("Could not fetch by ProductGroupStructureLink productGroupStructure due to an error in the persistence layer", de);
            throw new BOException("Could not fetch by ProductGroupStructureLink productGroupStructure due to an error in the persistence layer", de);
        } finally {
            try {
                if (txn != null) {
                    txn.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }

        return block;
    }

    /**
     * Counterpart of fetchByStructureGroupAndParent that matches on the child key instead of the
     * parent key.
     */
    public RecordBlock fetchByStructureGroupAndChild(PrimaryKey productGroupStructure, PrimaryKey productGroup, PrimaryKey child, int start, int blockSize) throws BOException, RemoteException {

        ITransactionContext txn = null;
        RecordBlock block = null;
        try {

            txn = TransactionContextHome.create(this);

            txn.begin(getClass().getName());

            IProductGroupStructureLinkDAO dao = ProductGroupStructureLinkDAOHome.create();
            // Structure, group and child are forwarded in that order, followed by start and
            // blockSize.
            block = dao.fetchByStructureGroupAndChild(txn, productGroupStructure, productGroup, child, start, blockSize);
            txn.commit();

        } catch (PersistenceConfigException ce) {
            log.error("Could not get an instance of IProductGroupStructureLinkDAO", ce);
            throw new BOException("Could not get an instance of IProductGroupStructureLinkDAO", ce);
        } catch (PersistenceException de) {
            log.error("Could not fetch by ProductGroupStructureLink productGroupStructure due to an error in the persistence layer", de);
            throw new BOException("Could not fetch by ProductGroupStructureLink productGroupStructure due to an error in the persistence layer", de);
        } finally {
            try {
                if (txn != null) {
                    txn.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }

        return block;
    }
    
    /**
     * Narrowest key lookup: structure, group, parent and child must all match. Paging still
     * applies, so the result is a block rather than a single record.
     */
    public RecordBlock fetchByStructureGroupParentAndChild(PrimaryKey productGroupStructure, PrimaryKey productGroup, PrimaryKey parent, PrimaryKey child, int start, int blockSize) throws BOException, RemoteException {

        ITransactionContext txn = null;
        RecordBlock block = null;
        try {

            txn = TransactionContextHome.create(this);

            txn.begin(getClass().getName());

            IProductGroupStructureLinkDAO dao = ProductGroupStructureLinkDAOHome.create();
            // Two PrimaryKey parameters of the same type sit next to each other, so parent and
            // child must not be swapped when this call is changed.
            block = dao.fetchByStructureGroupParentAndChild(txn, productGroupStructure, productGroup, parent, child, start, blockSize);
            txn.commit();

        } catch (PersistenceConfigException ce) {
            log.error("Could not get an instance of IProductGroupStructureLinkDAO", ce);
            throw new BOException("Could not get an instance of IProductGroupStructureLinkDAO", ce);
        } catch (PersistenceException de) {
            log.error("Could not fetch by ProductGroupStructureLink productGroupStructure due to an error in the persistence layer", de);
            throw new BOException("Could not fetch by ProductGroupStructureLink productGroupStructure due to an error in the persistence layer", de);
        } finally {
            try {
                if (txn != null) {
                    txn.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }

        return block;
    }              

    /**
     * Fetches links for a structure and product group with no parent or child constraint, using
     * the same transaction steps.
     */
    public RecordBlock fetchByStructureAndGroup(PrimaryKey productGroupStructure, PrimaryKey productGroup, int start, int blockSize) throws BOException, RemoteException {

        ITransactionContext txn = null;
        RecordBlock block = null;
        try {

            txn = TransactionContextHome.create(this);

            txn.begin(getClass().getName());

            IProductGroupStructureLinkDAO dao = ProductGroupStructureLinkDAOHome.create();
            block = dao.fetchByStructureAndGroup(txn, productGroupStructure, productGroup, start, blockSize);
            txn.commit();

        } catch (PersistenceConfigException ce) {
            log.error("Could not get an instance of IProductGroupStructureLinkDAO", ce);
            throw new BOException("Could not get an instance of IProductGroupStructureLinkDAO", ce);
        } catch (PersistenceException de) {
            log.error("Could not fetch by ProductGroupStructureLink productGroupStructure due to an error in the persistence layer", de);
            throw new BOException("Could not fetch by ProductGroupStructureLink productGroupStructure due to an error in the persistence layer", de);
        } finally {
            try {
                if (txn != null) {
                    txn.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }

        return block;
    }

    /**
     * Filtered search within a structure by product group type, plus the code and name pairs used
     * by searchByStructureParentNull.
     */
    public RecordBlock searchByStructureAndProductGroupType(PrimaryKey productGroupStructure, PrimaryKey productGroupType, String productGroupCode, int codeSearchType, String productGroupName, int nameSearchType, int start, int blockSize) throws BOException, RemoteException {

        ITransactionContext txn = null;
        RecordBlock block = null;
        try {

            txn = TransactionContextHome.create(this);

            txn.begin(getClass().getName());

            IProductGroupStructureLinkDAO dao = ProductGroupStructureLinkDAOHome.create();
            // The product group type key comes right after the structure key, ahead of the code
            // and name filters.
            block = dao.searchByStructureAndProductGroupType(txn, productGroupStructure, productGroupType, productGroupCode, codeSearchType, productGroupName, nameSearchType, start, blockSize);
            txn.commit();

        } catch (PersistenceConfigException ce) {
            log.error("Could not get an instance of IProductGroupStructureLinkDAO", ce);
            throw new BOException("Could not get an instance of IProductGroupStructureLinkDAO", ce);
        } catch (PersistenceException de) {
            log.error("Could not search by ProductGroupStructureLink productGroupStructure due to an error in the persistence layer", de);
            throw new BOException("Could not search by ProductGroupStructureLink productGroupStructure due to an error in the persistence layer", de);
        } finally {
            try {
                if (txn != null) {
                    txn.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }

        return block;
    }
    
    /**
     * Key-only counterpart of searchByStructureParentNull: parent-less links in a structure,
     * without code or name filtering.
     */
    public RecordBlock fetchByStructureParentNull(PrimaryKey productGroupStructure, int start, int blockSize) throws BOException, RemoteException {

        ITransactionContext txn = null;
        RecordBlock block = null;
        try {

            txn = TransactionContextHome.create(this);

            txn.begin(getClass().getName());

            IProductGroupStructureLinkDAO dao = ProductGroupStructureLinkDAOHome.create();
            block = dao.fetchByStructureParentNull(txn, productGroupStructure, start, blockSize);
            txn.commit();

        } catch (PersistenceConfigException ce) {
            log.error("Could not get an instance of IProductGroupStructureLinkDAO", ce);
            throw new BOException("Could not get an instance of IProductGroupStructureLinkDAO", ce);
        } catch (PersistenceException de) {
            log.error("Could not search by ProductGroupStructureLink productGroupStructure due to an error in the persistence layer", de);
            throw new BOException("Could not search by ProductGroupStructureLink productGroupStructure due to an error in the persistence layer", de);
        } finally {
            try {
                if (txn != null) {
                    txn.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }

        return block;
    }
    
    /**
     * Parent-less links in a structure that also match a given child key.
     */
    public RecordBlock fetchByStructureParentNullAndChild(PrimaryKey productGroupStructure, PrimaryKey child, int start, int blockSize) throws BOException, RemoteException {

        ITransactionContext txn = null;
        RecordBlock block = null;
        try {

            txn = TransactionContextHome.create(this);

            txn.begin(getClass().getName());

            IProductGroupStructureLinkDAO dao = ProductGroupStructureLinkDAOHome.create();
            block = dao.fetchByStructureParentNullAndChild(txn, productGroupStructure, child, start, blockSize);
            txn.commit();

        } catch (PersistenceConfigException ce) {
            log.error("Could not get an instance of IProductGroupStructureLinkDAO", ce);
            throw new BOException("Could not get an instance of IProductGroupStructureLinkDAO", ce);
        } catch (PersistenceException de) {
            log.error("Could not search by ProductGroupStructureLink productGroupStructure due to an error in the persistence layer", de);
            throw new BOException("Could not search by ProductGroupStructureLink productGroupStructure due to an error in the persistence layer", de);
        } finally {
            try {
                if (txn != null) {
                    txn.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }

        return block;
    }
    
    /**
     * Links in a structure under a given parent, with no code or name filters, unlike
     * searchByStructureAndParent.
     */
    public RecordBlock fetchByStructureAndParent(PrimaryKey productGroupStructure, PrimaryKey parent, int start, int blockSize) throws BOException, RemoteException {

        ITransactionContext txn = null;
        RecordBlock block = null;
        try {

            txn = TransactionContextHome.create(this);

            txn.begin(getClass().getName());

            IProductGroupStructureLinkDAO dao = ProductGroupStructureLinkDAOHome.create();
            block = dao.fetchByStructureAndParent(txn, productGroupStructure, parent, start, blockSize);
            txn.commit();

        } catch (PersistenceConfigException ce) {
            log.error("Could not get an instance of IProductGroupStructureLinkDAO", ce);
            throw new BOException("Could not get an instance of IProductGroupStructureLinkDAO", ce);
        } catch (PersistenceException de) {
            log.error("Could not search by ProductGroupStructureLink productGroupStructure due to an error in the persistence layer", de);
            throw new BOException("Could not search by ProductGroupStructureLink productGroupStructure due to an error in the persistence layer", de);
        } finally {
            try {
                if (txn != null) {
                    txn.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }

        return block;
    }
    
    /**
     * Returns a single DTO instead of a RecordBlock, with no paging arguments. It returns null if
     * the DAO returns null.
     */
    public ProductGroupStructureLinkDTO findByStructureAndChild(PrimaryKey productGroupStructure, PrimaryKey child) throws BOException, RemoteException {

        // Initialized to null and assigned only from the DAO result, so no other code path sets a
        // value.
        ProductGroupStructureLinkDTO dto = null;
        ITransactionContext txn = null;
        
        try {
            
            txn = TransactionContextHome.create(this);
            txn.begin(getClass().getName());
            
            IProductGroupStructureLinkDAO dao = ProductGroupStructureLinkDAOHome.create();
            // The structure and child keys together identify the link the DAO looks up.
            dto = dao.findByStructureAndChild(txn, productGroupStructure, child);
            txn.commit();
            
        } catch (PersistenceConfigException ce) {
            // Unlike the other methods, error logging here is guarded by isErrorEnabled. The
            // BOException is thrown whether or not the message is logged.
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of IProductGroupStructureLinkDAO", ce);
            }
            throw new BOException("Could not get an instance of IProductGroupStructureLinkDAO", ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find by ProductGroupStructureLink code due to an error in the persistence layer", de);
            }
            // The message refers to a code lookup, but the method receives the structure and child
            // keys.
            throw new BOException("Could not find by ProductGroupStructureLink code due to an error in the persistence layer", de);
        } finally {
            try {
                if (txn != null) {
                    txn.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
        
        return dto;
    }
    
    /**
     * Reads the structure as a tree from the read-only tree DAO rather than the link DAO. The
     * store and company keys are passed alongside the structure key and paging.
     */
    public RecordBlock fetchStructureTree(PrimaryKey productGroupStructure, PrimaryKey storeKey, PrimaryKey companyKey, int start, int blockSize) throws BOException, RemoteException {
        
        ITransactionContext txn = null;
        RecordBlock block = null;
        
        try {
            
            txn = TransactionContextHome.create(this);

            txn.begin(getClass().getName());

            // Uses a different home, so configuration failures here name the tree DAO in their
            // message.
            IProductGroupStructureTreeReadOnlyDAO dao = ProductGroupStructureTreeReadOnlyDAOHome.create();
            // The DAO method is fetchByProductGroupStructure, called on the tree DAO with all five
            // values in signature order.
            block = dao.fetchByProductGroupStructure(txn, productGroupStructure, storeKey, companyKey, start, blockSize);
            txn.commit();
        
        } catch (PersistenceConfigException ce) {
            log.error("Could not get an instance of IProductGroupStructureTreeReadOnlyDAO", ce);
            throw new BOException("Could not get an instance of IProductGroupStructureTreeReadOnlyDAO", ce);
        } catch (PersistenceException de) {
            log.error("Could not search ProductGroupStructureLink by productGroupStructure due to an error in the persistence layer", de);
            throw new BOException("Could not search ProductGroupStructureLink by productGroupStructure due to an error in the persistence layer", de);
        } finally {
            try {
                if (txn != null) {
                    txn.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }

        return block;
    }

	/**
	 * Runs the lookup through TransactionPattern instead of managing begin, commit and rollback
	 * here. The structure and group parameters are final because the anonymous body captures them.
	 */
	public ProductGroupStructureLinkDTO fetchByStructureGroupAndChildNull(final PrimaryKey structure, final PrimaryKey group)
		throws BOException, RemoteException {
		// The body is bound to this business object. invoke receives the transaction context that
		// TransactionPattern supplies.
		ITransactionPatternBody txnBody = 
			new TransactionContextPatternBody(this) {
			// invoke may throw only PersistenceException; converting it for callers is left to
			// TransactionPattern.
			public Object invoke(ITransactionContext transaction) throws PersistenceException {							
				IProductGroupStructureLinkDAO dao =
					ProductGroupStructureLinkDAOHome.create();
				return dao.fetchByStructureGroupAndChildNull(transaction, structure, group);
			}
			};
			
		// The Object returned by TransactionPattern is cast to the DTO type. A null result passes
		// the cast, and a non-null result of another type would raise ClassCastException.
		return (ProductGroupStructureLinkDTO) TransactionPattern.invokeTransactionPattern(txnBody);		
	}

	/**
	 * Fetches the tree for an organisational unit through TransactionPattern, with no paging
	 * parameters of its own.
	 */
	public RecordBlock fetchWholeProductGroupStructure(final PrimaryKey orgUnitId) throws BOException, RemoteException {
		RecordBlock block = null;
		ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
			public Object invoke(ITransactionContext transactionContext) throws PersistenceException {
				// Paging is fixed at start 1 and block size -1 rather than taken from the caller.
				// The tree DAO decides what those values mean.
				return ProductGroupStructureTreeReadOnlyDAOHome.create().fetchByOrgUnit(transactionContext, orgUnitId, 1, -1);
			}
		};
			 
		// The cast assumes the pattern returns the body's RecordBlock; a null passes through to
		// the caller.
		block = (RecordBlock) TransactionPattern.invokeTransactionPattern(txnBody);
		return block;
	}

	/**
	 * Takes no arguments; the tree DAO finds the root node using only the transaction context.
	 */
	public ProductGroupStructureTreeReadOnlyDTO fetchRootNode() throws BOException, RemoteException {
		ITransactionPatternBody txnBody = 
			new TransactionContextPatternBody(this) {
			public Object invoke(ITransactionContext transactionContext) throws PersistenceException {
				// The home creates the DAO inline for this single call, and nothing keeps it
				// afterwards.
				return ProductGroupStructureTreeReadOnlyDAOHome.create().fetchRootNode(transactionContext);
			}
		};
		
		return (ProductGroupStructureTreeReadOnlyDTO) TransactionPattern.invokeTransactionPattern(txnBody);
	}

	/**
	 * Fetches an order group structure by name with paging. All three parameters are final so the
	 * anonymous body can capture them.
	 */
	public RecordBlock fetchOrderGroupStructure(final String orderGroupName, final int start, final int blockSize) throws BOException, RemoteException {
		ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
			public Object invoke(ITransactionContext transaction) throws PersistenceException {
				IProductGroupStructureLinkDAO dao =
					ProductGroupStructureLinkDAOHome.create();
				// Uses the link DAO, not the tree DAO, and passes the name, start and blockSize
				// unchanged.
				return dao.fetchOrderGroupStructure(transaction, orderGroupName, start, blockSize);
			}
		};
		// The result is cast to RecordBlock, which is the type this method returns to its callers.
		return (RecordBlock) TransactionPattern.invokeTransactionPattern(txnBody);
	}

}
