package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up person rows of the corporate database by their business keys.
 */
public interface IDPersonBoKeyLookup extends ISupport
{
    public IDPerson[] fetchByEmployeeCode(String employeeCode) throws PosException;
}
