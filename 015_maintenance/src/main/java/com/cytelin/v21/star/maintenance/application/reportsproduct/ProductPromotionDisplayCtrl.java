package com.cytelin.v21.star.maintenance.application.reportsproduct;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 *<p>Product Promotion Display Controller Class</p> 
 *
 */

public class ProductPromotionDisplayCtrl extends BaseCtrl {

	// Constructor
        
        /**
         * 
         * ProductPromotionDisplayCtrl
         */
	public ProductPromotionDisplayCtrl() {
		// Nothing is prepared here. process resets the form on every display through clearView, so
		// each visit starts with type 0, no dates and supplier type All.
		super();
	}
	
    
	/**
	 * Console Controller Process Method
	 */
	public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {
		
		// View and Container Objects
		ProductPromotionView view = (ProductPromotionView)form;
		
		// Clear and Display the Search Fields
		view.clearView(request);

		// Return
		return findForward(mapping, "Success");
	}

}
