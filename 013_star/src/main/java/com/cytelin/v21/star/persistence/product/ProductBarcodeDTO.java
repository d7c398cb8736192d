package com.cytelin.v21.star.persistence.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

/**
 * Data Transfer Object for a product barcode.
 */
public class ProductBarcodeDTO extends PersistenceEntityImpl
{
    /**
     * Each field has an old_ twin holding a prior value. Only the current-value setters call
     * setModified; the setOld methods never do, and they assign directly.
     */
    protected SimplePrimaryKey primaryKey;
    protected SimplePrimaryKey old_primaryKey;

    protected String productSku;
    protected String old_productSku;

    protected String productName;
    protected String old_productName;

    protected String productDesc;
    protected String old_productDesc;

    protected String barcode;
    protected String old_barcode;

    protected int barcodeCount;
    protected int old_barcodeCount;

    protected int stoppedCount;
    protected int old_stoppedCount;

    protected SimplePrimaryKey productStopId;
    protected SimplePrimaryKey old_productStopId;

    protected String packSize;
    protected String old_packSize;


    /**
     * Constructor
     */
    ProductBarcodeDTO() throws BOException
    {
    }

    /**
     * Retrieves the primary key for this DTO
     */
    @Override
    public PrimaryKey getPrimaryKey()
    {
        return primaryKey;
    }

    /**
     * Sets the primary key for this DTO
     */
    public void setPrimaryKey(PrimaryKey primaryKey)
    {
        // setModified sees the previous and new values before assignment. The cast runs
        // afterwards, so a key that is not a SimplePrimaryKey throws ClassCastException after
        // setModified has already been called.
        setModified(this.primaryKey, primaryKey);
        this.primaryKey = (SimplePrimaryKey) primaryKey;
    }

    /**
     * Retrieves the old primary key for this DTO
     */
    public PrimaryKey getOldPrimaryKey()
    {
        return old_primaryKey;
    }

    /**
     * Sets the old primary key for this DTO
     */
    public void setOldPrimaryKey(PrimaryKey primaryKey)
    {
        // Same cast as setPrimaryKey, without a setModified call.
        old_primaryKey = (SimplePrimaryKey) primaryKey;
    }

    /**
     * Retrieves the product sku for this DTO
     */
    public String getProductSku()
    {
        return productSku;
    }

    /**
     * Sets the product sku for this DTO
     */
    public void setProductSku(String productSku)
    {
        setModified(this.productSku, productSku);
        this.productSku = productSku;
    }

    /**
     * Retrieves the old product sku for this DTO
     */
    public String getOldProductSku()
    {
        return old_productSku;
    }

    /**
     * Sets the old product sku for this DTO
     */
    public void setOldProductSku(String productSku)
    {
        old_productSku = productSku;
    }

    /**
     * Retrieves the product name for this DTO
     */
    public String getProductName()
    {
        return productName;
    }

    /**
     * Sets the product name for this DTO
     */
    public void setProductName(String productName)
    {
        setModified(this.productName, productName);
        this.productName = productName;
    }

    /**
     * Retrieves the old product name for this DTO
     */
    public String getOldProductName()
    {
        return old_productName;
    }

    /**
     * Sets the old product name for this DTO
     */
    public void setOldProductName(String productName)
    {
        old_productName = productName;
    }

    /**
     * Retrieves the product desc for this DTO
     */
    public String getProductDesc()
    {
        return productDesc;
    }

    /**
     * Sets the product desc for this DTO
     */
    public void setProductDesc(String productDesc)
    {
        setModified(this.productDesc, productDesc);
        this.productDesc = productDesc;
    }

    /**
     * Retrieves the old product desc for this DTO
     */
    public String getOldProductDesc()
    {
        return old_productDesc;
    }

    /**
     * Sets the old product desc for this DTO
     */
    public void setOldProductDesc(String productDesc)
    {
        old_productDesc = productDesc;
    }

    /**
     * Retrieves the barcode for this DTO
     */
    public String getBarcode()
    {
        return barcode;
    }

    /**
     * Sets the barcode for this DTO
     */
    public void setBarcode(String barcode)
    {
        setModified(this.barcode, barcode);
        this.barcode = barcode;
    }

    /**
     * Retrieves the old barcode for this DTO
     */
    public String getOldBarcode()
    {
        return old_barcode;
    }

    /**
     * Sets the old barcode for this DTO
     */
    public void setOldBarcode(String barcode)
    {
        old_barcode = barcode;
    }

    /**
     * Retrieves the barcode count for this DTO
     */
    public int getBarcodeCount()
    {
        return barcodeCount;
    }

    /**
     * Sets the barcode count for this DTO
     */
    public void setBarcodeCount(int barcodeCount)
    {
        // The int overload of setModified is used for the two count fields.
        setModified(this.barcodeCount, barcodeCount);
        this.barcodeCount = barcodeCount;
    }

    /**
     * Retrieves the old barcode count for this DTO
     */
    public int getOldBarcodeCount()
    {
        return old_barcodeCount;
    }

    /**
     * Sets the old barcode count for this DTO
     */
    public void setOldBarcodeCount(int barcodeCount)
    {
        old_barcodeCount = barcodeCount;
    }

    /**
     * Retrieves the stopped count for this DTO
     */
    public int getStoppedCount()
    {
        return stoppedCount;
    }

    /**
     * Sets the stopped count for this DTO
     */
    public void setStoppedCount(int stoppedCount)
    {
        setModified(this.stoppedCount, stoppedCount);
        this.stoppedCount = stoppedCount;
    }

    /**
     * Retrieves the old stopped count for this DTO
     */
    public int getOldStoppedCount()
    {
        return old_stoppedCount;
    }

    /**
     * Sets the old stopped count for this DTO
     */
    public void setOldStoppedCount(int stoppedCount)
    {
        old_stoppedCount = stoppedCount;
    }

    /**
     * Retrieves the product stop id for this DTO
     */
    public PrimaryKey getProductStopId()
    {
        return productStopId;
    }

    /**
     * Sets the product stop id for this DTO
     */
    public void setProductStopId(PrimaryKey productStopId)
    {
        // As with the primary key, the cast follows setModified, so a non-SimplePrimaryKey fails
        // after the modification is recorded.
        setModified(this.productStopId, productStopId);
        this.productStopId = (SimplePrimaryKey) productStopId;
    }

    /**
     * Retrieves the old product stop id for this DTO
     */
    public PrimaryKey getOldProductStopId()
    {
        return old_productStopId;
    }

    /**
     * Sets the old product stop id for this DTO
     */
    public void setOldProductStopId(PrimaryKey productStopId)
    {
        old_productStopId = (SimplePrimaryKey) productStopId;
    }

    /**
     * Retrieves the pack size for this DTO
     */
    public String getPackSize()
    {
        return packSize;
    }

    /**
     * Sets the pack size for this DTO
     */
    public void setPackSize(String packSize)
    {
        setModified(this.packSize, packSize);
        this.packSize = packSize;
    }

    /**
     * Retrieves the old pack size for this DTO
     */
    public String getOldPackSize()
    {
        return old_packSize;
    }

    /**
     * Sets the old pack size for this DTO
     */
    public void setOldPackSize(String packSize)
    {
        old_packSize = packSize;
    }

    /**
     * Returns a string representation of this object
     */
    @Override
    public String toString()
    {
        // Each field prints as its current value followed by its old value in parentheses, then
        // the action, modified and persisted flags.
        StringBuffer s = new StringBuffer("ProductBarcodeDTO");
        s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
        s.append(" productSku=").append(getProductSku()).append(" (").append(getOldProductSku()).append(")");
        s.append(" productName=").append(getProductName()).append(" (").append(getOldProductName()).append(")");
        s.append(" productDesc=").append(getProductDesc()).append(" (").append(getOldProductDesc()).append(")");
        s.append(" barcode=").append(getBarcode()).append(" (").append(getOldBarcode()).append(")");
        s.append(" barcodeCount=").append(getBarcodeCount()).append(" (").append(getOldBarcodeCount()).append(")");
        s.append(" stoppedCount=").append(getStoppedCount()).append(" (").append(getOldStoppedCount()).append(")");
        s.append(" productStopId=").append(getProductStopId()).append(" (").append(getOldProductStopId()).append(")");
        s.append(" packSize=").append(getPackSize()).append(" (").append(getOldPackSize()).append(")");
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());
        return s.toString();
    }


    /**
     * Returns the hash code for this object
     */
    @Override
    public int hashCode()
    {
        // Built from the nine current fields in field order with multiplier 29, the same fields
        // equals compares. Old values and entity state are left out. With every field null or zero
        // the result is 29^9 wrapped to int, which is -1253550019.
        int result;
        result = 1;
        result = 29 * result + (primaryKey != null ? primaryKey.hashCode() : 0);
        result = 29 * result + (productSku != null ? productSku.hashCode() : 0);
        result = 29 * result + (productName != null ? productName.hashCode() : 0);
        result = 29 * result + (productDesc != null ? productDesc.hashCode() : 0);
        result = 29 * result + (barcode != null ? barcode.hashCode() : 0);
        result = 29 * result + barcodeCount;
        result = 29 * result + stoppedCount;
        result = 29 * result + (productStopId != null ? productStopId.hashCode() : 0);
        result = 29 * result + (packSize != null ? packSize.hashCode() : 0);
        return result;
    }

    /**
     * Determines if the specified object is equal to this one
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }

        // The instanceof test admits subclasses, so a subclass instance can equal a
        // ProductBarcodeDTO with the same field values.
        if (!(o instanceof ProductBarcodeDTO))
        {
            return false;
        }

        ProductBarcodeDTO productBarcodeDTO = (ProductBarcodeDTO) o;

        // Null-safe comparison: two nulls count as equal, and a null never equals a non-null.
        if (primaryKey != null ? !primaryKey.equals(productBarcodeDTO.primaryKey) : productBarcodeDTO.primaryKey != null)
        {
            return false;
        }
        if (productSku != null ? !productSku.equals(productBarcodeDTO.productSku) : productBarcodeDTO.productSku != null)
        {
            return false;
        }
        if (productName != null ? !productName.equals(productBarcodeDTO.productName) : productBarcodeDTO.productName != null)
        {
            return false;
        }
        if (productDesc != null ? !productDesc.equals(productBarcodeDTO.productDesc) : productBarcodeDTO.productDesc != null)
        {
            return false;
        }
        if (barcode != null ? !barcode.equals(productBarcodeDTO.barcode) : productBarcodeDTO.barcode != null)
        {
            return false;
        }
        if (barcodeCount != productBarcodeDTO.barcodeCount)
        {
            return false;
        }
        if (stoppedCount != productBarcodeDTO.stoppedCount)
        {
            return false;
        }
        if (productStopId != null ? !productStopId.equals(productBarcodeDTO.productStopId) : productBarcodeDTO.productStopId != null)
        {
            return false;
        }
        if (packSize != null ? !packSize.equals(productBarcodeDTO.packSize) : productBarcodeDTO.packSize != null)
        {
            return false;
        }

        // Old values, action, and modified and persisted state play no part in equality.
        return true;
    }
}
