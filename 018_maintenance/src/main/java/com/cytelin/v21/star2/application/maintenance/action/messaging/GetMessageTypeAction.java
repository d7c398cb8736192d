/*
 * Runs the inherited message action unchanged, adding no checks or setup of its own.
 */
package com.cytelin.v21.star2.application.maintenance.action.messaging;

public class GetMessageTypeAction extends BaseMessageAction {

 
    public GetMessageTypeAction() {
        super();
    }

    @Override
    public String execute() throws Exception {

        return super.execute();

    }

}
