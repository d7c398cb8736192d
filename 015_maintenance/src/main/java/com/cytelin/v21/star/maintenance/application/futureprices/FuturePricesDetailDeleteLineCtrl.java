package com.cytelin.v21.star.maintenance.application.futureprices;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Implementation of <strong>Action</strong> that flags one of the displayers in a FuturePricesDetailForm's collection
 * as 'deleted'.
 */
public final class FuturePricesDetailDeleteLineCtrl extends BaseCtrl {

    /**
     * @see com.cytelin.v21.star.framework.application.BaseCtrl#process(org.apache.struts.action.ActionMapping,
     *      org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest,
     *      javax.servlet.http.HttpServletResponse)
     */
    protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
                                    HttpServletResponse response) throws Throwable {

        // Get the form from which the request was submitted from.
        FuturePricesDetailView view = (FuturePricesDetailView) form;

        // Get the barcode from the request
        String barcode = request.getParameter("barcode");

        // With no barcode the request returns to the input page and the displayers are left
        // unchanged.
        if (StringUtils.isEmpty(barcode)) {
            log.warn("Trying to delete a line but no barcode was specified");
            return mapping.getInputForward();
        }

        if (log.isDebugEnabled()) {
            log.debug("Deleting barcode " + barcode + " from the collection of displayers");
        }

        Collection currentDisplayers = view.getDisplayers();
        Collection newDisplayers = new ArrayList();

        if (currentDisplayers != null) {
            for (Iterator it = currentDisplayers.iterator(); it.hasNext();) {
                FuturePricesDetailDisplayer displayer = (FuturePricesDetailDisplayer) it.next();

                // A null barcode is treated as "". The request barcode is non-empty here, so such
                // lines can only match by SKU.
                String displayerBarcode = (displayer.getBarcode() == null) ? "" : displayer.getBarcode();

                // Also match by product code, for lines without a barcode
                if (displayerBarcode.equals(barcode) || displayer.getProductSku().equals(barcode)) {
                    // Lines without data are dropped instead of flagged
                    if (displayer.getDto() == null) {
                        continue;
                    }

                    // Flag the displayer as deleted.
                    displayer.setDeleted();
                }

                // Every matching line is flagged, not just the first. Lines keep their original
                // order.
                newDisplayers.add(displayer);
            } // end for
        } // end if

        // Flagged lines stay in the new list. The list action is what hides them from display.
        view.setDisplayers(newDisplayers);
        return findForward(mapping, "Success");
    }
}
