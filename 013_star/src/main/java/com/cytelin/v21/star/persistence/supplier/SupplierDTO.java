/*
 * Holds one supplier record as pairs of fields: a current value and an old_ value for each column,
 * plus the inherited action, modified and persisted state. Each ordinary setter passes the stored
 * value and the incoming value to the inherited setModified before it overwrites the field. The
 * setOld* setters store their value without that call, so filling the old_ side bypasses change
 * tracking. toString prints both sides of every pair together with the inherited flags, while
 * hashCode and equals use only the current side. Key-like columns are typed PrimaryKey in the API
 * but kept as SimplePrimaryKey, so their setters cast the argument on the way in.
 */
package com.cytelin.v21.star.persistence.supplier;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;
import java.util.Date;

public class SupplierDTO extends PersistenceEntityImpl {
  /**
   * Current identity of the row. It is the first field folded into hashCode and the first one
   * compared in equals.
   */
  protected SimplePrimaryKey primaryKey;
  /**
   * Each old_ field pairs with the current field declared just above it. Only its setOld* method
   * writes it, and none of those methods calls setModified.
   */
  protected SimplePrimaryKey old_primaryKey;
  protected String supplierCode;
  protected String old_supplierCode;
  protected String supplierName;
  protected String old_supplierName;
  protected BigDecimal personId;
  protected BigDecimal old_personId;
  protected BigDecimal supplierType;
  protected BigDecimal old_supplierType;
  protected BigDecimal parentId;
  protected BigDecimal old_parentId;
  protected String taxRegistrationNumber;
  protected String old_taxRegistrationNumber;
  protected BigDecimal geogRegion;
  protected BigDecimal old_geogRegion;
  protected Date createdDate;
  protected Date old_createdDate;
  protected BigDecimal currencyId;
  protected BigDecimal old_currencyId;
  protected BigDecimal buyerId;
  protected BigDecimal old_buyerId;
  protected String shortName;
  protected String old_shortName;
  protected Date lastReviewedDate;
  protected Date old_lastReviewedDate;
  protected BigDecimal reviewInterval;
  protected BigDecimal old_reviewInterval;
  protected Date amendedDate;
  protected Date old_amendedDate;
  protected String alternateCode;
  protected String old_alternateCode;
  /**
   * Inherited code can reach this counter through the overridden setLCount. It is hashed and
   * compared like any other current column.
   */
  protected BigDecimal lCount;
  protected BigDecimal old_lCount;
  protected BigDecimal orguIdLocCreate;
  protected BigDecimal old_orguIdLocCreate;
  /**
   * This field and the two that follow are declared as SimplePrimaryKey but exposed as PrimaryKey.
   * Their setters therefore cast, and a key of any other PrimaryKey type fails with
   * ClassCastException.
   */
  protected SimplePrimaryKey supplierOrguLinkId;
  protected SimplePrimaryKey old_supplierOrguLinkId;
  protected SimplePrimaryKey valcIdStatus;
  protected SimplePrimaryKey old_valcIdStatus;
  protected SimplePrimaryKey valcIdType;
  protected SimplePrimaryKey old_valcIdType;
  protected String leadTime;
  protected String old_leadTime;
  protected String stockCover;
  protected String old_stockCover;
  protected BigDecimal minimumOrderValue;
  protected BigDecimal old_minimumOrderValue;
  protected String creditLimit;
  protected String old_creditLimit;
  protected String paymentMethod;
  protected String old_paymentMethod;
  protected Date dateCreated;
  protected Date old_dateCreated;
  protected Date dateAmended;
  protected Date old_dateAmended;
  protected BigDecimal settlementId;
  protected BigDecimal old_settlementId;
  /**
   * The constructor is package-private, so only code in this package can create instances. Every
   * field starts as null until a setter fills it.
   */
  SupplierDTO() throws BOException {
  }

  /**
   * The return type is the wider PrimaryKey type, even though the stored object is always a
   * SimplePrimaryKey or null.
   */
  @Override
  public PrimaryKey getPrimaryKey() { return primaryKey; }

  /**
   * The other current-value setters follow this pattern. The prior value is handed over first and
   * the new value is stored afterwards.
   */
  public void setPrimaryKey(PrimaryKey primaryKey) {
    // This call must come before the assignment. If it ran afterwards, this.primaryKey would
    // already hold the new key, and setModified would receive the same value twice.
    setModified(this.primaryKey, primaryKey);
    // A null argument casts cleanly to null. A non-null PrimaryKey that is not a SimplePrimaryKey
    // throws ClassCastException here, after setModified has already run, and the field keeps its
    // earlier value.
    this.primaryKey = (SimplePrimaryKey)primaryKey;
  }

  public PrimaryKey getOldPrimaryKey() { return old_primaryKey; }

  /**
   * Records the key the row had before any edits. It does not touch change tracking and does not
   * alter the current primaryKey.
   */
  public void setOldPrimaryKey(PrimaryKey primaryKey) {
    // The same cast rule applies as in setPrimaryKey. Null is accepted, and any PrimaryKey other
    // than a SimplePrimaryKey throws.
    old_primaryKey = (SimplePrimaryKey)primaryKey;
  }

  public String getSupplierCode() { return supplierCode; }

  /**
   * The string is stored as given, and neither null nor empty text is rejected. For equals, "" and
   * null count as different values.
   */
  public void setSupplierCode(String supplierCode) {
    setModified(this.supplierCode, supplierCode);
    this.supplierCode = supplierCode;
  }

  public String getOldSupplierCode() { return old_supplierCode; }

  /**
   * Writes only the old_ side, so the current supplierCode and hashCode stay the same.
   */
  public void setOldSupplierCode(String supplierCode) { old_supplierCode = supplierCode; }

  public String getSupplierName() { return supplierName; }

  public void setSupplierName(String supplierName) {
    setModified(this.supplierName, supplierName);
    this.supplierName = supplierName;
  }

  public String getOldSupplierName() { return old_supplierName; }

  public void setOldSupplierName(String supplierName) { old_supplierName = supplierName; }

  public BigDecimal getPersonId() { return personId; }

  /**
   * Numeric identifiers are BigDecimal, so equals treats 5 and 5.0 as different values because
   * BigDecimal.equals compares scale as well as value.
   */
  public void setPersonId(BigDecimal personId) {
    setModified(this.personId, personId);
    this.personId = personId;
  }

  public BigDecimal getOldPersonId() { return old_personId; }

  public void setOldPersonId(BigDecimal personId) { old_personId = personId; }

  public BigDecimal getSupplierType() { return supplierType; }

  public void setSupplierType(BigDecimal supplierType) {
    setModified(this.supplierType, supplierType);
    this.supplierType = supplierType;
  }

  public BigDecimal getOldSupplierType() { return old_supplierType; }

  public void setOldSupplierType(BigDecimal supplierType) { old_supplierType = supplierType; }

  public BigDecimal getParentId() { return parentId; }

  public void setParentId(BigDecimal parentId) {
    setModified(this.parentId, parentId);
    this.parentId = parentId;
  }

  public BigDecimal getOldParentId() { return old_parentId; }

  public void setOldParentId(BigDecimal parentId) { old_parentId = parentId; }

  public String getTaxRegistrationNumber() { return taxRegistrationNumber; }

  public void setTaxRegistrationNumber(String taxRegistrationNumber) {
    setModified(this.taxRegistrationNumber, taxRegistrationNumber);
    this.taxRegistrationNumber = taxRegistrationNumber;
  }

  public String getOldTaxRegistrationNumber() { return old_taxRegistrationNumber; }

  public void setOldTaxRegistrationNumber(String taxRegistrationNumber) {
    old_taxRegistrationNumber = taxRegistrationNumber;
  }

  public BigDecimal getGeogRegion() { return geogRegion; }

  public void setGeogRegion(BigDecimal geogRegion) {
    setModified(this.geogRegion, geogRegion);
    this.geogRegion = geogRegion;
  }

  public BigDecimal getOldGeogRegion() { return old_geogRegion; }

  public void setOldGeogRegion(BigDecimal geogRegion) { old_geogRegion = geogRegion; }

  public Date getCreatedDate() { return createdDate; }

  /**
   * The Date is stored as the caller passed it. Later changes made through the caller's reference
   * therefore show up in this object, in toString and in hashCode.
   */
  public void setCreatedDate(Date createdDate) {
    setModified(this.createdDate, createdDate);
    this.createdDate = createdDate;
  }

  public Date getOldCreatedDate() { return old_createdDate; }

  /**
   * Like every setOld* method, this stores the reference directly and runs no tracking call.
   */
  public void setOldCreatedDate(Date createdDate) { old_createdDate = createdDate; }

  public BigDecimal getCurrencyId() { return currencyId; }

  public void setCurrencyId(BigDecimal currencyId) {
    setModified(this.currencyId, currencyId);
    this.currencyId = currencyId;
  }

  public BigDecimal getOldCurrencyId() { return old_currencyId; }

  public void setOldCurrencyId(BigDecimal currencyId) { old_currencyId = currencyId; }

  public BigDecimal getBuyerId() { return buyerId; }

  public void setBuyerId(BigDecimal buyerId) {
    setModified(this.buyerId, buyerId);
    this.buyerId = buyerId;
  }

  public BigDecimal getOldBuyerId() { return old_buyerId; }

  public void setOldBuyerId(BigDecimal buyerId) { old_buyerId = buyerId; }

  public String getShortName() { return shortName; }

  public void setShortName(String shortName) {
    setModified(this.shortName, shortName);
    this.shortName = shortName;
  }

  public String getOldShortName() { return old_shortName; }

  public void setOldShortName(String shortName) { old_shortName = shortName; }

  public Date getLastReviewedDate() { return lastReviewedDate; }

  public void setLastReviewedDate(Date lastReviewedDate) {
    setModified(this.lastReviewedDate, lastReviewedDate);
    this.lastReviewedDate = lastReviewedDate;
  }

  public Date getOldLastReviewedDate() { return old_lastReviewedDate; }

  public void setOldLastReviewedDate(Date lastReviewedDate) {
    old_lastReviewedDate = lastReviewedDate;
  }

  public BigDecimal getReviewInterval() { return reviewInterval; }

  /**
   * The same BigDecimal scale rule applies here: an interval of 30 and one of 30.00 make equals
   * return false and usually give different hash codes.
   */
  public void setReviewInterval(BigDecimal reviewInterval) {
    setModified(this.reviewInterval, reviewInterval);
    this.reviewInterval = reviewInterval;
  }

  public BigDecimal getOldReviewInterval() { return old_reviewInterval; }

  public void setOldReviewInterval(BigDecimal reviewInterval) {
    old_reviewInterval = reviewInterval;
  }

  public Date getAmendedDate() { return amendedDate; }

  public void setAmendedDate(Date amendedDate) {
    setModified(this.amendedDate, amendedDate);
    this.amendedDate = amendedDate;
  }

  public Date getOldAmendedDate() { return old_amendedDate; }

  public void setOldAmendedDate(Date amendedDate) { old_amendedDate = amendedDate; }

  public String getAlternateCode() { return alternateCode; }

  public void setAlternateCode(String alternateCode) {
    setModified(this.alternateCode, alternateCode);
    this.alternateCode = alternateCode;
  }

  public String getOldAlternateCode() { return old_alternateCode; }

  public void setOldAlternateCode(String alternateCode) { old_alternateCode = alternateCode; }

  /**
   * The getter has the plain name pattern, and the setter below is the member that overrides a
   * supertype declaration.
   */
  public BigDecimal getLCount() { return lCount; }

  /**
   * Because a supertype declares this method, inherited code can update the counter through it,
   * and such updates still go through setModified like any other current field.
   */
  @Override
  public void setLCount(BigDecimal lCount) {
    setModified(this.lCount, lCount);
    this.lCount = lCount;
  }

  public BigDecimal getOldLCount() { return old_lCount; }

  /**
   * Does not override anything. It only keeps the earlier counter value on the old_ side.
   */
  public void setOldLCount(BigDecimal lCount) { old_lCount = lCount; }

  public BigDecimal getOrguIdLocCreate() { return orguIdLocCreate; }

  public void setOrguIdLocCreate(BigDecimal orguIdLocCreate) {
    setModified(this.orguIdLocCreate, orguIdLocCreate);
    this.orguIdLocCreate = orguIdLocCreate;
  }

  public BigDecimal getOldOrguIdLocCreate() { return old_orguIdLocCreate; }

  public void setOldOrguIdLocCreate(BigDecimal orguIdLocCreate) {
    old_orguIdLocCreate = orguIdLocCreate;
  }

  public PrimaryKey getSupplierOrguLinkId() { return supplierOrguLinkId; }

  /**
   * setModified sees the earlier SimplePrimaryKey and the incoming PrimaryKey before the cast
   * narrows the incoming one.
   */
  public void setSupplierOrguLinkId(PrimaryKey supplierOrguLinkId) {
    setModified(this.supplierOrguLinkId, supplierOrguLinkId);
    // A null link id is allowed and clears the field. A non-SimplePrimaryKey argument throws here,
    // after tracking has already been called.
    this.supplierOrguLinkId = (SimplePrimaryKey)supplierOrguLinkId;
  }

  public PrimaryKey getOldSupplierOrguLinkId() { return old_supplierOrguLinkId; }

  public void setOldSupplierOrguLinkId(PrimaryKey supplierOrguLinkId) {
    old_supplierOrguLinkId = (SimplePrimaryKey)supplierOrguLinkId;
  }

  public PrimaryKey getValcIdStatus() { return valcIdStatus; }

  /**
   * The pattern is the same as setSupplierOrguLinkId: setModified is called first, then the key is
   * cast and stored.
   */
  public void setValcIdStatus(PrimaryKey valcIdStatus) {
    setModified(this.valcIdStatus, valcIdStatus);
    this.valcIdStatus = (SimplePrimaryKey)valcIdStatus;
  }

  public PrimaryKey getOldValcIdStatus() { return old_valcIdStatus; }

  public void setOldValcIdStatus(PrimaryKey valcIdStatus) {
    old_valcIdStatus = (SimplePrimaryKey)valcIdStatus;
  }

  public PrimaryKey getValcIdType() { return valcIdType; }

  /**
   * The pattern is the same as setValcIdStatus. Only the field that gets written is different.
   */
  public void setValcIdType(PrimaryKey valcIdType) {
    setModified(this.valcIdType, valcIdType);
    this.valcIdType = (SimplePrimaryKey)valcIdType;
  }

  public PrimaryKey getOldValcIdType() { return old_valcIdType; }

  public void setOldValcIdType(PrimaryKey valcIdType) {
    old_valcIdType = (SimplePrimaryKey)valcIdType;
  }

  public String getLeadTime() { return leadTime; }

  /**
   * Lead time is kept as text rather than as a number, so equals compares it character by
   * character; "7" and "07" are different values.
   */
  public void setLeadTime(String leadTime) {
    setModified(this.leadTime, leadTime);
    this.leadTime = leadTime;
  }

  public String getOldLeadTime() { return old_leadTime; }

  public void setOldLeadTime(String leadTime) { old_leadTime = leadTime; }

  public String getStockCover() { return stockCover; }

  public void setStockCover(String stockCover) {
    setModified(this.stockCover, stockCover);
    this.stockCover = stockCover;
  }

  public String getOldStockCover() { return old_stockCover; }

  public void setOldStockCover(String stockCover) { old_stockCover = stockCover; }

  /**
   * This value is a BigDecimal, while creditLimit below is a String, so the two follow different
   * equality rules in equals.
   */
  public BigDecimal getMinimumOrderValue() { return minimumOrderValue; }

  public void setMinimumOrderValue(BigDecimal minimumOrderValue) {
    setModified(this.minimumOrderValue, minimumOrderValue);
    this.minimumOrderValue = minimumOrderValue;
  }

  public BigDecimal getOldMinimumOrderValue() { return old_minimumOrderValue; }

  public void setOldMinimumOrderValue(BigDecimal minimumOrderValue) {
    old_minimumOrderValue = minimumOrderValue;
  }

  public String getCreditLimit() { return creditLimit; }

  /**
   * Stored as text. No parsing or range check is done on it here.
   */
  public void setCreditLimit(String creditLimit) {
    setModified(this.creditLimit, creditLimit);
    this.creditLimit = creditLimit;
  }

  public String getOldCreditLimit() { return old_creditLimit; }

  public void setOldCreditLimit(String creditLimit) { old_creditLimit = creditLimit; }

  public String getPaymentMethod() { return paymentMethod; }

  public void setPaymentMethod(String paymentMethod) {
    setModified(this.paymentMethod, paymentMethod);
    this.paymentMethod = paymentMethod;
  }

  public String getOldPaymentMethod() { return old_paymentMethod; }

  public void setOldPaymentMethod(String paymentMethod) { old_paymentMethod = paymentMethod; }

  public Date getDateCreated() { return dateCreated; }

  /**
   * Change tracking works the same way as for createdDate. This field is hashed and compared
   * independently of createdDate.
   */
  public void setDateCreated(Date dateCreated) {
    setModified(this.dateCreated, dateCreated);
    this.dateCreated = dateCreated;
  }

  public Date getOldDateCreated() { return old_dateCreated; }

  public void setOldDateCreated(Date dateCreated) { old_dateCreated = dateCreated; }

  public Date getDateAmended() { return dateAmended; }

  public void setDateAmended(Date dateAmended) {
    setModified(this.dateAmended, dateAmended);
    this.dateAmended = dateAmended;
  }

  public Date getOldDateAmended() { return old_dateAmended; }

  public void setOldDateAmended(Date dateAmended) { old_dateAmended = dateAmended; }

  public BigDecimal getSettlementId() { return settlementId; }

  /**
   * This is the last current-value setter, and settlementId is also the last field folded into
   * hashCode and checked in equals.
   */
  public void setSettlementId(BigDecimal settlementId) {
    setModified(this.settlementId, settlementId);
    this.settlementId = settlementId;
  }

  public BigDecimal getOldSettlementId() { return old_settlementId; }

  /**
   * Like the other old_ setters, this does not affect equals or hashCode.
   */
  public void setOldSettlementId(BigDecimal settlementId) { old_settlementId = settlementId; }

  /**
   * Builds a debugging string that, for each column, shows the current value followed by the old
   * value in parentheses. It ends with the inherited action, modified and persisted state.
   */
  @Override
  public String toString() {
    // StringBuffer.append writes "null" for a null argument, so unset fields print as null instead
    // of throwing.
    StringBuffer s = new StringBuffer("SupplierDTO");
    // With no key set, this step appends " primaryKey=null (null)". The key's own toString
    // supplies the text when a key is set.
    s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
    // With a current code of ABC and no old code, this step appends " supplierCode=ABC (null)".
    // Every later line follows the same name=current (old) shape.
    s.append(" supplierCode=").append(getSupplierCode()).append(" (").append(getOldSupplierCode()).append(")");
    s.append(" supplierName=").append(getSupplierName()).append(" (").append(getOldSupplierName()).append(")");
    s.append(" personId=").append(getPersonId()).append(" (").append(getOldPersonId()).append(")");
    s.append(" supplierType=").append(getSupplierType()).append(" (").append(getOldSupplierType()).append(")");
    s.append(" parentId=").append(getParentId()).append(" (").append(getOldParentId()).append(")");
    s.append(" taxRegistrationNumber=").append(getTaxRegistrationNumber()).append(" (").append(getOldTaxRegistrationNumber()).append(")");
    s.append(" geogRegion=").append(getGeogRegion()).append(" (").append(getOldGeogRegion()).append(")");
    s.append(" createdDate=").append(getCreatedDate()).append(" (").append(getOldCreatedDate()).append(")");
    s.append(" currencyId=").append(getCurrencyId()).append(" (").append(getOldCurrencyId()).append(")");
    s.append(" buyerId=").append(getBuyerId()).append(" (").append(getOldBuyerId()).append(")");
    s.append(" shortName=").append(getShortName()).append(" (").append(getOldShortName()).append(")");
    s.append(" lastReviewedDate=").append(getLastReviewedDate()).append(" (").append(getOldLastReviewedDate()).append(")");
    s.append(" reviewInterval=").append(getReviewInterval()).append(" (").append(getOldReviewInterval()).append(")");
    s.append(" amendedDate=").append(getAmendedDate()).append(" (").append(getOldAmendedDate()).append(")");
    s.append(" alternateCode=").append(getAlternateCode()).append(" (").append(getOldAlternateCode()).append(")");
    // Reads the counter through getLCount. A subclass that overrides these getters would change
    // what is printed here.
    s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
    s.append(" orguIdLocCreate=").append(getOrguIdLocCreate()).append(" (").append(getOldOrguIdLocCreate()).append(")");
    // Appends the key objects through their toString, in the same order as the field declarations.
    s.append(" supplierOrguLinkId=").append(getSupplierOrguLinkId()).append(" (").append(getOldSupplierOrguLinkId()).append(")");
    s.append(" valcIdStatus=").append(getValcIdStatus()).append(" (").append(getOldValcIdStatus()).append(")");
    s.append(" valcIdType=").append(getValcIdType()).append(" (").append(getOldValcIdType()).append(")");
    s.append(" leadTime=").append(getLeadTime()).append(" (").append(getOldLeadTime()).append(")");
    s.append(" stockCover=").append(getStockCover()).append(" (").append(getOldStockCover()).append(")");
    s.append(" minimumOrderValue=").append(getMinimumOrderValue()).append(" (").append(getOldMinimumOrderValue()).append(")");
    s.append(" creditLimit=").append(getCreditLimit()).append(" (").append(getOldCreditLimit()).append(")");
    s.append(" paymentMethod=").append(getPaymentMethod()).append(" (").append(getOldPaymentMethod()).append(")");
    s.append(" dateCreated=").append(getDateCreated()).append(" (").append(getOldDateCreated()).append(")");
    s.append(" dateAmended=").append(getDateAmended()).append(" (").append(getOldDateAmended()).append(")");
    s.append(" settlementId=").append(getSettlementId()).append(" (").append(getOldSettlementId()).append(")");
    // These three values come from the supertype rather than from fields declared in this class,
    // and they appear only in the string, never in hashCode or equals.
    s.append(" dtoAction=").append(getAction());
    s.append(" dtoModified=").append(isModified());
    s.append(" dtoPersisted=").append(isPersisted());
    // The output is a single line with no line breaks, which is easy to read in a log.
    return s.toString();
  }

  /**
   * Combines only the current-side fields. The old_ fields and the inherited action, modified and
   * persisted state are left out, so two objects that equals calls equal always produce the same
   * hash.
   */
  @Override
  public int hashCode() {
    // Starts at 1 and multiplies by 29 before each field is added. Because of this, the order of
    // the fields changes the result.
    int result = 1;
    // A null field adds 0. As a worked example, with primaryKey null the result becomes 29*1+0 =
    // 29, and a supplierCode of "A" (hash 65) then makes it 29*29+65 = 906.
    result = 29*result + (primaryKey != null ? primaryKey.hashCode() : 0);
    result = 29*result + (supplierCode != null ? supplierCode.hashCode() : 0);
    result = 29*result + (supplierName != null ? supplierName.hashCode() : 0);
    result = 29*result + (personId != null ? personId.hashCode() : 0);
    result = 29*result + (supplierType != null ? supplierType.hashCode() : 0);
    result = 29*result + (parentId != null ? parentId.hashCode() : 0);
    result = 29*result + (taxRegistrationNumber != null ? taxRegistrationNumber.hashCode() : 0);
    result = 29*result + (geogRegion != null ? geogRegion.hashCode() : 0);
    result = 29*result + (createdDate != null ? createdDate.hashCode() : 0);
    result = 29*result + (currencyId != null ? currencyId.hashCode() : 0);
    result = 29*result + (buyerId != null ? buyerId.hashCode() : 0);
    result = 29*result + (shortName != null ? shortName.hashCode() : 0);
    result = 29*result + (lastReviewedDate != null ? lastReviewedDate.hashCode() : 0);
    result = 29*result + (reviewInterval != null ? reviewInterval.hashCode() : 0);
    result = 29*result + (amendedDate != null ? amendedDate.hashCode() : 0);
    result = 29*result + (alternateCode != null ? alternateCode.hashCode() : 0);
    // The counter is part of the hash, so any setLCount call, even one made from inherited code,
    // can change this value while the object is held in a hash-based collection.
    result = 29*result + (lCount != null ? lCount.hashCode() : 0);
    result = 29*result + (orguIdLocCreate != null ? orguIdLocCreate.hashCode() : 0);
    result = 29*result + (supplierOrguLinkId != null ? supplierOrguLinkId.hashCode() : 0);
    result = 29*result + (valcIdStatus != null ? valcIdStatus.hashCode() : 0);
    result = 29*result + (valcIdType != null ? valcIdType.hashCode() : 0);
    result = 29*result + (leadTime != null ? leadTime.hashCode() : 0);
    result = 29*result + (stockCover != null ? stockCover.hashCode() : 0);
    result = 29*result + (minimumOrderValue != null ? minimumOrderValue.hashCode() : 0);
    result = 29*result + (creditLimit != null ? creditLimit.hashCode() : 0);
    result = 29*result + (paymentMethod != null ? paymentMethod.hashCode() : 0);
    result = 29*result + (dateCreated != null ? dateCreated.hashCode() : 0);
    result = 29*result + (dateAmended != null ? dateAmended.hashCode() : 0);
    // This is the last field added. After 29 multiply-and-add steps the int arithmetic has often
    // overflowed, which Java wraps around silently.
    result = 29*result + (settlementId != null ? settlementId.hashCode() : 0);
    // Overflow in the steps above only wraps the value, so any int is a valid result.
    return result;
  }

  /**
   * Compares the same current-side fields as hashCode and in the same order. It returns false at
   * the first field that differs.
   */
  @Override
  public boolean equals(Object o) {
    // The identity check lets an object equal itself without comparing any fields.
    if (this == o) return true;
    // instanceof returns false for null, so equals(null) returns false. Subclass instances of
    // SupplierDTO pass this test and are then compared field by field.
    if (!(o instanceof SupplierDTO)) return false;

    // The cast cannot fail because the instanceof check above has already passed.
    final SupplierDTO supplierDTO = (SupplierDTO)o;

    // Each of these lines treats two nulls as equal, and a null on only one side as unequal.
    // Otherwise it uses the field type's own equals.
    if (primaryKey != null ? !primaryKey.equals(supplierDTO.primaryKey) : supplierDTO.primaryKey != null) return false;
    if (supplierCode != null ? !supplierCode.equals(supplierDTO.supplierCode) : supplierDTO.supplierCode != null) return false;
    if (supplierName != null ? !supplierName.equals(supplierDTO.supplierName) : supplierDTO.supplierName != null) return false;
    if (personId != null ? !personId.equals(supplierDTO.personId) : supplierDTO.personId != null) return false;
    if (supplierType != null ? !supplierType.equals(supplierDTO.supplierType) : supplierDTO.supplierType != null) return false;
    if (parentId != null ? !parentId.equals(supplierDTO.parentId) : supplierDTO.parentId != null) return false;
    if (taxRegistrationNumber != null ? !taxRegistrationNumber.equals(supplierDTO.taxRegistrationNumber) : supplierDTO.taxRegistrationNumber != null) return false;
    if (geogRegion != null ? !geogRegion.equals(supplierDTO.geogRegion) : supplierDTO.geogRegion != null) return false;
    // Date.equals compares the millisecond time, so two distinct Date objects holding the same
    // instant count as equal.
    if (createdDate != null ? !createdDate.equals(supplierDTO.createdDate) : supplierDTO.createdDate != null) return false;
    if (currencyId != null ? !currencyId.equals(supplierDTO.currencyId) : supplierDTO.currencyId != null) return false;
    if (buyerId != null ? !buyerId.equals(supplierDTO.buyerId) : supplierDTO.buyerId != null) return false;
    if (shortName != null ? !shortName.equals(supplierDTO.shortName) : supplierDTO.shortName != null) return false;
    if (lastReviewedDate != null ? !lastReviewedDate.equals(supplierDTO.lastReviewedDate) : supplierDTO.lastReviewedDate != null) return false;
    if (reviewInterval != null ? !reviewInterval.equals(supplierDTO.reviewInterval) : supplierDTO.reviewInterval != null) return false;
    if (amendedDate != null ? !amendedDate.equals(supplierDTO.amendedDate) : supplierDTO.amendedDate != null) return false;
    if (alternateCode != null ? !alternateCode.equals(supplierDTO.alternateCode) : supplierDTO.alternateCode != null) return false;
    // BigDecimal.equals compares scale, so a counter of 1 and a counter of 1.0 make the two
    // objects unequal.
    if (lCount != null ? !lCount.equals(supplierDTO.lCount) : supplierDTO.lCount != null) return false;
    if (orguIdLocCreate != null ? !orguIdLocCreate.equals(supplierDTO.orguIdLocCreate) : supplierDTO.orguIdLocCreate != null) return false;
    if (supplierOrguLinkId != null ? !supplierOrguLinkId.equals(supplierDTO.supplierOrguLinkId) : supplierDTO.supplierOrguLinkId != null) return false;
    if (valcIdStatus != null ? !valcIdStatus.equals(supplierDTO.valcIdStatus) : supplierDTO.valcIdStatus != null) return false;
    if (valcIdType != null ? !valcIdType.equals(supplierDTO.valcIdType) : supplierDTO.valcIdType != null) return false;
    if (leadTime != null ? !leadTime.equals(supplierDTO.leadTime) : supplierDTO.leadTime != null) return false;
    if (stockCover != null ? !stockCover.equals(supplierDTO.stockCover) : supplierDTO.stockCover != null) return false;
    // The same BigDecimal scale rule applies: 100 and 100.00 are different here.
    if (minimumOrderValue != null ? !minimumOrderValue.equals(supplierDTO.minimumOrderValue) : supplierDTO.minimumOrderValue != null) return false;
    if (creditLimit != null ? !creditLimit.equals(supplierDTO.creditLimit) : supplierDTO.creditLimit != null) return false;
    if (paymentMethod != null ? !paymentMethod.equals(supplierDTO.paymentMethod) : supplierDTO.paymentMethod != null) return false;
    if (dateCreated != null ? !dateCreated.equals(supplierDTO.dateCreated) : supplierDTO.dateCreated != null) return false;
    if (dateAmended != null ? !dateAmended.equals(supplierDTO.dateAmended) : supplierDTO.dateAmended != null) return false;
    if (settlementId != null ? !settlementId.equals(supplierDTO.settlementId) : supplierDTO.settlementId != null) return false;
    // This is reached only when all current-side fields have matched. Differences confined to old_
    // fields or inherited flags do not affect the result.
    return true;
  }
}
