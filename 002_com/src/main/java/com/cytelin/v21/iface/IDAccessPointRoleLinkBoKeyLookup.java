package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up access point role link rows of the corporate database by their business keys.
 */
public interface IDAccessPointRoleLinkBoKeyLookup extends ISupport
{
    public IDAccessPointRoleLink[] fetchByRole(BigDecimal role) throws PosException;
}
