/*
 * Promotion rule whose name and type are kept on an associated set object reached through getSet.
 * copy produces a factory-made rule with the benefit, target and name values copied and every
 * member deep-copied.
 */
package com.cytelin.v21.star2.domain.promotion;

import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.persistence.promotion.PromotionRuleDTO;

import java.util.ArrayList;
import java.util.List;

public class PromotionRule extends PromotionRuleDTO implements IPromotionRule {

	/**
	 * Unlike getType and setType, the name accessors do not check getSet for null, so they throw
	 * NullPointerException when no set is attached.
	 */
	public String getName() {
		return getSet().getName();
	}
	
	public void setName(String s) {
		getSet().setName(s);
	}

	public String getType() {
		if (getSet() == null) {
			return null;
		}
		return getSet().getType();
	}

	public void setType(String s) {
		if (getSet() != null) {
			getSet().setType(s);
		}
	}

	public void addMember(IPromotionRuleMember member) {
		if (getMembers() == null) {
			setMembers(new ArrayList());
		}
		// Each added member has its member type set to 0, whatever value it had before.
		member.setMemberType(0);
		getMembers().add(member);
	}

	public IPromotionRule copy() {
		ObjectFactory factory = ObjectFactory.getInstance();
		IPromotionRule copy = (IPromotionRule)factory.getInstance(IPromotionRule.class);
		copy.setBenefit(getBenefit());
		copy.setBenefitType(getBenefitType());
		copy.setName(getName());
		copy.setTarget(getTarget());
		copy.setTargetType(getTargetType());
		// Members are copied one by one, so the copy always gets its own non-null list and shares
		// no member objects with this rule.
		List newMembers = new ArrayList();
		if (getMembers() != null) {
			for (Object member : getMembers()) {
				newMembers.add(((IPromotionRuleMember)member).copy());
			}
		}
		copy.setMembers(newMembers);
		return copy;
	}
}
