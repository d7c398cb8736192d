/*
 * Declares lookup, search and save operations for promotions. Lookups return the domain
 * IPromotion, while updateStatus and save take the IPromotionPI persistence form.
 */
package com.cytelin.v21.star2.persistence.promotion;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.promotion.IPromotion;
import com.cytelin.v21.star2.domain.promotion.IPromotionRuleMember;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;

import java.util.Collection;
import java.util.Date;

public interface IPromotionDao
{
  public IPromotion getPromotion (PrimaryKey primaryKey,
                                  IOrganisationalUnit orgUnit);

  public IPromotion getPromotion (String promotionCode,
                                  IOrganisationalUnit orgUnit);

  /**
   * Two org unit arguments, creatingOrgUnit and orgUnitCreatedBy, sit at the end; maxTriggerQty is
   * an Integer and so can be passed as null. Callers must keep this argument order.
   */
  public Collection <IPromotion> search (IPromotionalCampaignPI campaign,
                                         String promotionCode, int status,
                                         Integer maxTriggerQty, Date startDate,
                                         Date endDate, boolean authorised,
                                         boolean includeReduced,
                                         IOrganisationalUnitPI creatingOrgUnit,IOrganisationalUnitPI orgUnitCreatedBy);

  public void updateStatus (IPromotionPI promotion);

  public void save (IPromotionPI promotion);

  public boolean isExistingMember(IPromotion promotion,IPromotionRuleMember member);
  
  /**
   * Returns a raw Collection, so callers must cast each element.
   */
  public Collection getBySku (String skuCode,java.util.Date onDate);
}
