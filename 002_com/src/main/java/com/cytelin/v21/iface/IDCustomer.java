package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * A customer row of the corporate database.
 */
public interface IDCustomer extends IData
{
    public BigDecimal getId();
}
