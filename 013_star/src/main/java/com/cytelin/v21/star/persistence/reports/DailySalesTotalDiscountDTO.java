/*
 * Holds one row of the daily total-discount report: reward description, quantity and total value,
 * each a String paired with an old_ copy. Setters for current values report each change through
 * setModified from the base entity, while the old setters only store. equals and hashCode look
 * only at current values.
 */
package com.cytelin.v21.star.persistence.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;

/**
 *
 * DTO representing a DailySalesTotalDiscount
 *
 */
public class DailySalesTotalDiscountDTO extends PersistenceEntityImpl {


 /**
  *  The attributes of this DTO
  */
  protected String rewardDescription;
  /**
   * The old_ fields are written only through the setOld methods, which do not call setModified.
   */
  protected String old_rewardDescription;

  protected String quantity;
  protected String old_quantity;

  protected String totalValue;
  protected String old_totalValue;


  /**
   * Package required constructor
   */
  DailySalesTotalDiscountDTO() throws BOException {
  }


  public String getRewardDescription(){
   return rewardDescription;
  }

  public void setRewardDescription( String rewardDescription ){
   // setModified is given the previous value before the field is overwritten; reversing the two
   // lines would pass the new value twice.
   setModified(this.rewardDescription, rewardDescription);
   this.rewardDescription = rewardDescription;
  }

  public String getOldRewardDescription(){
   return old_rewardDescription;
  }

  public void setOldRewardDescription( String rewardDescription ){
   // Setting the old value leaves the modified state unchanged.
   this.old_rewardDescription = rewardDescription;
  }


  public String getQuantity(){
   return quantity;
  }

  public void setQuantity( String quantity ){
   setModified(this.quantity, quantity);
   this.quantity = quantity;
  }

  public String getOldQuantity(){
   return old_quantity;
  }

  public void setOldQuantity( String quantity ){
   this.old_quantity = quantity;
  }


  public String getTotalValue(){
   return totalValue;
  }

  public void setTotalValue( String totalValue ){
   setModified(this.totalValue, totalValue);
   this.totalValue = totalValue;
  }

  public String getOldTotalValue(){
   return old_totalValue;
  }

  public void setOldTotalValue( String totalValue ){
   this.old_totalValue = totalValue;
  }

  /**
  *  ToString method for this DTO
  *
  */
        @Override
  public String toString(){

    // Output looks like "DailySalesTotalDiscountDTO rewardDescription=A (B) quantity=..." with
    // each old value in brackets and a null printed as "null".
    StringBuffer s = new StringBuffer("DailySalesTotalDiscountDTO");

    s.append(" rewardDescription=").append(getRewardDescription()).append(" (").append(getOldRewardDescription()).append(")");
    s.append(" quantity=").append(getQuantity()).append(" (").append(getOldQuantity()).append(")");
    s.append(" totalValue=").append(getTotalValue()).append(" (").append(getOldTotalValue()).append(")");
    s.append(" dtoAction=").append(getAction());
    s.append(" dtoModified=").append(isModified());
    s.append(" dtoPersisted=").append(isPersisted());

    return s.toString();
  }

  /**
   * Get the hashCode of this DTO
   *
   * @return int
   */
        @Override
  public int hashCode() {
    // This multiplies by 29 and adds each field's hash in turn; with all three fields null the
    // result is 1 × 29 × 29 × 29 = 24389.
    int result = 1;
    result = 29 * result + ( rewardDescription != null ? rewardDescription.hashCode(): 0 );
    result = 29 * result + ( quantity != null ? quantity.hashCode(): 0 );
    result = 29 * result + ( totalValue != null ? totalValue.hashCode(): 0 );
    return result;
  }

  /**
   * Check this dto against another for equality
   *
   * @param o Object to compare this dto with
   * @return boolean true if this dto is functionaly equals to the supplied object
   */
        @Override
  public boolean equals(Object o)
  {
    if (this == o)
    {
      return true;
    }

    // Because instanceof is used, subclass instances can compare equal, and a null argument
    // returns false.
    if (!(o instanceof DailySalesTotalDiscountDTO))
    {
      return false;
    }

    final DailySalesTotalDiscountDTO dailySalesTotalDiscountDTO = (DailySalesTotalDiscountDTO)o;

    // Each field comparison is null-safe, so two nulls count as equal; old values and state flags
    // are ignored, matching hashCode.
    if( rewardDescription != null ? !rewardDescription.equals(dailySalesTotalDiscountDTO.rewardDescription): dailySalesTotalDiscountDTO.rewardDescription != null ){
      return false;
    }
    if( quantity != null ? !quantity.equals(dailySalesTotalDiscountDTO.quantity): dailySalesTotalDiscountDTO.quantity != null ){
      return false;
    }
    if( totalValue != null ? !totalValue.equals(dailySalesTotalDiscountDTO.totalValue): dailySalesTotalDiscountDTO.totalValue != null ){
      return false;
    }

    return true;
  }

}
