package com.cytelin.v21.star.maintenance.application.order;

import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.maintenance.application.common.BaseDisplayer;
import com.cytelin.v21.star.maintenance.application.common.UnitContainer;

import java.math.BigDecimal;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Displays one purchase order line. Equality depends only on productCode, while hashCode depends
 * only on purchaseOrderLineID.
 */
public class PurchaseOrderLineDisplayer extends BaseDisplayer
{

  private String         productCode;

  private String         productDesc;

  private String         margin;

  private String         packSize;

  private String         quantity;

  private String         minimumOrderQuantity;

  private String         orderMultiple;

  private String         vat;

  private String         wholesaleCost;

  private String         retailPerSellingUnit;

  private boolean        notionalMargin = false;

  private String         supplierProductCode;

  /**
   * Both costs start as "0.00". Only setOrderLineNetCost puts blank or null input back to "0.00";
   * setOrderLineGrossCost stores whatever it is given.
   */
  private String           orderLineNetCost = "0.00";

  private String         orderLineGrossCost = "0.00";

  private boolean        invalidQuantity = false;

  private boolean        duplicateProductCode = false;

  /**
   * A TreeMap with natural ordering, so all keys must be mutually Comparable and a null key fails
   * on put. setCaseSizePrices may replace it with any SortedMap.
   */
  private SortedMap   caseSizePrices = new TreeMap();

  private PrimaryKey     purchaseOrderLineID;
  
  private String         selectedCostPrice;

  private boolean        mainSupplier = false;

  /**
   * lineNumber and pageSize default to 0. purchaseOrderLineNumber is separate from lineNumber.
   */
  private int            lineNumber = 0;
  
  private int            purchaseOrderLineNumber;

  private int            pageSize = 0;

  private boolean pageFull = false;

  private boolean orderDisabled = false;

  private boolean selectedCostPriceIncludesVat = false;

  private PrimaryKey lineId;
  
  private PrimaryKey txlvId; 

  private String maxQtyFieldSize;
  
  private IProduct product;
  
  private UnitContainer orderedCaseSize;
  
  private static ILog            log  = LogFactory.getLog(PurchaseOrderLineDisplayer.class);

  /**
   * @return Returns the product.
   */
  public IProduct getProduct()
  {
    return product;
  }

  /**
   * @param product The product to set.
   */
  public void setProduct(IProduct product)
  {
    this.product = product;
  }

  /**
   * @return Returns the supplierProductCode.
   */
  public String getSupplierProductCode()
  {
    return supplierProductCode;
  }

  /**
   * @param supplierProductCode The supplierProductCode to set.
   */
  public void setSupplierProductCode(String supplierProductCode)
  {
    this.supplierProductCode = supplierProductCode;
  }

  /**
   * @return Returns the txlvId.
   */
  public PrimaryKey getTxlvId()
  {
    return txlvId;
  }

  /**
   * @param txlvId The txlvId to set.
   */
  public void setTxlvId(PrimaryKey txlvId)
  {
    this.txlvId = txlvId;
  }

  /**
   * @return Returns the selectedCostPriceIncludesVat.
   */
  public boolean isSelectedCostPriceIncludesVat()
  {
    return selectedCostPriceIncludesVat;
  }

  /**
   * @param selectedCostPriceIncludesVat The selectedCostPriceIncludesVat to set.
   */
  public void setSelectedCostPriceIncludesVat(boolean selectedCostPriceIncludesVat)
  {
    this.selectedCostPriceIncludesVat = selectedCostPriceIncludesVat;
  }

  /**
   * @return Returns the orderDisabled.
   */
  public boolean isOrderDisabled()
  {
    return orderDisabled;
  }

  /**
   * @param orderDisabled The orderDisabled to set.
   */
  public void setOrderDisabled(boolean orderDisabled)
  {
    this.orderDisabled = orderDisabled;
  }

  /**
   * @return Returns the pageFull.
   */
  public boolean isPageFull()
  {
    return pageFull;
  }

  /**
   * @param pageFull The pageFull to set.
   */
  public void setPageFull(boolean pageFull)
  {
    this.pageFull = pageFull;
  }

  /**
   * @return Returns the pageSize.
   */
  public int getPageSize()
  {
    return pageSize;
  }

  /**
   * @param pageSize The pageSize to set.
   */
  public void setPageSize(int pageSize)
  {
    this.pageSize = pageSize;
  }

  /**
   * @return Returns the lineNumber.
   */
  public int getLineNumber()
  {
    return lineNumber;
  }

  /**
   * @param lineNumber The lineNumber to set.
   */
  public void setLineNumber(int lineNumber)
  {
    this.lineNumber = lineNumber;
  }

  /**
   * @return Returns the orderLineNetCost.
   */
  public String getOrderLineNetCost()
  {
    return orderLineNetCost;
  }

  /**
   * @param orderLineNetCost The orderLineNetCost to set.
   */
  public void setOrderLineNetCost(String orderLineNetCost)
  {
    // null, "", "   " and "NULL" in any case, even with surrounding spaces, become "0.00". Any
    // other value is stored untrimmed, e.g. " 1.20 " stays " 1.20 ".
    if ((orderLineNetCost == null ) 
        || (orderLineNetCost.trim().equalsIgnoreCase("NULL")) 
        || (orderLineNetCost.trim().length() == 0)) 
    { 
      orderLineNetCost = "0.00";
    }    
    this.orderLineNetCost = orderLineNetCost;
  }

  /**
   * @return Returns the mainSupplier.
   */
  public boolean isMainSupplier()
  {
    return mainSupplier;
  }

  /**
   * @param mainSupplier The mainSupplier to set.
   */
  public void setMainSupplier(boolean mainSupplier)
  {
    this.mainSupplier = mainSupplier;
  }
  
  /**
   * @param key 
   */
  public void addCaseSizePrice(Object key, Object o)
  {
    // A key that is already present has its earlier value replaced.
    this.caseSizePrices.put(key, o);
  }

  /**
   * @return Returns the caseSizePrices.
   */
  public SortedMap getCaseSizePrices()
  {
    return caseSizePrices;
  }

  /**
   * @param unitPrices The SortedMap of UnomCode to UnitContainer to set.
   */
  public void setCaseSizePrices(SortedMap unitPrices)
  {
    this.caseSizePrices = unitPrices;
  }

  /**
   * @return Returns the selectedCostPrice.
   */
  public String getSelectedCostPrice()
  {
    return selectedCostPrice;
  }

  /**
   * @param selectedCostPrice The selectedCostPrice to set.
   */
  public void setSelectedCostPrice(String selectedCostPrice)
  {
    this.selectedCostPrice = selectedCostPrice;
  }

  /**
   * @return Returns the productCode.
   */
  public String getProductCode()
  {
    return productCode;
  }

  /**
   * @param productCode
   *          The productCode to set.
   */
  public void setProductCode(String productCode)
  {
    this.productCode = productCode;
  }

  /**
   * @return Returns the productDesc.
   */
  public String getProductDesc()
  {
    return productDesc;
  }

  /**
   * @param productDesc
   *          The productDesc to set.
   */
  public void setProductDesc(String productDesc)
  {
    this.productDesc = productDesc;
  }

  /**
   * @return Returns the margin.
   */
  public String getMargin()
  {
    return margin;
  }

  /**
   * @param margin
   *          The margin to set.
   */
  public void setMargin(String margin)
  {
    this.margin = margin;
  }

  /**
   * @return Returns the packSize.
   */
  public String getPackSize()
  {
    return packSize;
  }

  /**
   * @param packSize
   *          The packSize to set.
   */
  public void setPackSize(String packSize)
  {
    this.packSize = packSize;
  }

  /**
   * @return Returns the quantity.
   */
  public String getQuantity()
  {
    return quantity;
  }

  /**
   * @param quantity
   *          The quantity to set.
   */
  public void setQuantity(String quantity)
  {
    this.quantity = quantity;
  }

  /**
   * @return Returns the minimumOrderQuantity.
   */
  public String getMinimumOrderQuantity()
  {
    return minimumOrderQuantity;
  }

  /**
   * @param minimumOrderQuantity
   *          The minimumOrderQuantity to set.
   */
  public void setMinimumOrderQuantity(String minimumOrderQuantity)
  {
    this.minimumOrderQuantity = minimumOrderQuantity;
  }

  /**
   * @return Returns the orderMultiple.
   */
  public String getOrderMultiple()
  {
    return orderMultiple;
  }

  /**
   * @param orderMultiple
   *          The orderMultiple to set.
   */
  public void setOrderMultiple(String orderMultiple)
  {
    this.orderMultiple = orderMultiple;
  }

  /**
   * @return Returns the vat.
   */
  public String getVat()
  {
    return vat;
  }

  /**
   * @param vat
   *          The vat to set.
   */
  public void setVat(String vat)
  {
    this.vat = vat;
  }

  /**
   * @return Returns the wholesaleCost.
   */
  public String getWholesaleCost()
  {
    // An unset cost gives "0", not "0.00". A set value is parsed only here, so text that is not a
    // number fails on read rather than in the setter. Rounding is half-up to two places, e.g.
    // "3.005" gives "3.01" and "7" gives "7.00".
    if(wholesaleCost == null)
    {      
      return "0";
    }
    else
    {
	    BigDecimal bd = new BigDecimal(wholesaleCost);
      return bd.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
    }
  }

  /**
   * @param wholeSaleCost The wholesaleCost to set.
   */
  public void setWholesaleCost(String wholeSaleCost)
  {
    this.wholesaleCost = wholeSaleCost;
  }

  /**
   * @return Returns the orderLineGrossCost.
   */
  public String getOrderLineGrossCost()
  {
    return orderLineGrossCost;
  }

  /**
   * @param orderValue
   *          The orderLineGrossCost to set.
   */
  public void setOrderLineGrossCost(String orderValue)
  {
    this.orderLineGrossCost = orderValue;
  }

  /**
   * @return Returns the retailPerSellingUnit.
   */
  public String getRetailPerSellingUnit()
  {
    return retailPerSellingUnit;
  }

  /**
   * @param retailPerSellingUnit
   *          The retailPerSellingUnit to set.
   */
  public void setRetailPerSellingUnit(String retailPerSellingUnit)
  {
    this.retailPerSellingUnit = retailPerSellingUnit;
  }

  /**
   * @return Returns the invalidQuantity.
   */
  public boolean isInvalidQuantity()
  {
    return invalidQuantity;
  }

  /**
   * @param invalidQuantityFlag The invalidQuantity to set.
   */
  public void setInvalidQuantity(boolean invalidQuantityFlag)
  {
    this.invalidQuantity = invalidQuantityFlag;
  }

  /**
   * @return Returns the duplicateProductCode.
   */
  public boolean isDuplicateProductCode()
  {
    return duplicateProductCode;
  }

  /**
   * @param duplicateProductCodeFlag The duplicateProductCode to set.
   */
  public void setDuplicateProductCode(boolean duplicateProductCodeFlag)
  {
    this.duplicateProductCode = duplicateProductCodeFlag;
  }

  /**
   * @return Returns the lineId.
   */
  public PrimaryKey getLineId()
  {
    return lineId;
  }

  /**
   * @param lineId The lineId to set.
   */
  public void setLineId(PrimaryKey lineId)
  {
    this.lineId = lineId;
  }
  
  /**
   * @return Returns the maxQtyFieldSize.
   */
  public String getMaxQtyFieldSize()
  {
    return maxQtyFieldSize;
  }

  /**
   * @param maxQtyFieldSize The maxQtyFieldSize to set.
   */
  public void setMaxQtyFieldSize(String maxQtyFieldSize)
  {
    this.maxQtyFieldSize = maxQtyFieldSize;
  }
  
  /**
   * @return Returns the purchaseOrderLineID.
   */
  public PrimaryKey getPurchaseOrderLineID()
  {
    return purchaseOrderLineID;
  }

  /**
   * @param purchaseOrderLineID The purchaseOrderLineID to set.
   */
  public void setPurchaseOrderLineID(PrimaryKey purchaseOrderLineID)
  {
    this.purchaseOrderLineID = purchaseOrderLineID;
  }
  
  /**
   * @return Returns the purchaseOrderLineNumber
   */
  public int getPurchaseOrderLineNumber()
  {
    return purchaseOrderLineNumber;
  }

  /**
   * @param purchaseOrderLineNumber The purchaseOrderLineNumber to set
   */
  public void setPurchaseOrderLineNumber(int purchaseOrderLineNumber)
  {
    this.purchaseOrderLineNumber = purchaseOrderLineNumber;
  }

  public UnitContainer getOrderedCaseSize()
  {
    return orderedCaseSize;
  }

  public void setOrderedCaseSize(UnitContainer orderedCaseSize)
  {
    this.orderedCaseSize = orderedCaseSize;
  }
  
  /**
   * Two lines are equal when they have the same product code.
   */
  public boolean equals(Object o)
  {
    // Lines match on productCode alone. The compared line's product code must be non-null.
    if (!(o instanceof PurchaseOrderLineDisplayer))
    {
      return false;
    }
    
    PurchaseOrderLineDisplayer compareLine = (PurchaseOrderLineDisplayer) o; 
    if ((compareLine.getProductCode()).equals(getProductCode()))
    {
      return true;
    }
    else
    {
      return false;
    }
  }

  /**
   * The line ID's text is parsed as a double and its bits are folded into the hash. A null or
   * non-numeric ID gives 37*17 = 629. An ID of "5" gives 629 + 0x40140000 = 1075053173.
   */
  public int hashCode()
  {
    int result = 17;
    long hashcode = 0;
    try
    {
      if(getPurchaseOrderLineID() != null)
      {
        hashcode = Double.doubleToLongBits(Double.parseDouble(getPurchaseOrderLineID().getStringRepresentation()));
      }
    }
    catch (NumberFormatException nfe)
    {
      hashcode = 0;
    }

    result = 37 * result + (int) (hashcode ^ (hashcode >>> 32));
    return result;
  }

  public boolean isNotionalMargin()
  {
    return notionalMargin;
  }

  public void setNotionalMargin( boolean notional )
  {
    this.notionalMargin = notional;
  }
  
  

}
