package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up product stop rows of the corporate database by their business keys.
 */
public interface IDProductStopBoKeyLookup extends ISupport
{
    public IDProductStop[] fetchByProdId(BigDecimal prodId) throws PosException;
}
