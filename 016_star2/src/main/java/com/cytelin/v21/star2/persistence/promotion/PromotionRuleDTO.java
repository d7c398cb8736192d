/*
 * Holds one promotion rule: its target and benefit amounts, their type codes, the keys those codes
 * resolve to, and the set of members it applies to. The constructor takes an empty set from
 * ObjectFactory, and getMembers and setMembers delegate to whatever set is current. Only target,
 * benefit and the two type codes go through setModified, which is called with the old and new
 * value before the field is replaced. The set and the resolved keys are assigned directly.
 */
package com.cytelin.v21.star2.persistence.promotion;

import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.inf.persistence.HasParentPersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

/**
 * Data Transfer Object (DTO) for creating new Promotional Rule instances.
 * 
 */
public class PromotionRuleDTO extends HasParentPersistenceEntity implements
		IPromotionRulePI {

	private final String TABLE_NAME = "PROMOTION_RULES";
	
	private IPromotionSetPI set;
	private PrimaryKey targetKey;
	private PrimaryKey benefitKey;
	private BigDecimal target;
	private BigDecimal benefit;
	private Integer targetType;
	private Integer benefitType;

	public PromotionRuleDTO() {
		// The set comes from ObjectFactory's IPromotionSetPI implementation, so a new rule already
		// has a set. The DAO relies on this when it calls getSet().getMembers() without a null
		// check.
		setSet((IPromotionSetPI)ObjectFactory.getInstance().getInstance(IPromotionSetPI.class));		
	}
	
	/**
	 * @see PersistenceEntity#getTableName()
	 */
	public String getTableName() {
		return TABLE_NAME;
	}
	
	public IPromotionSetPI getSet() {
		return this.set;
	}

	public void setSet(final IPromotionSetPI set) {
		this.set = set;
	}
	
	public BigDecimal getTarget() {
		return this.target;
	}

	public void setTarget(final BigDecimal target) {
		setModified(this.target, target);
		this.target = target;
	}

	public BigDecimal getBenefit() {
		return this.benefit;
	}

	public void setBenefit(final BigDecimal benefit) {
		setModified(this.benefit, benefit);
		this.benefit = benefit;
	}

	public Integer getTargetType() {
		return this.targetType;
	}

	public void setTargetType(final Integer targetType) {
		setModified(this.targetType, targetType);		
		this.targetType = targetType;
	}

	public Integer getBenefitType() {
		return this.benefitType;
	}

	public void setBenefitType(final Integer benefitType) {
		setModified(this.benefitType, benefitType);
		this.benefitType = benefitType;
	}

	public PrimaryKey getTargetKey() {
		return this.targetKey;
	}
	
	/**
	 * PromotionDbDao fills this from the target type lookup on every insert and on each update of
	 * a rule that is not being deleted.
	 */
	public void setTargetKey(final PrimaryKey targetKey) {
		this.targetKey = targetKey;
	}

	public PrimaryKey getBenefitKey() {
		return this.benefitKey;
	}
	
	public void setBenefitKey(final PrimaryKey benefitKey) {
		this.benefitKey = benefitKey;
	}

	/**
	 * Reads through the current set, so after setSet(null) this throws NullPointerException.
	 */
	public List getMembers() {
		return this.set.getMembers();
	}

	public void setMembers(final List members) {
		this.set.setMembers(members);
	}

	@Override
	public HashMap getChangeXMLColumns() {
		HashMap columns = new HashMap();

        columns.put("primaryKey", "PMRL_ID");
        columns.put("parent.primaryKey", "PROM_ID");
        columns.put("benefitKey", "PDTY_ID");
        columns.put("set.primaryKey", "PSET_ID");
        columns.put("targetKey", "PTTY_ID");
        columns.put("benefit", "PMRL_BENEFIT");
        columns.put("target", "PMRL_TARGET");
        
		return columns;
	}

}
