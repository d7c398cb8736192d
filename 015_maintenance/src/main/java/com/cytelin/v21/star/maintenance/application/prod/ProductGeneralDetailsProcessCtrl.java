package com.cytelin.v21.star.maintenance.application.prod;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.geog.GeogRegionServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupServiceHome;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/** 
 * Product General details process controller
 *
 */

public class ProductGeneralDetailsProcessCtrl extends BaseCtrl {

 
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
    	
        // The mapping parameter picks the session scope, and "TEMP" is used when none is set.
        // Every controller in this flow must use the same scope, or retrieve returns no model.
        String scope = (mapping.getParameter() == null) ? "TEMP" : mapping.getParameter();
        ProductView pv = (ProductView) form;
        ProductModel pm = (ProductModel) SessionObject.retrieve("PRODUCT_MODEL", scope, request);
        ActionErrors errors = new ActionErrors();
        
        
        
        // Get the current OrgU keys
        HashMap ous = StrutsActionHelper.getStoreAndCompanyOrguKeys(request);
        
        //Check Hospitality flag
        boolean hospitality = false;
        // Only the exact string "true" turns the hospitality check on. Any other value, or no
        // attribute at all, leaves it off.
        String hosp = (String)request.getAttribute("HOSPITALITY");
        if (hosp != null && hosp.equals("true")) {
        	hospitality = true;
        	//Reset request attribute
        	request.setAttribute("HOSPITALITY", "");
        }
       
         

        // The chosen group must have no child groups under the company org unit. A group that has
        // children is rejected at this level.
        if(ProductGroupServiceHome.create().hasChildren((PrimaryKey)ous.get("companyOu"),pv.getGroup())){
           error(errors, "group", "errors.invalidProductGroupLevel");
        }
        
        //Validate country is an existing geographical structure
        if (pv.getCountry() != null && pv.getCountry().trim().length() > 0){
        	// The code is trimmed and upper-cased before lookup, so "ab " and "AB" find the same
        	// region. A blank country skips this check.
        	if (GeogRegionServiceHome.create().findByCode(pv.getCountry().trim().toUpperCase()) == null){
        		error(errors, "country", "errors.invalidCountryCode");
        	}        	
        }
        
        //Validate new product group
        if(ProductGroupServiceHome.create().findByCode(pv.getGroup().trim()) == null){
            // Both group checks report under "group", so one field can show two messages.
            error(errors, "group", "errors.invalidProductGroup");
         }

        //Validate product description
        if(pv.getProductDesc().length() > 100){
        	// A description of exactly 100 characters passes; 101 fails.
        	error(errors, "productDesc", "localProduct.descriptionTooLong");
        }
        
        //Validate Hospitality menu handling
        if (hospitality && pv.getHandling() != null && pv.getHandling().trim().equals("")) {
        	 // Only a handling value that is present but blank fails. A null handling value passes
        	 // even for hospitality products.
        	 error(errors, "handling", "errors.productHandling");
        }
        
        
        // Every check runs before this point, so all errors are shown together. The session model
        // is only updated when none fail.
        if (!errors.isEmpty()) {
            saveErrors(request, errors);
            return mapping.getInputForward();
            
        }	else {
	    	    //Update session model with general details
	    	    pm.updateModelFromGeneralDetailsTab(pv);
	    	 
	            //----- Page navigation determined based on form parameters -----------------
	
	            //Check which button was pressed and forward to corresponding page
	            if (pv.isPrevPressed()) {
	                // Previous wins over Save, and Save over Next. Tab-bar and Success forwards
	                // apply only when no button flag is set.
	                return findForward(mapping, "Previous");
	            } else if (pv.isSavePressed()) {
	                return findForward(mapping, "Save");
	            }
	            
	            
	            if (pv.isNextPressed()) {
	            	return findForward(mapping, "Next");
	            }
	            
	           
	
	            //Check for Tab bar navigation
	            if (request.getParameter("forward") != null) {
	                // Tab bar 
	                return forwardFromTabBar(mapping, request);
	            } else {
	            	return findForward(mapping, "Success");
	            }
        	    	
        	}//No errors
        
        
    }
}
