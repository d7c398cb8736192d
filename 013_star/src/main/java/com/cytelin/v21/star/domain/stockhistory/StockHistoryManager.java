package com.cytelin.v21.star.domain.stockhistory;

import com.cytelin.v21.star.domain.applicationsubsystemparameter.ApplicationSubsystemParameterHome;
import com.cytelin.v21.star.domain.applicationsubsystemparameter.IApplicationSubsystemParameter;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.stock.StockManagerHome;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.applicationsubsystemparameter.ApplicationSubsystemParameterDTO;
import com.cytelin.v21.star.persistence.serveractivity.PersistenceUtils;
import com.cytelin.v21.star.persistence.stockmovement.StockMoveDAOHome;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;
import java.util.Vector;

/**
 * Manager class that provides and updates the stock history data and keeps it in sync with
 * the existing stock movements
 */
public class StockHistoryManager implements IStockHistoryManager
{
	ILog log = LogFactory.getLog(StockHistoryManager.class);
		
	/**
	 * Checks that the data in DW_STOCK_MOVEMENTS is up to date - has an update been made to the
	 * STMV table recently? If so, the movements that occurred since the last update are passed
	 * to the DwStockMovementsUpdater so that the new data is available for users of DW_STOCK_MOVEMENTS.
	 * The new cut-off date lags the current time by two minutes.
	 */	
	public void updateDwStockMovements(IOrganisationalUnitBE orgUnit) throws BOException
	{
		ITransactionContext transactionContext = null;
		
		boolean updatesMade = false;	// true if we update any dw_stock_movements
		
		try
		{
			// Checked before any transaction exists, so returning here leaves the context null and
			// the finally block skips rollback.
			if (!StockManagerHome.create().isInventoryModuleInUse(orgUnit))
			{
				// The inventory module is not in use so we are not interested in updating DW_STOCK_MOVEMENTS
				return;
			}
			
			// Find out the last time the DB was updated
			IApplicationSubsystemParameter assp = ApplicationSubsystemParameterHome.create();
			transactionContext = TransactionContextHome.create(this);		
			transactionContext.begin(this.getClass().getName());

			// The stored value holds the end of the previous run's range. If the parameter is
			// missing, nothing is copied and the empty transaction is committed.
			ApplicationSubsystemParameterDTO lastUpdatedParam = assp.fetchByName(orgUnit, "INVENTORY", 
				"DW_STOCK_MOVEMENTS_LAST_UPDATED");
			if (lastUpdatedParam != null)
			{
				// Keys are compared by their string form; a parameter held for another unit is
				// ignored, so nothing is copied.
				if (lastUpdatedParam.getOrguId().getStringRepresentation().equals(orgUnit.getPrimaryKey().getStringRepresentation()))
				{
					long toDate = new Date().getTime();
					toDate = (toDate/1000) * 1000;	// Cut off millisecs so we only get second granularity
					// Example: 10:15:42.873 becomes 10:15:42.000, then 10:13:42.000. Movements
					// from the last two minutes wait for a later run.
					toDate = toDate - (2 * 60 * 1000);	// 2 minutes ago
					Date newCutOffDate = new Date(toDate);
					
					Date lastCutOffDate = PersistenceUtils.getDate(lastUpdatedParam.getValue());

					// A null stored date, or one not before the new cut-off, skips the copy.
					if (lastCutOffDate != null && lastCutOffDate.before(newCutOffDate))
					{
						Collection movements = new Vector();
						// The next run starts from this run's end date. Whether the DAO treats the
						// bounds as inclusive therefore decides if boundary rows are copied twice
						// or never.
						RecordBlock rb = StockMoveDAOHome.create().findByDateRange(orgUnit.getPrimaryKey(), lastCutOffDate, newCutOffDate);
						
						if (rb != null && rb.getRecords() != null)
						{
							movements = rb.getRecords();
						}
						
						// With no movements the stored cut-off is not advanced, so the next run
						// queries again from the same start.
						if (movements != null && movements.size() > 0)
						{
							updatesMade = true;
							// Pass the data over to the DwStockMovementsUpdater to do the work
							IDwStockMovementsUpdater dwUpdater = DwStockMovementsUpdaterHome.create();
							dwUpdater.updateDwStockMovements(transactionContext, orgUnit, movements);
							
							// Saved in the same transaction as the DW rows, so the new cut-off is
							// kept only if those rows are.
							lastUpdatedParam.setValue(PersistenceUtils.getDatabaseDate(newCutOffDate));
							assp.save(transactionContext, lastUpdatedParam);
						}
					}
				}
			}
			
			transactionContext.commit();		
		}
        catch (PersistenceConfigException ce)
        {
            log.error("Could not update DwStockMovements due to an error in the persistence layer", ce);
            throw new BOException("Could not update DwStockMovements due to an error in the persistence layer", ce);
        }
        catch (PersistenceException de)
        {
            log.error("Could not update DwStockMovements due to an error in the persistence layer", de);
            throw new BOException("Could not update DwStockMovements due to an error in the persistence layer", de);
        }
        catch (com.itellium.jack.bo.BOException ex)
        {
			// Exceptions from the jack layer are converted into this framework's BOException.
			throw BOException.wrapJackBOException(ex);
		}
		catch (RemoteException ex)
		{
			throw new BOException("Error updating DwStockMovements", ex);
		}
        finally
        {
        	// Runs on every exit once a context exists, including after commit. Any exception
        	// before commit, checked or not, discards both the DW rows and the cut-off change.
        	// Rollback errors are only logged, so they do not hide the original exception.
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
	}
		
	public void updateDwProductStockMovements(IOrganisationalUnitBE orgUnit) throws BOException
	{
		ITransactionContext transactionContext = null;
		
		boolean updatesMade = false;	// true if we update any dw_product_stock_movements
		
		try
		{
			if (!StockManagerHome.create().isInventoryModuleInUse(orgUnit))
			{
				// The inventory module is not in use so we are not interested in updating DW_PRODUCT_STOCK_MOVEMENTS
				return;
			}
			
			// What we have to do here is find out if STMV has been updated since we last
			// copied the related data across to DW_PRODUCT_STOCK_MOVEMENTS. If it has then we pull in
			// any updates and apply them to the DW_PRODUCT_STOCK_MOVEMENTS table, to keep it in sync
			// with the relevant data in STMV.
			
			// Find out the last time the DB was updated
			IApplicationSubsystemParameter assp = ApplicationSubsystemParameterHome.create();
			transactionContext = TransactionContextHome.create(this);		
			transactionContext.begin(this.getClass().getName());

			ApplicationSubsystemParameterDTO lastUpdatedParam = assp.fetchByName(orgUnit, "INVENTORY", 
				"DW_PROD_STK_MVMNT_LAST_UPDATED");
			if (lastUpdatedParam != null)
			{
				if (lastUpdatedParam.getOrguId().getStringRepresentation().equals(orgUnit.getPrimaryKey().getStringRepresentation()))
				{
					long toDate = new Date().getTime();
					toDate = (toDate/1000) * 1000;	// Cut off millisecs so we only get second granularity
					toDate = toDate - (2 * 60 * 1000);	// 2 minutes ago
					Date newCutOffDate = new Date(toDate);
					
					Date lastCutOffDate = PersistenceUtils.getDate(lastUpdatedParam.getValue());

					if (lastCutOffDate != null && lastCutOffDate.before(newCutOffDate))
					{
						Collection movements = new Vector();
						// Same flow as updateDwStockMovements, but reads summary rows and keeps
						// its own cut-off in DW_PROD_STK_MVMNT_LAST_UPDATED.
						RecordBlock rb = StockMoveDAOHome.create().findSummaryByDateRange(orgUnit.getPrimaryKey(), lastCutOffDate, newCutOffDate);
						
						if (rb != null && rb.getRecords() != null)
						{
							movements = rb.getRecords();
						}
						
						if (movements != null && movements.size() > 0)
						{
							// Setting the value only changes the DTO. It is persisted by the save
							// below, after the updater has run, in the same transaction.
							lastUpdatedParam.setValue(PersistenceUtils.getDatabaseDate(newCutOffDate));
							
							// Pass the data over to the DwProductStockMovementsUpdater to do the work
							IDwProductStockMovementsUpdater dwUpdater = DwProductStockMovementsUpdaterHome.create();
							dwUpdater.updateDwProductStockMovements(transactionContext, orgUnit, movements);

							assp.save(transactionContext, lastUpdatedParam);
							updatesMade = true;
						}
					}
				}
			}
			
			transactionContext.commit();		
		}
        catch (PersistenceConfigException ce)
        {
            log.error("Could not update DwProductStockMovements due to an error in the persistence layer", ce);
            throw new BOException("Could not update DwProductStockMovements due to an error in the persistence layer", ce);
        }
        catch (PersistenceException de)
        {
            log.error("Could not update DwProductStockMovements due to an error in the persistence layer", de);
            throw new BOException("Could not update DwProductStockMovements due to an error in the persistence layer", de);
        }
        catch (com.itellium.jack.bo.BOException ex)
        {
			throw BOException.wrapJackBOException(ex);
		}
		catch (RemoteException ex)
		{
			throw new BOException("Error updating DwProductStockMovements", ex);
		}
        finally
        {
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
	}
}
