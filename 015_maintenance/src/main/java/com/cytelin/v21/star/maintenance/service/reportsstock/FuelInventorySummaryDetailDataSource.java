/*
 * Supplies rows for the fuel inventory summary report from records returned by the fuel inventory
 * summary business entity. initialize reads the period, organisational unit and store
 * business-entity key, fills the parameter object and creates the entity. execute calls
 * fetchNextBlock, which asks the entity for one page of records for that unit and store. hasNext
 * and getNext then stream the page, with getNext reformatting the reconciled date and deriving net
 * sales, stock difference and its percentage of sales. The entity reference is dropped at end of
 * data, so a new run needs initialize again.
 */
package com.cytelin.v21.star.maintenance.service.reportsstock;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.reporting.reportobjects.InitParam;
import com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource;
import com.cytelin.v21.star.domain.organisationalunit.OrganisationalUnitManagerHome;
import com.cytelin.v21.star.domain.reports.FuelInventorySummaryHome;
import com.cytelin.v21.star.domain.reports.FuelInventorySummaryParameters;
import com.cytelin.v21.star.domain.reports.IFuelInventorySummary;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.v21reports.BaseDataSource;
import com.cytelin.v21.star.persistence.reports.FuelInventorySummaryDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;

/*****
 * DataSource for Fuel Inventory Summary Report
 */

public class FuelInventorySummaryDetailDataSource extends BaseDataSource
{
    /**
     * Passed to fetchFuelSummaryInfo as the page size; a list size never equals -1, so no further
     * page is requested.
     */
    private static final int BLOCK_SIZE = -1;
    protected Log log = LogFactory.getLog(this.getClass());

    /**
     * Page index given to the query, and a flag telling hasNext to fetch another page;
     * nextBlockIndex changes only when a full page arrives.
     */
    private int nextBlockIndex = 1;
    private boolean fetchNextBlock = false;

    private String periodType;
    private String periodFrom;
    private String periodTo;
    /**
     * org_unit is trimmed and wrapped as a primary key for the query; be is used untrimmed as the
     * key of the store business entity.
     */
    String org_unit;
    private String reconciledDate;
    /**
     * Values derived per row in getNext and overwritten on each call.
     */
    BigDecimal difference;
    BigDecimal diffPercSales;
    BigDecimal closingBookStock;
    BigDecimal closingPhysicalStock;
    BigDecimal sales;
    String be;

    private FuelInventorySummaryParameters params;
    private IFuelInventorySummary fuelInventorySummary;

    private Iterator dataIterator;

    public void initialize(Element dataSourceElement, Hashtable initParams, Properties dataSourceProperties) throws DataSourceInitializationException
    {
        int statusCode = 2608;
        super.initialize(dataSourceElement, initParams, dataSourceProperties);

        // parse init parameters
        try
        {
            this.periodType = ((String) ((InitParam) initParams.get("period_type")).getValue()).trim();
            this.periodFrom = ((String) ((InitParam) initParams.get("period_from")).getValue()).trim();
            this.periodTo = ((String) ((InitParam) initParams.get("period_to")).getValue()).trim();
            this.org_unit = ((String) ((InitParam) initParams.get("org_unit")).getValue()).trim();
            // A missing parameter leaves get returning null and raises NullPointerException here,
            // which the ClassCastException handler does not catch.
            this.be = (String) ((InitParam) initParams.get("storebe")).getValue();
        }
        catch (ClassCastException cce)
        {
            throw new DataSourceInitializationException("Invalid class types found in InitParams. SalesCompDetailDataSource requires\n" + " \"periodType\" (String)\n" + " \"periodFrom\" (String)\n" + " \"periodTo\" (String).", cce);
        }

        this.params = new FuelInventorySummaryParameters();

        params.setCompanyCode(getCompanyCode());
        params.setStoreCode(getStoreCode());
        params.setStoreKey(getStoreKey());
        
        params.setPeriodType(periodType);
        params.setPeriodFrom(periodFrom);
        params.setPeriodTo(periodTo);

        try
        {
            // The entity is kept for fetchNextBlock; hasNext sets it to null once rows run out.
            fuelInventorySummary = FuelInventorySummaryHome.create();
        }
        catch (RemoteException ex2)
        {
            throw new DataSourceInitializationException("Error obtaing IFuelInventorySummary business entity", ex2);
        }
        catch (BOException ex2)
        {
            throw new DataSourceInitializationException("Error obtaing IFuelInventorySummary business entity", ex2);
        }

        // Both week numbers must be present or the source refuses to initialize.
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
        dataIterator = null;
        Collection dataList = null;
        dataList = new ArrayList();
        RecordBlock block = null;

        try
        {
            // Type 78401 and status 78502 are the same values the detail source uses to select
            // positions; the store entity is looked up again for each page.
            block = fuelInventorySummary.fetchFuelSummaryInfo(params, new SimplePrimaryKey(org_unit),OrganisationalUnitManagerHome.create().fetchOrgUnitBE(new SimplePrimaryKey(be)), 78401, 78502, nextBlockIndex, BLOCK_SIZE, new SimpleDateFormat("dd/MM/yyyy HH:mm"));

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


        // A null block sets dataList to null, so dataIterator stays null and hasNext reports no
        // rows.
        if (block != null)
        {
            dataList.addAll(block.getRecords());
        }
        else
        {
            dataList = null;
        }

        if (dataList != null && dataList.size() > 0)
        {
            dataIterator = dataList.iterator();
            if (dataList.size() == BLOCK_SIZE)
            {
                fetchNextBlock = true;
                nextBlockIndex = nextBlockIndex - 1;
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
                fuelInventorySummary = null;
                dataIterator = null;
                return hasNext;
            }
            hasNext = dataIterator != null && dataIterator.hasNext();
        }

        // At end of data both the iterator and the entity are cleared, so repeated calls return
        // false without querying, and execute needs initialize to run again first.
        if (!hasNext)
        {
            fuelInventorySummary = null;
            dataIterator = null;
        }
        
        return hasNext;
    }

    public Hashtable getNext() throws DataSourceEvaluationException
    {
        Hashtable row = new Hashtable();
        FuelInventorySummaryDTO dto = (FuelInventorySummaryDTO) dataIterator.next();
        
        // The stored text is cut at fixed positions: characters 0-1, 3-4, 6-9, 11-12 and 14-15 are
        // rejoined with slashes, a space and a colon, and text shorter than 16 characters throws
        // StringIndexOutOfBoundsException. Without a date the key is left out of the row.
        if(dto.getReconciledDate() !=null)
        {
        	reconciledDate = dto.getReconciledDate().substring(0,2) + "/" + dto.getReconciledDate().substring(3,5) + "/" + dto.getReconciledDate().substring(6,10) + " " +	dto.getReconciledDate().substring(11,13) + ":" + dto.getReconciledDate().substring(14,16);
        	row.put("ReconciledDate", reconciledDate);
        }
        
        row.put("ProdId", dto.getPrimaryKey());
        row.put("ProdName", dto.getProdName());
        row.put("UnomCode", dto.getUnomCode());
        // Null columns are left out of the row because Hashtable refuses null values.
        if(dto.getOpeningStock() != null) {row.put("OpeningStock", dto.getOpeningStock());}
        if(dto.getDeliveries() != null) {row.put("Deliveries", dto.getDeliveries());}
		if(dto.getAdjustments() != null) {row.put("Adjustments", dto.getAdjustments());}
		// Both sales and returns must be non-null here; for example, sales of 500 minus returns of
		// 20 gives 480.
		sales = dto.getSales().subtract(dto.getReturns());
        row.put("Sales", sales);
        
        if(dto.getClosingBookStock() != null)
        {
        	row.put("ClosingBookStock", dto.getClosingBookStock());
        	closingBookStock = dto.getClosingBookStock();
        }
        else
        {
        	// A missing closing stock counts as zero for the difference but is not put in the row.
        	closingBookStock = new BigDecimal("0");
        }
        
        if(dto.getClosingPhysicalStock() != null)
        {
        	row.put("ClosingPhysicalStock", dto.getClosingPhysicalStock());
        	closingPhysicalStock = dto.getClosingPhysicalStock();
        }
        else
        {
        	closingPhysicalStock = new BigDecimal("0");
        }
        
        // Example: physical 995.00 minus book 1000.00 is -5.00, and -500.00 divided by sales of
        // 480 with ceiling rounding (mode 2) at scale 2 gives -1.04. Zero sales would throw
        // ArithmeticException, so the percentage is set to 0 instead.
        difference = closingPhysicalStock.subtract(closingBookStock);
        int comp = sales.compareTo(new BigDecimal("0"));
        if(comp != 0) 
        {
        	diffPercSales = difference.multiply(new BigDecimal("100")).divide(sales, 2);
        } 
        else 
        {
        	diffPercSales = new BigDecimal("0");
        }
        
        row.put("Difference", difference);
        row.put("DiffPercSales", diffPercSales);
        
        // Drops the consumed record from the page list.
        dataIterator.remove();
        
        return row;
        
    }
    

    public void close()
    {
    }

	public String getPossibleKeyValues() {
		return null;
	}

	public void initializeDatabaseConnection(String selectStatement,
			DBParamsReportDataSource datasource) {
	}

}
