/*
 * Rule member contract: code and name, an attached member object and selling code, a check against
 * a promotion, and copying.
 */
package com.cytelin.v21.star2.domain.promotion;

import com.cytelin.v21.star2.persistence.promotion.IPromotionRuleMemberDTO;

public interface IPromotionRuleMember extends IPromotionRuleMemberDTO {
	public String getCode();
	public String getName();
	public void setMemberObject(Object o);
	public void setSellingCode(String s);
	public Object getMemberObject();

	public boolean isExistingMember(IPromotion promo);
	public IPromotionRuleMember copy();
}
