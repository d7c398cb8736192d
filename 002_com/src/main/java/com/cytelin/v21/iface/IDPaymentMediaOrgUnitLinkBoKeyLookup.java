package com.cytelin.v21.iface;

import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up payment media org unit link rows of the corporate database by their business keys.
 */
public interface IDPaymentMediaOrgUnitLinkBoKeyLookup extends ISupport
{
}
