package com.cytelin.v21.etl.persistence.dimension.promotion;

import java.util.Date;

/**
 * Interface for StorePromotionDimensionDTO.
 */
public interface IStorePromotionDimensionDTO extends IPromotionDimensionDTO
{
    /**
     * Get the store code
     * 
     * @return the storeCode
     */
    public String getStoreCode();

    /**
     * Set the store code
     * 
     * @param storeCode the storeCode to set
     */
    public void setStoreCode(String storeCode);

    /**
     * Get the effective start date
     * 
     * @return the storePromotionStartDate
     */
    public Date getStorePromotionStartDate();

    /**
     * Set the effective start date
     * 
     * @param storePromotionStartDate the storePromotionStartDate to set
     */
    public void setStorePromotionStartDate(Date storePromotionStartDate);

    /**
     * Get the effective end date
     * 
     * @return the storePromotionEndDate
     */
    public Date getStorePromotionEndDate();

    /**
     * Set the effective end date
     * 
     * @param storePromotionEndDate the storePromotionEndDate to set
     */
    public void setStorePromotionEndDate(Date storePromotionEndDate);
}
