/*
 * Prepares the address popup form for adding a new address. It creates an empty address DTO,
 * clears the form and sets it to add mode, keeps the DTO in the session under "ADDRESS_ROW", and
 * forwards to "Success".
 */
package com.cytelin.v21.star.maintenance.application.address;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.persistence.address.AddressDTO;
import com.cytelin.v21.star.persistence.address.AddressDTOHome;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AddressAddCtrl extends BaseCtrl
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
		AddressDTO addressDTO =
			(AddressDTO) AddressDTOHome.create();

		// clear entries on view
		view.resetFields();
		// Add mode is set here; the edit controller sets it to false on the same form.
		view.setAdd(true);

		// store address object in session
		SessionObject.store("ADDRESS_ROW", addressDTO, request);

		return findForward(mapping, "Success");
	}
}
