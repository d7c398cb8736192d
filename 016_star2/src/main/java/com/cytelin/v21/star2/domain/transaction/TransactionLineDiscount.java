/*
 * Adds a test for whether a discount line carries a promotion code, treating any non-null value as
 * present.
 */
package com.cytelin.v21.star2.domain.transaction;

import com.cytelin.v21.star2.persistence.transaction.TransactionLineDiscountDTO;

public class TransactionLineDiscount extends TransactionLineDiscountDTO implements ITransactionLineDiscount
{
    public boolean hasPromotionCode()
    {
        return getPromotionCode() != null;
    }
}
