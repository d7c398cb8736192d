/*
 * Calls clearView on the SalesCompView form with the request and then returns the Success forward,
 * so each arrival through this action first passes the form through that method.
 */
package com.cytelin.v21.star.maintenance.application.reportssales;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public  class SalesCompDisplayCtrl extends BaseCtrl {
	
	
	   public ActionForward process(ActionMapping mapping,
	            ActionForm form, HttpServletRequest request,
	            HttpServletResponse response)
	        throws Throwable
	    {
	        SalesCompView frm = (SalesCompView) form;
	                
	        frm.clearView(request);
	        
	        return findForward(mapping, "Success");
	    }

	
}
