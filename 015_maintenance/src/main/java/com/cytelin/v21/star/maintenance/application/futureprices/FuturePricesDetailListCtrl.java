package com.cytelin.v21.star.maintenance.application.futureprices;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Builds the list shown on the page from the view's displayers, leaving out any flagged as
 * deleted. The displayers collection itself is not changed.
 */
public final class FuturePricesDetailListCtrl extends BaseCtrl {

    /**
     * @see com.cytelin.v21.star.framework.application.BaseCtrl#process(org.apache.struts.action.ActionMapping,
     *      org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest,
     *      javax.servlet.http.HttpServletResponse)
     */
    protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
                                    HttpServletResponse response) throws Throwable {

        // Get the form from which the request was submitted from.
        FuturePricesDetailView view = (FuturePricesDetailView) form;

        // Get the list of displayers from the detail view and populate the filtered list used in display
        // code. This excludes any records currently marked as deleted.
        Collection filteredList = new ArrayList();

        // A null collection gives an empty filtered list.
        if (view.getDisplayers() != null) {
            for (Iterator it = view.getDisplayers().iterator(); it.hasNext();) {
                FuturePricesDetailDisplayer displayer = (FuturePricesDetailDisplayer) it.next();
                if (!displayer.isDeleted()) {
                    filteredList.add(displayer);
                }
            } // end for
        } // end if

        // Populate the filtered list property.
        if (log.isDebugEnabled()) {
            log.debug("Filtered list size = " + filteredList.size());
        }

        // The filtered list is rebuilt on each request. Deleted lines drop out of display but stay
        // in getDisplayers().
        view.setFilteredList(filteredList);

        return findForward(mapping, "Success");
    }
}
