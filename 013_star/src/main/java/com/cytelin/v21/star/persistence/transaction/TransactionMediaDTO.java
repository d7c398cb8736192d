package com.cytelin.v21.star.persistence.transaction;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;

import java.math.BigDecimal;

/**
 * Persistence Entity for a transaction media entry. Each attribute keeps its current value
 * together with its original (old) value.
 */

public class TransactionMediaDTO extends PersistenceEntityImpl {

  /**
   * Uses the same current/old pairing as TransactionLineDTO. Current-value setters call
   * setModified before assigning, and setOld* setters do not. This class holds no primary key
   * field.
   */
  protected BigDecimal amountLocal;
  protected BigDecimal old_amountLocal;
  protected String cardNumber;
  protected String old_cardNumber;
  protected String mediaType;
  protected String old_mediaType;

  /**
   * Constructor for the base class. Instances are created through TransactionMediaDTOHome.
   * @throws BOException
   */
  TransactionMediaDTO() throws BOException {
  }



/**
 * This field holds the value for the amountLocal attribute.
 *
 * @return amountLocal - BigDecimal containing the value of the attribute.
 */
  public BigDecimal getAmountLocal() {
    return amountLocal;
  }

/**
 * This method sets the amountLocal field for this object.  This fields type is a BigDecimal.
 *
 * @param amountLocal - BigDecimal holding the value to set for this field
 */
  public void setAmountLocal(BigDecimal amountLocal) {
    // setModified needs the previous value, so it must be called before the field is overwritten.
    // The same applies to cardNumber and mediaType.
    setModified(this.amountLocal, amountLocal);
    this.amountLocal = amountLocal;
  }

/**
 * This method gets the original amountLocal for this object.
 * @return old_amountLocal - BigDecimal containing the original value of the attribute.
 */
  public BigDecimal getOldAmountLocal() {
    return old_amountLocal;
  }

/**
 * This method sets the old amountLocal for this object.  This fields type is a BigDecimal.
 *
 * @param amountLocal - BigDecimal holding the value to set for this field
 */
  public void setOldAmountLocal(BigDecimal amountLocal) {
    // Recording the original value does not mark the entity as modified.
    this.old_amountLocal = amountLocal;
  }

/**
 * This field holds the value for the cardNumber attribute.
 *
 * @return cardNumber - String containing the value of the attribute.
 */
  public String getCardNumber() {
    return cardNumber;
  }

/**
 * This method sets the cardNumber field for this object.  This fields type is a String.
 *
 * @param cardNumber - String holding the value to set for this field
 */
  public void setCardNumber(String cardNumber) {
    setModified(this.cardNumber, cardNumber);
    this.cardNumber = cardNumber;
  }

/**
 * This method gets the original cardNumber for this object.
 * @return old_cardNumber - String containing the original value of the attribute.
 */
  public String getOldCardNumber() {
    return old_cardNumber;
  }

/**
 * This method sets the old cardNumber for this object.  This fields type is a String.
 *
 * @param cardNumber - String holding the value to set for this field
 */
  public void setOldCardNumber(String cardNumber) {
    this.old_cardNumber = cardNumber;
  }

/**
 * This field holds the value for the mediaType attribute.
 *
 * @return mediaType - String containing the value of the attribute.
 */
  public String getMediaType() {
    return mediaType;
  }

/**
 * This method sets the mediaType field for this object.  This fields type is a String.
 *
 * @param mediaType - String holding the value to set for this field
 */
  public void setMediaType(String mediaType) {
    setModified(this.mediaType, mediaType);
    this.mediaType = mediaType;
  }

/**
 * This method gets the original mediaType for this object.
 * @return old_mediaType - String containing the original value of the attribute.
 */
  public String getOldMediaType() {
    return old_mediaType;
  }

/**
 * This method sets the old mediaType for this object.  This fields type is a String.
 *
 * @param mediaType - String holding the value to set for this field
 */
  public void setOldMediaType(String mediaType) {
    this.old_mediaType = mediaType;
  }

/**
 * This method returns a String representation for this TransactionMediaDTO object.
 * This should not be relied on for parsing or any other type of manipulation.
 *
 * @return String containing the string representation of this TransactionMediaDTO
 */
 @Override
 public String toString() {
    // Each attribute is written as " name=current (old)", e.g. " amountLocal=12.50 (10.00)". Null
    // values print as the text null.
    StringBuffer s = new StringBuffer("TransactionMediaDTO");
    s.append(" amountLocal=").append(getAmountLocal()).append(" (").append(getOldAmountLocal()).append(")");
    s.append(" cardNumber=").append(getCardNumber()).append(" (").append(getOldCardNumber()).append(")");
    s.append(" mediaType=").append(getMediaType()).append(" (").append(getOldMediaType()).append(")");
    s.append(" dtoAction=").append(getAction());
    s.append(" dtoModified=").append(isModified());
    s.append(" dtoPersisted=").append(isPersisted());
    return s.toString();
  }

/**
 * This method calculates and returns the hashCode for this TransactionMediaDTO object.
 *
 * @return int hashCode for this TransactionMediaDTO
 */
  @Override
  public int hashCode() {
    // Only the three current fields are hashed, and a null field adds 0. With all three null the
    // result goes 1, 29, 841, 24389. Changing any field through a setter changes the hash.
    int result = 1;
    result = 29 * result + ((amountLocal != null) ? amountLocal.hashCode() : 0);
    result = 29 * result + ((cardNumber != null) ? cardNumber.hashCode() : 0);
    result = 29 * result + ((mediaType != null) ? mediaType.hashCode() : 0);
    return result;
   }

/**
 * This method determines equality of this object with another.  The object must be of the type TransactionMediaDTO
 * in order for their to be any chance of equality.  It will only be equal if the data matches.
 *
 * @return boolean indicates whether this TransactionMediaDTO is equal to the object passed in.
 */
   @Override
   public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // instanceof also accepts subclasses, so an instance of a registered extension class can equal
    // a plain TransactionMediaDTO with the same data.
    if (!(o instanceof TransactionMediaDTO)) {
      return false;
    }
    final TransactionMediaDTO transactionMediaDTO = (TransactionMediaDTO) o;
    // BigDecimal.equals counts scale, so 12.5 and 12.50 are unequal here and in hashCode.
    if (amountLocal != null ? !amountLocal.equals(transactionMediaDTO.amountLocal) : transactionMediaDTO.amountLocal != null) {return false;}
    if (cardNumber != null ? !cardNumber.equals(transactionMediaDTO.cardNumber) : transactionMediaDTO.cardNumber != null) {return false;}
    if (mediaType != null ? !mediaType.equals(transactionMediaDTO.mediaType) : transactionMediaDTO.mediaType != null) {return false;}
    return true;
 }

}
