/*
 * Looks up the resource text for the configured key with no arguments, sets it as the display
 * message, and lets the parent confirmation handling produce the result.
 */
package com.cytelin.v21.star2.application.cashoffice.action.reconcilesession;

import com.cytelin.v21.star2.application.common.action.ConfirmationHandlerAction;

public class ConfirmRollingFloatDeclaration extends ConfirmationHandlerAction {

    public ConfirmRollingFloatDeclaration() {
        super();
    }
    
    @Override
	public String execute() {
    	String confirmationMessage = this.getText(this.getKey(), new String[0]);
		this.setDisplayMessage(confirmationMessage);
		return super.execute();
	}
}
