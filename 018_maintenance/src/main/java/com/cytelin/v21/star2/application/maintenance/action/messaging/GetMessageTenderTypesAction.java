package com.cytelin.v21.star2.application.maintenance.action.messaging;

import com.cytelin.v21.star2.application.maintenance.displayer.MessageDisplayer;
import com.cytelin.v21.star2.application.maintenance.displayer.TenderTypeSelectionDisplayer;
import com.cytelin.v21.star2.domain.messaging.IMessageTarget;
import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMedia;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts2.interceptor.ServletRequestAware;

/**
 * Lists the tender types that can be chosen for a message and marks the ones the message already
 * targets.
 */
public class GetMessageTenderTypesAction extends BaseMessageAction implements ServletRequestAware {

    Collection<TenderTypeSelectionDisplayer> tenderTypeSelections;
    static final String TENDERTYPE_SELECTION_SK = "tenderType_selection_sk";
    HttpServletRequest httpServletRequest;

    /**
     * @param httpServletRequest javax.servlet.http.HttpServletRequest
     */
    public void setServletRequest(HttpServletRequest httpServletRequest) {
        this.httpServletRequest = httpServletRequest;
    }

    /*
    * Gets the tender type selections.
     */
    public Collection<TenderTypeSelectionDisplayer> getTenderTypeSelections() {
        return tenderTypeSelections;
    }

    public void setTenderTypeSelections(Collection<TenderTypeSelectionDisplayer> tenderTypeSelection) {
        this.tenderTypeSelections = tenderTypeSelection;
    }

    // this method is called for both display tag scrolling and the populating of the list
    // when we call send a display tag scrolling request then we retrieve the results from a session
    // but when we want to populate the list then we get the results from the database
    @Override
    public String execute() throws Exception {

        List<TenderTypeSelectionDisplayer> tenderTypeDisplayers = null;

        // When page is repainted to scroll through data instead of a submit, don't change select list
        boolean displayTagRequest = false;
        // Any parameter name containing "d-" is taken as a display tag paging or sorting request.
        // In that case the rows and their selection come back from the session.
        Set httpSet = (httpServletRequest.getParameterMap()).keySet();
        for (Object aHttpSet : httpSet) {
            String parameterName = (String) aHttpSet;
            if (parameterName.indexOf("d-") != -1) {
                displayTagRequest = true;
            }
        }
        if (displayTagRequest) {
            // Refetch results from session
            tenderTypeDisplayers =
                    (List<TenderTypeSelectionDisplayer>) getSessionStore().retrieve(TENDERTYPE_SELECTION_SK, getScope());
        } else {
            // Initialise from the persistent state
            tenderTypeDisplayers = new ArrayList<TenderTypeSelectionDisplayer>();

            // Get valid tender types for the organisation
            MessageDisplayer displayer = getModel();

            displayer.getMessage();

            // The list cached on the displayer is used when present. A list fetched here is not
            // stored back on the displayer.
            List<IPaymentMedia> tenderTypes = displayer.getPaymentMedias();
            if (tenderTypes == null) {
                tenderTypes = messageService.getValidPaymentMedia(getUser().getLoggedOnOrganisation());
            }

            // Get tenders ALREADY in the persistent store
            List<IMessageTarget> tenderTargets = messageService.getTargets(getModel().getMessage(), 3);

            for (IPaymentMedia media : tenderTypes) {
                TenderTypeSelectionDisplayer ttDisp = new TenderTypeSelectionDisplayer(media);

                setRowSelected(tenderTargets, ttDisp);
                tenderTypeDisplayers.add(ttDisp);
            }

            // Selected rows are moved to the top.
            sortList(tenderTypeDisplayers);

            getSessionStore().store(TENDERTYPE_SELECTION_SK, getScope(), tenderTypeDisplayers);
        }

        // Display either way
        setTenderTypeSelections(tenderTypeDisplayers);

        return SUCCESS;
    }

    /**
     * Collections.sort is stable, so each group keeps the payment media order. For example, [A,
     * B*, C, D*] becomes [B*, D*, A, C].
     */
    private void sortList(List<TenderTypeSelectionDisplayer> tenderTypeDisplayers) {
        Collections.sort(tenderTypeDisplayers, new Comparator<TenderTypeSelectionDisplayer>() {
            public int compare(TenderTypeSelectionDisplayer o1, TenderTypeSelectionDisplayer o2) {
                if (o1.isSelected() && o2.isSelected()) {
                    return 0;
                }
                if (o1.isSelected()) {
                    return -1;
                }
                if (o2.isSelected()) {
                    return 1;
                }
                return 0;
            }
        });
    }

    /**
     * A row is selected when the key of a non-deleted target equals its row id. The target's
     * trigger value becomes the "only over" amount, or "0" when it has none. Only the first match
     * counts.
     */
    private void setRowSelected(List<IMessageTarget> tenderTargets, TenderTypeSelectionDisplayer displayer) {
        for (IMessageTarget target : tenderTargets) {
            if (target.isDeleted()) {
                continue;
            }
            if (target.getKey().getStringRepresentation().equals(displayer.getRowId())) {
                displayer.setSelected(true);
                BigDecimal trigVal = target.getTriggerValue();
                if (trigVal != null) {
                    // Plain notation avoids exponent form, e.g. 1E+2 shows as "100".
                    displayer.setOnlyOver(trigVal.toPlainString());
                } else {
                    displayer.setOnlyOver("0");
                }
                break;
            }
        }

    }
}
