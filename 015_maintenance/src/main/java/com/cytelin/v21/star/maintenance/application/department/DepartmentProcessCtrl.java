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
 * This is the complete view for a Department.
 * If there is an entry in the session, take that.
 * If there is only a primaryKey, retrieve it.
 */
public class DepartmentProcessCtrl extends BaseCtrl
{
	public DepartmentProcessCtrl()
	{
		super();
	}

	/**
	 * Move the DepartmentDTO into the view and
	 * find the forward to return to
	 */
	public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
	{
		DepartmentView viewDepartment	=(DepartmentView)form;

		// The session DTO wins over the key in the view. The key is used only when nothing is in
		// the session.
		DepartmentDTO		dtoDepartment = (DepartmentDTO)SessionObject.retrieve("DEPARTMENT_DTO", request);
		if (dtoDepartment == null)
		{
			String primaryKey = viewDepartment.getPrimaryKey();
			if (log.isDebugEnabled()) log.debug("primaryKey = " + primaryKey);
			if (primaryKey != null)
			{
				dtoDepartment = DepartmentServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(primaryKey));
			}
		}
		if (log.isDebugEnabled()) log.debug("dto = " + dtoDepartment);
		if (dtoDepartment == null)
		{
			// With neither a session DTO nor a findable key, this throws an Error rather than an
			// Exception.
			throw new Error("dto should not be null");
		}
		DepartmentRoutines.storeDTOInView(dtoDepartment, viewDepartment);
		SessionObject.store("DEPARTMENT_DTO", dtoDepartment, request);

		// Null means no return entry was pushed, for example after the browser Back button, so
		// there is no forward to go to.
		String forward = popReturn(request, null);
		if (log.isDebugEnabled()) log.debug("forward: " + forward);
		if (forward == null)
		{
			throw new Error("Can not find forward to return to: Do not use Back!");
		}
		return findForward(mapping, forward);
	}
}
