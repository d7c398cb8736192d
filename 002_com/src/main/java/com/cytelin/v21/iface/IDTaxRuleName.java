package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * A tax rule name row of the corporate database.
 */
public interface IDTaxRuleName extends IData
{
    public BigDecimal getId();
}
