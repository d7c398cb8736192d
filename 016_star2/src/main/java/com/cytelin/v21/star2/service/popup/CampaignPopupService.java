/*
 * Looks up promotional campaigns for a popup picker, scoped to an organisational unit. Each public
 * method first resolves the context string as an organisational unit code through the unit
 * manager, then asks the promotion manager for campaigns within that unit. findDescription returns
 * one campaign's name, and search turns every matching campaign into a PopupData row of code and
 * name, in the order the manager's collection iterates.
 */
package com.cytelin.v21.star2.service.popup;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnitManager;
import com.cytelin.v21.star2.domain.promotion.IPromotionManager;
import com.cytelin.v21.star2.domain.promotion.IPromotionalCampaign;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CampaignPopupService implements ICampaignPopupService {

  private final IOrganisationalUnitManager orguManager;
  private final IPromotionManager promotionManager;

  public CampaignPopupService(IPromotionManager promotionManager, IOrganisationalUnitManager orguManager) {
    this.promotionManager = promotionManager;
    this.orguManager = orguManager;
  }

  /**
   * Returns null rather than throwing when no campaign has this code in the resolved unit.
   */
  public String findDescription(String code, String context) {
    IOrganisationalUnit orgu = findOrgu(context);
    IPromotionalCampaign lookupCampaign = promotionManager.getCampaignByCode(code, orgu);
    return lookupCampaign != null ? lookupCampaign.getName() : null;
  }

  private IOrganisationalUnit findOrgu(String code) {
    return orguManager.getByCode(code);
  }

  public List<PopupData> search(String text, String context) {
    IOrganisationalUnit orgu = findOrgu(context);
    List<PopupData> value = new ArrayList<PopupData>();
    Collection<IPromotionalCampaign> campaigns = promotionManager.searchCampaigns(text, 1, orgu);
    for (IPromotionalCampaign campaign : campaigns) {
      String code  = campaign.getCode();
      String description = campaign.getName();
      value.add(new PopupData(code, description));
    }
    return value;
  }

}
