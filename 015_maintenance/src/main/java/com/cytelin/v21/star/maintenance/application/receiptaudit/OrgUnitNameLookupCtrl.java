/*
 * Resolves an organisational unit code from the orgUnitCode parameter to its name and puts it in
 * the targetFieldValue request attribute for the Success view. Unlike the operator lookup, it
 * leaves the form untouched.
 */
package com.cytelin.v21.star.maintenance.application.receiptaudit;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.service.organisationalunit.IOrganisationalUnitService;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class OrgUnitNameLookupCtrl extends BaseCtrl
{

	protected ActionForward process(
		ActionMapping mapping_,
		ActionForm form_,
		HttpServletRequest request_,
		HttpServletResponse response_)
		throws Throwable
	{

		String orgUnitCode = request_.getParameter("orgUnitCode");

		IOrganisationalUnitService orgUnitService =
			OrganisationalUnitServiceHome.create();
		OrganisationalUnitDTO orgUnitDTO =
			orgUnitService.findByCode(orgUnitCode);
		// Defaults to empty, so an unknown code yields an empty string; a found unit's name is
		// used exactly as returned.
		String orgUnitName = "";
		if (orgUnitDTO != null)
		{
			orgUnitName = orgUnitDTO.getName();
		}

		request_.setAttribute("targetFieldValue", orgUnitName);

		return findForward(mapping_, "Success");
	}
}
