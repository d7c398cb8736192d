package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up sel print batch rows of the corporate database.
 */
public interface IDSelPrintBatchLookup extends ISupport
{
    public IDSelPrintBatch fetchEmpty();

    public IDSelPrintBatch[] fetchQuery(QQuery query) throws PosException;

    public void post(IDSelPrintBatch record) throws PosException;
}
