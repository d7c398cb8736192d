/*
 * Supplies the rows of a sales comparison report. Each row carries a level-3 code and name plus up
 * to thirteen figures, one per comparison period. The reporting framework calls initialize first:
 * it reads trimmed string parameters from the init-param table, wraps any failure to obtain the
 * business entity, and checks that both calendar week numbers exist. execute then runs the
 * data-warehouse query through the reporting manager and keeps an iterator over a private copy of
 * the results. Callers loop hasNext and getNext; each getNext turns one result map into a
 * Hashtable keyed by report field names and removes that entry from the copy.
 */
package com.cytelin.v21.star.maintenance.service.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.reporting.reportobjects.InitParam;
import com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource;
import com.cytelin.v21.star.domain.reports.ISalesComp;
import com.cytelin.v21.star.domain.reports.ReportingManagerHome;
import com.cytelin.v21.star.domain.reports.SalesCompHome;
import com.cytelin.v21.star.domain.reports.SalesCompParameters;
import com.cytelin.v21.star.maintenance.service.v21reports.BaseDataSource;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;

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
 * Sales Comparison by Product Group
 *
 */
public class SalesCompDetailDataSource extends BaseDataSource {

    /* Expected size of a full block of results. Set to -1 for no block
    * fetching.
    */
    private static final int BLOCK_SIZE = -1;

    /**
     * Logger named after the runtime class, so a subclass logs under its own name.
     */
    protected Log log = LogFactory.getLog(this.getClass());

    /**
     * Starts at 1 and is lowered by one each time fetchNextBlock receives a full block.
     */
    private int nextBlockIndex = 1;
    /**
     * Set by fetchNextBlock when the last block was full. hasNext reads it to decide whether to
     * query again once the current rows run out.
     */
    private boolean fetchNextBlock = false;
    

    /**
     * Thirteen comparison periods, each held as a type, a start and an end. They are trimmed from
     * the init params period_typeN, period_fromN and period_toN and sent to the query as
     * periodTypeN, periodFromN and periodToN.
     */
    private String periodType1;
    private String periodFrom1;
    private String periodTo1;
    private String periodType2;
    private String periodFrom2;
    private String periodTo2;
    private String periodType3;
    private String periodFrom3;
    private String periodTo3;
    private String periodType4;
    private String periodFrom4;
    private String periodTo4;
    private String periodType5;
    private String periodFrom5;
    private String periodTo5;
    private String periodType6;
    private String periodFrom6;
    private String periodTo6;
    private String periodType7;
    private String periodFrom7;
    private String periodTo7;
    private String periodType8;
    private String periodFrom8;
    private String periodTo8;
    private String periodType9;
    private String periodFrom9;
    private String periodTo9;
    private String periodType10;
    private String periodFrom10;
    private String periodTo10;
    private String periodType11;
    private String periodFrom11;
    private String periodTo11;
    private String periodType12;
    private String periodFrom12;
    private String periodTo12;
    private String periodType13;
    private String periodFrom13;
    private String periodTo13;


    /**
     * Product group range for the query. An empty lower bound is replaced by a single space in
     * fetchNextBlock, and that change stays in this field for later fetches.
     */
    private String prgpCodeFrom;
    private String prgpCodeTo;
    /**
     * qtyOrValue chooses value or quantity columns in getNext. productGroupType and reportLimit
     * are kept as text and must parse as integers when the query runs.
     */
    private String qtyOrValue;
    private String productGroupType;
    private String reportLimit;
    
    /**
     * Filled in initialize from the company and store codes, all thirteen periods, the measure
     * flag and the product group range.
     */
    private SalesCompParameters params;
    /**
     * Business entity obtained from SalesCompHome during initialize.
     */
    private ISalesComp salesComp;
    private OrganisationalUnitDTO storeOU;
    /**
     * Iterator over the current block of result maps; it is null whenever no rows are left or the
     * last fetch failed.
     */
    private Iterator salesComparisonReportIterator;
    private Iterator dataIterator;

    /**
     * Initialize the report data source using the report parameters.
     *
     * @see {@link com.cytelin.v21.reporting.reportobjects.datasource.ReportDataSource#initialize(Element, Hashtable, Properties)}
     * @param dataSourceElement
     * @param initParams
     * @param dataSourceProperties
     * @throws DataSourceInitializationException
     */
    public void initialize(Element dataSourceElement,
                           Hashtable initParams,
                           Properties dataSourceProperties)
            throws DataSourceInitializationException {

        super.initialize(dataSourceElement, initParams, dataSourceProperties);

        // Every key read here must be present: Hashtable.get returns null for a missing key, and
        // the following getValue call then throws a NullPointerException that this block does not
        // catch. A value that is not an InitParam holding a String fails a cast and becomes a
        // DataSourceInitializationException. Each value is trimmed, so " 5 " is stored as "5".
        try {
            periodType1 = ((String)((InitParam)initParams.get("period_type1")).getValue()).trim();
            periodFrom1 = ((String)((InitParam)initParams.get("period_from1")).getValue()).trim();
            periodTo1 = ((String)((InitParam)initParams.get("period_to1")).getValue()).trim();
            periodType2 = ((String)((InitParam)initParams.get("period_type2")).getValue()).trim();
            periodFrom2 = ((String)((InitParam)initParams.get("period_from2")).getValue()).trim();
            periodTo2 = ((String)((InitParam)initParams.get("period_to2")).getValue()).trim();
            periodType3 = ((String)((InitParam)initParams.get("period_type3")).getValue()).trim();
            periodFrom3 = ((String)((InitParam)initParams.get("period_from3")).getValue()).trim();
            periodTo3 = ((String)((InitParam)initParams.get("period_to3")).getValue()).trim();
            periodType4 = ((String)((InitParam)initParams.get("period_type4")).getValue()).trim();
            periodFrom4 = ((String)((InitParam)initParams.get("period_from4")).getValue()).trim();
            periodTo4 = ((String)((InitParam)initParams.get("period_to4")).getValue()).trim();
            periodType5 = ((String)((InitParam)initParams.get("period_type5")).getValue()).trim();
            periodFrom5 = ((String)((InitParam)initParams.get("period_from5")).getValue()).trim();
            periodTo5 = ((String)((InitParam)initParams.get("period_to5")).getValue()).trim();
            periodType6 = ((String)((InitParam)initParams.get("period_type6")).getValue()).trim();
            periodFrom6 = ((String)((InitParam)initParams.get("period_from6")).getValue()).trim();
            periodTo6 = ((String)((InitParam)initParams.get("period_to6")).getValue()).trim();
            periodType7 = ((String)((InitParam)initParams.get("period_type7")).getValue()).trim();
            periodFrom7 = ((String)((InitParam)initParams.get("period_from7")).getValue()).trim();
            periodTo7 = ((String)((InitParam)initParams.get("period_to7")).getValue()).trim();
            periodType8 = ((String)((InitParam)initParams.get("period_type8")).getValue()).trim();
            periodFrom8 = ((String)((InitParam)initParams.get("period_from8")).getValue()).trim();
            periodTo8 = ((String)((InitParam)initParams.get("period_to8")).getValue()).trim();
            periodType9 = ((String)((InitParam)initParams.get("period_type9")).getValue()).trim();
            periodFrom9 = ((String)((InitParam)initParams.get("period_from9")).getValue()).trim();
            periodTo9 = ((String)((InitParam)initParams.get("period_to9")).getValue()).trim();
            periodType10 = ((String)((InitParam)initParams.get("period_type10")).getValue()).trim();
            periodFrom10 = ((String)((InitParam)initParams.get("period_from10")).getValue()).trim();
            periodTo10 = ((String)((InitParam)initParams.get("period_to10")).getValue()).trim();
            periodType11 = ((String)((InitParam)initParams.get("period_type11")).getValue()).trim();
            periodFrom11 = ((String)((InitParam)initParams.get("period_from11")).getValue()).trim();
            periodTo11 = ((String)((InitParam)initParams.get("period_to11")).getValue()).trim();
            periodType12 = ((String)((InitParam)initParams.get("period_type12")).getValue()).trim();
            periodFrom12 = ((String)((InitParam)initParams.get("period_from12")).getValue()).trim();
            periodTo12 = ((String)((InitParam)initParams.get("period_to12")).getValue()).trim();
            periodType13 = ((String)((InitParam)initParams.get("period_type13")).getValue()).trim();
            periodFrom13 = ((String)((InitParam)initParams.get("period_from13")).getValue()).trim();
            periodTo13 = ((String)((InitParam)initParams.get("period_to13")).getValue()).trim();

            // qtyOrValue is later compared with "0" in getNext. reportLimit and productGroupType
            // stay as strings here and are parsed as integers only in fetchNextBlock, so a bad
            // number is not detected during initialization.
            qtyOrValue = ((String)((InitParam)initParams.get("qty_or_value")).getValue()).trim();
            prgpCodeFrom = ((String)((InitParam)initParams.get("product_group_code_from")).getValue()).trim();
            prgpCodeTo = ((String)((InitParam)initParams.get("product_group_code_to")).getValue()).trim();
            productGroupType = ((String)((InitParam)initParams.get("product_group_type")).getValue()).trim();
            reportLimit = ((String)((InitParam)initParams.get("report_limit_01")).getValue()).trim();

            
        } catch (ClassCastException cce) {
            throw new DataSourceInitializationException("Invalid class types found in InitParams. SalesCompDetailDataSource requires\n" +
                " \"weekFrom\" (String)\n" +
                " \"weekTo\" (String).", cce);
        }

        // build up parameter object for BO method
        params = new SalesCompParameters();
        params.setCompanyCode(getCompanyCode());
        params.setStoreCode(getStoreCode());

        params.setPeriodType1(periodType1);
        params.setPeriodFrom1(periodFrom1);
        params.setPeriodTo1(periodTo1);
        params.setPeriodType2(periodType2);
        params.setPeriodFrom2(periodFrom2);
        params.setPeriodTo2(periodTo2);
        params.setPeriodType3(periodType3);
        params.setPeriodFrom3(periodFrom3);
        params.setPeriodTo3(periodTo3);
        params.setPeriodType4(periodType4);
        params.setPeriodFrom4(periodFrom4);
        params.setPeriodTo4(periodTo4);
        params.setPeriodType5(periodType5);
        params.setPeriodFrom5(periodFrom5);
        params.setPeriodTo5(periodTo5);
        params.setPeriodType6(periodType6);
        params.setPeriodFrom6(periodFrom6);
        params.setPeriodTo6(periodTo6);
        params.setPeriodType7(periodType7);
        params.setPeriodFrom7(periodFrom7);
        params.setPeriodTo7(periodTo7);
        params.setPeriodType8(periodType8);
        params.setPeriodFrom8(periodFrom8);
        params.setPeriodTo8(periodTo8);
        params.setPeriodType9(periodType9);
        params.setPeriodFrom9(periodFrom9);
        params.setPeriodTo9(periodTo9);
        params.setPeriodType10(periodType10);
        params.setPeriodFrom10(periodFrom10);
        params.setPeriodTo10(periodTo10);
        params.setPeriodType11(periodType11);
        params.setPeriodFrom11(periodFrom11);
        params.setPeriodTo11(periodTo11);
        params.setPeriodType12(periodType12);
        params.setPeriodFrom12(periodFrom12);
        params.setPeriodTo12(periodTo12);
        params.setPeriodType13(periodType13);
        params.setPeriodFrom13(periodFrom13);
        params.setPeriodTo13(periodTo13);

        params.setQtyOrValue(qtyOrValue);

        params.setPrgpCodeFrom(prgpCodeFrom);
        params.setPrgpCodeTo(prgpCodeTo);

        try {

            // A remote failure and a business failure while creating the entity both stop
            // initialization with the same message and the cause attached.
            salesComp = SalesCompHome.create();
        } catch (RemoteException ex) {
            throw new DataSourceInitializationException("Error obtaing ISalesComp business entity", ex);
        } catch (BOException ex) {
            throw new DataSourceInitializationException("Error obtaing ISalesComp business entity", ex);
        }

        // The calendar must already be set up.
        if (this.getLastWeekNumber() == null) {
            throw new DataSourceInitializationException("Calendar not set up");
        }

        // Both week numbers are checked only after the business entity was obtained, so a creation
        // failure is reported before a missing calendar.
        if (this.getThisWeekNumber() == null) {
            throw new DataSourceInitializationException("Calendar not set up");
        }
    }

    /**
     * Runs the query once; rows are then read through hasNext and getNext.
     */
    public void execute() throws DataSourceEvaluationException {
        fetchNextBlock();
    }

    public void fetchNextBlock() throws DataSourceEvaluationException {
        // The iterator is cleared first, so if the query below throws, hasNext sees null and
        // reports no rows.
        salesComparisonReportIterator = null;
        Collection list = new ArrayList();

        // An empty lower product group bound is passed as a single space.
        if (prgpCodeFrom.equals(""))
            prgpCodeFrom = " ";

        Collection results = null;
        try {

            // Query parameters go into a map under fixed key names, with the store and company
            // given both as key and as code. qtyOrValue is not sent; the choice between value and
            // quantity columns is made per row in getNext.
            HashMap paramsM = new HashMap();
                    paramsM.put("storeId", getStoreKey());
                    paramsM.put("companyId", getCompanyKey());
                    paramsM.put("storeCode", getStoreCode());
                    paramsM.put("companyCode", getCompanyCode());
                    paramsM.put("productGroupCodeFrom", prgpCodeFrom);
                    paramsM.put("productGroupCodeTo", prgpCodeTo);
                    paramsM.put("productGroupType", productGroupType);
                    paramsM.put("periodType1", periodType1);
                    paramsM.put("periodFrom1", periodFrom1);
                    paramsM.put("periodTo1", periodTo1);
                    paramsM.put("periodType2", periodType2);
                    paramsM.put("periodFrom2", periodFrom2);
                    paramsM.put("periodTo2", periodTo2);
                    paramsM.put("periodType3", periodType3);
                    paramsM.put("periodFrom3", periodFrom3);
                    paramsM.put("periodTo3", periodTo3);
                    paramsM.put("periodType4", periodType4);
                    paramsM.put("periodFrom4", periodFrom4);
                    paramsM.put("periodTo4", periodTo4);
                    paramsM.put("periodType5", periodType5);
                    paramsM.put("periodFrom5", periodFrom5);
                    paramsM.put("periodTo5", periodTo5);
                    paramsM.put("periodType6", periodType6);
                    paramsM.put("periodFrom6", periodFrom6);
                    paramsM.put("periodTo6", periodTo6);
                    paramsM.put("periodType7", periodType7);
                    paramsM.put("periodFrom7", periodFrom7);
                    paramsM.put("periodTo7", periodTo7);
                    paramsM.put("periodType8", periodType8);
                    paramsM.put("periodFrom8", periodFrom8);
                    paramsM.put("periodTo8", periodTo8);
                    paramsM.put("periodType9", periodType9);
                    paramsM.put("periodFrom9", periodFrom9);
                    paramsM.put("periodTo9", periodTo9);
                    paramsM.put("periodType10", periodType10);
                    paramsM.put("periodFrom10", periodFrom10);
                    paramsM.put("periodTo10", periodTo10);
                    paramsM.put("periodType11", periodType11);
                    paramsM.put("periodFrom11", periodFrom11);
                    paramsM.put("periodTo11", periodTo11);
                    paramsM.put("periodType12", periodType12);
                    paramsM.put("periodFrom12", periodFrom12);
                    paramsM.put("periodTo12", periodTo12);
                    paramsM.put("periodType13", periodType13);
                    paramsM.put("periodFrom13", periodFrom13);
                    paramsM.put("periodTo13", periodTo13);

                    // A reporting manager is created on each fetch. Both numeric parameters are
                    // parsed here, so a non-numeric product group type or report limit throws
                    // NumberFormatException. That exception is not among those caught and leaves
                    // the method unwrapped.
                    results = ReportingManagerHome.create().runDwReportWithLimit(paramsM,
                        "runSalesComparisonReport", prgpCodeFrom,prgpCodeFrom,Integer.parseInt(productGroupType), Integer.parseInt(reportLimit));
        } catch (BOException e) {

            // Each failure is logged and rethrown as a DataSourceEvaluationException that carries
            // the cause.
            log.error(e);
            throw new DataSourceEvaluationException("Caught BOException", e);
        } catch (RemoteException e) {

            log.error(e);
            throw new DataSourceEvaluationException("Caught RemoteException", e);
        }

        if (results != null) {


            // Results are copied into a local ArrayList so that the iterator's remove in getNext
            // works on this copy and not on the collection returned by the query.
            list.addAll(results);
        } else {
            // A null result is treated like an empty one: no iterator is set and no further block
            // is requested.
            list = null;
        }

        if (list != null && list.size() > 0) {


            //Get an iterator
            salesComparisonReportIterator = list.iterator();

            // a full block means there may be another block to fetch
            if (list.size() == BLOCK_SIZE) {
                // BLOCK_SIZE is -1 and a list size is never negative, so with this setting the
                // branch is not taken and fetchNextBlock always ends false. A list whose size
                // equalled a positive BLOCK_SIZE would make hasNext fetch again once this block is
                // used up.
                fetchNextBlock = true;
                nextBlockIndex--;
            } else {
                fetchNextBlock = false;
            }
        } else {
            fetchNextBlock = false;
        }
    }

    /* (non-Javadoc)
     * @see com.cytelin.v21.reporting.reportobjects.datasource.ReportDataSource#hasNext()
     */
    public boolean hasNext() {

        // A null iterator means there was no query result, a fetch failed, or an earlier call
        // found the rows exhausted.
        if (salesComparisonReportIterator == null)
            return false;

        boolean hasNext = salesComparisonReportIterator.hasNext();
        // Another block is requested only when the current one is used up and the last fetch
        // filled a whole block.
        if (!hasNext && fetchNextBlock) {
            try {
                fetchNextBlock();
            } catch (DataSourceEvaluationException ex) {
                // A failed fetch is logged rather than thrown, because hasNext declares no checked
                // exception; the caller simply sees the end of data.
                log.error("Error in hasNext()", ex);
                hasNext = false;
                salesComparisonReportIterator = null;
                return hasNext;
            }

            // fetchNextBlock may have left the iterator null, so it is checked before asking for
            // more rows.
            hasNext = salesComparisonReportIterator != null && salesComparisonReportIterator.hasNext();
        }

        // Clearing the iterator once it is exhausted makes every later call return false at once.
        if (!hasNext)
            salesComparisonReportIterator = null;

        return hasNext;
    }

    /* (non-Javadoc)
     * @see com.cytelin.v21.reporting.reportobjects.datasource.ReportDataSource#getNext()
     */
    public Hashtable getNext() throws DataSourceEvaluationException {


        // Hashtable rejects null values, which is why each column below is null-checked before it
        // is stored.
        Hashtable row = new Hashtable();

        // Must follow a true hasNext. With a null iterator this throws NullPointerException, and
        // with an exhausted one NoSuchElementException; both happen outside the try and are not
        // wrapped. Each element must be a HashMap or the cast fails.
        HashMap map = (HashMap)salesComparisonReportIterator.next();

        try {

            // This value is stored without a null check. A row whose LVL3_CODE is null makes put
            // throw, and the catch below turns that into a DataSourceEvaluationException.
            row.put("Level3Code", (map.get("LVL3_CODE")));

            String name = (String)map.get("LVL3_NAME");
            // A null name leaves Level3Name out of the row. A longer name is cut to its first 20
            // characters, so a 25-character name keeps characters 0 to 19.
            if (name != null) {
                if (name.length() > 20)
                    row.put("Level3Name", name.substring(0, 20));
                else
                    row.put("Level3Name", name);
            }

            // The flag itself goes into every row alongside the figures.
            row.put("QtyOrValueFlag", qtyOrValue);

            // Exactly "0" selects the SALES1 to SALES13 columns; any other value, such as "1" or
            // "Q", selects QTY1 to QTY13. Either way the figures land under SalesQtyOrValue1 to
            // SalesQtyOrValue13, and a null column leaves its key absent from the row.
            if (qtyOrValue.equals("0"))
            {
            // A column value that is not a BigDecimal fails the cast here or in the quantity
            // branch and is wrapped by the catch below.
            BigDecimal sales1 = (BigDecimal)map.get("SALES1");
            if (sales1 != null) row.put("SalesQtyOrValue1", sales1);
            BigDecimal sales2 = (BigDecimal)map.get("SALES2");
            if (sales2 != null) row.put("SalesQtyOrValue2", sales2);
            BigDecimal sales3 = (BigDecimal)map.get("SALES3");
            if (sales3 != null) row.put("SalesQtyOrValue3", sales3);
            BigDecimal sales4 = (BigDecimal)map.get("SALES4");
            if (sales4 != null) row.put("SalesQtyOrValue4", sales4);
            BigDecimal sales5 = (BigDecimal)map.get("SALES5");
            if (sales5 != null) row.put("SalesQtyOrValue5", sales5);
            BigDecimal sales6 = (BigDecimal)map.get("SALES6");
            if (sales6 != null) row.put("SalesQtyOrValue6", sales6);
            BigDecimal sales7 = (BigDecimal)map.get("SALES7");
            if (sales7 != null) row.put("SalesQtyOrValue7", sales7);
            BigDecimal sales8 = (BigDecimal)map.get("SALES8");
            if (sales8 != null) row.put("SalesQtyOrValue8", sales8);
            BigDecimal sales9 = (BigDecimal)map.get("SALES9");
            if (sales9 != null) row.put("SalesQtyOrValue9", sales9);
            BigDecimal sales10 = (BigDecimal)map.get("SALES10");
            if (sales10 != null) row.put("SalesQtyOrValue10", sales10);
            BigDecimal sales11 = (BigDecimal)map.get("SALES11");
            if (sales11 != null) row.put("SalesQtyOrValue11", sales11);
            BigDecimal sales12 = (BigDecimal)map.get("SALES12");
            if (sales12 != null) row.put("SalesQtyOrValue12", sales12);
            BigDecimal sales13 = (BigDecimal)map.get("SALES13");
            if (sales13 != null) row.put("SalesQtyOrValue13", sales13);
            }
            else
            {
                BigDecimal salesQty1 = (BigDecimal)map.get("QTY1");
                if (salesQty1 != null) row.put("SalesQtyOrValue1", salesQty1);
                BigDecimal salesQty2 = (BigDecimal)map.get("QTY2");
                if (salesQty2 != null) row.put("SalesQtyOrValue2", salesQty2);
                BigDecimal salesQty3 = (BigDecimal)map.get("QTY3");
                if (salesQty3 != null) row.put("SalesQtyOrValue3", salesQty3);
                BigDecimal salesQty4 = (BigDecimal)map.get("QTY4");
                if (salesQty4 != null) row.put("SalesQtyOrValue4", salesQty4);
                BigDecimal salesQty5 = (BigDecimal)map.get("QTY5");
                if (salesQty5 != null) row.put("SalesQtyOrValue5", salesQty5);
                BigDecimal salesQty6 = (BigDecimal)map.get("QTY6");
                if (salesQty6 != null) row.put("SalesQtyOrValue6", salesQty6);
                BigDecimal salesQty7 = (BigDecimal)map.get("QTY7");
                if (salesQty7 != null) row.put("SalesQtyOrValue7", salesQty7);
                BigDecimal salesQty8 = (BigDecimal)map.get("QTY8");
                if (salesQty8 != null) row.put("SalesQtyOrValue8", salesQty8);
                BigDecimal salesQty9 = (BigDecimal)map.get("QTY9");
                if (salesQty9 != null) row.put("SalesQtyOrValue9", salesQty9);
                BigDecimal salesQty10 = (BigDecimal)map.get("QTY10");
                if (salesQty10 != null) row.put("SalesQtyOrValue10", salesQty10);
                BigDecimal salesQty11 = (BigDecimal)map.get("QTY11");
                if (salesQty11 != null) row.put("SalesQtyOrValue11", salesQty11);
                BigDecimal salesQty12 = (BigDecimal)map.get("QTY12");
                if (salesQty12 != null) row.put("SalesQtyOrValue12", salesQty12);
                BigDecimal salesQty13 = (BigDecimal)map.get("QTY13");
                if (salesQty13 != null) row.put("SalesQtyOrValue13", salesQty13);
            }


        } catch (Exception ex1) {
            // Any failure while building the row is wrapped with its cause. The throw skips the
            // remove below, so the failed entry stays in the list, although the iterator has
            // already moved past it.
            throw new DataSourceEvaluationException("RetailPriceChangeDetailDataSource Exception in getNext()", ex1);
        }

        // Drop the consumed entry from the result list
        salesComparisonReportIterator.remove();

        // Return the row
        return row;
    }

    /* (non-Javadoc)
     * @see com.cytelin.v21.reporting.reportobjects.datasource.ReportDataSource#close()
     */
    public void close() {
    }

    /* (non-Javadoc)
     * @see com.cytelin.v21.reporting.reportobjects.datasource.ReportDataStore#initializeDatabaseConnection(String, DBParamsReportDataSource)
     */
    public void initializeDatabaseConnection(String statement, DBParamsReportDataSource dbParamsDataSource) {
    }

    /* (non-Javadoc)
     * @see com.cytelin.v21.reporting.reportobjects.datasource.ReportDataStore#getPossibleKeyValues()
     */
    public String getPossibleKeyValues() {
        // No key values are offered: the method always answers null.
        return null;
    }
}
