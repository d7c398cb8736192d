/*
 * Prepares an empty company form: resets the form and drops the "COMPANY_DTO" session entry, so
 * the next save in CompanyCtrl creates a new DTO instead of updating one stored by
 * CompanyDisplayCtrl.
 */
package com.cytelin.v21.star.maintenance.application.company;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class CompanyAddCtrl extends BaseCtrl
{

	public ActionForward
	process(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Throwable
	{
		CompanyView view = (CompanyView)form;
		view.reset(mapping, request);
		SessionObject.remove("COMPANY_DTO", request);
		return findForward(mapping, "Success");
	}
}
