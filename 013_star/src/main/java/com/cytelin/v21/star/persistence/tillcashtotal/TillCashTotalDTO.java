package com.cytelin.v21.star.persistence.tillcashtotal;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;

import java.math.BigDecimal;

/**
 * DTO for till cash total entity
 *
 */
public class TillCashTotalDTO extends PersistenceEntityImpl
{
    /**
     * Constructor
     * 
     * @exception BOException as per super class
     */
    TillCashTotalDTO() throws BOException
    {
    }

    /**
     * Attribute of entity - supported by database field DEVC_SHORT_DESC of the DEVICE table, which maps to the
     * TILL_SHORT_DESC of the CASH_SESSION table
     */
    protected String shortDescription;

    /**
     * Attribute of entity - old value of the database field DEVC_SHORT_DESC of the DEVICE table
     */
    protected String old_shortDescription;

    /**
     * Attribute of entity - calculated value TILL_CASH_TOTAL, the sum of SEME_MEDIA_VALUE of the SESSION_MEDIA table
     */
    protected BigDecimal tillCashTotal;

    /**
     * Attribute of entity - old value of the calculated TILL_CASH_TOTAL
     */
    protected BigDecimal old_tillCashTotal;

    /**
     * Attribute of entity - supported by database field LCOUNT of the SESSION_MEDIA table
     */
    protected BigDecimal lCount;

    /**
     * Attribute of entity - old value of the database field LCOUNT of the SESSION_MEDIA table
     */
    protected BigDecimal old_lCount;

    /**
     * Set shortDescription
     * 
     * @param string the short description of the till
     * 
     * @see #getShortDescription
     */
    public void setShortDescription(String string)
    {
        // This runs before the assignment so that setModified receives the previous value as its
        // first argument; after the assignment both arguments would be the same.
        setModified(shortDescription, string);
        shortDescription = string;
    }

    /**
     * Get shortDescription
     * 
     * @return String short description of the till
     * 
     * @see #setShortDescription
     */
    public String getShortDescription()
    {
        return shortDescription;
    }

    /**
     * Set old_shortDescription
     * 
     * @param string the old short description of the till
     * 
     * @see #getOldShortDescription
     */
    public void setOldShortDescription(String string)
    {
        // Old values are stored without setModified, so recording them never marks the DTO as
        // modified.
        old_shortDescription = string;
    }

    /**
     * Get old_shortDescription
     * 
     * @return String old short description of the till
     * 
     * @see #setOldShortDescription
     */
    public String getOldShortDescription()
    {
        return old_shortDescription;
    }

    /**
     * Set tillCashTotal
     * 
     * @param tillCashTotal the cash total of the till.
     * 
     * @see #getTillCashTotal
     */
    public void setTillCashTotal(BigDecimal tillCashTotal)
    {
        // As with the description, the previous total is passed to setModified before the field is
        // overwritten.
        setModified(this.tillCashTotal, tillCashTotal);
        this.tillCashTotal = tillCashTotal;
    }

    /**
     * Get tillCashTotal
     * 
     * @return BigDecimal the cash total of the till
     * 
     * @see #setTillCashTotal
     */
    public BigDecimal getTillCashTotal()
    {
        return tillCashTotal;
    }

    /**
     * Set old_tillCashTotal
     * 
     * @param tillCashTotal the old cash total of the till.
     * 
     * @see #getOldTillCashTotal
     */
    public void setOldTillCashTotal(BigDecimal tillCashTotal)
    {
        old_tillCashTotal = tillCashTotal;
    }

    /**
     * Get old_tillCashTotal
     * 
     * @return BigDecimal the old cash total of the till
     * 
     * @see #setOldTillCashTotal
     */
    public BigDecimal getOldTillCashTotal()
    {
        return old_tillCashTotal;
    }

    /**
     * Set lCount
     * 
     * @param lCount the lCount for this entity.
     * 
     * @see #getLCount
     */
    public void setLCount(BigDecimal lCount)
    {
        // As with the description, the previous lCount is passed to setModified before the field
        // is overwritten.
        setModified(this.lCount, lCount);
        this.lCount = lCount;
    }

    /**
     * Get lCount
     * 
     * @return BigDecimal the lCount for this entity
     * 
     * @see #setLCount
     */
    public BigDecimal getLCount()
    {
        return lCount;
    }

    /**
     * Set old_lCount
     * 
     * @param lCount the old lCount for this entity.
     * 
     * @see #getOldLCount
     */
    public void setOldLCount(BigDecimal lCount)
    {
        old_lCount = lCount;
    }

    /**
     * Get old_lCount
     * 
     * @return BigDecimal the old lCount for this entity
     * 
     * @see #setOldLCount
     */
    public BigDecimal getOldLCount()
    {
        return old_lCount;
    }

    /**
     * Outputs a single Till Cash total information as text
     * 
     * @return String describing this DTO.
     */
    public String toString()
    {
        // Each current value is followed by its old value in brackets, e.g. "tillCashTotal=12.5
        // (10)"; null values print as "null".
        StringBuffer s = new StringBuffer("TillCashTotalDTO");
        s.append(" shortDescription=").append(getShortDescription()).append(" (").append(getOldShortDescription())
                .append(")");
        s.append(" tillCashTotal=").append(getTillCashTotal()).append(" (").append(getOldTillCashTotal()).append(")");
        s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());
        return s.toString();
    }

    /**
     * Overriden hashcode.
     * 
     * @return a hashcode for this entity
     */
    public int hashCode()
    {
        // Uses the same three fields as equals and leaves out the old values and the state flags,
        // so equal DTOs hash alike. With all fields null the result runs 1, 29, 841, 24389. The
        // hash changes whenever a setter runs, so a DTO held in a hash set or map key must not be
        // changed.
        int result = 1;
        result = 29 * result + (null != shortDescription ? shortDescription.hashCode() : 0);
        result = 29 * result + (null != tillCashTotal ? tillCashTotal.hashCode() : 0);
        result = 29 * result + (null != lCount ? lCount.hashCode() : 0);
        return result;
    }

    /**
     * Overriden equals. Two DTOs are equal if their short description, till cash total and lCount are equal.
     * 
     * @param o object to compare to
     * @return Boolean indicating whether they are equal
     */
    public boolean equals(Object o)
    {
        if (this == o)
            return true;
        // Using instanceof lets a DTO of an extension class equal a base DTO when the three fields
        // match.
        if (!(o instanceof TillCashTotalDTO))
            return false;

        final TillCashTotalDTO tillCashTotalDTO = (TillCashTotalDTO)o;

        if (null != shortDescription ? !shortDescription.equals(tillCashTotalDTO.shortDescription)
                : null != tillCashTotalDTO.shortDescription)
        {
            return false;
        }
        // BigDecimal.equals also compares scale, so 2.5 and 2.50 are not equal here.
        if (null != tillCashTotal ? !tillCashTotal.equals(tillCashTotalDTO.tillCashTotal)
                : null != tillCashTotalDTO.tillCashTotal)
        {
            return false;
        }
        if (null != lCount ? !lCount.equals(tillCashTotalDTO.lCount) : null != tillCashTotalDTO.lCount)
        {
            return false;
        }
        return true;
    }
}
