package com.cytelin.v21.star.persistence.promotion;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

/**
 * A Promotion Set DTO
 *
 */
public class PromotionSetDTO extends PersistenceEntityImpl
{
   /** Primary Key primaryKey */
   protected SimplePrimaryKey primaryKey;
   /**
    * Each property has a current field and an old_ field. Only the current setters call
    * setModified. The old_ setters just store the value.
    */
   protected SimplePrimaryKey old_primaryKey;
   /** Name */
   protected String name;
   protected String old_name;
   /** Primary Key promotionId */
   protected SimplePrimaryKey promotionId;
   protected SimplePrimaryKey old_promotionId;
   /** Type */
   protected String type;
   protected String old_type;
   /** Record Count  */
   protected BigDecimal lCount;
   protected BigDecimal old_lCount;

   /** Constructor - package access */
   PromotionSetDTO () throws BOException
   {
   }

   /**
    * Getter for property primaryKey.
    *
    * @return primaryKey The current value.
    */
   @Override
   public PrimaryKey getPrimaryKey()
   {
      return primaryKey;
   }

   /**
    * Setter for property primaryKey.
    *
    * @param primaryKey The new value.
    */
   public void setPrimaryKey( PrimaryKey primaryKey)
   {
      // setModified is given the previous value, so it must be called before the field is
      // assigned. It also runs before the cast, which fails for keys that are not
      // SimplePrimaryKey.
      setModified(this.primaryKey, primaryKey);
      this.primaryKey = (SimplePrimaryKey)primaryKey;
   }

   /**
    * Getter for the Original primaryKey (used for update)
    *
    * @return primaryKey The Original primaryKey.
    */
   public PrimaryKey getOldPrimaryKey()
   {
      return old_primaryKey;
   }

   /**
    * Setter for the Original primaryKey (used for update)
    *
    * @param primaryKey The new value.
    */
   public void setOldPrimaryKey( PrimaryKey primaryKey)
   {
      old_primaryKey = (SimplePrimaryKey)primaryKey;
   }

   /**
    * Getter for property name.
    *
    * @return name The current value.
    */
   public String getName()
   {
      return name;
   }

   /**
    * Setter for property name.
    *
    * @param name The new value.
    */
   public void setName( String name)
   {
      setModified(this.name, name);
      this.name = name;
   }

   /**
    * Getter for the Original name (used for update)
    *
    * @return name The Original name.
    */
   public String getOldName()
   {
      return old_name;
   }

   /**
    * Setter for the Original name (used for update)
    *
    * @param name The new value.
    */
   public void setOldName( String name)
   {
      old_name = name;
   }

   /**
    * Getter for property promotionId.
    *
    * @return promotionId The current value.
    */
   public PrimaryKey getPromotionId()
   {
      return promotionId;
   }

   /**
    * Setter for property promotionId.
    *
    * @param promotionId The new value.
    */
   public void setPromotionId( PrimaryKey promotionId)
   {
      setModified(this.promotionId, promotionId);
      this.promotionId = (SimplePrimaryKey)promotionId;
   }

   /**
    * Getter for the Original promotionId (used for update)
    *
    * @return promotionId The Original promotionId.
    */
   public PrimaryKey getOldPromotionId()
   {
      return old_promotionId;
   }

   /**
    * Setter for the Original promotionId (used for update)
    *
    * @param promotionId The new value.
    */
   public void setOldPromotionId( PrimaryKey promotionId)
   {
      old_promotionId = (SimplePrimaryKey)promotionId;
   }

   /**
    * Getter for property type.
    *
    * @return type The current value.
    */
   public String getType()
   {
      return type;
   }

   /**
    * Setter for property type.
    *
    * @param type The new value.
    */
   public void setType( String type)
   {
      setModified(this.type, type);
      this.type = type;
   }

   /**
    * Getter for the Original type (used for update)
    *
    * @return type The Original type.
    */
   public String getOldType()
   {
      return old_type;
   }

   /**
    * Setter for the Original type (used for update)
    *
    * @param type The new value.
    */
   public void setOldType( String type)
   {
      old_type = type;
   }

   /**
    * Getter for property lCount.
    *
    * @return lCount The current value.
    */
   public BigDecimal getLCount()
   {
      return lCount;
   }

   /**
    * Setter for property lCount.
    *
    * @param lCount The new value.
    */
   @Override
   public void setLCount( BigDecimal lCount)
   {
      setModified(this.lCount, lCount);
      this.lCount = lCount;
   }

   /**
    * Getter for the Original lCount (used for update)
    *
    * @return lCount The Original lCount.
    */
   public BigDecimal getOldLCount()
   {
      return old_lCount;
   }

   /**
    * Setter for the Original lCount (used for update)
    *
    * @param lCount The new value.
    */
   public void setOldLCount( BigDecimal lCount)
   {
      old_lCount = lCount;
   }

   /**
    * String representation of DTO - mainly used for logging purposes
    * @return A string explaining the DTO
    */
   @Override
   public String toString()
   {
      // Each current value is followed by its old value in parentheses, then the action and state
      // flags.
      StringBuffer s = new StringBuffer("PromotionSetDTO");
      s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
      s.append(" name=").append(getName()).append(" (").append(getOldName()).append(")");
      s.append(" promotionId=").append(getPromotionId()).append(" (").append(getOldPromotionId()).append(")");
      s.append(" type=").append(getType()).append(" (").append(getOldType()).append(")");
      s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
      s.append(" dtoAction=").append(getAction());
      s.append(" dtoModified=").append(isModified());
      s.append(" dtoPersisted=").append(isPersisted());
      return s.toString();
   }

// STANDARD JAVA OBJECT METHODS

   /**
    * Returns hash code value for this object.
    *
    * @return A hash code.
    */
   @Override
   public int hashCode()
   {
      // Only current values are hashed. Old values and flags are left out. With every field null
      // the result is 29^5 = 20511149. Any setter call changes the hash, including setLCount.
      int result = 1;
      result = 29 * result + (primaryKey != null ? primaryKey.hashCode() : 0);
      result = 29 * result + (name != null ? name.hashCode() : 0);
      result = 29 * result + (promotionId != null ? promotionId.hashCode() : 0);
      result = 29 * result + (type != null ? type.hashCode() : 0);
      result = 29 * result + (lCount != null ? lCount.hashCode() : 0);
      return result;
   }

   /**
    * Equality test.
    *
    * @param o The other object to compare with.
    * @return Boolean test result.
    */
   @Override
   public boolean equals(Object o)
   {
      if (this == o) return true;
      // instanceof lets subclasses compare equal to this class on the same five fields.
      if (!(o instanceof PromotionSetDTO)) return false;

      final PromotionSetDTO promotionSetDTO = (PromotionSetDTO) o;

      // The same fields as hashCode. Two DTOs with equal current values are equal even when their
      // old values or persisted state differ.
      if (primaryKey != null ? !primaryKey.equals(promotionSetDTO.primaryKey) : promotionSetDTO.primaryKey != null) return false;
      if (name != null ? !name.equals(promotionSetDTO.name) : promotionSetDTO.name != null) return false;
      if (promotionId != null ? !promotionId.equals(promotionSetDTO.promotionId) : promotionSetDTO.promotionId != null) return false;
      if (type != null ? !type.equals(promotionSetDTO.type) : promotionSetDTO.type != null) return false;
      if (lCount != null ? !lCount.equals(promotionSetDTO.lCount) : promotionSetDTO.lCount != null) return false;
      return true;
   }
}
