/*
 * Fetches a paged block of refunds-and-voids records from
 * IRefundsAndVoidsReportTillDAO.findAllByTill, filtered by company code, organisation unit code
 * and a date range. The findAllByTill overload without a context opens its own transaction,
 * delegates to the overload that takes a context, commits, and then rolls back in a finally step.
 * Code that already runs inside a transaction calls the second overload directly. Persistence
 * configuration and persistence errors are logged and rethrown as BOException in both methods.
 * Parameters reach the DAO unchanged.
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
import com.cytelin.v21.star.persistence.reports.IRefundsAndVoidsReportTillDAO;
import com.cytelin.v21.star.persistence.reports.RefundsAndVoidsReportTillDAOHome;

import java.rmi.RemoteException;

public class RefundsAndVoidsReportTill extends DataBusinessObject implements IRefundsAndVoidsTillReport {

	
	protected RefundsAndVoidsReportTill() throws BOException, RemoteException {
		super();
	}

	/**
	 * Returns a fresh DAO from RefundsAndVoidsReportTillDAOHome each time; the find methods obtain
	 * their DAO from the same home directly rather than through this method.
	 */
	protected IDbDAO getDAO() throws PersistenceConfigException {
		return RefundsAndVoidsReportTillDAOHome.create();
	}

	public RecordBlock findAllByTill(String companyCode, String orguCode, String dateFrom, String dateTo, int start, int blockSize) throws BOException, RemoteException {
	
		ITransactionContext transactionContext = null;
		RecordBlock block = null;    	
		try {
			// The context is bound to this object and begun under the runtime class name. Commit
			// is reached only if the fetch returns normally; a BOException from the overload is
			// not caught here.
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());
			block = this.findAllByTill(transactionContext, companyCode, orguCode, dateFrom, dateTo, start, blockSize);
			transactionContext.commit();
			
		} catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of ICentralItemsUpdateReportDAO", ce);
			}

			throw new BOException("Could not get an instance of ICentralItemsUpdateReportDAO", ce);

		} catch (PersistenceException de) {

			if (log.isErrorEnabled()) {
				log.error("Could not find CentralItemsUpdateReport due to an error in the persistence layer", de);
			}
			throw new BOException("Could not find CentralItemsUpdateReport due to an error in the persistence layer", de);
		}
		finally {
			// Runs on every exit path, after commit as well as after a failure. A rollback error
			// is only logged, so it cannot replace the result or an exception already being
			// thrown.
			try {
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			}
			catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error", pe2);
			}
		}
		return block;
	}

	/**
	 * Allows a caller to pass in an existing transaction context
	 * 
	 * @param transactionContext the transaction context for the call
	 * @param companyCode company code
	 * @param orguCode organisation unit code
	 * @param dateFrom start of the date range
	 * @param dateTo end of the date range
	 * @param start index of the first record to fetch
	 * @param blockSize number of records to fetch
	 * @return The requested RecordBlock
	 * @throws BOException
	 * @throws RemoteException
	 */
	public RecordBlock findAllByTill(ITransactionContext transactionContext, 
			String companyCode, String orguCode, String dateFrom, String dateTo, int start, int blockSize) throws BOException, RemoteException {
				
		// Parameters are passed straight through without checks, so blank or null codes and dates,
		// and any start or blockSize, are left for the DAO to handle; each call creates its own
		// DAO.
		try {
			IRefundsAndVoidsReportTillDAO dao = RefundsAndVoidsReportTillDAOHome.create();			
			return dao.findAllByTill(transactionContext, companyCode, orguCode, dateFrom, dateTo, start, blockSize);			
			
		} catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of ICentralItemsUpdateReportReportDAO", ce);
			}

			throw new BOException("Could not get an instance of ICentralItemsUpdateReportReportDAO", ce);

		} catch (PersistenceException de) {

			if (log.isErrorEnabled()) {
				log.error("Could not find CentralItemsUpdateReport due to an error in the persistence layer", de);
			}
			throw new BOException("Could not find CentralItemsUpdateReport due to an error in the persistence layer", de);
		}
	}
}
