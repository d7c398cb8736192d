/*
 * Limits promotion campaign access to three calls: creating a blank record, running a query and
 * inserting. Each forwards to the inherited CdbLookup method, with the result cast to the campaign
 * type.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDPromotionCampaign;
import com.cytelin.v21.iface.IDPromotionCampaignLookup;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DPromotionCampaignLookup" service: promotion campaign rows of the corporate database (see CdbLookup).
 */
public class DPromotionCampaignLookup extends CdbLookup implements IDPromotionCampaignLookup
{
  public DPromotionCampaignLookup()
  {
    super(IDPromotionCampaign.class);
  }

  public IDPromotionCampaign fetchEmpty()
  {
    return (IDPromotionCampaign) empty();
  }

  public IDPromotionCampaign[] fetchQuery(QQuery query)
  {
    // Throws ClassCastException if the inherited query returns an array whose runtime type is not
    // IDPromotionCampaign[] or a subtype array.
    return (IDPromotionCampaign[]) query(query);
  }

  public void insert(IDPromotionCampaign record)
  {
    insertRecord(record);
  }
}
