/*
 * Prepares the daily department sales form for display. It resets the SalesDailyDepartmentView
 * through clearView, which restores default radio choices, clears product groups and sets the
 * current week and year. It then removes the "reportsForm" view from the session and forwards to
 * "Success". SalesDailyDepartmentCtrl later reads the values set here.
 */
package com.cytelin.v21.star.maintenance.application.reportssales;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Must run before the report controller so that currentMonth and currentYear are set for its
 * future-week check.
 */
public class SalesDailyDepartmentDisplayCtrl extends BaseCtrl{

   /**
	* Controller
	*
	* @see com.cytelin.v21.star.framework.application.BaseCtrl#process(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse)
	*/
   public ActionForward process( ActionMapping mapping, ActionForm form,
         HttpServletRequest request, HttpServletResponse response )
         	throws Throwable 	{

      // Get view object
      SalesDailyDepartmentView view = (SalesDailyDepartmentView)form;

      // Blank view properties
      view.clearView(request);

      // Remove session objects
      StrutsActionHelper.removeView("reportsForm", request);

      // Return success
      return findForward( mapping, "Success" );
   }
}
