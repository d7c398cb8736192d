/*
 * Runs the central items update report by passing caller filters to one of two report DAOs and
 * returning the resulting rows as a RecordBlock page. Each finder comes in two forms. One form
 * opens its own transaction context, delegates to the other, commits, and then rolls back in a
 * finally block. The other form takes a caller's context, creates a DAO from its Home and forwards
 * the filters in the positional layout that DAO method expects. findAll02 goes to the 02 DAO, and
 * the four findAll01 finders go to the 01 DAO. Both persistence exception types are logged and
 * rethrown as BOException.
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
import com.cytelin.v21.star.persistence.reports.CentralItemsUpdateReport01DAOHome;
import com.cytelin.v21.star.persistence.reports.CentralItemsUpdateReport02DAOHome;
import com.cytelin.v21.star.persistence.reports.ICentralItemsUpdateReport01DAO;
import com.cytelin.v21.star.persistence.reports.ICentralItemsUpdateReport02DAO;

import java.rmi.RemoteException;

/**
 * The CentralItemsUpdateReport executes the persistence layer database queries of the
 * central items update report.
 * 
 * Description: Search for items that have been updated between a given start and end date, by the following options:
 *   1.	All
 *   2.	Selling code
 *   3.	Product sku
 *   4.	Selling and Product sku
 *   
 * All results are further restricted by the structure constant and the live indicator.
 *   
 * @see com.cytelin.v21.star.persistence.reports.ICentralItemsUpdateReport01DAO
 * @see com.cytelin.v21.star.persistence.reports.ICentralItemsUpdateReport02DAO
 */
public class CentralItemsUpdateReport extends DataBusinessObject implements ICentralItemsUpdateReport {

	/**
	 * Has no body of its own. It is protected, so outside this package only subclasses can
	 * construct it, and CentralItemsUpdateReportHome in this package hands out new instances
	 * through its create method.
	 */
	@SuppressWarnings("unused")
	protected CentralItemsUpdateReport() throws BOException, RemoteException { }

	/**
	 * Just returns the overridden getDAO method specific to the Central Items Update Report 02 Database Access Object (<code>ICentralItemsUpdateReport02DAO</code>) 
	 */
	@Override
	protected IDbDAO getDAO() throws PersistenceConfigException {

		// None of the finders in this class call getDAO; each creates its DAO directly from a
		// Home. So the 02 DAO returned here matters only to code that calls getDAO, and the four
		// findAll01 finders never see it.
		return CentralItemsUpdateReport02DAOHome.create();
	}

	/* 
	 * @see com.cytelin.v21.star.domain.reports.ICentralItemsUpdateReport#findAll02(java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String, int, int)
	  **/
	public RecordBlock findAll02(String userCompanyCode,
			String userLocationCode,
			String productHistoryActionConstant,
			String dateFrom,
			String dateTo,
			String priceCodeConstant,
			String precedingInd,
			String sellingCodeCode,
			String productSku,
			String structureConstant,
			String liveInd,
			int skip, 
			int take) throws BOException, RemoteException {

		// Stays null until the delegate returns. Every caught failure leaves through a thrown
		// BOException, so null comes back only if the DAO itself returned null.
		RecordBlock recordBlock = null;
		// Declared outside the try so the finally block can reach it. It is still null if
		// TransactionContextHome.create throws, which is the case the null check before rollback
		// covers.
		ITransactionContext tc = null;
		try {
			tc = TransactionContextHome.create(this);
			// begin receives this class's name, which is the same value in every finder of this
			// class.
			tc.begin(this.getClass().getName());
			// Delegates to the overload taking a context, so the DAO query runs inside the
			// transaction begun above. That overload already converts its persistence exceptions
			// into BOException, which passes through the catch blocks here unchanged and still
			// triggers the finally rollback.
			recordBlock = findAll02(tc, 
					userCompanyCode ,
					userLocationCode ,
					productHistoryActionConstant ,
					dateFrom ,
					dateTo ,
					priceCodeConstant ,
					precedingInd ,
					sellingCodeCode ,
					productSku ,
					structureConstant ,
					liveInd ,
					skip ,
					take);

			// Reached only when the query returned normally. The finally block below still runs
			// afterwards, so rollback is also called after a successful commit.
			tc.commit();
		} catch (PersistenceConfigException ce) {
			// The inner overload converts its own persistence exceptions, so the ones caught here
			// can only come from creating, beginning or committing the transaction context.
			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of ICentralItemsUpdateReportDAO",ce);
			}
			// The caught exception is kept as the cause, so callers can still reach the underlying
			// persistence failure through the BOException.
			throw new BOException("Could not get an instance of ICentralItemsUpdateReportDAO", ce);
		} catch (PersistenceException de) {
			// A PersistenceException from begin or commit leaves tc non-null, so the finally block
			// below still attempts a rollback on that context.
			if (log.isErrorEnabled()) {
				log.error("Could not find CentralItemsUpdateReport due to an error in the persistence layer",de);
			}
			throw new BOException("Could not find CentralItemsUpdateReport due to an error in the persistence layer", de);
		} finally {
			try  {
				// Runs on every exit once the context exists, whether after commit or after an
				// exception. The null check covers only the case where the context could not be
				// created at all.
				if (tc != null) tc.rollback();
			} catch (PersistenceException pe2) {
				// A rollback failure is only logged. It never replaces the BOException in flight
				// or the result about to be returned.
				log.error("Error attempting to rollback after earlier error",pe2);
			}
		}

		return recordBlock;
	}

	/* 
	 * @see com.cytelin.v21.star.domain.reports.ICentralItemsUpdateReport#findAll02(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String, int, int)
	  **/
	public RecordBlock findAll02(ITransactionContext tc,
			String userCompanyCode,
			String userLocationCode,
			String productHistoryActionConstant,
			String dateFrom,
			String dateTo,
			String priceCodeConstant,
			String precedingInd,
			String sellingCodeCode,
			String productSku,
			String structureConstant,
			String liveInd,
			int skip, 
			int take) throws BOException, RemoteException {

		// This overload never begins, commits or rolls back tc, so the caller owning the context
		// decides the transaction's outcome and can run this query inside a wider transaction.
		RecordBlock recordBlock = null;
		try {
			// A new DAO is created on every call. A PersistenceConfigException from this Home
			// lands in the first catch below.
			ICentralItemsUpdateReport02DAO centralItemsUpdateReport02DAO = CentralItemsUpdateReport02DAOHome.create();
			// The DAO takes its values strictly by position: two runs of 14 values, then skip and
			// take. Each run is userCompanyCode three times, userLocationCode,
			// productHistoryActionConstant, dateFrom, dateTo, priceCodeConstant, precedingInd
			// twice, sellingCodeCode, productSku, structureConstant and liveInd. That gives 28
			// filter values plus paging. Because every filter is a String, a shifted position
			// still compiles but feeds the wrong value to the DAO, so both runs and the DAO
			// signature must change together.
			recordBlock = centralItemsUpdateReport02DAO.findAll02(
					tc, 
					userCompanyCode ,userCompanyCode ,userCompanyCode ,userLocationCode ,
					productHistoryActionConstant ,dateFrom ,dateTo ,priceCodeConstant ,
					precedingInd ,precedingInd ,sellingCodeCode ,productSku ,
					structureConstant ,liveInd ,
					userCompanyCode, userCompanyCode ,userCompanyCode , userLocationCode,
					productHistoryActionConstant ,dateFrom ,dateTo ,priceCodeConstant ,
					precedingInd ,precedingInd ,sellingCodeCode ,productSku ,
					structureConstant ,liveInd ,	skip, take);
		} catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of ICentralItemsUpdateReportReportDAO",ce);
			}
			// Wrapping keeps the declared failures of this method to BOException and
			// RemoteException, whichever persistence exception occurred.
			throw new BOException("Could not get an instance of ICentralItemsUpdateReportReportDAO", ce);
		} catch (PersistenceException de) {
			if (log.isErrorEnabled()) {
				log.error("Could not find CentralItemsUpdateReport due to an error in the persistence layer",de);
			}
			// Any PersistenceException raised while the DAO runs the query arrives here. The
			// context is left as it is for the caller to roll back.
			throw new BOException("Could not find CentralItemsUpdateReport due to an error in the persistence layer", de);
		} 

		return recordBlock;
	}

	/* 
	 * @see com.cytelin.v21.star.domain.reports.ICentralItemsUpdateReport#findAll01BySellingCode(java.lang.String, 
	 *                                                                                                 java.lang.String, 
	 *                                                                                                 java.lang.String, 
	 *                                                                                                 java.lang.String, 
	 *                                                                                                 java.lang.String, 
	 *                                                                                                 java.lang.String,
	 *                                                                                                 java.lang.String,
	 *                                                                                                 java.lang.String,
	 *                                                                                                 int, 
	 *                                                                                                 int)
	  **/
	public RecordBlock findAll01BySellingCode(String userCompanyCode,
			String userLocationCode,
			String priceCodeConstant,
			String dateFrom,
			String dateTo,
			String sellingCodeCode,
			String structureConstant,
			String liveInd,
			int skip, 
			int take) throws BOException, RemoteException {

		// Follows the same transaction pattern as the context-free findAll02, taking the selling
		// code filter instead of the action constant and preceding indicator.
		RecordBlock recordBlock = null;
		ITransactionContext tc = null;
		try {
			tc = TransactionContextHome.create(this);
			tc.begin(this.getClass().getName());
			// Forwards the eight filters and paging values unchanged. The expansion into repeated
			// DAO arguments happens only in the overload taking a context.
			recordBlock = findAll01BySellingCode(tc, 
					userCompanyCode ,
					userLocationCode ,
					priceCodeConstant ,
					dateFrom ,
					dateTo ,
					sellingCodeCode ,
					structureConstant ,
					liveInd ,
					skip ,
					take);

			// As in findAll02, commit is followed by the finally rollback on every path that
			// created a context.
			tc.commit();
		} catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of ICentralItemsUpdateReportDAO",ce);
			}
			throw new BOException("Could not get an instance of ICentralItemsUpdateReportDAO", ce);
		} catch (PersistenceException de) {
			if (log.isErrorEnabled()) {
				log.error("Could not find CentralItemsUpdateReport due to an error in the persistence layer",de);
			}
			throw new BOException("Could not find CentralItemsUpdateReport due to an error in the persistence layer", de);
		} finally {
			try  {
				// The same null check applies here: a failed TransactionContextHome.create leaves
				// tc null and skips the rollback.
				if (tc != null) tc.rollback();
			} catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error",pe2);
			}
		}

		return recordBlock;
	}

	/* 
	 * @see com.cytelin.v21.star.domain.reports.ICentralItemsUpdateReport#findAll01BySellingCode(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, 
	 *                                                                                                 java.lang.String, 
	 *                                                                                                 java.lang.String, 
	 *                                                                                                 java.lang.String, 
	 *                                                                                                 java.lang.String, 
	 *                                                                                                 java.lang.String, 
	 *                                                                                                 java.lang.String,
	 *                                                                                                 java.lang.String,
	 *                                                                                                 java.lang.String,
	 *                                                                                                 int, 
	 *                                                                                                 int)
	  **/
	public RecordBlock findAll01BySellingCode(ITransactionContext tc,
			String userCompanyCode,
			String userLocationCode,
			String priceCodeConstant,
			String dateFrom,
			String dateTo,
			String sellingCodeCode,
			String structureConstant,
			String liveInd,
			int skip, 
			int take) throws BOException, RemoteException {

		// Like the other context-taking finders, this one leaves commit and rollback of tc to its
		// caller.
		RecordBlock recordBlock = null;
		try {
			// The 01 DAO serves this finder, the product SKU finder, the combined finder and the
			// unfiltered findAll01; the 02 DAO is not involved.
			ICentralItemsUpdateReport01DAO centralItemsUpdateReport01DAO = CentralItemsUpdateReport01DAOHome.create();
			// The DAO receives 25 filter values, then skip and take. The first run has 13 values:
			// userCompanyCode three times, userLocationCode, priceCodeConstant, the dateFrom and
			// dateTo pair twice, priceCodeConstant again, sellingCodeCode, structureConstant and
			// liveInd. The second run has 12 values and matches the first except that
			// userCompanyCode appears only twice. Positions must match the DAO method exactly.
			recordBlock = centralItemsUpdateReport01DAO.findAll01BySellingCode(
					tc, 
					userCompanyCode ,userCompanyCode ,userCompanyCode ,userLocationCode ,
					priceCodeConstant ,dateFrom ,dateTo ,dateFrom ,dateTo ,
					priceCodeConstant ,sellingCodeCode ,structureConstant ,liveInd ,
					userCompanyCode, userCompanyCode , userLocationCode,
					priceCodeConstant ,dateFrom ,dateTo ,dateFrom ,dateTo ,
					priceCodeConstant ,sellingCodeCode ,structureConstant ,liveInd ,
					skip, take);
		} catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of ICentralItemsUpdateReportReportDAO",ce);
			}
			throw new BOException("Could not get an instance of ICentralItemsUpdateReportReportDAO", ce);
		} catch (PersistenceException de) {
			if (log.isErrorEnabled()) {
				log.error("Could not find CentralItemsUpdateReport due to an error in the persistence layer",de);
			}
			// Persistence errors are logged at error level before wrapping, so the cause is
			// recorded even if the caller discards the BOException.
			throw new BOException("Could not find CentralItemsUpdateReport due to an error in the persistence layer", de);
		} 

		return recordBlock;
	}

	/* 
	 * @see com.cytelin.v21.star.domain.reports.ICentralItemsUpdateReport#findAll01ByProdSku(java.lang.String, 
	 *                                                                                          java.lang.String, 
	 *                                                                                          java.lang.String, 
	 *                                                                                          java.lang.String, 
	 *                                                                                          java.lang.String, 
	 *                                                                                          java.lang.String,
	 *                                                                                          java.lang.String,
	 *                                                                                          java.lang.String,
	 *                                                                                          int, 
	 *                                                                                          int)
	  **/
	public RecordBlock findAll01ByProdSku(String userCompanyCode,
			String userLocationCode,
			String priceCodeConstant,
			String dateFrom,
			String dateTo,
			String productSku,
			String structureConstant,
			String liveInd,
			int skip, 
			int take) throws BOException, RemoteException {

		RecordBlock recordBlock = null;
		ITransactionContext tc = null;
		try {
			tc = TransactionContextHome.create(this);
			tc.begin(this.getClass().getName());
			// Differs from the selling code finder only in passing productSku in the sixth
			// position. Both are Strings, so swapping the two would still compile.
			recordBlock = findAll01ByProdSku(tc, 
					userCompanyCode ,
					userLocationCode ,
					priceCodeConstant ,
					dateFrom ,
					dateTo ,
					productSku ,
					structureConstant ,
					liveInd ,
					skip ,
					take);

			// The commit is reached only when the SKU query succeeded. The finally rollback still
			// follows it.
			tc.commit();
		} catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of ICentralItemsUpdateReportDAO",ce);
			}
			throw new BOException("Could not get an instance of ICentralItemsUpdateReportDAO", ce);
		} catch (PersistenceException de) {
			if (log.isErrorEnabled()) {
				log.error("Could not find CentralItemsUpdateReport due to an error in the persistence layer",de);
			}
			throw new BOException("Could not find CentralItemsUpdateReport due to an error in the persistence layer", de);
		} finally {
			try  {
				// Skipped when tc is null, which happens only when the context could not be
				// created.
				if (tc != null) tc.rollback();
			} catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error",pe2);
			}
		}

		return recordBlock;
	}

	/* 
	 * @see com.cytelin.v21.star.domain.reports.ICentralItemsUpdateReport#findAll01ByProdSku(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, 
	 *                                                                                          java.lang.String, 
	 *                                                                                          java.lang.String, 
	 *                                                                                          java.lang.String, 
	 *                                                                                          java.lang.String, 
	 *                                                                                          java.lang.String, 
	 *                                                                                          java.lang.String,
	 *                                                                                          java.lang.String,
	 *                                                                                          java.lang.String,
	 *                                                                                          int, 
	 *                                                                                          int)
	  **/
	public RecordBlock findAll01ByProdSku(ITransactionContext tc,
			String userCompanyCode,
			String userLocationCode,
			String priceCodeConstant,
			String dateFrom,
			String dateTo,
			String productSku,
			String structureConstant,
			String liveInd,
			int skip, 
			int take) throws BOException, RemoteException {

		RecordBlock recordBlock = null;
		try {
			// A fresh 01 DAO is created for each call, as in the selling code variant.
			ICentralItemsUpdateReport01DAO centralItemsUpdateReport01DAO = CentralItemsUpdateReport01DAOHome.create();
			// Uses the same 13-plus-12 layout as the selling code variant, with productSku in the
			// slot sellingCodeCode took there. The DAO therefore gets 25 filter values and then
			// skip and take, with productSku appearing once in each run.
			recordBlock = centralItemsUpdateReport01DAO.findAll01ByProdSku(
					tc, 
					userCompanyCode ,userCompanyCode ,userCompanyCode ,userLocationCode ,
					priceCodeConstant ,dateFrom ,dateTo ,dateFrom ,dateTo ,
					priceCodeConstant ,productSku ,structureConstant ,liveInd ,
					userCompanyCode, userCompanyCode , userLocationCode,
					priceCodeConstant ,dateFrom ,dateTo ,dateFrom ,dateTo ,
					priceCodeConstant ,productSku ,structureConstant ,liveInd ,
					skip, take);
		} catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of ICentralItemsUpdateReportReportDAO",ce);
			}
			throw new BOException("Could not get an instance of ICentralItemsUpdateReportReportDAO", ce);
		} catch (PersistenceException de) {
			if (log.isErrorEnabled()) {
				log.error("Could not find CentralItemsUpdateReport due to an error in the persistence layer",de);
			}
			throw new BOException("Could not find CentralItemsUpdateReport due to an error in the persistence layer", de);
		} 

		return recordBlock;
	}

	/* 
	 * @see com.cytelin.v21.star.domain.reports.ICentralItemsUpdateReport#findAll01BySellingCodeAndProdSku(java.lang.String, 
	 *                                                                                                         java.lang.String, 
	 *                                                                                                         java.lang.String, 
	 *                                                                                                         java.lang.String, 
	 *                                                                                                         java.lang.String, 
	 *                                                                                                         java.lang.String,
	 *                                                                                                         java.lang.String,
	 *                                                                                                         java.lang.String,
	 *                                                                                                         java.lang.String,
	 *                                                                                                         int, 
	 *                                                                                                         int)
	  **/
	public RecordBlock findAll01BySellingCodeAndProdSku(String userCompanyCode,
			String userLocationCode,
			String priceCodeConstant,
			String dateFrom,
			String dateTo,
			String sellingCodeCode,
			String productSku,
			String structureConstant,
			String liveInd,
			int skip, 
			int take) throws BOException, RemoteException {

		RecordBlock recordBlock = null;
		ITransactionContext tc = null;
		try {
			tc = TransactionContextHome.create(this);
			tc.begin(this.getClass().getName());
			// Carries both the selling code and the SKU, so this single call covers the case where
			// both filters are set.
			recordBlock = findAll01BySellingCodeAndProdSku(tc, 
					userCompanyCode ,
					userLocationCode ,
					priceCodeConstant ,
					dateFrom ,
					dateTo ,
					sellingCodeCode ,
					productSku ,
					structureConstant ,
					liveInd ,
					skip ,
					take);

			// Commit is followed by the finally rollback, as in the other context-owning finders.
			tc.commit();
		} catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of ICentralItemsUpdateReportDAO",ce);
			}
			throw new BOException("Could not get an instance of ICentralItemsUpdateReportDAO", ce);
		} catch (PersistenceException de) {
			if (log.isErrorEnabled()) {
				log.error("Could not find CentralItemsUpdateReport due to an error in the persistence layer",de);
			}
			throw new BOException("Could not find CentralItemsUpdateReport due to an error in the persistence layer", de);
		} finally {
			try  {
				// Runs after commit as well as after failure. Its own failure is only logged.
				if (tc != null) tc.rollback();
			} catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error",pe2);
			}
		}

		return recordBlock;
	}

	/* 
	 * @see com.cytelin.v21.star.domain.reports.ICentralItemsUpdateReport#findAll01BySellingCodeAndProdSku(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, 
	 *                                                                                                         java.lang.String, 
	 *                                                                                                         java.lang.String, 
	 *                                                                                                         java.lang.String, 
	 *                                                                                                         java.lang.String, 
	 *                                                                                                         java.lang.String, 
	 *                                                                                                         java.lang.String,
	 *                                                                                                         java.lang.String,
	 *                                                                                                         java.lang.String,
	 *                                                                                                         java.lang.String,
	 *                                                                                                         int, 
	 *                                                                                                         int)
	  **/
	public RecordBlock findAll01BySellingCodeAndProdSku(ITransactionContext tc,
			String userCompanyCode,
			String userLocationCode,
			String priceCodeConstant,
			String dateFrom,
			String dateTo,
			String sellingCodeCode,
			String productSku,
			String structureConstant,
			String liveInd,
			int skip, 
			int take) throws BOException, RemoteException {

		RecordBlock recordBlock = null;
		try {
			ICentralItemsUpdateReport01DAO centralItemsUpdateReport01DAO = CentralItemsUpdateReport01DAOHome.create();
			// With both filters, each run grows by one value. The first run has 14 values, with
			// sellingCodeCode then productSku after the second priceCodeConstant. The second run
			// has 13 values, with userCompanyCode twice. That makes 27 filter values before skip
			// and take.
			recordBlock = centralItemsUpdateReport01DAO.findAll01BySellingCodeAndProdSku(
					tc, 
					userCompanyCode ,userCompanyCode ,userCompanyCode ,userLocationCode ,
					priceCodeConstant ,dateFrom ,dateTo ,dateFrom ,dateTo ,
					priceCodeConstant ,sellingCodeCode ,productSku ,structureConstant ,
					liveInd ,
					userCompanyCode, userCompanyCode , userLocationCode,
					priceCodeConstant ,dateFrom ,dateTo ,dateFrom ,dateTo ,
					priceCodeConstant ,sellingCodeCode ,productSku ,structureConstant ,
					liveInd ,
					skip, take);
		} catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of ICentralItemsUpdateReportReportDAO",ce);
			}
			throw new BOException("Could not get an instance of ICentralItemsUpdateReportReportDAO", ce);
		} catch (PersistenceException de) {
			if (log.isErrorEnabled()) {
				log.error("Could not find CentralItemsUpdateReport due to an error in the persistence layer",de);
			}
			throw new BOException("Could not find CentralItemsUpdateReport due to an error in the persistence layer", de);
		} 

		return recordBlock;
	}

	/* 
	 * @see com.cytelin.v21.star.domain.reports.ICentralItemsUpdateReport#findAll01(java.lang.String, 
	 *                                                                                     java.lang.String,
	 *                                                                                     java.lang.String,
	 *                                                                                     java.lang.String,
	 *                                                                                     java.lang.String,
	 *                                                                                     java.lang.String,
	 *                                                                                     java.lang.String,
	 *                                                                                     int, 
	 *                                                                                     int)
	  **/
	public RecordBlock findAll01(String userCompanyCode,
			String userLocationCode,
			String priceCodeConstant,
			String dateFrom,
			String dateTo,
			String structureConstant,
			String liveInd,
			int skip, 
			int take) throws BOException, RemoteException {

		RecordBlock recordBlock = null;
		ITransactionContext tc = null;
		try {
			tc = TransactionContextHome.create(this);
			tc.begin(this.getClass().getName());
			// Passes no selling code or SKU, giving the unfiltered search. The date range, price
			// code, structure constant and live indicator are still forwarded.
			recordBlock = findAll01(tc, 
					userCompanyCode ,
					userLocationCode ,
					priceCodeConstant ,
					dateFrom ,
					dateTo ,
					structureConstant ,
					liveInd ,
					skip ,
					take);

			// The commit is reached only when the DAO call returned. The finally rollback runs
			// afterwards regardless.
			tc.commit();
		} catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of ICentralItemsUpdateReportDAO",ce);
			}
			throw new BOException("Could not get an instance of ICentralItemsUpdateReportDAO", ce);
		} catch (PersistenceException de) {
			if (log.isErrorEnabled()) {
				log.error("Could not find CentralItemsUpdateReport due to an error in the persistence layer",de);
			}
			throw new BOException("Could not find CentralItemsUpdateReport due to an error in the persistence layer", de);
		} finally {
			try  {
				// This is the same rollback-after-every-exit step used by each context-owning
				// finder in this class.
				if (tc != null) tc.rollback();
			} catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error",pe2);
			}
		}

		return recordBlock;
	}

	/* 
	 * @see com.cytelin.v21.star.domain.reports.ICentralItemsUpdateReport#findAll01(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, 
	 *                                                                                     java.lang.String,
	 *                                                                                     java.lang.String,
	 *                                                                                     java.lang.String,
	 *                                                                                     java.lang.String,
	 *                                                                                     java.lang.String,
	 *                                                                                     java.lang.String,
	 *                                                                                     java.lang.String,
	 *                                                                                     int, 
	 *                                                                                     int)
	  **/
	public RecordBlock findAll01(ITransactionContext tc,
			String userCompanyCode,
			String userLocationCode,
			String priceCodeConstant,
			String dateFrom,
			String dateTo,
			String structureConstant,
			String liveInd,
			int skip, 
			int take) throws BOException, RemoteException {

		RecordBlock recordBlock = null;
		try {
			ICentralItemsUpdateReport01DAO centralItemsUpdateReport01DAO = CentralItemsUpdateReport01DAOHome.create();
			// With neither selling code nor SKU, the runs shrink to 12 and 11 values. Each run is
			// userCompanyCode three times (then twice in the second run), userLocationCode,
			// priceCodeConstant, the date pair twice, priceCodeConstant, structureConstant and
			// liveInd. That gives 23 filter values before skip and take.
			recordBlock = centralItemsUpdateReport01DAO.findAll01(
					tc, 
					userCompanyCode ,userCompanyCode ,userCompanyCode ,userLocationCode ,
					priceCodeConstant ,dateFrom ,dateTo ,dateFrom ,dateTo ,
					priceCodeConstant ,structureConstant ,liveInd ,
					userCompanyCode, userCompanyCode , userLocationCode,
					priceCodeConstant ,dateFrom ,dateTo ,dateFrom ,dateTo ,
					priceCodeConstant ,structureConstant ,liveInd ,
					skip, take);
		} catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of ICentralItemsUpdateReportReportDAO",ce);
			}
			throw new BOException("Could not get an instance of ICentralItemsUpdateReportReportDAO", ce);
		} catch (PersistenceException de) {
			if (log.isErrorEnabled()) {
				log.error("Could not find CentralItemsUpdateReport due to an error in the persistence layer",de);
			}
			// The catch order matters only if PersistenceConfigException extends
			// PersistenceException. Listing the config exception first keeps its more specific
			// message either way.
			throw new BOException("Could not find CentralItemsUpdateReport due to an error in the persistence layer", de);
		} 

		return recordBlock;
	}
}
