/*
 * Declares the promotion operations callers use: lookups and searches of promotions and campaigns,
 * factory methods that build promotions, campaigns, rules, members and allocations, saving,
 * copying, a benefit check and launching an external extract program. In PromotionService the
 * create methods only build objects in memory and never call the manager; storing goes through
 * save and saveCampaign.
 */
package com.cytelin.v21.star2.service.promotion;

import com.cytelin.v21.star2.domain.loyaltyscheme.ILoyaltyScheme;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.product.IProduct;
import com.cytelin.v21.star2.domain.productgroup.IProductGroup;
import com.cytelin.v21.star2.domain.promotion.IPromotion;
import com.cytelin.v21.star2.domain.promotion.IPromotionAllocation;
import com.cytelin.v21.star2.domain.promotion.IPromotionRule;
import com.cytelin.v21.star2.domain.promotion.IPromotionRuleMember;
import com.cytelin.v21.star2.domain.promotion.IPromotionalCampaign;

import java.util.Collection;
import java.util.Date;

public interface IPromotionService {

	public IPromotion getPromotion(String key, IOrganisationalUnit orgu);
	/**
	 * PromotionService hands the date range, the onlyExpired and noExpired flags and both units to
	 * the promotion manager unchanged.
	 */
	public Collection<IPromotion> searchPromotions(IPromotionalCampaign campaign,
			String searchText, int searchType, Integer status, Date from,
			Date to, boolean onlyExpired, boolean noExpired,
            IOrganisationalUnit orguCreator, IOrganisationalUnit orguAlloc);
	public void updateStatus(IPromotion promo);
	public IPromotionalCampaign getCampaign (String campaignId);	
	public IPromotionalCampaign getCampaignByCode (String campaignCode);	
	public IPromotion createPromotion (IPromotionalCampaign campaign, IOrganisationalUnit orgu);
	public IPromotionalCampaign createCampaign(IOrganisationalUnit orgu);
	public IPromotionRule createRule();
	/**
	 * The three createMember overloads share one implementation; the parameter type only limits
	 * which kinds of object can become a rule member.
	 */
	public IPromotionRuleMember createMember(IPromotion promotion, IProduct product); 
	public IPromotionRuleMember createMember(IPromotion promotion, IProductGroup prodGroup); 
	public IPromotionRuleMember createMember(IPromotion promotion, ILoyaltyScheme loystruc);
	public IPromotionAllocation createAllocation(IOrganisationalUnit orgu);
	public Collection<IPromotionalCampaign> searchCampaigns(String searchText, int searchType, IOrganisationalUnit orgu);
	public void save(IPromotion promo);
	public void saveCampaign(IPromotionalCampaign campaign);
	public boolean hasBenefit(IPromotion promo);
	public IPromotionalCampaign getDefaultCampaign(IOrganisationalUnit orgu);
	public IPromotion copyPromotion(IPromotion promo, IOrganisationalUnit orgu);
	public Collection getBySku(String skuCode, Date endAfter);
	/**
	 * Runs the program at the given path with a -hoppa argument and reports true only when it
	 * exits with code 1.
	 */
	public boolean generateExtractForHOPPA(String extractProgramLoc) throws Exception;
}
