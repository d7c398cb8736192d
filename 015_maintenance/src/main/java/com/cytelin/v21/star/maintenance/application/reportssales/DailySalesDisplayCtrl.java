/*
 * Opens the daily sales entry page: casts the form to DailySalesView, calls clearView, which sets
 * both dates to today's display date, and returns the mapping's "Success" forward.
 */
package com.cytelin.v21.star.maintenance.application.reportssales;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class DailySalesDisplayCtrl
  extends BaseCtrl
{
  public DailySalesDisplayCtrl()
  {
  }

  public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
  {
    ActionForward forward = null;

    DailySalesView dailySalesView = (DailySalesView)form;

    dailySalesView.clearView(request);

	forward = findForward(mapping, "Success");
    return forward;
  }
}
