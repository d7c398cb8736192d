package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.reports.DailySalesTransactionAdjustmentDAOHome;
import com.cytelin.v21.star.persistence.reports.IDailySalesTransactionAdjustmentDAO;

import java.rmi.RemoteException;

/**
 * Business object for the Daily Sales Transaction Adjustment report.
 */
public class DailySalesTransactionAdjustment extends DataBusinessObject implements IDailySalesTransactionAdjustment {
	/**
	 * Creates the business object. Instances are obtained through <code>DailySalesTransactionAdjustmentHome</code>.
	 * 
	 * @exception BOException
	 *                If an bo exception occurs
	 * @exception RemoteException
	 *                If a remote exception occurs
	 */
	protected DailySalesTransactionAdjustment() throws BOException, RemoteException {
		super();
	}

	/**
	 * Returns the DAO used to access the persistence layer
	 * 
	 * @return The appropriate DAO instance
	 * @exception PersistenceConfigException
	 *                If a configuration error occurs
	 */
	protected IDbDAO getDAO() throws PersistenceConfigException {
		// Typed only as IDbDAO. The fetch methods get their IDailySalesTransactionAdjustmentDAO
		// from the same home directly rather than through this method.
		return DailySalesTransactionAdjustmentDAOHome.create();
	}

	/**
	 * Finds <code>TransactionAdjustment</code>
	 * 
	 * @param storeCode
	 *            The store code
	 * @param dateFrom
	 *            The date from
	 * @param dateTo
	 *            The date to
	 * @param start
	 *            The the start
	 * @param blockSize
	 *            The size of the block
	 * @return The block of matching transaction adjustment records
	 * @exception BOException
	 *                If an bo exception occurs
	 * @exception RemoteException
	 *                If a remote exception occurs
	 */
	public RecordBlock fetchTransactionAdjustments(String storeCode, String dateFrom, String dateTo, int start,
			int blockSize) throws BOException, RemoteException {
		// Runs the fetch in its own transaction. The context stays null if creating it fails, and
		// the finally block relies on that to skip the rollback.
		ITransactionContext transactionContext = null;
		RecordBlock block = null;
		try {
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());
			// Commit is reached only if the fetch returns normally. Any exception skips it, and no
			// block is returned.
			block = fetchTransactionAdjustments(transactionContext, storeCode, dateFrom, dateTo, start, blockSize);
			transactionContext.commit();
		} catch (PersistenceConfigException ce) {
			// The inner overload already turns DAO failures into BOException, so these handlers
			// only see errors from the transaction calls made here. BOException and
			// RemoteException pass through unwrapped.
			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of IDailySalesTransactionAdjustmentDAO", ce);
			}
			throw new BOException("Could not get an instance of IDailySalesTransactionAdjustmentDAO", ce);
		} catch (PersistenceException de) {
			if (log.isErrorEnabled()) {
				log.error("Could not find DailySalesTransactionAdjustment due to an error in the persistence layer", de);
			}
			throw new BOException("Could not find DailySalesTransactionAdjustment due to an error in the persistence layer",
					de);
		} finally {
			// Rollback runs on every exit once a context exists, even after a successful commit. A
			// rollback failure is only logged, so it never replaces the returned block or an
			// exception already propagating.
			try {
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			} catch (PersistenceException pe) {
				log.error("Error attempting to rollback after earlier error", pe);
			}
		}
		return block;
	}

	/**
	 * Finds <code>TransactionAdjustment</code>
	 * 
	 * @param storeCode
	 *            The store code
	 * @param dateFrom
	 *            The date from
	 * @param dateTo
	 *            The date to
	 * @param start
	 *            The the start
	 * @param blockSize
	 *            The size of the block
	 * @return The block of matching transaction adjustment records
	 * @exception BOException
	 *                If an bo exception occurs
	 * @exception RemoteException
	 *                If a remote exception occurs
	 */
	public RecordBlock fetchTransactionAdjustments(ITransactionContext transactionContext, String storeCode,
			String dateFrom, String dateTo, int start, int blockSize) throws BOException, RemoteException {
		// Works inside the caller's context and never begins, commits or rolls it back. The caller
		// owns the transaction boundaries, and DAO failures come back as BOException.
		try {
			IDailySalesTransactionAdjustmentDAO dao = DailySalesTransactionAdjustmentDAOHome.create();
			return dao.fetchTransactionAdjustments(transactionContext, storeCode, dateFrom, dateTo, start, blockSize);
		} catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of IDailySalesTransactionAdjustmentDAO", ce);
			}
			throw new BOException("Could not get an instance of IDailySalesTransactionAdjustmentDAO", ce);
		} catch (PersistenceException de) {
			if (log.isErrorEnabled()) {
				log.error("Could not find DailySalesTransactionAdjustment due to an error in the persistence layer", de);
			}
			throw new BOException("Could not find DailySalesTransactionAdjustment due to an error in the persistence layer",
					de);
		}
	}

}
