/*
 * Holds one tax rule record as current fields plus a matching old_ copy of each. Ordinary setters
 * pass the current and incoming values to the inherited setModified before storing, while the
 * setOld… setters store without that call. equals and hashCode use only the eleven current fields,
 * ignoring the old_ copies and the inherited action, modified and persisted state. toString prints
 * each current value beside its old value, followed by those three inherited states.
 */
package com.cytelin.v21.star.persistence.taxrule;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

public class TaxRuleDTO extends PersistenceEntityImpl {
    /**
     * Key fields are typed SimplePrimaryKey though the accessors speak PrimaryKey, so each setter
     * casts and throws ClassCastException for any other PrimaryKey implementation.
     */
    protected SimplePrimaryKey primaryKey;
                               /**
                                * Each old_ field changes only through its setOld… method; nothing
                                * in this class copies a current value into it.
                                */
                               protected SimplePrimaryKey old_primaryKey;
    protected SimplePrimaryKey regionFrom;
                               protected SimplePrimaryKey old_regionFrom;
    protected SimplePrimaryKey regionTo;
                               protected SimplePrimaryKey old_regionTo;
    protected int applySequence;
                               protected int old_applySequence;
    protected boolean cumulativeTax;
                               protected boolean old_cumulativeTax;
    protected BigDecimal upperValue;
                               protected BigDecimal old_upperValue;
    protected SimplePrimaryKey ruleNameId;
                               protected SimplePrimaryKey old_ruleNameId;
    protected String code;
                               protected String old_code;
    protected String description;
                               protected String old_description;
    protected String ruleName;
                               protected String old_ruleName;
    protected BigDecimal lCount;
                               protected BigDecimal old_lCount;

    /**
     * Not public, so code outside this package obtains instances through TaxRuleDTOHome.create,
     * which calls newInstance on whatever class DTOHome returns for TaxRuleDTO.
     */
    TaxRuleDTO() throws BOException {
    }

    @Override
    public PrimaryKey getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(PrimaryKey newPrimaryKey) {
        // setModified runs before the assignment so it receives both the value being replaced and
        // the new one.
        setModified(this.primaryKey, newPrimaryKey);
        // A null argument passes the cast and clears the key.
        this.primaryKey = (SimplePrimaryKey) newPrimaryKey;
    }

    public PrimaryKey getOldPrimaryKey() {
        return old_primaryKey;
    }

    public void setOldPrimaryKey(PrimaryKey newPrimaryKey) {
        // Skipping setModified here means recording a snapshot value does not go through the
        // modification tracking used by the main setters.
        this.old_primaryKey = (SimplePrimaryKey) newPrimaryKey;
    }

    public PrimaryKey getRegionFrom() {
        return regionFrom;
    }

    public void setRegionFrom(PrimaryKey newRegionFrom) {
        setModified(this.regionFrom, newRegionFrom);
        this.regionFrom = (SimplePrimaryKey) newRegionFrom;
    }

    public PrimaryKey getOldRegionFrom() {
        return old_regionFrom;
    }

    public void setOldRegionFrom(PrimaryKey newRegionFrom) {
        this.old_regionFrom = (SimplePrimaryKey) newRegionFrom;
    }

    public PrimaryKey getRegionTo() {
        return regionTo;
    }

    public void setRegionTo(PrimaryKey newRegionTo) {
        setModified(this.regionTo, newRegionTo);
        this.regionTo = (SimplePrimaryKey) newRegionTo;
    }

    public PrimaryKey getOldRegionTo() {
        return old_regionTo;
    }

    public void setOldRegionTo(PrimaryKey newRegionTo) {
        this.old_regionTo = (SimplePrimaryKey) newRegionTo;
    }

    public int getApplySequence() {
        return applySequence;
    }

    public void setApplySequence(int newApplySequence) {
        // The int overload of setModified is used here because applySequence is a primitive.
        setModified(this.applySequence, newApplySequence);
        this.applySequence = newApplySequence;
    }

    public int getOldApplySequence() {
        return old_applySequence;
    }

    public void setOldApplySequence(int newApplySequence) {
        this.old_applySequence = newApplySequence;
    }

    public boolean getCumulativeTax() {
        return cumulativeTax;
    }

    public void setCumulativeTax(boolean newCumulativeTax) {
        // The boolean overload of setModified is used because cumulativeTax is a primitive.
        setModified(this.cumulativeTax, newCumulativeTax);
        this.cumulativeTax = newCumulativeTax;
    }

    public boolean getOldCumulativeTax() {
        return old_cumulativeTax;
    }

    public void setOldCumulativeTax(boolean newCumulativeTax) {
        this.old_cumulativeTax = newCumulativeTax;
    }

    public BigDecimal getUpperValue() {
        return upperValue;
    }

    public void setUpperValue(BigDecimal newUpperValue) {
        // BigDecimal values are stored as given, with their scale, which matters for equals and
        // hashCode below.
        setModified(this.upperValue, newUpperValue);
        this.upperValue = newUpperValue;
    }

    public BigDecimal getOldUpperValue() {
        return old_upperValue;
    }

    public void setOldUpperValue(BigDecimal newUpperValue) {
        this.old_upperValue = newUpperValue;
    }

    public PrimaryKey getRuleNameId() {
        return ruleNameId;
    }

    public void setRuleNameId(PrimaryKey newRuleNameId) {
        setModified(this.ruleNameId, newRuleNameId);
        this.ruleNameId = (SimplePrimaryKey) newRuleNameId;
    }

    public PrimaryKey getOldRuleNameId() {
        return old_ruleNameId;
    }

    public void setOldRuleNameId(PrimaryKey newRuleNameId) {
        this.old_ruleNameId = (SimplePrimaryKey) newRuleNameId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String newCode) {
        setModified(this.code, newCode);
        this.code = newCode;
    }

    public String getOldCode() {
        return old_code;
    }

    public void setOldCode(String newCode) {
        this.old_code = newCode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String newDescription) {
        setModified(this.description, newDescription);
        this.description = newDescription;
    }

    public String getOldDescription() {
        return old_description;
    }

    public void setOldDescription(String newDescription) {
        this.old_description = newDescription;
    }

    public String getRuleName() {
        return ruleName;
    }

    public void setRuleName(String newRuleName) {
        setModified(this.ruleName, newRuleName);
        this.ruleName = newRuleName;
    }

    public String getOldRuleName() {
        return old_ruleName;
    }

    public void setOldRuleName(String newRuleName) {
        this.old_ruleName = newRuleName;
    }

    public BigDecimal getLCount() {
        return lCount;
    }

    /**
     * Unlike the other setters, setLCount is marked as overriding a superclass method, so callers
     * holding the superclass type reach this version.
     */
    @Override
    public void setLCount(BigDecimal newLCount) {
        setModified(this.lCount, newLCount);
        this.lCount = newLCount;
    }

    public BigDecimal getOldLCount() {
        return old_lCount;
    }

    public void setOldLCount(BigDecimal newLCount) {
        this.old_lCount = newLCount;
    }

    @Override
    public String toString() {
        // Each field is written as " name=current (old)", for example " applySequence=2 (1)" after
        // setApplySequence(2) and setOldApplySequence(1).
        StringBuffer s = new StringBuffer("TaxRuleDTO");
        s.append(" primaryKey=").append(this.getPrimaryKey()).append(" (").append(this.getOldPrimaryKey()).append(")");
        s.append(" regionFrom=").append(this.getRegionFrom()).append(" (").append(this.getOldRegionFrom()).append(")");
        s.append(" regionTo=").append(this.getRegionTo()).append(" (").append(this.getOldRegionTo()).append(")");
        s.append(" applySequence=").append(this.getApplySequence()).append(" (").append(this.getOldApplySequence()).append(")");
        s.append(" cumulativeTax=").append(this.getCumulativeTax()).append(" (").append(this.getOldCumulativeTax()).append(")");
        s.append(" upperValue=").append(this.getUpperValue()).append(" (").append(this.getOldUpperValue()).append(")");
        s.append(" ruleNameId=").append(this.getRuleNameId()).append(" (").append(this.getOldRuleNameId()).append(")");
        s.append(" code=").append(this.getCode()).append(" (").append(this.getOldCode()).append(")");
        s.append(" description=").append(this.getDescription()).append(" (").append(this.getOldDescription()).append(")");
        s.append(" ruleName=").append(this.getRuleName()).append(" (").append(this.getOldRuleName()).append(")");
        s.append(" lCount=").append(this.getLCount()).append(" (").append(this.getOldLCount()).append(")");
        // These three values come from the superclass and are printed but take no part in equals
        // or hashCode.
        s.append(" dtoAction=").append(this.getAction());
        s.append(" dtoModified=").append(this.isModified());
        s.append(" dtoPersisted=").append(this.isPersisted());
        return s.toString();
    }

    @Override
    public int hashCode() {
        // Each step multiplies the running value by 29 before adding the next field's hash, so
        // field order matters, and int overflow simply wraps.
        int result = 1;
        // A null field contributes 0, matching equals, where two nulls count as equal.
        result = 29 * result + (this.primaryKey != null ? this.primaryKey.hashCode() : 0);
        result = 29 * result + (this.regionFrom != null ? this.regionFrom.hashCode() : 0);
        result = 29 * result + (this.regionTo != null ? this.regionTo.hashCode() : 0);
        // The primitive applySequence is added directly and cumulativeTax adds 1 when true and 0
        // when false.
        result = 29 * result + this.applySequence;
        result = 29 * result + (this.cumulativeTax ? 1 : 0);
        // BigDecimal hashing takes scale into account, so 1.0 and 1.00 usually hash differently,
        // consistent with equals treating them as unequal.
        result = 29 * result + (this.upperValue != null ? this.upperValue.hashCode() : 0);
        result = 29 * result + (this.ruleNameId != null ? this.ruleNameId.hashCode() : 0);
        result = 29 * result + (this.code != null ? this.code.hashCode() : 0);
        result = 29 * result + (this.description != null ? this.description.hashCode() : 0);
        result = 29 * result + (this.ruleName != null ? this.ruleName.hashCode() : 0);
        result = 29 * result + (this.lCount != null ? this.lCount.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Stays true; every mismatch below returns false at once, so reaching the end means all
        // eleven fields matched.
        boolean result = true;

        if (this == o) {
            return result;
        }

        // instanceof also accepts subclasses of TaxRuleDTO and rejects null, since null is never
        // an instance.
        if (!(o instanceof TaxRuleDTO)) {
            return false;
        }

        final TaxRuleDTO taxRuleDTO = (TaxRuleDTO) o;

        // Each check is null-safe: both null counts as equal, one null and one non-null as
        // unequal, otherwise the field's own equals decides.
        if (this.primaryKey != null ? !this.primaryKey.equals(taxRuleDTO.primaryKey) : taxRuleDTO.primaryKey != null) {
            return false;
        }
        if (this.regionFrom != null ? !this.regionFrom.equals(taxRuleDTO.regionFrom) : taxRuleDTO.regionFrom != null) {
            return false;
        }
        if (this.regionTo != null ? !this.regionTo.equals(taxRuleDTO.regionTo) : taxRuleDTO.regionTo != null) {
            return false;
        }
        // Primitive fields are compared with != rather than equals.
        if (this.applySequence != taxRuleDTO.applySequence) {
            return false;
        }
        if (this.cumulativeTax != taxRuleDTO.cumulativeTax) {
            return false;
        }
        // BigDecimal.equals compares scale as well as value, so an upperValue of 10.0 does not
        // equal 10.00 and the two DTOs differ.
        if (this.upperValue != null ? !this.upperValue.equals(taxRuleDTO.upperValue) : taxRuleDTO.upperValue != null) {
            return false;
        }
        if (this.ruleNameId != null ? !this.ruleNameId.equals(taxRuleDTO.ruleNameId) : taxRuleDTO.ruleNameId != null) {
            return false;
        }
        if (this.code != null ? !this.code.equals(taxRuleDTO.code) : taxRuleDTO.code != null) {
            return false;
        }
        if (this.description != null ? !this.description.equals(taxRuleDTO.description) : taxRuleDTO.description != null) {
            return false;
        }
        if (this.ruleName != null ? !this.ruleName.equals(taxRuleDTO.ruleName) : taxRuleDTO.ruleName != null) {
            return false;
        }
        // lCount is the last field compared; the old_ fields are never consulted, so two DTOs with
        // different old values but identical current values are equal.
        if (this.lCount != null ? !this.lCount.equals(taxRuleDTO.lCount) : taxRuleDTO.lCount != null) {
            return false;
        }
        return result;
    }
}
