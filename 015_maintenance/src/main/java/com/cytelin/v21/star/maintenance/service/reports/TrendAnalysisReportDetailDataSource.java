package com.cytelin.v21.star.maintenance.service.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.reporting.reportobjects.InitParam;
import com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource;
import com.cytelin.v21.star.domain.product.ProductGroupManagerHome;
import com.cytelin.v21.star.domain.reports.ITrendAnalysisReport;
import com.cytelin.v21.star.domain.reports.ReportingManagerHome;
import com.cytelin.v21.star.domain.reports.TrendAnalysisReportHome;
import com.cytelin.v21.star.domain.reports.TrendAnalysisReportParameters;
import com.cytelin.v21.star.maintenance.service.v21reports.BaseDataSource;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;

/**
 * TrendAnalysisReportDetailDataSource is the report data source class for the
 * trend analysis detail report.
 */
public class TrendAnalysisReportDetailDataSource extends BaseDataSource {

    /**
     * Number of records to fetch when running the query.
     */
    private static final int BLOCK_SIZE = -1;

    /**
     * Output debugging statements via the Log.
     */
    protected Log log = LogFactory.getLog(this.getClass());

    private int nextBlockIndex = 1;

    private boolean fetchNextBlock = false;

    private String orguCode;

    private String period_from;

    private String period_to;

    private String productCodeFrom;

    private String productCodeTo;

    private String productGroupCodeFrom;

    private String productGroupCodeTo;

    private String supplierCodeFrom;

    private String supplierCodeTo;

    private String periodType;

    private String periodDates;

    private String reportType12;

    private String dateTo;

    private String dateFrom;
    
    private int headingDate;
    private int x;

    private TrendAnalysisReportParameters params;

    private ITrendAnalysisReport trendAnalysisReport;

    /**
     * Iterator to walk through the TrendAnalysisReport records.
     */
    private Iterator trendAnalysisReportIterator;

    /**
     * Initialize the TrendAnalysisReport data source.
     * 
     * Immediately after this initialize stage will be a call to the execute()
     * method.
     * 
     * @param dataSourceElement
     *            (see DTD)
     * @param initParams
     *            report parameters
     * @param dataSourceProperties
     *            (see DTD)
     * 
     * @throws DataSourceInitializationException
     *             if initialization is failed
     */
    @SuppressWarnings("unchecked")
    public void initialize(Element dataSourceElement, Hashtable initParams, Properties dataSourceProperties)
	    throws DataSourceInitializationException {
	super.initialize(dataSourceElement, initParams, dataSourceProperties);

	try {
	    // An absent parameter leaves its field null. A value that is not a String throws
	    // ClassCastException, which is rewrapped below.
	    if ((InitParam) initParams.get("orgu_code") != null) {
		this.orguCode = ((String) ((InitParam) initParams.get("orgu_code")).getValue()).trim();
	    }
	    if ((InitParam) initParams.get("period_from") != null) {
		this.period_from = ((String) ((InitParam) initParams.get("period_from")).getValue()).trim();
	    }
	    if ((InitParam) initParams.get("period_to") != null) {
		this.period_to = ((String) ((InitParam) initParams.get("period_to")).getValue()).trim();
	    }
	    if ((InitParam) initParams.get("product_code_from") != null) {
		this.productCodeFrom = ((String) ((InitParam) initParams.get("product_code_from")).getValue()).trim();

	    }
	    if ((InitParam) initParams.get("product_code_to") != null) {
		this.productCodeTo = ((String) ((InitParam) initParams.get("product_code_to")).getValue()).trim();

	    }
	    if ((InitParam) initParams.get("product_group_code_from") != null) {
		this.productGroupCodeFrom = ((String) ((InitParam) initParams.get("product_group_code_from")).getValue())
			.trim();
	    }
	    if ((InitParam) initParams.get("product_group_code_to") != null) {
		this.productGroupCodeTo = ((String) ((InitParam) initParams.get("product_group_code_to")).getValue())
			.trim();
	    }
	    if ((InitParam) initParams.get("supplier_code_from") != null) {
		this.supplierCodeFrom = ((String) ((InitParam) initParams.get("supplier_code_from")).getValue()).trim();
	    }
	    if ((InitParam) initParams.get("supplier_code_to") != null) {
		this.supplierCodeTo = ((String) ((InitParam) initParams.get("supplier_code_to")).getValue()).trim();
	    }
	    if ((InitParam) initParams.get("period_type") != null) {
		this.periodType = ((String) ((InitParam) initParams.get("period_type")).getValue()).trim();
	    }
	    if ((InitParam) initParams.get("period_dates") != null) {
		this.periodDates = ((String) ((InitParam) initParams.get("period_dates")).getValue()).trim();
	    }
	    if ((InitParam) initParams.get("report_type_12") != null) {
		this.reportType12 = ((String) ((InitParam) initParams.get("report_type_12")).getValue()).trim();
	    }

	} catch (ClassCastException cce) {

	    throw new DataSourceInitializationException(
		    "Invalid class types found in InitParams. "
			    + "TrendAnalysisReportDetailDataSource requires\n"
			    + " \"orgu_code\" (String)\n"
			    + " \"period_from\" (String)\n"
			    + " \"period_to\" (String).", cce);
	}

	// Company and store codes come from the base class and are the only organisational values sent
	// to the query.
	this.params = new TrendAnalysisReportParameters();
	this.params.setCompanyCode(this.getCompanyCode());
	this.params.setCompanyKey(this.getCompanyKey());
	this.params.setStoreCode(this.getStoreCode());
	this.params.setStoreKey(this.getStoreKey());

	try {
	    this.trendAnalysisReport = TrendAnalysisReportHome.create();
	} catch (java.rmi.RemoteException ex2) {
	    throw new DataSourceInitializationException("Error obtaing ITrendAnalysisReport business entity", ex2);
	} catch (com.itellium.jack.bo.BOException ex2) {
	    throw new DataSourceInitializationException("Error obtaing ITrendAnalysisReport business entity", ex2);
	}

    }

    /**
     * Execute the search query against the database.
     * 
     * This method will be called after the constructor once execute phase of
     * the report generation has begun.
     * 
     * @throws DataSourceEvaluationException
     *             When execution is failed
     */
    public void execute() throws DataSourceEvaluationException {
    fetchNextBlock();
    }

    
    /**
     * Fetch the next block of records.
     * 
     * @throws DataSourceEvaluationException
     */
    @SuppressWarnings("unchecked")
    public void fetchNextBlock() throws DataSourceEvaluationException {
    this.trendAnalysisReportIterator = null;
	Collection trendAnalysisReportList = new ArrayList();
	
	// Period bounds are passed to the query as given, with no reordering. getNext later parses
	// them as integers.
	this.dateTo = this.period_to;
	this.dateFrom = this.period_from;
	
	// These three lower bounds must be non-null here. An empty one is replaced by a single space
	// and written back, so the replacement persists across fetches. The upper bounds are passed
	// unchanged.
	if (this.productCodeFrom.equals("")) {
	    this.productCodeFrom = " ";
	}
	if (this.productGroupCodeFrom.equals("")) {
	    this.productGroupCodeFrom = " ";
	}
	if (this.supplierCodeFrom.equals("")) {
	    this.supplierCodeFrom = " ";
	}

	Collection results;
	try {
	    HashMap paramsM = new HashMap();
	    paramsM.put("companyCode", this.params.getCompanyCode());
	    paramsM.put("storeCode", this.params.getStoreCode());
	    paramsM.put("dateFrom", this.dateFrom);
	    paramsM.put("dateTo", this.dateTo);
	    paramsM.put("supplierFrom", this.supplierCodeFrom);
	    paramsM.put("supplierTo", this.supplierCodeTo);
	    paramsM.put("productFrom", this.productCodeFrom);
	    paramsM.put("productTo", this.productCodeTo);
	    paramsM.put("periodType", this.periodType);
	    
	    // The top-level product group type is looked up on every fetch and passed to the query
	    // together with the group code range.
	    int productGroupType = com.cytelin.v21.star.domain.product.ProductGroupManagerHome.create()
			.getTopLevelProductGroupTypeValue();
	    
	    
	    // run the trend analysis report query
	    results = (Collection) com.cytelin.v21.star.domain.reports.ReportingManagerHome.create()
		    .runDwReport(paramsM,"runTrendAnalysisReport", this.productGroupCodeFrom, this.productGroupCodeTo, productGroupType);
	    
	    // A null result becomes an empty list, so addAll below does not fail and the source
	    // reports no rows.
	    if (results == null) {
		results = new ArrayList();
		}
	} catch (BOException e) {
	    log.error(e);
	    throw new DataSourceEvaluationException("Caught BOException", e);
	} catch (java.rmi.RemoteException e) {
	    log.error(e);
	    throw new DataSourceEvaluationException("Caught RemoteException", e);
	}
	trendAnalysisReportList.addAll(results);

	if ((trendAnalysisReportList != null) && (trendAnalysisReportList.size() > 0)) {
	    // Store iterator to TrendAnalysisReport records.
	    this.trendAnalysisReportIterator = trendAnalysisReportList.iterator();

	    // Do we need to fetch another iteration?
	    if (trendAnalysisReportList.size() == BLOCK_SIZE) {
		// Yes
		this.fetchNextBlock = true;
		// Reduce nextBlockIndex for the next call to fetchNextBlock()
		--this.nextBlockIndex;
	    } else {
		// No
		this.fetchNextBlock = false;
	    }
	} else {
	    // No more data
	    this.fetchNextBlock = false;
	}

    }

    /**
     * Determine if iterator to data has next element.
     * 
     * @return boolean flag
     */
    public boolean hasNext() {
    // A null iterator means nothing was fetched, or the source is exhausted or has failed. All of
    // these report false.
    if (this.trendAnalysisReportIterator == null) {
	    return false;
	}

    boolean hasNext = this.trendAnalysisReportIterator.hasNext();

	if ((!hasNext) && (this.fetchNextBlock == true)) {
	    try {
		fetchNextBlock();
	    } catch (DataSourceEvaluationException ex) {
		log.error("Error in hasNext()", ex);
		hasNext = false;
		// After a failed refetch the entity and iterator are dropped, so later calls return false
		// at the first check.
		this.trendAnalysisReport = null;
		this.trendAnalysisReportIterator = null;
		return hasNext;
	    }

	hasNext = (this.trendAnalysisReportIterator != null) && this.trendAnalysisReportIterator.hasNext();
    }

	if (hasNext == false) {
	    this.trendAnalysisReport = null;
	    this.trendAnalysisReportIterator = null;
	}

    return hasNext;

    }

    /**
     * Retrieve data from record set.
     * 
     * @return Hashtable of data
     * 
     * @throws DataSourceEvaluationException
     *             If retrieval fails.
     */
    public Hashtable getNext() throws DataSourceEvaluationException {
	    // Create new row for holding next item(s)
		Hashtable row = new Hashtable();
		// Each record is a map keyed by column name. CAL_* entries are cast to String and quantity
		// and sales to BigDecimal, so any other type throws ClassCastException.
		HashMap map = (HashMap)this.trendAnalysisReportIterator.next();
		ReportsHelper.setRowValue(row,"ProductName",map,"PROD_NAME",null);
		ReportsHelper.setRowValue(row,"ProductCode",map,"PROD_SKU",null);
		ReportsHelper.setRowValue(row,"ProductGroupCode",map,"PRODUCTGROUPCODE",null);
		ReportsHelper.setRowValue(row,"ProductGroupName",map,"PRODUCTGROUPNAME",null);
		
		BigDecimal packQuantity = (BigDecimal)map.get("PACKCODE1");
		String packQuantityString="";
		String packUnits = (String)map.get("PACKCODE2");
		String size = "";
		
		if (packQuantity != null) {
		    packQuantityString = ReportsHelper.truncateBigDecimal(packQuantity);		    
		}

		// packQuantityString is never null. Pack is therefore the quantity text, a space and the
		// units whenever units exist, and an empty string when they don't.
		if (packUnits != null && packQuantityString != null) {
			size = packQuantityString + " " + packUnits;
		}
		row.put("Pack", size);
		ReportsHelper.setRowValue(row,"CalDate",map,"CAL_DATE",null);
		ReportsHelper.setRowValue(row,"CalWeek",map,"CAL_WEEK",null);
		ReportsHelper.setRowValue(row,"CalMonth",map,"CAL_MONTH",null);

		ReportsHelper.setRowValue(row,"Quantity",map,"QUANTITY_SOLD",null);
		ReportsHelper.setRowValue(row,"SalesValue",map,"TOT_NETT_SALES",null);

		ReportsHelper.setRowValue(row,"SellingCode",map,"SELC_CODE",null);

		
		// Code to deal with setting up the headings
		headingDate = (new Integer(this.dateFrom)).intValue();
		// Builds thirteen heading columns, Heading1 to Heading13, counting up from dateFrom by one
		// period per column. With CAL_DATE a value of 20240130 gives "30/01/2024". For other
		// period types 202403 gives "03/2024". dateFrom and dateTo must be numeric strings.
		for (int x=1; x<14; x++) {
            if (headingDate <= (new Integer(this.dateTo)).intValue()) {
            	String headingSetDate ="";
            	
    			if (this.periodType.equals("CAL_DATE")){
    				headingSetDate = ((""+headingDate).substring(6,8)) + "/" + ((""+headingDate).substring(4,6)) + "/" + ((""+headingDate).substring(0,4));
    			}else{
    				headingSetDate = ((""+headingDate).substring(4,6)) + "/" + ((""+headingDate).substring(0,4));
    			}
            	row.put("Heading" + x, "" + headingSetDate);
            	headingDate = nextPeriod(headingDate);
            }else{
            	// Columns past dateTo get an empty date mask of the same shape instead of a date.
            	if (this.periodType.equals("CAL_DATE")){
            		row.put("Heading" + x, " / / ");
            	}else{
            		row.put("Heading" + x, " / ");
            	}
            }
        }

		// This code deals with the setting up of the results for the dates
		String calDate = (String) map.get("CAL_DATE");
		String calWeek = (String) map.get("CAL_WEEK");
		String calMonth = (String) map.get("CAL_MONTH");
		BigDecimal qty = (BigDecimal) map.get("QUANTITY_SOLD");
		BigDecimal salesValue = (BigDecimal) map.get("TOT_NETT_SALES");
		headingDate = (new Integer(this.dateFrom)).intValue();
		
		// Puts the row's quantity and sales value into each column whose heading value equals the
		// row's period key for the chosen period type, and "0" into every other column. Requires
		// the matching CAL_* value to be a non-null numeric string. A period type other than the
		// three named gives zeros in all thirteen columns.
		for (int x=1; x<14; x++) {
            if (this.periodType.equals("CAL_DATE") && headingDate == (new Integer(calDate.trim())).intValue()){
            	row.put("Quantity" + x, "" + qty);
            	row.put("SalesValue" + x, "" + salesValue);
            	
            }else if(this.periodType.equals("CAL_WEEK") && headingDate == (new Integer(calWeek.trim())).intValue()){
            	row.put("Quantity" + x, "" + qty);
            	row.put("SalesValue" + x, "" + salesValue);
            	
            }else if(this.periodType.equals("CAL_MONTH") && headingDate == (new Integer(calMonth.trim())).intValue()){
            	row.put("Quantity" + x, "" + qty);
            	row.put("SalesValue" + x, "" + salesValue);
            	
            }else{
            	row.put("Quantity" + x, "0");
            	row.put("SalesValue" + x, "0");
            }
            headingDate = nextPeriod(headingDate);
            
        }

		// remove from Iterator
		this.trendAnalysisReportIterator.remove();
   	return row;

    }

    /**
     * Step a period key (yyyyMMdd for CAL_DATE, yyyyww for CAL_WEEK, yyyyMM for CAL_MONTH) to the
     * next period. Weeks run 1 to 53 and months 1 to 13 a year, as SalesTrendCtrl lists them.
     */
    private int nextPeriod(int period) {
	if (this.periodType.equals("CAL_DATE")) {
	    Calendar cal = new GregorianCalendar(period / 10000, (period / 100) % 100 - 1, period % 100);
	    cal.add(Calendar.DATE, 1);
	    return cal.get(Calendar.YEAR) * 10000 + (cal.get(Calendar.MONTH) + 1) * 100 + cal.get(Calendar.DAY_OF_MONTH);
	}
	if ((this.periodType.equals("CAL_WEEK") && period % 100 >= 53)
		|| (this.periodType.equals("CAL_MONTH") && period % 100 >= 13)) {
	    return (period / 100 + 1) * 100 + 1;
	}
	return period + 1;
    }

    /**
     * Close the DataSource.
     * 
     * This method is called once the data source has returned all its records.
     */
    public void close() {
    }

    /**
     * Retrieve possible subreport Key values.
     * 
     * @return the possible subreport key values.
     */
    public String getPossibleKeyValues() {
	return null;
    }

    /**
     * Initialize the database connection.
     * 
     * @param statement
     *            Statement for the data source.
     * @param dbParamsDataSource
     *            Database connection parameters.
     */
    public void initializeDatabaseConnection(String statement, DBParamsReportDataSource dbParamsDataSource) {

    }
}
