package com.cytelin.v21.iface;

import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up bar code supplier rows of the corporate database by their business keys.
 */
public interface IDBarCodeSupplierBoKeyLookup extends ISupport
{
}
