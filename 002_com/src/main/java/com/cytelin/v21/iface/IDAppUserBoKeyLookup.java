package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up app user rows of the corporate database by their business keys.
 */
public interface IDAppUserBoKeyLookup extends ISupport
{
    public IDAppUser[] fetchByLoginName(String loginName) throws PosException;
}
