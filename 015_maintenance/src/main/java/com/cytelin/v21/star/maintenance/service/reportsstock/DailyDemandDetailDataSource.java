package com.cytelin.v21.star.maintenance.service.reportsstock;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.reporting.reportobjects.InitParam;
import com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource;
import com.cytelin.v21.star.domain.product.IProductMetricManager;
import com.cytelin.v21.star.domain.product.ProductMetricManagerHome;
import com.cytelin.v21.star.domain.reports.DailyDemandHome;
import com.cytelin.v21.star.domain.reports.DailyDemandParameters;
import com.cytelin.v21.star.domain.reports.IDailyDemand;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.v21reports.BaseDataSource;
import com.cytelin.v21.star.persistence.reports.DailyDemandDTO;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;

/**
 * A data source for reporting on product demand for Daily Stock Reports
 */
public class DailyDemandDetailDataSource extends BaseDataSource {
    /**
     * Used to enforce limits on query results. <p>The default (-1) is to return all records matching query.
     */
    private final static int BLOCK_SIZE = -1;
    /**
     * The commons logging object used to log any errors or information.
     */
    protected Log log = LogFactory.getLog(this.getClass());
    /**
     * Used to keep track of what block of records is next to be fetched.
     */
    private int nextBlockIndex = 1;
    /**
     * Used to track the need to get the next block of records.
     */
    private boolean fetchNextBlock = false;

    private Iterator productIterator;

    private Exception fetchError;

    private String productCodeFrom;
    private String productCodeTo;
    private String productGroupCodeFrom;
    private String productGroupCodeTo;
    private String productGroupType;
    
    private IDailyDemand dailyDemand;
    private IProductMetricManager metricManager;
    
    private DailyDemandParameters params;

    /**
     * Initialize the query parameters from the InitParams and obtain the business entities
     *
     * @param dataSourceElement  the XML dom element represnting the xml node in the <code>.is</code> design file
     * @param initParams         a <code>Hashtable</code> containing the InitParams
     * @param dataSourceProperties   a <code>Properties</code> file passed in when executing the report
     * @throws DataSourceInitializationException  thrown if any errors occur
     */
    @Override
    public void initialize(Element dataSourceElement, Hashtable initParams, Properties dataSourceProperties) throws DataSourceInitializationException {
        // Called before the parameter setup below, which reads company, store, week and day values
        // through the inherited getters.
        super.initialize(dataSourceElement, initParams, dataSourceProperties);

        try {
            // Each parameter is optional. A missing one leaves its field null, and a present one
            // is trimmed. A value that is not a String raises ClassCastException, which is
            // rethrown below with the list of expected types.
            if ((InitParam) initParams.get("product_code_from") != null) {
                productCodeFrom = ((String) ((InitParam) initParams.get("product_code_from")).getValue()).trim();
            }
            if ((InitParam) initParams.get("product_code_to") != null) {
                productCodeTo = ((String) ((InitParam) initParams.get("product_code_to")).getValue()).trim();
            }
            if ((InitParam) initParams.get("product_group_code_from") != null) {
                productGroupCodeFrom = ((String) ((InitParam) initParams.get("product_group_code_from")).getValue()).trim();
            }
            if ((InitParam) initParams.get("product_group_code_to") != null) {
                productGroupCodeTo = ((String) ((InitParam) initParams.get("product_group_code_to")).getValue()).trim();
            }
            if ((InitParam) initParams.get("product_group_type") != null) {
                productGroupType = ((String) ((InitParam) initParams.get("product_group_type")).getValue()).trim();
            }
        }
        catch (ClassCastException cce) {
            throw new DataSourceInitializationException("Invalid class types found in InitParams. DailyDemandDetailDataSource requires\n \"product_code_from\" (String)\n \"product_code_to\" (String)\n \"product_group_type\" (String)\n \"product_group_code_from\" (String)\n \"product_group_code_to\" (String)",cce);
        }

        params = new DailyDemandParameters();
        params.setCompanyCode(getCompanyCode());
        params.setCompanyKey(getCompanyKey());
        params.setStoreCode(getStoreCode());
        params.setStoreKey(getStoreKey());

        // Sort out the Product Group Type. This comes from an Init param; the product group
        // codes are mapped onto the 'from' and 'to' of the matching group level
        int prgpType = 0;
        try {
            // Integer.parseInt also throws NumberFormatException for null. A missing
            // product_group_type is therefore logged and treated as 0, just like an unparsable
            // one.
            prgpType = Integer.parseInt(productGroupType);
        }
        catch (NumberFormatException ex) {
            log.error("Error converting product group type",ex);
            prgpType = 0;
        }
        params.setProductGroupType(prgpType);

        // 1 = department group, 2 = major group, 3 = minor group
        if (prgpType == 1) {
            params.setDepartmentGroupFrom(productGroupCodeFrom);
            params.setDepartmentGroupTo(productGroupCodeTo);
        }
        else if (prgpType == 2) {
            params.setMajorGroupFrom(productGroupCodeFrom);
            params.setMajorGroupTo(productGroupCodeTo);
        }
        else if (prgpType == 3) {
            params.setMinorGroupFrom(productGroupCodeFrom);
            params.setMinorGroupTo(productGroupCodeTo);
        }
        // The SKU range is always passed on, and either end may be null when its parameter was not
        // given.
        params.setSkuFrom(productCodeFrom);
        params.setSkuTo(productCodeTo);

        try {
            dailyDemand = (DailyDemandHome.create());
        }
        catch (RemoteException remoteEx) {
            throw new DataSourceInitializationException("Error obtaing IDailyDemand business entity", remoteEx);
        }    
        catch (BOException boEx) {
            throw new DataSourceInitializationException("Error obtaing IDailyDemand business entity", boEx);
        }        

        // Both week numbers must exist before they are copied into the parameters. A missing one
        // fails initialization instead of running the query without a calendar.
        if (getLastWeekNumber() == null)
            throw new DataSourceInitializationException("Calendar not set up");
        if (getThisWeekNumber() == null)
            throw new DataSourceInitializationException("Calendar not set up");
        params.setLastWeekNumber(getLastWeekNumber());
        params.setThisWeekNumber(getThisWeekNumber());
        // Any failure here aborts initialization, so getNext can rely on metricManager being set.
        try {
			metricManager = ProductMetricManagerHome.create();
		} catch (Exception metricEx) {
		       throw new DataSourceInitializationException("Error obtaing ProductMetricManager", metricEx);
		}    
    }

    /**
     * Workflow used to initiate the retrieval of data.
     */
    public void execute() throws DataSourceEvaluationException {
        fetchNextBlock();
        if (fetchError != null) {
            throw new DataSourceEvaluationException("DailyDemandDetailDataSource Exception in execute()", fetchError);
        }
    }

    /**
     * Fetches the next block of records and sets up the iterator for processing
     * <p>Note that the BLOCK_SIZE property should make the other code interpret the records as being one large block and so
     * hasNext only tests for the current block being empty
     */
    public void fetchNextBlock() {
        // Cleared first so that a failed or empty fetch makes hasNext return false instead of
        // reusing the previous iterator.
        productIterator = null;
        fetchError = null;

        Collection productList = null;
        RecordBlock block = null;
        try {
            // Always starts at record 1 with BLOCK_SIZE -1, asking for every matching record in a
            // single block.
            block = dailyDemand.findProducts(params, 1, BLOCK_SIZE);
        }
        catch (BOException e) {
            // Lookup errors are logged and kept, so that execute can report them as an exception.
            log.error(e);
            fetchError = e;
        }
        catch (RemoteException e) {
        	log.error(e);
        	fetchError = e;
        }
        
        if (block != null) {
            productList = block.getRecords();
        }

        if (productList != null) {
            // An empty result leaves the iterator null and fetchNextBlock unchanged.
            if (productList.size() > 0) {
                productIterator = productList.iterator();

                if (productList.size() == BLOCK_SIZE) {
                    fetchNextBlock = true;
                    nextBlockIndex--;
                }
                else {
                    fetchNextBlock = false;
                }
            }
        }
    }

    /**
     * Returns true if there are more results from the query to be processed
     * <p> This method is called from the report engine and first checks the current block and then tries to fetch the next block of data
     * (because the report engine does not know about blocks.<p>If there really are no more records then this will be found out after a
     * fetchNextBlock
     *
     * @return <code>boolean</code> true if there are more results to return from the query execution
     */
    public boolean hasNext() {
        // Null when the last fetch failed or matched no records.
        if (productIterator == null)
            return false;

        boolean hasNext = productIterator.hasNext();

        // A refetch is attempted only when the current block is used up and the previous fetch
        // flagged more to come.
        if ((!hasNext) && (fetchNextBlock)) {
            fetchNextBlock();
            hasNext = (productIterator != null) && (productIterator.hasNext());
        }

        return hasNext;
    }

    /**
     * The method for returning the results from the query execution as they are processed but one by one
     *
     * @return <code>Hashtable</code> the next record from the query, format: (ColumnName/ColumnObject)
     */
    public Hashtable getNext() throws DataSourceEvaluationException {
        // Only call this after hasNext returned true. The iterator is not checked here, so a null
        // or exhausted iterator throws.
        Hashtable row = new Hashtable();

        // Get row from results 
        DailyDemandDTO dto = (DailyDemandDTO) productIterator.next();

        String packSize = null;
		try {
			// A pack size failure aborts evaluation of the whole report, as query errors do when
			// execute runs the first fetch.
			packSize = metricManager.getPackSize(dto.getPrimaryKey(), null);
		} catch (Exception ex ) {
		       throw new DataSourceEvaluationException("DailyDemandDetailDataSource Exception in getNext()", ex);
		}

        row.put("DeptCode", dto.getDeptProductGroupCode());
        row.put("DeptDescription", dto.getDeptProductGroupDesc());
        row.put("ProductGroupCode", dto.getMajorProductGroupCode());
        row.put("ProductGroupDescription", dto.getMajorProductGroupDesc());
        row.put("Sku", dto.getProductSku());
        row.put("Description", dto.getProductDesc());
        // Hashtable rejects null values, so optional columns are left out of the row rather than
        // stored as null.
        if (packSize != null)
            row.put("PackSize", packSize);
        
        row.put("CaseSize", dailyDemand.getCaseSize(dto));
        
        // This week's days are only shown up to the current day number
        if (dto.getThisWeekTotal() != null)
            row.put("TWTotal", dto.getThisWeekTotal());
        if (dto.getThisWeekMon() != null)
            row.put("TWMon", dto.getThisWeekMon());
        // The day number counts Monday as 1, so Monday is always shown. For example, day 3 shows
        // TWMon, TWTue and TWWed and leaves out Thursday to Sunday, even when the DTO holds values
        // for them.
        if ((dto.getThisWeekTue() != null) && (getDayNumber() > 1))
            row.put("TWTue", dto.getThisWeekTue());
        if ((dto.getThisWeekWed() != null) && (getDayNumber() > 2))
            row.put("TWWed", dto.getThisWeekWed());
        if ((dto.getThisWeekThu() != null) && (getDayNumber() > 3))
            row.put("TWThu", dto.getThisWeekThu());
        if ((dto.getThisWeekFri() != null) && (getDayNumber() > 4))
            row.put("TWFri", dto.getThisWeekFri());
        if ((dto.getThisWeekSat() != null) && (getDayNumber() > 5))
            row.put("TWSat", dto.getThisWeekSat());
        if ((dto.getThisWeekSun() != null) && (getDayNumber() > 6))
            row.put("TWSun", dto.getThisWeekSun());

        // Last week is complete, so all seven days are shown whatever the day number.
        if (dto.getLastWeekTotal() != null)
            row.put("LWTotal", dto.getLastWeekTotal());
        if (dto.getLastWeekMon() != null)
            row.put("LWMon", dto.getLastWeekMon());
        if (dto.getLastWeekTue() != null)
            row.put("LWTue", dto.getLastWeekTue());
        if (dto.getLastWeekWed() != null)
            row.put("LWWed", dto.getLastWeekWed());
        if (dto.getLastWeekThu() != null)
            row.put("LWThu", dto.getLastWeekThu());
        if (dto.getLastWeekFri() != null)
            row.put("LWFri", dto.getLastWeekFri());
        if (dto.getLastWeekSat() != null)
            row.put("LWSat", dto.getLastWeekSat());
        if (dto.getLastWeekSun() != null)
            row.put("LWSun", dto.getLastWeekSun());

        if (dto.getAverageTotal() != null)
            row.put("AvgTotal", dto.getAverageTotal());
        if (dto.getAverageMon() != null)
            row.put("AvgMon", dto.getAverageMon());
        // Averages use the same day cut-off as this week, so both sets of columns cover the same
        // days.
        if ((dto.getAverageTue() != null) && (getDayNumber() > 1))
            row.put("AvgTue", dto.getAverageTue());
        if ((dto.getAverageWed() != null) && (getDayNumber() > 2))
            row.put("AvgWed", dto.getAverageWed());
        if ((dto.getAverageThu() != null) && (getDayNumber() > 3))
            row.put("AvgThu", dto.getAverageThu());
        if ((dto.getAverageFri() != null) && (getDayNumber() > 4))
            row.put("AvgFri", dto.getAverageFri());
        if ((dto.getAverageSat() != null) && (getDayNumber() > 5))
            row.put("AvgSat", dto.getAverageSat());
        if ((dto.getAverageSun() != null) && (getDayNumber() > 6))
            row.put("AvgSun", dto.getAverageSun());

        return row;
    }

    /**
     * The close method is a call back for the implementing class to no that it can release/close any resources it still holds. i.e. A database dataResultSet
     */
    public void close() {
    }

    /**
     * This method does nothing here but is still a method on the IReportDataSource interface
     */
    public String getPossibleKeyValues() {return null;}

    /**
     * This method does nothing here but is still a method on the IReportDataSource interface
     */
    public void initializeDatabaseConnection(String statement, DBParamsReportDataSource dbParamsDataSource) {}



}
