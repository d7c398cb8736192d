/*
 * Holds one suggested order audit line as a persistence entity that ibatis fills and reads through
 * its getters and setters. Most fields are plain values with no logic of their own. The product
 * alone sits in a LazyLoaded, so ibatis moves only its key through getProductKey and
 * setProductKey, and the product manager supplies the product itself. The loader reads the
 * organisational unit of the audit field, while the audit DAO's insert path sets the separate
 * process field, so the two links to the parent audit are set independently.
 */
package com.cytelin.v21.star2.persistence.suggestedorder;

import com.cytelin.v21.star2.domain.product.IProduct;
import com.cytelin.v21.star2.domain.product.IProductManager;
import com.cytelin.v21.star2.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star2.domain.stockprofile.IProductStockProfile;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;
import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.inf.util.DateOnly;
import com.cytelin.v21.star2.persistence.LazyLoaded;

import java.math.BigDecimal;

/**
 * Persistent object for a line of a suggested order audit.
 * 
 */
public class SuggestedOrderAuditLineDTO extends PersistenceEntity implements ISuggestedOrderAuditLinePI {

  /** Product, loaded lazily from its key. */
  private LazyLoaded <IProduct> product = new LazyLoaded <IProduct>() {
      /** loads the product. */
      @Override
      protected IProduct loadValue() {
        IProductManager productManager = (IProductManager) getBean(IProductManager.class);
        // The qualified this reaches the enclosing line from inside the anonymous class; with
        // audit null, this dereference throws NullPointerException.
        return productManager.getProduct(getKey(), SuggestedOrderAuditLineDTO.this.audit.getOrganisationalUnit());
      }
    };
    
  /**
   * Parent audit read by the product loader; distinct from process.
   */
  private ISuggestedOrderAuditPI audit;

  /**
   * Primitive fields such as these counts and minOrderQty default to 0 until set, and minAdjusted
   * and maxAdjusted default to false.
   */
  private int previousWeeksActualSales;  
  private int previousWeeksAverageSales;

  private IProductStockProfile stockProfile;
  private DateOnly profileStart; 
  private DateOnly profileEnd; 

  /**
   * BigDecimal stock and quantity fields stay null until set, so a caller must handle null rather
   * than zero.
   */
  private BigDecimal minimumStock;
  private BigDecimal maximumStock;
  private BigDecimal reorderLevel;
  private boolean minAdjusted;
  private boolean maxAdjusted;
  
  private BigDecimal idealOrderQuantity; 
  private BigDecimal suggestedOrderQuantity; 
  private BigDecimal orderQuantity;
  private BigDecimal demandQuantity;

  private BigDecimal caseQuantity;
  private int minOrderQty;

  private BigDecimal onOrderQuantity;
  
  /**
   * Validation code recorded against the line; null when none has been set.
   */
  private IValidationCode error;
  
  private BigDecimal availableQuantity;
  /**
   * Parent audit set by SuggestedOrderAuditDbDao.save just before a line is inserted; the product
   * loader does not read it.
   */
  private ISuggestedOrderAuditPI process;
  private IUnitOfMeasure orderSize;
  
  /** {@inheritDoc} */
  public IProduct getProduct() {
    // Reads through the LazyLoaded holder, which may call loadValue above.
    return product.getValue();
  }

  /** {@inheritDoc} */
  public void setProduct(IProduct product) {
    // The product goes into the LazyLoaded holder rather than a field of its own, so getProduct
    // and getProductKey both read from that holder.
    this.product.setValue(product);
  }

  /** Accessed by ibatis. */
  public PrimaryKey getProductKey() {
    // ibatis maps the product column through this key rather than through getProduct.
    return product.getKey();
  }
  
  /** Accessed by ibatis. */
  public void setProductKey(PrimaryKey productKey) {
    // ibatis supplies the row's product key here; getProduct later resolves it through the loader
    // above.
    product.setKey(productKey);
  }
  /** {@inheritDoc} */
  public int getPreviousWeeksActualSales() {
    return previousWeeksActualSales;
  }
  /** {@inheritDoc} */
  public void setPreviousWeeksActualSales(int previousWeeksActualSales) {
    this.previousWeeksActualSales = previousWeeksActualSales;
  }
  /** {@inheritDoc} */
  public int getPreviousWeeksAverageSales() {
    return previousWeeksAverageSales;
  }
  
  /** {@inheritDoc} */
  public void setPreviousWeeksAverageSales(int previousWeeksAverageSales) {
    this.previousWeeksAverageSales = previousWeeksAverageSales;
  }
  /** {@inheritDoc} */
  public IProductStockProfile getStockProfile() {
    return stockProfile;
  }

  /** {@inheritDoc} */
  public void setStockProfile(IProductStockProfile stockProfile) {
    this.stockProfile = stockProfile;
  }
  /** {@inheritDoc} */
  public DateOnly getProfileStart() {
    return profileStart;
  }
  /** {@inheritDoc} */
  public void setProfileStart(DateOnly profileStart) {
    this.profileStart = profileStart;
  }
  /** {@inheritDoc} */
  public DateOnly getProfileEnd() {
    return profileEnd;
  }
  /** {@inheritDoc} */
  public void setProfileEnd(DateOnly profileEnd) {
    this.profileEnd = profileEnd;
  }
  /** {@inheritDoc} */
  public BigDecimal getReorderLevel() {
    return reorderLevel;
  }
  /** {@inheritDoc} */
  public void setReorderLevel(BigDecimal reorderLevel) {
    this.reorderLevel = reorderLevel;
  }
  /** {@inheritDoc} */
  public boolean isMinAdjusted() {
    return minAdjusted;
  }
  /** {@inheritDoc} */
  public void setMinAdjusted(boolean minAdjusted) {
    this.minAdjusted = minAdjusted;
  }
  /** {@inheritDoc} */
  public boolean isMaxAdjusted() {
    return maxAdjusted;
  }
  /** {@inheritDoc} */
  public void setMaxAdjusted(boolean maxAdjusted) {
    this.maxAdjusted = maxAdjusted;
  }
  /** {@inheritDoc} */
  public BigDecimal getIdealOrderQuantity() {
    return idealOrderQuantity;
  }
  /** {@inheritDoc} */
  public void setIdealOrderQuantity(BigDecimal idealOrderQuantity) {
    this.idealOrderQuantity = idealOrderQuantity;
  }
  /** {@inheritDoc} */
  public BigDecimal getSuggestedOrderQuantity() {
    return suggestedOrderQuantity;
  }
  /** {@inheritDoc} */
  public void setSuggestedOrderQuantity(BigDecimal suggestedOrderQuantity) {
    this.suggestedOrderQuantity = suggestedOrderQuantity;
  }
  /** {@inheritDoc} */
  public BigDecimal getOrderQuantity() {
    return orderQuantity;
  }
  /** {@inheritDoc} */
  public void setOrderQuantity(BigDecimal orderQuantity) {
    this.orderQuantity = orderQuantity;
  }
  /** {@inheritDoc} */
  public BigDecimal getCaseQuantity() {
    return caseQuantity;
  }
  /** {@inheritDoc} */
  public void setCaseQuantity(BigDecimal caseQuantity) {
    this.caseQuantity = caseQuantity;
  }
  /** {@inheritDoc} */
  public int getMinOrderQty() {
    return minOrderQty;
  }
  /** {@inheritDoc} */
  public void setMinOrderQty(int minOrderQty) {
    this.minOrderQty = minOrderQty;
  }
  /** {@inheritDoc} */
  public IValidationCode getError() {
    return error;
  }
  /** {@inheritDoc} */
  public void setError(IValidationCode error) {
    this.error = error;
  }
  /** {@inheritDoc} */
  public String getTableName() {
    // Fixed table name reported for every instance, whatever its row.
    return "SBO_PROCESS_LINE";
  }
  /** {@inheritDoc} */
  public BigDecimal getMinimumStock() {
    return minimumStock;
  }
  /** {@inheritDoc} */
  public void setMinimumStock(BigDecimal minimumStock) {
    this.minimumStock = minimumStock;
  }
  /** {@inheritDoc} */
  public BigDecimal getMaximumStock() {
    return maximumStock;
  }
  /** {@inheritDoc} */
  public void setMaximumStock(BigDecimal maximumStock) {
    this.maximumStock = maximumStock;
  }

  /** {@inheritDoc} */
  public void setProcess(ISuggestedOrderAuditPI process) {
    this.process = process;
  }

  /** {@inheritDoc} */
  public ISuggestedOrderAuditPI getProcess() {
    return process;
  }

  /** {@inheritDoc} */
  public ISuggestedOrderAuditPI getAudit() {
    return audit;
  }

  /** {@inheritDoc} */
  public void setAudit(ISuggestedOrderAuditPI audit) {
    // Must be called before getProduct on a line whose product arrived only as a key.
    this.audit = audit;
  }

  /** {@inheritDoc} */
  public BigDecimal getDemandQuantity() {
    return demandQuantity;
  }

  /** {@inheritDoc} */
  public void setDemandQuantity(BigDecimal demandQuantity) {
    this.demandQuantity = demandQuantity;
  }

  /** {@inheritDoc} */
  public BigDecimal getAvailableQuantity() {
    return availableQuantity;
  }

  /** {@inheritDoc} */
  public void setAvailableQuantity(BigDecimal availableQuantity) {
    this.availableQuantity = availableQuantity;
  }

  /** {@inheritDoc} */
  public BigDecimal getOnOrderQuantity() {
    return onOrderQuantity;
  }

  /** {@inheritDoc} */
  public void setOnOrderQuantity(BigDecimal onOrderQuantity) {
    this.onOrderQuantity = onOrderQuantity;
  }
  
  /** {@inheritDoc} */
  public IUnitOfMeasure getOrderSize() {
    return orderSize;
  }
  
  /** {@inheritDoc} */
  public void setOrderSize(IUnitOfMeasure orderSize) {
    this.orderSize = orderSize;
  }

}
