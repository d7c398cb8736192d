/*
 * Declares fetchEmpty and delete, update and insert for IDAcquirer records, with no fetch by key
 * or query. The three writes declare PosException.
 */
package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up acquirer rows of the corporate database.
 */
public interface IDAcquirerLookup extends ISupport
{
    public IDAcquirer fetchEmpty();

    public void delete(IDAcquirer record) throws PosException;

    public void update(IDAcquirer record) throws PosException;

    public void insert(IDAcquirer record) throws PosException;
}
