package com.cytelin.v21.star.persistence.shelfedgelabels;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

/**
 * SelSourceLink represents an object mapped onto the underlying Data Source 'SEL_SOURCE_LINK' table.
 */
public class SelSourceLinkDTO extends PersistenceEntityImpl
{
    /** primaryKey - Persistant attribute SESL_ID */
    protected SimplePrimaryKey primaryKey;

    /** old primary key. */
    protected SimplePrimaryKey old_primaryKey;

    /** selbId - Persistant attribute SELB_ID */
    protected SimplePrimaryKey selbId;

    /** old selbId. */
    protected SimplePrimaryKey old_selbId;

    /** sourceType - Persistant attribute SESL_SOURCE_TYPE */
    protected int sourceType;

    /** old sourceType. */
    protected int old_sourceType;

    /** sourceId - Persistant attribute SESL_SOURCE_ID */
    protected SimplePrimaryKey sourceId;

    /** old sourceId. */
    protected SimplePrimaryKey old_sourceId;

    /** lCount - Persistant attribute LCOUNT */
    protected BigDecimal lCount;

    /** old lCount. */
    protected BigDecimal old_lCount;

    /**
     * Used to create the DTO using SelSourceLinkDTOHome
     */
    SelSourceLinkDTO() throws BOException
    {
    }

    /**
     * Gets the primaryKey.
     * 
     * @return The primary key.
     */
    public PrimaryKey getPrimaryKey()
    {
        // Null until a key is set; a new row gets its key from the sequence during insert.
        return primaryKey;
    }

    /**
     * Sets the primaryKey.
     * 
     * @param primaryKey
     *          The primary key.
     */
    public void setPrimaryKey(PrimaryKey primaryKey)
    {
        // setModified gets the previous value, so it must run before the field is overwritten.
        setModified(this.primaryKey, primaryKey);
        // Any PrimaryKey other than a SimplePrimaryKey throws ClassCastException here; null
        // passes.
        this.primaryKey = (SimplePrimaryKey) primaryKey;
    }
    
    /**
     * Gets the old primaryKey.
     * 
     * @return The old primary key.
     */
    public PrimaryKey getOldPrimaryKey()
    {
        return this.old_primaryKey;
    }

    /**
     * Sets the old primaryKey.
     * 
     * @param primaryKey
     *          The old primary key.
     */
    public void setOldPrimaryKey(PrimaryKey primaryKey)
    {
        // Old values are plain assignments without setModified, so recording the loaded baseline
        // never marks the DTO as changed.
        this.old_primaryKey = (SimplePrimaryKey) primaryKey;
    }

    /**
     * Gets the selbId.
     * 
     * @return The selbId.
     */
    public PrimaryKey getSelbId()
    {
        return selbId;
    }

    /**
     * Sets the selbId.
     * 
     * @param selbId
     *          The selbId.
     */
    public void setSelbId(PrimaryKey selbId)
    {
        setModified(this.selbId, selbId);
        this.selbId = (SimplePrimaryKey) selbId;
    }
    
    /**
     * Gets the old selbId.
     * 
     * @return The old selbId.
     */
    public PrimaryKey getOldSelbId()
    {
        return this.old_selbId;
    }

    /**
     * Sets the old selbId.
     * 
     * @param selbId
     *          The old selbId.
     */
    public void setOldSelbId(PrimaryKey selbId)
    {
        this.old_selbId = (SimplePrimaryKey) selbId;
    }

    /**
     * Gets the sourceType.
     * 
     * @return The sourceType.
     */
    public int getSourceType()
    {
        return sourceType;
    }

    /**
     * Sets the sourceType.
     * 
     * @param sourceType
     *          The sourceType.
     */
    public void setSourceType(int sourceType)
    {
        // For a DTO never loaded, the previous value compared is the int default 0.
        setModified(this.sourceType, sourceType);
        this.sourceType = sourceType;
    }
    
    /**
     * Gets the old sourceType.
     * 
     * @return The old sourceType.
     */
    public int getOldSourceType()
    {
        return this.old_sourceType;
    }

    /**
     * Sets the old sourceType.
     * 
     * @param sourceType
     *          The old sourceType.
     */
    public void setOldSourceType(int sourceType)
    {
        this.old_sourceType = sourceType;
    }

    /**
     * Gets the sourceId.
     * 
     * @return The sourceId.
     */
    public PrimaryKey getSourceId()
    {
        return sourceId;
    }

    /**
     * Sets the sourceId.
     * 
     * @param sourceId
     *          The sourceId.
     */
    public void setSourceId(PrimaryKey sourceId)
    {
        setModified(this.sourceId, sourceId);
        this.sourceId = (SimplePrimaryKey) sourceId;
    }
    
    /**
     * Gets the old sourceId.
     * 
     * @return The old sourceId.
     */
    public PrimaryKey getOldSourceId()
    {
        return this.old_sourceId;
    }

    /**
     * Sets the old sourceId.
     * 
     * @param sourceId
     *          The old sourceId.
     */
    public void setOldSourceId(PrimaryKey sourceId)
    {
        this.old_sourceId = (SimplePrimaryKey) sourceId;
    }

    /**
     * Gets the lCount.
     * 
     * @return The lCount.
     */
    public BigDecimal getLCount()
    {
        return lCount;
    }

    /**
     * Sets the lCount.
     * 
     * @param lCount
     *          The lCount.
     */
    public void setLCount(BigDecimal lCount)
    {
        // lCount is the value the delete statement matches on, so changing it changes which row a
        // delete can hit.
        setModified(this.lCount, lCount);
        this.lCount = lCount;
    }
    
    /**
     * Gets the old lCount.
     * 
     * @return The old lCount.
     */
    public BigDecimal getOldLCount()
    {
        return this.old_lCount;
    }

    /**
     * Sets the old lCount.
     * 
     * @param lCount
     *          The old lCount.
     */
    public void setOldLCount(BigDecimal lCount)
    {
        this.old_lCount = lCount;
    }

    /**
     * Return a printable representation for this dto
     */
    public String toString()
    {
        // Each current value is followed by its old value in parentheses, for example "
        // sourceType=2 (1)".
        StringBuffer s = new StringBuffer(SelSourceLinkDTO.class.getSimpleName());
        s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
        s.append(" selbId=").append(getSelbId()).append(" (").append(getOldSelbId()).append(")");
        s.append(" sourceType=").append(getSourceType()).append(" (").append(getOldSourceType()).append(")");
        s.append(" sourceId=").append(getSourceId()).append(" (").append(getOldSourceId()).append(")");
        s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());
        return s.toString();
    }

    /**
     * Only the five current values are hashed; old values and the action, modified and persisted
     * flags are ignored. Every setter changes the hash, so a DTO must not be modified while it
     * sits in a hash-based collection.
     */
    public int hashCode()
    {
        int result = 1;
        result = 29 * result + (primaryKey!=null? primaryKey.hashCode() : 0);
        result = 29 * result + (selbId!=null? selbId.hashCode() : 0);
        result = 29 * result + sourceType;
        result = 29 * result + (sourceId!=null? sourceId.hashCode() : 0);
        result = 29 * result + (lCount!=null? lCount.hashCode() : 0);
        return result;
    }

    /**
     * Matches hashCode: the same five current fields are compared, with null equal only to null.
     */
    public boolean equals(Object o)
    {
        if(this == o) return true;
        // instanceof rather than a class check, so a runtime subclass compares equal to a base
        // instance with the same fields.
        if (!(o instanceof SelSourceLinkDTO))
            return false;
        
        final SelSourceLinkDTO selSourceLinkDTO = (SelSourceLinkDTO) o;
        
        if(primaryKey!=null? !primaryKey.equals(selSourceLinkDTO.primaryKey) : selSourceLinkDTO.primaryKey!=null)
            return false;
        
        if(selbId!=null? !selbId.equals(selSourceLinkDTO.selbId) : selSourceLinkDTO.selbId!=null)
            return false;
        
        if(sourceType!=selSourceLinkDTO.sourceType)
            return false;
        
        if(sourceId!=null? !sourceId.equals(selSourceLinkDTO.sourceId) : selSourceLinkDTO.sourceId!=null)
            return false;
        
        if(lCount!=null? !lCount.equals(selSourceLinkDTO.lCount) : selSourceLinkDTO.lCount!=null)
            return false;
        
        return true;
    }
}
