/*
 * Holds one customer account for its screens: identity, status and billing settings, five address
 * lines with post code and contact numbers, the holder's name parts, several dates and balances,
 * and a raw List of addresses. Almost every value is a String, including amounts, counts and
 * dates, so parsing and formatting happen outside; the only other fields are two booleans and the
 * List. Accessors read and write their field directly, and exDirectory has both an is and a get
 * accessor over the same field.
 */
package com.cytelin.v21.star.maintenance.application.customeraccount;

import com.cytelin.v21.star.framework.application.BaseValidatorView;
import java.util.List;

/**
 * Form bean of the CustomerAccount screens: the properties its actions and pages read and set.
 */
public class CustomerAccountView extends BaseValidatorView {

    /**
     * The account's key as text; a null value, as on a new instance, is stored and returned
     * unchanged.
     */
    private String primaryKey;

    /**
     * Text, not a boolean, unlike addMode and exDirectory; nothing here reads its value.
     */
    private String enabled;

    /**
     * False until a caller sets it.
     */
    private boolean addMode;

    /**
     * A raw List with no element type, null until setAddresses is called; the getter returns this
     * same list object, so changes a caller makes to it show through this view.
     */
    private List addresses;

    /**
     * Money held as text, so no rounding, scale or sign rule is kept here; the same holds for
     * outstandingBalance, overdueAmount and availableBalance.
     */
    private String creditLimit;

    private String accountName;

    private String accountNumber;

    /**
     * Plain text with no fixed set of values here.
     */
    private String type;

    private String itemBilling;

    /**
     * A count held as a String; an empty or non-numeric value is stored as given.
     */
    private String paymentDays;

    private String accountStatus;

    /**
     * First of five separate address line fields; they sit beside the addresses list and neither
     * is derived from the other here.
     */
    private String addressLine1;

    private String addressLine2;

    private String addressLine3;

    private String addressLine4;

    private String addressLine5;

    private String postCode;

    private String email;

    private String fax;

    private boolean exDirectory;

    private String telephone;

    private String mobile;

    /**
     * Another number held as text, with no range check.
     */
    private String monthsAtAddress;

    /**
     * Name parts are four separate Strings; no full name is built here.
     */
    private String title;

    private String initials;

    private String surname;

    private String forename;

    /**
     * Dates here are Strings, so their format is whatever callers write; the same holds for
     * createdDate, statusDate and lastPaymentDate.
     */
    private String amendedDate;

    private String createdDate;

    private String statusDate;

    private String outstandingBalance;

    private String lastPaymentDate;

    private String overdueAmount;

    private String availableBalance;

    public String getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }

    public String getEnabled() {
        return enabled;
    }

    public void setEnabled(String enabled) {
        this.enabled = enabled;
    }

    public boolean isAddMode() {
        return addMode;
    }

    public void setAddMode(boolean addMode) {
        this.addMode = addMode;
    }

    public List getAddresses() {
        return addresses;
    }

    /**
     * Stores the caller's list itself, not a copy.
     */
    public void setAddresses(List addresses) {
        this.addresses = addresses;
    }

    public String getCreditLimit() {
        return creditLimit;
    }

    public void setCreditLimit(String creditLimit) {
        this.creditLimit = creditLimit;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getItemBilling() {
        return itemBilling;
    }

    public void setItemBilling(String itemBilling) {
        this.itemBilling = itemBilling;
    }

    public String getPaymentDays() {
        return paymentDays;
    }

    public void setPaymentDays(String paymentDays) {
        this.paymentDays = paymentDays;
    }

    public String getAccountStatus() {
        return accountStatus;
    }

    public void setAccountStatus(String accountStatus) {
        this.accountStatus = accountStatus;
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

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public boolean isExDirectory() {
        return exDirectory;
    }

    public void setExDirectory(boolean exDirectory) {
        this.exDirectory = exDirectory;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMonthsAtAddress() {
        return monthsAtAddress;
    }

    public void setMonthsAtAddress(String monthsAtAddress) {
        this.monthsAtAddress = monthsAtAddress;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getInitials() {
        return initials;
    }

    public void setInitials(String initials) {
        this.initials = initials;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public String getForename() {
        return forename;
    }

    public void setForename(String forename) {
        this.forename = forename;
    }

    public String getAmendedDate() {
        return amendedDate;
    }

    public void setAmendedDate(String amendedDate) {
        this.amendedDate = amendedDate;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getStatusDate() {
        return statusDate;
    }

    public void setStatusDate(String statusDate) {
        this.statusDate = statusDate;
    }

    public String getOutstandingBalance() {
        return outstandingBalance;
    }

    public void setOutstandingBalance(String outstandingBalance) {
        this.outstandingBalance = outstandingBalance;
    }

    public String getLastPaymentDate() {
        return lastPaymentDate;
    }

    public void setLastPaymentDate(String lastPaymentDate) {
        this.lastPaymentDate = lastPaymentDate;
    }

    public String getOverdueAmount() {
        return overdueAmount;
    }

    public void setOverdueAmount(String overdueAmount) {
        this.overdueAmount = overdueAmount;
    }

    public String getAvailableBalance() {
        return availableBalance;
    }

    public void setAvailableBalance(String availableBalance) {
        this.availableBalance = availableBalance;
    }

    /**
     * A second accessor over exDirectory with the get prefix; it always returns the same value as
     * isExDirectory.
     */
    public boolean getExDirectory() {
        return exDirectory;
    }
}
