package com.cytelin.v21.iface;

import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up promotion campaign rows of the corporate database by their business keys.
 */
public interface IDPromotionCampaignBoKeyLookup extends ISupport
{
}
