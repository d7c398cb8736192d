package com.cytelin.v21.star.persistence.transaction;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.CompoundPrimaryKey;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;

import java.math.BigDecimal;

/**
 * Persistence Entity for a transaction line. Each attribute keeps its current value
 * together with its original (old) value.
 */

public class TransactionLineDTO extends PersistenceEntityImpl {

  /**
   * Each current field has an old_ partner that holds the value as first recorded. Only the
   * current-value setters pass changes through setModified. equals and hashCode read the current
   * fields directly and never the old_ ones.
   */
  protected CompoundPrimaryKey primaryKey;
  /**
   * old_primaryKey is set only through setOldPrimaryKey and takes no part in equals or hashCode.
   */
  protected CompoundPrimaryKey old_primaryKey;
  protected String organisationalUnitCode;
  protected String old_organisationalUnitCode;
  protected String companyCode;
  protected String old_companyCode;
  protected String tillShortDescription;
  protected String old_tillShortDescription;
  protected BigDecimal transactionNumber;
  protected BigDecimal old_transactionNumber;
  protected BigDecimal transactionLineNumber;
  protected BigDecimal old_transactionLineNumber;
  protected String receiptDescription;
  protected String old_receiptDescription;
  protected String skuCode;
  protected String old_skuCode;
  /**
   * quantitySold, transactionDetailType, lineRefund and itemVoid are primitives, so they start as
   * 0 or false rather than null and cannot hold an absent value.
   */
  protected int quantitySold;
  protected int old_quantitySold;
  protected BigDecimal priceSold;
  protected BigDecimal old_priceSold;
  protected int transactionDetailType;
  protected int old_transactionDetailType;
  protected BigDecimal lCount;
  protected BigDecimal old_lCount;
  protected BigDecimal discountLineAmount;
  protected BigDecimal old_discountLineAmount;
  protected BigDecimal discountAmount;
  protected BigDecimal old_discountAmount;
  protected boolean lineRefund;
  protected boolean old_lineRefund;
  protected boolean itemVoid;
  protected boolean old_itemVoid;

  /**
   * Constructor for the base class. Instances are created through TransactionLineDTOHome.
   * @throws BOException
   */
  TransactionLineDTO() throws BOException {
  }


/**
 * This method returns the primaryKey for this object.  The returned class is specific to this data object.
 * @return PrimaryKey with the fields for this object..
 */
  @Override
  public PrimaryKey getPrimaryKey() {
    // Returns the stored key object itself. Changing it through its own setters does not go
    // through setModified.
    return primaryKey;
  }

/**
 * This method sets the primary key for this object.  The class passed in is specific to the data object.
 * @param primaryKey TransactionLinePrimaryKey with the new values that should be used for this object
 */
  public void setPrimaryKey(PrimaryKey primaryKey) { 
    // setModified must run before the assignment because it is given both the previous and the new
    // value. Once the field is overwritten, both arguments would be the same object. Every
    // current-value setter below follows this order.
    setModified(this.primaryKey, primaryKey);
    // Only CompoundPrimaryKey instances are accepted. Any other PrimaryKey fails this cast with
    // ClassCastException.
    this.primaryKey = (CompoundPrimaryKey) primaryKey;
  }

/**
 * This method gets the original primaryKey for this object.
 * It can also be used to find out the original version of the primary key.
 * @return primaryKey TransactionLinePrimaryKey with the original fields for this object.
 */
   public PrimaryKey getOldPrimaryKey() {
     return old_primaryKey;
   }

/**
 * This method sets the old primary key for this object.
 * @param primaryKey TransactionLinePrimaryKey with the original values for this object
 */
  public void setOldPrimaryKey(PrimaryKey primaryKey) { 
    // Old-value setters never call setModified, so recording the original state does not by itself
    // mark the entity as changed. The same CompoundPrimaryKey cast applies here.
    this.old_primaryKey = (CompoundPrimaryKey) primaryKey;
  }

/**
 * This field holds the value for the organisationalUnitCode attribute.
 *
 * @return organisationalUnitCode - String containing the value of the attribute.
 */
  public String getOrganisationalUnitCode() {
    return organisationalUnitCode;
  }

/**
 * This method sets the organisationalUnitCode field for this object.  This fields type is a String.
 *
 * @param organisationalUnitCode - String holding the value to set for this field
 */
  public void setOrganisationalUnitCode(String organisationalUnitCode) {
    setModified(this.organisationalUnitCode, organisationalUnitCode);
    this.organisationalUnitCode = organisationalUnitCode;
  }

/**
 * This method gets the original organisationalUnitCode for this object.
 * @return old_organisationalUnitCode - String containing the original value of the attribute.
 */
  public String getOldOrganisationalUnitCode() {
    return old_organisationalUnitCode;
  }

/**
 * This method sets the old organisationalUnitCode for this object.  This fields type is a String.
 *
 * @param organisationalUnitCode - String holding the value to set for this field
 */
  public void setOldOrganisationalUnitCode(String organisationalUnitCode) {
    this.old_organisationalUnitCode = organisationalUnitCode;
  }

/**
 * This field holds the value for the companyCode attribute.
 *
 * @return companyCode - String containing the value of the attribute.
 */
  public String getCompanyCode() {
    return companyCode;
  }

/**
 * This method sets the companyCode field for this object.  This fields type is a String.
 *
 * @param companyCode - String holding the value to set for this field
 */
  public void setCompanyCode(String companyCode) {
    setModified(this.companyCode, companyCode);
    this.companyCode = companyCode;
  }

/**
 * This method gets the original companyCode for this object.
 * @return old_companyCode - String containing the original value of the attribute.
 */
  public String getOldCompanyCode() {
    return old_companyCode;
  }

/**
 * This method sets the old companyCode for this object.  This fields type is a String.
 *
 * @param companyCode - String holding the value to set for this field
 */
  public void setOldCompanyCode(String companyCode) {
    this.old_companyCode = companyCode;
  }

/**
 * This field holds the value for the tillShortDescription attribute.
 *
 * @return tillShortDescription - String containing the value of the attribute.
 */
  public String getTillShortDescription() {
    return tillShortDescription;
  }

/**
 * This method sets the tillShortDescription field for this object.  This fields type is a String.
 *
 * @param tillShortDescription - String holding the value to set for this field
 */
  public void setTillShortDescription(String tillShortDescription) {
    setModified(this.tillShortDescription, tillShortDescription);
    this.tillShortDescription = tillShortDescription;
  }

/**
 * This method gets the original tillShortDescription for this object.
 * @return old_tillShortDescription - String containing the original value of the attribute.
 */
  public String getOldTillShortDescription() {
    return old_tillShortDescription;
  }

/**
 * This method sets the old tillShortDescription for this object.  This fields type is a String.
 *
 * @param tillShortDescription - String holding the value to set for this field
 */
  public void setOldTillShortDescription(String tillShortDescription) {
    this.old_tillShortDescription = tillShortDescription;
  }

/**
 * This field holds the value for the transactionNumber attribute.
 *
 * @return transactionNumber - BigDecimal containing the value of the attribute.
 */
  public BigDecimal getTransactionNumber() {
    return transactionNumber;
  }

/**
 * This method sets the transactionNumber field for this object.  This fields type is a BigDecimal.
 *
 * @param transactionNumber - BigDecimal holding the value to set for this field
 */
  public void setTransactionNumber(BigDecimal transactionNumber) {
    setModified(this.transactionNumber, transactionNumber);
    this.transactionNumber = transactionNumber;
  }

/**
 * This method gets the original transactionNumber for this object.
 * @return old_transactionNumber - BigDecimal containing the original value of the attribute.
 */
  public BigDecimal getOldTransactionNumber() {
    return old_transactionNumber;
  }

/**
 * This method sets the old transactionNumber for this object.  This fields type is a BigDecimal.
 *
 * @param transactionNumber - BigDecimal holding the value to set for this field
 */
  public void setOldTransactionNumber(BigDecimal transactionNumber) {
    this.old_transactionNumber = transactionNumber;
  }

/**
 * This field holds the value for the transactionLineNumber attribute.
 *
 * @return transactionLineNumber - BigDecimal containing the value of the attribute.
 */
  public BigDecimal getTransactionLineNumber() {
    return transactionLineNumber;
  }

/**
 * This method sets the transactionLineNumber field for this object.  This fields type is a BigDecimal.
 *
 * @param transactionLineNumber - BigDecimal holding the value to set for this field
 */
  public void setTransactionLineNumber(BigDecimal transactionLineNumber) {
    setModified(this.transactionLineNumber, transactionLineNumber);
    this.transactionLineNumber = transactionLineNumber;
  }

/**
 * This method gets the original transactionLineNumber for this object.
 * @return old_transactionLineNumber - BigDecimal containing the original value of the attribute.
 */
  public BigDecimal getOldTransactionLineNumber() {
    return old_transactionLineNumber;
  }

/**
 * This method sets the old transactionLineNumber for this object.  This fields type is a BigDecimal.
 *
 * @param transactionLineNumber - BigDecimal holding the value to set for this field
 */
  public void setOldTransactionLineNumber(BigDecimal transactionLineNumber) {
    this.old_transactionLineNumber = transactionLineNumber;
  }

/**
 * This field holds the value for the receiptDescription attribute.
 *
 * @return receiptDescription - String containing the value of the attribute.
 */
  public String getReceiptDescription() {
    return receiptDescription;
  }

/**
 * This method sets the receiptDescription field for this object.  This fields type is a String.
 *
 * @param receiptDescription - String holding the value to set for this field
 */
  public void setReceiptDescription(String receiptDescription) {
    setModified(this.receiptDescription, receiptDescription);
    this.receiptDescription = receiptDescription;
  }

/**
 * This method gets the original receiptDescription for this object.
 * @return old_receiptDescription - String containing the original value of the attribute.
 */
  public String getOldReceiptDescription() {
    return old_receiptDescription;
  }

/**
 * This method sets the old receiptDescription for this object.  This fields type is a String.
 *
 * @param receiptDescription - String holding the value to set for this field
 */
  public void setOldReceiptDescription(String receiptDescription) {
    this.old_receiptDescription = receiptDescription;
  }

/**
 * This field holds the value for the skuCode attribute.
 *
 * @return skuCode - String containing the value of the attribute.
 */
  public String getSkuCode() {
    return skuCode;
  }

/**
 * This method sets the skuCode field for this object.  This fields type is a String.
 *
 * @param skuCode - String holding the value to set for this field
 */
  public void setSkuCode(String skuCode) {
    setModified(this.skuCode, skuCode);
    this.skuCode = skuCode;
  }

/**
 * This method gets the original skuCode for this object.
 * @return old_skuCode - String containing the original value of the attribute.
 */
  public String getOldSkuCode() {
    return old_skuCode;
  }

/**
 * This method sets the old skuCode for this object.  This fields type is a String.
 *
 * @param skuCode - String holding the value to set for this field
 */
  public void setOldSkuCode(String skuCode) {
    this.old_skuCode = skuCode;
  }

/**
 * This field holds the value for the quantitySold attribute.
 *
 * @return quantitySold - int containing the value of the attribute.
 */
  public int getQuantitySold() {
    return quantitySold;
  }

/**
 * This method sets the quantitySold field for this object.  This fields type is a int.
 *
 * @param quantitySold - int holding the value to set for this field
 */
  public void setQuantitySold(int quantitySold) {
    setModified(this.quantitySold, quantitySold);
    this.quantitySold = quantitySold;
  }

/**
 * This method gets the original quantitySold for this object.
 * @return old_quantitySold - int containing the original value of the attribute.
 */
  public int getOldQuantitySold() {
    return old_quantitySold;
  }

/**
 * This method sets the old quantitySold for this object.  This fields type is a int.
 *
 * @param quantitySold - int holding the value to set for this field
 */
  public void setOldQuantitySold(int quantitySold) {
    this.old_quantitySold = quantitySold;
  }

/**
 * This field holds the value for the priceSold attribute.
 *
 * @return priceSold - BigDecimal containing the value of the attribute.
 */
  public BigDecimal getPriceSold() {
    return priceSold;
  }

/**
 * This method sets the priceSold field for this object.  This fields type is a BigDecimal.
 *
 * @param priceSold - BigDecimal holding the value to set for this field
 */
  public void setPriceSold(BigDecimal priceSold) {
    setModified(this.priceSold, priceSold);
    this.priceSold = priceSold;
  }

/**
 * This method gets the original priceSold for this object.
 * @return old_priceSold - BigDecimal containing the original value of the attribute.
 */
  public BigDecimal getOldPriceSold() {
    return old_priceSold;
  }

/**
 * This method sets the old priceSold for this object.  This fields type is a BigDecimal.
 *
 * @param priceSold - BigDecimal holding the value to set for this field
 */
  public void setOldPriceSold(BigDecimal priceSold) {
    this.old_priceSold = priceSold;
  }

/**
 * This field holds the value for the transactionDetailType attribute.
 *
 * @return transactionDetailType - int containing the value of the attribute.
 */
  public int getTransactionDetailType() {
    return transactionDetailType;
  }

/**
 * This method sets the transactionDetailType field for this object.  This fields type is a int.
 *
 * @param transactionDetailType - int holding the value to set for this field
 */
  public void setTransactionDetailType(int transactionDetailType) {
    setModified(this.transactionDetailType, transactionDetailType);
    this.transactionDetailType = transactionDetailType;
  }

/**
 * This method gets the original transactionDetailType for this object.
 * @return old_transactionDetailType - int containing the original value of the attribute.
 */
  public int getOldTransactionDetailType() {
    return old_transactionDetailType;
  }

/**
 * This method sets the old transactionDetailType for this object.  This fields type is a int.
 *
 * @param transactionDetailType - int holding the value to set for this field
 */
  public void setOldTransactionDetailType(int transactionDetailType) {
    this.old_transactionDetailType = transactionDetailType;
  }

/**
 * This field holds the value for the lCount attribute.
 *
 * @return lCount - BigDecimal containing the value of the attribute.
 */
  public BigDecimal getLCount() {
    return lCount;
  }

/**
 * This method sets the lCount field for this object.  This fields type is a BigDecimal.
 *
 * @param lCount - BigDecimal holding the value to set for this field
 */
  @Override
  public void setLCount(BigDecimal lCount) {
    // This setter overrides a superclass method, so calls made through the base type also land
    // here and are tracked by setModified.
    setModified(this.lCount, lCount);
    this.lCount = lCount;
  }

/**
 * This method gets the original lCount for this object.
 * @return old_lCount - BigDecimal containing the original value of the attribute.
 */
  public BigDecimal getOldLCount() {
    return old_lCount;
  }

/**
 * This method sets the old lCount for this object.  This fields type is a BigDecimal.
 *
 * @param lCount - BigDecimal holding the value to set for this field
 */
  public void setOldLCount(BigDecimal lCount) {
    this.old_lCount = lCount;
  }

/**
 * This field holds the value for the discountLineAmount attribute.
 *
 * @return discountLineAmount - BigDecimal containing the value of the attribute.
 */
  public BigDecimal getDiscountLineAmount() {
    return discountLineAmount;
  }

/**
 * This method sets the discountLineAmount field for this object.  This fields type is a BigDecimal.
 *
 * @param discountLineAmount - BigDecimal holding the value to set for this field
 */
  public void setDiscountLineAmount(BigDecimal discountLineAmount) {
    setModified(this.discountLineAmount, discountLineAmount);
    this.discountLineAmount = discountLineAmount;
  }

/**
 * This method gets the original discountLineAmount for this object.
 * @return old_discountLineAmount - BigDecimal containing the original value of the attribute.
 */
  public BigDecimal getOldDiscountLineAmount() {
    return old_discountLineAmount;
  }

/**
 * This method sets the old discountLineAmount for this object.  This fields type is a BigDecimal.
 *
 * @param discountLineAmount - BigDecimal holding the value to set for this field
 */
  public void setOldDiscountLineAmount(BigDecimal discountLineAmount) {
    this.old_discountLineAmount = discountLineAmount;
  }

/**
 * This field holds the value for the discountAmount attribute.
 *
 * @return discountAmount - BigDecimal containing the value of the attribute.
 */
  public BigDecimal getDiscountAmount() {
    return discountAmount;
  }

/**
 * This method sets the discountAmount field for this object.  This fields type is a BigDecimal.
 *
 * @param discountAmount - BigDecimal holding the value to set for this field
 */
  public void setDiscountAmount(BigDecimal discountAmount) {
    setModified(this.discountAmount, discountAmount);
    this.discountAmount = discountAmount;
  }

/**
 * This method gets the original discountAmount for this object.
 * @return old_discountAmount - BigDecimal containing the original value of the attribute.
 */
  public BigDecimal getOldDiscountAmount() {
    return old_discountAmount;
  }

/**
 * This method sets the old discountAmount for this object.  This fields type is a BigDecimal.
 *
 * @param discountAmount - BigDecimal holding the value to set for this field
 */
  public void setOldDiscountAmount(BigDecimal discountAmount) {
    this.old_discountAmount = discountAmount;
  }

/**
 * This field holds the value for the lineRefund attribute.
 *
 * @return lineRefund - boolean containing the value of the attribute.
 */
  public boolean getLineRefund() {
    return lineRefund;
  }

/**
 * This method sets the lineRefund field for this object.  This fields type is a boolean.
 *
 * @param lineRefund - boolean holding the value to set for this field
 */
  public void setLineRefund(boolean lineRefund) {
    setModified(this.lineRefund, lineRefund);
    this.lineRefund = lineRefund;
  }

/**
 * This method gets the original lineRefund for this object.
 * @return old_lineRefund - boolean containing the original value of the attribute.
 */
  public boolean getOldLineRefund() {
    return old_lineRefund;
  }

/**
 * This method sets the old lineRefund for this object.  This fields type is a boolean.
 *
 * @param lineRefund - boolean holding the value to set for this field
 */
  public void setOldLineRefund(boolean lineRefund) {
    this.old_lineRefund = lineRefund;
  }

/**
 * This field holds the value for the itemVoid attribute.
 *
 * @return itemVoid - boolean containing the value of the attribute.
 */
  public boolean getItemVoid() {
    return itemVoid;
  }

/**
 * This method sets the itemVoid field for this object.  This fields type is a boolean.
 *
 * @param itemVoid - boolean holding the value to set for this field
 */
  public void setItemVoid(boolean itemVoid) {
    setModified(this.itemVoid, itemVoid);
    this.itemVoid = itemVoid;
  }

/**
 * This method gets the original itemVoid for this object.
 * @return old_itemVoid - boolean containing the original value of the attribute.
 */
  public boolean getOldItemVoid() {
    return old_itemVoid;
  }

/**
 * This method sets the old itemVoid for this object.  This fields type is a boolean.
 *
 * @param itemVoid - boolean holding the value to set for this field
 */
  public void setOldItemVoid(boolean itemVoid) {
    this.old_itemVoid = itemVoid;
  }

/**
 * This method returns a String representation for this TransactionLineDTO object.
 * This should not be relied on for parsing or any other type of manipulation.
 *
 * @return String containing the string representation of this TransactionLineDTO
 */
 @Override
 public String toString() {
    // Each attribute is written as " name=current (old)", e.g. " quantitySold=3 (2)". A null value
    // prints as the text null.
    StringBuffer s = new StringBuffer("TransactionLineDTO");
    s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
    s.append(" organisationalUnitCode=").append(getOrganisationalUnitCode()).append(" (").append(getOldOrganisationalUnitCode()).append(")");
    s.append(" companyCode=").append(getCompanyCode()).append(" (").append(getOldCompanyCode()).append(")");
    s.append(" tillShortDescription=").append(getTillShortDescription()).append(" (").append(getOldTillShortDescription()).append(")");
    s.append(" transactionNumber=").append(getTransactionNumber()).append(" (").append(getOldTransactionNumber()).append(")");
    s.append(" transactionLineNumber=").append(getTransactionLineNumber()).append(" (").append(getOldTransactionLineNumber()).append(")");
    s.append(" receiptDescription=").append(getReceiptDescription()).append(" (").append(getOldReceiptDescription()).append(")");
    s.append(" skuCode=").append(getSkuCode()).append(" (").append(getOldSkuCode()).append(")");
    s.append(" quantitySold=").append(getQuantitySold()).append(" (").append(getOldQuantitySold()).append(")");
    s.append(" priceSold=").append(getPriceSold()).append(" (").append(getOldPriceSold()).append(")");
    s.append(" transactionDetailType=").append(getTransactionDetailType()).append(" (").append(getOldTransactionDetailType()).append(")");
    s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
    s.append(" discountLineAmount=").append(getDiscountLineAmount()).append(" (").append(getOldDiscountLineAmount()).append(")");
    s.append(" discountAmount=").append(getDiscountAmount()).append(" (").append(getOldDiscountAmount()).append(")");
    s.append(" lineRefund=").append(getLineRefund()).append(" (").append(getOldLineRefund()).append(")");
    s.append(" itemVoid=").append(getItemVoid()).append(" (").append(getOldItemVoid()).append(")");
    // getAction, isModified and isPersisted come from PersistenceEntityImpl and are appended after
    // all attributes.
    s.append(" dtoAction=").append(getAction());
    s.append(" dtoModified=").append(isModified());
    s.append(" dtoPersisted=").append(isPersisted());
    return s.toString();
  }

/**
 * This method calculates and returns the hashCode for this TransactionLineDTO object.
 *
 * @return int hashCode for this TransactionLineDTO
 */
  @Override
  public int hashCode() {
    // The hash covers exactly the current fields that equals compares; old_ values and the
    // base-class flags are left out. A null field adds 0 and a boolean adds 1 or 0. Every current
    // setter changes the result, so an entity must not be modified while it is an element of a
    // HashSet or a key of a HashMap.
    int result = 1;
    // With primaryKey and organisationalUnitCode both null, result goes 1, then 29, then 841.
    // Later steps overflow int and wrap, which Java permits without error.
    result = 29 * result + ((primaryKey != null) ? primaryKey.hashCode() : 0);
    result = 29 * result + ((organisationalUnitCode != null) ? organisationalUnitCode.hashCode() : 0);
    result = 29 * result + ((companyCode != null) ? companyCode.hashCode() : 0);
    result = 29 * result + ((tillShortDescription != null) ? tillShortDescription.hashCode() : 0);
    result = 29 * result + ((transactionNumber != null) ? transactionNumber.hashCode() : 0);
    result = 29 * result + ((transactionLineNumber != null) ? transactionLineNumber.hashCode() : 0);
    result = 29 * result + ((receiptDescription != null) ? receiptDescription.hashCode() : 0);
    result = 29 * result + ((skuCode != null) ? skuCode.hashCode() : 0);
    result = 29 * result + (int) quantitySold;
    result = 29 * result + ((priceSold != null) ? priceSold.hashCode() : 0);
    result = 29 * result + transactionDetailType;
    result = 29 * result + ((lCount != null) ? lCount.hashCode() : 0);
    result = 29 * result + ((discountLineAmount != null) ? discountLineAmount.hashCode() : 0);
    result = 29 * result + ((discountAmount != null) ? discountAmount.hashCode() : 0);
    result = 29 * result + (lineRefund ? 1 : 0);
    result = 29 * result + (itemVoid ? 1 : 0);
    return result;
   }

/**
 * This method determines equality of this object with another.  The object must be of the type TransactionLineDTO
 * in order for their to be any chance of equality.  It will only be equal if the data matches.
 *
 * @return boolean indicates whether this TransactionLineDTO is equal to the object passed in.
 */
   @Override
   public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // instanceof also accepts subclasses, so an instance of a registered extension class can equal
    // a plain TransactionLineDTO with the same data. A subclass that adds fields to equals would
    // make the comparison one-sided.
    if (!(o instanceof TransactionLineDTO)) {
      return false;
    }
    final TransactionLineDTO transactionLineDTO = (TransactionLineDTO) o;
    // Two nulls match each other, while null against a value does not.
    if (primaryKey != null ? !primaryKey.equals(transactionLineDTO.primaryKey) : transactionLineDTO.primaryKey != null) {return false;}
    if (organisationalUnitCode != null ? !organisationalUnitCode.equals(transactionLineDTO.organisationalUnitCode) : transactionLineDTO.organisationalUnitCode != null) {return false;}
    if (companyCode != null ? !companyCode.equals(transactionLineDTO.companyCode) : transactionLineDTO.companyCode != null) {return false;}
    if (tillShortDescription != null ? !tillShortDescription.equals(transactionLineDTO.tillShortDescription) : transactionLineDTO.tillShortDescription != null) {return false;}
    // BigDecimal.equals and BigDecimal.hashCode both count scale, so 5 and 5.00 differ here.
    // Amounts only compare equal when stored at the same scale.
    if (transactionNumber != null ? !transactionNumber.equals(transactionLineDTO.transactionNumber) : transactionLineDTO.transactionNumber != null) {return false;}
    if (transactionLineNumber != null ? !transactionLineNumber.equals(transactionLineDTO.transactionLineNumber) : transactionLineDTO.transactionLineNumber != null) {return false;}
    if (receiptDescription != null ? !receiptDescription.equals(transactionLineDTO.receiptDescription) : transactionLineDTO.receiptDescription != null) {return false;}
    if (skuCode != null ? !skuCode.equals(transactionLineDTO.skuCode) : transactionLineDTO.skuCode != null) {return false;}
    if (quantitySold != transactionLineDTO.quantitySold) {return false;}
    if (priceSold != null ? !priceSold.equals(transactionLineDTO.priceSold) : transactionLineDTO.priceSold != null) {return false;}
    if (transactionDetailType != transactionLineDTO.transactionDetailType) {return false;}
    if (lCount != null ? !lCount.equals(transactionLineDTO.lCount) : transactionLineDTO.lCount != null) {return false;}
    if (discountLineAmount != null ? !discountLineAmount.equals(transactionLineDTO.discountLineAmount) : transactionLineDTO.discountLineAmount != null) {return false;}
    if (discountAmount != null ? !discountAmount.equals(transactionLineDTO.discountAmount) : transactionLineDTO.discountAmount != null) {return false;}
    if (lineRefund != transactionLineDTO.lineRefund) {return false;}
    if (itemVoid != transactionLineDTO.itemVoid) {return false;}
    return true;
 }

}
