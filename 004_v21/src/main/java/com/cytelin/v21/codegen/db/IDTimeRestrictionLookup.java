package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDTimeRestriction;
import uk.co.calvanex.system.error.PosException;

/**
 * The corporate database lookup DTimeRestrictionLookup as the data import adapters name it.
 */
public interface IDTimeRestrictionLookup extends com.cytelin.v21.iface.IDTimeRestrictionLookup
{
    public void delete(IDTimeRestriction record) throws PosException;

    public IDTimeRestriction fetchEmpty();

    public void insert(IDTimeRestriction record) throws PosException;

    public void update(IDTimeRestriction record) throws PosException;
}
