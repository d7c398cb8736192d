/*
 * Copies the request parameter "ttValue" into the order form's transmission time, with no parsing
 * or checking, and forwards to "Success"; if the parameter is absent the stored value becomes
 * null.
 */
package com.cytelin.v21.star.maintenance.application.order;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class OrderViewUpdateCtrl extends BaseCtrl {
	
	@Override
	protected ActionForward process(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Throwable {
		
		
		
		OrderView view = (OrderView) form;
		
		
		String transmissionTime = request.getParameter("ttValue");		
		view.setTransmissionTime(transmissionTime);
		
		return findForward(mapping, "Success");
	}
}
