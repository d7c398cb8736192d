/*
 * Domain interface for campaigns, adding nothing to the campaign DTO contract.
 */
package com.cytelin.v21.star2.domain.promotion;

import com.cytelin.v21.star2.persistence.promotion.IPromotionalCampaignDTO;

public interface IPromotionalCampaign extends IPromotionalCampaignDTO {

}
