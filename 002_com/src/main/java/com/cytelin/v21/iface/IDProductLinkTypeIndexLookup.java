package com.cytelin.v21.iface;

import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up product link type rows of the corporate database by index.
 */
public interface IDProductLinkTypeIndexLookup extends ISupport
{
}
