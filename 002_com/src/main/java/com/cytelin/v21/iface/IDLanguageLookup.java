package com.cytelin.v21.iface;

import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up language rows of the corporate database.
 */
public interface IDLanguageLookup extends ISupport
{
}
