package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.reports.DailySalesTotalDiscountDAOHome;
import com.cytelin.v21.star.persistence.reports.IDailySalesTotalDiscountDAO;

import java.rmi.RemoteException;

/**
 * Business object for Total Discounts report.
 */
public class DailySalesTotalDiscount extends DataBusinessObject implements IDailySalesTotalDiscount {
	/**
	 * Creates the business object. Instances are obtained through <code>DailySalesTotalDiscountHome</code>.
	 * 
	 * @exception BOException
	 *                If an bo exception occurs
	 * @exception RemoteException
	 *                If a remote exception occurs
	 */
	protected DailySalesTotalDiscount() throws BOException, RemoteException {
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
		// Typed only as IDbDAO. Both fetch method pairs get their IDailySalesTotalDiscountDAO from
		// the same home directly rather than through this method.
		return DailySalesTotalDiscountDAOHome.create();
	}

	
	/**
	 * Finds <code>TotalDiscount</code>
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
	 * @return The totalDiscount value
	 * @exception BOException
	 *                If an bo exception occurs
	 * @exception RemoteException
	 *                If a remote exception occurs
	 */
	public RecordBlock fetchDiscount(String storeCode, String dateFrom, String dateTo, int start, int blockSize)
			throws BOException, RemoteException {
		// Runs the fetch in its own transaction. The context stays null if creating it fails, and
		// the finally block relies on that to skip the rollback.
		ITransactionContext transactionContext = null;
		RecordBlock block = null;
		try {
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());
			// Commit is reached only if the fetch returns normally. Any exception skips it, and no
			// block is returned.
			block = fetchDiscount(transactionContext, storeCode, dateFrom, dateTo, start, blockSize);
			transactionContext.commit();
		} catch (PersistenceConfigException ce) {
			// The inner overload already turns DAO failures into BOException, so these handlers
			// only see errors from the transaction calls made here. BOException and
			// RemoteException pass through unwrapped.
			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of IDailySalesTotalDiscountDAO", ce);
			}
			throw new BOException("Could not get an instance of IDailySalesTotalDiscountDAO", ce);
		} catch (PersistenceException de) {
			if (log.isErrorEnabled()) {
				log.error("Could not find DailySalesTotalDiscount due to an error in the persistence layer", de);
			}
			throw new BOException("Could not find DailySalesTotalDiscount due to an error in the persistence layer", de);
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
	 * Finds <code>TotalDiscount</code>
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
	 * @return The totalDiscount value
	 * @exception BOException
	 *                If an bo exception occurs
	 * @exception RemoteException
	 *                If a remote exception occurs
	 */
	public RecordBlock fetchDiscount(ITransactionContext transactionContext, String storeCode, String dateFrom,
			String dateTo, int start, int blockSize) throws BOException, RemoteException {
		// Works inside the caller's context and never begins, commits or rolls it back. The caller
		// owns the transaction boundaries.
		try {
			IDailySalesTotalDiscountDAO dao = DailySalesTotalDiscountDAOHome.create();
			return dao.fetchDiscount(transactionContext, storeCode, dateFrom, dateTo, start, blockSize);
		} catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of IDailySalesTotalDiscountDAO", ce);
			}
			throw new BOException("Could not get an instance of IDailySalesTotalDiscountDAO", ce);
		} catch (PersistenceException de) {
			if (log.isErrorEnabled()) {
				log.error("Could not find DailySalesTotalDiscount due to an error in the persistence layer", de);
			}
			throw new BOException("Could not find DailySalesTotalDiscount due to an error in the persistence layer", de);
		}
	}
	
	/**
	 * Same transaction handling as fetchDiscount: begin, fetch, commit, then an unconditional
	 * rollback attempt. lvl3Code is passed to the DAO unchanged, between dateTo and start.
	 */
	public RecordBlock fetchDiscountByLvl3Code(String storeCode, String dateFrom,
			String dateTo, String lvl3Code, int start, int blockSize)
			throws BOException, RemoteException {
		// The context stays null if creating it fails, so the finally block skips the rollback.
		ITransactionContext transactionContext = null;
		RecordBlock block = null;
		try {
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());
			block = fetchDiscountByLvl3Code(transactionContext, storeCode, dateFrom, dateTo, lvl3Code,
					start, blockSize);
			transactionContext.commit();
		} catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of IDailySalesTotalDiscountDAO", ce);
			}
			throw new BOException("Could not get an instance of IDailySalesTotalDiscountDAO", ce);
		} catch (PersistenceException de) {
			if (log.isErrorEnabled()) {
				log.error("Could not find DailySalesTotalDiscount due to an error in the persistence layer", de);
			}
			throw new BOException("Could not find DailySalesTotalDiscount due to an error in the persistence layer", de);
		} finally {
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
	 * Runs in the caller's transaction without beginning, committing or rolling it back. DAO
	 * failures come back as BOException.
	 */
	public RecordBlock fetchDiscountByLvl3Code(ITransactionContext transactionContext, String storeCode,
			String dateFrom, String dateTo, String lvl3Code, int start, int blockSize) throws BOException, RemoteException {
		try {
			IDailySalesTotalDiscountDAO dao = DailySalesTotalDiscountDAOHome.create();
			// Argument order matches the DAO exactly. lvl3Code and the date strings are all
			// String, so a swap would still compile.
			return dao.fetchDiscountByLvl3Code(transactionContext, storeCode, dateFrom, dateTo, lvl3Code,
					start, blockSize);
		} catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of IDailySalesTotalDiscountDAO", ce);
			}
			throw new BOException("Could not get an instance of IDailySalesTotalDiscountDAO", ce);
		} catch (PersistenceException de) {
			if (log.isErrorEnabled()) {
				log.error("Could not find DailySalesTotalDiscount due to an error in the persistence layer", de);
			}
			throw new BOException("Could not find DailySalesTotalDiscount due to an error in the persistence layer", de);
		}
	}
}
