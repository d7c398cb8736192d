package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up sub system param value rows of the corporate database.
 */
public interface IDSubSystemParamValueLookup extends ISupport
{
    public IDSubSystemParamValue[] fetchQuery(QQuery query) throws PosException;

    public void update(IDSubSystemParamValue record) throws PosException;
}
