/*
 * Declares access to product history records: fetchEmpty takes no argument and returns one record,
 * fetchCondition returns the matches for a QCondition, and post takes one record, both throwing
 * PosException.
 */
package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QCondition;

/**
 * Looks up product history rows of the corporate database.
 */
public interface IDProductHistoryLookup extends ISupport
{
    public IDProductHistory fetchEmpty();

    public IDProductHistory[] fetchCondition(QCondition condition) throws PosException;

    public void post(IDProductHistory record) throws PosException;
}
