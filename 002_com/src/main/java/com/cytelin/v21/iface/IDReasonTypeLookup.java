package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up reason type rows of the corporate database.
 */
public interface IDReasonTypeLookup extends ISupport
{
    public IDReasonType[] fetchQuery(QQuery query) throws PosException;
}
