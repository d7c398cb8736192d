/*
 * Supplies the rows of a printed purchase order report. initialize reads the order number, the
 * codes and the store and supplier address lines from the init params, and obtains the order print
 * business entity. execute fetches the order lines as one record block, and the caller then
 * alternates hasNext and getNext until hasNext returns false. The fetched DTOs are copied into a
 * Vector, and hasNext and getNext share its iterator, finalSortedIterator. Each row joins one
 * order line's header and line values, a case size text built from unit-of-measure lookups, a net
 * line value from the price service, and the same store and supplier fields.
 */
package com.cytelin.v21.star.maintenance.service.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.reporting.reportobjects.InitParam;
import com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource;
import com.cytelin.v21.star.domain.price.PriceHome;
import com.cytelin.v21.star.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star.domain.product.UnitOfMeasureManagerHome;
import com.cytelin.v21.star.domain.reports.IOrderPrintReport;
import com.cytelin.v21.star.domain.reports.OrderPrintReportHome;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.v21reports.BaseDataSource;
import com.cytelin.v21.star.persistence.reports.OrderPrintReportDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;

public class OrderPrintReportDataSource extends BaseDataSource
{  
  protected Log log = LogFactory.getLog(this.getClass());

  private static final int BLOCK_SIZE = -1;
  /**
   * Block index passed to fetchLines; it is changed only when the returned list size equals
   * BLOCK_SIZE.
   */
  private int              nextBlockIndex= 1;
  /**
   * Read by hasNext to decide whether to fetch again once the current block is used up.
   */
  private boolean          fetchNextBlock = false;
  private String           companyCode;
  private String           orguCode;
  private String           orderNumber;
  /**
   * The address and contact fields default to empty strings, so rows carry "" rather than null
   * when a parameter is not supplied.
   */
  private String storeAddressLine1     = "";
  private String storeAddressLine2     = "";
  private String storeAddressLine3     = "";
  private String storeAddressLine4     = "";
  private String storeAddressLine5     = "";
  private String storeAddressLine6     = "";
  private String storeTelephone        = "";
  private String storeVatNumber        = "";
  private String storeFaxNumber        = "";
  private String storeEmail            = "";
  private String supplierAddressLine1  = "";
  private String supplierAddressLine2  = "";
  private String supplierAddressLine3  = "";
  private String supplierAddressLine4  = "";
  private String supplierAddressLine5  = "";
  private String supplierAddressLine6  = "";
  
  /**
   * Obtained once in initialize; hasNext sets it to null once it reports no more rows.
   */
  private IOrderPrintReport  orderPrintReport;
  private Iterator           orderPrintReportIterator;
  /**
   * Iterator over the Vector copy of the current block; getNext removes each DTO through it as
   * rows are consumed.
   */
  private Iterator           finalSortedIterator;


  @Override
  public void initialize(Element dataSourceElement, Hashtable initParams, Properties dataSourceProperties)
      throws DataSourceInitializationException
  {
    super.initialize(dataSourceElement, initParams, dataSourceProperties);


    try
    { 
      // Each parameter is optional: a missing key leaves the field at its default (null for the
      // three codes, "" for the others). A present value must be a String, else the cast fails and
      // is rethrown below; a present null value makes trim throw NullPointerException, which is
      // not caught here.
      if((InitParam) initParams.get("orgu_code")!=null)
          this.orguCode = ((String) ((InitParam) initParams.get("orgu_code")).getValue()).trim();
      if((InitParam) initParams.get("company_code")!=null)
          this.companyCode = ((String) ((InitParam) initParams.get("company_code")).getValue()).trim();
      if((InitParam) initParams.get("document_number")!=null)
          this.orderNumber = ((String) ((InitParam) initParams.get("document_number")).getValue()).trim();
      if((InitParam) initParams.get("store_Address_Line1")!=null)
          this.storeAddressLine1 = ((String) ((InitParam) initParams.get("store_Address_Line1")).getValue()).trim();
      if((InitParam) initParams.get("store_Address_Line2")!=null)
          this.storeAddressLine2 = ((String) ((InitParam) initParams.get("store_Address_Line2")).getValue()).trim();
      if((InitParam) initParams.get("store_Address_Line3")!=null)
          this.storeAddressLine3 = ((String) ((InitParam) initParams.get("store_Address_Line3")).getValue()).trim();
      if((InitParam) initParams.get("store_Address_Line4")!=null)
          this.storeAddressLine4 = ((String) ((InitParam) initParams.get("store_Address_Line4")).getValue()).trim();
      if((InitParam) initParams.get("store_Address_Line5")!=null)
          this.storeAddressLine5 = ((String) ((InitParam) initParams.get("store_Address_Line5")).getValue()).trim();
      if((InitParam) initParams.get("store_Address_Line6")!=null)
          this.storeAddressLine6 = ((String) ((InitParam) initParams.get("store_Address_Line6")).getValue()).trim();
      if((InitParam) initParams.get("store_Telephone")!=null)
          this.storeTelephone = ((String) ((InitParam) initParams.get("store_Telephone")).getValue()).trim();
      if((InitParam) initParams.get("store_FaxNumber")!=null)
          this.storeFaxNumber = ((String) ((InitParam) initParams.get("store_FaxNumber")).getValue()).trim();
      if((InitParam) initParams.get("store_Email")!=null)
          this.storeEmail = ((String) ((InitParam) initParams.get("store_Email")).getValue()).trim();
      if((InitParam) initParams.get("store_Vat_Number")!=null)
          this.storeVatNumber = ((String) ((InitParam) initParams.get("store_Vat_Number")).getValue()).trim();
      if((InitParam) initParams.get("supplier_Address_Line1")!=null)
          this.supplierAddressLine1 = ((String) ((InitParam) initParams.get("supplier_Address_Line1")).getValue()).trim();
      if((InitParam) initParams.get("supplier_Address_Line2")!=null)
          this.supplierAddressLine2 = ((String) ((InitParam) initParams.get("supplier_Address_Line2")).getValue()).trim();
      if((InitParam) initParams.get("supplier_Address_Line3")!=null)
          this.supplierAddressLine3 = ((String) ((InitParam) initParams.get("supplier_Address_Line3")).getValue()).trim();
      if((InitParam) initParams.get("supplier_Address_Line4")!=null)
          this.supplierAddressLine4 = ((String) ((InitParam) initParams.get("supplier_Address_Line4")).getValue()).trim();
      if((InitParam) initParams.get("supplier_Address_Line5")!=null)
          this.supplierAddressLine5 = ((String) ((InitParam) initParams.get("supplier_Address_Line5")).getValue()).trim();
      if((InitParam) initParams.get("supplier_Address_Line6")!=null)
          this.supplierAddressLine6 = ((String) ((InitParam) initParams.get("supplier_Address_Line6")).getValue()).trim();
      
      } catch (ClassCastException cce)
      {
        // Any failed cast lands here, including the address and contact parameters, though the
        // message names only the three codes.
        throw new DataSourceInitializationException(
            "Invalid class types found in InitParams. OrderPrintReportDataSource requires\n" + " \"orgu_code\" (String)\n"
                + " \"company_code\" (String)\n" + " \"document_number\" (String).", cce);
      }

      try
      {
        // Both failure types are wrapped, so callers see a single initialization exception type.
        orderPrintReport = OrderPrintReportHome.create();
      } catch (RemoteException ex)
      {
        throw new DataSourceInitializationException("Error obtaing IOrderPrintReport " + "business entity", ex);
      } catch (BOException ex)
      {
        throw new DataSourceInitializationException("Error obtaing IOrderPrintReport " + "business entity", ex);
      }
    }


    public void execute() throws DataSourceEvaluationException
    {
      fetchNextBlock();
    }


    public void fetchNextBlock() throws DataSourceEvaluationException
    {

      // Both iterators are cleared first, so if the fetch throws or returns no records, hasNext
      // finds null and reports no rows.
      orderPrintReportIterator = null;
      finalSortedIterator = null;
      
      Collection orderPrintReportList = null;      
      Collection finalSortedList = new Vector();
      RecordBlock recordBlock = null;
      try
      {
        // Requests the lines of orderNumber starting at nextBlockIndex; orderNumber is still null
        // here if document_number was not given.
        recordBlock =
          orderPrintReport.fetchLines(
              orderNumber,
              62207,
              nextBlockIndex,
              BLOCK_SIZE
          );
      } catch (RemoteException ex)
      {
        throw new DataSourceEvaluationException("Error obtaing IDepartmentSalesReport " + "business entity", ex);
      } catch (BOException ex)
      {
        throw new DataSourceEvaluationException("Error obtaing IDepartmentSalesReport " + "business entity", ex);
      }

      if (recordBlock != null)
      {
        orderPrintReportList = recordBlock.getRecords();
      } else
      {
        orderPrintReportList = null;
      }

      if (orderPrintReportList != null && orderPrintReportList.size() > 0)
      {
        orderPrintReportIterator = orderPrintReportList.iterator();
        // A further block is requested only when the list size equals BLOCK_SIZE; any other size
        // clears the flag, so hasNext stops after this block.
        if(orderPrintReportList.size()==BLOCK_SIZE){
          fetchNextBlock=true;
          --nextBlockIndex;
        }else
          fetchNextBlock=false;
      } else
      {
        fetchNextBlock = false;
      }
      
      
      // The records are copied in the order the block returned them, so the remove call in getNext
      // acts on this Vector and not on the collection held by the record block.
      if (orderPrintReportList != null && orderPrintReportList.size() > 0)
      {
        OrderPrintReportDTO dto = null;
        if (orderPrintReportIterator != null)
        {
          while (orderPrintReportIterator.hasNext())
          {
            dto = (OrderPrintReportDTO)orderPrintReportIterator.next();
  
              finalSortedList.add(dto);
          }
        }
        // Set only when records exist; after an empty or null block, finalSortedIterator stays
        // null.
        finalSortedIterator = finalSortedList.iterator();
      }
    }


    /**
     * Answers whether getNext may be called. When the block is used up and fetchNextBlock is set,
     * it fetches again and checks the new iterator. A fetch failure is logged and treated as end
     * of data rather than thrown. Whenever it answers false it drops the entity and the iterator,
     * so every later call returns false at once.
     */
    public boolean hasNext()
    {
      if (finalSortedIterator == null) return false;

      boolean hasNext = finalSortedIterator.hasNext();
      if (!hasNext && fetchNextBlock)
      {
        try
        {
          fetchNextBlock();
        } catch (DataSourceEvaluationException ex)
        {
          log.error("Error in hasNext()", ex);
          hasNext = false;
          orderPrintReport = null;
          finalSortedIterator = null;
          return hasNext;
        }
        hasNext = (finalSortedIterator!=null) && finalSortedIterator.hasNext();
      }
      if (!hasNext)
      {
        orderPrintReport = null;
        finalSortedIterator = null;
      }

      return hasNext;
    }


    /**
     * Must follow a true hasNext, because next is called on finalSortedIterator unchecked.
     * SupplierProdCode is put only when non-null because Hashtable rejects null values.
     */
    public Hashtable getNext() throws DataSourceEvaluationException
    {
      
      OrderPrintReportDTO dto = (OrderPrintReportDTO)finalSortedIterator.next();
      
      Hashtable row = new Hashtable();
      row.put("SupplierCode",            dto.getSupplierCode());
      row.put("SupplierName",            dto.getSupplierName());
      row.put("OrderType",               dto.getPurchaseTypeDesc());
      row.put("OrderStatus",             dto.getValcDescription());
      row.put("DateRaised",              new DateOnly(dto.getPoDateRaised()));
      row.put("DelDate",                 new DateOnly(dto.getPoDeliveryDate()));
      row.put("PoQuantity",              dto.getPoTotalQuantity());
      row.put("PoNettCost",              dto.getPoValueNett());
      row.put("PoGrossCost",             dto.getPoValueGross());
      row.put("LineNumber",              dto.getPoLineNumber());
      row.put("ProdCode",                dto.getPlProdSku());
      row.put("ProdDesc",                dto.getPlProdName());
      row.put("Size",                    dto.getPlProdSize());
      row.put("VatRate",                 dto.getTaxRate());
      if(dto.getPlSupplierProdCode()!=null){row.put("SupplierProdCode",   dto.getPlSupplierProdCode());}
       
      // A failed unit-of-measure lookup is logged and leaves CaseSize empty, so the row is still
      // produced.
      try{
        IUnitOfMeasure outerUnitOfMeasure = null;
        IUnitOfMeasure innerUnitOfMeasure = null;
        if(dto.getPlOuterUOM()!=null){
          // A manager is created for each lookup, and a key is fetched only when the DTO has one.
          outerUnitOfMeasure = UnitOfMeasureManagerHome.create().fetchByPrimaryKey(dto.getPlOuterUOM());
        }
        if(dto.getPlInnerUOM()!=null){
          innerUnitOfMeasure = UnitOfMeasureManagerHome.create().fetchByPrimaryKey(dto.getPlInnerUOM());
        }
       // e.g. "<outer> * <contents> <inner>"
       String caseSize = "";
       // With outer description CASE, contents 12 and inner description EA, the text is "CASE * 12
       // EA". With no outer unit it is "12 EA", and with no inner unit "CASE * 12 " keeps its
       // trailing space.
       if(outerUnitOfMeasure!=null)
       caseSize=caseSize+outerUnitOfMeasure.getDescription()+" * ";
       caseSize=caseSize+dto.getPlContents()+" ";
       if(innerUnitOfMeasure!=null)
       caseSize=caseSize+innerUnitOfMeasure.getDescription();

        row.put("CaseSize", caseSize);
      }catch(BOException boe){
            row.put("CaseSize", "");
            log.error("Error: could not create unitcontiner");
      }catch(RemoteException re){
            row.put("CaseSize", "");
            log.error("Error: could not create unitcontiner");
      }
      
      // Unlike the case size, a failure in the net total aborts the row with
      // DataSourceEvaluationException.
      try{
        BigDecimal netLineValue = calculateLineNetTotal(dto.getPlPrice(), dto.getTaxRate(),dto.getPlQuantityOrdered(),dto.getPriceIncludesTax());
        row.put("NettCost",     netLineValue);
      }catch(BOException boe){
        throw new DataSourceEvaluationException("Error calculating line net total", boe);
      }catch(RemoteException re){
        throw new DataSourceEvaluationException("Error calculating line net total", re);
      }
      
      // CaseCost and GrossCost are the DTO's line price and line value as stored, unlike NettCost,
      // which is computed above.
      row.put("CaseCost",     dto.getPlPrice());
      row.put("Quantity",     dto.getPlQuantityOrdered());
      row.put("GrossCost",    dto.getPlValue());
      
      // The same store and supplier values from initialize are repeated on every row.
      row.put("StoreAddressLine1",     this.storeAddressLine1);
      row.put("StoreAddressLine2",     this.storeAddressLine2);
      row.put("StoreAddressLine3",     this.storeAddressLine3);
      row.put("StoreAddressLine4",     this.storeAddressLine4);
      row.put("StoreAddressLine5",     this.storeAddressLine5);
      row.put("StoreAddressLine6",     this.storeAddressLine6);
      row.put("StoreTelephone",        this.storeTelephone);
      row.put("StoreVatNumber",        this.storeVatNumber);
      row.put("StoreFaxNumber",        this.storeFaxNumber);
      row.put("StoreEmail",            this.storeEmail);  
      row.put("SupplierAddressLine1",  this.supplierAddressLine1);
      row.put("SupplierAddressLine2",  this.supplierAddressLine2);
      row.put("SupplierAddressLine3",  this.supplierAddressLine3);
      row.put("SupplierAddressLine4",  this.supplierAddressLine4);
      row.put("SupplierAddressLine5",  this.supplierAddressLine5);
      row.put("SupplierAddressLine6",  this.supplierAddressLine6);
    
      // The iterator's own remove drops the returned DTO from the Vector without breaking the
      // iteration.
      finalSortedIterator.remove();
      
      return row;
    }


    /**
     * Nothing to release here; hasNext already drops the entity and the iterator when the data
     * runs out.
     */
    public void close()
    {
      // Do nothing
    }


    public String getPossibleKeyValues()
    {
      return null;
    }


    
    public void initializeDatabaseConnection(String statement, DBParamsReportDataSource dbParamsDataSource)
    {

    }
    
   /**
    * Replaces each null amount with zero, so a line with no price, VAT rate or quantity still gets
    * a total instead of failing, then leaves the arithmetic to the price entity. For example, a
    * null VAT rate with price 10 and quantity 2 is passed on as 10, 0 and 2.
    */
   private BigDecimal calculateLineNetTotal(BigDecimal casePrice, BigDecimal vat, BigDecimal qty, boolean isTaxIncluded) throws BOException,
   RemoteException
{

if (casePrice == null)
{
 casePrice = BigDecimal.ZERO;
}
if (vat == null)
{
 vat = BigDecimal.ZERO;
}
if (qty == null)
{
 qty = BigDecimal.ZERO;
}

return PriceHome.create().calculateLineNetTotal(casePrice, vat, qty, isTaxIncluded);
}

}
