package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDKeyMember;
import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.query.QQuery;

/**
 * The corporate database lookup DKeyMemberLookup as the data import adapters name it.
 */
public interface IDKeyMemberLookup extends com.cytelin.v21.iface.IDKeyMemberLookup
{
    public void delete(IDKeyMember record) throws PosException;

    public IDKeyMember fetchEmpty();

    public IDKeyMember[] fetchQuery(QQuery query) throws PosException;

    public void insert(IDKeyMember record) throws PosException;

    public void update(IDKeyMember record) throws PosException;
}
