/*
 * Runs the central promotions update report, fetching either starting or ending promotions through
 * one DAO. Each fetch opens its own transaction context, creates the DAO from its Home, passes its
 * ten arguments straight through and commits. On either persistence exception it calls
 * rollbackQuietly, logs the failure and rethrows it as BOException.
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
import com.cytelin.v21.star.persistence.reports.CentralPromotionsUpdateReportDAOHome;
import com.cytelin.v21.star.persistence.reports.ICentralPromotionsUpdateReportDAO;

import java.rmi.RemoteException;

/******************************************************************************
 * Description of Class:
 * The CentralPromotionsUpdateReport BO executes the persistence layer DAO
 * queries of the central promotions update report.
 * It provides methods to fetch both starting and ending promotions
 * 
 ******************************************************************************/
public class CentralPromotionsUpdateReport extends DataBusinessObject implements ICentralPromotionsUpdateReport {
	
	/**
	 * Protected, so outside this package only subclasses can construct it.
	 * CentralPromotionsUpdateReportHome returns new instances.
	 */
	protected CentralPromotionsUpdateReport() throws BOException, RemoteException {

	}
	
	/**
	 * Just returns the overridden getDAO method specific to the Central Promotions Update Report Database Access Object (<code>ICentralPromotionsUpdateReportDAO</code>) 
	 */
	@Override
	protected IDbDAO getDAO() throws PersistenceConfigException {
		
		// The fetch methods do not call this. They ask the same
		// CentralPromotionsUpdateReportDAOHome for a DAO directly, so both routes yield the same
		// DAO type.
		return CentralPromotionsUpdateReportDAOHome.create();
	}
	
	/**
	 * Fetches a list of all the starting promotions details.
	 */
	public RecordBlock fetchStartingPromotions(PrimaryKey userLocationOrguId, 
												PrimaryKey userCompanyOrguId, 
												String dateFrom, 
												String dateTo, 
												PrimaryKey hostCompanyOrguId, 
												String materialHandlingInd, 
												String sellingCode, 
												String promotionTypeConst, 
												int skip, 
												int take) throws BOException, RemoteException {
		
		// Starts null so that rollbackQuietly can tell when TransactionContextHome.create failed
		// before any context existed.
		ITransactionContext tc = null;
		RecordBlock recordBlock = null;
		
		try {
			tc = TransactionContextHome.create(this);
			tc.begin(this.getClass().getName());

			// Ask for a DAO and then use it
			final ICentralPromotionsUpdateReportDAO centralPromotionsUpdateReportDAO = CentralPromotionsUpdateReportDAOHome.create();
			
			// Arguments reach the DAO in this method's own parameter order: three PrimaryKeys and
			// five Strings, then skip and take, with no value repeated.
			recordBlock = centralPromotionsUpdateReportDAO.fetchStartingPromotions(tc, 
					userLocationOrguId, 
					userCompanyOrguId, 
					dateFrom, 
					dateTo, 
					hostCompanyOrguId, 
					materialHandlingInd, 
					sellingCode, 
					promotionTypeConst,
					skip,
					take);
			
			// Rollback happens only in the two catch blocks. After a successful commit nothing is
			// rolled back, and an exception of any other type leaves without a rollback.
			tc.commit();
		} catch (PersistenceConfigException ce) {
			// Rolls back before logging. A failure of that rollback is logged inside
			// rollbackQuietly and does not stop the BOException below from being thrown.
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
	 * Fetches a list of all the ending promotions details.
	 */
	public RecordBlock fetchEndingPromotions(PrimaryKey userLocationOrguId, 
												PrimaryKey userCompanyOrguId, 
												String dateFrom, 
												String dateTo, 
												PrimaryKey hostCompanyOrguId, 
												String materialHandlingInd, 
												String sellingCode, 
												String promotionTypeConst, 
												int skip, 
												int take) throws BOException, RemoteException {

		ITransactionContext tc = null;
		RecordBlock recordBlock = null;
		
		try {
			tc = TransactionContextHome.create(this);
			tc.begin(this.getClass().getName());

			// Ask for a DAO and then use it
			final ICentralPromotionsUpdateReportDAO centralPromotionsUpdateReportDAO = CentralPromotionsUpdateReportDAOHome.create();
			
			// Takes the same arguments as fetchStartingPromotions in the same order, sent to the
			// DAO's ending promotions query.
			recordBlock = centralPromotionsUpdateReportDAO.fetchEndingPromotions(tc, 
					userLocationOrguId, 
					userCompanyOrguId, 
					dateFrom, 
					dateTo, 
					hostCompanyOrguId, 
					materialHandlingInd, 
					sellingCode, 
					promotionTypeConst,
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
		// tc is null when TransactionContextHome.create threw, leaving nothing to roll back.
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
