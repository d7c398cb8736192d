/*
 * Fetches pages of report products through the report product DAO and formats case sizes for
 * display. The findProducts overload without a context opens and begins its own transaction, runs
 * the context overload inside it, and commits. Rollback is called in the finally block whenever a
 * context was created. The context overload turns the report parameters into trimmed range bounds
 * and 0/1 flags for the minor, major and department group levels, SKUs, suppliers and supply type,
 * then passes them all to one DAO query. Persistence failures are logged and rethrown as
 * BOException.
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
import com.cytelin.v21.star.persistence.reports.IReportProductDAO;
import com.cytelin.v21.star.persistence.reports.ReportProductDAOHome;
import com.cytelin.v21.star.persistence.reports.ReportProductDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;

public class ReportProduct extends DataBusinessObject implements IReportProduct
{

	protected ReportProduct() throws BOException, RemoteException
	{
		super();
	}

	/**
	 * @see com.cytelin.v21.star.framework.domain.DataBusinessObject#getDAO()
	 */
	protected IDbDAO getDAO() throws PersistenceConfigException
	{
		return ReportProductDAOHome.create();
	}

	/**
	 * Return a RecordBlock of <code>ReportProduct</code>s for a report
	 *
	 * @param parameters
	 * @param pageNumber
	 * @param pageSize
	 *
	 * @return an instance of <code>RecordBlock</code>
	 *
	 * @throws RemoteException
	 * @throws BOException
	 */
	public RecordBlock findProducts(BaseReportParameters parameters, int pageNumber, int pageSize) throws BOException, RemoteException
	{
		// Null parameters fail with an unchecked IllegalArgumentException before any transaction
		// context is created, so the finally block has nothing to roll back.
		if (parameters == null)
		{
			throw new IllegalArgumentException("parameters cannot be null");
		}

		ITransactionContext context = null;
		RecordBlock resultBlock = null;
		try
		{
			// The context is bound to this business object and begun with the class name, and the
			// overload below runs its DAO query inside it.
			context = TransactionContextHome.create(this);
			context.begin(this.getClass().getName());
			resultBlock = findProducts(context, parameters, pageNumber, pageSize);
			context.commit();
		}
		catch (PersistenceConfigException ce)
		{
			if (log.isErrorEnabled())
			{
				log.error("Could not get an instance of IReportProductDAO", ce);
			}

			throw new BOException("Could not get an instance of IReportProductDAO", ce);
		}
		catch (PersistenceException de)
		{
			if (log.isErrorEnabled())
			{
				log.error("Could not find by ReportProduct listName due to an error in the persistence layer", de);
			}

			throw new BOException("Could not find by ReportProduct listName due to an error in the persistence layer", de);
		}
		finally
		{
			try
			{
				if (context != null)
				{
					// This runs on every exit once a context exists, including after a successful
					// commit and when begin or the query threw. A rollback failure is only logged,
					// so the exception already in flight is the one the caller sees.
					context.rollback();
				}
			}
			catch (PersistenceException pe2)
			{
				// only logged, so an earlier exception is not overwritten
				log.error("Error attempting to rollback after earlier error", pe2);
			}
		}

		// Reached only when commit succeeded, because each caught exception is rethrown as
		// BOException.
		return resultBlock;
	}

	/**
	 * Return a RecordBlock of <code>ReportProduct</code>s for a report
	 *
	 * @param transactionContext
	 * @param parameters
	 * @param pageNumber
	 * @param pageSize
	 *
	 * @return an instance of <code>RecordBlock</code>
	 *
	 * @throws RemoteException
	 * @throws BOException
	 */
	public RecordBlock findProducts(ITransactionContext transactionContext, BaseReportParameters parameters, int pageNumber, int pageSize) throws BOException,
			RemoteException
	{
		if (parameters == null)
		{
			throw new IllegalArgumentException("parameters cannot be null");
		}

		RecordBlock resultBlock = null;

		// The store key becomes the start of the store range and the company key the end. The same
		// pair is passed twice to the DAO query.
		PrimaryKey startStore = parameters.getStoreKey();
		PrimaryKey endStore = parameters.getCompanyKey();

		String minPG = parameters.getMinorGroupFrom();
		if (minPG == null)
		{
			minPG = "";
		}
		else
		{
			minPG = minPG.trim();
		}

		String maxPG = parameters.getMinorGroupTo();
		if (maxPG == null)
		{
			maxPG = "";
		}
		else
		{
			maxPG = maxPG.trim();
		}

		// Minor group is the single level only when productGroupType is 3. With type 3 and both
		// bounds empty, the flags become all=1 and single=0. In every other case an empty upper
		// bound copies the lower one, so "12" to "" is queried as "12" to "12".
		int single = (parameters.getProductGroupType() == 3) ? 1 : 0;
		int all = 0;
		if (single != 0 && minPG.equals("") && maxPG.equals("") && single == 1)
		{
			all = 1;
			single = 0;
		}
		else if (maxPG.equals(""))
		{
			maxPG = minPG;
		}

		String minMG = parameters.getMajorGroupFrom();
		if (minMG == null)
		{
			minMG = "";
		}
		else
		{
			minMG = minMG.trim();
		}

		String maxMG = parameters.getMajorGroupTo();
		if (maxMG == null)
		{
			maxMG = "";
		}
		else
		{
			maxMG = maxMG.trim();
		}
		// Uses the same rule as the minor group, with productGroupType 2 selecting the major group
		// level.
		int mgsingle = (parameters.getProductGroupType() == 2) ? 1 : 0;
		int mgall = 0;
		if (mgsingle != 0 && minMG.equals("") && maxMG.equals("") && mgsingle == 1)
		{
			mgall = 1;
			mgsingle = 0;
		}
		else if (maxMG.equals(""))
		{
			maxMG = minMG;
		}

		String minDG = parameters.getDepartmentGroupFrom();
		if (minDG == null)
		{
			minDG = "";
		}
		else
		{
			minDG = minDG.trim();
		}
		String maxDG = parameters.getDepartmentGroupTo();
		if (maxDG == null)
		{
			maxDG = "";
		}
		else
		{
			maxDG = maxDG.trim();
		}
		// Uses the same rule again, with productGroupType 1 selecting the department group level.
		int dgsingle = (parameters.getProductGroupType() == 1) ? 1 : 0;
		int dgall = 0;
		if (dgsingle != 0 && minDG.equals("") && maxDG.equals("") && dgsingle == 1)
		{
			dgsingle = 0;
			dgall = 1;
		}
		else if (maxDG.equals(""))
		{
			maxDG = minDG;
		}

		String minSKU = parameters.getSkuFrom();
		if (minSKU == null)
		{
			minSKU = "";
		}
		else
		{
			minSKU = minSKU.trim();
		}
		String maxSKU = parameters.getSkuTo();
		if (maxSKU == null)
		{
			maxSKU = "";
		}
		else
		{
			maxSKU = maxSKU.trim();
		}

		// no SKU range given - so select all SKUs
		int skuall = 0;
		// Unlike the group levels, this needs no type check: two empty SKU bounds set skuall=1 and
		// stay empty, and an empty upper bound alone copies the lower bound.
		if (minSKU.equals("") && maxSKU.equals(""))
		{
			skuall = 1;
		}
		else if (maxSKU.equals(""))
		{
			maxSKU = minSKU;
		}

		String minSupp = parameters.getSuppCodeFrom();
		if (minSupp == null)
		{
			minSupp = "";
		}
		else
		{
			minSupp = minSupp.trim();
		}

		String maxSupp = parameters.getSuppCodeTo();
		if (maxSupp == null)
		{
			maxSupp = "";
		}
		else
		{
			maxSupp = maxSupp.trim();
		}

		// no supplier range given - so select all suppliers
		int suppall = 0;
		// Suppliers follow the SKU rule: two empty bounds set suppall=1, and one empty upper bound
		// copies the lower.
		if (minSupp.equals("") && maxSupp.equals(""))
		{
			suppall = 1;
		}
		else if (maxSupp.equals(""))
		{
			maxSupp = minSupp;
		}

		// Supplies
		int supplyTypeConstant = parameters.getSupplyType();
		// A supply type of 0 sets supplyTypeAll to 1, and the raw supply type is still passed
		// alongside it.
		int supplyTypeAll = (parameters.getSupplyType() == 0) ? 1 : 0;
		// These two supplier flags are fixed at 1 and 0 for every call, whatever the parameters
		// hold.
		int preferedSupplier = 1;
		int anySupplier = 0;

		try
		{
			IReportProductDAO dao = ReportProductDAOHome.create();
			
			resultBlock = RecordBlock.EMPTY_BLOCK;
			
			// Each range is passed as lower bound, upper bound, then its flags. A DAO obtained
			// here takes part in the caller's transaction, and page number and size are forwarded
			// unchanged.
			resultBlock = dao.fetchBySkuGroupAndSupplierCode(transactionContext, startStore, endStore, startStore, endStore, minPG, maxPG, single, all,
					minMG, maxMG, mgsingle, mgall, minDG, maxDG, dgsingle, dgall, minSKU, maxSKU, skuall, preferedSupplier, anySupplier, minSupp, maxSupp, suppall,
					supplyTypeConstant, supplyTypeAll, pageNumber, pageSize);
		}
		catch (PersistenceConfigException ce)
		{
			if (log.isErrorEnabled())
			{
				log.error("Could not get an instance of IReportProductDAO", ce);
			}

			throw new BOException("Could not get an instance of IReportProductDAO", ce);
		}
		catch (PersistenceException de)
		{
			if (log.isErrorEnabled())
			{
				log.error("Could not find by ReportProduct due to an error in the persistence layer", de);
			}

			throw new BOException("Could not find by ReportProduct due to an error in the persistence layer", de);
		}
		return resultBlock;
	}

	/**
	 * Return the case size (the purchase qty and the purchase unit).
	 * (just a helper method)
	 *
	 * @param dto containing data for the case size
	 *
	 * @return the case size
	 */
	public String getCaseSize(ReportProductDTO dto)
	{
		// The dto must not be null; its quantity and unit code go to the static overload.
		return getCaseSize(dto.getPurchaseQty(), dto.getPurchaseUnitCode());
	}

	/**
	 * Return the case size (the purchase qty and the purchase unit).
	 * (just a helper method)
	 *
	 * @return the case size
	 */
	public static String getCaseSize(BigDecimal purchaseQty, String purchaseUnitCode)
	{
		// The parts are concatenated without a separator, so quantity 12 with unit code "U" gives
		// "12U". A null quantity leaves only the unit code, and both null give "". The quantity is
		// appended through BigDecimal.toString, so 12.0 stays "12.0".
		String caseSize = "";

		if (purchaseQty != null)
		{
			caseSize += purchaseQty;
		}

		if (purchaseUnitCode != null)
		{
			caseSize += purchaseUnitCode;
		}

		return caseSize;
	}
}
