/*
 * Completes the organisational unit lookup by refreshing the view from the department held in the
 * session. If the lookup left a unit in the session, its code and name are copied into both the
 * view and that department, which is then stored back with a history entry.
 */
package com.cytelin.v21.star.maintenance.application.department;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.persistence.department.DepartmentDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Initialize the organisational unit in the user lookup entry
 */
public class DepartmentPopOrganisationUnitCtrl extends BaseCtrl
{
	public DepartmentPopOrganisationUnitCtrl()
	{
		super();
	}

	public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
	{
		DepartmentView viewDepartment	=(DepartmentView)form;
		// Expects a department under this key, since DepartmentCtrl stores one before forwarding
		// to the lookup; storeDTOInView dereferences it.
		DepartmentDTO		vt = (DepartmentDTO)SessionObject.retrieve("DEPARTMENT_DTO", request);

		DepartmentRoutines.storeDTOInView(vt,viewDepartment);

		OrganisationalUnitDTO	oudto	= (OrganisationalUnitDTO)SessionObject.retrieve("ORGANISATIONAL_UNIT_DTO", request);
		// Removed at once, so the chosen unit is applied only once.
		SessionObject.remove("ORGANISATIONAL_UNIT_DTO", request);
		if (log.isDebugEnabled()) log.debug("oudto = " + oudto);
		if (oudto != null)
		{
			viewDepartment.setOrgUnit(oudto.getCode());
			viewDepartment.setOrgUnitName(oudto.getName());

			// Only the code and name are set here; DepartmentCtrl sets the unit's key when it
			// resolves the code on the next submit.
			vt.setOrgUnitCode(oudto.getCode());
			vt.setOrgUnitName(oudto.getName());
		}
		SessionObject.store("DEPARTMENT_DTO", vt, request);
		history("department.title", "/viewDepartmentFind.do", request);
		return findForward(mapping,"Success");
	}
}
