/*
 * Runs a paged query for daily customer transactions, filtered by company code, orguCode and a
 * start/end date range. The overload without a context opens its own transaction, delegates to the
 * overload that takes a context, commits, and then calls rollback in a finally block. The
 * context-taking overload only creates a DAO and passes every argument through unchanged.
 * Persistence failures at either level are logged and rethrown as BOException.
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
import com.cytelin.v21.star.persistence.reports.CustomerDailyTransactionsDAOHome;
import com.cytelin.v21.star.persistence.reports.ICustomerDailyTransactionsDAO;

import java.rmi.RemoteException;

/**
 * CustomerDailyTransactions business object. Implementations can
 * either delegate methods to the DAO and/or specify business logic.
 * 
 * NOTE: No validation takes place at this level.
 * 
 * @class CustomerDailyTransactions.java
 */
public class CustomerDailyTransactions extends DataBusinessObject implements
		ICustomerDailyTransactions {
	
    /**
     * Constructor
     * @throws BOException
     * @throws RemoteException
     */
    protected CustomerDailyTransactions() throws BOException, RemoteException {
        super();
    }

    /** 
     * Return the specific BO DAO instance to access the persistence layer
     * @return the specific BO DAO instance
     * @throws PersistenceConfigException
     */
	@Override
	protected IDbDAO getDAO() throws PersistenceConfigException {
		// The findAll overloads below do not call this method; they obtain their DAO straight from
		// the home.
		return CustomerDailyTransactionsDAOHome.create();
	}

	/**
	 * start and blockSize go unchanged to the DAO, so paging rules are whatever the DAO applies.
	 */
	public RecordBlock findAll(String companyCode, String orguCode,
			String startDate, String endDate, int start, int blockSize)
			throws BOException, RemoteException {
        ITransactionContext transactionContext = null;
        RecordBlock block = null;
        
        try {
            // Create transaction context
            transactionContext = TransactionContextHome.create(this);
            // Begin a new transaction under the given transaction context for this class
            transactionContext.begin(this.getClass().getName());
            // The context is passed down so the DAO query runs inside the transaction begun just
            // above.
            block = this.findAll(transactionContext, companyCode, orguCode, startDate, endDate, start, blockSize);
            transactionContext.commit();
        } catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of ICustomerDailyTransactionsDAO", ce);
            }
            // The inner overload already turns its own failures into BOException, so these catches
            // see only exceptions from creating, beginning or committing the context.
            throw new BOException("Could not get an instance of ICustomerDailyTransactionsDAO", ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find CustomerDailyTransactions due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find CustomerDailyTransactions due to an error in the persistence layer", de);
        } finally {
            // Runs on every path, including after a successful commit.
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch(PersistenceException e) {
                // A rollback failure is only logged, so it never replaces the returned block or
                // the exception already being thrown.
                log.error("Error attempting to rollback after earlier error", e);
            }
        }
        return block;
    }

	/**
	 * Uses the caller's context as is: it never begins, commits or rolls back, so the caller must
	 * have begun it and must end it.
	 */
	public RecordBlock findAll(ITransactionContext transactionContext,
			String companyCode, String orguCode, String startDate,
			String endDate, int start, int blockSize) throws BOException,
			RemoteException {
        try {
            // A new DAO instance is created on each call.
            ICustomerDailyTransactionsDAO dao = CustomerDailyTransactionsDAOHome.create();
            return dao.findAll(transactionContext, companyCode, orguCode, startDate, endDate, start, blockSize);
        } catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of ICustomerDailyTransactionsReportDAO", ce);
            }
            throw new BOException("Could not get an instance of ICustomerDailyTransactionsReportDAO", ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find CustomerDailyTransactions due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find CustomerDailyTransactions due to an error in the persistence layer", de);
        }
    }

}
