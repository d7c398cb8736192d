package com.cytelin.v21.star.domain.stockposition;

import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.framework.common.exception.BOException;

import java.util.Date;

/**
 * An interface defining operations available to a DateCalculator to calculate dates for
 * updating and retriving stock position information
 */
public interface IStockPositionDateCalculator {
    
    /**
     * This method calculates the end date of the previous period based on the reference date.
     * Useful for finding the range of dates starting from a base period from which to calculate data.
     * 
     * @return Date The end date of the previous period that was calculated.
     * @param product The product from which to derive tthe org unit
     * @param refDate The date to calculate from
     * 
     * @exception BOException Wraps any exception thrown from JACK
     */
    public Date getPreviousPeriodEndDate(IProduct product, Date refDate) throws BOException;

    /**
     * This method calculates the end date of the current/next period based on the reference date.
     * Useful for finding the range of dates starting from a base period from which to calculate data.
     * 
     * @param product The product from which to derive the org unit
     * @param refDate The date to calculate from
     * 
     * @return Date The end date that was calculated.
     * 
     * @exception BOException Wraps any exception thrown from JACK
     */
    public Date getNextPeriodEndDate(IProduct product, Date refDate) throws BOException;
}
