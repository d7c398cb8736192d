/*
 * Holds one geographic region record as a PersistenceEntityImpl, keeping a current value and an
 * old_ counterpart for every field. Each regular setter passes the previous and new value to the
 * inherited setModified before overwriting, while the setOld* methods write only the old_ copy and
 * leave that state alone. The record's own key and its links to other records (region type,
 * parent, default language) are stored as SimplePrimaryKey but exposed as PrimaryKey. equals and
 * hashCode look only at current values, so two instances with the same fields but different old_
 * values or persistence state compare equal.
 */
package com.cytelin.v21.star.persistence.geog;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;

public class GeogRegionDTO extends PersistenceEntityImpl
{
   protected com.cytelin.v21.star.framework.persistence.SimplePrimaryKey primaryKey;
   /**
    * The old_ fields are written only through the setOld* methods and read only by the getOld*
    * methods and toString; no setter, equals or hashCode uses them.
    */
   protected com.cytelin.v21.star.framework.persistence.SimplePrimaryKey old_primaryKey;

   protected java.lang.String code;
   protected java.lang.String old_code;

   protected java.lang.String name;
   protected java.lang.String old_name;

   /**
    * A link to another record held as a key value rather than an object; parent and defaultLang
    * below follow the same pattern.
    */
   protected com.cytelin.v21.star.framework.persistence.SimplePrimaryKey geogRegionType;
   protected com.cytelin.v21.star.framework.persistence.SimplePrimaryKey old_geogRegionType;

   protected com.cytelin.v21.star.framework.persistence.SimplePrimaryKey parent;
   protected com.cytelin.v21.star.framework.persistence.SimplePrimaryKey old_parent;

   protected java.lang.String description;
   protected java.lang.String old_description;

   protected java.lang.String flagThumbUrl;
   protected java.lang.String old_flagThumbUrl;

   protected java.lang.String flagUrl;
   protected java.lang.String old_flagUrl;

   protected com.cytelin.v21.star.framework.persistence.SimplePrimaryKey defaultLang;
   protected com.cytelin.v21.star.framework.persistence.SimplePrimaryKey old_defaultLang;

   protected java.lang.String postcodeMask;
   protected java.lang.String old_postcodeMask;

   /**
    * equals compares this with BigDecimal.equals, which also checks scale, so 1.0 and 1.00 make
    * two instances unequal and generally give different hash codes.
    */
   protected java.math.BigDecimal lCount;
   protected java.math.BigDecimal old_lCount;

   /**
    * Package-private, so code in other packages cannot call new GeogRegionDTO() directly; the body
    * is empty, so every field starts null until set.
    */
   GeogRegionDTO()
      throws BOException
   {
   }

   public com.cytelin.v21.star.framework.persistence.PrimaryKey getPrimaryKey()
   {
      return (com.cytelin.v21.star.framework.persistence.PrimaryKey) this.primaryKey;
   }

   public void setPrimaryKey(com.cytelin.v21.star.framework.persistence.PrimaryKey primaryKey)
   {
      // setModified must receive the previous value, so this call has to come before the
      // assignment; swapping the two lines would pass the new value twice.
      this.setModified(this.primaryKey, primaryKey);
      // A PrimaryKey that is not a SimplePrimaryKey fails this cast with ClassCastException after
      // setModified has already run; null passes the cast and is stored.
      this.primaryKey = (com.cytelin.v21.star.framework.persistence.SimplePrimaryKey) primaryKey;
   }

   public com.cytelin.v21.star.framework.persistence.PrimaryKey getOldPrimaryKey()
   {
      return (com.cytelin.v21.star.framework.persistence.PrimaryKey) this.old_primaryKey;
   }

   public void setOldPrimaryKey(com.cytelin.v21.star.framework.persistence.PrimaryKey primaryKey)
   {
      // Unlike setPrimaryKey, this writes only the old_ copy and does not call setModified.
      this.old_primaryKey = (com.cytelin.v21.star.framework.persistence.SimplePrimaryKey) primaryKey;
   }

   public java.lang.String getCode()
   {
      return this.code;
   }

   public void setCode(java.lang.String code)
   {
      this.setModified(this.code, code);
      this.code = code;
   }

   public java.lang.String getOldCode()
   {
      return this.old_code;
   }

   public void setOldCode(java.lang.String code)
   {
      this.old_code = code;
   }

   public java.lang.String getName()
   {
      return this.name;
   }

   public void setName(java.lang.String name)
   {
      this.setModified(this.name, name);
      this.name = name;
   }

   public java.lang.String getOldName()
   {
      return this.old_name;
   }

   public void setOldName(java.lang.String name)
   {
      this.old_name = name;
   }

   public com.cytelin.v21.star.framework.persistence.PrimaryKey getGeogRegionType()
   {
      return (com.cytelin.v21.star.framework.persistence.PrimaryKey) this.geogRegionType;
   }

   public void setGeogRegionType(com.cytelin.v21.star.framework.persistence.PrimaryKey geogRegionType)
   {
      this.setModified(this.geogRegionType, geogRegionType);
      // Same order and cast rule as setPrimaryKey: the change is reported first, then the cast can
      // still fail for a key of another PrimaryKey type.
      this.geogRegionType = (com.cytelin.v21.star.framework.persistence.SimplePrimaryKey) geogRegionType;
   }

   public com.cytelin.v21.star.framework.persistence.PrimaryKey getOldGeogRegionType()
   {
      return (com.cytelin.v21.star.framework.persistence.PrimaryKey) this.old_geogRegionType;
   }

   public void setOldGeogRegionType(com.cytelin.v21.star.framework.persistence.PrimaryKey geogRegionType)
   {
      this.old_geogRegionType = (com.cytelin.v21.star.framework.persistence.SimplePrimaryKey) geogRegionType;
   }

   public com.cytelin.v21.star.framework.persistence.PrimaryKey getParent()
   {
      return (com.cytelin.v21.star.framework.persistence.PrimaryKey) this.parent;
   }

   public void setParent(com.cytelin.v21.star.framework.persistence.PrimaryKey parent)
   {
      this.setModified(this.parent, parent);
      this.parent = (com.cytelin.v21.star.framework.persistence.SimplePrimaryKey) parent;
   }

   public com.cytelin.v21.star.framework.persistence.PrimaryKey getOldParent()
   {
      return (com.cytelin.v21.star.framework.persistence.PrimaryKey) this.old_parent;
   }

   public void setOldParent(com.cytelin.v21.star.framework.persistence.PrimaryKey parent)
   {
      this.old_parent = (com.cytelin.v21.star.framework.persistence.SimplePrimaryKey) parent;
   }

   public java.lang.String getDescription()
   {
      return this.description;
   }

   public void setDescription(java.lang.String description)
   {
      this.setModified(this.description, description);
      this.description = description;
   }

   public java.lang.String getOldDescription()
   {
      return this.old_description;
   }

   public void setOldDescription(java.lang.String description)
   {
      this.old_description = description;
   }

   public java.lang.String getFlagThumbUrl()
   {
      return this.flagThumbUrl;
   }

   public void setFlagThumbUrl(java.lang.String flagThumbUrl)
   {
      this.setModified(this.flagThumbUrl, flagThumbUrl);
      this.flagThumbUrl = flagThumbUrl;
   }

   public java.lang.String getOldFlagThumbUrl()
   {
      return this.old_flagThumbUrl;
   }

   public void setOldFlagThumbUrl(java.lang.String flagThumbUrl)
   {
      this.old_flagThumbUrl = flagThumbUrl;
   }

   public java.lang.String getFlagUrl()
   {
      return this.flagUrl;
   }

   public void setFlagUrl(java.lang.String flagUrl)
   {
      this.setModified(this.flagUrl, flagUrl);
      this.flagUrl = flagUrl;
   }

   public java.lang.String getOldFlagUrl()
   {
      return this.old_flagUrl;
   }

   public void setOldFlagUrl(java.lang.String flagUrl)
   {
      this.old_flagUrl = flagUrl;
   }

   public com.cytelin.v21.star.framework.persistence.PrimaryKey getDefaultLang()
   {
      return (com.cytelin.v21.star.framework.persistence.PrimaryKey) this.defaultLang;
   }

   public void setDefaultLang(com.cytelin.v21.star.framework.persistence.PrimaryKey defaultLang)
   {
      this.setModified(this.defaultLang, defaultLang);
      this.defaultLang = (com.cytelin.v21.star.framework.persistence.SimplePrimaryKey) defaultLang;
   }

   public com.cytelin.v21.star.framework.persistence.PrimaryKey getOldDefaultLang()
   {
      return (com.cytelin.v21.star.framework.persistence.PrimaryKey) this.old_defaultLang;
   }

   public void setOldDefaultLang(com.cytelin.v21.star.framework.persistence.PrimaryKey defaultLang)
   {
      this.old_defaultLang = (com.cytelin.v21.star.framework.persistence.SimplePrimaryKey) defaultLang;
   }

   public java.lang.String getPostcodeMask()
   {
      return this.postcodeMask;
   }

   public void setPostcodeMask(java.lang.String postcodeMask)
   {
      this.setModified(this.postcodeMask, postcodeMask);
      this.postcodeMask = postcodeMask;
   }

   public java.lang.String getOldPostcodeMask()
   {
      return this.old_postcodeMask;
   }

   public void setOldPostcodeMask(java.lang.String postcodeMask)
   {
      this.old_postcodeMask = postcodeMask;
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
    * Builds one line listing each field as name=current (old), then the inherited action, modified
    * and persisted state; for example a code of "AB" with no old value appears as " code=AB
    * (null)", because StringBuffer.append prints null as "null".
    */
   public String toString()
   {
      // The class name is a literal, so an extension subclass still prints as GeogRegionDTO.
      StringBuffer s = new StringBuffer("GeogRegionDTO");
      s.append(" primaryKey=").append(this.getPrimaryKey()).append(" (").append(
         this.getOldPrimaryKey()).append(")");
      s.append(" code=").append(this.getCode()).append(" (").append(this.getOldCode())
         .append(")");
      s.append(" name=").append(this.getName()).append(" (").append(this.getOldName())
         .append(")");
      s.append(" geogRegionType=").append(this.getGeogRegionType()).append(" (").append(
         this.getOldGeogRegionType()).append(")");
      s.append(" parent=").append(this.getParent()).append(" (").append(this
         .getOldParent()).append(")");
      s.append(" description=").append(this.getDescription()).append(" (").append(
         this.getOldDescription()).append(")");
      s.append(" flagThumbUrl=").append(this.getFlagThumbUrl()).append(" (").append(
         this.getOldFlagThumbUrl()).append(")");
      s.append(" flagUrl=").append(this.getFlagUrl()).append(" (").append(this
         .getOldFlagUrl()).append(")");
      s.append(" defaultLang=").append(this.getDefaultLang()).append(" (").append(this
         .getOldDefaultLang()).append(")");
      s.append(" postcodeMask=").append(this.getPostcodeMask()).append(" (").append(
         this.getOldPostcodeMask()).append(")");
      s.append(" lCount=").append(this.getLCount()).append(" (").append(this
         .getOldLCount()).append(")");
      // These three values come from inherited PersistenceEntityImpl state, not from fields
      // declared here.
      s.append(" dtoAction=").append(this.getAction());
      s.append(" dtoModified=").append(this.isModified());
      s.append(" dtoPersisted=").append(this.isPersisted());
      return s.toString();
   }

   /**
    * Folds the current values in declaration order with multiplier 29, counting null as 0; for
    * example with primaryKey null and code hashing to h, the result after two steps is
    * 29*(29*1+0)+h = 841+h. Old_ values and persistence state are left out, which keeps it
    * consistent with equals.
    */
   public int hashCode()
   {
      int result = 1;
      result = 29 * result + (this.primaryKey != null ? this.primaryKey.hashCode() : 0);
      result = 29 * result + (this.code != null ? this.code.hashCode() : 0);
      result = 29 * result + (this.name != null ? this.name.hashCode() : 0);
      result = 29 * result + (this.geogRegionType != null ? this.geogRegionType
         .hashCode() : 0);
      result = 29 * result + (this.parent != null ? this.parent.hashCode() : 0);
      result = 29 * result + (this.description != null ? this.description.hashCode()
         : 0);
      result = 29 * result + (this.flagThumbUrl != null ? this.flagThumbUrl.hashCode()
         : 0);
      result = 29 * result + (this.flagUrl != null ? this.flagUrl.hashCode() : 0);
      result = 29 * result + (this.defaultLang != null ? this.defaultLang.hashCode()
         : 0);
      result = 29 * result + (this.postcodeMask != null ? this.postcodeMask.hashCode()
         : 0);
      result = 29 * result + (this.lCount != null ? this.lCount.hashCode() : 0);
      return result;
   }

   /**
    * Compares current values field by field and returns false at the first mismatch, treating two
    * nulls as equal.
    */
   public boolean equals(Object o)
   {
      if (this == o)
      {
         return true;
      }
      // instanceof also rejects null, so equals(null) returns false; an extension subclass
      // instance with the same values can still compare equal.
      if (!(o instanceof GeogRegionDTO))
      {
         return false;
      }

      final GeogRegionDTO geogRegionDTO = (GeogRegionDTO) o;

      // A null on both sides matches; a null on only one side fails.
      if (primaryKey != null ? !primaryKey.equals(geogRegionDTO.primaryKey)
         : geogRegionDTO.primaryKey != null)
      {
         return false;
      }
      if (code != null ? !code.equals(geogRegionDTO.code) : geogRegionDTO.code != null)
      {
         return false;
      }
      if (name != null ? !name.equals(geogRegionDTO.name) : geogRegionDTO.name != null)
      {
         return false;
      }
      if (geogRegionType != null ? !geogRegionType.equals(geogRegionDTO.geogRegionType)
         : geogRegionDTO.geogRegionType != null)
      {
         return false;
      }
      if (parent != null ? !parent.equals(geogRegionDTO.parent) : geogRegionDTO.parent != null)
      {
         return false;
      }
      if (description != null ? !description.equals(geogRegionDTO.description)
         : geogRegionDTO.description != null)
      {
         return false;
      }
      if (flagThumbUrl != null ? !flagThumbUrl.equals(geogRegionDTO.flagThumbUrl)
         : geogRegionDTO.flagThumbUrl != null)
      {
         return false;
      }
      if (flagUrl != null ? !flagUrl.equals(geogRegionDTO.flagUrl)
         : geogRegionDTO.flagUrl != null)
      {
         return false;
      }
      if (defaultLang != null ? !defaultLang.equals(geogRegionDTO.defaultLang)
         : geogRegionDTO.defaultLang != null)
      {
         return false;
      }
      if (postcodeMask != null ? !postcodeMask.equals(geogRegionDTO.postcodeMask)
         : geogRegionDTO.postcodeMask != null)
      {
         return false;
      }
      if (lCount != null ? !lCount.equals(geogRegionDTO.lCount)
         : geogRegionDTO.lCount != null)
      {
         return false;
      }

      // Reached only when all eleven current fields match.
      return true;
   }
}
