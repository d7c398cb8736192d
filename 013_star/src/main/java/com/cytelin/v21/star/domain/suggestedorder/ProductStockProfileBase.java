/*
 * Holds one product's stock settings for an org unit within a stock profile: minimum and maximum
 * stock, days of cover and reorder level, stored in table SPRF_PROD_ORGU_LNK. The keys prodId,
 * orguId and stockProfileId sit beside the object references product and stockProfile. getProduct
 * loads the product lazily from prodId and orguId when no reference is held, while setProduct and
 * setStockProfile change only the references and leave the keys as they are.
 */
package com.cytelin.v21.star.domain.suggestedorder;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.OrganisationalUnitHome;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.ProductManagerHome;
import com.cytelin.v21.star.framework.persistence.BasePersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.suggestedorder.IPrivateProductStockProfileDTO;
import com.cytelin.v21.star.persistence.suggestedorder.IStockProfileDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.HashMap;

public class ProductStockProfileBase extends BasePersistenceEntity implements IPrivateProductStockProfileDTO
{

    /**
     * Key of the product; used by getProduct to load the product when no reference is cached.
     */
    private PrimaryKey prodId;

    /**
     * Org unit key, resolved through OrganisationalUnitHome during the lazy product load.
     */
    private PrimaryKey orguId;

    /**
     * The key isInStockProfile compares against; it is not derived from the stockProfile
     * reference.
     */
    private PrimaryKey stockProfileId;

    private BigDecimal minimumStock;

    private BigDecimal maximumStock;

    private BigDecimal daysCover;

    private BigDecimal reorderLevel;
    
    /**
     * Cached product, filled by setProduct or by the first successful getProduct.
     */
    protected IProduct product;
    private static final String TABLE_NAME = "SPRF_PROD_ORGU_LNK";
    private IStockProfile stockProfile;

    public ProductStockProfileBase()
    {
    }

    public PrimaryKey getProdId()
    {
        return this.prodId;
    }

    public void setProdId(final PrimaryKey prodId)
    {
        this.prodId = prodId;
    }

    public PrimaryKey getStockProfileId()
    {
        return this.stockProfileId;
    }

    public void setStockProfileId(final PrimaryKey stockProfileId)
    {
        this.stockProfileId = stockProfileId;
    }

    public BigDecimal getMinimumStock()
    {
        return this.minimumStock;
    }

    public void setMinimumStock(final BigDecimal minimumStock)
    {
        this.minimumStock = minimumStock;
    }

    public BigDecimal getMaximumStock()
    {
        return this.maximumStock;
    }

    public void setMaximumStock(final BigDecimal maximumStock)
    {
        this.maximumStock = maximumStock;
    }

    public BigDecimal getDaysCover()
    {
        return this.daysCover;
    }

    public void setDaysCover(final BigDecimal daysCover)
    {
        this.daysCover = daysCover;
    }

    public BigDecimal getReorderLevel()
    {
        return this.reorderLevel;
    }

    public void setReorderLevel(final BigDecimal reorderLevel)
    {
        this.reorderLevel = reorderLevel;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.cytelin.v21.star.framework.persistence.IPersistenceEntity#getChangeXMLColumns()
     */
    public HashMap getChangeXMLColumns()
    {
        // A fresh empty map on each call, so no columns are reported and a caller changing it
        // affects nothing later.
        return new HashMap();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.cytelin.v21.star.framework.persistence.IPersistenceEntity#getTableName()
     */
    public String getTableName()
    {
        return TABLE_NAME;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.cytelin.v21.star.domain.suggestedorder.IProductStockProfileDTO#getProduct()
     */
    public IProduct getProduct()
    {
        // A cached or set product is returned as is; with no product and a null prodId the result
        // is null.
        if ( this.product == null )
        {
            if ( this.prodId != null )
            {
                // A BOException or RemoteException leaves product null and is rethrown unchecked,
                // so the next call tries again.
                try
                {
                    // The org unit is fetched from orguId first and passed with prodId, so both
                    // lookups repeat on every attempt until one succeeds.
                    this.product = ProductManagerHome.create().findByPrimaryKey(this.prodId,OrganisationalUnitHome.create().fetchOrgUnitBE(this.orguId));
                }
                catch (BOException e)
                {
                    throw new IllegalStateException("Could not load product " + this.prodId, e);
                }
                catch (RemoteException e)
                {
                    throw new IllegalStateException("Could not load product " + this.prodId, e);
                }
            }
        }
        return this.product;
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.cytelin.v21.star.domain.suggestedorder.IProductStockProfileDTO#setProduct(com.cytelin.v21.star.domain.product.IProduct)
     */
    public void setProduct(IProduct product)
    {
        // Replaces the cached product; prodId is left unchanged, so it can differ from the
        // product's own key.
        this.product = product;
    }

    /* (non-Javadoc)
     * @see com.cytelin.v21.star.persistence.suggestedorder.IPrivateProductStockProfileDTO#getOrguId()
     */
    public PrimaryKey getOrguId()
    {
        return this.orguId;
    }

    /* (non-Javadoc)
     * @see com.cytelin.v21.star.persistence.suggestedorder.IPrivateProductStockProfileDTO#setOrguId(com.cytelin.v21.star.framework.persistence.PrimaryKey)
     */
    public void setOrguId(PrimaryKey orguId)
    {
        this.orguId = orguId;
    }

    /* (non-Javadoc)
     * @see com.cytelin.v21.star.persistence.suggestedorder.IPrivateProductStockProfileDTO#setStockProfile(com.cytelin.v21.star.domain.suggestedorder.IStockProfile)
     */
    public void setStockProfile(IStockProfile stockProfile)
    {
        this.stockProfile = stockProfile;
    }

    public void setStockProfileDTO(IStockProfileDTO stockProfile)
    {
        // Throws ClassCastException when the DTO is not an IStockProfile.
        this.stockProfile = (IStockProfile)stockProfile;
    }
    
    public IStockProfile getStockProfile()
    {
        return this.stockProfile;
    }
}
