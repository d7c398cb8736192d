/*
 * Stores each field of an organisational structure type twice: once as the current value and once
 * as an old value. Setters for current values pass the replaced value and the new value to
 * setModified, inherited from PersistenceEntityImpl, before storing. Setters for old values only
 * store. equals and hashCode look only at current values, while toString shows both, plus the
 * superclass action, modified and persisted state.
 */
package com.cytelin.v21.star.persistence.organisation;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;
import java.util.Date;

/**
 * The Organisational Structure Type Data Transfer Object. <br>
 * To instantiate an Organisational Structure Type Data Transfer Object call the OrgStructTypeDTOHome factory class:<br>
 * OrgStructTypeDTO orgStructTypeDTO = OrgStructTypeDTOHome.create();
 */
public class OrgStructTypeDTO extends PersistenceEntityImpl
{

   /** Package-private constructor */
   OrgStructTypeDTO() throws BOException
   {
   }

   /**
    * Each current field has an old_ twin of the same type; only the current one goes through
    * setModified, and only the current ones feed equals and hashCode.
    */
   protected SimplePrimaryKey primaryKey;
   protected SimplePrimaryKey old_primaryKey;
   protected String name;
   protected String old_name;
   protected String description;
   protected String old_description;
   protected boolean live;
   protected boolean old_live;
   protected Date fromDate;
   protected Date old_fromDate;
   protected Date toDate;
   protected Date old_toDate;
   protected int constant;
   protected int old_constant;
   protected SimplePrimaryKey orgUnit;
   protected SimplePrimaryKey old_orgUnit;
   protected BigDecimal lCount;
   protected BigDecimal old_lCount;

   public PrimaryKey getPrimaryKey()
   {
      return this.primaryKey;
   }

   public void setPrimaryKey(PrimaryKey primaryKey)
   {
      // setModified runs before the assignment, so it gets the value being replaced alongside the
      // incoming one; swapping the two lines would hand it the same value twice.
      setModified(this.primaryKey, primaryKey);
      // A PrimaryKey that is not a SimplePrimaryKey fails this cast with ClassCastException after
      // setModified has already been called; null passes the cast.
      this.primaryKey = (SimplePrimaryKey) primaryKey;
   }

   public PrimaryKey getOldPrimaryKey()
   {
      return this.old_primaryKey;
   }

   public void setOldPrimaryKey(PrimaryKey primaryKey)
   {
      // Old-value setters never call setModified, so loading a previous value this way does not go
      // through the change reporting that the current-value setters use.
      this.old_primaryKey = (SimplePrimaryKey) primaryKey;
   }

   public String getName()
   {
      return this.name;
   }

   public void setName(String name)
   {
      setModified(this.name, name);
      this.name = name;
   }

   public String getOldName()
   {
      return this.old_name;
   }

   public void setOldName(String name)
   {
      this.old_name = name;
   }

   public String getDescription()
   {
      return this.description;
   }

   public void setDescription(String description)
   {
      setModified(this.description, description);
      this.description = description;
   }

   public String getOldDescription()
   {
      return this.old_description;
   }

   public void setOldDescription(String description)
   {
      this.old_description = description;
   }

   public boolean getLive()
   {
      return this.live;
   }

   public void setLive(boolean live)
   {
      setModified(this.live, live);
      this.live = live;
   }

   public boolean getOldLive()
   {
      return this.old_live;
   }

   public void setOldLive(boolean live)
   {
      this.old_live = live;
   }

   public Date getFromDate()
   {
      return this.fromDate;
   }

   public void setFromDate(Date fromDate)
   {
      setModified(this.fromDate, fromDate);
      this.fromDate = fromDate;
   }

   public Date getOldFromDate()
   {
      return this.old_fromDate;
   }

   public void setOldFromDate(Date fromDate)
   {
      this.old_fromDate = fromDate;
   }

   public Date getToDate()
   {
      return this.toDate;
   }

   public void setToDate(Date toDate)
   {
      setModified(this.toDate, toDate);
      this.toDate = toDate;
   }

   public Date getOldToDate()
   {
      return this.old_toDate;
   }

   public void setOldToDate(Date toDate)
   {
      this.old_toDate = toDate;
   }

   public int getConstant()
   {
      return this.constant;
   }

   public void setConstant(int constant)
   {
      setModified(this.constant, constant);
      this.constant = constant;
   }

   public int getOldConstant()
   {
      return this.old_constant;
   }

   public void setOldConstant(int constant)
   {
      this.old_constant = constant;
   }

   public PrimaryKey getOrgUnit()
   {
      return this.orgUnit;
   }

   public void setOrgUnit(PrimaryKey orgUnit)
   {
      setModified(this.orgUnit, orgUnit);
      // Same cast rule as setPrimaryKey: setModified is called first, then any
      // non-SimplePrimaryKey argument fails here.
      this.orgUnit = (SimplePrimaryKey) orgUnit;
   }

   public PrimaryKey getOldOrgUnit()
   {
      return this.old_orgUnit;
   }

   public void setOldOrgUnit(PrimaryKey orgUnit)
   {
      // Only SimplePrimaryKey or null is accepted; anything else fails the cast.
      this.old_orgUnit = (SimplePrimaryKey) orgUnit;
   }

   public BigDecimal getLCount()
   {
      return this.lCount;
   }

   public void setLCount(BigDecimal lCount)
   {
      setModified(this.lCount, lCount);
      this.lCount = lCount;
   }

   public BigDecimal getOldLCount()
   {
      return this.old_lCount;
   }

   public void setOldLCount(BigDecimal lCount)
   {
      this.old_lCount = lCount;
   }

   public String toString()
   {
      // Each field prints as current value then old value in parentheses, for example "
      // name=Region (Area)", and a null value prints as "null".
      StringBuffer s = new StringBuffer("OrgStructTypeDTO");
      s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
      s.append(" name=").append(getName()).append(" (").append(getOldName()).append(")");
      s.append(" description=").append(getDescription()).append(" (").append(getOldDescription()).append(")");
      s.append(" live=").append(getLive()).append(" (").append(getOldLive()).append(")");
      s.append(" fromDate=").append(getFromDate()).append(" (").append(getOldFromDate()).append(")");
      s.append(" toDate=").append(getToDate()).append(" (").append(getOldToDate()).append(")");
      s.append(" constant=").append(getConstant()).append(" (").append(getOldConstant()).append(")");
      s.append(" orgUnit=").append(getOrgUnit()).append(" (").append(getOldOrgUnit()).append(")");
      s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
      // Action, modified and persisted state come from PersistenceEntityImpl and are not part of
      // equals or hashCode.
      s.append(" dtoAction=").append(getAction());
      s.append(" dtoModified=").append(isModified());
      s.append(" dtoPersisted=").append(isPersisted());
      return s.toString();
   }


   /**
    * Folds the nine current fields into one int, starting at 1 and multiplying by 29 at each step,
    * with null counting as 0 and live as 1 or 0; with every field null, false or zero the result
    * is 29 to the ninth power, which passes the int range at the seventh step and wraps silently.
    */
   public int hashCode()
   {
      int result = 1;
      result = 29 * result + (primaryKey != null ? primaryKey.hashCode() : 0);
      result = 29 * result + (name != null ? name.hashCode() : 0);
      result = 29 * result + (description != null ? description.hashCode() : 0);
      result = 29 * result + (live ? 1 : 0);
      result = 29 * result + (fromDate != null ? fromDate.hashCode() : 0);
      result = 29 * result + (toDate != null ? toDate.hashCode() : 0);
      // The int is added as is, so a negative constant simply lowers the running sum.
      result = 29 * result + constant;
      result = 29 * result + (orgUnit != null ? orgUnit.hashCode() : 0);
      result = 29 * result + (lCount != null ? lCount.hashCode() : 0);
      return result;
   }


   /**
    * Compares the same nine current fields that hashCode uses, so equal objects always hash alike;
    * old values and persistence state are ignored.
    */
   public boolean equals(Object o)
   {
      if (this == o)
      {
         return true;
      }
      // instanceof also accepts subclasses, so an instance of an extension class set through
      // OrgStructTypeDTOHome can equal a plain OrgStructTypeDTO with the same values, unless the
      // subclass overrides equals.
      if (!(o instanceof OrgStructTypeDTO))
      {
         return false;
      }
      OrgStructTypeDTO orgStructTypeDTO = (OrgStructTypeDTO) o;
      // Null-safe comparison used for every object field: two nulls count as equal, and exactly
      // one null counts as unequal.
      if (primaryKey != null ? !primaryKey.equals(orgStructTypeDTO.primaryKey) : orgStructTypeDTO.primaryKey != null)
      {
         return false;
      }
      if (name != null ? !name.equals(orgStructTypeDTO.name) : orgStructTypeDTO.name != null)
      {
         return false;
      }
      if (description != null ? !description.equals(orgStructTypeDTO.description) : orgStructTypeDTO.description != null)
      {
         return false;
      }
      if (live != orgStructTypeDTO.live)
      {
         return false;
      }
      if (fromDate != null ? !fromDate.equals(orgStructTypeDTO.fromDate) : orgStructTypeDTO.fromDate != null)
      {
         return false;
      }
      if (toDate != null ? !toDate.equals(orgStructTypeDTO.toDate) : orgStructTypeDTO.toDate != null)
      {
         return false;
      }
      if (constant != orgStructTypeDTO.constant)
      {
         return false;
      }
      if (orgUnit != null ? !orgUnit.equals(orgStructTypeDTO.orgUnit) : orgStructTypeDTO.orgUnit != null)
      {
         return false;
      }
      // BigDecimal.equals also compares scale, so 1.0 and 1.00 make two DTOs unequal even though
      // compareTo treats them as the same number.
      if (lCount != null ? !lCount.equals(orgStructTypeDTO.lCount) : orgStructTypeDTO.lCount != null)
      {
         return false;
      }
      return true;
   }
}
