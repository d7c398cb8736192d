/*
 * Joins the campaign record with persistence info and adds nothing else.
 */
package com.cytelin.v21.star2.persistence.promotion;

import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;

public interface IPromotionalCampaignPI extends IPromotionalCampaignDTO,
    IPersistenceInfo
{

}
