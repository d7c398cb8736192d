package com.cytelin.v21.codegen.db;

import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up AddressSubType rows of the corporate database.
 */
public interface IDAddressSubTypeLookup extends ISupport
{
}
