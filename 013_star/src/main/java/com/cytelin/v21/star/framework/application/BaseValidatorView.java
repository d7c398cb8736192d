/*
 * Serves as the base Struts form for the application's views and records which form button the
 * request pressed. Struts calls reset first, which clears the button. It then calls the button
 * setters for the submitted parameters, and each setter goes through selectButton to set both the
 * pressed button and the validate flag. The validate override then reads that flag to run or skip
 * the Struts validator rules. The class also reports whether the user's current organisational
 * unit is the system client unit, and whether an access point token grants read permission.
 */
package com.cytelin.v21.star.framework.application;

import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.common.accesspoint.AccessPermission;
import com.cytelin.v21.star.framework.common.exception.WrappedRuntimeException;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.ValidatorActionForm;

/**
 * Parent class for star form views - extends the standard Struts ValidatorActionForm
 * 
 */
public class BaseValidatorView extends ValidatorActionForm {

    private boolean validationPassed = false;

    /**
     * Logs under the runtime subclass, so each form's messages carry its own class name, while
     * thisLog always logs under this base class.
     */
    protected ILog log = LogFactory.getLog(this.getClass());

    protected ILog thisLog = LogFactory.getLog(BaseValidatorView.class);

    /**
     * Starts true and is overwritten by every button setter through selectButton, so the last
     * button setter called decides whether validate() runs the validator rules.
     */
    private boolean validate = true;

    /**
     * Store a reference to the userconatiner for use by individual forms
     * 
     */
    private IUserContainer userContainer = null;

    private String hidden = null;

    public String getHidden() {
        return this.hidden;
    }

    public void setHidden(String theHidden) {
        this.hidden = theHidden;
    }

    public boolean isValidate() {
        return validate;
    }

    public void setValidate(boolean validate) {
        this.validate = validate;
    }

    @Override
    public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
        // An empty ActionErrors counts as no errors in Struts, so when validate is false the
        // request goes on without any validator rule being checked, for example after
        // setDeleteButton.
        ActionErrors ret = null;
        if (isValidate()) {
            ret = super.validate(mapping, request);
        } else {
            ret = new ActionErrors();
        }
        return ret;
    }

    public void setUserContainer(IUserContainer container) {
        this.userContainer = container;
    }

    protected IUserContainer getUserContainer() {
        return (this.userContainer);
    }

    /**
     * setUserContainer must have been called first. Both organisational units must be non-null, or
     * a WrappedRuntimeException is thrown, and the result is true only when their primary keys are
     * equal.
     */
    protected boolean isAtSystemClient() {
        OrganisationalUnitDTO currentOrgu = userContainer.getOrgUnit();
        if (currentOrgu == null) {
            throw new WrappedRuntimeException("current orgu should not be null");
        }
        OrganisationalUnitDTO systemClient = userContainer.getSystemClientOrgUnit();
        if (systemClient == null) {
            throw new WrappedRuntimeException("system client orgu should not be null");
        }
        boolean atSystemClient = currentOrgu.getPrimaryKey().equals(
                systemClient.getPrimaryKey());
        if (thisLog.isDebugEnabled()) {
            thisLog.debug("atSystemClient=" + atSystemClient);
            // The two units are logged only on a mismatch, to show which keys differed.
            if (!atSystemClient) {
                thisLog.debug("currentOrgu=" + currentOrgu);
                thisLog.debug("systemClient=" + systemClient);
            }
        }
        return atSystemClient;
    }

    /**
     * Gives the same check as the string "true" or "false", so it can be read as a form property,
     * and it throws the same exceptions when a unit is null.
     */
    public String getAtSystemClient() {
        final String atSystemClient = isAtSystemClient() ? "true" : "false";
        if (thisLog.isDebugEnabled()) {
            thisLog.debug("atSystemClient=" + atSystemClient);
        }
        return atSystemClient;
    }

    /*
     * Button identifiers shared by all forms
     */
    public static final int NO_BUTTON_SELECTED = 0;

    public static final int DELETE_BUTTON = 1;

    public static final int ADD_BUTTON = 2;

    public static final int SAVE_BUTTON = 3;

    public static final int CANCEL_BUTTON = 4;

    public static final int PREV_BUTTON = 5;

    public static final int NEXT_BUTTON = 6;

    public static final int FIND_BUTTON = 7;
    
    public static final int PRINT_BUTTON = 8;

    /**
     * The built-in button ids run from 0 to 8, and this larger base value is not used anywhere
     * else in this class.
     */
    public static final int USER_BUTTON_BASE = 100;

    /**
     * Zero (NO_BUTTON_SELECTED) means no button setter has been called since the last reset or
     * clearButtons.
     */
    protected int selectedButton = NO_BUTTON_SELECTED;

    public int getSelectedButton() {
        return selectedButton;
    }

    /**
     * Overwrites both the button and the validate flag, so if several button parameters arrive,
     * the setter Struts calls last wins. The empty string return value is not used by the setters.
     */
    public String selectButton(int button, boolean validate) {
        this.selectedButton = button;
        this.validate = validate;
        return "";
    }

    /*
     * Button setters record the pressed button and whether the form should be validated
     */
    public void setDeleteButton(String b) {
        // Delete, and cancel below, turn validation off, so invalid field values cannot block
        // them.
        selectButton(DELETE_BUTTON, false);
    }

    public boolean isDeletePressed() {
        return selectedButton == DELETE_BUTTON;
    }

    public void setAddButton(String b) {
        selectButton(ADD_BUTTON, true);
    }

    public boolean isAddPressed() {
        return selectedButton == ADD_BUTTON;
    }

    public void setSaveButton(String b) {
        selectButton(SAVE_BUTTON, true);
    }

    public boolean isSavePressed() {
        return selectedButton == SAVE_BUTTON;
    }

    public void setCancelButton(String b) {
        selectButton(CANCEL_BUTTON, false);
    }

    public boolean isCancelPressed() {
        return selectedButton == CANCEL_BUTTON;
    }

    public void setPrevButton(String b) {
        // Validation for the previous button comes from an overridable hook, and a subclass
        // returns true there to validate on previous.
        selectButton(PREV_BUTTON, validateOnPreviousButton());
    }

    public boolean isPrevPressed() {
        return selectedButton == PREV_BUTTON;
    }

    public boolean validateOnPreviousButton() {
        return false; // default is to not validate 
                      // if the previous button is pressed
    }

    public void setNextButton(String b) {
        selectButton(NEXT_BUTTON, true);
    }

    public boolean isNextPressed() {
        return selectedButton == NEXT_BUTTON;
    }

    public void setFindButton(String b) {
        selectButton(FIND_BUTTON, true);
    }

    public boolean isFindPressed() {
        return selectedButton == FIND_BUTTON;
    }
    
    public void setPrintButton(String b) {
        selectButton(PRINT_BUTTON, true);
    }

    public boolean isPrintPressed() {
        return selectedButton == PRINT_BUTTON;
    }

    /**
     * Clears the selected button and records the form bean name in the session before the
     * standard reset
     */
    @Override
    public void reset(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {
        // Clearing the button before Struts repopulates the form stops a button from an earlier
        // request from still reading as pressed. The validate flag is left unchanged here.
        selectedButton = NO_BUTTON_SELECTED;

        if (actionMapping != null) {
            // The form bean name is stored as the session attribute "TEMP_FORM_BEAN_NAME" in TEMP
            // scope, so it is removed along with all other TEMP objects, and a null mapping skips
            // the store.
            SessionObject.store("FORM_BEAN_NAME", "TEMP",
                    actionMapping.getName(), httpServletRequest);
        }
        super.reset(actionMapping, httpServletRequest);
    }

    public void clearButtons() {
        // Only the button is cleared, and the validate flag keeps its last value.
        selectedButton = NO_BUTTON_SELECTED;
    }

    public void fullReset(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {
        if (log.isDebugEnabled()) {
            log.debug("");
        }
        // Calls only the superclass reset, which bypasses this class's override, so neither the
        // button clearing nor the session store happens.
        super.reset(actionMapping, httpServletRequest);
    }

    /**
     * Find out if the view is readable
     * 
     * @param request
     *            - the client request
     * @param accessPointToken
     *            - the access point to check for
     * @return access - true if readable
     */
    protected boolean readable(HttpServletRequest request, String accessPointToken) {
        // The permission for the token is looked up from the request, and only its read flag
        // decides the result.
        AccessPermission permission = AccessPermissions.getPermission(request, accessPointToken);
        return permission.getRead();
    }

    /**
     * @return the validationPassed
     */
    public boolean isValidationPassed() {
        return validationPassed;
    }

    /**
     * @param validationPassed the validationPassed to set
     */
    public void setValidationPassed(boolean validationPassed) {
        this.validationPassed = validationPassed;
    }

}
