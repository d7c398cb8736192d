/*
 * Confirmation step of a promotion copy. It returns "previous" when the previous button was
 * pressed and SUCCESS otherwise; campaignKey is only held for binding.
 */
package com.cytelin.v21.star2.application.maintenance.action.promotion;

import com.opensymphony.xwork2.Action;
import com.cytelin.v21.star2.service.promotion.IPromotionService;

public class CopyPromotionConfirmationAction extends BasePromotionAction {

    private String campaignKey;

    public CopyPromotionConfirmationAction(IPromotionService promotionService) {
        super(promotionService);
    }

    public String execute() {

        if (isPrevButtonPressed()) {
            return "previous";
        }

        return Action.SUCCESS;
    }

    public String getCampaignKey() {
        return campaignKey;
    }

    public void setCampaignKey(String campaignKey) {
        this.campaignKey = campaignKey;
    }

}
