/*
 * Runs the retail price change product search. The outer findProducts opens a transaction context,
 * hands it to the transaction-taking findProducts, commits, and attempts a rollback in its finally
 * block. The inner method turns RetailPriceChangeParameters into the flat argument list of
 * IRetailPriceChangeDAO.fetchProducts. Along the way it trims text fields, replaces null codes
 * with empty strings, and derives the group search flags and a date range. Persistence
 * configuration and persistence failures from either method are logged at error level and reach
 * callers as BOException.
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
import com.cytelin.v21.star.persistence.reports.IRetailPriceChangeDAO;
import com.cytelin.v21.star.persistence.reports.RetailPriceChangeDAOHome;

import java.rmi.RemoteException;

public class RetailPriceChange extends DataBusinessObject implements IRetailPriceChange {
	//~ Constructors ------------------------------------------

	/**
	 * Protected constructor for RetailPriceChange.
	 * Used by the RetailPriceChangeHome class.
	 * @throws RemoteException 
	 * @throws BOException 
	 */
	protected RetailPriceChange() throws BOException, RemoteException {
		super();
	}


	/**
	 * Supplies the DAO to the DataBusinessObject base class; each call asks
	 * RetailPriceChangeDAOHome for an instance and can throw PersistenceConfigException.
	 */
	protected IDbDAO getDAO() throws PersistenceConfigException {

		return RetailPriceChangeDAOHome.create();

	}


	/**
	 * @see com.cytelin.v21.star.domain.reports.IRetailPriceChange#findProducts(RetailPriceChangeParameters, int, int) 
	 */
	public com.cytelin.v21.star.framework.persistence.RecordBlock findProducts(
		RetailPriceChangeParameters params,
		int from,
		int count )
		throws com.itellium.jack.bo.BOException,
			java.rmi.RemoteException {
				
		// The check runs before any transaction is created, so a null argument does no persistence
		// work and reaches the caller as an unchecked IllegalArgumentException rather than a
		// BOException.
		if ( params == null )
			throw new IllegalArgumentException("parameters cannot be null");

		ITransactionContext tx = null ;
		RecordBlock block = null ;

		try {

			// If creating the context throws, tx stays null and the finally block skips the
			// rollback.
			tx = TransactionContextHome.create(this);
			tx.begin(this.getClass().getName());

			// Delegates to the overload below with this context; commit is reached only if that
			// call returns without throwing.
			block = findProducts(tx,params, from, count);
			tx.commit();
		}

		catch(PersistenceConfigException ce ) {
		  if ( log.isErrorEnabled() ) {
		    log.error("Could not get an instance of IRetailPriceChangeDAO", ce );
		  }
		  throw new BOException("Could not get an instance of IRetailPriceChangeDAO", ce);
		}

		catch (PersistenceException de) {
		   if ( log.isErrorEnabled() ) {
		    log.error("Could not find by RetailPriceChange listName due to an error in the persistence layer", de );
		  }
		throw new BOException("Could not find by RetailPriceChange listName due to an error in the persistence layer", de);
		}

		finally {

			try {
				// Runs on every exit, including after a successful commit. A PersistenceException
				// from the rollback is only logged, so the block is still returned or the earlier
				// BOException still propagates.
				if ( tx != null ) tx.rollback();
			}

			catch(PersistenceException pe )	{
				//eat the exception as nothing can be done but log it
				log.error("Error attempting to rollback after earlier error", pe);
				}
			}
		return block;
	}

	/**
	 * @see com.cytelin.v21.star.domain.reports.IRetailPriceChange#findProducts(ITransactionContext, RetailPriceChangeParameters, int, int) 
	 */
	public com.cytelin.v21.star.framework.persistence.RecordBlock findProducts(
		ITransactionContext tx,
		RetailPriceChangeParameters params,
		int from,
		int count )
		throws com.itellium.jack.bo.BOException,
			java.rmi.RemoteException {
				
		if ( params == null )
			throw new IllegalArgumentException("parameters cannot be null");
RecordBlock block = null ;

		// The same store key is later passed to the DAO in two consecutive argument positions.
		PrimaryKey storeKey = params.getStoreKey();
		params.getCompanyKey();
						
		String from_minor_code = params.getMinorGroupFrom()==null?"":params.getMinorGroupFrom().trim();
		String to_minor_code = params.getMinorGroupTo()==null?"":params.getMinorGroupTo().trim();
		// The product group type picks which code range is searched: 3 selects minor group, 2
		// major group and 1 department; any other value leaves all three search flags at 0.
		int search_minor_group = params.getProductGroupType()==3?1:0;
		int all_minor_group = 0;
			
		// When the selected group has neither bound, its search flag is cleared, so the DAO
		// receives 0 for that group. Otherwise an empty upper bound takes the lower bound, e.g.
		// from "A10" and to "" gives the range A10 to A10. The else branch also runs for
		// unselected groups, whose flag is already 0.
		if(search_minor_group!=0 && from_minor_code.equals("") && to_minor_code.equals("") && search_minor_group==1)
		{
			all_minor_group = 1;
			search_minor_group=0;
		}
		else if(to_minor_code.equals(""))
			to_minor_code = from_minor_code;

		//For major group
		String from_major_code = params.getMajorGroupFrom()==null?"":params.getMajorGroupFrom().trim();
		String to_major_code = params.getMajorGroupTo()==null?"":params.getMajorGroupTo().trim();
		int search_major_group = params.getProductGroupType()==2?1:0;
		int all_major_group = 0;
				
		if(search_major_group!=0 && from_major_code.equals("") && to_major_code.equals("") && search_major_group==1)
		{
			all_major_group = 1;
			search_major_group=0;
		}
		else if(to_major_code.equals(""))
			to_major_code = from_major_code;

		//For department group
		String from_dept_code = params.getDepartmentGroupFrom()==null?"":params.getDepartmentGroupFrom().trim();
		String to_dept_code = params.getDepartmentGroupTo()==null?"":params.getDepartmentGroupTo().trim();
		int search_dept_group = params.getProductGroupType()==1?1:0;
		int all_dept_group = 0;
				
		if(search_dept_group!=0 && from_dept_code.equals("") && to_dept_code.equals("") && search_dept_group==1)
		{
			all_dept_group = 1;
			search_dept_group=0;
		}
		else if(to_dept_code.equals(""))
			to_dept_code = from_dept_code;


		//For date
		String from_date = "";
		String to_date = "";
		int all_dates= 0;
		// Unlike the code fields, the dates are not null-checked, so getDateFrom and getDateTo
		// must return non-null strings.
		if(params.getDateFrom().trim().equals("") && params.getDateTo().trim().equals(""))
			all_dates=1;
		else
		{
			if(!params.getDateFrom().trim().equals(""))
			{
				from_date = params.getDateFrom().trim();
				// With only a lower date, the upper bound is the lower one with "9" appended, e.g.
				// "0412" gives "04129". A given upper date replaces this below, and with only an
				// upper date the lower bound stays empty.
				if(params.getDateTo().trim().equals(""))
					to_date = from_date+"9";
			}

			if(!params.getDateTo().trim().equals(""))
				to_date = params.getDateTo().trim();
			
		}
		// Missing SKU bounds become empty strings; unlike the group codes, an empty upper SKU is
		// not filled from the lower one.
		String sku_from = params.getSkuFrom()==null?"":params.getSkuFrom().trim();
		String sku_to = params.getSkuTo()==null?"":params.getSkuTo().trim();


		try {
			IRetailPriceChangeDAO dao = RetailPriceChangeDAOHome.create();
			// Runs inside the caller's transaction; this method neither commits nor rolls back,
			// and returns the DAO's block as is.
			block = dao.fetchProducts(tx,storeKey,storeKey,from_date,to_date,
											from_minor_code,to_minor_code,search_minor_group,from_major_code,to_major_code,
											search_major_group,from_dept_code,to_dept_code,search_dept_group,sku_from,sku_to,
											from, count);

		}
		catch(PersistenceConfigException ce ) {

		  if ( log.isErrorEnabled() ) {
		    log.error("Could not get an instance of IRetailPriceChangeDAO", ce );
		  }
		  throw new BOException("Could not get an instance of IRetailPriceChangeDAO", ce);
		}
                catch (PersistenceException de) {
                   if ( log.isErrorEnabled() ) {
                    log.error("Could not find by RetailPriceChange due to an error in the persistence layer", de );
                  }
                // No rollback happens here because the context belongs to the caller; in the outer
                // overload the finally block rolls it back.
                throw new BOException("Could not find by RetailPriceChange due to an error in the persistence layer", de);
                }

return block;
	}

}
