/*
 * Holds one promotion member record as nine current values, each paired with an old_ copy of the
 * same type. Setters for current values hand the previous and new value to the inherited
 * setModified before storing, while the setOld* setters only store. Equality, hashing and the
 * debug string are built from the current values. PromotionMemberDTOHome asks DTOHome which class
 * to use for PromotionMemberDTO, instantiates it through its no-argument constructor, and turns
 * instantiation failures into a logged PersistenceConfigException.
 */
package com.cytelin.v21.star.persistence.promotion;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

public class PromotionMemberDTO extends PersistenceEntityImpl {
	/**
	 * Each current field has an old_ twin, and both are read and written through their own getter
	 * and setter pairs.
	 */
	protected SimplePrimaryKey primaryKey;
	/**
	 * The old_ fields are written only by the setOld* setters, which never call setModified, so
	 * filling them in does not go through change tracking.
	 */
	protected SimplePrimaryKey old_primaryKey;
	protected SimplePrimaryKey promSetId;
	protected SimplePrimaryKey old_promSetId;
	protected int keyType;
	protected int old_keyType;
	protected java.math.BigDecimal levelNumber;
	protected java.math.BigDecimal old_levelNumber;
	protected SimplePrimaryKey memberKey;
	protected SimplePrimaryKey old_memberKey;
	protected java.math.BigDecimal markedDownPrice;
	protected java.math.BigDecimal old_markedDownPrice;
	protected SimplePrimaryKey parentId;
	protected SimplePrimaryKey old_parentId;
	protected boolean excluded;
	protected boolean old_excluded;
	protected java.math.BigDecimal lCount;
	protected java.math.BigDecimal old_lCount;
	
	/**
	 * Package-private, so code outside this package, PromotionMemberDTOHome.create included,
	 * builds instances only through the package's own classes or a subclass.
	 */
	PromotionMemberDTO() throws BOException {
	}
	
	@Override
	public PrimaryKey getPrimaryKey() {
		return primaryKey;
	}
	
	public void setPrimaryKey(PrimaryKey primaryKey) {
		// setModified must run before the assignment; if the field were overwritten first, both
		// arguments would be the new value.
		setModified(this.primaryKey, primaryKey);
		// Any PrimaryKey that is not a SimplePrimaryKey fails here with ClassCastException, after
		// setModified has already been called; null passes the cast.
		this.primaryKey = (SimplePrimaryKey) primaryKey;
	}
	
	public PrimaryKey getOldPrimaryKey() {
		return old_primaryKey;
	}
	
	public void setOldPrimaryKey(PrimaryKey primaryKey) {
		// Same cast as the current setter, but with no setModified call.
		this.old_primaryKey = (SimplePrimaryKey) primaryKey;
	}
	
	public PrimaryKey getPromSetId() {
		return promSetId;
	}
	
	public void setPromSetId(PrimaryKey promSetId) {
		setModified(this.promSetId, promSetId);
		this.promSetId = (SimplePrimaryKey) promSetId;
	}
	
	public PrimaryKey getOldPromSetId() {
		return old_promSetId;
	}
	
	public void setOldPromSetId(PrimaryKey promSetId) {
		this.old_promSetId = (SimplePrimaryKey) promSetId;
	}
	
	public int getKeyType() {
		return keyType;
	}
	
	public void setKeyType(int keyType) {
		// Same ordering as the other setters, here with primitive int values.
		setModified(this.keyType, keyType);
		this.keyType = keyType;
	}
	
	public int getOldKeyType() {
		return old_keyType;
	}
	
	public void setOldKeyType(int keyType) {
		this.old_keyType = keyType;
	}
	
	public java.math.BigDecimal getLevelNumber() {
		return levelNumber;
	}
	
	public void setLevelNumber(java.math.BigDecimal levelNumber) {
		setModified(this.levelNumber, levelNumber);
		this.levelNumber = levelNumber;
	}
	
	public java.math.BigDecimal getOldLevelNumber() {
		return old_levelNumber;
	}
	
	public void setOldLevelNumber(java.math.BigDecimal levelNumber) {
		this.old_levelNumber = levelNumber;
	}
	
	public PrimaryKey getMemberKey() {
		return memberKey;
	}
	
	public void setMemberKey(PrimaryKey memberKey) {
		setModified(this.memberKey, memberKey);
		this.memberKey = (SimplePrimaryKey) memberKey;
	}
	
	public PrimaryKey getOldMemberKey() {
		return old_memberKey;
	}
	
	public void setOldMemberKey(PrimaryKey memberKey) {
		this.old_memberKey = (SimplePrimaryKey) memberKey;
	}
	
	public java.math.BigDecimal getMarkedDownPrice() {
		return markedDownPrice;
	}
	
	public void setMarkedDownPrice(java.math.BigDecimal markedDownPrice) {
		setModified(this.markedDownPrice, markedDownPrice);
		this.markedDownPrice = markedDownPrice;
	}
	
	public java.math.BigDecimal getOldMarkedDownPrice() {
		return old_markedDownPrice;
	}
	
	public void setOldMarkedDownPrice(java.math.BigDecimal markedDownPrice) {
		this.old_markedDownPrice = markedDownPrice;
	}
	
	public PrimaryKey getParentId() {
		return parentId;
	}
	
	public void setParentId(PrimaryKey parentId) {
		setModified(this.parentId, parentId);
		this.parentId = (SimplePrimaryKey) parentId;
	}
	
	public PrimaryKey getOldParentId() {
		return old_parentId;
	}
	
	public void setOldParentId(PrimaryKey parentId) {
		this.old_parentId = (SimplePrimaryKey) parentId;
	}
	
	public boolean getExcluded() {
		return excluded;
	}
	
	public void setExcluded(boolean excluded) {
		setModified(this.excluded, excluded);
		this.excluded = excluded;
	}
	
	public boolean getOldExcluded() {
		return old_excluded;
	}
	
	public void setOldExcluded(boolean excluded) {
		this.old_excluded = excluded;
	}
	
	public java.math.BigDecimal getLCount() {
		return lCount;
	}
	
	@Override
	public void setLCount(java.math.BigDecimal lCount) {
		// The @Override shows the superclass declares setLCount, so calls through the base type
		// reach this tracking setter.
		setModified(this.lCount, lCount);
		this.lCount = lCount;
	}
	
	public java.math.BigDecimal getOldLCount() {
		return old_lCount;
	}
	
	public void setOldLCount(java.math.BigDecimal lCount) {
		this.old_lCount = lCount;
	}
	
	@Override
	public String toString() {
		StringBuffer s = new StringBuffer("PromotionMemberDTO");
		// Each field prints its current value followed by its old value in parentheses, for
		// example " keyType=3 (2)".
		s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
		s.append(" promSetId=").append(getPromSetId()).append(" (").append(getOldPromSetId()).append(")");
		s.append(" keyType=").append(getKeyType()).append(" (").append(getOldKeyType()).append(")");
		s.append(" levelNumber=").append(getLevelNumber()).append(" (").append(getOldLevelNumber()).append(")");
		s.append(" memberKey=").append(getMemberKey()).append(" (").append(getOldMemberKey()).append(")");
		s.append(" markedDownPrice=").append(getMarkedDownPrice()).append(" (").append(getOldMarkedDownPrice()).append(")");
		s.append(" parentId=").append(getParentId()).append(" (").append(getOldParentId()).append(")");
		s.append(" excluded=").append(getExcluded()).append(" (").append(getOldExcluded()).append(")");
		s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
		// Action, modified flag and persisted flag come from the superclass state, not from the
		// fields above.
		s.append(" dtoAction=").append(getAction());
		s.append(" dtoModified=").append(isModified());
		s.append(" dtoPersisted=").append(isPersisted());
		return s.toString();
	}
	
	@Override
	public int hashCode() {
		// Folds the nine current fields into one int with multiplier 29; old_ fields and
		// superclass state are ignored, matching equals. With primaryKey and promSetId both null
		// the result is 29 then 841, and later steps may overflow and wrap silently.
		int result = 1;
		result = 29 * result + (this.primaryKey != null ? this.primaryKey.hashCode() : 0);
		result = 29 * result + (this.promSetId != null ? this.promSetId.hashCode() : 0);
		// The int is added directly with no null check, since a primitive cannot be null.
		result = 29 * result + this.keyType;
		result = 29 * result + (this.levelNumber != null ? this.levelNumber.hashCode() : 0);
		result = 29 * result + (this.memberKey != null ? this.memberKey.hashCode() : 0);
		result = 29 * result + (this.markedDownPrice != null ? this.markedDownPrice.hashCode() : 0);
		result = 29 * result + (this.parentId != null ? this.parentId.hashCode() : 0);
		// true counts as 1 and false as 0.
		result = 29 * result + (excluded ? 1 : 0);
		result = 29 * result + (this.lCount != null ? this.lCount.hashCode() : 0);
		return result;
	}
	
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		// instanceof lets an instance of a subclass equal a plain PromotionMemberDTO when all
		// compared fields match.
		if (!(o instanceof PromotionMemberDTO)) {
			return false;
		}
		final PromotionMemberDTO promotionMemberDTO = (PromotionMemberDTO) o;
		if (this.primaryKey != null ? !this.primaryKey.equals(promotionMemberDTO.primaryKey) :promotionMemberDTO.primaryKey != null) { 
			return false;
		}
		if (this.promSetId != null ? !this.promSetId.equals(promotionMemberDTO.promSetId) :promotionMemberDTO.promSetId != null) { 
			return false;
		}
		if (this.keyType != promotionMemberDTO.keyType) {
			return false;
		}
		// BigDecimal.equals compares scale too, so 1.0 and 1.00 here, in markedDownPrice or in
		// lCount make the objects unequal.
		if (this.levelNumber != null ? !this.levelNumber.equals(promotionMemberDTO.levelNumber) :promotionMemberDTO.levelNumber != null) { 
			return false;
		}
		if (this.memberKey != null ? !this.memberKey.equals(promotionMemberDTO.memberKey) :promotionMemberDTO.memberKey != null) { 
			return false;
		}
		if (this.markedDownPrice != null ? !this.markedDownPrice.equals(promotionMemberDTO.markedDownPrice) :promotionMemberDTO.markedDownPrice != null) { 
			return false;
		}
		if (this.parentId != null ? !this.parentId.equals(promotionMemberDTO.parentId) :promotionMemberDTO.parentId != null) { 
			return false;
		}
		if (this.excluded != promotionMemberDTO.excluded) {
			return false;
		}
		if (this.lCount != null ? !this.lCount.equals(promotionMemberDTO.lCount) :promotionMemberDTO.lCount != null) { 
			return false;
		}
		// Reached only when all nine current fields match, with two nulls counting as equal.
		return true;
	}
}
