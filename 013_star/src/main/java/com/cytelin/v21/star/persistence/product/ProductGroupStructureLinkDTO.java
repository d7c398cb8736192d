/*
 * Carries one link record with its own key and keys for a product group, a structure, a parent, a
 * child and a product group type. It also holds a display sequence, the canBeRanged flag, a
 * BigDecimal lCount and three strings. Each of the twelve values has an old_ copy that only its
 * setOld… method writes. Current-value setters pass the outgoing and incoming value to setModified
 * from PersistenceEntityImpl before storing. equals and hashCode cover only current values, and
 * toString lists current beside old, followed by the base class's action, modified and persisted
 * state.
 */
package com.cytelin.v21.star.persistence.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

public class ProductGroupStructureLinkDTO extends PersistenceEntityImpl {
  /**
   * Stored as SimplePrimaryKey. Every key setter in this class narrows its PrimaryKey argument
   * with a cast, so passing another PrimaryKey implementation throws ClassCastException.
   */
  protected SimplePrimaryKey primaryKey;
  protected SimplePrimaryKey old_primaryKey;
  protected boolean canBeRanged;
  protected boolean old_canBeRanged;
  protected SimplePrimaryKey productGroup;
  protected SimplePrimaryKey old_productGroup;
  protected SimplePrimaryKey productGroupStructure;
  protected SimplePrimaryKey old_productGroupStructure;
  /**
   * parent and child are separate keys, and nothing here checks that they differ or that either is
   * set; a link with equal or null keys is accepted.
   */
  protected SimplePrimaryKey parent;
  protected SimplePrimaryKey old_parent;
  protected SimplePrimaryKey child;
  protected SimplePrimaryKey old_child;
  /**
   * Plain int; any value, including zero or a negative, is stored unchanged.
   */
  protected int displaySequence;
  protected int old_displaySequence;
  protected SimplePrimaryKey productGroupType;
  protected SimplePrimaryKey old_productGroupType;
  protected BigDecimal lCount;
  protected BigDecimal old_lCount;
  protected String productGroupCode;
  protected String old_productGroupCode;
  protected String productGroupName;
  protected String old_productGroupName;
  protected String merchandisingLevel;
  protected String old_merchandisingLevel;

  /**
   * Does nothing, leaving keys and strings null, canBeRanged false and displaySequence 0; code
   * outside this package cannot call it directly.
   */
  ProductGroupStructureLinkDTO() throws BOException {
  }

  @Override
  public PrimaryKey getPrimaryKey() {
    return primaryKey;
  }

  /**
   * setModified needs the outgoing value, so it runs before the assignment overwrites it. If the
   * cast then fails, setModified has already been called but primaryKey keeps its earlier value.
   */
  public void setPrimaryKey(PrimaryKey primaryKey) {
    setModified(this.primaryKey, primaryKey);
    this.primaryKey = (SimplePrimaryKey) primaryKey;
  }

  public PrimaryKey getOldPrimaryKey() {
    return old_primaryKey;
  }

  /**
   * Old-value setters skip setModified entirely, so filling the old_ copies never reaches the base
   * class.
   */
  public void setOldPrimaryKey(PrimaryKey primaryKey) {
    old_primaryKey = (SimplePrimaryKey) primaryKey;
  }

  public boolean getCanBeRanged() {
    return canBeRanged;
  }

  /**
   * For the boolean flag, setModified still runs first with the previous and new value, even when
   * both are the same.
   */
  public void setCanBeRanged(boolean canBeRanged) {
    setModified(this.canBeRanged, canBeRanged);
    this.canBeRanged = canBeRanged;
  }

  public boolean getOldCanBeRanged() {
    return old_canBeRanged;
  }

  public void setOldCanBeRanged(boolean canBeRanged) {
    old_canBeRanged = canBeRanged;
  }

  public PrimaryKey getProductGroup() {
    return productGroup;
  }

  public void setProductGroup(PrimaryKey productGroup) {
    setModified(this.productGroup, productGroup);
    this.productGroup = (SimplePrimaryKey) productGroup;
  }

  public PrimaryKey getOldProductGroup() {
    return old_productGroup;
  }

  public void setOldProductGroup(PrimaryKey productGroup) {
    old_productGroup = (SimplePrimaryKey) productGroup;
  }

  public PrimaryKey getProductGroupStructure() {
    return productGroupStructure;
  }

  public void setProductGroupStructure(PrimaryKey productGroupStructure) {
    setModified(this.productGroupStructure, productGroupStructure);
    this.productGroupStructure = (SimplePrimaryKey) productGroupStructure;
  }

  public PrimaryKey getOldProductGroupStructure() {
    return old_productGroupStructure;
  }

  public void setOldProductGroupStructure(PrimaryKey productGroupStructure) {
    old_productGroupStructure = (SimplePrimaryKey) productGroupStructure;
  }

  public PrimaryKey getParent() {
    return parent;
  }

  public void setParent(PrimaryKey parent) {
    setModified(this.parent, parent);
    this.parent = (SimplePrimaryKey) parent;
  }

  public PrimaryKey getOldParent() {
    return old_parent;
  }

  public void setOldParent(PrimaryKey parent) {
    old_parent = (SimplePrimaryKey) parent;
  }

  public PrimaryKey getChild() {
    return child;
  }

  /**
   * Casts like setParent, so parent and child must both be SimplePrimaryKey values or null.
   */
  public void setChild(PrimaryKey child) {
    setModified(this.child, child);
    this.child = (SimplePrimaryKey) child;
  }

  public PrimaryKey getOldChild() {
    return old_child;
  }

  public void setOldChild(PrimaryKey child) {
    old_child = (SimplePrimaryKey) child;
  }

  public int getDisplaySequence() {
    return displaySequence;
  }

  public void setDisplaySequence(int displaySequence) {
    setModified(this.displaySequence, displaySequence);
    this.displaySequence = displaySequence;
  }

  public int getOldDisplaySequence() {
    return old_displaySequence;
  }

  public void setOldDisplaySequence(int displaySequence) {
    old_displaySequence = displaySequence;
  }

  public PrimaryKey getProductGroupType() {
    return productGroupType;
  }

  public void setProductGroupType(PrimaryKey productGroupType) {
    setModified(this.productGroupType, productGroupType);
    this.productGroupType = (SimplePrimaryKey) productGroupType;
  }

  public PrimaryKey getOldProductGroupType() {
    return old_productGroupType;
  }

  public void setOldProductGroupType(PrimaryKey productGroupType) {
    old_productGroupType = (SimplePrimaryKey) productGroupType;
  }

  public BigDecimal getLCount() {
    return lCount;
  }

  /**
   * Overrides a setter declared in a supertype, so code that only knows the supertype reaches this
   * version and its setModified call.
   */
  @Override
  public void setLCount(BigDecimal lCount) {
    setModified(this.lCount, lCount);
    this.lCount = lCount;
  }

  public BigDecimal getOldLCount() {
    return old_lCount;
  }

  public void setOldLCount(BigDecimal lCount) {
    old_lCount = lCount;
  }

  public String getProductGroupCode() {
    return productGroupCode;
  }

  public void setProductGroupCode(String productGroupCode) {
    setModified(this.productGroupCode, productGroupCode);
    this.productGroupCode = productGroupCode;
  }

  public String getOldProductGroupCode() {
    return old_productGroupCode;
  }

  public void setOldProductGroupCode(String productGroupCode) {
    old_productGroupCode = productGroupCode;
  }

  public String getProductGroupName() {
    return productGroupName;
  }

  public void setProductGroupName(String productGroupName) {
    setModified(this.productGroupName, productGroupName);
    this.productGroupName = productGroupName;
  }

  public String getOldProductGroupName() {
    return old_productGroupName;
  }

  public void setOldProductGroupName(String productGroupName) {
    old_productGroupName = productGroupName;
  }

  public String getMerchandisingLevel() {
    return merchandisingLevel;
  }

  public void setMerchandisingLevel(String merchandisingLevel) {
    setModified(this.merchandisingLevel, merchandisingLevel);
    this.merchandisingLevel = merchandisingLevel;
  }

  public String getOldMerchandisingLevel() {
    return old_merchandisingLevel;
  }

  public void setOldMerchandisingLevel(String merchandisingLevel) {
    old_merchandisingLevel = merchandisingLevel;
  }

  /**
   * Builds " field=current (old)" pairs in declaration order. For example, displaySequence 3 with
   * an old value of 0 appends " displaySequence=3 (0)". Null keys and strings print as "null".
   */
  @Override
  public String toString() {
    StringBuffer s = new StringBuffer("ProductGroupStructureLinkDTO");
    s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
    s.append(" canBeRanged=").append(getCanBeRanged()).append(" (").append(getOldCanBeRanged()).append(")");
    s.append(" productGroup=").append(getProductGroup()).append(" (").append(getOldProductGroup()).append(")");
    s.append(" productGroupStructure=").append(getProductGroupStructure()).append(" (").append(getOldProductGroupStructure()).append(")");
    s.append(" parent=").append(getParent()).append(" (").append(getOldParent()).append(")");
    s.append(" child=").append(getChild()).append(" (").append(getOldChild()).append(")");
    s.append(" displaySequence=").append(getDisplaySequence()).append(" (").append(getOldDisplaySequence()).append(")");
    s.append(" productGroupType=").append(getProductGroupType()).append(" (").append(getOldProductGroupType()).append(")");
    s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
    s.append(" productGroupCode=").append(getProductGroupCode()).append(" (").append(getOldProductGroupCode()).append(")");
    s.append(" productGroupName=").append(getProductGroupName()).append(" (").append(getOldProductGroupName()).append(")");
    s.append(" merchandisingLevel=").append(getMerchandisingLevel()).append(" (").append(getOldMerchandisingLevel()).append(")");
    // The last three entries come from the base class and have no old counterpart.
    s.append(" dtoAction=").append(getAction());
    s.append(" dtoModified=").append(isModified());
    s.append(" dtoPersisted=").append(isPersisted());
    return s.toString();
  }

  /**
   * Multiplies by 29 and adds each current value's hash, counting null as 0, canBeRanged as 1 or 0
   * and displaySequence as its own int. For example, a null primaryKey with canBeRanged true takes
   * the running value from 1 to 29 and then to 842. Overflow wraps around, as int arithmetic does.
   */
  @Override
  public int hashCode() {
    int result = 1;
    result = 29 * result + (primaryKey != null ? primaryKey.hashCode() : 0);
    result = 29 * result + (canBeRanged ? 1 : 0);
    result = 29 * result + (productGroup != null ? productGroup.hashCode() : 0);
    result = 29 * result + (productGroupStructure != null ? productGroupStructure.hashCode() : 0);
    result = 29 * result + (parent != null ? parent.hashCode() : 0);
    result = 29 * result + (child != null ? child.hashCode() : 0);
    result = 29 * result + displaySequence;
    result = 29 * result + (productGroupType != null ? productGroupType.hashCode() : 0);
    result = 29 * result + (lCount != null ? lCount.hashCode() : 0);
    result = 29 * result + (productGroupCode != null ? productGroupCode.hashCode() : 0);
    result = 29 * result + (productGroupName != null ? productGroupName.hashCode() : 0);
    result = 29 * result + (merchandisingLevel != null ? merchandisingLevel.hashCode() : 0);
    return result;
  }

  /**
   * Compares the same twelve current values with the same null handling as hashCode, so equal
   * objects hash alike. Old copies and base-class state are ignored, so instances differing only
   * in those compare equal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else {
      // A null argument also returns false here, because null fails every instanceof test.
      if (!(o instanceof ProductGroupStructureLinkDTO)) {
        return false;
      }
    }
    // The cast cannot fail, since non-instances already returned above. From here the comparisons
    // stop at the first differing value.
    ProductGroupStructureLinkDTO productGroupStructureLinkDTO = (ProductGroupStructureLinkDTO) o;
    // Two null keys count as equal, while a null against a non-null key counts as different; the
    // same rule holds for every reference-typed value below.
    if (primaryKey != null ? !primaryKey.equals(productGroupStructureLinkDTO.primaryKey) : productGroupStructureLinkDTO.primaryKey != null) {
      return false;
    }
    if (canBeRanged != productGroupStructureLinkDTO.canBeRanged) {
      return false;
    }
    if (productGroup != null ? !productGroup.equals(productGroupStructureLinkDTO.productGroup) : productGroupStructureLinkDTO.productGroup != null) {
      return false;
    }
    if (productGroupStructure != null ? !productGroupStructure.equals(productGroupStructureLinkDTO.productGroupStructure) : productGroupStructureLinkDTO.productGroupStructure != null) {
      return false;
    }
    if (parent != null ? !parent.equals(productGroupStructureLinkDTO.parent) : productGroupStructureLinkDTO.parent != null) {
      return false;
    }
    if (child != null ? !child.equals(productGroupStructureLinkDTO.child) : productGroupStructureLinkDTO.child != null) {
      return false;
    }
    if (displaySequence != productGroupStructureLinkDTO.displaySequence) {
      return false;
    }
    if (productGroupType != null ? !productGroupType.equals(productGroupStructureLinkDTO.productGroupType) : productGroupStructureLinkDTO.productGroupType != null) {
      return false;
    }
    if (lCount != null ? !lCount.equals(productGroupStructureLinkDTO.lCount) : productGroupStructureLinkDTO.lCount != null) {
      return false;
    }
    if (productGroupCode != null ? !productGroupCode.equals(productGroupStructureLinkDTO.productGroupCode) : productGroupStructureLinkDTO.productGroupCode != null) {
      return false;
    }
    if (productGroupName != null ? !productGroupName.equals(productGroupStructureLinkDTO.productGroupName) : productGroupStructureLinkDTO.productGroupName != null) {
      return false;
    }
    // Last comparison; reaching the return below means every one of the twelve current values
    // matched.
    if (merchandisingLevel != null ? !merchandisingLevel.equals(productGroupStructureLinkDTO.merchandisingLevel) : productGroupStructureLinkDTO.merchandisingLevel != null) {
      return false;
    }
    return true;
  }
}
