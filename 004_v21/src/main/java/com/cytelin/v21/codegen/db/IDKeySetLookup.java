package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDKeySet;
import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.query.QQuery;

/**
 * The corporate database lookup DKeySetLookup as the data import adapters name it.
 */
public interface IDKeySetLookup extends com.cytelin.v21.iface.IDKeySetLookup
{
    public void delete(IDKeySet record) throws PosException;

    public IDKeySet fetchEmpty();

    public IDKeySet[] fetchQuery(QQuery query) throws PosException;

    public void insert(IDKeySet record) throws PosException;

    public void update(IDKeySet record) throws PosException;
}
