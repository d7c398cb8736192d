package com.cytelin.v21.star.maintenance.application.orderschedule;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class OrderScheduleLineDeleteCtrl extends BaseCtrl {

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

		String lineNo = request.getParameter("lineNo");

		if (lineNo != null && !lineNo.equals("")) {
			OrderScheduleDetailDisplayer displayer = OrderScheduleHelper
					.getDetailsDisplayer(view, Integer.parseInt(lineNo));
			
			// A line without an event is removed outright, and the remaining lines are renumbered
			// from 0 without gaps. For example, removing line 1 of 0, 1, 2 leaves 0, 1. A line
			// with an event is only flagged, and a second click clears the flag.
			if (displayer.getOrderScheduleEvent() == null) {
				Collection newCollection = new ArrayList();
				Iterator it = view.getOrderDetailLines().iterator();
				int count=0;
				while(it!=null && it.hasNext()){
					OrderScheduleDetailDisplayer existingDisplayer = (OrderScheduleDetailDisplayer)it.next();
					if(existingDisplayer.getLineNumber()!=displayer.getLineNumber()){
						existingDisplayer.setLineNumber(count);
						newCollection.add(existingDisplayer);
						count++;
					}
				}
				view.setOrderDetailLines(newCollection);
			} else {
				displayer.setDeleted(!displayer.isDeleted());
			}
		}

		return findForward(mapping, "Success");
	}
}
