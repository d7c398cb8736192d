/*
 * Declares fetch, delete, update and insert access to calendar records. fetchQuery returns matches
 * for a QQuery as an array, and every method except fetchEmpty declares PosException.
 */
package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up calendar rows of the corporate database.
 */
public interface IDCalendarLookup extends ISupport
{
    public IDCalendar fetchEmpty();

    public IDCalendar[] fetchQuery(QQuery query) throws PosException;

    public void delete(IDCalendar record) throws PosException;

    public void update(IDCalendar record) throws PosException;

    public void insert(IDCalendar record) throws PosException;
}
