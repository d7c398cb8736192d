package com.cytelin.v21.star.maintenance.application.reportsproduct;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Controller for the product price report
 */
public class ProductPriceDisplayCtrl extends BaseCtrl {

  /**
   * Method that initializes the view
   * @param mapping The action mapping to use
   * @param form The incoming view
   * @param request The HttpServletRequest
   * @param response The HttpServletResponse
   * @return Action forward to Product Price screen
   */
  public ActionForward process(ActionMapping mapping, ActionForm form,
      HttpServletRequest request, HttpServletResponse response) throws Throwable {

    ProductPriceView view = (ProductPriceView) form;

    // Resets every field and reloads the dropdowns so the screen opens with defaults. BOException
    // and RemoteException during the reload are logged inside clearView, so the screen still
    // opens.
    view.clearView(request);
    // removes the view from the session
    StrutsActionHelper.removeView("reportsForm", request);

    return findForward(mapping, "Success");
  }

}
