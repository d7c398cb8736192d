/*
 * Holds one customer address attached to a till transaction, keeping for each property a current
 * value and a separately set old_ value. Plain setters pass the previous and the new value to the
 * inherited setModified before overwriting, while the setOld* methods only store, so old_ values
 * change only when a caller sets them explicitly. Equality and hashing use only the fourteen
 * current values. toString prints each current value with its old_ value in parentheses, followed
 * by the inherited action, modified and persisted state. The constructor is package-private, so
 * code outside the package obtains instances through TillCustomerAddressDetailDTOHome.
 */
package com.cytelin.v21.star.persistence.tillsales;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;

import java.math.BigDecimal;

/**
 * Extends PersistenceEntityImpl, which supplies the setModified, getAction, isModified and
 * isPersisted used below.
 */
public class TillCustomerAddressDetailDTO extends PersistenceEntityImpl {

    // Current values and their old_ counterparts
    protected String companyCode;
    /**
     * In this class an old_ field is never written by its plain setter; only the matching setOld*
     * method assigns it, so the two values of a pair can differ after any edit.
     */
    protected String old_companyCode;
    protected String storeCode;
    protected String old_storeCode;
    protected String tillName;
    protected String old_tillName;
    protected BigDecimal transactionNumber;
    protected BigDecimal old_transactionNumber;
    protected String houseNo;
    protected String old_houseNo;
    protected String addLine1;
    protected String old_addLine1;
    protected String addLine2;
    protected String old_addLine2;
    protected String addLine3;
    protected String old_addLine3;
    protected String addLine4;
    protected String old_addLine4;
    protected String addLine5;
    protected String old_addLine5;
    protected String postalRef;
    protected String old_postalRef;
    protected String email;
    protected String old_email;
    protected String mobile;
    protected String old_mobile;
    protected String telephone;
    protected String old_telephone;


    /**
     * Class Constructor
     */
    TillCustomerAddressDetailDTO() throws BOException {

    }

    public String getCompanyCode() {
        return companyCode;
    }

    /**
     * setModified receives this.companyCode before the assignment, so it sees the previous value;
     * putting the assignment first would pass the new value twice. Every plain setter below
     * follows the same order.
     */
    public void setCompanyCode(String companyCode) {
        this.setModified(this.companyCode,companyCode);
        this.companyCode = companyCode;

    }

    public String getOldCompanyCode() {
        return old_companyCode;
    }

    /**
     * Stores the value without calling setModified, unlike setCompanyCode; every setOld* method
     * behaves the same way.
     */
    public void setOldCompanyCode(String companyCode) {
        this.old_companyCode = companyCode;

    }
    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.setModified(this.storeCode,storeCode);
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
        this.setModified(this.tillName, tillName);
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

    /**
     * The BigDecimal is stored by reference, and since BigDecimal is immutable the caller cannot
     * change the stored number afterwards.
     */
    public void setTransactionNumber(BigDecimal transactionNumber) {
        this.setModified(this.transactionNumber, transactionNumber);
        this.transactionNumber = transactionNumber;
    }

    public BigDecimal getOldTransactionNumber() {
        return old_transactionNumber;
    }

    public void setOldTransactionNumber(BigDecimal transactionNumber) {
        this.old_transactionNumber = transactionNumber;
    }

    public String getHouseNo() {
        return houseNo;
    }

    public void setHouseNo(String houseNo) {
        this.setModified(this.houseNo, houseNo);
        this.houseNo = houseNo;

    }

    public String getOldHouseNo() {
        return old_houseNo;
    }

    public void setOldHouseNo(String houseNo) {
        this.old_houseNo = houseNo;

    }

    public String getAddLine1() {
        return addLine1;
    }

    /**
     * addLine1 to addLine5 are independent fields, and nothing here requires them to be filled in
     * order, so addLine3 may be set while addLine2 stays null.
     */
    public void setAddLine1(String addLine1) {
        this.setModified(this.addLine1, addLine1);
        this.addLine1 = addLine1;

    }

    public String getOldAddLine1() {
        return old_addLine1;
    }

    public void setOldAddLine1(String addLine1) {
        this.old_addLine1 = addLine1;

    }

    public String getAddLine2() {
        return addLine2;
    }

    public void setAddLine2(String addLine2) {
        this.setModified(this.addLine2, addLine2);
        this.addLine2 = addLine2;

    }

    public String getOldAddLine2() {
        return old_addLine2;
    }

    public void setOldAddLine2(String addLine2) {
        this.old_addLine2 = addLine2;

    }

    public String getAddLine3() {
        return addLine3;
    }

    public void setAddLine3(String addLine3) {
        this.setModified(this.addLine3, addLine3);
        this.addLine3 = addLine3;

    }

    public String getOldAddLine3() {
        return old_addLine3;
    }

    public void setOldAddLine3(String addLine3) {
        this.old_addLine3 = addLine3;

    }

    public String getAddLine4() {
        return addLine4;
    }

    public void setAddLine4(String addLine4) {
        this.setModified(this.addLine4, addLine4);
        this.addLine4 = addLine4;

    }

    public String getOldAddLine4() {
        return old_addLine4;
    }

    public void setOldAddLine4(String addLine4) {
        this.old_addLine4 = addLine4;

    }

    public String getAddLine5() {
        return addLine5;
    }

    public void setAddLine5(String addLine5) {
        this.setModified(this.addLine5, addLine5);
        this.addLine5 = addLine5;

    }

    public String getOldAddLine5() {
        return old_addLine5;
    }

    public void setOldAddLine5(String addLine5) {
        this.old_addLine5 = addLine5;

    }

    public String getPostalRef() {
        return postalRef;
    }

    public void setPostalRef(String postalRef) {
        this.setModified(this.postalRef, postalRef);
        this.postalRef = postalRef;

    }

    public String getOldPostalRef() {
        return old_postalRef;
    }

    public void setOldPostalRef(String postalRef) {
        this.old_postalRef = postalRef;

    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.setModified(this.email, email);
        this.email = email;

    }

    public String getOldEmail() {
        return old_email;
    }

    public void setOldEmail(String email) {
        this.old_email = email;

    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.setModified(this.mobile, mobile);
        this.mobile = mobile;

    }

    public String getOldMobile() {
        return old_mobile;
    }

    public void setOldMobile(String mobile) {
        this.old_mobile = mobile;

    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.setModified(this.telephone, telephone);
        this.telephone = telephone;

    }

    public String getOldTelephone() {
        return old_telephone;
    }

    public void setOldTelephone(String telephone) {
        this.old_telephone = telephone;

    }



    /**
     * Null values print as the text null, because StringBuffer.append(String) writes null that
     * way. For example, a companyCode of C1 with no old value set gives companyCode=C1 (null).
     */
    public String toString() {
        StringBuffer s = new StringBuffer("TillCustomerAddressDetailDTO");
        s.append(" companyCode=").append(this.getCompanyCode()).append(" (").append(this.getOldCompanyCode()).append(")");
        s.append(" storeCode=").append(this.getStoreCode()).append(" (").append(this.getOldStoreCode()).append(")");
        s.append(" tillName=").append(this.getTillName()).append(" (").append(this.getOldTillName()).append(")");
        s.append(" transactionNumber=").append(this.getTransactionNumber()).append(" (").append(this.getOldTransactionNumber()).append(")");
        s.append(" houseNo=").append(this.getHouseNo()).append(" (").append(this.getOldHouseNo()).append(")");
        s.append(" addLine1=").append(this.getAddLine1()).append(" (").append(this.getOldAddLine1()).append(")");
        s.append(" addLine2=").append(this.getAddLine2()).append(" (").append(this.getOldAddLine2()).append(")");
        s.append(" addLine3=").append(this.getAddLine3()).append(" (").append(this.getOldAddLine3()).append(")");
        s.append(" addLine4=").append(this.getAddLine4()).append(" (").append(this.getOldAddLine4()).append(")");
        s.append(" addLine5=").append(this.getAddLine5()).append(" (").append(this.getOldAddLine5()).append(")");
        s.append(" postalRef=").append(this.getPostalRef()).append(" (").append(this.getOldPostalRef()).append(")");
        s.append(" email=").append(this.getEmail()).append(" (").append(this.getOldEmail()).append(")");
        s.append(" mobile=").append(this.getMobile()).append(" (").append(this.getOldMobile()).append(")");
        s.append(" telephone=").append(this.getTelephone()).append(" (").append(this.getOldTelephone()).append(")");
        // These last three entries come from PersistenceEntityImpl and take no part in equals or
        // hashCode.
        s.append(" dtoAction=").append(this.getAction());
        s.append(" dtoModified=").append(this.isModified());
        s.append(" dtoPersisted=").append(this.isPersisted());
        return s.toString();
    }

    /**
     * Combines the same fourteen current fields that equals compares, in the same order, so
     * objects that are equal under equals get equal hashes. The old_ fields and the inherited
     * state are left out, so two instances that differ only there hash the same.
     */
    @Override
    public int hashCode() {
        // Starts at 1, and for each field multiplies by 29 and adds that field's hash, with null
        // adding 0. With companyCode A (hash 65), the first step gives 29 * 1 + 65 = 94, and the
        // next gives 94 * 29 plus the storeCode hash. The int wraps silently on overflow, which a
        // hash value allows.
        int result = 1;
        result = 29 * result + ((this.companyCode != null) ? this.companyCode.hashCode() : 0);
        result = 29 * result + ((this.storeCode != null) ? this.storeCode.hashCode() : 0);
        result = 29 * result + ((this.tillName != null) ? this.tillName.hashCode() : 0);
        result = 29 * result + ((this.transactionNumber != null) ? this.transactionNumber.hashCode() : 0);
        result = 29 * result + ((this.houseNo != null) ? this.houseNo.hashCode() : 0);
        result = 29 * result + ((this.addLine1 != null) ? this.addLine1.hashCode() : 0);
        result = 29 * result + ((this.addLine2 != null) ? this.addLine2.hashCode() : 0);
        result = 29 * result + ((this.addLine3 != null) ? this.addLine3.hashCode() : 0);
        result = 29 * result + ((this.addLine4 != null) ? this.addLine4.hashCode() : 0);
        result = 29 * result + ((this.addLine5 != null) ? this.addLine5.hashCode() : 0);

        result = 29 * result + ((this.postalRef != null) ? this.postalRef.hashCode() : 0);
        result = 29 * result + ((this.email != null) ? this.email.hashCode() : 0);
        result = 29 * result + ((this.mobile != null) ? this.mobile.hashCode() : 0);
        result = 29 * result + ((this.telephone != null) ? this.telephone.hashCode() : 0);

        return result;
    }


    /**
     * Returns true only when all fourteen current fields match, treating two nulls as equal. A
     * null argument fails the instanceof test and gives false.
     */
    public boolean equals(Object o) {
        if (this == o)
            return true;

        // instanceof also accepts subclasses, so an instance of any subclass with the same field
        // values compares equal from this side.
        if (!(o instanceof TillCustomerAddressDetailDTO))
            return false;

        TillCustomerAddressDetailDTO tillCustomerAddressDetailDTO = (TillCustomerAddressDetailDTO) o;

        // Each check is null-safe: if this field is null the other must be null too, otherwise
        // String.equals decides. The first mismatch returns false at once.
        if (this.companyCode != null ? !this.companyCode.equals(tillCustomerAddressDetailDTO.companyCode) : tillCustomerAddressDetailDTO.companyCode != null) {
            return false;
        }
        if (this.storeCode != null ? !this.storeCode.equals(tillCustomerAddressDetailDTO.storeCode)
                : tillCustomerAddressDetailDTO.storeCode != null) {
            return false;
        }
        if (this.tillName != null ? !this.tillName.equals(tillCustomerAddressDetailDTO.tillName) : tillCustomerAddressDetailDTO.tillName != null) {
            return false;
        }
        // BigDecimal.equals compares scale as well as value, so transaction numbers 5 and 5.0 make
        // the objects unequal, and their hash codes differ as well.
        if (this.transactionNumber != null ? !this.transactionNumber.equals(tillCustomerAddressDetailDTO.transactionNumber)
                : tillCustomerAddressDetailDTO.transactionNumber != null) {
            return false;
        }
        if (this.houseNo != null ? !this.houseNo.equals(tillCustomerAddressDetailDTO.houseNo) : tillCustomerAddressDetailDTO.houseNo != null) {
            return false;
        }
        if (this.addLine1 != null ? !this.addLine1.equals(tillCustomerAddressDetailDTO.addLine1) : tillCustomerAddressDetailDTO.addLine1 != null) {
            return false;
        }
        if (this.addLine2 != null ? !this.addLine2.equals(tillCustomerAddressDetailDTO.addLine2) : tillCustomerAddressDetailDTO.addLine2 != null) {
            return false;
        }
        if (this.addLine3 != null ? !this.addLine3.equals(tillCustomerAddressDetailDTO.addLine3) : tillCustomerAddressDetailDTO.addLine3 != null) {
            return false;
        }
        if (this.addLine4 != null ? !this.addLine4.equals(tillCustomerAddressDetailDTO.addLine4) : tillCustomerAddressDetailDTO.addLine4 != null) {
            return false;
        }
        if (this.addLine5 != null ? !this.addLine5.equals(tillCustomerAddressDetailDTO.addLine5) : tillCustomerAddressDetailDTO.addLine5 != null) {
            return false;
        }
        if (this.postalRef != null ? !this.postalRef.equals(tillCustomerAddressDetailDTO.postalRef) : tillCustomerAddressDetailDTO.postalRef != null) {
            return false;
        }
        if (this.email != null ? !this.email.equals(tillCustomerAddressDetailDTO.email) : tillCustomerAddressDetailDTO.email != null) {
            return false;
        }
        if (this.mobile != null ? !this.mobile.equals(tillCustomerAddressDetailDTO.mobile) : tillCustomerAddressDetailDTO.mobile != null) {
            return false;
        }
        if (this.telephone != null ? !this.telephone.equals(tillCustomerAddressDetailDTO.telephone) : tillCustomerAddressDetailDTO.telephone != null) {
            return false;
        }

        // Reached only when every current field matched; old_ values never affect the result.
        return true;
    }


}
