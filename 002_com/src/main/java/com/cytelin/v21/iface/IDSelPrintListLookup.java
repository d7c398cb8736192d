package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up sel print list rows of the corporate database.
 */
public interface IDSelPrintListLookup extends ISupport
{
    public IDSelPrintList fetchEmpty();

    public IDSelPrintList[] fetchQuery(QQuery query) throws PosException;

    public void delete(IDSelPrintList record) throws PosException;

    public void post(IDSelPrintList record) throws PosException;
}
