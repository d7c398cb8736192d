/*
 * Holds a detail number, store code and transaction number, each paired with an old value, as a
 * persistence entity. Setting a current value passes the previous and the new value to
 * setModified, while the old-value setters only store. Equality and hashing depend on the three
 * current values alone, so old values and persistence state never affect them.
 */
package com.cytelin.v21.star.persistence.taxdetail;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;

public class TaxTransactionNumberDTO extends PersistenceEntityImpl
{

  protected java.math.BigDecimal detailNumber;
  protected java.math.BigDecimal old_detailNumber;
  protected String storeCode;
  protected String old_storeCode;
  protected java.math.BigDecimal transactionNumber;
  protected java.math.BigDecimal old_transactionNumber;

  /**
   * The constructor is package-private and sets nothing, so all six fields start null. Instances
   * are created from within this package, for example by TaxTransactionNumberDTOHome.create.
   */
  TaxTransactionNumberDTO() throws BOException{
  }

  public java.math.BigDecimal getDetailNumber() {
    return detailNumber;
  }

  public void setDetailNumber(java.math.BigDecimal detailNumber) {
    // setModified receives the value still in the field before it is overwritten; swapping these
    // two lines would pass the new value twice.
    setModified(this.detailNumber, detailNumber);
    this.detailNumber = detailNumber;
  }

  public java.math.BigDecimal getOldDetailNumber() {
    return old_detailNumber;
  }

  public void setOldDetailNumber(java.math.BigDecimal detailNumber) {
    // Old-value setters do not call setModified, so seeding them after a load reports no change.
    old_detailNumber = detailNumber;
  }

  public String getStoreCode() {
    return storeCode;
  }

  public void setStoreCode(String storeCode) {
    setModified(this.storeCode, storeCode);
    this.storeCode = storeCode;
  }

  public String getOldStoreCode() {
    return old_storeCode;
  }

  public void setOldStoreCode(String storeCode) {
    old_storeCode = storeCode;
  }

  public java.math.BigDecimal getTransactionNumber() {
    return transactionNumber;
  }

  public void setTransactionNumber(java.math.BigDecimal transactionNumber) {
    setModified(this.transactionNumber, transactionNumber);
    this.transactionNumber = transactionNumber;
  }

  public java.math.BigDecimal getOldTransactionNumber() {
    return old_transactionNumber;
  }

  public void setOldTransactionNumber(java.math.BigDecimal transactionNumber) {
    old_transactionNumber = transactionNumber;
  }

  public String toString() {
    // Each current value is printed followed by its old value in parentheses, then the entity's
    // action, modified flag and persisted flag.
    StringBuffer s = new StringBuffer("TaxTransactionNumberDTO");
    s.append(" detailNumber=").append(getDetailNumber()).append(" (").append(getOldDetailNumber()).append(")");
    s.append(" storeCode=").append(getStoreCode()).append(" (").append(getOldStoreCode()).append(")");
    s.append(" transactionNumber=").append(getTransactionNumber()).append(" (").append(getOldTransactionNumber()).append(")");
    s.append(" dtoAction=").append(getAction());
    s.append(" dtoModified=").append(isModified());
    s.append(" dtoPersisted=").append(isPersisted());
    return s.toString();
  }

  public int hashCode() {
    // Each field multiplies the running result by 29 and adds its hash, or 0 when null. With all
    // three fields null this gives 29, then 841, then 24389.
    int result = 1; // start with a non-zero constant
    result = 29 * result + ((detailNumber != null) ? detailNumber.hashCode() : 0);
    result = 29 * result + ((storeCode != null) ? storeCode.hashCode() : 0);
    result = 29 * result + ((transactionNumber != null) ? transactionNumber.hashCode() : 0);
    return result;
  }

  public boolean equals(Object o)
  {
    if (this==o) return true;
    // instanceof lets a subclass instance compare equal when its three current values match, and a
    // null argument fails this test and returns false.
    if (! (o instanceof TaxTransactionNumberDTO)) return false;

    TaxTransactionNumberDTO taxTransactionNumberDTO = (TaxTransactionNumberDTO)o;

    // Two nulls count as equal, while a null on only one side makes the objects unequal.
    if ((detailNumber != null) ?
        !detailNumber.equals(taxTransactionNumberDTO.detailNumber) :
        taxTransactionNumberDTO.detailNumber != null) return false;
    if ((storeCode != null) ?
        !storeCode.equals(taxTransactionNumberDTO.storeCode) :
        taxTransactionNumberDTO.storeCode != null) return false;
    if ((transactionNumber != null) ?
        !transactionNumber.equals(taxTransactionNumberDTO.transactionNumber) :
        taxTransactionNumberDTO.transactionNumber != null) return false;

    return true;
  }
}
