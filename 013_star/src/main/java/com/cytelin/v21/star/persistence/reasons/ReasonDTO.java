/*
 * Holds one reason record as paired fields, where each property keeps a current value and an old_
 * value. Every current setter passes the prior and the new value to the inherited setModified
 * before it assigns. The old setters assign directly. The constructor is package-private, so code
 * outside this package cannot call it directly, and ReasonDTOHome in this package builds instances
 * through reflection. equals and hashCode look only at current values, while toString prints
 * current and old values together with the inherited entity state.
 */
package com.cytelin.v21.star.persistence.reasons;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

/**
 * The three key properties, primaryKey, orguIdCompany and reasonType, are stored as
 * SimplePrimaryKey but exposed as PrimaryKey. The other properties are Strings, floats, booleans
 * or BigDecimals.
 */
public class ReasonDTO extends PersistenceEntityImpl
{
    /* Protect the constructor */
    ReasonDTO() throws BOException
    {
        // This constructor assigns no field itself, and the field declarations carry no
        // initializers, so each value is null, 0.0f or false until its setter is called.
        super();
    }

    /**
     * Nothing in this class copies a current value into its old_ partner, so each old_ field holds
     * only what its setOld method was last given.
     */
    protected SimplePrimaryKey primaryKey;
    protected SimplePrimaryKey old_primaryKey;
    /**
     * Getters return the stored reference itself, so a caller receives the same SimplePrimaryKey
     * or BigDecimal object the DTO holds.
     */
    public PrimaryKey getPrimaryKey()
    {
        return this.primaryKey;
    }

    public void setPrimaryKey(PrimaryKey primaryKey)
    {
           // setModified receives the value being replaced and the new value before the field is
           // overwritten; swapping these two lines would pass it the new value twice.
           setModified(this.primaryKey, primaryKey);
        // The cast accepts null, but any PrimaryKey that is not a SimplePrimaryKey throws
        // ClassCastException here. At that point setModified has already run and the field still
        // holds its prior value.
        this.primaryKey = (SimplePrimaryKey)primaryKey;
    }

    public PrimaryKey getOldPrimaryKey()
    {
        return this.old_primaryKey;
    }

    public void setOldPrimaryKey(PrimaryKey primaryKey)
    {
        // Old-value setters skip setModified, so filling old_ fields never triggers the call that
        // the current setters make.
        this.old_primaryKey = (SimplePrimaryKey)primaryKey;
    }

    protected SimplePrimaryKey orguIdCompany;
    protected SimplePrimaryKey old_orguIdCompany;
    public PrimaryKey getOrguIdCompany()
    {
        return this.orguIdCompany;
    }

    public void setOrguIdCompany(PrimaryKey orguIdCompany)
    {
           // The order matches setPrimaryKey: setModified runs first and the cast comes second, so
           // a non-SimplePrimaryKey argument fails only after that call.
           setModified(this.orguIdCompany, orguIdCompany);
        this.orguIdCompany = (SimplePrimaryKey)orguIdCompany;
    }

    public PrimaryKey getOldOrguIdCompany()
    {
        return this.old_orguIdCompany;
    }

    public void setOldOrguIdCompany(PrimaryKey orguIdCompany)
    {
        this.old_orguIdCompany = (SimplePrimaryKey)orguIdCompany;
    }

    protected String reasonCode;
    protected String old_reasonCode;
    public String getReasonCode()
    {
        return this.reasonCode;
    }

    public void setReasonCode(String reasonCode)
    {
           // The string is stored exactly as passed, with no trimming, length check or null check.
           setModified(this.reasonCode, reasonCode);
        this.reasonCode = reasonCode;
    }

    public String getOldReasonCode()
    {
        return this.old_reasonCode;
    }

    public void setOldReasonCode(String reasonCode)
    {
        this.old_reasonCode = reasonCode;
    }

    protected String reasonDescription;
    protected String old_reasonDescription;
    public String getReasonDescription()
    {
        return this.reasonDescription;
    }

    public void setReasonDescription(String reasonDescription)
    {
           setModified(this.reasonDescription, reasonDescription);
        this.reasonDescription = reasonDescription;
    }

    public String getOldReasonDescription()
    {
        return this.old_reasonDescription;
    }

    public void setOldReasonDescription(String reasonDescription)
    {
        this.old_reasonDescription = reasonDescription;
    }

    protected SimplePrimaryKey reasonType;
    protected SimplePrimaryKey old_reasonType;
    public PrimaryKey getReasonType()
    {
        return this.reasonType;
    }

    public void setReasonType(PrimaryKey reasonType)
    {
           // Like the other two key setters, this setter throws on a non-SimplePrimaryKey argument
           // only after setModified has run.
           setModified(this.reasonType, reasonType);
        this.reasonType = (SimplePrimaryKey)reasonType;
    }

    public PrimaryKey getOldReasonType()
    {
        return this.old_reasonType;
    }

    public void setOldReasonType(PrimaryKey reasonType)
    {
        this.old_reasonType = (SimplePrimaryKey)reasonType;
    }

    /**
     * discountType is a plain String, and its setter does not check it against any set of allowed
     * values.
     */
    protected String discountType;
    protected String old_discountType;
    public String getDiscountType()
    {
        return this.discountType;
    }

    public void setDiscountType(String discountType)
    {
           setModified(this.discountType, discountType);
        this.discountType = discountType;
    }

    public String getOldDiscountType()
    {
        return this.old_discountType;
    }

    public void setOldDiscountType(String discountType)
    {
        this.old_discountType = discountType;
    }

    /**
     * The three percentage setters apply no range check, so any float is stored as given,
     * including a negative value, NaN, or a minimum above the maximum.
     */
    protected float reasonDefaultDiscPCT;
    protected float old_reasonDefaultDiscPCT;
    public float getReasonDefaultDiscPCT()
    {
        return this.reasonDefaultDiscPCT;
    }

    public void setReasonDefaultDiscPCT(float reasonDefaultDiscPCT)
    {
           setModified(this.reasonDefaultDiscPCT, reasonDefaultDiscPCT);
        this.reasonDefaultDiscPCT = reasonDefaultDiscPCT;
    }

    public float getOldReasonDefaultDiscPCT()
    {
        return this.old_reasonDefaultDiscPCT;
    }

    public void setOldReasonDefaultDiscPCT(float reasonDefaultDiscPCT)
    {
        this.old_reasonDefaultDiscPCT = reasonDefaultDiscPCT;
    }

    protected float reasonMinDiscPCT;
    protected float old_reasonMinDiscPCT;
    public float getReasonMinDiscPCT()
    {
        return this.reasonMinDiscPCT;
    }

    public void setReasonMinDiscPCT(float reasonMinDiscPCT)
    {
           setModified(this.reasonMinDiscPCT, reasonMinDiscPCT);
        this.reasonMinDiscPCT = reasonMinDiscPCT;
    }

    public float getOldReasonMinDiscPCT()
    {
        return this.old_reasonMinDiscPCT;
    }

    public void setOldReasonMinDiscPCT(float reasonMinDiscPCT)
    {
        this.old_reasonMinDiscPCT = reasonMinDiscPCT;
    }

    protected float reasonMaxDiscPCT;
    protected float old_reasonMaxDiscPCT;
    public float getReasonMaxDiscPCT()
    {
        return this.reasonMaxDiscPCT;
    }

    public void setReasonMaxDiscPCT(float reasonMaxDiscPCT)
    {
           setModified(this.reasonMaxDiscPCT, reasonMaxDiscPCT);
        this.reasonMaxDiscPCT = reasonMaxDiscPCT;
    }

    public float getOldReasonMaxDiscPCT()
    {
        return this.old_reasonMaxDiscPCT;
    }

    public void setOldReasonMaxDiscPCT(float reasonMaxDiscPCT)
    {
        this.old_reasonMaxDiscPCT = reasonMaxDiscPCT;
    }

    /**
     * The six boolean properties, isRefRequired, sign, isEmployeeIdRequired, extraData, resellable
     * and isSystem, follow the same current/old pattern and start as false.
     */
    protected boolean isRefRequired;
    protected boolean old_isRefRequired;
    public boolean getIsRefRequired()
    {
        return this.isRefRequired;
    }

    public void setIsRefRequired(boolean isRefRequired)
    {
           setModified(this.isRefRequired, isRefRequired);
        this.isRefRequired = isRefRequired;
    }

    public boolean getOldIsRefRequired()
    {
        return this.old_isRefRequired;
    }

    public void setOldIsRefRequired(boolean isRefRequired)
    {
        this.old_isRefRequired = isRefRequired;
    }

    protected boolean sign;
    protected boolean old_sign;
    public boolean getSign()
    {
        return this.sign;
    }

    public void setSign(boolean sign)
    {
           setModified(this.sign, sign);
        this.sign = sign;
    }

    public boolean getOldSign()
    {
        return this.old_sign;
    }

    public void setOldSign(boolean sign)
    {
        this.old_sign = sign;
    }

    protected boolean isEmployeeIdRequired;
    protected boolean old_isEmployeeIdRequired;
    public boolean getIsEmployeeIdRequired()
    {
        return this.isEmployeeIdRequired;
    }

    public void setIsEmployeeIdRequired(boolean isEmployeeIdRequired)
    {
           setModified(this.isEmployeeIdRequired, isEmployeeIdRequired);
        this.isEmployeeIdRequired = isEmployeeIdRequired;
    }

    public boolean getOldIsEmployeeIdRequired()
    {
        return this.old_isEmployeeIdRequired;
    }

    public void setOldIsEmployeeIdRequired(boolean isEmployeeIdRequired)
    {
        this.old_isEmployeeIdRequired = isEmployeeIdRequired;
    }

    /**
     * groupConstant and lCount are the only BigDecimal properties. Like the keys and Strings they
     * may be null, and both equals and hashCode handle null.
     */
    protected BigDecimal groupConstant;
    protected BigDecimal old_groupConstant;
    public BigDecimal getGroupConstant()
    {
        return this.groupConstant;
    }

    public void setGroupConstant(BigDecimal groupConstant)
    {
           setModified(this.groupConstant, groupConstant);
        this.groupConstant = groupConstant;
    }

    public BigDecimal getOldGroupConstant()
    {
        return this.old_groupConstant;
    }

    public void setOldGroupConstant(BigDecimal groupConstant)
    {
        this.old_groupConstant = groupConstant;
    }

    protected boolean extraData;
    protected boolean old_extraData;
    public boolean getExtraData()
    {
        return this.extraData;
    }

    public void setExtraData(boolean extraData)
    {
           setModified(this.extraData, extraData);
        this.extraData = extraData;
    }

    public boolean getOldExtraData()
    {
        return this.old_extraData;
    }

    public void setOldExtraData(boolean extraData)
    {
        this.old_extraData = extraData;
    }

    protected boolean resellable;
    protected boolean old_resellable;
    public boolean getResellable()
    {
        return this.resellable;
    }

    public void setResellable(boolean resellable)
    {
           setModified(this.resellable, resellable);
        this.resellable = resellable;
    }

    public boolean getOldResellable()
    {
        return this.old_resellable;
    }

    public void setOldResellable(boolean resellable)
    {
        this.old_resellable = resellable;
    }

    protected boolean isSystem;
    protected boolean old_isSystem;
    public boolean getIsSystem()
    {
        return this.isSystem;
    }

    public void setIsSystem(boolean isSystem)
    {
           setModified(this.isSystem, isSystem);
        this.isSystem = isSystem;
    }

    public boolean getOldIsSystem()
    {
        return this.old_isSystem;
    }

    public void setOldIsSystem(boolean isSystem)
    {
        this.old_isSystem = isSystem;
    }

    protected BigDecimal lCount;
    protected BigDecimal old_lCount;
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

    /**
     * Builds a single line with each property written as name=current (old), and a null value
     * prints as the text null. For example, a reason code A with no old code set appears as
     * reasonCode=A (null).
     */
    public String toString()
    {
        StringBuffer s = new StringBuffer("ReasonDTO");
        s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
        s.append(" orguIdCompany=").append(getOrguIdCompany()).append(" (").append(getOldOrguIdCompany()).append(")");
        s.append(" reasonCode=").append(getReasonCode()).append(" (").append(getOldReasonCode()).append(")");
        s.append(" reasonDescription=").append(getReasonDescription()).append(" (").append(getOldReasonDescription()).append(")");
        s.append(" reasonType=").append(getReasonType()).append(" (").append(getOldReasonType()).append(")");
        s.append(" discountType=").append(getDiscountType()).append(" (").append(getOldDiscountType()).append(")");
        s.append(" reasonDefaultDiscPCT=").append(getReasonDefaultDiscPCT()).append(" (").append(getOldReasonDefaultDiscPCT()).append(")");
        s.append(" reasonMinDiscPCT=").append(getReasonMinDiscPCT()).append(" (").append(getOldReasonMinDiscPCT()).append(")");
        s.append(" reasonMaxDiscPCT=").append(getReasonMaxDiscPCT()).append(" (").append(getOldReasonMaxDiscPCT()).append(")");
        s.append(" isRefRequired=").append(getIsRefRequired()).append(" (").append(getOldIsRefRequired()).append(")");
        s.append(" sign=").append(getSign()).append(" (").append(getOldSign()).append(")");
        s.append(" isEmployeeIdRequired=").append(getIsEmployeeIdRequired()).append(" (").append(getOldIsEmployeeIdRequired()).append(")");
        s.append(" groupConstant=").append(getGroupConstant()).append(" (").append(getOldGroupConstant()).append(")");
        s.append(" extraData=").append(getExtraData()).append(" (").append(getOldExtraData()).append(")");
        s.append(" resellable=").append(getResellable()).append(" (").append(getOldResellable()).append(")");
        s.append(" isSystem=").append(getIsSystem()).append(" (").append(getOldIsSystem()).append(")");
        s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
        // getAction, isModified and isPersisted are inherited from PersistenceEntityImpl, so this
        // text also shows base-class state that equals and hashCode ignore.
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());
        return s.toString();
    }

    public int hashCode ()
    {
        int result = 1;
        // Starts at 1 and multiplies by 29 before adding each field's share, in the same field
        // order as equals. A null reference or false adds 0, and true adds 1.
        result = 29 * result + ( primaryKey != null ? primaryKey.hashCode() : 0);
        result = 29 * result + ( orguIdCompany != null ? orguIdCompany.hashCode() : 0);
        result = 29 * result + ( reasonCode != null ? reasonCode.hashCode() : 0);
        result = 29 * result + ( reasonDescription != null ? reasonDescription.hashCode() : 0);
        result = 29 * result + ( reasonType != null ? reasonType.hashCode() : 0);
        result = 29 * result + ( discountType != null ? discountType.hashCode() : 0);
        // A float contributes its value truncated toward zero, so 12.3 and 12.9 both add 12. Equal
        // objects still get equal hashes, because equals demands exact float equality.
        result = 29 * result + ( new Float(reasonDefaultDiscPCT).intValue());
        result = 29 * result + ( new Float(reasonMinDiscPCT).intValue());
        result = 29 * result + ( new Float(reasonMaxDiscPCT).intValue());
        result = 29 * result + ( isRefRequired ? 1 : 0);
        result = 29 * result + ( sign ? 1 : 0);
        result = 29 * result + ( isEmployeeIdRequired ? 1 : 0);
        result = 29 * result + ( groupConstant != null ? groupConstant.hashCode() : 0);
        result = 29 * result + ( extraData ? 1 : 0);
        result = 29 * result + ( resellable ? 1 : 0);
        // Example: a DTO left at defaults except isSystem true hashes to 29^17 + 29 in wrapping
        // int arithmetic, because this 1 is multiplied by 29 once more at the lCount step.
        result = 29 * result + ( isSystem ? 1 : 0);
        // old_ fields and inherited state take no part in the hash. Because the setters change the
        // fields that do, a DTO must not be modified while it is stored in a hash-based
        // collection.
        result = 29 * result + ( lCount != null ? lCount.hashCode() : 0);
        return result;
    }

    /**
     * Returns true at once for the same instance and false for null or a non-ReasonDTO. It then
     * checks each current field in turn and stops at the first difference.
     */
    public boolean equals (Object o)
    {
        if (this == o)
        {
            return true;
        }
        // Using instanceof instead of a class comparison lets a subclass instance compare equal on
        // these fields alone, ignoring any fields the subclass adds.
        if (!(o instanceof ReasonDTO))
        {
            return false;
        }
        ReasonDTO reasonDTO = (ReasonDTO) o;
        // Each reference field counts as equal when both sides are null, or when this side's
        // equals accepts the other side, so this side's null is never dereferenced.
        if (primaryKey != null ? !primaryKey.equals(reasonDTO.primaryKey) : reasonDTO.primaryKey != null)
        {
            return false;
        }
        if (orguIdCompany != null ? !orguIdCompany.equals(reasonDTO.orguIdCompany) : reasonDTO.orguIdCompany != null)
        {
            return false;
        }
        if (reasonCode != null ? !reasonCode.equals(reasonDTO.reasonCode) : reasonDTO.reasonCode != null)
        {
            return false;
        }
        if (reasonDescription != null ? !reasonDescription.equals(reasonDTO.reasonDescription) : reasonDTO.reasonDescription != null)
        {
            return false;
        }
        if (reasonType != null ? !reasonType.equals(reasonDTO.reasonType) : reasonDTO.reasonType != null)
        {
            return false;
        }
        if (discountType != null ? !discountType.equals(reasonDTO.discountType) : reasonDTO.discountType != null)
        {
            return false;
        }
        // Floats are compared with !=, so a NaN percentage makes two distinct instances unequal
        // even when every field matches, while 0.0 and -0.0 count as equal.
        if (reasonDefaultDiscPCT != reasonDTO.reasonDefaultDiscPCT)
        {
            return false;
        }
        if (reasonMinDiscPCT != reasonDTO.reasonMinDiscPCT)
        {
            return false;
        }
        if (reasonMaxDiscPCT != reasonDTO.reasonMaxDiscPCT)
        {
            return false;
        }
        if (isRefRequired != reasonDTO.isRefRequired)
        {
            return false;
        }
        if (sign != reasonDTO.sign)
        {
            return false;
        }
        if (isEmployeeIdRequired != reasonDTO.isEmployeeIdRequired)
        {
            return false;
        }
        // BigDecimal.equals also compares scale, so a groupConstant of 1.0 against 1.00 returns
        // false here, and the same holds for lCount.
        if (groupConstant != null ? !groupConstant.equals(reasonDTO.groupConstant) : reasonDTO.groupConstant != null)
        {
            return false;
        }
        if (extraData != reasonDTO.extraData)
        {
            return false;
        }
        if (resellable != reasonDTO.resellable)
        {
            return false;
        }
        if (isSystem != reasonDTO.isSystem)
        {
            return false;
        }
        if (lCount != null ? !lCount.equals(reasonDTO.lCount) : reasonDTO.lCount != null)
        {
            return false;
        }
        // old_ values and the inherited action, modified and persisted state are never compared.
        return true;
    }
}
