/*
 * Prepares the barcode tab for editing one selling code of the product held in the session. The
 * product model is read from the scope named by the mapping parameter, defaulting to "TEMP", and
 * stored back without a scope. When a "barcode" parameter is present, the form is filled from the
 * model for that code. Saving is allowed unless the product is new and its selling tab has not yet
 * been loaded into the model.
 */
package com.cytelin.v21.star.maintenance.application.prod;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Controller that populates the BarcodeView for Edit operation and also navigates to the remaining tabs.
 */

public class ProductBarcodeEditCtrl extends BaseCtrl {

    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {

        String scope = (mapping.getParameter()==null ? "TEMP" : mapping.getParameter());

        BarcodeView view = (BarcodeView) form;
        ProductModel pm = (ProductModel) SessionObject.retrieve("PRODUCT_MODEL", scope , request);
        SessionObject.store("PRODUCT_MODEL", pm, request);


        if (view.isPrevPressed()) {
        	return findForward(mapping, "Previous");
        }
        if (request.getParameter("barcode") != null) {
            // The form is reset before being filled, so fields from a previously edited barcode do
            // not carry over.
            view.reset();
            view.setShowDeleteButton("true");
            if (pm.isNewModel() && !pm.isSellingTabLoadedIntoModel()) {
                view.setBarcodeAllowSave(false);
            } else {
                view.setBarcodeAllowSave(true);
            }
            pm.populateBarcodeDetailTabFromModel(view, request.getParameter("barcode"));
        }
        return findForward(mapping, "Success");
    }
}
