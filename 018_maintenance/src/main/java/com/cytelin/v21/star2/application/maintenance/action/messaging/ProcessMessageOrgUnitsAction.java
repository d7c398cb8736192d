/*
 * Handles the organisational units page of a message for central users: it deletes ticked units,
 * adds units picked in the store group selection, and then turns the pressed button into a
 * navigation result. Row ticks live in a list in the session store under "message_org_units_sk"
 * and are changed one call at a time through updateRowValueForField, so doDelete acts on the ticks
 * set by those calls.
 */
package com.cytelin.v21.star2.application.maintenance.action.messaging;

import com.googlecode.jsonplugin.annotations.SMDMethod;
import com.cytelin.v21.star2.application.common.action.IUpdateRowValueAction;
import com.cytelin.v21.star2.application.maintenance.displayer.SelectedOrgUnitDisplayer;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.service.organisationalunit.IOrganisationalUnitService;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ProcessMessageOrgUnitsAction extends BaseMessageAction implements IUpdateRowValueAction {

    /**
     * Set through the setter below and used to look up each newly selected unit by its code.
     */
    IOrganisationalUnitService      organisationalUnitService;
    private static final String PREVIOUS_MESSAGE_DETAIL = "prev_msg_detail";
    private static final String  PREVIOUS_SALES_REFUND  = "previousSalesRefund";

    public ProcessMessageOrgUnitsAction() {
        super();
    }

    @Override
    public String execute() throws Exception {
        // Non-central users get an action error and "input", and nothing is deleted or added.
        if (!isCentral()){
            addActionError("Action is only allowed from head office");
            return "input";
        }
        // Deletion runs before additions, and additions are applied on every submit, whichever
        // button was pressed.
        if (isDeleteButtonPressed()) {
            doDelete();
        }
        doAddNewItems();
        if (isSaveButtonPressed()) {

            return "save";
        }
        else if (isNextButtonPressed()) {
            return "next";
        }
        else if (isPrevButtonPressed()) {
            // Previous routes by message type: sales, refund, product restriction and
            // cross-selling messages go to PREVIOUS_SALES_REFUND, payment, tender and up-selling
            // messages to PREVIOUS_MESSAGE_DETAIL, and all others to "previous".
            if (getModel().isSalesMessage() || getModel().isRefundMessage() || getModel().isProductRestrictionMessage() || getModel().isPromotionCrossSellingMessage()) {
                return PREVIOUS_SALES_REFUND;
            }
            else if (getModel().isPaymentMessage() || getModel().isTenderMessage() || getModel().isPromotionUpSellingMessage()) {
                return PREVIOUS_MESSAGE_DETAIL;
            }
            else {
                return "previous";
            }
        }

        return "success";
    }

    public void doDelete() {
        // Removes from the message each unit whose row is ticked in the session list.
        Collection<SelectedOrgUnitDisplayer> selectedOrgUnits = (Collection<SelectedOrgUnitDisplayer>) getSessionStore().retrieve("message_org_units_sk", getScope());
        for (SelectedOrgUnitDisplayer selectedOrgUnitDisplayer : selectedOrgUnits) {
            if (selectedOrgUnitDisplayer.isSelected()) {
                messageService.removeOrgUnit(getModel().getMessage(), selectedOrgUnitDisplayer.getOrganisationalUnit());
            }
        }
    }

    public void doAddNewItems() {
        // The selection is removed from the session right after it is read, so each pick is added
        // only once even if the page is submitted again.
        Collection<String> newSelection = (Collection<String>) getSessionStore().retrieve("STORE_GROUP_RESULT", "STORE_GROUP_SELECTION");
        getSessionStore().remove("STORE_GROUP_RESULT", "STORE_GROUP_SELECTION");
        if (newSelection != null && newSelection.size() > 0) {
            for (Iterator i = newSelection.iterator(); i.hasNext();) {
                String organisationalUnitCode = (String) i.next();
                IOrganisationalUnit orgUnit = organisationalUnitService.getByCode(organisationalUnitCode);
                SelectedOrgUnitDisplayer orgUnitDisplayer = new SelectedOrgUnitDisplayer(orgUnit);
                messageService.addOrgUnit(getModel().getMessage(), orgUnit);
            }
        }
    }

    public String smd() {
        return "success";
    }

    /**
     * Takes a row id, or "selectAll" or "clearAll" to apply the value to every row. The value is
     * read as a boolean, so anything other than "true" in any letter case unticks.
     */
    @SMDMethod
    public void updateRowValueForField(String key, String value, String fieldname) {

        List<SelectedOrgUnitDisplayer> messageOrgUnits = (List<SelectedOrgUnitDisplayer>) getSessionStore().retrieve("message_org_units_sk", getScope());

        List<SelectedOrgUnitDisplayer> c = Collections.synchronizedList(messageOrgUnits);
        boolean applyToAll = key.equals("clearAll") || key.equals("selectAll");

        synchronized (c) {
            Iterator<SelectedOrgUnitDisplayer> i = c.iterator();
            while (i.hasNext()) {
                SelectedOrgUnitDisplayer messageOrgUnitsDisplayer = i.next();

                if (applyToAll || messageOrgUnitsDisplayer.getRowId().equals(key)) {
                    messageOrgUnitsDisplayer.setSelected(new Boolean(value));
                }
            }
        }
    }

    public IOrganisationalUnitService getOrganisationalUnitService() {
        return organisationalUnitService;
    }

    public void setOrganisationalUnitService(IOrganisationalUnitService organisationalUnitService) {
        this.organisationalUnitService = organisationalUnitService;
    }
}
