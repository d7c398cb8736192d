package com.cytelin.v21.iface;

import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up time restrict date rows of the corporate database.
 */
public interface IDTimeRestrictDateLookup extends ISupport
{
}
