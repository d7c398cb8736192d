/*
 * Holds one e-top-up row as current values paired with old_ copies, on top of the state inherited
 * from PersistenceEntityImpl. Each current-value setter hands the previous and new value to the
 * inherited setModified before assigning, while the old_ setters assign directly without that
 * call. toString prints every current value next to its old_ value, then the inherited action,
 * modified and persisted flags. equals and hashCode look only at the twelve current values, so
 * DTOs that differ only in old_ values or entity state still compare equal.
 */
package com.cytelin.v21.star.persistence.serveractivity;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

public class PosETopUpDTO extends PersistenceEntityImpl
{

   /**
    * Stored as SimplePrimaryKey although the accessors deal in PrimaryKey, so setPrimaryKey and
    * setOldPrimaryKey cast their argument.
    */
   protected SimplePrimaryKey primaryKey;
   /**
    * The old_ fields change only through the setOld methods, which never call setModified; nothing
    * in this class copies current values into them.
    */
   protected SimplePrimaryKey old_primaryKey;
   protected String storeCode;
   protected String old_storeCode;
   protected String companyCode;
   protected String old_companyCode;
   protected String tillShortDescription;
   protected String old_tillShortDescription;
   protected BigDecimal transactionNumber;
   protected BigDecimal old_transactionNumber;
   protected BigDecimal detailNumber;
   protected BigDecimal old_detailNumber;
   protected String cardNumber;
   protected String old_cardNumber;
   protected String serviceProvide;
   protected String old_serviceProvide;
   /**
    * voidTxnNr and eTopUpTxnNr are Strings, unlike the BigDecimal transactionNumber, so equals
    * compares them by exact text.
    */
   protected String voidTxnNr;
   protected String old_voidTxnNr;
   protected String eTopUpTxnNr;
   protected String old_eTopUpTxnNr;
   protected BigDecimal responseId;
   protected BigDecimal old_responseId;
   protected BigDecimal lCount;
   protected BigDecimal old_lCount;

   /**
    * Package-private and empty; PosETopUpDTOHome.create builds instances by reflection on the
    * class DTOHome.getClass returns, so that class needs a no-argument constructor it can reach.
    */
   PosETopUpDTO() throws BOException
   {

   }

   public PrimaryKey getPrimaryKey()
   {
      return primaryKey;
   }

   /**
    * setModified runs before the cast, so a key that is not a SimplePrimaryKey throws
    * ClassCastException after setModified has already been called and leaves the field unchanged;
    * null passes the cast.
    */
   public void setPrimaryKey(PrimaryKey primaryKey)
   {

      setModified(this.primaryKey, primaryKey);
      this.primaryKey = (SimplePrimaryKey) primaryKey;

   }

   public PrimaryKey getOldPrimaryKey()
   {
      return old_primaryKey;
   }

   /**
    * Records the key without calling setModified; the same cast to SimplePrimaryKey applies.
    */
   public void setOldPrimaryKey(PrimaryKey primaryKey)
   {
      this.old_primaryKey = (SimplePrimaryKey) primaryKey;
   }

   public String getStoreCode()
   {
      return storeCode;
   }

   /**
    * setModified must see the previous value, so it is called before the assignment; swapping the
    * two lines would pass the new value twice.
    */
   public void setStoreCode(String storeCode)
   {

      setModified(this.storeCode, storeCode);
      this.storeCode = storeCode;

   }

   public String getOldStoreCode()
   {
      return old_storeCode;
   }

   public void setOldStoreCode(String storeCode)
   {
      this.old_storeCode = storeCode;
   }

   public String getCompanyCode()
   {
      return companyCode;
   }

   public void setCompanyCode(String companyCode)
   {

      setModified(this.companyCode, companyCode);
      this.companyCode = companyCode;

   }

   public String getOldCompanyCode()
   {
      return old_companyCode;
   }

   public void setOldCompanyCode(String companyCode)
   {
      this.old_companyCode = companyCode;
   }

   public String getTillShortDescription()
   {
      return tillShortDescription;
   }

   public void setTillShortDescription(String tillShortDescription)
   {

      setModified(this.tillShortDescription, tillShortDescription);
      this.tillShortDescription = tillShortDescription;

   }

   public String getOldTillShortDescription()
   {
      return old_tillShortDescription;
   }

   public void setOldTillShortDescription(String tillShortDescription)
   {
      this.old_tillShortDescription = tillShortDescription;
   }

   public BigDecimal getTransactionNumber()
   {
      return transactionNumber;
   }

   /**
    * The BigDecimal is kept as given, with its scale, which later matters in equals and hashCode.
    */
   public void setTransactionNumber(BigDecimal transactionNumber)
   {

      setModified(this.transactionNumber, transactionNumber);
      this.transactionNumber = transactionNumber;

   }

   public BigDecimal getOldTransactionNumber()
   {
      return old_transactionNumber;
   }

   public void setOldTransactionNumber(BigDecimal transactionNumber)
   {
      this.old_transactionNumber = transactionNumber;
   }

   public BigDecimal getDetailNumber()
   {
      return detailNumber;
   }

   public void setDetailNumber(BigDecimal detailNumber)
   {

      setModified(this.detailNumber, detailNumber);
      this.detailNumber = detailNumber;

   }

   public BigDecimal getOldDetailNumber()
   {
      return old_detailNumber;
   }

   public void setOldDetailNumber(BigDecimal detailNumber)
   {
      this.old_detailNumber = detailNumber;
   }

   public String getCardNumber()
   {
      return cardNumber;
   }

   public void setCardNumber(String cardNumber)
   {

      setModified(this.cardNumber, cardNumber);
      this.cardNumber = cardNumber;

   }

   public String getOldCardNumber()
   {
      return old_cardNumber;
   }

   public void setOldCardNumber(String cardNumber)
   {
      this.old_cardNumber = cardNumber;
   }

   public String getServiceProvide()
   {
      return serviceProvide;
   }

   public void setServiceProvide(String serviceProvide)
   {

      setModified(this.serviceProvide, serviceProvide);
      this.serviceProvide = serviceProvide;

   }

   public String getOldServiceProvide()
   {
      return old_serviceProvide;
   }

   public void setOldServiceProvide(String serviceProvide)
   {
      this.old_serviceProvide = serviceProvide;
   }

   public String getVoidTxnNr()
   {
      return voidTxnNr;
   }

   public void setVoidTxnNr(String voidTxnNr)
   {

      setModified(this.voidTxnNr, voidTxnNr);
      this.voidTxnNr = voidTxnNr;

   }

   public String getOldVoidTxnNr()
   {
      return old_voidTxnNr;
   }

   public void setOldVoidTxnNr(String voidTxnNr)
   {
      this.old_voidTxnNr = voidTxnNr;
   }

   public String getETopUpTxnNr()
   {
      return eTopUpTxnNr;
   }

   public void setETopUpTxnNr(String eTopUpTxnNr)
   {

      setModified(this.eTopUpTxnNr, eTopUpTxnNr);
      this.eTopUpTxnNr = eTopUpTxnNr;

   }

   public String getOldETopUpTxnNr()
   {
      return old_eTopUpTxnNr;
   }

   public void setOldETopUpTxnNr(String eTopUpTxnNr)
   {
      this.old_eTopUpTxnNr = eTopUpTxnNr;
   }

   public BigDecimal getResponseId()
   {
      return responseId;
   }

   public void setResponseId(BigDecimal responseId)
   {

      setModified(this.responseId, responseId);
      this.responseId = responseId;

   }

   public BigDecimal getOldResponseId()
   {
      return old_responseId;
   }

   public void setOldResponseId(BigDecimal responseId)
   {
      this.old_responseId = responseId;
   }

   public BigDecimal getLCount()
   {
      return lCount;
   }

   /**
    * lCount is the last of the twelve tracked values; a new field needs the same setter pattern,
    * an old_ twin, a toString entry and lines in both hashCode and equals to stay consistent.
    */
   public void setLCount(BigDecimal lCount)
   {

      setModified(this.lCount, lCount);
      this.lCount = lCount;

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
    * Each value prints as, for example, " storeCode=S1 (S0)" for current S1 and old S0;
    * StringBuffer.append writes null as "null".
    */
   public String toString()
   {

      StringBuffer s = new StringBuffer("PosETopUpDTO");

      // Goes through the getters rather than the fields, so a subclass that overrides a getter
      // changes what is printed.
      s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");

      s.append(" storeCode=").append(getStoreCode()).append(" (").append(getOldStoreCode()).append(")");

      s.append(" companyCode=").append(getCompanyCode()).append(" (").append(getOldCompanyCode()).append(")");

      s.append(" tillShortDescription=").append(getTillShortDescription()).append(" (").append(getOldTillShortDescription()).append(")");

      s.append(" transactionNumber=").append(getTransactionNumber()).append(" (").append(getOldTransactionNumber()).append(")");

      s.append(" detailNumber=").append(getDetailNumber()).append(" (").append(getOldDetailNumber()).append(")");

      s.append(" cardNumber=").append(getCardNumber()).append(" (").append(getOldCardNumber()).append(")");

      s.append(" serviceProvide=").append(getServiceProvide()).append(" (").append(getOldServiceProvide()).append(")");

      s.append(" voidTxnNr=").append(getVoidTxnNr()).append(" (").append(getOldVoidTxnNr()).append(")");

      s.append(" eTopUpTxnNr=").append(getETopUpTxnNr()).append(" (").append(getOldETopUpTxnNr()).append(")");

      s.append(" responseId=").append(getResponseId()).append(" (").append(getOldResponseId()).append(")");

      s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");

      // getAction, isModified and isPersisted are inherited; within this class only toString
      // reports them.
      s.append(" dtoAction=").append(getAction());
      s.append(" dtoModified=").append(isModified());
      s.append(" dtoPersisted=").append(isPersisted());

      return s.toString();

   }

   /**
    * Folds each current value with multiplier 29, starting from 1, with null counting as 0; for a
    * null primaryKey and a storeCode hash h the first two steps give 29*1+0 = 29, then 29*29+h =
    * 841+h. Overflow wraps in int arithmetic.
    */
   public int hashCode()
   {
      int result = 1;
      result = 29 * result + ((primaryKey != null) ? primaryKey.hashCode() : 0);
      result = 29 * result + ((storeCode != null) ? storeCode.hashCode() : 0);
      result = 29 * result + ((companyCode != null) ? companyCode.hashCode() : 0);
      result = 29 * result + ((tillShortDescription != null) ? tillShortDescription.hashCode() : 0);
      // BigDecimal hashCode depends on scale, so 1.0 and 1.00 hash differently, in line with
      // BigDecimal.equals below.
      result = 29 * result + ((transactionNumber != null) ? transactionNumber.hashCode() : 0);
      result = 29 * result + ((detailNumber != null) ? detailNumber.hashCode() : 0);
      result = 29 * result + ((cardNumber != null) ? cardNumber.hashCode() : 0);
      result = 29 * result + ((serviceProvide != null) ? serviceProvide.hashCode() : 0);
      result = 29 * result + ((voidTxnNr != null) ? voidTxnNr.hashCode() : 0);
      result = 29 * result + ((eTopUpTxnNr != null) ? eTopUpTxnNr.hashCode() : 0);
      result = 29 * result + ((responseId != null) ? responseId.hashCode() : 0);
      result = 29 * result + ((lCount != null) ? lCount.hashCode() : 0);

      return result;
   }

   /**
    * Checks the same twelve fields as hashCode, so equal objects always hash alike; it returns at
    * the first mismatch.
    */
   public boolean equals(Object o)
   {
      if (this == o)
      {
         return true;
      }
      // instanceof admits subclasses, such as an extension set through
      // PosETopUpDTOHome.setExtension, so a subclass instance can equal a base instance holding
      // the same values.
      if (!(o instanceof PosETopUpDTO))
      {
         return false;
      }

      PosETopUpDTO posETopUpDTO = (PosETopUpDTO) o;

      // Each test treats two nulls as equal and a null against a non-null as unequal.
      if (primaryKey != null ? !primaryKey.equals(posETopUpDTO.primaryKey) : posETopUpDTO.primaryKey != null)
      {
         return false;
      }
      if (storeCode != null ? !storeCode.equals(posETopUpDTO.storeCode) : posETopUpDTO.storeCode != null)
      {
         return false;
      }
      if (companyCode != null ? !companyCode.equals(posETopUpDTO.companyCode) : posETopUpDTO.companyCode != null)
      {
         return false;
      }
      if (tillShortDescription != null ? !tillShortDescription.equals(posETopUpDTO.tillShortDescription) : posETopUpDTO.tillShortDescription != null)
      {
         return false;
      }
      // BigDecimal.equals also compares scale, so transaction numbers 5 and 5.0 make the DTOs
      // unequal.
      if (transactionNumber != null ? !transactionNumber.equals(posETopUpDTO.transactionNumber) : posETopUpDTO.transactionNumber != null)
      {
         return false;
      }
      if (detailNumber != null ? !detailNumber.equals(posETopUpDTO.detailNumber) : posETopUpDTO.detailNumber != null)
      {
         return false;
      }
      if (cardNumber != null ? !cardNumber.equals(posETopUpDTO.cardNumber) : posETopUpDTO.cardNumber != null)
      {
         return false;
      }
      if (serviceProvide != null ? !serviceProvide.equals(posETopUpDTO.serviceProvide) : posETopUpDTO.serviceProvide != null)
      {
         return false;
      }
      if (voidTxnNr != null ? !voidTxnNr.equals(posETopUpDTO.voidTxnNr) : posETopUpDTO.voidTxnNr != null)
      {
         return false;
      }
      if (eTopUpTxnNr != null ? !eTopUpTxnNr.equals(posETopUpDTO.eTopUpTxnNr) : posETopUpDTO.eTopUpTxnNr != null)
      {
         return false;
      }
      if (responseId != null ? !responseId.equals(posETopUpDTO.responseId) : posETopUpDTO.responseId != null)
      {
         return false;
      }
      if (lCount != null ? !lCount.equals(posETopUpDTO.lCount) : posETopUpDTO.lCount != null)
      {
         return false;
      }

      // Reached only when all twelve current values match.
      return true;
   }

}
