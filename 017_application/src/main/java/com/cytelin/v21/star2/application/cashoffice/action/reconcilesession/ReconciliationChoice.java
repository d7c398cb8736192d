/*
 * Maps the button a user pressed on the reconciliation choice screen to a result string. A button
 * counts as pressed when its request parameter was bound, whatever its value.
 */
package com.cytelin.v21.star2.application.cashoffice.action.reconcilesession;

import com.cytelin.v21.star2.application.common.action.BaseAction;

/**
 * This class implements the ability to determine which button a user pushed on the
 * reconciliation choice screen.
 *
 * The three possible results are
 * Ok
 * Cancel
 * Continue
 *
 */
public class ReconciliationChoice extends BaseAction {

    /**
     * Each field is non-null only when the matching button was submitted.
     */
    private String okButton;
    private String cancelButton;
    private String continueButton;

    protected final static String OK = "Ok";
    protected final static String CANCEL = "Cancel";
    protected final static String CONTINUE = "Continue";
    
    public boolean isOkButtonPressed() {
        return okButton != null;
    }

    public boolean isCancelButtonPressed() {
        return cancelButton != null;
    }

    public boolean isContinueButtonPressed() {
        return continueButton != null;
    }

    /**
     * Later checks override earlier ones, so Cancel beats Continue and Continue beats Ok. If Ok
     * and Continue are both sent, the result is Continue. If no button is sent, the result
     * defaults to Cancel.
     */
    public String execute() {

        String result = CANCEL;

        if(isOkButtonPressed()) {
            result = OK;
        }
        
        if(isContinueButtonPressed()) {
            result = CONTINUE;
        }
        
        if(isCancelButtonPressed()) {
            result = CANCEL;
        }

        return result;

    }

    public String getOkButton() {
        return okButton;
    }

    public void setOkButton(String okButton) {
        this.okButton = okButton;
    }

    public String getCancelButton() {
        return cancelButton;
    }

    public void setCancelButton(String cancelButton) {
        this.cancelButton = cancelButton;
    }

    public String getContinueButton() {
        return continueButton;
    }

    public void setContinueButton(String continueButton) {
        this.continueButton = continueButton;
    }

}
