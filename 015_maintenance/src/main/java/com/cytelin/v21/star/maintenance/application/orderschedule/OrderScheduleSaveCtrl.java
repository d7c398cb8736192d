package com.cytelin.v21.star.maintenance.application.orderschedule;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Saves the order schedule held in the form and forwards to Success. No checks happen here, and
 * the whole form is handed to OrderScheduleHelper.save.
 */
public class OrderScheduleSaveCtrl extends BaseCtrl {

	/**
	 * 
	 * @param mapping
	 *            the action mapping associated with this action
	 * @param form
	 *            the action form associated with this action
	 * @param request
	 *            represents the current request
	 * @param response
	 *            represents the current response
	 * @return an ActionForward object
	 * @throws Throwable
	 *             general catch-all
	 */
	protected ActionForward process(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Throwable {

		OrderScheduleView view = (OrderScheduleView) form;
		
		OrderScheduleHelper.save(request, view);

		return findForward(mapping, "Success");
	}
}
