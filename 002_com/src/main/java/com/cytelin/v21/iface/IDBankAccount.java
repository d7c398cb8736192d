package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * A bank account row of the corporate database.
 */
public interface IDBankAccount extends IData
{
    public BigDecimal getId();
}
