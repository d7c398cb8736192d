package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up time restriction rows of the corporate database.
 */
public interface IDTimeRestrictionLookup extends ISupport
{
    public IDTimeRestriction fetchEqual(BigDecimal id) throws PosException;

    public IDTimeRestriction[] fetchQuery(QQuery query) throws PosException;
}
