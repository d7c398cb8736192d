/*
 * Maps the button that came with the request to a result name. An enterPressed value of exactly
 * "true" maps to ADD first; after that, search, next, save, previous, add, delete, cancel, reset
 * and print are checked in that order, and SUCCESS is returned when none is set.
 */
package com.cytelin.v21.star2.application.common.action;

public class NavigationHandlerAction extends BaseSessionAction {

    private String enterPressed;
    private String resetButton;

    public String execute() {

        // Any enterPressed value other than "true", such as "false", falls through to the button
        // checks.
        if (enterPressed != null && enterPressed.equals("true")) {
            return (ADD);
        } else if (isSearchButtonPressed()) {
            return (SEARCH);
        } else if (isNextButtonPressed()) {
            return (NEXT);
        } else if (isSaveButtonPressed()) {
            return (SAVE);
        } else if (isPrevButtonPressed()) {
            return (PREVIOUS);
        } else if (isAddButtonPressed()) {
            return (ADD);
        } else if (isDeleteButtonPressed()) {
            return (DELETE);
        } else if (isCancelButtonPressed()) {
            return (CANCEL);
        } else if (isResetButtonPressed()) {
            return (RESET);
        } else if (isPrintButtonPressed()) {
            return (PRINT);
        }

        return SUCCESS;
    }
    

    public void setEnterPressed(String enterPressed) {
        this.enterPressed = enterPressed;
    }

    public void setResetButton(String resetButton) {
        this.resetButton = resetButton;
    }

    /**
     * As with the inherited checks, any non-null value counts as pressed, even an empty string.
     */
    public boolean isResetButtonPressed() {
        return (resetButton != null);
    }

}
