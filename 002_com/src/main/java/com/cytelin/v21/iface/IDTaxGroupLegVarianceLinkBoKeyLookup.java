package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up tax group leg variance link rows of the corporate database by their business keys.
 */
public interface IDTaxGroupLegVarianceLinkBoKeyLookup extends ISupport
{
    public IDTaxGroupLegVarianceLink[] fetchByTaxLegVarId(BigDecimal taxLegVarId) throws PosException;
}
