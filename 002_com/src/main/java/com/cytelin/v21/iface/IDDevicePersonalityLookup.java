package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up device personality rows of the corporate database.
 */
public interface IDDevicePersonalityLookup extends ISupport
{
    public IDDevicePersonality[] fetchQuery(QQuery query) throws PosException;
}
