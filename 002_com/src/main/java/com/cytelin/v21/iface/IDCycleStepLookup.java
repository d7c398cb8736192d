/*
 * Declares fetch, delete, update and insert access to cycle step records. fetchQuery returns
 * QQuery matches as an array, and the writing methods take one whole record each.
 */
package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up cycle step rows of the corporate database.
 */
public interface IDCycleStepLookup extends ISupport
{
    /**
     * Declares no checked exception, unlike the other methods here.
     */
    public IDCycleStep fetchEmpty();

    public IDCycleStep[] fetchQuery(QQuery query) throws PosException;

    public void delete(IDCycleStep record) throws PosException;

    public void update(IDCycleStep record) throws PosException;

    public void insert(IDCycleStep record) throws PosException;
}
