/*
 * Looks up an organisational unit by the "code" request parameter, copies its name into the
 * UserOrgUnitDetailView form and the request attribute targetFieldValue, then forwards to
 * "Success". When no unit has that code, both are set to an empty string.
 */
package com.cytelin.v21.star.maintenance.application.user;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UserChangeOrgUnitNameCtrl extends BaseCtrl
{
	protected ActionForward process(ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response)
	throws Throwable
	{
		ActionErrors errors = new ActionErrors();

		UserOrgUnitDetailView view = (UserOrgUnitDetailView) form;

		
		String orgUnitCode = (String) request.getParameter("code");

		// A null result from findByCode is the only not-found case handled; the name is cleared
		// rather than left holding a previous unit's name.
		OrganisationalUnitDTO dTO = OrganisationalUnitServiceHome.create().findByCode(orgUnitCode);
		if (dTO==null)
		{
			request.setAttribute("targetFieldValue", "");
			view.setOrgUnitName("");
		}
		else
		{
			request.setAttribute("targetFieldValue", dTO.getName());
			view.setOrgUnitName(dTO.getName());
		}

		return findForward(mapping, "Success");
	}
}
