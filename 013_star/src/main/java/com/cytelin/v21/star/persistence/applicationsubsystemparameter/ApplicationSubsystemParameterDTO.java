/*
 * Holds one parameter value row as current fields plus a parallel set of old fields; each current
 * setter hands the previous and new value to setModified from PersistenceEntityImpl before
 * assigning, while the old setters only assign. The old fields are filled from the same data at
 * load time, as ApplicationSubsystemParameterDbDAO.createDTO does for key, organisational unit and
 * value, so each pair records what was read next to what is now held. Instances come from
 * ApplicationSubsystemParameterDTOHome.create(), since the constructor is package-private. equals
 * and hashCode look only at the five current fields, so two DTOs with the same current data but
 * different old values compare equal.
 */
package com.cytelin.v21.star.persistence.applicationsubsystemparameter;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

/**
 *  DTO for persistent application subsystem parameter values.
 */
public class ApplicationSubsystemParameterDTO extends PersistenceEntityImpl 
{
    /**
     * Current key; the setter casts any PrimaryKey to SimplePrimaryKey, so another PrimaryKey
     * implementation passed in fails with ClassCastException.
     */
    protected SimplePrimaryKey primaryKey;
    /**
     * The old_ fields take no part in equals or hashCode, and their setters never call
     * setModified.
     */
    protected SimplePrimaryKey old_primaryKey;  
    protected SimplePrimaryKey orguId;
    protected SimplePrimaryKey old_orguId;  
    protected String value;
    protected String old_value; 
    protected BigDecimal parameterId;
    protected BigDecimal old_parameterId;   
    /**
     * Lock count; the DAO's update statement matches on it and the database increments it.
     */
    protected BigDecimal lCount;
    protected BigDecimal old_lCount; 
    
    /** Default constructor.  Used by ApplicationSubsystemParameterDTOHome.create(). */
    ApplicationSubsystemParameterDTO() throws BOException
    {
       super();       
    }
    
    @Override
    public PrimaryKey getPrimaryKey()
    {
        return this.primaryKey;
    }
    public void setPrimaryKey(PrimaryKey primaryKey)
    {
        // setModified is called before the cast, so it receives the argument even when the cast
        // below then throws.
        setModified( this.primaryKey, primaryKey );
        // A null key passes the cast and clears the field.
        this.primaryKey = (SimplePrimaryKey) primaryKey;
    }   
    public PrimaryKey getOldPrimaryKey()
    {
        return this.old_primaryKey;
    }
    public void setOldPrimaryKey(PrimaryKey primaryKey)
    {
        this.old_primaryKey = (SimplePrimaryKey) primaryKey;
    }   
    
    public PrimaryKey getOrguId()
    {
        return this.orguId;
    }
    public void setOrguId(PrimaryKey orguId)
    {
        setModified( this.orguId, orguId );
        this.orguId = (SimplePrimaryKey) orguId;
    }   
    public PrimaryKey getOldOrguId()
    {
        return this.old_orguId;
    }
    public void setOldOrguId(PrimaryKey orguId)
    {
        this.old_orguId = (SimplePrimaryKey) orguId;
    }   
    
    public String getValue()
    {
        return this.value;
    }
    public void setValue(String value)
    {
        setModified( this.value, value );
        this.value = value;
    }   
    public String getOldValue()
    {
        return this.old_value;
    }
    public void setOldValue(String value)
    {
        this.old_value = value;
    }   
    
    public BigDecimal getParameterId()
    {
        return this.parameterId;
    }
    public void setParameterId(BigDecimal parameterId)
    {
        setModified( this.parameterId, parameterId );
        this.parameterId = parameterId;
    }   
    public BigDecimal getOldParameterId()
    {
        return this.old_parameterId;
    }
    public void setOldParameterId(BigDecimal parameterId)
    {
        this.old_parameterId = parameterId;
    }   
    
    public BigDecimal getLCount()
    {
        return this.lCount;
    }
    /**
     * Overrides a supertype method, so code that sets the lock count through the base type reaches
     * this field and its setModified call.
     */
    @Override
    public void setLCount(BigDecimal lCount)
    {
        setModified( this.lCount, lCount );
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
    
    @Override
    public String toString()
    {
        // Each field prints as the current value followed by the old one in parentheses, e.g. "
        // value=B (A)" after loading A and then setting B; null fields print as "null".
        StringBuffer s = new StringBuffer("ApplicationSubsystemParameterDTO");         
        s.append(" primaryKey=").append( getPrimaryKey() ).append(" (").append( getOldPrimaryKey() ).append(")");
        s.append(" orguId=").append( getOrguId() ).append(" (").append( getOldOrguId() ).append(")");
        s.append(" value=").append( getValue() ).append(" (").append( getOldValue() ).append(")");
        s.append(" parameterId=").append( getParameterId() ).append(" (").append( getOldParameterId() ).append(")");
        s.append(" lCount=").append( getLCount() ).append(" (").append( getOldLCount() ).append(")");
        s.append(" dtoAction=").append( getAction() );
        s.append(" dtoModified=").append( isModified() );
        s.append(" dtoPersisted=").append( isPersisted() );
        return s.toString();
    }
    
    /**
     *  Return the hash code for this value object. Only the current values
     *  are used; no old values take part in the hash code.
     */
    @Override
    public int hashCode()
    {               
        // Seed 1 and multiplier 29, one step per field in the same order as equals; with every
        // field null the result is 29^5 = 20511149.
        int result = 1;
            result = 29 * result + ( (primaryKey != null) ? primaryKey.hashCode() : 0);
            result = 29 * result + ( (orguId != null) ? orguId.hashCode() : 0);
            result = 29 * result + ( (value != null) ? value.hashCode() : 0);
            result = 29 * result + ( (parameterId != null) ? parameterId.hashCode() : 0);
            result = 29 * result + ( (lCount != null) ? lCount.hashCode() : 0);            
        return result;
    }

    /**
     *  @return true if all columns are equal
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (!(o instanceof ApplicationSubsystemParameterDTO))
        {
            return false;
        }
        ApplicationSubsystemParameterDTO applicationSubsystemParameterDTO = (ApplicationSubsystemParameterDTO) o;
                // Each check treats two nulls as equal and null against non-null as different;
                // BigDecimal.equals also compares scale, so parameter ids 1 and 1.0 are not equal
                // here.
                if (primaryKey != null ? !primaryKey.equals(applicationSubsystemParameterDTO.primaryKey) : applicationSubsystemParameterDTO.primaryKey != null)
                {
                    return false;
                }
                if (orguId != null ? !orguId.equals(applicationSubsystemParameterDTO.orguId) : applicationSubsystemParameterDTO.orguId != null)
                {
                    return false;
                }
                if (value != null ? !value.equals(applicationSubsystemParameterDTO.value) : applicationSubsystemParameterDTO.value != null)
                {
                    return false;
                }
                if (parameterId != null ? !parameterId.equals(applicationSubsystemParameterDTO.parameterId) : applicationSubsystemParameterDTO.parameterId != null)
                {
                    return false;
                }
                if (lCount != null ? !lCount.equals(applicationSubsystemParameterDTO.lCount) : applicationSubsystemParameterDTO.lCount != null)
                {
                    return false;
                }
                return true;
            }
}
