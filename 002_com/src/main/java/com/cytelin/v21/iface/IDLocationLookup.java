package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up location rows of the corporate database.
 */
public interface IDLocationLookup extends ISupport
{
    public IDLocation[] fetchQuery(QQuery query) throws PosException;
}
