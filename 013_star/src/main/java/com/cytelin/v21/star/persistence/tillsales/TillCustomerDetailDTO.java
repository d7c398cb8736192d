/*
 * Holds one customer record tied to a till transaction, keyed by company code, store code, till
 * name and transaction number, and keeps a second copy of every value in a matching old_ field.
 * The plain setters pass each change to the base class through setModified, while the old-value
 * setters store without reporting anything. TillCustomerDetailDbDAO fills both copies from the
 * same database row, so later edits leave the loaded values readable beside the new ones. Equality
 * and hashing read only the current values, whereas toString prints each current value next to its
 * old one.
 */
package com.cytelin.v21.star.persistence.tillsales;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;

import java.math.BigDecimal;

/**
 * Instances come from TillCustomerDetailDTOHome, which may build a registered subclass instead of
 * this class, so code that uses these objects should not assume the exact runtime class.
 */
public class TillCustomerDetailDTO extends PersistenceEntityImpl {

    /**
     * Each current field has an old_ twin of the same type; createDTO in the DAO sets both to the
     * value read from the database, and only the current one changes through the normal setters
     * afterwards.
     */
    protected String companyCode;
    protected String old_companyCode;
    protected String storeCode;
    protected String old_storeCode;
    protected String tillName;
    protected String old_tillName;
    /**
     * Held as BigDecimal, so equals and hashCode compare both value and scale: a transaction
     * number of 5 and one of 5.0 are not equal here.
     */
    protected BigDecimal transactionNumber;
    protected BigDecimal old_transactionNumber;
    protected String customerId;
    protected String old_customerId;
    protected BigDecimal customerType;
    protected BigDecimal old_customerType;
    protected String custometTitle;
    protected String old_custometTitle;
    protected String customerFName;
    protected String old_customerFName;
    protected String customerInitials;
    protected String old_customerInitials;
    protected String customerLName;
    protected String old_customerLName;

    /**
     * Package-private constructor; instances are created through TillCustomerDetailDTOHome.
     */
    TillCustomerDetailDTO() throws BOException {}

    public String getCompanyCode() {
        return companyCode;
    }
    public void setCompanyCode(String companyCode) {
        // The stored value is handed to setModified before it is overwritten; swapping these two
        // lines would pass the new value twice and hide the change from the base class.
        setModified(this.companyCode, companyCode);
        this.companyCode = companyCode;
    }
    public String getOldCompanyCode() {
        return old_companyCode;
    }
    /**
     * Old-value setters only assign the field and never call setModified, so filling them does not
     * count as an edit to the entity.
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
    public String getCustomerId() {
        return customerId;
    }
    public void setCustomerId(String customerId) {
        setModified(this.customerId, customerId);
        this.customerId = customerId;
    }
    public String getOldCustomerId() {
        return old_customerId;
    }
    public void setOldCustomerId(String customerId) {
        this.old_customerId = customerId;
    }
    public BigDecimal getCustomerType() {
        return customerType;
    }
    public void setCustomerType(BigDecimal customerType) {
        setModified(this.customerType, customerType);
        this.customerType = customerType;
    }
    public BigDecimal getOldCustomerType() {
        return old_customerType;
    }
    public void setOldCustomerType(BigDecimal customerType) {
        this.old_customerType = customerType;
    }
    /**
     * The title getter and setter keep the custometTitle spelling; the DAO maps this value to the
     * TXCU_TITLE column and XML element.
     */
    public String getCustometTitle() {
        return custometTitle;
    }
    public void setCustometTitle(String custometTitle) {
        setModified(this.custometTitle, custometTitle);
        this.custometTitle = custometTitle;
    }
    public String getOldCustometTitle() {
        return old_custometTitle;
    }
    public void setOldCustometTitle(String custometTitle) {
        this.old_custometTitle = custometTitle;
    }
    public String getCustomerFName() {
        return customerFName;
    }
    public void setCustomerFName(String customerFName) {
        setModified(this.customerFName, customerFName);
        this.customerFName = customerFName;
    }
    public String getOldCustomerFName() {
        return old_customerFName;
    }
    public void setOldCustomerFName(String customerFName) {
        this.old_customerFName = customerFName;
    }
    public String getCustomerInitials() {
        return customerInitials;
    }
    public void setCustomerInitials(String customerInitials) {
        setModified(this.customerInitials, customerInitials);
        this.customerInitials = customerInitials;
    }
    public String getOldCustomerInitials() {
        return old_customerInitials;
    }
    public void setOldCustomerInitials(String customerInitials) {
        this.old_customerInitials = customerInitials;
    }
    public String getCustomerLName() {
        return customerLName;
    }
    public void setCustomerLName(String customerLName) {
        setModified(this.customerLName, customerLName);
        this.customerLName = customerLName;
    }
    public String getOldCustomerLName() {
        return old_customerLName;
    }
    public void setOldCustomerLName(String customerLName) {
        this.old_customerLName = customerLName;
    }


    public String toString() {
        // Each field is printed as name=current (old); with a store code of S1 and no old store
        // code the text reads " storeCode=S1 (null)", because StringBuffer appends null as the
        // word null.
        StringBuffer s = new StringBuffer("TillCustomerDetailDTO");
        s.append(" companyCode=").append(getCompanyCode()).append(" (").append(getOldCompanyCode()).append(")");
        s.append(" storeCode=").append(getStoreCode()).append(" (").append(getOldStoreCode()).append(")");
        s.append(" tillName=").append(getTillName()).append(" (").append(getOldTillName()).append(")");
        s.append(" transactionNumber=").append(getTransactionNumber()).append(" (").append(getOldTransactionNumber()).append(")");
        s.append(" customerId=").append(getCustomerId()).append(" (").append(getOldCustomerId()).append(")");
        s.append(" customerType=").append(getCustomerType()).append(" (").append(getOldCustomerType()).append(")");
        s.append(" custometTitle=").append(getCustometTitle()).append(" (").append(getOldCustometTitle()).append(")");
        s.append(" customerFName=").append(getCustomerFName()).append(" (").append(getOldCustomerFName()).append(")");
        s.append(" customerInitials=").append(getCustomerInitials()).append(" (").append(getOldCustomerInitials()).append(")");
        s.append(" customerLName=").append(getCustomerLName()).append(" (").append(getOldCustomerLName()).append(")");
        // Action, modified and persisted state come from the base class and are not used by equals
        // or hashCode.
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());
        return s.toString();
    }

    public int hashCode() {
        // Starts at 1 and, for each of the ten current fields in turn, multiplies by 29 and adds
        // that field's hash, with null adding 0. An instance whose fields are all null therefore
        // hashes to 29 to the tenth power, wrapped to an int. Old values and base-class state are
        // left out, so two objects that are equal under equals hash alike.
        int result = 1;
        result = 29 * result + (companyCode != null ? companyCode.hashCode() : 0);
        result = 29 * result + (storeCode != null ? storeCode.hashCode() : 0);
        result = 29 * result + (tillName != null ? tillName.hashCode() : 0);
        result = 29 * result + (transactionNumber != null ? transactionNumber.hashCode() : 0);
        result = 29 * result + (customerId != null ? customerId.hashCode() : 0);
        result = 29 * result + (customerType != null ? customerType.hashCode() : 0);
        result = 29 * result + (custometTitle != null ? custometTitle.hashCode() : 0);
        result = 29 * result + (customerFName != null ? customerFName.hashCode() : 0);
        result = 29 * result + (customerInitials != null ? customerInitials.hashCode() : 0);
        result = 29 * result + (customerLName != null ? customerLName.hashCode() : 0);
        return result;
    }

    public boolean equals(Object o) {
        // Same reference short-cuts every field comparison.
        if (this == o) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here; it is true for
        // subclasses, so a base instance and an extension instance with the same values compare
        // equal.
        if (!(o instanceof TillCustomerDetailDTO)) return false;

        final TillCustomerDetailDTO tillCustomerDetailDTO = (TillCustomerDetailDTO) o;

        // Each check treats two nulls as equal, a null and a non-null as different, and otherwise
        // delegates to the field's own equals; the first mismatch returns false.
        if (companyCode != null ? !companyCode.equals(tillCustomerDetailDTO.companyCode) : tillCustomerDetailDTO.companyCode != null)
            return false;
        if (storeCode != null ? !storeCode.equals(tillCustomerDetailDTO.storeCode) : tillCustomerDetailDTO.storeCode != null)
            return false;
        if (tillName != null ? !tillName.equals(tillCustomerDetailDTO.tillName) : tillCustomerDetailDTO.tillName != null)
            return false;
        // BigDecimal.equals also compares scale, so 1 and 1.00 count as different transaction
        // numbers.
        if (transactionNumber != null ? !transactionNumber.equals(tillCustomerDetailDTO.transactionNumber) : tillCustomerDetailDTO.transactionNumber != null)
            return false;
        if (customerId != null ? !customerId.equals(tillCustomerDetailDTO.customerId) : tillCustomerDetailDTO.customerId != null)
            return false;
        if (customerType != null ? !customerType.equals(tillCustomerDetailDTO.customerType) : tillCustomerDetailDTO.customerType != null)
            return false;
        if (custometTitle != null ? !custometTitle.equals(tillCustomerDetailDTO.custometTitle) : tillCustomerDetailDTO.custometTitle != null)
            return false;
        if (customerFName != null ? !customerFName.equals(tillCustomerDetailDTO.customerFName) : tillCustomerDetailDTO.customerFName != null)
            return false;
        if (customerInitials != null ? !customerInitials.equals(tillCustomerDetailDTO.customerInitials) : tillCustomerDetailDTO.customerInitials != null)
            return false;
        if (customerLName != null ? !customerLName.equals(tillCustomerDetailDTO.customerLName) : tillCustomerDetailDTO.customerLName != null)
            return false;

        // All ten current fields matched; the old_ fields may still differ.
        return true;
    }

}
