/*
 * Deletes the order schedule shown on the form through the helper, but only when the form reports
 * that the record already exists. In both cases the add/edit page is shown next.
 */
package com.cytelin.v21.star.maintenance.application.orderschedule;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Delete Order Schedule
 *
 * @struts:action	name="orderScheduleForm"
 *					path="/orderSchedule.delete"
 *					scope="session"
 *					validate="true"
 *
 * @struts.action-forward name="Success" path=".orderScheduleAddEdit"
 */

public class OrderScheduleDeleteCtrl extends BaseCtrl
{
	protected ActionForward process(ActionMapping actionMapping,
		ActionForm actionForm,
		HttpServletRequest httpServletRequest,
		HttpServletResponse httpServletResponse)throws Throwable
	{
		// DECLARATIONS:
		OrderScheduleView view = (OrderScheduleView)actionForm;
                
		// A schedule that was never saved has nothing to delete, so the helper is skipped and the
		// page is simply shown again.
		if (!view.isRecordExists())
        {
           return (findForward(actionMapping, "Success"));
        }

		OrderScheduleHelper.delete(view);

		return (findForward(actionMapping, "Success"));
	}
}
