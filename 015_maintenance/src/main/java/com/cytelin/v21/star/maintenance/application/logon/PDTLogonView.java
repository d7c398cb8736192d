/*
 * Extends LogonView with further logon fields: user name, password, an int status, a server time
 * and an orguCode. All are plain properties. status stays 0 until it is set, and serverTime is
 * held as text rather than as a date.
 */
package com.cytelin.v21.star.maintenance.application.logon;

import com.cytelin.v21.star.application.logon.LogonView;

/**
 * Form bean of the PDTLogon screens: the properties its actions and pages read and set.
 */
public class PDTLogonView extends LogonView {

    private String username;

    private String password;

    /**
     * The int defaults to 0; its meanings come from the callers that set it.
     */
    private int status;

    private String serverTime;

    private String orguCode;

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

    public String getOrguCode() {
        return orguCode;
    }

    public void setOrguCode(String orguCode) {
        this.orguCode = orguCode;
    }
}
