package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up geographical region type rows of the corporate database by their business keys.
 */
public interface IDGeographicalRegionTypeBoKeyLookup extends ISupport
{
    public IDGeographicalRegionType[] fetchByName(String name) throws PosException;
}
