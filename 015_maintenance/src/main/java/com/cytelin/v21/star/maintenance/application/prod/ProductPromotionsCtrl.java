package com.cytelin.v21.star.maintenance.application.prod;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Copies the promotions of the session product model onto the form. The model must already be
 * stored under the scope; otherwise pm is null and the call throws.
 */
public class ProductPromotionsCtrl extends BaseCtrl {

    /**
     * Override process.
     * @param mapping  the mapping
     * @param form     the current form
     * @param request  the http request
     * @param response the servlet response
     * @return ActionForward
     * @throws Throwable any error thrown
     */
    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
                                 HttpServletResponse response) throws Throwable {

        // The scope must match the one used by the other product controllers.
        String scope = (mapping.getParameter() == null) ? "TEMP" : mapping.getParameter();
        ProductView pv = (ProductView) form;
        ProductModel pm = (ProductModel) SessionObject.retrieve("PRODUCT_MODEL", scope, request);
       
        //Set promotions list on view
        pv.setPromotions(pm.getAllPromotions());
        
        return findForward(mapping, "Success");
    }
}
