package com.cytelin.v21.star.maintenance.application.reportsstock;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class FuelDeliveryDisplayCtrl extends BaseCtrl {
	/**
	 * Entry action for the fuel delivery page. It empties the delivery note number before
	 * forwarding.
	 */
	public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {
		   
        // Get the View instance of the ActionForm 
        FuelDeliveryView view = (FuelDeliveryView)form;
        
        // Method inside the View to clear its values from any preview used
        view.clearView();
              
        // Forward the control to newly cleared view
        return findForward(mapping, "Success");   
    }
}
