/*
 * Overrides the inherited product group selection handling so that the request and the form are
 * left untouched and control always forwards to "Success".
 */
package com.cytelin.v21.star.maintenance.application.quickentry.advancePromotions;

import com.cytelin.v21.star.maintenance.application.quickentry.ProductGroupSelectCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AdvProductGroupSelectCtrl extends ProductGroupSelectCtrl {
	@Override
	protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {

		// Nothing is read from the request or put in the session before forwarding.
		return findForward(mapping, "Success");
	}
}
