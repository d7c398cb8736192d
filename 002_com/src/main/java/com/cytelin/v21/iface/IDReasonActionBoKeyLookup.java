package com.cytelin.v21.iface;

import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up reason action rows of the corporate database by their business keys.
 */
public interface IDReasonActionBoKeyLookup extends ISupport
{
}
