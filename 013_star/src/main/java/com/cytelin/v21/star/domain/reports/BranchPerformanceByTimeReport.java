/*
 * Runs the branch performance by time query for a company, store and date range, returning one
 * block of up to blockSize rows starting at start. The overload without a context opens its own
 * transaction and hands the filters to the overload that takes the caller's transaction context.
 * That overload builds the DAO and passes the filters through unchanged. Persistence failures are
 * logged and rethrown as BOException.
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
import com.cytelin.v21.star.persistence.reports.BranchPerformanceByTimeReportDAOHome;
import com.cytelin.v21.star.persistence.reports.IBranchPerformanceByTimeReportDAO;

import java.rmi.RemoteException;

public class BranchPerformanceByTimeReport extends DataBusinessObject
		implements
			IBranchPerformanceByTimeReport {

	/**
	 * Protected, so outside this package only subclasses can construct it;
	 * BranchPerformanceByTimeReportHome.create is the factory.
	 */
	protected BranchPerformanceByTimeReport() throws BOException, RemoteException {
		super();
	}

	@Override
	protected IDbDAO getDAO() throws PersistenceConfigException {
		return BranchPerformanceByTimeReportDAOHome.create();
	}

	public RecordBlock findAll(final String companyCode, final String storeCode, final String dateFrom, final String dateTo, int start, int blockSize)
			throws BOException, RemoteException {

		ITransactionContext transactionContext = null;

		RecordBlock block = null;

		try {

			// The transaction is begun under this class's name. Commit is reached only if the
			// delegated call returns without throwing.
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(getClass().getName());
			block = findAll(transactionContext, companyCode, storeCode, dateFrom, dateTo, start, blockSize);
			transactionContext.commit();

		} catch (PersistenceConfigException ce) {

			// The delegated overload already turns its own persistence errors into BOException, so
			// these handlers cover failures from creating, beginning or committing the context.
			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of IBranchPerformanceByTimeReportDAO", ce);
			}
			throw new BOException("Could not get an instance of IBranchPerformanceByTimeReportDAO", ce);

		} catch (PersistenceException de) {

			if (log.isErrorEnabled()) {
				log.error(
						"Could not find BranchPerformanceByTimeReport due to an error in the persistence layer", de);
			}
			throw new BOException(
					"Could not find BranchPerformanceByTimeReport due to an error in the persistence layer",
					de);

		} finally {

			// Rollback is attempted whenever a context was created, even after a successful
			// commit. A rollback failure is only logged, so it neither hides the original
			// exception nor discards the returned block.
			try {
				if (transactionContext != null)
					transactionContext.rollback();
			} catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error", pe2);

			}

		}
		return block;
	}
	
	
		/**
		 * Runs inside the caller's transaction and never begins, commits or rolls it back, so the
		 * caller owns the context. A new DAO is created on each call.
		 */
		public RecordBlock findAll(final ITransactionContext transactionContext ,final String companyCode, final String storeCode, final String dateFrom, final String dateTo, int start, int blockSize)
		throws BOException, RemoteException {

		try {

	
			IBranchPerformanceByTimeReportDAO dao = BranchPerformanceByTimeReportDAOHome.create();
			return dao.findAll(transactionContext, companyCode, storeCode, dateFrom, dateTo, start, blockSize);

		} catch (PersistenceConfigException ce) {

			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of IBranchPerformanceByTimeReportDAO", ce);
			}
			throw new BOException("Could not get an instance of IBranchPerformanceByTimeReportDAO", ce);

		} catch (PersistenceException de) {

			if (log.isErrorEnabled()) {
				log.error(
						"Could not find BranchPerformanceByTimeReport due to an error in the persistence layer", de);
			}
			throw new BOException(
					"Could not find BranchPerformanceByTimeReport due to an error in the persistence layer",
					de);

		} 
	
	}

	
}
