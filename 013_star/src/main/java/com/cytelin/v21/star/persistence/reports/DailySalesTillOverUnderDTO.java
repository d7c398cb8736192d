/*
 * Holds a name, a media count and a media value as strings, each paired with an old copy. Setters
 * for current values report each change through setModified before they assign, while old-value
 * setters only assign. equals and hashCode use only the three current values, so old copies and
 * persistence flags never affect equality or hashing.
 */
package com.cytelin.v21.star.persistence.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;

/**
 * A data transfer object holding a name with its media count and value.
 */
public class DailySalesTillOverUnderDTO extends PersistenceEntityImpl
{
    protected String name;
    protected String old_name;
    protected String mediaCount;
    protected String old_mediaCount;
    protected String mediaValue;
    protected String old_mediaValue;
    
    /**
     * Package-private, so code and subclasses outside this package cannot call this constructor
     * directly.
     */
    DailySalesTillOverUnderDTO()
        throws BOException
    {}

    public String getName()
    {
        return name;
    }

    public void setName(String name)      
    {
        // setModified is given the previous and new value before the field is overwritten.
        // Swapping these two lines would pass the new value as the old one.
        setModified(this.name, name);
        this.name = name;
    }

    public String getOldName()
    {
        return old_name;
    }

    public void setOldName(String name)      
    {
        // Old-value setters skip setModified, so storing a baseline does not mark the DTO as
        // changed.
        this.old_name = name;
    }

    public String getMediaCount()
    {
        return mediaCount;
    }

    public void setMediaCount(String mediaCount)      
    {
        setModified(this.mediaCount, mediaCount);
        this.mediaCount = mediaCount;
    }

    public String getOldMediaCount()
    {
        return old_mediaCount;
    }

    public void setOldMediaCount(String mediaCount)      
    {
        this.old_mediaCount = mediaCount;
    }

    public String getMediaValue()
    {
        return mediaValue;
    }

    public void setMediaValue(String mediaValue)      
    {
        setModified(this.mediaValue, mediaValue);
        this.mediaValue = mediaValue;
    }

    public String getOldMediaValue()
    {
        return old_mediaValue;
    }

    public void setOldMediaValue(String mediaValue)      
    {
        this.old_mediaValue = mediaValue;
    }

    /**
     * Each current value is followed by its old value in parentheses, for example " name=A (B)".
     */
    public String toString()
    {
        StringBuffer s = new StringBuffer("DailySalesTillOverUnderDTO");
        s.append(" name=").append(getName()).append(" (").append(getOldName()).append(")");
        s.append(" mediaCount=").append(getMediaCount()).append(" (").append(getOldMediaCount()).append(")");
        s.append(" mediaValue=").append(getMediaValue()).append(" (").append(getOldMediaValue()).append(")");
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());
        return s.toString();
    }

    public int hashCode()
    {
        int result = 1;
        // The hash starts at 1, and each field adds its own hash after a multiply by 29, with null
        // counting as 0. When all three fields are null, the steps give 29, then 841, then 24389.
        result = 29 * result + ((name == null) ? 0 : name.hashCode());
        result = 29 * result + ((mediaCount == null) ? 0 : mediaCount.hashCode());
        result = 29 * result + ((mediaValue == null) ? 0 : mediaValue.hashCode());
        return result;
    }
    
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        // The instanceof check returns false for null and accepts subclasses, so a registered
        // extension can equal a base instance that has the same values.
        if (!(obj instanceof DailySalesTillOverUnderDTO))
        {
            return false;
        }
        DailySalesTillOverUnderDTO other = (DailySalesTillOverUnderDTO) obj;
        if (name == null)
        {
            if (other.name != null)
            {
                return false;
            }
        }
        else if (!name.equals(other.name))
        {
            return false;
        }
        if (mediaCount == null)
        {
            if (other.mediaCount != null)
            {
                return false;
            }
        }
        else if (!mediaCount.equals(other.mediaCount))
        {
            return false;
        }
        if (mediaValue == null)
        {
            if (other.mediaValue != null)
            {
                return false;
            }
        }
        else if (!mediaValue.equals(other.mediaValue))
        {
            return false;
        }
        return true;
    }
}
