/*
 * Looks up pack size records in two ways, by selling code and by SPIKey. Each lookup is offered as
 * a pair: a self-contained method that opens, commits and finally rolls back its own transaction,
 * and an overload that runs in a context the caller has begun. The self-contained methods delegate
 * to the overloads, and every overload creates a fresh DAO through PackSizeDAOHome. Configuration
 * and persistence failures are logged and rethrown as BOException.
 */
package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.reports.IPackSizeDAO;
import com.cytelin.v21.star.persistence.reports.PackSizeDAOHome;

import java.rmi.RemoteException;

public class PackSize extends DataBusinessObject implements IPackSize {

    /**
     * Protected, so instances come from PackSizeHome.create.
     */
    protected PackSize() throws BOException, RemoteException {

    }

    @Override
    protected IDbDAO getDAO() throws PersistenceConfigException {
        // The fetch methods create their DAO through PackSizeDAOHome themselves instead of calling
        // this method.
        return PackSizeDAOHome.create();
    }

    public RecordBlock fetchBySellingCode(int organisation, String sku, String sellingcode, int start, int maxrecords) throws BOException, RemoteException {
        ITransactionContext transactionContext = null;
        // A null selling code returns RecordBlock.EMPTY_BLOCK before any transaction or DAO is
        // created; the transactional overload has no such check and passes null on.
        if (sellingcode == null) return RecordBlock.EMPTY_BLOCK;

        RecordBlock packsizeList = null;

        try {

            // The context is begun under this class's name, and an exception anywhere before the
            // commit skips it.
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());

            // DAO failures inside the overload arrive here already wrapped as BOException.
            packsizeList = fetchBySellingCode(transactionContext, organisation, sku, sellingcode, start, maxrecords);

            //  commit the transaction
            transactionContext.commit();

        } catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of IPromotionDetailDAO", ce);
            }
            throw new BOException("Could not get an instance of IPromotionDetailDAO", ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find by CustomerTransactions due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find by CustomerTransactions due to an error in the persistence layer", de);
        } finally {
            // Runs once a context exists, after commit too, and only logs a rollback failure so
            // the original exception or result survives.
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe) {
                log.error("Error attempting to rollback after earlier error", pe);
            }
        }

        return packsizeList;
    }

    /**
     * The caller owns transactionContext: this method neither begins, commits nor rolls it back,
     * and it applies no null check on sellingcode.
     */
    public RecordBlock fetchBySellingCode(ITransactionContext transactionContext, int organisation, String sku, String sellingcode, int start, int maxrecords) throws BOException, RemoteException {

        RecordBlock packsizeList = null;

        try {

            IPackSizeDAO packsizeDAO = PackSizeDAOHome.create();
            // start and maxrecords page the result and are forwarded unchanged.
            packsizeList = packsizeDAO.fetchBySellingCode(transactionContext, organisation, sku, sellingcode, start, maxrecords);

        } catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of IPromotionDetailDAO", ce);
            }
            throw new BOException("Could not get an instance of IPromotionDetailDAO", ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find by CustomerTransactions due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find by CustomerTransactions due to an error in the persistence layer", de);
        }

        return packsizeList;
    }

    /**
     * Unlike fetchBySellingCode, this wrapper has no null guard, so a null SPIKey reaches the DAO.
     */
    public RecordBlock fetchWhileNull(int organisation, String SPIKey, int start, int maxrecords) throws BOException, RemoteException {
        ITransactionContext transactionContext = null;
        RecordBlock packsizeList = null;

        try {

            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());

            // Follows the same pattern as fetchBySellingCode: begin, delegate, commit, then a
            // rollback call in finally.
            packsizeList = fetchWhileNull(transactionContext, organisation, SPIKey, start, maxrecords);

            //  commit the transaction
            transactionContext.commit();

        } catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of IPromotionDetailDAO", ce);
            }
            throw new BOException("Could not get an instance of IPromotionDetailDAO", ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find by CustomerTransactions due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find by CustomerTransactions due to an error in the persistence layer", de);
        } finally {
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe) {
                log.error("Error attempting to rollback after earlier error", pe);
            }
        }

        return packsizeList;
    }

    /**
     * Runs in the caller's transaction and forwards every argument unchanged to a new DAO.
     */
    public RecordBlock fetchWhileNull(ITransactionContext transactionContext, int organisation, String SPIKey, int start, int maxrecords) throws BOException, RemoteException {
        RecordBlock packsizeList = null;

        try {

            IPackSizeDAO packsizeDAO = PackSizeDAOHome.create();
            packsizeList = packsizeDAO.fetchWhileNull(transactionContext, organisation, SPIKey, start, maxrecords);

        } catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of IPromotionDetailDAO", ce);
            }
            throw new BOException("Could not get an instance of IPromotionDetailDAO", ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find by CustomerTransactions due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find by CustomerTransactions due to an error in the persistence layer", de);
        }

        return packsizeList;
    }

}
