/*
 * Persists the message or messages being edited. execute prefers the single displayer under
 * MESSAGE_SK. Only when that is absent does it save each displayer in messages_sk in turn,
 * stopping at the first error. For a central user, save records the amending user and saves. For
 * anyone else, save acts only on store-level messages: it refuses those marked as needing no
 * actioning and stamps the first actioning user.
 */
package com.cytelin.v21.star2.application.maintenance.action.messaging;

import com.cytelin.v21.star2.application.maintenance.displayer.MessageDisplayer;
import com.cytelin.v21.star2.domain.messaging.IMessage;
import com.cytelin.v21.star2.domain.messaging.IMessageStore;

import java.util.Collection;

public class SaveMessageAction extends BaseMessageAction {

    @Override
    public String execute() throws Exception {
        
        String result = "success";
        MessageDisplayer saveObject = (MessageDisplayer)getSessionStore().retrieve(MESSAGE_SK, getScope());
        if(saveObject != null) {
            result = save(saveObject);
        }
        else {
            @SuppressWarnings("unchecked")
            Collection<MessageDisplayer> saveObjects = (Collection<MessageDisplayer>)getSessionStore().retrieve("messages_sk", getScope());
            if(saveObjects != null) {
                for(MessageDisplayer displayer:saveObjects) {
                    // result holds the outcome of the last displayer saved. A batch whose final
                    // message was first actioned therefore returns print, and an error stops the
                    // loop after the earlier messages are already saved.
                    result = save(displayer);
                    if(result.equals("error")) {
                        break;
                    }
                }
            }
        }
        return result;
    }

    private String save(MessageDisplayer displayer) {
        IMessage message = displayer.getMessage();
        if (isCentral()) {
            message.setAmmendedBy(getUser());
            messageService.saveMessage(message);
        }
        else {
            // When a non-central user saves a message that is not an IMessageStore, nothing is
            // saved and success is returned.
            if (message instanceof IMessageStore) {
                
                if (displayer.isNoActioningRequired()) {
                    addActionError("Invalid operation for message");
                    return "error";
                }
                
                // print is returned only on the save that first sets actionedBy. Saving an
                // already-actioned message again returns success.
                boolean actioned = false;
                if (((IMessageStore) message).getActionedBy() == null) {
                    actioned = true;
                    ((IMessageStore) message).setActionedBy(getUser());
                }
                
                messageService.saveMessage(message);

                if (actioned) {
                    return "print";
                }
            }
        }
        return "success";
    }
}
