/*
 * Fetches a block of sales comparison rows covering thirteen reporting periods. The overload
 * without a transaction opens a context, delegates to the transaction-taking overload, commits,
 * and attempts a rollback in its finally block. The transaction-taking overload reads company,
 * store, thirteen period type/from/to triples and one product group code range from
 * SalesCompParameters. It passes them in one flat positional call to ISalesCompDAO.fetchSalesInfo
 * inside the caller's context. Both overloads log configuration and persistence failures at error
 * level and rethrow them as BOException.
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
import com.cytelin.v21.star.persistence.reports.ISalesCompDAO;
import com.cytelin.v21.star.persistence.reports.SalesCompDAOHome;

import java.rmi.RemoteException;

/**
 * SalesComp.
 */
public class SalesComp extends DataBusinessObject implements ISalesComp{
	//~ Constructors ------------------------------------------

	/**
	 * Protected constructor for SalesComp.
	 * Used by the SalesCompHome class.
	 * @throws RemoteException 
	 * @throws BOException 
	 */
	protected SalesComp() throws BOException, RemoteException {
		super();
	}

	/**
	 * Supplies the DAO to the DataBusinessObject base class; each call asks SalesCompDAOHome for
	 * an instance.
	 */
	protected IDbDAO getDAO() throws PersistenceConfigException {

		return SalesCompDAOHome.create();

	}

	/**
	 * @see com.cytelin.v21.star.domain.reports.ISalesComp#fetchSalesInfo(SalesCompParameters, int, int) 
	 */
	public com.cytelin.v21.star.framework.persistence.RecordBlock fetchSalesInfo(
		SalesCompParameters params,
		int from,
		int count )
		throws com.itellium.jack.bo.BOException,
			java.rmi.RemoteException {
				
		// Checked before any transaction work, so a null argument fails fast with an unchecked
		// IllegalArgumentException instead of a BOException.
		if ( params == null )
			throw new IllegalArgumentException("parameters cannot be null");

		ITransactionContext tx = null ;
		RecordBlock block = null ;

		try {

			// If this throws, tx stays null and the finally block skips the rollback.
			tx = TransactionContextHome.create(this);
			tx.begin(this.getClass().getName());

			// Delegates to the overload below with this context; commit runs only when that call
			// returns normally.
			block = fetchSalesInfo(tx,params, from, count);
			tx.commit();
		}

		catch(PersistenceConfigException ce ) {
		  if ( log.isErrorEnabled() ) {
		    log.error("Could not get an instance of ISalesCompDAO", ce );
		  }
		  throw new BOException("Could not get an instance of ISalesCompDAO", ce);
		}

		catch (PersistenceException de) {
		   if ( log.isErrorEnabled() ) {
		    log.error("Could not find by SalesComp listName due to an error in the persistence layer", de );
		  }
		throw new BOException("Could not find by SalesComp listName due to an error in the persistence layer", de);
		}

		finally {

			try {
				// Runs on every exit, even after commit. A PersistenceException from the rollback
				// is only logged, so it never replaces the returned block or a BOException already
				// being thrown.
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
	 * @see com.cytelin.v21.star.domain.reports.ISalesComp#fetchSalesInfo(ITransactionContext, SalesCompParameters, int, int) 
	 */
	public com.cytelin.v21.star.framework.persistence.RecordBlock fetchSalesInfo(
		ITransactionContext tx,
		SalesCompParameters params,
		int from,
		int count )
		throws com.itellium.jack.bo.BOException,
			java.rmi.RemoteException {
				
		if ( params == null )
			throw new IllegalArgumentException("parameters cannot be null");
RecordBlock block = null ;

		params.getStoreKey();
		params.getCompanyKey();
		
		// Values are passed on exactly as the getters return them; nothing here trims them or
		// turns null into an empty string.
		String companyCode = params.getCompanyCode();
		String storeCode = params.getStoreCode();

        // Each of the thirteen periods is read as a type, a lower bound and an upper bound. The
        // numbered getters must line up with the numbered variables used in the DAO call below.
        String periodType1 = params.getPeriodType1();
		String periodFrom1 = params.getPeriodFrom1();
		String periodTo1 = params.getPeriodTo1();

		String periodType2 = params.getPeriodType2();
		String periodFrom2 = params.getPeriodFrom2();
		String periodTo2 = params.getPeriodTo2();

		String periodType3 = params.getPeriodType3();
		String periodFrom3 = params.getPeriodFrom3();
		String periodTo3 = params.getPeriodTo3();

		String periodType4 = params.getPeriodType4();
		String periodFrom4 = params.getPeriodFrom4();
		String periodTo4 = params.getPeriodTo4();

		String periodType5 = params.getPeriodType5();
		String periodFrom5 = params.getPeriodFrom5();
		String periodTo5 = params.getPeriodTo5();

		String periodType6 = params.getPeriodType6();
		String periodFrom6 = params.getPeriodFrom6();
		String periodTo6 = params.getPeriodTo6();

		String periodType7 = params.getPeriodType7();
		String periodFrom7 = params.getPeriodFrom7();
		String periodTo7 = params.getPeriodTo7();

		String periodType8 = params.getPeriodType8();
		String periodFrom8 = params.getPeriodFrom8();
		String periodTo8 = params.getPeriodTo8();
		
		String periodType9 = params.getPeriodType9();
		String periodFrom9 = params.getPeriodFrom9();
		String periodTo9 = params.getPeriodTo9();

		String periodType10 = params.getPeriodType10();
		String periodFrom10 = params.getPeriodFrom10();
		String periodTo10 = params.getPeriodTo10();

		String periodType11 = params.getPeriodType11();
		String periodFrom11 = params.getPeriodFrom11();
		String periodTo11 = params.getPeriodTo11();

		String periodType12 = params.getPeriodType12();
		String periodFrom12 = params.getPeriodFrom12();
		String periodTo12 = params.getPeriodTo12();
		
		String periodType13 = params.getPeriodType13();
		String periodFrom13 = params.getPeriodFrom13();
		String periodTo13 = params.getPeriodTo13();
		
		// A single product group code range is used for every period.
		String prgpCodeFrom = params.getPrgpCodeFrom();
		String prgpCodeTo = params.getPrgpCodeTo();


		try {
			ISalesCompDAO dao = SalesCompDAOHome.create();
			// Arguments follow a fixed pattern per period: company and store codes, then the
			// period's type, from and to repeated three times, then the product group range
			// repeated twice, for 15 arguments per period. Thirteen periods give 195 values, and
			// from and count bring the total to 197. Java matches them to the DAO method's
			// parameters by position, so changing one period's shape or order shifts every later
			// argument.
			block = dao.fetchSalesInfo(tx,companyCode,storeCode,
											periodType1,periodFrom1, periodTo1,
											periodType1,periodFrom1, periodTo1,
											periodType1,periodFrom1, periodTo1,
											prgpCodeFrom, prgpCodeTo,
											prgpCodeFrom,prgpCodeTo,
											companyCode,storeCode,
											periodType2,periodFrom2, periodTo2,
											periodType2,periodFrom2, periodTo2,
											periodType2,periodFrom2, periodTo2,
											prgpCodeFrom, prgpCodeTo,
											prgpCodeFrom,prgpCodeTo,
											companyCode,storeCode,
											periodType3,periodFrom3, periodTo3,
											periodType3,periodFrom3, periodTo3,
											periodType3,periodFrom3, periodTo3,
											prgpCodeFrom, prgpCodeTo,
											prgpCodeFrom,prgpCodeTo,
										  
								  companyCode,storeCode,
								  periodType4,periodFrom4, periodTo4,
								  periodType4,periodFrom4, periodTo4,
								  periodType4,periodFrom4, periodTo4,
								  prgpCodeFrom, prgpCodeTo,
								  prgpCodeFrom,prgpCodeTo,
								companyCode,storeCode,
									periodType5,periodFrom5, periodTo5,
									periodType5,periodFrom5, periodTo5,
									periodType5,periodFrom5, periodTo5,
									prgpCodeFrom, prgpCodeTo,
									prgpCodeFrom,prgpCodeTo,

								companyCode,storeCode,
									periodType6,periodFrom6, periodTo6,
									periodType6,periodFrom6, periodTo6,
									periodType6,periodFrom6, periodTo6,
									prgpCodeFrom, prgpCodeTo,
									prgpCodeFrom,prgpCodeTo,
								companyCode,storeCode,
									periodType7,periodFrom7, periodTo7,
									periodType7,periodFrom7, periodTo7,
									periodType7,periodFrom7, periodTo7,
									prgpCodeFrom, prgpCodeTo,
									prgpCodeFrom,prgpCodeTo,

								 companyCode,storeCode,
								 periodType8,periodFrom8, periodTo8,
								 periodType8, periodFrom8, periodTo8,
								 periodType8, periodFrom8, periodTo8,
								 prgpCodeFrom, prgpCodeTo,
								 prgpCodeFrom,prgpCodeTo,
								companyCode,storeCode,
									periodType9,periodFrom9, periodTo9,
									periodType9,periodFrom9, periodTo9,
									periodType9,periodFrom9, periodTo9,
									prgpCodeFrom, prgpCodeTo,
									prgpCodeFrom,prgpCodeTo,

								companyCode,storeCode,
									periodType10,periodFrom10, periodTo10,
									periodType10,periodFrom10, periodTo10,
									periodType10, periodFrom10, periodTo10,
									prgpCodeFrom, prgpCodeTo,
									prgpCodeFrom,prgpCodeTo,
								companyCode,storeCode,
									periodType11,periodFrom11, periodTo11,
									periodType11,periodFrom11, periodTo11,
									periodType11,periodFrom11, periodTo11,
									prgpCodeFrom, prgpCodeTo,
									prgpCodeFrom,prgpCodeTo,

								 companyCode,storeCode,
								   periodType12,periodFrom12, periodTo12,
								   periodType12,periodFrom12, periodTo12,
								   periodType12,periodFrom12, periodTo12,
								   prgpCodeFrom, prgpCodeTo,
									prgpCodeFrom,prgpCodeTo,
								companyCode,storeCode,
									periodType13,periodFrom13, periodTo13,
									periodType13,periodFrom13, periodTo13,
									periodType13,periodFrom13, periodTo13,
									prgpCodeFrom, prgpCodeTo,
									prgpCodeFrom,prgpCodeTo,


											from, count);

		}
		catch(PersistenceConfigException ce ) {

		  if ( log.isErrorEnabled() ) {
		    log.error("Could not get an instance of ISalesCompDAO", ce );
		  }
		  throw new BOException("Could not get an instance of ISalesCompDAO", ce);
		}
                catch (PersistenceException de) {
                   // This method does not roll back the caller's context; in the outer overload
                   // the finally block does that.
                   if ( log.isErrorEnabled() ) {
                    log.error("Could not find by SalesComp due to an error in the persistence layer", de );
                  }
                throw new BOException("Could not find by SalesComp due to an error in the persistence layer", de);
                }

// Reached only when the DAO call returned normally, so block holds whatever that call produced.
return block;
	}

}
