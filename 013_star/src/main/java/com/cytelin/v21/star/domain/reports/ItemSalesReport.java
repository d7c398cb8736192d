package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.reports.IItemSalesReportDAO;
import com.cytelin.v21.star.persistence.reports.ItemSalesReportDAOHome;

import java.rmi.RemoteException;

/**
 * Domain object implementation for datasource ItemSalesReport 
 *
 * @see DataBusinessObject 
 * @see PrimaryKey 
 * @see RecordBlock 
 * @see Record 
 * 
 */
public class ItemSalesReport extends DataBusinessObject implements IItemSalesReport
{

	/**
	 * Protected, so callers outside this package and its subclasses obtain instances through
	 * ItemSalesReportHome.create.
	 */
	protected ItemSalesReport() throws BOException, RemoteException
	{
		super();
	}

	/**
	 * Called when get DAO or delete or get a record block is called
	 * @return IDbDAO
	 */
	protected IDbDAO getDAO() throws PersistenceConfigException
	{
		// Each call asks the home for a DAO; nothing is held on this object between calls.
		return ItemSalesReportDAOHome.create();
	}

	/**
     * Returns a block of Item Sales Records 
     * that are associated with the store or current store,
     * in a transaction of its own.
     * 
     *        dateFrom, dateTo - date parameters 
     *        highRisk - high risk filter
     *        company - company code
     *        skuFrom, skuTo - SKU range
     *        supplierCodeFrom, supplierCodeTo - supplier code range
     * @return {@link RecordBlock} object 
     * 
     */
	public RecordBlock findAll (String dateFrom, String dateTo, String highRisk, String company, 
                              String store, String skuFrom, String skuTo, String supplierCodeFrom, String supplierCodeTo, 
                              String lvl1From, String lvl1To, String lvl2From, String lvl2To, String lvl3From, String lvl3To,
                              String noOfProducts, int start, int pageCount) throws BOException, RemoteException 
	{
		// This stays null until the context is created, so the finally block skips rollback if
		// TransactionContextHome.create fails.
		ITransactionContext context = null;
		RecordBlock rb = null;
		try 
		{
			context = TransactionContextHome.create(this);
		    context.begin(this.getClass().getName());

			// This delegates to the context overload, so the query runs inside the transaction
			// this method began.
			rb = findAll(context, dateFrom, dateTo, highRisk, company, 
                    store, skuFrom, skuTo, supplierCodeFrom, supplierCodeTo, 
                    lvl1From, lvl1To, lvl2From, lvl2To, lvl3From, lvl3To,
                    noOfProducts, start, pageCount);
			// Commit is reached only when the query returned without throwing.
			context.commit();
		}
		catch (PersistenceConfigException ce) 
		{
			if (log.isErrorEnabled())
			{
				log.error("Could not get an instance of ICentralItemsUpdateReportDAO", ce);
			}
			// Config and persistence failures are wrapped in BOException. RemoteException and
			// unchecked exceptions propagate unchanged, and all of them still pass through the
			// finally block.
			throw new BOException("Could not get an instance of ICentralItemsUpdateReportDAO", ce);
		}
		catch (PersistenceException de) 
		{
			if (log.isErrorEnabled())
			{
				log.error("Could not find CentralItemsUpdateReport due to an error in the persistence layer", de);
			}
			throw new BOException("Could not find CentralItemsUpdateReport due to an error in the persistence layer", de);
		}
		finally
		{
			try
			{
				if (context != null)
				{
				    // Rollback runs on every path, including after a successful commit. A failure
				    // here is only logged, so it never replaces the returned block or an exception
				    // already in flight.
				    context.rollback();
				}
			}
			catch (PersistenceException pe)
			{
				log.error("Error attempting to rollback after earlier error", pe);						
			}
		}
		
		return rb;
	}

	/**
	 * Returns a block of Item Sales Records 
	 * that are associated with the store or current store.
	 * 
	 * @param context - user context for the current database action
	 *        dateFrom, dateTo - date parameters 
	 *        highRisk - high risk filter
	 *        company - company code
  	 *        skuFrom, skuTo - SKU range
	 *        supplierCodeFrom, supplierCodeTo - supplier code range
	 * @return {@link RecordBlock} object 
	 * 
	 */
	public RecordBlock findAll(ITransactionContext context, String dateFrom, String dateTo, String highRisk, String company, 
                              String store, String skuFrom, String skuTo, String supplierCodeFrom, String supplierCodeTo, 
                              String lvl1From, String lvl1To, String lvl2From, String lvl2To, String lvl3From, String lvl3To, 
                              String noOfProducts, int start, int pageCount) throws BOException, RemoteException
	{
		RecordBlock rb = null;
		
		try 
		{
			// The DAO comes straight from ItemSalesReportDAOHome, the same home getDAO uses.
			IItemSalesReportDAO dao = ItemSalesReportDAOHome.create();
			// The DAO's order differs from this method's: highRisk precedes the dates, hierarchy
			// levels go 3, 2, 1, and the supplier range comes last. All are Strings, so a swap
			// still compiles.
			rb = dao.findAll(context, highRisk, dateFrom, dateTo,  
                       company, store, 
                       skuFrom, skuTo, lvl3From, lvl3To,
                       lvl2From, lvl2To, lvl1From, lvl1To, 
                       supplierCodeFrom, supplierCodeTo, start, pageCount);
		}
		catch (PersistenceConfigException ce) 
		{
			if (log.isErrorEnabled())
			{
				log.error("Could not get an instance of ICentralItemsUpdateReportReportDAO", ce);
			}
			throw new BOException("Could not get an instance of ICentralItemsUpdateReportReportDAO", ce);
		}
		catch (PersistenceException de) 
		{
			if (log.isErrorEnabled())
			{
				log.error("Could not find CentralItemsUpdateReport due to an error in the persistence layer", de);
			}
			throw new BOException("Could not find CentralItemsUpdateReport due to an error in the persistence layer", de);
		}

		// This overload neither commits nor rolls back; the caller owns the context.
		return rb;
	}

/**
     * Returns a block of Item Sales Records grouped by supplier
     * that are associated with the store or current store,
     * in a transaction of its own.
     * 
     *        dateFrom, dateTo - date parameters 
     *        highRisk - high risk filter
     *        company - company code
     *        skuFrom, skuTo - SKU range
     *        supplierCodeFrom, supplierCodeTo - supplier code range
     * @return {@link RecordBlock} object 
     * 
     */
	public RecordBlock findAllSuppliers(String dateFrom, String dateTo, String highRisk, String company, 
                                      String store, String skuFrom, String skuTo, String supplierCodeFrom, String supplierCodeTo, 
                                      String lvl1From, String lvl1To, String lvl2From, String lvl2To, String lvl3From, String lvl3To,
                                      String noOfProducts, int start, int pageCount) throws BOException, RemoteException 
	{
		ITransactionContext context = null;
		RecordBlock rb = null;
		try 
		{
			context = TransactionContextHome.create(this);
		    context.begin(this.getClass().getName());

			// This uses the same own-transaction pattern as findAll: begin, delegate, commit, then
			// an unconditional rollback attempt.
			rb = findAllSuppliers(context, dateFrom, dateTo, highRisk, company, 
                            store, skuFrom, skuTo, supplierCodeFrom, supplierCodeTo, 
                            lvl1From, lvl1To, lvl2From, lvl2To, lvl3From, lvl3To, 
                            noOfProducts, start, pageCount);
			context.commit();
		}
		catch (PersistenceConfigException ce) 
		{
			if (log.isErrorEnabled())
			{
				log.error("Could not get an instance of ICentralItemsUpdateReportDAO", ce);
			}
			throw new BOException("Could not get an instance of ICentralItemsUpdateReportDAO", ce);
		}
		catch (PersistenceException de) 
		{
			if (log.isErrorEnabled())
			{
				log.error("Could not find CentralItemsUpdateReport due to an error in the persistence layer", de);
			}
			throw new BOException("Could not find CentralItemsUpdateReport due to an error in the persistence layer", de);
		}
		finally
		{
			try
			{
				if (context != null)
				{
				    context.rollback();
				}
			}
			catch (PersistenceException pe)
			{
				log.error("Error attempting to rollback after earlier error", pe);						
			}
		}
		
		return rb;
	}

/**
     * Returns a block of Item Sales Records grouped by supplier
     * that are associated with the store or current store.
     * 
     * @param context - user context for the current database action
     *        dateFrom, dateTo - date parameters 
     *        highRisk - high risk filter
     *        company - company code
     *        skuFrom, skuTo - SKU range
     *        supplierCodeFrom, supplierCodeTo - supplier code range
     * @return {@link RecordBlock} object 
     * 
     */
	public RecordBlock findAllSuppliers(ITransactionContext context, String dateFrom, String dateTo, String highRisk, String company, 
                              String store, String skuFrom, String skuTo, String supplierCodeFrom, String supplierCodeTo, 
                              String lvl1From, String lvl1To, String lvl2From, String lvl2To, String lvl3From, String lvl3To, 
                              String noOfProducts, int start, int pageCount) throws BOException, RemoteException
	{
		RecordBlock rb = null;
		
		try 
		{
			IItemSalesReportDAO dao = ItemSalesReportDAOHome.create();
			// Unlike findAll and findAllProducts, the DAO's findAllSuppliers receives the dates
			// before highRisk. Levels still go 3, 2, 1.
			rb = dao.findAllSuppliers(context, dateFrom, dateTo, highRisk,  
                                  company, store, 
                                  skuFrom, skuTo, lvl3From, lvl3To,
                                  lvl2From, lvl2To, lvl1From, lvl1To, 
                                  supplierCodeFrom, supplierCodeTo, start, pageCount);
		}
		catch (PersistenceConfigException ce) 
		{
			if (log.isErrorEnabled())
			{
				log.error("Could not get an instance of ICentralItemsUpdateReportReportDAO", ce);
			}
			throw new BOException("Could not get an instance of ICentralItemsUpdateReportReportDAO", ce);
		}
		catch (PersistenceException de) 
		{
			if (log.isErrorEnabled())
			{
				log.error("Could not find CentralItemsUpdateReport due to an error in the persistence layer", de);
			}
			throw new BOException("Could not find CentralItemsUpdateReport due to an error in the persistence layer", de);
		}

		// Transaction control stays with the caller's context.
		return rb;
	}

  /**
     * Returns a block of Item Sales Records grouped by product
     * that are associated with the store or current store,
     * in a transaction of its own.
     * 
     *        dateFrom, dateTo - date parameters 
     *        highRisk - high risk filter
     *        company - company code
     *        skuFrom, skuTo - SKU range
     *        supplierCodeFrom, supplierCodeTo - supplier code range
     * @return {@link RecordBlock} object 
     * 
     */
  public RecordBlock findAllProducts (String dateFrom, String dateTo, String highRisk, String company, 
                              String store, String skuFrom, String skuTo, String supplierCodeFrom, String supplierCodeTo, 
                              String lvl1From, String lvl1To, String lvl2From, String lvl2To, String lvl3From, String lvl3To,
                              String noOfProducts, int start, int pageCount) throws BOException, RemoteException 
  {
    ITransactionContext context = null;
    RecordBlock rb = null;
    try 
    {
      context = TransactionContextHome.create(this);
        context.begin(this.getClass().getName());

      // This uses the same own-transaction pattern as findAll; the commit below is skipped on any
      // exception.
      rb = findAllProducts(context, dateFrom, dateTo, highRisk, company, 
                    store, skuFrom, skuTo, supplierCodeFrom, supplierCodeTo, 
                    lvl1From, lvl1To, lvl2From, lvl2To, lvl3From, lvl3To,
                    noOfProducts, start, pageCount);
      context.commit();
    }
    catch (PersistenceConfigException ce) 
    {
      if (log.isErrorEnabled())
      {
        log.error("Could not get an instance of ICentralItemsUpdateReportDAO", ce);
      }
      throw new BOException("Could not get an instance of ICentralItemsUpdateReportDAO", ce);
    }
    catch (PersistenceException de) 
    {
      if (log.isErrorEnabled())
      {
        log.error("Could not find CentralItemsUpdateReport due to an error in the persistence layer", de);
      }
      throw new BOException("Could not find CentralItemsUpdateReport due to an error in the persistence layer", de);
    }
    finally
    {
      try
      {
        if (context != null)
        {
            context.rollback();
        }
      }
      catch (PersistenceException pe)
      {
        log.error("Error attempting to rollback after earlier error", pe);            
      }
    }
    
    return rb;
  }

  /**
     * Returns a block of Item Sales Records grouped by product
     * that are associated with the store or current store.
     * 
     * @param context - user context for the current database action
     *        dateFrom, dateTo - date parameters 
     *        highRisk - high risk filter
     *        company - company code
     *        skuFrom, skuTo - SKU range
     *        supplierCodeFrom, supplierCodeTo - supplier code range
     * @return {@link RecordBlock} object 
     * 
     */
  public RecordBlock findAllProducts(ITransactionContext context, String dateFrom, String dateTo, String highRisk, String company, 
                              String store, String skuFrom, String skuTo, String supplierCodeFrom, String supplierCodeTo, 
                              String lvl1From, String lvl1To, String lvl2From, String lvl2To, String lvl3From, String lvl3To, 
                              String noOfProducts, int start, int pageCount) throws BOException, RemoteException
  {
    RecordBlock rb = null;
    
    try 
    {
      IItemSalesReportDAO dao = ItemSalesReportDAOHome.create();
      // The argument order matches dao.findAll: highRisk first, then dates, then levels 3, 2, 1
      // and the supplier range.
      rb = dao.findAllProducts(context, highRisk, dateFrom, dateTo,  
                                    company, store, 
                                    skuFrom, skuTo, lvl3From, lvl3To,
                                    lvl2From, lvl2To, lvl1From, lvl1To, 
                                    supplierCodeFrom, supplierCodeTo, start, pageCount);
    }
    catch (PersistenceConfigException ce) 
    {
      if (log.isErrorEnabled())
      {
        log.error("Could not get an instance of ICentralItemsUpdateReportReportDAO", ce);
      }
      throw new BOException("Could not get an instance of ICentralItemsUpdateReportReportDAO", ce);
    }
    catch (PersistenceException de) 
    {
      if (log.isErrorEnabled())
      {
        log.error("Could not find CentralItemsUpdateReport due to an error in the persistence layer", de);
      }
      throw new BOException("Could not find CentralItemsUpdateReport due to an error in the persistence layer", de);
    }

    return rb;
  }
}
