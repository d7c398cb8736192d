/*
 * Holds the state of the address popup. Flags name the request (add, addForward, save, delete) and
 * its outcome (addressAdded, addressDeleted), alongside the address and contact fields and the
 * address sub-type. resetFields clears the entered data but leaves every flag as it was, so a
 * caller that reuses the bean must clear the flags itself.
 */
package com.cytelin.v21.star.maintenance.application.address;

import com.cytelin.v21.star.framework.application.BaseValidatorView;

/**
 * Form bean of the AddressPopup screens: the properties its actions and pages read and set.
 */
public class AddressPopupView extends BaseValidatorView {

    /**
     * Boolean fields default to false, so a new bean has no request or outcome flag set.
     */
    private boolean add;

    private boolean addForward;

    private boolean addressAdded;

    private boolean addressDeleted;

    /**
     * The address and contact fields are free text; nothing in this bean checks the post code, the
     * line lengths or the email form.
     */
    private String postCode;

    private String addressLine1;

    private String addressLine2;

    private String addressLine3;

    private String addressLine4;

    private String addressLine5;

    private String email;

    /**
     * exDirectory is a boolean while the other contact fields are strings, so its unset state is
     * false rather than null.
     */
    private boolean exDirectory;

    private String fax;

    private String mobile;

    private String telephone;

    private String contactRef;

    private boolean save;

    private boolean delete;

    private String subType;

    public boolean isAdd() {
        return add;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }

    public boolean isAddForward() {
        return addForward;
    }

    public void setAddForward(boolean addForward) {
        this.addForward = addForward;
    }

    public boolean isAddressAdded() {
        return addressAdded;
    }

    public void setAddressAdded(boolean addressAdded) {
        this.addressAdded = addressAdded;
    }

    public boolean isAddressDeleted() {
        return addressDeleted;
    }

    public void setAddressDeleted(boolean addressDeleted) {
        this.addressDeleted = addressDeleted;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public String getAddressLine3() {
        return addressLine3;
    }

    public void setAddressLine3(String addressLine3) {
        this.addressLine3 = addressLine3;
    }

    public String getAddressLine4() {
        return addressLine4;
    }

    public void setAddressLine4(String addressLine4) {
        this.addressLine4 = addressLine4;
    }

    public String getAddressLine5() {
        return addressLine5;
    }

    public void setAddressLine5(String addressLine5) {
        this.addressLine5 = addressLine5;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public boolean isExDirectory() {
        return exDirectory;
    }

    public void setExDirectory(boolean exDirectory) {
        this.exDirectory = exDirectory;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getContactRef() {
        return contactRef;
    }

    public void setContactRef(String contactRef) {
        this.contactRef = contactRef;
    }

    public boolean isSave() {
        return save;
    }

    public void setSave(boolean save) {
        this.save = save;
    }

    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    /**
     * Clears the entered address so the popup opens empty for the next add or edit.
     */
    public void resetFields() {
        // Only the thirteen entry fields are cleared. add, addForward, addressAdded,
        // addressDeleted, save and delete keep their values, so an outcome such as addressAdded
        // survives the reset.
        postCode = null;
        addressLine1 = null;
        addressLine2 = null;
        addressLine3 = null;
        addressLine4 = null;
        addressLine5 = null;
        email = null;
        // This is the one boolean among the cleared fields; false is its unset state, matching a
        // new bean.
        exDirectory = false;
        fax = null;
        mobile = null;
        telephone = null;
        contactRef = null;
        // subType is cleared too, so the next add starts with no sub-type chosen.
        subType = null;
    }
}
