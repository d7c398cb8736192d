package com.cytelin.v21.star.maintenance.service.reportsstock;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.reporting.reportobjects.InitParam;
import com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.organisationalunit.OrganisationalUnitHome;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.IProductManager;
import com.cytelin.v21.star.domain.product.ProductManagerHome;
import com.cytelin.v21.star.domain.reports.IStockQuery;
import com.cytelin.v21.star.domain.reports.ReportingManagerHome;
import com.cytelin.v21.star.domain.reports.StockQueryHome;
import com.cytelin.v21.star.domain.reports.StockQueryParameters;
import com.cytelin.v21.star.domain.stock.IProductQuantity;
import com.cytelin.v21.star.domain.stock.ProductQuantityHome;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.reports.ReportsHelper;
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
import org.apache.commons.validator.GenericValidator;
import org.w3c.dom.Element;

public class StockQueryDetailDataSource extends BaseDataSource {

  /**
   * A collection size is never negative, so with this value the size check in fetchNextBlock never
   * matches and execute's single fetch returns every row.
   */
  private static final int BLOCK_SIZE = -1;
  /**
   * getClass makes a subclass log under its own name.
   */
  protected Log log = LogFactory.getLog(this.getClass());
  private int nextBlockIndex = 1;
  private boolean fetchNextBlock = false;
  // init param values
  private String productCodeFrom;
  private String productCodeTo;
  private String productGroupCodeFrom;
  private String productGroupCodeTo;
  private String supplierCodeFrom;
  private String supplierCodeTo;
  private String productGroupType;
  private String stockCondition;
  private String stockCategory;
  private int prgpType = 0;

  // class objects
  private String lastSku = "";
  private StockQueryParameters params;
  private IStockQuery stockQuery;
  private IProduct product = null;
  private IProductManager productManager;
  private IOrganisationalUnit organisationalUnit;
  private Iterator productIterator;

  /**
   * Initialize the <code>StockQueryDetailDataSource</code>.
   *
   * @param dataSourceElement
   *            The <code>Element</code> defining the report.
   * @param dataSourceParams
   *            <code>InitParams</code> for the <code>DataSource</code>.
   * @param responseProperties
   *            Default <code>Properties</code> loaded for the report.
   * @throws DataSourceInitializationException
   *             if an error occurs initializing the component.
   *
   * @see com.cytelin.v21.reporting.DataSource#initialize(org.w3c.dom.Element, java.util.Hashtable,
   * java.util.Properties)
   */
  @Override
  @SuppressWarnings("unchecked")
  public void initialize(Element dataSourceElement, Hashtable dataSourceParams, Properties responseProperties)
          throws DataSourceInitializationException {
    super.initialize(dataSourceElement, dataSourceParams, responseProperties);
    try {
      // cast the init param values to Strings
      stockCondition = ((String) ((InitParam) dataSourceParams.get("stock_condition")).getValue()).trim();
      stockCategory = ((String) ((InitParam) dataSourceParams.get("stock_category")).getValue()).trim();
      productCodeFrom = ((String) ((InitParam) dataSourceParams.get("product_code_from")).getValue()).trim();
      productCodeTo = ((String) ((InitParam) dataSourceParams.get("product_code_to")).getValue()).trim();
      productGroupCodeFrom = ((String) ((InitParam) dataSourceParams.get("product_group_code_from")).getValue()).trim();
      productGroupCodeTo = ((String) ((InitParam) dataSourceParams.get("product_group_code_to")).getValue()).trim();
      supplierCodeFrom = ((String) ((InitParam) dataSourceParams.get("supplier_code_from")).getValue()).trim();
      supplierCodeTo = ((String) ((InitParam) dataSourceParams.get("supplier_code_to")).getValue()).trim();
      productGroupType = ((String) ((InitParam) dataSourceParams.get("product_group_type")).getValue()).trim();
    } catch (ClassCastException cce) {
      throw new DataSourceInitializationException(
              "Invalid class types found in InitParams. UnderStockDetailDataSource requires\n"
              + " \"product_group_type\" (String)\n"
              + " \"number_of_weeks\" (String)\n"
              + " \"product_code_from\" (String)\n"
              + " \"product_code_to\" (String)\n"
              + " \"product_group_code_from\" (String)\n"
              + " \"product_group_code_to\" (String)\n"
              + " \"supplier_code_from\" (String)\n"
              + " \"supplier_code_to\" (String).", cce);
    }

    // build the parameters for the call
    params = new StockQueryParameters();
    params.setCategory(stockCategory);
    params.setCondition(stockCondition);
    params.setCompanyCode(getCompanyCode());
    params.setCompanyKey(getCompanyKey());
    params.setStoreCode(getStoreCode());
    params.setStoreKey(getStoreKey());
    try {
      // A blank or non-numeric type falls back to 0, which sets no group range.
      prgpType = Integer.parseInt(productGroupType);
    } catch (NumberFormatException ex) {
      log.error("Error converting product group type", ex);
      prgpType = 0;// if error set to none
    }
    params.setProductGroupType(prgpType);
    //populate the correct group range
    if (prgpType == 1) {
      params.setDepartmentGroupFrom(productGroupCodeFrom);
      params.setDepartmentGroupTo(productGroupCodeTo);
    } else if (prgpType == 2) {
      params.setMajorGroupFrom(productGroupCodeFrom);
      params.setMajorGroupTo(productGroupCodeTo);
    } else if (prgpType == 3) {
      params.setMinorGroupFrom(productGroupCodeFrom);
      params.setMinorGroupTo(productGroupCodeTo);
    }//else product group type = none leave as blank string
    params.setSkuFrom(productCodeFrom);
    params.setSkuTo(productCodeTo);
    params.setSuppCodeFrom(supplierCodeFrom);
    params.setSuppCodeTo(supplierCodeTo);


    // get a reference to the organisation unit business entity
    try {
      organisationalUnit = OrganisationalUnitHome.create();
    } catch (Exception ex) {
      throw new DataSourceInitializationException("Error obtaining IOrganisationalUnit business entity", ex);
    }

    try {
      productManager = ProductManagerHome.create();
    } catch (Exception ex) {
      throw new DataSourceInitializationException("Error obtaining IProductManager business entity", ex);
    }

    //get a reference to the stock query business entity
    try {
      stockQuery = StockQueryHome.create();
    } catch (RemoteException ex) {
      throw new DataSourceInitializationException("Error obtaing IReportProduct business entity", ex);
    } catch (BOException ex) {
      throw new DataSourceInitializationException("Error obtaing IReportProduct business entity", ex);
    }///end try

    //check calendar is set up
    if (getLastWeekNumber() == null) {
      throw new DataSourceInitializationException("Calendar not set up");
    } else if (getThisWeekNumber() == null) {
      throw new DataSourceInitializationException("Calendar not set up");
    }
  }///end method initialize

  /**
   * Executes the underlying business entity query in order to retrieve the data to be added to the report.
   *
   * @throws DataSourceEvaluationException
   *             if an error occurs executing this <code>DataSource</code>.
   *
   * @see com.cytelin.v21.reporting.DataSource#execute()
   */
  public void execute() throws DataSourceEvaluationException {
    //fetch the first block of rows
    fetchNextBlock();
  }///end method execute

  /**
   * This method fetches the next set of x entities for processing.
   *
   * @throws DataSourceEvaluationException
   */
  @SuppressWarnings("unchecked")
  public void fetchNextBlock() throws DataSourceEvaluationException {
    // The iterator is cleared before querying, so if the query throws, hasNext afterwards sees
    // null and reports no rows.
    productIterator = null;
    Collection results;
    Collection productList = new ArrayList();
    try {
      // Store and company keys are always sent; each range is sent only when at least one end is
      // given.
      HashMap paramsM = new HashMap();
      paramsM.put("storeId", getStoreKey());
      paramsM.put("companyId", getCompanyKey());
      // With only an upper SKU bound, the lower bound becomes an empty string.
      if (GenericValidator.isBlankOrNull(productCodeFrom) && !GenericValidator.isBlankOrNull(productCodeTo)) {
        paramsM.put("skuFrom", "");
        paramsM.put("skuTo", productCodeTo);
      }
      // With only a lower bound, "ZZZZZZZZZZ" stands in as the upper bound, e.g. from "100" and
      // blank to gives "100".."ZZZZZZZZZZ".
      if (!GenericValidator.isBlankOrNull(productCodeFrom) && GenericValidator.isBlankOrNull(productCodeTo)) {
        paramsM.put("skuFrom", productCodeFrom);
        paramsM.put("skuTo", "ZZZZZZZZZZ");
      }
      if (!GenericValidator.isBlankOrNull(productCodeFrom) && !GenericValidator.isBlankOrNull(productCodeTo)) {
        paramsM.put("skuFrom", productCodeFrom);
        paramsM.put("skuTo", productCodeTo);
      }

      // Supplier ranges follow the same rules as SKU ranges; with both ends blank no supplier keys
      // are sent.
      if (GenericValidator.isBlankOrNull(supplierCodeFrom) && !GenericValidator.isBlankOrNull(supplierCodeTo)) {
        paramsM.put("supplierFrom", "");
        paramsM.put("supplierTo", supplierCodeTo);
      }
      if (!GenericValidator.isBlankOrNull(supplierCodeFrom) && GenericValidator.isBlankOrNull(supplierCodeTo)) {
        paramsM.put("supplierFrom", supplierCodeFrom);
        paramsM.put("supplierTo", "ZZZZZZZZZZ");
      }
      if (!GenericValidator.isBlankOrNull(supplierCodeFrom) && !GenericValidator.isBlankOrNull(supplierCodeTo)) {
        paramsM.put("supplierFrom", supplierCodeFrom);
        paramsM.put("supplierTo", supplierCodeTo);
      }
      // Category and condition filters are sent only when non-blank.
      if (!GenericValidator.isBlankOrNull(stockCategory)) {
        paramsM.put("categoryCode", stockCategory);
      }

      if (!GenericValidator.isBlankOrNull(stockCondition)) {
        paramsM.put("conditionCode", stockCondition);
      }
      // Group codes and type go as separate arguments rather than in the map, and they are passed
      // whatever the type value is.
      results = ReportingManagerHome.create().runReport(paramsM, "runStockQueryReport", productGroupCodeFrom,
              productGroupCodeTo, prgpType);
      if (results == null) {
        results = new ArrayList();
      }
    } catch (BOException e) {
      log.error(e);
      throw new DataSourceEvaluationException("Caught BOException", e);
    } catch (RemoteException e) {
      log.error(e);
      throw new DataSourceEvaluationException("Caught RemoteException", e);
    }
    // Results are copied into a local ArrayList so that the iterator used by getNext supports
    // remove(); a null result has already been replaced by an empty list.
    productList.addAll(results);
    //check for nulls in the results listing
    if (productList != null && productList.size() > 0) {
      productIterator = productList.iterator();
      if (productList.size() == BLOCK_SIZE) {
        fetchNextBlock = true;
        nextBlockIndex--;
      } else {
        fetchNextBlock = false;
      }
    } else {
      fetchNextBlock = false;
    }///end if
  }///end method fetchNextBlock

  /**
   * Returns <code>true</code> if there are more rows in this <code>DataSource</code>.
   *
   * @return <code>true</code> if there are more rows in this <code>DataSource</code>.
   *
   * @see com.cytelin.v21.reporting.DataSource#hasNext()
   */
  @SuppressWarnings("unchecked")
  public boolean hasNext() {
    // Null means execute was not run, the query failed, or the rows are exhausted.
    if (productIterator == null) {
      return false;
    }

    boolean hasNext = productIterator.hasNext();
    if (!hasNext && fetchNextBlock) {
      try {
        fetchNextBlock();
      } catch (DataSourceEvaluationException ex) {
        // A failed refetch is logged and ends the report instead of propagating.
        log.error("Error in hasNext()", ex);
        hasNext = false;
        //clear resources that are no longer required
        stockQuery = null;
        productIterator = null;
        return hasNext;
      }

      hasNext = (productIterator != null) && productIterator.hasNext();
    }///end if


    // Once exhausted, references are dropped; later calls return false through the null check
    // above.
    if (!hasNext) {
      //clear resources that are no longer required
      stockQuery = null;
      productIterator = null;
    }///end if
    return hasNext;
  }///end method hasNext

  /**
   * Returns the next row in this <code>StockQueryDetailDataSource</code>.
   *
   * @return the next row in this <code>StockQueryDetailDataSource</code>.
   * @throws DataSourceEvaluationException
   *             if an error occurs retrieving the data.
   *
   * @see com.cytelin.v21.reporting.DataSource#getNext()
   */
  @SuppressWarnings("unchecked")
  public Hashtable getNext() throws DataSourceEvaluationException {
    Hashtable row = new Hashtable();
    // Callers must have had true from hasNext; rows are maps keyed by result column names.
    HashMap map = (HashMap) productIterator.next();
    // A null PROD_SKU or PROD_NAME makes trim throw NullPointerException.
    String productSku = ((String) map.get("PROD_SKU")).trim();
    String productDesc = ((String) map.get("PROD_NAME")).trim();
    BigDecimal productId = (BigDecimal) map.get("PROD_ID");
    //put data into the product object if required
    if (!productSku.equals(lastSku)) {

      try {
        //get the store organisation unit
        IOrganisationalUnitBE orgUnit = organisationalUnit.fetchOrgUnitBE(getStoreKey());
        //fetch the product
        product = productManager.findByPrimaryKey(new SimplePrimaryKey(productId), orgUnit);
      } catch (BOException ex) {
        throw new DataSourceEvaluationException("BOException caught", ex);
      } catch (RemoteException ex) {
        throw new DataSourceEvaluationException("RemoteException caught", ex);


      }
      // in the rare chance that the product cannot be found....!
      if (product == null) {
        productIterator.remove();
        return row;
      }
    } ///end if
    // Non-stock-recording products yield an empty row. The iterator has already moved past the
    // row, and lastSku is left unchanged. This catch uses a different BOException class from the
    // imported one.
    try {
      // dont include Non-stock recording products.
      if (!product.isStockRecording()) {
        //no more processing required
        return row;
      }
    } catch (com.cytelin.v21.star.framework.common.exception.BOException ex) {
      throw new DataSourceEvaluationException("BOException caught", ex);
    }//end try

    //if product has changed keep the sku
    lastSku = productSku;

    //add the product group name and code
    row.put("GroupCode", ReportsHelper.getProductGroupCode(map));
    row.put("GroupDescription", ReportsHelper.getProductGroupName(map));

    try {
      //add the product details.
      row.put("Sku", productSku);
      row.put("Description", productDesc);

      String packSize = product.getPackSize();
      if (packSize != null && !packSize.equals("")) {
        row.put("Size", packSize);
      }
      // Hashtable rejects null values, so each optional field is put only when non-null.
      if (product.getProductStatistics().getOnOrderQuantity().getQuantityStockReporting() != null) {
        row.put("QtyOnOrder", product.getProductStatistics().getOnOrderQuantity().getQuantityStockReporting());
      }
      if (product.getProductStatistics().getDateFirstSold() != null) {
        row.put("DateFirstSold", product.getProductStatistics().getDateFirstSold());
      } else {
        // Blank text keeps the date keys present even when there is no date.
        row.put("DateFirstSold", "");
      }

      if (product.getProductStatistics().getDateLastSold() != null) {
        row.put("DateLastSold", product.getProductStatistics().getDateLastSold());
      } else {
        row.put("DateLastSold", "");
      }
      if (product.getProductStatus().getDescription() != null) {
        row.put("ProductStatus", product.getProductStatus().getDescription());
      }
      // check for the uom
      if (product.getProductStatistics().getAverageWeeklySales().getPreferredUnitOfSaleQuantity() != null) {
        row.put("AvgWeeklySales", product.getProductStatistics().getAverageWeeklySales().getFormattedQuantityStockReportingOnly());
      }
      if (product.getProductStatistics().getCurrentWeeklySales().getPreferredUnitOfSaleQuantity() != null) {
        row.put("ActWeeklySales", product.getProductStatistics().getCurrentWeeklySales().getFormattedQuantityStockReportingOnly());
      }
      BigDecimal stkQty = (BigDecimal) map.get("STOCK_QTY");
      // STOCK_QTY from the result row is wrapped in the product's stock recording unit before
      // formatting.
      IProductQuantity stockQuantity = ProductQuantityHome.create(product, stkQty, product.getStockRecordingUnit());
      if (stockQuantity.getQuantityStockReporting() != null) {
        row.put("Stock", stockQuantity.getFormattedQuantityStockReportingOnly());
      }

      //the SP does not return any category code description so use the codes from the result row
      String categoryCode = (String) map.get("CATEGORY_CODE");
      String conditionCode = (String) map.get("CONDITION_CODE");
      // Condition is written only alongside a non-null category.
      if (categoryCode != null) {
        row.put("Category", categoryCode);
        if (conditionCode != null) {
          row.put("Condition", conditionCode);
        }
      }
    } catch (BOException ex) {
      // The failing row is dropped from the list before the exception propagates.
      productIterator.remove();
      log.error(ex);
      throw new DataSourceEvaluationException("Caught BOException", ex);
    }
    //remove the row from the result as its no longer required
    productIterator.remove();
    return row;
  }///end method getNext

  /**
   * Closes any resources used by the <code>DataSource</code>.
   *
   * @see com.cytelin.v21.reporting.DataSource#close()
   */
  public void close() {
  }

  /**
   * @see com.cytelin.v21.reporting.DataSource#getPossibleKeyValues()
   */
  public String getPossibleKeyValues() {
    return null;
  }

  public void initializeDatabaseConnection(String statement, DBParamsReportDataSource dbParamsDataSource) {
  }
}///end class definition
