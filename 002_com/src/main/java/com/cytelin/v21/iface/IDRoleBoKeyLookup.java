package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up role rows of the corporate database by their business keys.
 */
public interface IDRoleBoKeyLookup extends ISupport
{
    public IDRole[] fetchByCode(String code) throws PosException;
}
