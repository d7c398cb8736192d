/*
 * Domain contract for a promotion that adds rule and allocation handling, expiry and markdown
 * checks, copying into another organisational unit, and gathering of all rule members to the DTO.
 */
package com.cytelin.v21.star2.domain.promotion;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.persistence.promotion.IPromotionDTO;

import java.util.Collection;

public interface IPromotion extends IPromotionDTO {
	void addRule(IPromotionRule rule);
	void addAllocation(IPromotionAllocation allocation);
	boolean isExpired();
	IPromotion copy(IOrganisationalUnit orgu);
	Collection fetchAllMembers();
	boolean isAllowsRules();
	void convertToMarkdown();
	boolean isAllowsAllocationChanges();
	boolean isNotMarkDown();
}
