/*
 * Ends order schedule maintenance. It fully resets the session-scoped form, lets the helper clean
 * up using the request, and sends the user to the main menu.
 */
package com.cytelin.v21.star.maintenance.application.orderschedule;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Cleaning up order schedule.
 *
 * @struts:action	name="orderScheduleForm"
 *					path="/orderSchedule.cleanup"
 *					scope="session"
 *					validate="true"
 *
 * @struts.action-forward name="Success" path=".mainMenu"
 */

public class OrderScheduleCleanupCtrl extends BaseCtrl
{
	protected ActionForward process(ActionMapping actionMapping,
		ActionForm actionForm,
		HttpServletRequest httpServletRequest,
		HttpServletResponse httpServletResponse)throws Throwable
	{
		// DECLARATIONS:
		OrderScheduleView view = (OrderScheduleView)actionForm;
		
		// The reset comes before cleanup, in the same order as the add controller; the form must
		// be emptied so the next visit starts blank.
		view.fullReset(actionMapping, httpServletRequest);
		OrderScheduleHelper.cleanup(httpServletRequest);

		return (findForward(actionMapping, "Success"));
	}
}
