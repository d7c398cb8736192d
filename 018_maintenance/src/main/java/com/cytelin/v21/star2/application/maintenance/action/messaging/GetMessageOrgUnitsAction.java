/*
 * Lists the organisational units attached to the held central message for a scrollable table, for
 * head office users only. A full request builds the list from the message's non-deleted org unit
 * links and stores it under MESSAGE_ORG_UNITS_SK with the current scope. A scrolling request
 * reuses that stored list so the selection is not rebuilt. Either way the list is exposed through
 * getMessageOrgUnits for the view.
 */
package com.cytelin.v21.star2.application.maintenance.action.messaging;

import com.cytelin.v21.star2.application.maintenance.displayer.SelectedOrgUnitDisplayer;
import com.cytelin.v21.star2.domain.messaging.IMessageCentral;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.persistence.messaging.IMessageOrgUnitPI;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts2.interceptor.ServletRequestAware;

public class GetMessageOrgUnitsAction extends BaseMessageAction implements ServletRequestAware {

    /**
     * Rows read by the view; replaced on every successful execute.
     */
    Collection<com.cytelin.v21.star2.application.maintenance.displayer.SelectedOrgUnitDisplayer> messageOrgUnits;
    public static final String MESSAGE_ORG_UNITS_SK = "message_org_units_sk";
    /**
     * Supplied through setServletRequest before execute; execute only reads its parameter names.
     */
    HttpServletRequest httpServletRequest;

    /**
     * @param httpServletRequest javax.servlet.http.HttpServletRequest
     */
    public void setServletRequest(HttpServletRequest httpServletRequest) {
        this.httpServletRequest = httpServletRequest;
    }

    /**
     * Sets the message org units.
     *
     * @param messageOrgUnits The message org units to set
     */
    public void setMessageOrgUnits(
            Collection<SelectedOrgUnitDisplayer> messageOrgUnits) {
        this.messageOrgUnits = messageOrgUnits;
    }

    public Collection<com.cytelin.v21.star2.application.maintenance.displayer.SelectedOrgUnitDisplayer> getMessageOrgUnits() {
        return messageOrgUnits;
    }

    @Override
    public String execute() throws Exception {
        if (!isCentral()) {
            addActionError("Action is only allowed from head office");
            return INPUT;
        }

        List<SelectedOrgUnitDisplayer> messageOrgUnits = null;

        // When page is repainted to scroll through data instead of a submit, don't change select list
        boolean displayTagRequest = false;
        // Any parameter name containing "d-" anywhere marks a scrolling request, not just as a
        // prefix: "d-12-p" matches, and so would a name like "sold-x".
        Set httpSet = (httpServletRequest.getParameterMap()).keySet();
        for (Object o : httpSet) {
            String parameterName = (String) o;
            if (parameterName.indexOf("d-") != -1) {
                displayTagRequest = true;
            }
        }
        if (displayTagRequest) {
            // Refetch results from session
            messageOrgUnits = (List<SelectedOrgUnitDisplayer>) getSessionStore().retrieve(MESSAGE_ORG_UNITS_SK, getScope());
        } else {
            // Initialise from the database
            messageOrgUnits = new ArrayList<SelectedOrgUnitDisplayer>();
            // The held message must be a central message for this cast to succeed.
            IMessageCentral centralMessage = (IMessageCentral) getModel().getMessage();
            for (IMessageOrgUnitPI orgUnit : centralMessage.getMessageOrgUnits()) {
                // Deleted links are skipped, so they neither show nor enter the stored list.
                if (orgUnit.isDeleted()) {
                    continue;
                }
                messageOrgUnits.add(new SelectedOrgUnitDisplayer((IOrganisationalUnit) orgUnit.getOrgUnit()));
            }
            getSessionStore().store(MESSAGE_ORG_UNITS_SK, getScope(), messageOrgUnits);
        }
        setMessageOrgUnits(messageOrgUnits);
        return SUCCESS;
    }
}
