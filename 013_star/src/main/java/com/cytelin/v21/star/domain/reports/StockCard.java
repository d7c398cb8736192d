/*
 * Fetches a block of supplier rows for the stock card report by reading filters from a
 * StockCardParameters and passing them to the stock card DAO. The four-argument fetchSupplierInfo
 * opens its own transaction context, commits it, always attempts a rollback in finally, and
 * delegates to the five-argument version. That version makes the DAO call inside whatever context
 * the caller supplies. Both versions log persistence failures at error level and rethrow them as
 * BOException with the original cause attached.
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
import com.cytelin.v21.star.persistence.reports.IStockCardDAO;
import com.cytelin.v21.star.persistence.reports.StockCardDAOHome;

import java.rmi.RemoteException;

/**
 * Instances come only from StockCardHome or subclasses, because the constructor is protected.
 */
public class StockCard extends DataBusinessObject implements IStockCard {
	
	protected StockCard() throws BOException, RemoteException
	{		
		
	}
	
	/**
	 * Gives the framework a DAO from StockCardDAOHome; the fetch methods below create their own
	 * DAO from the same home instead of calling this.
	 */
	protected IDbDAO getDAO() throws PersistenceConfigException
	{
		return StockCardDAOHome.create();
	}
	
	/**
	 * Runs the supplier lookup in its own transaction.
	 */
	public RecordBlock fetchSupplierInfo( StockCardParameters parameters, int start, int blockSize ) throws BOException, RemoteException
	{
		// A null parameter object fails fast, before any transaction context exists, so there is
		// nothing to roll back.
		if (parameters == null)
		{
			throw new IllegalArgumentException("parameters cannot be null");
		}
		
		ITransactionContext transactionContext = null;
		RecordBlock recordBlock = null;
	
		try
		{
			// The context is created with this object and begun with the runtime class name;
			// commit is reached only if the inner fetch returns without throwing.
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());
			recordBlock = fetchSupplierInfo(transactionContext,parameters,start,blockSize);
			transactionContext.commit();
		}
		catch(PersistenceConfigException ce)
		{
			if (log.isErrorEnabled())
			{
				log.error("Could not get an instance of IStockCardDAO",ce);
			}
			throw new BOException("Could not get an instance of IStockCardDAO", ce);
		}
		catch(PersistenceException de)
		{
			if (log.isErrorEnabled())
			{
				log.error("Could not find by StockCard listName due to an error in the persistence layer",de);
			}
			throw new BOException("Could not find by StockCard listName due to an error in the persistence layer",de);
		}
		finally
		{
			// The rollback is attempted whenever a context was created, after a successful commit
			// as well as after a failure; a PersistenceException it raises is only logged, so it
			// never replaces the returned block or an exception already on its way out.
			try
			{
				if (transactionContext != null)
				transactionContext.rollback();
			}
			catch (PersistenceException pe)
			{
				log.error("Error attempting to rollback after earlier error", pe);
			}
		}
		
		return recordBlock;

	}
	
	/**
	 * Runs the supplier lookup within the given transaction.
	 * The supplier code is used as both the lower and upper bound.
	 */
	public RecordBlock fetchSupplierInfo( ITransactionContext transactionContext, StockCardParameters parameters, int start, int blockSize ) throws BOException, RemoteException
	{
		if (parameters == null)
		{
			throw new IllegalArgumentException("parameters cannot be null");
		}
		
		RecordBlock recordBlock = null;
		
		PrimaryKey storeKey = parameters.getStoreKey();
		PrimaryKey companyKey = parameters.getCompanyKey();
		String companyCode = parameters.getCompanyCode();
		String storeCode = parameters.getStoreCode();
		String weekFrom = parameters.getWeekFrom();
		String weekTo = parameters.getWeekTo();
		String supplierFrom = parameters.getSupplierCodeFrom();
		String supplierName = parameters.getSupplierNameFrom();
		
		try
		{
			// A new DAO is created on every call, and the caller's transaction context is passed
			// along so the query runs inside that transaction.
			IStockCardDAO stockCardDAO = StockCardDAOHome.create();
			// The DAO takes its arguments in this order: store key, company key, supplier code
			// from, supplier code to, then the store key and company key again, then start and
			// blockSize unchanged for paging.
			recordBlock = stockCardDAO.fetchSupplierInfo(transactionContext,storeKey,companyKey,
											supplierFrom,supplierFrom,storeKey,companyKey,start,blockSize);
		}
		catch(PersistenceConfigException ce)
		{
			if (log.isErrorEnabled())
			{
				log.error("Could not get an instance of IStockCardDAO",ce);
			}
			throw new BOException("Could not get an instance of IStockCardDAO", ce);
		}
		catch(PersistenceException de)
		{
			if (log.isErrorEnabled())
			{
				log.error("Could not find by StockCard due to an error in the persistence layer",de);
			}
			throw new BOException("Could not find by StockCard due to an error in the persistence layer",de);
		}
		
		return recordBlock;
	}
}
