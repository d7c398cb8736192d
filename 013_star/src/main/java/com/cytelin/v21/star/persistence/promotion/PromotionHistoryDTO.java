/*
 * Holds one promotion-history record as a persistence entity, pairing each column's current value
 * with an old_ snapshot of the same type. Setters for current values pass the field's existing
 * value and the incoming one to the inherited setModified before assigning. The setOld... setters
 * only store the snapshot and never call setModified. toString prints every current value next to
 * its snapshot, followed by the inherited action, modified and persisted flags. equals and
 * hashCode look only at the sixteen current fields.
 */
package com.cytelin.v21.star.persistence.promotion;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;
import java.util.Date;

public class PromotionHistoryDTO extends PersistenceEntityImpl {
  /**
   * Kept as SimplePrimaryKey, although the accessors take and return the wider PrimaryKey type;
   * setPrimaryKey and setOldPrimaryKey cast on the way in.
   */
  protected SimplePrimaryKey primaryKey;
  /**
   * Each old_ field shadows the field declared just above it and is written only through its
   * matching setOld... method, so setting a snapshot never counts as a change.
   */
  protected SimplePrimaryKey old_primaryKey;

  protected String promotionCode;
  protected String old_promotionCode;

  /**
   * Primitive, so it defaults to 0 and can never be null; equals compares it with != and hashCode
   * adds it directly instead of calling hashCode on it.
   */
  protected int actionConst;
  protected int old_actionConst;

  protected String sellingCode;
  protected String old_sellingCode;

  /**
   * The column is itself named "old", so its accessor getOldDescription returns this current
   * value; its snapshot is old_oldDescription, reached through getOldOldDescription. The same
   * doubling applies to the start date, end date and markdown price columns below.
   */
  protected String oldDescription;
  protected String old_oldDescription;

  protected String newDescription;
  protected String old_newDescription;

  protected Date oldStartDate;
  protected Date old_oldStartDate;

  protected Date newStartDate;
  protected Date old_newStartDate;

  protected Date oldEndDate;
  protected Date old_oldEndDate;

  protected Date newEndDate;
  protected Date old_newEndDate;

  protected String memberKey;
  protected String old_memberKey;

  protected BigDecimal memberType;
  protected BigDecimal old_memberType;

  /**
   * Capitalised name used as is; getOldMarkDownPrice returns it and getOldOldMarkDownPrice returns
   * old_OldMarkDownPrice.
   */
  protected BigDecimal OldMarkDownPrice;
  protected BigDecimal old_OldMarkDownPrice;
    
    protected BigDecimal newMarkDownPrice;
    protected BigDecimal old_newMarkDownPrice;

  protected Date createDate;
  protected Date old_createDate;

  protected BigDecimal lCount;
  protected BigDecimal old_lCount;


  /**
   * Package-private, so code outside this package cannot call new on it and must go through a
   * factory; any BOException comes from the superclass constructor.
   */
  PromotionHistoryDTO () throws BOException {
    super();
  }

  @Override
  public PrimaryKey getPrimaryKey() {
    return primaryKey;
  }

  /**
   * setModified must run before the assignment because it needs the value being replaced; if the
   * two lines were swapped it would receive the new key twice. Null passes the cast, but any
   * PrimaryKey that is not a SimplePrimaryKey throws ClassCastException.
   */
  public void setPrimaryKey(PrimaryKey primaryKey) {
    setModified(this.primaryKey, primaryKey);
    this.primaryKey = (SimplePrimaryKey) primaryKey;
  }

  public PrimaryKey getOldPrimaryKey() {
    return old_primaryKey;
  }

  /**
   * Stores the snapshot key without calling setModified. It casts the same way as setPrimaryKey,
   * so a key of another PrimaryKey type fails with ClassCastException.
   */
  public void setOldPrimaryKey(PrimaryKey primaryKey) {
    this.old_primaryKey = (SimplePrimaryKey)primaryKey;
  }

  public String getPromotionCode() {
    return promotionCode;
  }


  /**
   * Same pattern as every current-value setter: report old and new values to setModified first,
   * then assign.
   */
  public void setPromotionCode(String promotionCode) {
    setModified(this.promotionCode, promotionCode);
    this.promotionCode = promotionCode;
  }

  public String getOldPromotionCode() {
    return old_promotionCode;
  }


  /**
   * Records the snapshot only and leaves the modified state untouched, like every setOld...
   * method.
   */
  public void setOldPromotionCode(String promotionCode) {
    this.old_promotionCode = promotionCode;
  }


  public int getActionConst() {
    return actionConst;
  }


  public void setActionConst(int actionConst) {
    setModified(this.actionConst, actionConst);
    this.actionConst = actionConst;
  }

  public int getOldActionConst() {
    return old_actionConst;
  }


  public void setOldActionConst(int actionConst) {
    this.old_actionConst = actionConst;
  }


  public String getSellingCode() {
    return sellingCode;
  }


  public void setSellingCode(String sellingCode) {
    setModified(this.sellingCode, sellingCode);
    this.sellingCode = sellingCode;
  }

  public String getOldSellingCode() {
    return old_sellingCode;
  }


  public void setOldSellingCode(String sellingCode) {
    this.old_sellingCode = sellingCode;
  }


  /**
   * Despite the name, returns the current oldDescription column and not a snapshot; see
   * getOldOldDescription for the snapshot.
   */
  public String getOldDescription() {
    return oldDescription;
  }


  public void setOldDescription(String oldDescription) {
    setModified(this.oldDescription, oldDescription);
    this.oldDescription = oldDescription;
  }

  /**
   * Returns the snapshot of the oldDescription column, stored in old_oldDescription.
   */
  public String getOldOldDescription() {
    return old_oldDescription;
  }


  public void setOldOldDescription(String oldDescription) {
    this.old_oldDescription = oldDescription;
  }


  public String getNewDescription() {
    return newDescription;
  }


  public void setNewDescription(String newDescription) {
    setModified(this.newDescription, newDescription);
    this.newDescription = newDescription;
  }

  public String getOldNewDescription() {
    return old_newDescription;
  }


  public void setOldNewDescription(String newDescription) {
    this.old_newDescription = newDescription;
  }


  public Date getOldStartDate() {
    return oldStartDate;
  }


  public void setOldStartDate(Date oldStartDate) {
    setModified(this.oldStartDate, oldStartDate);
    this.oldStartDate = oldStartDate;
  }

  public Date getOldOldStartDate() {
    return old_oldStartDate;
  }


  public void setOldOldStartDate(Date oldStartDate) {
    this.old_oldStartDate = oldStartDate;
  }


  public Date getNewStartDate() {
    return newStartDate;
  }


  public void setNewStartDate(Date newStartDate) {
    setModified(this.newStartDate, newStartDate);
    this.newStartDate = newStartDate;
  }

  public Date getOldNewStartDate() {
    return old_newStartDate;
  }


  public void setOldNewStartDate(Date newStartDate) {
    this.old_newStartDate = newStartDate;
  }


  public Date getOldEndDate() {
    return oldEndDate;
  }


  public void setOldEndDate(Date oldEndDate) {
    setModified(this.oldEndDate, oldEndDate);
    this.oldEndDate = oldEndDate;
  }

  public Date getOldOldEndDate() {
    return old_oldEndDate;
  }


  public void setOldOldEndDate(Date oldEndDate) {
    this.old_oldEndDate = oldEndDate;
  }


  public Date getNewEndDate() {
    return newEndDate;
  }


  public void setNewEndDate(Date newEndDate) {
    setModified(this.newEndDate, newEndDate);
    this.newEndDate = newEndDate;
  }

  public Date getOldNewEndDate() {
    return old_newEndDate;
  }


  public void setOldNewEndDate(Date newEndDate) {
    this.old_newEndDate = newEndDate;
  }


  public String getMemberKey() {
    return memberKey;
  }


  public void setMemberKey(String memberKey) {
    setModified(this.memberKey, memberKey);
    this.memberKey = memberKey;
  }

  public String getOldMemberKey() {
    return old_memberKey;
  }


  public void setOldMemberKey(String memberKey) {
    this.old_memberKey = memberKey;
  }


  public BigDecimal getMemberType() {
    return memberType;
  }


  public void setMemberType(BigDecimal memberType) {
    setModified(this.memberType, memberType);
    this.memberType = memberType;
  }

  public BigDecimal getOldMemberType() {
    return old_memberType;
  }


  public void setOldMemberType(BigDecimal memberType) {
    this.old_memberType = memberType;
  }


  /**
   * Returns the current OldMarkDownPrice field; its snapshot comes from getOldOldMarkDownPrice.
   */
  public BigDecimal getOldMarkDownPrice() {
    return OldMarkDownPrice;
  }


  public void setOldMarkDownPrice(BigDecimal OldMarkDownPrice) {
    setModified(this.OldMarkDownPrice, OldMarkDownPrice);
    this.OldMarkDownPrice = OldMarkDownPrice;
  }

  public BigDecimal getOldOldMarkDownPrice() {
    return old_OldMarkDownPrice;
  }


  public void setOldOldMarkDownPrice(BigDecimal OldMarkDownPrice) {
    this.old_OldMarkDownPrice = OldMarkDownPrice;
  }


    public BigDecimal getNewMarkDownPrice() {
        return newMarkDownPrice;
    }

    public void setNewMarkDownPrice(BigDecimal newMarkDownPrice) {
        setModified(this.newMarkDownPrice, newMarkDownPrice);
        this.newMarkDownPrice = newMarkDownPrice;
    }

    public BigDecimal getOldNewMarkDownPrice() {
        return old_newMarkDownPrice;
    }


    public void setOldNewMarkDownPrice(BigDecimal newMarkDownPrice) {
        this.old_newMarkDownPrice = newMarkDownPrice;
    }

    public Date getCreateDate() {
    return createDate;
  }


  public void setCreateDate(Date createDate) {
    setModified(this.createDate, createDate);
    this.createDate = createDate;
  }

  public Date getOldCreateDate() {
    return old_createDate;
  }


  public void setOldCreateDate(Date createDate) {
    this.old_createDate = createDate;
  }


  public BigDecimal getLCount() {
    return lCount;
  }

  /**
   * Overrides the superclass setter, so calls made through the parent type also pass through
   * setModified here.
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
    this.old_lCount = lCount;
  }




  /**
   * Each column prints as "name=current (snapshot)". For example, promotionCode "P1" with no
   * snapshot gives " promotionCode=P1 (null)", because StringBuffer writes a null reference as
   * "null".
   */
  @Override
  public String toString() {
    StringBuffer s = new StringBuffer("PromotionHistoryDTO");
    s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
    s.append(" promotionCode=").append(getPromotionCode()).append(" (").append(getOldPromotionCode()).append(")");
    s.append(" actionConst=").append(getActionConst()).append(" (").append(getOldActionConst()).append(")");
    s.append(" sellingCode=").append(getSellingCode()).append(" (").append(getOldSellingCode()).append(")");
    s.append(" oldDescription=").append(getOldDescription()).append(" (").append(getOldOldDescription()).append(")");
    s.append(" newDescription=").append(getNewDescription()).append(" (").append(getOldNewDescription()).append(")");
    s.append(" oldStartDate=").append(getOldStartDate()).append(" (").append(getOldOldStartDate()).append(")");
    s.append(" newStartDate=").append(getNewStartDate()).append(" (").append(getOldNewStartDate()).append(")");
    s.append(" oldEndDate=").append(getOldEndDate()).append(" (").append(getOldOldEndDate()).append(")");
    s.append(" newEndDate=").append(getNewEndDate()).append(" (").append(getOldNewEndDate()).append(")");
    s.append(" memberKey=").append(getMemberKey()).append(" (").append(getOldMemberKey()).append(")");
    s.append(" memberType=").append(getMemberType()).append(" (").append(getOldMemberType()).append(")");
    s.append(" OldMarkDownPrice=").append(getOldMarkDownPrice()).append(" (").append(getOldOldMarkDownPrice()).append(")");
      s.append(" newMarkDownPrice=").append(getNewMarkDownPrice()).append(" (").append(getOldNewMarkDownPrice()).append(")");
    s.append(" createDate=").append(getCreateDate()).append(" (").append(getOldCreateDate()).append(")");
    s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
    // These last three values come from superclass state that is not otherwise part of this
    // class's fields.
    s.append(" dtoAction=").append(getAction());
    s.append(" dtoModified=").append(isModified());
    s.append(" dtoPersisted=").append(isPersisted());

    return s.toString();
  }

  /**
   * Folds the current fields with multiplier 29, starting from 1, and counts each null as 0. For
   * example, with a null primaryKey, a null promotionCode and actionConst 3, the first three steps
   * give 29, then 841, then 29*841+3 = 24392. int overflow wraps silently. The old_ snapshots and
   * superclass flags are left out, which matches equals.
   */
  @Override
  public int hashCode() {
    int result;
    result = 1;
    result = 29 * result + ((primaryKey != null) ? primaryKey.hashCode() : 0);
    result = 29 * result + ((promotionCode != null) ? promotionCode.hashCode() : 0);
    result = 29 * result + actionConst;
    result = 29 * result + ((sellingCode != null) ? sellingCode.hashCode() : 0);
    result = 29 * result + ((oldDescription != null) ? oldDescription.hashCode() : 0);
    result = 29 * result + ((newDescription != null) ? newDescription.hashCode() : 0);
    result = 29 * result + ((oldStartDate != null) ? oldStartDate.hashCode() : 0);
    result = 29 * result + ((newStartDate != null) ? newStartDate.hashCode() : 0);
    result = 29 * result + ((oldEndDate != null) ? oldEndDate.hashCode() : 0);
    result = 29 * result + ((newEndDate != null) ? newEndDate.hashCode() : 0);
    result = 29 * result + ((memberKey != null) ? memberKey.hashCode() : 0);
    result = 29 * result + ((memberType != null) ? memberType.hashCode() : 0);
    result = 29 * result + ((OldMarkDownPrice != null) ? OldMarkDownPrice.hashCode() : 0);
      result = 29 * result + ((newMarkDownPrice != null) ? newMarkDownPrice.hashCode() : 0);
    result = 29 * result + ((createDate != null) ? createDate.hashCode() : 0);
    result = 29 * result + ((lCount != null) ? lCount.hashCode() : 0);

    return result;
  }

  /**
   * instanceof rather than getClass comparison, so an extension subclass can equal a base instance
   * holding the same values. The snapshots and persistence flags do not affect the result.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof PromotionHistoryDTO)) return false;

    final PromotionHistoryDTO promotionHistoryDTO = (PromotionHistoryDTO) o;

    if (primaryKey != null ? !primaryKey.equals(promotionHistoryDTO.primaryKey) : promotionHistoryDTO.primaryKey != null) return false;
    if (promotionCode != null ? !promotionCode.equals(promotionHistoryDTO.promotionCode) : promotionHistoryDTO.promotionCode != null) return false;
    if (actionConst != promotionHistoryDTO.actionConst ) return false;
    if (sellingCode != null ? !sellingCode.equals(promotionHistoryDTO.sellingCode) : promotionHistoryDTO.sellingCode != null) return false;
    if (oldDescription != null ? !oldDescription.equals(promotionHistoryDTO.oldDescription) : promotionHistoryDTO.oldDescription != null) return false;
    if (newDescription != null ? !newDescription.equals(promotionHistoryDTO.newDescription) : promotionHistoryDTO.newDescription != null) return false;
    if (oldStartDate != null ? !oldStartDate.equals(promotionHistoryDTO.oldStartDate) : promotionHistoryDTO.oldStartDate != null) return false;
    if (newStartDate != null ? !newStartDate.equals(promotionHistoryDTO.newStartDate) : promotionHistoryDTO.newStartDate != null) return false;
    if (oldEndDate != null ? !oldEndDate.equals(promotionHistoryDTO.oldEndDate) : promotionHistoryDTO.oldEndDate != null) return false;
    if (newEndDate != null ? !newEndDate.equals(promotionHistoryDTO.newEndDate) : promotionHistoryDTO.newEndDate != null) return false;
    if (memberKey != null ? !memberKey.equals(promotionHistoryDTO.memberKey) : promotionHistoryDTO.memberKey != null) return false;
    // BigDecimal.equals also compares scale, so 1.0 and 1.00 are unequal here. BigDecimal.hashCode
    // is scale-sensitive too, which keeps it in line with hashCode.
    if (memberType != null ? !memberType.equals(promotionHistoryDTO.memberType) : promotionHistoryDTO.memberType != null) return false;
    if (OldMarkDownPrice != null ? !OldMarkDownPrice.equals(promotionHistoryDTO.OldMarkDownPrice) : promotionHistoryDTO.OldMarkDownPrice != null) return false;
      if (newMarkDownPrice != null ? !newMarkDownPrice.equals(promotionHistoryDTO.newMarkDownPrice) : promotionHistoryDTO.newMarkDownPrice != null) return false;
    // Date.equals compares millisecond values, so two separate Date objects for the same instant
    // are equal.
    if (createDate != null ? !createDate.equals(promotionHistoryDTO.createDate) : promotionHistoryDTO.createDate != null) return false;
    if (lCount != null ? !lCount.equals(promotionHistoryDTO.lCount) : promotionHistoryDTO.lCount != null) return false;

    return true;
  }

}
