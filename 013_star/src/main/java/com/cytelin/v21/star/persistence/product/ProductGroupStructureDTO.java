/*
 * Holds one product group structure record as twelve current values, each paired with an old_ copy
 * that callers fill separately. The current-value setters pass the outgoing and incoming value to
 * setModified from PersistenceEntityImpl before storing. The setOld… methods store without calling
 * setModified. ProductGroupStructureDTOHome.create builds instances reflectively, and code outside
 * this package cannot call the package-private constructor directly. equals and hashCode read only
 * the twelve current values, while toString prints every current value beside its old one.
 */
package com.cytelin.v21.star.persistence.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

public class ProductGroupStructureDTO extends PersistenceEntityImpl {
  /**
   * Kept as SimplePrimaryKey even though the accessors take and return the PrimaryKey interface;
   * setPrimaryKey narrows its argument with a cast.
   */
  protected SimplePrimaryKey primaryKey;
  /**
   * Only setOldPrimaryKey writes this, and nothing in this class copies the current key into it.
   */
  protected SimplePrimaryKey old_primaryKey;
  protected String name;
  protected String old_name;
  protected String description;
  protected String old_description;
  protected boolean live;
  protected boolean old_live;
  /**
   * No ordering between fromDate and toDate is enforced here, and either may be null.
   */
  protected DateOnly fromDate;
  protected DateOnly old_fromDate;
  protected DateOnly toDate;
  protected DateOnly old_toDate;
  protected SimplePrimaryKey orgUnit;
  protected SimplePrimaryKey old_orgUnit;
  protected int maxLevels;
  protected int old_maxLevels;
  protected int constant;
  protected int old_constant;
  protected SimplePrimaryKey locationId;
  protected SimplePrimaryKey old_locationId;
  protected String structureType;
  protected String old_structureType;
  protected BigDecimal lCount;
  protected BigDecimal old_lCount;

  /**
   * Does nothing, so every field starts as null, false or 0 until a setter runs;
   * ProductGroupStructureDTOHome.create reaches it through reflection.
   */
  ProductGroupStructureDTO() throws BOException {
  }

  @Override
  public PrimaryKey getPrimaryKey() {
    return primaryKey;
  }

  /**
   * setModified is handed the value being replaced and the new one, so it must run before the
   * assignment; swapping the two lines would pass the new value twice. A PrimaryKey that is not a
   * SimplePrimaryKey makes the cast throw ClassCastException after setModified has already run,
   * and primaryKey keeps its earlier value.
   */
  public void setPrimaryKey(PrimaryKey primaryKey) {
    setModified(this.primaryKey, primaryKey);
    this.primaryKey = (SimplePrimaryKey) primaryKey;
  }

  public PrimaryKey getOldPrimaryKey() {
    return old_primaryKey;
  }

  /**
   * Stores the old copy without calling setModified, with the same SimplePrimaryKey cast; null
   * passes the cast.
   */
  public void setOldPrimaryKey(PrimaryKey primaryKey) {
    old_primaryKey = (SimplePrimaryKey) primaryKey;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    setModified(this.name, name);
    this.name = name;
  }

  public String getOldName() {
    return old_name;
  }

  public void setOldName(String name) {
    old_name = name;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    setModified(this.description, description);
    this.description = description;
  }

  public String getOldDescription() {
    return old_description;
  }

  public void setOldDescription(String description) {
    old_description = description;
  }

  public boolean getLive() {
    return live;
  }

  public void setLive(boolean live) {
    setModified(this.live, live);
    this.live = live;
  }

  public boolean getOldLive() {
    return old_live;
  }

  public void setOldLive(boolean live) {
    old_live = live;
  }

  public DateOnly getFromDate() {
    return fromDate;
  }

  public void setFromDate(DateOnly fromDate) {
    setModified(this.fromDate, fromDate);
    this.fromDate = fromDate;
  }

  public DateOnly getOldFromDate() {
    return old_fromDate;
  }

  public void setOldFromDate(DateOnly fromDate) {
    old_fromDate = fromDate;
  }

  public DateOnly getToDate() {
    return toDate;
  }

  public void setToDate(DateOnly toDate) {
    setModified(this.toDate, toDate);
    this.toDate = toDate;
  }

  public DateOnly getOldToDate() {
    return old_toDate;
  }

  public void setOldToDate(DateOnly toDate) {
    old_toDate = toDate;
  }

  public PrimaryKey getOrgUnit() {
    return orgUnit;
  }

  /**
   * Same narrowing cast as setPrimaryKey, so the org unit key must be a SimplePrimaryKey or null.
   */
  public void setOrgUnit(PrimaryKey orgUnit) {
    setModified(this.orgUnit, orgUnit);
    this.orgUnit = (SimplePrimaryKey) orgUnit;
  }

  public PrimaryKey getOldOrgUnit() {
    return old_orgUnit;
  }

  public void setOldOrgUnit(PrimaryKey orgUnit) {
    old_orgUnit = (SimplePrimaryKey) orgUnit;
  }

  public int getMaxLevels() {
    return maxLevels;
  }

  /**
   * Stored as given, with no range check, so zero or negative values pass through.
   */
  public void setMaxLevels(int maxLevels) {
    setModified(this.maxLevels, maxLevels);
    this.maxLevels = maxLevels;
  }

  public int getOldMaxLevels() {
    return old_maxLevels;
  }

  public void setOldMaxLevels(int maxLevels) {
    old_maxLevels = maxLevels;
  }

  public int getConstant() {
    return constant;
  }

  public void setConstant(int constant) {
    setModified(this.constant, constant);
    this.constant = constant;
  }

  public int getOldConstant() {
    return old_constant;
  }

  public void setOldConstant(int constant) {
    old_constant = constant;
  }

  public PrimaryKey getLocationId() {
    return locationId;
  }

  public void setLocationId(PrimaryKey locationId) {
    setModified(this.locationId, locationId);
    this.locationId = (SimplePrimaryKey) locationId;
  }

  public PrimaryKey getOldLocationId() {
    return old_locationId;
  }

  public void setOldLocationId(PrimaryKey locationId) {
    old_locationId = (SimplePrimaryKey) locationId;
  }

  public String getStructureType() {
    return structureType;
  }

  public void setStructureType(String structureType) {
    setModified(this.structureType, structureType);
    this.structureType = structureType;
  }

  public String getOldStructureType() {
    return old_structureType;
  }

  public void setOldStructureType(String structureType) {
    old_structureType = structureType;
  }

  public BigDecimal getLCount() {
    return lCount;
  }

  /**
   * Overrides a setter declared in a supertype, so callers holding that supertype reach this
   * version, which still calls setModified before storing.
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

  /**
   * Each value appears as " field=current (old)", and null prints as "null". For example, name
   * "Root" with no old name appends " name=Root (null)".
   */
  @Override
  public String toString() {
    StringBuffer s = new StringBuffer("ProductGroupStructureDTO");
    s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
    s.append(" name=").append(getName()).append(" (").append(getOldName()).append(")");
    s.append(" description=").append(getDescription()).append(" (").append(getOldDescription()).append(")");
    s.append(" live=").append(getLive()).append(" (").append(getOldLive()).append(")");
    s.append(" fromDate=").append(getFromDate()).append(" (").append(getOldFromDate()).append(")");
    s.append(" toDate=").append(getToDate()).append(" (").append(getOldToDate()).append(")");
    s.append(" orgUnit=").append(getOrgUnit()).append(" (").append(getOldOrgUnit()).append(")");
    s.append(" maxLevels=").append(getMaxLevels()).append(" (").append(getOldMaxLevels()).append(")");
    s.append(" constant=").append(getConstant()).append(" (").append(getOldConstant()).append(")");
    s.append(" locationId=").append(getLocationId()).append(" (").append(getOldLocationId()).append(")");
    s.append(" structureType=").append(getStructureType()).append(" (").append(getOldStructureType()).append(")");
    s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
    // Base-class state comes last and has no old counterpart.
    s.append(" dtoAction=").append(getAction());
    s.append(" dtoModified=").append(isModified());
    s.append(" dtoPersisted=").append(isPersisted());
    return s.toString();
  }

  /**
   * Starts at 1 and folds in each current value as 29 * result + h, counting null as 0 and live as
   * 1 or 0. For example, a null primaryKey and a null name take the result from 1 to 29 and then
   * to 841. Old values are left out, so changing a current field changes the hash; an instance
   * should not be changed while it sits in a hash-based collection.
   */
  @Override
  public int hashCode() {
    int result = 1;
    result = 29 * result + (primaryKey != null ? primaryKey.hashCode() : 0);
    result = 29 * result + (name != null ? name.hashCode() : 0);
    result = 29 * result + (description != null ? description.hashCode() : 0);
    result = 29 * result + (live ? 1 : 0);
    result = 29 * result + (fromDate != null ? fromDate.hashCode() : 0);
    result = 29 * result + (toDate != null ? toDate.hashCode() : 0);
    result = 29 * result + (orgUnit != null ? orgUnit.hashCode() : 0);
    result = 29 * result + maxLevels;
    result = 29 * result + constant;
    result = 29 * result + (locationId != null ? locationId.hashCode() : 0);
    result = 29 * result + (structureType != null ? structureType.hashCode() : 0);
    result = 29 * result + (lCount != null ? lCount.hashCode() : 0);
    return result;
  }

  /**
   * Checks the same twelve current values as hashCode so the two stay consistent; old_ values and
   * base-class state play no part.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else {
      // A null argument also ends here, because null is never an instance of any type.
      if (!(o instanceof ProductGroupStructureDTO)) {
        return false;
      }
    }
    ProductGroupStructureDTO productGroupStructureDTO = (ProductGroupStructureDTO) o;
    // Each null-safe test treats two nulls as equal and a null against a non-null as different,
    // and the method returns at the first mismatch.
    if (primaryKey != null ? !primaryKey.equals(productGroupStructureDTO.primaryKey) : productGroupStructureDTO.primaryKey != null) {
      return false;
    }
    if (name != null ? !name.equals(productGroupStructureDTO.name) : productGroupStructureDTO.name != null) {
      return false;
    }
    if (description != null ? !description.equals(productGroupStructureDTO.description) : productGroupStructureDTO.description != null) {
      return false;
    }
    if (live != productGroupStructureDTO.live) {
      return false;
    }
    if (fromDate != null ? !fromDate.equals(productGroupStructureDTO.fromDate) : productGroupStructureDTO.fromDate != null) {
      return false;
    }
    if (toDate != null ? !toDate.equals(productGroupStructureDTO.toDate) : productGroupStructureDTO.toDate != null) {
      return false;
    }
    if (orgUnit != null ? !orgUnit.equals(productGroupStructureDTO.orgUnit) : productGroupStructureDTO.orgUnit != null) {
      return false;
    }
    if (maxLevels != productGroupStructureDTO.maxLevels) {
      return false;
    }
    if (constant != productGroupStructureDTO.constant) {
      return false;
    }
    if (locationId != null ? !locationId.equals(productGroupStructureDTO.locationId) : productGroupStructureDTO.locationId != null) {
      return false;
    }
    if (structureType != null ? !structureType.equals(productGroupStructureDTO.structureType) : productGroupStructureDTO.structureType != null) {
      return false;
    }
    if (lCount != null ? !lCount.equals(productGroupStructureDTO.lCount) : productGroupStructureDTO.lCount != null) {
      return false;
    }
    return true;
  }
}
