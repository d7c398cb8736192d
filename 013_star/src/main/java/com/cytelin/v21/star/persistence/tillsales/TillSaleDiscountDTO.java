/*
 * Carries one till sale discount record as nine values, from company, store and till codes through
 * transaction and detail numbers to a discount description and price, each paired with an old_
 * copy. Setters for current values report each change to the inherited PersistenceEntityImpl
 * tracking before storing it, while setOld* setters only store. equals and hashCode use just the
 * nine current values, and toString prints both copies plus the inherited action, modified and
 * persisted state.
 */
package com.cytelin.v21.star.persistence.tillsales;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;

import java.math.BigDecimal;

public class TillSaleDiscountDTO extends PersistenceEntityImpl {

    /**
     * companyCode through discountPrice are the nine values compared by equals and hashed by
     * hashCode; each old_ field beside one is written only through its setOld* setter and never
     * reaches setModified.
     */
    protected String companyCode;
    protected String old_companyCode;
    protected String storeCode;
    protected String old_storeCode;
    protected String tillName;
    protected String old_tillName;
    /**
     * transactionNumber, detailNumber and discountPrice are BigDecimal, and nothing in this class
     * rounds or rescales them.
     */
    protected BigDecimal transactionNumber;
    protected BigDecimal old_transactionNumber;
    protected BigDecimal detailNumber;
    protected BigDecimal old_detailNumber;
    protected String rstyType;
    protected String old_rstyType;
    protected String resnCode;
    protected String old_resnCode;
    protected String defaultDiscountDesc;
    protected String old_defaultDiscountDesc;
    protected BigDecimal discountPrice;
    protected BigDecimal old_discountPrice;


    /**
     * Package-private, so code outside this package cannot create instances with new;
     * TillSaleDiscountDTOHome.create builds the registered class by reflection instead. A
     * BOException from the superclass constructor passes straight through.
     */
    TillSaleDiscountDTO () throws BOException {
        super();
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        // The previous value goes to setModified before the assignment, so the inherited tracking
        // receives the value being replaced; swapping these two lines would hand it the new value
        // twice. Every current-value setter below keeps this order.
        setModified(this.companyCode, companyCode);
        this.companyCode = companyCode;
    }

    public String getOldCompanyCode() {
        return old_companyCode;
    }

    /**
     * Stores only the old_ copy and skips setModified, so filling in old values does not pass
     * through the inherited change tracking.
     */
    public void setOldCompanyCode(String companyCode) {
        this.old_companyCode = companyCode;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        setModified(this.storeCode, storeCode);
        this.storeCode = storeCode;
    }

    public String getOldStoreCode() {
        return old_storeCode;
    }

    public void setOldStoreCode(String storeCode) {
        this.old_storeCode = storeCode;
    }

    public String getTillName() {
        return tillName;
    }

    public void setTillName(String tillName) {
        setModified(this.tillName, tillName);
        this.tillName = tillName;
    }

    public String getOldTillName() {
        return old_tillName;
    }

    public void setOldTillName(String tillName) {
        this.old_tillName = tillName;
    }

    public BigDecimal getTransactionNumber() {
        return transactionNumber;
    }

    public void setTransactionNumber(BigDecimal transactionNumber) {
        setModified(this.transactionNumber, transactionNumber);
        this.transactionNumber = transactionNumber;
    }

    public BigDecimal getOldTransactionNumber() {
        return old_transactionNumber;
    }

    public void setOldTransactionNumber(BigDecimal transactionNumber) {
        this.old_transactionNumber = transactionNumber;
    }

    public BigDecimal getDetailNumber() {
        return detailNumber;
    }

    public void setDetailNumber(BigDecimal detailNumber) {
        setModified(this.detailNumber, detailNumber);
        this.detailNumber = detailNumber;
    }

    public BigDecimal getOldDetailNumber() {
        return old_detailNumber;
    }

    public void setOldDetailNumber(BigDecimal detailNumber) {
        this.old_detailNumber = detailNumber;
    }

    public String getRstyType() {
        return rstyType;
    }

    public void setRstyType(String rstyType) {
        setModified(this.rstyType, rstyType);
        this.rstyType = rstyType;
    }

    public String getOldRstyType() {
        return old_rstyType;
    }

    public void setOldRstyType(String rstyType) {
        this.old_rstyType = rstyType;
    }

    public String getResnCode() {
        return resnCode;
    }

    public void setResnCode(String resnCode) {
        setModified(this.resnCode, resnCode);
        this.resnCode = resnCode;
    }

    public String getOldResnCode() {
        return old_resnCode;
    }

    public void setOldResnCode(String resnCode) {
        this.old_resnCode = resnCode;
    }

    public String getDefaultDiscountDesc() {
        return defaultDiscountDesc;
    }

    public void setDefaultDiscountDesc(String defaultDiscountDesc) {
        setModified(this.defaultDiscountDesc, defaultDiscountDesc);
        this.defaultDiscountDesc = defaultDiscountDesc;
    }

    public String getOldDefaultDiscountDesc() {
        return old_defaultDiscountDesc;
    }

    public void setOldDefaultDiscountDesc(String defaultDiscountDesc) {
        this.old_defaultDiscountDesc = defaultDiscountDesc;
    }

    public BigDecimal getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(BigDecimal discountPrice) {
        setModified(this.discountPrice, discountPrice);
        this.discountPrice = discountPrice;
    }

    public BigDecimal getOldDiscountPrice() {
        return old_discountPrice;
    }

    public void setOldDiscountPrice(BigDecimal discountPrice) {
        this.old_discountPrice = discountPrice;
    }


    /**
     * Prints each field as name=current (old), with a null appended as the text null, then the
     * inherited action, modified and persisted state; for example companyCode "01" with no old
     * value gives " companyCode=01 (null)".
     */
    public String toString() {
        StringBuffer s = new StringBuffer("TillSaleDiscountDTO");

        s.append(" companyCode=").append(this.getCompanyCode()).append(" (").append(this.getOldCompanyCode()).append(")");

        s.append(" storeCode=").append(this.getStoreCode()).append(" (").append(this.getOldStoreCode()).append(")");

        s.append(" tillName=").append(this.getTillName()).append(" (").append(this.getOldTillName()).append(")");

        s.append(" transactionNumber=").append(this.getTransactionNumber()).append(" (").append(this.getOldTransactionNumber()).append(")");

        s.append(" detailNumber=").append(this.getDetailNumber()).append(" (").append(this.getOldDetailNumber()).append(")");

        s.append(" rstyType=").append(this.getRstyType()).append(" (").append(this.getOldRstyType()).append(")");

        s.append(" resnCode=").append(this.getResnCode()).append(" (").append(this.getOldResnCode()).append(")");

        s.append(" defaultDiscountDesc=").append(this.getDefaultDiscountDesc()).append(" (").append(this.getOldDefaultDiscountDesc()).append(")");

        s.append(" discountPrice=").append(this.getDiscountPrice()).append(" (").append(this.getOldDiscountPrice()).append(")");

        s.append(" dtoAction=").append(this.getAction());
        s.append(" dtoModified=").append(this.isModified());
        s.append(" dtoPersisted=").append(this.isPersisted());

        return s.toString();
    }

    /**
     * Starts at 1 and, for each current value in declaration order, multiplies by 29 and adds that
     * value's hashCode, with null counting as 0; int overflow simply wraps. Old values and
     * inherited state are left out, matching equals, so objects that differ only there share a
     * hash code.
     */
    public int hashCode() {
        int result = 1;
        result = 29*result + (this.companyCode != null ? this.companyCode.hashCode() : 0);
        result = 29*result + (this.storeCode != null ? this.storeCode.hashCode() : 0);
        result = 29*result + (this.tillName != null ? this.tillName.hashCode() : 0);
        result = 29*result + (this.transactionNumber != null ? this.transactionNumber.hashCode() : 0);
        result = 29*result + (this.detailNumber != null ? this.detailNumber.hashCode() : 0);
        result = 29*result + (this.rstyType != null ? this.rstyType.hashCode() : 0);
        result = 29*result + (this.resnCode != null ? this.resnCode.hashCode() : 0);
        result = 29*result + (this.defaultDiscountDesc != null ? this.defaultDiscountDesc.hashCode() : 0);
        result = 29*result + (this.discountPrice != null ? this.discountPrice.hashCode() : 0);
        return result;
    }

    /**
     * Compares the same nine current values as hashCode and returns false at the first mismatch.
     * Because the test is instanceof, an instance of a subclass can equal a plain
     * TillSaleDiscountDTO holding the same values; old values and the action, modified and
     * persisted state do not count.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TillSaleDiscountDTO)) {
            return false;
        }
        TillSaleDiscountDTO tillSaleDiscountDTO = (TillSaleDiscountDTO)o;
        // Null-safe check: if this value is null the other must be null too, otherwise the two
        // must be equal by equals; each block below repeats this for the next field.
        if (this.companyCode != null ? !this.companyCode.equals(tillSaleDiscountDTO.companyCode) : tillSaleDiscountDTO.companyCode != null) {
            return false;
        }
        if (this.storeCode != null ? !this.storeCode.equals(tillSaleDiscountDTO.storeCode) : tillSaleDiscountDTO.storeCode != null) {
            return false;
        }
        if (this.tillName != null ? !this.tillName.equals(tillSaleDiscountDTO.tillName) : tillSaleDiscountDTO.tillName != null) {
            return false;
        }
        if (this.transactionNumber != null ? !this.transactionNumber.equals(tillSaleDiscountDTO.transactionNumber) : tillSaleDiscountDTO.transactionNumber != null) {
            return false;
        }
        if (this.detailNumber != null ? !this.detailNumber.equals(tillSaleDiscountDTO.detailNumber) : tillSaleDiscountDTO.detailNumber != null) {
            return false;
        }
        if (this.rstyType != null ? !this.rstyType.equals(tillSaleDiscountDTO.rstyType) : tillSaleDiscountDTO.rstyType != null) {
            return false;
        }
        if (this.resnCode != null ? !this.resnCode.equals(tillSaleDiscountDTO.resnCode) : tillSaleDiscountDTO.resnCode != null) {
            return false;
        }
        if (this.defaultDiscountDesc != null ? !this.defaultDiscountDesc.equals(tillSaleDiscountDTO.defaultDiscountDesc) : tillSaleDiscountDTO.defaultDiscountDesc != null) {
            return false;
        }
        // BigDecimal.equals compares scale as well as value, so discount prices of 1.0 and 1.00
        // make two objects unequal and also give different hash codes; transactionNumber and
        // detailNumber behave the same way.
        if (this.discountPrice != null ? !this.discountPrice.equals(tillSaleDiscountDTO.discountPrice) : tillSaleDiscountDTO.discountPrice != null) {
            return false;
        }
        return true;
    }
}
