/*
 * Inserts, lists by QQuery and deletes panel rows; it declares no update, so in this interface a
 * panel row is not changed in place.
 */
package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up panel rows of the corporate database.
 */
public interface IDPanelLookup extends ISupport
{
    public IDPanel fetchEmpty();

    public IDPanel[] fetchQuery(QQuery query) throws PosException;

    public void delete(IDPanel record) throws PosException;

    public void insert(IDPanel record) throws PosException;
}
