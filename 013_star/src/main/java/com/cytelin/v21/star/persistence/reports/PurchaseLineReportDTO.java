/*
 * Holds one received purchase line: a primary key, product key, quantity and date received, each
 * beside an old_ copy of its previous value. Setters for the current values pass the prior and new
 * value to the inherited setModified before assigning. The setOld setters only store the value, so
 * loading code can fill old values without calling setModified. equals and hashCode compare only
 * the four current values and ignore the old copies and the persistence flags.
 */
package com.cytelin.v21.star.persistence.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;
import java.util.Date;

/**
 * PurchaseLineReport is a very small view of the quantity received,
 * the date it was received and the product it is received for.
 *
 */
public class PurchaseLineReportDTO
    extends PersistenceEntityImpl
{
    /**
     * Typed as SimplePrimaryKey, so both key setters cast, and any other PrimaryKey fails with
     * ClassCastException; null passes the cast.
     */
    protected SimplePrimaryKey primaryKey;
    protected SimplePrimaryKey old_primaryKey;
    protected String productKey;
    protected String old_productKey;
    protected BigDecimal quantityReceived;
    protected BigDecimal old_quantityReceived;
    protected Date dateReceived;
    protected Date old_dateReceived;

    /* package */ PurchaseLineReportDTO()
        throws BOException
    {
    }

    public PrimaryKey getPrimaryKey()
    {
        return primaryKey;
    }

    /**
     * setModified sees the current key before it is replaced; swapping these two lines would pass
     * the new key twice.
     */
    public void setPrimaryKey(final PrimaryKey primaryKey)
    {
        setModified(this.primaryKey, primaryKey);
        this.primaryKey = (SimplePrimaryKey) primaryKey;
    }

    public PrimaryKey getOldPrimaryKey()
    {
        return old_primaryKey;
    }

    public void setOldPrimaryKey(final PrimaryKey primaryKey)
    {
        old_primaryKey = (SimplePrimaryKey) primaryKey;
    }

    public String getProductKey()
    {
        return productKey;
    }

    public void setProductKey(final String productKey)
    {
        setModified(this.productKey, productKey);
        this.productKey = productKey;
    }

    public String getOldProductKey()
    {
        return old_productKey;
    }

    public void setOldProductKey(final String productKey)
    {
        old_productKey = productKey;
    }

    public BigDecimal getQuantityReceived()
    {
        return quantityReceived;
    }

    public void setQuantityReceived(final BigDecimal quantityReceived)
    {
        setModified(this.quantityReceived, quantityReceived);
        this.quantityReceived = quantityReceived;
    }

    public BigDecimal getOldQuantityReceived()
    {
        return old_quantityReceived;
    }

    public void setOldQuantityReceived(final BigDecimal quantityReceived)
    {
        old_quantityReceived = quantityReceived;
    }

    public Date getDateReceived()
    {
        return dateReceived;
    }

    public void setDateReceived(final Date dateReceived)
    {
        setModified(this.dateReceived, dateReceived);
        this.dateReceived = dateReceived;
    }

    public Date getOldDateReceived()
    {
        return old_dateReceived;
    }

    public void setOldDateReceived(final Date dateReceived)
    {
        old_dateReceived = dateReceived;
    }

    /**
     * Prints each current value followed by its old value in parentheses, then the action and the
     * modified and persisted flags from the base class.
     */
    public String toString()
    {
        StringBuffer s = new StringBuffer("PurchaseLineReportDTO");

        s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
        s.append(" productKey=").append(getProductKey()).append(" (").append(getOldProductKey()).append(")");
        s.append(" quantityReceived=").append(getQuantityReceived()).append(" (").append(getOldQuantityReceived()).append(")");
        s.append(" dateReceived=").append(getDateReceived()).append(" (").append(getOldDateReceived()).append(")");
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());

        return s.toString();
    }

    /**
     * Folds the four current values with multiplier 29 and counts a null as 0: with every field
     * null the result is 29 to the fourth power, 707281. Old values are left out, matching equals.
     */
    public int hashCode()
    {
        int result = 1;
        result = 29 * result + (primaryKey != null ? primaryKey.hashCode() : 0);
        result = 29 * result + (productKey != null ? productKey.hashCode() : 0);
        result = 29 * result + (quantityReceived != null ? quantityReceived.hashCode() : 0);
        result = 29 * result + (dateReceived != null ? dateReceived.hashCode() : 0);
        return result;
    }

    /**
     * Two DTOs are equal when all four current values match, with a null matching only a null. The
     * check uses instanceof, so a subclass instance can equal a base instance.
     */
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }

        if (!(obj instanceof PurchaseLineReportDTO))
        {
            return false;
        }

        final PurchaseLineReportDTO purchaseLineReportDTO = (PurchaseLineReportDTO) obj;
        if (primaryKey != null ? !primaryKey.equals(purchaseLineReportDTO.primaryKey) : purchaseLineReportDTO.primaryKey != null)
        {
            return false;
        }
        if (productKey != null ? !productKey.equals(purchaseLineReportDTO.productKey) : purchaseLineReportDTO.productKey != null)
        {
            return false;
        }
        if (quantityReceived != null ? !quantityReceived.equals(purchaseLineReportDTO.quantityReceived) : purchaseLineReportDTO.quantityReceived != null)
        {
            return false;
        }
        if (dateReceived != null ? !dateReceived.equals(purchaseLineReportDTO.dateReceived) : purchaseLineReportDTO.dateReceived != null)
        {
            return false;
        }

        return true;
    }
}
