/*
 * Gives stock report code static helpers of two kinds. Some produce placeholder data: rows,
 * strings, numbers and dates from shared counters. Others look up data: calendar week and month
 * labels, sales, supplier claims, delivered purchase lines, stock profiles, retail price and cost.
 * Four business-entity handles are created when the class loads, two more on first use, and all
 * are then shared by every caller. Remote failures are either passed on or wrapped in BOException.
 * Calendar lookups return null when no entry matches the date.
 */
package com.cytelin.v21.star.maintenance.service.reportsstock;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.dwcalendar.IDwCalendarBE;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.reports.IPurchaseLineReport;
import com.cytelin.v21.star.domain.reports.PurchaseLineReportHome;
import com.cytelin.v21.star.domain.salesbasedordering.DwActualSalesHome;
import com.cytelin.v21.star.domain.salesbasedordering.DwAverageSalesHome;
import com.cytelin.v21.star.domain.salesbasedordering.IDwActualSales;
import com.cytelin.v21.star.domain.salesbasedordering.IDwAverageSales;
import com.cytelin.v21.star.domain.stock.IProductStockProfile;
import com.cytelin.v21.star.domain.stock.IStockManager;
import com.cytelin.v21.star.domain.stock.ProductStockProfileHome;
import com.cytelin.v21.star.domain.stock.StockManagerHome;
import com.cytelin.v21.star.domain.stockcount.StockTakeListLineHome;
import com.cytelin.v21.star.domain.supplierclaims.ISupplierClaimsLine;
import com.cytelin.v21.star.domain.supplierclaims.SupplierClaimsLineHome;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.jdbc.DbConverter;
import com.cytelin.v21.star.maintenance.service.dwcalendar.DWCalendarServiceHome;
import com.cytelin.v21.star.maintenance.service.price.PriceServiceHome;
import com.cytelin.v21.star.persistence.price.PriceDTO;
import com.cytelin.v21.star.persistence.salesbasedordering.DwAverageSalesDTO;
import com.cytelin.v21.star.persistence.stock.ProductStockProfileDTO;
import com.cytelin.v21.star.persistence.supplier.SolPuopPriceDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;

public class GoodsReturnsReportHelper
{
    /**
     * Shared by getNextDummyDate only; it is created on the first call and advanced by one day on
     * each call after that.
     */
    private static Calendar cal = null;
    /**
     * Counter behind the dummy strings and numbers; getNextDummy keeps its returned values between
     * 0 and 999.
     */
    private static int dummy = 0;
    /**
     * These four handles are set in the static block; supplierClaimsLine and purchaseLineReport
     * are created lazily by their methods.
     */
    private static IDwActualSales dwActualSales = null;
    private static IDwAverageSales dwAverageSales =null;
    private static IStockManager stockManager = null;
    private static IProductStockProfile productStockProfile = null;
    private static ISupplierClaimsLine supplierClaimsLine = null;
    private static IPurchaseLineReport purchaseLineReport = null;

    /**
     * Any failure here throws a RuntimeException with no message or cause, so class initialization
     * fails with ExceptionInInitializerError and later uses of the class get NoClassDefFoundError.
     */
    static
    {
        try
        {
            productStockProfile = ProductStockProfileHome.create();
            stockManager = StockManagerHome.create();
            dwActualSales = DwActualSalesHome.create();
            dwAverageSales = DwAverageSalesHome.create();
        }
        catch ( Exception ex )
        {
            throw new RuntimeException();
        }
    }

    /**
     * Fills a block with numberOfRows placeholder Objects; zero or a negative count gives an empty
     * block.
     */
    public static RecordBlock fetchDummyRows( int numberOfRows )
        throws BOException, RemoteException
    {
        RecordBlock block = null;

         Vector v = new Vector();
         for ( int i = 0; i < numberOfRows;i++ )
         {
             v.add( new Object() );
         }

         block = new RecordBlock( v, v.size(), v.size(), 0, v.size() );

        return block;
    }

    public static String getNextDummyString()
    {
        // Concatenating with an empty string turns the int into its decimal form, for example 42
        // becomes "42".
        return "" + getNextDummy();
    }

    public static BigDecimal getNextDummyNumber()
    {
        // Built from the dummy string, so the value is a whole number from 0 to 999.
        return new BigDecimal(getNextDummyString());
    }

    /**
     * Synchronized because every caller shares one calendar. The first call returns tomorrow at
     * the current time of day, and each later call returns the next day.
     */
    public static synchronized Date getNextDummyDate()
    {
        if ( cal == null )
        {
            cal = new GregorianCalendar();
            cal.setTime( new Date() );
        }
        cal.add( Calendar.DAY_OF_MONTH, 1 );
        return cal.getTime();
    }

    private static synchronized int getNextDummy()
    {
        // Trace: when dummy is 999 the method returns 999 and leaves 1000; the next call resets to
        // 0 and returns 0, so values cycle from 0 to 999.
        if ( dummy > 999 )
        {
            dummy = 0;
        }
        return dummy++;
    }

    /**
     * The match ignores case, so "Direct" gives "60101" and "WAREHOUSE" gives "60102"; null or any
     * other text gives "0".
     */
    public static String getSupplyType( String supplyTypeString )
    {
        int supplyType = 0;
        if ( supplyTypeString != null )
        {
            if ( supplyTypeString.toLowerCase().equals( "direct" ) )
            {
                supplyType = 60101;
            }
            else if ( supplyTypeString.toLowerCase().equals( "warehouse" ) )
            {
                supplyType = 60102;
            }
        }
        return "" + supplyType;
    }

    // Get this week's number
    public static String getThisWeeksNumber(IOrganisationalUnitBE ous) throws BOException, RemoteException
    {
        // Uses the current system date.
        return getThisWeeksNumber(ous, new Date());
    }

    // Get the week number for the given date
    public static String getThisWeeksNumber(IOrganisationalUnitBE ous, Date date) throws BOException, RemoteException
    {
        return getDwCalendarWeek(ous, date);
    }

    // Get last week's number
    public static String getLastWeeksNumber(IOrganisationalUnitBE ous) throws BOException, RemoteException
    {
        return getLastWeeksNumber(ous, new Date());
    }

    // Get the week number for the week before the given date
    public static String getLastWeeksNumber(IOrganisationalUnitBE ous, Date date) throws BOException, RemoteException
    {
        // This local calendar shadows the static cal, so the dummy date sequence is not affected.
        Calendar cal = GregorianCalendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.DATE, -7);

        // Returns the week label of the date seven days before the given date, or null when the
        // calendar has no entry for that date.
        return getDwCalendarWeek(ous, cal.getTime());
    }

	// get a week number from the calendar
    private static String getDwCalendarWeek(IOrganisationalUnitBE ou, Date date) throws BOException, RemoteException
    {
        IDwCalendarBE dto = null;
        // A new calendar service is created on each lookup; a missing entry gives null rather than
        // an exception.
        dto = DWCalendarServiceHome.create().findByCompanyOrguCalDate(ou, date);
        if (dto != null)
            return dto.getCalendarWeek();
        return null;
    }

    public static String[] getDwCalendarWeeks(IOrganisationalUnitBE ou) throws BOException, RemoteException
    {
        // Never returns null: a null result from the service becomes an empty array.
        String[] results = DWCalendarServiceHome.create().findAllWeeks(ou);
        if (results != null)
            return results;
        return new String[0];
    }

    public static RecordBlock getDwCalendarWeekByPeriod(IOrganisationalUnitBE ou, String year, String period) throws BOException, RemoteException
    {
        RecordBlock rb = RecordBlock.EMPTY_BLOCK;
        // Year and period are joined with no separator into a single week key, so their exact text
        // decides which record matches.
        rb = DWCalendarServiceHome.create().fetchByCompanyOrguCalWeek(ou, year+period);
        return rb;
    }

    public static RecordBlock getThisAndLastWeeksActuals(String companyCode,
                                                         String storeCode,
                                                         String productCode,
                                                         String thisWeek,
                                                         String lastWeek)
        throws BOException
    {
        // The service takes the last week before this week, the reverse of this method's parameter
        // order.
        return dwActualSales.findPreviousWeeksForProduct( companyCode, storeCode, productCode, lastWeek, thisWeek );
    }

    // returns a record block of supplier claims lines.
    public static RecordBlock getSupplierClaimsLines(PrimaryKey companyKey,
                                                     PrimaryKey storeKey,
                                                     PrimaryKey productKey,
                                                     String dateFrom,
                                                     String dateTo)
            throws BOException
    {
          // Created on the first call and reused after that; a RemoteException while creating it
          // is wrapped in BOException.
          if ( supplierClaimsLine == null )
            {
                try
                {
                    supplierClaimsLine = SupplierClaimsLineHome.create();
                }
                catch ( RemoteException ex )
                {
                    throw new BOException( "Exception fetching supplier claims" , ex);
                }
            }
            try
            {
                // Only the store and product keys and the date range are passed on, starting at
                // row 1 with -1 as the row count.
                return supplierClaimsLine.findSupplierClaimsLines(storeKey, productKey, dateFrom, dateTo, 1, -1);
            }
            catch ( RemoteException ex )
            {
                throw new BOException( "Exception fetching supplier claims" , ex);
            }
    }

    // returns a record block of delivered purchase lines.
    public static RecordBlock getDeliveredPurchaseLines(PrimaryKey companyKey,
                                                        PrimaryKey storeKey,
                                                        PrimaryKey productKey,
                                                        String dateFrom,
                                                        String dateTo)
            throws BOException
    {
            // Created lazily in the same way as supplierClaimsLine, with remote failures wrapped
            // in BOException.
            if ( purchaseLineReport == null )
            {
                try
                {
                    purchaseLineReport = PurchaseLineReportHome.create();
                }
                catch ( RemoteException ex )
                {
                    throw new BOException( "Exception fetching delivered lines" , ex);
                }
            }
            try
            {
                return purchaseLineReport.findDeliveredLines(storeKey, productKey, dateFrom, dateTo, 1, -1);
            }
            catch ( RemoteException ex )
            {
                throw new BOException( "Exception fetching delivered lines" , ex);
            }
    }

    public static DwAverageSalesDTO getAverageSales(String companyCode,
                                                    String storeCode,
                                                    String productCode,
                                                    String thisWeek)
        throws BOException
    {
        // Uses the handle created in the static block, and BOException passes through unchanged.
        return dwAverageSales.findByCompositeKey(companyCode, storeCode, productCode, thisWeek);
    }

    public static ProductStockProfileDTO findProductStockProfile(PrimaryKey companyKey,
                                                                 PrimaryKey storeKey,
                                                                 PrimaryKey productKey)
            throws BOException
    {
        return productStockProfile.fetchByCompanyStoreProduct(companyKey, storeKey, productKey);
    }

    public static String convertDateOnlyParameter(Date date)
    {
        String maskedDate = "";
        // A null date gives an empty string; any other Date is wrapped in DateOnly before
        // conversion so both paths share one format.
        if (date == null)
            return "";
        if (date instanceof DateOnly)
        {
            maskedDate = DbConverter.convertDbFromDateOnly((DateOnly)date);
        }
        else
        {
            maskedDate = DbConverter.convertDbFromDateOnly( new DateOnly( date ) );
        }
        return maskedDate;
    }

    // lookup a price from product/store
    public static BigDecimal getCurrentRetailPrice(PrimaryKey companyKey, PrimaryKey storeKey, PrimaryKey productKey)
        throws BOException
    {
        try {
            // Returns null when no price is found; a RemoteException is wrapped in BOException.
            PriceDTO price = PriceServiceHome.create().getCurrentRetailPrice(productKey, storeKey, false);
            if (price == null)
                return null;
            return price.getPrice();

        } catch (RemoteException e) {
            throw new BOException( "Error fetching price", e );
        }
    }

    // lookup a stock cost from product/store
    public static BigDecimal getCost(PrimaryKey companyKey, PrimaryKey storeKey, PrimaryKey productKey) throws BOException {
        SolPuopPriceDTO cost = null;
        try
        {
            // The service takes product, store and company, in that order; the method returns null
            // when no cost record exists.
            cost = StockTakeListLineHome.create().getCostPrice( productKey, storeKey, companyKey );
        }
        catch ( RemoteException ex )
        {
            throw new BOException( "Error fetching cost", ex );
        }

        if (cost != null)
            return cost.getCostPrice();

        return null;
    }

    // Get this month's number
    public static String getThisMonthsNumber(IOrganisationalUnitBE ous) throws BOException, RemoteException
    {
        // Uses the current system date.
        return getThisMonthsNumber(ous, new Date());
    }

    // Get the month number for the given date
    public static String getThisMonthsNumber(IOrganisationalUnitBE ous, Date date) throws BOException, RemoteException
    {
        return getDwCalendarMonth(ous, date);
    }

    // Get last month's number
    public static String getLastMonthsNumber(IOrganisationalUnitBE ous) throws BOException, RemoteException
    {
        return getLastMonthsNumber(ous, new Date());
    }

    // Get the month number for the month before the given date's month
    public static String getLastMonthsNumber(IOrganisationalUnitBE ous, Date date) throws BOException, RemoteException
    {
        // Finds this month's label, fetches that month's records, and takes the date of the first
        // record. It then steps back one day and returns the month of that day. An empty block
        // makes next() throw NoSuchElementException.
        String thismonth = getDwCalendarMonth(ous, date);
        RecordBlock rb = DWCalendarServiceHome.create().fetchByCompanyOrguCalMonth(ous, thismonth);
        IDwCalendarBE calDTO = (IDwCalendarBE)rb.getRecords().iterator().next();
        Date dayOfThisMonth = calDTO.getCalendarDate();
        Calendar cal = GregorianCalendar.getInstance();
        cal.setTime(dayOfThisMonth);
        cal.add(Calendar.DATE, -1);
        return getDwCalendarMonth(ous, cal.getTime());
    }

	// get a calendar month from the calendar
    private static String getDwCalendarMonth(IOrganisationalUnitBE ou, Date date) throws BOException, RemoteException
    {
        IDwCalendarBE dto = null;
        // Same lookup as getDwCalendarWeek but returns the month label, or null when no entry
        // matches.
        dto = DWCalendarServiceHome.create().findByCompanyOrguCalDate(ou, date);
        if (dto != null)
            return dto.getCalendarMonth();
        return null;
    }
}
