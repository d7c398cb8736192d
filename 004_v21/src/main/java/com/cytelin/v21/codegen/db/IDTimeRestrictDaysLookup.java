/*
 * Narrows the inherited lookup to record-level work on IDTimeRestrictDays: fetchQuery returns its
 * matches as an array, while insert, update and delete each take a single record.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDTimeRestrictDays;
import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.query.QQuery;

/**
 * The corporate database lookup DTimeRestrictDaysLookup as the data import adapters name it.
 */
public interface IDTimeRestrictDaysLookup extends com.cytelin.v21.iface.IDTimeRestrictDaysLookup
{
    public void delete(IDTimeRestrictDays record) throws PosException;

    /**
     * Supplies a blank record, and is the only method here that declares no PosException.
     */
    public IDTimeRestrictDays fetchEmpty();

    public IDTimeRestrictDays[] fetchQuery(QQuery query) throws PosException;

    public void insert(IDTimeRestrictDays record) throws PosException;

    public void update(IDTimeRestrictDays record) throws PosException;
}
