package com.cytelin.v21.etl.persistence.dimension.promotion;

import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;
import com.cytelin.v21.star2.inf.util.DateOnly;

import java.util.Date;

/**
 * Interface for PromotionCampaignDimensionDTO.
 */
public interface IPromotionCampaignDimensionDTO extends IPersistenceEntity, IPersistenceInfo
{
    /**
     * Get the campaign code
     * 
     * @return the campaignCode
     */
    public String getCampaignCode();

    /**
     * Set the campaign code
     * 
     * @param campaignCode the campaignCode to set
     */
    public void setCampaignCode(String campaignCode);

    /**
     * Get the campaign description
     * 
     * @return the campaignDescription
     */
    public String getCampaignDescription();

    /**
     * Set the campaign description
     * 
     * @param campaignDescription the campaignDescription to set
     */
    public void setCampaignDescription(String campaignDescription);

    /**
     * Get the name of the campaign
     * 
     * @return the campaignName
     */
    public String getCampaignName();

    /**
     * Set the name of the campaign
     * 
     * @param campaignName the campaignName to set
     */
    public void setCampaignName(String campaignName);

    /**
     * Get the orgu that created the campaign
     * 
     * @return the campaignOrguCreated
     */
    public String getCampaignOrguCreated();

    /**
     * Set the orgu that created the campaign
     * 
     * @param campaignOrguCreated the campaignOrguCreated to set
     */
    public void setCampaignOrguCreated(String campaignOrguCreated);

    /**
     * Get the campaign start timestamp
     * 
     * @return the campaignStartDate
     */
    public Date getCampaignStartDate();

    /**
     * Set the campaign start timestamp
     * 
     * @param campaignStartDate the campaignStartDate to set
     */
    public void setCampaignStartDate(Date campaignStartDate);

    /**
     * Get the campaign end timestamp
     * 
     * @return the campaignEndDate
     */
    public Date getCampaignEndDate();

    /**
     * Set the campaign end timestamp
     * 
     * @param campaignEndDate the campaignEndDate to set
     */
    public void setCampaignEndDate(Date campaignEndDate);

    /**
     * Get the expiry date of the object
     * 
     * @return the expiryDate
     */
    public DateOnly getExpiryDate();

    /**
     * Set the expiry date of the object
     * 
     * @param expiryDate the expiryDate to set
     */
    public void setExpiryDate(DateOnly expiryDate);
}
