/*
 * Shows the user details report form with both radio choices reset to their first option, then
 * forwards to the "Success" mapping.
 */
package com.cytelin.v21.star.maintenance.application.reportsgeneral;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 *  User Details Report Display
 *
 */
 
public class UserDetailsDisplayCtrl extends BaseCtrl
{

	public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {
		// Cast the form to a UserDetailsView.
		UserDetailsView view = (UserDetailsView) form;

	    // Resets on every display, so earlier selections are not kept.
	    view.clearView();

	    return findForward(mapping, "Success");
	}

}
