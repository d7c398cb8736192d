/*
 * Promotion rule contract that adds name and type access, member addition and copying to the
 * persisted rule DTO.
 */
package com.cytelin.v21.star2.domain.promotion;

import com.cytelin.v21.star2.persistence.promotion.IPromotionRuleDTO;

public interface IPromotionRule extends IPromotionRuleDTO {
	public String getName();
	public void setName(String s);
	public String getType();
	public void setType(String s);
	public void addMember(IPromotionRuleMember member);
	public IPromotionRule copy();
}
