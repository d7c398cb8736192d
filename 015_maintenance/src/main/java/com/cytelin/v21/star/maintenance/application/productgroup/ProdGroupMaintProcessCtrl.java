/*
 * Routes a product group maintenance form submission by which button was pressed. Save is checked
 * before Add, so Save wins if both flags are set. Any other submission goes to the "Success"
 * forward.
 */
package com.cytelin.v21.star.maintenance.application.productgroup;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ProdGroupMaintProcessCtrl extends BaseCtrl
{
	public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
	{
		ProdGroupMaintDetailView view = (ProdGroupMaintDetailView) form;
		if (view.isSavePressed())
		{
			return findForward(mapping, "Save");
		}
		else if (view.isAddPressed())
		{
			return findForward(mapping, "Add");
		}
		else
		{
			return findForward(mapping, "Success");
		}
	}
}
