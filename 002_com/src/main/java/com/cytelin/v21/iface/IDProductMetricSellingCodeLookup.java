package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up product metric rows of the corporate database by selling code.
 */
public interface IDProductMetricSellingCodeLookup extends ISupport
{
    public IDProductMetric[] fetchBySellingCodeId(BigDecimal sellingCodeId) throws PosException;
}
