/*
 * Adds persistence info and the primary key of the owning promotion to the rule member record.
 */
package com.cytelin.v21.star2.persistence.promotion;

import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

public interface IPromotionRuleMemberPI extends IPromotionRuleMemberDTO,
    IPersistenceInfo
{
  public PrimaryKey getOwningPromotion ();

  public void setOwningPromotion (PrimaryKey owningPromo);

}
