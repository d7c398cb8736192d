/*
 * Serves order book report rows as a RecordBlock page. The four-argument fetchOrderBookInfo opens
 * its own transaction, hands it to the transactional overload and commits. The overload unpacks
 * OrderBookParameters and passes the values positionally to a freshly created DAO. Configuration
 * and persistence failures are logged and rethrown as BOException, while a null parameters object
 * fails at once with IllegalArgumentException.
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
import com.cytelin.v21.star.persistence.reports.IOrderBookDAO;
import com.cytelin.v21.star.persistence.reports.OrderBookDAOHome;

import java.rmi.RemoteException;

public class OrderBook extends DataBusinessObject implements IOrderBook {
	/**
	 * Protected, so callers obtain instances through OrderBookHome.create.
	 */
	protected OrderBook() throws BOException, RemoteException {

	}

	/**
	 * returns an instance of the OrderBookDAO
	 */
	@Override
	protected IDbDAO getDAO() throws PersistenceConfigException {
		// The fetch methods below create their DAO through OrderBookDAOHome directly and do not
		// call this method.
		return OrderBookDAOHome.create();
	}

	public RecordBlock fetchOrderBookInfo(OrderBookParameters parameters, String companyOrganisation, int startRecord, int maxRecords)
	throws BOException, RemoteException {

		// Checked before any context is created, so a null argument leaves nothing to roll back.
		if (parameters == null) {
			throw new IllegalArgumentException("parameters cannot be null");
		}

		ITransactionContext transactionContext = null;
		RecordBlock orderBookInfoLineList = null;

		try {

			transactionContext = TransactionContextHome.create(this);
			// The context is begun under this class's name before the fetch and committed only
			// after it returns, so any exception skips the commit.
			transactionContext.begin(this.getClass().getName());

			// The overload converts its own DAO failures to BOException before they reach the
			// catch blocks here.
			orderBookInfoLineList = fetchOrderBookInfo(transactionContext, parameters, companyOrganisation, startRecord, maxRecords);

			//  commit the transaction
			transactionContext.commit();

		} catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of IOrderBookDAO", ce);
			}
			throw new BOException("Could not get an instance of IOrderBookDAO", ce);
		} catch (PersistenceException de) {
			if (log.isErrorEnabled()) {
				log.error("Could not find by OrderBook listName due to an error in the persistence layer", de);
			}
			throw new BOException("Could not find by OrderBook listName due to an error in the persistence layer", de);
		} finally {
			// Runs on every path once a context exists, so a failure before commit still gets a
			// rollback call; it also runs after a successful commit.
			try {
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			} catch (PersistenceException pe) {
				// A rollback failure is only logged, so it neither replaces the original exception
				// nor discards a fetched result.
				log.error("Error attempting to rollback after earlier error", pe);
			}
		}

		return orderBookInfoLineList;
	}


	/**
	 * Works inside a transaction the caller has already begun and neither commits nor rolls back,
	 * leaving the outcome to the caller.
	 */
	public RecordBlock fetchOrderBookInfo(ITransactionContext transactionContext,
			OrderBookParameters orderBookParameters, String orgUid,
			int startRecord, int maxRecords) throws BOException,
			RemoteException {
		if (orderBookParameters == null) {

			throw new IllegalArgumentException("parameters cannot be null");
		}

		RecordBlock orderBookInfoLineList = null;
		// The local named variant holds the store key, and the local named store holds the company
		// key.
		PrimaryKey variant =orderBookParameters.getStoreKey();
		PrimaryKey store = orderBookParameters.getCompanyKey();
		String periodFrom = orderBookParameters.getPeriodFrom();
		String periodTo = orderBookParameters.getPeriodTo();
		// These three period strings are used exactly as supplied; nothing here derives them from
		// the current date.
		String badMonth = orderBookParameters.getCurrentMonthMinusOne();
		String badWeek = orderBookParameters.getCurrentWeekMinusOne();
		String performanceWeek = orderBookParameters.getCurrentWeekMinusNine();
		String supplierCodeFrom = orderBookParameters.getSupplierCodeFrom();
		String prgpCodeFrom = orderBookParameters.getPrgpCodeFrom();
		String incInactiveLines = orderBookParameters.getIncInactiveLines();
		String primsup = orderBookParameters.getPrimarySupplier();

		try {

			IOrderBookDAO orderBookInfoLineDAO = OrderBookDAOHome.create();
			// Arguments are positional and repeated to fit the DAO signature: badWeek three times,
			// performanceWeek twice, each period bound twice, variant three times, store five
			// times, and prgpCodeFrom and primsup twice each. Inserting or reordering one value
			// shifts every argument after it.
			orderBookInfoLineList = orderBookInfoLineDAO.fetchOrderBookInfo(
					transactionContext,
					badMonth,
					badWeek,
					performanceWeek,
					badWeek,
					performanceWeek,
					badWeek,
					periodFrom,
					periodTo,
					periodFrom,
					periodTo,
					variant,
					store,
					variant,
					supplierCodeFrom,
					orgUid,
					store,
					store,
					store,
					prgpCodeFrom,
					prgpCodeFrom,
					variant,
					store,
					incInactiveLines,
					primsup,
					primsup,
					startRecord,
					maxRecords);



		} catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of IOrderBookDAO", ce);
			}
			throw new BOException("Could not get an instance of IOrderBookDAO", ce);
		} catch (PersistenceException de) {
			if (log.isErrorEnabled()) {
				log.error("Could not find by OrderBook due to an error in the persistence layer", de);
			}
			throw new BOException("Could not find by OrderBook due to an error in the persistence layer", de);
		}

		return orderBookInfoLineList;
	}


}
