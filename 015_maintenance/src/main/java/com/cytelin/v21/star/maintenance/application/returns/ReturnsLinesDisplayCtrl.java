package com.cytelin.v21.star.maintenance.application.returns;

import com.cytelin.v21.star.domain.dispatchnote.DispatchNoteHome;
import com.cytelin.v21.star.domain.dispatchnote.DispatchNoteManagerHome;
import com.cytelin.v21.star.domain.dispatchnote.IDispatchNote;
import com.cytelin.v21.star.domain.dispatchnote.IDispatchNoteManager;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.maintenance.application.helper.AdviceNoteHelper;
import com.cytelin.v21.star.maintenance.application.helper.ReturnsHelper;
import com.cytelin.v21.star.maintenance.service.supplier.ISupplierService;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierServiceHome;
import com.cytelin.v21.star.persistence.dispatchnote.IDispatchNoteDTO;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

/**
 * Returns Lines Display ctrl
 **/
public class ReturnsLinesDisplayCtrl extends BaseCtrl {


    /**
     * Supplier details and status choices are loaded every time. Then either an existing note is
     * loaded by number, or a new one is started with a fresh number.
     */
    protected ActionForward process(ActionMapping mapping,
                                    ActionForm form,
                                    HttpServletRequest request,
                                    HttpServletResponse response)
                             throws Throwable {


        // get the form (view) from the framework
        ReturnsView view = (ReturnsView) form;
        MessageResources resources = getResources(request);

        // Now get a reference to the back-end
        IDispatchNoteManager manager = DispatchNoteManagerHome.create();
		IDispatchNote note = null;

		Collection displayers = null;

        ISupplierService service = SupplierServiceHome.create();
        // Assumes the supplier code in the view resolves to a supplier; its name and key are
        // copied into the view.
        SupplierDTO suppDTO = service.fetchBySupplierCodeNoOrgu(view.getSupplierCode());
        view.setSupplierName(suppDTO.getSupplierName());
        view.setSupplierId(suppDTO.getPrimaryKey());

        ReturnsHelper.setConvenienceFields(view, request, resources);

        /* Enumerate list of available status' for dropdown list */
		Collection statuses = AdviceNoteHelper.populateDropdownList(702, request);
        view.setAvailableStatusList(statuses);

		/* If primary key is empty, this is a new dispatch note, so no need to query back-end */
		if (!GenericValidator.isBlankOrNull(view.getSelectedPK())) {
            /* Retrieve the dispatch note from the back-end */
            note = manager.findByDispatchNoteNumber(view.getSelectedReturnNumber());

            /* Populate convenience fields in view for populating screen from */
            ReturnsHelper.populateDispatchNoteView(view, note, request);
	        displayers = ReturnsHelper.populateLineDisplayers(view, note);

		} else {
		    // Asks the manager for the next "RTN" number each time the screen is shown for a new
		    // note.
		    view.setTransferNumber(manager.getNextDispatchNoteNumber("RTN"));

		    Date now = new Date();
		    // Shows today's date only, formatted for this request.
		    view.setDateCreated(Dates.displayDateOnly(request, now));
            if (view.isIncludeQuarantined()) {
                fetchQuarantinedStock();
            }

		    // A fresh DTO is attached so that a later save can read isNew from it.
		    note = DispatchNoteHome.create();
		    IDispatchNoteDTO dto = note.createNewDispatchNote();
		    note.setDispatchNoteDTO(dto);
		}

		// Kept on the view so the lines ctrl can save or delete the same note later.
		view.setDispatchNote(note);

		// Only set for an existing note, so a new note keeps whatever list the view already holds.
		if (displayers != null) {
			view.setList(displayers);
        }

        // return to the matched page
        return findForward(mapping, "Success");
    }

    /**
     * Get the products that are quarantined.
     *
     * @return The Collection of quarantined products.
     */
    private Collection fetchQuarantinedStock() {
        Collection list = new java.util.ArrayList();
        //TODO Sort out quarantined stock, when it's implemented
        return list;
    }

}
