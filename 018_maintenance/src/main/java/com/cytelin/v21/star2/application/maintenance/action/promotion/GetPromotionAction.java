package com.cytelin.v21.star2.application.maintenance.action.promotion;

import com.cytelin.v21.star2.application.maintenance.displayer.promotion.PromotionDisplayer;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.promotion.IPromotion;
import com.cytelin.v21.star2.domain.promotion.IPromotionalCampaign;
import com.cytelin.v21.star2.service.promotion.IPromotionService;

/**
 * Sets the promotion displayer for the edit pages: a selected promotion, a copy of it, or a new
 * promotion in the session campaign.
 */
public class GetPromotionAction extends BasePromotionAction
{

	public GetPromotionAction(IPromotionService promotionService)
	{
		super(promotionService);
	}

	public String execute()
	{

		// TODO: There are sensitive areas here which need to be handled from a
		// business or design
		// perspective. How to cope with editing of selected objects? Should we
		// re-select the object
		// again from the database in case things have moved on since it was
		// loaded (and displayed)?
		IOrganisationalUnit orgu = getUser().getLoggedOnOrganisation();
		PromotionDisplayer displayer;

		if (getSelectedObjectId() != null)
		{
			IPromotion promotion = getPromotionService().getPromotion(getSelectedObjectId(), orgu);
			// In COPY mode the displayer wraps the copy, so every edit that follows goes to the
			// copy and not to the loaded promotion.
			if (getModeFromSession().equals("COPY"))
			{
				promotion = getPromotionService().copyPromotion(promotion, getUser().getLoggedOnOrganisation());
			}
			displayer = new PromotionDisplayer(promotion, getUser().getLoggedOnOrganisation());
		}
		else
		{
			displayer = getPromotionDisplayer();
			// "add" always starts a new promotion, even if one is already held. The new one
			// belongs to the campaign stored in the session.
			if (displayer == null || getAction().equals("add"))
			{
				IPromotionalCampaign campaign = (IPromotionalCampaign) getSessionStore().retrieve("promotion_campaign", getScope());
				displayer = new PromotionDisplayer(getPromotionService().createPromotion(campaign, orgu), getUser().getLoggedOnOrganisation());
			}
		}

		setPromotionDisplayer(displayer);

		return SUCCESS;
	}

}
