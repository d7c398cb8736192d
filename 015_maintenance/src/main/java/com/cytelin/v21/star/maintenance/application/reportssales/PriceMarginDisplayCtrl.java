/*
 * Opens the price and margin report form: it resets the form to its defaults with clearView,
 * removes the "reportsForm" view through StrutsActionHelper, and forwards to "Success".
 */
package com.cytelin.v21.star.maintenance.application.reportssales;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PriceMarginDisplayCtrl extends BaseCtrl {

  public ActionForward process(
      ActionMapping mapping, 
      ActionForm form, 
      HttpServletRequest request, 
      HttpServletResponse response)
  throws Throwable {
    
    PriceMarginView view = (PriceMarginView) form;
    
    // Rebuilds the option lists and defaults on the form before it is shown.
    view.clearView(request);
    
    StrutsActionHelper.removeView("reportsForm", request);
    
    return findForward(mapping, "Success");
  }
}
