/*
 * Holds one EFT summary record as fourteen current values, each paired with an "old" value, for
 * the persistence layer. Each setter for a current value passes the previous and the new value to
 * the inherited setModified before storing, while the setters for old values only store. equals
 * and hashCode read only the current values, so instances that differ just in old values or
 * persistence state still compare equal. toString prints each current value with its old value in
 * parentheses, then the action, modified and persisted state from the base class.
 */
package com.cytelin.v21.star.persistence.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;

import java.math.BigDecimal;

/**
 * Bo's peer to EFTSummary. It's the rough data structure of our data.
 *
 */
public class EFTSummaryDTO extends PersistenceEntityImpl {

    /**
     * All current values except cashback are kept as plain strings, so amounts and dates are
     * neither parsed nor validated here; each old_ field changes only through its setOld method,
     * and nothing in this class copies a current value into it.
     */
    protected String eftAmount;
    protected String old_eftAmount;
    protected String eftExpiryDate;
    protected String old_eftExpiryDate;
    protected String storeId;
    protected String old_storeId;
    protected String eftTransNo;
    protected String old_eftTransNo;
    protected String eftAuthCode;
    protected String old_eftAuthCode;
    protected String eftSource;
    protected String old_eftSource;
    protected String paymId1;
    protected String old_paymId1;
    protected String eftTillName;
    protected String old_eftTillName;
    protected String medtConst;
    protected String old_medtConst;
    protected String paymId2;
    protected String old_paymId2;
    protected String paymName;
    protected String old_paymName;
    protected String operatorCode;
    protected String old_operatorCode;
    protected String finishDate;
    protected String old_finishDate;
    /**
     * Only numeric field; because equals relies on BigDecimal.equals, scale counts, so a cashback
     * of 1.0 and one of 1.00 make two otherwise identical DTOs unequal.
     */
    protected BigDecimal cashback;
    protected BigDecimal old_cashback;

    /**
     * Package-private, so code outside this package cannot call it directly; EFTSummaryDTOHome, in
     * the same package, creates the instances.
     */
    EFTSummaryDTO()
            throws BOException {
    }

    public String getEftAmount() {
        return this.eftAmount;
    }

    public void setEftAmount(String eftAmount) {
        // setModified must run before the assignment so it receives the value being replaced;
        // after the assignment both arguments would be the new value.
        this.setModified(this.eftAmount, eftAmount);
        this.eftAmount = eftAmount;
    }

    public String getOldEftAmount() {
        return this.old_eftAmount;
    }

    /**
     * Unlike setEftAmount, this does not call setModified, so recording the old value leaves
     * whatever setModified tracks untouched.
     */
    public void setOldEftAmount(String eftAmount) {
        this.old_eftAmount = eftAmount;
    }

    public String getEftExpiryDate() {
        return this.eftExpiryDate;
    }

    public void setEftExpiryDate(String eftExpiryDate) {
        this.setModified(this.eftExpiryDate, eftExpiryDate);
        this.eftExpiryDate = eftExpiryDate;
    }

    public String getOldEftExpiryDate() {
        return this.old_eftExpiryDate;
    }

    public void setOldEftExpiryDate(String eftExpiryDate) {
        this.old_eftExpiryDate = eftExpiryDate;
    }

    public String getStoreId() {
        return this.storeId;
    }

    public void setStoreId(String storeId) {
        this.setModified(this.storeId, storeId);
        this.storeId = storeId;
    }

    public String getOldStoreId() {
        return this.old_storeId;
    }

    public void setOldStoreId(String storeId) {
        this.old_storeId = storeId;
    }

    public String getEftTransNo() {
        return this.eftTransNo;
    }

    public void setEftTransNo(String eftTransNo) {
        this.setModified(this.eftTransNo, eftTransNo);
        this.eftTransNo = eftTransNo;
    }

    public String getOldEftTransNo() {
        return this.old_eftTransNo;
    }

    public void setOldEftTransNo(String eftTransNo) {
        this.old_eftTransNo = eftTransNo;
    }

    public String getEftAuthCode() {
        return this.eftAuthCode;
    }

    public void setEftAuthCode(String eftAuthCode) {
        this.setModified(this.eftAuthCode, eftAuthCode);
        this.eftAuthCode = eftAuthCode;
    }

    public String getOldEftAuthCode() {
        return this.old_eftAuthCode;
    }

    public void setOldEftAuthCode(String eftAuthCode) {
        this.old_eftAuthCode = eftAuthCode;
    }

    public String getEftSource() {
        return this.eftSource;
    }

    public void setEftSource(String eftSource) {
        this.setModified(this.eftSource, eftSource);
        this.eftSource = eftSource;
    }

    public String getOldEftSource() {
        return this.old_eftSource;
    }

    public void setOldEftSource(String eftSource) {
        this.old_eftSource = eftSource;
    }

    public String getPaymId1() {
        return this.paymId1;
    }

    public void setPaymId1(String paymId1) {
        this.setModified(this.paymId1, paymId1);
        this.paymId1 = paymId1;
    }

    public String getOldPaymId1() {
        return this.old_paymId1;
    }

    public void setOldPaymId1(String paymId1) {
        this.old_paymId1 = paymId1;
    }

    public String getEftTillName() {
        return this.eftTillName;
    }

    public void setEftTillName(String eftTillName) {
        this.setModified(this.eftTillName, eftTillName);
        this.eftTillName = eftTillName;
    }

    public String getOldEftTillName() {
        return this.old_eftTillName;
    }

    public void setOldEftTillName(String eftTillName) {
        this.old_eftTillName = eftTillName;
    }

    public String getMedtConst() {
        return this.medtConst;
    }

    public void setMedtConst(String medtConst) {
        this.setModified(this.medtConst, medtConst);
        this.medtConst = medtConst;
    }

    public String getOldMedtConst() {
        return this.old_medtConst;
    }

    public void setOldMedtConst(String medtConst) {
        this.old_medtConst = medtConst;
    }

    public String getPaymId2() {
        return this.paymId2;
    }

    public void setPaymId2(String paymId2) {
        this.setModified(this.paymId2, paymId2);
        this.paymId2 = paymId2;
    }

    public String getOldPaymId2() {
        return this.old_paymId2;
    }

    public void setOldPaymId2(String paymId2) {
        this.old_paymId2 = paymId2;
    }

    public String getPaymName() {
        return this.paymName;
    }

    public void setPaymName(String paymName) {
        this.setModified(this.paymName, paymName);
        this.paymName = paymName;
    }

    public String getOldPaymName() {
        return this.old_paymName;
    }

    public void setOldPaymName(String paymName) {
        this.old_paymName = paymName;
    }

    public String getOperatorCode() {
        return this.operatorCode;
    }

    public void setOperatorCode(String operatorCode) {
        this.setModified(this.operatorCode, operatorCode);
        this.operatorCode = operatorCode;
    }

    public String getOldOperatorCode() {
        return this.old_operatorCode;
    }

    public void setOldOperatorCode(String operatorCode) {
        this.old_operatorCode = operatorCode;
    }

    public String getFinishDate() {
        return this.finishDate;
    }

    public void setFinishDate(String finishDate) {
        this.setModified(this.finishDate, finishDate);
        this.finishDate = finishDate;
    }

    public String getOldFinishDate() {
        return this.old_finishDate;
    }

    public void setOldFinishDate(String finishDate) {
        this.old_finishDate = finishDate;
    }

    public BigDecimal getCashback() {
        return this.cashback;
    }

    /**
     * Same order as the string setters: the previous BigDecimal goes to setModified before the
     * field is overwritten.
     */
    public void setCashback(BigDecimal cashback) {
        this.setModified(this.cashback, cashback);
        this.cashback = cashback;
    }

    public BigDecimal getOldCashback() {
        return this.old_cashback;
    }

    public void setOldCashback(BigDecimal cashback) {
        this.old_cashback = cashback;
    }

    /**
     * Each field appears as name=current (old), for example " eftAmount=12.50 (10.00)"; a null
     * value prints as "null" because StringBuffer.append writes that for null references.
     */
    public String toString() {
        StringBuffer s = new StringBuffer("EFTSummaryDTO");
        s.append(" eftAmount=").append(this.getEftAmount()).append(" (").append(this.getOldEftAmount()).append(")");
        s.append(" eftExpiryDate=").append(this.getEftExpiryDate()).append(" (").append(this.getOldEftExpiryDate()).append(")");
        s.append(" storeId=").append(this.getStoreId()).append(" (").append(this.getOldStoreId()).append(")");
        s.append(" eftTransNo=").append(this.getEftTransNo()).append(" (").append(this.getOldEftTransNo()).append(")");
        s.append(" eftAuthCode=").append(this.getEftAuthCode()).append(" (").append(this.getOldEftAuthCode()).append(")");
        s.append(" eftSource=").append(this.getEftSource()).append(" (").append(this.getOldEftSource()).append(")");
        s.append(" paymId1=").append(this.getPaymId1()).append(" (").append(this.getOldPaymId1()).append(")");
        s.append(" eftTillName=").append(this.getEftTillName()).append(" (").append(this.getOldEftTillName()).append(")");
        s.append(" medtConst=").append(this.getMedtConst()).append(" (").append(this.getOldMedtConst()).append(")");
        s.append(" paymId2=").append(this.getPaymId2()).append(" (").append(this.getOldPaymId2()).append(")");
        s.append(" paymName=").append(this.getPaymName()).append(" (").append(this.getOldPaymName()).append(")");
        s.append(" operatorCode=").append(this.getOperatorCode()).append(" (").append(this.getOldOperatorCode()).append(")");
        s.append(" finishDate=").append(this.getFinishDate()).append(" (").append(this.getOldFinishDate()).append(")");
        s.append(" cashback=").append(this.getCashback()).append(" (").append(this.getOldCashback()).append(")");
        s.append(" dtoAction=").append(this.getAction());
        s.append(" dtoModified=").append(this.isModified());
        s.append(" dtoPersisted=").append(this.isPersisted());
        return s.toString();
    }


    /**
     * Folds the fourteen current values in declaration order, multiplying the running result by 29
     * before adding each value's hash, with 0 for null; it must use the same fields as equals, so
     * equal objects hash alike, and a new field needs adding to both.
     */
    public int hashCode() {
        int result = 1;
        result = 29 * result + (this.eftAmount != null ? this.eftAmount.hashCode() : 0);
        result = 29 * result + (this.eftExpiryDate != null ? this.eftExpiryDate.hashCode() : 0);
        result = 29 * result + (this.storeId != null ? this.storeId.hashCode() : 0);
        result = 29 * result + (this.eftTransNo != null ? this.eftTransNo.hashCode() : 0);
        result = 29 * result + (this.eftAuthCode != null ? this.eftAuthCode.hashCode() : 0);
        result = 29 * result + (this.eftSource != null ? this.eftSource.hashCode() : 0);
        result = 29 * result + (this.paymId1 != null ? this.paymId1.hashCode() : 0);
        result = 29 * result + (this.eftTillName != null ? this.eftTillName.hashCode() : 0);
        result = 29 * result + (this.medtConst != null ? this.medtConst.hashCode() : 0);
        result = 29 * result + (this.paymId2 != null ? this.paymId2.hashCode() : 0);
        result = 29 * result + (this.paymName != null ? this.paymName.hashCode() : 0);
        result = 29 * result + (this.operatorCode != null ? this.operatorCode.hashCode() : 0);
        result = 29 * result + (this.finishDate != null ? this.finishDate.hashCode() : 0);
        result = 29 * result + (this.cashback != null ? this.cashback.hashCode() : 0);
        return result;
    }

    /**
     * Compares the fourteen current values in declaration order and returns false at the first
     * mismatch; two nulls count as equal, and instanceof lets subclass instances compare equal to
     * this class when every value matches.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof EFTSummaryDTO)) {
            return false;
        } else {
            EFTSummaryDTO eFTSummaryDTO = (EFTSummaryDTO) o;
            if (this.eftAmount != null ? !this.eftAmount.equals(eFTSummaryDTO.eftAmount) : eFTSummaryDTO.eftAmount != null) {
                return false;
            } else if (this.eftExpiryDate != null ? !this.eftExpiryDate.equals(eFTSummaryDTO.eftExpiryDate) : eFTSummaryDTO.eftExpiryDate != null) {
                return false;
            } else if (this.storeId != null ? !this.storeId.equals(eFTSummaryDTO.storeId) : eFTSummaryDTO.storeId != null) {
                return false;
            } else if (this.eftTransNo != null ? !this.eftTransNo.equals(eFTSummaryDTO.eftTransNo) : eFTSummaryDTO.eftTransNo != null) {
                return false;
            } else if (this.eftAuthCode != null ? !this.eftAuthCode.equals(eFTSummaryDTO.eftAuthCode) : eFTSummaryDTO.eftAuthCode != null) {
                return false;
            } else if (this.eftSource != null ? !this.eftSource.equals(eFTSummaryDTO.eftSource) : eFTSummaryDTO.eftSource != null) {
                return false;
            } else if (this.paymId1 != null ? !this.paymId1.equals(eFTSummaryDTO.paymId1) : eFTSummaryDTO.paymId1 != null) {
                return false;
            } else if (this.eftTillName != null ? !this.eftTillName.equals(eFTSummaryDTO.eftTillName) : eFTSummaryDTO.eftTillName != null) {
                return false;
            } else if (this.medtConst != null ? !this.medtConst.equals(eFTSummaryDTO.medtConst) : eFTSummaryDTO.medtConst != null) {
                return false;
            } else if (this.paymId2 != null ? !this.paymId2.equals(eFTSummaryDTO.paymId2) : eFTSummaryDTO.paymId2 != null) {
                return false;
            } else if (this.paymName != null ? !this.paymName.equals(eFTSummaryDTO.paymName) : eFTSummaryDTO.paymName != null) {
                return false;
            } else if (this.operatorCode != null ? !this.operatorCode.equals(eFTSummaryDTO.operatorCode) : eFTSummaryDTO.operatorCode != null) {
                return false;
            } else if (this.finishDate != null ? !this.finishDate.equals(eFTSummaryDTO.finishDate) : eFTSummaryDTO.finishDate != null) {
                return false;
            } else
                return !(this.cashback != null ? !this.cashback.equals(eFTSummaryDTO.cashback) : eFTSummaryDTO.cashback != null);
        }
    }
}
