/*
 * Picks the rule to edit. With a selected id it takes that existing rule of the current promotion.
 * Otherwise it wraps a new rule from the promotion service for the current promotion and the
 * logged-on organisation.
 */
package com.cytelin.v21.star2.application.maintenance.action.promotion;

import com.cytelin.v21.star2.application.maintenance.displayer.promotion.PromotionRuleDisplayer;
import com.cytelin.v21.star2.service.promotion.IPromotionService;

public class GetPromotionRuleAction extends BasePromotionAction
{

	public GetPromotionRuleAction(IPromotionService promotionService)
	{
		super(promotionService);
	}

	public String execute()
	{

		PromotionRuleDisplayer ruleDisplayer;

		if (getSelectedObjectId() != null)
			ruleDisplayer = getPromotionDisplayer().getRule(getSelectedObjectId());
		else
		   ruleDisplayer = new PromotionRuleDisplayer(getPromotionDisplayer().getPromotion(), getPromotionService().createRule(), getUser().getLoggedOnOrganisation());

		setRuleDisplayer(ruleDisplayer);
		return SUCCESS;
	}
}
