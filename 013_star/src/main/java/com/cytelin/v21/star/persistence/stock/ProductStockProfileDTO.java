package com.cytelin.v21.star.persistence.stock;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

/**
 * Each tracked field has an old_ twin holding the value as loaded. Only the current values take
 * part in equals and hashCode.
 */
public class ProductStockProfileDTO extends PersistenceEntityImpl
{
    /**
     * Keys are held as SimplePrimaryKey. Any other PrimaryKey type passed to a setter fails the
     * cast.
     */
    protected SimplePrimaryKey primaryKey;
    protected SimplePrimaryKey old_primaryKey;
    protected SimplePrimaryKey productKey;
    protected SimplePrimaryKey old_productKey;
    protected BigDecimal minShelfStock;
    protected BigDecimal old_minShelfStock;

    /**
     * Default Constructor
     * 
     * @throws BOException
     */
    ProductStockProfileDTO() throws BOException
    {
    }

    /**
     * Gets the primary key
     * 
     * @return primaryKey Primary key
     */
    public PrimaryKey getPrimaryKey()
    {
        return primaryKey;
    }

    /**
     * Sets the primary key
     * 
     * @param primaryKey Primary key
     */
    public void setPrimaryKey(PrimaryKey primaryKey)
    {
        // setModified needs the previous value, so it must run before the field is overwritten.
        setModified(this.primaryKey, primaryKey);
        this.primaryKey = (SimplePrimaryKey) primaryKey;
    }

    /**
     * Gets the old primary key
     * 
     * @return primaryKey Primary key
     */
    public PrimaryKey getOldPrimaryKey()
    {
        return old_primaryKey;
    }

    /**
     * Sets the old primary key
     * 
     * @param primaryKey Primary key
     */
    public void setOldPrimaryKey(PrimaryKey primaryKey)
    {
        // This records the loaded value without calling setModified, so it does not mark the DTO
        // changed.
        old_primaryKey = (SimplePrimaryKey) primaryKey;
    }

    /**
     * Gets the productKey
     * 
     * @return productKey Product key
     */
    public PrimaryKey getProductKey()
    {
        return productKey;
    }

    /**
     * Sets productKey
     * 
     * @param productKey Product key
     */
    public void setProductKey(PrimaryKey productKey)
    {
        setModified(this.productKey, productKey);
        this.productKey = (SimplePrimaryKey) productKey;
    }

    /**
     * Gets the old productKey
     * 
     * @return productKey Primary key
     */
    public PrimaryKey getOldProductKey()
    {
        return old_productKey;
    }

    /**
     * Sets the old productKey
     * 
     * @param productKey Primary key
     */
    public void setOldProductKey(PrimaryKey productKey)
    {
        old_productKey = (SimplePrimaryKey) productKey;
    }

    /**
     * Gets the minShelfStock
     * 
     * @return minShelfStock minShelfStock
     */
    public BigDecimal getMinShelfStock()
    {
        return minShelfStock;
    }

    /**
     * Sets the minShelfStock
     * 
     * @param minShelfStock
     */
    public void setMinShelfStock(BigDecimal minShelfStock)
    {
        // The comparison goes through setModified. BigDecimal.equals treats 1.0 and 1.00 as
        // different, so a change of scale alone counts as a difference there.
        setModified(this.minShelfStock, minShelfStock);
        this.minShelfStock = minShelfStock;
    }

    /**
     * Gets the old minShelfStock
     * 
     * @return minShelfStock minShelfStock
     */
    public BigDecimal getOldMinShelfStock()
    {
        return old_minShelfStock;
    }

    /**
     * Sets the old minShelfStock
     * 
     * @param minShelfStock
     */
    public void setOldMinShelfStock(BigDecimal minShelfStock)
    {
        old_minShelfStock = minShelfStock;
    }

    /**
     * Each field prints as current value followed by its old value in brackets, then the DTO state
     * flags.
     */
    public String toString()
    {
        StringBuffer s = new StringBuffer("ProductStockProfileDTO");
        s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey())
                .append(")");
        s.append(" productKey=").append(getProductKey()).append(" (").append(getOldProductKey())
                .append(")");
        s.append(" minShelfStock=").append(getMinShelfStock()).append(" (").append(
                getOldMinShelfStock()).append(")");
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());
        return (s.toString());
    }

    /**
     * hashCode - checks the hashCode of the DTO by calculating the hashCode of each attribute
     * contained within the DTO
     * 
     * @return Result which combines the hashCodes of all attributes
     */
    public int hashCode()
    {
        // Null fields count as 0. Example: with all three fields null the result is ((1*29)*29)*29
        // = 24389. The fields are mutable, so do not change them while the DTO sits in a hashed
        // collection.
        int result = 1; // Combine as we go

        result = 29 * result + ((primaryKey != null) ? primaryKey.hashCode() : 0);
        result = 29 * result + ((productKey != null) ? productKey.hashCode() : 0);
        result = 29 * result + ((minShelfStock != null) ? minShelfStock.hashCode() : 0);

        return result;

    }

    /**
     * Equals method which checks equals of each attribute within the DTO
     * 
     * @param o ProductStockProfileDTO
     * 
     * @return boolean Returns false if the DTOs are different or true if they are the same
     */
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }

        // instanceof lets registered extension subclasses compare equal to the base class when the
        // three fields match.
        if (!(o instanceof ProductStockProfileDTO))
        {
            return false;
        }
        ProductStockProfileDTO productStockProfileDTO = (ProductStockProfileDTO) o;

        if (primaryKey != null ? !primaryKey.equals(productStockProfileDTO.primaryKey)
                : productStockProfileDTO.primaryKey != null)
        {
            return false;
        }
        if (productKey != null ? !productKey.equals(productStockProfileDTO.productKey)
                : productStockProfileDTO.productKey != null)
        {
            return false;
        }
        // BigDecimal.equals compares scale too, so 5 and 5.0 are unequal here. hashCode follows
        // the same rule.
        if (minShelfStock != null ? !minShelfStock.equals(productStockProfileDTO.minShelfStock)
                : productStockProfileDTO.minShelfStock != null)
        {
            return false;
        }

        return true;

    }

}
