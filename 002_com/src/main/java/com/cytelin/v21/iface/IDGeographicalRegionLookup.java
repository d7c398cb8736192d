package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up geographical region rows of the corporate database.
 */
public interface IDGeographicalRegionLookup extends ISupport
{
    public IDGeographicalRegion[] fetchById(BigDecimal id) throws PosException;

    public IDGeographicalRegion[] fetchQuery(QQuery query) throws PosException;
}
