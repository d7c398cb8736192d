package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up reason type rows of the corporate database by their business keys.
 */
public interface IDReasonTypeBoKeyLookup extends ISupport
{
    public IDReasonType[] fetchByType(String type) throws PosException;
}
