package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;
import uk.co.calvanex.util.LocalTimestamp;

/**
 * An org struct type row of the corporate database.
 */
public interface IDOrgStructType extends IData
{
    public LocalTimestamp getFromDate();

    public BigDecimal getId();

    public boolean getLive();

    public String getName();
}
