/*
 * Builds the message displayer used by the maintenance pages and picks the next page. For "add" it
 * creates a new message for the user and stores its displayer in create mode under MESSAGE_SK with
 * the current scope; otherwise it does the same in edit mode for the message found by primaryKey.
 * Codes and lookup lists are attached only when a new displayer is built.
 */
package com.cytelin.v21.star2.application.maintenance.action.messaging;

import com.cytelin.v21.star2.application.maintenance.displayer.MessageDisplayer;
import com.cytelin.v21.star2.domain.messaging.IMessage;
import com.cytelin.v21.star2.domain.organisationalunit.IStore;
import com.cytelin.v21.star2.inf.persistence.SimplePrimaryKey;

public class GetMessageAction extends BaseMessageAction {
    /**
     * Key of an existing message as a string; read only on non-add requests when no displayer is
     * held yet.
     */
    private String primaryKey;

    // Constants for struts results
    public static final String MESSAGE_TYPE = "messageType";
    public static final String MESSAGE_DETAILS = "messageDetails";

    /**
     * Sets the primaryKey.
     *
     * @param primaryKey The primaryKey to set
     */
    public void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }

    /**
     * Gets the primaryKey.
     *
     * @return Returns a String
     */
    public String getPrimaryKey() {
        return primaryKey;
    }

    @Override
    public String execute() throws Exception {
        String result = SUCCESS;

        MessageDisplayer sessionMessage = getModel();

        // A null action falls into the else branch, since the literal sits on the left of equals.
        if ("add".equals(getAction())) {
            // Create a new Message for this organisation
            if (sessionMessage == null) {
                // Runs only when no displayer is held; an existing one is kept, so a repeated add
                // keeps the edit in progress.
                IMessage createdMessage = messageService.createMessage(user);
                sessionMessage = new MessageDisplayer(createdMessage);
                sessionMessage.setCreateMode(true);
                getSessionStore().store(MESSAGE_SK, getScope(), sessionMessage);
                sessionMessage.setStatusCodes(messageService.getMessageStatusCodes(getUser().getLoggedOnOrganisation()));
                sessionMessage.setTypeCodes(messageService.getMessageTypeCodes(getUser().getLoggedOnOrganisation()));
                initialiseLists(sessionMessage);
            }
            result = MESSAGE_TYPE;
        } else {

            // With a displayer already held, or with no key given, nothing is loaded or stored and
            // the result is still MESSAGE_DETAILS.
            if (sessionMessage == null && getPrimaryKey() != null) {
                // The store is passed only when the logged-on organisation is a store; any other
                // unit gets null.
                IMessage message = messageService.findMessage(new SimplePrimaryKey(getPrimaryKey()),
                    user.getLoggedOnOrganisation() instanceof
                    IStore ? (IStore) user.getLoggedOnOrganisation() : null);
                sessionMessage = new MessageDisplayer(message);
                sessionMessage.setCreateMode(false);
                // A loaded message is marked as not a first visit, while the add branch leaves
                // this flag untouched.
                sessionMessage.setFirstMessageTypeVisit(false);

                getSessionStore().store(MESSAGE_SK, getScope(), sessionMessage);

                sessionMessage.setStatusCodes(messageService.getMessageStatusCodes(getUser().getLoggedOnOrganisation()));
                sessionMessage.setTypeCodes(messageService.getMessageTypeCodes(getUser().getLoggedOnOrganisation()));
                initialiseLists(sessionMessage);
            }

            result = MESSAGE_DETAILS;
        }

        return result;
    }

    /**
     * Fills each lookup list only while it is null, so lists already set on the displayer are
     * kept.
     */
    private void initialiseLists(MessageDisplayer sessionMessage) {
        if (sessionMessage.getProductGroups() == null) {
            sessionMessage.setProductGroups(messageService.getAllowedProductGroups(user.getLoggedOnOrganisation()));
        }

        if (sessionMessage.getMainReasons() == null) {
            // Main reasons are fetched for reason type 45 and the logged-on organisation.
            sessionMessage.setMainReasons(reasonService.getReasonsForType(45,
                getUser().getLoggedOnOrganisation()));
        }

        if (sessionMessage.getPaymentMedias() == null) {
            sessionMessage.setPaymentMedias(messageService.getValidPaymentMedia(getUser().getLoggedOnOrganisation()));

        }

    }
}
