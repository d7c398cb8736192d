/*
 * Declares fetch, delete, update and insert access to cycle script records. fetchQuery returns an
 * array for a QQuery, and the three writing methods each take one record.
 */
package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up cycle script rows of the corporate database.
 */
public interface IDCycleScriptLookup extends ISupport
{
    /**
     * Is the only method here with no checked exception.
     */
    public IDCycleScript fetchEmpty();

    public IDCycleScript[] fetchQuery(QQuery query) throws PosException;

    public void delete(IDCycleScript record) throws PosException;

    public void update(IDCycleScript record) throws PosException;

    public void insert(IDCycleScript record) throws PosException;
}
