/*
 * Entry action for campaign maintenance. It saves the request's mode, viewing mode, title and user
 * kind into the session, then looks up the default campaign for the unit that getOrguContext
 * resolves. With no default it returns SUCCESS; with one it stores that campaign, marks the
 * default as in use, and returns BYPASS.
 */
package com.cytelin.v21.star2.application.maintenance.action.promotion;

import com.opensymphony.xwork2.Action;
import com.cytelin.v21.star2.domain.promotion.IPromotionalCampaign;
import com.cytelin.v21.star2.service.promotion.IPromotionService;

public class CampaignSwitchBoardAction extends AbstractBaseAction {

    public CampaignSwitchBoardAction(IPromotionService promotionService) {
        super(promotionService);
    }

    public String execute() {
        // These stores must come before getDefaultCampaign, because getOrguContext reads the
        // viewing mode from the session.
        storeMode();
        storeViewingMode();
        storeTitle();
        determineUser();

        // Skip campaign selection when a default campaign exists.
        IPromotionalCampaign campaign = getDefaultCampaign();

        if (campaign == null) {
            return Action.SUCCESS;
        } else {
            storeSessionValue(PROMOTION_CAMPAIGN_SESSION_KEY, campaign);
            storeSessionValue(PROMOTION_CAMPAIGN_DEFAUT_KEY, "true");
            // A non-central user is pinned to local viewing for the steps that follow.
            if(!getUser().isCentralUser()) {
                setViewingMode(MODE_LOCAL);
                storeViewingMode();
            }
            return BYPASS;
        }
    }

}
