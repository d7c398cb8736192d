/*
 * Holds one product's current statistics: dates of first and last sale, of the last Grn, of the
 * last stock count and price check, and of the next delivery, plus two quantities and a link back
 * to its product. ProductDbDao.updateProductStatistics sets that link and inserts the record when
 * it has no primary key, and updates it otherwise. Every field starts as null, and each getter
 * returns the stored reference without copying it.
 */
package com.cytelin.v21.star2.persistence.product;

import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Persistent statistics of a product.
 */
public class ProductStatisticsDTO
    extends PersistenceEntity
    implements IProductStatisticsPI
{
    /**
     * Returned by getTableName as the table this entity persists to.
     */
    private static final String TABLE_NAME = "PROD_CURR_STAT";

    
    private Date dateFirstSold;

    /** {@inheritDoc} */
    public Date getDateFirstSold() { return dateFirstSold; }

    /** {@inheritDoc} */
    public void setDateFirstSold(Date dateFirstSold) { this.dateFirstSold = dateFirstSold; }    
    
    private Date dateLastSold;

    /** {@inheritDoc} */
    public Date getDateLastSold() { return dateLastSold; }

    /** {@inheritDoc} */
    public void setDateLastSold(Date dateLastSold) { this.dateLastSold = dateLastSold; }    
    
    private Date dateLastGrn;

    /** {@inheritDoc} */
    public Date getDateLastGrn() { return dateLastGrn; }

    /** {@inheritDoc} */
    public void setDateLastGrn(Date dateLastGrn) { this.dateLastGrn = dateLastGrn; }    
    
    /**
     * BigDecimal keeps quantities exact; null means unset rather than zero.
     */
    private BigDecimal quantityLastGrn; 

    /** {@inheritDoc} */
    public BigDecimal getQuantityLastGrn() { return quantityLastGrn; }

    /** {@inheritDoc} */
    public void setQuantityLastGrn(BigDecimal quantityLastGrn) { this.quantityLastGrn = quantityLastGrn; }    
    
    private BigDecimal quantityOnOrder;

    /** {@inheritDoc} */
    public BigDecimal getQuantityOnOrder() { return quantityOnOrder; }

    /** {@inheritDoc} */
    public void setQuantityOnOrder(BigDecimal quantityOnOrder) { this.quantityOnOrder = quantityOnOrder; }    
    
    private Date dateLastStockCount;

    /** {@inheritDoc} */
    public Date getDateLastStockCount() { return dateLastStockCount; }

    /** {@inheritDoc} */
    public void setDateLastStockCount(Date dateLastStockCount) { this.dateLastStockCount = dateLastStockCount; }    
    
    private Date dateLastPriceCheck;

    /** {@inheritDoc} */
    public Date getDateLastPriceCheck() { return dateLastPriceCheck; }

    /** {@inheritDoc} */
    public void setDateLastPriceCheck(Date dateLastPriceCheck) { this.dateLastPriceCheck = dateLastPriceCheck; }    
    
    private Date dateNextDelivery;

    /** {@inheritDoc} */
    public Date getDateNextDelivery() { return dateNextDelivery; }

    /** {@inheritDoc} */
    public void setDateNextDelivery(Date dateNextDelivery) { this.dateNextDelivery = dateNextDelivery; }    
    
    
    /**
     * Back reference to the owning product; ProductDbDao sets it just before an insert, so every
     * new statistics record carries its product.
     */
    private IProductPI product;

    /** {@inheritDoc} */
    public IProductPI getProduct() { return product; }

    /** {@inheritDoc} */
    public void setProduct(IProductPI product) { this.product = product; }    

    /**
     * The name of the table to which this entity can be persisted
     * @see com.cytelin.v21.star2.inf.persistence.PersistenceEntity#getTableName()
     * @see ProductStatisticsDTO#TABLE_NAME
     * @return The table name
     */
    public String getTableName()
    {
        return TABLE_NAME;
    }
}
