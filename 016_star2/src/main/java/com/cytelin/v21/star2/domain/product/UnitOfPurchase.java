/*
 * Works out the price per unit of measure for a unit of purchase by dividing its current supplier
 * price by its contents quantity. It throws an unchecked exception if either value is missing.
 */
package com.cytelin.v21.star2.domain.product;

import com.cytelin.v21.star2.domain.price.ISupplierPrice;
import com.cytelin.v21.star2.persistence.product.UnitOfPurchaseDTO;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * Unit of purchase.
 *
 */
public class UnitOfPurchase extends UnitOfPurchaseDTO implements IUnitOfPurchase {

    public BigDecimal pricePerUnitOfMeasure() {
        ISupplierPrice currentPrice = getCurrentPrice();
        if (currentPrice == null) {
            throw new RuntimeException("UOP " + getCode() + " does not have a current price");
        } // end if
        BigDecimal contentsQuantity = getContentsQuantity();
        if (contentsQuantity == null) {
            throw new RuntimeException("UOP " + getCode() + " does not have a contents quantity");
        } // end if
        // MathContext(10) keeps ten significant digits, so a price of 10 with contents 3 gives
        // 3.333333333 instead of failing on a non-terminating quotient. A zero contents quantity
        // still throws ArithmeticException.
        return currentPrice.getPrice().divide(contentsQuantity, new MathContext(10));
    } // end method

} // end class
