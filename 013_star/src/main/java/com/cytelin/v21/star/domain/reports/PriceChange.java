/*
 * Fetches price change records for an organisation and a date range. The method without a context
 * wraps the transactional overload in its own transaction. The overload creates a PriceChangeDAO
 * on each call and forwards every argument. Configuration and persistence failures are logged and
 * rethrown as BOException, and a rollback is attempted in finally whenever a context was created.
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
import com.cytelin.v21.star.persistence.reports.IPriceChangeDAO;
import com.cytelin.v21.star.persistence.reports.PriceChangeDAOHome;

import java.rmi.RemoteException;

public class PriceChange extends DataBusinessObject implements IPriceChange {

    /**
     * Protected, so instances come from PriceChangeHome.create.
     */
    protected PriceChange() throws BOException, RemoteException {

    }

    /**
     * returns an instance of the PriceChangeDAO
     */
    @Override
    protected IDbDAO getDAO() throws PersistenceConfigException {
        // Both fetch methods create their DAO through PriceChangeDAOHome directly instead of
        // calling this method.
        return PriceChangeDAOHome.create();
    }

    /**
     * The date bounds are strings passed unparsed, and start and maxrecords page the result;
     * nothing is validated before the transaction opens.
     */
    public RecordBlock fetchPriceChanges(String orgUid, int organisation, String priceChangeDateFrom, String priceChangeDateTo, int start, int maxrecords) throws BOException, RemoteException {

        ITransactionContext transactionContext = null;
        RecordBlock PriceChangesRecordBlock = null;

        try {

            // start the transaction and get the context
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());

            //  delegate to the transactional variant
            PriceChangesRecordBlock = fetchPriceChanges(transactionContext, orgUid, organisation, priceChangeDateFrom, priceChangeDateTo, start, maxrecords);

            //  commit the transaction
            transactionContext.commit();

        } catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of IPriceChangeDAO", ce);
            }
            throw new BOException("Could not get an instance of IPriceChangefDAO", ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find by PriceChange due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find by PriceChange due to an error in the persistence layer", de);
        } finally {
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe) {
                log.error("Error attempting to rollback after earlier error", pe);
            }
        }

        return PriceChangesRecordBlock;
    }

    /**
     * Expects a context the caller has already begun and leaves commit and rollback to the caller;
     * the local CustomerTransactionsList holds the price change block.
     */
    public RecordBlock fetchPriceChanges(ITransactionContext transactionContext, String orgUid, int organisation, String priceChangeDateFrom, String priceChangeDateTo, int start, int maxrecords) throws BOException, RemoteException {

        RecordBlock CustomerTransactionsList = null;

        try {

            IPriceChangeDAO PriceChangeDAO = PriceChangeDAOHome.create();

            // orgUid and organisation are both forwarded, one as a string and one as an int.
            CustomerTransactionsList = PriceChangeDAO.fetchPriceChanges(transactionContext, orgUid, organisation, priceChangeDateFrom, priceChangeDateTo, start, maxrecords);

        } catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of IPriceChangeDAO", ce);
            }
            throw new BOException("Could not get an instance of IPriceChangeDAO", ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find by PriceChange due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find by PriceChange due to an error in the persistence layer", de);
        }

        return CustomerTransactionsList;
    }

}
