/*
 * Builds report rows of sales per product group for a store and a period. initialize reads the
 * period strings and an optional product group level, and resolves that level to a product group
 * type key through the company's product group structure. execute runs the
 * "runDailySalesProductGroupSales" report in a single call. Each getNext then runs further report
 * queries: the group's discounts, which are added to its sales value, and the tax total for the
 * store and period. On the first row only, it also sums account payments. When no data is present,
 * hasNext offers one extra row, which getNext fills with zeros.
 */
package com.cytelin.v21.star.maintenance.service.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.reporting.reportobjects.InitParam;
import com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource;
import com.cytelin.v21.star.domain.reports.DailySalesProductGroupSalesHome;
import com.cytelin.v21.star.domain.reports.DailySalesProductGroupSalesParameters;
import com.cytelin.v21.star.domain.reports.DailySalesTotalDiscountHome;
import com.cytelin.v21.star.domain.reports.IDailySalesProductGroupSales;
import com.cytelin.v21.star.domain.reports.IDailySalesTotalDiscount;
import com.cytelin.v21.star.domain.reports.ReportingManagerHome;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.dwcustaccount.DwCustAccountServiceHome;
import com.cytelin.v21.star.maintenance.service.product.IProductGroupStructureService;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupStructureServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupTypeServiceHome;
import com.cytelin.v21.star.maintenance.service.v21reports.BaseDataSource;
import com.cytelin.v21.star.persistence.dwcustaccount.DwCustAccountDTO;
import com.cytelin.v21.star.persistence.product.ProductGroupStructureDTO;
import com.cytelin.v21.star.persistence.product.ProductGroupTypeDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;

public class DailySalesProductGroupSalesDetailDataSource extends BaseDataSource
{
  /**
   * Passed as the block size to the product group structure search.
   */
  private static final int BLOCK_SIZE = -1;

  /**
   * Shared static SimpleDateFormat, which is not thread-safe, so every parse is done inside a
   * synchronized block on it; the input is expected as day/month/year.
   */
  private static final DateFormat DATE_FORMATTER = new SimpleDateFormat("dd/MM/yyyy");

  protected Log log = LogFactory.getLog(getClass());

  private int nextBlockIndex = 1;
  private boolean fetchNextBlock = false;
  /**
   * Set before the first account payment lookup, so only the first real row carries
   * AccountPayment, even if that lookup fails.
   */
  private boolean retrievedAccountsPayment = false;

  private String period_from;
  private String period_to;
  /**
   * Copies of the period strings, set in fetchNextBlock and reused by the per-row queries in
   * getNext, so getNext relies on execute having run.
   */
  private String dateFrom;
  private String dateTo;
  private String productGroupType;
  /**
   * Resolved in initialize from productGroupType; both stay null when no product_group_type param
   * is given.
   */
  private PrimaryKey productGroupTypeId;

  private DailySalesProductGroupSalesParameters params;

  public static final String DECIMALFORMAT = "0.00";

  private IDailySalesProductGroupSales dailySalesProductGroupSales;
  private IDailySalesTotalDiscount dailySalesTotalDiscount;
  private Iterator dailySalesProductGroupSalesIterator;
  /**
   * Marks that the single placeholder row has already been offered by hasNext.
   */
  private boolean noRecords = false;
  
  public void initialize(Element dataSourceElement, Hashtable initParams, Properties dataSourceProperties) throws DataSourceInitializationException
  {
    super.initialize(dataSourceElement, initParams, dataSourceProperties);

    try
    {
        if ((InitParam) initParams.get("period_from") != null)
            period_from = ((String) ((InitParam) initParams.get("period_from")).getValue()).trim();

        if ((InitParam) initParams.get("period_to") != null)
            period_to = ((String) ((InitParam) initParams.get("period_to")).getValue()).trim();

        if ((InitParam) initParams.get("product_group_type") != null) {
        	productGroupType = ((String) ((InitParam) initParams.get("product_group_type")).getValue()).trim();

        	IProductGroupStructureService structureService = ProductGroupStructureServiceHome.create();
        	List<ProductGroupStructureDTO> lstProdStructure = null;
        	
        	// Structures are searched with the same constant 1 that the fallback fetchByConstant
        	// uses.
        	RecordBlock rb = structureService.searchByConstant(1, 1, BLOCK_SIZE);
        	ProductGroupStructureDTO prodStructure = null;
    		if(rb != null) {    	    	
    			lstProdStructure = new ArrayList<ProductGroupStructureDTO>(rb.getRecords());
    			// use the structure belonging to the current company
    			for(Iterator structureIterator = lstProdStructure.iterator(); structureIterator.hasNext();){
    				ProductGroupStructureDTO prodStruct = (ProductGroupStructureDTO)structureIterator.next();
         		    // The first structure whose org unit matches the company key by string
         		    // representation wins. If none matches, prodStructure stays null, the next
         		    // call fails, and the generic catch turns that into an initialization error.
         		    if(prodStruct.getOrgUnit().getStringRepresentation().equals( getCompanyKey().getStringRepresentation())) {
        		    	prodStructure = prodStruct;
        		    	break;
        		    }
    			}
    		} else {
    			prodStructure = structureService.fetchByConstant(1);
    		}
    		// A non-numeric level makes Integer.valueOf throw, which is also wrapped by the
    		// generic catch.
    		ProductGroupTypeDTO dto = ProductGroupTypeServiceHome.create().findByStructureAndLevel(prodStructure.getPrimaryKey(), Integer.valueOf(productGroupType));
    		productGroupTypeId = dto.getPrimaryKey();
        }


    }
    catch (ClassCastException cce)
    {
        throw new DataSourceInitializationException ("Invalid class types found in InitParams. DailySalesProductGroupSalesDetailDataSource requires\n" +
            " \"orgu_code\" (String)\n" +
            " \"period_from\" (String)\n" +
            " \"period_to\" (String).", cce);
    } catch (Exception e) {
        // Wraps any other failure, including service creation and lookup errors.
        throw new DataSourceInitializationException ("Failed to initialize datasource. DailySalesProductGroupSalesDetailDataSource", e);
	}

    // This field is separate from the local HashMaps named params in fetchNextBlock and getNext,
    // which shadow it.
    params = new DailySalesProductGroupSalesParameters();

    params.setCompanyCode(getCompanyCode());
    params.setCompanyKey(getCompanyKey());
    params.setStoreCode(getStoreCode());
    params.setStoreKey(getStoreKey());

    try
    {
      dailySalesProductGroupSales = DailySalesProductGroupSalesHome.create();
      dailySalesTotalDiscount = DailySalesTotalDiscountHome.create();
    }
    catch (RemoteException ex)
    {
      throw new DataSourceInitializationException("Error obtaing IDailySalesProductGroupSales business entity", ex);
    }
    catch (BOException ex)
    {
      throw new DataSourceInitializationException("Error obtaing IDailySalesProductGroupSales business entity", ex);
    }
  }

  public void execute() throws DataSourceEvaluationException
  {
    //call relevant EJB to retrieve the values
    // this should fill the iterator so hasnext() and getnext() return values.
    // this is called to get next result or next block of results if block system is in use.
    fetchNextBlock();
  }

  /**
   * Fetches the whole result at once; both branches below set fetchNextBlock to false, so hasNext
   * never fetches again.
   */
  public void fetchNextBlock() throws DataSourceEvaluationException
  {
    dailySalesProductGroupSalesIterator = null;

    Collection dailySalesProductGroupSalesList = null;

    dateFrom = period_from;
    dateTo = period_to;

    try
    {
    	HashMap params = new HashMap();
        params.put("dateFrom", dateFrom);
        params.put("dateTo", dateTo);
        params.put("storeCode", getStoreCode());
        params.put("companyCode", getCompanyCode());
        params.put("departmentLevelNumber", productGroupTypeId);
        // The warehouse level is derived from the raw level string by ReportsHelper, while
        // departmentLevelNumber carries the resolved type key.
        params.put("dwProdGroupLevel", ReportsHelper.getDWProductGroupLevel(productGroupType));
        dailySalesProductGroupSalesList = ReportingManagerHome.create().runReport(params , "runDailySalesProductGroupSales");
        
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

    // A null or empty result leaves the iterator null, which sends hasNext down the placeholder
    // path.
    if (( dailySalesProductGroupSalesList != null ) && (dailySalesProductGroupSalesList.size() > 0))
    {
      dailySalesProductGroupSalesIterator = dailySalesProductGroupSalesList.iterator();

        fetchNextBlock = false;
    }
    else
      fetchNextBlock = false;
  }

  /**
   * Returns true while result rows remain; on exhaustion it releases the entity and the iterator.
   */
  public boolean hasNext()
  {
    // with no records, report a single empty row once so the report still prints
    if(dailySalesProductGroupSalesIterator == null && !noRecords){
    	noRecords = true;
    	return true;
    } else if(dailySalesProductGroupSalesIterator == null)
      return false;
    // Reached only with a live iterator.
    boolean hasNext = dailySalesProductGroupSalesIterator.hasNext();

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
        dailySalesProductGroupSales = null;
        dailySalesProductGroupSalesIterator = null;
        return hasNext;
      }
      hasNext = (dailySalesProductGroupSalesIterator != null) && (dailySalesProductGroupSalesIterator.hasNext());
    }

    if (!hasNext)
    {
      // Releasing these makes the next call find a null iterator.
      dailySalesProductGroupSales = null;
      dailySalesProductGroupSalesIterator = null;
    }

    return hasNext;
  }

  /**
   * Each real row triggers one discount query and one tax query, and the first row also triggers
   * an account payment query.
   */
  public Hashtable getNext()throws DataSourceEvaluationException
  {
    Hashtable row = new Hashtable();
    NumberFormat fmt = new DecimalFormat(DECIMALFORMAT);

    // Placeholder row: it holds BigDecimal zeros for AccountPayment, Sales and Quantity, and has
    // no ProductGroup or TaxValue keys.
    if(dailySalesProductGroupSalesIterator == null) {
    	row.put("AccountPayment", new BigDecimal(0));
    	row.put("Sales", new BigDecimal(0));
    	row.put("Quantity", new BigDecimal(0));
    	return row;
    }
    HashMap dto = (HashMap)dailySalesProductGroupSalesIterator.next();
    BigDecimal totalDiscounts = new BigDecimal("0");
    
    try {
    	String productGroupCode = (String)dto.get("DEPT_CODE");
    	HashMap params = new HashMap();
        params.put("dateFrom", this.dateFrom);
        params.put("dateTo", this.dateTo);
        params.put("storeCode", getStoreCode());
        params.put("companyCode", getCompanyCode());
        params.put("productGroupCode", productGroupCode);
        params.put("dwProdGroupLevel", ReportsHelper.getDWProductGroupLevel(productGroupType));
    	// Discount rows for this group's DEPT_CODE are summed, and null DISCOUNT_VALUE entries are
    	// skipped.
    	Collection discounts = ReportingManagerHome.create().runReport(params , "fetchSalesDiscounts");
    	if (discounts != null) {
	    	Iterator iterator = discounts.iterator();
	    	while (iterator.hasNext()) {
	    		HashMap discountRow = (HashMap) iterator.next();
	    		BigDecimal discountValue = (BigDecimal)discountRow.get("DISCOUNT_VALUE");
	    		if (discountValue != null)
	    			totalDiscounts = totalDiscounts.add(discountValue);
	    	}
	    }
	} catch (BOException e) {
		log.error(e);
		throw new DataSourceEvaluationException("Caught BOException", e);
	} catch (RemoteException e) {
		log.error(e);
		throw new DataSourceEvaluationException("Caught RemoteException", e);
	}
    
    if (dto.get("DEPT_NAME") != null)
      row.put("ProductGroup", ((String)dto.get("DEPT_CODE")+ " - "+ (String)dto.get("DEPT_NAME")));
    
    if (dto.get("QTY") != null)
      row.put("Quantity", dto.get("QTY"));

    if (dto.get("VALUE") != null)
  	  row.put("Sales", fmt.format(new BigDecimal(String.valueOf(dto.get("VALUE"))).add(totalDiscounts)));

    if (!retrievedAccountsPayment) {
        retrievedAccountsPayment = true;
        try {
        	// These local Dates shadow the String fields; the tax query further down still uses
        	// the String fields through this.
        	Date dateFrom = null;
        	Date dateTo = null;

        	BigDecimal accountPayments = new BigDecimal("0");

        	try {
        		synchronized (DATE_FORMATTER) {
        			// An unparseable period is logged and replaced by the current time.
        			dateFrom = DATE_FORMATTER.parse(period_from);
        		}
        	} catch (ParseException e) {
        		log.error(e);
        		dateFrom = Dates.now();
        	}

        	try {
        		synchronized (DATE_FORMATTER) {
        			dateTo = DATE_FORMATTER.parse(period_to);
        		}
        	} catch (ParseException e) {
        		log.error(e);
        		dateTo = Dates.now();
        	}

        	// Widens the range to whole days, from 00:00:00 of the first day to 23:59:59 of the
        	// last.
        	dateTo = setEndOfDay(dateTo);
        	dateFrom = setStartOfDay(dateFrom);

        	RecordBlock records;
		    
        	records = DwCustAccountServiceHome.create().fetchByLineNumberAndDates(dateFrom, dateTo, 76002, 1, -1); // account payment line type
		    	
        	Iterator it = records.getRecords().iterator();
       	
        	// Null values are skipped; a BOException or RemoteException is only logged and leaves
        	// the row without AccountPayment.
        	while (it.hasNext()) {
        		DwCustAccountDTO customerAccount = (DwCustAccountDTO) it.next();
		    		
        		if (customerAccount.getValue() != null) {
        			accountPayments = accountPayments.add(customerAccount.getValue());
        		}
        	}

        	row.put("AccountPayment", accountPayments);

        } catch (BOException e) {
	    	log.error(e);
	    } catch (RemoteException e) {
	    	log.error(e);
	    }
    }
    
    try {
    	BigDecimal totalTax = new BigDecimal("0");
    	String productGroupCode = (String)dto.get("DEPT_CODE");
    	// These parameters do not name the group, so every row receives the same tax total for the
    	// store and period.
    	HashMap params = new HashMap();
        params.put("dateFrom", this.dateFrom);
        params.put("dateTo", this.dateTo);
        params.put("storeCode", getStoreCode());
    	Collection taxes = ReportingManagerHome.create().runReport(params , "fetchDailySalesTax");
    	if (taxes != null) {
	    	Iterator iterator = taxes.iterator();
	    	while (iterator.hasNext()) {
	    		HashMap taxRow = (HashMap) iterator.next();
	    		BigDecimal taxValue = (BigDecimal)taxRow.get("TAX_VALUE");
	    		if (taxValue != null)
	    			totalTax = totalTax.add(taxValue);
	    	}
	    }
    	// Stored as an unformatted BigDecimal.
    	row.put("TaxValue", totalTax);
	} catch (BOException e) {
		log.error(e);
		throw new DataSourceEvaluationException("Caught BOException", e);
	} catch (RemoteException e) {
		log.error(e);
		throw new DataSourceEvaluationException("Caught RemoteException", e);
	}
    // Drops the consumed row from the fetched collection.
    dailySalesProductGroupSalesIterator.remove();
    
    return row;
  }
  
  /**
   * Sets the time to 23:59:59 in the default time zone, leaving the milliseconds as they were in
   * the input.
   */
  private Date setEndOfDay(Date endDate) {	  
	  GregorianCalendar endCal = (GregorianCalendar) Calendar.getInstance();
	  endCal.setTime(endDate);
	  endCal.set(Calendar.HOUR_OF_DAY, 23);
	  endCal.set(Calendar.MINUTE, 59);
	  endCal.set(Calendar.SECOND, 59);
	  return endCal.getTime();
  }

  /**
   * Sets the time to 00:00:00 in the default time zone, leaving the milliseconds as they were in
   * the input.
   */
  private Date setStartOfDay(Date startDate) {
	  GregorianCalendar startCal = (GregorianCalendar) Calendar.getInstance();
	  startCal.setTime(startDate);
	  startCal.set(Calendar.HOUR_OF_DAY, 0);
	  startCal.set(Calendar.MINUTE, 0);
	  startCal.set(Calendar.SECOND, 0);
	  return startCal.getTime();
  }
  
  public void close()
  {
  }

  public void initializeDatabaseConnection(String statement, DBParamsReportDataSource dbParamsDataSource)
  {
  }

  /**
   * No key values are offered for this data source.
   */
  public String getPossibleKeyValues()
  {
    return null;
  }
}
