/*
 * Opens the forecasted sales entry page: casts the form to ForecastedSalesView, calls its
 * clearView with the request, and returns the mapping's "Success" forward; ForecastedSalesCtrl
 * later turns the submitted fields into report parameters.
 */
package com.cytelin.v21.star.maintenance.application.reportssales;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ForecastedSalesDisplayCtrl
  extends BaseCtrl
{
  public ForecastedSalesDisplayCtrl()
  {
  }

  public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
  {
    ActionForward forward = null;

    ForecastedSalesView forecastedSalesView = (ForecastedSalesView)form;

    forecastedSalesView.clearView(request);

	forward = findForward(mapping, "Success");
    return forward;
  }
}
