package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * A date band row of the corporate database.
 */
public interface IDDateBand extends IData
{
    public BigDecimal getId();
}
