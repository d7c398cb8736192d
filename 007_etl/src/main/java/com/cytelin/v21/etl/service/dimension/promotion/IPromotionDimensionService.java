/*
 * Lookups of the store promotion dimension: resolve a promotion code and store code to a row key,
 * and read a row by key.
 */
package com.cytelin.v21.etl.service.dimension.promotion;

import com.cytelin.v21.etl.persistence.dimension.promotion.IStorePromotionDimensionDTO;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

public interface IPromotionDimensionService {

	PrimaryKey getStorePromotionPrimaryKey(String promotionCode, String storeCode);
	
	IStorePromotionDimensionDTO getStorePromotion(PrimaryKey storePromotionPk);

}
