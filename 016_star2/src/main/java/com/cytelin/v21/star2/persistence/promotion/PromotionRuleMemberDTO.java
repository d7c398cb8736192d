/*
 * Holds one member of a promotion rule set: the key type and key identifying it, its member type
 * and level, a markdown price, an exclusion flag, the owning promotion key and a context
 * organisational unit. Among these setters, only setMarkDownPrice passes the old and new value to
 * setModified before assigning. All the others replace their field directly.
 */
package com.cytelin.v21.star2.persistence.promotion;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.inf.persistence.HasParentPersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.math.BigDecimal;
import java.util.HashMap;

/**
 * Data Transfer Object (DTO) for creating new Promotional Rule Member instances.
 * 
 */
public class PromotionRuleMemberDTO extends HasParentPersistenceEntity implements IPromotionRuleMemberPI {

	private final String TABLE_NAME = "PROM_MEMBER";
	
	private PrimaryKey owningPromotion;
	/**
	 * memberKeyType, memberType and excluded are primitives, so they read 0 or false until set;
	 * memberLevel is an Integer and stays null.
	 */
	private int memberKeyType;
	private PrimaryKey memberKey;
	private Integer memberLevel;
	private BigDecimal markDownPrice;
	private boolean excluded;
	private int memberType;
	private IOrganisationalUnit contextOrgu;

	/**
	 * @see PersistenceEntity#getTableName()
	 */
	public String getTableName() {
		return TABLE_NAME;
	}
	
	public int getMemberType() {
		return this.memberType;
	}

	public void setMemberType(final int memberType) {
		this.memberType = memberType;
	}

	public PrimaryKey getMemberKey() {
		return this.memberKey;
	}

	public void setMemberKey(final PrimaryKey memberKey) {
		this.memberKey = memberKey;
	}

	public Integer getMemberLevel() {
		return this.memberLevel;
	}

	public void setMemberLevel(final Integer memberLevel) {
		this.memberLevel = memberLevel;
	}

	public BigDecimal getMarkDownPrice() {
		return this.markDownPrice;
	}

	public void setMarkDownPrice(final BigDecimal markDownPrice) {
		setModified(this.markDownPrice, markDownPrice);
		this.markDownPrice = markDownPrice;
	}

	public boolean getExcluded() {
		return this.excluded;
	}

	public void setExcluded(final boolean excluded) {
		this.excluded = excluded;
	}

	public int getMemberKeyType() {
		return this.memberKeyType;
	}

	public void setMemberKeyType(final int memberKeyType) {
		this.memberKeyType = memberKeyType;
	}

	public IOrganisationalUnit getContextOrgu() {
		return this.contextOrgu;
	}

	public void setContextOrgu(final IOrganisationalUnit contextOrgu) {
		this.contextOrgu = contextOrgu;
	}

	public PrimaryKey getOwningPromotion() {
		return this.owningPromotion;
	}
	
	public void setOwningPromotion(final PrimaryKey owningPromotion) {
		this.owningPromotion = owningPromotion;
	}

	@Override
	public HashMap getChangeXMLColumns() {
		HashMap columns = new HashMap();

        columns.put("primaryKey", "PMBR_ID");
        columns.put("parent.primaryKey", "PSET_ID");
        columns.put("memberKeyType", "PMBR_KEY_TYPE");
        columns.put("memberKey", "PMBR_MEMBER_KEY");
        columns.put("markDownPrice", "PMBR_MARKDOWN_PRCE");
        columns.put("excluded", "PMBR_IS_EXCLUDED");
        columns.put("memberType", "PMBR_TYPE");

		return columns;
	}

}
