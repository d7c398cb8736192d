/*
 * Serves as the entry point for promotion maintenance: it resolves the user, optionally switches
 * campaign, and routes by mode and viewing location.
 */
package com.cytelin.v21.star2.application.maintenance.action.promotion;

import com.cytelin.v21.star2.service.promotion.IPromotionService;

import org.apache.commons.validator.GenericValidator;

public class PromotionSwitchBoardAction extends BasePromotionAction
{
    private String campaignKey;

    public PromotionSwitchBoardAction(IPromotionService promotionService)
    {
        super(promotionService);
    }

    public String getCampaignKey() {
        return campaignKey;
    }

    public void setCampaignKey(String campaignKey) {
        this.campaignKey = campaignKey;
    }

    public String execute()
    {
        determineUser();
        
        // isBlankOrNull also treats keys made only of whitespace as absent, so only a real key
        // switches campaign.
        if(!GenericValidator.isBlankOrNull(getCampaignKey()))
        {
            setCampaign(getPromotionService().getCampaign(getCampaignKey()));
            //Reset the cached promotion search results
            getSessionStore().remove("promotion_list", getScope());
        }
        // STATE_CHANGE mode always leads to success; otherwise isViewingModeLocal chooses between
        // the local and central results.
        if(getModeFromSession().equals("STATE_CHANGE"))
        {
            return "success";
        }
        return isViewingModeLocal()?"local":"central";
    }
}
