package com.cytelin.v21.star.maintenance.application.prod;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

/**
 * Product General Details Form controller.
 *
 *
 */
public class ProductGeneralDetailsReloadCtrl extends BaseCtrl {

    /**
     * Override process.
     *
     * @param mapping  the mapping
     * @param form     the current form
     * @param request  the http request
     * @param response the servlet response
     * @return ActionForward
     * @throws Throwable any error thrown
     */
    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
                                 HttpServletResponse response) throws Throwable {
        
        // Same scope rule as the process controller; the model must already be stored under this
        // scope.
        String scope = (mapping.getParameter() == null) ? "TEMP" : mapping.getParameter();
        ProductView pv = (ProductView) form;
        ProductModel pm = (ProductModel) SessionObject.retrieve("PRODUCT_MODEL", scope, request);

        MessageResources messageResources = getResources(request);
        
        //Reset the view when a primary key is passed in; otherwise keep it and refresh from the model below
        if(request.getParameter("primaryKey") != null){
        	pv.reset();
        }

        // The four texts are resolved from this request's message resources before the model fills
        // the form.
        pm.populateGeneralDetailsTabFromModel(request, pv, messageResources.getMessage("prod.fpiCentralPriceIsMaximum"),
                                              messageResources.getMessage("prod.fpiCentralPriceIsMinimum"),
                                              messageResources.getMessage("prod.fpiCentralPriceUpdateOnly"),
                                              messageResources.getMessage("prod.fpiLocalChangeAllowed"));

        // A new product cannot be saved until its selling tab is loaded into the model, but an
        // existing product always can. ProductSellingCtrl applies the same rule.
        if (pm.isNewModel() && !pm.isSellingTabLoadedIntoModel()){
        	pv.setAllowSave(false);
        } else {
        	pv.setAllowSave(true);
        }

        return findForward(mapping, "Success");
    }
}
