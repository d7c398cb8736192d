/*
 * Adds sales quantities to a product's stored current statistics. The four sales figures are
 * fetched from the current statistics manager for getProduct() on first call and cached in fields.
 * A null result is not cached, so the next call fetches again. The on-order and last-delivery
 * quantities are rebuilt on every call from the stored BigDecimal fields.
 */
package com.cytelin.v21.star.domain.product;

import com.cytelin.v21.star.domain.stock.IProductQuantity;
import com.cytelin.v21.star.domain.stock.ProductQuantityHome;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.common.util.Constants;

/**
 * @see ICurrentStatistics
 */
public class CurrentStatistics extends CurrentStatisticsBase implements ICurrentStatistics {

    /**
     * Cache fields stay null until the matching getter gets a non-null result; nothing in this
     * class clears them afterwards.
     */
    private IProductQuantity averageWeeklySales;
    private IProductQuantity currentWeeklySales;
    private IProductQuantity lastWeekSales;
    private IProductQuantity lastMonthSales;

    public CurrentStatistics() {
    }

    public IProductQuantity getAverageWeeklySales() throws BOException {
        if (averageWeeklySales != null) {
            return averageWeeklySales;
        }
        averageWeeklySales = CurrentStatisticsManagerHome.create().getAverageWeeklySales(getProduct());
        return averageWeeklySales;
    }

    public IProductQuantity getCurrentWeeklySales() throws BOException {
        if (currentWeeklySales != null) {
            return currentWeeklySales;
        }
        currentWeeklySales = CurrentStatisticsManagerHome.create().getCurrentWeeklySales(getProduct());
        return currentWeeklySales;
    }

    /**
     * @return The number of units on order as a product quantity object
     */
    public IProductQuantity getOnOrderQuantity() throws BOException {
        // A null quantityOnOrder becomes Constants.ZERO, so callers get a quantity object in the
        // product's stock recording unit rather than null.
        if (getQuantityOnOrder() != null) {
            return ProductQuantityHome.create(getProduct(), getQuantityOnOrder(), getProduct().getStockRecordingUnit());
        } else {
            return ProductQuantityHome.create(getProduct(), Constants.ZERO, getProduct().getStockRecordingUnit());
        }
    }

    public IProductQuantity getLastWeeekSales() throws BOException {
        if (lastWeekSales != null) {
            return lastWeekSales;
        }
        lastWeekSales = CurrentStatisticsManagerHome.create().getLastWeeekSales(getProduct());
        return lastWeekSales;
    }
    
    public IProductQuantity getLastMonthSales() throws BOException {
        if (lastMonthSales != null) {
            return lastMonthSales;
        }
        lastMonthSales = CurrentStatisticsManagerHome.create().getLastMonthSales(getProduct());
        return lastMonthSales;
    }

    public IProductQuantity getLastDeliveryQuantity() throws BOException {
        // Same null-to-zero rule as getOnOrderQuantity, built from quantityLastGrn in the
        // product's stock recording unit.
        if (getQuantityLastGrn() != null) {
            return ProductQuantityHome.create(getProduct(), getQuantityLastGrn(), getProduct().getStockRecordingUnit());
        } else {
            return ProductQuantityHome.create(getProduct(), Constants.ZERO, getProduct().getStockRecordingUnit());
        }
    }
}
