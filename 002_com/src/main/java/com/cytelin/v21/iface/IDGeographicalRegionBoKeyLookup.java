package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up geographical region rows of the corporate database by their business keys.
 */
public interface IDGeographicalRegionBoKeyLookup extends ISupport
{
    public IDGeographicalRegion[] fetchByCode(String code) throws PosException;
}
