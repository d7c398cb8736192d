/*
 * Holds one reprint-ticket record as two parallel value sets: a current value for each of
 * twenty-five attributes, and an old value for each. Each current-value setter first passes the
 * stored value and the incoming value to setModified, inherited from PersistenceEntityImpl, and
 * then assigns. Old-value setters only assign, so whoever loads or snapshots the record must fill
 * them separately. Key attributes are exposed as PrimaryKey but stored as SimplePrimaryKey, so
 * their setters cast. toString prints both value sets plus the inherited action and state flags,
 * while equals and hashCode look only at current values.
 */
package com.cytelin.v21.star.persistence.reprinttickets;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Every attribute follows the same pattern: a field, an old_ twin, a getter and setter for the
 * current value, and a getter and setter for the old value. A new attribute therefore needs all
 * six, plus matching lines in toString, hashCode and equals, or those three methods will silently
 * ignore it.
 */
public class ReprintTicketsDTO extends PersistenceEntityImpl {

  /**
   * Current identity of the record; as with the other key fields, any value held here has passed
   * the SimplePrimaryKey cast in its setter.
   */
  protected SimplePrimaryKey primaryKey;
  /**
   * Each old_ field mirrors the field declared just above it. It is written only through its
   * setOld method and starts as null until something sets it.
   */
  protected SimplePrimaryKey old_primaryKey;
  protected SimplePrimaryKey sellingCodeKey;
  protected SimplePrimaryKey old_sellingCodeKey;
  protected SimplePrimaryKey productKey;
  protected SimplePrimaryKey old_productKey;
  protected SimplePrimaryKey mediaKey;
  protected SimplePrimaryKey old_mediaKey;
  protected BigDecimal noToPrint;
  protected BigDecimal old_noToPrint;
  protected Date displayDate;
  protected Date old_displayDate;
  protected BigDecimal hasBeenPrinted;
  protected BigDecimal old_hasBeenPrinted;
  protected SimplePrimaryKey reasonKey;
  protected SimplePrimaryKey old_reasonKey;
  protected SimplePrimaryKey subReasonKey;
  protected SimplePrimaryKey old_subReasonKey;
  protected BigDecimal valReasonKey;
  protected BigDecimal old_valReasonKey;
  protected BigDecimal valSubReasonKey;
  protected BigDecimal old_valSubReasonKey;
  protected SimplePrimaryKey orgUnitKey;
  protected SimplePrimaryKey old_orgUnitKey;
  protected BigDecimal price;
  protected BigDecimal old_price;
  protected BigDecimal requestConst;
  protected BigDecimal old_requestConst;
  protected BigDecimal statusConst;
  protected BigDecimal old_statusConst;
  protected Date orderDate;
  protected Date old_orderDate;
  protected String geoCode;
  protected String old_geoCode;
  protected String size;
  protected String old_size;
  protected String productSku;
  protected String old_productSku;
  protected SimplePrimaryKey appUserKey;
  protected SimplePrimaryKey old_appUserKey;
  protected String storeCode;
  protected String old_storeCode;
  protected String productClass;
  protected String old_productClass;
  protected String mediaTypeName;
  protected String old_mediaTypeName;
  protected String subReasonName;
  protected String old_subReasonName;
  protected String userLoginName;
  protected String old_userLoginName;

  /**
   * default constructor
   */
  ReprintTicketsDTO() throws BOException {
  }

  /**
   * @return primaryKey of the ReprintTicketsDTO
   */
  public PrimaryKey getPrimaryKey() {
    // Returns the stored reference itself, typed as the wider PrimaryKey interface.
    return this.primaryKey;
  }

  /**
   * define the primaryKey of the ReprintTicketsDTO
   */
  public void setPrimaryKey(PrimaryKey aValue) {
    // setModified is called before the assignment so that it receives the value being replaced;
    // reversing the two lines would hand it the new value twice.
    this.setModified(this.primaryKey, aValue);
    // A PrimaryKey that is not a SimplePrimaryKey throws ClassCastException here, after
    // setModified has already seen it, so the field keeps its previous value. Null passes the cast
    // and clears the key.
    this.primaryKey = (SimplePrimaryKey) aValue;
  }

  public PrimaryKey getOldPrimaryKey() {
    // Gives back whatever setOldPrimaryKey last stored, or null if it was never called; nothing
    // here derives it from primaryKey.
    return old_primaryKey;
  }

  public void setOldPrimaryKey(PrimaryKey aValue) {
    // No setModified call, so recording the old value never counts as a change to the record. The
    // same cast rule as setPrimaryKey applies.
    old_primaryKey = (SimplePrimaryKey) aValue;
  }

  public PrimaryKey getSellingCodeKey() {
    return this.sellingCodeKey;
  }

  public void setSellingCodeKey(PrimaryKey aValue) {
    // Same call-then-assign order as setPrimaryKey: setModified gets the previous selling code key
    // and the new one.
    this.setModified(this.sellingCodeKey, aValue);
    this.sellingCodeKey = (SimplePrimaryKey) aValue;
  }

  public PrimaryKey getOldSellingCodeKey() {
    return old_sellingCodeKey;
  }

  public void setOldSellingCodeKey(PrimaryKey aValue) {
    // Stores the old selling code key without touching the modification tracking.
    old_sellingCodeKey = (SimplePrimaryKey) aValue;
  }

  public PrimaryKey getProductKey() {
    return this.productKey;
  }

  public void setProductKey(PrimaryKey aValue) {
    // The product key follows the same rule: setModified sees the old reference before the field
    // is overwritten.
    this.setModified(this.productKey, aValue);
    this.productKey = (SimplePrimaryKey) aValue;
  }

  public PrimaryKey getOldProductKey() {
    return old_productKey;
  }

  public void setOldProductKey(PrimaryKey aValue) {
    old_productKey = (SimplePrimaryKey) aValue;
  }

  public PrimaryKey getMediaKey() {
    return this.mediaKey;
  }

  public void setMediaKey(PrimaryKey aValue) {
    // As with the other key setters, a non-SimplePrimaryKey argument fails at the cast below.
    this.setModified(this.mediaKey, aValue);
    this.mediaKey = (SimplePrimaryKey) aValue;
  }

  public PrimaryKey getOldMediaKey() {
    return old_mediaKey;
  }

  public void setOldMediaKey(PrimaryKey aValue) {
    old_mediaKey = (SimplePrimaryKey) aValue;
  }

  public BigDecimal getNoToPrint() {
    return this.noToPrint;
  }

  public void setNoToPrint(BigDecimal aValue) {
    // BigDecimal is immutable, so storing the caller's reference is enough. Note that a value with
    // a different scale, such as 5 versus 5.00, still counts as a different value for equals.
    this.setModified(this.noToPrint, aValue);
    this.noToPrint = aValue;
  }

  public BigDecimal getOldNoToPrint() {
    return old_noToPrint;
  }

  public void setOldNoToPrint(BigDecimal aValue) {
    old_noToPrint = aValue;
  }

  public Date getDisplayDate() {
    return this.displayDate;
  }

  public void setDisplayDate(Date aValue) {
    // Only the reference is stored. If the caller later mutates the same Date object, this field
    // changes too, without another setModified call and without the old value being updated.
    this.setModified(this.displayDate, aValue);
    this.displayDate = aValue;
  }

  public Date getOldDisplayDate() {
    return old_displayDate;
  }

  public void setOldDisplayDate(Date aValue) {
    // The old display date is also kept by reference, so it can change along with the caller's
    // Date object.
    old_displayDate = aValue;
  }

  public BigDecimal getHasBeenPrinted() {
    return this.hasBeenPrinted;
  }

  public void setHasBeenPrinted(BigDecimal aValue) {
    this.setModified(this.hasBeenPrinted, aValue);
    // hasBeenPrinted is held as a BigDecimal, not a boolean; whatever numeric value the caller
    // supplies is stored unchecked.
    this.hasBeenPrinted = aValue;
  }

  public BigDecimal getOldHasBeenPrinted() {
    return old_hasBeenPrinted;
  }

  public void setOldHasBeenPrinted(BigDecimal aValue) {
    old_hasBeenPrinted = aValue;
  }

  public PrimaryKey getReasonKey() {
    return this.reasonKey;
  }

  public void setReasonKey(PrimaryKey aValue) {
    this.setModified(this.reasonKey, aValue);
    // The reason key is kept as a key object; the separate valReasonKey field holds a BigDecimal
    // and is tracked independently, so updating one does not touch the other.
    this.reasonKey = (SimplePrimaryKey) aValue;
  }

  public PrimaryKey getOldReasonKey() {
    return old_reasonKey;
  }

  public void setOldReasonKey(PrimaryKey aValue) {
    old_reasonKey = (SimplePrimaryKey) aValue;
  }

  public PrimaryKey getSubReasonKey() {
    return this.subReasonKey;
  }

  public void setSubReasonKey(PrimaryKey aValue) {
    this.setModified(this.subReasonKey, aValue);
    // The sub-reason key and valSubReasonKey are likewise independent fields; each has its own
    // setModified call.
    this.subReasonKey = (SimplePrimaryKey) aValue;
  }

  public PrimaryKey getOldSubReasonKey() {
    return old_subReasonKey;
  }

  public void setOldSubReasonKey(PrimaryKey aValue) {
    old_subReasonKey = (SimplePrimaryKey) aValue;
  }

  public BigDecimal getValReasonKey() {
    return this.valReasonKey;
  }

  public void setValReasonKey(BigDecimal aValue) {
    this.setModified(this.valReasonKey, aValue);
    // The numeric reason value has its own change tracking; setting it never alters reasonKey.
    this.valReasonKey = aValue;
  }

  public BigDecimal getOldValReasonKey() {
    return old_valReasonKey;
  }

  public void setOldValReasonKey(BigDecimal aValue) {
    old_valReasonKey = aValue;
  }

  public BigDecimal getValSubReasonKey() {
    return this.valSubReasonKey;
  }

  public void setValSubReasonKey(BigDecimal aValue) {
    this.setModified(this.valSubReasonKey, aValue);
    // The numeric sub-reason value is assigned without any check against subReasonKey.
    this.valSubReasonKey = aValue;
  }

  public BigDecimal getOldValSubReasonKey() {
    return old_valSubReasonKey;
  }

  public void setOldValSubReasonKey(BigDecimal aValue) {
    old_valSubReasonKey = aValue;
  }

  public PrimaryKey getOrgUnitKey() {
    return this.orgUnitKey;
  }

  public void setOrgUnitKey(PrimaryKey aValue) {
    this.setModified(this.orgUnitKey, aValue);
    // The org unit key goes through the same setModified-then-cast sequence as the other keys.
    this.orgUnitKey = (SimplePrimaryKey) aValue;
  }

  public PrimaryKey getOldOrgUnitKey() {
    return old_orgUnitKey;
  }

  public void setOldOrgUnitKey(PrimaryKey aValue) {
    old_orgUnitKey = (SimplePrimaryKey) aValue;
  }

  public BigDecimal getPrice() {
    return this.price;
  }

  public void setPrice(BigDecimal aValue) {
    this.setModified(this.price, aValue);
    // The price is stored exactly as passed; no rounding or scale adjustment happens here.
    this.price = aValue;
  }

  public BigDecimal getOldPrice() {
    return old_price;
  }

  public void setOldPrice(BigDecimal aValue) {
    old_price = aValue;
  }

  public BigDecimal getRequestConst() {
    return this.requestConst;
  }

  public void setRequestConst(BigDecimal aValue) {
    this.setModified(this.requestConst, aValue);
    // The request constant is taken as given; no range or allowed-value check is applied.
    this.requestConst = aValue;
  }

  public BigDecimal getOldRequestConst() {
    return old_requestConst;
  }

  public void setOldRequestConst(BigDecimal aValue) {
    old_requestConst = aValue;
  }

  public BigDecimal getStatusConst() {
    return this.statusConst;
  }

  public void setStatusConst(BigDecimal aValue) {
    this.setModified(this.statusConst, aValue);
    // The status constant is likewise stored unvalidated, after setModified has seen both values.
    this.statusConst = aValue;
  }

  public BigDecimal getOldStatusConst() {
    return old_statusConst;
  }

  public void setOldStatusConst(BigDecimal aValue) {
    old_statusConst = aValue;
  }

  public Date getOrderDate() {
    return this.orderDate;
  }

  public void setOrderDate(Date aValue) {
    this.setModified(this.orderDate, aValue);
    // The order date is stored by reference in the same way as displayDate.
    this.orderDate = aValue;
  }

  public Date getOldOrderDate() {
    return old_orderDate;
  }

  public void setOldOrderDate(Date aValue) {
    old_orderDate = aValue;
  }

  public String getGeoCode() {
    return this.geoCode;
  }

  public void setGeoCode(String aValue) {
    this.setModified(this.geoCode, aValue);
    // A String is immutable, so the stored reference cannot change underneath this record. Null
    // and the empty string are both accepted and are different values for equals.
    this.geoCode = aValue;
  }

  public String getOldGeoCode() {
    return old_geoCode;
  }

  public void setOldGeoCode(String aValue) {
    old_geoCode = aValue;
  }

  public String getSize() {
    return this.size;
  }

  public void setSize(String aValue) {
    this.setModified(this.size, aValue);
    // size is a String attribute, not a numeric one, so any text is accepted.
    this.size = aValue;
  }

  public String getOldSize() {
    return old_size;
  }

  public void setOldSize(String aValue) {
    old_size = aValue;
  }

  public String getProductSku() {
    return this.productSku;
  }

  public void setProductSku(String aValue) {
    this.setModified(this.productSku, aValue);
    // The SKU string is stored as given; comparison in equals is exact and case-sensitive.
    this.productSku = aValue;
  }

  public String getOldProductSku() {
    return old_productSku;
  }

  public void setOldProductSku(String aValue) {
    old_productSku = aValue;
  }

  public PrimaryKey getAppUserKey() {
    return this.appUserKey;
  }

  public void setAppUserKey(PrimaryKey aValue) {
    this.setModified(this.appUserKey, aValue);
    // The application user key is cast to SimplePrimaryKey in the same way as the other keys.
    this.appUserKey = (SimplePrimaryKey) aValue;
  }

  public PrimaryKey getOldAppUserKey() {
    return old_appUserKey;
  }

  public void setOldAppUserKey(PrimaryKey aValue) {
    old_appUserKey = (SimplePrimaryKey) aValue;
  }

  public String getStoreCode() {
    return this.storeCode;
  }

  public void setStoreCode(String aValue) {
    this.setModified(this.storeCode, aValue);
    // The store code is stored without trimming or case folding.
    this.storeCode = aValue;
  }

  public String getOldStoreCode() {
    return old_storeCode;
  }

  public void setOldStoreCode(String aValue) {
    old_storeCode = aValue;
  }

  public String getProductClass() {
    return this.productClass;
  }

  public void setProductClass(String aValue) {
    this.setModified(this.productClass, aValue);
    // The product class text is assigned after setModified receives the old and new values.
    this.productClass = aValue;
  }

  public String getOldProductClass() {
    return old_productClass;
  }

  public void setOldProductClass(String aValue) {
    old_productClass = aValue;
  }

  public String getMediaTypeName() {
    return this.mediaTypeName;
  }

  public void setMediaTypeName(String aValue) {
    this.setModified(this.mediaTypeName, aValue);
    // The media type name is held as text next to mediaKey; the two are set independently.
    this.mediaTypeName = aValue;
  }

  public String getOldMediaTypeName() {
    return old_mediaTypeName;
  }

  public void setOldMediaTypeName(String aValue) {
    old_mediaTypeName = aValue;
  }

  public String getSubReasonName() {
    return this.subReasonName;
  }

  public void setSubReasonName(String aValue) {
    this.setModified(this.subReasonName, aValue);
    // The sub-reason name is not derived from subReasonKey; each is set separately.
    this.subReasonName = aValue;
  }

  public String getOldSubReasonName() {
    return old_subReasonName;
  }

  public void setOldSubReasonName(String aValue) {
    old_subReasonName = aValue;
  }

  public String getUserLoginName() {
    return this.userLoginName;
  }

  public void setUserLoginName(String aValue) {
    this.setModified(this.userLoginName, aValue);
    // The user login name is independent of appUserKey; changing one leaves the other as it was.
    this.userLoginName = aValue;
  }

  public String getOldUserLoginName() {
    return old_userLoginName;
  }

  public void setOldUserLoginName(String aValue) {
    // The last old-value setter; like the others it bypasses setModified.
    old_userLoginName = aValue;
  }

  /**
   * Returns a list of this DTO's attributes.
   */
  public String toString() {
    // Builds one line in which each attribute appears as " name=current (old)", for example "
    // price=12.50 (10.00)". A null value is appended as the text "null" by
    // StringBuffer.append(Object).
    StringBuffer s = new StringBuffer("ReprintTicketsDTO");
    // Keys are appended through their own toString, so how a key looks here depends on
    // SimplePrimaryKey.
    s.append(" primaryKey=").append(this.getPrimaryKey()).append(" (").append(this.getOldPrimaryKey()).append(")");
    s.append(" sellingCodeKey=").append(this.getSellingCodeKey()).append(" (").append(this.getOldSellingCodeKey()).append(")");
    s.append(" productKey=").append(this.getProductKey()).append(" (").append(this.getOldProductKey()).append(")");
    s.append(" mediaKey=").append(this.getMediaKey()).append(" (").append(this.getOldMediaKey()).append(")");
    s.append(" noToPrint=").append(this.getNoToPrint()).append(" (").append(this.getOldNoToPrint()).append(")");
    s.append(" displayDate=").append(this.getDisplayDate()).append(" (").append(this.getOldDisplayDate()).append(")");
    s.append(" hasBeenPrinted=").append(this.getHasBeenPrinted()).append(" (").append(this.getOldHasBeenPrinted()).append(")");
    s.append(" reasonKey=").append(this.getReasonKey()).append(" (").append(this.getOldReasonKey()).append(")");
    s.append(" subReasonKey=").append(this.getSubReasonKey()).append(" (").append(this.getOldSubReasonKey()).append(")");
    s.append(" valReasonKey=").append(this.getValReasonKey()).append(" (").append(this.getOldValReasonKey()).append(")");
    s.append(" valSubReasonKey=").append(this.getValSubReasonKey()).append(" (").append(this.getOldValSubReasonKey()).append(")");
    s.append(" orgUnitKey=").append(this.getOrgUnitKey()).append(" (").append(this.getOldOrgUnitKey()).append(")");
    s.append(" price=").append(this.getPrice()).append(" (").append(this.getOldPrice()).append(")");
    s.append(" requestConst=").append(this.getRequestConst()).append(" (").append(this.getOldRequestConst()).append(")");
    s.append(" statusConst=").append(this.getStatusConst()).append(" (").append(this.getOldStatusConst()).append(")");
    s.append(" orderDate=").append(this.getOrderDate()).append(" (").append(this.getOldOrderDate()).append(")");
    s.append(" geoCode=").append(this.getGeoCode()).append(" (").append(this.getOldGeoCode()).append(")");
    s.append(" size=").append(this.getSize()).append(" (").append(this.getOldSize()).append(")");
    s.append(" productSku=").append(this.getProductSku()).append(" (").append(this.getOldProductSku()).append(")");
    s.append(" appUserKey=").append(this.getAppUserKey()).append(" (").append(this.getOldAppUserKey()).append(")");
    s.append(" storeCode=").append(this.getStoreCode()).append(" (").append(this.getOldStoreCode()).append(")");
    s.append(" productClass=").append(this.getProductClass()).append(" (").append(this.getOldProductClass()).append(")");
    s.append(" mediaTypeName=").append(this.getMediaTypeName()).append(" (").append(this.getOldMediaTypeName()).append(")");
    s.append(" subReasonName=").append(this.getSubReasonName()).append(" (").append(this.getOldSubReasonName()).append(")");
    s.append(" userLoginName=").append(this.getUserLoginName()).append(" (").append(this.getOldUserLoginName()).append(")");
    // The last three entries come from methods inherited from PersistenceEntityImpl and show the
    // record's persistence state next to its values.
    s.append(" dtoAction=").append(this.getAction());
    s.append(" dtoModified=").append(this.isModified());
    s.append(" dtoPersisted=").append(this.isPersisted());
    // The attribute order matches the field declaration order, which keeps the output readable
    // when comparing two dumps.
    return s.toString();
  }

  /**
   * Combines only the current values, never the old_ fields or the inherited flags, so it agrees
   * with equals. Two records that differ only in old values or modification state give the same
   * hash.
   */
  public int hashCode() {
    // Starting from 1 means an all-null record still goes through every multiply step instead of
    // staying at zero.
    int result = 1;
    // Each step computes 29 * result + fieldHash, with a null field adding 0. For example, if
    // primaryKey hashes to 7, this line gives 29 * 1 + 7 = 36, and each later null field
    // multiplies by 29 again. int overflow simply wraps around.
    result = 29 * result + ((this.primaryKey != null) ? this.primaryKey.hashCode() : 0);
    result = 29 * result + ((this.sellingCodeKey != null) ? this.sellingCodeKey.hashCode() : 0);
    result = 29 * result + ((this.productKey != null) ? this.productKey.hashCode() : 0);
    result = 29 * result + ((this.mediaKey != null) ? this.mediaKey.hashCode() : 0);
    // BigDecimal.hashCode depends on scale, so 5 and 5.00 hash differently, which is consistent
    // with equals treating them as unequal.
    result = 29 * result + ((this.noToPrint != null) ? this.noToPrint.hashCode() : 0);
    // Date.hashCode is derived from the millisecond time, so a Date mutated after it was set
    // changes this record's hash. That matters if the record sits in a hash-based collection.
    result = 29 * result + ((this.displayDate != null) ? this.displayDate.hashCode() : 0);
    result = 29 * result + ((this.hasBeenPrinted != null) ? this.hasBeenPrinted.hashCode() : 0);
    result = 29 * result + ((this.reasonKey != null) ? this.reasonKey.hashCode() : 0);
    result = 29 * result + ((this.subReasonKey != null) ? this.subReasonKey.hashCode() : 0);
    result = 29 * result + ((this.valReasonKey != null) ? this.valReasonKey.hashCode() : 0);
    result = 29 * result + ((this.valSubReasonKey != null) ? this.valSubReasonKey.hashCode() : 0);
    result = 29 * result + ((this.orgUnitKey != null) ? this.orgUnitKey.hashCode() : 0);
    result = 29 * result + ((this.price != null) ? this.price.hashCode() : 0);
    result = 29 * result + ((this.requestConst != null) ? this.requestConst.hashCode() : 0);
    result = 29 * result + ((this.statusConst != null) ? this.statusConst.hashCode() : 0);
    result = 29 * result + ((this.orderDate != null) ? this.orderDate.hashCode() : 0);
    result = 29 * result + ((this.geoCode != null) ? this.geoCode.hashCode() : 0);
    result = 29 * result + ((this.size != null) ? this.size.hashCode() : 0);
    result = 29 * result + ((this.productSku != null) ? this.productSku.hashCode() : 0);
    result = 29 * result + ((this.appUserKey != null) ? this.appUserKey.hashCode() : 0);
    result = 29 * result + ((this.storeCode != null) ? this.storeCode.hashCode() : 0);
    result = 29 * result + ((this.productClass != null) ? this.productClass.hashCode() : 0);
    result = 29 * result + ((this.mediaTypeName != null) ? this.mediaTypeName.hashCode() : 0);
    result = 29 * result + ((this.subReasonName != null) ? this.subReasonName.hashCode() : 0);
    result = 29 * result + ((this.userLoginName != null) ? this.userLoginName.hashCode() : 0);
    // The result depends on all twenty-five current fields in declaration order; swapping two
    // lines changes the hash values produced.
    return result;
  }

  /**
   * Compares only the twenty-five current values, field by field, and returns false at the first
   * mismatch.
   */
  public boolean equals(Object other) {
    // The same instance is always equal to itself, so the field checks are skipped.
    if (this == other) {
      return true;
    }
    // instanceof also accepts subclasses, so a subclass instance with the same current values
    // compares equal. It also returns false for null.
    if (!(other instanceof ReprintTicketsDTO)) {
      return false;
    }

    final ReprintTicketsDTO reprintTicketsDTO = (ReprintTicketsDTO) other;

    // This null-safe pattern repeats for every field: two nulls match, one null does not, and
    // otherwise the field's own equals decides.
    if (this.primaryKey != null ? !this.primaryKey.equals(reprintTicketsDTO.primaryKey) : reprintTicketsDTO.primaryKey != null) {
      return false;
    }
    if (this.sellingCodeKey != null ? !this.sellingCodeKey.equals(reprintTicketsDTO.sellingCodeKey) : reprintTicketsDTO.sellingCodeKey != null) {
      return false;
    }
    if (this.productKey != null ? !this.productKey.equals(reprintTicketsDTO.productKey) : reprintTicketsDTO.productKey != null) {
      return false;
    }
    if (this.mediaKey != null ? !this.mediaKey.equals(reprintTicketsDTO.mediaKey) : reprintTicketsDTO.mediaKey != null) {
      return false;
    }
    // BigDecimal.equals also compares scale, so noToPrint values 2 and 2.0 make the records
    // unequal.
    if (this.noToPrint != null ? !this.noToPrint.equals(reprintTicketsDTO.noToPrint) : reprintTicketsDTO.noToPrint != null) {
      return false;
    }
    // Date.equals compares millisecond times, so two distinct Date objects at the same instant
    // match.
    if (this.displayDate != null ? !this.displayDate.equals(reprintTicketsDTO.displayDate) : reprintTicketsDTO.displayDate != null) {
      return false;
    }
    if (this.hasBeenPrinted != null ? !this.hasBeenPrinted.equals(reprintTicketsDTO.hasBeenPrinted) : reprintTicketsDTO.hasBeenPrinted != null) {
      return false;
    }
    if (this.reasonKey != null ? !this.reasonKey.equals(reprintTicketsDTO.reasonKey) : reprintTicketsDTO.reasonKey != null) {
      return false;
    }
    if (this.subReasonKey != null ? !this.subReasonKey.equals(reprintTicketsDTO.subReasonKey) : reprintTicketsDTO.subReasonKey != null) {
      return false;
    }
    if (this.valReasonKey != null ? !this.valReasonKey.equals(reprintTicketsDTO.valReasonKey) : reprintTicketsDTO.valReasonKey != null) {
      return false;
    }
    if (this.valSubReasonKey != null ? !this.valSubReasonKey.equals(reprintTicketsDTO.valSubReasonKey) : reprintTicketsDTO.valSubReasonKey != null) {
      return false;
    }
    if (this.orgUnitKey != null ? !this.orgUnitKey.equals(reprintTicketsDTO.orgUnitKey) : reprintTicketsDTO.orgUnitKey != null) {
      return false;
    }
    if (this.price != null ? !this.price.equals(reprintTicketsDTO.price) : reprintTicketsDTO.price != null) {
      return false;
    }
    if (this.requestConst != null ? !this.requestConst.equals(reprintTicketsDTO.requestConst) : reprintTicketsDTO.requestConst != null) {
      return false;
    }
    if (this.statusConst != null ? !this.statusConst.equals(reprintTicketsDTO.statusConst) : reprintTicketsDTO.statusConst != null) {
      return false;
    }
    if (this.orderDate != null ? !this.orderDate.equals(reprintTicketsDTO.orderDate) : reprintTicketsDTO.orderDate != null) {
      return false;
    }
    // String comparison is exact: "ab" and "AB" differ, and so do null and "".
    if (this.geoCode != null ? !this.geoCode.equals(reprintTicketsDTO.geoCode) : reprintTicketsDTO.geoCode != null) {
      return false;
    }
    if (this.size != null ? !this.size.equals(reprintTicketsDTO.size) : reprintTicketsDTO.size != null) {
      return false;
    }
    if (this.productSku != null ? !this.productSku.equals(reprintTicketsDTO.productSku) : reprintTicketsDTO.productSku != null) {
      return false;
    }
    if (this.appUserKey != null ? !this.appUserKey.equals(reprintTicketsDTO.appUserKey) : reprintTicketsDTO.appUserKey != null) {
      return false;
    }
    if (this.storeCode != null ? !this.storeCode.equals(reprintTicketsDTO.storeCode) : reprintTicketsDTO.storeCode != null) {
      return false;
    }
    if (this.productClass != null ? !this.productClass.equals(reprintTicketsDTO.productClass) : reprintTicketsDTO.productClass != null) {
      return false;
    }
    if (this.mediaTypeName != null ? !this.mediaTypeName.equals(reprintTicketsDTO.mediaTypeName) : reprintTicketsDTO.mediaTypeName != null) {
      return false;
    }
    if (this.subReasonName != null ? !this.subReasonName.equals(reprintTicketsDTO.subReasonName) : reprintTicketsDTO.subReasonName != null) {
      return false;
    }
    if (this.userLoginName != null ? !this.userLoginName.equals(reprintTicketsDTO.userLoginName) : reprintTicketsDTO.userLoginName != null) {
      return false;
    }
    // Reached only when all twenty-five current fields match. The old_ fields and the inherited
    // action and state flags play no part in equality.
    return true;
  }

}
