/*
 * Declares a write-only service for device error records. A caller takes a blank record, fills it
 * and inserts it; there is no way to read the records back.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDDeviceError;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up DeviceError rows of the corporate database.
 */
public interface IDDeviceErrorLookup extends ISupport
{
    public IDDeviceError fetchEmpty();

    public void insert(IDDeviceError record) throws PosException;
}
