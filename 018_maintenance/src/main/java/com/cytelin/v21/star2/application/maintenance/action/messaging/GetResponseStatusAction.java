/*
 * Builds, for head office users only, one response status row for each non-deleted org unit link
 * of the held central message and exposes the rows through getResponseStatus. Non-central users
 * get an action error and the INPUT result instead. Each row is built from its link and the
 * current model.
 */
package com.cytelin.v21.star2.application.maintenance.action.messaging;

import com.cytelin.v21.star2.application.maintenance.displayer.MessageResponseStatusDisplayer;
import com.cytelin.v21.star2.domain.messaging.IMessageCentral;
import com.cytelin.v21.star2.persistence.messaging.IMessageOrgUnitPI;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class GetResponseStatusAction extends BaseMessageAction {

    /**
     * Rows read by the view; set only on a successful execute.
     */
    Collection<MessageResponseStatusDisplayer> responseStatus;

    public GetResponseStatusAction() {
        super();
    }

    /**
     * Gets the responseStatus.
     *
     * @return Returns a Collection<MessageResponseStatusDisplayer>
     */
    public Collection<MessageResponseStatusDisplayer> getResponseStatus() {
        return responseStatus;
    }

    /**
     * Sets the responseStatus.
     *
     * @param responseStatus The responseStatus to set
     */
    public void setResponseStatus(Collection<MessageResponseStatusDisplayer> responseStatus) {
        this.responseStatus = responseStatus;
    }

    @Override
    public String execute() throws Exception {
        if (!isCentral()) {
            addActionError("Action is only allowed from head office");
            return INPUT;
        }

        Collection<MessageResponseStatusDisplayer> responseStatuses = new ArrayList<MessageResponseStatusDisplayer>();
        // The held message must be a central message for this cast to succeed.
        IMessageCentral message = (IMessageCentral) getModel().getMessage();
        for (Iterator iterator = message.getMessageOrgUnits().iterator(); iterator.hasNext();) {
            IMessageOrgUnitPI messageOrgUnit = (IMessageOrgUnitPI) iterator.next();
            // Display only non deleted entries
            if (messageOrgUnit.isDeleted()) {
                continue;
            }
            responseStatuses.add(new MessageResponseStatusDisplayer(messageOrgUnit, getModel()));
        }
        setResponseStatus(responseStatuses);
        return SUCCESS;
    }
}
