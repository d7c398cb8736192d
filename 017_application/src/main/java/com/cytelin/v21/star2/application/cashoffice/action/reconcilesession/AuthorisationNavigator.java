/*
 * Maps the pressed navigation button to a result name, checking next, then previous, then cancel,
 * so the earliest set flag wins; if none is pressed, the result is SUCCESS.
 */
package com.cytelin.v21.star2.application.cashoffice.action.reconcilesession;

import com.cytelin.v21.star2.application.common.action.NavigationHandlerAction;

public class AuthorisationNavigator extends NavigationHandlerAction{

    public String execute(){
        String result;
        if (isNextButtonPressed()) {
            result = "next";
        }
        else if (isPrevButtonPressed()) {
            result = "previous";
        }
        else if (isCancelButtonPressed()) {
            result = "cancel";
        }
        else {
            result = SUCCESS;
        }
        return result;
    }
}
