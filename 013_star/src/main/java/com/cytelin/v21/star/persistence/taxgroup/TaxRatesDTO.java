/*
 * Holds one tax-rate row as a persistence entity. It keeps ten current values, each paired with an
 * old_ counterpart that is set only through its own setter, next to the action, modified and
 * persisted state inherited from PersistenceEntityImpl. Every current-value setter passes the
 * prior and the incoming value to setModified before overwriting the field, while the old-value
 * setters just assign. Equality and hashing cover only the ten current values, so rows that differ
 * only in old values or entity state compare equal; toString shows both sides of each pair plus
 * that state.
 */
package com.cytelin.v21.star.persistence.taxgroup;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Entity object for TaxRates DTO.
 */
public class TaxRatesDTO extends PersistenceEntityImpl {
    /**
     * Stored as SimplePrimaryKey although the accessors use PrimaryKey. The setters cast, so
     * passing any other PrimaryKey implementation throws ClassCastException, while null passes
     * through.
     */
    protected SimplePrimaryKey primaryKey;
    /**
     * Old-value fields take no part in setModified, hashCode or equals; they only appear in
     * toString.
     */
    protected SimplePrimaryKey old_primaryKey;
    protected SimplePrimaryKey organisationUnitKey;
    protected SimplePrimaryKey old_organisationUnitKey;
    protected String code;
    protected String old_code;
    protected String description;
    protected String old_description;
    protected BigDecimal taxRate;
    protected BigDecimal old_taxRate;
    protected BigDecimal taxAmount;
    protected BigDecimal old_taxAmount;
    protected Date dateFrom;
    protected Date old_dateFrom;
    protected BigDecimal lCount;
    protected BigDecimal old_lCount;
    protected String taxRateAndDescription;
    protected String old_taxRateAndDescription;
    protected String ruleName;
    protected String old_ruleName;

    /**
     * Package-private, so code outside this package obtains instances through
     * TaxRatesDTOHome.create.
     */
    TaxRatesDTO() throws BOException {
    }

    public PrimaryKey getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(PrimaryKey primaryKey) {
        // setModified runs before the assignment so it sees the previous key next to the new one;
        // swapping the two lines would hand it the new value twice.
        setModified(this.primaryKey, primaryKey);
        this.primaryKey = (SimplePrimaryKey) primaryKey;
    }

    public PrimaryKey getOldPrimaryKey() {
        return old_primaryKey;
    }

    public void setOldPrimaryKey(PrimaryKey primaryKey) {
        // Unlike setPrimaryKey this does not call setModified, so recording an old value never
        // touches the modified state through this class.
        this.old_primaryKey = (SimplePrimaryKey) primaryKey;
    }

    public PrimaryKey getOrganisationUnitKey() {
        return organisationUnitKey;
    }

    public void setOrganisationUnitKey(PrimaryKey organisationUnitKey) {
        setModified(this.organisationUnitKey, organisationUnitKey);
        this.organisationUnitKey = (SimplePrimaryKey) organisationUnitKey;
    }

    public PrimaryKey getOldOrganisationUnitKey() {
        return old_organisationUnitKey;
    }

    public void setOldOrganisationUnitKey(PrimaryKey organisationUnitKey) {
        this.old_organisationUnitKey = (SimplePrimaryKey) organisationUnitKey;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        setModified(this.description, description);
        this.description = description;
    }

    public String getOldDescription() {
        return old_description;
    }

    public void setOldDescription(String description) {
        this.old_description = description;
    }

    public BigDecimal getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(BigDecimal taxRate) {
        setModified(this.taxRate, taxRate);
        this.taxRate = taxRate;
    }

    public BigDecimal getOldTaxRate() {
        return old_taxRate;
    }

    public void setOldTaxRate(BigDecimal taxRate) {
        this.old_taxRate = taxRate;
    }

    public BigDecimal getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(BigDecimal taxAmount) {
        setModified(this.taxAmount, taxAmount);
        this.taxAmount = taxAmount;
    }

    public BigDecimal getOldTaxAmount() {
        return old_taxAmount;
    }

    public void setOldTaxAmount(BigDecimal taxAmount) {
        this.old_taxAmount = taxAmount;
    }

    public Date getDateFrom() {
        return dateFrom;
    }

    public void setDateFrom(Date dateFrom) {
        setModified(this.dateFrom, dateFrom);
        this.dateFrom = dateFrom;
    }

    public Date getOldDateFrom() {
        return old_dateFrom;
    }

    public void setOldDateFrom(Date dateFrom) {
        this.old_dateFrom = dateFrom;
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
        this.old_lCount = lCount;
    }

    public String getTaxRateAndDescription() {
        return taxRateAndDescription;
    }

    public void setTaxRateAndDescription(String taxRateAndDescription) {
        setModified(this.taxRateAndDescription, taxRateAndDescription);
        this.taxRateAndDescription = taxRateAndDescription;
    }

    public String getOldTaxRateAndDescription() {
        return old_taxRateAndDescription;
    }

    public void setOldTaxRateAndDescription(String taxRateAndDescription) {
        this.old_taxRateAndDescription = taxRateAndDescription;
    }

    public String getRuleName() {
        return ruleName;
    }

    public void setRuleName(String ruleName) {
        setModified(this.ruleName, ruleName);
        this.ruleName = ruleName;
    }

    public String getOldRuleName() {
        return old_ruleName;
    }

    public void setOldRuleName(String ruleName) {
        this.old_ruleName = ruleName;
    }

    public String toString() {
        // Each field prints as name=current (old). StringBuffer.append writes null as the text
        // null, so a freshly created row shows, for example, code=null (null). The inherited
        // action, modified and persisted state is appended last.
        StringBuffer s = new StringBuffer("TaxRatesDTO");
        s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
        s.append(" organisationUnitKey=").append(getOrganisationUnitKey()).append(" (").append(getOldOrganisationUnitKey()).append(")");
        s.append(" code=").append(getCode()).append(" (").append(getOldCode()).append(")");
        s.append(" description=").append(getDescription()).append(" (").append(getOldDescription()).append(")");
        s.append(" taxRate=").append(getTaxRate()).append(" (").append(getOldTaxRate()).append(")");
        s.append(" taxAmount=").append(getTaxAmount()).append(" (").append(getOldTaxAmount()).append(")");
        s.append(" dateFrom=").append(getDateFrom()).append(" (").append(getOldDateFrom()).append(")");
        s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
        s.append(" taxRateAndDescription=").append(getTaxRateAndDescription()).append(" (").append(getOldTaxRateAndDescription()).append(")");
        s.append(" ruleName=").append(getRuleName()).append(" (").append(getOldRuleName()).append(")");
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());
        return(s.toString());
    }

    public int hashCode() {
        // Folds the ten current values in declaration order with multiplier 29, with a null field
        // contributing 0. For example, with only code set to "A" (hash 65), the first three steps
        // give 29*1+0 = 29, then 29*29+0 = 841, then 29*841+65 = 24454. Later steps may overflow
        // int and wrap, as int arithmetic does. Old values and entity state are left out, matching
        // equals.
        int result = 1;
        result = 29 * result + ((primaryKey != null) ? primaryKey.hashCode() : 0);
        result = 29 * result + ((organisationUnitKey != null) ? organisationUnitKey.hashCode() : 0);
        result = 29 * result + ((code != null) ? code.hashCode() : 0);
        result = 29 * result + ((description != null) ? description.hashCode() : 0);
        result = 29 * result + ((taxRate != null) ? taxRate.hashCode() : 0);
        result = 29 * result + ((taxAmount != null) ? taxAmount.hashCode() : 0);
        result = 29 * result + ((dateFrom != null) ? dateFrom.hashCode() : 0);
        result = 29 * result + ((lCount != null) ? lCount.hashCode() : 0);
        result = 29 * result + ((taxRateAndDescription != null) ? taxRateAndDescription.hashCode() : 0);
        result = 29 * result + ((ruleName != null) ? ruleName.hashCode() : 0);
        return result;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof rather than a getClass check lets an instance of any subclass compare equal
        // to a plain TaxRatesDTO holding the same values.
        if (!(o instanceof TaxRatesDTO)) return false;
        TaxRatesDTO taxRatesDTO = (TaxRatesDTO) o;
        // Each comparison treats two nulls as equal and a null against a non-null as different;
        // the first mismatch returns false.
        if (primaryKey != null ? !primaryKey.equals(taxRatesDTO.primaryKey) : taxRatesDTO.primaryKey != null)
            return false;
        if (organisationUnitKey != null ? !organisationUnitKey.equals(taxRatesDTO.organisationUnitKey) : taxRatesDTO.organisationUnitKey != null)
            return false;
        if (code != null ? !code.equals(taxRatesDTO.code) : taxRatesDTO.code != null) return false;
        if (description != null ? !description.equals(taxRatesDTO.description) : taxRatesDTO.description != null)
            return false;
        // BigDecimal.equals also compares scale, so a rate of 1.0 against one of 1.00 makes the
        // rows unequal. hashCode agrees, since BigDecimal.hashCode depends on scale too.
        if (taxRate != null ? !taxRate.equals(taxRatesDTO.taxRate) : taxRatesDTO.taxRate != null) return false;
        if (taxAmount != null ? !taxAmount.equals(taxRatesDTO.taxAmount) : taxRatesDTO.taxAmount != null) return false;
        // Date.equals compares getTime, so two dates on the same day but with different times
        // differ.
        if (dateFrom != null ? !dateFrom.equals(taxRatesDTO.dateFrom) : taxRatesDTO.dateFrom != null) return false;
        if (lCount != null ? !lCount.equals(taxRatesDTO.lCount) : taxRatesDTO.lCount != null) return false;
        if (taxRateAndDescription != null ? !taxRateAndDescription.equals(taxRatesDTO.taxRateAndDescription) : taxRatesDTO.taxRateAndDescription != null)
            return false;
        if (ruleName != null ? !ruleName.equals(taxRatesDTO.ruleName) : taxRatesDTO.ruleName != null) return false;
        return true;
    }
}
