/*
 * Bundles a message's displayer with the displayers of its associated products, so a print page
 * can read both from one object; PrintStoreMessageAction fills both fields in its execute.
 */
package com.cytelin.v21.star2.application.maintenance.action.messaging;

import com.cytelin.v21.star2.application.maintenance.displayer.AssociatedProductDisplayer;
import com.cytelin.v21.star2.application.maintenance.displayer.MessageDisplayer;

import java.util.List;

public class PrintableMessage {
    private MessageDisplayer messageDisplayer;
    /**
     * Holds the list that was passed in, as given; the setter does not copy it.
     */
    private List<AssociatedProductDisplayer> assocPrdDisplayers;

    public List<AssociatedProductDisplayer> getAssocPrdDisplayers() {
        return assocPrdDisplayers;
    }

    public void setAssocPrdDisplayers(List<AssociatedProductDisplayer> assocPrdDisplayers) {
        this.assocPrdDisplayers = assocPrdDisplayers;
    }

    public MessageDisplayer getMessageDisplayer() {
        return messageDisplayer;
    }

    public void setMessageDisplayer(MessageDisplayer messageDisplayer) {
        this.messageDisplayer = messageDisplayer;
    }

}
