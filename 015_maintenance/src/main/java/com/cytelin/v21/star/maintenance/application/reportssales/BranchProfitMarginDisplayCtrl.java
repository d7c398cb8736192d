/*
 * Prepares the branch profit margin form for display: it resets the view through clearView, has
 * StrutsActionHelper remove the view held under the name reportsForm, and forwards to the Success
 * mapping.
 */
package com.cytelin.v21.star.maintenance.application.reportssales;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class BranchProfitMarginDisplayCtrl extends BaseCtrl{

  public ActionForward process (ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
           throws Throwable {

    BranchProfitMarginView view = (BranchProfitMarginView) form;
    view.clearView(request);
    StrutsActionHelper.removeView("reportsForm",request);
    return findForward(mapping, "Success");
  }
}
