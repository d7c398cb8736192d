/*
 * Thin domain facade over the promotion and campaign DAOs. Each method forwards to a DAO, wrapping
 * string ids in SimplePrimaryKey and casting domain interfaces to their persistence PI types. Both
 * DAOs are supplied through setters and must be set before use, because no method checks them for
 * null.
 */
package com.cytelin.v21.star2.domain.promotion;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.inf.persistence.SimplePrimaryKey;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;
import com.cytelin.v21.star2.persistence.promotion.IPromotionDao;
import com.cytelin.v21.star2.persistence.promotion.IPromotionPI;
import com.cytelin.v21.star2.persistence.promotion.IPromotionalCampaignDao;
import com.cytelin.v21.star2.persistence.promotion.IPromotionalCampaignPI;

import java.util.Collection;
import java.util.Date;

public class PromotionManager implements IPromotionManager{

	private IPromotionDao promotionDao;
	private IPromotionalCampaignDao campaignDao;
	
	public IPromotion getPromotion(String promotionId, IOrganisationalUnit contextOrgu) {
		// An id becomes a SimplePrimaryKey, while getPromotionByCode passes its code string to
		// another overload of the same DAO method.
		return this.promotionDao.getPromotion(new SimplePrimaryKey(promotionId), contextOrgu);
	}

	public IPromotionalCampaign getCampaign(String id) {
		return this.campaignDao.getCampaign(new SimplePrimaryKey(id));
	}
	
	public IPromotionalCampaign getCampaignByCode(String code) {
		return this.campaignDao.getCampaign(code);
	}
	
	public IPromotionalCampaign getCampaignByCode(String code, IOrganisationalUnit orgu) {
		// The unit is cast to IOrganisationalUnitPI, so a unit that does not also implement it
		// fails with ClassCastException; the one-argument overload passes no unit at all.
		return this.campaignDao.getCampaign(code, (IOrganisationalUnitPI) orgu);
	}

	public Collection searchCampaigns(String searchText, int searchType,
			IOrganisationalUnit orgu) {
		return this.campaignDao.search(searchText, searchType, (IOrganisationalUnitPI)orgu);
	}
	
	public Collection searchCampaignsByCode(String searchText, int searchType,
			IOrganisationalUnit orgu) {
		return this.campaignDao.searchByCode(searchText, searchType, (IOrganisationalUnitPI)orgu);
	}
	
	public Collection<IPromotion> searchPromotions(IPromotionalCampaign campaign, String searchText, Integer searchType, Integer status,
			Date from, Date to, boolean onlyExpired, boolean onlyLive, IOrganisationalUnit orguCreated, 
			IOrganisationalUnit orguAlloc) {
		// Every domain argument is cast to its PI type before the call; a null campaign or unit
		// simply casts to null without error.
		return this.promotionDao.search((IPromotionalCampaignPI) campaign, searchText, searchType, status, from, to, onlyExpired, 
				onlyLive, (IOrganisationalUnitPI) orguCreated, (IOrganisationalUnitPI) orguAlloc);
	}
	
	public Collection<IPromotion> searchPromotionsByCode(String promotionCode,
			int searchType, IOrganisationalUnit orgu) {
		// Code search is the general search with only the text, search type and creating unit set;
		// for example, code X with type 1 becomes searchPromotions(null, X, 1, null, null, null,
		// false, false, unit, null).
		return searchPromotions(null, promotionCode, searchType, null, null, null, false, false, orgu, null);
	}

	public void updateStatus(IPromotion promotion) {
		this.promotionDao.updateStatus((IPromotionPI) promotion);
	}
	 
	public void save(IPromotion promotion) {
		promotionDao.save((IPromotionPI)promotion);
	}

	public void saveCampaign(IPromotionalCampaign campaign) {
		campaignDao.save((IPromotionalCampaignPI)campaign);
	}

	public boolean isExistingMember(IPromotion owningPromotion, IPromotionRuleMember member) {
		return promotionDao.isExistingMember(owningPromotion, member);
	}

	public Collection getBySku(String sellingCode, Date dateIn) {
		return promotionDao.getBySku(sellingCode, dateIn);
	}

	public IPromotionDao getPromotionDao() {
		return promotionDao;
	}
	
	public void setPromotionDao(IPromotionDao promotionDao) {
		this.promotionDao = promotionDao;
	}
	
	public IPromotionalCampaignDao getCampaignDao() {
		return campaignDao;
	}
	
	public void setCampaignDao(IPromotionalCampaignDao campaignDao) {
		this.campaignDao = campaignDao;
	}

	public IPromotion getPromotionByCode(String promotionCode, IOrganisationalUnit context) {
		return promotionDao.getPromotion(promotionCode, context);
	}
}
