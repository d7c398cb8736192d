package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDKeyGroup;
import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.query.QQuery;

/**
 * The corporate database lookup DKeyGroupLookup as the data import adapters name it.
 */
public interface IDKeyGroupLookup extends com.cytelin.v21.iface.IDKeyGroupLookup
{
    public void delete(IDKeyGroup record) throws PosException;

    public IDKeyGroup fetchEmpty();

    public IDKeyGroup[] fetchQuery(QQuery query) throws PosException;

    public void insert(IDKeyGroup record) throws PosException;

    public void update(IDKeyGroup record) throws PosException;
}
