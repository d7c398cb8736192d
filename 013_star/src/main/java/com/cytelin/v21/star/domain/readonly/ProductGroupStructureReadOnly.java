/*
 * Wraps one read-only structure query in a transaction: a context bound to this object is created
 * and begun under the class name, an IProductGroupStructureReadOnlyDAO from its home runs
 * fetchGroupParticipantCount, and the context is committed. Persistence failures become
 * BOException with the cause kept, and rollback runs in finally whenever a context exists.
 */
package com.cytelin.v21.star.domain.readonly;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.readonly.IProductGroupStructureReadOnlyDAO;
import com.cytelin.v21.star.persistence.readonly.ProductGroupStructureReadOnlyDAOHome;
import com.cytelin.v21.star.persistence.readonly.ProductGroupStructureReadOnlyDTO;

import java.rmi.RemoteException;

public class ProductGroupStructureReadOnly extends DataBusinessObject implements IProductGroupStructureReadOnly {

    protected ProductGroupStructureReadOnly() throws BOException, RemoteException {
    }

    /**
     * Supplies the framework hook with a DAO from ProductGroupStructureReadOnlyDAOHome;
     * countParticipatingGroups gets its own DAO from the same home rather than through this
     * method.
     */
    protected IDbDAO getDAO() throws PersistenceConfigException {
        return ProductGroupStructureReadOnlyDAOHome.create();
    }

    public ProductGroupStructureReadOnlyDTO countParticipatingGroups(PrimaryKey structureKey) throws BOException, RemoteException {
        ITransactionContext transactionContext = null;
        ProductGroupStructureReadOnlyDTO dto = null;
        try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(getClass().getName());
            IProductGroupStructureReadOnlyDAO dao = ProductGroupStructureReadOnlyDAOHome.create();
            dto = dao.fetchGroupParticipantCount(transactionContext, structureKey);
            transactionContext.commit();
        } catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of IProductGroupStructureDAO", ce);
            }
            throw new BOException("Could not get an instance of IProductGroupStructureDAO", ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find by ProductGroupStructure due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find by ProductGroupStructure due to an error in the persistence layer", de);
        } finally {
            // Runs after a successful commit too; a PersistenceException from rollback is only
            // logged, so it does not replace the result or an exception already thrown.
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
        // Returns the DAO's DTO unchecked, so a null from the DAO reaches the caller.
        return dto;
    }

}
