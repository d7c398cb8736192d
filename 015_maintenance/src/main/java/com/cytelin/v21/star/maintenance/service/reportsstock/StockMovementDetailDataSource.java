/*
 * Turns the result of one stock movement query into report rows, one for each product. initialize
 * reads the init parameters, fills in the bounds of the product and product-group ranges, and
 * reads opening and closing dates from the calendar for the previous period and the chosen one.
 * execute runs the query once through fetchNextBlock and keeps every result row in records. The
 * report engine then alternates hasNext and getNext, which share the listIndex cursor. Each
 * getNext call folds all consecutive records for one SKU into opening stock, closing stock and six
 * movement totals, using quantities, cost values or retail values as reportType selects.
 */
package com.cytelin.v21.star.maintenance.service.reportsstock;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.reporting.reportobjects.InitParam;
import com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource;
import com.cytelin.v21.star.domain.dwcalendar.IDwCalendarBE;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.reports.ReportingManagerHome;
import com.cytelin.v21.star.domain.stock.IProductQuantity;
import com.cytelin.v21.star.domain.stock.ProductQuantityHome;
import com.cytelin.v21.star.domain.stock.StockManagerHome;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.reports.ReportsHelper;
import com.cytelin.v21.star.maintenance.service.v21reports.BaseDataSource;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.ListIterator;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.commons.validator.GenericValidator;
import org.w3c.dom.Element;

/**
 *  A data source to yield one row per product for the Stock Movement Detail report.
 */
public class StockMovementDetailDataSource
    extends BaseDataSource
{
  // Commons logging
  protected Log log = LogFactory.getLog(getClass());

  private boolean fetchNextBlock = false;

  // Report types:
  public static final int REPORT_TYPE_QTY = 1;
  /**
   * Cost and retail report types work in values scaled to five decimals, while the quantity type
   * uses the raw quantities from the query.
   */
  public static final int REPORT_TYPE_COST = 2;
  public static final int REPORT_TYPE_RETAIL = 3;

  // Initialisation parameters:
  private String productCodeFrom;
  /**
   * After initialize, productCodeFrom and productCodeTo are either both null (no product range) or
   * both non-null. The group codes follow the same rule.
   */
  private String productCodeTo;
  private String productGroupCodeFrom;
  private String productGroupCodeTo;
  /**
   * Kept as text and parsed to an int only when the query is run in fetchNextBlock.
   */
  private String productGroupType;
  private String includeNoMovements;

  /**
   * Holds one of the REPORT_TYPE constants, read from an Integer init parameter. It chooses the
   * opening, closing and movement columns used in getNext.
   */
  private int reportType;
  private String companyCode;
  private String storeCode;
  /**
   * Set from the last calendar record of the period before the chosen one, formatted by
   * StockReportHelper.convertDateOnlyParameter.
   */
  private String openingDate = "";
  private String closingDate = "";
  /**
   * The chosen year followed directly by the two-digit period, as passed to the query.
   */
  private String weekNo = "";

  //The list of results returned from the query execution
  private ArrayList records;

  /**
   * Cursor into records: the index of the first record the next getNext call will read. Once it
   * reaches records.size(), hasNext returns false.
   */
  private int listIndex = 0;

  /**
   * True when the chosen year and period match getThisWeekNumber(). It lets getNext replace a zero
   * closing quantity from the query with live book stock.
   */
  private boolean reportForCurrentPeriod = false;

  // Constants for use in BigDecimal arithmetic and comparisons:
  private static final BigDecimal ZERO = new BigDecimal(0);
  /**
   * Used only to flip the sign of outward movement totals when they are formatted for display. The
   * balance calculation uses the unflipped values.
   */
  private static final BigDecimal MINUS1 = new BigDecimal(-1);

  /**
   * Initialise the data source object from the supplied XML element.
   * @param dataSourceElement The element in the report definition XML file that corresponds to
   * this data source.
   * @param initParams A collection of initialisation parameters supplied to the data source.
   * @throws DataSourceInitializationException
   */
  public void initialize(Element dataSourceElement, Hashtable initParams, Properties dataSourceProperties) throws DataSourceInitializationException
  {
    super.initialize(dataSourceElement, initParams, dataSourceProperties);

    String year = "";
    String period = "";
    // Now read the parameters from the passed initParams Hashtable:
    try
    {
      // Each value is cast to String and trimmed, and report_type is cast to Integer. A value of
      // the wrong type raises ClassCastException, which the catch below turns into
      // DataSourceInitializationException.
      year = ( (String) ( (InitParam) initParams.get("year")).getValue()).trim();
      period = ( (String) ( (InitParam) initParams.get("period")).getValue()).trim();
      productCodeFrom = ( (String) ( (InitParam) initParams.get("product_code_from")).getValue()).trim();
      productCodeTo = ( (String) ( (InitParam) initParams.get("product_code_to")).getValue()).trim();
      productGroupCodeFrom = ( (String) ( (InitParam) initParams.get("product_group_code_from")).getValue()).trim();
      productGroupCodeTo = ( (String) ( (InitParam) initParams.get("product_group_code_to")).getValue()).trim();
      productGroupType = ( (String) ( (InitParam) initParams.get("product_group_type")).getValue()).trim();
      includeNoMovements = ( (String) ( (InitParam) initParams.get("include_no_movements")).getValue()).trim();
      storeCode = ( (String) ( (InitParam) initParams.get("store_code")).getValue()).trim();
      companyCode = ( (String) ( (InitParam) initParams.get("company_code")).getValue()).trim();

      reportType = ( (Integer) ( (InitParam) initParams.get("report_type")).getValue()).intValue();
    }
    catch (ClassCastException cce)
    {
      throw new DataSourceInitializationException("Invalid class types found in InitParams. ", cce);
    }

    // Determine whether the report is for the current period, in which case closing stock
    // may need to be calculated:
    if (year.concat(period).equals(getThisWeekNumber()))
    {
      reportForCurrentPeriod = true;
    }

    // Convert blank strings to null:
    if (GenericValidator.isBlankOrNull(productGroupCodeFrom) && GenericValidator.isBlankOrNull(productGroupCodeTo))
    {
      // Both bounds become null together, and that null pair is what fetchNextBlock passes to
      // runReport when no group range was entered.
      productGroupCodeFrom = null;
      productGroupCodeTo = null;
    }
    else
    {
      // Strings provided:
      if (GenericValidator.isBlankOrNull(productGroupCodeFrom))
      {
        // From only is blank:
        productGroupCodeFrom = " ";
      }
      // A single blank bound is widened to an open end. For example, from "A" with a blank to
      // gives the range "A" to "ZZZZZZZZZZ", and a blank from with to "M" gives " " to "M".
      if (GenericValidator.isBlankOrNull(productGroupCodeTo))
      {
        // To only is blank - make it 'Z's:
        productGroupCodeTo = "ZZZZZZZZZZ";
      }
    }
    if (GenericValidator.isBlankOrNull(productCodeFrom) && GenericValidator.isBlankOrNull(productCodeTo))
    {
      // fetchNextBlock tests only productCodeFrom for null, so both codes must be cleared together
      // here.
      productCodeFrom = null;
      productCodeTo = null;
    }
    else
    {
      if (GenericValidator.isBlankOrNull(productCodeFrom))
      {
        productCodeFrom = " ";
      }
      if (GenericValidator.isBlankOrNull(productCodeTo))
      {
        productCodeTo = "ZZZZZZZZZZ";
      }
    }

    try
    {
      // A year or period that is not numeric throws NumberFormatException, which the generic catch
      // below wraps.
      int iYear = Integer.parseInt(year);
      int iPeriod = Integer.parseInt(period);

      // Find the previous period, whose last calendar date is the opening date:
      if (period.equals("01"))
      {
        // Stepping back from the first period moves to period 52 of the year before. Any other
        // period simply drops by one.
        iYear --;
        iPeriod = 52;
      }
      else
      {
        iPeriod --;
      }

      String newYear = Integer.toString(iYear);
      String prevPeriod = Integer.toString(iPeriod);
      // Pads the period back to two digits so the calendar lookup gets the same form as the input.
      // For example, period "10" becomes 9, then "9", then "09".
      if (prevPeriod.length() == 1)
      {
        prevPeriod = "0" + prevPeriod;
      }
      // An empty or missing calendar block for the previous period stops initialisation, because
      // no opening date can be derived.
      RecordBlock rb = StockReportHelper.getDwCalendarWeekByPeriod(getOrgUnit(), newYear, prevPeriod);

      if (rb == null || rb.getRecords() == null || rb.getRecords().size() == 0)
      {
        throw new DataSourceInitializationException("Error obtaining period star and end dates - calendar not set up");
      }
      Object[] records = rb.getRecords().toArray();
      // The final element of the returned block supplies the date used as the opening date.
      IDwCalendarBE dto = (IDwCalendarBE) records[records.length - 1];
      DateOnly openingDateDO = dto.getCalendarDate();

      // Convert the DateOnly to a formatted string:
      openingDate = StockReportHelper.convertDateOnlyParameter(openingDateDO);

      // Now get the record for the CLOSING date:
      rb = StockReportHelper.getDwCalendarWeekByPeriod(getOrgUnit(), year, period);
      // The same check is made for the chosen period, whose final calendar record gives the
      // closing date.
      if (rb == null || rb.getRecords() == null || rb.getRecords().size() == 0)
      {
        throw new DataSourceInitializationException("Error obtaining period star and end dates - calendar not set up");
      }
      records = rb.getRecords().toArray();
      // The reporting window therefore runs from the last calendar date of the previous period to
      // the last calendar date of the chosen period.
      dto = (IDwCalendarBE) records[records.length - 1];
      DateOnly closingDateDO = dto.getCalendarDate();

      // Convert the DateOnly to a formatted string:
      closingDate = StockReportHelper.convertDateOnlyParameter(closingDateDO);

      // For example, year "Y" with period "07" gives weekNo "Y07".
      weekNo = year + period;
    }
    catch (Exception ex1)
    {
      // This catch also catches the DataSourceInitializationException thrown above, so a missing
      // calendar is reported wrapped inside a second exception with this message.
      throw new DataSourceInitializationException("Error obtaing period star and end dates", ex1);
    }
  }

  /**
   * Execute the data source.  This involves running the stock movement report query and
   * loading its results.
   * @throws DataSourceEvaluationException
   */
  public void execute() throws DataSourceEvaluationException
  {
    // The whole result set is loaded in this one call; getNext then works only from memory.
    fetchNextBlock();
  }

  /**
   * Method to fetch out a new recordset
   * @throws DataSourceEvaluationException
   */
  public void fetchNextBlock()throws DataSourceEvaluationException
  {
    // Replaces any earlier results with a fresh list, which is filled only after the query
    // succeeds.
    records = new ArrayList();
    Collection results = null;

    try
    {
      HashMap paramsM = new HashMap();
      paramsM.put("storeCode", storeCode);
      paramsM.put("companyCode",companyCode);
      paramsM.put("includeNoMovements",includeNoMovements);
      paramsM.put("openingDate",openingDate);
      paramsM.put("closingDate",closingDate);
      paramsM.put("weekNo",weekNo);
      // The product range is added only when initialize left it set. The product-group range and
      // type go to runReport as separate arguments, and the type is parsed to an int at that
      // point.
      if (productCodeFrom != null)
      {
        paramsM.put("productCodeFrom",productCodeFrom);
        paramsM.put("productCodeTo",productCodeTo);
      }

      // Call the report:
      results = ReportingManagerHome.create().runReport
          (paramsM, "runStockMovementReport", productGroupCodeFrom,
           productGroupCodeTo, Integer.parseInt(productGroupType));

      // A null result is treated as no rows, so the addAll below succeeds and hasNext reports
      // nothing to read.
      if (results == null)
      {
        results = new ArrayList();
      }
    }
    catch (BOException e)
    {
      // Both checked exceptions are logged and then rethrown wrapped, so the report engine sees
      // only DataSourceEvaluationException.
      log.error(e);
      throw new DataSourceEvaluationException("Caught BOException", e);
    }
    catch (RemoteException e)
    {
      log.error(e);
      throw new DataSourceEvaluationException("Caught RemoteException", e);
    }
    records.addAll(results);
    fetchNextBlock = false;
  }

  /**
   * Whether there are any further records.
   * @return true if records remain to be read
   */
  public boolean hasNext()
  {
    // Before execute has run there are no records, so there is nothing to read.
    if (records == null)
    {
      return false;
    }
    // Need to check if we have reached the end of the records:
    if ( (records.size() - 1) >= listIndex)
    {
      // For example, with 3 records, listIndex 2 still has a record to read and listIndex 3 does
      // not.
      return true;
    }
    else
    {
      return false;
    }
  }

  /**
   * Build the next report row, totalling all consecutive records for the same product.
   * @return The row values keyed by field name.
   * @throws DataSourceEvaluationException
   */
  public Hashtable getNext() throws DataSourceEvaluationException
  {
    Hashtable row = new Hashtable();
    try
    {
      // Starts reading at listIndex, which is the first record of the product that has not yet
      // been reported.
      ListIterator i = records.listIterator(listIndex);
      boolean stop = false;
      // currentSku stays null until the first record is handled. After that it marks the SKU whose
      // records are being totalled.
      String currentSku = null;
      // The opening and closing values are taken from the first record of the group only. The six
      // totals below start at zero and collect every record in the group.
      BigDecimal openingStock = null;
      BigDecimal closingStock = null;
      BigDecimal goodsReceived = new BigDecimal(0);
      BigDecimal supplierReturns = new BigDecimal(0);
      BigDecimal stockTransfers = new BigDecimal(0);
      BigDecimal stockAdjustments = new BigDecimal(0);
      BigDecimal stockWastage = new BigDecimal(0);
      BigDecimal tillSales = new BigDecimal(0);
      String prodSku = null;
      IProduct product = null;

      IOrganisationalUnitBE store = getOrgUnit();

      // Stays true unless a record for a different SKU is found. When the iterator runs out first,
      // listIndex is moved past the end below.
      boolean endOfRecords = true;

      while (i.hasNext() && !stop)
      {
        HashMap map = (HashMap) i.next();
        // PROD_SKU and PROD_DESC are expected to be non-null strings. They are trimmed so padded
        // values compare equal.
        String productSku = ((String) map.get("PROD_SKU")).trim();
        String productDesc = ((String) map.get("PROD_DESC")).trim();

        // A SKU change ends the group, so all records of a product must be adjacent in the query
        // result. Records for one product that are split apart produce several rows.
        if (currentSku != null && !productSku.equals(currentSku))
        {
          stop = true;
          endOfRecords = false;
          // After next(), previousIndex() is the index of the record just read, which belongs to
          // the next product. For example, with records 0 and 1 for SKU A and record 2 for SKU B,
          // the third pass sets listIndex to 2, so record 2 starts the next call.
          listIndex = i.previousIndex();
        }
        else
        {
          // First time thru - need to get hold of header info:
          if (currentSku == null)
          {
            // Header fields come from the first record of the group. Later records for the same
            // SKU add only their movement values.
            prodSku = productSku;

            // Need to find the product so we can calculate closing stock and stock retail value:
            product = ProductServiceHome.create().findByProductCode(prodSku, store);

            String departmentCode = ReportsHelper.getProductGroupCode(map);
            String departmentName = ReportsHelper.getProductGroupName(map);
            row.put("DepartmentCode", departmentCode);
            row.put("DepartmentDesc", departmentName);
            row.put("Sku", productSku);

            BigDecimal packSizeQty = (BigDecimal) map.get("PACK_SIZE_QTY");
            BigDecimal packSizeWVL = (BigDecimal) map.get("PACK_SIZE_WVL");
            String packSizeUnomCode = (String) map.get("PACK_SIZE_UNOM_CODE");

            // Pack size text is built by cases. A quantity below 1, with both a weight/volume and
            // a unit code present, shows the quantity, a space, then the weight/volume joined to
            // the code. A quantity above 1 shows the quantity, a space and the code. Otherwise the
            // weight/volume joined to the code is shown when it is present, or else the code
            // alone. For example, a quantity of exactly 1 with a weight/volume present takes the
            // third branch.
            if (packSizeQty != null && packSizeWVL != null && packSizeUnomCode != null
                && packSizeQty.compareTo(new BigDecimal(1)) < 0)
            {
              row.put("PackSize", ReportsHelper.truncateBigDecimal(packSizeQty)+" "+
                        ReportsHelper.truncateBigDecimal(packSizeWVL)+ packSizeUnomCode);
            }
            // Make it look a bit neater:
            else if (packSizeQty != null && packSizeQty.compareTo(new BigDecimal(1)) > 0)
            {
              row.put("PackSize", ReportsHelper.truncateBigDecimal(packSizeQty)+ " "+
                      packSizeUnomCode);
            }
            else if (packSizeWVL != null)
            {
              row.put("PackSize", ReportsHelper.truncateBigDecimal(packSizeWVL)+
                      packSizeUnomCode);
            }
            else
            {
              row.put("PackSize", packSizeUnomCode);
            }

            row.put("Description", productDesc);
            BigDecimal closingStockQty = new BigDecimal(0);
            BigDecimal closingStockCostValue = new BigDecimal(0);
            BigDecimal closingStockRetailValue = new BigDecimal(0);

            BigDecimal csq = (BigDecimal) map.get("CLOSING_QTY");
            BigDecimal ccv = (BigDecimal) map.get("CLOSING_COST_VAL");
            BigDecimal crv = (BigDecimal) map.get("CLOSING_RETAIL_VAL");
            BigDecimal osq = (BigDecimal) map.get("OPENING_QTY");
            BigDecimal ocv = (BigDecimal) map.get("OPENING_COST_VAL");
            BigDecimal orv = (BigDecimal) map.get("OPENING_RETAIL_VAL");

            // For the current period, a zero closing quantity from the query is replaced by book
            // stock. Cost value is current stock-recording cost times quantity, and retail value
            // is price per stock recording unit times quantity. Each value stays zero when its
            // cost or price is absent. For example, 4 units at a cost of 2.50 give 10.00.
            if (reportForCurrentPeriod && csq.compareTo(ZERO) == 0 )
            {
              IProductQuantity qty = StockManagerHome.create().getBookStockQuantity(product);
              closingStockQty = qty.getQuantityStockRecording();
              if (product.getCosts().getCurrentCost().getCostStockRecording() != null)
              {
                closingStockCostValue = product.getCosts().getCurrentCost().getCostStockRecording().multiply(closingStockQty);
              }
              if (product.getPrices().getCurrentRetailPrice() != null)
              {
                closingStockRetailValue = product.getPrices().getCurrentRetailPrice().getPricePerStockRecordingUnit().multiply(closingStockQty);
              }
            }
            else
            {
              // For past periods, or when the query's closing quantity is non-zero, the query's
              // closing figures are used as they are.
              closingStockQty = csq;
              closingStockCostValue = ccv;
              closingStockRetailValue = crv;
            }

            // Cost and retail figures are scaled to five decimals with HALF_DOWN, while quantities
            // keep the scale the query returned.
            switch (reportType)
            {
              case REPORT_TYPE_QTY:
                openingStock = osq;
                closingStock = closingStockQty;
                break;

              case REPORT_TYPE_COST:
                openingStock = ocv.setScale(5, BigDecimal.ROUND_HALF_DOWN);
                closingStock = closingStockCostValue.setScale(5, BigDecimal.ROUND_HALF_DOWN);
                break;

              case REPORT_TYPE_RETAIL:
                openingStock = orv.setScale(5, BigDecimal.ROUND_HALF_DOWN);
                closingStock = closingStockRetailValue.setScale(5, BigDecimal.ROUND_HALF_DOWN);
                break;

              default:
            }
          }
          // Now add this row for this product:
          BigDecimal movVal = new BigDecimal("0");
          BigDecimal mq = (BigDecimal) map.get("MOVEMENT_QTY");
          BigDecimal mv = (BigDecimal) map.get("MOVEMENT_VALUE");
          BigDecimal mcv = (BigDecimal) map.get("MOVEMENT_COST_VAL");
          BigDecimal msv = (BigDecimal) map.get("MOVEMENT_SELL_VAL");
          BigDecimal mt = (BigDecimal) map.get("MOVEMENT_TYPE");

          // The same reportType choice is applied to every movement record, so all totals in a row
          // are in one unit: quantity, cost value or retail value.
          switch (reportType)
          {
            case REPORT_TYPE_QTY:
              movVal = mq;
              break;

            case REPORT_TYPE_COST:
              movVal = mcv.setScale(5, BigDecimal.ROUND_HALF_DOWN);
              break;

            case REPORT_TYPE_RETAIL:
              movVal = msv.setScale(5, BigDecimal.ROUND_HALF_DOWN);
              break;

            default:
          }

          // Now total depending on movement type:
          switch (mt.intValue())
          {
            // Each MOVEMENT_TYPE code adds to one total. Codes not listed, such as 8, 11 or 12,
            // reach the default branch and add to no total, so they are also left out of
            // ClosingStockCalc.
            case 1:
            case 2:
              tillSales = tillSales.add(movVal);
              break;

            case 3:
            case 7:
            case 13:
              stockAdjustments = stockAdjustments.add(movVal);
              break;

            case 4:
            case 5:
            case 6:
            case 15:
            case 16:
              goodsReceived = goodsReceived.add(movVal);
              break;

            case 9:
            case 10:
              stockTransfers = stockTransfers.add(movVal);
              break;

            case 14:
              stockWastage = stockWastage.add(movVal);
              break;

            case 17:
              supplierReturns = supplierReturns.add(movVal);
              break;

            default:
              break;
          }

          // Points listIndex at the record just handled. The SKU-change branch or the
          // end-of-records step below then sets the final cursor value.
          listIndex = i.nextIndex() - 1;
          currentSku = productSku;
        }
      }

      // If gone all thru - must have run out of records:
      if (endOfRecords)
      {
        // Every remaining record belonged to this product, so the cursor moves to records.size()
        // and hasNext becomes false.
        listIndex = records.size();
      }

      // Set values into the row supplied to the report:
      BigDecimal reportingOpeningStock = openingStock.setScale(2, BigDecimal.ROUND_HALF_DOWN);
      BigDecimal reportingClosingStock = closingStock.setScale(2, BigDecimal.ROUND_HALF_DOWN);

      BigDecimal reportingGoodsReceived = goodsReceived.setScale(2, BigDecimal.ROUND_HALF_DOWN);
      BigDecimal reportingSupplierReturns = supplierReturns.setScale(2, BigDecimal.ROUND_HALF_DOWN);
      BigDecimal reportingStockTransfers = stockTransfers.setScale(2, BigDecimal.ROUND_HALF_DOWN);
      BigDecimal reportingStockAdjustments = stockAdjustments.setScale(2, BigDecimal.ROUND_HALF_DOWN);
      BigDecimal reportingStockWastage = stockWastage.setScale(2, BigDecimal.ROUND_HALF_DOWN);
      BigDecimal reportingTillSales = tillSales.setScale(2, BigDecimal.ROUND_HALF_DOWN);

      // The sum uses the unrounded figures with their stored signs, so negative movement totals
      // reduce it. For example, opening 10, goods received 5 and till sales -3, with the rest
      // zero, give 12.
      BigDecimal closingStockCalc = openingStock.add(goodsReceived)
                                                .add(supplierReturns)
                                                .add(stockTransfers)
                                                .add(stockAdjustments)
                                                .add(stockWastage)
                                                .add(tillSales);
      BigDecimal reportingClosingStockCalc = closingStockCalc.setScale(2, BigDecimal.ROUND_HALF_DOWN);
      String formattedOpeningStock = "";
      String formattedClosingStock = "";
      String formattedGoodsReceived = "";
      String formattedSupplierReturns = "";
      String formattedStockTransfers = "";
      String formattedStockAdjustments = "";
      String formattedStockWastage = "";
      String formattedTillSales = "";
      String formattedClosingStockCalc = "";

      if (reportType == REPORT_TYPE_QTY)
      {
        // Quantities are formatted through a product quantity in the product's stock recording
        // unit. The outward totals are sign-flipped first, so a till sales total of -3 is shown as
        // 3.
        IProductQuantity qty = ProductQuantityHome.create(product, reportingOpeningStock, product.getStockRecordingUnit());
        formattedOpeningStock = qty.getFormattedQuantityStockReportingOnly();

        qty = ProductQuantityHome.create(product, reportingClosingStock, product.getStockRecordingUnit());
        formattedClosingStock = qty.getFormattedQuantityStockReportingOnly();

        qty = ProductQuantityHome.create(product, reportingGoodsReceived, product.getStockRecordingUnit());
        formattedGoodsReceived = qty.getFormattedQuantityStockReportingOnly();

        qty = ProductQuantityHome.create(product, reportingSupplierReturns.multiply(MINUS1), product.getStockRecordingUnit());
        formattedSupplierReturns = qty.getFormattedQuantityStockReportingOnly();

        qty = ProductQuantityHome.create(product, reportingStockTransfers.multiply(MINUS1), product.getStockRecordingUnit());
        formattedStockTransfers = qty.getFormattedQuantityStockReportingOnly();

        qty = ProductQuantityHome.create(product, reportingStockAdjustments.multiply(MINUS1), product.getStockRecordingUnit());
        formattedStockAdjustments = qty.getFormattedQuantityStockReportingOnly();

        qty = ProductQuantityHome.create(product, reportingStockWastage.multiply(MINUS1), product.getStockRecordingUnit());
        formattedStockWastage = qty.getFormattedQuantityStockReportingOnly();

        qty = ProductQuantityHome.create(product, reportingTillSales.multiply(MINUS1), product.getStockRecordingUnit());
        formattedTillSales = qty.getFormattedQuantityStockReportingOnly();

        qty = ProductQuantityHome.create(product, reportingClosingStockCalc, product.getStockRecordingUnit());
        formattedClosingStockCalc = qty.getFormattedQuantityStockReportingOnly();
      }
      else
      {
        // Value reports use the plain text of the two-decimal figures, for example 12.5 becomes
        // "12.50". The same five totals are sign-flipped here as well.
        formattedOpeningStock = reportingOpeningStock.toString();
        formattedClosingStock = reportingClosingStock.toString();
        formattedGoodsReceived = reportingGoodsReceived.toString();
        formattedSupplierReturns = reportingSupplierReturns.multiply(MINUS1).toString();
        formattedStockTransfers = reportingStockTransfers.multiply(MINUS1).toString();
        formattedStockAdjustments = reportingStockAdjustments.multiply(MINUS1).toString();
        formattedStockWastage = reportingStockWastage.multiply(MINUS1).toString();
        formattedTillSales = reportingTillSales.multiply(MINUS1).toString();
        formattedClosingStockCalc = reportingClosingStockCalc.toString();
      }
      row.put("ClosingStockCalc", formattedClosingStockCalc);
      // The row is marked balanced when the calculated and reported closing figures agree at two
      // decimals. compareTo ignores scale, so 12 and 12.00 count as equal.
      row.put("IsBalanced", (reportingClosingStockCalc.compareTo(reportingClosingStock) == 0 ? "1":"0"));

      // Each movement column is put into the row only when its total is non-zero, so a key is
      // missing for a zero total. Opening and closing stock are always put.
      if (goodsReceived.compareTo(ZERO) != 0)
      {
        row.put("GoodsReceived", formattedGoodsReceived);
      }

      if (supplierReturns.compareTo(ZERO) != 0)
      {
        row.put("SupplierReturns", formattedSupplierReturns);
      }

      if (stockTransfers.compareTo(ZERO) != 0)
      {
        row.put("StockTransfers", formattedStockTransfers);
      }

      if (stockAdjustments.compareTo(ZERO) != 0)
      {
        row.put("StockAdjustments", formattedStockAdjustments);
      }

      if (stockWastage.compareTo(ZERO) != 0)
      {
        row.put("StockWastage", formattedStockWastage);
      }

      if (tillSales.compareTo(ZERO) != 0)
      {
        row.put("TillSales", formattedTillSales);
      }

      row.put("OpeningStockQty", formattedOpeningStock);
      row.put("ClosingStockQty", formattedClosingStock);
    }
    catch (BOException ex)
    {
      // Business and remote failures while building the row both reach the report engine as
      // DataSourceEvaluationException.
      throw new DataSourceEvaluationException("BOException caught", ex);
    }
    catch (RemoteException ex)
    {
      throw new DataSourceEvaluationException("BOException caught", ex);
    }

    return row;
  }

  /**
   * Clean up code for the data source.
   */
  public void close()
  {
  }

  /**
   * Return a list of possible values that a key field can take.  (Used when the report display
   * engine is displaying a report and the possible values are required for the in-report
   * navigation drop-downs.)
   * @return A list of possible values into which the data source divides the report
   * e.g. Store1, Store2, Store3,...
   */
  public String getPossibleKeyValues()
  {
    // Returns null, so this data source supplies no key values for in-report navigation.
    return null;
  }

  /**
   * Override of BaseDataSource's method - not required.
   * @param statement
   * @param dbParamsDataSource
   */
  public void initializeDatabaseConnection(String statement,
                                           DBParamsReportDataSource dbParamsDataSource)
  {
    // Not used in this report.
  }
}
