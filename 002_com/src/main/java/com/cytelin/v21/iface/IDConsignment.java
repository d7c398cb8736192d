package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * A consignment row of the corporate database.
 */
public interface IDConsignment extends IData
{
    public BigDecimal getId();
}
