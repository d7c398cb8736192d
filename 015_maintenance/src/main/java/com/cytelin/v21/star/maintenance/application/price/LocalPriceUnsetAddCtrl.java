/*
 * Prepares the local-price form for a new entry: it resets the form and drops the
 * "PROD_ORGU_LINK_DTO" session value before going to "Success".
 */
package com.cytelin.v21.star.maintenance.application.price;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LocalPriceUnsetAddCtrl extends BaseCtrl
{
	public ActionForward process(ActionMapping mapping,
								 ActionForm form,
								 HttpServletRequest request,
								 HttpServletResponse response)
	throws Throwable
	{
    	LocalPriceView view = (LocalPriceView) form;
    	view.reset(mapping, request);
        SessionObject.remove("PROD_ORGU_LINK_DTO", request);
		return findForward(mapping, "Success");
	}
}
