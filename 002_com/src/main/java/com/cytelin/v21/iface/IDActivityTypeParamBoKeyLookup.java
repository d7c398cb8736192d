package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up activity type param rows of the corporate database by their business keys.
 */
public interface IDActivityTypeParamBoKeyLookup extends ISupport
{
    public IDActivityTypeParam[] fetchByName(String name) throws PosException;
}
