/*
 * Declares a promotion rule record: a target and a benefit, each a BigDecimal with an Integer type
 * code, plus the list of rule members.
 */
package com.cytelin.v21.star2.persistence.promotion;

import com.cytelin.v21.star2.domain.promotion.IPromotionRuleMember;
import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;

import java.math.BigDecimal;
import java.util.List;

public interface IPromotionRuleDTO extends IPersistenceEntity
{
  public BigDecimal getTarget ();

  public void setTarget (BigDecimal target);

  public BigDecimal getBenefit ();

  public void setBenefit (BigDecimal benefit);

  /**
   * The type codes are Integer, so they may be null, unlike the int member type of a rule member.
   */
  public Integer getTargetType ();

  public void setTargetType (Integer targetType);

  public Integer getBenefitType ();

  public void setBenefitType (Integer benefitType);

  public List <IPromotionRuleMember> getMembers ();

  public void setMembers (List <IPromotionRuleMember> members);

}
