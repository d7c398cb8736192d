/*
 * Validates every wastage line held in the form and, only if all pass, turns them into stock
 * movements, runs product activation for them, empties the form's list and hands the movements to
 * the stock movement service. A failing line is flagged on its displayer, and the text of the
 * first failure goes into the view's error message before control returns to the input page. After
 * the service call, the document reference of the first movement is put in the request for the
 * "Success" page. Movements and activation both read the displayers before resetDisplayer replaces
 * the form's collection, so that order must be kept.
 */
package com.cytelin.v21.star.maintenance.application.wastage;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.stockupdate.IStockMovementRequestData;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.maintenance.application.helper.StockAdjustmentHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.application.stockadjustment.StockAdjustmentDisplayer;
import com.cytelin.v21.star.maintenance.service.stockmovement.IStockMovementService;
import com.cytelin.v21.star.maintenance.service.stockmovement.StockMovementServiceHome;
import com.cytelin.v21.star.persistence.logon.LogonDTO;

import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

/**
 * Handles Save click for the wastage view
 */
public final class WastageSaveCtrl extends BaseCtrl {

    protected ActionForward process(ActionMapping mapping,
                                    ActionForm form,
                                    HttpServletRequest request,
                                    HttpServletResponse response) throws Throwable {

        WastageView view = (WastageView) form;

        // Both messages are resolved before the loop so that the entry-bar text can be taken from
        // whichever kind of error is found first.
        MessageResources messageResources = getResources(request);
        String invalidQuantity = messageResources.getMessage("wastage.error.invalidQuantity");
        String invalidReason = messageResources.getMessage("wastage.error.invalidReason");

        IUserContainer user = getUserContainer(request);
        LogonDTO logonDetails = user.getLogonDetails();

        IOrganisationalUnitBE storeOrgu = StrutsActionHelper.getStore(request);

        log.debug("Validating wastage details...");
        Collection displayers = view.getDisplayers();

        // firstErrorFound holds the message key of the first failure and entryBarError its
        // resolved text; each is set once and never overwritten by later lines.
        boolean errorsFound = false;
        String firstErrorFound = null;
        String entryBarError = "";
        // The loop does not stop at the first bad line, so every failing line gets its own flag
        // for display, not just the first one.
        for (Iterator it = displayers.iterator(); it.hasNext();) {
            StockAdjustmentDisplayer displayer = (StockAdjustmentDisplayer) it.next();
            System.out.println("displayer.getQuantity() = " + displayer.getQuantity());

            // The quantity is checked against the product's handling through the helper; a failure
            // sets the line's invalid-quantity flag, which WastageUpdateQuantityCtrl clears once a
            // valid quantity is entered.
            if (!StockAdjustmentHelper.isValidQuantity(displayer.getQuantity(), displayer.getProdHandling())) {
                if (log.isDebugEnabled()) {
                    log.debug("Validation error: invalid quantity on product " + displayer.getProductCode());
                }
                displayer.setInvalidQuantity(true);
                errorsFound = true;
                if (firstErrorFound == null) {
                    firstErrorFound = "stockAdjustment.error.invalidQuantity";
                    entryBarError = invalidQuantity;
                }
            }
            if (displayer.getReasonID().toString().equals("-1")) {
                if (log.isDebugEnabled()) {
                    log.debug("Validation error: no reason selected for product " + displayer.getProductCode());
                }
                displayer.setInvalidReason(true);
                errorsFound = true;
                if (firstErrorFound == null) {
                    firstErrorFound = "stockAdjustment.error.invalidReason";
                    entryBarError = invalidReason;
                }
            }
        }

        // No movement is created or sent when any line fails; the user sees the flags and the
        // entry-bar message on the input page.
        if (errorsFound) {
            // there are errors validating the quantities and reason
            // display error to the user
            ActionErrors errors = new ActionErrors();
            errors.add("quantity", new ActionError(firstErrorFound));
            view.setErrorMessage(entryBarError);
            log.debug("Errors found, returning to input page...");
            return mapping.getInputForward();
        }

        // create the StockMovement objects
        Collection movements = null;

        // One call builds the movements for all displayers from the store and the logged-on user's
        // details.
        movements = StockAdjustmentHelper.createMovements(displayers,
                                                          storeOrgu,
                                                          logonDetails);

        // call product activation for the displayers
        StockAdjustmentHelper.callWasteProductActivation(displayers,
                                                    logonDetails,
                                                    storeOrgu);

        // the displayers are not needed anymore
        view.resetDisplayer();

        // Call out to the service
        IStockMovementService service = StockMovementServiceHome.create();

        // The document reference is read from this same collection after the call returns.
        service.updateStock(movements);

        // The Stock Update service generates a document reference
        // number when persisting the stock movement request. It is
        // taken from the first movement and displayed to the user.
        String documentRef = null;
        // With no movements, documentRef stays null and the request attribute is still set, to
        // null.
        Iterator itPersistedMovements = movements.iterator();
        if (itPersistedMovements.hasNext()) {
            IStockMovementRequestData movement = (IStockMovementRequestData) itPersistedMovements.next();
            documentRef = movement.getDocumentRef();
            log.debug("Generated document reference number = " + documentRef);
        }

        // attach document ref number as a request attribute so we
        // can display it on the report print job
        request.setAttribute("documentRef", documentRef);

        // finished
        return findForward(mapping, "Success");

    }

}
