/*
 * Handles the rules-summary page. A forward to the promotion view passes straight through, and a
 * promotion without any benefit is refused unless the user is saving. Saving runs
 * validateRulesAndMembers, while next and plain submits return their own results.
 */
package com.cytelin.v21.star2.application.maintenance.action.promotion;

import com.cytelin.v21.star2.service.promotion.IPromotionService;

public class ProcessPromotionRulesSummaryAction extends BasePromotionAction
{
    public ProcessPromotionRulesSummaryAction(IPromotionService promotionService)
    {
        super(promotionService);
    }

    public String execute()
    {
        if("getPromotion.action".equals(getForward())){
            return "success";
        }
        // A save skips the benefit check here and relies on validateRulesAndMembers alone.
        if(!getPromotionService().hasBenefit(getPromotionDisplayer().getPromotion()) && !isSaveButtonPressed())
        {
            addFieldError("genericPageError",getText("promotion.maintenance.error.noBenefit"));
            return "input";
        }

        if(isSaveButtonPressed())
        {
            if(!validateRulesAndMembers())return "input";
            return "save";
        }

        if (isNextButtonPressed())
        {
            return "next";
        }

        return "success";
    }
}
