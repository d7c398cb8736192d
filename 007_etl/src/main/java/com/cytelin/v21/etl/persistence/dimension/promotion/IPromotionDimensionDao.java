package com.cytelin.v21.etl.persistence.dimension.promotion;

import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

/**
 * Interface for PromotionDimensionDbDao
 */
public interface IPromotionDimensionDao
{
    /**
     * Get the primary key of the store promotion for the given promotion and store
     * 
     * @param promotionCode promotion's code
     * @param storeCode store's code
     * @return the store promotion's primary key
     */
    public PrimaryKey getStorePromotionPrimaryKey(String promotionCode, String storeCode);
    
    /**
     * Insert a store promotion
     * 
     * @param storePromotionDimensionDTO the store promotion to insert
     * @return the primary key of the inserted store promotion
     */
    public PrimaryKey insertStorePromotion(IStorePromotionDimensionDTO storePromotionDimensionDTO);
    
    /**
     * Get the store promotion with the given primary key
     * 
     * @param primaryKey the store promotion's primary key
     * @return the store promotion
     */
    public IStorePromotionDimensionDTO getStorePromotion(PrimaryKey primaryKey);
}
