/*
 * Checks the message-type step and picks the navigation result. Previous goes back with no checks,
 * and a missing type id adds a field error and returns input. Otherwise the pressed button chooses
 * save, next or previous, with next as the default, and the model is marked as past its first type
 * visit.
 */
package com.cytelin.v21.star2.application.maintenance.action.messaging;

import com.cytelin.v21.star2.application.maintenance.displayer.MessageDisplayer;

public class ProcessMessageTypeAction extends BaseMessageAction {

    @Override
    public String execute() throws Exception {
        
        boolean hasErrors = false;
        String result = "success";
        // Checked first, so going back never requires a type to have been chosen.
        if (isPrevButtonPressed()) {
            return "previous";
        }
        MessageDisplayer messageDisplayer = getModel();
        if(messageDisplayer.getTypeId()==null) {
            hasErrors = true;
            this.addFieldError("typeId", getText("messaging.maintenance.field.error.messageTypeRequired"));
            return "input";
        }
        
        if(hasErrors){
            return "input";
        }else if (isSaveButtonPressed()) {
            result = "save";
        } else if (isNextButtonPressed()) {
            result = "next";
        } else if (isPrevButtonPressed()) {
            result = "previous";
        }else{
            result="next";
        }
        
        // Reached only once a type id is present, so the first-visit flag stays set while
        // validation keeps failing.
        getModel().setFirstMessageTypeVisit(false);
        
        return result;
    }
    

}
