/*
 * Runs the inherited message action only when isCentral() is true; otherwise it records a head
 * office error and returns INPUT.
 */
package com.cytelin.v21.star2.application.maintenance.action.messaging;

public class GetMessageAmendmentAction extends BaseMessageAction {


    public GetMessageAmendmentAction() {
        super();
    }

   
    @Override
    public String execute() throws Exception {

        if (!isCentral()) {
            addActionError("Action is only allowed from head office");
            return INPUT;
        }

       
        return super.execute();

    }

}
