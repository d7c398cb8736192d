package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.reports.ISalesDailyDepartmentReportDAO;
import com.cytelin.v21.star.persistence.reports.SalesDailyDepartmentReportDAOHome;

import java.rmi.RemoteException;

public class SalesDailyDepartmentReport extends DataBusinessObject implements ISalesDailyDepartmentReport {
	
	/**
	 * This method constructs BO
	 * 
	 * @throws BOException
	 * @throws RemoteException
	 */
	protected SalesDailyDepartmentReport() throws BOException, RemoteException {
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
		return SalesDailyDepartmentReportDAOHome.create();
	}

	/**
	 * This method does a check on the parameters and finds a full or partial matching 
	 * set of records.
	 * 
	 * @return 
	 * @throws BOException
	 * @throws RemoteException
	 */
	public RecordBlock findReportLines(String companyCode, String store, String periodFrom, String periodTo, 
			String prodGrpFrom, String prodGrpTo) throws BOException, RemoteException {	
		
		RecordBlock rb = null;
		ITransactionContext ctx = null;
		
		try {
			// need to begin a new transaction context to find a set of data
			ctx = TransactionContextHome.create(this);
			// The context is named after the runtime class, so a subclass would begin it under its
			// own name.
			ctx.begin(this.getClass().getName());
			
			// Taken straight from the home rather than through getDAO; both come from the same
			// home.
			ISalesDailyDepartmentReportDAO ISalesDailyDepartmentReportDAO = SalesDailyDepartmentReportDAOHome.create();
			
			// do a fetch from row 1 with no range limit
			rb = ISalesDailyDepartmentReportDAO.fetchReportLines(ctx, companyCode, store, periodFrom, periodTo, 
					prodGrpFrom, prodGrpTo, 1, -1);

			// The commit comes before the finally block. That block still calls rollback on every
			// exit once ctx exists, including a normal return.
			ctx.commit();                                                                
		}
		catch (PersistenceConfigException ce) {
			// Both persistence failures are logged and rethrown as BOException with the cause
			// kept. Other exceptions pass through unwrapped.
			if (log.isErrorEnabled())
				log.error("Could not get an instance of ISalesDailyDepartmentReportDAO", ce);

			throw new BOException("Could not get an instance of ISalesDailyDepartmentReportDAO", ce);
		} 
		catch (PersistenceException de) {
			if (log.isErrorEnabled())
				log.error("Could not find by SalesDailyDepartment repor lines due to an error in the persistence layer", de);

			throw new BOException("Could not find by SalesDailyDepartment repor lines due to an error in the persistence layer", de);	
		}
		finally {
			try {
				if (ctx != null) {
					// A failed rollback is only logged. It never replaces an exception already in
					// flight, or the returned block.
					ctx.rollback();
				}
			} catch (PersistenceException pe) {
				log.error("Error attempting to rollback after earlier error", pe);
			}
		}
		
		// Reached only on success; rb holds whatever the DAO returned.
		return rb;
	}
}
