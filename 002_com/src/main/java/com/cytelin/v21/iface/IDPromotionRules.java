/*
 * Declares the write side of a promotion rules row: every field is set as a BigDecimal and none
 * can be read back through this interface.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * A promotion rules row of the corporate database.
 */
public interface IDPromotionRules extends IData
{
    public void setBenefit(BigDecimal benefit);

    public void setDiscountTypeId(BigDecimal discountTypeId);

    public void setId(BigDecimal id);

    public void setPromotionId(BigDecimal promotionId);

    public void setPromotionSetId(BigDecimal promotionSetId);

    public void setTarget(BigDecimal target);

    public void setTargetTypeId(BigDecimal targetTypeId);

    /**
     * Returns Object, so a caller must cast the copy back to IDPromotionRules before setting
     * fields on it.
     */
    public Object clone();
}
