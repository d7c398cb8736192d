/*
 * Holds one row of EFT detail report data: fourteen String columns plus a BigDecimal cashback,
 * each with a matching old_ field. Setters for current values report the previous and new value to
 * the inherited setModified before assigning, while the old-value setters only assign. Nothing
 * copies a current value into its old_ field; callers set old values explicitly. toString shows
 * every current value with its old value in parentheses, plus the inherited action, modified and
 * persisted state. equals and hashCode look only at the fifteen current fields, and the
 * constructor has package access, so code outside this package cannot call new on it directly.
 */
package com.cytelin.v21.star.persistence.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;

import java.math.BigDecimal;

/**********************************************************************************************************************
 * Data transfer object EFTDetailDTO class.
 *
 **********************************************************************************************************************/
public class EFTDetailDTO extends PersistenceEntityImpl {

    /**
     * Current values are plain Strings, so amounts, dates and numbers are stored as text and no
     * format or range is checked here. Each current field is paired with an old_ field that only
     * its own setOld method writes.
     */
    protected String eftAmount;
    protected String old_eftAmount;
    protected String eftExpiryDate;
    protected String old_eftExpiryDate;
    protected String storeId;
    protected String old_storeId;
    protected String eftTransNo;
    protected String old_eftTransNo;
    protected String eftCardNo;
    protected String old_eftCardNo;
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
     * cashback is the only numeric field. equals and hashCode below delegate to BigDecimal, which
     * counts scale, so 5.0 and 5.00 make two DTOs unequal.
     */
    protected BigDecimal cashback;
    protected BigDecimal old_cashback;

	/**
     * Default constructor. No implementation.
     * @throws BOException 
     */
    EFTDetailDTO() throws BOException {
    }

    /**
     * 
     * @return eftAmount  eftAmount
     */
    public String getEftAmount() {
        // Returns the field as stored, which may be null if no setter has run, because the
        // constructor assigns nothing.
        return eftAmount;
    }

    /**
     * 
     * @param eftAmount sets value of eftAmount.
     */
    public void setEftAmount(String eftAmount) {
        // setModified receives the value held before assignment and the incoming one. Swapping
        // these two lines would pass the new value twice and lose the previous one.
        this.setModified(this.eftAmount, eftAmount);
        this.eftAmount = eftAmount;
    }

    /**
     * 
     * @return The old eftAmount.
     */
    public String getOldEftAmount() {
        return old_eftAmount;
    }

    /**
     * 
     * @param eftAmount sets the old eftAmount.
     */
    public void setOldEftAmount(String eftAmount) {
        // Writes only the old_ field. It does not call setModified, and it leaves the current
        // eftAmount untouched.
        this.old_eftAmount = eftAmount;
    }

    /**
     * 
     * @return eftExpiryDate  eftExpiryDate
     */
    public String getEftExpiryDate() {
        return eftExpiryDate;
    }

    /**
     * 
     * @param eftExpiryDate sets value of eftExpiryDate.
     */
    public void setEftExpiryDate(String eftExpiryDate) {
        // Same order as in setEftAmount: report the previous value first, then overwrite.
        this.setModified(this.eftExpiryDate, eftExpiryDate);
        this.eftExpiryDate = eftExpiryDate;
    }

    /**
     * 
     * @return The old eftExpiryDate.
     */
    public String getOldEftExpiryDate() {
        return old_eftExpiryDate;
    }

    /**
     * 
     * @param eftExpiryDate sets the old eftExpiryDate.
     */
    public void setOldEftExpiryDate(String eftExpiryDate) {
        // Only the old value changes; setModified is not involved.
        this.old_eftExpiryDate = eftExpiryDate;
    }

    /**
     * 
     * @return storeId  storeId
     */
    public String getStoreId() {
        return storeId;
    }

    /**
     * 
     * @param storeId sets value of storeId.
     */
    public void setStoreId(String storeId) {
        // storeId is reported to setModified before being replaced, like every current-value
        // setter in this class.
        this.setModified(this.storeId, storeId);
        this.storeId = storeId;
    }

    /**
     * 
     * @return The old storeId.
     */
    public String getOldStoreId() {
        return old_storeId;
    }

    /**
     * 
     * @param storeId sets the old storeId.
     */
    public void setOldStoreId(String storeId) {
        // Recording an old storeId has no effect on equals or hashCode, which ignore old_ fields.
        this.old_storeId = storeId;
    }

    /**
     * 
     * @return eftTransNo  eftTransNo
     */
    public String getEftTransNo() {
        return eftTransNo;
    }

    /**
     * 
     * @param eftTransNo sets value of eftTransNo.
     */
    public void setEftTransNo(String eftTransNo) {
        // The previous eftTransNo is passed to setModified before the assignment so the comparison
        // sees both values.
        this.setModified(this.eftTransNo, eftTransNo);
        this.eftTransNo = eftTransNo;
    }

    /**
     * 
     * @return The old eftTransNo.
     */
    public String getOldEftTransNo() {
        return old_eftTransNo;
    }

    /**
     * 
     * @param eftTransNo sets the old eftTransNo.
     */
    public void setOldEftTransNo(String eftTransNo) {
        // Assigns the old value directly with no change tracking.
        this.old_eftTransNo = eftTransNo;
    }

    /**
     * 
     * @return eftCardNo  eftCardNo
     */
    public String getEftCardNo() {
        return eftCardNo;
    }

    /**
     * 
     * @param eftCardNo sets value of eftCardNo.
     */
    public void setEftCardNo(String eftCardNo) {
        // eftCardNo follows the same report-then-assign pattern as the other current-value
        // setters.
        this.setModified(this.eftCardNo, eftCardNo);
        this.eftCardNo = eftCardNo;
    }

    /**
     * 
     * @return The old eftCardNo.
     */
    public String getOldEftCardNo() {
        return old_eftCardNo;
    }

    /**
     * 
     * @param eftCardNo sets the old eftCardNo.
     */
    public void setOldEftCardNo(String eftCardNo) {
        // The old card number is stored only for later reading and for toString output.
        this.old_eftCardNo = eftCardNo;
    }

    /**
     * 
     * @return eftAuthCode  eftAuthCode
     */
    public String getEftAuthCode() {
        return eftAuthCode;
    }

    /**
     * 
     * @param eftAuthCode sets value of eftAuthCode.
     */
    public void setEftAuthCode(String eftAuthCode) {
        // The previous auth code is handed to setModified before it is overwritten.
        this.setModified(this.eftAuthCode, eftAuthCode);
        this.eftAuthCode = eftAuthCode;
    }

    /**
     * 
     * @return The old eftAuthCode.
     */
    public String getOldEftAuthCode() {
        return old_eftAuthCode;
    }

    /**
     * 
     * @param eftAuthCode sets the old eftAuthCode.
     */
    public void setOldEftAuthCode(String eftAuthCode) {
        // Assigns only the old_ field.
        this.old_eftAuthCode = eftAuthCode;
    }

    /**
     * 
     * @return eftSource  eftSource
     */
    public String getEftSource() {
        return eftSource;
    }

    /**
     * 
     * @param eftSource sets value of eftSource.
     */
    public void setEftSource(String eftSource) {
        // Order matters here as in the other setters: setModified must see the value before it is
        // replaced.
        this.setModified(this.eftSource, eftSource);
        this.eftSource = eftSource;
    }

    /**
     * 
     * @return The old eftSource.
     */
    public String getOldEftSource() {
        return old_eftSource;
    }

    /**
     * 
     * @param eftSource sets the old eftSource.
     */
    public void setOldEftSource(String eftSource) {
        // Old value only; no modification tracking.
        this.old_eftSource = eftSource;
    }

    /**
     * 
     * @return paymId1  paymId1
     */
    public String getPaymId1() {
        return paymId1;
    }

    /**
     * 
     * @param paymId1 sets value of paymId1.
     */
    public void setPaymId1(String paymId1) {
        // paymId1 and paymId2 are separate columns, each with its own setter and its own old_
        // field.
        this.setModified(this.paymId1, paymId1);
        this.paymId1 = paymId1;
    }

    /**
     * 
     * @return The old paymId1.
     */
    public String getOldPaymId1() {
        return old_paymId1;
    }

    /**
     * 
     * @param paymId1 sets the old paymId1.
     */
    public void setOldPaymId1(String paymId1) {
        // Assigns only old_paymId1.
        this.old_paymId1 = paymId1;
    }

    /**
     * 
     * @return eftTillName  eftTillName
     */
    public String getEftTillName() {
        return eftTillName;
    }

    /**
     * 
     * @param eftTillName sets value of eftTillName.
     */
    public void setEftTillName(String eftTillName) {
        // Reports the previous till name before replacing it.
        this.setModified(this.eftTillName, eftTillName);
        this.eftTillName = eftTillName;
    }

    /**
     * 
     * @return The old eftTillName.
     */
    public String getOldEftTillName() {
        return old_eftTillName;
    }

    /**
     * 
     * @param eftTillName sets the old eftTillName.
     */
    public void setOldEftTillName(String eftTillName) {
        // Old value only.
        this.old_eftTillName = eftTillName;
    }

    /**
     * 
     * @return medtConst  medtConst
     */
    public String getMedtConst() {
        return medtConst;
    }

    /**
     * 
     * @param medtConst sets value of medtConst.
     */
    public void setMedtConst(String medtConst) {
        // medtConst is stored as text like the other columns, and its change is reported before
        // assignment.
        this.setModified(this.medtConst, medtConst);
        this.medtConst = medtConst;
    }

    /**
     * 
     * @return The old medtConst.
     */
    public String getOldMedtConst() {
        return old_medtConst;
    }

    /**
     * 
     * @param medtConst sets the old medtConst.
     */
    public void setOldMedtConst(String medtConst) {
        // Assigns only old_medtConst.
        this.old_medtConst = medtConst;
    }

    /**
     * 
     * @return paymId2  paymId2
     */
    public String getPaymId2() {
        return paymId2;
    }

    /**
     * 
     * @param paymId2 sets value of paymId2.
     */
    public void setPaymId2(String paymId2) {
        // Reports the previous paymId2 before replacing it.
        this.setModified(this.paymId2, paymId2);
        this.paymId2 = paymId2;
    }

    /**
     * 
     * @return The old paymId2.
     */
    public String getOldPaymId2() {
        return old_paymId2;
    }

    /**
     * 
     * @param paymId2 sets the old paymId2.
     */
    public void setOldPaymId2(String paymId2) {
        // Assigns only old_paymId2.
        this.old_paymId2 = paymId2;
    }

    /**
     * 
     * @return paymName  paymName
     */
    public String getPaymName() {
        return paymName;
    }

    /**
     * 
     * @param paymName sets value of paymName.
     */
    public void setPaymName(String paymName) {
        // Reports the previous paymName before replacing it.
        this.setModified(this.paymName, paymName);
        this.paymName = paymName;
    }

    /**
     * 
     * @return The old paymName.
     */
    public String getOldPaymName() {
        return old_paymName;
    }

    /**
     * 
     * @param paymName sets the old paymName.
     */
    public void setOldPaymName(String paymName) {
        // Assigns only old_paymName.
        this.old_paymName = paymName;
    }

    /**
     * 
     * @return operatorCode  operatorCode
     */
    public String getOperatorCode() {
        return operatorCode;
    }

    /**
     * 
     * @param operatorCode sets value of operatorCode.
     */
    public void setOperatorCode(String operatorCode) {
        // Reports the previous operatorCode before replacing it.
        this.setModified(this.operatorCode, operatorCode);
        this.operatorCode = operatorCode;
    }

    /**
     * 
     * @return The old operatorCode.
     */
    public String getOldOperatorCode() {
        return old_operatorCode;
    }

    /**
     * 
     * @param operatorCode sets the old operatorCode.
     */
    public void setOldOperatorCode(String operatorCode) {
        // Assigns only old_operatorCode.
        this.old_operatorCode = operatorCode;
    }

    /**
     * 
     * @return finishDate  finishDate
     */
    public String getFinishDate() {
        return finishDate;
    }

    /**
     * 
     * @param finishDate sets value of finishDate.
     */
    public void setFinishDate(String finishDate) {
        // finishDate is kept as text, so no date parsing happens here; the change is reported
        // first.
        this.setModified(this.finishDate, finishDate);
        this.finishDate = finishDate;
    }

    /**
     * 
     * @return The old finishDate.
     */
    public String getOldFinishDate() {
        return old_finishDate;
    }

    /**
     * 
     * @param finishDate sets the old finishDate.
     */
    public void setOldFinishDate(String finishDate) {
        // Assigns only old_finishDate.
        this.old_finishDate = finishDate;
    }

    /**
     * 
     * @return cashback  cashback
     */
    public BigDecimal getCashback() {
        return cashback;
    }

    /**
     * 
     * @param cashback sets value of cashback.
     */
    public void setCashback(BigDecimal cashback) {
        // Same order as the String setters, but setModified here receives two BigDecimal objects.
        this.setModified(this.cashback, cashback);
        this.cashback = cashback;
    }

    /**
     * 
     * @return The old cashback.
     */
    public BigDecimal getOldCashback() {
        return old_cashback;
    }

    /**
     * 
     * @param cashback sets the old cashback.
     */
    public void setOldCashback(BigDecimal cashback) {
        // Assigns only old_cashback.
        this.old_cashback = cashback;
    }


    //******************************************************************************************************************
    // You need to re-generate the equals and hashcode methods if you add or remove fields.
    //******************************************************************************************************************

    /**
     * {@inheritDoc}
     */
    public String toString() {
        // Builds one line per object. StringBuffer.append prints null as the text null, so an
        // unset eftAmount with old value "10" shows as " eftAmount=null (10)".
        StringBuffer s = new StringBuffer("EFTDetailDTO");
        // Each column is written as name=current (old), in the same order as the field
        // declarations.
        s.append(" eftAmount=").append(this.getEftAmount()).append(" (").append(this.getOldEftAmount()).append(")");
        s.append(" eftExpiryDate=").append(this.getEftExpiryDate()).append(" (").append(this.getOldEftExpiryDate()).append(")");
        s.append(" storeId=").append(this.getStoreId()).append(" (").append(this.getOldStoreId()).append(")");
        s.append(" eftTransNo=").append(this.getEftTransNo()).append(" (").append(this.getOldEftTransNo()).append(")");
        s.append(" eftCardNo=").append(this.getEftCardNo()).append(" (").append(this.getOldEftCardNo()).append(")");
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
        // These three values come from the inherited PersistenceEntityImpl state, not from fields
        // declared in this class.
        s.append(" dtoAction=").append(this.getAction());
        s.append(" dtoModified=").append(this.isModified());
        s.append(" dtoPersisted=").append(this.isPersisted());
        return s.toString();
    }

    /**
     * {@inheritDoc}
     */
    public int hashCode() {
        // Starts at 1 and, for each current field in declaration order, multiplies the running
        // value by 29 and adds that field's hash. For example, after the first step result is 29 +
        // eftAmount.hashCode(). Overflow wraps silently in int arithmetic.
        int result = 1;
        // A null field adds 0, so null and an empty string contribute the same amount here. equals
        // below still tells them apart.
        result = 29 * result + (eftAmount != null ? eftAmount.hashCode() : 0);
        result = 29 * result + (eftExpiryDate != null ? eftExpiryDate.hashCode() : 0);
        result = 29 * result + (storeId != null ? storeId.hashCode() : 0);
        result = 29 * result + (eftTransNo != null ? eftTransNo.hashCode() : 0);
        result = 29 * result + (eftCardNo != null ? eftCardNo.hashCode() : 0);
        result = 29 * result + (eftAuthCode != null ? eftAuthCode.hashCode() : 0);
        result = 29 * result + (eftSource != null ? eftSource.hashCode() : 0);
        result = 29 * result + (paymId1 != null ? paymId1.hashCode() : 0);
        result = 29 * result + (eftTillName != null ? eftTillName.hashCode() : 0);
        result = 29 * result + (medtConst != null ? medtConst.hashCode() : 0);
        result = 29 * result + (paymId2 != null ? paymId2.hashCode() : 0);
        result = 29 * result + (paymName != null ? paymName.hashCode() : 0);
        result = 29 * result + (operatorCode != null ? operatorCode.hashCode() : 0);
        result = 29 * result + (finishDate != null ? finishDate.hashCode() : 0);
        // BigDecimal.hashCode depends on scale, which keeps it consistent with the scale-sensitive
        // equals check on cashback.
        result = 29 * result + (cashback != null ? cashback.hashCode() : 0);
        return result;
    }

    /**
     * {@inheritDoc}
     */
    public boolean equals(Object o) {
        // The identity check returns early without comparing fields.
        if (this == o) return true;
        // instanceof is false for null, so equals(null) returns false here. It is true for
        // subclasses, so a subclass instance can compare equal to a base instance.
        if (!(o instanceof EFTDetailDTO)) return false;

        // The cast is only reached after the instanceof check, so it cannot throw
        // ClassCastException.
        final EFTDetailDTO eFTDetailDTO = (EFTDetailDTO) o;

        // Null-safe comparison: two nulls count as equal, and null against a value is unequal. The
        // same pattern repeats for each field.
        if (eftAmount != null ? !eftAmount.equals(eFTDetailDTO.eftAmount) : eFTDetailDTO.eftAmount != null) return false;
        if (eftExpiryDate != null ? !eftExpiryDate.equals(eFTDetailDTO.eftExpiryDate) : eFTDetailDTO.eftExpiryDate != null) return false;
        if (storeId != null ? !storeId.equals(eFTDetailDTO.storeId) : eFTDetailDTO.storeId != null) return false;
        if (eftTransNo != null ? !eftTransNo.equals(eFTDetailDTO.eftTransNo) : eFTDetailDTO.eftTransNo != null) return false;
        if (eftCardNo != null ? !eftCardNo.equals(eFTDetailDTO.eftCardNo) : eFTDetailDTO.eftCardNo != null) return false;
        if (eftAuthCode != null ? !eftAuthCode.equals(eFTDetailDTO.eftAuthCode) : eFTDetailDTO.eftAuthCode != null) return false;
        if (eftSource != null ? !eftSource.equals(eFTDetailDTO.eftSource) : eFTDetailDTO.eftSource != null) return false;
        if (paymId1 != null ? !paymId1.equals(eFTDetailDTO.paymId1) : eFTDetailDTO.paymId1 != null) return false;
        if (eftTillName != null ? !eftTillName.equals(eFTDetailDTO.eftTillName) : eFTDetailDTO.eftTillName != null) return false;
        if (medtConst != null ? !medtConst.equals(eFTDetailDTO.medtConst) : eFTDetailDTO.medtConst != null) return false;
        if (paymId2 != null ? !paymId2.equals(eFTDetailDTO.paymId2) : eFTDetailDTO.paymId2 != null) return false;
        if (paymName != null ? !paymName.equals(eFTDetailDTO.paymName) : eFTDetailDTO.paymName != null) return false;
        if (operatorCode != null ? !operatorCode.equals(eFTDetailDTO.operatorCode) : eFTDetailDTO.operatorCode != null) return false;
        if (finishDate != null ? !finishDate.equals(eFTDetailDTO.finishDate) : eFTDetailDTO.finishDate != null) return false;
        // Compares with BigDecimal.equals rather than compareTo, so values that differ only in
        // scale are treated as different.
        if (cashback != null ? !cashback.equals(eFTDetailDTO.cashback) : eFTDetailDTO.cashback != null) return false;

        // Reached only when all fifteen current fields match. The old_ fields and the inherited
        // action, modified and persisted state are never compared.
        return true;
    }

    
}
