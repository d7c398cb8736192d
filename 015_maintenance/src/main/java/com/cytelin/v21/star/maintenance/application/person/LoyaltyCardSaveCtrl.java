/*
 * Handles the submit of the loyalty card form by writing the form values back through PersonUtils
 * and registering LoyaltyScheme as a return point before forwarding to Success.
 */
package com.cytelin.v21.star.maintenance.application.person;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LoyaltyCardSaveCtrl extends BaseCtrl {

	/**
	 * update loyalty card from view and push the loyalty scheme return point
	 */
	public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {

		// Runs before the return point is pushed and the forward is chosen, so the card already
		// holds the submitted values when control moves on.
		PersonUtils.updateCardFromView(form, request);
		pushReturn("LoyaltyScheme", request);
		return (findForward(mapping, "Success"));
	}
}
