package com.cytelin.v21.etl.persistence.dimension.promotion;

import java.util.Date;

/**
 * The DTO object that holds a v21 store promotion dimension data.
 */
public class StorePromotionDimensionDTO extends PromotionDimensionDTO implements IStorePromotionDimensionDTO
{
    /**
     * Changing this value stops earlier serialized instances from deserializing.
     */
    private static final long serialVersionUID = 7866971819163348492L;
    
    /* Main fields */
    private String storeCode;
    /**
     * These are the store-level effective dates, kept apart from the inherited promotion and
     * campaign dates.
     */
    private Date storePromotionStartDate;
    private Date storePromotionEndDate;

    /**
     * Get the store code
     * 
     * @return the storeCode
     */
    public String getStoreCode()
    {
        return storeCode;
    }

    /**
     * Set the store code
     * 
     * @param storeCode the storeCode to set
     */
    public void setStoreCode(String storeCode)
    {
        this.storeCode = storeCode;
    }

    /**
     * Get the effective start date
     * 
     * @return the storePromotionStartDate
     */
    public Date getStorePromotionStartDate()
    {
        return storePromotionStartDate;
    }

    /**
     * Set the effective start date
     * 
     * @param storePromotionStartDate the storePromotionStartDate to set
     */
    public void setStorePromotionStartDate(Date storePromotionStartDate)
    {
        // Stores the caller's Date object itself, not a copy, so later changes to it show through
        // here.
        this.storePromotionStartDate = storePromotionStartDate;
    }

    /**
     * Get the effective end date
     * 
     * @return the storePromotionEndDate
     */
    public Date getStorePromotionEndDate()
    {
        return storePromotionEndDate;
    }

    /**
     * Set the effective end date
     * 
     * @param storePromotionEndDate the storePromotionEndDate to set
     */
    public void setStorePromotionEndDate(Date storePromotionEndDate)
    {
        this.storePromotionEndDate = storePromotionEndDate;
    }

    /**
     * Store promotions persist to their own table rather than the one the parent DTO names.
     */
    @Override
    public String getTableName()
    {
        return "DW_STORE_PROMOTION";
    }

}
