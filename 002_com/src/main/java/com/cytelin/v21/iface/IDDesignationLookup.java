package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up designation rows of the corporate database.
 */
public interface IDDesignationLookup extends ISupport
{
    public IDDesignation[] fetchQuery(QQuery query) throws PosException;
}
