/*
 * Deletes the department whose primary key the submitted DepartmentView carries: it fetches the
 * record through the department service, passes that record to the service's delete and forwards
 * to "Success". A null key, or a key with no matching record, ends in an exception instead of a
 * forward.
 */
package com.cytelin.v21.star.maintenance.application.department;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.department.DepartmentServiceHome;
import com.cytelin.v21.star.persistence.department.DepartmentDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Delete the Department identified by the primary key in the view.
 */
public class DepartmentDeleteCtrl extends BaseCtrl
{
	public DepartmentDeleteCtrl()
	{
		super();
	}

	public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
	{
		DepartmentView viewDepartment	=(DepartmentView)form;

		String primaryKey = viewDepartment.getPrimaryKey();
		DepartmentDTO			dtoDepartment = null;
		if (log.isDebugEnabled()) log.debug("primaryKey: " + primaryKey);
		// A null key skips the lookup and falls through to the generic exception at the end.
		if (primaryKey != null)
		{
			dtoDepartment = DepartmentServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(primaryKey));
			// Fails with the key in the message rather than passing null on to delete.
			if (dtoDepartment == null)
			{
				throw new Exception("Cannot find Department for key=" + primaryKey);
			}
			if (log.isDebugEnabled()) log.debug("deleting dto=" + dtoDepartment);
			DepartmentServiceHome.create().delete(dtoDepartment);
			return findForward(mapping, "Success");
		}
		throw new Exception("Cannot find Department key");
	}
}
