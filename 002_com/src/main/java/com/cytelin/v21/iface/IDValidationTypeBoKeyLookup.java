package com.cytelin.v21.iface;

import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up validation type rows of the corporate database by their business keys.
 */
public interface IDValidationTypeBoKeyLookup extends ISupport
{
}
