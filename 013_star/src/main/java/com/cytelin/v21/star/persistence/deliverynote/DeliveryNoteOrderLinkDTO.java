/*
 * A record pairing a delivery note key with a purchase order key, carrying a received quantity, a
 * gross value and an lCount, with each of these six values kept in a current and an old copy.
 * Setters for the current values pass the previous and new value to the inherited setModified
 * before storing, while the old-copy setters store silently. equals and hashCode use only the six
 * current values; toString also shows the old copies and the inherited action, modified and
 * persisted state.
 */
package com.cytelin.v21.star.persistence.deliverynote;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

public class DeliveryNoteOrderLinkDTO extends PersistenceEntityImpl {
  /**
   * Each current field is paired with an old_ field of the same type; the old copies never take
   * part in equals or hashCode.
   */
  protected SimplePrimaryKey primaryKey;
  protected SimplePrimaryKey old_primaryKey;
  protected SimplePrimaryKey deliveryNote;
  protected SimplePrimaryKey old_deliveryNote;
  protected SimplePrimaryKey purchaseOrder;
  protected SimplePrimaryKey old_purchaseOrder;
  protected BigDecimal qtyReceived;
  protected BigDecimal old_qtyReceived;
  protected BigDecimal grossValue;
  protected BigDecimal old_grossValue;
  protected BigDecimal lCount;
  protected BigDecimal old_lCount;

  /**
   * Package-private, so code outside this package cannot call it directly; the body is empty, so
   * every field starts as null.
   */
  DeliveryNoteOrderLinkDTO()
      throws BOException
  {


  }

  public PrimaryKey getPrimaryKey()
  {
    return primaryKey;
  }

  public void setPrimaryKey(PrimaryKey primaryKey)
  {
    // setModified receives the previous value before the field is overwritten, so swapping these
    // two lines would hand it the new value twice. The cast runs afterwards, so an argument that
    // is not a SimplePrimaryKey throws ClassCastException with the field still unchanged.
    setModified(this.primaryKey, primaryKey);
    this.primaryKey =  (SimplePrimaryKey)primaryKey;
  }

  public PrimaryKey getOldPrimaryKey()
  {
    return old_primaryKey;
  }

  public void setOldPrimaryKey(PrimaryKey primaryKey)
  {
    // Unlike setPrimaryKey, no setModified call is made here, so storing the old copy does not
    // feed the inherited modification tracking.
    this.old_primaryKey = (SimplePrimaryKey)primaryKey;
  }
  public PrimaryKey getDeliveryNote()
  {
    return deliveryNote;
  }

  public void setDeliveryNote(PrimaryKey deliveryNote)
  {
    setModified(this.deliveryNote, deliveryNote);
    this.deliveryNote =  (SimplePrimaryKey)deliveryNote;
  }

  public PrimaryKey getOldDeliveryNote()
  {
    return old_deliveryNote;
  }

  public void setOldDeliveryNote(PrimaryKey deliveryNote)
  {
    this.old_deliveryNote = (SimplePrimaryKey)deliveryNote;
  }
  public PrimaryKey getPurchaseOrder()
  {
    return purchaseOrder;
  }

  public void setPurchaseOrder(PrimaryKey purchaseOrder)
  {
    setModified(this.purchaseOrder, purchaseOrder);
    this.purchaseOrder =  (SimplePrimaryKey)purchaseOrder;
  }

  public PrimaryKey getOldPurchaseOrder()
  {
    return old_purchaseOrder;
  }

  public void setOldPurchaseOrder(PrimaryKey purchaseOrder)
  {
    this.old_purchaseOrder = (SimplePrimaryKey)purchaseOrder;
  }
  public BigDecimal getQtyReceived()
  {
    return qtyReceived;
  }

  public void setQtyReceived(BigDecimal qtyReceived)
  {
    // Same order as the key setters, minus the cast: setModified sees the old value first, then
    // the field takes the new one.
    setModified(this.qtyReceived, qtyReceived);
    this.qtyReceived =  qtyReceived;
  }

  public BigDecimal getOldQtyReceived()
  {
    return old_qtyReceived;
  }

  public void setOldQtyReceived(BigDecimal qtyReceived)
  {
    this.old_qtyReceived = qtyReceived;
  }
  public BigDecimal getGrossValue()
  {
    return grossValue;
  }

  public void setGrossValue(BigDecimal grossValue)
  {
    setModified(this.grossValue, grossValue);
    this.grossValue =  grossValue;
  }

  public BigDecimal getOldGrossValue()
  {
    return old_grossValue;
  }

  public void setOldGrossValue(BigDecimal grossValue)
  {
    this.old_grossValue = grossValue;
  }
  public BigDecimal getLCount()
  {
    return lCount;
  }

  public void setLCount(BigDecimal lCount)
  {
    setModified(this.lCount, lCount);
    this.lCount =  lCount;
  }

  public BigDecimal getOldLCount()
  {
    return old_lCount;
  }

  public void setOldLCount(BigDecimal lCount)
  {
    this.old_lCount = lCount;
  }
  
  /**
   * Each value prints as current followed by old in parentheses, for example " qtyReceived=5 (3)";
   * a null appends as the text "null".
   */
  public String toString() {
    StringBuffer s = new StringBuffer("DeliveryNoteOrderLinkDTO");
      s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
      s.append(" deliveryNote=").append(getDeliveryNote()).append(" (").append(getOldDeliveryNote()).append(")");
      s.append(" purchaseOrder=").append(getPurchaseOrder()).append(" (").append(getOldPurchaseOrder()).append(")");
      s.append(" qtyReceived=").append(getQtyReceived()).append(" (").append(getOldQtyReceived()).append(")");
      s.append(" grossValue=").append(getGrossValue()).append(" (").append(getOldGrossValue()).append(")");
      s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
      s.append(" dtoAction=").append(getAction());
      s.append(" dtoModified=").append(isModified());
      s.append(" dtoPersisted=").append(isPersisted());
    return s.toString();
  }


  /**
   * Folds the six current fields with multiplier 29, a null counting as 0. With every field null
   * the result is 1, then 29, 841 and so on up to 29^6 = 594823321; larger hashes simply wrap in
   * int arithmetic.
   */
  public int hashCode()
  {
    int result=1;

    result = 29 * result + (primaryKey != null ? primaryKey.hashCode() : 0);
    result = 29 * result + (deliveryNote != null ? deliveryNote.hashCode() : 0);
    result = 29 * result + (purchaseOrder != null ? purchaseOrder.hashCode() : 0);
    result = 29 * result + (qtyReceived != null ? qtyReceived.hashCode() : 0);
    result = 29 * result + (grossValue != null ? grossValue.hashCode() : 0);
    result = 29 * result + (lCount != null ? lCount.hashCode() : 0);

    return result;
  }

  /**
   * Compares the same six current fields that hashCode uses, treating two nulls as equal.
   * BigDecimal.equals also compares scale, so quantities 1.0 and 1.00 make two links unequal.
   * Because the test is instanceof, an instance of a subclass can compare equal to this class.
   */
  public boolean equals(Object o)
  {
    if (this == o) return true;
    if (!(o instanceof DeliveryNoteOrderLinkDTO)) return false;
    final DeliveryNoteOrderLinkDTO deliveryNoteOrderLinkDTO = (DeliveryNoteOrderLinkDTO) o;
    if (primaryKey != null ? !primaryKey.equals(deliveryNoteOrderLinkDTO.primaryKey) : deliveryNoteOrderLinkDTO.primaryKey != null) return false;
    if (deliveryNote != null ? !deliveryNote.equals(deliveryNoteOrderLinkDTO.deliveryNote) : deliveryNoteOrderLinkDTO.deliveryNote != null) return false;
    if (purchaseOrder != null ? !purchaseOrder.equals(deliveryNoteOrderLinkDTO.purchaseOrder) : deliveryNoteOrderLinkDTO.purchaseOrder != null) return false;
    if (qtyReceived != null ? !qtyReceived.equals(deliveryNoteOrderLinkDTO.qtyReceived) : deliveryNoteOrderLinkDTO.qtyReceived != null) return false;
    if (grossValue != null ? !grossValue.equals(deliveryNoteOrderLinkDTO.grossValue) : deliveryNoteOrderLinkDTO.grossValue != null) return false;
    if (lCount != null ? !lCount.equals(deliveryNoteOrderLinkDTO.lCount) : deliveryNoteOrderLinkDTO.lCount != null) return false;
    return true;
  }
}
