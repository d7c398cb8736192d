/*
 * Holds one payment media record as a mutable persistence entity, keeping each of its thirteen
 * values beside an old_ copy. The tracked setters pass the existing and the new value to the
 * inherited setModified before assigning. The setOld… setters assign directly without that call.
 * toString prints each current value with its old value in parentheses, followed by the entity's
 * action, modified and persisted state. equals and hashCode use only the thirteen current values,
 * never the old copies or the entity state.
 */
package com.cytelin.v21.star.persistence.paymentmedia;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

public class PaymentMediaDTO extends PersistenceEntityImpl
{
    // Instance Members –––––––––––––––––––––––––––––––––––––––––––––––
    protected String name;
    /**
     * Paired copy of name. It is written through setOldName with no setModified call, and it is
     * ignored by equals and hashCode.
     */
    protected String old_name;

    /**
     * Key fields are held as SimplePrimaryKey although their accessors accept and return
     * PrimaryKey, so every key setter casts its argument.
     */
    protected SimplePrimaryKey primaryKey;
    protected SimplePrimaryKey old_primaryKey;

    protected SimplePrimaryKey mediaTypeId;
    protected SimplePrimaryKey old_mediaTypeId;

    protected String mediaTypeName;
    protected String old_mediaTypeName;

    /**
     * Plain int, so an unset value reads as 0. In equals and hashCode it is indistinguishable from
     * an explicit 0.
     */
    protected int medtConst;
    protected int old_medtConst;

    protected SimplePrimaryKey currencyId;
    protected SimplePrimaryKey old_currencyId;

    protected String currencyCode;
    protected String old_currencyCode;

    protected String currencyName;
    protected String old_currencyName;

    protected String className;
    protected String old_className;

    /**
     * Defaults to false until set; hashCode folds it in as 1 or 0.
     */
    protected boolean alwaysEuro;
    protected boolean old_alwaysEuro;

    protected int beanstoreMediaNr;
    protected int old_beanstoreMediaNr;

    /**
     * Compared with BigDecimal.equals, which also compares scale, so 1.0 and 1.00 make two
     * otherwise identical DTOs unequal.
     */
    protected java.math.BigDecimal lCount;
    protected java.math.BigDecimal old_lCount;

    protected String autoRecon;
    protected String old_autoRecon;

    // Constructors ––––––––––––––––––––––––––––––––––––––––––––––––––

    PaymentMediaDTO() throws BOException
    {

    }

    // Value Object Getter and Setter Methods –––––––––––––––––––––––––

    public String getName ()
    {
        return name;
    }

    public void setName (String name)
    {
        // setModified is given the value being replaced before the assignment overwrites it. With
        // the two lines swapped, it would receive the new value twice.
        setModified(this.name, name);
        this.name = name;
    }

    public String getOldName ()
    {
        return old_name;
    }

    public void setOldName (String name)
    {
        // Unlike setName, this assigns without setModified, so the old copy can be loaded without
        // reporting a change through that call.
        this.old_name = name;
    }

    public PrimaryKey getPrimaryKey ()
    {
        return primaryKey;
    }

    public void setPrimaryKey (PrimaryKey primaryKey)
    {
        setModified(this.primaryKey, primaryKey);
        // The cast throws ClassCastException for a PrimaryKey that is not a SimplePrimaryKey. A
        // null key passes the cast and is stored.
        this.primaryKey = (SimplePrimaryKey) primaryKey;
    }

    public PrimaryKey getOldPrimaryKey ()
    {
        return old_primaryKey;
    }

    public void setOldPrimaryKey (PrimaryKey primaryKey)
    {
        this.old_primaryKey = (SimplePrimaryKey) primaryKey;
    }

    public PrimaryKey getMediaTypeId ()
    {
        return mediaTypeId;
    }

    public void setMediaTypeId (PrimaryKey mediaTypeId)
    {
        setModified(this.mediaTypeId, mediaTypeId);
        // Same cast rule as setPrimaryKey: only a SimplePrimaryKey or null can be stored.
        this.mediaTypeId = (SimplePrimaryKey) mediaTypeId;
    }

    public PrimaryKey getOldMediaTypeId ()
    {
        return old_mediaTypeId;
    }

    public void setOldMediaTypeId (PrimaryKey mediaTypeId)
    {
        this.old_mediaTypeId = (SimplePrimaryKey) mediaTypeId;
    }

    public String getMediaTypeName ()
    {
        return mediaTypeName;
    }

    public void setMediaTypeName (String mediaTypeName)
    {
        setModified(this.mediaTypeName, mediaTypeName);
        this.mediaTypeName = mediaTypeName;
    }

    public String getOldMediaTypeName ()
    {
        return old_mediaTypeName;
    }

    public void setOldMediaTypeName (String mediaTypeName)
    {
        this.old_mediaTypeName = mediaTypeName;
    }

    public int getMedtConst ()
    {
        return medtConst;
    }

    public void setMedtConst (int medtConst)
    {
        // Primitive values go through setModified just like object values, paired
        // current-then-new.
        setModified(this.medtConst, medtConst);
        this.medtConst = medtConst;
    }

    public int getOldMedtConst ()
    {
        return old_medtConst;
    }

    public void setOldMedtConst (int medtConst)
    {
        this.old_medtConst = medtConst;
    }

    public PrimaryKey getCurrencyId ()
    {
        return currencyId;
    }

    public void setCurrencyId (PrimaryKey currencyId)
    {
        setModified(this.currencyId, currencyId);
        // Same cast rule as the other key setters.
        this.currencyId = (SimplePrimaryKey) currencyId;
    }

    public PrimaryKey getOldCurrencyId ()
    {
        return old_currencyId;
    }

    public void setOldCurrencyId (PrimaryKey currencyId)
    {
        this.old_currencyId = (SimplePrimaryKey) currencyId;
    }

    public String getCurrencyCode ()
    {
        return currencyCode;
    }

    public void setCurrencyCode (String currencyCode)
    {
        setModified(this.currencyCode, currencyCode);
        this.currencyCode = currencyCode;
    }

    public String getOldCurrencyCode ()
    {
        return old_currencyCode;
    }

    public void setOldCurrencyCode (String currencyCode)
    {
        this.old_currencyCode = currencyCode;
    }

    public String getCurrencyName ()
    {
        return currencyName;
    }

    public void setCurrencyName (String currencyName)
    {
        setModified(this.currencyName, currencyName);
        this.currencyName = currencyName;
    }

    public String getOldCurrencyName ()
    {
        return old_currencyName;
    }

    public void setOldCurrencyName (String currencyName)
    {
        this.old_currencyName = currencyName;
    }

    public String getClassName ()
    {
        return className;
    }

    public void setClassName (String className)
    {
        setModified(this.className, className);
        this.className = className;
    }

    public String getOldClassName ()
    {
        return old_className;
    }

    public void setOldClassName (String className)
    {
        this.old_className = className;
    }

    public boolean getAlwaysEuro ()
    {
        return alwaysEuro;
    }

    public void setAlwaysEuro (boolean alwaysEuro)
    {
        setModified(this.alwaysEuro, alwaysEuro);
        this.alwaysEuro = alwaysEuro;
    }

    public boolean getOldAlwaysEuro ()
    {
        return old_alwaysEuro;
    }

    public void setOldAlwaysEuro (boolean alwaysEuro)
    {
        this.old_alwaysEuro = alwaysEuro;
    }

    public int getBeanstoreMediaNr ()
    {
        return beanstoreMediaNr;
    }

    public void setBeanstoreMediaNr (int beanstoreMediaNr)
    {
        setModified(this.beanstoreMediaNr, beanstoreMediaNr);
        this.beanstoreMediaNr = beanstoreMediaNr;
    }

    public int getOldBeanstoreMediaNr ()
    {
        return old_beanstoreMediaNr;
    }

    public void setOldBeanstoreMediaNr (int beanstoreMediaNr)
    {
        this.old_beanstoreMediaNr = beanstoreMediaNr;
    }

    public java.math.BigDecimal getLCount ()
    {
        return lCount;
    }

    public void setLCount (java.math.BigDecimal lCount)
    {
        setModified(this.lCount, lCount);
        // The reference is stored as given, so the DTO and the caller hold the same BigDecimal
        // object, which is immutable.
        this.lCount = lCount;
    }

    public java.math.BigDecimal getOldLCount ()
    {
        return old_lCount;
    }

    public void setOldLCount (java.math.BigDecimal lCount)
    {
        this.old_lCount = lCount;
    }

    public String getAutoRecon ()
    {
        return autoRecon;
    }

    public void setAutoRecon (String autoRecon)
    {
        setModified(this.autoRecon, autoRecon);
        this.autoRecon = autoRecon;
    }

    public String getOldAutoRecon ()
    {
        return old_autoRecon;
    }

    public void setOldAutoRecon (String autoRecon)
    {
        this.old_autoRecon = autoRecon;
    }

    // String representation –––––––––––––––––––––––––––––––––––––––––

    public String toString ()
    {
        // StringBuffer appends a null value as the text null. A record named Cash with no old name
        // therefore prints " name=Cash (null)".
        StringBuffer s = new StringBuffer("PaymentMediaDTO");

        s.append(" name=").append(getName()).append(" (").append(getOldName()).append(")");
        s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
        s.append(" mediaTypeId=").append(getMediaTypeId()).append(" (").append(getOldMediaTypeId()).append(")");
        s.append(" mediaTypeName=").append(getMediaTypeName()).append(" (").append(getOldMediaTypeName()).append(")");
        s.append(" medtConst=").append(getMedtConst()).append(" (").append(getOldMedtConst()).append(")");
        s.append(" currencyId=").append(getCurrencyId()).append(" (").append(getOldCurrencyId()).append(")");
        s.append(" currencyCode=").append(getCurrencyCode()).append(" (").append(getOldCurrencyCode()).append(")");
        s.append(" currencyName=").append(getCurrencyName()).append(" (").append(getOldCurrencyName()).append(")");
        s.append(" className=").append(getClassName()).append(" (").append(getOldClassName()).append(")");
        s.append(" alwaysEuro=").append(getAlwaysEuro()).append(" (").append(getOldAlwaysEuro()).append(")");
        s.append(" beanstoreMediaNr=").append(getBeanstoreMediaNr()).append(" (").append(getOldBeanstoreMediaNr()).append(")");
        s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
        s.append(" autoRecon=").append(getAutoRecon()).append(" (").append(getOldAutoRecon()).append(")");
        // The action and the modified and persisted flags come from the inherited entity and
        // appear only here, not in equals or hashCode.
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());
        return s.toString();
    }

	 @Override
	public int hashCode() {
        // Folds each current field in a fixed order as result = 29 * result + h. A null maps h to
        // 0, a boolean to 1 or 0, and an int is used as is; overflow wraps silently. Example: name
        // hash 5 gives 29*1+5 = 34, then a null primaryKey gives 29*34+0 = 986.
        int result = 1;

		// Reordering these lines changes every hash value, though equality is unaffected.
		result = 29 * result + (name != null ? name.hashCode() : 0);
		result = 29 * result + (primaryKey != null ? primaryKey.hashCode() : 0);
		result = 29 * result + (mediaTypeId != null ? mediaTypeId.hashCode() : 0);
		result = 29 * result + (mediaTypeName != null ? mediaTypeName.hashCode() : 0);
        result = 29 * result + medtConst;
        result = 29 * result + (currencyId != null ? currencyId.hashCode() : 0);
        result = 29 * result + (currencyCode != null ? currencyCode.hashCode() : 0);
		result = 29 * result + (currencyName != null ? currencyName.hashCode() : 0);
		result = 29 * result + (className != null ? className.hashCode() : 0);
		result = 29 * result + (alwaysEuro ? 1 : 0);
		result = 29 * result + beanstoreMediaNr;
		// BigDecimal.hashCode also depends on scale, which keeps it consistent with the
		// scale-sensitive equals on lCount.
		result = 29 * result + (lCount != null ? lCount.hashCode() : 0);
        result = 29 * result + (autoRecon != null ? autoRecon.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object o) 
    {
    	// A shortcut for identical references; the field checks below would give the same answer.
    	if (this == o) return true;
        // instanceof rather than a class comparison, so an instance of an extension subclass
        // created through PaymentMediaDTOHome can equal a base instance with the same values. A
        // null argument fails here and returns false.
        if (!(o instanceof PaymentMediaDTO)) return false;
        
        final PaymentMediaDTO paymentMediaDTO = (PaymentMediaDTO) o;
        
        // Null-safe pattern used for each object field: two nulls match, and a null never matches
        // a non-null value.
        if (name != null ? !name.equals(paymentMediaDTO.name) : paymentMediaDTO.name != null) return false;
        if (primaryKey != null ? !primaryKey.equals(paymentMediaDTO.primaryKey) : paymentMediaDTO.primaryKey != null) return false;
        if (mediaTypeId != null ? !mediaTypeId.equals(paymentMediaDTO.mediaTypeId) : paymentMediaDTO.mediaTypeId != null) return false;
        if (mediaTypeName != null ? !mediaTypeName.equals(paymentMediaDTO.mediaTypeName) : paymentMediaDTO.mediaTypeName != null) return false;
        // Primitive fields are compared with != directly.
        if (medtConst != paymentMediaDTO.medtConst) return false;
        if (currencyId != null ? !currencyId.equals(paymentMediaDTO.currencyId) : paymentMediaDTO.currencyId != null) return false;
        if (currencyCode != null ? !currencyCode.equals(paymentMediaDTO.currencyCode) : paymentMediaDTO.currencyCode != null) return false;
        if (currencyName != null ? !currencyName.equals(paymentMediaDTO.currencyName) : paymentMediaDTO.currencyName != null) return false;
        if (className != null ? !className.equals(paymentMediaDTO.className) : paymentMediaDTO.className != null) return false;
        if (alwaysEuro != paymentMediaDTO.alwaysEuro) return false;
        if (beanstoreMediaNr != paymentMediaDTO.beanstoreMediaNr) return false;
        if (lCount != null ? !lCount.equals(paymentMediaDTO.lCount) : paymentMediaDTO.lCount != null) return false;
        if (autoRecon != null ? !autoRecon.equals(paymentMediaDTO.autoRecon) : paymentMediaDTO.autoRecon != null) return false;
        return true;
    }    
}
