package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up prom disc type rows of the corporate database by their business keys.
 */
public interface IDPromDiscTypeBoKeyLookup extends ISupport
{
    public IDPromDiscType[] fetchByConstant(BigDecimal constant) throws PosException;
}
