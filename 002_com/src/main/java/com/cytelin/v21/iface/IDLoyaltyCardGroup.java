package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * A loyalty card group row of the corporate database.
 */
public interface IDLoyaltyCardGroup extends IData
{
    public BigDecimal getId();
    public void setId(BigDecimal id);

    public void setPrefix(String prefix);
}
