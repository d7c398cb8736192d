/*
 * Holds one organisational-unit record as pairs of fields: a current value and an old_ value for
 * each column, covering keys, codes, names, dates, counters and the code and name strings kept
 * beside several keys. Each current-value setter first hands the value being replaced and the
 * incoming value to the inherited setModified, then stores the new one. The old_ setters just
 * store, so old_ values can be filled without going through that change-tracking call. Key-typed
 * fields take and return PrimaryKey but are stored as SimplePrimaryKey by a cast, and equals,
 * hashCode and toString are built from the current fields, with toString adding the old ones.
 */
package com.cytelin.v21.star.persistence.organisationalunit;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

/**
 * Change tracking and the action, modified and persisted state read in toString come from
 * PersistenceEntityImpl; this class adds only the field pairs and their accessors.
 */
public class OrganisationalUnitDTO extends PersistenceEntityImpl
{
  /**
   * Each column is a pair: the plain field is the current value, written through a tracking
   * setter, and the old_ twin is written only through its setOld method. Key columns are declared
   * as SimplePrimaryKey even though their accessors use the wider PrimaryKey type.
   */
  protected SimplePrimaryKey primaryKey;
  /**
   * Old values take no part in equals or hashCode, so two objects with the same current values but
   * different old_ values compare equal and hash alike.
   */
  protected SimplePrimaryKey old_primaryKey;

  protected String code;
  protected String old_code;

  protected String name;
  protected String old_name;

  protected String description;
  protected String old_description;

  protected SimplePrimaryKey type;
  protected SimplePrimaryKey old_type;

  protected String software;
  protected String old_software;

  protected String shortName;
  protected String old_shortName;

  protected SimplePrimaryKey priceBand;
  protected SimplePrimaryKey old_priceBand;

  protected SimplePrimaryKey warehouse;
  protected SimplePrimaryKey old_warehouse;

  protected SimplePrimaryKey outlet;
  protected SimplePrimaryKey old_outlet;

  protected SimplePrimaryKey company;
  protected SimplePrimaryKey old_company;

  protected SimplePrimaryKey defaultCurrency;
  protected SimplePrimaryKey old_defaultCurrency;

  /**
   * The Date getters return the stored Date object itself, not a copy, so mutating a returned Date
   * changes this object's state without going through setCreated or setModified.
   */
  protected java.util.Date created;
  protected java.util.Date old_created;

  protected java.util.Date modified;
  protected java.util.Date old_modified;

  /**
   * int columns default to 0 on construction and can never be null, so "not set" and 0 look the
   * same to equals, hashCode and toString.
   */
  protected int nextOrder;
  protected int old_nextOrder;

  protected String auditType;
  protected String old_auditType;

  protected String vatRegNo;
  protected String old_vatRegNo;

  protected SimplePrimaryKey geogRegionID;
  protected SimplePrimaryKey old_geogRegionID;

  protected String geogRegionCode;
  protected String old_geogRegionCode;

  protected String geogRegionName;
  protected String old_geogRegionName;

  protected SimplePrimaryKey geogRegionTypeID;
  protected SimplePrimaryKey old_geogRegionTypeID;

  protected String geogRegionTypeName;
  protected String old_geogRegionTypeName;

  protected int geogRegionTypeConstant;
  protected int old_geogRegionTypeConstant;

  protected String priceBandCode;
  protected String old_priceBandCode;

  protected String priceBandName;
  protected String old_priceBandName;

  protected String defaultCurrencyCode;
  protected String old_defaultCurrencyCode;

  protected String defaultCurrencyName;
  protected String old_defaultCurrencyName;

  protected String typeConstant;
  protected String old_typeConstant;

  protected String typeName;
  protected String old_typeName;

  /**
   * lCount is compared with BigDecimal.equals, which also checks scale, so 1.0 and 1.00 make two
   * otherwise identical objects unequal and usually hash differently.
   */
  protected java.math.BigDecimal lCount;
  protected java.math.BigDecimal old_lCount;

  /**
   * Package-private, so only code in this package can create instances; the empty body leaves
   * every reference field null and every int 0 until the setters run, after the implicit call to
   * the PersistenceEntityImpl no-argument constructor.
   */
  OrganisationalUnitDTO() throws BOException
  {

  }

  public PrimaryKey getPrimaryKey()
  {
    return primaryKey;
  }

  /**
   * The tracking call must come before the assignment: it receives this.primaryKey while that
   * still holds the previous key. Swapped, it would receive the new key twice. The cast then
   * narrows to SimplePrimaryKey; null passes the cast and clears the field, while any other
   * PrimaryKey implementation throws ClassCastException at the assignment.
   */
  public void setPrimaryKey(PrimaryKey primaryKey)
  {
    setModified(this.primaryKey, primaryKey);
    this.primaryKey = (SimplePrimaryKey) primaryKey;
  }

  public PrimaryKey getOldPrimaryKey()
  {
    return old_primaryKey;
  }

  /**
   * Stores the key without calling setModified, so setting an old value never reaches the
   * inherited change tracking; the same cast to SimplePrimaryKey applies.
   */
  public void setOldPrimaryKey(PrimaryKey primaryKey)
  {
    old_primaryKey = (SimplePrimaryKey) primaryKey;
  }

  public String getCode()
  {
    return code;
  }

  /**
   * Same pattern as every String setter here: setModified(current, incoming), then assign. For
   * example, with code "A1", setCode("B2") passes "A1" and "B2" before code becomes "B2".
   */
  public void setCode(String code)
  {
    setModified(this.code, code);
    this.code = code;
  }

  public String getOldCode()
  {
    return old_code;
  }

  /**
   * Writes the old_ value directly, with no setModified call, unlike setCode.
   */
  public void setOldCode(String code)
  {
    old_code = code;
  }

  public String getName()
  {
    return name;
  }

  public void setName(String name)
  {
    setModified(this.name, name);
    this.name = name;
  }

  public String getOldName()
  {
    return old_name;
  }

  public void setOldName(String name)
  {
    old_name = name;
  }

  public String getDescription()
  {
    return description;
  }

  public void setDescription(String description)
  {
    setModified(this.description, description);
    this.description = description;
  }

  public String getOldDescription()
  {
    return old_description;
  }

  public void setOldDescription(String description)
  {
    old_description = description;
  }

  public PrimaryKey getType()
  {
    return type;
  }

  /**
   * Key-typed setter: the change-tracking call sees the previous SimplePrimaryKey and the incoming
   * PrimaryKey before the cast narrows the argument for storage.
   */
  public void setType(PrimaryKey type)
  {
    setModified(this.type, type);
    this.type = (SimplePrimaryKey) type;
  }

  public PrimaryKey getOldType()
  {
    return old_type;
  }

  public void setOldType(PrimaryKey type)
  {
    old_type = (SimplePrimaryKey) type;
  }

  public String getSoftware()
  {
    return software;
  }

  public void setSoftware(String software)
  {
    setModified(this.software, software);
    this.software = software;
  }

  public String getOldSoftware()
  {
    return old_software;
  }

  public void setOldSoftware(String software)
  {
    old_software = software;
  }

  public String getShortName()
  {
    return shortName;
  }

  public void setShortName(String shortName)
  {
    setModified(this.shortName, shortName);
    this.shortName = shortName;
  }

  public String getOldShortName()
  {
    return old_shortName;
  }

  public void setOldShortName(String shortName)
  {
    old_shortName = shortName;
  }

  public PrimaryKey getPriceBand()
  {
    return priceBand;
  }

  public void setPriceBand(PrimaryKey priceBand)
  {
    setModified(this.priceBand, priceBand);
    this.priceBand = (SimplePrimaryKey) priceBand;
  }

  public PrimaryKey getOldPriceBand()
  {
    return old_priceBand;
  }

  public void setOldPriceBand(PrimaryKey priceBand)
  {
    old_priceBand = (SimplePrimaryKey) priceBand;
  }

  public PrimaryKey getWarehouse()
  {
    return warehouse;
  }

  public void setWarehouse(PrimaryKey warehouse)
  {
    setModified(this.warehouse, warehouse);
    this.warehouse = (SimplePrimaryKey) warehouse;
  }

  public PrimaryKey getOldWarehouse()
  {
    return old_warehouse;
  }

  public void setOldWarehouse(PrimaryKey warehouse)
  {
    old_warehouse = (SimplePrimaryKey) warehouse;
  }

  public PrimaryKey getOutlet()
  {
    return outlet;
  }

  public void setOutlet(PrimaryKey outlet)
  {
    setModified(this.outlet, outlet);
    this.outlet = (SimplePrimaryKey) outlet;
  }

  public PrimaryKey getOldOutlet()
  {
    return old_outlet;
  }

  public void setOldOutlet(PrimaryKey outlet)
  {
    old_outlet = (SimplePrimaryKey) outlet;
  }

  public PrimaryKey getCompany()
  {
    return company;
  }

  public void setCompany(PrimaryKey company)
  {
    setModified(this.company, company);
    this.company = (SimplePrimaryKey) company;
  }

  public PrimaryKey getOldCompany()
  {
    return old_company;
  }

  public void setOldCompany(PrimaryKey company)
  {
    old_company = (SimplePrimaryKey) company;
  }

  public PrimaryKey getDefaultCurrency()
  {
    return defaultCurrency;
  }

  public void setDefaultCurrency(PrimaryKey defaultCurrency)
  {
    setModified(this.defaultCurrency, defaultCurrency);
    this.defaultCurrency = (SimplePrimaryKey) defaultCurrency;
  }

  public PrimaryKey getOldDefaultCurrency()
  {
    return old_defaultCurrency;
  }

  public void setOldDefaultCurrency(PrimaryKey defaultCurrency)
  {
    old_defaultCurrency = (SimplePrimaryKey) defaultCurrency;
  }

  public java.util.Date getCreated()
  {
    return created;
  }

  /**
   * Stores the caller's Date reference itself, so later changes the caller makes to that Date
   * object also change this field without another tracking call.
   */
  public void setCreated(java.util.Date created)
  {
    setModified(this.created, created);
    this.created = created;
  }

  public java.util.Date getOldCreated()
  {
    return old_created;
  }

  public void setOldCreated(java.util.Date created)
  {
    old_created = created;
  }

  public java.util.Date getModified()
  {
    return modified;
  }

  /**
   * This one-argument setter for the modified column shares its name with the inherited
   * change-tracking method. The inner call has two arguments, so it picks the inherited overload
   * rather than calling itself again.
   */
  public void setModified(java.util.Date modified)
  {
    setModified(this.modified, modified);
    this.modified = modified;
  }

  public java.util.Date getOldModified()
  {
    return old_modified;
  }

  public void setOldModified(java.util.Date modified)
  {
    old_modified = modified;
  }

  public int getNextOrder()
  {
    return nextOrder;
  }

  /**
   * Passes the previous and incoming int values to setModified before storing, as the
   * reference-typed setters do.
   */
  public void setNextOrder(int nextOrder)
  {
    setModified(this.nextOrder, nextOrder);
    this.nextOrder = nextOrder;
  }

  public int getOldNextOrder()
  {
    return old_nextOrder;
  }

  public void setOldNextOrder(int nextOrder)
  {
    old_nextOrder = nextOrder;
  }

  public String getAuditType()
  {
    return auditType;
  }

  public void setAuditType(String auditType)
  {
    setModified(this.auditType, auditType);
    this.auditType = auditType;
  }

  public String getOldAuditType()
  {
    return old_auditType;
  }

  public void setOldAuditType(String auditType)
  {
    old_auditType = auditType;
  }

  public String getVatRegNo()
  {
    return vatRegNo;
  }

  public void setVatRegNo(String vatRegNo)
  {
    setModified(this.vatRegNo, vatRegNo);
    this.vatRegNo = vatRegNo;
  }

  public String getOldVatRegNo()
  {
    return old_vatRegNo;
  }

  public void setOldVatRegNo(String vatRegNo)
  {
    old_vatRegNo = vatRegNo;
  }

  public PrimaryKey getGeogRegionID()
  {
    return geogRegionID;
  }

  public void setGeogRegionID(PrimaryKey geogRegionID)
  {
    setModified(this.geogRegionID, geogRegionID);
    this.geogRegionID = (SimplePrimaryKey) geogRegionID;
  }

  public PrimaryKey getOldGeogRegionID()
  {
    return old_geogRegionID;
  }

  public void setOldGeogRegionID(PrimaryKey geogRegionID)
  {
    old_geogRegionID = (SimplePrimaryKey) geogRegionID;
  }

  public String getGeogRegionCode()
  {
    return geogRegionCode;
  }

  public void setGeogRegionCode(String geogRegionCode)
  {
    setModified(this.geogRegionCode, geogRegionCode);
    this.geogRegionCode = geogRegionCode;
  }

  public String getOldGeogRegionCode()
  {
    return old_geogRegionCode;
  }

  public void setOldGeogRegionCode(String geogRegionCode)
  {
    old_geogRegionCode = geogRegionCode;
  }

  public String getGeogRegionName()
  {
    return geogRegionName;
  }

  public void setGeogRegionName(String geogRegionName)
  {
    setModified(this.geogRegionName, geogRegionName);
    this.geogRegionName = geogRegionName;
  }

  public String getOldGeogRegionName()
  {
    return old_geogRegionName;
  }

  public void setOldGeogRegionName(String geogRegionName)
  {
    old_geogRegionName = geogRegionName;
  }

  public PrimaryKey getGeogRegionTypeID()
  {
    return geogRegionTypeID;
  }

  public void setGeogRegionTypeID(PrimaryKey geogRegionTypeID)
  {
    setModified(this.geogRegionTypeID, geogRegionTypeID);
    this.geogRegionTypeID = (SimplePrimaryKey) geogRegionTypeID;
  }

  public PrimaryKey getOldGeogRegionTypeID()
  {
    return old_geogRegionTypeID;
  }

  public void setOldGeogRegionTypeID(PrimaryKey geogRegionTypeID)
  {
    old_geogRegionTypeID = (SimplePrimaryKey) geogRegionTypeID;
  }

  public String getGeogRegionTypeName()
  {
    return geogRegionTypeName;
  }

  public void setGeogRegionTypeName(String geogRegionTypeName)
  {
    setModified(this.geogRegionTypeName, geogRegionTypeName);
    this.geogRegionTypeName = geogRegionTypeName;
  }

  public String getOldGeogRegionTypeName()
  {
    return old_geogRegionTypeName;
  }

  public void setOldGeogRegionTypeName(String geogRegionTypeName)
  {
    old_geogRegionTypeName = geogRegionTypeName;
  }

  public int getGeogRegionTypeConstant()
  {
    return geogRegionTypeConstant;
  }

  /**
   * Same int setter shape as setNextOrder: the tracking call sees the old and new numbers before
   * the field is overwritten.
   */
  public void setGeogRegionTypeConstant(int geogRegionTypeConstant)
  {
    setModified(this.geogRegionTypeConstant, geogRegionTypeConstant);
    this.geogRegionTypeConstant = geogRegionTypeConstant;
  }

  public int getOldGeogRegionTypeConstant()
  {
    return old_geogRegionTypeConstant;
  }

  public void setOldGeogRegionTypeConstant(int geogRegionTypeConstant)
  {
    old_geogRegionTypeConstant = geogRegionTypeConstant;
  }

  public String getPriceBandCode()
  {
    return priceBandCode;
  }

  public void setPriceBandCode(String priceBandCode)
  {
    setModified(this.priceBandCode, priceBandCode);
    this.priceBandCode = priceBandCode;
  }

  public String getOldPriceBandCode()
  {
    return old_priceBandCode;
  }

  public void setOldPriceBandCode(String priceBandCode)
  {
    old_priceBandCode = priceBandCode;
  }

  public String getPriceBandName()
  {
    return priceBandName;
  }

  public void setPriceBandName(String priceBandName)
  {
    setModified(this.priceBandName, priceBandName);
    this.priceBandName = priceBandName;
  }

  public String getOldPriceBandName()
  {
    return old_priceBandName;
  }

  public void setOldPriceBandName(String priceBandName)
  {
    old_priceBandName = priceBandName;
  }

  public String getDefaultCurrencyCode()
  {
    return defaultCurrencyCode;
  }

  public void setDefaultCurrencyCode(String defaultCurrencyCode)
  {
    setModified(this.defaultCurrencyCode, defaultCurrencyCode);
    this.defaultCurrencyCode = defaultCurrencyCode;
  }

  public String getOldDefaultCurrencyCode()
  {
    return old_defaultCurrencyCode;
  }

  public void setOldDefaultCurrencyCode(String defaultCurrencyCode)
  {
    old_defaultCurrencyCode = defaultCurrencyCode;
  }

  public String getDefaultCurrencyName()
  {
    return defaultCurrencyName;
  }

  public void setDefaultCurrencyName(String defaultCurrencyName)
  {
    setModified(this.defaultCurrencyName, defaultCurrencyName);
    this.defaultCurrencyName = defaultCurrencyName;
  }

  public String getOldDefaultCurrencyName()
  {
    return old_defaultCurrencyName;
  }

  public void setOldDefaultCurrencyName(String defaultCurrencyName)
  {
    old_defaultCurrencyName = defaultCurrencyName;
  }

  public String getTypeConstant()
  {
    return typeConstant;
  }

  public void setTypeConstant(String typeConstant)
  {
    setModified(this.typeConstant, typeConstant);
    this.typeConstant = typeConstant;
  }

  public String getOldTypeConstant()
  {
    return old_typeConstant;
  }

  public void setOldTypeConstant(String typeConstant)
  {
    old_typeConstant = typeConstant;
  }

  public String getTypeName()
  {
    return typeName;
  }

  public void setTypeName(String typeName)
  {
    setModified(this.typeName, typeName);
    this.typeName = typeName;
  }

  public String getOldTypeName()
  {
    return old_typeName;
  }

  public void setOldTypeName(String typeName)
  {
    old_typeName = typeName;
  }

  public java.math.BigDecimal getLCount()
  {
    return lCount;
  }

  /**
   * BigDecimal values are stored by reference; the tracking call gets the previous and incoming
   * values before the assignment.
   */
  public void setLCount(java.math.BigDecimal lCount)
  {
    setModified(this.lCount, lCount);
    this.lCount = lCount;
  }

  public java.math.BigDecimal getOldLCount()
  {
    return old_lCount;
  }

  /**
   * Like the other setOld methods, stores the value with no change tracking.
   */
  public void setOldLCount(java.math.BigDecimal lCount)
  {
    old_lCount = lCount;
  }

  /**
   * Builds a one-line dump where each column prints as " name=current (old)", in declaration
   * order, followed by the inherited action, modified and persisted state. A null value prints as
   * the text null, so code "A1" with no old code gives " code=A1 (null)".
   */
  public String toString()
  {
    // The buffer starts with the class name and no separator; every appended segment begins with a
    // space, so segments never run together.
    StringBuffer s = new StringBuffer("OrganisationalUnitDTO");
    // Key fields print through their own toString, which PrimaryKey implementations supply, so the
    // text shown depends on that class.
    s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
    s.append(" code=").append(getCode()).append(" (").append(getOldCode()).append(")");
    s.append(" name=").append(getName()).append(" (").append(getOldName()).append(")");
    s.append(" description=").append(getDescription()).append(" (").append(getOldDescription()).append(")");
    s.append(" type=").append(getType()).append(" (").append(getOldType()).append(")");
    s.append(" software=").append(getSoftware()).append(" (").append(getOldSoftware()).append(")");
    s.append(" shortName=").append(getShortName()).append(" (").append(getOldShortName()).append(")");
    s.append(" priceBand=").append(getPriceBand()).append(" (").append(getOldPriceBand()).append(")");
    s.append(" warehouse=").append(getWarehouse()).append(" (").append(getOldWarehouse()).append(")");
    s.append(" outlet=").append(getOutlet()).append(" (").append(getOldOutlet()).append(")");
    s.append(" company=").append(getCompany()).append(" (").append(getOldCompany()).append(")");
    s.append(" defaultCurrency=").append(getDefaultCurrency()).append(" (").append(getOldDefaultCurrency()).append(")");
    s.append(" created=").append(getCreated()).append(" (").append(getOldCreated()).append(")");
    s.append(" modified=").append(getModified()).append(" (").append(getOldModified()).append(")");
    // Primitive ints are appended as decimal numbers, so an unset nextOrder prints as 0 rather
    // than null.
    s.append(" nextOrder=").append(getNextOrder()).append(" (").append(getOldNextOrder()).append(")");
    s.append(" auditType=").append(getAuditType()).append(" (").append(getOldAuditType()).append(")");
    s.append(" vatRegNo=").append(getVatRegNo()).append(" (").append(getOldVatRegNo()).append(")");
    s.append(" geogRegionID=").append(getGeogRegionID()).append(" (").append(getOldGeogRegionID()).append(")");
    s.append(" geogRegionCode=").append(getGeogRegionCode()).append(" (").append(getOldGeogRegionCode()).append(")");
    s.append(" geogRegionName=").append(getGeogRegionName()).append(" (").append(getOldGeogRegionName()).append(")");
    s.append(" geogRegionTypeID=").append(getGeogRegionTypeID()).append(" (").append(getOldGeogRegionTypeID()).append(
        ")");
    s.append(" geogRegionTypeName=").append(getGeogRegionTypeName()).append(" (").append(getOldGeogRegionTypeName()).
        append(")");
    s.append(" geogRegionTypeConstant=").append(getGeogRegionTypeConstant()).append(" (").append(
        getOldGeogRegionTypeConstant()).append(")");
    s.append(" priceBandCode=").append(getPriceBandCode()).append(" (").append(getOldPriceBandCode()).append(")");
    s.append(" priceBandName=").append(getPriceBandName()).append(" (").append(getOldPriceBandName()).append(")");
    s.append(" defaultCurrencyCode=").append(getDefaultCurrencyCode()).append(" (").append(getOldDefaultCurrencyCode()).
        append(")");
    s.append(" defaultCurrencyName=").append(getDefaultCurrencyName()).append(" (").append(getOldDefaultCurrencyName()).
        append(")");
    s.append(" typeConstant=").append(getTypeConstant()).append(" (").append(getOldTypeConstant()).append(")");
    s.append(" typeName=").append(getTypeName()).append(" (").append(getOldTypeName()).append(")");
    s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
    // These three values come from PersistenceEntityImpl and are not stored in this class; they
    // are printed but ignored by equals and hashCode.
    s.append(" dtoAction=").append(getAction());
    s.append(" dtoModified=").append(isModified());
    s.append(" dtoPersisted=").append(isPersisted());
    return (s.toString());
  }

  /**
   * Folds every current field into one int with a multiplier of 29, in declaration order; old_
   * fields and the inherited state are left out, matching the fields equals compares. Overflow
   * wraps silently in int arithmetic.
   */
  public int hashCode()
  {
    int result = 1;
    // Starting from 1, a null primaryKey adds 0, giving 29 * 1 + 0 = 29; then a code of "A" (hash
    // 65) gives 29 * 29 + 65 = 906, and so on for each later field.
    result = 29 * result + ((primaryKey != null) ? primaryKey.hashCode() : 0);
    result = 29 * result + ((code != null) ? code.hashCode() : 0);
    result = 29 * result + ((name != null) ? name.hashCode() : 0);
    result = 29 * result + ((description != null) ? description.hashCode() : 0);
    result = 29 * result + ((type != null) ? type.hashCode() : 0);
    result = 29 * result + ((software != null) ? software.hashCode() : 0);
    result = 29 * result + ((shortName != null) ? shortName.hashCode() : 0);
    result = 29 * result + ((priceBand != null) ? priceBand.hashCode() : 0);
    result = 29 * result + ((warehouse != null) ? warehouse.hashCode() : 0);
    result = 29 * result + ((outlet != null) ? outlet.hashCode() : 0);
    result = 29 * result + ((company != null) ? company.hashCode() : 0);
    result = 29 * result + ((defaultCurrency != null) ? defaultCurrency.hashCode() : 0);
    result = 29 * result + ((created != null) ? created.hashCode() : 0);
    result = 29 * result + ((modified != null) ? modified.hashCode() : 0);
    // int columns are added as their raw value rather than hashed, so nextOrder 3 contributes 3 at
    // this step.
    result = 29 * result + nextOrder;
    result = 29 * result + ((auditType != null) ? auditType.hashCode() : 0);
    result = 29 * result + ((vatRegNo != null) ? vatRegNo.hashCode() : 0);
    result = 29 * result + ((geogRegionID != null) ? geogRegionID.hashCode() : 0);
    result = 29 * result + ((geogRegionCode != null) ? geogRegionCode.hashCode() : 0);
    result = 29 * result + ((geogRegionName != null) ? geogRegionName.hashCode() : 0);
    result = 29 * result + ((geogRegionTypeID != null) ? geogRegionTypeID.hashCode() : 0);
    result = 29 * result + ((geogRegionTypeName != null) ? geogRegionTypeName.hashCode() : 0);
    // Same raw addition for geogRegionTypeConstant; a negative value is simply added and can lower
    // the running total.
    result = 29 * result + geogRegionTypeConstant;
    result = 29 * result + ((priceBandCode != null) ? priceBandCode.hashCode() : 0);
    result = 29 * result + ((priceBandName != null) ? priceBandName.hashCode() : 0);
    result = 29 * result + ((defaultCurrencyCode != null) ? defaultCurrencyCode.hashCode() : 0);
    result = 29 * result + ((defaultCurrencyName != null) ? defaultCurrencyName.hashCode() : 0);
    result = 29 * result + ((typeConstant != null) ? typeConstant.hashCode() : 0);
    result = 29 * result + ((typeName != null) ? typeName.hashCode() : 0);
    // Uses BigDecimal.hashCode, which depends on scale as well as value, in line with the
    // scale-aware equals check.
    result = 29 * result + ((lCount != null) ? lCount.hashCode() : 0);
    return result;
  }

  /**
   * Compares only the current value of each column, in declaration order, returning false at the
   * first mismatch. Two nulls count as equal, and null against non-null counts as unequal.
   */
  public boolean equals(Object o)
  {
    // Same-reference shortcut: skips all field checks when an object is compared with itself.
    if (this == o) return true;
    // instanceof also accepts subclasses, and it rejects null, since null is not an instance of
    // any type.
    if (!(o instanceof OrganisationalUnitDTO)) return false;

    final OrganisationalUnitDTO organisationalUnitDTO = (OrganisationalUnitDTO) o;

    // Each check calls equals on this object's value when it is non-null; when it is null, the
    // check only asks whether the other value is also null, so no NullPointerException arises.
    if (primaryKey != null ? !primaryKey.equals(organisationalUnitDTO.primaryKey) :
        organisationalUnitDTO.primaryKey != null) return false;
    if (code != null ? !code.equals(organisationalUnitDTO.code) : organisationalUnitDTO.code != null) return false;
    if (name != null ? !name.equals(organisationalUnitDTO.name) : organisationalUnitDTO.name != null) return false;
    if (description != null ? !description.equals(organisationalUnitDTO.description) :
        organisationalUnitDTO.description != null) return false;
    if (type != null ? !type.equals(organisationalUnitDTO.type) : organisationalUnitDTO.type != null) return false;
    if (software != null ? !software.equals(organisationalUnitDTO.software) : organisationalUnitDTO.software != null)
    return false;
    if (shortName != null ? !shortName.equals(organisationalUnitDTO.shortName) :
        organisationalUnitDTO.shortName != null) return false;
    if (priceBand != null ? !priceBand.equals(organisationalUnitDTO.priceBand) : organisationalUnitDTO.priceBand !=
                                                                                 null) return false;
    if (warehouse != null ? !warehouse.equals(organisationalUnitDTO.warehouse) : organisationalUnitDTO.warehouse !=
                                                                                 null) return false;
    if (outlet != null ? !outlet.equals(organisationalUnitDTO.outlet) : organisationalUnitDTO.outlet != null)
    return false;
    if (company != null ? !company.equals(organisationalUnitDTO.company) : organisationalUnitDTO.company != null)
    return false;
    if (defaultCurrency != null ? !defaultCurrency.equals(organisationalUnitDTO.defaultCurrency) :
        organisationalUnitDTO.defaultCurrency != null) return false;
    // Date equality compares the millisecond time value, so two distinct Date objects for the same
    // instant count as equal.
    if (created != null ? !created.equals(organisationalUnitDTO.created) : organisationalUnitDTO.created != null)
    return false;
    if (modified != null ? !modified.equals(organisationalUnitDTO.modified) : organisationalUnitDTO.modified != null)
    return false;
    // Primitive columns are compared with != directly, since they cannot be null.
    if (nextOrder != organisationalUnitDTO.nextOrder) return false;
    if (auditType != null ? !auditType.equals(organisationalUnitDTO.auditType) : organisationalUnitDTO.auditType !=
                                                                                 null) return false;
    if (vatRegNo != null ? !vatRegNo.equals(organisationalUnitDTO.vatRegNo) : organisationalUnitDTO.vatRegNo != null)
    return false;
    if (geogRegionID != null ? !geogRegionID.equals(organisationalUnitDTO.geogRegionID) :
        organisationalUnitDTO.geogRegionID != null) return false;
    if (geogRegionCode != null ? !geogRegionCode.equals(organisationalUnitDTO.geogRegionCode) :
        organisationalUnitDTO.geogRegionCode != null) return false;
    if (geogRegionName != null ? !geogRegionName.equals(organisationalUnitDTO.geogRegionName) :
        organisationalUnitDTO.geogRegionName != null) return false;
    if (geogRegionTypeID != null ? !geogRegionTypeID.equals(organisationalUnitDTO.geogRegionTypeID) :
        organisationalUnitDTO.geogRegionTypeID != null) return false;
    if (geogRegionTypeName != null ? !geogRegionTypeName.equals(organisationalUnitDTO.geogRegionTypeName) :
        organisationalUnitDTO.geogRegionTypeName != null) return false;
    if (geogRegionTypeConstant != organisationalUnitDTO.geogRegionTypeConstant) return false;
    if (priceBandCode != null ? !priceBandCode.equals(organisationalUnitDTO.priceBandCode) : organisationalUnitDTO.
        priceBandCode != null) return false;
    if (priceBandName != null ? !priceBandName.equals(organisationalUnitDTO.priceBandName) : organisationalUnitDTO.
        priceBandName != null) return false;
    if (defaultCurrencyCode != null ? !defaultCurrencyCode.equals(organisationalUnitDTO.defaultCurrencyCode) :
        organisationalUnitDTO.defaultCurrencyCode != null) return false;
    if (defaultCurrencyName != null ? !defaultCurrencyName.equals(organisationalUnitDTO.defaultCurrencyName) :
        organisationalUnitDTO.defaultCurrencyName != null) return false;
    if (typeConstant != null ? !typeConstant.equals(organisationalUnitDTO.typeConstant) : organisationalUnitDTO.
        typeConstant != null) return false;
    if (typeName != null ? !typeName.equals(organisationalUnitDTO.typeName) : organisationalUnitDTO.typeName != null)
    return false;
    // BigDecimal.equals counts 2.5 and 2.50 as different because their scales differ.
    if (lCount != null ? !lCount.equals(organisationalUnitDTO.lCount) : organisationalUnitDTO.lCount != null)
    return false;

    // Reached only after every current field has matched; differences in old_ values or in the
    // inherited action, modified or persisted state do not affect the result.
    return true;
  }
}
