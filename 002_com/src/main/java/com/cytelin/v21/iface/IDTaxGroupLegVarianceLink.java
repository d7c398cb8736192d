package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * A tax group leg variance link row of the corporate database.
 */
public interface IDTaxGroupLegVarianceLink extends IData
{
    public void setId(BigDecimal id);

    public BigDecimal getTaxGroupId();
    public void setTaxGroupId(BigDecimal taxGroupId);

    public BigDecimal getTaxLegVarId();
    public void setTaxLegVarId(BigDecimal taxLegVarId);
}
