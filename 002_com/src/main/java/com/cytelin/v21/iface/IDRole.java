/*
 * Declares a role row, with getId as its one getter. Refund, return and discount value limits take
 * ICurrency. The discount percentage is a double, while the bonus points, audit and POS access
 * levels are ints. The currency setter takes a BigDecimal, not an ICurrency.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.ICurrency;
import uk.co.calvanex.system.iface.IData;
import uk.co.calvanex.util.LocalTimestamp;

/**
 * A role row of the corporate database.
 */
public interface IDRole extends IData
{
    public void setAccountable(boolean accountable);

    public void setAmended(LocalTimestamp amended);

    public void setAuditLevel(int auditLevel);

    public void setBonusPointsLimit(int bonusPointsLimit);

    public void setCode(String code);

    public void setCreated(LocalTimestamp created);

    /**
     * Unlike the limits below, this currency field takes a BigDecimal rather than an ICurrency.
     */
    public void setCurrency(BigDecimal currency);

    public void setDiscountPercentage(double discountPercentage);

    public void setDiscountValue(ICurrency discountValue);

    public BigDecimal getId();
    public void setId(BigDecimal id);

    public void setName(String name);

    public void setPosAccessLevel(int posAccessLevel);

    /**
     * The refund and return limits are separate ICurrency values and each is set on its own.
     */
    public void setRefundLimit(ICurrency refundLimit);

    public void setReturnLimit(ICurrency returnLimit);

    /**
     * Returns Object, so callers must cast the copy to IDRole.
     */
    public Object clone();
}
