/*
 * Prepares the average sales exception form for display: clearView resets every filter field and
 * rebuilds the group type and supplier type choice lists, then control forwards to the Success
 * mapping.
 */
package com.cytelin.v21.star.maintenance.application.reportssales;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AverageSalesExceptionDisplayCtrl extends BaseCtrl{

  public ActionForward process (ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
           throws Throwable {

    AverageSalesExceptionView view = (AverageSalesExceptionView) form;
    view.clearView(request);
    return findForward(mapping, "Success");
  }
}
