/*
 * Promotional campaign that takes all its state from PromotionalCampaignDTO.
 */
package com.cytelin.v21.star2.domain.promotion;

import com.cytelin.v21.star2.persistence.promotion.PromotionalCampaignDTO;

public class PromotionalCampaign extends PromotionalCampaignDTO implements
	IPromotionalCampaign
{
}
