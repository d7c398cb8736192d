package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.reports.CentralPromotionsUpdateReport02DAOHome;
import com.cytelin.v21.star.persistence.reports.ICentralPromotionsUpdateReport02DAO;

import java.rmi.RemoteException;

/******************************************************************************
 * Description of Class:
 * The CentralPromotionsUpdateReport02 BO executes the persistence layer DAO
 * queries of the central promotions update report.
 * It provides methods to fetch current promotions
 * 
 ******************************************************************************/
public class CentralPromotionsUpdateReport02 extends DataBusinessObject implements ICentralPromotionsUpdateReport02 {
	
	/**
	 * Protected so that instances are made through CentralPromotionsUpdateReportHome02.create().
	 * The class holds no state of its own.
	 */
	protected CentralPromotionsUpdateReport02() throws BOException, RemoteException {

	}
	
	/**
	 * Just returns the overridden getDAO method specific to the Central Promotions Update Report 02 Database Access Object (<code>ICentralPromotionsUpdateReport02DAO</code>) 
	 */
	@Override
	protected IDbDAO getDAO() throws PersistenceConfigException {
		
		// fetchCurrentPromotions looks up its DAO directly rather than through this method.
		return CentralPromotionsUpdateReport02DAOHome.create();
	}
	
	/**
	 * Fetches a list of all current promotions details.
	 */
	public RecordBlock fetchCurrentPromotions(int skip, 
												int take) throws BOException, RemoteException {
		
		// Takes only paging values, so no date, company or other filter reaches the DAO. It begins
		// its own transaction and commits only after the DAO returns. Failures are logged and
		// rethrown as BOException with the cause attached.
		ITransactionContext tc = null;
		RecordBlock recordBlock = null;
		
		try {
			tc = TransactionContextHome.create(this);
			tc.begin(this.getClass().getName());

			// Ask for a DAO and then use it
			final ICentralPromotionsUpdateReport02DAO centralPromotionsUpdateReport02DAO = CentralPromotionsUpdateReport02DAOHome.create();
			
			recordBlock = centralPromotionsUpdateReport02DAO.fetchCurrentPromotions(tc, 
					skip,
					take);
			
			tc.commit();
		} catch (PersistenceConfigException ce) {
			rollbackQuietly(tc);
			if (log.isErrorEnabled()) {
				log.error("Could not get an instance of ICentralPromotionsUpdateReportDAO",ce);
			}
			throw new BOException("Could not get an instance of ICentralPromotionsUpdateReportDAO", ce);
		} catch (PersistenceException de) {
			rollbackQuietly(tc);
			if (log.isErrorEnabled()) {
				log.error("Could not find Central Promotion Update report details due to an error in the persistence layer",de);
			}
			throw new BOException("Could not find Central Promotion Update report details due to an error in the persistence layer", de);
		}

		return recordBlock;
	}

	/**
	 * Rolls back the given transaction context, logging any failure to do so.
	 */
	private void rollbackQuietly(ITransactionContext tc) {
		if (tc == null) {
			return;
		}
		try {
			tc.rollback();
		} catch (Exception re) {
			if (log.isErrorEnabled()) {
				log.error("Could not roll back the transaction", re);
			}
		}
	}
}
