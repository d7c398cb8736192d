/*
 * Holds one local price row as pairs of fields, a current value and an old_ twin for each column,
 * on top of the change tracking in PersistenceEntityImpl. Each current-value setter passes the
 * existing and the incoming value to the inherited setModified and then stores the new value. The
 * setOld* setters store their value without that call. toString shows each current value beside
 * its old value, followed by the inherited action, modified and persisted state. equals and
 * hashCode look only at the thirteen current fields.
 */
package com.cytelin.v21.star.persistence.price;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

public class LocalPriceDTO extends PersistenceEntityImpl
{
    /**
     * Every column has a current field and an old_ twin. Only the current one reaches setModified,
     * equals and hashCode; the old_ one appears only in its own getter, its own setter and
     * toString.
     */
    protected SimplePrimaryKey primaryKey;
    protected SimplePrimaryKey old_primaryKey;
    protected SimplePrimaryKey orgUnitKey;
    protected SimplePrimaryKey old_orgUnitKey;
    protected int priceConstant;
    protected int old_priceConstant;
    protected String productSku;
    protected String old_productSku;
    protected String productName;
    protected String old_productName;
    protected SimplePrimaryKey productKey;
    protected SimplePrimaryKey old_productKey;
    protected boolean prePriced;
    protected boolean old_prePriced;
    protected BigDecimal lCount;
    protected BigDecimal old_lCount;
    protected SimplePrimaryKey priceBandKey;
    protected SimplePrimaryKey old_priceBandKey;
    protected SimplePrimaryKey puosKey;
    protected SimplePrimaryKey old_puosKey;
    protected BigDecimal price;
    protected BigDecimal old_price;
    protected String sellingUnitCode;
    protected String old_sellingUnitCode;
    protected int unitOfSaleQty;
    protected int old_unitOfSaleQty;

    /**
     * Package-private, so code outside this package obtains instances through
     * LocalPriceDTOHome.create, which builds them reflectively.
     */
    LocalPriceDTO()
        throws BOException
    {
    }

    public PrimaryKey getPrimaryKey()
    {
        return primaryKey;
    }

    /**
     * setModified sees both the old and the new key before the field changes, so it compares
     * against the value being replaced. The argument must be a SimplePrimaryKey or null. Any other
     * PrimaryKey type throws ClassCastException at the cast, after setModified has already been
     * called.
     */
    public void setPrimaryKey(PrimaryKey primaryKey)
    {
        setModified(this.primaryKey, primaryKey);
        this.primaryKey = (SimplePrimaryKey) primaryKey;
    }

    public PrimaryKey getOldPrimaryKey()
    {
        return old_primaryKey;
    }

    public void setOldPrimaryKey(PrimaryKey primaryKey)
    {
        // Stores the old_ value without calling setModified, so filling it in never changes the
        // modified state. The same holds for every setOld* method below.
        this.old_primaryKey = (SimplePrimaryKey) primaryKey;
    }

    public PrimaryKey getOrgUnitKey()
    {
        return orgUnitKey;
    }

    public void setOrgUnitKey(PrimaryKey orgUnitKey)
    {
        setModified(this.orgUnitKey, orgUnitKey);
        this.orgUnitKey = (SimplePrimaryKey) orgUnitKey;
    }

    public PrimaryKey getOldOrgUnitKey()
    {
        return old_orgUnitKey;
    }

    public void setOldOrgUnitKey(PrimaryKey orgUnitKey)
    {
        this.old_orgUnitKey = (SimplePrimaryKey) orgUnitKey;
    }

    public int getPriceConstant()
    {
        return priceConstant;
    }

    /**
     * As with the key setters, setModified runs before the assignment. For the int and boolean
     * setters it receives primitive values rather than references.
     */
    public void setPriceConstant(int priceConstant)
    {
        setModified(this.priceConstant, priceConstant);
        this.priceConstant = priceConstant;
    }

    public int getOldPriceConstant()
    {
        return old_priceConstant;
    }

    public void setOldPriceConstant(int priceConstant)
    {
        this.old_priceConstant = priceConstant;
    }

    public String getProductSku()
    {
        return productSku;
    }

    public void setProductSku(String productSku)
    {
        setModified(this.productSku, productSku);
        this.productSku = productSku;
    }

    public String getOldProductSku()
    {
        return old_productSku;
    }

    public void setOldProductSku(String productSku)
    {
        this.old_productSku = productSku;
    }

    public String getProductName()
    {
        return productName;
    }

    public void setProductName(String productName)
    {
        setModified(this.productName, productName);
        this.productName = productName;
    }

    public String getOldProductName()
    {
        return old_productName;
    }

    public void setOldProductName(String productName)
    {
        this.old_productName = productName;
    }

    public PrimaryKey getProductKey()
    {
        return productKey;
    }

    public void setProductKey(PrimaryKey productKey)
    {
        setModified(this.productKey, productKey);
        this.productKey = (SimplePrimaryKey) productKey;
    }

    public PrimaryKey getOldProductKey()
    {
        return old_productKey;
    }

    public void setOldProductKey(PrimaryKey productKey)
    {
        this.old_productKey = (SimplePrimaryKey) productKey;
    }

    public boolean getPrePriced()
    {
        return prePriced;
    }

    public void setPrePriced(boolean prePriced)
    {
        setModified(this.prePriced, prePriced);
        this.prePriced = prePriced;
    }

    public boolean getOldPrePriced()
    {
        return old_prePriced;
    }

    public void setOldPrePriced(boolean prePriced)
    {
        this.old_prePriced = prePriced;
    }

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
        this.old_lCount = lCount;
    }

    public PrimaryKey getPriceBandKey()
    {
        return priceBandKey;
    }

    public void setPriceBandKey(PrimaryKey priceBandKey)
    {
        setModified(this.priceBandKey, priceBandKey);
        this.priceBandKey = (SimplePrimaryKey) priceBandKey;
    }

    public PrimaryKey getOldPriceBandKey()
    {
        return old_priceBandKey;
    }

    public void setOldPriceBandKey(PrimaryKey priceBandKey)
    {
        this.old_priceBandKey = (SimplePrimaryKey) priceBandKey;
    }

    public PrimaryKey getPuosKey()
    {
        return puosKey;
    }

    public void setPuosKey(PrimaryKey puosKey)
    {
        setModified(this.puosKey, puosKey);
        this.puosKey = (SimplePrimaryKey) puosKey;
    }

    public PrimaryKey getOldPuosKey()
    {
        return old_puosKey;
    }

    public void setOldPuosKey(PrimaryKey puosKey)
    {
        this.old_puosKey = (SimplePrimaryKey) puosKey;
    }

    public BigDecimal getPrice()
    {
        return price;
    }

    public void setPrice(BigDecimal price)
    {
        setModified(this.price, price);
        this.price = price;
    }

    public BigDecimal getOldPrice()
    {
        return old_price;
    }

    public void setOldPrice(BigDecimal price)
    {
        this.old_price = price;
    }

    public String getSellingUnitCode()
    {
        return sellingUnitCode;
    }

    public void setSellingUnitCode(String sellingUnitCode)
    {
        setModified(this.sellingUnitCode, sellingUnitCode);
        this.sellingUnitCode = sellingUnitCode;
    }

    public String getOldSellingUnitCode()
    {
        return old_sellingUnitCode;
    }

    public void setOldSellingUnitCode(String sellingUnitCode)
    {
        this.old_sellingUnitCode = sellingUnitCode;
    }

    public int getUnitOfSaleQty()
    {
        return unitOfSaleQty;
    }

    public void setUnitOfSaleQty(int unitOfSaleQty)
    {
        setModified(this.unitOfSaleQty, unitOfSaleQty);
        this.unitOfSaleQty = unitOfSaleQty;
    }

    public int getOldUnitOfSaleQty()
    {
        return old_unitOfSaleQty;
    }

    public void setOldUnitOfSaleQty(int unitOfSaleQty)
    {
        this.old_unitOfSaleQty = unitOfSaleQty;
    }

    /**
     * Builds a single line of name=current (old) pairs in field order, then the base-class state.
     * Null values print as "null", so a DTO with only price set to 12.50 shows " price=12.50
     * (null)" for that column.
     */
    public String toString()
    {
        StringBuffer s = new StringBuffer("LocalPriceDTO");
        // Values are read through the getters, so a subclass that overrides a getter changes this
        // output. equals and hashCode read the fields directly instead.
        s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
        s.append(" orgUnitKey=").append(getOrgUnitKey()).append(" (").append(getOldOrgUnitKey()).append(")");
        s.append(" priceConstant=").append(getPriceConstant()).append(" (").append(getOldPriceConstant()).append(")");
        s.append(" productSku=").append(getProductSku()).append(" (").append(getOldProductSku()).append(")");
        s.append(" productName=").append(getProductName()).append(" (").append(getOldProductName()).append(")");
        s.append(" productKey=").append(getProductKey()).append(" (").append(getOldProductKey()).append(")");
        s.append(" prePriced=").append(getPrePriced()).append(" (").append(getOldPrePriced()).append(")");
        s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
        s.append(" priceBandKey=").append(getPriceBandKey()).append(" (").append(getOldPriceBandKey()).append(")");
        s.append(" puosKey=").append(getPuosKey()).append(" (").append(getOldPuosKey()).append(")");
        s.append(" price=").append(getPrice()).append(" (").append(getOldPrice()).append(")");
        s.append(" sellingUnitCode=").append(getSellingUnitCode()).append(" (").append(getOldSellingUnitCode()).append(")");
        s.append(" unitOfSaleQty=").append(getUnitOfSaleQty()).append(" (").append(getOldUnitOfSaleQty()).append(")");
        // getAction, isModified and isPersisted come from PersistenceEntityImpl. They appear here
        // but take no part in equals or hashCode.
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());
        return (s.toString());
    }

    /**
     * Walks the same thirteen current fields in the same order as equals. Before adding each
     * field's hash, it multiplies the running value by 29. A null reference adds 0, prePriced adds
     * 1 or 0, and int overflow simply wraps. DTOs that differ only in old_ values or base-class
     * state get the same hash.
     */
    public int hashCode()
    {
        int result = 1;
        result = 29 * result + (primaryKey != null ? primaryKey.hashCode() : 0);
        result = 29 * result + (orgUnitKey != null ? orgUnitKey.hashCode() : 0);
        // Example: with primaryKey and orgUnitKey null and priceConstant 3, the first three steps
        // give 1, then 29, then 841, then 29 * 841 + 3 = 24392.
        result = 29 * result + priceConstant;
        result = 29 * result + (productSku != null ? productSku.hashCode() : 0);
        result = 29 * result + (productName != null ? productName.hashCode() : 0);
        result = 29 * result + (productKey != null ? productKey.hashCode() : 0);
        result = 29 * result + (prePriced ? 1 : 0);
        result = 29 * result + (lCount != null ? lCount.hashCode() : 0);
        result = 29 * result + (priceBandKey != null ? priceBandKey.hashCode() : 0);
        result = 29 * result + (puosKey != null ? puosKey.hashCode() : 0);
        result = 29 * result + (price != null ? price.hashCode() : 0);
        result = 29 * result + (sellingUnitCode != null ? sellingUnitCode.hashCode() : 0);
        result = 29 * result + unitOfSaleQty;
        return (result);
    }

    /**
     * Checks the thirteen current fields one by one and returns false at the first mismatch. Old_
     * fields and the base-class action, modified and persisted state play no part.
     */
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return (true);
        }
        // A null argument fails this test and returns false. A subclass instance can still equal a
        // plain LocalPriceDTO when all current fields match.
        if (!(o instanceof LocalPriceDTO))
        {
            return (false);
        }

        final LocalPriceDTO localPriceDTO = (LocalPriceDTO) o;

        // Null-safe comparison: two nulls are equal, and a null never equals a non-null. Otherwise
        // the field's own equals decides. Every reference field below follows the same pattern.
        if (!(primaryKey != null ? primaryKey.equals(localPriceDTO.primaryKey) : localPriceDTO.primaryKey == null))
        {
            return (false);
        }
        if (!(orgUnitKey != null ? orgUnitKey.equals(localPriceDTO.orgUnitKey) : localPriceDTO.orgUnitKey == null))
        {
            return (false);
        }
        if (priceConstant != localPriceDTO.priceConstant)
        {
            return false;
        }
        if (!(productSku != null ? productSku.equals(localPriceDTO.productSku) : localPriceDTO.productSku == null))
        {
            return (false);
        }
        if (!(productName != null ? productName.equals(localPriceDTO.productName) : localPriceDTO.productName == null))
        {
            return (false);
        }
        if (!(productKey != null ? productKey.equals(localPriceDTO.productKey) : localPriceDTO.productKey == null))
        {
            return (false);
        }
        if (prePriced != localPriceDTO.prePriced)
        {
            return false;
        }
        // BigDecimal.equals includes scale, so an lCount of 2.0 against 2.00 makes the DTOs
        // unequal, and their hashCode values differ too. The same applies to price.
        if (!(lCount != null ? lCount.equals(localPriceDTO.lCount) : localPriceDTO.lCount == null))
        {
            return (false);
        }
        if (!(priceBandKey != null ? priceBandKey.equals(localPriceDTO.priceBandKey) : localPriceDTO.priceBandKey == null))
        {
            return (false);
        }
        if (!(puosKey != null ? puosKey.equals(localPriceDTO.puosKey) : localPriceDTO.puosKey == null))
        {
            return (false);
        }
        if (!(price != null ? price.equals(localPriceDTO.price) : localPriceDTO.price == null))
        {
            return (false);
        }
        if (!(sellingUnitCode != null ? sellingUnitCode.equals(localPriceDTO.sellingUnitCode) : localPriceDTO.sellingUnitCode == null))
        {
            return (false);
        }
        if (unitOfSaleQty != localPriceDTO.unitOfSaleQty)
        {
            return false;
        }

        return (true);
    }
}
