/*
 * Declares a product's first-sold, last-sold, last goods-received, stock-count, price-check and
 * next-delivery dates, plus two quantities. Every value is an object type, so any of them can be
 * null. IProductStatisticsPI adds the link back to the owning product.
 */
package com.cytelin.v21.star2.persistence.product;

import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;

import java.math.BigDecimal;
import java.util.Date;

public interface IProductStatisticsDTO extends IPersistenceEntity {
    public Date getDateFirstSold();
    public void setDateFirstSold(Date dateFirstSold);

    public Date getDateLastSold();
    public void setDateLastSold(Date dateLastSold);

    public Date getDateLastGrn();
    public void setDateLastGrn(Date dateLastGrn);

    /**
     * The last goods-received quantity pairs with getDateLastGrn above.
     */
    public BigDecimal getQuantityLastGrn();
    public void setQuantityLastGrn(BigDecimal quantityLastGrn);

    public BigDecimal getQuantityOnOrder();
    public void setQuantityOnOrder(BigDecimal quantityOnOrder);

    public Date getDateLastStockCount();
    public void setDateLastStockCount(Date dateLastStockCount);

    public Date getDateLastPriceCheck();
    public void setDateLastPriceCheck(Date dateLastPriceCheck);

    public Date getDateNextDelivery();
    public void setDateNextDelivery(Date dateNextDelivery);
}
