package com.cytelin.v21.star2.application.maintenance.action.messaging;

/**
 * This class handles any processing that needs to be done from the Amendment step as part of the maintenance of
 * Messages.
 */
public class ProcessMessageAmendmentAction extends BaseMessageAction {

    @Override
    public String execute() throws Exception {
    	// Non-central users get an error and INPUT before any button is checked. Otherwise save,
    	// next and previous are tested in that order.
    	if( !isCentral() ) {
    		addActionError("Action is only allowed from head office");
    		return INPUT;
    	}
    	else {
        	if( isSaveButtonPressed() ) {
        		return "save";
        	}
	        else if( isNextButtonPressed() ) {
				return "next";
	        }
	        else if (isPrevButtonPressed()) {
	        	return "previous";
	        }
	        return SUCCESS;
    	}
   }

}
