/*
 * Declares fetch, delete, update and insert access to cycle task records. fetchQuery returns an
 * array for a QQuery, and every method except fetchEmpty declares PosException.
 */
package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up cycle task rows of the corporate database.
 */
public interface IDCycleTaskLookup extends ISupport
{
    /**
     * Takes no arguments and declares no checked exception.
     */
    public IDCycleTask fetchEmpty();

    public IDCycleTask[] fetchQuery(QQuery query) throws PosException;

    public void delete(IDCycleTask record) throws PosException;

    public void update(IDCycleTask record) throws PosException;

    public void insert(IDCycleTask record) throws PosException;
}
