package com.cytelin.v21.star.persistence.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;

/**
 * DailySalesTransactionAdjustmentDTO
 */
public class DailySalesTransactionAdjustmentDTO extends PersistenceEntityImpl {

  /**
   * voidCount
   */
   protected String voidCount;

  /**
   * old_voidCount
   */
   protected String old_voidCount;

  /**
   * voidTotal
   */
   protected String voidTotal;

  /**
   * old_voidTotal
   */
   protected String old_voidTotal;

  /**
   * lineVoidCount
   */
   protected String lineVoidCount;

  /**
   * old_lineVoidCount
   */
   protected String old_lineVoidCount;

  /**
   * lineVoidTotal
   */
   protected String lineVoidTotal;

  /**
   * old_lineVoidTotal
   */
   protected String old_lineVoidTotal;

  /**
   * refundCount
   */
   protected String refundCount;

  /**
   * old_refundCount
   */
   protected String old_refundCount;

  /**
   * refundTotal
   */
   protected String refundTotal;

  /**
   * old_refundTotal
   */
   protected String old_refundTotal;

  /**
   * returnCount
   */
   protected String returnCount;

  /**
   * old_returnCount
   */
   protected String old_returnCount;

  /**
   * returnTotal
   */
   protected String returnTotal;

  /**
   * old_returnTotal
   */
   protected String old_returnTotal;

  /**
   * nosaleCount
   */
   protected String nosaleCount;

  /**
   * old_nosaleCount
   */
   protected String old_nosaleCount;

  /**
   * Constructs a DailySalesTransactionAdjustmentDTO.
   *
   * @throws BOException if construction fails
   */
  DailySalesTransactionAdjustmentDTO() throws BOException {
  }

  /**
   * Gets the voidCount
   *
   * @return the voidCount
   */
  public String getVoidCount() {
    return voidCount;
  }


  /**
   * Sets the voidCount
   *
   * @param voidCount The voidCount to set
   */
  public void setVoidCount(String voidCount) {
    // setModified receives the old value before the field is overwritten. Swapping these two lines
    // would pass the new value twice. Every current-value setter below follows this order.
    setModified(this.voidCount, voidCount);
    this.voidCount = voidCount;
  }

  /**
   * Gets the old_voidCount
   *
   * @return the old_voidCount
   */
  public String getOldVoidCount() {
    return old_voidCount;
  }


  /**
   * Sets the old_voidCount
   *
   * @param voidCount The old_voidCount to set
   */
  public void setOldVoidCount(String voidCount) {
    // The old_ setters never call setModified, so they only record the snapshot and leave the
    // modified state alone.
    old_voidCount = voidCount;
  }

  /**
   * Gets the voidTotal
   *
   * @return the voidTotal
   */
  public String getVoidTotal() {
    return voidTotal;
  }


  /**
   * Sets the voidTotal
   *
   * @param voidTotal The voidTotal to set
   */
  public void setVoidTotal(String voidTotal) {
    setModified(this.voidTotal, voidTotal);
    this.voidTotal = voidTotal;
  }

  /**
   * Gets the old_voidTotal
   *
   * @return the old_voidTotal
   */
  public String getOldVoidTotal() {
    return old_voidTotal;
  }


  /**
   * Sets the old_voidTotal
   *
   * @param voidTotal The old_voidTotal to set
   */
  public void setOldVoidTotal(String voidTotal) {
    old_voidTotal = voidTotal;
  }

  /**
   * Gets the lineVoidCount
   *
   * @return the lineVoidCount
   */
  public String getLineVoidCount() {
    return lineVoidCount;
  }


  /**
   * Sets the lineVoidCount
   *
   * @param lineVoidCount The lineVoidCount to set
   */
  public void setLineVoidCount(String lineVoidCount) {
    setModified(this.lineVoidCount, lineVoidCount);
    this.lineVoidCount = lineVoidCount;
  }

  /**
   * Gets the old_lineVoidCount
   *
   * @return the old_lineVoidCount
   */
  public String getOldLineVoidCount() {
    return old_lineVoidCount;
  }


  /**
   * Sets the old_lineVoidCount
   *
   * @param lineVoidCount The old_lineVoidCount to set
   */
  public void setOldLineVoidCount(String lineVoidCount) {
    old_lineVoidCount = lineVoidCount;
  }

  /**
   * Gets the lineVoidTotal
   *
   * @return the lineVoidTotal
   */
  public String getLineVoidTotal() {
    return lineVoidTotal;
  }


  /**
   * Sets the lineVoidTotal
   *
   * @param lineVoidTotal The lineVoidTotal to set
   */
  public void setLineVoidTotal(String lineVoidTotal) {
    setModified(this.lineVoidTotal, lineVoidTotal);
    this.lineVoidTotal = lineVoidTotal;
  }

  /**
   * Gets the old_lineVoidTotal
   *
   * @return the old_lineVoidTotal
   */
  public String getOldLineVoidTotal() {
    return old_lineVoidTotal;
  }


  /**
   * Sets the old_lineVoidTotal
   *
   * @param lineVoidTotal The old_lineVoidTotal to set
   */
  public void setOldLineVoidTotal(String lineVoidTotal) {
    old_lineVoidTotal = lineVoidTotal;
  }

  /**
   * Gets the refundCount
   *
   * @return the refundCount
   */
  public String getRefundCount() {
    return refundCount;
  }


  /**
   * Sets the refundCount
   *
   * @param refundCount The refundCount to set
   */
  public void setRefundCount(String refundCount) {
    setModified(this.refundCount, refundCount);
    this.refundCount = refundCount;
  }

  /**
   * Gets the old_refundCount
   *
   * @return the old_refundCount
   */
  public String getOldRefundCount() {
    return old_refundCount;
  }


  /**
   * Sets the old_refundCount
   *
   * @param refundCount The old_refundCount to set
   */
  public void setOldRefundCount(String refundCount) {
    old_refundCount = refundCount;
  }

  /**
   * Gets the refundTotal
   *
   * @return the refundTotal
   */
  public String getRefundTotal() {
    return refundTotal;
  }


  /**
   * Sets the refundTotal
   *
   * @param refundTotal The refundTotal to set
   */
  public void setRefundTotal(String refundTotal) {
    setModified(this.refundTotal, refundTotal);
    this.refundTotal = refundTotal;
  }

  /**
   * Gets the old_refundTotal
   *
   * @return the old_refundTotal
   */
  public String getOldRefundTotal() {
    return old_refundTotal;
  }


  /**
   * Sets the old_refundTotal
   *
   * @param refundTotal The old_refundTotal to set
   */
  public void setOldRefundTotal(String refundTotal) {
    old_refundTotal = refundTotal;
  }

  /**
   * Gets the returnCount
   *
   * @return the returnCount
   */
  public String getReturnCount() {
    return returnCount;
  }


  /**
   * Sets the returnCount
   *
   * @param returnCount The returnCount to set
   */
  public void setReturnCount(String returnCount) {
    setModified(this.returnCount, returnCount);
    this.returnCount = returnCount;
  }

  /**
   * Gets the old_returnCount
   *
   * @return the old_returnCount
   */
  public String getOldReturnCount() {
    return old_returnCount;
  }


  /**
   * Sets the old_returnCount
   *
   * @param returnCount The old_returnCount to set
   */
  public void setOldReturnCount(String returnCount) {
    old_returnCount = returnCount;
  }

  /**
   * Gets the returnTotal
   *
   * @return the returnTotal
   */
  public String getReturnTotal() {
    return returnTotal;
  }


  /**
   * Sets the returnTotal
   *
   * @param returnTotal The returnTotal to set
   */
  public void setReturnTotal(String returnTotal) {
    setModified(this.returnTotal, returnTotal);
    this.returnTotal = returnTotal;
  }

  /**
   * Gets the old_returnTotal
   *
   * @return the old_returnTotal
   */
  public String getOldReturnTotal() {
    return old_returnTotal;
  }


  /**
   * Sets the old_returnTotal
   *
   * @param returnTotal The old_returnTotal to set
   */
  public void setOldReturnTotal(String returnTotal) {
    old_returnTotal = returnTotal;
  }

  /**
   * Gets the nosaleCount
   *
   * @return the nosaleCount
   */
  public String getNosaleCount() {
    return nosaleCount;
  }


  /**
   * Sets the nosaleCount
   *
   * @param nosaleCount The nosaleCount to set
   */
  public void setNosaleCount(String nosaleCount) {
    setModified(this.nosaleCount, nosaleCount);
    this.nosaleCount = nosaleCount;
  }

  /**
   * Gets the old_nosaleCount
   *
   * @return the old_nosaleCount
   */
  public String getOldNosaleCount() {
    return old_nosaleCount;
  }


  /**
   * Sets the old_nosaleCount
   *
   * @param nosaleCount The old_nosaleCount to set
   */
  public void setOldNosaleCount(String nosaleCount) {
    old_nosaleCount = nosaleCount;
  }

  /**
   * toString method: creates a String representation of the object
   *
   * @return the String representation
   */
  public String toString() {
    // Each current value is followed by its old value in brackets. A null value prints as "null".
    StringBuffer s = new StringBuffer("DailySalesTransactionAdjustmentDTO");
        s.append(" voidCount="); s.append(getVoidCount());
        s.append(" ("); s.append(getOldVoidCount()); s.append(")");
        s.append(" voidTotal="); s.append(getVoidTotal());
        s.append(" ("); s.append(getOldVoidTotal()); s.append(")");
        s.append(" lineVoidCount="); s.append(getLineVoidCount());
        s.append(" ("); s.append(getOldLineVoidCount()); s.append(")");
        s.append(" lineVoidTotal="); s.append(getLineVoidTotal());
        s.append(" ("); s.append(getOldLineVoidTotal()); s.append(")");
        s.append(" refundCount="); s.append(getRefundCount());
        s.append(" ("); s.append(getOldRefundCount()); s.append(")");
        s.append(" refundTotal="); s.append(getRefundTotal());
        s.append(" ("); s.append(getOldRefundTotal()); s.append(")");
        s.append(" returnCount="); s.append(getReturnCount());
        s.append(" ("); s.append(getOldReturnCount()); s.append(")");
        s.append(" returnTotal="); s.append(getReturnTotal());
        s.append(" ("); s.append(getOldReturnTotal()); s.append(")");
        s.append(" nosaleCount="); s.append(getNosaleCount());
        s.append(" ("); s.append(getOldNosaleCount()); s.append(")");
    s.append(" dtoAction="); s.append(getAction());
    s.append(" dtoModified="); s.append(isModified());
    s.append(" dtoPersisted="); s.append(isPersisted());

    return s.toString();
  } // end of toString method

  /**
   * hashCode() method: creates a hashcode.
   *
   * @return int the hashcode
   */
  public int hashCode() {
    // hashCode uses the same nine current fields as equals, so equal objects hash equally. A null
    // field adds 0. When all are null the result is 29 to the ninth power wrapped to int, which is
    // -1253550019.
    int result = 1;
        result = 29 * result + (voidCount != null ? voidCount.hashCode() : 0);
        result = 29 * result + (voidTotal != null ? voidTotal.hashCode() : 0);
        result = 29 * result + (lineVoidCount != null ? lineVoidCount.hashCode() : 0);
        result = 29 * result + (lineVoidTotal != null ? lineVoidTotal.hashCode() : 0);
        result = 29 * result + (refundCount != null ? refundCount.hashCode() : 0);
        result = 29 * result + (refundTotal != null ? refundTotal.hashCode() : 0);
        result = 29 * result + (returnCount != null ? returnCount.hashCode() : 0);
        result = 29 * result + (returnTotal != null ? returnTotal.hashCode() : 0);
        result = 29 * result + (nosaleCount != null ? nosaleCount.hashCode() : 0);
    return result;
  } // end of hashCode method

  /**
   * Method equals: compares this object with another for equality.
   *
   * @param o the object to compare to.
   * @return true if the objects are the same or have the same field contents
   */
  public boolean equals(Object o) {
    if (this == o) return true;
    // instanceof also accepts subclasses, such as an extension class created through
    // DailySalesTransactionAdjustmentDTOHome, so a base and extension instance with equal fields
    // compare equal.
    if (!(o instanceof DailySalesTransactionAdjustmentDTO)) return false;

    final DailySalesTransactionAdjustmentDTO dailySalesTransactionAdjustmentDTO = (DailySalesTransactionAdjustmentDTO) o;

    // Every field is a String, so values are compared as text: "1.0" and "1.00" are not equal.
    // Only the nine current values are compared. old_ values, action, modified and persisted flags
    // are ignored.
    if (voidCount != null ? !voidCount.equals(dailySalesTransactionAdjustmentDTO.voidCount) : dailySalesTransactionAdjustmentDTO.voidCount != null) return false;
    if (voidTotal != null ? !voidTotal.equals(dailySalesTransactionAdjustmentDTO.voidTotal) : dailySalesTransactionAdjustmentDTO.voidTotal != null) return false;
    if (lineVoidCount != null ? !lineVoidCount.equals(dailySalesTransactionAdjustmentDTO.lineVoidCount) : dailySalesTransactionAdjustmentDTO.lineVoidCount != null) return false;
    if (lineVoidTotal != null ? !lineVoidTotal.equals(dailySalesTransactionAdjustmentDTO.lineVoidTotal) : dailySalesTransactionAdjustmentDTO.lineVoidTotal != null) return false;
    if (refundCount != null ? !refundCount.equals(dailySalesTransactionAdjustmentDTO.refundCount) : dailySalesTransactionAdjustmentDTO.refundCount != null) return false;
    if (refundTotal != null ? !refundTotal.equals(dailySalesTransactionAdjustmentDTO.refundTotal) : dailySalesTransactionAdjustmentDTO.refundTotal != null) return false;
    if (returnCount != null ? !returnCount.equals(dailySalesTransactionAdjustmentDTO.returnCount) : dailySalesTransactionAdjustmentDTO.returnCount != null) return false;
    if (returnTotal != null ? !returnTotal.equals(dailySalesTransactionAdjustmentDTO.returnTotal) : dailySalesTransactionAdjustmentDTO.returnTotal != null) return false;
    if (nosaleCount != null ? !nosaleCount.equals(dailySalesTransactionAdjustmentDTO.nosaleCount) : dailySalesTransactionAdjustmentDTO.nosaleCount != null) return false;

    return true;
  } // end of equals method
}
