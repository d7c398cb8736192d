package com.cytelin.v21.star.maintenance.application.prod;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Prepares the buying detail tab for the supplier picked on the buying find screen. It reads the
 * product model from the session scope named by the mapping parameter.
 */
public class ProductBuyingEditCtrl extends BaseCtrl {

    /**
     * @see com.cytelin.v21.star.framework.application.BaseCtrl#process(org.apache.struts.action.ActionMapping,
     *          org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest,
     *          javax.servlet.http.HttpServletResponse)
     */
    @Override
    public ActionForward process(ActionMapping actionMapping,
                                 ActionForm actionForm,
                                 HttpServletRequest request,
                                 HttpServletResponse response)
        throws Throwable {

        // Without a mapping parameter the model is read from the "TEMP" scope. Every product
        // controller here uses the same default.
        String scope = (actionMapping.getParameter() == null) ? "TEMP" : actionMapping.getParameter();
        ProductBuyingView buyingView = (ProductBuyingView) actionForm;
        ProductModel pm = (ProductModel) SessionObject.retrieve("PRODUCT_MODEL", scope, request);

        // Stores the model again without naming a scope, unlike the retrieve above.
        SessionObject.store("PRODUCT_MODEL", pm, request);

        // Delete is checked before the index, so it is honoured even when no row was selected.
        if (buyingView.isDeletePressed()) {
            return findForward(actionMapping, "Delete");
        }

        //we have come here from the BuyingFind Screen - the operator
        //is either editing an existing supplier or is entering a new one
        if (request.getParameter("index") == null) {
            //operator not coming from correct screen
            return actionMapping.getInputForward();
        }

        //clear the view
        buyingView.reset();

        //populate the buying tab with details of the selected supplier
        //the index will act as the key to the supplier collection
        String id = request.getParameter("index");
        // The view was reset just before this, so no value from a previously shown supplier
        // survives where the model leaves a field unset.
        pm.populateBuyingDetailTabFromModel(request, buyingView, id);

        //Check if we need to disable the save button
        if (pm.isNewModel() && !pm.isSellingTabLoadedIntoModel()) {
            // A new product cannot be saved until its selling tab has been loaded into the model.
            buyingView.setAllowSave(false);
        } else {
            buyingView.setAllowSave(true);
        }

        return findForward(actionMapping, "Success");
    }
}
