/*
 * Holds one product's stock values as a persistence entity, pairing each current value with an
 * old_ copy of the value as loaded. The ordinary setters pass the previous and the new value to
 * the inherited setModified before assigning. The setOld setters assign without it, so loading
 * code sets a current value and then copies it into its old counterpart. toString prints both
 * copies along with the inherited action and state flags, while equals and hashCode use only the
 * current values. Instances are expected to come from StockUpdateProductDTOHome.create.
 */
package com.cytelin.v21.star.persistence.stockupdate;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

public class StockUpdateProductDTO extends PersistenceEntityImpl
{
    //-------------------------------------------------------------------------
    // Attributes
    //-------------------------------------------------------------------------
    
    protected SimplePrimaryKey primaryKey;
    
    /**
     * Each old_ field keeps the value as read from the database, and only its own setOld method
     * writes it, so it stays fixed while the current field is edited.
     */
    protected SimplePrimaryKey old_primaryKey;
    
    /**
     * The int fields default to 0 and cannot hold null; when loaded from a nullable column, JDBC
     * getInt turns SQL NULL into 0, so 0 cannot be told apart from a missing value.
     */
    protected int productStockTypeConstant;
    
    protected int old_productStockTypeConstant;
    
    protected int productTypeConstant;
    
    protected int old_productTypeConstant;
    
    protected BigDecimal productStatusStore;
    
    protected BigDecimal old_productStatusStore;
    
    protected BigDecimal productHandlingStore;
    
    protected BigDecimal old_productHandlingStore;
    
    protected BigDecimal productStatusCompany;
    
    protected BigDecimal old_productStatusCompany;
    
    protected BigDecimal productHandlingCompany;
    
    protected BigDecimal old_productHandlingCompany;
    
    /**
     * The two unit-of-measure fields hold keys, not numbers; the DAO wraps their column values in
     * SimplePrimaryKey and leaves them null when the column is null.
     */
    protected SimplePrimaryKey stockUOMCompany;
    
    protected SimplePrimaryKey old_stockUOMCompany;
    
    protected SimplePrimaryKey stockUOMStore;
    
    protected SimplePrimaryKey old_stockUOMStore;
    
    protected BigDecimal lCount;
    
    protected BigDecimal old_lCount;
    
    //-------------------------------------------------------------------------
    // Constructor
    //-------------------------------------------------------------------------
    
    StockUpdateProductDTO()
        throws BOException
    {
        // SHOULD BE CALLED FROM THE HOME ONLY!
    }

    //-------------------------------------------------------------------------
    // Getters & Setters
    //-------------------------------------------------------------------------

    @Override
    public PrimaryKey getPrimaryKey()
    {
        return primaryKey;
    }
    
    public void setPrimaryKey(PrimaryKey primaryKey)
    {
        // setModified is called before the assignment so it receives the value still in the field
        // together with the new one. The cast after it accepts null but throws ClassCastException
        // for any PrimaryKey that is not a SimplePrimaryKey.
        setModified(this.primaryKey, primaryKey);
        this.primaryKey = (SimplePrimaryKey) primaryKey;
    }
    
    /**
     * Returns the key as loaded, even after setPrimaryKey has replaced the current one; the DAO's
     * getChangeXML writes it as PROD_ID_OLD.
     */
    public PrimaryKey getOldPrimaryKey()
    {
        return old_primaryKey;
    }
    
    public void setOldPrimaryKey(PrimaryKey primaryKey)
    {
        // setModified is not called here, because recording the loaded value must not count as a
        // change; the same cast rule as setPrimaryKey applies.
        old_primaryKey = (SimplePrimaryKey) primaryKey;
    }

    public int getProductStockTypeConstant()
    {
        return productStockTypeConstant;
    }
    
    public void setProductStockTypeConstant(int productStockTypeConstant)
    {
        setModified(this.productStockTypeConstant, productStockTypeConstant);
        this.productStockTypeConstant = productStockTypeConstant;
    }
    
    public int getOldProductStockTypeConstant()
    {
        return old_productStockTypeConstant;
    }
    
    public void setOldProductStockTypeConstant(int productStockTypeConstant)
    {
        old_productStockTypeConstant = productStockTypeConstant;
    }

    public int getProductTypeConstant()
    {
        return productTypeConstant;
    }
    
    public void setProductTypeConstant(int productTypeConstant)
    {
        setModified(this.productTypeConstant, productTypeConstant);
        this.productTypeConstant = productTypeConstant;
    }
    
    public int getOldProductTypeConstant()
    {
        return old_productTypeConstant;
    }
    
    public void setOldProductTypeConstant(int productTypeConstant)
    {
        old_productTypeConstant = productTypeConstant;
    }

    public BigDecimal getProductStatusStore()
    {
        return productStatusStore;
    }
    
    public void setProductStatusStore(BigDecimal productStatusStore)
    {
        // Stores the caller's BigDecimal as given, scale included, which matters for equals below.
        setModified(this.productStatusStore, productStatusStore);
        this.productStatusStore = productStatusStore;
    }
    
    public BigDecimal getOldProductStatusStore()
    {
        return old_productStatusStore;
    }
    
    public void setOldProductStatusStore(BigDecimal productStatusStore)
    {
        old_productStatusStore = productStatusStore;
    }

    public BigDecimal getProductHandlingStore()
    {
        return productHandlingStore;
    }
    
    public void setProductHandlingStore(BigDecimal productHandlingStore)
    {
        setModified(this.productHandlingStore, productHandlingStore);
        this.productHandlingStore = productHandlingStore;
    }
    
    public BigDecimal getOldProductHandlingStore()
    {
        return old_productHandlingStore;
    }
    
    public void setOldProductHandlingStore(BigDecimal productHandlingStore)
    {
        old_productHandlingStore = productHandlingStore;
    }

    public BigDecimal getProductStatusCompany()
    {
        return productStatusCompany;
    }
    
    public void setProductStatusCompany(BigDecimal productStatusCompany)
    {
        setModified(this.productStatusCompany, productStatusCompany);
        this.productStatusCompany = productStatusCompany;
    }
    
    public BigDecimal getOldProductStatusCompany()
    {
        return old_productStatusCompany;
    }
    
    public void setOldProductStatusCompany(BigDecimal productStatusCompany)
    {
        old_productStatusCompany = productStatusCompany;
    }

    public BigDecimal getProductHandlingCompany()
    {
        return productHandlingCompany;
    }
    
    public void setProductHandlingCompany(BigDecimal productHandlingCompany)
    {
        setModified(this.productHandlingCompany, productHandlingCompany);
        this.productHandlingCompany = productHandlingCompany;
    }
    
    public BigDecimal getOldProductHandlingCompany()
    {
        return old_productHandlingCompany;
    }
    
    public void setOldProductHandlingCompany(BigDecimal productHandlingCompany)
    {
        old_productHandlingCompany = productHandlingCompany;
    }

    public PrimaryKey getStockUOMCompany()
    {
        return stockUOMCompany;
    }
    
    public void setStockUOMCompany(PrimaryKey stockUOMCompany)
    {
        setModified(this.stockUOMCompany, stockUOMCompany);
        // As with the primary key, only a SimplePrimaryKey or null is accepted.
        this.stockUOMCompany = (SimplePrimaryKey) stockUOMCompany;
    }
    
    public PrimaryKey getOldStockUOMCompany()
    {
        return old_stockUOMCompany;
    }
    
    public void setOldStockUOMCompany(PrimaryKey stockUOMCompany)
    {
        old_stockUOMCompany = (SimplePrimaryKey) stockUOMCompany;
    }

    public PrimaryKey getStockUOMStore()
    {
        return stockUOMStore;
    }
    
    public void setStockUOMStore(PrimaryKey stockUOMStore)
    {
        setModified(this.stockUOMStore, stockUOMStore);
        this.stockUOMStore = (SimplePrimaryKey) stockUOMStore;
    }
    
    public PrimaryKey getOldStockUOMStore()
    {
        return old_stockUOMStore;
    }
    
    public void setOldStockUOMStore(PrimaryKey stockUOMStore)
    {
        old_stockUOMStore = (SimplePrimaryKey) stockUOMStore;
    }

    public BigDecimal getLCount()
    {
        return lCount;
    }
    
    /**
     * Overrides a setLCount declared in a supertype, so code that holds the entity through that
     * supertype updates this field and reports the change the same way.
     */
    @Override
    public void setLCount(BigDecimal lCount)
    {
        setModified(this.lCount, lCount);
        this.lCount = lCount;
    }
    
    public BigDecimal getOldLCount()
    {
        return old_lCount;
    }
    
    /**
     * Like the other setOld methods, this bypasses setModified; the DAO's createDTO calls it with
     * the freshly loaded value.
     */
    public void setOldLCount(BigDecimal lCount)
    {
        old_lCount = lCount;
    }

    //-------------------------------------------------------------------------
    // Methods
    //-------------------------------------------------------------------------
    
    @Override
    public String toString()
    {
        // Produces one line with each field as name=current (old), e.g. " lCount=5 (3)" after
        // lCount changed from 3 to 5; a null value prints as "null". The action and the modified
        // and persisted flags come from the superclass.
        StringBuffer s = new StringBuffer("StockUpdateProductDTO");
        
        s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
        s.append(" productStockTypeConstant=").append(getProductStockTypeConstant()).append(" (").append(getOldProductStockTypeConstant()).append(")");
        s.append(" productTypeConstant=").append(getProductTypeConstant()).append(" (").append(getOldProductTypeConstant()).append(")");
        s.append(" productStatusStore=").append(getProductStatusStore()).append(" (").append(getOldProductStatusStore()).append(")");
        s.append(" productHandlingStore=").append(getProductHandlingStore()).append(" (").append(getOldProductHandlingStore()).append(")");
        s.append(" productStatusCompany=").append(getProductStatusCompany()).append(" (").append(getOldProductStatusCompany()).append(")");
        s.append(" productHandlingCompany=").append(getProductHandlingCompany()).append(" (").append(getOldProductHandlingCompany()).append(")");
        s.append(" stockUOMCompany=").append(getStockUOMCompany()).append(" (").append(getOldStockUOMCompany()).append(")");
        s.append(" stockUOMStore=").append(getStockUOMStore()).append(" (").append(getOldStockUOMStore()).append(")");
        s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");        
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());
        return s.toString();
    }
    
    @Override
    public int hashCode()
    {
        // Folds the ten current fields with result = 29 * result + fieldHash, treating null as 0
        // and letting int overflow wrap. For example, a null primaryKey and
        // productStockTypeConstant 2 give 29 and then 29 * 29 + 2 = 843. Old values and flags are
        // left out, as in equals. Because every setter changes these inputs, an entity must not be
        // modified while it sits in a hash-based collection.
        int result = 1;
        result = 29 * result + (primaryKey != null ? primaryKey.hashCode() : 0);
        result = 29 * result + productStockTypeConstant;
        result = 29 * result + productTypeConstant;
        result = 29 * result + (productStatusStore != null ? productStatusStore.hashCode() : 0);
        result = 29 * result + (productHandlingStore != null ? productHandlingStore.hashCode() : 0);
        result = 29 * result + (productStatusCompany != null ? productStatusCompany.hashCode() : 0);
        result = 29 * result + (productHandlingCompany != null ? productHandlingCompany.hashCode() : 0);
        result = 29 * result + (stockUOMCompany != null ? stockUOMCompany.hashCode() : 0);
        result = 29 * result + (stockUOMStore != null ? stockUOMStore.hashCode() : 0);
        result = 29 * result + (lCount != null ? lCount.hashCode() : 0);
        return result;
    }
    
    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        
        // instanceof is used rather than a class comparison, so an extension subclass built
        // through the home can equal a plain StockUpdateProductDTO with the same values.
        if (!(o instanceof StockUpdateProductDTO))
        {
            return false;
        }
        
        StockUpdateProductDTO stockUpdateProductDTO = (StockUpdateProductDTO) o;
        
        // Each reference comparison is null-safe: two nulls match, while a null and a non-null do
        // not.
        if (primaryKey != null ? !primaryKey.equals(stockUpdateProductDTO.primaryKey) : stockUpdateProductDTO.primaryKey != null)
        {
            return false;
        }
        
        // Fields are compared in declaration order and the first mismatch returns false; the old_
        // values are never consulted.
        if (productStockTypeConstant != stockUpdateProductDTO.productStockTypeConstant)
        {
            return false;
        }
        
        if (productTypeConstant != stockUpdateProductDTO.productTypeConstant)
        {
            return false;
        }
        
        // BigDecimal.equals also compares scale, so 2.0 and 2.00 count as different here.
        if (productStatusStore != null ? !productStatusStore.equals(stockUpdateProductDTO.productStatusStore) : stockUpdateProductDTO.productStatusStore != null)
        {
            return false;
        }
        
        if (productHandlingStore != null ? !productHandlingStore.equals(stockUpdateProductDTO.productHandlingStore) : stockUpdateProductDTO.productHandlingStore != null)
        {
            return false;
        }
        
        if (productStatusCompany != null ? !productStatusCompany.equals(stockUpdateProductDTO.productStatusCompany) : stockUpdateProductDTO.productStatusCompany != null)
        {
            return false;
        }
        
        if (productHandlingCompany != null ? !productHandlingCompany.equals(stockUpdateProductDTO.productHandlingCompany) : stockUpdateProductDTO.productHandlingCompany != null)
        {
            return false;
        }
        
        if (stockUOMCompany != null ? !stockUOMCompany.equals(stockUpdateProductDTO.stockUOMCompany) : stockUpdateProductDTO.stockUOMCompany != null)
        {
            return false;
        }
        
        if (stockUOMStore != null ? !stockUOMStore.equals(stockUpdateProductDTO.stockUOMStore) : stockUpdateProductDTO.stockUOMStore != null)
        {
            return false;
        }
        
        if (lCount != null ? !lCount.equals(stockUpdateProductDTO.lCount) : stockUpdateProductDTO.lCount != null)
        {
            return false;
        }
        
        return true;
    }
}
