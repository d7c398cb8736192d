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
import com.cytelin.v21.star.persistence.reports.DailySalesTillOverUnderDAOHome;
import com.cytelin.v21.star.persistence.reports.IDailySalesTillOverUnderDAO;

import java.rmi.RemoteException;

/**
 * Business object for the Daily Sales Till Over/Under report.
 */
public class DailySalesTillOverUnder extends DataBusinessObject implements IDailySalesTillOverUnder {
	/**
	 * Creates the business object. Instances are obtained through <code>DailySalesTillOverUnderHome</code>.
	 * 
	 * @exception BOException
	 *                If an bo exception occurs
	 * @exception RemoteException
	 *                If a remote exception occurs
	 */
	protected DailySalesTillOverUnder() throws BOException, RemoteException {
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
		// Typed only as IDbDAO. The fetch methods get their IDailySalesTillOverUnderDAO from the
		// same home directly rather than through this method.
		return DailySalesTillOverUnderDAOHome.create();
	}

	/**
	 * Finds <code>TillDetail</code>
	 * 
	 * @param storeCode
	 *            The store code
	 * @param storeId
	 *            The store Id
	 * @param companyId
	 *            The Company Id
	 * @param dateFrom
	 *            The date from
	 * @param dateTo
	 *            The date to
	 * @param eventType
	 *            The event type
	 * @param status
	 *            The status of the TillEvent
	 * @param start
	 *            The the start
	 * @param blockSize
	 *            The size of the block
	 * @return The block of matching till detail records
	 * @exception BOException
	 *                If an bo exception occurs
	 * @exception RemoteException
	 *                If a remote exception occurs
	 */
	public RecordBlock fetchTillDetail(String storeCode, PrimaryKey storeId, PrimaryKey companyId, String dateFrom,
			String dateTo, String eventType, int status, int start, int blockSize) throws BOException, RemoteException {
		// Runs the fetch in its own transaction. The context stays null if creating it fails, and
		// the finally block relies on that to skip the rollback.
		ITransactionContext transactionContext = null;
		RecordBlock block = null;
		try {
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());
			// Commit is reached only if the fetch returns normally. Any exception skips it, and no
			// block is returned. Arguments here follow this class's own order; the reordering for
			// the DAO happens in the overload.
			block = fetchTillDetail(transactionContext, storeCode, storeId, companyId, dateFrom, dateTo, eventType,
					status, start, blockSize);
			transactionContext.commit();
		} catch (PersistenceConfigException ce) {
			// The inner overload already turns DAO failures into BOException, so these handlers
			// only see errors from the transaction calls made here. BOException and
			// RemoteException pass through unwrapped.
			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of IDailySalesTillOverUnderDAO", ce);
			}
			throw new BOException("Could not get an instance of IDailySalesTillOverUnderDAO", ce);
		} catch (PersistenceException de) {
			if (log.isErrorEnabled()) {
				log.error("Could not find DailySalesTillOverUnder due to an error in the persistence layer", de);
			}
			throw new BOException("Could not find DailySalesTillOverUnder due to an error in the persistence layer", de);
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
	 * Finds <code>TillDetail</code>
	 * 
	 * @param storeCode
	 *            The store code
	 * @param storeId
	 *            The store Id
	 * @param companyId
	 *            The Company Id
	 * @param dateFrom
	 *            The date from
	 * @param dateTo
	 *            The date to
	 * @param eventType
	 *            The event type
	 * @param status
	 *            The status of the TillEvent
	 * @param start
	 *            The the start
	 * @param blockSize
	 *            The size of the block
	 * @return The block of matching till detail records
	 * @exception BOException
	 *                If an bo exception occurs
	 * @exception RemoteException
	 *                If a remote exception occurs
	 */
	public RecordBlock fetchTillDetail(ITransactionContext transactionContext, String storeCode, PrimaryKey storeId,
			PrimaryKey companyId, String dateFrom, String dateTo, String eventType, int status, int start, int blockSize)
			throws BOException, RemoteException {
		// Works inside the caller's context and never begins, commits or rolls it back. The caller
		// owns the transaction boundaries.
		try {			
			IDailySalesTillOverUnderDAO dao = DailySalesTillOverUnderDAOHome.create();
			// The DAO takes its arguments in a different order from this method: storeId and
			// companyId come after status, not after storeCode. Both are PrimaryKey, so swapping
			// them would still compile and pass the wrong keys.
			return dao.fetchTillDetail(transactionContext, storeCode, dateFrom, dateTo, eventType, status, storeId,
					companyId, start, blockSize);
		} catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of IDailySalesTillOverUnderDAO", ce);
			}
			throw new BOException("Could not get an instance of IDailySalesTillOverUnderDAO", ce);
		} catch (PersistenceException de) {
			if (log.isErrorEnabled()) {
				log.error("Could not find DailySalesTillOverUnder due to an error in the persistence layer", de);
			}
			throw new BOException("Could not find DailySalesTillOverUnder due to an error in the persistence layer", de);
		}
	}

}
