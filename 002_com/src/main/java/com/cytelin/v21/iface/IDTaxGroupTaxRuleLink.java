package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * A tax group tax rule link row of the corporate database.
 */
public interface IDTaxGroupTaxRuleLink extends IData
{
    public void setConstant(int constant);

    public void setId(BigDecimal id);

    public BigDecimal getTaxGroupId();
    public void setTaxGroupId(BigDecimal taxGroupId);

    public BigDecimal getTaxRuleId();
    public void setTaxRuleId(BigDecimal taxRuleId);
}
