/*
 * Promotion domain object built on its DTO. It creates the rule and allocation lists when first
 * needed, judges expiry from the end date, and uses the type constant to decide whether rules are
 * allowed. copy builds a new promotion through ObjectFactory and deep-copies the rules; it then
 * either copies the allocations or creates one for the target unit. convertToMarkdown flags the
 * existing rules deleted and appends one zero-valued rule.
 */
package com.cytelin.v21.star2.domain.promotion;

import com.cytelin.v21.star2.domain.organisationalunit.ICompany;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.inf.util.Dates;
import com.cytelin.v21.star2.persistence.promotion.PromotionDTO;
import com.cytelin.v21.star2.service.promotion.IPromotionService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class Promotion extends PromotionDTO implements IPromotion {

	public void addRule(IPromotionRule rule) {
		if (getRules() == null) {
			setRules(new ArrayList<IPromotionRule>());
		}
		getRules().add(rule);
	}

	public void addAllocation(IPromotionAllocation allocation) {
		if (getAllocations() == null) {
			setAllocations(new ArrayList<IPromotionAllocation>());
		}
		getAllocations().add(allocation);
	}

	public boolean isExpired() {
		// A null end date never counts as expired, and an end date of today still counts as live;
		// only a past end date returns true.
		if (getEndDate() == null || Dates.isToday(getEndDate()) || Dates.isFuture(getEndDate())) {
			return false;
		}
		return true;
	}

	public IPromotion copy(IOrganisationalUnit orgu) {
		ObjectFactory factory = ObjectFactory.getInstance();
		IPromotion copy = (IPromotion)factory.getInstance(IPromotion.class);
		IPromotionService promotionService = (IPromotionService) factory
				.getInstance(IPromotionService.class);
		copy.setCampaign(getCampaign());
		copy.setDay1(getDay1());
		copy.setDay2(getDay2());
		copy.setDay3(getDay3());
		copy.setDay4(getDay4());
		copy.setDay5(getDay5());
		copy.setDay6(getDay6());
		copy.setDay7(getDay7());
		copy.setDescription(getDescription());
		copy.setEndTime(getEndTime());
		copy.setIncludePriceCorrected(isIncludePriceCorrected());
		copy.setIncludeReduced(isIncludeReduced());
		copy.setMaximiseBenefit(isMaximiseBenefit());
		copy.setMaxTriggerQty(getMaxTriggerQty());
		copy.setReceiptText(getReceiptText());
		copy.setStartDate(getStartDate());
		copy.setEndDate(getEndDate());
		copy.setStartTime(getStartTime());
		// The copy gets status 8 and update control 1 whatever the source values are, and the
		// given unit becomes its creator.
		copy.setStatus(8);
		copy.setType(getType());
		copy.setUpdateControl(1);
		copy.setOrgUnitCreatedBy(orgu);
		
		// Rules are always deep-copied, so the copy shares no rule objects and gets a non-null
		// list even when the source has none.
		ArrayList<IPromotionRule> copiedRules = new ArrayList<IPromotionRule>();
		if (getRules() != null) {
			for (IPromotionRule rule : getRules()) {
				copiedRules.add(rule.copy());
			}
		}
		copy.setRules(copiedRules);
		IOrganisationalUnit sourceOrganisation = getOrgUnitCreatedBy();
		// Units are matched by code. When the target unit is the source's creator, every
		// allocation is copied. Any other unit gets a single new allocation for itself. With a
		// null unit, neither branch runs and no allocation is set.
		if (orgu != null && sourceOrganisation != null && orgu.getCode().equals(sourceOrganisation.getCode())) {
			ArrayList<IPromotionAllocation> copiedAllocations = new ArrayList<IPromotionAllocation>();
			if (getAllocations() != null) {
				for (IPromotionAllocation allocation : getAllocations()) {
					copiedAllocations.add(allocation.copy());
				}
			}
			copy.setAllocations(copiedAllocations);
		} else if (orgu != null) {
			IPromotionAllocation allocation = promotionService.createAllocation(orgu);
			copy.addAllocation(allocation);
		}
		return copy;
	}

	/**
	 * Flattens the members of every rule into one new list, skipping rules whose members are null
	 * or empty; with no rules the result is empty, not null.
	 */
	public Collection fetchAllMembers() {
		Collection allMembers = new ArrayList();
		if (getRules() != null && !getRules().isEmpty()) {
			Iterator iterator = getRules().iterator();
			while (iterator.hasNext()) {
				Object ruleObject = iterator.next();
				IPromotionRule rule = (IPromotionRule) ruleObject;
				if (rule.getMembers() != null && !rule.getMembers().isEmpty()) {
					allMembers.addAll(rule.getMembers());
				}
			}
		}
		return allMembers;
	}
	
	/**
	 * A promotion with no type yet allows rules; once a type is set, only non-markdown types allow
	 * them.
	 */
	public boolean isAllowsRules() {
		if (getType() != null) {
			return isNotMarkDown();
		}
		return true;
	}

	public boolean isNotMarkDown() {
		// Assumes a type is set: a null type throws NullPointerException here, and isAllowsRules
		// checks for that case first.
		switch(getType().getConstant()) {
			// markdown promotion type
			case 12003:
				return false;
		default:
			return true;
		}
	}
	
	/**
	 * Old rules are only flagged deleted, not removed, so they stay in the list beside the new
	 * rule. The new rule has zero target and benefit, target type 2 and benefit type 3.
	 */
	public void convertToMarkdown() {
		if (getRules() != null) {
			for (IPromotionRule rule : getRules()) {
				rule.setDeleted();
			}
		}
		ObjectFactory factory = ObjectFactory.getInstance();
		IPromotionService service = (IPromotionService) factory.getInstance(IPromotionService.class);
		IPromotionRule rule = service.createRule();
		rule.setName("Markdown Rule");
		rule.setTarget(BigDecimal.ZERO);
		rule.setTargetType(2);
		rule.setBenefitType(3);
		rule.setBenefit(BigDecimal.ZERO);
		addRule(rule);
	}

	/**
	 * Allocations may change only when the creating unit is a company; a null creator gives false,
	 * because instanceof is false for null.
	 */
	public boolean isAllowsAllocationChanges() {
		IOrganisationalUnit orgu = getOrgUnitCreatedBy();
		return orgu instanceof ICompany;
	}
	
}
