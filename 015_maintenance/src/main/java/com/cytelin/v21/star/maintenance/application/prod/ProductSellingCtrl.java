package com.cytelin.v21.star.maintenance.application.prod;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Product Selling Controller
 *  
 */
public class ProductSellingCtrl extends BaseCtrl {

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
                                 HttpServletResponse response)
    	throws Throwable {

        // The scope must match the other product controllers, or pm is null below.
        String scope = (mapping.getParameter() == null) ? "TEMP" : mapping.getParameter();

        ProductView pv = (ProductView) form;
        ProductModel pm = (ProductModel) SessionObject.retrieve("PRODUCT_MODEL", scope, request);
        // The model is also stored without a scope. ProductInitialiseCtrl removes this copy as
        // well as the scoped one.
        SessionObject.store("PRODUCT_MODEL", pm, request);
        
        // Selling objects load once per model; later visits reuse them.
        if (!pm.isSellingTabLoadedIntoModel()){
        	pm.loadSellingTabObjects();
        }
        
        
        //Disallow save for a new model whose selling tab is not loaded
        if (pm.isNewModel() && !pm.isSellingTabLoadedIntoModel()){
        	// This is checked after the load attempt, so a new product stays blocked only if
        	// loading did not mark the tab loaded.
        	pv.setAllowSave(false);
        } else {
        	pv.setAllowSave(true);
        }
        
        //Disable lookups for status and code
        pv.setDisableStatus(true);
        pv.setDisableCode(true);
        		
        pm.populateSellingTabFromModel(pv, request);
        
        // Split pack is enabled only when the measure pack quantity is above 1. For example, 6
        // enables it and 1 disables it.
        if (pm.getMeasurePackQty() > 1) {
        	pv.setSplitPackOff(false);
        } else {
        	pv.setSplitPackOff(true);
        }
        return findForward(mapping, "Success");
    }
}
