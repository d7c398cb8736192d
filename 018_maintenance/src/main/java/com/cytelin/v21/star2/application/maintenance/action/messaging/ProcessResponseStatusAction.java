/*
 * Lets only a central user pass the response-status step, returning input with an action error
 * otherwise, and then maps the pressed button to save, next or previous, or to success when none
 * was pressed.
 */
package com.cytelin.v21.star2.application.maintenance.action.messaging;

public class ProcessResponseStatusAction extends BaseMessageAction {

    @Override
    public String execute() throws Exception {
        
        if (!isCentral()) {
            addActionError("Action is only allowed from head office");
            return "input";
        }
        
        if (isSaveButtonPressed()) {
            return "save";
        } else if (isNextButtonPressed()) {
            return "next";
        } else if (isPrevButtonPressed()) {
            return "previous";
        }else {
            return "success";
        }    
    }
}
