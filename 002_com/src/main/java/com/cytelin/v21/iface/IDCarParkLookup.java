package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up car park rows of the corporate database.
 */
public interface IDCarParkLookup extends ISupport
{
    public IDCarPark fetchEmpty();

    public void delete(IDCarPark record) throws PosException;

    public void update(IDCarPark record) throws PosException;

    public void insert(IDCarPark record) throws PosException;
}
