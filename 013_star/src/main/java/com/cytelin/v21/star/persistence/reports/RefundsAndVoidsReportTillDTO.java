/*
 * Holds one till's figures for a refunds and voids report: a date, a till, and counts and values
 * for voids, void items, post-voids, returned items and refunds, all kept as strings. Each figure
 * has a current field and an old_ twin. The normal setters pass the previous and new value to the
 * inherited setModified before assigning, while the Old setters assign without that call. toString
 * prints every current value with its old value and the inherited action, modified and persisted
 * state, but equals and hashCode look only at the twelve current fields. Code outside this package
 * cannot call the constructor and gets instances from RefundsAndVoidsReportTillDTOHome.create
 * instead.
 */
package com.cytelin.v21.star.persistence.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;

/**
 * Persistence state such as the action and the modified and persisted flags lives in
 * PersistenceEntityImpl and is read here only through getAction, isModified and isPersisted in
 * toString.
 */
public class RefundsAndVoidsReportTillDTO extends PersistenceEntityImpl {
    /**
     * Each current field is paired with an old_ field right after it, and the same pattern runs
     * through the whole list; the old_ fields are written only through their setOld methods.
     */
    protected String totalPostVoidValue;
    protected String old_totalPostVoidValue;
    protected String totalReturnItemQty;
    protected String old_totalReturnItemQty;
    protected String totalVoidQty;
    protected String old_totalVoidQty;
    protected String totalVoidValue;
    protected String old_totalVoidValue;
    /**
     * Kept as a plain String; nothing in this class parses or checks its format, so any text,
     * including null, is accepted.
     */
    protected String date;
    protected String old_date;
    protected String totalReturnItemValue;
    protected String old_totalReturnItemValue;
    protected String totalRefundQty;
    protected String old_totalRefundQty;
    protected String totalRefundValue;
    protected String old_totalRefundValue;
    /**
     * Like the date, till is part of equals and hashCode, so changing it changes the identity that
     * hash-based collections see.
     */
    protected String till;
    protected String old_till;
    protected String totalVoidItemQty;
    protected String old_totalVoidItemQty;
    protected String totalPostVoidQty;
    protected String old_totalPostVoidQty;
    protected String totalVoidItemValue;
    protected String old_totalVoidItemValue;

    /**
     * Package-private and empty; it is declared to throw BOException, so callers such as the
     * Home's reflective create must be ready for construction to fail.
     */
    RefundsAndVoidsReportTillDTO() throws BOException {
    }

    public String getTotalPostVoidValue() {
        return this.totalPostVoidValue;
    }
    public void setTotalPostVoidValue(String totalPostVoidValue) {
        // setModified must run before the assignment, because only then does the field still hold
        // the previous value to compare against; swapping the two lines would pass the new value
        // twice.
        this.setModified(this.totalPostVoidValue, totalPostVoidValue);
        this.totalPostVoidValue = totalPostVoidValue;
    }
    public String getOldTotalPostVoidValue() {
        return this.old_totalPostVoidValue;
    }
    /**
     * Unlike the normal setter, this one does not call setModified, so recording an old value does
     * not go through the modification tracking.
     */
    public void setOldTotalPostVoidValue(String totalPostVoidValue) {
        this.old_totalPostVoidValue = totalPostVoidValue;
    }
    public String getTotalReturnItemQty() {
        return this.totalReturnItemQty;
    }
    public void setTotalReturnItemQty(String totalReturnItemQty) {
        this.setModified(this.totalReturnItemQty, totalReturnItemQty);
        this.totalReturnItemQty = totalReturnItemQty;
    }
    public String getOldTotalReturnItemQty() {
        return this.old_totalReturnItemQty;
    }
    public void setOldTotalReturnItemQty(String totalReturnItemQty) {
        this.old_totalReturnItemQty = totalReturnItemQty;
    }
    public String getTotalVoidQty() {
        return this.totalVoidQty;
    }
    public void setTotalVoidQty(String totalVoidQty) {
        this.setModified(this.totalVoidQty, totalVoidQty);
        this.totalVoidQty = totalVoidQty;
    }
    public String getOldTotalVoidQty() {
        return this.old_totalVoidQty;
    }
    public void setOldTotalVoidQty(String totalVoidQty) {
        this.old_totalVoidQty = totalVoidQty;
    }
    public String getTotalVoidValue() {
        return this.totalVoidValue;
    }
    public void setTotalVoidValue(String totalVoidValue) {
        this.setModified(this.totalVoidValue, totalVoidValue);
        this.totalVoidValue = totalVoidValue;
    }
    public String getOldTotalVoidValue() {
        return this.old_totalVoidValue;
    }
    public void setOldTotalVoidValue(String totalVoidValue) {
        this.old_totalVoidValue = totalVoidValue;
    }
    public String getDate() {
        return this.date;
    }
    public void setDate(String date) {
        // Same order as every other setter: report the change with the outgoing value first, then
        // overwrite the field.
        this.setModified(this.date, date);
        this.date = date;
    }
    public String getOldDate() {
        return this.old_date;
    }
    /**
     * The parameter is named date but is stored only in old_date; the current date is left
     * unchanged.
     */
    public void setOldDate(String date) {
        this.old_date = date;
    }
    public String getTotalReturnItemValue() {
        return this.totalReturnItemValue;
    }
    public void setTotalReturnItemValue(String totalReturnItemValue) {
        this.setModified(this.totalReturnItemValue, totalReturnItemValue);
        this.totalReturnItemValue = totalReturnItemValue;
    }
    public String getOldTotalReturnItemValue() {
        return this.old_totalReturnItemValue;
    }
    public void setOldTotalReturnItemValue(String totalReturnItemValue) {
        this.old_totalReturnItemValue = totalReturnItemValue;
    }
    public String getTotalRefundQty() {
        return this.totalRefundQty;
    }
    public void setTotalRefundQty(String totalRefundQty) {
        this.setModified(this.totalRefundQty, totalRefundQty);
        this.totalRefundQty = totalRefundQty;
    }
    public String getOldTotalRefundQty() {
        return this.old_totalRefundQty;
    }
    public void setOldTotalRefundQty(String totalRefundQty) {
        this.old_totalRefundQty = totalRefundQty;
    }
    public String getTotalRefundValue() {
        return this.totalRefundValue;
    }
    public void setTotalRefundValue(String totalRefundValue) {
        this.setModified(this.totalRefundValue, totalRefundValue);
        this.totalRefundValue = totalRefundValue;
    }
    public String getOldTotalRefundValue() {
        return this.old_totalRefundValue;
    }
    public void setOldTotalRefundValue(String totalRefundValue) {
        this.old_totalRefundValue = totalRefundValue;
    }
    public String getTill() {
        return this.till;
    }
    public void setTill(String till) {
        this.setModified(this.till, till);
        this.till = till;
    }
    public String getOldTill() {
        return this.old_till;
    }
    public void setOldTill(String till) {
        this.old_till = till;
    }
    public String getTotalVoidItemQty() {
        return this.totalVoidItemQty;
    }
    public void setTotalVoidItemQty(String totalVoidItemQty) {
        this.setModified(this.totalVoidItemQty, totalVoidItemQty);
        this.totalVoidItemQty = totalVoidItemQty;
    }
    public String getOldTotalVoidItemQty() {
        return this.old_totalVoidItemQty;
    }
    public void setOldTotalVoidItemQty(String totalVoidItemQty) {
        this.old_totalVoidItemQty = totalVoidItemQty;
    }
    public String getTotalPostVoidQty() {
        return this.totalPostVoidQty;
    }
    public void setTotalPostVoidQty(String totalPostVoidQty) {
        this.setModified(this.totalPostVoidQty, totalPostVoidQty);
        this.totalPostVoidQty = totalPostVoidQty;
    }
    public String getOldTotalPostVoidQty() {
        return this.old_totalPostVoidQty;
    }
    public void setOldTotalPostVoidQty(String totalPostVoidQty) {
        this.old_totalPostVoidQty = totalPostVoidQty;
    }
    public String getTotalVoidItemValue() {
        return this.totalVoidItemValue;
    }
    public void setTotalVoidItemValue(String totalVoidItemValue) {
        // The last tracked setter follows the same rule: the call to setModified comes before the
        // field is overwritten.
        this.setModified(this.totalVoidItemValue, totalVoidItemValue);
        this.totalVoidItemValue = totalVoidItemValue;
    }
    public String getOldTotalVoidItemValue() {
        return this.old_totalVoidItemValue;
    }
    /**
     * Like every Old setter, it leaves the current value and the modification tracking untouched.
     */
    public void setOldTotalVoidItemValue(String totalVoidItemValue) {
        this.old_totalVoidItemValue = totalVoidItemValue;
    }


    /**
     * Output has the form "name=current (old)" for each field, for example " till=3 (2)", and a
     * null prints as the text null on either side.
     */
    public String toString() {
        StringBuffer s = new StringBuffer("RefundsAndVoidsReportTillDTO");

        s.append(" totalPostVoidValue=").append(this.getTotalPostVoidValue()).append(" (").append(this.getOldTotalPostVoidValue()).append(")");
        s.append(" totalReturnItemQty=").append(this.getTotalReturnItemQty()).append(" (").append(this.getOldTotalReturnItemQty()).append(")");
        s.append(" totalVoidQty=").append(this.getTotalVoidQty()).append(" (").append(this.getOldTotalVoidQty()).append(")");
        s.append(" totalVoidValue=").append(this.getTotalVoidValue()).append(" (").append(this.getOldTotalVoidValue()).append(")");
        s.append(" date=").append(this.getDate()).append(" (").append(this.getOldDate()).append(")");
        s.append(" totalReturnItemValue=").append(this.getTotalReturnItemValue()).append(" (").append(this.getOldTotalReturnItemValue()).append(")");
        s.append(" totalRefundQty=").append(this.getTotalRefundQty()).append(" (").append(this.getOldTotalRefundQty()).append(")");
        s.append(" totalRefundValue=").append(this.getTotalRefundValue()).append(" (").append(this.getOldTotalRefundValue()).append(")");
        s.append(" till=").append(this.getTill()).append(" (").append(this.getOldTill()).append(")");
        s.append(" totalVoidItemQty=").append(this.getTotalVoidItemQty()).append(" (").append(this.getOldTotalVoidItemQty()).append(")");
        s.append(" totalPostVoidQty=").append(this.getTotalPostVoidQty()).append(" (").append(this.getOldTotalPostVoidQty()).append(")");
        s.append(" totalVoidItemValue=").append(this.getTotalVoidItemValue()).append(" (").append(this.getOldTotalVoidItemValue()).append(")");

        // Persistence state comes last and is read through the inherited accessors, since these
        // values are not fields of this class.
        s.append( " dtoAction=" ).append(this.getAction());
        s.append( " dtoModified=" ).append(this.isModified());
        s.append( " dtoPersisted=" ).append(this.isPersisted());

        return s.toString();
    }

    /**
     * Folds the twelve current fields in a fixed order, multiplying the running result by 29
     * before adding each field's hash. A null adds 0, so with only totalPostVoidValue set to "A"
     * (hash 65) the first step gives 29 * 1 + 65 = 94. Int overflow wraps silently.
     */
    public int hashCode() {
        int result = 1;

        // Old values and persistence state are left out, matching equals, so two objects that are
        // equal here always get the same hash.
        result = 29 * result + (this.totalPostVoidValue != null ? this.totalPostVoidValue.hashCode() : 0);
        result = 29 * result + (this.totalReturnItemQty != null ? this.totalReturnItemQty.hashCode() : 0);
        result = 29 * result + (this.totalVoidQty != null ? this.totalVoidQty.hashCode() : 0);
        result = 29 * result + (this.totalVoidValue != null ? this.totalVoidValue.hashCode() : 0);
        result = 29 * result + (this.date != null ? this.date.hashCode() : 0);
        result = 29 * result + (this.totalReturnItemValue != null ? this.totalReturnItemValue.hashCode() : 0);
        result = 29 * result + (this.totalRefundQty != null ? this.totalRefundQty.hashCode() : 0);
        result = 29 * result + (this.totalRefundValue != null ? this.totalRefundValue.hashCode() : 0);
        result = 29 * result + (this.till != null ? this.till.hashCode() : 0);
        result = 29 * result + (this.totalVoidItemQty != null ? this.totalVoidItemQty.hashCode() : 0);
        result = 29 * result + (this.totalPostVoidQty != null ? this.totalPostVoidQty.hashCode() : 0);
        // Field order matters: swapping the values of two fields generally gives a different hash
        // even though the set of values is the same.
        result = 29 * result + (this.totalVoidItemValue != null ? this.totalVoidItemValue.hashCode() : 0);

        return result;
    }

    /**
     * Compares the same twelve current fields as hashCode, each by String.equals, with two nulls
     * counting as equal. Old values and persistence state are ignored, so a changed copy with the
     * same current values is equal to the original.
     */
    public boolean equals(Object o) {
        if(this == o) return true;
        // instanceof also accepts subclasses, such as an extension class the Home may instantiate,
        // so a base object and a subclass object with the same current values compare equal.
        if(!(o instanceof RefundsAndVoidsReportTillDTO)) return false;
        final RefundsAndVoidsReportTillDTO refundsAndVoidsReportTillDTO = (RefundsAndVoidsReportTillDTO) o;

        // A null field on this side matches only a null on the other side, and a non-null one is
        // checked with equals, so no NullPointerException occurs either way.
        if(this.totalPostVoidValue != null ? !this.totalPostVoidValue.equals(refundsAndVoidsReportTillDTO.totalPostVoidValue) : refundsAndVoidsReportTillDTO.totalPostVoidValue != null) return false;
        if(this.totalReturnItemQty != null ? !this.totalReturnItemQty.equals(refundsAndVoidsReportTillDTO.totalReturnItemQty) : refundsAndVoidsReportTillDTO.totalReturnItemQty != null) return false;
        if(this.totalVoidQty != null ? !this.totalVoidQty.equals(refundsAndVoidsReportTillDTO.totalVoidQty) : refundsAndVoidsReportTillDTO.totalVoidQty != null) return false;
        if(this.totalVoidValue != null ? !this.totalVoidValue.equals(refundsAndVoidsReportTillDTO.totalVoidValue) : refundsAndVoidsReportTillDTO.totalVoidValue != null) return false;
        if(this.date != null ? !this.date.equals(refundsAndVoidsReportTillDTO.date) : refundsAndVoidsReportTillDTO.date != null) return false;
        if(this.totalReturnItemValue != null ? !this.totalReturnItemValue.equals(refundsAndVoidsReportTillDTO.totalReturnItemValue) : refundsAndVoidsReportTillDTO.totalReturnItemValue != null) return false;
        if(this.totalRefundQty != null ? !this.totalRefundQty.equals(refundsAndVoidsReportTillDTO.totalRefundQty) : refundsAndVoidsReportTillDTO.totalRefundQty != null) return false;
        if(this.totalRefundValue != null ? !this.totalRefundValue.equals(refundsAndVoidsReportTillDTO.totalRefundValue) : refundsAndVoidsReportTillDTO.totalRefundValue != null) return false;
        if(this.till != null ? !this.till.equals(refundsAndVoidsReportTillDTO.till) : refundsAndVoidsReportTillDTO.till != null) return false;
        if(this.totalVoidItemQty != null ? !this.totalVoidItemQty.equals(refundsAndVoidsReportTillDTO.totalVoidItemQty) : refundsAndVoidsReportTillDTO.totalVoidItemQty != null) return false;
        if(this.totalPostVoidQty != null ? !this.totalPostVoidQty.equals(refundsAndVoidsReportTillDTO.totalPostVoidQty) : refundsAndVoidsReportTillDTO.totalPostVoidQty != null) return false;
        if(this.totalVoidItemValue != null ? !this.totalVoidItemValue.equals(refundsAndVoidsReportTillDTO.totalVoidItemValue) : refundsAndVoidsReportTillDTO.totalVoidItemValue != null) return false;

        // Reached only when all twelve current fields match.
        return true;
    }
}
