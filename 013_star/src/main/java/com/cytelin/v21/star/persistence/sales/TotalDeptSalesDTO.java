/*
 * Holds one row of department sales totals as mutable fields, each paired with an old_ twin for
 * its previous value. Each current-value setter passes the value being replaced and the new one to
 * the inherited setModified before storing it. The old_ setters store without that call, so only
 * the current setters reach setModified. Key-typed fields are exposed as PrimaryKey but stored as
 * SimplePrimaryKey, so their setters cast. equals and hashCode read the same twenty-two current
 * fields and ignore every old_ field and the inherited action, modified and persisted state, which
 * toString does print.
 */
package com.cytelin.v21.star.persistence.sales;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

/** 
 * Persistent entity holding the department sales totals.
 * <p>
 * Each field is paired with an old_ field holding its previous value.
 */

public class TotalDeptSalesDTO extends PersistenceEntityImpl {

    /**
     * Every field is declared as a current/old_ pair; within this class the old_ half is written
     * only by its setOld method and read only by its getOld method and toString.
     */
    protected SimplePrimaryKey primaryKey, old_primaryKey;
    protected String orgCompanyCode, old_orgCompanyCode;
    protected String orgCode, old_orgCode;
    /**
     * orgType and sessionId are keys rather than plain values and are held as SimplePrimaryKey,
     * like primaryKey itself.
     */
    protected SimplePrimaryKey orgType, old_orgType;
    protected DateOnly tradingDate, old_tradingDate;
    protected String tillNr, old_tillNr;
    protected String devcGroup, old_devcGroup;
    protected String taxCode, old_taxCode;
    /**
     * Numeric rates, values and counts are BigDecimal, whose equals counts scale, so a taxRate of
     * 5.0 and one of 5.00 make two otherwise matching records unequal.
     */
    protected BigDecimal taxRate, old_taxRate;
    protected String deptCode, old_deptCode;
    protected String taxAnalCode, old_taxAnalCode;
    protected BigDecimal salesValue, old_salesValue;
    protected BigDecimal salesCount, old_salesCount;
    protected BigDecimal refundValue, old_refundValue;
    protected BigDecimal refundCount, old_refundCount;
    protected BigDecimal noItemsSold, old_noItemsSold;
    protected BigDecimal nonSaleDept, old_nonSaleDept;
    protected BigDecimal staffDiscountValue, old_staffDiscountValue;
    protected BigDecimal discountTotal, old_discountTotal;
    protected SimplePrimaryKey sessionId, old_sessionId;
    protected BigDecimal lCount, old_lCount;
    protected BigDecimal stockTransferValue, old_stockTransferValue;

    /**
     * This constructor is package-private; instances are meant to be
     * created through the home class.
     *
     */
    TotalDeptSalesDTO()
            throws BOException {

    } // ctor

    /**
     * Implements the inherited key accessor and returns the SimplePrimaryKey stored by
     * setPrimaryKey, or null before any key has been set.
     */
    @Override
    public PrimaryKey getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(PrimaryKey primaryKey) {
        // setModified must run before the assignment, because afterwards this.primaryKey already
        // holds the new value and the value being replaced can no longer be passed.
        setModified(this.primaryKey, primaryKey);
        // The cast throws ClassCastException for any PrimaryKey that is not a SimplePrimaryKey,
        // after setModified has already been called; null passes the cast and is stored.
        this.primaryKey = (SimplePrimaryKey)primaryKey;
    }

    /**
     * Returns whatever was last passed to setOldPrimaryKey; nothing in this class copies the
     * current key here, so it stays null until a caller fills it.
     */
    public PrimaryKey getOldPrimaryKey() {
        return old_primaryKey;
    }

    /**
     * Unlike setPrimaryKey, this stores the value without calling setModified, so recording a
     * previous value does not go through change tracking.
     */
    public void setOldPrimaryKey(PrimaryKey primaryKey) {
        this.old_primaryKey = (SimplePrimaryKey)primaryKey;
    }

    public String getOrgCompanyCode() {
        return orgCompanyCode;
    }

    /**
     * Same pattern for every plain setter: the current and incoming values go to setModified
     * first, then the field is overwritten; a null argument is stored as given, with no check
     * here.
     */
    public void setOrgCompanyCode(String orgCompanyCode) {
        setModified(this.orgCompanyCode, orgCompanyCode);
        this.orgCompanyCode = orgCompanyCode;
    }

    public String getOldOrgCompanyCode() {
        return old_orgCompanyCode;
    }

    public void setOldOrgCompanyCode(String orgCompanyCode) {
        this.old_orgCompanyCode = orgCompanyCode;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        setModified(this.orgCode, orgCode);
        this.orgCode = orgCode;
    }

    public String getOldOrgCode() {
        return old_orgCode;
    }

    public void setOldOrgCode(String orgCode) {
        this.old_orgCode = orgCode;
    }

    public PrimaryKey getOrgType() {
        return orgType;
    }

    /**
     * As with setPrimaryKey, a PrimaryKey of another class fails at the cast only after
     * setModified has run.
     */
    public void setOrgType(PrimaryKey orgType) {
        setModified(this.orgType, orgType);
        this.orgType = (SimplePrimaryKey)orgType;
    }

    public PrimaryKey getOldOrgType() {
        return old_orgType;
    }

    public void setOldOrgType(PrimaryKey orgType) {
        this.old_orgType = (SimplePrimaryKey)orgType;
    }

    public DateOnly getTradingDate() {
        return tradingDate;
    }

    public void setTradingDate(DateOnly tradingDate) {
        setModified(this.tradingDate, tradingDate);
        this.tradingDate = tradingDate;
    }

    public DateOnly getOldTradingDate() {
        return old_tradingDate;
    }

    public void setOldTradingDate(DateOnly tradingDate) {
        this.old_tradingDate = tradingDate;
    }

    public String getTillNr() {
        return tillNr;
    }

    public void setTillNr(String tillNr) {
        setModified(this.tillNr, tillNr);
        this.tillNr = tillNr;
    }

    public String getOldTillNr() {
        return old_tillNr;
    }

    public void setOldTillNr(String tillNr) {
        this.old_tillNr = tillNr;
    }

    public String getDevcGroup() {
        return devcGroup;
    }

    public void setDevcGroup(String devcGroup) {
        setModified(this.devcGroup, devcGroup);
        this.devcGroup = devcGroup;
    }

    public String getOldDevcGroup() {
        return old_devcGroup;
    }

    public void setOldDevcGroup(String devcGroup) {
        this.old_devcGroup = devcGroup;
    }

    public String getTaxCode() {
        return taxCode;
    }

    public void setTaxCode(String taxCode) {
        setModified(this.taxCode, taxCode);
        this.taxCode = taxCode;
    }

    public String getOldTaxCode() {
        return old_taxCode;
    }

    public void setOldTaxCode(String taxCode) {
        this.old_taxCode = taxCode;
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

    public String getDeptCode() {
        return deptCode;
    }

    public void setDeptCode(String deptCode) {
        setModified(this.deptCode, deptCode);
        this.deptCode = deptCode;
    }

    public String getOldDeptCode() {
        return old_deptCode;
    }

    public void setOldDeptCode(String deptCode) {
        this.old_deptCode = deptCode;
    }

    public String getTaxAnalCode() {
        return taxAnalCode;
    }

    public void setTaxAnalCode(String taxAnalCode) {
        setModified(this.taxAnalCode, taxAnalCode);
        this.taxAnalCode = taxAnalCode;
    }

    public String getOldTaxAnalCode() {
        return old_taxAnalCode;
    }

    public void setOldTaxAnalCode(String taxAnalCode) {
        this.old_taxAnalCode = taxAnalCode;
    }

    public BigDecimal getSalesValue() {
        return salesValue;
    }

    public void setSalesValue(BigDecimal salesValue) {
        setModified(this.salesValue, salesValue);
        this.salesValue = salesValue;
    }

    public BigDecimal getOldSalesValue() {
        return old_salesValue;
    }

    public void setOldSalesValue(BigDecimal salesValue) {
        this.old_salesValue = salesValue;
    }

    public BigDecimal getSalesCount() {
        return salesCount;
    }

    public void setSalesCount(BigDecimal salesCount) {
        setModified(this.salesCount, salesCount);
        this.salesCount = salesCount;
    }

    public BigDecimal getOldSalesCount() {
        return old_salesCount;
    }

    public void setOldSalesCount(BigDecimal salesCount) {
        this.old_salesCount = salesCount;
    }

    public BigDecimal getRefundValue() {
        return refundValue;
    }

    public void setRefundValue(BigDecimal refundValue) {
        setModified(this.refundValue, refundValue);
        this.refundValue = refundValue;
    }

    public BigDecimal getOldRefundValue() {
        return old_refundValue;
    }

    public void setOldRefundValue(BigDecimal refundValue) {
        this.old_refundValue = refundValue;
    }

    public BigDecimal getRefundCount() {
        return refundCount;
    }

    public void setRefundCount(BigDecimal refundCount) {
        setModified(this.refundCount, refundCount);
        this.refundCount = refundCount;
    }

    public BigDecimal getOldRefundCount() {
        return old_refundCount;
    }

    public void setOldRefundCount(BigDecimal refundCount) {
        this.old_refundCount = refundCount;
    }

    public BigDecimal getNoItemsSold() {
        return noItemsSold;
    }

    public void setNoItemsSold(BigDecimal noItemsSold) {
        setModified(this.noItemsSold, noItemsSold);
        this.noItemsSold = noItemsSold;
    }

    public BigDecimal getOldNoItemsSold() {
        return old_noItemsSold;
    }

    public void setOldNoItemsSold(BigDecimal noItemsSold) {
        this.old_noItemsSold = noItemsSold;
    }

    public BigDecimal getNonSaleDept() {
        return nonSaleDept;
    }

    public void setNonSaleDept(BigDecimal nonSaleDept) {
        setModified(this.nonSaleDept, nonSaleDept);
        this.nonSaleDept = nonSaleDept;
    }

    public BigDecimal getOldNonSaleDept() {
        return old_nonSaleDept;
    }

    public void setOldNonSaleDept(BigDecimal nonSaleDept) {
        this.old_nonSaleDept = nonSaleDept;
    }

    public BigDecimal getStaffDiscountValue() {
        return staffDiscountValue;
    }

    public void setStaffDiscountValue(BigDecimal staffDiscountValue) {
        setModified(this.staffDiscountValue, staffDiscountValue);
        this.staffDiscountValue = staffDiscountValue;
    }

    public BigDecimal getOldStaffDiscountValue() {
        return old_staffDiscountValue;
    }

    public void setOldStaffDiscountValue(BigDecimal staffDiscountValue) {
        this.old_staffDiscountValue = staffDiscountValue;
    }

    public BigDecimal getDiscountTotal() {
        return discountTotal;
    }

    public void setDiscountTotal(BigDecimal discountTotal) {
        setModified(this.discountTotal, discountTotal);
        this.discountTotal = discountTotal;
    }

    public BigDecimal getOldDiscountTotal() {
        return old_discountTotal;
    }

    public void setOldDiscountTotal(BigDecimal discountTotal) {
        this.old_discountTotal = discountTotal;
    }

    public PrimaryKey getSessionId() {
        return sessionId;
    }

    /**
     * Same ordering as the other key setters: setModified sees the argument before the cast to
     * SimplePrimaryKey can fail.
     */
    public void setSessionId(PrimaryKey sessionId) {
        setModified(this.sessionId, sessionId);
        this.sessionId = (SimplePrimaryKey)sessionId;
    }

    public PrimaryKey getOldSessionId() {
        return old_sessionId;
    }

    /**
     * Casts like setSessionId but makes no setModified call, so an argument of another key class
     * throws before anything is stored.
     */
    public void setOldSessionId(PrimaryKey sessionId) {
        this.old_sessionId = (SimplePrimaryKey)sessionId;
    }

    public BigDecimal getLCount() {
        return lCount;
    }

    @Override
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

    public BigDecimal getStockTransferValue() {
        return stockTransferValue;
    }

    public void setStockTransferValue(BigDecimal stockTransferValue) {
        setModified(this.stockTransferValue, stockTransferValue);
        this.stockTransferValue = stockTransferValue;
    }

    public BigDecimal getOldStockTransferValue() {
        return old_stockTransferValue;
    }

    public void setOldStockTransferValue(BigDecimal stockTransferValue) {
        this.old_stockTransferValue = stockTransferValue;
    }

    @Override
    public String toString() {
        // Renders each current value followed by its old_ value in parentheses, e.g.
        // salesValue=12.50 (10.00); StringBuffer.append writes a null reference as the text null,
        // so unset fields print as null.
        StringBuffer s = new StringBuffer("TotalDeptSalesDTO");
        s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
        s.append(" orgCompanyCode=").append(getOrgCompanyCode()).append(" (").append(getOldOrgCompanyCode()).append(")");
        s.append(" orgCode=").append(getOrgCode()).append(" (").append(getOldOrgCode()).append(")");
        s.append(" orgType=").append(getOrgType()).append(" (").append(getOldOrgType()).append(")");
        s.append(" tradingDate=").append(getTradingDate()).append(" (").append(getOldTradingDate()).append(")");
        s.append(" tillNr=").append(getTillNr()).append(" (").append(getOldTillNr()).append(")");
        s.append(" devcGroup=").append(getDevcGroup()).append(" (").append(getOldDevcGroup()).append(")");
        s.append(" taxCode=").append(getTaxCode()).append(" (").append(getOldTaxCode()).append(")");
        s.append(" taxRate=").append(getTaxRate()).append(" (").append(getOldTaxRate()).append(")");
        s.append(" deptCode=").append(getDeptCode()).append(" (").append(getOldDeptCode()).append(")");
        s.append(" taxAnalCode=").append(getTaxAnalCode()).append(" (").append(getOldTaxAnalCode()).append(")");
        s.append(" salesValue=").append(getSalesValue()).append(" (").append(getOldSalesValue()).append(")");
        s.append(" salesCount=").append(getSalesCount()).append(" (").append(getOldSalesCount()).append(")");
        s.append(" refundValue=").append(getRefundValue()).append(" (").append(getOldRefundValue()).append(")");
        s.append(" refundCount=").append(getRefundCount()).append(" (").append(getOldRefundCount()).append(")");
        s.append(" noItemsSold=").append(getNoItemsSold()).append(" (").append(getOldNoItemsSold()).append(")");
        s.append(" nonSaleDept=").append(getNonSaleDept()).append(" (").append(getOldNonSaleDept()).append(")");
        s.append(" staffDiscountValue=").append(getStaffDiscountValue()).append(" (").append(getOldStaffDiscountValue()).append(")");
        s.append(" discountTotal=").append(getDiscountTotal()).append(" (").append(getOldDiscountTotal()).append(")");
        s.append(" sessionId=").append(getSessionId()).append(" (").append(getOldSessionId()).append(")");
        s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
        s.append(" stockTransferValue=").append(getStockTransferValue()).append(" (").append(getOldStockTransferValue()).append(")");
        // The last three entries come from inherited state, not from fields declared in this
        // class.
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());
        return s.toString();
    }

    /**
     * Folds the current fields in declaration order as result = 29 * result + h, using 0 for null
     * and letting int overflow wrap. Starting from 1, a first field hashing to 7 gives 29 * 1 + 7
     * = 36, and the next step gives 29 * 36 + h2 = 1044 + h2. The field list must stay identical
     * to the one in equals so that equal objects hash alike. Changing any of these fields can
     * change the hash, so do not update an instance while it is a HashMap key or HashSet element.
     */
    @Override
    public int hashCode() {
        int result = 1;
        // A null field adds nothing beyond the multiplication, so an instance with every field
        // null hashes to 29 to the 22nd power wrapped to a signed int, the same value for every
        // such instance.
        result = 29 * result + (primaryKey != null ? primaryKey.hashCode() : 0);
        result = 29 * result + (orgCompanyCode != null ? orgCompanyCode.hashCode() : 0);
        result = 29 * result + (orgCode != null ? orgCode.hashCode() : 0);
        result = 29 * result + (orgType != null ? orgType.hashCode() : 0);
        result = 29 * result + (tradingDate != null ? tradingDate.hashCode() : 0);
        result = 29 * result + (tillNr != null ? tillNr.hashCode() : 0);
        result = 29 * result + (devcGroup != null ? devcGroup.hashCode() : 0);
        result = 29 * result + (taxCode != null ? taxCode.hashCode() : 0);
        result = 29 * result + (taxRate != null ? taxRate.hashCode() : 0);
        result = 29 * result + (deptCode != null ? deptCode.hashCode() : 0);
        result = 29 * result + (taxAnalCode != null ? taxAnalCode.hashCode() : 0);
        result = 29 * result + (salesValue != null ? salesValue.hashCode() : 0);
        result = 29 * result + (salesCount != null ? salesCount.hashCode() : 0);
        result = 29 * result + (refundValue != null ? refundValue.hashCode() : 0);
        result = 29 * result + (refundCount != null ? refundCount.hashCode() : 0);
        result = 29 * result + (noItemsSold != null ? noItemsSold.hashCode() : 0);
        result = 29 * result + (nonSaleDept != null ? nonSaleDept.hashCode() : 0);
        result = 29 * result + (staffDiscountValue != null ? staffDiscountValue.hashCode() : 0);
        result = 29 * result + (discountTotal != null ? discountTotal.hashCode() : 0);
        result = 29 * result + (sessionId != null ? sessionId.hashCode() : 0);
        result = 29 * result + (lCount != null ? lCount.hashCode() : 0);
        result = 29 * result + (stockTransferValue != null ? stockTransferValue.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Using instanceof rather than comparing getClass lets subclass instances pass this check;
        // a null argument fails instanceof and returns false.
        if (!(o instanceof TotalDeptSalesDTO)) return false;

        final TotalDeptSalesDTO totalDeptSalesDTO = (TotalDeptSalesDTO)o;

        // Each line treats two nulls as equal and a null against a non-null as unequal, and it
        // returns on the first mismatch; fields compare with their own equals, so keys compare by
        // SimplePrimaryKey.equals and strings by content.
        if (primaryKey != null ? !primaryKey.equals(totalDeptSalesDTO.primaryKey) : totalDeptSalesDTO.primaryKey != null) return false;
        if (orgCompanyCode != null ? !orgCompanyCode.equals(totalDeptSalesDTO.orgCompanyCode) : totalDeptSalesDTO.orgCompanyCode != null) return false;
        if (orgCode != null ? !orgCode.equals(totalDeptSalesDTO.orgCode) : totalDeptSalesDTO.orgCode != null) return false;
        if (orgType != null ? !orgType.equals(totalDeptSalesDTO.orgType) : totalDeptSalesDTO.orgType != null) return false;
        if (tradingDate != null ? !tradingDate.equals(totalDeptSalesDTO.tradingDate) : totalDeptSalesDTO.tradingDate != null) return false;
        if (tillNr != null ? !tillNr.equals(totalDeptSalesDTO.tillNr) : totalDeptSalesDTO.tillNr != null) return false;
        if (devcGroup != null ? !devcGroup.equals(totalDeptSalesDTO.devcGroup) : totalDeptSalesDTO.devcGroup != null) return false;
        if (taxCode != null ? !taxCode.equals(totalDeptSalesDTO.taxCode) : totalDeptSalesDTO.taxCode != null) return false;
        if (taxRate != null ? !taxRate.equals(totalDeptSalesDTO.taxRate) : totalDeptSalesDTO.taxRate != null) return false;
        if (deptCode != null ? !deptCode.equals(totalDeptSalesDTO.deptCode) : totalDeptSalesDTO.deptCode != null) return false;
        if (taxAnalCode != null ? !taxAnalCode.equals(totalDeptSalesDTO.taxAnalCode) : totalDeptSalesDTO.taxAnalCode != null) return false;
        if (salesValue != null ? !salesValue.equals(totalDeptSalesDTO.salesValue) : totalDeptSalesDTO.salesValue != null) return false;
        if (salesCount != null ? !salesCount.equals(totalDeptSalesDTO.salesCount) : totalDeptSalesDTO.salesCount != null) return false;
        if (refundValue != null ? !refundValue.equals(totalDeptSalesDTO.refundValue) : totalDeptSalesDTO.refundValue != null) return false;
        if (refundCount != null ? !refundCount.equals(totalDeptSalesDTO.refundCount) : totalDeptSalesDTO.refundCount != null) return false;
        if (noItemsSold != null ? !noItemsSold.equals(totalDeptSalesDTO.noItemsSold) : totalDeptSalesDTO.noItemsSold != null) return false;
        if (nonSaleDept != null ? !nonSaleDept.equals(totalDeptSalesDTO.nonSaleDept) : totalDeptSalesDTO.nonSaleDept != null) return false;
        if (staffDiscountValue != null ? !staffDiscountValue.equals(totalDeptSalesDTO.staffDiscountValue) : totalDeptSalesDTO.staffDiscountValue != null) return false;
        if (discountTotal != null ? !discountTotal.equals(totalDeptSalesDTO.discountTotal) : totalDeptSalesDTO.discountTotal != null) return false;
        if (sessionId != null ? !sessionId.equals(totalDeptSalesDTO.sessionId) : totalDeptSalesDTO.sessionId != null) return false;
        if (lCount != null ? !lCount.equals(totalDeptSalesDTO.lCount) : totalDeptSalesDTO.lCount != null) return false;
        if (stockTransferValue != null ? !stockTransferValue.equals(totalDeptSalesDTO.stockTransferValue) : totalDeptSalesDTO.stockTransferValue != null) return false;

        // Reached only when all twenty-two current fields match.
        return true;
    }


}
