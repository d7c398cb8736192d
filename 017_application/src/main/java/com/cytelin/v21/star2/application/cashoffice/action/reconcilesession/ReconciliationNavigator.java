/*
 * Routes reconciliation screens by button. Submit and authorise each give their own result, and
 * any other request is handled by the cash office navigation handler.
 */
package com.cytelin.v21.star2.application.cashoffice.action.reconcilesession;

import com.cytelin.v21.star2.application.cashoffice.action.common.CashOfficeNavigationHandlerAction;

/**
 * Form class used for navigation within the reconciliation process.
 *
 */
public class ReconciliationNavigator extends CashOfficeNavigationHandlerAction {
    private String submitButton;
    private String authoriseButton;

    protected final static String AUTHORISE = "authorise";
    protected final static String SUBMIT = "submit";

    public void setSubmitButton(String submitButton) {
        this.submitButton = submitButton;
    }

    public void setAuthoriseButton(String authoriseButton) {
        this.authoriseButton = authoriseButton;
    }

    public boolean isSubmitButtonPressed() {
        return submitButton != null;
    }

    public boolean isAuthoriseButtonPressed() {
        return authoriseButton != null;
    }

    @Override
    public String execute() {
        // Submit is checked first, so a request carrying both buttons yields submit.
        if (isSubmitButtonPressed()) {
            return SUBMIT;
        }

        if (isAuthoriseButtonPressed()) {
            return AUTHORISE;
        }

        return super.execute();
    }

    /**
     * Reports session event type D for every reconciliation navigation, whatever the mode.
     */
    @Override
    public String getSessionEvent() {
        return "D";
    }    
}
