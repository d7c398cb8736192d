package com.cytelin.v21.star.maintenance.application.department;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Add a new Department. Existing DepartmentDTO is removed from Session.
 * DepartmentCtrl must be called to create and store a new DepartmentDTO.
 */
public class DepartmentAddCtrl extends BaseCtrl
{
	public DepartmentAddCtrl()
	{
		super();
	}

	public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
	{
		DepartmentView viewDepartment	=(DepartmentView)form;
		// Clearing the view and dropping the session DTO makes the next DepartmentCtrl submit
		// build a fresh DTO with no key, instead of editing the department shown before.
		viewDepartment.fullReset(mapping, request);
		SessionObject.remove("DEPARTMENT_DTO", request);
		return findForward(mapping, "Success");
	}
}
