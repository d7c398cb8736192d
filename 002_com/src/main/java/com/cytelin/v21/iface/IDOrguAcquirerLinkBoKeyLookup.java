package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up orgu acquirer link rows of the corporate database by their business keys.
 */
public interface IDOrguAcquirerLinkBoKeyLookup extends ISupport
{
    public IDOrguAcquirerLink[] fetchByAcquirerId(BigDecimal acquirerId) throws PosException;
}
