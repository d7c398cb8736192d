package com.cytelin.v21.star.persistence.reasons;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

/**
* This is the DTO class for Reason Type <BR>
*
* @table REASON_TYPE
* @key RSTY_ID
* @key RSTY_TYPE
*/
public class ReasonTypeDTO
  extends PersistenceEntityImpl
{
  /**
  * Reference to the primary key
  */
  protected SimplePrimaryKey primaryKey;
  /**
  * Reference to a copy of the old primaryKey
  */
  protected SimplePrimaryKey old_primaryKey;

  /**
  * Column name RSTY_TYPE
  */
  protected String type;
  /**
  * Column name RSTY_TYPE
  */
  protected String old_type;

  /**
  * Column name RSTY_DESC
  */
  protected String description;
  /**
  * Column name RSTY_DESC
  */
  protected String old_description;

  /**
  * Column name RSTY_IS_SYSTEM
  */
  protected boolean isSystem;
  /**
  * Column name RSTY_IS_SYSTEM
  */
  protected boolean old_isSystem;

  /**
  * Column name LCOUNT
  */
  protected BigDecimal lCount;
  /**
  * Column name LCOUNT
  */
  protected BigDecimal old_lCount;

/**
 * Default constructor used by ReasonTypeDTOHome - you cannot create a ReasonTypeDTO directly
 */
  ReasonTypeDTO()
    throws BOException
  {
    // Package-private, so instances come only from ReasonTypeDTOHome.create().
    super();
  }

  /**
   * Returns the primary key for the DTO.
   * @return the PrimaryKey object containing the primary key.
   */
  public PrimaryKey getPrimaryKey()
  {
    return primaryKey;
  }

  /**
   * Sets the primary key for the DTO.  If the primary key is changing
   * this is recorded as a modification.
   * @param primaryKey the primary key
   */
  public void setPrimaryKey( PrimaryKey primaryKey )
  {
    // setModified must run before the assignment, while the field still holds the value it is
    // compared against. Every tracked setter below follows the same order.
    setModified(this.primaryKey, primaryKey);
    // Only a SimplePrimaryKey is accepted. Any other PrimaryKey type fails here with a
    // ClassCastException.
    this.primaryKey = (SimplePrimaryKey) primaryKey;
  }
  
  /**
   * Returns the old copy of the primary key for the DTO, i.e. the primary key read from the database.
   * @return the PrimaryKey object containing the primary key.
   */
  public PrimaryKey getOldPrimaryKey()
  {
    return old_primaryKey;
  }
  
  /**
   * Sets the old copy of the primary key for the DTO.
   * @param primaryKey the primary key
   */
  public void setOldPrimaryKey( PrimaryKey primaryKey )
  {
    // The old-value setters never call setModified. They only record the values read from the
    // database and do not mark the DTO as changed.
    old_primaryKey = (SimplePrimaryKey) primaryKey;
  }

  public String getType()
  {
    return type;
  }

  public void setType(String type)
  {
    setModified(this.type, type);
    this.type = type;
  }

  public String getOldType()
  {
    return old_type;
  }

  public void setOldType(String type)
  {
    old_type = type;
  }

  public String getDescription()
  {
    return description;
  }

  public void setDescription(String description)
  {
    setModified(this.description, description);
    this.description = description;
  }

  public String getOldDescription()
  {
    return old_description;
  }

  public void setOldDescription(String description)
  {
    old_description = description;
  }

  public boolean getIsSystem()
  {
    return isSystem;
  }

  public void setIsSystem(boolean isSystem)
  {
    setModified(this.isSystem, isSystem);
    this.isSystem = isSystem;
  }

  public boolean getOldIsSystem()
  {
    return old_isSystem;
  }

  public void setOldIsSystem(boolean isSystem)
  {
    old_isSystem = isSystem;
  }

  /**
   * This is the row's lock counter. ReasonTypeDbDAO binds it in the WHERE clause of both update
   * and delete.
   */
  public BigDecimal getLCount()
  {
    return lCount;
  }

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
    old_lCount = lCount;
  }

  /**
   * Each current value is followed by its old copy in parentheses.
   */
  public String toString()
  {
    StringBuffer s;
    s = new StringBuffer("ReasonTypeDTO");
    s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
    s.append(" type=").append(getType()).append(" (").append(getOldType()).append(")");
    s.append(" description=").append(getDescription()).append(" (").append(getOldDescription()).append(")");
    s.append(" isSystem=").append(getIsSystem()).append(" (").append(getOldIsSystem()).append(")");
    s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
    s.append(" dtoAction=").append(getAction());
    s.append(" dtoModified=").append(isModified());
    s.append(" dtoPersisted=").append(isPersisted());
    return s.toString();
  }
  
  /**
   * Uses only the current values, to match equals. The old copies and the persistence flags are
   * left out. Every field is mutable, so the hash changes after any setter; do not change a DTO
   * while it sits in a hash-based collection.
   */
  public int hashCode()
  {
    int result = 1;
    result = 29 * result + ( primaryKey != null ? primaryKey.hashCode() : 0 );
    result = 29 * result + ( type != null ? type.hashCode() : 0 );
    result = 29 * result + ( description != null ? description.hashCode() : 0 );
    result = 29 * result + ( isSystem?1:0 );
    result = 29 * result + ( lCount != null ? lCount.hashCode() : 0 );
    return result;
  }

  /**
   * Uses instanceof, so an extension subclass can be equal to a plain ReasonTypeDTO that has the
   * same current values.
   */
  public boolean equals( Object o )
  {
    if ( this==o )
    {
      return true;
    }
    if ( (o instanceof ReasonTypeDTO)==false )
    {
      return false;
    }
    ReasonTypeDTO reasonTypeDTO = (ReasonTypeDTO)o;

    if ( primaryKey != null ? primaryKey.equals(reasonTypeDTO.primaryKey)==false : reasonTypeDTO.primaryKey != null )
    {
      return false;
    }
    if ( type != null ? type.equals(reasonTypeDTO.type)==false : reasonTypeDTO.type != null )
    {
      return false;
    }
    if ( description != null ? description.equals(reasonTypeDTO.description)==false : reasonTypeDTO.description != null )
    {
      return false;
    }
    if ( isSystem!=reasonTypeDTO.isSystem )
    {
      return false;
    }
    if ( lCount != null ? lCount.equals(reasonTypeDTO.lCount)==false : reasonTypeDTO.lCount != null )
    {
      return false;
    }
    return true;
  }

}
