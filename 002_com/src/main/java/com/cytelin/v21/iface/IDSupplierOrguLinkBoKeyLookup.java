package com.cytelin.v21.iface;

import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up supplier orgu link rows of the corporate database by their business keys.
 */
public interface IDSupplierOrguLinkBoKeyLookup extends ISupport
{
}
