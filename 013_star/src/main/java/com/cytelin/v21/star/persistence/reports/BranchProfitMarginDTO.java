/*
 * Holds one row of a branch profit-margin report: a department key, level and description plus
 * nine BigDecimal figures, each paired with an old_ copy. Setters for current values hand the
 * previous and new value to the inherited setModified before storing, while the setOld methods
 * only store, so filling an old_ field never goes through setModified. Identity in equals and
 * hashCode covers only the twelve current values. toString prints each current value beside its
 * old copy, then the inherited action, modified and persisted state. Instances come from
 * BranchProfitMarginDTOHome, since the constructor is package-private.
 */
package com.cytelin.v21.star.persistence.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;

import java.math.BigDecimal;

/**
 * Extends PersistenceEntityImpl, which supplies the setModified, getAction, isModified and
 * isPersisted calls used below; those inherited values take no part in equals or hashCode.
 */
public class BranchProfitMarginDTO extends PersistenceEntityImpl {
    /**
     * Each current field has an old_ twin right below it; the current one is passed through
     * setModified and is what equals, hashCode and toString compare or show first.
     */
    protected String dept;
    /**
     * The old_ fields are written only through the setOld methods and never reach setModified,
     * equals or hashCode; inside this class, toString is their only reader besides the getters.
     */
    protected String old_dept;
    protected String deptLevel;
    protected String old_deptLevel;
    protected String description;
    protected String old_description;
    protected BigDecimal grossSales;
    protected BigDecimal old_grossSales;
    protected BigDecimal grossProfit;
    protected BigDecimal old_grossProfit;
    protected BigDecimal vat;
    protected BigDecimal old_vat;
    protected BigDecimal nettProfit;
    protected BigDecimal old_nettProfit;
    protected BigDecimal contribution;
    protected BigDecimal old_contribution;
    protected BigDecimal nettMarginPercentage;
    protected BigDecimal old_nettMarginPercentage;
    protected BigDecimal summaryItemSales;
    protected BigDecimal old_summaryItemSales;
    protected BigDecimal summaryUnknownItems;
    protected BigDecimal old_summaryUnknownItems;
    protected BigDecimal summaryKeyedDepartments;
    protected BigDecimal old_summaryKeyedDepartments;
    /**
     * Package-private to enforce use of Home class
     * @throws com.itellium.jack.bo.BOException
     */
    BranchProfitMarginDTO() throws BOException { }

    public String getDept() {
        return dept;
    }

    public void setDept(String dept) {
        // setModified receives the stored value before it is overwritten; swapping these two lines
        // would hand it the new value as both arguments and lose the previous one. Every
        // current-value setter keeps this same order.
        setModified(this.dept, dept);
        this.dept = dept;
    }

    public String getOldDept() {
        return old_dept;
    }

    /**
     * Stores straight into old_dept without calling setModified, so writing an old value here
     * leaves the inherited modification state untouched, as in each setOld method.
     */
    public void setOldDept(String dept) {
        old_dept = dept;
    }

    public String getDeptLevel() {
        return deptLevel;
    }

    public void setDeptLevel(String deptLevel) {
        setModified(this.deptLevel, deptLevel);
        this.deptLevel = deptLevel;
    }

    public String getOldDeptLevel() {
        return old_deptLevel;
    }

    public void setOldDeptLevel(String deptLevel) {
        old_deptLevel = deptLevel;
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
        old_description = description;
    }

    public BigDecimal getGrossSales() {
        return grossSales;
    }

    /**
     * The BigDecimal is kept as given, scale included, so 1.0 and 1.00 count as different values
     * here and make equals return false even though compareTo would treat them as equal.
     */
    public void setGrossSales(BigDecimal grossSales) {
        setModified(this.grossSales, grossSales);
        this.grossSales = grossSales;
    }

    public BigDecimal getOldGrossSales() {
        return old_grossSales;
    }

    public void setOldGrossSales(BigDecimal grossSales) {
        old_grossSales = grossSales;
    }

    public BigDecimal getGrossProfit() {
        return grossProfit;
    }

    public void setGrossProfit(BigDecimal grossProfit) {
        setModified(this.grossProfit, grossProfit);
        this.grossProfit = grossProfit;
    }

    public BigDecimal getOldGrossProfit() {
        return old_grossProfit;
    }

    public void setOldGrossProfit(BigDecimal grossProfit) {
        old_grossProfit = grossProfit;
    }

    public BigDecimal getVat() {
        return vat;
    }

    public void setVat(BigDecimal vat) {
        setModified(this.vat, vat);
        this.vat = vat;
    }

    public BigDecimal getOldVat() {
        return old_vat;
    }

    public void setOldVat(BigDecimal vat) {
        old_vat = vat;
    }

    public BigDecimal getNettProfit() {
        return nettProfit;
    }

    public void setNettProfit(BigDecimal nettProfit) {
        setModified(this.nettProfit, nettProfit);
        this.nettProfit = nettProfit;
    }

    public BigDecimal getOldNettProfit() {
        return old_nettProfit;
    }

    public void setOldNettProfit(BigDecimal nettProfit) {
        old_nettProfit = nettProfit;
    }

    public BigDecimal getContribution() {
        return contribution;
    }

    public void setContribution(BigDecimal contribution) {
        setModified(this.contribution, contribution);
        this.contribution = contribution;
    }

    public BigDecimal getOldContribution() {
        return old_contribution;
    }

    public void setOldContribution(BigDecimal contribution) {
        old_contribution = contribution;
    }

    public BigDecimal getNettMarginPercentage() {
        return nettMarginPercentage;
    }

    public void setNettMarginPercentage(BigDecimal nettMarginPercentage) {
        setModified(this.nettMarginPercentage, nettMarginPercentage);
        this.nettMarginPercentage = nettMarginPercentage;
    }

    public BigDecimal getOldNettMarginPercentage() {
        return old_nettMarginPercentage;
    }

    public void setOldNettMarginPercentage(BigDecimal nettMarginPercentage) {
        old_nettMarginPercentage = nettMarginPercentage;
    }

    public BigDecimal getSummaryItemSales() {
        return summaryItemSales;
    }

    public void setSummaryItemSales(BigDecimal summaryItemSales) {
        setModified(this.summaryItemSales, summaryItemSales);
        this.summaryItemSales = summaryItemSales;
    }

    public BigDecimal getOldSummaryItemSales() {
        return old_summaryItemSales;
    }

    public void setOldSummaryItemSales(BigDecimal summaryItemSales) {
        old_summaryItemSales = summaryItemSales;
    }

    public BigDecimal getSummaryUnknownItems() {
        return summaryUnknownItems;
    }

    public void setSummaryUnknownItems(BigDecimal summaryUnknownItems) {
        setModified(this.summaryUnknownItems, summaryUnknownItems);
        this.summaryUnknownItems = summaryUnknownItems;
    }

    public BigDecimal getOldSummaryUnknownItems() {
        return old_summaryUnknownItems;
    }

    public void setOldSummaryUnknownItems(BigDecimal summaryUnknownItems) {
        old_summaryUnknownItems = summaryUnknownItems;
    }

    public BigDecimal getSummaryKeyedDepartments() {
        return summaryKeyedDepartments;
    }

    /**
     * Last of the tracked setters; a figure added to this class needs the same setter pair plus
     * matching entries in toString, hashCode and equals to keep them consistent.
     */
    public void setSummaryKeyedDepartments(BigDecimal summaryKeyedDepartments) {
        setModified(this.summaryKeyedDepartments, summaryKeyedDepartments);
        this.summaryKeyedDepartments = summaryKeyedDepartments;
    }

    public BigDecimal getOldSummaryKeyedDepartments() {
        return old_summaryKeyedDepartments;
    }

    public void setOldSummaryKeyedDepartments(BigDecimal summaryKeyedDepartments) {
        old_summaryKeyedDepartments = summaryKeyedDepartments;
    }

    /**
     * Builds one line with each current value followed by its old copy in parentheses, for example
     * dept=10 (7); a null value prints as the word null, because StringBuffer.append writes null
     * objects that way.
     */
    public String toString() {
        StringBuffer s = new StringBuffer("BranchProfitMarginDTO");
        s.append(" dept=").append(getDept()).append(" (").append(getOldDept()).append(")");
        s.append(" deptLevel=").append(getDeptLevel()).append(" (").append(getOldDeptLevel()).append(")");
        s.append(" description=").append(getDescription()).append(" (").append(getOldDescription()).append(")");
        s.append(" grossSales=").append(getGrossSales()).append(" (").append(getOldGrossSales()).append(")");
        s.append(" grossProfit=").append(getGrossProfit()).append(" (").append(getOldGrossProfit()).append(")");
        s.append(" vat=").append(getVat()).append(" (").append(getOldVat()).append(")");
        s.append(" nettProfit=").append(getNettProfit()).append(" (").append(getOldNettProfit()).append(")");
        s.append(" contribution=").append(getContribution()).append(" (").append(getOldContribution()).append(")");
        s.append(" nettMarginPercentage=").append(getNettMarginPercentage()).append(" (").append(getOldNettMarginPercentage()).append(")");
        s.append(" summaryItemSales=").append(getSummaryItemSales()).append(" (").append(getOldSummaryItemSales()).append(")");
        s.append(" summaryUnknownItems=").append(getSummaryUnknownItems()).append(" (").append(getOldSummaryUnknownItems()).append(")");
        s.append(" summaryKeyedDepartments=").append(getSummaryKeyedDepartments()).append(" (").append(getOldSummaryKeyedDepartments()).append(")");
        // These last three entries come from the inherited persistence state, not from fields of
        // this class.
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());
        return s.toString();
    }

    @Override
    public int hashCode() {
        // Starts at 1 and folds in each current field with multiplier 29, a null field adding 0;
        // with dept and deptLevel both null the first two steps give 29*1+0 = 29 and then 29*29+0
        // = 841. The int arithmetic wraps silently once the product grows past its range.
        int result = 1;
        result = 29 * result + (null == this.dept ? 0 : this.dept.hashCode());
        result = 29 * result + (null == this.deptLevel ? 0 : this.deptLevel.hashCode());
        result = 29 * result + (null == this.description ? 0 : this.description.hashCode());
        // BigDecimal.hashCode also depends on scale, matching equals, and both methods use the
        // same twelve fields, so objects equal by equals hash alike.
        result = 29 * result + (null == this.grossSales ? 0 : this.grossSales.hashCode());
        result = 29 * result + (null == this.grossProfit ? 0 : this.grossProfit.hashCode());
        result = 29 * result + (null == this.vat ? 0 : this.vat.hashCode());
        result = 29 * result + (null == this.nettProfit ? 0 : this.nettProfit.hashCode());
        result = 29 * result + (null == this.contribution ? 0 : this.contribution.hashCode());
        result = 29 * result + (null == this.nettMarginPercentage ? 0 : this.nettMarginPercentage.hashCode());
        result = 29 * result + (null == this.summaryItemSales ? 0 : this.summaryItemSales.hashCode());
        result = 29 * result + (null == this.summaryUnknownItems ? 0 : this.summaryUnknownItems.hashCode());
        result = 29 * result + (null == this.summaryKeyedDepartments ? 0 : this.summaryKeyedDepartments.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // The same reference is equal without any field checks.
        if (this == o) {
            return true;
        } else if (!(o instanceof BranchProfitMarginDTO)) {
            return false;
        } else {
            BranchProfitMarginDTO branchProfitMarginDTO = (BranchProfitMarginDTO)o;
            // Each branch is a null-safe comparison: if this field is non-null it must equal the
            // other's, otherwise the other's must be null too; the first mismatching field ends
            // the check.
            if (null != this.dept ? !this.dept.equals(branchProfitMarginDTO.dept) : null != branchProfitMarginDTO.dept) {
                return false;
            } else if (null != this.deptLevel ? !this.deptLevel.equals(branchProfitMarginDTO.deptLevel) : null != branchProfitMarginDTO.deptLevel) {
                return false;
            } else if (null != this.description ? !this.description.equals(branchProfitMarginDTO.description) : null != branchProfitMarginDTO.description) {
                return false;
            } else if (null != this.grossSales ? !this.grossSales.equals(branchProfitMarginDTO.grossSales) : null != branchProfitMarginDTO.grossSales) {
                return false;
            } else if (null != this.grossProfit ? !this.grossProfit.equals(branchProfitMarginDTO.grossProfit) : null != branchProfitMarginDTO.grossProfit) {
                return false;
            } else if (null != this.vat ? !this.vat.equals(branchProfitMarginDTO.vat) : null != branchProfitMarginDTO.vat) {
                return false;
            } else if (null != this.nettProfit ? !this.nettProfit.equals(branchProfitMarginDTO.nettProfit) : null != branchProfitMarginDTO.nettProfit) {
                return false;
            } else if (null != this.contribution ? !this.contribution.equals(branchProfitMarginDTO.contribution) : null != branchProfitMarginDTO.contribution) {
                return false;
            } else if (null != this.nettMarginPercentage ? !this.nettMarginPercentage.equals(branchProfitMarginDTO.nettMarginPercentage) : null != branchProfitMarginDTO.nettMarginPercentage) {
                return false;
            } else if (null != this.summaryItemSales ? !this.summaryItemSales.equals(branchProfitMarginDTO.summaryItemSales) : null != branchProfitMarginDTO.summaryItemSales) {
                return false;
            } else if (null != this.summaryUnknownItems ? !this.summaryUnknownItems.equals(branchProfitMarginDTO.summaryUnknownItems) : null != branchProfitMarginDTO.summaryUnknownItems) {
                return false;
            } else if (null != this.summaryKeyedDepartments ? !this.summaryKeyedDepartments.equals(branchProfitMarginDTO.summaryKeyedDepartments) : null != branchProfitMarginDTO.summaryKeyedDepartments) {
                return false;
            } else {
                // Reached only when all twelve current fields match; old_ fields and inherited
                // state may still differ.
                return true;
            }
        }
    }
}
