/*
 * Struts action that clears product maintenance state from the session. It always removes six
 * product-related form views. When a ProductModel is found in the scope, it also removes that
 * model, then it forwards to "Success" in either case. The scope comes from the mapping parameter
 * and defaults to "TEMP".
 */
package com.cytelin.v21.star.maintenance.application.productItemSelection;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.application.prod.ProductModel;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * this removes the product views and the ProductModel from the session
 */

public class ProductItemCleanUp extends BaseCtrl {

    protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {
        //retrieve the scope
        String scope = mapping.getParameter() == null ? "TEMP" : mapping.getParameter();
        // Retrieve the Product Model from the Session Object
        ProductModel pm = (ProductModel)SessionObject.retrieve("PRODUCT_MODEL", scope, request);
        // remove product views
        StrutsActionHelper.removeView("productForm", request);
        // These views are removed whether or not a ProductModel exists.
        StrutsActionHelper.removeView("productBuyingForm", request);
        StrutsActionHelper.removeView("productBarcodeForm", request);
        StrutsActionHelper.removeView("baseFindForm", request);
        StrutsActionHelper.removeView("productGroupFindForm", request);
        StrutsActionHelper.removeView("productFindForm", request);
        this.log.debug("About to clean up Product session objects");
        // The model is removed under both the unscoped key and the scoped key; when none is found
        // in the scope, neither removal runs.
        if (pm != null) {
            // Remove the Product Model from the session object
            SessionObject.remove("PRODUCT_MODEL", request);
            SessionObject.remove("PRODUCT_MODEL", scope, request);
        }
        return findForward(mapping, "Success");
    }
}
