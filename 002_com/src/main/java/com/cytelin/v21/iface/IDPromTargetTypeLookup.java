package com.cytelin.v21.iface;

import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up prom target type rows of the corporate database.
 */
public interface IDPromTargetTypeLookup extends ISupport
{
}
