/*
 * Holds every property of the supplier maintenance screens as plain fields on top of
 * BaseValidatorView, each getter returning exactly what its setter last stored. Numbers, dates and
 * the primary key are kept as text, and the delivery and transmission days are fourteen separate
 * booleans. There is no reset method and no logic linking any two fields. A kept instance
 * therefore holds its values until each one is set again, and callers must keep related fields
 * consistent themselves.
 */
package com.cytelin.v21.star.maintenance.application.supplier;

import com.cytelin.v21.star.framework.application.BaseValidatorView;
import java.util.Collection;

/**
 * Form bean of the Supplier screens: the properties its actions and pages read and set.
 */
public class SupplierView extends BaseValidatorView {

    /**
     * delete, disabled, add and noDelete are independent flags that all start false. None is set
     * from another, so delete and noDelete can both be true at once.
     */
    private boolean delete;

    private boolean disabled;

    private String parentSupplier;

    /**
     * minimumOrderValue and creditLimit are held as Strings. Nothing here parses them, so whatever
     * text is set, blank or null included, is returned unchanged.
     */
    private String minimumOrderValue;

    private String creditLimit;

    /**
     * There are seven delivery-day flags, one for each weekday, all false until set. The class
     * does no count or check that at least one day is chosen.
     */
    private boolean mondayDelivery;

    private boolean tuesdayDelivery;

    private boolean wednesdayDelivery;

    private boolean thursdayDelivery;

    private boolean fridayDelivery;

    private boolean saturdayDelivery;

    private boolean sundayDelivery;

    /**
     * The seven ...Trans flags run parallel to the delivery flags but are separate fields. Setting
     * a day's Delivery value does not affect its Trans value.
     */
    private boolean mondayTrans;

    private boolean tuesdayTrans;

    private boolean wednesdayTrans;

    private boolean thursdayTrans;

    private boolean fridayTrans;

    private boolean saturdayTrans;

    private boolean sundayTrans;

    /**
     * leadTime, like stockCover, maximumDays and vat, is text with no numeric conversion or range
     * check here.
     */
    private String leadTime;

    private boolean add;

    /**
     * The primary key is kept as a String rather than a PrimaryKey object, so any conversion to a
     * key type happens outside this class.
     */
    private String primaryKey;

    private boolean noDelete;

    /**
     * supplierStatus and supplierType start as null here, whereas SupplierFindView gives its
     * fields of the same names "" as their default.
     */
    private String supplierStatus;

    private boolean centralSupplier;

    private String supplierType;

    private String paymentMethod;

    /**
     * parentSuppliers holds a collection, and parentSupplier holds one string value beside it.
     * Setting parentSupplier does not update parentDescription, and nothing checks that the value
     * appears in the collection.
     */
    private Collection parentSuppliers;

    private String parentDescription;

    /**
     * paymentTerms is a collection, and paymentTerm is a single string. The two are not checked
     * against each other.
     */
    private Collection paymentTerms;

    private String paymentTerm;

    private String stockCover;

    private String supplierCode;

    private String supplierName;

    private String vat;

    private String maximumDays;

    /**
     * enabled is a String, while disabled is a boolean. They are separate fields, and nothing here
     * keeps them consistent.
     */
    private String enabled;

    /**
     * dateAmended and dateCreated are Strings rather than Dates, so this class does no date
     * parsing or formatting.
     */
    private String dateAmended;

    private String dateCreated;

    /**
     * surname, firstName, knownAs and title are free-text name fields. Each is null until set.
     */
    private String surname;

    private String firstName;

    /**
     * The supplierAddress group has its own postcode, email, fax and telephone. It is separate
     * from the address group declared further down, and nothing copies values from one group to
     * the other.
     */
    private String supplierAddress1;

    private String supplierAddress2;

    private String supplierAddress3;

    private String supplierAddress4;

    private String supplierAddress5;

    private String supplierPostCode;

    private String supplierEmailAddress;

    private String supplierFax;

    private String supplierTelephone;

    /**
     * This second address group adds a mobile number, which the supplierAddress group does not
     * have. Its fields are likewise null until set.
     */
    private String address1;

    private String address2;

    private String address3;

    private String address4;

    private String address5;

    private String postCode;

    private String emailAddress;

    private String fax;

    private String telephone;

    private String mobile;

    private String knownAs;

    private String title;

    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public String getParentSupplier() {
        return parentSupplier;
    }

    public void setParentSupplier(String parentSupplier) {
        this.parentSupplier = parentSupplier;
    }

    public String getMinimumOrderValue() {
        return minimumOrderValue;
    }

    public void setMinimumOrderValue(String minimumOrderValue) {
        this.minimumOrderValue = minimumOrderValue;
    }

    public String getCreditLimit() {
        return creditLimit;
    }

    public void setCreditLimit(String creditLimit) {
        this.creditLimit = creditLimit;
    }

    public boolean isMondayDelivery() {
        return mondayDelivery;
    }

    public void setMondayDelivery(boolean mondayDelivery) {
        this.mondayDelivery = mondayDelivery;
    }

    public boolean isTuesdayDelivery() {
        return tuesdayDelivery;
    }

    public void setTuesdayDelivery(boolean tuesdayDelivery) {
        this.tuesdayDelivery = tuesdayDelivery;
    }

    public boolean isWednesdayDelivery() {
        return wednesdayDelivery;
    }

    public void setWednesdayDelivery(boolean wednesdayDelivery) {
        this.wednesdayDelivery = wednesdayDelivery;
    }

    public boolean isThursdayDelivery() {
        return thursdayDelivery;
    }

    public void setThursdayDelivery(boolean thursdayDelivery) {
        this.thursdayDelivery = thursdayDelivery;
    }

    public boolean isFridayDelivery() {
        return fridayDelivery;
    }

    public void setFridayDelivery(boolean fridayDelivery) {
        this.fridayDelivery = fridayDelivery;
    }

    public boolean isSaturdayDelivery() {
        return saturdayDelivery;
    }

    public void setSaturdayDelivery(boolean saturdayDelivery) {
        this.saturdayDelivery = saturdayDelivery;
    }

    public boolean isSundayDelivery() {
        return sundayDelivery;
    }

    public void setSundayDelivery(boolean sundayDelivery) {
        this.sundayDelivery = sundayDelivery;
    }

    public boolean isMondayTrans() {
        return mondayTrans;
    }

    public void setMondayTrans(boolean mondayTrans) {
        this.mondayTrans = mondayTrans;
    }

    public boolean isTuesdayTrans() {
        return tuesdayTrans;
    }

    public void setTuesdayTrans(boolean tuesdayTrans) {
        this.tuesdayTrans = tuesdayTrans;
    }

    public boolean isWednesdayTrans() {
        return wednesdayTrans;
    }

    public void setWednesdayTrans(boolean wednesdayTrans) {
        this.wednesdayTrans = wednesdayTrans;
    }

    public boolean isThursdayTrans() {
        return thursdayTrans;
    }

    public void setThursdayTrans(boolean thursdayTrans) {
        this.thursdayTrans = thursdayTrans;
    }

    public boolean isFridayTrans() {
        return fridayTrans;
    }

    public void setFridayTrans(boolean fridayTrans) {
        this.fridayTrans = fridayTrans;
    }

    public boolean isSaturdayTrans() {
        return saturdayTrans;
    }

    public void setSaturdayTrans(boolean saturdayTrans) {
        this.saturdayTrans = saturdayTrans;
    }

    public boolean isSundayTrans() {
        return sundayTrans;
    }

    public void setSundayTrans(boolean sundayTrans) {
        this.sundayTrans = sundayTrans;
    }

    public String getLeadTime() {
        return leadTime;
    }

    public void setLeadTime(String leadTime) {
        this.leadTime = leadTime;
    }

    public boolean isAdd() {
        return add;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }

    public String getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }

    public boolean isNoDelete() {
        return noDelete;
    }

    public void setNoDelete(boolean noDelete) {
        this.noDelete = noDelete;
    }

    public String getSupplierStatus() {
        return supplierStatus;
    }

    public void setSupplierStatus(String supplierStatus) {
        this.supplierStatus = supplierStatus;
    }

    public boolean isCentralSupplier() {
        return centralSupplier;
    }

    public void setCentralSupplier(boolean centralSupplier) {
        this.centralSupplier = centralSupplier;
    }

    public String getSupplierType() {
        return supplierType;
    }

    public void setSupplierType(String supplierType) {
        this.supplierType = supplierType;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    /**
     * Returns the stored collection itself, so changes a caller makes to it show up in the view.
     */
    public Collection getParentSuppliers() {
        return parentSuppliers;
    }

    public void setParentSuppliers(Collection parentSuppliers) {
        this.parentSuppliers = parentSuppliers;
    }

    public String getParentDescription() {
        return parentDescription;
    }

    public void setParentDescription(String parentDescription) {
        this.parentDescription = parentDescription;
    }

    public Collection getPaymentTerms() {
        return paymentTerms;
    }

    /**
     * Stores the given collection reference as is, with no copy or null check.
     */
    public void setPaymentTerms(Collection paymentTerms) {
        this.paymentTerms = paymentTerms;
    }

    public String getPaymentTerm() {
        return paymentTerm;
    }

    public void setPaymentTerm(String paymentTerm) {
        this.paymentTerm = paymentTerm;
    }

    public String getStockCover() {
        return stockCover;
    }

    public void setStockCover(String stockCover) {
        this.stockCover = stockCover;
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getVat() {
        return vat;
    }

    public void setVat(String vat) {
        this.vat = vat;
    }

    public String getMaximumDays() {
        return maximumDays;
    }

    public void setMaximumDays(String maximumDays) {
        this.maximumDays = maximumDays;
    }

    public String getEnabled() {
        return enabled;
    }

    public void setEnabled(String enabled) {
        this.enabled = enabled;
    }

    public String getDateAmended() {
        return dateAmended;
    }

    public void setDateAmended(String dateAmended) {
        this.dateAmended = dateAmended;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getSupplierAddress1() {
        return supplierAddress1;
    }

    public void setSupplierAddress1(String supplierAddress1) {
        this.supplierAddress1 = supplierAddress1;
    }

    public String getSupplierAddress2() {
        return supplierAddress2;
    }

    public void setSupplierAddress2(String supplierAddress2) {
        this.supplierAddress2 = supplierAddress2;
    }

    public String getSupplierAddress3() {
        return supplierAddress3;
    }

    public void setSupplierAddress3(String supplierAddress3) {
        this.supplierAddress3 = supplierAddress3;
    }

    public String getSupplierAddress4() {
        return supplierAddress4;
    }

    public void setSupplierAddress4(String supplierAddress4) {
        this.supplierAddress4 = supplierAddress4;
    }

    public String getSupplierAddress5() {
        return supplierAddress5;
    }

    public void setSupplierAddress5(String supplierAddress5) {
        this.supplierAddress5 = supplierAddress5;
    }

    public String getSupplierPostCode() {
        return supplierPostCode;
    }

    public void setSupplierPostCode(String supplierPostCode) {
        this.supplierPostCode = supplierPostCode;
    }

    public String getSupplierEmailAddress() {
        return supplierEmailAddress;
    }

    public void setSupplierEmailAddress(String supplierEmailAddress) {
        this.supplierEmailAddress = supplierEmailAddress;
    }

    public String getSupplierFax() {
        return supplierFax;
    }

    public void setSupplierFax(String supplierFax) {
        this.supplierFax = supplierFax;
    }

    public String getSupplierTelephone() {
        return supplierTelephone;
    }

    public void setSupplierTelephone(String supplierTelephone) {
        this.supplierTelephone = supplierTelephone;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getAddress3() {
        return address3;
    }

    public void setAddress3(String address3) {
        this.address3 = address3;
    }

    public String getAddress4() {
        return address4;
    }

    public void setAddress4(String address4) {
        this.address4 = address4;
    }

    public String getAddress5() {
        return address5;
    }

    public void setAddress5(String address5) {
        this.address5 = address5;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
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

    public String getKnownAs() {
        return knownAs;
    }

    public void setKnownAs(String knownAs) {
        this.knownAs = knownAs;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
