/*
 * Prepares the address popup form for editing: it clears the form fields, turns add mode off and
 * forwards to "Success", without loading or storing any address itself.
 */
package com.cytelin.v21.star.maintenance.application.address;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AddressEditCtrl extends BaseCtrl
{

	// ***********************************************************************
	// process
	// ***********************************************************************
	public ActionForward process(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Throwable
	{

		AddressPopupView view = (AddressPopupView) form;

		// clear entries on view
		view.resetFields();
		// False marks edit mode, where the add controller sets true.
		view.setAdd(false);

		return findForward(mapping, "Success");
	}
}
