/*
 * Fetches a block of stock card rows for a week range and supplier and prgp codes. The filters
 * come from a StockCardSub01Parameters, and the caller passes a dateTime string separately; both
 * go to the sub-report DAO. The four-argument fetchStockCardInfo wraps the call in its own
 * transaction context, committing after the inner call and attempting a rollback in finally. The
 * five-argument version runs inside a context the caller provides. Persistence failures are logged
 * at error level and rethrown as BOException carrying the original cause.
 */
package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.reports.IStockCardSub01DAO;
import com.cytelin.v21.star.persistence.reports.StockCardSub01DAOHome;

import java.rmi.RemoteException;

/**
 * Created through StockCardSub01Home, because the constructor is protected.
 */
public class StockCardSub01 extends DataBusinessObject implements IStockCardSub01 {

    protected StockCardSub01() throws BOException, RemoteException {

    }

    /**
     * Supplies the framework's DAO; the fetch methods create their own DAO from the same home
     * rather than going through this method.
     */
    protected IDbDAO getDAO() throws PersistenceConfigException {
        return StockCardSub01DAOHome.create();
    }

    /**
     * Runs the stock card lookup in its own transaction.
     */
    public RecordBlock fetchStockCardInfo(StockCardSub01Parameters parameters, String dateTime,
                                          int start, int blockSize) throws BOException, RemoteException {
        // Rejecting null first means no transaction context is created for a call that cannot
        // proceed.
        if (parameters == null) {
            throw new IllegalArgumentException("parameters cannot be null");
        }

        ITransactionContext transactionContext = null;
        RecordBlock recordBlock = null;

        try {
            // Begin, inner fetch and commit must run in this order; if the inner fetch throws,
            // commit is skipped and the finally block rolls the context back.
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());
            recordBlock = fetchStockCardInfo(transactionContext, parameters, dateTime, start, blockSize);
            transactionContext.commit();
        } catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of IStockCardSub01DAO", ce);
            }
            throw new BOException("Could not get an instance of IStockCardSub01DAO", ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find by StockCardSub01 listName due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find by StockCardSub01 listName due to an error in the persistence layer", de);
        } finally {
            // Rollback is attempted whenever a context exists, including after a successful
            // commit; a PersistenceException here is only logged, leaving the returned block or
            // the earlier exception untouched.
            try {
                if (transactionContext != null)
                    transactionContext.rollback();
            } catch (PersistenceException pe) {
                log.error("Error attempting to rollback after earlier error", pe);
            }
        }

        return recordBlock;

    }

    /**
     * Runs the stock card lookup within the given transaction.
     */
    public RecordBlock fetchStockCardInfo(ITransactionContext transactionContext,
                                          StockCardSub01Parameters parameters,
                                          String dateTime,
                                          int start,
                                          int blockSize) throws BOException, RemoteException {
        if (parameters == null) {
            throw new IllegalArgumentException("parameters cannot be null");
        }

        RecordBlock recordBlock = null;
        // Week bounds, supplier code, prgp code and the two option strings come from the parameter
        // object, while dateTime comes straight from the caller.
        PrimaryKey storeKey = parameters.getStoreKey();
        PrimaryKey companyKey = parameters.getCompanyKey();
        String weekFrom = parameters.getWeekFrom();
        String weekTo = parameters.getWeekTo();

        String supplierCodeFrom = parameters.getSupplierCodeFrom();
        String prgpCodeFrom = parameters.getPrgpCodeFrom();
        String incInactiveLines = parameters.getIncInactiveLines();
        String primarySupplier = parameters.getPrimarySupplier();


        try {
            // A new DAO is created per call and given the caller's context, so the query shares
            // that transaction.
            IStockCardSub01DAO stockCardSub01DAO = StockCardSub01DAOHome.create();
            // The DAO expects this order: context, store key, company key, weekFrom, weekTo,
            // supplier code, dateTime, prgp code, incInactiveLines, primarySupplier, then start
            // and blockSize unchanged.
            recordBlock = stockCardSub01DAO.fetchStockCardInfo(transactionContext, storeKey, companyKey,
                    weekFrom, weekTo,
                    supplierCodeFrom,
                    dateTime,
                    prgpCodeFrom,
                    incInactiveLines, primarySupplier,

                    start, blockSize);
        } catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of IStockCardSub01DAO", ce);
            }
            throw new BOException("Could not get an instance of IStockCardSub01DAO", ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find by StockCard due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find by StockCardSub01 due to an error in the persistence layer", de);
        }

        return recordBlock;
    }
}
