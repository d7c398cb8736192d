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
import com.cytelin.v21.star.persistence.reports.ISalesDailyDeptMarginReportDAO;
import com.cytelin.v21.star.persistence.reports.SalesDailyDeptMarginReportDAOHome;

import java.rmi.RemoteException;

public class SalesDailyDeptMarginReport extends DataBusinessObject implements ISalesDailyDeptMarginReport {
	
	/**
	 * This method constructs BO
	 * 
	 * @throws BOException
	 * @throws RemoteException
	 */
	protected SalesDailyDeptMarginReport() throws BOException, RemoteException {
		super();
	}
	
	/**
	 * This method retrieves the associated DAO from the abstract DataBusinessObject
	 * 
	 * @return IDbDAO
	 */
	@Override
	protected IDbDAO getDAO() throws PersistenceConfigException {
		// Returns a new DAO from the home on each call.
		return SalesDailyDeptMarginReportDAOHome.create();
	}

	/**
	 * This method does a check on the parameters and finds a full or partial matching set of records.
	 * 
	 * @return 
	 * @throws BOException
	 * @throws RemoteException
	 */
	public RecordBlock findReportLines(String periodFrom, String periodTo, PrimaryKey storeId, PrimaryKey companyId,
			String excAgencyYN ) throws BOException, RemoteException {	
		
		RecordBlock rb = null;
		ITransactionContext ctx = null;
		
		try {
			// need to begin a new transaction context to find a set of data
			ctx = TransactionContextHome.create(this);
			ctx.begin(this.getClass().getName());
			
			// Taken straight from the home, not through getDAO. The DAO takes the keys before the
			// periods, the reverse of this method's parameter order. storeId fills the first,
			// third and fourth key positions, and companyId the second. excAgencyYN is passed on
			// unchecked.
			ISalesDailyDeptMarginReportDAO salesDailyDeptMargin = SalesDailyDeptMarginReportDAOHome.create();
			
			// do a fetch from row 1 with no range limit
			rb = salesDailyDeptMargin.fetchReportLines(ctx, storeId, companyId, storeId, storeId,
					periodFrom, periodTo, excAgencyYN, 1, -1);

			// The commit comes before the finally block, which calls rollback on every exit once
			// ctx exists.
			ctx.commit();                                                                
		}
		catch (PersistenceConfigException ce) {
			// Config and persistence failures are logged and rethrown as BOException with the
			// cause kept.
			if (log.isErrorEnabled())
				log.error("Could not get an instance of ISalesDailyDeptMarginReportDAO", ce);

			throw new BOException("Could not get an instance of ISalesDailyDeptMarginReportDAO", ce);
		} 
		catch (PersistenceException de) {
			if (log.isErrorEnabled())
				log.error("Could not find by SalesDailyDeptMargin repor lines due to an error in the persistence layer", de);

			throw new BOException("Could not find by SalesDailyDeptMargin report lines due to an error in the persistence layer", de);	
		
		}
		finally {
			try {
				if (ctx != null) {
					// Rollback failures are only logged, so they do not mask the original
					// exception or the result.
					ctx.rollback();
				}
			} catch (PersistenceException pe) {
				log.error("Error attempting to rollback after earlier error", pe);
			}
		}
		
		// Reached only on success; rb is whatever the DAO returned.
		return rb;
	}
}
