/*
 * Resolves store promotion dimension keys for the ETL and creates dimension rows on demand from
 * source promotion data. getStorePromotionPrimaryKey first asks the dimension DAO for an existing
 * key. Only when none is found does it load the store's organisational unit and the promotion, map
 * them into a new DTO and insert it. All three DAOs are injected through setters and are
 * dereferenced without null checks, so they must be set before either lookup runs.
 */
package com.cytelin.v21.etl.service.dimension.promotion;

import com.cytelin.v21.etl.framework.EtlDimensionSourceDataMissingException;
import com.cytelin.v21.etl.persistence.dimension.promotion.IPromotionDimensionDao;
import com.cytelin.v21.etl.persistence.dimension.promotion.IStorePromotionDimensionDTO;
import com.cytelin.v21.etl.persistence.dimension.promotion.StorePromotionDimensionDTO;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.promotion.IPromotion;
import com.cytelin.v21.star2.domain.promotion.IPromotionAllocation;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitDAO;
import com.cytelin.v21.star2.persistence.promotion.IPromotionDao;
import com.cytelin.v21.star2.persistence.promotion.IPromotionalCampaignDTO;

import org.apache.log4j.Logger;

public class PromotionDimensionService implements IPromotionDimensionService {

	protected Logger log = Logger.getLogger(getClass());
	
	/**
	 * Reads and writes store promotion dimension rows, and is used on both the found and the
	 * insert path.
	 */
	private IPromotionDimensionDao promotionDimensionDao;
	
	/**
	 * Source of promotions, queried only when the dimension has no row for the code pair.
	 */
	private IPromotionDao promotionDao;
	
	/**
	 * Resolves the store code to the organisational unit that is passed to the promotion lookup.
	 */
	private IOrganisationalUnitDAO organisationalUnitDao;

	/**
	 * @param promotionDimensionDao the promotionDimensionDao to set
	 */
	public void setPromotionDimensionDao(IPromotionDimensionDao promotionDimensionDao) {
		this.promotionDimensionDao = promotionDimensionDao;
	}

	/**
	 * @param promotionDao the promotionDao to set
	 */
	public void setPromotionDAO(IPromotionDao promotionDao) {
		this.promotionDao = promotionDao;
	}
	
	/**
	 * @param organisationalUnitDao the organisationalUnitDao to set
	 */
	public void setOrganisationalUnitDao(
			IOrganisationalUnitDAO organisationalUnitDao) {
		this.organisationalUnitDao = organisationalUnitDao;
	}

	/**
	 *
	 * @return a primary key for the store promotion specified by the
	 * promotion code/organisational unit code, inserting a row in the dimension
	 * if necessary.  Note that this method is not thread safe.
	 */
	public PrimaryKey getStorePromotionPrimaryKey(String promotionCode, String storeCode){
		PrimaryKey pk = promotionDimensionDao
				.getStorePromotionPrimaryKey(promotionCode, storeCode);
		// A null key means no dimension row exists for this promotion and store, so one is built
		// and inserted; a found key is returned without touching the source DAOs.
		if (pk == null) {
			IOrganisationalUnit organisationalUnit = organisationalUnitDao.getByCode(storeCode);
			IPromotion promotion = promotionDao.getPromotion(promotionCode, organisationalUnit);
			// Missing source data aborts the load with an exception rather than inserting a
			// partial row.
			if(promotion==null){
				throw new EtlDimensionSourceDataMissingException("Failed to fetch promotion "+promotionCode+" from CDB");
			}
			IStorePromotionDimensionDTO storePromotionDimension = buildDimensionDTO(promotion, storeCode);
			pk = promotionDimensionDao.insertStorePromotion(storePromotionDimension);
		}
		return pk;
	}
	
	/**
	 * Instantiate a store promotion dimension DTO from the specified promotion
	 * for the given store.
	 */
	private IStorePromotionDimensionDTO buildDimensionDTO(IPromotion promotion, String storeCode) {
		IStorePromotionDimensionDTO storePromotionDimensionDTO = new StorePromotionDimensionDTO();
		
		storePromotionDimensionDTO.setStoreCode(storeCode);
		
		// Store-level dates start as the promotion's own dates and are replaced below only when an
		// allocation matches this store.
		storePromotionDimensionDTO.setPromotionStartDate(promotion.getStartDate());
		storePromotionDimensionDTO.setPromotionEndDate(promotion.getEndDate());
		storePromotionDimensionDTO.setStorePromotionStartDate(promotion.getStartDate());
		storePromotionDimensionDTO.setStorePromotionEndDate(promotion.getEndDate());
		
		// Only the first allocation whose org unit code equals storeCode is used; e.g. a promotion
		// running from A to B with an allocation to this store running from C to D gives store
		// dates C to D, while no matching allocation leaves A to B.
		for (IPromotionAllocation promotionAllocation :promotion.getAllocations()) {
			if(promotionAllocation.getAllocatedOrgUnit().getCode().equals(storeCode)) {
				storePromotionDimensionDTO.setStorePromotionStartDate(promotionAllocation.getStartDate());
				storePromotionDimensionDTO.setStorePromotionEndDate(promotionAllocation.getEndDate());
				break;
			}
		}
		
		
		storePromotionDimensionDTO.setPromotionCode(promotion.getCode());
		storePromotionDimensionDTO.setPromotionDescription(promotion.getDescription());
		// The creator code stays unset when the promotion has no creating org unit.
		IOrganisationalUnit createdBy = promotion.getOrgUnitCreatedBy();
		if (createdBy != null) {
			storePromotionDimensionDTO.setPromotionOrguCreated(createdBy.getCode());
		}
		
		// Campaign fields are left unset for promotions not linked to a campaign.
		IPromotionalCampaignDTO promotionalCampaign = promotion.getCampaign();
		if(promotionalCampaign != null) {
			storePromotionDimensionDTO.setCampaignCode(promotionalCampaign.getCode());
			storePromotionDimensionDTO.setCampaignName(promotionalCampaign.getName());
			storePromotionDimensionDTO.setCampaignDescription(promotionalCampaign.getDescription());
			// createdBy is reused for the campaign's creating org unit and checked for null the
			// same way.
			createdBy = promotionalCampaign.getCreatingOrgu();
			if (createdBy != null) {
				storePromotionDimensionDTO.setCampaignOrguCreated(createdBy.getCode());
			}
			storePromotionDimensionDTO.setCampaignStartDate(promotionalCampaign.getStartDate());
			storePromotionDimensionDTO.setCampaignEndDate(promotionalCampaign.getEndDate());
		}
		
		return storePromotionDimensionDTO;
	}

	/**
	 * @see com.cytelin.v21.etl.service.dimension.promotion.IPromotionDimensionService#getStorePromotion(com.cytelin.v21.star2.inf.persistence.PrimaryKey)
	 */
	@Override
	public IStorePromotionDimensionDTO getStorePromotion(PrimaryKey primaryKey) {
		// Reads straight from the dimension; no source lookup or insert happens on this path.
		return promotionDimensionDao.getStorePromotion(primaryKey);
	}

}
