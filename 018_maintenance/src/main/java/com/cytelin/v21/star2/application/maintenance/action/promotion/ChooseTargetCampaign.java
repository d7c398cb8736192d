/*
 * Searches campaigns in the user's logged-on unit whatever the viewing mode, then returns
 * "previous" if the previous button was pressed, otherwise SUCCESS.
 */
package com.cytelin.v21.star2.application.maintenance.action.promotion;

import com.opensymphony.xwork2.Action;
import com.cytelin.v21.star2.service.promotion.IPromotionService;

public class ChooseTargetCampaign extends FindCampaignAction {


    public ChooseTargetCampaign(IPromotionService promotionService) {
        super(promotionService);
    }

    public String execute() {
        // The search runs even when the result is "previous".
        search(getUser().getLoggedOnOrganisation());

        if (isPrevButtonPressed()) {
            return "previous";
        }

        return Action.SUCCESS;
    }

}
