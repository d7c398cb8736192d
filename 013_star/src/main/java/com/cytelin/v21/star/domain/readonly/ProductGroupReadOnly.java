/*
 * Runs read-only product group queries against the persistence layer, each in its own transaction
 * context unless the caller passes one in. Most public queries follow one sequence: create a
 * context bound to this object, begin it under the class name, get an IProductGroupReadOnlyDAO
 * from ProductGroupReadOnlyDAOHome, run one DAO method, commit, then roll back in finally.
 * Configuration and persistence failures are logged and rethrown as BOException with the cause
 * kept. The context-taking fetchChildProductGroups only runs the DAO call, so the no-context
 * overload and pushChildren can reuse it inside a transaction they already hold.
 */
package com.cytelin.v21.star.domain.readonly;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.readonly.IProductGroupReadOnlyDAO;
import com.cytelin.v21.star.persistence.readonly.ProductGroupReadOnlyDAOHome;
import com.cytelin.v21.star.persistence.readonly.ProductGroupReadOnlyDTO;

import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.Stack;

public class ProductGroupReadOnly extends DataBusinessObject implements IProductGroupReadOnly {

    /**
     * Protected and empty, so code outside this package and its subclasses gets instances from
     * ProductGroupReadOnlyHome.create; any setup is left to the DataBusinessObject constructor.
     */
    protected ProductGroupReadOnly() throws BOException, RemoteException {

    }

    /**
     * Supplies the framework hook with a DAO from ProductGroupReadOnlyDAOHome; the query methods
     * below do not call it and create their DAO from the same home directly, so changing this
     * method alone does not change which DAO they use.
     */
    protected IDbDAO getDAO() throws PersistenceConfigException {
        return ProductGroupReadOnlyDAOHome.create();
    }

    /**
     * Looks up one group by code through the DAO and returns its DTO as given, with no null check,
     * so whatever the DAO yields for an unknown code reaches the caller.
     */
    public ProductGroupReadOnlyDTO findByCode(String code) throws BOException, RemoteException {
        ITransactionContext transactionContext = null;
        ProductGroupReadOnlyDTO dto = null;
        try {
            // Binds the context to this business object; if creation throws, transactionContext
            // stays null and the finally block skips rollback.
            transactionContext = TransactionContextHome.create(this);
            // Begins the transaction under the runtime class name, so a subclass would label it
            // with its own name.
            transactionContext.begin(getClass().getName());
            IProductGroupReadOnlyDAO dao = ProductGroupReadOnlyDAOHome.create();
            dto = dao.findByCode(transactionContext, code);
            // Commit happens only after the DAO call returns; a PersistenceException from commit
            // itself is caught below like one from the query.
            transactionContext.commit();
        } catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of IProductGroupDAO", ce);
            }
            // Rethrows as BOException with the original as cause, so callers see one exception
            // type for both DAO lookup and query failures; RemoteException and unchecked
            // exceptions pass through unwrapped.
            throw new BOException("Could not get an instance of IProductGroupDAO", ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find by ProductGroup code due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find by ProductGroup code due to an error in the persistence layer", de);
        } finally {
            // Rolls back on every exit once a context exists, including after a successful commit.
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe2) {
                // A PersistenceException from rollback is only logged, so it does not replace the
                // returned value or an exception already on its way out.
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
        return dto;
    }

    /**
     * Fetches the top-level groups for an organisational unit and structure type as one
     * RecordBlock, in its own transaction.
     */
    public RecordBlock fetchTopLevelProductGroups(String code, String name, String desc, PrimaryKey orguKey
            , int structureType) throws BOException, RemoteException {
        RecordBlock block = null;
        ITransactionContext transactionContext = null;
        try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(getClass().getName());
            IProductGroupReadOnlyDAO dao = ProductGroupReadOnlyDAOHome.create();
            // Forwards orguKey, then code, name and desc in that order, then structureType and the
            // fixed values 1 and -1; the interface declares the three strings as groupTypeCode,
            // code and desc, so they travel purely by position. Callers cannot supply other
            // trailing values, whereas fetchDepartmentsByOrgu forwards its own start and
            // blockSize.
            block = dao.fetchTopLevelProductGroups(transactionContext, orguKey, code, name, desc, structureType, 1, -1);
            transactionContext.commit();
        } catch (PersistenceConfigException ce) {
            log.error("Could not get an instance of IProductGroupStructureLinkDAO", ce);
            throw new BOException("Could not get an instance of IProductGroupStructureLinkDAO", ce);
        } catch (PersistenceException de) {
            log.error("Could not search by ProductGroupStructureLink productGroup due to an error in the persistence layer", de);
            throw new BOException("Could not search by ProductGroupStructureLink productGroup due to an error in the persistence layer", de);
        } finally {
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
        return block;
    }

    /**
     * Wraps the context-taking overload in a transaction of its own, so its result comes from the
     * same DAO call with the same fixed trailing arguments.
     */
    public RecordBlock fetchChildProductGroups(PrimaryKey orgUnitKey, String parentCode, int structureType)
            throws RemoteException, BOException {
        RecordBlock block = null;
        ITransactionContext transactionContext = null;
        try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(getClass().getName());
            block = fetchChildProductGroups(transactionContext, orgUnitKey, parentCode, structureType);
            transactionContext.commit();
        } catch (PersistenceConfigException ce) {
            // The inner overload already turns its own failures into BOException, so a
            // PersistenceConfigException or PersistenceException caught here can only come from
            // creating, beginning or committing the context.
            log.error("Could not get an instance of IProductGroupStructureLinkDAO", ce);
            throw new BOException("Could not get an instance of IProductGroupStructureLinkDAO", ce);
        } catch (PersistenceException de) {
            log.error("Could not search by ProductGroupStructureLink productGroup due to an error in the persistence layer", de);
            throw new BOException("Could not search by ProductGroupStructureLink productGroup due to an error in the persistence layer", de);
        } finally {
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
        return block;
    }

    /**
     * Joins a transaction the caller owns: it never begins, commits or rolls back the context, so
     * the caller must begin it first and finish it afterwards. On a DAO lookup or query failure it
     * still throws BOException, and the context is left for the caller to roll back.
     */
    public RecordBlock fetchChildProductGroups(ITransactionContext transactionContext, PrimaryKey orgUnitKey
            , String parentCode, int structureType) throws RemoteException, BOException {
        RecordBlock block = null;
        try {
            IProductGroupReadOnlyDAO dao = ProductGroupReadOnlyDAOHome.create();
            // Passes 1 and -1 as the last two arguments, as fetchTopLevelProductGroups does;
            // parentCode is the code whose children are requested.
            block = dao.fetchChildProductGroups(transactionContext, orgUnitKey, parentCode, structureType, 1, -1);
        } catch (PersistenceConfigException ce) {
            log.error("Could not get an instance of IProductGroupStructureLinkDAO", ce);
            throw new BOException("Could not get an instance of IProductGroupStructureLinkDAO", ce);
        } catch (PersistenceException de) {
            log.error("Could not search by ProductGroupStructureLink productGroup due to an error in the persistence layer", de);
            throw new BOException("Could not search by ProductGroupStructureLink productGroup due to an error in the persistence layer", de);
        }
        return block;
    }

    /**
     * Fetches the children of pgCode within the caller's transaction and pushes each onto the
     * given stack, so the caller must already hold a begun context.
     */
    private void pushChildren(ITransactionContext transactionContext, PrimaryKey orgUnitId, String pgCode, Stack stack
            , int structureType) throws BOException, RemoteException {
        RecordBlock recordBlock = fetchChildProductGroups(transactionContext, orgUnitId, pgCode, structureType);
        Iterator it = recordBlock.getRecords().iterator();
        ProductGroupReadOnlyDTO dto = null;
        while (it.hasNext()) {
            // Each record is cast to ProductGroupReadOnlyDTO; a record of another type raises
            // ClassCastException partway through, leaving the earlier children already pushed.
            dto = (ProductGroupReadOnlyDTO)it.next();
            // Pushed in iteration order, so the last child returned ends on top; for children A,
            // B, C the stack pops C, then B, then A.
            stack.push(dto);
        }
    }

    /**
     * Passes parentCode and code to the DAO's bottom-level query for an organisational unit, in
     * its own transaction, with the same fixed 1 and -1 trailing arguments as the other structure
     * queries.
     */
    public RecordBlock fetchBottomLevelProductGroup(PrimaryKey orgUnitKey, String parentCode, String code
            , int structureType) throws BOException, RemoteException {
        RecordBlock block = null;
        ITransactionContext transactionContext = null;
        try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(getClass().getName());
            IProductGroupReadOnlyDAO dao = ProductGroupReadOnlyDAOHome.create();
            block = dao.fetchBottomLevelProductGroup(transactionContext, orgUnitKey, parentCode, code, structureType, 1, -1);
            transactionContext.commit();
        } catch (PersistenceConfigException ce) {
            log.error("Could not get an instance of IProductGroupStructureLinkDAO", ce);
            throw new BOException("Could not get an instance of IProductGroupStructureLinkDAO", ce);
        } catch (PersistenceException de) {
            log.error("Could not search by ProductGroupStructureLink productGroup due to an error in the persistence layer", de);
            throw new BOException("Could not search by ProductGroupStructureLink productGroup due to an error in the persistence layer", de);
        } finally {
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
        return block;
    }

    /**
     * Forwards the caller's start and blockSize to the DAO unchanged instead of the fixed trailing
     * values the other RecordBlock queries use.
     */
    public RecordBlock fetchDepartmentsByOrgu(PrimaryKey orgUnitKey, int start, int blockSize) throws BOException, RemoteException {
        RecordBlock block = null;
        ITransactionContext transactionContext = null;
        try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(getClass().getName());
            IProductGroupReadOnlyDAO dao = ProductGroupReadOnlyDAOHome.create();
            block = dao.fetchDepartmentsByOrgu(transactionContext, orgUnitKey, start, blockSize);
            transactionContext.commit();
        } catch (PersistenceConfigException ce) {
            log.error("Could not get an instance of IProductGroupStructureLinkDAO", ce);
            throw new BOException("Could not get an instance of IProductGroupStructureLinkDAO", ce);
        } catch (PersistenceException de) {
            log.error("Could not search by ProductGroupStructureLink productGroup due to an error in the persistence layer", de);
            throw new BOException("Could not search by ProductGroupStructureLink productGroup due to an error in the persistence layer", de);
        } finally {
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
        return block;
    }

    /**
     * Returns the Product group in the structure and of the typeKey with the given code. The result contains the full
     * hierachy of Groups from the top of the tree to the leaf node. Each group will contain at most one child group as
     * only one branch of the structure will be returned.
     * Specify type "ALL" to ignore type.
     * @param structureConstant STRUCTURE_HIERARCHY or STRUCTURE_TREE
     * @param groupTypeId typeOfProductGroup.id or ALL
     * @param code product group code to find
     * @return product group
     * @throws BOException
     * @throws RemoteException
     */
    public ProductGroupReadOnlyDTO fetchByStructureTypeCode(int structureConstant, PrimaryKey groupTypeId, String code) throws BOException, RemoteException {
        // Follows the same transaction sequence as findByCode; building the single-branch
        // hierarchy and applying the type filter described above are left to the DAO, and its DTO
        // is returned unchanged.
        ITransactionContext transactionContext = null;
        ProductGroupReadOnlyDTO dto = null;
        try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(getClass().getName());
            IProductGroupReadOnlyDAO dao = ProductGroupReadOnlyDAOHome.create();
            dto = dao.fetchByStructureTypeCode(transactionContext, structureConstant, groupTypeId, code);
            transactionContext.commit();
        } catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of IProductGroupDAO", ce);
            }
            throw new BOException("Could not get an instance of IProductGroupDAO", ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find by ProductGroup code due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find by ProductGroup code due to an error in the persistence layer", de);
        } finally {
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
        return dto;
    }

    /**
     * Returns the top level Product group in the structure with the given code. The top level Product group is returned including
     * all child group linking hierarchy with the given code. Each group will contain at most one child group as
     * only one branch of the structure will be returned.
     * @param structureConstant STRUCTURE_HIERARCHY or STRUCTURE_TREE
     * @param code product group code to find
     * @return product group
     * @throws BOException
     * @throws RemoteException
     */
    public ProductGroupReadOnlyDTO fetchTopLevelByStructureCode(int structureConstant, String code) throws BOException, RemoteException {
        // Same sequence as fetchByStructureTypeCode but without a type key; the DAO alone decides
        // which top-level group and branch come back for the code.
        ITransactionContext transactionContext = null;
        ProductGroupReadOnlyDTO dto = null;
        try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(getClass().getName());
            IProductGroupReadOnlyDAO dao = ProductGroupReadOnlyDAOHome.create();
            dto = dao.fetchTopLevelByStructureCode(transactionContext, structureConstant, code);
            transactionContext.commit();
        } catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of IProductGroupDAO", ce);
            }
            throw new BOException("Could not get an instance of IProductGroupDAO", ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find by ProductGroup code due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find by ProductGroup code due to an error in the persistence layer", de);
        } finally {
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
        // Returns null if the DAO returned null; a caught persistence failure never reaches this
        // line because it was rethrown as BOException.
        return dto;
    }
}
