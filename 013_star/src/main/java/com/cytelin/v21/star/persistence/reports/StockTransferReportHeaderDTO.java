/*
 * Holds the header data of a stock transfer report: the code, name, address lines and postcode of
 * the sending and receiving stores, plus the sending store's telephone and VAT registration
 * number. Each value sits in a pair of fields. The current field's setter passes the change to the
 * inherited setModified tracking, while the old_ field is set and read on its own with no
 * tracking. StockTransferReportHeaderDTOHome.create builds instances by reflection, since the
 * constructor is package-private. equals and hashCode compare only the eighteen current values,
 * while toString prints each current value next to its old value and the inherited action,
 * modified and persisted flags.
 */
package com.cytelin.v21.star.persistence.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;

public class StockTransferReportHeaderDTO extends PersistenceEntityImpl {

    /**
     * Current value of the sending store's code; its setter passes the replaced value and the new
     * one to setModified before storing.
     */
    protected String fromStoreCode;
    /**
     * Separate value for the same item, written only through setOldFromStoreCode; the
     * current-value setter never touches it, so the two fields hold independent values.
     */
    protected String old_fromStoreCode;

    protected String fromStoreName;
    protected String old_fromStoreName;

    protected String fromStoreAddrLine1;
    protected String old_fromStoreAddrLine1;

    protected String fromStoreAddrLine2;
    protected String old_fromStoreAddrLine2;

    protected String fromStoreAddrLine3;
    protected String old_fromStoreAddrLine3;

    protected String fromStoreAddrLine4;
    protected String old_fromStoreAddrLine4;

    protected String fromStoreAddrLine5;
    protected String old_fromStoreAddrLine5;

    protected String fromStorePostcode;
    protected String old_fromStorePostcode;

	/**
	 * Telephone and VAT registration number exist only for the sending store; the receiving-store
	 * group below stops at the postcode.
	 */
	protected String fromStoreTelephone;
	protected String old_fromStoreTelephone;

	protected String fromStoreVatRegNo;
	protected String old_fromStoreVatRegNo;

    /**
     * Receiving-store group, with the same current/old pairing and the same setter pattern as the
     * sending-store fields above.
     */
    protected String toStoreCode;
    protected String old_toStoreCode;

    protected String toStoreName;
    protected String old_toStoreName;

    protected String toStoreAddrLine1;
    protected String old_toStoreAddrLine1;

    protected String toStoreAddrLine2;
    protected String old_toStoreAddrLine2;

    protected String toStoreAddrLine3;
    protected String old_toStoreAddrLine3;

    protected String toStoreAddrLine4;
    protected String old_toStoreAddrLine4;

    protected String toStoreAddrLine5;
    protected String old_toStoreAddrLine5;

    protected String toStorePostcode;
    protected String old_toStorePostcode;


    /**
     * Package-private constructor; instances are created through StockTransferReportHeaderDTOHome.
     */
    StockTransferReportHeaderDTO() throws BOException {
        // Delegates to PersistenceEntityImpl, whose constructor is declared as possibly throwing
        // BOException. Any extension class registered with DTOHome must reach this constructor,
        // and the language allows that only for subclasses in this package.
        super();
    }

    public String getFromStoreCode() {
        return fromStoreCode;
    }

    public void setFromStoreCode(String fromStoreCode) {
        // setModified is called before the assignment so it receives the value being replaced;
        // swapping the two lines would hand it the new value twice, because this.fromStoreCode
        // would already equal the argument.
        setModified(this.fromStoreCode, fromStoreCode);
        this.fromStoreCode = fromStoreCode;
    }

    public String getOldFromStoreCode() {
        return old_fromStoreCode;
    }

    /**
     * Stores the old value directly without calling setModified, so this method leaves the
     * inherited modified state exactly as it was.
     */
    public void setOldFromStoreCode(String fromStoreCode) {
        old_fromStoreCode = fromStoreCode;
    }

    public String getFromStoreName() {
        return fromStoreName;
    }

    public void setFromStoreName(String fromStoreName) {
        setModified(this.fromStoreName, fromStoreName);
        this.fromStoreName = fromStoreName;
    }

    public String getOldFromStoreName() {
        return old_fromStoreName;
    }

    public void setOldFromStoreName(String fromStoreName) {
        old_fromStoreName = fromStoreName;
    }

    public String getFromStoreAddrLine1() {
        return fromStoreAddrLine1;
    }

    public void setFromStoreAddrLine1(String fromStoreAddrLine1) {
        // Same order as every current-value setter in this class: report the old and new values to
        // setModified, then assign.
        setModified(this.fromStoreAddrLine1, fromStoreAddrLine1);
        this.fromStoreAddrLine1 = fromStoreAddrLine1;
    }

    public String getOldFromStoreAddrLine1() {
        return old_fromStoreAddrLine1;
    }

    public void setOldFromStoreAddrLine1(String fromStoreAddrLine1) {
        old_fromStoreAddrLine1 = fromStoreAddrLine1;
    }

    public String getFromStoreAddrLine2() {
        return fromStoreAddrLine2;
    }

    public void setFromStoreAddrLine2(String fromStoreAddrLine2) {
        setModified(this.fromStoreAddrLine2, fromStoreAddrLine2);
        this.fromStoreAddrLine2 = fromStoreAddrLine2;
    }

    public String getOldFromStoreAddrLine2() {
        return old_fromStoreAddrLine2;
    }

    public void setOldFromStoreAddrLine2(String fromStoreAddrLine2) {
        old_fromStoreAddrLine2 = fromStoreAddrLine2;
    }

    public String getFromStoreAddrLine3() {
        return fromStoreAddrLine3;
    }

    public void setFromStoreAddrLine3(String fromStoreAddrLine3) {
        setModified(this.fromStoreAddrLine3, fromStoreAddrLine3);
        this.fromStoreAddrLine3 = fromStoreAddrLine3;
    }

    public String getOldFromStoreAddrLine3() {
        return old_fromStoreAddrLine3;
    }

    public void setOldFromStoreAddrLine3(String fromStoreAddrLine3) {
        old_fromStoreAddrLine3 = fromStoreAddrLine3;
    }

    public String getFromStoreAddrLine4() {
        return fromStoreAddrLine4;
    }

    public void setFromStoreAddrLine4(String fromStoreAddrLine4) {
        setModified(this.fromStoreAddrLine4, fromStoreAddrLine4);
        this.fromStoreAddrLine4 = fromStoreAddrLine4;
    }

    public String getOldFromStoreAddrLine4() {
        return old_fromStoreAddrLine4;
    }

    public void setOldFromStoreAddrLine4(String fromStoreAddrLine4) {
        old_fromStoreAddrLine4 = fromStoreAddrLine4;
    }

    public String getFromStoreAddrLine5() {
        return fromStoreAddrLine5;
    }

    public void setFromStoreAddrLine5(String fromStoreAddrLine5) {
        setModified(this.fromStoreAddrLine5, fromStoreAddrLine5);
        this.fromStoreAddrLine5 = fromStoreAddrLine5;
    }

    public String getOldFromStoreAddrLine5() {
        return old_fromStoreAddrLine5;
    }

    public void setOldFromStoreAddrLine5(String fromStoreAddrLine5) {
        old_fromStoreAddrLine5 = fromStoreAddrLine5;
    }

    public String getFromStorePostcode() {
        return fromStorePostcode;
    }

    public void setFromStorePostcode(String fromStorePostcode) {
        setModified(this.fromStorePostcode, fromStorePostcode);
        this.fromStorePostcode = fromStorePostcode;
    }

    public String getOldFromStorePostcode() {
        return old_fromStorePostcode;
    }

    public void setOldFromStorePostcode(String fromStorePostcode) {
        old_fromStorePostcode = fromStorePostcode;
    }

    public String getFromStoreTelephone() {
        return fromStoreTelephone;
    }

    public void setFromStoreTelephone(String fromStoreTelephone) {
        setModified(this.fromStoreTelephone, fromStoreTelephone);
        this.fromStoreTelephone = fromStoreTelephone;
    }

    public String getOldFromStoreTelephone() {
        return old_fromStoreTelephone;
    }

    public void setOldFromStoreTelephone(String fromStoreTelephone) {
        old_fromStoreTelephone = fromStoreTelephone;
    }

    public String getFromStoreVatRegNo() {
        return fromStoreVatRegNo;
    }

    public void setFromStoreVatRegNo(String fromStoreVatRegNo) {
        setModified(this.fromStoreVatRegNo, fromStoreVatRegNo);
        this.fromStoreVatRegNo = fromStoreVatRegNo;
    }

    public String getOldFromStoreVatRegNo() {
        return old_fromStoreVatRegNo;
    }

    public void setOldFromStoreVatRegNo(String fromStoreVatRegNo) {
        old_fromStoreVatRegNo = fromStoreVatRegNo;
    }

    public String getToStoreCode() {
        return toStoreCode;
    }

    public void setToStoreCode(String toStoreCode) {
        // The receiving store code is tracked on its own; nothing here ties it to the sending
        // store code, so both may hold the same code.
        setModified(this.toStoreCode, toStoreCode);
        this.toStoreCode = toStoreCode;
    }

    public String getOldToStoreCode() {
        return old_toStoreCode;
    }

    public void setOldToStoreCode(String toStoreCode) {
        old_toStoreCode = toStoreCode;
    }

    public String getToStoreName() {
        return toStoreName;
    }

    public void setToStoreName(String toStoreName) {
        setModified(this.toStoreName, toStoreName);
        this.toStoreName = toStoreName;
    }

    public String getOldToStoreName() {
        return old_toStoreName;
    }

    public void setOldToStoreName(String toStoreName) {
        old_toStoreName = toStoreName;
    }

    public String getToStoreAddrLine1() {
        return toStoreAddrLine1;
    }

    public void setToStoreAddrLine1(String toStoreAddrLine1) {
        setModified(this.toStoreAddrLine1, toStoreAddrLine1);
        this.toStoreAddrLine1 = toStoreAddrLine1;
    }

    public String getOldToStoreAddrLine1() {
        return old_toStoreAddrLine1;
    }

    public void setOldToStoreAddrLine1(String toStoreAddrLine1) {
        old_toStoreAddrLine1 = toStoreAddrLine1;
    }

    public String getToStoreAddrLine2() {
        return toStoreAddrLine2;
    }

    public void setToStoreAddrLine2(String toStoreAddrLine2) {
        setModified(this.toStoreAddrLine2, toStoreAddrLine2);
        this.toStoreAddrLine2 = toStoreAddrLine2;
    }

    public String getOldToStoreAddrLine2() {
        return old_toStoreAddrLine2;
    }

    public void setOldToStoreAddrLine2(String toStoreAddrLine2) {
        old_toStoreAddrLine2 = toStoreAddrLine2;
    }

    public String getToStoreAddrLine3() {
        return toStoreAddrLine3;
    }

    public void setToStoreAddrLine3(String toStoreAddrLine3) {
        setModified(this.toStoreAddrLine3, toStoreAddrLine3);
        this.toStoreAddrLine3 = toStoreAddrLine3;
    }

    public String getOldToStoreAddrLine3() {
        return old_toStoreAddrLine3;
    }

    public void setOldToStoreAddrLine3(String toStoreAddrLine3) {
        old_toStoreAddrLine3 = toStoreAddrLine3;
    }

    public String getToStoreAddrLine4() {
        return toStoreAddrLine4;
    }

    public void setToStoreAddrLine4(String toStoreAddrLine4) {
        setModified(this.toStoreAddrLine4, toStoreAddrLine4);
        this.toStoreAddrLine4 = toStoreAddrLine4;
    }

    public String getOldToStoreAddrLine4() {
        return old_toStoreAddrLine4;
    }

    public void setOldToStoreAddrLine4(String toStoreAddrLine4) {
        old_toStoreAddrLine4 = toStoreAddrLine4;
    }

    public String getToStoreAddrLine5() {
        return toStoreAddrLine5;
    }

    public void setToStoreAddrLine5(String toStoreAddrLine5) {
        setModified(this.toStoreAddrLine5, toStoreAddrLine5);
        this.toStoreAddrLine5 = toStoreAddrLine5;
    }

    public String getOldToStoreAddrLine5() {
        return old_toStoreAddrLine5;
    }

    public void setOldToStoreAddrLine5(String toStoreAddrLine5) {
        old_toStoreAddrLine5 = toStoreAddrLine5;
    }

    public String getToStorePostcode() {
        return toStorePostcode;
    }

    public void setToStorePostcode(String toStorePostcode) {
        // Last tracked setter; together with the other seventeen it covers the eighteen values
        // that equals and hashCode read.
        setModified(this.toStorePostcode, toStorePostcode);
        this.toStorePostcode = toStorePostcode;
    }

    public String getOldToStorePostcode() {
        return old_toStorePostcode;
    }

    public void setOldToStorePostcode(String toStorePostcode) {
        // Last old-value setter; like the others it only assigns, and within this class only
        // toString reads the old_ fields back, through their getters.
        old_toStorePostcode = toStorePostcode;
    }


    /**
     * Builds one line: the class name, then for each of the eighteen values the text "
     * name=current (old)", then the inherited action, modified and persisted flags. Null values
     * print as the text null, because StringBuffer.append renders a null String that way.
     */
    public String toString() {
        StringBuffer s = new StringBuffer("StockTransferReportHeaderDTO");
        // For example, current code S01 and old code S00 give " fromStoreCode=S01 (S00)"; an old
        // value left null gives " fromStoreCode=S01 (null)".
        s.append(" fromStoreCode=").append(getFromStoreCode()).append(" (").append(getOldFromStoreCode()).append(")");
        s.append(" fromStoreName=").append(getFromStoreName()).append(" (").append(getOldFromStoreName()).append(")");
        s.append(" fromStoreAddrLine1=").append(getFromStoreAddrLine1()).append(" (").append(getOldFromStoreAddrLine1()).append(")");
        s.append(" fromStoreAddrLine2=").append(getFromStoreAddrLine2()).append(" (").append(getOldFromStoreAddrLine2()).append(")");
        s.append(" fromStoreAddrLine3=").append(getFromStoreAddrLine3()).append(" (").append(getOldFromStoreAddrLine3()).append(")");
        s.append(" fromStoreAddrLine4=").append(getFromStoreAddrLine4()).append(" (").append(getOldFromStoreAddrLine4()).append(")");
        s.append(" fromStoreAddrLine5=").append(getFromStoreAddrLine5()).append(" (").append(getOldFromStoreAddrLine5()).append(")");
        s.append(" fromStorePostcode=").append(getFromStorePostcode()).append(" (").append(getOldFromStorePostcode()).append(")");
        s.append(" fromStoreTelephone=").append(getFromStoreTelephone()).append(" (").append(getOldFromStoreTelephone()).append(")");
        s.append(" fromStoreVatRegNo=").append(getFromStoreVatRegNo()).append(" (").append(getOldFromStoreVatRegNo()).append(")");
        s.append(" toStoreCode=").append(getToStoreCode()).append(" (").append(getOldToStoreCode()).append(")");
        s.append(" toStoreName=").append(getToStoreName()).append(" (").append(getOldToStoreName()).append(")");
        s.append(" toStoreAddrLine1=").append(getToStoreAddrLine1()).append(" (").append(getOldToStoreAddrLine1()).append(")");
        s.append(" toStoreAddrLine2=").append(getToStoreAddrLine2()).append(" (").append(getOldToStoreAddrLine2()).append(")");
        s.append(" toStoreAddrLine3=").append(getToStoreAddrLine3()).append(" (").append(getOldToStoreAddrLine3()).append(")");
        s.append(" toStoreAddrLine4=").append(getToStoreAddrLine4()).append(" (").append(getOldToStoreAddrLine4()).append(")");
        s.append(" toStoreAddrLine5=").append(getToStoreAddrLine5()).append(" (").append(getOldToStoreAddrLine5()).append(")");
        s.append(" toStorePostcode=").append(getToStorePostcode()).append(" (").append(getOldToStorePostcode()).append(")");
        // These three values come from PersistenceEntityImpl and have no old counterpart, so they
        // print without a bracketed part.
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());

        return s.toString();
    }

    /**
     * Combines the eighteen current values in declaration order with multiplier 29, counting a
     * null as 0. The old_ values and the inherited state are left out, which keeps it consistent
     * with equals. Because the setters change these fields, an instance's hash changes whenever a
     * current-value setter stores a different value.
     */
    public int hashCode() {
        int result = 1;
        // Example: fromStoreCode "A" (hash 65) gives 29*1+65 = 94; if fromStoreName is null the
        // next step gives 29*94+0 = 2726, and later steps wrap around on int overflow without
        // error.
        result = 29 * result + (fromStoreCode != null ? fromStoreCode.hashCode() : 0);
        result = 29 * result + (fromStoreName != null ? fromStoreName.hashCode() : 0);
        result = 29 * result + (fromStoreAddrLine1 != null ? fromStoreAddrLine1.hashCode() : 0);
        result = 29 * result + (fromStoreAddrLine2 != null ? fromStoreAddrLine2.hashCode() : 0);
        result = 29 * result + (fromStoreAddrLine3 != null ? fromStoreAddrLine3.hashCode() : 0);
        result = 29 * result + (fromStoreAddrLine4 != null ? fromStoreAddrLine4.hashCode() : 0);
        result = 29 * result + (fromStoreAddrLine5 != null ? fromStoreAddrLine5.hashCode() : 0);
        result = 29 * result + (fromStorePostcode != null ? fromStorePostcode.hashCode() : 0);
        result = 29 * result + (fromStoreTelephone != null ? fromStoreTelephone.hashCode() : 0);
        result = 29 * result + (fromStoreVatRegNo != null ? fromStoreVatRegNo.hashCode() : 0);
        result = 29 * result + (toStoreCode != null ? toStoreCode.hashCode() : 0);
        result = 29 * result + (toStoreName != null ? toStoreName.hashCode() : 0);
        result = 29 * result + (toStoreAddrLine1 != null ? toStoreAddrLine1.hashCode() : 0);
        result = 29 * result + (toStoreAddrLine2 != null ? toStoreAddrLine2.hashCode() : 0);
        result = 29 * result + (toStoreAddrLine3 != null ? toStoreAddrLine3.hashCode() : 0);
        result = 29 * result + (toStoreAddrLine4 != null ? toStoreAddrLine4.hashCode() : 0);
        result = 29 * result + (toStoreAddrLine5 != null ? toStoreAddrLine5.hashCode() : 0);
        result = 29 * result + (toStorePostcode != null ? toStorePostcode.hashCode() : 0);
        return result;
    }

    /**
     * Two instances are equal when all eighteen current values match, each compared with
     * String.equals or both null. Old values and the inherited action, modified and persisted
     * state do not count, so a saved and an unsaved copy with the same values are equal.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof rather than a class comparison lets an extension subclass compare equal to a
        // plain instance with the same values; it also returns false for null.
        if (!(o instanceof StockTransferReportHeaderDTO)) return false;

        final StockTransferReportHeaderDTO stockTransferReportHeaderDTO = (StockTransferReportHeaderDTO) o;

        // Each check handles a null on this side by requiring null on the other side; the first
        // mismatch returns false, so later fields are not compared.
        if (fromStoreCode != null ? !fromStoreCode.equals(stockTransferReportHeaderDTO.fromStoreCode) : stockTransferReportHeaderDTO.fromStoreCode != null) return false;
        if (fromStoreName != null ? !fromStoreName.equals(stockTransferReportHeaderDTO.fromStoreName) : stockTransferReportHeaderDTO.fromStoreName != null) return false;
        if (fromStoreAddrLine1 != null ? !fromStoreAddrLine1.equals(stockTransferReportHeaderDTO.fromStoreAddrLine1) : stockTransferReportHeaderDTO.fromStoreAddrLine1 != null) return false;
        if (fromStoreAddrLine2 != null ? !fromStoreAddrLine2.equals(stockTransferReportHeaderDTO.fromStoreAddrLine2) : stockTransferReportHeaderDTO.fromStoreAddrLine2 != null) return false;
        if (fromStoreAddrLine3 != null ? !fromStoreAddrLine3.equals(stockTransferReportHeaderDTO.fromStoreAddrLine3) : stockTransferReportHeaderDTO.fromStoreAddrLine3 != null) return false;
        if (fromStoreAddrLine4 != null ? !fromStoreAddrLine4.equals(stockTransferReportHeaderDTO.fromStoreAddrLine4) : stockTransferReportHeaderDTO.fromStoreAddrLine4 != null) return false;
        if (fromStoreAddrLine5 != null ? !fromStoreAddrLine5.equals(stockTransferReportHeaderDTO.fromStoreAddrLine5) : stockTransferReportHeaderDTO.fromStoreAddrLine5 != null) return false;
        if (fromStorePostcode != null ? !fromStorePostcode.equals(stockTransferReportHeaderDTO.fromStorePostcode) : stockTransferReportHeaderDTO.fromStorePostcode != null) return false;
        if (fromStoreTelephone != null ? !fromStoreTelephone.equals(stockTransferReportHeaderDTO.fromStoreTelephone) : stockTransferReportHeaderDTO.fromStoreTelephone != null) return false;
        if (fromStoreVatRegNo != null ? !fromStoreVatRegNo.equals(stockTransferReportHeaderDTO.fromStoreVatRegNo) : stockTransferReportHeaderDTO.fromStoreVatRegNo != null) return false;
        if (toStoreCode != null ? !toStoreCode.equals(stockTransferReportHeaderDTO.toStoreCode) : stockTransferReportHeaderDTO.toStoreCode != null) return false;
        if (toStoreName != null ? !toStoreName.equals(stockTransferReportHeaderDTO.toStoreName) : stockTransferReportHeaderDTO.toStoreName != null) return false;
        if (toStoreAddrLine1 != null ? !toStoreAddrLine1.equals(stockTransferReportHeaderDTO.toStoreAddrLine1) : stockTransferReportHeaderDTO.toStoreAddrLine1 != null) return false;
        if (toStoreAddrLine2 != null ? !toStoreAddrLine2.equals(stockTransferReportHeaderDTO.toStoreAddrLine2) : stockTransferReportHeaderDTO.toStoreAddrLine2 != null) return false;
        if (toStoreAddrLine3 != null ? !toStoreAddrLine3.equals(stockTransferReportHeaderDTO.toStoreAddrLine3) : stockTransferReportHeaderDTO.toStoreAddrLine3 != null) return false;
        if (toStoreAddrLine4 != null ? !toStoreAddrLine4.equals(stockTransferReportHeaderDTO.toStoreAddrLine4) : stockTransferReportHeaderDTO.toStoreAddrLine4 != null) return false;
        if (toStoreAddrLine5 != null ? !toStoreAddrLine5.equals(stockTransferReportHeaderDTO.toStoreAddrLine5) : stockTransferReportHeaderDTO.toStoreAddrLine5 != null) return false;
        if (toStorePostcode != null ? !toStorePostcode.equals(stockTransferReportHeaderDTO.toStorePostcode) : stockTransferReportHeaderDTO.toStorePostcode != null) return false;

        // Reached only when all eighteen comparisons have passed.
        return true;
    }

}
