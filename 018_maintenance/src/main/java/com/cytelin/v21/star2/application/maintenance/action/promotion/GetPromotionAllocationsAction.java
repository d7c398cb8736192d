package com.cytelin.v21.star2.application.maintenance.action.promotion;

import com.cytelin.v21.star2.service.promotion.IPromotionService;

public class GetPromotionAllocationsAction extends BasePromotionAction
{
	public GetPromotionAllocationsAction(IPromotionService promotionService)
	{
		super(promotionService);
	}

	public String execute()
	{
		// Non-central users in copy mode never see this page. Prev goes back and any other request
		// goes forward.
		if (isCopyMode() && !getUser().isCentralUser())
		{
			if (isPrevButtonPressed())
				return "previous";

			// This is an "allocation org unit" user. They will not be allowed to
			// manage allocations as they are implicit. So
			// just skip it as this point as to manage allocations is very passive
			// for "org unit" users.
			return "next";
		}

		// The allocations come from the current promotion displayer.
		setAllocations(getPromotionDisplayer().getAllocations());
		return SUCCESS;
	}

}
