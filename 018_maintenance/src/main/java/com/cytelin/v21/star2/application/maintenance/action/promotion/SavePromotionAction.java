/*
 * Persists the promotion held by the promotion displayer through the service. Going back returns
 * before saving. In COPY mode the promotion is first moved to the campaign named by campaignKey
 * or, without a key, to the default campaign.
 */
package com.cytelin.v21.star2.application.maintenance.action.promotion;

import com.cytelin.v21.star2.domain.promotion.IPromotion;
import com.cytelin.v21.star2.domain.promotion.IPromotionalCampaign;
import com.cytelin.v21.star2.service.promotion.IPromotionService;

public class SavePromotionAction extends BasePromotionAction
{
    protected static final String PROMOTION_SESSION_KEY = "promotion";

    private String campaignKey;

    public SavePromotionAction(IPromotionService promotionService)
    {
        super(promotionService);
    }

    public String execute()
    {
        if (isPrevButtonPressed())
        {
            return "previous";
        }

        IPromotion promotion = getPromotionDisplayer().getPromotion();

        // Other modes save the promotion with whatever campaign it already has.
        if (getModeFromSession().equals("COPY"))
        {
            if (campaignKey != null)
            {
                IPromotionalCampaign campaign = getPromotionService().getCampaign(campaignKey);
                promotion.setCampaign(campaign);
            }
            else
            {
                IPromotionalCampaign defaultCampaign = getDefaultCampaign();

                // With no key and no default campaign, nothing is saved and the input page is
                // shown again.
                if (defaultCampaign == null)
                {
                    return "input";
                }

                promotion.setCampaign(defaultCampaign);
            }
        }

        getPromotionService().save(promotion);

        return "success";
    }

    public String getCampaignKey()
    {
        return campaignKey;
    }

    public void setCampaignKey(String campaignKey)
    {
        this.campaignKey = campaignKey;
    }
}
