/*
 * Prepares the calendar type form for a new record: it resets the form and drops the calendar type
 * DTO that an earlier display step may have left in session.
 */
package com.cytelin.v21.star.maintenance.application.calendar;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

// subclassed to ensure dto forgotten
public class CalendarTypeAddCtrl extends BaseCtrl
{
	public ActionForward process(ActionMapping mapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) throws Throwable
	{
		CalendarTypeView view = (CalendarTypeView)actionForm;

		// remember the screen definition
		view.fullReset(mapping, request);
		
		// Same key that CalendarTypeCtrl reads; once it is removed, CalendarTypeCtrl creates a new
		// DTO instead of reusing the record last displayed.
		SessionObject.remove("CALENDAR_TYPE_DTO", request);

		return findForward(mapping, "Success");
	}
}
