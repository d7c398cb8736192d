package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up calendar type rows of the corporate database.
 */
public interface IDCalendarTypeLookup extends ISupport
{
    public IDCalendarType[] fetchQuery(QQuery query) throws PosException;
}
