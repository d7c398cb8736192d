package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDPromotionCampaign;
import com.cytelin.v21.iface.IDPromotionCampaignBoKeyLookup;

/**
 * The "DPromotionCampaignBoKeyLookup" service: promotion campaign rows of the corporate database (see CdbLookup).
 */
public class DPromotionCampaignBoKeyLookup extends CdbLookup implements IDPromotionCampaignBoKeyLookup
{
  public DPromotionCampaignBoKeyLookup()
  {
    super(IDPromotionCampaign.class);
  }
}
