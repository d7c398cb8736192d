package com.cytelin.v21.star.maintenance.application.prod;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Product Initialise controller.
 *
 *
 */
public class ProductInitialiseCtrl extends BaseCtrl {
    /**
     * Override process.
     * @param mapping  the mapping
     * @param form     the current form
     * @param request  the http request
     * @param response the servlet response
     * @return ActionForward
     * @throws Throwable any error thrown
     */

    public ActionForward process(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response)
        throws Throwable {

        String scope = (mapping.getParameter() == null)
            ? "TEMP"
            : mapping.getParameter();

        ProductFindView pfv = (ProductFindView) form;
        // The find form is cleared first, so nothing from an earlier search carries into the new
        // product.
        pfv.resetView();

        ProductModel pm = (ProductModel) SessionObject.retrieve("PRODUCT_MODEL",
        													    scope, request);

		//Clear Model if we have one
        if (pm != null) {
          // The model is removed both without and with the scope. ProductSellingCtrl stores it
          // without a scope, so both copies must go.
          SessionObject.remove("PRODUCT_MODEL", request);
          SessionObject.remove("PRODUCT_MODEL", scope, request);
        }

        if(SessionObject.retrieve("prodKey", scope, request) != null){
            SessionObject.remove("prodKey", scope, request);
        }
        
        //Clear session View 
        SessionObject.remove("productView", scope, request);
        // Both cached views are dropped so the next screens start from empty forms.
        SessionObject.remove("quickProductView", scope, request);
        
        return findForward(mapping, "Success");
    }
}
