/*
 * Routes the safe-selection step of banking preparation by which button or view state is active,
 * returning "next" to move on or "success" to show the safe list.
 */
package com.cytelin.v21.star2.application.cashoffice.action.banking.prepare;

import com.cytelin.v21.star2.application.common.action.multisafe.MultiSafeAction;

public class PrepareBankingSelectSafeAction extends MultiSafeAction {

    public String execute() {
        if (isNextButtonPressed()) {
            getSelectedSafe();
            return "next";
        } else if (isDisplaySafeList()) {
            // Clears captured bag and giro references so the media selection step does not prefill
            // them from an earlier banking run.
            cleanUp();
            return "success";
        } else {
            return "next";
        }
    }
    
    public void cleanUp() {
        getSessionStore().remove("capturedBagRef", getScope());
        getSessionStore().remove("capturedGiroRef", getScope());
    }

    @Override
    public String getSessionEvent() {
        return "B";
    }
}
