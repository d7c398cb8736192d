package com.cytelin.v21.star.maintenance.application.reportssales;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 *  Manages the controller for the missed sales page. Constructs the view then handles
 *  forwarding to the next page
 */
public class MissedSalesDisplayCtrl extends BaseCtrl
{
    /**
     *  Process the input from the client and forward to the requested destination
     * @param mapping is the struts action mapping 
     * @param form is the form associated with this action
     * @param request is the http servlet request
     * @param response is the http response
     * @return ActionForward 
     * @throws Throwable
     */
	public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable 
	{
	  MissedSalesView view = (MissedSalesView)form;
    
	  // clearView runs before every forward, so the page always opens from the reset form state
	  // rather than the previous request's values.
	  view.clearView(request);  

	  return findForward(mapping, "Success");
    }
 }
