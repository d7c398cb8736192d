/*
 * Holds a record with a georId key, a prodGroup key, limit factor and valc values and an lCount,
 * as a PersistenceEntityImpl. Every field has an old_ counterpart: regular setters pass the
 * previous and new value to the inherited setModified before assigning, while the setOld* methods
 * write only the old_ copy. Key references are stored as SimplePrimaryKey but exposed as
 * PrimaryKey. equals and hashCode use current values only, so old_ values and persistence state
 * never affect them.
 */
package com.cytelin.v21.star.persistence.geog;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;

public class GeogRegionProdGroupLinkDTO extends PersistenceEntityImpl
{
   protected com.cytelin.v21.star.framework.persistence.SimplePrimaryKey primaryKey;
   protected com.cytelin.v21.star.framework.persistence.SimplePrimaryKey old_primaryKey;

   protected com.cytelin.v21.star.framework.persistence.SimplePrimaryKey georId;
   protected com.cytelin.v21.star.framework.persistence.SimplePrimaryKey old_georId;

   protected com.cytelin.v21.star.framework.persistence.SimplePrimaryKey prodGroup;
   protected com.cytelin.v21.star.framework.persistence.SimplePrimaryKey old_prodGroup;

   /**
    * limitFactor is a nullable Integer, while valcConst below is a primitive that can never be
    * null.
    */
   protected java.lang.Integer limitFactor;
   protected java.lang.Integer old_limitFactor;

   protected com.cytelin.v21.star.framework.persistence.SimplePrimaryKey limitFactorId;
   protected com.cytelin.v21.star.framework.persistence.SimplePrimaryKey old_limitFactorId;

   protected com.cytelin.v21.star.framework.persistence.SimplePrimaryKey valcId;
   protected com.cytelin.v21.star.framework.persistence.SimplePrimaryKey old_valcId;

   /**
    * A new instance reads 0 here rather than null, and toString shows 0 until a value is set.
    */
   protected int valcConst;
   protected int old_valcConst;

   /**
    * equals uses BigDecimal.equals, which also checks scale, so 2.0 and 2.00 make two instances
    * unequal.
    */
   protected java.math.BigDecimal lCount;
   protected java.math.BigDecimal old_lCount;

   /**
    * Package-private and empty, so fields start null, except valcConst and old_valcConst, which
    * start at 0.
    */
   GeogRegionProdGroupLinkDTO()
      throws BOException
   {
   }

   public com.cytelin.v21.star.framework.persistence.PrimaryKey getPrimaryKey()
   {
      return (com.cytelin.v21.star.framework.persistence.PrimaryKey) this.primaryKey;
   }

   public void setPrimaryKey(com.cytelin.v21.star.framework.persistence.PrimaryKey primaryKey)
   {
      // The previous value is passed before the assignment; reversing the two lines would hand
      // setModified the new value twice.
      this.setModified(this.primaryKey, primaryKey);
      // A PrimaryKey that is not a SimplePrimaryKey fails this cast after setModified has already
      // run; null is stored as is.
      this.primaryKey = (com.cytelin.v21.star.framework.persistence.SimplePrimaryKey) primaryKey;
   }

   public com.cytelin.v21.star.framework.persistence.PrimaryKey getOldPrimaryKey()
   {
      return (com.cytelin.v21.star.framework.persistence.PrimaryKey) this.old_primaryKey;
   }

   public void setOldPrimaryKey(com.cytelin.v21.star.framework.persistence.PrimaryKey primaryKey)
   {
      // Writes only the old_ copy and does not call setModified.
      this.old_primaryKey = (com.cytelin.v21.star.framework.persistence.SimplePrimaryKey) primaryKey;
   }

   public com.cytelin.v21.star.framework.persistence.PrimaryKey getGeorId()
   {
      return (com.cytelin.v21.star.framework.persistence.PrimaryKey) this.georId;
   }

   public void setGeorId(com.cytelin.v21.star.framework.persistence.PrimaryKey georId)
   {
      this.setModified(this.georId, georId);
      this.georId = (com.cytelin.v21.star.framework.persistence.SimplePrimaryKey) georId;
   }

   public com.cytelin.v21.star.framework.persistence.PrimaryKey getOldGeorId()
   {
      return (com.cytelin.v21.star.framework.persistence.PrimaryKey) this.old_georId;
   }

   public void setOldGeorId(com.cytelin.v21.star.framework.persistence.PrimaryKey georId)
   {
      this.old_georId = (com.cytelin.v21.star.framework.persistence.SimplePrimaryKey) georId;
   }

   public com.cytelin.v21.star.framework.persistence.PrimaryKey getProdGroup()
   {
      return (com.cytelin.v21.star.framework.persistence.PrimaryKey) this.prodGroup;
   }

   public void setProdGroup(com.cytelin.v21.star.framework.persistence.PrimaryKey prodGroup)
   {
      this.setModified(this.prodGroup, prodGroup);
      this.prodGroup = (com.cytelin.v21.star.framework.persistence.SimplePrimaryKey) prodGroup;
   }

   public com.cytelin.v21.star.framework.persistence.PrimaryKey getOldProdGroup()
   {
      return (com.cytelin.v21.star.framework.persistence.PrimaryKey) this.old_prodGroup;
   }

   public void setOldProdGroup(com.cytelin.v21.star.framework.persistence.PrimaryKey prodGroup)
   {
      this.old_prodGroup = (com.cytelin.v21.star.framework.persistence.SimplePrimaryKey) prodGroup;
   }

   public java.lang.Integer getLimitFactor()
   {
      return this.limitFactor;
   }

   public void setLimitFactor(java.lang.Integer limitFactor)
   {
      this.setModified(this.limitFactor, limitFactor);
      this.limitFactor = limitFactor;
   }

   public java.lang.Integer getOldLimitFactor()
   {
      return this.old_limitFactor;
   }

   public void setOldLimitFactor(java.lang.Integer limitFactor)
   {
      this.old_limitFactor = limitFactor;
   }

   public com.cytelin.v21.star.framework.persistence.PrimaryKey getLimitFactorId()
   {
      return (com.cytelin.v21.star.framework.persistence.PrimaryKey) this.limitFactorId;
   }

   public void setLimitFactorId(com.cytelin.v21.star.framework.persistence.PrimaryKey limitFactorId)
   {
      this.setModified(this.limitFactorId, limitFactorId);
      this.limitFactorId = (com.cytelin.v21.star.framework.persistence.SimplePrimaryKey) limitFactorId;
   }

   public com.cytelin.v21.star.framework.persistence.PrimaryKey getOldLimitFactorId()
   {
      return (com.cytelin.v21.star.framework.persistence.PrimaryKey) this.old_limitFactorId;
   }

   public void setOldLimitFactorId(com.cytelin.v21.star.framework.persistence.PrimaryKey limitFactorId)
   {
      this.old_limitFactorId = (com.cytelin.v21.star.framework.persistence.SimplePrimaryKey) limitFactorId;
   }

   public com.cytelin.v21.star.framework.persistence.PrimaryKey getValcId()
   {
      return (com.cytelin.v21.star.framework.persistence.PrimaryKey) this.valcId;
   }

   public void setValcId(com.cytelin.v21.star.framework.persistence.PrimaryKey valcId)
   {
      this.setModified(this.valcId, valcId);
      this.valcId = (com.cytelin.v21.star.framework.persistence.SimplePrimaryKey) valcId;
   }

   public com.cytelin.v21.star.framework.persistence.PrimaryKey getOldValcId()
   {
      return (com.cytelin.v21.star.framework.persistence.PrimaryKey) this.old_valcId;
   }

   public void setOldValcId(com.cytelin.v21.star.framework.persistence.PrimaryKey valcId)
   {
      this.old_valcId = (com.cytelin.v21.star.framework.persistence.SimplePrimaryKey) valcId;
   }

   public int getValcConst()
   {
      return this.valcConst;
   }

   public void setValcConst(int valcConst)
   {
      // Called even when the new int equals the current one; how a repeated value counts is left
      // to setModified.
      this.setModified(this.valcConst, valcConst);
      this.valcConst = valcConst;
   }

   public int getOldValcConst()
   {
      return this.old_valcConst;
   }

   public void setOldValcConst(int valcConst)
   {
      this.old_valcConst = valcConst;
   }

   public java.math.BigDecimal getLCount()
   {
      return this.lCount;
   }

   public void setLCount(java.math.BigDecimal lCount)
   {
      this.setModified(this.lCount, lCount);
      this.lCount = lCount;
   }

   public java.math.BigDecimal getOldLCount()
   {
      return this.old_lCount;
   }

   public void setOldLCount(java.math.BigDecimal lCount)
   {
      this.old_lCount = lCount;
   }

   /**
    * Lists each field as name=current (old), then the inherited action, modified and persisted
    * state; a fresh instance shows " valcConst=0 (0)" but " limitFactor=null (null)".
    */
   public String toString()
   {
      StringBuffer s = new StringBuffer("GeogRegionProdGroupLinkDTO");
      s.append(" primaryKey=").append(this.getPrimaryKey()).append(" (").append(
         this.getOldPrimaryKey()).append(")");
      s.append(" georId=").append(this.getGeorId()).append(" (").append(this
         .getOldGeorId()).append(")");
      s.append(" prodGroup=").append(this.getProdGroup()).append(" (").append(this
         .getOldProdGroup()).append(")");
      s.append(" limitFactor=").append(this.getLimitFactor()).append(" (").append(this
         .getOldLimitFactor()).append(")");
      s.append(" limitFactorId=").append(this.getLimitFactorId()).append(" (").append(
         this.getOldLimitFactorId()).append(")");
      s.append(" valcId=").append(this.getValcId()).append(" (").append(this
         .getOldValcId()).append(")");
      s.append(" valcConst=").append(this.getValcConst()).append(" (").append(this
         .getOldValcConst()).append(")");
      s.append(" lCount=").append(this.getLCount()).append(" (").append(this
         .getOldLCount()).append(")");
      s.append(" dtoAction=").append(this.getAction());
      s.append(" dtoModified=").append(this.isModified());
      s.append(" dtoPersisted=").append(this.isPersisted());
      return s.toString();
   }

   /**
    * Combines current values in declaration order with multiplier 29, counting null as 0 and
    * adding valcConst as its raw int; for example if the running result before valcConst is r and
    * valcConst is 5, that step gives 29*r+5. Overflow wraps as usual for int arithmetic.
    */
   public int hashCode()
   {
      int result = 1;
      result = 29 * result + (this.primaryKey != null ? this.primaryKey.hashCode() : 0);
      result = 29 * result + (this.georId != null ? this.georId.hashCode() : 0);
      result = 29 * result + (this.prodGroup != null ? this.prodGroup.hashCode() : 0);
      result = 29 * result + (this.limitFactor != null ? this.limitFactor.hashCode()
         : 0);
      result = 29 * result + (this.limitFactorId != null ? this.limitFactorId.hashCode()
         : 0);
      result = 29 * result + (this.valcId != null ? this.valcId.hashCode() : 0);
      result = 29 * result + this.valcConst;
      result = 29 * result + (this.lCount != null ? this.lCount.hashCode() : 0);
      return result;
   }

   /**
    * Stops at the first differing current value, treating two nulls as equal; old_ fields and
    * persistence state are ignored, matching hashCode.
    */
   public boolean equals(Object o)
   {
      if (this == o)
      {
         return true;
      }
      // Also false for null; an extension subclass instance with the same values can compare
      // equal.
      if (!(o instanceof GeogRegionProdGroupLinkDTO))
      {
         return false;
      }

      final GeogRegionProdGroupLinkDTO geogRegionProdGroupLinkDTO = (GeogRegionProdGroupLinkDTO) o;

      if (primaryKey != null ? !primaryKey.equals(geogRegionProdGroupLinkDTO.primaryKey)
         : geogRegionProdGroupLinkDTO.primaryKey != null)
      {
         return false;
      }
      if (georId != null ? !georId.equals(geogRegionProdGroupLinkDTO.georId)
         : geogRegionProdGroupLinkDTO.georId != null)
      {
         return false;
      }
      if (prodGroup != null ? !prodGroup.equals(geogRegionProdGroupLinkDTO.prodGroup)
         : geogRegionProdGroupLinkDTO.prodGroup != null)
      {
         return false;
      }
      if (limitFactor != null ? !limitFactor.equals(geogRegionProdGroupLinkDTO.limitFactor)
         : geogRegionProdGroupLinkDTO.limitFactor != null)
      {
         return false;
      }
      if (limitFactorId != null ? !limitFactorId
         .equals(geogRegionProdGroupLinkDTO.limitFactorId)
         : geogRegionProdGroupLinkDTO.limitFactorId != null)
      {
         return false;
      }
      if (valcId != null ? !valcId.equals(geogRegionProdGroupLinkDTO.valcId)
         : geogRegionProdGroupLinkDTO.valcId != null)
      {
         return false;
      }
      // A primitive comparison, so there is no null case for valcConst.
      if (valcConst != geogRegionProdGroupLinkDTO.valcConst)
      {
         return false;
      }
      if (lCount != null ? !lCount.equals(geogRegionProdGroupLinkDTO.lCount)
         : geogRegionProdGroupLinkDTO.lCount != null)
      {
         return false;
      }

      // Reached only when all eight current fields match.
      return true;
   }
}
