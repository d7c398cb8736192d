package com.cytelin.v21.star2.domain.discount;

import com.cytelin.v21.star2.persistence.discount.IDiscountDTO;

/**
 * Domain interface - Discount
 *
 */
public interface IDiscount extends IDiscountDTO {

    /**
     * @return The discount reason code
     */
    String getDiscountReasonCode();

    /**
     * Set the discount reason code
     *
     * @param code The code to set
     */
    void setDiscountReasonCode(String code);
}
