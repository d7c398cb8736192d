/*
 * Prepares the campaign form by choosing its CampaignDisplayer. It loads a campaign by key,
 * creates one for the logged-on organisation when the action is "add", or else uses the campaign
 * held in the session under "promotion_campaign". The chosen displayer is stored in the session
 * under "promotion_campaign_displayer" and exposed as the Struts model, so form fields bind
 * directly onto it.
 */
package com.cytelin.v21.star2.application.maintenance.action.promotion;

import com.opensymphony.xwork2.ModelDriven;
import com.cytelin.v21.star2.application.maintenance.displayer.promotion.CampaignDisplayer;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.promotion.IPromotionalCampaign;
import com.cytelin.v21.star2.service.promotion.IPromotionService;

public class GetCampaignAction extends BaseCampaignAction implements ModelDriven
{
   private String campaignKey;

   public GetCampaignAction(IPromotionService promotionService)
   {
      super(promotionService);
   }

   public String execute()
   {
      storeTitle();
      // A supplied key takes precedence over the "add" action. setAddCampaign records whether the
      // displayer holds a newly created campaign.
      if (getCampaignKey() != null)
      {
         setCampaignDisplayer(new CampaignDisplayer(getPromotionService().getCampaign(getCampaignKey())));
         ((CampaignDisplayer)getCampaignDisplayer()).setAddCampaign(false);
      }
      else if (getAction().equals("add"))
      {
         IOrganisationalUnit orgu = getUser().getLoggedOnOrganisation();
         setCampaignDisplayer(new CampaignDisplayer(getPromotionService().createCampaign(orgu)));
         ((CampaignDisplayer)getCampaignDisplayer()).setAddCampaign(true);
      }
      else
      {
         IPromotionalCampaign campaign = (IPromotionalCampaign)retrieveSessionValue("promotion_campaign");
         if (campaign != null)
         {
            setCampaignDisplayer(new CampaignDisplayer(campaign));
            ((CampaignDisplayer)getCampaignDisplayer()).setAddCampaign(false);
         }
      }
      // This runs on every path. When no branch sets a displayer, the stored value is whatever
      // getCampaignDisplayer already returned.
      getSessionStore().store("promotion_campaign_displayer", getScope(),(CampaignDisplayer) getCampaignDisplayer());
      return SUCCESS;
   }
   
   public String getCampaignKey()
   {
      return campaignKey;
   }
   
   public void setCampaignKey(String campaignKey)
   {
      this.campaignKey = campaignKey;
   }

   @Override
   public Object getModel()
   {
      return getCampaignDisplayer();
   }
   
}
