/*
 * Holds one TIME_RESTRICTION row in memory as a change-tracked entity, keeping a current value and
 * an old_ copy for each of five fields. The setters for current values pass the previous and
 * incoming value to setModified before they overwrite the field. TimeRestrictionDbDAO fills both
 * copies when it reads a row, and its change XML reports both. toString prints both copies plus
 * the inherited action and flags, while equals and hashCode compare only current values.
 */
package com.cytelin.v21.star.persistence.timerestriction;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

/**
 * Persistence base class for TimeRestrictionDTO.
 */
public class TimeRestrictionDTO extends PersistenceEntityImpl
{
  /**
   * Stored as SimplePrimaryKey, and the setters cast whatever PrimaryKey they receive, so another
   * key type fails with ClassCastException while null passes.
   */
  protected SimplePrimaryKey primaryKey;
  /**
   * Old copies hold the values as last read from the database; createDTO sets them for key, code,
   * name and region but not for lCount.
   */
  protected SimplePrimaryKey old_primaryKey;
  protected String code;
  protected String old_code;
  protected String name;
  protected String old_name;
  protected SimplePrimaryKey geogRegion;
  protected SimplePrimaryKey old_geogRegion;
  /**
   * Row counter matched in the WHERE clauses of update and delete, and raised by one on each
   * update.
   */
  protected BigDecimal lCount;
  protected BigDecimal old_lCount;

  /**
   * Package-private, so code outside this package obtains instances through
   * TimeRestrictionDTOHome.create.
   */
  TimeRestrictionDTO() throws BOException
  {
  }

  public PrimaryKey getPrimaryKey()
  {
    return primaryKey;
  }

  public void setPrimaryKey( PrimaryKey primaryKey )
  {
    // Called before assignment, because once this.primaryKey is overwritten the previous value can
    // no longer reach setModified.
    setModified( this.primaryKey, primaryKey );
    this.primaryKey = (SimplePrimaryKey) primaryKey;
  }

  public PrimaryKey getOldPrimaryKey()
  {
    return old_primaryKey;
  }

  public void setOldPrimaryKey( PrimaryKey primaryKey )
  {
    // Old values bypass setModified, so only the current-value setters feed change tracking.
    old_primaryKey = (SimplePrimaryKey) primaryKey;
  }

  public String getCode()
  {
    return code;
  }

  public void setCode( String code )
  {
    setModified( this.code, code );
    this.code = code;
  }

  public String getOldCode()
  {
    return old_code;
  }

  public void setOldCode( String code )
  {
    old_code = code;
  }

  public String getName()
  {
    return name;
  }

  public void setName( String name )
  {
    setModified( this.name, name );
    this.name = name;
  }

  public String getOldName()
  {
    return old_name;
  }

  public void setOldName( String name )
  {
    old_name = name;
  }

  public PrimaryKey getGeogRegion()
  {
    return geogRegion;
  }

  public void setGeogRegion( PrimaryKey geogRegion )
  {
    setModified( this.geogRegion, geogRegion );
    this.geogRegion = (SimplePrimaryKey) geogRegion;
  }

  public PrimaryKey getOldGeogRegion()
  {
    return old_geogRegion;
  }

  public void setOldGeogRegion( PrimaryKey geogRegion )
  {
    old_geogRegion = (SimplePrimaryKey) geogRegion;
  }

  public BigDecimal getLCount()
  {
    return lCount;
  }

  public void setLCount( BigDecimal lCount )
  {
    setModified( this.lCount, lCount );
    this.lCount = lCount;
  }

  public BigDecimal getOldLCount()
  {
    return old_lCount;
  }

  public void setOldLCount( BigDecimal lCount )
  {
    old_lCount = lCount;
  }

  public String toString()
  {
    StringBuffer s = new StringBuffer( "TimeRestrictionDTO" );
    s.append( " primaryKey=" ).append( getPrimaryKey() ).append( " (" ).append( getOldPrimaryKey() ).append( ")" );
    s.append( " code=" ).append( getCode() ).append( " (" ).append( getOldCode() ).append( ")" );
    s.append( " name=" ).append( getName() ).append( " (" ).append( getOldName() ).append( ")" );
    s.append( " geogRegion=" ).append( getGeogRegion() ).append( " (" ).append( getOldGeogRegion() ).append( ")" );
    s.append( " lCount=" ).append( getLCount() ).append( " (" ).append( getOldLCount() ).append( ")" );
    s.append( " dtoAction=" ).append( getAction() );
    s.append( " dtoModified=" ).append( isModified() );
    s.append( " dtoPersisted=" ).append( isPersisted() );
    return s.toString();
  }

  public int hashCode()
  {
    // Multiplier 29 over the same five fields that equals uses, with null fields adding 0, so a
    // DTO with all five null hashes to 29^5 = 20511149; old values and status flags are ignored.
    int result = 1;
    result = ( 29 * result ) + ( primaryKey != null ? primaryKey.hashCode() : 0 );
    result = ( 29 * result ) + ( code != null ? code.hashCode() : 0 );
    result = ( 29 * result ) + ( name != null ? name.hashCode() : 0 );
    result = ( 29 * result ) + ( geogRegion != null ? geogRegion.hashCode() : 0 );
    result = ( 29 * result ) + ( lCount != null ? lCount.hashCode() : 0 );
    return result;
  }

  public boolean equals( Object o )
  {
    if ( this == o )
    {
      return true;
    }
    // instanceof lets a subclass instance compare equal to a base instance with the same values.
    if ( !( o instanceof TimeRestrictionDTO ) )
    {
      return false;
    }
    TimeRestrictionDTO timeRestrictionDTO = (TimeRestrictionDTO) o;
    // Each check treats two nulls as equal and a null against a non-null as different.
    if ( ( primaryKey != null ) ? ( !primaryKey.equals( timeRestrictionDTO.primaryKey ) ) : ( timeRestrictionDTO.primaryKey != null ) )
    {
      return false;
    }
    if ( ( code != null ) ? ( !code.equals( timeRestrictionDTO.code ) ) : ( timeRestrictionDTO.code != null ) )
    {
      return false;
    }
    if ( ( name != null ) ? ( !name.equals( timeRestrictionDTO.name ) ) : ( timeRestrictionDTO.name != null ) )
    {
      return false;
    }
    if ( ( geogRegion != null ) ? ( !geogRegion.equals( timeRestrictionDTO.geogRegion ) ) : ( timeRestrictionDTO.geogRegion != null ) )
    {
      return false;
    }
    if ( ( lCount != null ) ? ( !lCount.equals( timeRestrictionDTO.lCount ) ) : ( timeRestrictionDTO.lCount != null ) )
    {
      return false;
    }
    return true;
  }
}
