package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up device group rows of the corporate database.
 */
public interface IDDeviceGroupLookup extends ISupport
{
    public IDDeviceGroup fetchEmpty();

    public void delete(IDDeviceGroup record) throws PosException;

    public void update(IDDeviceGroup record) throws PosException;

    public void insert(IDDeviceGroup record) throws PosException;
}
