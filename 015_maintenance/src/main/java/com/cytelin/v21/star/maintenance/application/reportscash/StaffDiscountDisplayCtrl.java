/*
 * Prepares the staff discount form for display by resetting it with clearView, then forwards to
 * "Success". The reset also reloads the scheme lists from the loyalty service and takes the first
 * and last scheme codes as the default range.
 */
package com.cytelin.v21.star.maintenance.application.reportscash;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Struts action
 */
public class StaffDiscountDisplayCtrl extends BaseCtrl {

 public ActionForward process( ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response ) throws java.lang.Throwable {

   StaffDiscountView view = ( StaffDiscountView )form;

   view.clearView();
   StrutsActionHelper.removeView( "reportsForm", request );

   return findForward( mapping, "Success" );
 }
}
