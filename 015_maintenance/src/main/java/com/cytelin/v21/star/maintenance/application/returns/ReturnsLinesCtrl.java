/*
 * Handles save and delete on the returns lines screen for the DispatchNote that
 * ReturnsLinesDisplayCtrl placed on the ReturnsView. On save, ReturnsHelper.prepareForSave first
 * moves the screen data into the note. On delete, the note's DTO is flagged deleted. Either way
 * the note is persisted through the dispatch note manager and the view is reset. Two known
 * validation failures become a popup instead of an exception.
 */
package com.cytelin.v21.star.maintenance.application.returns;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.dispatchnote.DispatchNote;
import com.cytelin.v21.star.domain.dispatchnote.DispatchNoteManagerHome;
import com.cytelin.v21.star.domain.dispatchnote.IDispatchNoteManager;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.helper.ReturnsHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

public class ReturnsLinesCtrl extends BaseCtrl {


    protected ActionForward process(ActionMapping mapping,
                                    ActionForm form,
                                    HttpServletRequest request,
                                    HttpServletResponse response)
                             throws Throwable {

        // get the form (view) from the framework

        ReturnsView view = (ReturnsView) form;
        view.getList();
        MessageResources messageResources = getResources(request);
        // Clears any popup from an earlier request so it does not show again.
        view.setPopup("");
        String onHoldStatus = "VALC70901";

        // Now get a reference to the back-end
        IDispatchNoteManager manager = DispatchNoteManagerHome.create();
        // Relies on the display ctrl having stored the note on the view; every path there sets it,
        // new or existing.
        DispatchNote dispatchNote = (DispatchNote) view.getDispatchNote();


        /* Handle save pressed */
        if (view.isSavePressed()) {

            try {
                // A failure here returns before manager.save, so nothing is saved when validation
                // fails.
                ReturnsHelper.prepareForSave(view, request);
            } catch (BOException boe) {
                // The exception message is used as a key. "quantity.error" maps to
                // errors.adviceNoteLineQuantity, "costprice.error" maps to
                // errors.adviceNoteLineCostPrice, and any other BOException is rethrown.
                if (boe.getMessage().equalsIgnoreCase("quantity.error")) {
                    view.setPopup("validation");
                    view.setPopupMessage(messageResources.getMessage("errors.adviceNoteLineQuantity"));
                    return findForward(mapping, "Popup");
                } else if (boe.getMessage().equalsIgnoreCase("costprice.error")) {
                    view.setPopup("validation");
                    view.setPopupMessage(messageResources.getMessage("errors.adviceNoteLineCostPrice"));
                    return findForward(mapping, "Popup");
                } else throw boe;
            }

    		// Copies the DTO's new state onto the DispatchNote itself before it goes to the
    		// manager.
    		if (dispatchNote.getDispatchNoteDTO().isNew()) {
        		dispatchNote.setNew();
    		}
    		manager.save(dispatchNote);
            view.resetView();
        }

        /* Handle delete pressed */
        if (view.isDeletePressed()) {
    		// Deletion is a flag on the DTO followed by a normal save, not a separate delete call.
    		// Save and delete are checked independently, so a request with both set would save and
    		// then delete.
    		dispatchNote.getDispatchNoteDTO().setDeleted();
    		manager.save(dispatchNote);
            view.resetView();
        }

        // return to the matched page
        return findForward(mapping, "Success");
    }

}
