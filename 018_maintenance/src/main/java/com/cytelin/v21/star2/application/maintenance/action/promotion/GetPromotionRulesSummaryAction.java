/*
 * Does no work and always returns SUCCESS, so the summary view renders from state already
 * reachable through the base action.
 */
package com.cytelin.v21.star2.application.maintenance.action.promotion;

import com.cytelin.v21.star2.service.promotion.IPromotionService;

public class GetPromotionRulesSummaryAction extends BasePromotionAction
{
	public GetPromotionRulesSummaryAction(IPromotionService promotionService)
	{
		super(promotionService);
	}

	public String execute()
	{
		return SUCCESS;
	}

}
