package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up org struct type rows of the corporate database.
 */
public interface IDOrgStructTypeLookup extends ISupport
{
    public IDOrgStructType[] fetchQuery(QQuery query) throws PosException;
}
