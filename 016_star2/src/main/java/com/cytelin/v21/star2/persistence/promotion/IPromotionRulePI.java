/*
 * Adds persistence info to the rule record, with a link to a promotion set and separate primary
 * keys for the target and the benefit.
 */
package com.cytelin.v21.star2.persistence.promotion;

import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

public interface IPromotionRulePI extends IPromotionRuleDTO, IPersistenceInfo
{
  public IPromotionSetPI getSet ();

  public void setSet (IPromotionSetPI set);

  public PrimaryKey getTargetKey ();

  public void setTargetKey (PrimaryKey key);

  public PrimaryKey getBenefitKey ();

  public void setBenefitKey (PrimaryKey key);

}
