package com.cytelin.v21.iface;

import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up prom disc type rows of the corporate database.
 */
public interface IDPromDiscTypeLookup extends ISupport
{
}
