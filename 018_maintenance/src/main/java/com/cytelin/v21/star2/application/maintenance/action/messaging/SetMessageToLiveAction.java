/*
 * Sets the messages a central user ticked in the messages_sk list to the live status and records
 * the approver, then hands over to the base action's execute. Non-central users are stopped with
 * an action error before anything changes. The live status code is looked up from the status codes
 * of the first selected displayer and cached in liveStatus for later displayers.
 */
package com.cytelin.v21.star2.application.maintenance.action.messaging;

import com.cytelin.v21.star2.application.maintenance.displayer.MessageDisplayer;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;
import com.cytelin.v21.star2.persistence.validationcode.IValidationCodePI;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SetMessageToLiveAction extends BaseMessageAction {

    private static final String MESSAGES_SK = "messages_sk";
    /**
     * Cached per action instance. It stays null until activateMessage finds a status code whose
     * constant is 83002.
     */
    private IValidationCode liveStatus;

    @Override
    public String execute() throws Exception {
        
        if (!isCentral()) {
            addActionError("Action is only allowed from head office");
            return "input";
        }

        activate();
        
        // activate runs first, so all displayer and session changes are made before the base
        // execute runs.
        return super.execute();
    }
    
    @SuppressWarnings("unchecked")
    private void activate() {
        Collection<MessageDisplayer> messages = (Collection<MessageDisplayer>) getSessionStore().retrieve(MESSAGES_SK, getScope());
       
        List<MessageDisplayer> messagesToBeActivated = new ArrayList<MessageDisplayer>(); 
        if (messages != null) {
            for (MessageDisplayer displayer : messages) {
                if (displayer.isSelected()) {
                    activateMessage(displayer);
                    messagesToBeActivated.add(displayer);
                }
            }
        }
        // Replaces the session list with only the selected displayers, so unselected ones drop out
        // of messages_sk. When none was selected, the original list is left as it was.
        if(!messagesToBeActivated.isEmpty()) {
            getSessionStore().store(MESSAGES_SK, getScope(), messagesToBeActivated);
        }        
    }
    
    private void activateMessage(MessageDisplayer displayer) {
        if (liveStatus == null) {
            Collection<IValidationCode> statusCodes = displayer.getStatusCodes();
            IValidationCode validationCode = null;
            // 83002 is the constant of the live status code
            for(IValidationCode vc:statusCodes) {
                if(83002 == vc.getConstant().intValue()) {
                    liveStatus = vc;
                }
            }
        }
        
        displayer.setStatus((IValidationCodePI) liveStatus);
        displayer.getMessage().setApprovedBy(getUser());
        displayer.getMessage().setUpdateApprovedDate("1");
    }

}
