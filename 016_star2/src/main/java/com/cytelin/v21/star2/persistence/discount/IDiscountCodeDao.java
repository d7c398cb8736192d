/*
 * Single lookup of a discount code by its code and type.
 */
package com.cytelin.v21.star2.persistence.discount;

public interface IDiscountCodeDao {

    public IDiscountCodeDTO getDiscountCode(String discCode, String discType);
}
