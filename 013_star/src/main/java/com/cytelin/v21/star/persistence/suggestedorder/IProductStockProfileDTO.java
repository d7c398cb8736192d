package com.cytelin.v21.star.persistence.suggestedorder;

import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.suggestedorder.IStockProfile;
import com.cytelin.v21.star.framework.persistence.IPersistenceEntity;

import java.math.BigDecimal;

/**
 * One product's stock levels within a stock profile. The minimum, maximum, days cover and reorder
 * level here match the default levels held on IStockProfileDTO. It is a persistence entity, so the
 * DAOs use its key and its modified and deleted flags to choose between insert, update and delete.
 */
public interface IProductStockProfileDTO extends IPersistenceEntity {
    /**
     * Product associated with stock profile
     * 
     * @return the product
     */
    public IProduct getProduct();

    /**
     * Sets the Product associated with stock profile
     * 
     * @param product the product
     */
    public void setProduct(IProduct product);

    /**
     * Minimum stock amount
     * 
     * @return the minimum stock
     */
    public BigDecimal getMinimumStock();

    /**
     * Sets the minimum stock
     * 
     * @param minimumStock minimum stock
     */
    public void setMinimumStock(BigDecimal minimumStock);

    /**
     * Maximum stock amount
     * 
     * @return the maximum stock
     */
    public BigDecimal getMaximumStock();

    /**
     * Sets the maximum stock level
     * 
     * @param maximumStock maximum stock
     */
    public void setMaximumStock(BigDecimal maximumStock);

    /**
     * Number of days holding stock for
     * 
     * @return the days cover
     */
    public BigDecimal getDaysCover();

    /**
     * Sets the days cover
     * 
     * @param daysCover the days cover
     */
    public void setDaysCover(BigDecimal daysCover);

    /**
     * Reorder level
     * 
     * @return the reorder level
     */
    public BigDecimal getReorderLevel();

    /**
     * Sets the reorder level
     * 
     * @param reorderLevel the reorder level
     */
    public void setReorderLevel(BigDecimal reorderLevel);
    
    /**
     * Sets to which stock profile this product stock profile belongs.
     * @param stockProfile the stock profile
     */
    public void setStockProfile(IStockProfile stockProfile);

    /**
     * Returns to which stock profile this product stock profile belongs.
     * @return the stock profile
     */
    public IStockProfile getStockProfile();
}
