/*
 * Drops the product maintenance form beans and the product model from the session, then forwards
 * to "Success".
 */
package com.cytelin.v21.star.maintenance.application.prod;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <p>This class handles the functionality for cleaning up the views and modals
 * in the session, when the user has escaped the screen to somewhere else in 
 * site.</p>
 */
public class ProductCleanUpCtrl extends BaseCtrl{

    /**
     * @see BaseCtrl#process
     */
    protected ActionForward process(	ActionMapping actionMapping, 
    								ActionForm actionForm, 
    								HttpServletRequest request,
        							HttpServletResponse response) 
        	throws Throwable {
        
        String scope = (actionMapping.getParameter() == null) ? "TEMP" : actionMapping.getParameter();
        // The model is read only to decide whether it needs removing.
        ProductModel pm = (ProductModel) SessionObject.retrieve("PRODUCT_MODEL", scope, request);
        
        // The views are removed by form-bean name: the product, buying, barcode, generic find,
        // product group find and product find forms.
        StrutsActionHelper.removeView("productForm", request);
        StrutsActionHelper.removeView("productBuyingForm", request);
        StrutsActionHelper.removeView("productBarcodeForm", request);
        StrutsActionHelper.removeView("baseFindForm", request);
        StrutsActionHelper.removeView("productGroupFindForm", request);  
        StrutsActionHelper.removeView("productFindForm", request);
        
      log.debug("About to clean up Product session objects");
       
        // Removal runs only when the model was found in the mapped scope, although remove itself
        // is called without a scope.
        if (pm != null) {
            SessionObject.remove("PRODUCT_MODEL", request);
        }
        
        return findForward(actionMapping, "Success");
    }
}
