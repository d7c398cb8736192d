/*
 * Logs the user off by clearing everything in the session store, then returns "success".
 */
package com.cytelin.v21.star2.application.common.action.logon;

import com.cytelin.v21.star2.application.common.action.SessionAwareBaseAction;

/**
 * Log off
 * 
 * 
 */
public class LogoffAction extends SessionAwareBaseAction {

    public String execute() {
        getSessionStore().clearSession();
        return "success";
    }
}
