/*
 * Loads the department named by the view's primary key and copies its fields into the view. It
 * then stores the record in the session under "DEPARTMENT_DTO", where DepartmentCtrl and the
 * lookup return controllers pick it up instead of creating a new one.
 */
package com.cytelin.v21.star.maintenance.application.department;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.department.DepartmentServiceHome;
import com.cytelin.v21.star.persistence.department.DepartmentDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This is the complete view for a Department
 * The invoker must make sure there is a primaryKey entry in the view
 * If not, the response is empty
 */
public class DepartmentDisplayCtrl extends BaseCtrl
{
	public DepartmentDisplayCtrl()
	{
		super();
	}

	public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
	{
		DepartmentView viewDepartment	=(DepartmentView)form;

		String primaryKey = viewDepartment.getPrimaryKey();
		DepartmentDTO  dtoDepartment = null;
		if (log.isDebugEnabled()) log.debug("primaryKey: " + primaryKey);
		// With no key the view and session are left untouched, and the request still forwards to
		// "Success".
		if (primaryKey != null)
		{
			dtoDepartment = DepartmentServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(primaryKey));
			DepartmentRoutines.storeDTOInView(dtoDepartment, viewDepartment);
			// Replaces any record left in the session by an earlier screen, so later edits apply
			// to this department.
			SessionObject.store("DEPARTMENT_DTO", dtoDepartment, request);
		}

		return findForward(mapping, "Success");
	}
}
