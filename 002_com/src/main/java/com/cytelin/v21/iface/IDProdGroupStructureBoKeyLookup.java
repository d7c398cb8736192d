package com.cytelin.v21.iface;

import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up prod group structure rows of the corporate database by their business keys.
 */
public interface IDProdGroupStructureBoKeyLookup extends ISupport
{
}
