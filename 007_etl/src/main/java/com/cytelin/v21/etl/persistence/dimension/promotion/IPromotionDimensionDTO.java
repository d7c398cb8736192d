package com.cytelin.v21.etl.persistence.dimension.promotion;

import java.util.Date;

/**
 * Interface for PromotionDimensionDTO.
 */
public interface IPromotionDimensionDTO extends IPromotionCampaignDimensionDTO
{
    /**
     * Get the promotion code
     * 
     * @return the promotionCode
     */
    public String getPromotionCode();

    /**
     * Set the promotion code
     * 
     * @param promotionCode the promotionCode to set
     */
    public void setPromotionCode(String promotionCode);

    /**
     * Get the promotion description
     * 
     * @return the promotionDescription
     */
    public String getPromotionDescription();

    /**
     * Set the promotion description
     * 
     * @param promotionDescription the promotionDescription to set
     */
    public void setPromotionDescription(String promotionDescription);

    /**
     * Get the orgu that created the promotion
     * 
     * @return the promotionOrguCreated
     */
    public String getPromotionOrguCreated();

    /**
     * Set the orgu that created the promotion
     * 
     * @param promotionOrguCreated the promotionOrguCreated to set
     */
    public void setPromotionOrguCreated(String promotionOrguCreated);

    /**
     * Get the promotion start timestamp
     * 
     * @return the promotionStartDate
     */
    public Date getPromotionStartDate();

    /**
     * Set the promotion start timestamp
     * 
     * @param promotionStartDate the promotionStartDate to set
     */
    public void setPromotionStartDate(Date promotionStartDate);

    /**
     * Get the promotion end timestamp
     * 
     * @return the promotionEndDate
     */
    public Date getPromotionEndDate();

    /**
     * Set the promotion end timestamp
     * 
     * @param promotionEndDate the promotionEndDate to set
     */
    public void setPromotionEndDate(Date promotionEndDate);
}
