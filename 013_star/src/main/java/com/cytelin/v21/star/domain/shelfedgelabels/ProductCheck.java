package com.cytelin.v21.star.domain.shelfedgelabels;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.shelfedgelabels.IProductCheckDAO;
import com.cytelin.v21.star.persistence.shelfedgelabels.ProductCheckDAOHome;
import com.cytelin.v21.star.persistence.shelfedgelabels.ProductCheckDTO;

import java.rmi.RemoteException;

/**
 *  Implementation for the product check business object.
 */
public class ProductCheck extends DataBusinessObject implements IProductCheck {

    /**
     * Constructor
     * @throws BOException
     * @throws RemoteException
     */
    ProductCheck() throws BOException, RemoteException {
        // The constructor is package-private, so only code in this package, such as
        // ProductCheckHome, can construct the object.
        super();
    }

    /**
     * Check the product by product id and org unit id.
     * @param prodId PrimaryKey
     * @param orgUId PrimaryKey
     * @return ProductCheckDTO
     * @throws BOException
     * @throws RemoteException
     */
    public ProductCheckDTO checkByProductIdAndOrguId(PrimaryKey prodId, PrimaryKey orgUId) throws BOException, RemoteException {
        // The check runs inside one transaction named after this class. Configuration and
        // persistence failures are logged and rethrown as BOException. RemoteException passes
        // through unwrapped.
        ITransactionContext transactionContext = null;
        ProductCheckDTO productCheckDTO = null;
        try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(getClass().getName());
            // This takes a typed DAO straight from the home instead of going through getDAO(), so
            // no cast is needed.
            IProductCheckDAO productCheckDAO = ProductCheckDAOHome.create();
            productCheckDTO = productCheckDAO.checkByProductIdAndOrguId(transactionContext, prodId, orgUId);
            transactionContext.commit();
        } catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of IProductCheckDAO", ce);
            }
            throw new BOException("Could not get an instance of IProductCheckDAO", ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not search by product or org unit id due to an error in the persistence layer", de);
            }
            throw new BOException("Could not search by product or org unit id due to an error in the persistence layer", de);
        } finally {
            // This runs on every exit, including after the commit above, so rollback is always
            // attempted once a context exists. A rollback failure is logged and swallowed.
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
        // This is null only if the DAO returned null, because every failure path throws first.
        return productCheckDTO;
    }

    /**
     * This BO does not support creation but we have to implement the method to satisfy the contract.
     * @param context ITransactionContext
     * @param dao IDbDAO
     * @param dto PersistenceEntity
     * @return PersistenceEntity
     * @throws PersistenceException
     * @throws RemoteException
     */
    @Override
    protected PersistenceEntity create(ITransactionContext context, IDbDAO dao, PersistenceEntity dto) throws
            PersistenceException, RemoteException {
        // UnsupportedOperationException is unchecked, so it passes through the declared
        // PersistenceException and RemoteException clauses and reaches whoever invoked create.
        throw new UnsupportedOperationException("cannot create product check information");
    }

    /**
     * @return IDbDAO
     * @throws PersistenceConfigException
     */
    @Override
    protected IDbDAO getDAO() throws PersistenceConfigException {
        return ProductCheckDAOHome.create();
    }

}
