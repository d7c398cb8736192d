/*
 * Holds one supplier-claims line as a mutable record that keeps every field twice: the current
 * value, whose setter reports the change to the inherited setModified tracking, and an old_ copy,
 * whose setter only stores it. A loader sets both sides from the same source so each pair starts
 * equal, and later edits touch only the current side. equals and hashCode look only at the six
 * current fields. toString prints each current value with its old one in brackets, plus the
 * inherited action, modified and persisted flags.
 */
package com.cytelin.v21.star.persistence.supplierclaims;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

public class SupplierClaimsLineDTO extends PersistenceEntityImpl
{
  /**
   * Stored as SimplePrimaryKey, so setPrimaryKey and setOldPrimaryKey throw ClassCastException for
   * any other PrimaryKey implementation.
   */
  protected SimplePrimaryKey primaryKey;
  /**
   * The old_ fields hold the baseline values, and their setters skip setModified, so recording a
   * baseline never counts as a change.
   */
  protected SimplePrimaryKey old_primaryKey;
  protected BigDecimal supplierHeaderId;
  protected BigDecimal old_supplierHeaderId;
  protected BigDecimal productId;
  protected BigDecimal old_productId;
  protected String productCode;
  protected String old_productCode;
  protected String productDescription;
  protected String old_productDescription;
  protected String supplier;
  protected String old_supplier;

  /**
   * Package-private, so code in other packages cannot use new directly and gets instances through
   * SupplierClaimsLineDTOHome.create instead.
   */
  SupplierClaimsLineDTO() throws BOException
  {
  }

  public PrimaryKey getPrimaryKey()
  {
    return primaryKey;
  }

  public void setPrimaryKey(PrimaryKey primaryKey)
  {
    // setModified receives both the previous and the incoming key, so it has to run before the
    // field is overwritten; every current-value setter below keeps this order.
    setModified(this.primaryKey, primaryKey);
    this.primaryKey = (SimplePrimaryKey)primaryKey;
  }

  public PrimaryKey getOldPrimaryKey()
  {
    return old_primaryKey;
  }

  public void setOldPrimaryKey(PrimaryKey primaryKey)
  {
    old_primaryKey=(SimplePrimaryKey)primaryKey;
  }

  public BigDecimal getSupplierHeaderId()
  {
    return supplierHeaderId;
  }

  public void setSupplierHeaderId(BigDecimal supplierHeaderId)
  {
    setModified(this.supplierHeaderId, supplierHeaderId);
    this.supplierHeaderId = supplierHeaderId;
  }

  public BigDecimal getOldSupplierHeaderId()
  {
    return old_supplierHeaderId;
  }

  public void setOldSupplierHeaderId(BigDecimal supplierHeaderId)
  {
    old_supplierHeaderId=supplierHeaderId;
  }

  public BigDecimal getProductId()
  {
    return productId;
  }

  public void setProductId(BigDecimal productId)
  {
    setModified(this.productId, productId);
    this.productId = productId;
  }

  public BigDecimal getOldProductId()
  {
    return old_productId;
  }

  public void setOldProductId(BigDecimal productId)
  {
    old_productId=productId;
  }

  public String getProductCode()
  {
    return productCode;
  }

  public void setProductCode(String productCode)
  {
    setModified(this.productCode, productCode);
    this.productCode = productCode;
  }

  public String getOldProductCode()
  {
    return old_productCode;
  }

  public void setOldProductCode(String productCode)
  {
    old_productCode=productCode;
  }

  public String getProductDescription()
  {
    return productDescription;
  }

  public void setProductDescription(String productDescription)
  {
    setModified(this.productDescription, productDescription);
    this.productDescription = productDescription;
  }

  public String getOldProductDescription()
  {
    return old_productDescription;
  }

  public void setOldProductDescription(String productDescription)
  {
    old_productDescription=productDescription;
  }

  public String getSupplier()
  {
    return supplier;
  }

  public void setSupplier(String supplier)
  {
    setModified(this.supplier, supplier);
    this.supplier = supplier;
  }

  public String getOldSupplier()
  {
    return old_supplier;
  }

  public void setOldSupplier(String supplier)
  {
    old_supplier=supplier;
  }

  /**
   * Each field prints as "name=current (old)", so a changed field shows two differing values side
   * by side; a null shows as the word null.
   */
  public String toString()
  {
    StringBuffer s = new StringBuffer("SupplierClaimsLineDTO");
    s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
    s.append(" supplierHeaderId=").append(getSupplierHeaderId()).append(" (").append(getOldSupplierHeaderId()).append(")");
    s.append(" productId=").append(getProductId()).append(" (").append(getOldProductId()).append(")");
    s.append(" productCode=").append(getProductCode()).append(" (").append(getOldProductCode()).append(")");
    s.append(" productDescription=").append(getProductDescription()).append(" (").append(getOldProductDescription()).append(")");
    s.append(" supplier=").append(getSupplier()).append(" (").append(getOldSupplier()).append(")");
    s.append(" dtoAction=").append(getAction());
    s.append(" dtoModified=").append(isModified());
    s.append(" dtoPersisted=").append(isPersisted());
    return s.toString();
  }

  /**
   * Folds the six current fields with multiplier 29, starting from 1 and counting null as 0. For
   * example, if only supplierHeaderId is set and hashes to 7, the steps are 29, then 29*29+7=848,
   * and four more multiplications by 29 give 599774288.
   */
  public int hashCode()
  {
    int result = 1;
    result = 29 * result + ( primaryKey != null ? primaryKey.hashCode() : 0 );
    result = 29 * result + ( supplierHeaderId != null ? supplierHeaderId.hashCode() : 0 );
    result = 29 * result + ( productId != null ? productId.hashCode() : 0 );
    result = 29 * result + ( productCode != null ? productCode.hashCode() : 0 );
    result = 29 * result + ( productDescription != null ? productDescription.hashCode() : 0 );
    result = 29 * result + ( supplier != null ? supplier.hashCode() : 0 );
    return result;
  }

  /**
   * Two lines are equal when all six current fields match, with null matching only null. Old
   * values and the inherited flags are ignored, in line with hashCode. Because the check uses
   * instanceof, an instance of a subclass can equal a base instance.
   */
  public boolean equals( Object o )
  {
    if ( this == o ) return true;
    if ( !( o instanceof SupplierClaimsLineDTO ) ) return false;

    final SupplierClaimsLineDTO supplierClaimsLineDTO = (SupplierClaimsLineDTO)o;

    if ( primaryKey != null ?  !primaryKey.equals( supplierClaimsLineDTO.primaryKey ) : supplierClaimsLineDTO.primaryKey != null ) return false;
    if ( supplierHeaderId != null ?  !supplierHeaderId.equals( supplierClaimsLineDTO.supplierHeaderId ) : supplierClaimsLineDTO.supplierHeaderId != null ) return false;
    if ( productId != null ?  !productId.equals( supplierClaimsLineDTO.productId ) : supplierClaimsLineDTO.productId != null ) return false;
    if ( productCode != null ?  !productCode.equals( supplierClaimsLineDTO.productCode ) : supplierClaimsLineDTO.productCode != null ) return false;
    if ( productDescription != null ?  !productDescription.equals( supplierClaimsLineDTO.productDescription ) : supplierClaimsLineDTO.productDescription != null ) return false;
    if ( supplier != null ?  !supplier.equals( supplierClaimsLineDTO.supplier ) : supplierClaimsLineDTO.supplier != null ) return false;

    return true;
  }
}
