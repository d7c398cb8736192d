/*
 * Holds the values of one loyalty scheme as eleven current fields, each paired with an old_ field
 * of the same type. Every setter of a current value first hands the value it replaces and the new
 * value to the inherited setModified, then stores the new one; the old_ setters store without that
 * call. Equality and hashing use only the current fields. toString prints each current value with
 * its old_ partner in parentheses, then the inherited action, modified and persisted state.
 * LoyaltySchemeDTOHome.create builds instances of whichever class DTOHome registers for this type.
 */
package com.cytelin.v21.star.persistence.loyalty;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

/**
 * Data Transfer Object Class "LoyaltySchemeDTO".
 */
public class LoyaltySchemeDTO extends PersistenceEntityImpl {

    /**
     * Each current field has an old_ twin that is written only through its setOld method and never
     * passed to setModified, equals or hashCode, so changing an old_ value leaves equality and
     * hashing untouched.
     */
    protected SimplePrimaryKey primaryKey;
    protected SimplePrimaryKey old_primaryKey;
    protected String name;
    protected String old_name;
    protected SimplePrimaryKey schemeTypeId;
    protected SimplePrimaryKey old_schemeTypeId;
    protected SimplePrimaryKey rewardTypeId;
    protected SimplePrimaryKey old_rewardTypeId;
    protected String rewardTypeDesc;
    protected String old_rewardTypeDesc;
    /**
     * Booleans default to false and count as 1 or 0 in hashCode.
     */
    protected boolean rewardByLine;
    protected boolean old_rewardByLine;
    /**
     * Compared with BigDecimal.equals, so a value of 1.0 and one of 1.00 make two entities
     * unequal; lCount behaves the same way.
     */
    protected BigDecimal attempts;
    protected BigDecimal old_attempts;
    protected String code;
    protected String old_code;
    protected boolean receiptPrint;
    protected boolean old_receiptPrint;
    /**
     * Primitive, so an unset value reads as 0 and hashCode adds it as is instead of going through
     * a null check.
     */
    protected int pointsConstant;
    protected int old_pointsConstant;
    protected BigDecimal lCount;
    protected BigDecimal old_lCount;

    /**
     * package scope constructor
     */
    LoyaltySchemeDTO() throws BOException {
    }

    @Override
    public PrimaryKey getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(PrimaryKey primaryKey) {
        // The current key is passed before it is overwritten; putting the assignment first would
        // hand setModified the new key twice. The cast below accepts null but throws
        // ClassCastException for any PrimaryKey that is not a SimplePrimaryKey, and by then
        // setModified has already run.
        setModified(this.primaryKey, primaryKey);
        this.primaryKey = (SimplePrimaryKey) primaryKey;
    }

    public PrimaryKey getOldPrimaryKey() {
        return old_primaryKey;
    }

    public void setOldPrimaryKey(PrimaryKey primaryKey) {
        // Unlike setPrimaryKey, this skips setModified; the same cast rule applies to the
        // argument.
        this.old_primaryKey = (SimplePrimaryKey) primaryKey;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        setModified(this.name, name);
        this.name = name;
    }

    public String getOldName() {
        return old_name;
    }

    public void setOldName(String name) {
        this.old_name = name;
    }

    public PrimaryKey getSchemeTypeId() {
        return schemeTypeId;
    }

    public void setSchemeTypeId(PrimaryKey schemeTypeId) {
        setModified(this.schemeTypeId, schemeTypeId);
        this.schemeTypeId = (SimplePrimaryKey) schemeTypeId;
    }

    public PrimaryKey getOldSchemeTypeId() {
        return old_schemeTypeId;
    }

    public void setOldSchemeTypeId(PrimaryKey schemeTypeId) {
        this.old_schemeTypeId = (SimplePrimaryKey) schemeTypeId;
    }

    public PrimaryKey getRewardTypeId() {
        return rewardTypeId;
    }

    public void setRewardTypeId(PrimaryKey rewardTypeId) {
        setModified(this.rewardTypeId, rewardTypeId);
        this.rewardTypeId = (SimplePrimaryKey) rewardTypeId;
    }

    public PrimaryKey getOldRewardTypeId() {
        return old_rewardTypeId;
    }

    public void setOldRewardTypeId(PrimaryKey rewardTypeId) {
        this.old_rewardTypeId = (SimplePrimaryKey) rewardTypeId;
    }

    public String getRewardTypeDesc() {
        return rewardTypeDesc;
    }

    public void setRewardTypeDesc(String rewardTypeDesc) {
        setModified(this.rewardTypeDesc, rewardTypeDesc);
        this.rewardTypeDesc = rewardTypeDesc;
    }

    public String getOldRewardTypeDesc() {
        return old_rewardTypeDesc;
    }

    public void setOldRewardTypeDesc(String rewardTypeDesc) {
        this.old_rewardTypeDesc = rewardTypeDesc;
    }

    public boolean getRewardByLine() {
        return rewardByLine;
    }

    public void setRewardByLine(boolean rewardByLine) {
        setModified(this.rewardByLine, rewardByLine);
        this.rewardByLine = rewardByLine;
    }

    public boolean getOldRewardByLine() {
        return old_rewardByLine;
    }

    public void setOldRewardByLine(boolean rewardByLine) {
        this.old_rewardByLine = rewardByLine;
    }

    public BigDecimal getAttempts() {
        return attempts;
    }

    public void setAttempts(BigDecimal attempts) {
        setModified(this.attempts, attempts);
        this.attempts = attempts;
    }

    public BigDecimal getOldAttempts() {
        return old_attempts;
    }

    public void setOldAttempts(BigDecimal attempts) {
        this.old_attempts = attempts;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        setModified(this.code, code);
        this.code = code;
    }

    public String getOldCode() {
        return old_code;
    }

    public void setOldCode(String code) {
        this.old_code = code;
    }

    public boolean getReceiptPrint() {
        return receiptPrint;
    }

    public void setReceiptPrint(boolean receiptPrint) {
        setModified(this.receiptPrint, receiptPrint);
        this.receiptPrint = receiptPrint;
    }

    public boolean getOldReceiptPrint() {
        return old_receiptPrint;
    }

    public void setOldReceiptPrint(boolean receiptPrint) {
        this.old_receiptPrint = receiptPrint;
    }

    public int getPointsConstant() {
        return pointsConstant;
    }

    public void setPointsConstant(int pointsConstant) {
        setModified(this.pointsConstant, pointsConstant);
        this.pointsConstant = pointsConstant;
    }

    public int getOldPointsConstant() {
        return old_pointsConstant;
    }

    public void setOldPointsConstant(int pointsConstant) {
        this.old_pointsConstant = pointsConstant;
    }

    public BigDecimal getLCount() {
        return lCount;
    }

    /**
     * This setter overrides a method declared in a supertype, so code that holds the entity only
     * as that supertype can still set the count.
     */
    @Override
    public void setLCount(BigDecimal count) {
        setModified(this.lCount, count);
        this.lCount = count;
    }

    public BigDecimal getOldLCount() {
        return old_lCount;
    }

    public void setOldLCount(BigDecimal count) {
        this.old_lCount = count;
    }

    @Override
    public String toString() {
        // A new entity with only name set to Gold would give text starting LoyaltySchemeDTO
        // primaryKey=null (null) name=Gold (null), since StringBuffer writes a null reference as
        // the text null.
        StringBuffer s = new StringBuffer("LoyaltySchemeDTO");

        s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
        s.append(" name=").append(getName()).append(" (").append(getOldName()).append(")");
        s.append(" schemeTypeId=").append(getSchemeTypeId()).append(" (").append(getOldSchemeTypeId()).append(")");
        s.append(" rewardTypeId=").append(getRewardTypeId()).append(" (").append(getOldRewardTypeId()).append(")");
        s.append(" rewardTypeDesc=").append(getRewardTypeDesc()).append(" (").append(getOldRewardTypeDesc()).append(")");
        s.append(" rewardByLine=").append(getRewardByLine()).append(" (").append(getOldRewardByLine()).append(")");
        s.append(" attempts=").append(getAttempts()).append(" (").append(getOldAttempts()).append(")");
        s.append(" code=").append(getCode()).append(" (").append(getOldCode()).append(")");
        s.append(" receiptPrint=").append(getReceiptPrint()).append(" (").append(getOldReceiptPrint()).append(")");
        s.append(" pointsConstant=").append(getPointsConstant()).append(" (").append(getOldPointsConstant()).append(")");
        s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");

        // These three entries come from inherited state and take no part in equals or hashCode.
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());
        return s.toString();
    }

    @Override
    public int hashCode() {
        // Folds the eleven current fields in declaration order with multiplier 29, nulls counting
        // as 0; with every field null, false or zero the result is 29 to the eleventh power,
        // wrapped by int overflow. The field set matches equals, so equal entities hash alike.
        int result = 1;
        result = 29 * result + (primaryKey != null ? primaryKey.hashCode() : 0);
        result = 29 * result + (name != null ? name.hashCode() : 0);
        result = 29 * result + (schemeTypeId != null ? schemeTypeId.hashCode() : 0);
        result = 29 * result + (rewardTypeId != null ? rewardTypeId.hashCode() : 0);
        result = 29 * result + (rewardTypeDesc != null ? rewardTypeDesc.hashCode() : 0);
        result = 29 * result + (rewardByLine ? 1 : 0);
        result = 29 * result + (attempts != null ? attempts.hashCode() : 0);
        result = 29 * result + (code != null ? code.hashCode() : 0);
        result = 29 * result + (receiptPrint ? 1 : 0);
        result = 29 * result + pointsConstant;
        result = 29 * result + (lCount != null ? lCount.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The instanceof check also returns false for a null argument and lets an instance of a
        // subclass compare equal to a plain LoyaltySchemeDTO when all fields match.
        if (!(o instanceof LoyaltySchemeDTO)) {
            return false;
        }

        final LoyaltySchemeDTO loyaltySchemeDTO = (LoyaltySchemeDTO) o;

        // Each reference field uses this null-safe pattern: two nulls match, a single null fails,
        // and otherwise the field's own equals decides.
        if (this.primaryKey != null ? !this.primaryKey.equals(loyaltySchemeDTO.primaryKey) : loyaltySchemeDTO.primaryKey != null) {
            return false;
        }
        if (this.name != null ? !this.name.equals(loyaltySchemeDTO.name) : loyaltySchemeDTO.name != null) {
            return false;
        }
        if (this.schemeTypeId != null ? !this.schemeTypeId.equals(loyaltySchemeDTO.schemeTypeId) : loyaltySchemeDTO.schemeTypeId != null) {
            return false;
        }
        if (this.rewardTypeId != null ? !this.rewardTypeId.equals(loyaltySchemeDTO.rewardTypeId) : loyaltySchemeDTO.rewardTypeId != null) {
            return false;
        }
        if (this.rewardTypeDesc != null ? !this.rewardTypeDesc.equals(loyaltySchemeDTO.rewardTypeDesc) : loyaltySchemeDTO.rewardTypeDesc != null) {
            return false;
        }
        if (this.rewardByLine != loyaltySchemeDTO.rewardByLine) {
            return false;
        }
        if (this.attempts != null ? !this.attempts.equals(loyaltySchemeDTO.attempts) : loyaltySchemeDTO.attempts != null) {
            return false;
        }
        if (this.code != null ? !this.code.equals(loyaltySchemeDTO.code) : loyaltySchemeDTO.code != null) {
            return false;
        }
        if (this.receiptPrint != loyaltySchemeDTO.receiptPrint) {
            return false;
        }
        if (this.pointsConstant != loyaltySchemeDTO.pointsConstant) {
            return false;
        }
        if (this.lCount != null ? !this.lCount.equals(loyaltySchemeDTO.lCount) : loyaltySchemeDTO.lCount != null) {
            return false;
        }
        // All eleven current fields matched; the old_ values and the action, modified and
        // persisted state are not consulted, so two entities in different save states can still be
        // equal.
        return true;
    }

}
