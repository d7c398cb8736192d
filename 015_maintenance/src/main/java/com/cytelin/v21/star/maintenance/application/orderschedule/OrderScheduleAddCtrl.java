/*
 * Prepares the add/edit page for a new order schedule. It clears what the session-scoped form and
 * the helper still hold from earlier work, then shows the page.
 */
package com.cytelin.v21.star.maintenance.application.orderschedule;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 *
 * @struts:action	name="orderScheduleForm"
 *					path="/orderSchedule.add"
 *					scope="session"
 *					validate="true"
 *
 * @struts.action-forward name="Success" path=".orderScheduleAddEdit"
 */

public class OrderScheduleAddCtrl extends BaseCtrl
{

	// Simple process method called up in preparation for Add process
	protected ActionForward process(ActionMapping actionMapping,
		ActionForm actionForm,
		HttpServletRequest httpServletRequest,
		HttpServletResponse httpServletResponse)throws Throwable
	{

    // DECLARATIONS:
    OrderScheduleView view = (OrderScheduleView) actionForm;


    // The form lives in session scope, so without this full reset a previous schedule's header and
    // lines would reappear on the new one.
    view.fullReset(actionMapping, httpServletRequest);
    OrderScheduleHelper.cleanup(httpServletRequest);

		return (findForward(actionMapping, "Success"));
	}


}
