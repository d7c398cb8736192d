/*
 * Runs the paged weekly branch performance query. The standalone findRecords creates and begins a
 * transaction context, delegates to the overload that takes a context, commits, and calls rollback
 * in its finally block. The inner overload reads seven dates plus company and store codes from the
 * parameters and expands them into the long positional argument list of the weekly DAO.
 * Configuration and persistence errors are logged and rethrown as BOException.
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
import com.cytelin.v21.star.persistence.reports.IWeeklyBranchPerformanceByTimeDAO;
import com.cytelin.v21.star.persistence.reports.WeeklyBranchPerformanceByTimeDAOHome;

import java.rmi.RemoteException;

public class WeeklyBranchPerformanceByTime extends DataBusinessObject implements IWeeklyBranchPerformanceByTime
{
	// Protected constructor - need to call the superclass protected constructor
	protected WeeklyBranchPerformanceByTime() throws BOException, RemoteException
	{
	}

	/**
	 * Overrides the base class hook with the same DAO type that findRecords creates directly.
	 */
	@Override
	protected IDbDAO getDAO() throws PersistenceConfigException
	{
		return WeeklyBranchPerformanceByTimeDAOHome.create();
	}

	/**
	 * Standalone entry point; unlike the wastage wrapper it also catches
	 * PersistenceConfigException, logging it as a failure to get the DAO instance.
	 */
	public RecordBlock findRecords(WeeklyBranchPerformanceByTimeParameters params, int start, int blockSize) throws BOException, RemoteException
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

			block = findRecords(transactionContext, params, start, blockSize);

			transactionContext.commit();
		}
		catch (PersistenceConfigException ce)
		{
			if (log.isErrorEnabled())
			{
				log.error("Could not get an instance of IWeeklyBranchPerformanceByTimeDAO", ce);
			}
			throw new BOException("Could not get an instance of IWeeklyBranchPerformanceByTimeDAO", ce);
		}
		catch (PersistenceException de)
		{
			if (log.isErrorEnabled())
			{
				log.error("Could not find by WeeklyBranchPerformanceByTime listName due to an error in the persistence layer", de);
			}
			throw new BOException("Could not find by WeeklyBranchPerformanceByTime listName due to an error in the persistence layer", de);
		}
		finally
		{
			// Rollback is called whenever a context exists, even after a successful commit; a
			// PersistenceException from it is only logged so the result or earlier exception still
			// reaches the caller.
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
	 * Joins the caller's transaction and leaves begin, commit and rollback to the caller.
	 */
	public RecordBlock findRecords(ITransactionContext transactionContext, WeeklyBranchPerformanceByTimeParameters params, int start, int blockSize)
			throws BOException, RemoteException
	{
		if (params == null)
		{
			throw new IllegalArgumentException("parameters cannot be null");
		}

		RecordBlock block = null;

		params.getStoreKey();
		params.getCompanyKey();

		// Company and store codes are repeated after each date range in the DAO call below.
		String companyCode = params.getCompanyCode();
		String storeCode = params.getStoreCode();

		params.getWeekFrom();
		params.getWeekTo();

		// Each of the seven dates becomes a single-day range, with the same value passed as both
		// from and to.
		String date1 = params.getDate1();
		String date2 = params.getDate2();
		String date3 = params.getDate3();
		String date4 = params.getDate4();
		String date5 = params.getDate5();
		String date6 = params.getDate6();
		String date7 = params.getDate7();

		// The last two ranges cover the whole week
		String dateFrom8 = params.getDate1();
		String dateTo8 = params.getDate7();

		String dateFrom9 = params.getDate1();
		String dateTo9 = params.getDate7();

		try
		{
			IWeeklyBranchPerformanceByTimeDAO dao = WeeklyBranchPerformanceByTimeDAOHome.create();

			// Argument order must match fetchByWeek exactly: date1 appears three times and dates 2
			// to 7 twice, each followed by companyCode and storeCode, then come the two whole-week
			// ranges, one extra company and store pair, and the paging values.
			block = dao.fetchByWeek(transactionContext, date1, date1, date1, companyCode, storeCode, date2, date2, companyCode, storeCode, date3,
					date3, companyCode, storeCode, date4, date4, companyCode, storeCode, date5, date5, companyCode, storeCode, date6, date6,
					companyCode, storeCode, date7, date7, companyCode, storeCode, dateFrom8, dateTo8, companyCode, storeCode, dateFrom9, dateTo9,
					companyCode, storeCode, companyCode, storeCode, start, blockSize);

			return block;
		}
		catch (PersistenceConfigException ce)
		{
			if (log.isErrorEnabled())
			{
				log.error("Could not get an instance of IWeeklyBranchPerformanceByTimeDAO", ce);
			}
			throw new BOException("Could not get an instance of IWeeklyBranchPerformanceByTimeDAO", ce);
		}
		catch (PersistenceException de)
		{
			if (log.isErrorEnabled())
			{
				log.error("Could not find by WeeklyBranchPerformanceByTime due to an error in the persistence layer", de);
			}
			throw new BOException("Could not find by WeeklyBranchPerformanceByTime due to an error in the persistence layer", de);
		}
	}
}
