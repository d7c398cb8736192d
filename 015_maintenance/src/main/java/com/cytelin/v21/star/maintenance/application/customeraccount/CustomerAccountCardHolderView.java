/*
 * Holds the fields of one card holder for its screens as Strings plus an add-mode flag, on top of
 * BaseValidatorView; every accessor reads or writes its own field with no conversion or checking.
 */
package com.cytelin.v21.star.maintenance.application.customeraccount;

import com.cytelin.v21.star.framework.application.BaseValidatorView;

/**
 * Form bean of the CustomerAccountCardHolder screens: the properties its actions and pages read and set.
 */
public class CustomerAccountCardHolderView extends BaseValidatorView {

    private String cardNumber;

    private String firstName;

    private String initials;

    private String surname;

    private String title;

    /**
     * Kept as a String, so no date parsing or format check happens here; whatever text a caller
     * sets is what it reads back.
     */
    private String dateOfBirth;

    private String status;

    /**
     * A String key, not a PrimaryKey object; any conversion is left to callers.
     */
    private String primaryKey;

    /**
     * A String rather than a boolean, so its values are whatever text the callers agree on;
     * nothing here interprets it.
     */
    private String enabled;

    /**
     * False on a new instance until setAddMode(true) is called.
     */
    private boolean addMode;

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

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
}
