package com.cytelin.v21.iface;

import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up key member rows of the corporate database.
 */
public interface IDKeyMemberLookup extends ISupport
{
}
