/*
 * Completes the status code lookup by copying the department held in the session into the view. A
 * validation code that the lookup left in the session, if any, supplies the status code and
 * description to both the view and the department, which is then stored back with a history entry.
 */
package com.cytelin.v21.star.maintenance.application.department;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.persistence.department.DepartmentDTO;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Take over the status code chosen in the validation code lookup
 */
public class DepartmentPopStatusCtrl extends BaseCtrl
{
	public DepartmentPopStatusCtrl()
	{
		super();
	}

	public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
	{
		DepartmentView viewDepartment	=(DepartmentView)form;
		DepartmentDTO		vt = (DepartmentDTO)SessionObject.retrieve("DEPARTMENT_DTO", request);

		DepartmentRoutines.storeDTOInView(vt,viewDepartment);

		// Taken and removed in one step, so a later return does not apply the same choice again; a
		// cancelled lookup leaves null and the current status stays.
		DeprecatedValidationCodeDTO validationCodeDTO = (DeprecatedValidationCodeDTO)SessionObject.retrieve("VALIDATION_CODE_DTO", request);
		SessionObject.remove("VALIDATION_CODE_DTO", request);
		if (log.isDebugEnabled()) log.debug("validationCodeDTO = " + validationCodeDTO);
		if (validationCodeDTO != null)
		{
			viewDepartment.setStatusCode(validationCodeDTO.getCode());
			viewDepartment.setStatusCodeName(validationCodeDTO.getDescription());

			// Only the code and description change here; DepartmentCtrl looks up the status key by
			// code, with validation type 200, on the next submit.
			vt.setStatusCode(validationCodeDTO.getCode());
			vt.setStatusName(validationCodeDTO.getDescription());
		}
		SessionObject.store("DEPARTMENT_DTO", vt, request);
		history("department.title", "/viewDepartmentFind.do", request);
		return findForward(mapping,"Success");
	}
}
