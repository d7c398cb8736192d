/*
 * Rolls a collection of stock movement summaries for one organisational unit into running totals
 * at four periods: calendar day, week, month and year. For each summary the movement date is cut
 * to a date-only string, and its calendar entry is looked up once per date and cached. Then, for
 * each period, the DAO is asked for the record matching company, store, period, movement type,
 * product SKU and unit of measure. A found record has the summary's quantity and values added to
 * it; otherwise a new record is built from the summary, and every record touched is saved through
 * the caller's transaction context.
 */
package com.cytelin.v21.star.domain.stockhistory;

import com.cytelin.v21.star.domain.dwcalendar.DwCalendarManagerHome;
import com.cytelin.v21.star.domain.dwcalendar.IDwCalendarBE;
import com.cytelin.v21.star.domain.dwcalendar.IDwCalendarManager;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.stockmovement.IStockMovementSummary;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.serveractivity.PersistenceUtils;
import com.cytelin.v21.star.persistence.stockhistory.DwProductStockMovementDAOHome;
import com.cytelin.v21.star.persistence.stockhistory.IDwProductStockMovementDAO;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;

public class DwProductStockMovementsUpdater implements IDwProductStockMovementsUpdater
{
    ILog log = LogFactory.getLog(DwProductStockMovementsUpdater.class);

    /**
     * Does nothing when data is null or empty; orgUnit is only dereferenced after that check, so
     * with empty data a null orgUnit goes unnoticed. Each element must be an IStockMovementSummary
     * or the cast below fails.
     */
    public void updateDwProductStockMovements(ITransactionContext context, IOrganisationalUnitBE orgUnit, Collection data) throws BOException, PersistenceException
    {
        if((data!=null) && (!(data.size()==0)))
        {
            try
            {

                // Company and store codes are read once and reused as the first two key parts of
                // all four lookups for every summary.
                String companyCode = orgUnit.getCompany().getCode();
                String storeCode   = orgUnit.getCode();

                IDwProductStockMovementDAO dao   = DwProductStockMovementDAOHome.create();
                IDwCalendarManager               cal   = DwCalendarManagerHome.create();
                // Cache from date string to calendar entry, local to this call; e.g. 100 summaries
                // spread over 2 days cost 2 calendar lookups instead of 100.
                Hashtable                        calendarCache = new Hashtable<String,IDwCalendarBE>();
                IDwCalendarBE calDTO           = null;
                IStockMovementSummary             ms    = null;
                IDwProductStockMovement            sm    = null;
                SingleRecordBlock                block = null;

                Iterator it = data.iterator();
                while (it.hasNext())
                {
                    ms = (IStockMovementSummary)it.next();
                    // we want no time component on a date
                    String dateStr = PersistenceUtils.getDatabaseDateOnly(ms.getMovementDate());

                    // get the DW info but maximise speed by caching it (it's pretty static)
                    calDTO = (IDwCalendarBE) calendarCache.get(dateStr);
                    // On a cache miss the calendar manager is asked with the original movement
                    // date; a date with no calendar entry aborts the call with a BOException,
                    // after the summaries before it have already been passed to save.
                    if(calDTO==null)
                    {
                        calDTO = cal.findByCalendarDate(orgUnit, ms.getMovementDate());
                        if(calDTO==null)
                            throw new BOException("No DWCalendar found for date="+dateStr);
                        calendarCache.put(dateStr, calDTO);
                    }

                    // get the DailyStockMove and update it
                    block = dao.findByCalDate(companyCode, storeCode, dateStr, ms.getMovementType(), ms.getProdSku(), ms.getUnitOfMeasure());
                    // A null block and a block without a record both mean no total exists yet for
                    // this key, so the else branch creates one.
                    if ((block!=null) && (block.getRecord()!=null))
                    {
                        // update
                        sm = (IDwProductStockMovement)block.getRecord();
                        // The add methods ignore a null amount and take the amount as-is when the
                        // stored total is null; e.g. a stored quantity of 3 plus a summary
                        // quantity of 5 gives 8, and a negative quantity lowers the total.
                        sm.addToQty(ms.getQuantity());
                        sm.addToValue(ms.getValue());
                        sm.addToSalesValue(ms.getSalesValue());
                        sm.addToCostValue(ms.getCostValue());
                    }
                    else
                    {
                        // create
                        sm = DwProductStockMovementHome.create();
                        // setUpData copies the summary's own quantity and values as the opening
                        // totals; of the period fields only calendarDate is filled here, so week,
                        // month and year stay null on a daily record.
                        sm.setUpData(orgUnit, ms);
                        sm.setCalendarDate(dateStr);
                    }
                    // Saved in both branches, so updated and newly created totals go through the
                    // same context.
                    dao.save(context, sm);

                    // get the WeeklyStockMove and update it
                    block = dao.findByCalWeek(companyCode, storeCode, calDTO.getCalendarWeek(), ms.getMovementType(), ms.getProdSku(), ms.getUnitOfMeasure());
                    if ((block!=null) && (block.getRecord()!=null))
                    {
                        // update
                        sm = (IDwProductStockMovement)block.getRecord();
                        sm.addToQty(ms.getQuantity());
                        sm.addToValue(ms.getValue());
                        sm.addToSalesValue(ms.getSalesValue());
                        sm.addToCostValue(ms.getCostValue());
                    }
                    else
                    {
                        // create
                        sm = DwProductStockMovementHome.create();
                        sm.setUpData(orgUnit, ms);
                        // A new weekly record fills only calendarWeek, taken from the cached
                        // calendar entry; its date field stays null.
                        sm.setCalendarWeek(calDTO.getCalendarWeek());
                    }
                    dao.save(context, sm);

                    // get the MonthlyStockMove and update it
                    block = dao.findByCalMonth(companyCode, storeCode, calDTO.getCalendarMonth(), ms.getMovementType(), ms.getProdSku(), ms.getUnitOfMeasure());
                    if ((block!=null) && (block.getRecord()!=null))
                    {
                        // update
                        sm = (IDwProductStockMovement)block.getRecord();
                        sm.addToQty(ms.getQuantity());
                        sm.addToValue(ms.getValue());
                        sm.addToSalesValue(ms.getSalesValue());
                        sm.addToCostValue(ms.getCostValue());
                    }
                    else
                    {
                        // create
                        sm = DwProductStockMovementHome.create();
                        sm.setUpData(orgUnit, ms);
                        // Likewise a new monthly record carries only calendarMonth.
                        sm.setCalendarMonth(calDTO.getCalendarMonth());
                    }
                    dao.save(context, sm);

                    // get the YearlyStockMove and update it
                    block = dao.findByCalYear(companyCode, storeCode, calDTO.getCalendarYear(), ms.getMovementType(), ms.getProdSku(), ms.getUnitOfMeasure());
                    if ((block!=null) && (block.getRecord()!=null))
                    {
                        // update
                        sm = (IDwProductStockMovement)block.getRecord();
                        sm.addToQty(ms.getQuantity());
                        sm.addToValue(ms.getValue());
                        sm.addToSalesValue(ms.getSalesValue());
                        sm.addToCostValue(ms.getCostValue());
                    }
                    else
                    {
                        // create
                        sm = DwProductStockMovementHome.create();
                        sm.setUpData(orgUnit, ms);
                        // A new yearly record carries only calendarYear; each summary therefore
                        // leads to four saves, one per period.
                        sm.setCalendarYear(calDTO.getCalendarYear());
                    }
                    dao.save(context, sm);
                }
            }
            catch (com.itellium.jack.bo.BOException ex)
            {
                // Exceptions from the underlying library's BO layer are converted into this
                // module's BOException type.
                throw BOException.wrapJackBOException(ex);
            }
            catch (RemoteException ex)
            {
                // Remote call failures are wrapped with a fixed message and the original exception
                // as cause.
                throw new BOException("Error updating DwProductStockMovements",ex);
            }
        }
    }

}
