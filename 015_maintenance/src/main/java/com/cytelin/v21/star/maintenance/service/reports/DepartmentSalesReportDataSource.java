/*
 * Turns department sales lines from a report business entity into the rows of a department sales
 * report. It can build one row per product group over the period (summary) or, per day, one row
 * per product group followed by a day total row (detail). initialize reads the filters and mode
 * options and creates the business entity; execute then calls fetchNextBlock. fetchNextBlock loads
 * the lines, totals sales values in a first pass, builds DepartmentSalesParameters rows with
 * percentages in a second pass, and ends with a grand total row. The report engine then alternates
 * hasNext and getNext, which turns each built row into a Hashtable keyed by column name. All state
 * between these calls lives in instance fields, so initialize must run before execute, and execute
 * before any rows are read.
 */
package com.cytelin.v21.star.maintenance.service.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.reporting.reportobjects.InitParam;
import com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource;
import com.cytelin.v21.star.domain.reports.DepartmentSalesParameters;
import com.cytelin.v21.star.domain.reports.DepartmentSalesReportHome;
import com.cytelin.v21.star.domain.reports.IDepartmentSalesReport;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.v21reports.BaseDataSource;
import com.cytelin.v21.star.persistence.reports.DepartmentSalesReportDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;

/**
 * Supplies the department sales report with the required data.
 */
public class DepartmentSalesReportDataSource extends BaseDataSource {

	/**
	 * Passed as the block size to both fetch methods, together with nextBlockIndex. fetchNextBlock
	 * also compares the returned record count with it to decide whether hasNext should ask for
	 * another block.
	 */
	private static final int BLOCK_SIZE = -1;
    /**
     * Used to record a failed refetch in hasNext, and to log the summary sales total once for each
     * main-pass line.
     */
    protected Log                 log                    = LogFactory.getLog(getClass());
    /**
     * Block index handed to the business entity. It starts at 1 and is changed only when a fetched
     * block's size equals BLOCK_SIZE, in which case it is decremented.
     */
    private   int                 nextBlockIndex         = 1;
    /**
     * Set by fetchNextBlock on each fetch; when true, hasNext fetches again once the current rows
     * are used up instead of ending the report.
     */
    private   boolean             fetchNextBlock         = false;
    /**
     * The filter values below are copied from the init parameters in initialize and passed
     * unchanged to the business entity on every fetch; any parameter that is absent stays null.
     */
    private   String              companyCode;
    private   String              orguCode;
    private   String              productGroupFrom;
    private   String              productGroupTo;
    private   String              periodFrom;
    private   String              periodTo;
    /**
     * These two values pick the mode. Only the exact option value "Nett" clears isGross, and only
     * the exact type value "DETAIL" clears isSummary.
     */
    private   String              reportOption01;
    private   String              reportType01;
    /**
     * True takes sales minus refunds from the gross figures; false takes them from the net
     * figures. It is decided once in initialize and used by every sales sum.
     */
    private   boolean             isGross                = true;
    /**
     * True builds one row per product group over the whole period; false builds per-day rows per
     * product group plus a subtotal row for each day.
     */
    private   boolean             isSummary              = true;
    /**
     * Business entity created in initialize and used by every fetch; hasNext drops the reference
     * once no rows remain.
     */
    private   IDepartmentSalesReport    departmentSalesReport;
    /**
     * Main-pass iterator over the fetched lines, which builds the output rows.
     */
    private   Iterator            departmentSalesReportIterator;
    /**
     * Second iterator over the same lines, used up first by the pre-pass that computes the sales
     * totals used as percentage divisors.
     */
    private   Iterator            departmentSalesReportIterator2;
    /**
     * Iterator over the finished rows, read by hasNext and getNext. It is null when nothing was
     * fetched, and after the rows have run out.
     */
    private   Iterator            finalSortedIterator;
    /**DTO**/
    private DepartmentSalesParameters reportDetail;
    /**
     * Zero with scale 0. Many checks use equals against it, and BigDecimal equals also compares
     * scale, so a value such as 0.00 does not count as zero in those checks. The compareTo checks
     * do treat 0.00 as zero.
     */
    private static final BigDecimal zero = new BigDecimal(0.0);
    /**
     * Multiplier that turns a 4-place ratio into a percentage; for example, 0.2500 times 100 gives
     * 25.0000.
     */
    private static final BigDecimal hundred = new BigDecimal(100);


    /**
     * Does no setup of its own; all report state is filled in by initialize.
     */
    public DepartmentSalesReportDataSource() {
        super();
    }

    /**
     * Reads the report filters and options from initParams, picks gross or net figures and a
     * summary or detail layout, then creates the business entity that fetchNextBlock uses. Each
     * parameter is an InitParam whose value must be a String. Any other type raises
     * ClassCastException, which is rethrown as DataSourceInitializationException.
     */
    public void initialize(Element dataSourceElement, Hashtable initParams, Properties dataSourceProperties) throws DataSourceInitializationException {

        super.initialize(dataSourceElement, initParams, dataSourceProperties);

        try {
            // Each lookup is guarded, so a missing key leaves its field null instead of failing.
            // Codes and options are trimmed of surrounding spaces, while product_group_code_from,
            // period_from and period_to are kept exactly as given.
            if ((InitParam) initParams.get("orgu_code") != null) {
                orguCode = ((String) ((InitParam) initParams.get("orgu_code")).getValue()).trim();
            }
            if ((InitParam) initParams.get("company_code") != null) {
                companyCode = ((String) ((InitParam) initParams.get("company_code")).getValue()).trim();
            }
            if ((InitParam) initParams.get("product_group_code_from") != null) {
                productGroupFrom = (String) ((InitParam) initParams.get("product_group_code_from")).getValue();
            }
            if ((InitParam) initParams.get("period_from") != null) {
                periodFrom = (String) ((InitParam) initParams.get("period_from")).getValue();
            }
            if ((InitParam) initParams.get("period_to") != null) {
                periodTo = (String) ((InitParam) initParams.get("period_to")).getValue();
            }
            if ((InitParam) initParams.get("product_group_code_to") != null) {
                productGroupTo = ((String) ((InitParam) initParams.get("product_group_code_to")).getValue()).trim();
            }
            if ((InitParam) initParams.get("report_option_01") != null) {
                reportOption01 = ((String) ((InitParam) initParams.get("report_option_01")).getValue()).trim();
            }
            if ((InitParam) initParams.get("report_type01") != null) {
                reportType01 = ((String) ((InitParam) initParams.get("report_type01")).getValue()).trim();
            }
        }
        catch (ClassCastException cce) {
             // A parameter holding a non-String value ends initialization here, before the mode
             // flags or the business entity are set.
             throw new DataSourceInitializationException("Invalid class types found in InitParams. SalesDailyDepartmentDetailDataSource requires\n "
                                                        + "\"orgu_code\" (String)\n "
                                                        + "\"company_code\" (String)\n "
                                                        + "\"period_to\" (String)\n "
                                                        + "\"product_group_code_from\" (String)\n "
                                                        + "\"product_group_code_To\" (String).",
                                                         cce);
        }


        // report_option_01 and report_type01 must be present by this point, since equals is called
        // on them. The comparisons are case-sensitive, so for example "nett" keeps gross figures
        // and "detail" keeps the summary layout.
        if(reportOption01.equals("Nett")){
      	  isGross = false;
        }
        if (reportType01.equals("DETAIL")){
      	  isSummary = false;
        }

        try {
            // The entity is created once here and reused for every block fetched afterwards,
            // including refetches started from hasNext.
            departmentSalesReport = DepartmentSalesReportHome.create();
        }
         catch (RemoteException ex2) {
            // Both failure types from creating the entity are wrapped the same way, so callers
            // only need to handle DataSourceInitializationException.
            throw new DataSourceInitializationException("Error obtaing IDepartmentSalesReport business entity", ex2);
        } catch (BOException ex2) {
            throw new DataSourceInitializationException("Error obtaing IDepartmentSalesReport business entity", ex2);
        }
    }

    public void execute() throws DataSourceEvaluationException {
        // Loads and builds the first set of rows; any later blocks are requested from hasNext.
        fetchNextBlock();
    }


    /**
     * Fetches one block of report lines and rebuilds finalSortedIterator from them. A first pass
     * totals sales values, per date in detail mode and over all lines in summary mode, so each
     * row's share of sales can be computed in the second pass. The second pass groups consecutive
     * lines by date and product group code. Grouping relies on lines with equal dates and codes
     * arriving next to each other; a code that reappears after another code starts a new row. When
     * the block is empty, finalSortedIterator stays null and no rows are produced, not even the
     * grand total.
     */
    public void fetchNextBlock() throws DataSourceEvaluationException {

        // Cleared first so that a block with no lines leaves hasNext nothing to read, instead of
        // rows from the previous block.
        departmentSalesReportIterator = null;
        finalSortedIterator = null;
        Collection departmentSalesDetailsList = null;
        // Output rows in report order: department rows, day total rows in detail mode, and finally
        // the grand total.
        Collection finalSortedList = new Vector();
        // Per-date sales totals in detail mode, indexed by key in the order the dates first
        // appear. For example, lines dated A, A, B with sales 10, 30 and 20 give [40, 20].
        Vector salesValueList = new Vector();
        RecordBlock recordBlock = null;

        try{
        	// Summary mode asks for lines through the product-group-ordered fetch and detail mode
        	// through fetchReportLines; both get the same filters, block index and block size.
        	if (isSummary){
        	       recordBlock=departmentSalesReport.fetchReportLinesProdGroupCodeOrder(companyCode, orguCode, periodFrom, periodTo, productGroupFrom, productGroupTo, nextBlockIndex, BLOCK_SIZE);
        	}
        	else{
        		recordBlock=departmentSalesReport.fetchReportLines(companyCode, orguCode, periodFrom, periodTo, productGroupFrom, productGroupTo, nextBlockIndex, BLOCK_SIZE);
        	}  
        }
        	catch (RemoteException ex2) {
        // A failure from either fetch is rethrown as DataSourceEvaluationException and leaves the
        // fields cleared above unset.
        throw new DataSourceEvaluationException("Error obtaing IDepartmentSalesReport business entity", ex2);
        	} catch (BOException ex2) {
        throw new DataSourceEvaluationException("Error obtaing IDepartmentSalesReport business entity", ex2);
        	}

       // A null block is handled like an empty one.
       if(recordBlock != null){
            departmentSalesDetailsList = recordBlock.getRecords();
        }
       else{
            departmentSalesDetailsList = null;
        }

        if (departmentSalesDetailsList != null && departmentSalesDetailsList.size() > 0) {
            // Two independent iterators are taken over the same collection, so the pre-pass can
            // run to the end without moving the main pass.
            departmentSalesReportIterator = departmentSalesDetailsList.iterator();
            departmentSalesReportIterator2 = departmentSalesDetailsList.iterator();

            // A block whose size equals BLOCK_SIZE marks more data as pending; any other size ends
            // fetching after this block.
            if (departmentSalesDetailsList.size() == BLOCK_SIZE){
                fetchNextBlock = true;
                nextBlockIndex--;
            }else{
                fetchNextBlock = false;
            }
        }else{
            fetchNextBlock = false;
        }

        // Everything below, including the grand total row, is built only for a non-empty block.
        if (departmentSalesDetailsList != null && departmentSalesDetailsList.size() > 0) {
        	DepartmentSalesReportDTO dto;
            String  savedDate = null;
            String  savedDepCode = null;
            // Day accumulators. In detail mode they sum all departments of the current date; in
            // summary mode they sum the current product group over the whole period.
            BigDecimal quantityDayTotal = zero;
            BigDecimal salesValueDayTotal = zero;
            BigDecimal keyedDayTotal = zero;
            BigDecimal scannedDayTotal = zero;
            // Department accumulators for detail mode, reset each time a department row is
            // finished.
            BigDecimal keyed = zero;
            BigDecimal scanned = zero;
            BigDecimal department  = zero;
            BigDecimal items  = zero;
            BigDecimal departmentDayTotal  = zero;
            BigDecimal itemsDayTotal  = zero;
            // Grand total accumulators, fed from the day totals (or summary group totals) each
            // time a group is closed.
            BigDecimal finalQuantity  = zero;
            BigDecimal finalSalesValue  = zero;
            BigDecimal finalScanned  = zero;
            BigDecimal finalKeyed  = zero;
            BigDecimal finalItems  = zero;
            BigDecimal finalDepartment  = zero;
            // Summary-mode divisor: the sales of all lines in the block, used for each group's
            // share of sales.
            BigDecimal finalTotalSalesValue = zero;
            // first marks the first main-pass line, which seeds savedDate and savedDepCode.
            // buildVector lets the pre-pass run only once, on the first main-pass step.
            boolean first                               = true;
            boolean buildVector                         = true;
            BigDecimal grossSales;
            BigDecimal nettSales;

            // Row being built for the current group; it is added to finalSortedList when the group
            // closes.
            reportDetail = new DepartmentSalesParameters();

            // Index into salesValueList of the date currently being built. The pre-pass also uses
            // it while filling the list, then resets it to 0.
            int key = 0;

                if (departmentSalesReportIterator != null) {
                    // Detail mode builds one row per product group per date, a day total row after
                    // each date, and each group's share of its date's sales.
                    if (!isSummary){
                        while (departmentSalesReportIterator.hasNext()){
                            if(buildVector){
                                // Pre-pass over all lines, run once before the first main-pass
                                // line is read.
                                while (departmentSalesReportIterator2.hasNext()) {
                                    dto = (DepartmentSalesReportDTO) departmentSalesReportIterator2.next();
                                    // The sales value of a line is sales minus refunds; for
                                    // example, gross sales 50 with refunds 5 gives 45. The same
                                    // formula is applied to the net figures.
                                    grossSales =   dto.getTotalGrossSales().subtract(dto.getTotalGrossRefund());
                                    nettSales =    dto.getTotalNettSales().subtract(dto.getTotalNettRefund());
                                    if(buildVector){
                                        savedDate = dto.getCalDate();
                                        buildVector = false;
                                    }
                                    // A change of date stores the finished date's total at
                                    // position key and starts the next total with the current
                                    // line. Dates must therefore arrive grouped for the list to
                                    // line up with key in the main pass.
                                    if(savedDate.equals(dto.getCalDate()))
                                    {
                                        if(isGross){
                                            salesValueDayTotal = salesValueDayTotal.add(grossSales);
                                        }
                                        else{
                                            salesValueDayTotal = salesValueDayTotal.add(nettSales);
                                        }
                                    }
                                    else{
                                        salesValueList.add(key, salesValueDayTotal);
                                        key++;
                                        salesValueDayTotal = zero;
                                        savedDate = dto.getCalDate();
                                        if(isGross){
                                            salesValueDayTotal = salesValueDayTotal.add(grossSales);
                                        }
                                        else{
                                            salesValueDayTotal = salesValueDayTotal.add(nettSales);
                                        }
                                    }
                                }//end while
                                // Stores the last date's total, since no date change follows it,
                                // and then returns key to 0 for the main pass.
                                salesValueList.add(key, salesValueDayTotal);
                                key = 0;
                                salesValueDayTotal = zero;
                            }
                            dto = (DepartmentSalesReportDTO) departmentSalesReportIterator.next();
                            grossSales =   dto.getTotalGrossSales().subtract(dto.getTotalGrossRefund());
                            nettSales =   dto.getTotalNettSales().subtract(dto.getTotalNettRefund());
                            // The first line seeds the saved date and product group code and names
                            // the first row.
                            if(first){
                                savedDate = dto.getCalDate();
                                savedDepCode = dto.getProductGroupCode();
                                reportDetail.setCalendarDate(savedDate);
                                reportDetail.setDepCode(savedDepCode);
                                reportDetail.setDepName(dto.getProductGroupName());
                                first = false;
                            }

                            // Same date and same product group: the line is folded into the
                            // current row and into the day and department accumulators.
                            if(savedDate.equals(dto.getCalDate()))
                            {
                                if (savedDepCode.equals(dto.getProductGroupCode()))
                                {
                                    reportDetail.setQuantity(reportDetail.getQuantity().add(dto.getQuantitySold()));
                                    if(isGross){
                                        reportDetail.setSalesValue(reportDetail.getSalesValue().add(grossSales));
                                        salesValueDayTotal = salesValueDayTotal.add(grossSales);
                                    }
                                    else{
                                        reportDetail.setSalesValue(reportDetail.getSalesValue().add(nettSales));
                                        salesValueDayTotal = salesValueDayTotal.add(nettSales);
                                    }
                                    // The share of sales is recomputed after each line, so the
                                    // value left when the group closes uses the group's full
                                    // sales. For example, lines of 10 then 30 against a day total
                                    // of 80 end at 40 / 80 = 0.5000, times 100 = 50.0000. divide
                                    // with scale 4 and rounding mode 4 rounds half up.
                                    if(reportDetail.getSalesValue().equals(zero)){
                                        reportDetail.setPercentageOfSales(zero);
                                    }
                                    else{
                                        BigDecimal total = new BigDecimal(salesValueList.get(key).toString());
                                        if(total.compareTo(zero) != 0){
                                            reportDetail.setPercentageOfSales(
                                            reportDetail.getSalesValue().divide(total, 4, 4).multiply(hundred));
                                        }
                                        else{
                                            reportDetail.setPercentageOfSales(new BigDecimal(0).setScale(4,4));
                                        }
                                    }
                                    quantityDayTotal = quantityDayTotal.add(dto.getQuantitySold());
                                    keyedDayTotal = keyedDayTotal.add(dto.getTotalKeyed());
                                    scannedDayTotal = scannedDayTotal.add(dto.getTotalScanned());
                                    keyed = keyed.add(dto.getTotalKeyed());
                                    scanned = scanned.add(dto.getTotalScanned());
                                    department = department.add(dto.getTotDept());
                                    items = items.add(dto.getTotalItems());
                                    departmentDayTotal = departmentDayTotal.add(dto.getTotDept());
                                    itemsDayTotal = itemsDayTotal.add(dto.getTotalItems());
                                }
                                else{
                                    // Same date, new product group: the current row gets its
                                    // keyed, scanned and department percentages, each as a share
                                    // of the group's items, and then a new row starts from this
                                    // line.
                                    if(scanned.equals(zero) && keyed.equals(zero)){
                                        reportDetail.setPercentageKeyed(zero);
                                        reportDetail.setPercantageScanned(zero);
                                    }
                                    else{
                                        // The group's item count is the divisor; for example, 30
                                        // keyed out of 120 items gives 0.2500, times 100 =
                                        // 25.0000.
                                        reportDetail.setPercentageKeyed(keyed.divide(items, 4, 4).multiply(hundred));
                                        reportDetail.setPercantageScanned(scanned.divide(items, 4, 4).multiply(hundred));
                                    }
                                    if (items.equals(zero)){
                                        reportDetail.setPercentageDepartment(zero);
                                    }
                                    else{
                                        reportDetail.setPercentageDepartment(department.divide(items, 4, 4).multiply(hundred));
                                    }
                                    if(reportDetail.getSalesValue().equals(zero)){
                                            reportDetail.setPercentageOfSales(zero);
                                    }
                                    else{
                                        BigDecimal total = new BigDecimal(salesValueList.get(key).toString());
                                        if(total.compareTo(zero) != 0){
                                            reportDetail.setPercentageOfSales(
                                            reportDetail.getSalesValue().divide(total, 4, 4).multiply(hundred));
                                        }
                                        else{
                                            reportDetail.setPercentageOfSales(new BigDecimal(0).setScale(4,4));
                                        }
                                    }
                                    //reset these for the next department
                                    keyed = zero;
                                    // Only the department accumulators are reset here; the day
                                    // accumulators keep running until the date changes.
                                    scanned = zero;
                                    items = zero;
                                    department = zero;

                                    // The finished row is added before reportDetail is replaced,
                                    // so the list holds each row object once.
                                    finalSortedList.add(reportDetail);

                                    //lets create a new detail for the other departments
                                    reportDetail = new DepartmentSalesParameters();
                                    // The new row keeps the current date and starts from this
                                    // line's figures, in the same way as the same-group branch.
                                    savedDepCode = dto.getProductGroupCode();
                                    reportDetail.setCalendarDate(savedDate);
                                    reportDetail.setDepCode(dto.getProductGroupCode());
                                    reportDetail.setDepName(dto.getProductGroupName());
                                    reportDetail.setQuantity(reportDetail.getQuantity().add(dto.getQuantitySold()));

                                    if(isGross){
                                        reportDetail.setSalesValue(reportDetail.getSalesValue().add(grossSales));
                                        salesValueDayTotal = salesValueDayTotal.add(grossSales);
                                    }
                                    else{
                                        reportDetail.setSalesValue(reportDetail.getSalesValue().add(nettSales));
                                        salesValueDayTotal = salesValueDayTotal.add(nettSales);
                                    }
                                    if(reportDetail.getSalesValue().equals(zero)){
                                        reportDetail.setPercentageOfSales(zero);
                                    }
                                    else{
                                        BigDecimal total = new BigDecimal(salesValueList.get(key).toString());
                                        if(total.compareTo(zero) != 0){
                                            reportDetail.setPercentageOfSales(
                                            reportDetail.getSalesValue().divide(total, 4, 4).multiply(hundred));
                                        }
                                        else{
                                            reportDetail.setPercentageOfSales(new BigDecimal(0).setScale(4,4));
                                        }
                                    }
                                    quantityDayTotal = quantityDayTotal.add(dto.getQuantitySold());
                                    keyedDayTotal = keyedDayTotal.add(dto.getTotalKeyed());
                                    scannedDayTotal = scannedDayTotal.add(dto.getTotalScanned());
                                    keyed = keyed.add(dto.getTotalKeyed());
                                    scanned = scanned.add(dto.getTotalScanned());
                                    department = department.add(dto.getTotDept());
                                    items = items.add(dto.getTotalItems());
                                    departmentDayTotal = departmentDayTotal.add(dto.getTotDept());
                                    itemsDayTotal = itemsDayTotal.add(dto.getTotalItems());
                                }
                            }
                            else{
                                // New date: the current department row is finished, a day total
                                // row is added, and the day's figures are carried into the grand
                                // totals before the next date starts with this line.
                                if(scanned.equals(zero) && keyed.equals(zero)){
                                    reportDetail.setPercentageKeyed(zero);
                                    reportDetail.setPercantageScanned(zero);
                                }
                                else{
                                    reportDetail.setPercentageKeyed(keyed.divide(items, 4, 4).multiply(hundred));
                                    reportDetail.setPercantageScanned(scanned.divide(items, 4, 4).multiply(hundred));
                                }
                                if(reportDetail.getSalesValue().equals(zero)){
                                    reportDetail.setPercentageOfSales(zero);
                                }
                                else{
                                    BigDecimal total = new BigDecimal(salesValueList.get(key).toString());
                                    if(total.compareTo(zero) != 0){
                                        reportDetail.setPercentageOfSales(
                                        reportDetail.getSalesValue().divide(total, 4, 4).multiply(hundred));
                                    }
                                    else{
                                        reportDetail.setPercentageOfSales(new BigDecimal(0).setScale(4,4));
                                    }
                                }
                                if(items.equals(zero)){
                                    reportDetail.setPercentageDepartment(zero);
                                }
                                else{
                                    reportDetail.setPercentageDepartment(department.divide(items, 4, 4).multiply(hundred));
                                }

                                department = zero;
                                keyed = zero;
                                scanned = zero;
                                items = zero;
                                finalSortedList.add(reportDetail);
                                // Day total row: it has no department code or name, holds the
                                // quantity and sales of the whole date, and its keyed, scanned and
                                // department percentages are taken over the date's items. Its
                                // share of sales is not set here.
                                reportDetail = new DepartmentSalesParameters();

                                //day total record
                                reportDetail.setCalendarDate(savedDate);
                                reportDetail.setDepCode(null);
                                reportDetail.setDepName(null);
                                reportDetail.setQuantity(quantityDayTotal);
                                reportDetail.setSalesValue(salesValueDayTotal);

                                // The day percentages use the day accumulators; for example, 60
                                // scanned out of 240 items gives 25.0000.
                                if (scannedDayTotal.equals(zero) && keyedDayTotal.equals(zero)){
                                    reportDetail.setPercentageKeyed(zero);
                                    reportDetail.setPercantageScanned(zero);
                                }
                                else{
                                    reportDetail.setPercentageKeyed(keyedDayTotal.divide(itemsDayTotal, 4, 4).multiply(hundred));
                                    reportDetail.setPercantageScanned(scannedDayTotal.divide(itemsDayTotal, 4, 4).multiply(hundred));
                                }
                                if (!itemsDayTotal.equals(zero)){
                                    reportDetail.setPercentageDepartment(departmentDayTotal.divide(itemsDayTotal, 4, 4).multiply(hundred));
                                }
                                else{
                                    reportDetail.setPercentageDepartment(zero);
                                }
                                finalSortedList.add(reportDetail);

                                //collate the final report totals
                                finalQuantity = finalQuantity.add(quantityDayTotal);
                                // Each day total is added to the grand total and then reset, so no
                                // date is counted twice.
                                quantityDayTotal = zero;

                                finalSalesValue = finalSalesValue.add(salesValueDayTotal);
                                salesValueDayTotal = zero;

                                finalKeyed = finalKeyed.add(keyedDayTotal);
                                keyedDayTotal = zero;

                                finalScanned = finalScanned.add(scannedDayTotal);
                                scannedDayTotal = zero;

                                finalDepartment = finalDepartment.add(departmentDayTotal);

                                finalItems = finalItems.add(itemsDayTotal);
                                departmentDayTotal = zero;
                                itemsDayTotal = zero;
                                // Moves to the next date's entry in salesValueList, matching the
                                // order in which the pre-pass stored them.
                                key++;

                                //lets start on a new date
                                reportDetail = new DepartmentSalesParameters();
                                // The line that changed the date opens the first row of the new
                                // date.
                                savedDate = dto.getCalDate();
                                savedDepCode = dto.getProductGroupCode();
                                reportDetail.setCalendarDate(dto.getCalDate());
                                reportDetail.setDepCode(savedDepCode);
                                reportDetail.setDepName(dto.getProductGroupName());
                                reportDetail.setQuantity(reportDetail.getQuantity().add(dto.getQuantitySold()));

                                if(isGross){
                                    reportDetail.setSalesValue(reportDetail.getSalesValue().add(grossSales));
                                    salesValueDayTotal = salesValueDayTotal.add(grossSales);
                                }
                                else{
                                    reportDetail.setSalesValue(reportDetail.getSalesValue().add(nettSales));
                                    salesValueDayTotal = salesValueDayTotal.add(nettSales);
                                }
                                if(reportDetail.getSalesValue().equals(zero)){
                                    reportDetail.setPercentageOfSales(zero);
                                }
                                else{
                                    BigDecimal total = new BigDecimal(salesValueList.get(key).toString());
                                    if(total.compareTo(zero) != 0){
                                        reportDetail.setPercentageOfSales(
                                        reportDetail.getSalesValue().divide(total, 4, 4).multiply(hundred));
                                    }
                                    else{
                                        reportDetail.setPercentageOfSales(new BigDecimal(0).setScale(4,4));
                                    }
                                }
                                quantityDayTotal = quantityDayTotal.add(dto.getQuantitySold());
                                keyedDayTotal = keyedDayTotal.add(dto.getTotalKeyed());
                                scannedDayTotal = scannedDayTotal.add(dto.getTotalScanned());
                                keyed = keyed.add(dto.getTotalKeyed());
                                scanned = scanned.add(dto.getTotalScanned());
                                department = department.add(dto.getTotDept());
                                items = items.add(dto.getTotalItems());
                                departmentDayTotal = departmentDayTotal.add(dto.getTotDept());
                                itemsDayTotal = itemsDayTotal.add(dto.getTotalItems());
                            }
                        }

                        // After the loop, the last department row still lacks its percentages.
                        // They are set here, but the row is added to the list further down,
                        // together with the last day total.
                        if(scanned.equals(zero) && keyed.equals(zero)){
                            reportDetail.setPercentageKeyed(zero);
                            reportDetail.setPercantageScanned(zero);
                        }
                        else{
                            reportDetail.setPercentageKeyed(keyed.divide(items, 4, 4).multiply(hundred));
                            reportDetail.setPercantageScanned(scanned.divide(items, 4, 4).multiply(hundred));
                        }
                        if(items.equals(zero)){
                                        reportDetail.setPercentageDepartment(zero);
                                    }
                        else{
                            reportDetail.setPercentageDepartment(department.divide(items, 4, 4).multiply(hundred));
                        }
                        if(reportDetail.getSalesValue().equals(zero)){
                            reportDetail.setPercentageOfSales(zero);
                        }
                        else{
                            BigDecimal total = new BigDecimal(salesValueList.get(key).toString());
                            if(total.compareTo(zero) != 0){
                                reportDetail.setPercentageOfSales(
                                reportDetail.getSalesValue().divide(total, 4, 4).multiply(hundred));
                            }
                            else{
                                reportDetail.setPercentageOfSales(new BigDecimal(0).setScale(4,4));
                            }
                        }

                        //reset the previously used totals
                        keyed = zero;
                        scanned = zero;
                        items = zero;
                        department = zero;

                    }
                    else{
                        // Summary mode builds one row per product group over the whole period,
                        // without dates.
                        while (departmentSalesReportIterator.hasNext()){
                            if(buildVector){
                                // Pre-pass: sums the sales value of every line in the block into
                                // finalTotalSalesValue, the divisor for each group's share.
                                while (departmentSalesReportIterator2.hasNext()) {
                                    dto = (DepartmentSalesReportDTO) departmentSalesReportIterator2.next();
                                    grossSales =   dto.getTotalGrossSales().subtract(dto.getTotalGrossRefund());
                                    nettSales =   dto.getTotalNettSales().subtract(dto.getTotalNettRefund());

                                    buildVector = false;
                                    if(isGross){
                                       finalTotalSalesValue = finalTotalSalesValue.add(grossSales);
                                    }
                                    else{
                                            finalTotalSalesValue = finalTotalSalesValue.add(nettSales);
                                    }
                                }//end while
                            }
                            // Logged at warn level once for each main-pass line.
                            log.warn("finalTotalSalesValue = " + finalTotalSalesValue);
                            dto = (DepartmentSalesReportDTO) departmentSalesReportIterator.next();
                            grossSales =   dto.getTotalGrossSales().subtract(dto.getTotalGrossRefund());
                            nettSales =   dto.getTotalNettSales().subtract(dto.getTotalNettRefund());

                            // The first line seeds the product group; summary rows carry no
                            // calendar date.
                            if(first){
                                savedDepCode = dto.getProductGroupCode();
                                reportDetail.setCalendarDate(null);
                                reportDetail.setDepCode(savedDepCode);
                                reportDetail.setDepName(dto.getProductGroupName());
                                first = false;
                            }
                            // Lines of the same product group only add to the day accumulators,
                            // which in this mode hold the group's totals.
                            if (savedDepCode.equals(dto.getProductGroupCode()))
                            {
                                quantityDayTotal = quantityDayTotal.add(dto.getQuantitySold());
                                if(isGross){
                                    salesValueDayTotal = salesValueDayTotal.add(grossSales);
                                }
                                else{
                                    salesValueDayTotal = salesValueDayTotal.add(nettSales);
                                }
                                keyedDayTotal = keyedDayTotal.add(dto.getTotalKeyed());
                                scannedDayTotal = scannedDayTotal.add(dto.getTotalScanned());
                                departmentDayTotal = departmentDayTotal.add(dto.getTotDept());
                                itemsDayTotal = itemsDayTotal.add(dto.getTotalItems());
                            }
                            else{
                                   // A new product group closes the current row. It gets keyed,
                                   // scanned and department percentages over the group's items,
                                   // and its share of sales against the block total (for example,
                                   // 25 of 100 gives 25.0000). Its totals then go into the grand
                                   // totals and are reset.
                                   if(!itemsDayTotal.equals(zero)){
                                      reportDetail.setPercentageKeyed(keyedDayTotal.divide(itemsDayTotal, 4, 4).multiply(hundred));
                                      reportDetail.setPercantageScanned(scannedDayTotal.divide(itemsDayTotal, 4, 4).multiply(hundred));
                                  }
                                  else{
                                      reportDetail.setPercentageKeyed(zero);
                                      reportDetail.setPercantageScanned(zero);
                                  }
                                  if(itemsDayTotal.compareTo(zero) != 0){
                                    reportDetail.setPercentageDepartment(departmentDayTotal.divide(itemsDayTotal, 4, 4).multiply(hundred));
                                  }
                                  else{
                                      reportDetail.setPercentageDepartment(zero);
                                  }
                                  reportDetail.setQuantity(quantityDayTotal);
                                  reportDetail.setSalesValue(salesValueDayTotal);

                                  if(finalTotalSalesValue.compareTo(zero) != 0){
                                      reportDetail.setPercentageOfSales(salesValueDayTotal.divide(finalTotalSalesValue, 4, 4).multiply(hundred));
                                  }
                                  else{
                                        reportDetail.setPercentageOfSales(zero);
                                    }
                                //collate the final report totals
                                finalQuantity = finalQuantity.add(quantityDayTotal);
                                quantityDayTotal = zero;

                                finalSalesValue = finalSalesValue.add(salesValueDayTotal);
                                salesValueDayTotal = zero;

                                finalKeyed = finalKeyed.add(keyedDayTotal);
                                keyedDayTotal = zero;

                                finalScanned = finalScanned.add(scannedDayTotal);
                                scannedDayTotal = zero;

                                finalDepartment = finalDepartment.add(departmentDayTotal);
                                departmentDayTotal = zero;

                                finalItems = finalItems.add(itemsDayTotal);
                                itemsDayTotal = zero;

                                // The closed row is stored, and a new row starts from the line
                                // that changed the group.
                                finalSortedList.add(reportDetail);
                                reportDetail = new DepartmentSalesParameters();
                                savedDepCode = dto.getProductGroupCode();
                                reportDetail.setCalendarDate(null);
                                reportDetail.setDepCode(savedDepCode);
                                reportDetail.setDepName(dto.getProductGroupName());

                                quantityDayTotal = quantityDayTotal.add(dto.getQuantitySold());
                                if(isGross){
                                    salesValueDayTotal = salesValueDayTotal.add(grossSales);
                                }
                                else{
                                    salesValueDayTotal = salesValueDayTotal.add(nettSales);
                                }
                                keyedDayTotal = keyedDayTotal.add(dto.getTotalKeyed());
                                scannedDayTotal = scannedDayTotal.add(dto.getTotalScanned());
                                departmentDayTotal = departmentDayTotal.add(dto.getTotDept());
                                itemsDayTotal = itemsDayTotal.add(dto.getTotalItems());
                        	}
                        }
                    }
                }
                //for the last date - get the total totals :-)
                if(isSummary){
                    // Summary mode completes the last open group here, with the same percentages
                    // and grand total updates as the group change in the loop, and stores its row.
                    if(!itemsDayTotal.equals(zero)){
                      reportDetail.setPercentageKeyed(keyedDayTotal.divide(itemsDayTotal, 4, 4).multiply(hundred));
                      reportDetail.setPercantageScanned(scannedDayTotal.divide(itemsDayTotal, 4, 4).multiply(hundred));
                    }
                    else{
                        reportDetail.setPercentageKeyed(zero);
                        reportDetail.setPercantageScanned(zero);
                    }
                    if(itemsDayTotal.compareTo(zero) != 0){
                      reportDetail.setPercentageDepartment(departmentDayTotal.divide(itemsDayTotal, 4, 4).multiply(hundred));
                    }
                    else{
                        reportDetail.setPercentageDepartment(zero);
                    }
                    reportDetail.setSalesValue(salesValueDayTotal);
                    if(finalTotalSalesValue.compareTo(zero) != 0){
                        reportDetail.setPercentageOfSales(salesValueDayTotal.divide(finalTotalSalesValue, 4, 4).multiply(hundred));
                    }
                    else{
                          reportDetail.setPercentageOfSales(zero);
                      }
                    reportDetail.setQuantity(quantityDayTotal);

                    // The grand totals take the last group's figures; no reset is needed because
                    // the block ends here.
                    finalQuantity = finalQuantity.add(quantityDayTotal);
                    finalSalesValue = finalSalesValue.add(salesValueDayTotal);
                    finalKeyed = finalKeyed.add(keyedDayTotal);
                    finalScanned = finalScanned.add(scannedDayTotal);
                    finalDepartment = finalDepartment.add(departmentDayTotal);
                    finalItems = finalItems.add(itemsDayTotal);
                    finalSortedList.add(reportDetail);
                }
                else{
                    // Detail mode stores the last department row, whose percentages were set after
                    // the loop, and then a total row for the last date, which savedDate still
                    // holds.
                    finalSortedList.add(reportDetail);
                    reportDetail = new DepartmentSalesParameters();

                    //last record
                    reportDetail.setCalendarDate(savedDate);
                    reportDetail.setDepName(null);
                    reportDetail.setDepCode(null);
                    reportDetail.setQuantity(quantityDayTotal);
                    finalQuantity = finalQuantity.add(quantityDayTotal);
                    reportDetail.setSalesValue(salesValueDayTotal);
                    finalSalesValue = finalSalesValue.add(salesValueDayTotal);

                    if (scannedDayTotal.equals(zero) && keyedDayTotal.equals(zero)){
                        reportDetail.setPercentageKeyed(zero);
                        reportDetail.setPercantageScanned(zero);
                    }
                    else{
                        reportDetail.setPercentageKeyed(keyedDayTotal.divide(itemsDayTotal, 4, 4).multiply(hundred));
                        reportDetail.setPercantageScanned(scannedDayTotal.divide(itemsDayTotal, 4, 4).multiply(hundred));
                    }
                    if (!itemsDayTotal.equals(zero)){
                        reportDetail.setPercentageDepartment(departmentDayTotal.divide(itemsDayTotal, 4, 4).multiply(hundred));
                    }
                    else{
                        reportDetail.setPercentageDepartment(zero);
                    }
                    finalKeyed = finalKeyed.add(keyedDayTotal);
                    finalScanned = finalScanned.add(scannedDayTotal);
                    finalDepartment = finalDepartment.add(departmentDayTotal);
                    finalItems = finalItems.add(itemsDayTotal);
                    finalSortedList.add(reportDetail);
                }
                // Grand total row, added after every other row. In detail mode it carries the last
                // date; in summary mode savedDate is never assigned, so the date stays null and
                // getNext shows a blank date.
                reportDetail = new DepartmentSalesParameters();
                reportDetail.setCalendarDate(savedDate);
                // The literal "Grand Total" fills both code and name, which sets this row apart
                // from day total rows, whose code and name are null.
                reportDetail.setDepCode("Grand Total");
                reportDetail.setDepName("Grand Total");
                reportDetail.setQuantity(finalQuantity);
                reportDetail.setSalesValue(finalSalesValue);

                // intValue drops the fraction, so an item total whose whole part is 0, such as
                // 0.5, is handled like zero and gets 0 percentages.
                if (finalItems.intValue() == 0){
                    reportDetail.setPercentageKeyed(new BigDecimal(0));
                    reportDetail.setPercantageScanned(new BigDecimal(0));
                }
                else{
                    reportDetail.setPercentageKeyed(finalKeyed.divide(finalItems, 4, 4).multiply(hundred));
                    reportDetail.setPercantageScanned(finalScanned.divide(finalItems, 4, 4).multiply(hundred));
                }
                if (finalItems.intValue() == 0){
                    reportDetail.setPercentageDepartment(new BigDecimal(0));
                }
                else{
                    reportDetail.setPercentageDepartment(finalDepartment.divide(finalItems, 4, 4).multiply(hundred));
                }
                finalSortedList.add(reportDetail);
                // The iterator is created only after all rows are in, so hasNext sees a block's
                // rows only once they are complete.
                finalSortedIterator = finalSortedList.iterator();
    }
} //end fetch next block


    /**
     * Holds nothing to release; hasNext drops its references once the rows run out.
     */
    public void close() {
    }

    /**
     * Reports whether getNext has a row to return. When the current rows are used up and
     * fetchNextBlock is set, it fetches another block first. Once it returns false, both the
     * business entity and the row iterator are dropped, so later calls keep returning false.
     */
    public boolean hasNext() {
        if (finalSortedIterator == null) {
            return false;
        }
        boolean hasNext = finalSortedIterator.hasNext();

        if (!hasNext) {
            if (fetchNextBlock) {
                try {
                    // hasNext declares no exceptions, so a failed fetch is logged and reported as
                    // no more rows.
                    fetchNextBlock();
                } catch (DataSourceEvaluationException ex) {
                    log.error("Error in hasNext()", ex);
                    hasNext = false;
                    departmentSalesReport = null;
                    finalSortedIterator = null;
                    return hasNext;
                }
                // fetchNextBlock leaves the iterator null when the new block is empty.
                if (finalSortedIterator != null) {
                    hasNext = finalSortedIterator.hasNext();
                } else {
                    hasNext = false;
                }
            }
        }
        if(hasNext == false) {
            departmentSalesReport = null;
            finalSortedIterator = null;
        }
        return hasNext;
    }

    /**
     * Turns the next built row into a Hashtable keyed by report column name and removes that row
     * from the row list. Call it only after hasNext has returned true, since it reads
     * finalSortedIterator directly. Hashtable rejects null values, so a missing date, code or name
     * is stored as a single space.
     */
    public Hashtable getNext() throws DataSourceEvaluationException {

        DepartmentSalesParameters params = (DepartmentSalesParameters) finalSortedIterator.next();
        Hashtable row = new Hashtable();

        String dc = "";

        // Every row of a block carries the same mode flag, as the string "true" or "false".
        if (isSummary){
        	row.put("Summary", "true");
		}    
	    else{
	    	row.put("Summary", "false");
		    
	    }    
        
        // Dates are expected as eight digits: year, month, day. A parsed date is stored as a Date,
        // while a null or unparsable date becomes a single space. SimpleDateFormat is lenient by
        // default, so out-of-range fields roll over instead of failing.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");

        if(params.getCalendarDate() == null){
          row.put("DayDate", " ");
        }
        else{
            try {
                row.put("DayDate", sdf.parse(params.getCalendarDate()));
            }
            catch (ParseException e){
            	row.put("DayDate", " ");
            }
        }

        // dc mirrors the code column and feeds the DayDateDep sort key. A date string D with code
        // X gives DX, a day total row gives D followed by a space, and a null date is joined as
        // the text null.
        if(params.getDepCode() == null){
          row.put("DepartmentCode", " ");
          dc = " ";
        }
        else{
          row.put("DepartmentCode", params.getDepCode());
          dc = params.getDepCode();
        }
        if(params.getDepName() == null){
          row.put("DepartmentName", " ");
        }
        else{
            // Names longer than 18 characters are cut to their first 18; shorter names pass
            // through unchanged.
            if(params.getDepName().length()>18){
                row.put("DepartmentName", params.getDepName().substring(0,18));
            }
            else{
                row.put("DepartmentName", params.getDepName());
            }
        }

        //date and department code combined, to sort the departments by date
        row.put("DayDateDep", params.getCalendarDate() + dc);

        // Amounts and percentages pass through as the BigDecimal values computed in
        // fetchNextBlock.
        row.put("Quantity", params.getQuantity());
        row.put("SalesValue", params.getSalesValue());
        row.put("PerOfSales", params.getPercentageOfSales());

        row.put("Scanned", params.getPercantageScanned());
        row.put("Keyed", params.getPercentageKeyed());
        row.put("PerDept", params.getPercentageDepartment());

        // Removes the returned row from the underlying Vector, so after this call the row is held
        // only by the returned Hashtable.
        finalSortedIterator.remove();
        return row;
    }


	/**
	 * Takes no action; the lines come from the business entity in fetchNextBlock.
	 */
	public void initializeDatabaseConnection(String statement, DBParamsReportDataSource dbParamsDataSource) {
	}

	@Override
	public String getPossibleKeyValues() {
		// Returns null, offering no key values.
		return null;
	}
}
