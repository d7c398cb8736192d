package com.cytelin.v21.star.persistence.discount;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Persistent discount entity that keeps two values for each attribute: the current one and an
 * "old" one. Tracking setters call setModified with the previous and new value before they assign.
 * The setOld* methods assign directly and never touch the modified state. Key attributes are
 * stored as SimplePrimaryKey but exposed as PrimaryKey. Any of the reference attributes may be
 * null.
 */
public class DiscountDTO extends PersistenceEntityImpl {


  /** The current primaryKey. */
  protected SimplePrimaryKey primaryKey;

  /** The primaryKey as of the last time we were saved. */
  protected SimplePrimaryKey old_primaryKey;

  /** The current ownerKey. */
  protected SimplePrimaryKey ownerKey;

  /** The ownerKey as of the last time we were saved. */
  protected SimplePrimaryKey old_ownerKey;

  /** The current ownerType. */
  protected int ownerType;

  /** The ownerType as of the last time we were saved. */
  protected int old_ownerType;

  /** The current dateCreated. */
  protected Date dateCreated;

  /** The dateCreated as of the last time we were saved. */
  protected Date old_dateCreated;

  /** The current level. */
  protected int level;

  /** The level as of the last time we were saved. */
  protected int old_level;

  /** The current documentLineNumber. */
  protected int documentLineNumber;

  /** The documentLineNumber as of the last time we were saved. */
  protected int old_documentLineNumber;

  /** The current sequence. */
  protected int sequence;

  /** The sequence as of the last time we were saved. */
  protected int old_sequence;

  /** The current ausrKey. */
  protected SimplePrimaryKey ausrKey;

  /** The ausrKey as of the last time we were saved. */
  protected SimplePrimaryKey old_ausrKey;

  /** The current discountTypeKey. */
  protected SimplePrimaryKey discountTypeKey;

  /** The discountTypeKey as of the last time we were saved. */
  protected SimplePrimaryKey old_discountTypeKey;

  /** The current discountCodeKey. */
  protected SimplePrimaryKey discountCodeKey;

  /** The discountCodeKey as of the last time we were saved. */
  protected SimplePrimaryKey old_discountCodeKey;

  /** The current percentt. */
  protected BigDecimal percentt;

  /** The percentt as of the last time we were saved. */
  protected BigDecimal old_percentt;

  /** The current amount. */
  protected BigDecimal amount;

  /** The amount as of the last time we were saved. */
  protected BigDecimal old_amount;

  /** The current reasonTypeKey. */
  protected SimplePrimaryKey reasonTypeKey;

  /** The reasonTypeKey as of the last time we were saved. */
  protected SimplePrimaryKey old_reasonTypeKey;

  /** The current reasonKey. */
  protected SimplePrimaryKey reasonKey;

  /** The reasonKey as of the last time we were saved. */
  protected SimplePrimaryKey old_reasonKey;

  /** The current subReasonKey. */
  protected SimplePrimaryKey subReasonKey;

  /** The subReasonKey as of the last time we were saved. */
  protected SimplePrimaryKey old_subReasonKey;

  /** The current reasonText. */
  protected String reasonText;

  /** The reasonText as of the last time we were saved. */
  protected String old_reasonText;

  /** The current isVoided. */
  protected boolean isVoided;

  /** The isVoided as of the last time we were saved. */
  protected boolean old_isVoided;

  /** The current promotionKey. */
  protected SimplePrimaryKey promotionKey;

  /** The promotionKey as of the last time we were saved. */
  protected SimplePrimaryKey old_promotionKey;

  /** The current productGroupKey. */
  protected SimplePrimaryKey productGroupKey;

  /** The productGroupKey as of the last time we were saved. */
  protected SimplePrimaryKey old_productGroupKey;

  /** The current lCount. */
  protected BigDecimal lCount;

  /** The lCount as of the last time we were saved. */
  protected BigDecimal old_lCount;

  /** The current sourceSystem. */
  protected String sourceSystem;

  /** The sourceSystem as of the last time we were saved. */
  protected String old_sourceSystem;

/**
    * Package-level constructor.
    *
    * @throws BOException if the underlying entity could not be created
    */
  DiscountDTO() throws BOException {
  }

  /**
   * Gets the value of primaryKey.
   *
   * @return The primaryKey
   */
  @Override
  public PrimaryKey getPrimaryKey() {
    // Returns the stored SimplePrimaryKey widened to PrimaryKey. Callers needing SimplePrimaryKey
    // methods must cast back.
    return primaryKey;
  }

  /**
   * Sets the field modified flag for the primaryKey attribute
   * and assigns a new value to it.
   *
   * @param primaryKey The primaryKey
   */
  public void setPrimaryKey(PrimaryKey primaryKey) {
    // setModified must run before the assignment so that it still sees the previous value.
    // Swapping the two lines would always compare the new value with itself. The cast comes after
    // that call, so a PrimaryKey that is not a SimplePrimaryKey throws ClassCastException only
    // after setModified has already run. A null argument passes the cast.
    setModified(this.primaryKey, primaryKey);
    this.primaryKey = (SimplePrimaryKey)primaryKey;
  }

  /**
   * Gets the value of the initial primaryKey.
   *
   * @return The old primaryKey
   */
  public PrimaryKey getOldPrimaryKey() {
    return old_primaryKey;
  }

  /**
   * Sets the value of the initial primaryKey.
   *
   * @param primaryKey The primaryKey
   */
  public void setOldPrimaryKey(PrimaryKey primaryKey) {
    // Assigns the baseline value without calling setModified, so it never changes isModified().
    // The same SimplePrimaryKey cast applies, and null is accepted.
    this.old_primaryKey = (SimplePrimaryKey)primaryKey;
  }

  /**
   * Gets the value of ownerKey.
   *
   * @return The ownerKey
   */
  public PrimaryKey getOwnerKey() {
    return ownerKey;
  }

  /**
   * Sets the field modified flag for the ownerKey attribute
   * and assigns a new value to it.
   *
   * @param ownerKey The ownerKey
   */
  public void setOwnerKey(PrimaryKey ownerKey) {
    // Same order as setPrimaryKey: setModified sees the old key first, then the cast and the
    // assignment follow.
    setModified(this.ownerKey, ownerKey);
    this.ownerKey = (SimplePrimaryKey)ownerKey;
  }

  /**
   * Gets the value of the initial ownerKey.
   *
   * @return The old ownerKey
   */
  public PrimaryKey getOldOwnerKey() {
    return old_ownerKey;
  }

  /**
   * Sets the value of the initial ownerKey.
   *
   * @param ownerKey The ownerKey
   */
  public void setOldOwnerKey(PrimaryKey ownerKey) {
    this.old_ownerKey = (SimplePrimaryKey)ownerKey;
  }

  /**
   * Gets the value of ownerType.
   *
   * @return The ownerType
   */
  public int getOwnerType() {
    return ownerType;
  }

  /**
   * Sets the field modified flag for the ownerType attribute
   * and assigns a new value to it.
   *
   * @param ownerType The ownerType
   */
  public void setOwnerType(int ownerType) {
    // The int overload of setModified receives the previous and new primitive values. No null case
    // exists, and an unset field reads 0.
    setModified(this.ownerType, ownerType);
    this.ownerType = ownerType;
  }

  /**
   * Gets the value of the initial ownerType.
   *
   * @return The old ownerType
   */
  public int getOldOwnerType() {
    return old_ownerType;
  }

  /**
   * Sets the value of the initial ownerType.
   *
   * @param ownerType The ownerType
   */
  public void setOldOwnerType(int ownerType) {
    this.old_ownerType = ownerType;
  }

  /**
   * Gets the value of dateCreated.
   *
   * @return The dateCreated
   */
  public Date getDateCreated() {
    return dateCreated;
  }

  /**
   * Sets the field modified flag for the dateCreated attribute
   * and assigns a new value to it.
   *
   * @param dateCreated The dateCreated
   */
  public void setDateCreated(Date dateCreated) {
    // The Date reference is stored as given, not copied. A caller who later mutates that Date
    // changes this DTO without going through setModified, and it also changes equals and hashCode.
    setModified(this.dateCreated, dateCreated);
    this.dateCreated = dateCreated;
  }

  /**
   * Gets the value of the initial dateCreated.
   *
   * @return The old dateCreated
   */
  public Date getOldDateCreated() {
    return old_dateCreated;
  }

  /**
   * Sets the value of the initial dateCreated.
   *
   * @param dateCreated The dateCreated
   */
  public void setOldDateCreated(Date dateCreated) {
    // This stores the reference as well, so the same Date object can end up as both the current
    // and the old value.
    this.old_dateCreated = dateCreated;
  }

  /**
   * Gets the value of level.
   *
   * @return The level
   */
  public int getLevel() {
    return level;
  }

  /**
   * Sets the field modified flag for the level attribute
   * and assigns a new value to it.
   *
   * @param level The level
   */
  public void setLevel(int level) {
    setModified(this.level, level);
    this.level = level;
  }

  /**
   * Gets the value of the initial level.
   *
   * @return The old level
   */
  public int getOldLevel() {
    return old_level;
  }

  /**
   * Sets the value of the initial level.
   *
   * @param level The level
   */
  public void setOldLevel(int level) {
    this.old_level = level;
  }

  /**
   * Gets the value of documentLineNumber.
   *
   * @return The documentLineNumber
   */
  public int getDocumentLineNumber() {
    return documentLineNumber;
  }

  /**
   * Sets the field modified flag for the documentLineNumber attribute
   * and assigns a new value to it.
   *
   * @param documentLineNumber The documentLineNumber
   */
  public void setDocumentLineNumber(int documentLineNumber) {
    setModified(this.documentLineNumber, documentLineNumber);
    this.documentLineNumber = documentLineNumber;
  }

  /**
   * Gets the value of the initial documentLineNumber.
   *
   * @return The old documentLineNumber
   */
  public int getOldDocumentLineNumber() {
    return old_documentLineNumber;
  }

  /**
   * Sets the value of the initial documentLineNumber.
   *
   * @param documentLineNumber The documentLineNumber
   */
  public void setOldDocumentLineNumber(int documentLineNumber) {
    this.old_documentLineNumber = documentLineNumber;
  }

  /**
   * Gets the value of sequence.
   *
   * @return The sequence
   */
  public int getSequence() {
    return sequence;
  }

  /**
   * Sets the field modified flag for the sequence attribute
   * and assigns a new value to it.
   *
   * @param sequence The sequence
   */
  public void setSequence(int sequence) {
    setModified(this.sequence, sequence);
    this.sequence = sequence;
  }

  /**
   * Gets the value of the initial sequence.
   *
   * @return The old sequence
   */
  public int getOldSequence() {
    return old_sequence;
  }

  /**
   * Sets the value of the initial sequence.
   *
   * @param sequence The sequence
   */
  public void setOldSequence(int sequence) {
    this.old_sequence = sequence;
  }

  /**
   * Gets the value of ausrKey.
   *
   * @return The ausrKey
   */
  public PrimaryKey getAusrKey() {
    return ausrKey;
  }

  /**
   * Sets the field modified flag for the ausrKey attribute
   * and assigns a new value to it.
   *
   * @param ausrKey The ausrKey
   */
  public void setAusrKey(PrimaryKey ausrKey) {
    setModified(this.ausrKey, ausrKey);
    this.ausrKey = (SimplePrimaryKey)ausrKey;
  }

  /**
   * Gets the value of the initial ausrKey.
   *
   * @return The old ausrKey
   */
  public PrimaryKey getOldAusrKey() {
    return old_ausrKey;
  }

  /**
   * Sets the value of the initial ausrKey.
   *
   * @param ausrKey The ausrKey
   */
  public void setOldAusrKey(PrimaryKey ausrKey) {
    this.old_ausrKey = (SimplePrimaryKey)ausrKey;
  }

  /**
   * Gets the value of discountTypeKey.
   *
   * @return The discountTypeKey
   */
  public PrimaryKey getDiscountTypeKey() {
    return discountTypeKey;
  }

  /**
   * Sets the field modified flag for the discountTypeKey attribute
   * and assigns a new value to it.
   *
   * @param discountTypeKey The discountTypeKey
   */
  public void setDiscountTypeKey(PrimaryKey discountTypeKey) {
    setModified(this.discountTypeKey, discountTypeKey);
    this.discountTypeKey = (SimplePrimaryKey)discountTypeKey;
  }

  /**
   * Gets the value of the initial discountTypeKey.
   *
   * @return The old discountTypeKey
   */
  public PrimaryKey getOldDiscountTypeKey() {
    return old_discountTypeKey;
  }

  /**
   * Sets the value of the initial discountTypeKey.
   *
   * @param discountTypeKey The discountTypeKey
   */
  public void setOldDiscountTypeKey(PrimaryKey discountTypeKey) {
    this.old_discountTypeKey = (SimplePrimaryKey)discountTypeKey;
  }

  /**
   * Gets the value of discountCodeKey.
   *
   * @return The discountCodeKey
   */
  public PrimaryKey getDiscountCodeKey() {
    return discountCodeKey;
  }

  /**
   * Sets the field modified flag for the discountCodeKey attribute
   * and assigns a new value to it.
   *
   * @param discountCodeKey The discountCodeKey
   */
  public void setDiscountCodeKey(PrimaryKey discountCodeKey) {
    setModified(this.discountCodeKey, discountCodeKey);
    this.discountCodeKey = (SimplePrimaryKey)discountCodeKey;
  }

  /**
   * Gets the value of the initial discountCodeKey.
   *
   * @return The old discountCodeKey
   */
  public PrimaryKey getOldDiscountCodeKey() {
    return old_discountCodeKey;
  }

  /**
   * Sets the value of the initial discountCodeKey.
   *
   * @param discountCodeKey The discountCodeKey
   */
  public void setOldDiscountCodeKey(PrimaryKey discountCodeKey) {
    this.old_discountCodeKey = (SimplePrimaryKey)discountCodeKey;
  }

  /**
   * Gets the value of percentt.
   *
   * @return The percentt
   */
  public BigDecimal getPercentt() {
    return percentt;
  }

  /**
   * Sets the field modified flag for the percentt attribute
   * and assigns a new value to it.
   *
   * @param percentt The percentt
   */
  public void setPercentt(BigDecimal percentt) {
    // BigDecimal values are kept with their scale. Because equals and hashCode below use
    // BigDecimal.equals, 1.0 and 1.00 count as different values here.
    setModified(this.percentt, percentt);
    this.percentt = percentt;
  }

  /**
   * Gets the value of the initial percentt.
   *
   * @return The old percentt
   */
  public BigDecimal getOldPercentt() {
    return old_percentt;
  }

  /**
   * Sets the value of the initial percentt.
   *
   * @param percentt The percentt
   */
  public void setOldPercentt(BigDecimal percentt) {
    this.old_percentt = percentt;
  }

  /**
   * Gets the value of amount.
   *
   * @return The amount
   */
  public BigDecimal getAmount() {
    return amount;
  }

  /**
   * Sets the field modified flag for the amount attribute
   * and assigns a new value to it.
   *
   * @param amount The amount
   */
  public void setAmount(BigDecimal amount) {
    // As with percentt, the scale matters to equals and hashCode: an amount of 5 and one of 5.00
    // make the DTOs unequal.
    setModified(this.amount, amount);
    this.amount = amount;
  }

  /**
   * Gets the value of the initial amount.
   *
   * @return The old amount
   */
  public BigDecimal getOldAmount() {
    return old_amount;
  }

  /**
   * Sets the value of the initial amount.
   *
   * @param amount The amount
   */
  public void setOldAmount(BigDecimal amount) {
    this.old_amount = amount;
  }

  /**
   * Gets the value of reasonTypeKey.
   *
   * @return The reasonTypeKey
   */
  public PrimaryKey getReasonTypeKey() {
    return reasonTypeKey;
  }

  /**
   * Sets the field modified flag for the reasonTypeKey attribute
   * and assigns a new value to it.
   *
   * @param reasonTypeKey The reasonTypeKey
   */
  public void setReasonTypeKey(PrimaryKey reasonTypeKey) {
    setModified(this.reasonTypeKey, reasonTypeKey);
    this.reasonTypeKey = (SimplePrimaryKey)reasonTypeKey;
  }

  /**
   * Gets the value of the initial reasonTypeKey.
   *
   * @return The old reasonTypeKey
   */
  public PrimaryKey getOldReasonTypeKey() {
    return old_reasonTypeKey;
  }

  /**
   * Sets the value of the initial reasonTypeKey.
   *
   * @param reasonTypeKey The reasonTypeKey
   */
  public void setOldReasonTypeKey(PrimaryKey reasonTypeKey) {
    this.old_reasonTypeKey = (SimplePrimaryKey)reasonTypeKey;
  }

  /**
   * Gets the value of reasonKey.
   *
   * @return The reasonKey
   */
  public PrimaryKey getReasonKey() {
    return reasonKey;
  }

  /**
   * Sets the field modified flag for the reasonKey attribute
   * and assigns a new value to it.
   *
   * @param reasonKey The reasonKey
   */
  public void setReasonKey(PrimaryKey reasonKey) {
    setModified(this.reasonKey, reasonKey);
    this.reasonKey = (SimplePrimaryKey)reasonKey;
  }

  /**
   * Gets the value of the initial reasonKey.
   *
   * @return The old reasonKey
   */
  public PrimaryKey getOldReasonKey() {
    return old_reasonKey;
  }

  /**
   * Sets the value of the initial reasonKey.
   *
   * @param reasonKey The reasonKey
   */
  public void setOldReasonKey(PrimaryKey reasonKey) {
    this.old_reasonKey = (SimplePrimaryKey)reasonKey;
  }

  /**
   * Gets the value of subReasonKey.
   *
   * @return The subReasonKey
   */
  public PrimaryKey getSubReasonKey() {
    return subReasonKey;
  }

  /**
   * Sets the field modified flag for the subReasonKey attribute
   * and assigns a new value to it.
   *
   * @param subReasonKey The subReasonKey
   */
  public void setSubReasonKey(PrimaryKey subReasonKey) {
    setModified(this.subReasonKey, subReasonKey);
    this.subReasonKey = (SimplePrimaryKey)subReasonKey;
  }

  /**
   * Gets the value of the initial subReasonKey.
   *
   * @return The old subReasonKey
   */
  public PrimaryKey getOldSubReasonKey() {
    return old_subReasonKey;
  }

  /**
   * Sets the value of the initial subReasonKey.
   *
   * @param subReasonKey The subReasonKey
   */
  public void setOldSubReasonKey(PrimaryKey subReasonKey) {
    this.old_subReasonKey = (SimplePrimaryKey)subReasonKey;
  }

  /**
   * Gets the value of reasonText.
   *
   * @return The reasonText
   */
  public String getReasonText() {
    return reasonText;
  }

  /**
   * Sets the field modified flag for the reasonText attribute
   * and assigns a new value to it.
   *
   * @param reasonText The reasonText
   */
  public void setReasonText(String reasonText) {
    setModified(this.reasonText, reasonText);
    this.reasonText = reasonText;
  }

  /**
   * Gets the value of the initial reasonText.
   *
   * @return The old reasonText
   */
  public String getOldReasonText() {
    return old_reasonText;
  }

  /**
   * Sets the value of the initial reasonText.
   *
   * @param reasonText The reasonText
   */
  public void setOldReasonText(String reasonText) {
    this.old_reasonText = reasonText;
  }

  /**
   * Gets the value of isVoided.
   *
   * @return The isVoided
   */
  public boolean getIsVoided() {
    return isVoided;
  }

  /**
   * Sets the field modified flag for the isVoided attribute
   * and assigns a new value to it.
   *
   * @param isVoided The isVoided
   */
  public void setIsVoided(boolean isVoided) {
    // The primitive boolean defaults to false. The old value and the new value are both passed to
    // setModified before the assignment.
    setModified(this.isVoided, isVoided);
    this.isVoided = isVoided;
  }

  /**
   * Gets the value of the initial isVoided.
   *
   * @return The old isVoided
   */
  public boolean getOldIsVoided() {
    return old_isVoided;
  }

  /**
   * Sets the value of the initial isVoided.
   *
   * @param isVoided The isVoided
   */
  public void setOldIsVoided(boolean isVoided) {
    this.old_isVoided = isVoided;
  }

  /**
   * Gets the value of promotionKey.
   *
   * @return The promotionKey
   */
  public PrimaryKey getPromotionKey() {
    return promotionKey;
  }

  /**
   * Sets the field modified flag for the promotionKey attribute
   * and assigns a new value to it.
   *
   * @param promotionKey The promotionKey
   */
  public void setPromotionKey(PrimaryKey promotionKey) {
    setModified(this.promotionKey, promotionKey);
    this.promotionKey = (SimplePrimaryKey)promotionKey;
  }

  /**
   * Gets the value of the initial promotionKey.
   *
   * @return The old promotionKey
   */
  public PrimaryKey getOldPromotionKey() {
    return old_promotionKey;
  }

  /**
   * Sets the value of the initial promotionKey.
   *
   * @param promotionKey The promotionKey
   */
  public void setOldPromotionKey(PrimaryKey promotionKey) {
    this.old_promotionKey = (SimplePrimaryKey)promotionKey;
  }

  /**
   * Gets the value of productGroupKey.
   *
   * @return The productGroupKey
   */
  public PrimaryKey getProductGroupKey() {
    return productGroupKey;
  }

  /**
   * Sets the field modified flag for the productGroupKey attribute
   * and assigns a new value to it.
   *
   * @param productGroupKey The productGroupKey
   */
  public void setProductGroupKey(PrimaryKey productGroupKey) {
    setModified(this.productGroupKey, productGroupKey);
    this.productGroupKey = (SimplePrimaryKey)productGroupKey;
  }

  /**
   * Gets the value of the initial productGroupKey.
   *
   * @return The old productGroupKey
   */
  public PrimaryKey getOldProductGroupKey() {
    return old_productGroupKey;
  }

  /**
   * Sets the value of the initial productGroupKey.
   *
   * @param productGroupKey The productGroupKey
   */
  public void setOldProductGroupKey(PrimaryKey productGroupKey) {
    this.old_productGroupKey = (SimplePrimaryKey)productGroupKey;
  }

  /**
   * Gets the value of lCount.
   *
   * @return The lCount
   */
  public BigDecimal getLCount() {
    return lCount;
  }

  /**
   * Sets the field modified flag for the lCount attribute
   * and assigns a new value to it.
   *
   * @param lCount The lCount
   */
  @Override
  public void setLCount(BigDecimal lCount) {
    // This overrides the superclass setter, so calls made through a PersistenceEntityImpl
    // reference land here and are tracked with setModified.
    setModified(this.lCount, lCount);
    this.lCount = lCount;
  }

  /**
   * Gets the value of the initial lCount.
   *
   * @return The old lCount
   */
  public BigDecimal getOldLCount() {
    return old_lCount;
  }

  /**
   * Sets the value of the initial lCount.
   *
   * @param lCount The lCount
   */
  public void setOldLCount(BigDecimal lCount) {
    this.old_lCount = lCount;
  }

  /**
   * Gets the value of sourceSystem.
   *
   * @return The sourceSystem
   */
  public String getSourceSystem() {
    return sourceSystem;
  }

  /**
   * Sets the field modified flag for the sourceSystem attribute
   * and assigns a new value to it.
   *
   * @param sourceSystem The sourceSystem
   */
  public void setSourceSystem(String sourceSystem) {
    setModified(this.sourceSystem, sourceSystem);
    this.sourceSystem = sourceSystem;
  }

  /**
   * Gets the value of the initial sourceSystem.
   *
   * @return The old sourceSystem
   */
  public String getOldSourceSystem() {
    return old_sourceSystem;
  }

  /**
   * Sets the value of the initial sourceSystem.
   *
   * @param sourceSystem The sourceSystem
   */
  public void setOldSourceSystem(String sourceSystem) {
    this.old_sourceSystem = sourceSystem;
  }

  /**
   * Each attribute is written as current value followed by old value in parentheses, for example "
   * level=3 (2)". Null references print as "null".
   */
  @Override
  public String toString() {
    StringBuffer s = new StringBuffer("DiscountDTO");

    s.append(" primaryKey=").append(getPrimaryKey())
      .append(" (").append(getOldPrimaryKey()).append(")");
    s.append(" ownerKey=").append(getOwnerKey())
      .append(" (").append(getOldOwnerKey()).append(")");
    s.append(" ownerType=").append(getOwnerType())
      .append(" (").append(getOldOwnerType()).append(")");
    s.append(" dateCreated=").append(getDateCreated())
      .append(" (").append(getOldDateCreated()).append(")");
    s.append(" level=").append(getLevel())
      .append(" (").append(getOldLevel()).append(")");
    s.append(" documentLineNumber=").append(getDocumentLineNumber())
      .append(" (").append(getOldDocumentLineNumber()).append(")");
    s.append(" sequence=").append(getSequence())
      .append(" (").append(getOldSequence()).append(")");
    s.append(" ausrKey=").append(getAusrKey())
      .append(" (").append(getOldAusrKey()).append(")");
    s.append(" discountTypeKey=").append(getDiscountTypeKey())
      .append(" (").append(getOldDiscountTypeKey()).append(")");
    s.append(" discountCodeKey=").append(getDiscountCodeKey())
      .append(" (").append(getOldDiscountCodeKey()).append(")");
    s.append(" percentt=").append(getPercentt())
      .append(" (").append(getOldPercentt()).append(")");
    s.append(" amount=").append(getAmount())
      .append(" (").append(getOldAmount()).append(")");
    s.append(" reasonTypeKey=").append(getReasonTypeKey())
      .append(" (").append(getOldReasonTypeKey()).append(")");
    s.append(" reasonKey=").append(getReasonKey())
      .append(" (").append(getOldReasonKey()).append(")");
    s.append(" subReasonKey=").append(getSubReasonKey())
      .append(" (").append(getOldSubReasonKey()).append(")");
    s.append(" reasonText=").append(getReasonText())
      .append(" (").append(getOldReasonText()).append(")");
    s.append(" isVoided=").append(getIsVoided())
      .append(" (").append(getOldIsVoided()).append(")");
    s.append(" promotionKey=").append(getPromotionKey())
      .append(" (").append(getOldPromotionKey()).append(")");
    s.append(" productGroupKey=").append(getProductGroupKey())
      .append(" (").append(getOldProductGroupKey()).append(")");
    s.append(" lCount=").append(getLCount())
      .append(" (").append(getOldLCount()).append(")");
    s.append(" sourceSystem=").append(getSourceSystem())
      .append(" (").append(getOldSourceSystem()).append(")");


    // The action, modified and persisted states come from the superclass. They appear only here
    // and are not used by equals or hashCode.
    s.append(" dtoAction=").append(getAction());
    s.append(" dtoModified=").append(isModified());
    s.append(" dtoPersisted=").append(isPersisted());

    return s.toString();
  }

  /**
   * The hash is built from current values only. Old values and persistence state are left out,
   * which keeps it consistent with equals. It changes whenever a tracked setter changes a field,
   * so a DTO must not be mutated while it sits in a hash-based collection.
   */
  @Override
  public int hashCode() {
    int result = 1;
    // Each field is folded in as 29 * result + fieldHash, with 0 for null. Overflow simply wraps
    // in int arithmetic. Order is significant: level=1 with documentLineNumber=0 hashes
    // differently from level=0 with documentLineNumber=1, because each position carries a
    // different power of 29.
    result = 29 * result + (primaryKey != null ? primaryKey.hashCode() : 0);

    result = 29 * result + (ownerKey != null ? ownerKey.hashCode() : 0);
    // Primitive ints contribute their own value directly.
    result = 29 * result + ownerType;
    result = 29 * result + (dateCreated != null ? dateCreated.hashCode() : 0);
    result = 29 * result + (level);
    result = 29 * result + (documentLineNumber);
    result = 29 * result + (sequence);
    result = 29 * result + (ausrKey != null ? ausrKey.hashCode() : 0);
    result = 29 * result + (discountTypeKey != null ? discountTypeKey.hashCode() : 0);
    result = 29 * result + (discountCodeKey != null ? discountCodeKey.hashCode() : 0);
    result = 29 * result + (percentt != null ? percentt.hashCode() : 0);
    result = 29 * result + (amount != null ? amount.hashCode() : 0);
    result = 29 * result + (reasonTypeKey != null ? reasonTypeKey.hashCode() : 0);
    result = 29 * result + (reasonKey != null ? reasonKey.hashCode() : 0);
    result = 29 * result + (subReasonKey != null ? subReasonKey.hashCode() : 0);
    result = 29 * result + (reasonText != null ? reasonText.hashCode() : 0);
    // A boolean contributes 1 for true and 0 for false.
    result = 29 * result + (isVoided ? 1 : 0);
    result = 29 * result + (promotionKey != null ? promotionKey.hashCode() : 0);
    result = 29 * result + (productGroupKey != null ? productGroupKey.hashCode() : 0);
    result = 29 * result + (lCount != null ? lCount.hashCode() : 0);
    result = 29 * result + (sourceSystem != null ? sourceSystem.hashCode() : 0);
    return result;
  }

  /**
   * Equality covers the same current fields that hashCode uses. Old values and action, modified or
   * persisted state are ignored. Two DTOs that differ only in their saved baseline or persistence
   * flags are therefore equal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // instanceof also accepts configured subclasses of DiscountDTO. Fields added by a subclass are
    // ignored unless that subclass overrides this method. A null argument returns false here.
    if (!(o instanceof DiscountDTO)) return false;

    final DiscountDTO discountDTO = (DiscountDTO)o;

    // A null on one side and a non-null on the other makes the objects unequal. Two nulls match.
    if (primaryKey != null ? !primaryKey.equals(discountDTO.primaryKey) : discountDTO.primaryKey != null) return false;
    if (ownerKey != null ? !ownerKey.equals(discountDTO.ownerKey) : discountDTO.ownerKey != null) return false;
    if (ownerType != discountDTO.ownerType) return false;
    if (dateCreated != null ? !dateCreated.equals(discountDTO.dateCreated) : discountDTO.dateCreated != null) return false;
    if (level != discountDTO.level) return false;
    if (documentLineNumber != discountDTO.documentLineNumber) return false;
    if (sequence != discountDTO.sequence) return false;
    if (ausrKey != null ? !ausrKey.equals(discountDTO.ausrKey) : discountDTO.ausrKey != null) return false;
    if (discountTypeKey != null ? !discountTypeKey.equals(discountDTO.discountTypeKey) : discountDTO.discountTypeKey != null) return false;
    if (discountCodeKey != null ? !discountCodeKey.equals(discountDTO.discountCodeKey) : discountDTO.discountCodeKey != null) return false;
    // BigDecimal.equals compares scale as well as value, so 10.0 and 10.00 make the objects
    // unequal.
    if (percentt != null ? !percentt.equals(discountDTO.percentt) : discountDTO.percentt != null) return false;
    if (amount != null ? !amount.equals(discountDTO.amount) : discountDTO.amount != null) return false;
    if (reasonTypeKey != null ? !reasonTypeKey.equals(discountDTO.reasonTypeKey) : discountDTO.reasonTypeKey != null) return false;
    if (reasonKey != null ? !reasonKey.equals(discountDTO.reasonKey) : discountDTO.reasonKey != null) return false;
    if (subReasonKey != null ? !subReasonKey.equals(discountDTO.subReasonKey) : discountDTO.subReasonKey != null) return false;
    if (reasonText != null ? !reasonText.equals(discountDTO.reasonText) : discountDTO.reasonText != null) return false;
    if (isVoided != discountDTO.isVoided) return false;
    if (promotionKey != null ? !promotionKey.equals(discountDTO.promotionKey) : discountDTO.promotionKey != null) return false;
    if (productGroupKey != null ? !productGroupKey.equals(discountDTO.productGroupKey) : discountDTO.productGroupKey != null) return false;
    if (lCount != null ? !lCount.equals(discountDTO.lCount) : discountDTO.lCount != null) return false;
    if (sourceSystem != null ? !sourceSystem.equals(discountDTO.sourceSystem) : discountDTO.sourceSystem != null) return false;


    return true;
  }


}
