/*
 * Runs the supplier returns report query and returns the page of records it gives back. One
 * findProducts overload wraps the work in its own transaction. The other turns the report
 * parameters into the flat range-and-flag argument list of the DAO's
 * fetchBySkuGroupAndSupplierCode. Each range filter becomes a from value, a to value and an "all"
 * flag, so the DAO can tell "no limit" apart from a single value. Persistence failures are logged
 * and rethrown as BOException.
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
import com.cytelin.v21.star.persistence.reports.ISupplierReturnsDAO;
import com.cytelin.v21.star.persistence.reports.SupplierReturnsDAOHome;

import java.rmi.RemoteException;

public class SupplierReturns extends DataBusinessObject implements ISupplierReturns
{
    protected SupplierReturns()
            throws BOException, RemoteException
    {
    }

    /**
     * Returns a fresh DAO from its home on each call; the search method below creates its own DAO
     * the same way rather than calling this.
     */
    protected IDbDAO getDAO()
            throws PersistenceConfigException
    {
        return (ISupplierReturnsDAO) SupplierReturnsDAOHome.create();
    }
    
	/**
	* @throws IllegalArgumentException
	*             If the parameters are null.
	*/
	public RecordBlock findProducts(
			SupplierReturnsParameters parameters, int startElement, int nrRecords) throws BOException, RemoteException
	{
		if (parameters == null)
			throw new IllegalArgumentException(
					"parameters cannot be null");

		ITransactionContext transactionContext = null;
		RecordBlock recordBlock = null;
			
		try
		{
			// The context is begun, used and committed in this order; the inner overload works
			// inside this transaction and does not commit it itself.
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());
			recordBlock = findProducts(transactionContext, parameters, startElement, nrRecords );
			transactionContext.commit();
		}
		catch (PersistenceConfigException ce)
		{
			if (log.isErrorEnabled())
			{
				log.error(
						"Could not get an instance of ISupplierReturnsDAO", ce);
			}
			throw new BOException(
					"Could not get an instance of ISupplierReturnsDAO", ce);
		}
		catch (PersistenceException de)
		{
			if (log.isErrorEnabled())
			{
				log.error(
						"Could not find by SupplierReturns listName due to an error in the persistence layer",
						de);
			}
			throw new BOException(
					"Could not find by SupplierReturns listName due to an error in the persistence layer", de);
		}
		finally
		{
			// Rollback is called whenever a context was created, also after a successful commit. A
			// failure here is only logged, so it does not hide the returned block or an exception
			// already thrown.
			try
			{
				if (transactionContext != null)
					transactionContext.rollback();
			}
			catch (PersistenceException pe)
			{
				// Error attempting to rollback
				log.error("Error attempting to rollback after earlier error", pe);

			}
		}
		return recordBlock;
	}

	/**
	 * @throws IllegalArgumentException
	 *             If the parameters are null.
	 */
	public RecordBlock findProducts(ITransactionContext transactionContext,
			SupplierReturnsParameters parameters, int startElement, int nrRecords) 
			throws BOException, RemoteException
	{
		if (parameters == null)
			throw new IllegalArgumentException(
					"parameters cannot be null");
		RecordBlock recordBlock = null;		
		
		PrimaryKey storeKey = parameters.getStoreKey();
		PrimaryKey companyKey = parameters.getCompanyKey();

		// Null bounds become "" so the blank checks below can use equals without a null test.
		String minorGroupFrom = (parameters.getMinorGroupFrom() == null ) ? "":parameters.getMinorGroupFrom().trim();
		String minorGroupTo = (parameters.getMinorGroupTo() == null) ? "":parameters.getMinorGroupTo().trim();
		// Product group type 3 selects minor groups, 2 major groups and 1 departments. Only the
		// matching level gets a search flag of 1; the other two keep search 0 and all 0.
		int minorGroupSearch = (parameters.getProductGroupType() == 3) ? 1:0;
		int minorGroupAll = 0;
		// With the level selected but both bounds blank, the search turns into "all": type 3 with
		// "" and "" yields minorGroupSearch 0 and minorGroupAll 1. Otherwise a blank to bound
		// copies the from bound, so from "A1" and to "" searches the single group A1.
		if((minorGroupSearch == 1)&&(minorGroupFrom.equals(""))&&(minorGroupTo.equals("")))
		{
			if(minorGroupSearch == 1)
			{
				minorGroupAll = 1;
				minorGroupSearch = 0;
			}
		}
		else
		{
			if (minorGroupTo.equals("")) minorGroupTo = minorGroupFrom;
		}

		String majorGroupFrom = (parameters.getMajorGroupFrom() == null) ? "":parameters.getMajorGroupFrom().trim();
		String majorGroupTo = (parameters.getMajorGroupTo() == null ) ? "":parameters.getMajorGroupTo().trim();
		int majorGroupSearch = (parameters.getProductGroupType() == 2) ? 1:0;
		int majorGroupAll = 0;
		if((majorGroupSearch == 1)&&(majorGroupFrom.equals(""))&&(majorGroupTo.equals("")))
		{
			if(majorGroupSearch == 1)
			{
				majorGroupAll = 1;
				majorGroupSearch = 0;
			}
		}
		else
		{
			if (majorGroupTo.equals("")) majorGroupTo = majorGroupFrom;
		}

		String deptGroupFrom = (parameters.getDepartmentGroupFrom() == null) ? "":parameters.getDepartmentGroupFrom().trim();
		String deptGroupTo = (parameters.getDepartmentGroupTo() == null ) ? "":parameters.getDepartmentGroupTo().trim();
		int deptGroupSearch = (parameters.getProductGroupType() == 1) ? 1:0;
		int deptGroupAll = 0;
		if((deptGroupSearch == 1)&&(deptGroupFrom.equals(""))&&(deptGroupTo.equals("")))
		{
			if(deptGroupSearch == 1)
			{
				deptGroupAll = 1;
				deptGroupSearch = 0;
			}
		}
		else
		{
			if (deptGroupTo.equals("")) deptGroupTo = deptGroupFrom;
		}

		String skuFrom = (parameters.getSkuFrom() == null ) ? "":parameters.getSkuFrom().trim();
		String skuTo = (parameters.getSkuTo() == null) ? "":parameters.getSkuTo().trim();
		int skuAll = 0;
		// The SKU and supplier ranges apply whatever the group type is: both bounds blank sets the
		// all flag, and a lone from bound gives a one-value range.
		if((skuFrom.equals("")) && (skuTo.equals("")) ) {
			skuAll = 1;
		}
		else
		{
			if (skuTo.equals("")) skuTo = skuFrom;
		}


		String supplierFrom = (parameters.getSuppCodeFrom() == null) ? "":parameters.getSuppCodeFrom().trim();
		String supplierTo = (parameters.getSuppCodeTo() == null) ? "":parameters.getSuppCodeTo().trim();
		int supplierAll = 0;
		if((supplierFrom.equals("")) && (supplierTo.equals("")) ) {
			supplierAll = 1;
		}
		else
		{
			if (supplierTo.equals("")) supplierTo = supplierFrom;
		}

		// supply type 0 selects all supply types
		int supplyTypeConstant = parameters.getSupplyType();
		int supplyTypeAll = 0;
		if(parameters.getSupplyType() == 0) supplyTypeAll = 1;
		
		// These fixed values are handed to the DAO unchanged on every call.
		int preferedSupplier = 1;
		int anySupplier = 0;
		
		// no dates given selects all dates
		String dateFrom = "";
		String dateTo = "";
		int dateAll = 0;
		// Unlike the other fields, the dates are trimmed without a null check, so the parameters
		// must return non-null date strings. If both are blank, dateAll is set and both dates stay
		// "". A from date alone gives a to date of the from text with "9" appended, so "X" gives
		// "X9". A to date alone leaves dateFrom as "".
		if( (parameters.getDateFrom().trim().equals(""))&& (parameters.getDateTo().trim().equals("")))
		{
			dateAll = 1;			
		}
		else
		{
			if (!parameters.getDateFrom().trim().equals(""))
			{
				dateFrom = parameters.getDateFrom().trim();
				if (parameters.getDateTo().trim().equals("")) dateTo = dateFrom + "9";				
			}
			if (!parameters.getDateTo().trim().equals("")) dateTo = parameters.getDateTo().trim();			
		}

		try
		{
			ISupplierReturnsDAO dao = (ISupplierReturnsDAO) SupplierReturnsDAOHome.create();			
			// The store key fills three argument positions and the company key two. startElement
			// and nrRecords pass through unchanged to select the page of records.
			recordBlock = dao.fetchBySkuGroupAndSupplierCode(transactionContext,
					storeKey,companyKey,
					storeKey, storeKey, companyKey,
					dateFrom, dateTo, dateAll, 
					minorGroupFrom, minorGroupTo,minorGroupSearch, minorGroupAll, 
					majorGroupFrom, majorGroupTo,majorGroupSearch, majorGroupAll, 
					deptGroupFrom, deptGroupTo,deptGroupSearch, deptGroupAll,
					skuFrom, skuTo, skuAll,
					preferedSupplier, anySupplier, supplierFrom, supplierTo, supplierAll,
					supplyTypeConstant, supplyTypeAll,
					startElement, nrRecords);
		}
		catch (PersistenceConfigException ce)
		{
			if (log.isErrorEnabled())
			{
				log.error(
						"Could not get an instance of ISupplierReturnsDAO", ce);
			}
			throw new BOException(
					"Could not get an instance of ISupplierReturnsDAO", ce);
		}
		catch (PersistenceException de)
		{
			if (log.isErrorEnabled())
			{
				log.error(
						"Could not find by SupplierReturns due to an error in the persistence layer",
						de);
			}
			throw new BOException(
					"Could not find by SupplierReturns due to an error in the persistence layer", de);
		}

		return recordBlock;
	}
}
