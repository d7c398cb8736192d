package com.cytelin.v21.star2.application.cashoffice.action.common;

import com.cytelin.v21.star2.application.common.action.multisafe.MultiSafeAction;

/**
 * This action reroutes cashOffice actions based on control variables in the form.
 */
public class CashOfficeNavigationHandlerAction extends MultiSafeAction
{
    /**
     * Control variable to determine whether the enter key has been pressed.
     */
    private String          enterPressed;
    
    /**
     * Control variable to determine whether the reset button has been pressed.
     */
    private String          resetButton;

    /**
     * Reroutes the action based on the button pressed in the UI. If the enter key has been pressed then the Add
     * button is treated as pressed.
     * 
     * @return String the name of the action to forward the user to.
     */
    @Override
    public String execute()
    {
        String forwardAction = "success";
        if (enterPressed != null && enterPressed.equals("true"))
        {
            // Add button
            forwardAction = "add";
        }
        else if (isSearchButtonPressed())
        {
            // Search button
            forwardAction = "search";
        }
        else if (isNextButtonPressed())
        {
            // Next button
            getSelectedSafe();
            forwardAction = "next";
        }
        else if (isSaveButtonPressed())
        {
            // Save button
            forwardAction = "save";
        }
        else if (isPrevButtonPressed())
        {
            // Previous button
            forwardAction = "previous";
        }
        else if (isAddButtonPressed())
        {
            // The add button
            forwardAction = "add";
        }
        else if (isDeleteButtonPressed())
        {
            // The delete button
            forwardAction = "delete";
        }
        else if (isCancelButtonPressed())
        {
            forwardAction = "cancel";
        }
        else if(isResetButtonPressed())
        {
            forwardAction = "reset";
        }
        return forwardAction;
    }

    /**
     * Required setter method to note a change in the value of the Enter key listener control.
     * 
     * @param enterPressed
     *            String
     */
    public void setEnterPressed(String enterPressed)
    {

        this.enterPressed = enterPressed;

    }

    /**
     * Sets the reset button control variable.
     * 
     * @param resetButton The reset button control variable
     */
    public void setResetButton(String resetButton)
    {
        this.resetButton = resetButton;
    }
    
    /**
     * Checks whether the reset button has been pressed.
     * 
     * @return True if the reset button has been pressed. Otherwise false.
     */
    public boolean isResetButtonPressed()
    {
        return resetButton != null;
    }

    /** {@inheritDoc} */
    @Override
    public String getSessionEvent()
    {
        return "F";
    }

}
