package com.cytelin.v21.star.persistence.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;

/**
 * Each property holds a current value and a separate old value. Setters report changes of the
 * current value to the framework. Old values are only set through the setOld methods. Equality and
 * hashing cover the current values only, while toString shows both.
 */
public class FuelInventoryDetailDTO extends PersistenceEntityImpl {
  /**
   * Package-private, so code outside this package obtains instances through
   * FuelInventoryDetailDTOHome.create().
   */
  FuelInventoryDetailDTO() throws BOException {
  }

  // Property: LocnDesc

  protected String locnDesc;
  /**
   * Neither setLocnDesc nor setModified touches this field, and setOldLocnDesc does not mark the
   * object modified. The same holds for every old_ field below.
   */
  protected String old_locnDesc;

  /** Returns the property LocnDesc */
  public String getLocnDesc() {
    return locnDesc;
  }

  /** Assigns the property LocnDesc */
  public void setLocnDesc(String locnDesc) {
    // setModified runs before the assignment so it receives both the previous and the new value.
    // Every setter below follows this order.
    setModified(this.locnDesc, locnDesc);
    this.locnDesc = locnDesc;
  }

  /** Returns the old property LocnDesc */
  public String getOldLocnDesc() {
    return old_locnDesc;
  }

  /** Assigns the old property LocnDesc */
  public void setOldLocnDesc(String locnDesc) {
    old_locnDesc = locnDesc;
  }

  // Property: ReconciledDate

  protected String reconciledDate;
  protected String old_reconciledDate;

  /** Returns the property ReconciledDate */
  public String getReconciledDate() {
    return reconciledDate;
  }

  /** Assigns the property ReconciledDate */
  public void setReconciledDate(String reconciledDate) {
    setModified(this.reconciledDate, reconciledDate);
    this.reconciledDate = reconciledDate;
  }

  /** Returns the old property ReconciledDate */
  public String getOldReconciledDate() {
    return old_reconciledDate;
  }

  /** Assigns the old property ReconciledDate */
  public void setOldReconciledDate(String reconciledDate) {
    old_reconciledDate = reconciledDate;
  }

  // Property: OpeningStock

  protected java.math.BigDecimal openingStock;
  protected java.math.BigDecimal old_openingStock;

  /** Returns the property OpeningStock */
  public java.math.BigDecimal getOpeningStock() {
    return openingStock;
  }

  /** Assigns the property OpeningStock */
  public void setOpeningStock(java.math.BigDecimal openingStock) {
    setModified(this.openingStock, openingStock);
    this.openingStock = openingStock;
  }

  /** Returns the old property OpeningStock */
  public java.math.BigDecimal getOldOpeningStock() {
    return old_openingStock;
  }

  /** Assigns the old property OpeningStock */
  public void setOldOpeningStock(java.math.BigDecimal openingStock) {
    old_openingStock = openingStock;
  }

  // Property: Deliveries

  protected java.math.BigDecimal deliveries;
  protected java.math.BigDecimal old_deliveries;

  /** Returns the property Deliveries */
  public java.math.BigDecimal getDeliveries() {
    return deliveries;
  }

  /** Assigns the property Deliveries */
  public void setDeliveries(java.math.BigDecimal deliveries) {
    setModified(this.deliveries, deliveries);
    this.deliveries = deliveries;
  }

  /** Returns the old property Deliveries */
  public java.math.BigDecimal getOldDeliveries() {
    return old_deliveries;
  }

  /** Assigns the old property Deliveries */
  public void setOldDeliveries(java.math.BigDecimal deliveries) {
    old_deliveries = deliveries;
  }

  // Property: Adjustments

  protected java.math.BigDecimal adjustments;
  protected java.math.BigDecimal old_adjustments;

  /** Returns the property Adjustments */
  public java.math.BigDecimal getAdjustments() {
    return adjustments;
  }

  /** Assigns the property Adjustments */
  public void setAdjustments(java.math.BigDecimal adjustments) {
    setModified(this.adjustments, adjustments);
    this.adjustments = adjustments;
  }

  /** Returns the old property Adjustments */
  public java.math.BigDecimal getOldAdjustments() {
    return old_adjustments;
  }

  /** Assigns the old property Adjustments */
  public void setOldAdjustments(java.math.BigDecimal adjustments) {
    old_adjustments = adjustments;
  }

  // Property: Sales

  protected java.math.BigDecimal sales;
  protected java.math.BigDecimal old_sales;

  /** Returns the property Sales */
  public java.math.BigDecimal getSales() {
    return sales;
  }

  /** Assigns the property Sales */
  public void setSales(java.math.BigDecimal sales) {
    setModified(this.sales, sales);
    this.sales = sales;
  }

  /** Returns the old property Sales */
  public java.math.BigDecimal getOldSales() {
    return old_sales;
  }

  /** Assigns the old property Sales */
  public void setOldSales(java.math.BigDecimal sales) {
    old_sales = sales;
  }

  // Property: Returns

  protected java.math.BigDecimal returns;
  protected java.math.BigDecimal old_returns;

  /** Returns the property Returns */
  public java.math.BigDecimal getReturns() {
    return returns;
  }

  /** Assigns the property Returns */
  public void setReturns(java.math.BigDecimal returns) {
    setModified(this.returns, returns);
    this.returns = returns;
  }

  /** Returns the old property Returns */
  public java.math.BigDecimal getOldReturns() {
    return old_returns;
  }

  /** Assigns the old property Returns */
  public void setOldReturns(java.math.BigDecimal returns) {
    old_returns = returns;
  }

  // Property: ClosingBookStock

  protected java.math.BigDecimal closingBookStock;
  protected java.math.BigDecimal old_closingBookStock;

  /** Returns the property ClosingBookStock */
  public java.math.BigDecimal getClosingBookStock() {
    return closingBookStock;
  }

  /** Assigns the property ClosingBookStock */
  public void setClosingBookStock(java.math.BigDecimal closingBookStock) {
    setModified(this.closingBookStock, closingBookStock);
    this.closingBookStock = closingBookStock;
  }

  /** Returns the old property ClosingBookStock */
  public java.math.BigDecimal getOldClosingBookStock() {
    return old_closingBookStock;
  }

  /** Assigns the old property ClosingBookStock */
  public void setOldClosingBookStock(java.math.BigDecimal closingBookStock) {
    old_closingBookStock = closingBookStock;
  }

  // Property: ClosingPhysicalStock

  protected java.math.BigDecimal closingPhysicalStock;
  protected java.math.BigDecimal old_closingPhysicalStock;

  /** Returns the property ClosingPhysicalStock */
  public java.math.BigDecimal getClosingPhysicalStock() {
    return closingPhysicalStock;
  }

  /** Assigns the property ClosingPhysicalStock */
  public void setClosingPhysicalStock(java.math.BigDecimal closingPhysicalStock) {
    setModified(this.closingPhysicalStock, closingPhysicalStock);
    this.closingPhysicalStock = closingPhysicalStock;
  }

  /** Returns the old property ClosingPhysicalStock */
  public java.math.BigDecimal getOldClosingPhysicalStock() {
    return old_closingPhysicalStock;
  }

  /** Assigns the old property ClosingPhysicalStock */
  public void setOldClosingPhysicalStock(java.math.BigDecimal closingPhysicalStock) {
    old_closingPhysicalStock = closingPhysicalStock;
  }

/** @see java.lang.Object#toString() Display the state in the object as a String */
  public String toString() {
    // A null value prints as "null", and the old value follows in parentheses, e.g. " sales=12.5
    // (10.0)". Getters are used, so subclass overrides change the output.
    StringBuffer s = new StringBuffer("FuelInventoryDetailDTO");
    s.append(" locnDesc=").append(getLocnDesc()).append(" (").append(getOldLocnDesc()).append(")");
    s.append(" reconciledDate=").append(getReconciledDate()).append(" (").append(getOldReconciledDate()).append(")");
    s.append(" openingStock=").append(getOpeningStock()).append(" (").append(getOldOpeningStock()).append(")");
    s.append(" deliveries=").append(getDeliveries()).append(" (").append(getOldDeliveries()).append(")");
    s.append(" adjustments=").append(getAdjustments()).append(" (").append(getOldAdjustments()).append(")");
    s.append(" sales=").append(getSales()).append(" (").append(getOldSales()).append(")");
    s.append(" returns=").append(getReturns()).append(" (").append(getOldReturns()).append(")");
    s.append(" closingBookStock=").append(getClosingBookStock()).append(" (").append(getOldClosingBookStock()).append(")");
    s.append(" closingPhysicalStock=").append(getClosingPhysicalStock()).append(" (").append(getOldClosingPhysicalStock()).append(")");
    // Framework state is displayed here but takes no part in equals or hashCode.
    s.append(" dtoAction=").append(getAction());
    s.append(" dtoModified=").append(isModified());
    s.append(" dtoPersisted=").append(isPersisted());
    return s.toString();
  }

/** @see java.lang.Object#hashCode() Combines the hash codes of all attributes */
  public int hashCode() {
    // Uses the same nine fields as equals, so equal objects hash alike, and a null field
    // contributes 0. The int arithmetic overflows and wraps silently; with all fields null the
    // result is 29 to the ninth power truncated to int. The fields are mutable, so changing one
    // while the object sits in a hash-based collection leaves it filed under its old hash.
    int result = 1;
    result = 29 * result + (locnDesc != null ? locnDesc.hashCode() : 0);
    result = 29 * result + (reconciledDate != null ? reconciledDate.hashCode() : 0);
    result = 29 * result + (openingStock != null ? openingStock.hashCode() : 0);
    result = 29 * result + (deliveries != null ? deliveries.hashCode() : 0);
    result = 29 * result + (adjustments != null ? adjustments.hashCode() : 0);
    result = 29 * result + (sales != null ? sales.hashCode() : 0);
    result = 29 * result + (returns != null ? returns.hashCode() : 0);
    result = 29 * result + (closingBookStock != null ? closingBookStock.hashCode() : 0);
    result = 29 * result + (closingPhysicalStock != null ? closingPhysicalStock.hashCode() : 0);
    return result;
  }

/** @see java.lang.Object#equals(java.lang.Object) Compares all attributes */
  public boolean equals(Object o) {
    if (this == o) return true;
    // instanceof also accepts subclasses, so a base instance and a subclass instance holding the
    // same values compare equal.
    if (!(o instanceof FuelInventoryDetailDTO)) return false;

    final FuelInventoryDetailDTO fuelInventoryDetailDTO = (FuelInventoryDetailDTO) o;

    if (locnDesc != null ? !locnDesc.equals(fuelInventoryDetailDTO.locnDesc) : fuelInventoryDetailDTO.locnDesc != null) return false;
    if (reconciledDate != null ? !reconciledDate.equals(fuelInventoryDetailDTO.reconciledDate) : fuelInventoryDetailDTO.reconciledDate != null) return false;
    // BigDecimal.equals also compares scale, so 5.0 and 5.00 count as different here. Their hash
    // codes differ too, which keeps this consistent with hashCode.
    if (openingStock != null ? !openingStock.equals(fuelInventoryDetailDTO.openingStock) : fuelInventoryDetailDTO.openingStock != null) return false;
    if (deliveries != null ? !deliveries.equals(fuelInventoryDetailDTO.deliveries) : fuelInventoryDetailDTO.deliveries != null) return false;
    if (adjustments != null ? !adjustments.equals(fuelInventoryDetailDTO.adjustments) : fuelInventoryDetailDTO.adjustments != null) return false;
    if (sales != null ? !sales.equals(fuelInventoryDetailDTO.sales) : fuelInventoryDetailDTO.sales != null) return false;
    if (returns != null ? !returns.equals(fuelInventoryDetailDTO.returns) : fuelInventoryDetailDTO.returns != null) return false;
    if (closingBookStock != null ? !closingBookStock.equals(fuelInventoryDetailDTO.closingBookStock) : fuelInventoryDetailDTO.closingBookStock != null) return false;
    if (closingPhysicalStock != null ? !closingPhysicalStock.equals(fuelInventoryDetailDTO.closingPhysicalStock) : fuelInventoryDetailDTO.closingPhysicalStock != null) return false;

    return true;
  }
}
