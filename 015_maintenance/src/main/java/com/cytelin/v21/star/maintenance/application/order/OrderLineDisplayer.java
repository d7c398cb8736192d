package com.cytelin.v21.star.maintenance.application.order;

import com.cytelin.v21.star.maintenance.application.common.BaseDisplayer;

import java.math.BigDecimal;

/**
 * Display bean for one order line. The monetary getters round on read, while the setters store
 * values exactly as given.
 */
public class OrderLineDisplayer  extends BaseDisplayer
{
  public String productCode;
  public String productDesc;
  public String margin;
  public String caseSize;
  public String packSize;

  /**
   * These three fields are package-private and default to 0, unlike the public fields around them.
   */
  int quantity;
  int minimumOrderQuantity;
  int orderMultiple;

  public BigDecimal vat;
  public BigDecimal wholesaleCost;
  public BigDecimal orderCost;
  public BigDecimal retailPerSellingUnit;

  public boolean invalidQuantity = false;
  public boolean duplicateProductCode = false;

  /**
   * Returns the packSize
   *
   * @return packSize
   */
  public String getPackSize()
  {
    return packSize;
  }

  /**
   * packSize to set
   *
   * @param packSize
   */
  public void setPackSize(String packSize)
  {
    this.packSize = packSize;
  }

  public int getMinimumOrderQuantity()
  {
    return minimumOrderQuantity;
  }

  public void setMinimumOrderQuantity(int minimumOrderQuantity)
  {
    this.minimumOrderQuantity = minimumOrderQuantity;
  }

  public int getOrderMultiple()
  {
    return orderMultiple;
  }

  public void setOrderMultiple(int orderMultiple)
  {
    this.orderMultiple = orderMultiple;
  }

  public boolean isInvalidQuantity()
  {
    return invalidQuantity;
  }

  public void setInvalidQuantity(boolean invalidQuantity)
  {
    this.invalidQuantity = invalidQuantity;
  }

  public boolean isDuplicateProductCode()
  {
    return duplicateProductCode;
  }

  public void setDuplicateProductCode(boolean duplicateProductCode)
  {
    this.duplicateProductCode = duplicateProductCode;
  }

  /**
   * Returns the productCode
   *
   * @return productCode
   */

  public String getProductCode()
  {
    return productCode;
  }

  /**
   * productCode to set
   *
   * @param productCode
   */

  public void setProductCode(String productCode)
  {
    this.productCode = productCode;
  }

  /**
   * Returns the productDesc
   *
   * @return productDesc
   */

  public String getProductDesc()
  {
    return productDesc;
  }

  /**
   * productDesc to set
   *
   * @param productDesc
   */

  public void setProductDesc(String productDesc)
  {
    this.productDesc = productDesc;
  }

  /**
   * Returns the caseSize
   *
   * @return caseSize
   */

  public String getCaseSize()
  {
    return caseSize;
  }

  /**
   * caseSize to set
   *
   * @param caseSize
   */

  public void setCaseSize(String caseSize)
  {
    this.caseSize = caseSize;
  }

  /**
   * Returns the wholesaleCost
   *
   * @return wholesaleCost
   */
  public BigDecimal getWholesaleCost()
  {
    // Rounds to 2 places, half up: 1.235 gives 1.24 and 1.234 gives 1.23. Throws
    // NullPointerException if wholesaleCost was never set.
    return wholesaleCost.setScale(2, BigDecimal.ROUND_HALF_UP);
  }

  /**
   * wholesaleCost to set
   *
   * @param wholesaleCost
   */
  public void setWholesaleCost(BigDecimal wholesaleCost)
  {
    this.wholesaleCost = wholesaleCost;
  }
  /**
   * Returns the vat
   *
   * @return vat
   */
  public BigDecimal getVat()
  {
    return vat;
  }

  /**
   * vat to set
   *
   * @param vat
   */
  public void setVat(BigDecimal vat)
  {
    this.vat = vat;
  }

  /**
   * Returns the retailPerSellingUnit
   *
   * @return retailPerSellingUnit
   */
  public BigDecimal getRetailPerSellingUnit()
  {
    return retailPerSellingUnit;
  }

  /**
   * retailPerSellingUnit to set
   *
   * @param retailPerSellingUnit
   */
  public void setRetailPerSellingUnit(BigDecimal retailPerSellingUnit)
  {
    this.retailPerSellingUnit = retailPerSellingUnit;
  }

  /**
   * Returns the margin
   *
   * @return margin
   */
  public String getMargin()
  {
    return margin;
  }

  /**
   * margin to set
   *
   * @param margin
   */
  public void setMargin(String margin)
  {
    this.margin = margin;
  }

  /**
 * @return Returns the quantity.
 */
public int getQuantity() {
	return quantity;
}
/**
 * @param quantity The quantity to set.
 */
public void setQuantity(int quantity) {
	this.quantity = quantity;
}
/**
 * @return Returns the orderCost.
 */
public BigDecimal getOrderCost() {
	// Same rounding as getWholesaleCost: 10.005 gives 10.01. Throws NullPointerException if
	// orderCost was never set.
	return orderCost.setScale(2, BigDecimal.ROUND_HALF_UP);
}
/**
 * @param orderCost The orderCost to set.
 */
public void setOrderCost(BigDecimal orderCost) {
	this.orderCost = orderCost;
}
}
