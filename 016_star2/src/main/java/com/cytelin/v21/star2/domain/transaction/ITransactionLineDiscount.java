/*
 * Domain type for line discounts, adding nothing to ITransactionLineDiscountDTO.
 */
package com.cytelin.v21.star2.domain.transaction;

import com.cytelin.v21.star2.persistence.transaction.ITransactionLineDiscountDTO;

public interface ITransactionLineDiscount extends ITransactionLineDiscountDTO
{

}
