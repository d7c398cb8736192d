/*
 * Supplies the reporting framework with VAT summary rows for items, one Hashtable per product
 * record. initialize reads the range and option parameters and obtains the report business entity.
 * execute then runs fetchNextBlock, which rewrites the period dates and calls one of two finders
 * on the entity, chosen by report_option_07, with the date, product group, product and supplier
 * ranges. hasNext and getNext walk an iterator over the returned block. hasNext asks for a further
 * block when fetchNextBlock has flagged one, and releases the entity and iterator once rows run
 * out. getNext carries state from row to row: the previous product group code and a running row
 * counter.
 */
package com.cytelin.v21.star.maintenance.service.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.reporting.reportobjects.InitParam;
import com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource;
import com.cytelin.v21.star.domain.reports.IVatSummaryItemReport;
import com.cytelin.v21.star.domain.reports.VatSalesReportParameters;
import com.cytelin.v21.star.domain.reports.VatSummaryItemReportHome;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.v21reports.BaseDataSource;
import com.cytelin.v21.star.persistence.reports.VATSummaryReport02DTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;

public class VatSummaryItemReportDetailDataSource extends BaseDataSource
{
  /**
   * Instance logger, named after the runtime class, so a subclass logs under its own name.
   */
  protected Log   log           = LogFactory.getLog(getClass());
  private static final int BLOCK_SIZE = -1;
  /**
   * Block index handed to the finder on each fetch; it starts at 1.
   */
  private int     nextBlockIndex = 1;
  /**
   * Set by fetchNextBlock and read by hasNext to decide whether an exhausted iterator should
   * trigger another fetch.
   */
  private boolean fetchNextBlock = false;
  /**
   * Each of the parameter fields below stays null unless initialize finds the matching InitParam;
   * a value that is found is stored trimmed.
   */
  private String orguCode;
  private String period_from;
  private String period_to;
  private String productSkuFrom;
  private String productSkuTo;
  private String productGroupCodeFrom;
  private String productGroupCodeTo;
  private String supplierCodeFrom;
  private String supplierCodeTo;
  private String productNameFrom;
  private String productNameTo;
  private String productGroupNameFrom;
  private String productGroupNameTo;
  private String supplierNameFrom;
  private String supplierNameTo;
  private String reportLevel03;
  private String reportType04;
  private String reportOption04; 
  private String reportOption05; 
  private String reportOption07; 

  /**
   * Product group code of the previous row that had one; it starts empty, so the first row with a
   * code is marked New.
   */
  private String savedProdGroupCode = "";

  /**
   * Holds only the company and store codes and keys; dates and ranges are passed to the finder
   * directly.
   */
  private VatSalesReportParameters params;
  
  /**
   * Running row number written to each row as Constant; nothing shown resets it, and it is not
   * reset between blocks.
   */
  private int x = 0;

  public static final String DECIMALFORMAT = "0.00";

  private IVatSummaryItemReport vatSummaryItemReport;
  /**
   * Cursor over the current block's records; it is null before execute, after an empty or failed
   * fetch, and once hasNext has returned false.
   */
  private Iterator vatSummaryReportIterator;

  public VatSummaryItemReportDetailDataSource()
  {
  }

  @Override
  public void initialize(Element dataSourceElement, Hashtable initParams, Properties dataSourceProperties)
    throws DataSourceInitializationException
  {
    // The base class is initialised first, and the company and store getters used below are only
    // read after it.
    super.initialize(dataSourceElement, initParams, dataSourceProperties);

    try
    {
      // Every parameter is optional, but a present one must hold a String value; any other type
      // throws ClassCastException, which is caught at the end of this block.
      if ((InitParam) initParams.get("orgu_code") != null)
      {
        orguCode = ((String) ((InitParam) initParams.get("orgu_code")).getValue()).trim();
      }
      if ((InitParam) initParams.get("period_from") != null)
      {
        period_from = ((String) ((InitParam) initParams.get("period_from")).getValue()).trim();
      }
      if ((InitParam) initParams.get("period_to") != null)
      {
        period_to = ((String) ((InitParam) initParams.get("period_to")).getValue()).trim();
      }

      if ((InitParam) initParams.get("product_code_from") != null)
        {
          productSkuFrom = ((String)((InitParam)initParams.get("product_code_from")).getValue()).trim();
        }
        if ((InitParam) initParams.get("product_code_to") != null)
        {
          productSkuTo = ((String)((InitParam)initParams.get("product_code_to")).getValue()).trim();
        }
        if ((InitParam) initParams.get("product_name_from") != null)
        {
          productNameFrom = ((String)((InitParam)initParams.get("product_name_from")).getValue()).trim();
        }
        if ((InitParam) initParams.get("product_name_to") != null)
        {
          productNameTo = ((String)((InitParam)initParams.get("product_name_to")).getValue()).trim();
        }        
        if ((InitParam)initParams.get("product_group_code_from") != null)
        {
          productGroupCodeFrom = ((String)((InitParam)initParams.get("product_group_code_from")).getValue()).trim();
        }
        if ((InitParam)initParams.get("product_group_code_to") != null)
        {
          productGroupCodeTo = ((String)((InitParam)initParams.get("product_group_code_to")).getValue()).trim();
        }
        if ((InitParam)initParams.get("product_group_name_from") != null)
        {
          productGroupNameFrom = ((String)((InitParam)initParams.get("product_group_name_from")).getValue()).trim();
        }
        if ((InitParam)initParams.get("product_group_name_to") != null)
        {
          productGroupNameTo = ((String)((InitParam)initParams.get("product_group_name_to")).getValue()).trim();
        }
        if ((InitParam) initParams.get("supplier_code_from") != null)
        {
          supplierCodeFrom = ((String)((InitParam)initParams.get("supplier_code_from")).getValue()).trim();
        }
        if ((InitParam)initParams.get("supplier_code_to") != null)
        {
          supplierCodeTo = ((String)((InitParam)initParams.get("supplier_code_to")).getValue()).trim();
        }
        if ((InitParam)initParams.get("supplier_name_from") != null)
        {
          supplierNameFrom = ((String)((InitParam)initParams.get("supplier_name_from")).getValue()).trim();
        }
        if ((InitParam)initParams.get("supplier_name_to") != null)
        {
          supplierNameTo = ((String)((InitParam)initParams.get("supplier_name_to")).getValue()).trim();
        }
    
        if ((InitParam)initParams.get("report_level_03") != null)
        {
          reportLevel03 = ((String)((InitParam)initParams.get("report_level_03")).getValue()).trim();
        }
        if ((InitParam)initParams.get("report_type_04") != null)
        {
          reportType04 = ((String)((InitParam)initParams.get("report_type_04")).getValue()).trim();
        }
        if ((InitParam)initParams.get("report_option_04") != null)
        {
          reportOption04 = ((String)((InitParam)initParams.get("report_option_04")).getValue()).trim();
        }
        if ((InitParam)initParams.get("report_option_05") != null)
        {
          reportOption05 = ((String)((InitParam)initParams.get("report_option_05")).getValue()).trim();
        }
        if ((InitParam)initParams.get("report_option_07") != null)
        {
          reportOption07 = ((String)((InitParam)initParams.get("report_option_07")).getValue()).trim();
        }
    }
    catch (java.lang.ClassCastException cce)
    {
      // This message is raised for a non-String value in any of the parameters read above, not
      // just the three it names.
      throw new DataSourceInitializationException("Invalid class types found in InitParams. VatSummaryItemReportDetailDataSource requires\n "
        + "\"orgu_code\" (String)\n \"period_from\" (String)\n \"period_to\" (String).", cce);
    }

    // Filled only after all parameters are read, from the base class's company and store values.
    params = new VatSalesReportParameters();
    params.setCompanyCode(getCompanyCode());
    params.setCompanyKey(getCompanyKey());
    params.setStoreCode(getStoreCode());
    params.setStoreKey(getStoreKey());

    try
    {
      // The entity is obtained once per initialize and reused for every fetch; both remote and
      // business failures reach the caller as DataSourceInitializationException.
      vatSummaryItemReport = VatSummaryItemReportHome.create();
    }
    catch (RemoteException ex)
    {
      throw new DataSourceInitializationException("Error obtaing IVatSalesReport business entity", ex);
    }
    catch (BOException ex)
    {
      throw new DataSourceInitializationException("Error obtaing IVatSalesReport business entity", ex);
    }
  }

  /**
   * Loads the first block. Callers are expected to run initialize, then execute, then loop on
   * hasNext and getNext.
   */
  public void execute() throws DataSourceEvaluationException
  {
    fetchNextBlock();    
  }

  public void fetchNextBlock() throws DataSourceEvaluationException
  {
    // Cleared first so that a fetch that throws or returns nothing leaves hasNext reporting no
    // rows. The three lower bounds and reportOption07 must have been supplied, because equals is
    // called on them. Both period values must be at least ten characters long in the layout shown,
    // or substring throws an unchecked exception that is not caught here.
    vatSummaryReportIterator = null;
    java.util.Collection vatSummaryReportList = null;
    RecordBlock block = null;

    // Empty lower bounds are replaced by a blank for the range query
    if (productSkuFrom.equals(""))
    {
    	productSkuFrom = " ";
    }
    if (productGroupCodeFrom.equals(""))
    {
    	productGroupCodeFrom = " ";
    }
    if (supplierCodeFrom.equals(""))
    {
    	supplierCodeFrom = " ";
    }
    
    // dd/MM/yyyy -> yyyyMMdd
    String dateFrom = period_from.substring(6,10) + period_from.substring(3,5) + period_from.substring(0,2);
    String dateTo  = period_to.substring(6,10) + period_to.substring(3,5) + period_to.substring(0,2);

    try
    {
      // Only the exact value KEYED_ITEMS selects the keyed finder; any other value, including an
      // empty one, selects the other finder with the same arguments.
      if (reportOption07.equals("KEYED_ITEMS"))
      {
        block = vatSummaryItemReport.findAllKeyedItemsIncludeRefunds(params.getCompanyCode(), params.getStoreCode(), dateFrom,
            dateTo, productGroupCodeFrom, productGroupCodeTo, productSkuFrom, productSkuTo, supplierCodeFrom, supplierCodeTo, nextBlockIndex, BLOCK_SIZE);
      }
      else
      {
        block = vatSummaryItemReport.findAllUnknownItemsIncludeRefunds(params.getCompanyCode(), params.getStoreCode(), dateFrom,
            dateTo, productGroupCodeFrom, productGroupCodeTo, productSkuFrom, productSkuTo, supplierCodeFrom, supplierCodeTo, nextBlockIndex, BLOCK_SIZE);
      }
    }
    catch (com.itellium.jack.bo.BOException e)
    {
      // Each failure is logged here and then rethrown wrapped, so the caller sees only
      // DataSourceEvaluationException.
      log.error(e);
      throw new DataSourceEvaluationException("Caught BOException", e);
    }
    catch (java.rmi.RemoteException e)
    {
      log.error(e);
      throw new DataSourceEvaluationException("Caught RemoteException", e);
    }

    // A null block is treated like an empty one.
    if (block != null)
    {
      vatSummaryReportList = block.getRecords();
    }
    else
    {
      vatSummaryReportList = null;
    }
    
    // With no records the iterator stays null and paging stops, so hasNext returns false at once.
    if (vatSummaryReportList != null && vatSummaryReportList.size() > 0)
    {
      vatSummaryReportIterator = vatSummaryReportList.iterator();
      // A block whose size equals BLOCK_SIZE sets the flag for hasNext to ask for more; any other
      // size ends paging.
      if(vatSummaryReportList.size() == BLOCK_SIZE)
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
   * Nothing to release here; hasNext drops the entity and iterator when the rows run out.
   */
  public void close()
  {
  }

  public boolean hasNext()
  {
    // Covers both the case where execute has not been run and the state after the data has been
    // released.
    if (vatSummaryReportIterator == null)
    {
      return false;
    }
    boolean hasNext = vatSummaryReportIterator.hasNext();
    // Another fetch happens only when the current block is exhausted and the last fetch asked for
    // more.
    if (!hasNext && fetchNextBlock)
    {
      try
      {
        fetchNextBlock();
      }
      catch (DataSourceEvaluationException ex)
      {
        // hasNext declares no checked exception, so a failed fetch is logged and ends the data
        // instead of propagating.
        log.error("Error in hasNext()", ex);
        hasNext = false;
        vatSummaryItemReport = null;
        vatSummaryReportIterator = null;
        return hasNext;
      }
      // The new fetch may have produced no block, which leaves the iterator null, so that is
      // checked before asking it for rows.
      hasNext = vatSummaryReportIterator != null && vatSummaryReportIterator.hasNext();
    }
    // Once the data ends, both references are dropped; later calls then return false at the null
    // check without querying again.
    if (!hasNext)
    {
      vatSummaryItemReport = null;
      vatSummaryReportIterator = null;
    }
    return hasNext;
  }

  /**
   * hasNext must have returned true first; otherwise the iterator is null or exhausted and this
   * call throws.
   */
  public java.util.Hashtable getNext() throws DataSourceEvaluationException
  {
    Hashtable row = new Hashtable();
    // Every record in a block is expected to be a VATSummaryReport02DTO; any other type throws
    // ClassCastException.
    VATSummaryReport02DTO dto = (VATSummaryReport02DTO) vatSummaryReportIterator.next();
    
 	// Hashtable rejects null values, so each field is put only when present, and the report sees a
 	// missing key instead.
 	if (dto.getDescription() != null)
      row.put("Description", dto.getDescription());
    
	if (dto.getProductCode() != null)
	  row.put("ProductCode", dto.getProductCode());
	        
	if (dto.getQuantitySold() != null)
	  row.put("Quantity", dto.getQuantitySold());
	
    // ProdGroup marks the first row of each run of equal group codes. For example, codes A, A, B
    // give New, Same, New. A row without a code keeps the saved code unchanged.
    if (dto.getLvl3Code() != null)
      {
        row.put("ProductGroupCode", dto.getLvl3Code());
        if (dto.getLvl3Code().equals(savedProdGroupCode))
        {
          row.put("ProdGroup", "Same");     	   
        }
        else
        {
          row.put("ProdGroup", "New");
        }
      savedProdGroupCode = dto.getLvl3Code();
    }
    // The composite keys are plain string concatenations with no separator, so a null tax code,
    // rate or selling code appears in them as the text null.
    if (dto.getLvl3Code() != null)
    {
    	row.put("ProductGroup", dto.getLvl3Code() + " - " + dto.getLvl3Name());
        row.put("ProductGroupProductCodeVatRate", dto.getLvl3Code() + dto.getSalesTaxRate());
        row.put("ProductGroupVatRate", dto.getLvl3Code() + dto.getSalesTaxRate());
        row.put("ProductGroupVatIndVatRate", dto.getLvl3Code() + dto.getSalesTaxCode() + dto.getSalesTaxRate());
        row.put("ProductGroupVatIndVatRateItemCode", dto.getLvl3Code() + dto.getSalesTaxCode() + dto.getSalesTaxRate() + dto.getSellingCode());
    }
    if (dto.getLvl3Name() != null)
    	row.put("ProductGroupName", dto.getLvl3Name());
    if (dto.getTotalGrossRefund() != null)
    	row.put("TotalGrossRefund", dto.getTotalGrossRefund());
    if (dto.getTotalGrossSales() != null)
    	row.put("TotalGrossSales", dto.getTotalGrossSales());   
    // TotalGross is the sales value less the refund; a null refund counts as zero. For example,
    // sales 12.50 and refund 2.50 give 10.00.
    if (dto.getTotalGrossSales() != null)
    	row.put("TotalGross", new java.math.BigDecimal(dto.getTotalGrossSales()).subtract(dto.getTotalGrossRefund() != null ? new java.math.BigDecimal(dto.getTotalGrossRefund()) : java.math.BigDecimal.ZERO));
    if (dto.getTotalNettRefund() != null)
        row.put("TotalNettRefund", dto.getTotalNettRefund());    
    if (dto.getTotalNettSales() != null)
        row.put("TotalNettSales", dto.getTotalNettSales());    
    // The same applies to nett: a null nett refund counts as zero.
    if (dto.getTotalNettSales() != null)
    	row.put("TotalNett", new java.math.BigDecimal(dto.getTotalNettSales()).subtract(dto.getTotalNettRefund() != null ? new java.math.BigDecimal(dto.getTotalNettRefund()) : java.math.BigDecimal.ZERO));
    if (dto.getTotalSalesTax() != null)
    	row.put("VatValue", dto.getTotalSalesTax());    
    if (dto.getSalesTaxRate() != null)
    	row.put("SalesTaxRate", dto.getSalesTaxRate());    
    if (dto.getSalesTaxCode() != null)
    	row.put("SalesTaxCode", dto.getSalesTaxCode());
    if (dto.getSellingCode() != null)
    {
      row.put("UnknownItemCode", dto.getSellingCode());
    }
    
    log.error(">>>dto.getSellingCode() = " + dto.getSellingCode());
    // The first row gets "0", the next "1", and so on.
    row.put("Constant", ""+x);
    x++;
    // Removes the consumed record from the block's collection, so read rows are not kept in it.
    vatSummaryReportIterator.remove();
    return row;    
  }

  
  /**
   * Offers no key values; it always returns null.
   */
  public String getPossibleKeyValues()
  {
    return null;
  }


  /**
   * Left empty: rows come from the business entity's finders, not from a statement run here.
   */
  public void initializeDatabaseConnection(String statement,
        DBParamsReportDataSource dbParamsDataSource)
  {

  }
}
