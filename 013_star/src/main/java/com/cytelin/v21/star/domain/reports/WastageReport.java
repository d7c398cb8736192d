/*
 * Runs paged wastage report queries inside a transaction, turning a WastageReportParameters object
 * into the positional argument list of the stock movement report DAO. Each public finder comes in
 * two forms: the one without a transaction context creates and begins a context, delegates to the
 * form that takes one, commits, and calls rollback in its finally block. The form with a context
 * does the work and can join a caller's transaction. Null filter keys become a shared placeholder
 * key plus an "all" flag of 1, and persistence errors are logged and rethrown as BOException.
 */
package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.reports.GenericSingularStockMovementReportDAOHome;
import com.cytelin.v21.star.persistence.reports.IGenericSingularStockMovementReportDAO;

import java.rmi.RemoteException;

public class WastageReport extends DataBusinessObject implements IWastageReport
{
	// Protected constructor - need to call the superclass protected constructor
	protected WastageReport() throws BOException, RemoteException
	{
	}

	/**
	 * Overrides the base class hook so it returns the same DAO type that both finder forms create
	 * directly.
	 */
	@Override
	protected IDbDAO getDAO() throws PersistenceConfigException
	{
		return GenericSingularStockMovementReportDAOHome.create();
	}

	// Placeholder key passed to the DAO when a filter is not set
	private final static PrimaryKey dummyKey = new SimplePrimaryKey("0");

	/**
	 * Standalone entry point that rejects null params before any transaction exists, then wraps
	 * the context-taking overload in begin and commit, passing the class name to begin.
	 */
	public RecordBlock findProducts(WastageReportParameters params, int start, int blockSize) throws BOException, RemoteException
	{
		if (params == null)
		{
			throw new IllegalArgumentException("parameters cannot be null");
		}

		ITransactionContext transactionContext = null;
		RecordBlock block = null;

		try
		{
			transactionContext = TransactionContextHome.create(this);

			transactionContext.begin(this.getClass().getName());

			block = findProducts(transactionContext, params, start, blockSize);

			transactionContext.commit();
		}
		catch (PersistenceException de)
		{
			// A PersistenceException from creating, beginning or committing the context is logged
			// and wrapped here; a BOException thrown by the inner call passes through unchanged.
			if (log.isErrorEnabled())
			{
				log.error("Could not find by Wastage listName due to an error in the persistence layer", de);
			}
			throw new BOException("Could not find by Wastage listName due to an error in the persistence layer", de);
		}
		finally
		{
			// Rollback is called whenever a context was created, whether or not commit ran; a
			// PersistenceException from it is only logged, so it does not replace the returned
			// block or an exception already propagating.
			try
			{
				if (transactionContext != null)
				{
					transactionContext.rollback();
				}
			}
			catch (PersistenceException pe2)
			{
				log.error("Error attempting to rollback after earlier error", pe2);
			}
		}
		// Only reached when no exception escaped, so block holds the DAO result from the inner
		// call.
		return block;
	}

	/**
	 * Maps the filters and queries inside the caller's transaction; it never begins, commits or
	 * rolls back the context, so the caller owns its lifecycle.
	 */
	public RecordBlock findProducts(ITransactionContext transactionContext, WastageReportParameters params, int start, int blockSize)
			throws BOException, RemoteException
	{
		if (params == null)
		{
			throw new IllegalArgumentException("parameters cannot be null");
		}

		RecordBlock block = null;

		params.getStoreKey();
		params.getCompanyKey();

		// Product, warehouse and location follow one rule: a null key is replaced by dummyKey with
		// its flag set to 1, while a set key is passed as is with flag 0.
		PrimaryKey productId = params.getProductId();
		int productAll = 0;
		if (productId == null)
		{
			productId = dummyKey;
			productAll = 1;
		}

		PrimaryKey warehouseId = params.getWhouseId();
		int warehouseAll = 0;
		if (warehouseId == null)
		{
			warehouseId = dummyKey;
			warehouseAll = 1;
		}

		PrimaryKey locationId = params.getLocationId();
		int locationAll = 0;
		if (locationId == null)
		{
			locationId = dummyKey;
			locationAll = 1;
		}

		String dateFrom = params.getDateFrom();
		String dateTo = params.getDateTo();

		String dateFromP = "";
		String dateToP = "";

		// When both dates are blank (null or whitespace only), dateAll becomes 1 and both bounds
		// stay empty strings; otherwise any set bound is trimmed and any blank one stays empty.
		int dateAll = 0;
		if ((dateFrom == null || dateFrom.trim().equals("")) && (dateTo == null || dateTo.trim().equals("")))
		{
			dateAll = 1;
		}
		else
		{
			if (dateFrom != null && !dateFrom.trim().equals(""))
			{
				dateFromP = dateFrom.trim();

				//If to is missing then append 9 to from
				if (dateTo == null || dateTo.trim().equals(""))
				{
					// Example: from " 123 " with to blank gives dateFromP "123" and dateToP
					// "1239".
					dateToP = dateFromP + "9";
				}
			}

			//If to is entered then use it
			if (dateTo != null && !dateTo.trim().equals(""))
			{
				// A set to value overrides the derived one; with from blank and to "456", the
				// range passed is "" to "456".
				dateToP = dateTo.trim();
			}

		}

		int condition = params.getCondition();
		// These flags come from the value itself rather than from null: the parameter default of
		// -1 gives 1, an explicit 0 gives 0, and any other value gives 1.
		int conditionAll = condition != 0 ? 1 : 0;
		int category = params.getCategory();
		int categoryAll = category != 0 ? 1 : 0;

		String movemenTypeStr = params.getMovementType();
		int movementType = 0;
		try
		{
			// Null, empty or non-numeric input makes parseInt throw, and the empty catch leaves
			// movementType at 0, so the parameter default "" yields 0.
			movementType = Integer.parseInt(movemenTypeStr);
		}
		catch (Exception ex1)
		{
		}

		int movementTypeAll = 1;
		if (movementType == 0)
		{
			movementTypeAll = 1;
		}

		try
		{
			// A new DAO is obtained on each call; a PersistenceConfigException here is reported as
			// a failure to get the DAO instance.
			IGenericSingularStockMovementReportDAO dao = GenericSingularStockMovementReportDAOHome.create();

			// Argument order must match the DAO signature exactly: the warehouse, location,
			// condition and category values are each passed twice in a row followed by their flag,
			// and the department group, supplier code and SKU ranges come straight from params.
			block = dao.fetchByDate(transactionContext, productId, productAll, movementType, warehouseId, warehouseId, warehouseAll, dateFromP,
					dateToP, dateAll, locationId, locationId, locationAll, condition, condition, conditionAll, category, category, categoryAll,
					params.getDepartmentGroupFrom(), params.getDepartmentGroupTo(), params.getSuppCodeFrom(), params.getSuppCodeTo(), params
							.getSkuFrom(), params.getSkuTo(), start, blockSize);
			return block;
		}
		catch (PersistenceConfigException ex)
		{
			if (log.isErrorEnabled())
			{
				log.error("Could not get an instance of IWastageReportDAO", ex);
			}
			throw new BOException("Could not get an instance of IWastageReportDAO", ex);
		}
		catch (PersistenceException de)
		{
			if (log.isErrorEnabled())
			{
				log.error("Could not find by Wastage due to an error in the persistence layer", de);
			}
			throw new BOException("Could not find by Wastage due to an error in the persistence layer", de);
		}
	}

	/**
	 * Same transaction wrapper as the standalone findProducts, delegating to the context-taking
	 * findByDocumentRef.
	 */
	public RecordBlock findByDocumentRef(WastageReportParameters params, int start, int blockSize) throws BOException, RemoteException
	{
		if (params == null)
		{
			throw new IllegalArgumentException("parameters cannot be null");
		}

		ITransactionContext transactionContext = null;
		RecordBlock block = null;

		try
		{
			transactionContext = TransactionContextHome.create(this);

			transactionContext.begin(this.getClass().getName());

			block = findByDocumentRef(transactionContext, params, start, blockSize);

			transactionContext.commit();
		}
		catch (PersistenceException de)
		{
			if (log.isErrorEnabled())
			{
				log.error("Could not find by Wastage listName due to an error in the persistence layer", de);
			}
			throw new BOException("Could not find by Wastage listName due to an error in the persistence layer", de);
		}
		finally
		{
			try
			{
				if (transactionContext != null)
				{
					transactionContext.rollback();
				}
			}
			catch (PersistenceException pe2)
			{
				log.error("Error attempting to rollback after earlier error", pe2);
			}
		}
		return block;
	}

	/**
	 * Runs a document reference lookup in the caller's transaction, paged by start and blockSize,
	 * with the same null params check as findProducts.
	 */
	public RecordBlock findByDocumentRef(ITransactionContext transactionContext, WastageReportParameters params, int start, int blockSize)
			throws BOException, RemoteException
	{
		if (params == null)
		{
			throw new IllegalArgumentException("parameters cannot be null");
		}

		RecordBlock block = null;

		params.getStoreKey();
		params.getCompanyKey();

		PrimaryKey productId = params.getProductId();
		int productAll = 0;
		if (productId == null)
		{
			productId = dummyKey;
			productAll = 1;
		}

		PrimaryKey warehouseId = params.getWhouseId();
		int warehouseAll = 0;
		if (warehouseId == null)
		{
			warehouseId = dummyKey;
			warehouseAll = 1;
		}

		PrimaryKey locationId = params.getLocationId();
		int locationAll = 0;
		if (locationId == null)
		{
			locationId = dummyKey;
			locationAll = 1;
		}

		String dateFrom = params.getDateFrom();
		String dateTo = params.getDateTo();

		String dateFromP = "";
		String dateToP = "";

		int dateAll = 0;
		if ((dateFrom == null || dateFrom.trim().equals("")) && (dateTo == null || dateTo.trim().equals("")))
		{
			dateAll = 1;
		}
		else
		{
			if (dateFrom != null && !dateFrom.trim().equals(""))
			{
				dateFromP = dateFrom.trim();

				//If to is missing then append 9 to from
				if (dateTo == null || dateTo.trim().equals(""))
				{
					dateToP = dateFromP + "9";
				}
			}

			//If to is entered then use it
			if (dateTo != null && !dateTo.trim().equals(""))
			{
				dateToP = dateTo.trim();
			}

		}

		int condition = params.getCondition();
		int conditionAll = condition != 0 ? 1 : 0;
		int category = params.getCategory();
		int categoryAll = category != 0 ? 1 : 0;

		String movemenTypeStr = params.getMovementType();
		String documentRef = params.getDocumentRef();
		int movementType = 0;
		try
		{
			movementType = Integer.parseInt(movemenTypeStr);
		}
		catch (Exception ex1)
		{
		}

		int movementTypeAll = 1;
		if (movementType == 0)
		{
			movementTypeAll = 1;
		}

		try
		{
			IGenericSingularStockMovementReportDAO dao = GenericSingularStockMovementReportDAOHome.create();

			// The lookup is keyed by params.getDocumentRef(), which is an empty string when the
			// caller never set it.
			block = dao.fetchByDocumentRef(transactionContext, documentRef, start, blockSize);
			return block;
		}
		catch (PersistenceConfigException ex)
		{
			if (log.isErrorEnabled())
			{
				log.error("Could not get an instance of IWastageReportDAO", ex);
			}
			throw new BOException("Could not get an instance of IWastageReportDAO", ex);
		}
		catch (PersistenceException de)
		{
			if (log.isErrorEnabled())
			{
				log.error("Could not find by Wastage due to an error in the persistence layer", de);
			}
			throw new BOException("Could not find by Wastage due to an error in the persistence layer", de);
		}
	}
}
