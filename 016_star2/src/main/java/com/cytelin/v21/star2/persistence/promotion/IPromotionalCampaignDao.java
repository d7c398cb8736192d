/*
 * Declares campaign lookups by key, by code, or by code with an org unit, plus searches by name
 * and by code, and save.
 */
package com.cytelin.v21.star2.persistence.promotion;

import com.cytelin.v21.star2.domain.promotion.IPromotionalCampaign;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;

import java.util.Collection;

public interface IPromotionalCampaignDao
{
  public IPromotionalCampaign getCampaign (PrimaryKey pk);

  public IPromotionalCampaign getCampaign (String campaignCode);

  public IPromotionalCampaign getCampaign (String campaignCode, IOrganisationalUnitPI orgUnit);

  /**
   * Both searches take an int maxMatches and a creating org unit, and return a raw Collection
   * whose elements callers must cast.
   */
  public Collection search (String campaignName, int maxMatches, IOrganisationalUnitPI creatingOrgu);

  public void save (IPromotionalCampaignPI promoCampaign);

  public Collection searchByCode (String campaignCode, int maxMatches, IOrganisationalUnitPI creatingOrgu);
}
