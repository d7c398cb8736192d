package com.cytelin.v21.star.maintenance.application.orderschedule;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.suggestedorder.OrderScheduleServiceHome;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class OrderScheduleDisplayLoadCtrl extends BaseCtrl {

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
		
		// schedulePK names the schedule to open. When it is absent or empty, the form is shown as
		// it stands and nothing is loaded over it.
		String pk = request.getParameter("schedulePK");
       
        OrderScheduleView view = (OrderScheduleView) form;
        // Popup state is cleared so a popup left from the previous page is not shown on load.
        view.setPopup("");
        view.setPopupMessage("");
        
		 if (pk != null && !"".equals(pk)){
			 view.setOrderSchedule(OrderScheduleServiceHome.create().fetchByPrimaryKey(new SimplePrimaryKey(pk)));
			 OrderScheduleHelper.setViewFromData(view, request, view.getOrderSchedule());
		}
		return mapping.getInputForward();
	}
	
}
