package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up org unit org struct type link rows of the corporate database by org unit.
 */
public interface IDOrgUnitOrgStructTypeLinkOrgUnitLookup extends ISupport
{
    public IDOrgUnitOrgStructTypeLink[] fetchByOrgUnit(BigDecimal orgUnit) throws PosException;
}
