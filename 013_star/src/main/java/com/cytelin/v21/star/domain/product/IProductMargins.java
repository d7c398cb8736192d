package com.cytelin.v21.star.domain.product;

import com.cytelin.v21.star.framework.common.exception.BOException;

import java.math.BigDecimal;

/**
    interface containing all the margin/tolerance/costprice
    functionality associated with a product/unit of sale.
*/
public interface IProductMargins {

    /**
        used to find out if the margin% associated with an individual unit of
        sale is within the allowed tolerance of the margin% of a product as a whole.
        @param tolerance the allowed margin tolerance
    */
    public boolean marginWithinTolerance(BigDecimal tolerance)
                                         throws BOException;

    /**
        @return margin tolerance allowed when considering illegal margin
    */
    public BigDecimal getMarginTolerance() throws BOException;

    /**
        returns the margin for a product/product pack.
        @return margin for selling pack/product.
    */
    public BigDecimal getExpectedMarginPercent() throws BOException;


    /**
        A product/unit of sale's current margin.
        @return margin for current product/unitofsale.
    */
    public BigDecimal calculateCurrentMargin() throws BOException;

    /**
        A product/unit of sale's current margin.
        based on currently selected unit of sale.
        @param unit the current out of date unit of sale (up to the product implementation to determine this)
        @return margin for current product/unitofsale which has since been changed by user on-screen
    */
    public BigDecimal calculateCurrentMargin(IUnitOfSale unit)
                        throws BOException;

    /**
        generic method for margin calculation
    */
    public BigDecimal calculateMargin(BigDecimal price, BigDecimal cost, IUnitOfMeasure currentUnit)
        throws BOException;

    /**
        Notional margin percentage used if product returned as Notional Margin type from getProduct()
    */
    public BigDecimal getNotionalMarginPercent();

    /**
        Determines if is this product to be treated as a Notional Margin product.
    */
    public boolean isNotionalMargin();
}
