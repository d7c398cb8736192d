/*
 * Service contract for promotions and campaigns: loading by id or code, searching with filters,
 * saving, status updates, rule member checks and lookup by selling code and date.
 */
package com.cytelin.v21.star2.domain.promotion;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;

import java.util.Collection;
import java.util.Date;

public interface IPromotionManager {

	IPromotion getPromotion(String promotionId, IOrganisationalUnit orgu);
	/**
	 * The Integer and Date filters are objects so that they can be null; PromotionManager's code
	 * search delegates here with null for the campaign, status, both dates and the allocation
	 * unit.
	 */
	Collection<IPromotion> searchPromotions(IPromotionalCampaign campaign, String searchText, Integer searchType, Integer status,
			Date from, Date to, boolean onlyExpired, boolean onlyLive, IOrganisationalUnit orgu,
			IOrganisationalUnit orguAlloc);
	Collection<IPromotion> searchPromotionsByCode(String promotionCode,	int searchType, IOrganisationalUnit orgu);

	void updateStatus(IPromotion promotion);

	IPromotionalCampaign getCampaign(String id);
	
	IPromotionalCampaign getCampaignByCode(String code);
	/**
	 * Two code lookups exist: one takes only the code, and the other also takes an organisational
	 * unit.
	 */
	IPromotionalCampaign getCampaignByCode(String code, IOrganisationalUnit orgu);

	Collection searchCampaigns(String searchText, int searchType, IOrganisationalUnit orgu);

	Collection searchCampaignsByCode(String searchText, int searchType, IOrganisationalUnit orgu);
	void save(IPromotion promotion);
	void saveCampaign(IPromotionalCampaign campaign);

	boolean isExistingMember(IPromotion owningPromotion, IPromotionRuleMember member);
	Collection getBySku(String sellingCode, Date dateIn);
	IPromotion getPromotionByCode(String promotionCode, IOrganisationalUnit orgu);
}
