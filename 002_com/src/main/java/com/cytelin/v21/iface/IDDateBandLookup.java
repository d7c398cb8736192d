package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up date band rows of the corporate database.
 */
public interface IDDateBandLookup extends ISupport
{
    public IDDateBand[] fetchQuery(QQuery query) throws PosException;
}
