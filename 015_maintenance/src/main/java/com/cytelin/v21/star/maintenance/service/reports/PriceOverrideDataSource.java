/*
 * Supplies rows for a price override report: initialize reads five optional string parameters,
 * execute runs one warehouse query chosen by the report level, and hasNext and getNext then turn
 * each raw row into a Hashtable whose keys mostly repeat the source column names. The result
 * iterator is the state shared between these calls; hasNext clears it once rows run out, so
 * getNext must follow a hasNext that returned true.
 */
package com.cytelin.v21.star.maintenance.service.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.reporting.reportobjects.InitParam;
import com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource;
import com.cytelin.v21.star.domain.reports.ReportingManagerHome;
import com.cytelin.v21.star.maintenance.service.v21reports.BaseDataSource;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;

/**
 * DataSource for Price Override Report
 */
public class PriceOverrideDataSource
    extends BaseDataSource {
    private static final int BLOCK_SIZE = -1;
    
    protected Log log = LogFactory.getLog(getClass());
    
    private int nextBlockIndex = 1;

    /**
     * Set by fetchNextBlock after each load and read by hasNext to decide whether an exhausted
     * iterator should trigger another load.
     */
    private boolean fetchNextBlock = false;

    // initialised parameters
    private String orguCode;

    private String periodFrom;

    private String periodTo;

    /**
     * Parsed with Integer.parseInt when the report runs; a missing or non-numeric value throws
     * NumberFormatException out of fetchNextBlock.
     */
    private String productGroupType;

    /**
     * Compared with "SUMMARY" in fetchNextBlock to pick the summary query; it must be supplied,
     * since equals is called on it.
     */
    private String reportLevel04;

    public static final String DECIMALFORMAT = "0";

    /**
     * Walks the current block; null before execute, after an empty or failed load, and once
     * hasNext finds no more rows.
     */
    private Iterator priceOverrideReportIterator;

    @Override
    public void initialize(Element dataSourceElement,
                           Hashtable initParams,
                           Properties dataSourceProperties)
        throws DataSourceInitializationException {
        super.initialize(dataSourceElement, initParams, dataSourceProperties);


        // Each key is optional: a missing key leaves its field null, while a present key must hold
        // a String value, or the cast fails.
        try {

            if (initParams.get("orgu_code") != null) {
                orguCode =
                ((String)((InitParam)initParams.get("orgu_code")).getValue()).trim();
            }

            if (initParams.get("period_from") != null) {
                periodFrom =
                ((String)((InitParam)initParams.get("period_from")).getValue()).trim();
            }

            if (initParams.get("period_to") != null) {
                periodTo =
                ((String)((InitParam)initParams.get("period_to")).getValue()).trim();
            }



            if (initParams.get("product_group_type") != null) {
                productGroupType =
                ((String)((InitParam)initParams.get("product_group_type")).getValue()).trim();
            }

            if (initParams.get("report_level_04") != null) {
                reportLevel04 =
                ((String)((InitParam)initParams.get("report_level_04")).getValue()).trim();
            }

        } catch (ClassCastException cce) {
            // Any parameter whose value is not a String ends here, not only the three named in the
            // message.
            throw new DataSourceInitializationException("Invalid class types found in InitParams. PriceOverrideDataSource requires\n " +
                                                        "\"orgu_code\" (String)\n " +
                                                        "\"period_from\" (String)\n " +
                                                        "\"period_to\" (String).", cce);
        }
    }

    /**
     * Loads the report data; until it runs the iterator is null, so hasNext returns false.
     */
    public void execute() throws DataSourceEvaluationException {
        fetchNextBlock();
    }

    /**
     *	Run JACK reporting manager to obtain report data
     **/
    public void fetchNextBlock() throws DataSourceEvaluationException {
        // Cleared first so that a failure below leaves hasNext reporting no rows.
        priceOverrideReportIterator = null;
        Collection l = new ArrayList();
        Collection reportData;
        try {
            String reportName = "runPriceOverrideReport";
            // The match is case-sensitive: "SUMMARY" runs the summary query, while "summary" or
            // any other value runs runPriceOverrideReport.
            if (reportLevel04.equals("SUMMARY")) {
                    reportName = "runPriceOverrideSummaryReport";
            }
			// Only company, store and the date range go in the map for this report.
			HashMap paramsM = new HashMap();
			
			paramsM.put("companyCode", this.getCompanyCode());
			paramsM.put("companyId", this.getCompanyKey());
			paramsM.put("storeCode", this.getStoreCode());
			paramsM.put("storeId", this.getStoreKey());
			paramsM.put("dateFrom", this.periodFrom);
			paramsM.put("dateTo", this.periodTo);
			
            
            // The product group range arguments get empty strings here, unlike the margin report,
            // which passes the chosen codes.
            String minLevel = "";
            String maxLevel = "";
            reportData = ReportingManagerHome.create().runDwReport(paramsM, reportName,minLevel, maxLevel,Integer.parseInt(productGroupType));
        } catch (BOException ex) {
        	log.error(ex);
            throw new DataSourceEvaluationException("Caught BOException", ex);
        } catch (RemoteException ex) {
        	log.error(ex);
            throw new DataSourceEvaluationException("Caught RemoteException", ex);
        }
        // A null result and an empty one both end with no iterator and fetchNextBlock false.
        if(reportData!=null)
    		    l.addAll(reportData);
        else
           l=null;
        if (l != null && l.size() > 0) {
            priceOverrideReportIterator = l.iterator();
            if (l.size() == BLOCK_SIZE) {
                this.fetchNextBlock = true;
                this.nextBlockIndex--;
            } else {
                this.fetchNextBlock = false;
            }
        } else {
            this.fetchNextBlock = false;
        }
    }

    public boolean hasNext() {
        // Null means execute has not run, the last load failed or found nothing, or the rows were
        // already used up.
        if (priceOverrideReportIterator == null) {
            return false;
        }
        boolean next = priceOverrideReportIterator.hasNext();
        if (!next && this.fetchNextBlock) {
            //try and fetch next block of data
                try {
                    fetchNextBlock();
                } catch (DataSourceEvaluationException ex) {
                	// A failed reload is logged and reported as end of data, since hasNext
                	// declares no checked exception.
                	log.error("Error in hasNext()", ex);
                        next = false;
                    priceOverrideReportIterator=null;
                    return next;
                }

                next = priceOverrideReportIterator != null && priceOverrideReportIterator.hasNext();
        }
        // Dropping the exhausted iterator makes later calls return false at once.
        if (!next) priceOverrideReportIterator = null;
        return next;
    }

    /**
     * Must follow a hasNext that returned true; each call consumes one source row and builds one
     * output row.
     */
    public Hashtable getNext() throws DataSourceEvaluationException {
        BigDecimal bigDecimal;
        Hashtable row = new Hashtable();

        HashMap reportRow = (HashMap)priceOverrideReportIterator.next();

        ReportsHelper.setRowValue(row,"SELC_CODE",reportRow,"SELC_CODE",null);
        ReportsHelper.setRowValue(row,"PROD_NAME",reportRow,"PROD_NAME",null);
        ReportsHelper.setRowValue(row,"PROD_SKU",reportRow,"PROD_SKU",null);
        ReportsHelper.setRowValue(row,"REASON_CODE",reportRow,"REASON_CODE",null);
        ReportsHelper.setRowValue(row,"REASON_CODE_DESC",reportRow,"REASON_CODE_DESC",null);
        // Product group code and name are renamed to the LVL3_ columns; the other columns keep
        // their source names.
        ReportsHelper.setRowValue(row,"LVL3_CODE",reportRow,"PRODUCTGROUPCODE",null);
        ReportsHelper.setRowValue(row,"LVL3_NAME",reportRow,"PRODUCTGROUPNAME",null);

        // Each amount below, the sales quantity included, is cut to two decimal places.
        bigDecimal = (BigDecimal)reportRow.get("TOTAL_SCOS");
        row.put( "TOTAL_SCOS", ReportsHelper.truncateBigDecimal(bigDecimal,2) );
        bigDecimal = (BigDecimal)reportRow.get("LOSS_DISTRESS");
        row.put( "LOSS_DISTRESS", ReportsHelper.truncateBigDecimal(bigDecimal,2) );
        bigDecimal = (BigDecimal)reportRow.get("NETT_SALES_ACTUAL");
        row.put( "NETT_SALES_ACTUAL", ReportsHelper.truncateBigDecimal(bigDecimal,2) );
        bigDecimal = (BigDecimal)reportRow.get("SCOS_OTHER_TAX");
        row.put( "SCOS_OTHER_TAX", ReportsHelper.truncateBigDecimal(bigDecimal,2) );
        bigDecimal = (BigDecimal)reportRow.get("GROSS_SALES_EXPECT");
        row.put( "GROSS_SALES_EXPECT", ReportsHelper.truncateBigDecimal(bigDecimal,2) );
        bigDecimal = (BigDecimal)reportRow.get("GROSS_SALES_ACTUAL");
        row.put( "GROSS_SALES_ACTUAL", ReportsHelper.truncateBigDecimal(bigDecimal,2) );
        bigDecimal = (BigDecimal)reportRow.get("SALES_QTY_ACTUAL");
        row.put( "SALES_QTY_ACTUAL", ReportsHelper.truncateBigDecimal(bigDecimal,2) );

    // Removes the consumed element from the private ArrayList filled in fetchNextBlock, not from
    // the reporting manager's collection.
    priceOverrideReportIterator.remove();

    return row;
    }

    public void close() {
    }

    public String getPossibleKeyValues() {
        return null;
    }

    /**
     * Left empty because rows come from the reporting manager, not from a statement or connection
     * passed here.
     */
    public void initializeDatabaseConnection(String statement,
            DBParamsReportDataSource DBParamsDataSource) {
    }

}
