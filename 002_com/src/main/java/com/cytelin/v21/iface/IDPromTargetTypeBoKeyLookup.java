package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up prom target type rows of the corporate database by their business keys.
 */
public interface IDPromTargetTypeBoKeyLookup extends ISupport
{
    public IDPromTargetType[] fetchByConstant(BigDecimal constant) throws PosException;
}
