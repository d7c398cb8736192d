/*
 * Holds one record linking a customer id to an orgu id, together with a bank account id,
 * tax-exempt, staff and status strings, created and modified dates, and lCount. Every property has
 * a current field and an old_ twin. Current-value setters first pass the existing and incoming
 * values to the inherited setModified and then assign. Old-value setters only assign. toString
 * shows each current value with its old value, plus the inherited action, modified and persisted
 * state. equals and hashCode use only the current values.
 */
package com.cytelin.v21.star.persistence.customer;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;
import java.util.Date;

public class CustOrguLinkDTO extends PersistenceEntityImpl {

   /**
    * Attributes.
    */
   protected SimplePrimaryKey primaryKey;
   /**
    * The previous key is stored apart from the current one and set only through setOldPrimaryKey,
    * which never calls setModified.
    */
   protected SimplePrimaryKey old_primaryKey;

   protected java.math.BigDecimal customerId;
   protected java.math.BigDecimal old_customerId;

   protected java.math.BigDecimal orguId;
   protected java.math.BigDecimal old_orguId;

   protected String bankAcId;
   protected String old_bankAcId;

   protected String taxExempt;
   protected String old_taxExempt;

   protected java.util.Date createdDate;
   protected java.util.Date old_createdDate;

   protected java.util.Date modifiedDate;
   protected java.util.Date old_modifiedDate;

   protected String isStaff;
   protected String old_isStaff;

   protected String custStat;
   protected String old_custStat;

   /**
    * lCount follows the same current and old pattern as the other properties and takes part in
    * equals and hashCode.
    */
   protected java.math.BigDecimal lCount;
   protected java.math.BigDecimal old_lCount;

   /**
    * Constructor.
    */
   CustOrguLinkDTO() throws BOException {
      super();
   }

   public PrimaryKey getPrimaryKey() {
      return primaryKey;
   }

   public void setPrimaryKey(PrimaryKey primaryKey) {
      // setModified must run before the assignment, because only then does it receive the value
      // being replaced. Swapping the two lines would hand it the new value twice.
      setModified(this.primaryKey, primaryKey);
      // Any PrimaryKey that is not a SimplePrimaryKey throws ClassCastException here, after
      // setModified has already been called. A null key passes the cast.
      this.primaryKey = (SimplePrimaryKey) primaryKey;
   }

   public PrimaryKey getOldPrimaryKey() {
      return old_primaryKey;
   }

   public void setOldPrimaryKey(PrimaryKey primaryKey) {
      // This uses the same cast as setPrimaryKey but without change tracking, so recording the old
      // key never touches the modified state from this class.
      old_primaryKey = (SimplePrimaryKey) primaryKey;
   }

   public java.math.BigDecimal getCustomerId() {
      return customerId;
   }

   /**
    * Every current-value setter in this class uses this same two-step order of setModified with
    * the old and new values, then assignment.
    */
   public void setCustomerId(java.math.BigDecimal customerId) {
      setModified(this.customerId, customerId);
      this.customerId = customerId;
   }

   public java.math.BigDecimal getOldCustomerId() {
      return old_customerId;
   }

   /**
    * Old-value setters only copy the value, so filling them in leaves the inherited modified state
    * as this class found it.
    */
   public void setOldCustomerId(java.math.BigDecimal customerId) {
      old_customerId = customerId;
   }

   public java.math.BigDecimal getOrguId() {
      return orguId;
   }

   public void setOrguId(java.math.BigDecimal orguId) {
      setModified(this.orguId, orguId);
      this.orguId = orguId;
   }

   public java.math.BigDecimal getOldOrguId() {
      return old_orguId;
   }

   public void setOldOrguId(java.math.BigDecimal orguId) {
      old_orguId = orguId;
   }

   public String getBankAcId() {
      return bankAcId;
   }

   public void setBankAcId(String bankAcId) {
      setModified(this.bankAcId, bankAcId);
      this.bankAcId = bankAcId;
   }

   public String getOldBankAcId() {
      return old_bankAcId;
   }

   public void setOldBankAcId(String bankAcId) {
      old_bankAcId = bankAcId;
   }

   public String getTaxExempt() {
      return taxExempt;
   }

   public void setTaxExempt(String taxExempt) {
      setModified(this.taxExempt, taxExempt);
      this.taxExempt = taxExempt;
   }

   public String getOldTaxExempt() {
      return old_taxExempt;
   }

   public void setOldTaxExempt(String taxExempt) {
      old_taxExempt = taxExempt;
   }

   public java.util.Date getCreatedDate() {
      return createdDate;
   }

   public void setCreatedDate(java.util.Date createdDate) {
      setModified(this.createdDate, createdDate);
      this.createdDate = createdDate;
   }

   public java.util.Date getOldCreatedDate() {
   	return old_createdDate;
   }

   public void setOldCreatedDate(java.util.Date createdDate) {
   	old_createdDate = createdDate;
   }   

   public java.util.Date getModifiedDate() {
      return modifiedDate;
   }

   public void setModifiedDate(java.util.Date modifiedDate) {
      setModified(this.modifiedDate, modifiedDate);
      this.modifiedDate = modifiedDate;
   }

   public java.util.Date getOldModifiedDate() {
   	return old_modifiedDate;
   }

   public void setOldModifiedDate(java.util.Date modifiedDate) {
   	old_modifiedDate = modifiedDate;
   }
   
   public String getIsStaff() {
      return isStaff;
   }

   public void setIsStaff(String isStaff) {
      setModified(this.isStaff, isStaff);
      this.isStaff = isStaff;
   }

   public String getOldIsStaff() {
      return old_isStaff;
   }

   public void setOldIsStaff(String isStaff) {
      old_isStaff = isStaff;
   }

   public String getCustStat() {
      return custStat;
   }

   public void setCustStat(String custStat) {
      setModified(this.custStat, custStat);
      this.custStat = custStat;
   }

   public String getOldCustStat() {
      return old_custStat;
   }

   public void setOldCustStat(String custStat) {
      old_custStat = custStat;
   }

   public java.math.BigDecimal getLCount() {
	  return lCount;
   }

   /**
    * The parameter is named count but fills lCount, again with setModified called before the
    * assignment.
    */
   public void setLCount(BigDecimal count) {
	  setModified(this.lCount, count);
	  this.lCount = count;   	
   }
   
   public java.math.BigDecimal getOldLCount() {
      return old_lCount;
   }

   /**
    * It stores the value as old_lCount without change tracking, like the other old-value setters.
    */
   public void setOldLCount(java.math.BigDecimal count) {
	  old_lCount = count;
   }
      
   /**
    * {@inheritDoc}
    */
   public String toString() {
      // Each property appears as name=current (old), so a customerId of 5 with an old value of 3
      // prints " customerId=5 (3)". A null value prints as "null".
      StringBuffer s = new StringBuffer("CustOrguLinkDTO");
      s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
      s.append(" customerId=").append(getCustomerId()).append(" (").append(getOldCustomerId()).append(")");
      s.append(" orguId=").append(getOrguId()).append(" (").append(getOldOrguId()).append(")");
      s.append(" bankAcId=").append(getBankAcId()).append(" (").append(getOldBankAcId()).append(")");
      s.append(" taxExempt=").append(getTaxExempt()).append(" (").append(getOldTaxExempt()).append(")");
      s.append(" createdDate=").append(getCreatedDate()).append(" (").append(getOldCreatedDate()).append(")");
      s.append(" modifiedDate=").append(getModifiedDate()).append(" (").append(getOldModifiedDate()).append(")");
      s.append(" isStaff=").append(getIsStaff()).append(" (").append(getOldIsStaff()).append(")");
      s.append(" custStat=").append(getCustStat()).append(" (").append(getOldCustStat()).append(")");
  	  s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
  	  // Action, modified flag and persisted flag come from PersistenceEntityImpl and are not part
  	  // of equals or hashCode.
  	  s.append(" dtoAction=").append(getAction());
      s.append(" dtoModified=").append(isModified());
      s.append(" dtoPersisted=").append(isPersisted());
      return s.toString();
   }

   /**
    * @see Object.hashCode()
    */
   public int hashCode() {
      // This is a base-29 polynomial over the ten current fields in declaration order, with a null
      // field adding 0. With primaryKey and customerId both null, result goes from 1 to 29 to 841
      // before orguId is mixed in. The int arithmetic may wrap on later steps.
      int result = 1;
      // Old values are excluded, matching equals, so objects that are equal always produce equal
      // hashes.
      result = 29 * result + (primaryKey != null ? primaryKey.hashCode() : 0);
      // BigDecimal hashCode and equals depend on scale, so ids 1.0 and 1.00 hash and compare as
      // different.
      result = 29 * result + (customerId != null ? customerId.hashCode() : 0);
      result = 29 * result + (orguId != null ? orguId.hashCode() : 0);
      result = 29 * result + (bankAcId != null ? bankAcId.hashCode() : 0);
      result = 29 * result + (taxExempt != null ? taxExempt.hashCode() : 0);
      // Date hashes and compares by its millisecond time value.
      result = 29 * result + (createdDate != null ? createdDate.hashCode() : 0);
      result = 29 * result + (modifiedDate != null ? modifiedDate.hashCode() : 0);
      result = 29 * result + (isStaff != null ? isStaff.hashCode() : 0);
      result = 29 * result + (custStat != null ? custStat.hashCode() : 0);
      result = 29 * result + (lCount != null ? lCount.hashCode() : 0);
      return result;
   }

   /**
    * @see Object.equals(Object)
    */
   public boolean equals(Object o) {
      if (this == o)
         return true;
      // instanceof rejects null and accepts subclasses, so an extension class registered through
      // DTOHome can compare equal to a plain instance.
      if (!(o instanceof CustOrguLinkDTO))
         return false;
      CustOrguLinkDTO custOrguLinkDTO = (CustOrguLinkDTO) o;
      // Each check treats two nulls as equal and a null on one side only as unequal.
      if (primaryKey != null ? !primaryKey.equals(custOrguLinkDTO.primaryKey)
            : custOrguLinkDTO.primaryKey != null)
         return false;
      if (customerId != null ? !customerId.equals(custOrguLinkDTO.customerId)
            : custOrguLinkDTO.customerId != null)
         return false;
      if (orguId != null ? !orguId.equals(custOrguLinkDTO.orguId)
            : custOrguLinkDTO.orguId != null)
         return false;
      if (bankAcId != null ? !bankAcId.equals(custOrguLinkDTO.bankAcId) : custOrguLinkDTO.bankAcId != null)
         return false;
      if (taxExempt != null ? !taxExempt.equals(custOrguLinkDTO.taxExempt) : custOrguLinkDTO.taxExempt != null)
         return false;
      if (createdDate != null ? !createdDate.equals(custOrguLinkDTO.createdDate)
            : custOrguLinkDTO.createdDate != null)
         return false;
      if (modifiedDate != null ? !modifiedDate.equals(custOrguLinkDTO.modifiedDate)
            : custOrguLinkDTO.modifiedDate != null)
         return false;
      if (isStaff != null ? !isStaff.equals(custOrguLinkDTO.isStaff) : custOrguLinkDTO.isStaff != null)
         return false;
      if (custStat != null ? !custStat.equals(custOrguLinkDTO.custStat) : custOrguLinkDTO.custStat != null)
         return false;
      if (lCount != null ? !lCount.equals(custOrguLinkDTO.lCount) : custOrguLinkDTO.lCount != null)
         return false;
      // Objects that differ only in old values or inherited state still count as equal.
      return true;
   }

}
