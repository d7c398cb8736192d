/*
 * Declares row operations for panel items, found through a QQuery rather than by key; unlike
 * IDPanelLookup and IDPanelGroupLookup it also declares update.
 */
package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up panel item rows of the corporate database.
 */
public interface IDPanelItemLookup extends ISupport
{
    public IDPanelItem fetchEmpty();

    public IDPanelItem[] fetchQuery(QQuery query) throws PosException;

    public void delete(IDPanelItem record) throws PosException;

    public void update(IDPanelItem record) throws PosException;

    public void insert(IDPanelItem record) throws PosException;
}
