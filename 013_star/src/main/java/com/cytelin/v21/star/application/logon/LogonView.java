/*
 * Carries the form values of the logon flow between screens: the credentials typed at logon, the
 * old, new and retyped passwords of a password change, the chosen organisation unit, and values
 * the server sends back. Every field is a plain bean property with a getter and setter. No setter
 * checks or compares its value, so nothing in this class confirms that the new and retyped
 * passwords match.
 */
package com.cytelin.v21.star.application.logon;

import com.cytelin.v21.star.framework.application.BaseValidatorView;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;

/**
 * Form of the logon, store selection and change password screens.
 */
public class LogonView extends BaseValidatorView {

    private String username;
    private String password;
    private String oldPassword;
    private String newPassword;
    /**
     * Stored exactly as typed; this class never compares it with newPassword.
     */
    private String retypeNewPassword;
    /**
     * Both flags default to false, so a fresh form reads as no change asked for and none made.
     */
    private boolean changePassword;
    private boolean passwordChanged;
    /**
     * Held apart from orguCode; setting one does not update the other.
     */
    private PrimaryKey currentOrgUnit;
    private String orguCode;
    /**
     * Defaults to 0 until setStatus is called.
     */
    private int status;
    /**
     * Kept as the text it was given; not parsed into a date.
     */
    private String serverTime;
    /**
     * False until set true; nothing in this class resets it.
     */
    private boolean nextPressed;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public String getRetypeNewPassword() {
        return retypeNewPassword;
    }

    public void setRetypeNewPassword(String retypeNewPassword) {
        this.retypeNewPassword = retypeNewPassword;
    }

    public boolean isChangePassword() {
        return changePassword;
    }

    public void setChangePassword(boolean changePassword) {
        this.changePassword = changePassword;
    }

    public boolean isPasswordChanged() {
        return passwordChanged;
    }

    public void setPasswordChanged(boolean passwordChanged) {
        this.passwordChanged = passwordChanged;
    }

    public PrimaryKey getCurrentOrgUnit() {
        return currentOrgUnit;
    }

    public void setCurrentOrgUnit(PrimaryKey currentOrgUnit) {
        this.currentOrgUnit = currentOrgUnit;
    }

    public String getOrguCode() {
        return orguCode;
    }

    public void setOrguCode(String orguCode) {
        this.orguCode = orguCode;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public boolean isNextPressed() {
        return nextPressed;
    }

    public void setNextPressed(boolean nextPressed) {
        this.nextPressed = nextPressed;
    }

}
