/*
 * Shows the product margin report criteria page again. It clears the bound margin form through
 * clearView and removes the view kept under "reportsForm" from the request, then forwards to
 * "Success".
 */
package com.cytelin.v21.star.maintenance.application.reportsproduct;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ProductMarginDisplayCtrl extends BaseCtrl {
	
  public ActionForward process(ActionMapping mapping,
                               ActionForm form,
                               HttpServletRequest request,
                               HttpServletResponse response) throws Throwable 
  {
    ProductMarginView view = (ProductMarginView)form;
    view.clearView(request);
   
    // Clear the stored display form.
    StrutsActionHelper.removeView("reportsForm", request);
    
    
    return findForward(mapping,"Success"); 
  }
    
  
}
