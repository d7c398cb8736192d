/*
 * Produces one report row per fuel stock position of the store, in the detailed fuel inventory
 * layout. initialize reads the period and report type, turns the period into optional date bounds,
 * and checks that the stock-position manager and the calendar are available. execute calls
 * fetchNextBlock, which for report type DETAIL loads positions by date range, type and status and
 * reduces each run of the same product and location to zeroed earlier positions plus the latest
 * one. The reporting engine then alternates hasNext and getNext. getNext looks up the opening
 * stock from the previous position, totals movements through getMovements into shared fields, and
 * derives net sales, difference and percentage. Row values pass between these methods through
 * instance fields, so the calls must follow that order.
 */
package com.cytelin.v21.star.maintenance.service.reportsstock;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.reporting.reportobjects.InitParam;
import com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource;
import com.cytelin.v21.star.domain.location.ILocation;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.reports.FuelInventoryDetailParameters;
import com.cytelin.v21.star.domain.reports.FuelInventorySummaryParameters;
import com.cytelin.v21.star.domain.stockPositionMovement.IStockPositionMovement;
import com.cytelin.v21.star.domain.stockposition.IStockPosition;
import com.cytelin.v21.star.domain.stockposition.StockPositionManagerHome;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.v21reports.BaseDataSource;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;

/*****
 * DataSource for Fuel Inventory Detailed Report
 */

public class FuelInventoryDetailDetailDataSource extends BaseDataSource
{
    /**
     * A list size is never negative, so the size check in fetchNextBlock never matches -1 and each
     * execute yields a single block.
     */
    private static final int BLOCK_SIZE = -1;
    protected Log log = LogFactory.getLog(this.getClass());

    /**
     * Paging state: fetchNextBlock sets the flag when a block comes back full, and hasNext then
     * asks for another block once the current iterator runs dry.
     */
    private int nextBlockIndex = 1;
    private boolean fetchNextBlock = false;

    /**
     * Init parameters kept as trimmed strings; reportType decides whether fetchNextBlock queries
     * anything at all.
     */
    private String periodType;
    private String periodFrom;
    private String periodTo;
    private String reportType;
    /**
     * Per-row values written by getNext and read back when the row table is built; they carry over
     * between rows until reassigned.
     */
    private String reconciledDate;
    private String locnDesc;
    private String locnRef;
    private String prodSku;
    private String prodName;
    private String unomCode;
    BigDecimal difference;
    BigDecimal diffPercSales;
    PrimaryKey locationId;

    /**
     * Quantities of the current row: getMovements resets deliveries, adjustments, sales and
     * returns to zero for each position before summing, and getNext then overwrites sales with
     * sales minus returns.
     */
    BigDecimal openingStock;
    BigDecimal deliveries;
    BigDecimal adjustments;
    BigDecimal sales;
    BigDecimal returns;
    BigDecimal closingBookStock;
    BigDecimal closingPhysicalStock;

    private FuelInventoryDetailParameters paramsDetail;
    private FuelInventorySummaryParameters paramsSummary;

    /**
     * Query bounds built from the period; null means the bound is left out of the criteria map.
     */
    private Date periodFromDate;
    private Date periodToDate;

    /**
     * Values of the first row seen for the current product code; getNext replaces them only when
     * the code differs from the previous row's.
     */
    String sumProdSku;
    BigDecimal sumOpeningStock;
    BigDecimal sumClosingBookStock;
    BigDecimal sumClosingPhysicalStock;

    /**
     * Iterator over the current block; null means no rows remain, which hasNext reports as false.
     */
    private Iterator dataIterator;

    private Iterator iterator = null;

    public void initialize(Element dataSourceElement, Hashtable initParams, Properties dataSourceProperties) throws DataSourceInitializationException
    {
        // The pattern takes fourteen digits, so an eight-digit period value is padded with 000000
        // for the start bound and 235959 for the end bound, covering the whole of both end days.
        SimpleDateFormat inputDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        
        int statusCode = 2608;
        super.initialize(dataSourceElement, initParams, dataSourceProperties);

        // parse init parameters
        try
        {
            // A missing parameter makes get return null and the chained getValue call throw
            // NullPointerException, which is not caught here; only a value of the wrong type
            // becomes a DataSourceInitializationException.
            this.periodType = ((String) ((InitParam) initParams.get("period_type")).getValue()).trim();
            this.periodFrom = ((String) ((InitParam) initParams.get("period_from")).getValue()).trim();
            this.periodTo = ((String) ((InitParam) initParams.get("period_to")).getValue()).trim();
            this.reportType = ((String) ((InitParam) initParams.get("report_type")).getValue()).trim();

            log.info("periodFrom: " + periodFrom);
            log.info("periodTo: " + periodTo);
        }
        catch (ClassCastException cce)
        {
            throw new DataSourceInitializationException("Invalid class types found in InitParams. SalesCompDetailDataSource requires\n" + " \"periodType\" (String)\n" + " \"periodFrom\" (String)\n" + " \"periodTo\" (String).", cce);
        }

        // Both parameter objects receive the same store and period values; paramsDetail supplies
        // the store key that fetchNextBlock resolves to an organisational unit.
        this.paramsDetail = new FuelInventoryDetailParameters();
        this.paramsSummary = new FuelInventorySummaryParameters();

        paramsDetail.setCompanyCode(getCompanyCode());
        paramsDetail.setStoreCode(getStoreCode());
        paramsDetail.setStoreKey(getStoreKey());

        paramsDetail.setPeriodType(periodType);
        paramsDetail.setPeriodFrom(periodFrom);
        paramsDetail.setPeriodTo(periodTo);

        paramsSummary.setCompanyCode(getCompanyCode());
        paramsSummary.setStoreCode(getStoreCode());
        paramsSummary.setStoreKey(getStoreKey());

        paramsSummary.setPeriodType(periodType);
        paramsSummary.setPeriodFrom(periodFrom);
        paramsSummary.setPeriodTo(periodTo);

        try
        {
            // Convert the period parameters to dates; open bounds become null
            if (periodFrom.equalsIgnoreCase("00000000"))
            {
                periodFromDate = null;
            }
            else
            {
                periodFromDate = inputDateFormat.parse(periodFrom + "000000");
            }
            if (periodTo.equalsIgnoreCase("99999999"))
            {
                periodToDate = null;
            }
            else
            {
                periodToDate = inputDateFormat.parse(periodTo + "235959");
            }
        }
        catch (ParseException e)
        {
            // A parse failure is only logged: a date not yet assigned stays null, so that bound,
            // and also the end bound if the start failed, is left open in the query.
            log.error("FuelInventoryDetailDetailDataSource.inputDateFormat.parse", e);
        }

        try
        {
            // The created manager is not kept; this call only checks that one can be obtained, and
            // any failure aborts initialization. fetchNextBlock creates its own.
            StockPositionManagerHome.create();
        }
        catch (RemoteException ex2)
        {
            throw new DataSourceInitializationException("Error obtaing IFuelInventoryDetail business entity", ex2);
        }
        catch (BOException ex2)
        {
            throw new DataSourceInitializationException("Error obtaing IFuelInventoryDetail business entity", ex2);
        }

        // Both week numbers must exist, otherwise the source refuses to initialize.
        if (getLastWeekNumber() == null)
        {
            throw new DataSourceInitializationException("Calendar not set up");
        }
        if (getThisWeekNumber() == null)
        {
            throw new DataSourceInitializationException("Calendar not set up");
        }
    }

    public void execute() throws DataSourceEvaluationException
    {
        fetchNextBlock();
    }

    public void fetchNextBlock() throws DataSourceEvaluationException
    {
        // Cleared first so that an exception below leaves hasNext returning false.
        dataIterator = null;
        Collection dataList = null;
        dataList = new ArrayList();
        RecordBlock block = null;

        try
        {
            // Any other report type leaves block null, so no rows are produced.
            if (reportType.equals("DETAIL"))
            {
                // Get the organisational unit for the store
                IOrganisationalUnitBE store = OrganisationalUnitServiceHome.create().fetchOrgUnitBE(paramsDetail.getStoreKey());
                Map criteriaMap = new Hashtable();
                // Hashtable rejects null values, so each date is only added when its bound is
                // not open.
                if (periodFromDate != null)
                {
                    criteriaMap.put("fromDate", periodFromDate);
                }
                if (periodToDate != null)
                {
                    criteriaMap.put("toDate", periodToDate);
                }
                // fetch positions by location type and status
                criteriaMap.put("type", new Integer(78401));
                criteriaMap.put("status", new Integer(78502));

                // The grouping below joins only consecutive records, so positions of one product
                // and location must be adjacent in the order this query returns them.
                block = StockPositionManagerHome.create().fetchBySelectedCriteria(criteriaMap, store);

                // Earlier positions of the same product and location are kept with zeroed quantities
                Collection collection = new Vector();
                IStockPosition previous = null;
                IStockPosition current = null;
                IStockPosition lastAdded = null;
                Iterator it = block.getRecords().iterator();
                while (it.hasNext())
                {
                    current = (IStockPosition) it.next();
                    if (previous == null)
                    {
                        previous = current;
                    }
                    else
                    {
                        // Worked case: records A and B for product P at location L, with A dated
                        // before B, then C for another product. A is zeroed and added, B is added
                        // when C starts a new group, and C is added after the loop. When the kept
                        // position is not older than the current one, the current record is
                        // dropped.
                        if (previous.getProductId().equals(current.getProductId()) && previous.getLocationId().equals(current.getLocationId()))
                        { // same product, same place
                            if (previous.getDate().compareTo(current.getDate()) < 0)
                            {// earlier position in the group of (location, product)
                                // This changes the fetched position object itself, so getNext
                                // later reports zero closing book and physical stock for it.
                                previous.setQuantity(new BigDecimal("0"));
                                previous.setQuantityReported(new BigDecimal("0"));
                                collection.add(previous);
                                previous = current;
                            }
                        }
                        else
                        {
                            if (previous != null)
                            {
                                collection.add(previous);
                                lastAdded = current;
                                previous = current;
                            }
                        }
                    }
                }
                // The kept position of the last group is not added in the loop
                if (previous != null)
                {
                    collection.add(previous);
                }

                // The reduced collection replaces the records, while start, sizes and total are
                // copied from the fetched block, so the total can exceed the number of rows.
                block = new RecordBlock(collection, block.getStart(), block.getBlockSize(), block.getNextBlockSize(), block.getTotalSize());
            }
        }
        catch (BOException e)
        {
            log.error(e);
            throw new DataSourceEvaluationException("Caught BOException", e);
        }
        catch (RemoteException e)
        {
            log.error(e);
            throw new DataSourceEvaluationException("Caught RemoteException", e);
        }

        // A null block means no query ran; dataList becomes null so the check below leaves
        // dataIterator null.
        if (block == null)
        {
            dataList = null;
        }

        if (block != null)
        {
            dataList.addAll(block.getRecords());
        }

        if (dataList != null && dataList.size() > 0)
        {
            dataIterator = dataList.iterator();
            if (dataList.size() == BLOCK_SIZE)
            {
                fetchNextBlock = true;
                nextBlockIndex--;
            }
            else
            {
                fetchNextBlock = false;
            }
        }
        else
        {
            fetchNextBlock = false;
        }
    }

    /**
     * Returns true while rows remain. When the block is used up and the flag is set, it fetches
     * again and tests the new iterator, treating a fetch failure as end of data. Once it returns
     * false, dataIterator is null, so later calls return false without querying.
     */
    public boolean hasNext()
    {
        if (dataIterator == null)
        {
            return false;
        }

        boolean hasNext = dataIterator.hasNext();
        if (!hasNext && fetchNextBlock)
        {
            try
            {
                fetchNextBlock();
            }
            catch (DataSourceEvaluationException ex)
            {
                log.error("Error in hasNext()", ex);
                hasNext = false;
                dataIterator = null;
                return hasNext;
            }
            hasNext = dataIterator != null && dataIterator.hasNext();
        }

        if (!hasNext)
        {
            dataIterator = null;
        }

        return hasNext;
    }

    /**
     * Call only after hasNext returned true. The row values live in instance fields, so a field
     * not reassigned keeps the previous row's value; unomCode is set to a blank when a product
     * has no preferred unit of measure.
     */
    public Hashtable getNext() throws DataSourceEvaluationException
    {

        SimpleDateFormat outputDateFormat = new SimpleDateFormat("dd/MM/yyyy");

        Hashtable row = new Hashtable();

        IStockPosition dto = (IStockPosition) dataIterator.next();

        try
        {
            ILocation location = dto.getLocation();
            locnDesc = location.getDescription();
            locnRef = location.getReference();
            // Opening stock is the quantity of the position found by findPreviousPosition; with
            // none it starts at 0.00.
            IStockPosition stockPos = StockPositionManagerHome.create().findPreviousPosition(dto);
            if (stockPos != null)
            {
                openingStock = stockPos.getQuantity();
            }
            else
            {
                openingStock = new BigDecimal("0.00");
            }
            IProduct product = dto.getProduct();
            prodSku = product.getCode();
            prodName = product.getName();
            if (product != null && product.getUnitOfSalePreferred() != null && product.getUnitOfSalePreferred().getUnitOfMeasure() != null)
            {
                unomCode = product.getUnitOfSalePreferred().getUnitOfMeasure().getCode();
            }
            else
            {
                unomCode = " ";
            }

        }
        catch (BOException e)
        {
            log.error(e);
            throw new DataSourceEvaluationException("Caught BOException", e);
        }
        catch (RemoteException e)
        {
            log.error(e);
            throw new DataSourceEvaluationException("Caught RemoteException", e);
        }

        // getMovements must run before the subtraction, because it resets and fills the four
        // totals for this position. Example: sales movements of 500 and returns of 20 leave sales
        // at 480.
        getMovements(dto); // to retrieve deliveries, adjustments, sales and returns
        sales = sales.subtract(returns);

        reconciledDate = outputDateFormat.format(dto.getDate()).toString();
        closingBookStock = dto.getQuantity();
        // A missing reported quantity counts as zero physical stock, so difference then equals
        // minus the book stock.
        if (dto.getQuantityReported() != null)
        {
            closingPhysicalStock = dto.getQuantityReported();
        }
        else
        {
            closingPhysicalStock = new BigDecimal("0");
        }
        // Worked case: physical 995.00 against book 1000.00 gives -5.00. Times 100 that is
        // -500.00, and divided by sales of 480 with rounding mode 2 (ceiling), kept at the
        // dividend's scale of 2, it gives -1.04.
        difference = closingPhysicalStock.subtract(closingBookStock);
        // Zero sales would make divide throw ArithmeticException, so the percentage is set to 0
        // instead.
        if (sales.compareTo(new BigDecimal("0")) != 0)
        {
            diffPercSales = difference.multiply(new BigDecimal("100")).divide(sales, 2);
        }
        else
        {
            diffPercSales = new BigDecimal("0");
        }
        if (!prodSku.equals(sumProdSku))
        {
            sumProdSku = prodSku;
            sumOpeningStock = openingStock;
            sumClosingBookStock = closingBookStock;
            sumClosingPhysicalStock = closingPhysicalStock;
        }

        row.put("ReconciledDate", reconciledDate);
        // A missing description is replaced by a blank because the row table cannot hold null; the
        // values put after it have no such fallback.
        if (locnDesc != null)
        {
            row.put("LocnDesc", locnDesc);
        }
        else
        {
            row.put("LocnDesc", " ");
        }
        row.put("LocnRef", locnRef);
        row.put("ProdId", prodSku);
        row.put("ProdName", prodName);
        row.put("UnomCode", unomCode);
        row.put("OpeningStock", openingStock);
        row.put("Deliveries", deliveries);
        row.put("Adjustments", adjustments);
        row.put("Sales", sales);
        row.put("ClosingBookStock", closingBookStock);
        row.put("ClosingPhysicalStock", closingPhysicalStock);
        row.put("Difference", difference);
        row.put("DiffPercSales", diffPercSales);

        // Removes the consumed position from dataList, so the block's list shrinks as rows are
        // read.
        dataIterator.remove();

        return row;

    }

    /**
     * Totals the given position's movements into the shared fields; all four start at zero on each
     * call, and movement types outside the listed ones add nothing.
     */
    public void getMovements(IStockPosition dto) throws DataSourceEvaluationException
    {
        deliveries = new BigDecimal("0");
        adjustments = new BigDecimal("0");
        sales = new BigDecimal("0");
        returns = new BigDecimal("0");

        Collection movements = null;
        movements = new ArrayList();

        try
        {
            // Replaces the empty list created above with the position's own movements.
            movements = dto.getPositionMovements();

            Iterator movementIterator = movements.iterator();

            while (movementIterator.hasNext())
            {
                IStockPositionMovement stockPosMvmt = (IStockPositionMovement) movementIterator.next();
                // movement types: 4, 5, 6 deliveries; 1 sales; 13 adjustments; 2 returns
                switch (stockPosMvmt.getStockMovementTypeConstant())
                {
                case 4:
                case 5:
                case 6:
                    deliveries = deliveries.add(stockPosMvmt.getQuantity());
                    break;
                case 1:
                    sales = sales.add(stockPosMvmt.getQuantity());
                    break;
                case 13:
                    adjustments = adjustments.add(stockPosMvmt.getQuantity());
                    break;
                case 2:
                    returns = returns.add(stockPosMvmt.getQuantity());
                }
            }
        }
        catch (PersistenceException e)
        {
            log.error(e);
            // A persistence failure is wrapped so that getNext stops with a
            // DataSourceEvaluationException.
            throw new DataSourceEvaluationException("Caught BOException", e);
        }
    }

    /**
     * Nothing to release; hasNext drops the data iterator at the end of data.
     */
    public void close()
    {
    }

    public String getPossibleKeyValues()
    {
        return null;
    }

    /**
     * No database connection is used; rows come from the stock position manager.
     */
    public void initializeDatabaseConnection(String statement, DBParamsReportDataSource dbParamsDataSource)
    {
    }

}
