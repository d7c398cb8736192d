package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up geog region org unit link rows of the corporate database by their business keys.
 */
public interface IDGeogRegionOrgUnitLinkBoKeyLookup extends ISupport
{
    public IDGeogRegionOrgUnitLink[] fetchByOrgUnit(BigDecimal orgUnit) throws PosException;
}
