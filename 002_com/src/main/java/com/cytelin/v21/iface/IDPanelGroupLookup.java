/*
 * Inserts, lists by QQuery and deletes panel group rows; this interface declares no update method.
 */
package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up panel group rows of the corporate database.
 */
public interface IDPanelGroupLookup extends ISupport
{
    public IDPanelGroup fetchEmpty();

    public IDPanelGroup[] fetchQuery(QQuery query) throws PosException;

    public void delete(IDPanelGroup record) throws PosException;

    public void insert(IDPanelGroup record) throws PosException;
}
