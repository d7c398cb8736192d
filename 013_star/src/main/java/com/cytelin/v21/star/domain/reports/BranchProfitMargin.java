/*
 * Reads branch profit margin figures as paged record blocks, in a detailed form and a summary
 * form, filtered by company, store, product group code range and period. Each form has a pair of
 * methods. The one without a context rejects null parameters, opens a transaction, calls its twin,
 * commits, and attempts a rollback in finally. The twin unpacks the parameter object and calls the
 * matching DAO method inside the caller's transaction. DAO errors are logged and rethrown as
 * BOException.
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
import com.cytelin.v21.star.persistence.reports.BranchProfitMarginDAOHome;
import com.cytelin.v21.star.persistence.reports.IBranchProfitMarginDAO;

import java.rmi.RemoteException;

public class BranchProfitMargin extends DataBusinessObject
		implements
			com.cytelin.v21.star.domain.reports.IBranchProfitMargin {

	/**
	 * Protected, so outside this package only subclasses can construct it;
	 * BranchProfitMarginHome.create is the factory.
	 */
	protected BranchProfitMargin() throws BOException, RemoteException {
		super();
	}

	@Override
	protected IDbDAO getDAO() throws PersistenceConfigException {
		return BranchProfitMarginDAOHome.create();
	}

	public RecordBlock fetchAllBranchProfitRecs(BranchProfitMarginParameters params, int start,
			int blockSize) throws BOException, RemoteException {

		// Checked before any transaction exists, so a null argument fails at once with an
		// unchecked exception and opens nothing.
		if (params == null) {
			throw new IllegalArgumentException("parameters cannot be null");
		}

		ITransactionContext transactionContext = null;
		RecordBlock block = null;

		try {

			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(getClass().getName());
			// Commit is reached only when the delegated call returns normally; any exception skips
			// it and goes to the handlers and then finally.
			block = fetchAllBranchProfitRecs(transactionContext, params, start, blockSize);
			transactionContext.commit();

		} catch (PersistenceConfigException ce) {

			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of IBranchProfitMarginDAO", ce);
			}
			throw new BOException("Could not get an instance of IBranchProfitMarginDAO", ce);

		} catch (PersistenceException de) {

			if (log.isErrorEnabled()) {
				log
						.error(
								"Could not find by BranchProfitMargin listName due to an error in the persistence layer",
								de);
			}
			throw new BOException(
					"Could not find by BranchProfitMargin listName due to an error in the persistence layer",
					de);

		} finally {

			// Rollback runs whenever a context exists, including after commit. Its own failure is
			// only logged, so the original exception or the returned block still stands.
			try {

				if (transactionContext != null) {
					transactionContext.rollback();
				}

			} catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error", pe2);
			}
		}
		return block;
	}

	public RecordBlock fetchAllBranchProfitRecs(ITransactionContext transactionContext,
			BranchProfitMarginParameters params, int start, int blockSize) throws BOException,
			RemoteException {

		// The null check is repeated because this overload can be called directly with a
		// caller-owned context.
		if (params == null) {
			throw new IllegalArgumentException("parameters cannot be null");
		}

		RecordBlock block = null;


		// The period and product group codes come from the subclass fields, not from the base
		// class dateFrom, dateTo and group code ranges. Blank or null values therefore reach the
		// DAO exactly as set, without the substitution done by the base constructor.
		String dateFrom  = params.getPeriodFrom();
		String dateTo  = params.getPeriodTo();

		String minCode = params.getProductGroupCodeFrom();
		String maxCode = params.getProductGroupCodeTo();
		
		String storeCode = params.getStoreCode();

		String companyCode = params.getCompanyCode();

		try {

			IBranchProfitMarginDAO dao = BranchProfitMarginDAOHome.create();

			// The DAO receives the same filter group twice in a row, followed by start and
			// blockSize. Each group is company, store, min code, max code, dateFrom, dateFrom,
			// dateTo. The order and repetition must match the DAO method's parameter list.
			block = dao.fetchAllBranchProfitRecs(transactionContext, companyCode,
													storeCode, minCode, maxCode, dateFrom, dateFrom, dateTo,
													companyCode, storeCode, minCode, maxCode, dateFrom, dateFrom,
													dateTo, start, blockSize);

		} catch (PersistenceConfigException ce) {

			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of IBranchProfitMarginDAO", ce);
			}
			throw new BOException("Could not get an instance of IBranchProfitMarginDAO", ce);

		} catch (PersistenceException de) {

			if (log.isErrorEnabled()) {
				log
						.error(
								"Could not find by BranchProfitMargin due to an error in the persistence layer",
								de);
			}
			throw new BOException(
					"Could not find by BranchProfitMargin due to an error in the persistence layer",
					de);
		}

		return block;
	}

	public RecordBlock fetchSummaryBranchProfitRecs(BranchProfitMarginParameters params, int start,
			int blockSize) throws BOException, RemoteException {

		if (params == null) {

			throw new IllegalArgumentException("parameters cannot be null");
		}

		ITransactionContext transactionContext = null;
		RecordBlock block = null;

		try {

			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(getClass().getName());
			// Same transaction flow as the detailed query: commit follows only a normal return,
			// and rollback is attempted in finally.
			block = fetchSummaryBranchProfitRecs(transactionContext, params, start, blockSize);
			transactionContext.commit();

		} catch (PersistenceConfigException ce) {

			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of IBranchProfitMarginDAO", ce);
			}
			throw new BOException("Could not get an instance of IBranchProfitMarginDAO", ce);

		} catch (PersistenceException de) {

			if (log.isErrorEnabled()) {
				log
						.error(
								"Could not find by BranchProfitMargin listName due to an error in the persistence layer",
								de);
			}
			throw new BOException(
					"Could not find by BranchProfitMargin listName due to an error in the persistence layer",
					de);

		} finally {

			try {

				if (transactionContext != null) {
					transactionContext.rollback();
				}

			} catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error", pe2);
			}
		}
		return block;
	}

	public RecordBlock fetchSummaryBranchProfitRecs(ITransactionContext transactionContext,
			BranchProfitMarginParameters params, int start, int blockSize) throws BOException,
			RemoteException {

		if (params == null) {

			throw new IllegalArgumentException("parameters cannot be null");
		}

		RecordBlock block = null;

		String dateFrom  = params.getPeriodFrom();
		String dateTo  = params.getPeriodTo();

		String minCode = params.getProductGroupCodeFrom();
		String maxCode = params.getProductGroupCodeTo();
		String companyCode = params.getCompanyCode();
		String storeCode = params.getStoreCode();

		try {

			IBranchProfitMarginDAO dao = BranchProfitMarginDAOHome.create();

			// Unlike the detailed query, each filter is passed once here: company, store, min
			// code, max code, period from, period to, then the paging values.
			block = dao.fetchSummaryBranchProfitRecs(transactionContext, companyCode,storeCode,minCode, maxCode, dateFrom, dateTo, start, blockSize);

		} catch (PersistenceConfigException ce) {

			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of IBranchProfitMarginDAO", ce);
			}
			throw new BOException("Could not get an instance of IBranchProfitMarginDAO", ce);

		} catch (PersistenceException de) {

			if (log.isErrorEnabled()) {
				log
						.error(
								"Could not find by BranchProfitMargin due to an error in the persistence layer",
								de);
			}
			throw new BOException(
					"Could not find by BranchProfitMargin due to an error in the persistence layer",
					de);
		}

		// Both catch paths throw, so reaching this line means the DAO call returned; the result is
		// null only if the DAO returned null.
		return block;
	}

}
