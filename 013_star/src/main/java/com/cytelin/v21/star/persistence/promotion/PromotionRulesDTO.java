/*
 * Holds one promotion rule row as a persistence entity: five key references and three decimal
 * amounts, each paired with an old_ copy. Each ordinary setter passes the current and new value to
 * the base class's setModified before storing the new value. The setOld methods store their value
 * without calling setModified. equals and hashCode use only the current values, while toString
 * prints both current and old.
 */
package com.cytelin.v21.star.persistence.promotion;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

public class PromotionRulesDTO extends PersistenceEntityImpl {

    /**
     * Every key setter casts its PrimaryKey argument to SimplePrimaryKey, so passing another
     * PrimaryKey implementation throws ClassCastException at the assignment.
     */
    protected SimplePrimaryKey primaryKey;
    /**
     * Each old_ field is the counterpart of the field above it; only its own setOld method writes
     * it, and equals and hashCode leave it out.
     */
    protected SimplePrimaryKey old_primaryKey;
    protected SimplePrimaryKey promotionId;
    protected SimplePrimaryKey old_promotionId;
    protected SimplePrimaryKey discountTypeId;
    protected SimplePrimaryKey old_discountTypeId;
    protected SimplePrimaryKey promotionSetId;
    protected SimplePrimaryKey old_promotionSetId;
    protected SimplePrimaryKey targetTypeId;
    protected SimplePrimaryKey old_targetTypeId;
    protected BigDecimal benefit;
    protected BigDecimal old_benefit;
    protected BigDecimal target;
    protected BigDecimal old_target;
    protected BigDecimal lCount;
    protected BigDecimal old_lCount;

    /**
     * Package-private and empty, so code outside this package cannot call it directly;
     * PromotionRulesDTOHome.create builds instances by reflection instead.
     */
    PromotionRulesDTO() throws BOException {
    }

    public PrimaryKey getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(PrimaryKey primaryKey) {
        // setModified receives the current value before the assignment below, so it sees both the
        // previous and the new key; swapping the two lines would pass the new value twice.
        setModified(this.primaryKey, primaryKey);
        this.primaryKey = (SimplePrimaryKey) primaryKey;
    }

    public PrimaryKey getOldPrimaryKey() {
        return old_primaryKey;
    }

    public void setOldPrimaryKey(PrimaryKey primaryKey) {
        // Unlike setPrimaryKey, this writes the old copy without calling setModified.
        old_primaryKey = (SimplePrimaryKey) primaryKey;
    }

    public PrimaryKey getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(PrimaryKey promotionId) {
        setModified(this.promotionId, promotionId);
        this.promotionId = (SimplePrimaryKey) promotionId;
    }

    public PrimaryKey getOldPromotionId() {
        return old_promotionId;
    }

    public void setOldPromotionId(PrimaryKey promotionId) {
        old_promotionId = (SimplePrimaryKey) promotionId;
    }

    public PrimaryKey getDiscountTypeId() {
        return discountTypeId;
    }

    public void setDiscountTypeId(PrimaryKey discountTypeId) {
        setModified(this.discountTypeId, discountTypeId);
        this.discountTypeId = (SimplePrimaryKey) discountTypeId;
    }

    public PrimaryKey getOldDiscountTypeId() {
        return old_discountTypeId;
    }

    public void setOldDiscountTypeId(PrimaryKey discountTypeId) {
        old_discountTypeId = (SimplePrimaryKey) discountTypeId;
    }

    public PrimaryKey getPromotionSetId() {
        return promotionSetId;
    }

    public void setPromotionSetId(PrimaryKey promotionSetId) {
        setModified(this.promotionSetId, promotionSetId);
        this.promotionSetId = (SimplePrimaryKey) promotionSetId;
    }

    public PrimaryKey getOldPromotionSetId() {
        return old_promotionSetId;
    }

    public void setOldPromotionSetId(PrimaryKey promotionSetId) {
        old_promotionSetId = (SimplePrimaryKey) promotionSetId;
    }

    public PrimaryKey getTargetTypeId() {
        return targetTypeId;
    }

    public void setTargetTypeId(PrimaryKey targetTypeId) {
        setModified(this.targetTypeId, targetTypeId);
        this.targetTypeId = (SimplePrimaryKey) targetTypeId;
    }

    public PrimaryKey getOldTargetTypeId() {
        return old_targetTypeId;
    }

    public void setOldTargetTypeId(PrimaryKey targetTypeId) {
        old_targetTypeId = (SimplePrimaryKey) targetTypeId;
    }

    public BigDecimal getBenefit() {
        return benefit;
    }

    public void setBenefit(BigDecimal benefit) {
        // Same order as the key setters: setModified first, then the assignment; BigDecimal values
        // need no cast.
        setModified(this.benefit, benefit);
        this.benefit = benefit;
    }

    public BigDecimal getOldBenefit() {
        return old_benefit;
    }

    public void setOldBenefit(BigDecimal benefit) {
        old_benefit = benefit;
    }

    public BigDecimal getTarget() {
        return target;
    }

    public void setTarget(BigDecimal target) {
        setModified(this.target, target);
        this.target = target;
    }

    public BigDecimal getOldTarget() {
        return old_target;
    }

    public void setOldTarget(BigDecimal target) {
        old_target = target;
    }

    public BigDecimal getLCount() {
        return lCount;
    }

    public void setLCount(BigDecimal lCount) {
        setModified(this.lCount, lCount);
        this.lCount = lCount;
    }

    public BigDecimal getOldLCount() {
        return old_lCount;
    }

    public void setOldLCount(BigDecimal lCount) {
        old_lCount = lCount;
    }

    public String toString() {
        StringBuffer s = new StringBuffer("PromotionRulesDTO");
        // Each field prints as its current value followed by its old value in parentheses, for
        // example primaryKey=K (null) when no old key was set, because StringBuffer appends a null
        // reference as the text null.
        s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
        s.append(" promotionId=").append(getPromotionId()).append(" (").append(getOldPromotionId()).append(")");
        s.append(" discountTypeId=").append(getDiscountTypeId()).append(" (").append(getOldDiscountTypeId()).append(")");
        s.append(" promotionSetId=").append(getPromotionSetId()).append(" (").append(getOldPromotionSetId()).append(")");
        s.append(" targetTypeId=").append(getTargetTypeId()).append(" (").append(getOldTargetTypeId()).append(")");
        s.append(" benefit=").append(getBenefit()).append(" (").append(getOldBenefit()).append(")");
        s.append(" target=").append(getTarget()).append(" (").append(getOldTarget()).append(")");
        s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
        // These last three entries come from state held in PersistenceEntityImpl, not from fields
        // of this class.
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());
        return s.toString();
    }

    public int hashCode() {
        // Folds the eight current fields with multiplier 29, counting null as 0, over the same
        // fields equals compares. With every field null the result is 29 to the power 8, which
        // wraps in int arithmetic to 2030206625.
        int result = 1;
        result = 29 * result + (null == primaryKey ? 0 : primaryKey.hashCode());
        result = 29 * result + (null == promotionId ? 0 : promotionId.hashCode());
        result = 29 * result + (null == discountTypeId ? 0 : discountTypeId.hashCode());
        result = 29 * result + (null == promotionSetId ? 0 : promotionSetId.hashCode());
        result = 29 * result + (null == targetTypeId ? 0 : targetTypeId.hashCode());
        // BigDecimal hashCode depends on scale, so 1.0 and 1.00 hash differently, which stays
        // consistent with equals below.
        result = 29 * result + (null == benefit ? 0 : benefit.hashCode());
        result = 29 * result + (null == target ? 0 : target.hashCode());
        result = 29 * result + (null == lCount ? 0 : lCount.hashCode());
        return result;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof also accepts subclasses, so a subclass instance with the same eight values
        // compares equal; a null argument fails this test and returns false.
        if (!(o instanceof PromotionRulesDTO)) {
            return false;
        }
        PromotionRulesDTO promotionRulesDTO = (PromotionRulesDTO) o;
        // Each test is true when the fields differ: it uses equals when this side is non-null, and
        // otherwise is true only if the other side is non-null, so two nulls count as equal.
        if (null != primaryKey ? !primaryKey.equals(promotionRulesDTO.primaryKey) : null != promotionRulesDTO.primaryKey) {
            return false;
        }
        if (null != promotionId ? !promotionId.equals(promotionRulesDTO.promotionId) : null != promotionRulesDTO.promotionId) {
            return false;
        }
        if (null != discountTypeId ? !discountTypeId.equals(promotionRulesDTO.discountTypeId) : null != promotionRulesDTO.discountTypeId) {
            return false;
        }
        if (null != promotionSetId ? !promotionSetId.equals(promotionRulesDTO.promotionSetId) : null != promotionRulesDTO.promotionSetId) {
            return false;
        }
        if (null != targetTypeId ? !targetTypeId.equals(promotionRulesDTO.targetTypeId) : null != promotionRulesDTO.targetTypeId) {
            return false;
        }
        // BigDecimal.equals compares scale as well as value, so a benefit of 5.0 does not equal
        // 5.00.
        if (null != benefit ? !benefit.equals(promotionRulesDTO.benefit) : null != promotionRulesDTO.benefit) {
            return false;
        }
        if (null != target ? !target.equals(promotionRulesDTO.target) : null != promotionRulesDTO.target) {
            return false;
        }
        if (null != lCount ? !lCount.equals(promotionRulesDTO.lCount) : null != promotionRulesDTO.lCount) {
            return false;
        }
        return true;
    }
}
