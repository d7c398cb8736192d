/*
 * Adds a reason code to the discount data. The code is read from and written to reasonCodePI, and
 * when reasonCodePI is null the getter returns the promotion description instead.
 */
package com.cytelin.v21.star2.domain.discount;

import com.cytelin.v21.star2.persistence.discount.DiscountDTO;

/**
 * Domain object implementation - Discount
 *
 */
public class Discount extends DiscountDTO implements IDiscount {

    /**
     * {@inheritDoc}
     */
    public String getDiscountReasonCode() {
        if(null != reasonCodePI) {
            return reasonCodePI.getCode();
        } else {
            return getPromotionDescription();
        }
    }

    /**
     * {@inheritDoc}
     */
    public void setDiscountReasonCode(String code) {
        reasonCodePI.setCode(code);
    }
}
