/*
 * Holds one link row tying an org unit to an org structure type, with parent and child keys, the
 * unit's code, name and description, and a count. Each of these is kept as a current value and an
 * old value. Setters for current values pass the change to the inherited setModified before
 * overwriting, while old-value setters only store, so callers can keep a loaded snapshot alongside
 * their edits. toString prints both values for every field plus the inherited action, modified and
 * persisted state, and equals and hashCode look at current values only.
 */
package com.cytelin.v21.star.persistence.organisation;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

/**
 * Org Unit Org Structure Type Link DTO
 */
public class OrgUnitOrgStructTypeLinkDTO extends PersistenceEntityImpl {

  /**
   * Each field pairs a current value with an old_ copy; only the current value goes through the
   * tracked setters and into equals and hashCode, and the key fields are held as SimplePrimaryKey
   * even though the accessors use PrimaryKey.
   */
  protected SimplePrimaryKey primaryKey; protected SimplePrimaryKey old_primaryKey;
  protected SimplePrimaryKey orgStructType; protected SimplePrimaryKey old_orgStructType;
  protected SimplePrimaryKey orgUnit; protected SimplePrimaryKey old_orgUnit;
  protected SimplePrimaryKey parent; protected SimplePrimaryKey old_parent;
  protected SimplePrimaryKey child; protected SimplePrimaryKey old_child;
  protected String orguCode; protected String old_orguCode;
  protected String orguName; protected String old_orguName;
  protected String orguDesc; protected String old_orguDesc;
  protected BigDecimal lCount; protected BigDecimal old_lCount;

  /**
   * Creates a new instance of <code>OrgUnitOrgStructTypeLinkDTO</code>.
   */
  OrgUnitOrgStructTypeLinkDTO() throws BOException {
  }

  public PrimaryKey getPrimaryKey() {
    return (PrimaryKey)primaryKey;
  }

  public void setPrimaryKey(PrimaryKey primaryKey) {
    // setModified receives the existing value before the assignment below; swapping the two lines
    // would pass the same value twice and the change could not be seen.
    setModified(this.primaryKey, primaryKey);
    // The cast accepts null but throws ClassCastException for any PrimaryKey that is not a
    // SimplePrimaryKey; the same holds for every key setter here.
    this.primaryKey = (SimplePrimaryKey) primaryKey;
  }

  /**
   * @return the old value of primaryKey
   */
  public PrimaryKey getOldPrimaryKey() {
    return (PrimaryKey)old_primaryKey;
  }

  /**
   * @param primaryKey
   */
  public void setOldPrimaryKey(PrimaryKey primaryKey) {
    // Unlike setPrimaryKey, this stores the value without calling setModified, so filling in old
    // values bypasses the change tracking used by the current-value setters.
    this.old_primaryKey = (SimplePrimaryKey) primaryKey;
  }

  public PrimaryKey getOrgStructType() {
    return (PrimaryKey)orgStructType;
  }

  public void setOrgStructType(PrimaryKey orgStructType) {
    setModified(this.orgStructType, orgStructType);
    this.orgStructType = (SimplePrimaryKey) orgStructType;
  }

  /**
   * @return the old value of orgStructType
   */
  public PrimaryKey getOldOrgStructType() {
    return (PrimaryKey)old_orgStructType;
  }

  /**
   * @param orgStructType
   */
  public void setOldOrgStructType(PrimaryKey orgStructType) {
    this.old_orgStructType = (SimplePrimaryKey) orgStructType;
  }

  public PrimaryKey getOrgUnit() {
    return (PrimaryKey)orgUnit;
  }

  public void setOrgUnit(PrimaryKey orgUnit) {
    setModified(this.orgUnit, orgUnit);
    this.orgUnit = (SimplePrimaryKey) orgUnit;
  }

  /**
   * @return the old value of orgUnit
   */
  public PrimaryKey getOldOrgUnit() {
    return (PrimaryKey)old_orgUnit;
  }

  /**
   * @param orgUnit
   */
  public void setOldOrgUnit(PrimaryKey orgUnit) {
    this.old_orgUnit = (SimplePrimaryKey) orgUnit;
  }

  public PrimaryKey getParent() {
    return (PrimaryKey)parent;
  }

  public void setParent(PrimaryKey parent) {
    // Parent and child are separate keys on the same link row; nothing here checks that they
    // differ or that either matches orgUnit.
    setModified(this.parent, parent);
    this.parent = (SimplePrimaryKey) parent;
  }

  /**
   * @return the old value of parent
   */
  public PrimaryKey getOldParent() {
    return (PrimaryKey)old_parent;
  }

  /**
   * @param parent
   */
  public void setOldParent(PrimaryKey parent) {
    this.old_parent = (SimplePrimaryKey) parent;
  }

  public PrimaryKey getChild() {
    return (PrimaryKey)child;
  }

  public void setChild(PrimaryKey child) {
    setModified(this.child, child);
    this.child = (SimplePrimaryKey) child;
  }

  /**
   * @return the old value of child
   */
  public PrimaryKey getOldChild() {
    return (PrimaryKey)old_child;
  }

  /**
   * @param child
   */
  public void setOldChild(PrimaryKey child) {
    this.old_child = (SimplePrimaryKey) child;
  }

  public String getOrguCode() {
    return orguCode;
  }

  public void setOrguCode(String orguCode) {
    // The String fields follow the same order as the key setters: setModified sees the prior text,
    // then the field is replaced, with no trimming or length check.
    setModified(this.orguCode, orguCode);
    this.orguCode = orguCode;
  }

  /**
   * @return the old value of orguCode
   */
  public String getOldOrguCode() {
    return old_orguCode;
  }

  /**
   * @param orguCode
   */
  public void setOldOrguCode(String orguCode) {
    old_orguCode = orguCode;
  }

  public String getOrguName() {
    return orguName;
  }

  public void setOrguName(String orguName) {
    setModified(this.orguName, orguName);
    this.orguName = orguName;
  }

  /**
   * @return the old value of orguName
   */
  public String getOldOrguName() {
    return old_orguName;
  }

  /**
   * @param orguName
   */
  public void setOldOrguName(String orguName) {
    old_orguName = orguName;
  }

  public String getOrguDesc() {
    return orguDesc;
  }

  public void setOrguDesc(String orguDesc) {
    setModified(this.orguDesc, orguDesc);
    this.orguDesc = orguDesc;
  }

  /**
   * @return the old value of orguDesc
   */
  public String getOldOrguDesc() {
    return old_orguDesc;
  }

  /**
   * @param orguDesc
   */
  public void setOldOrguDesc(String orguDesc) {
    old_orguDesc = orguDesc;
  }

  public BigDecimal getLCount() {
    return lCount;
  }

  public void setLCount(BigDecimal lCount) {
    // BigDecimal values are stored as given; since BigDecimal.equals compares scale, a count of
    // 1.0 and one of 1.00 make equals below return false even though they are numerically the
    // same.
    setModified(this.lCount, lCount);
    this.lCount = lCount;
  }

  /**
   * @return the old value of lCount
   */
  public BigDecimal getOldLCount() {
    return old_lCount;
  }

  /**
   * @param lCount
   */
  public void setOldLCount(BigDecimal lCount) {
    old_lCount = lCount;
  }

  /**
   * Get printable string of DTO
   *
   * @return printable string of DTO
   */
  public String toString() {
    // A StringBuffer collects every field as name=current (old); null values appear as the text
    // null, so a fresh instance prints primaryKey=null (null).
    StringBuffer s = new StringBuffer("OrgUnitOrgStructTypeLinkDTO");
    s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
    s.append(" orgStructType=").append(getOrgStructType()).append(" (").append(getOldOrgStructType()).append(")");
    s.append(" orgUnit=").append(getOrgUnit()).append(" (").append(getOldOrgUnit()).append(")");
    s.append(" parent=").append(getParent()).append(" (").append(getOldParent()).append(")");
    s.append(" child=").append(getChild()).append(" (").append(getOldChild()).append(")");
    s.append(" orguCode=").append(getOrguCode()).append(" (").append(getOldOrguCode()).append(")");
    s.append(" orguName=").append(getOrguName()).append(" (").append(getOldOrguName()).append(")");
    s.append(" orguDesc=").append(getOrguDesc()).append(" (").append(getOldOrguDesc()).append(")");
    s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
    // The last three entries come from the inherited entity state, not from fields of this class.
    s.append(" dtoAction=").append(getAction());
    s.append(" dtoModified=").append(isModified());
    s.append(" dtoPersisted=").append(isPersisted());
    return s.toString();
  }

  public int hashCode() {
    // Starts at 1 and folds each current field in with multiplier 29, null counting as 0; with
    // primaryKey null the first step gives 29*1+0 = 29. Int overflow simply wraps, and old_ values
    // are left out so hashing agrees with equals.
    int result = 1;
    result = 29 * result + (primaryKey != null ? primaryKey.hashCode() : 0);
    result = 29 * result + (orgStructType != null ? orgStructType.hashCode() : 0);
    result = 29 * result + (orgUnit != null ? orgUnit.hashCode() : 0);
    result = 29 * result + (parent != null ? parent.hashCode() : 0);
    result = 29 * result + (child != null ? child.hashCode() : 0);
    result = 29 * result + (orguCode != null ? orguCode.hashCode() : 0);
    result = 29 * result + (orguName != null ? orguName.hashCode() : 0);
    result = 29 * result + (orguDesc != null ? orguDesc.hashCode() : 0);
    result = 29 * result + (lCount != null ? lCount.hashCode() : 0);
    return result;
  }


  public boolean equals(Object o) {
    if (this == o) return true;
    // instanceof rather than a class check lets a subclass instance, such as a registered
    // extension, compare equal to a plain instance holding the same values.
    if (!(o instanceof OrgUnitOrgStructTypeLinkDTO)) return false;

    final OrgUnitOrgStructTypeLinkDTO orgUnitOrgStructTypeLinkDTO = (OrgUnitOrgStructTypeLinkDTO) o;
    // Each line returns false on the first differing field, treating two nulls as equal; the old_
    // fields and the inherited action and state flags take no part.
    if (primaryKey != null ? !primaryKey.equals(orgUnitOrgStructTypeLinkDTO.primaryKey) : orgUnitOrgStructTypeLinkDTO.primaryKey != null) return false;
    if (orgStructType != null ? !orgStructType.equals(orgUnitOrgStructTypeLinkDTO.orgStructType) : orgUnitOrgStructTypeLinkDTO.orgStructType != null) return false;
    if (orgUnit != null ? !orgUnit.equals(orgUnitOrgStructTypeLinkDTO.orgUnit) : orgUnitOrgStructTypeLinkDTO.orgUnit != null) return false;
    if (parent != null ? !parent.equals(orgUnitOrgStructTypeLinkDTO.parent) : orgUnitOrgStructTypeLinkDTO.parent != null) return false;
    if (child != null ? !child.equals(orgUnitOrgStructTypeLinkDTO.child) : orgUnitOrgStructTypeLinkDTO.child != null) return false;
    if (orguCode != null ? !orguCode.equals(orgUnitOrgStructTypeLinkDTO.orguCode) : orgUnitOrgStructTypeLinkDTO.orguCode != null) return false;
    if (orguName != null ? !orguName.equals(orgUnitOrgStructTypeLinkDTO.orguName) : orgUnitOrgStructTypeLinkDTO.orguName != null) return false;
    if (orguDesc != null ? !orguDesc.equals(orgUnitOrgStructTypeLinkDTO.orguDesc) : orgUnitOrgStructTypeLinkDTO.orguDesc != null) return false;
    if (lCount != null ? !lCount.equals(orgUnitOrgStructTypeLinkDTO.lCount) : orgUnitOrgStructTypeLinkDTO.lCount != null) return false;

    return true;
  }


}
