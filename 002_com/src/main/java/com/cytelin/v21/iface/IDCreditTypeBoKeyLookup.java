package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up credit type rows of the corporate database by their business keys.
 */
public interface IDCreditTypeBoKeyLookup extends ISupport
{
    public IDCreditType[] fetchByCreditProviderId(BigDecimal creditProviderId) throws PosException;
}
