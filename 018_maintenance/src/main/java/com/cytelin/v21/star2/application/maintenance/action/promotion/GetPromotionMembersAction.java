/*
 * Shows the members of one rule of the promotion being edited, or steps backwards when Previous is
 * pressed.
 */
package com.cytelin.v21.star2.application.maintenance.action.promotion;

import com.cytelin.v21.star2.application.maintenance.displayer.promotion.PromotionRuleDisplayer;
import com.cytelin.v21.star2.service.promotion.IPromotionService;

public class GetPromotionMembersAction extends BasePromotionAction {

	public GetPromotionMembersAction(IPromotionService promotionService)  {
		super(promotionService);
	}

	public String execute()   {
		if (isPrevButtonPressed())
		   {
			// Promotions that do not allow rules skip the rule step going backwards, hence
			// "skip-previous".
			if(getPromotionDisplayer().getPromotion().isAllowsRules())
				return "previous";
			else
				return "skip-previous";
		}
		
		PromotionRuleDisplayer rule;

		// Without a selected id the first rule is used, so the promotion needs at least one rule;
		// iterator().next() throws on an empty collection.
		if (getSelectedObjectId() != null)
			rule = getPromotionDisplayer().getRule(getSelectedObjectId());
		else
			rule = (PromotionRuleDisplayer) getPromotionDisplayer().getRules().iterator().next();
		
		setRuleDisplayer(rule);
		setMembers(rule.getMembers());
		return SUCCESS;
	}
}
