/*
 * Narrows the inherited lookup to record-level work on IDTimeRestrictDate: fetchQuery returns its
 * matches as an array, while insert, update and delete each take a single record.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDTimeRestrictDate;
import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.query.QQuery;

/**
 * The corporate database lookup DTimeRestrictDateLookup as the data import adapters name it.
 */
public interface IDTimeRestrictDateLookup extends com.cytelin.v21.iface.IDTimeRestrictDateLookup
{
    public void delete(IDTimeRestrictDate record) throws PosException;

    /**
     * Supplies a blank record, and is the only method here that declares no PosException.
     */
    public IDTimeRestrictDate fetchEmpty();

    public IDTimeRestrictDate[] fetchQuery(QQuery query) throws PosException;

    public void insert(IDTimeRestrictDate record) throws PosException;

    public void update(IDTimeRestrictDate record) throws PosException;
}
