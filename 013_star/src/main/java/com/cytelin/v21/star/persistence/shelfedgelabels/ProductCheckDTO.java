/*
 * Holds the fields of a product check: product and org unit keys, stop start and end dates, and an
 * lCount number, each paired with an old_ copy. The setters for current values call the inherited
 * setModified with the previous and the new value before storing, while the setOld setters store
 * without it. equals and hashCode compare only the five current values. toString prints each
 * current value with its old value in brackets, then the action, modified and persisted flags.
 */
package com.cytelin.v21.star.persistence.shelfedgelabels;

import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

public  class ProductCheckDTO extends PersistenceEntityImpl
{
    /* Application/Database Managed Fields */
    protected SimplePrimaryKey productKey;
    /**
     * Each old_ field changes only through its setOld method; no current-value setter writes it.
     */
    protected SimplePrimaryKey old_productKey;
    protected SimplePrimaryKey orgUnitKey;
    protected SimplePrimaryKey old_orgUnitKey;
    protected DateOnly stopStartDate;
    protected DateOnly old_stopStartDate;
    protected DateOnly stopEndDate;
    protected DateOnly old_stopEndDate;
    protected java.math.BigDecimal lCount;
    protected java.math.BigDecimal old_lCount;


    /**
     * Package-private, so code outside this package cannot call new on it;
     * ProductCheckDTOHome.create builds instances by reflection.
     */
    ProductCheckDTO()
        throws com.itellium.jack.bo.BOException
    {
        super();
    }

    public PrimaryKey getProductKey()
    {
        return productKey;
    }

    public void setProductKey(PrimaryKey productKey)
    {
        // setModified runs before the assignment so it receives the previous value; swapping the
        // two lines would hand it the same value twice.
        setModified(this.productKey, productKey);
        // Any PrimaryKey that is not a SimplePrimaryKey throws ClassCastException here, while null
        // is stored as is.
        this.productKey = (SimplePrimaryKey)productKey;
    }

    public PrimaryKey getOldProductKey()
    {
        return old_productKey;
    }

    public void setOldProductKey(PrimaryKey productKey)
    {
        // No setModified call, so recording an old value never marks the DTO as changed.
        this.old_productKey = (SimplePrimaryKey)productKey;
    }

    public PrimaryKey getOrgUnitKey()
    {
        return orgUnitKey;
    }

    public void setOrgUnitKey(PrimaryKey orgUnitKey)
    {
        setModified(this.orgUnitKey, orgUnitKey);
        this.orgUnitKey = (SimplePrimaryKey)orgUnitKey;
    }

    public PrimaryKey getOldOrgUnitKey()
    {
        return old_orgUnitKey;
    }

    public void setOldOrgUnitKey(PrimaryKey orgUnitKey)
    {
        this.old_orgUnitKey = (SimplePrimaryKey)orgUnitKey;
    }

    public com.cytelin.v21.star.framework.common.util.DateOnly getStopStartDate()
    {
        return stopStartDate;
    }

    public void setStopStartDate(com.cytelin.v21.star.framework.common.util.DateOnly stopStartDate)
    {
        setModified(this.stopStartDate, stopStartDate);
        this.stopStartDate = stopStartDate;
    }

    public com.cytelin.v21.star.framework.common.util.DateOnly getOldStopStartDate()
    {
        return old_stopStartDate;
    }

    public void setOldStopStartDate(com.cytelin.v21.star.framework.common.util.DateOnly stopStartDate)
    {
        this.old_stopStartDate = stopStartDate;
    }

    public com.cytelin.v21.star.framework.common.util.DateOnly getStopEndDate()
    {
        return stopEndDate;
    }

    public void setStopEndDate(com.cytelin.v21.star.framework.common.util.DateOnly stopEndDate)
    {
        setModified(this.stopEndDate, stopEndDate);
        this.stopEndDate = stopEndDate;
    }

    public com.cytelin.v21.star.framework.common.util.DateOnly getOldStopEndDate()
    {
        return old_stopEndDate;
    }

    public void setOldStopEndDate(com.cytelin.v21.star.framework.common.util.DateOnly stopEndDate)
    {
        this.old_stopEndDate = stopEndDate;
    }

    public java.math.BigDecimal getLCount()
    {
        return lCount;
    }

    public void setLCount(java.math.BigDecimal lCount)
    {
        setModified(this.lCount, lCount);
        this.lCount = lCount;
    }

    public java.math.BigDecimal getOldLCount()
    {
        return old_lCount;
    }

    public void setOldLCount(java.math.BigDecimal lCount)
    {
        this.old_lCount = lCount;
    }

    public String toString() {
        // StringBuffer writes null references as "null", so a DTO with only productKey set reads
        // "ProductCheckDTO productKey=<key> (null) orgUnitKey=null (null)" and so on.
        StringBuffer s = new StringBuffer("ProductCheckDTO");
        s.append(" productKey=").append(getProductKey()).append(" (").append(getOldProductKey()).append(")");
s.append(" orgUnitKey=").append(getOrgUnitKey()).append(" (").append(getOldOrgUnitKey()).append(")");
s.append(" stopStartDate=").append(getStopStartDate()).append(" (").append(getOldStopStartDate()).append(")");
s.append(" stopEndDate=").append(getStopEndDate()).append(" (").append(getOldStopEndDate()).append(")");
s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());
        return s.toString();
    }

    /**
     * {@inheritDoc}
     */
    public int hashCode()
    {
        // Starts at 1 and, for each current value, multiplies by 29 and adds its hash, with null
        // counting as 0. If all five are null the result is 29^5 = 20511149. Old values and
        // inherited state are left out, in step with equals.
        int result = 1;
        result = 29 * result + ( productKey != null ? productKey.hashCode() : 0);
result = 29 * result + ( orgUnitKey != null ? orgUnitKey.hashCode() : 0);
result = 29 * result + ( stopStartDate != null ? stopStartDate.hashCode() : 0);
result = 29 * result + ( stopEndDate != null ? stopEndDate.hashCode() : 0);
result = 29 * result + ( lCount != null ? lCount.hashCode() : 0);
        return result;
    }

    /**
     * {@inheritDoc}
     */
    public boolean equals( Object o)
    {
        if (this == o) return true;
        // instanceof also accepts subclasses, such as an extension class registered through
        // ProductCheckDTOHome.
        if (!( o instanceof ProductCheckDTO)) return false;

        final ProductCheckDTO productCheckDTO = (ProductCheckDTO) o;

        // Two nulls count as equal, and null against non-null as unequal.
        if (productKey != null ? !productKey.equals( productCheckDTO.productKey) : productCheckDTO.productKey != null) return false;
if (orgUnitKey != null ? !orgUnitKey.equals( productCheckDTO.orgUnitKey) : productCheckDTO.orgUnitKey != null) return false;
if (stopStartDate != null ? !stopStartDate.equals( productCheckDTO.stopStartDate) : productCheckDTO.stopStartDate != null) return false;
if (stopEndDate != null ? !stopEndDate.equals( productCheckDTO.stopEndDate) : productCheckDTO.stopEndDate != null) return false;
// BigDecimal.equals also compares scale, so an lCount of 1.0 does not equal one of 1.00.
if (lCount != null ? !lCount.equals( productCheckDTO.lCount) : productCheckDTO.lCount != null) return false;

        return true;
    }

}
