package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDGeographicalRegion;
import java.math.BigDecimal;
import uk.co.calvanex.system.error.PosException;

/**
 * The corporate database lookup DGeographicalRegionLookup as the data import adapters name it.
 */
public interface IDGeographicalRegionLookup extends com.cytelin.v21.iface.IDGeographicalRegionLookup
{
    public IDGeographicalRegion fetchEqual(BigDecimal id) throws PosException;
}
